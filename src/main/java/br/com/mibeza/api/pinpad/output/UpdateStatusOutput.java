/*
 * Reports the progress of an update: a status stage, a percentage and a return code, parcelled for
 * Android IPC. The status enum travels as its ordinal, with -1 standing for null. The Parcel
 * constructor decodes it after reading the percentage and return code, in the same order
 * writeToParcel writes them.
 */
package br.com.mibeza.api.pinpad.output;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.mibeza.api.ReturnCodes;

public class UpdateStatusOutput implements Parcelable {
    private UpdateStatus updateStatus;
    /**
     * Stored and parcelled as given; nothing here limits it to 0 through 100.
     */
    private int updatePercentage;
    ReturnCodes returnCode;

    public UpdateStatusOutput() {
    }

    protected UpdateStatusOutput(Parcel in) {
        updatePercentage = in.readInt();
        returnCode = (ReturnCodes) in.readValue(ReturnCodes.class.getClassLoader());
        int tmpUpdateStatus = in.readInt();
        // -1 restores null. Any other value indexes values() directly, so 1 gives
        // UPDATE_IN_PROGRESS, while an out-of-range number such as 5 throws
        // ArrayIndexOutOfBoundsException.
        updateStatus = tmpUpdateStatus == -1 ? null : UpdateStatus.values()[tmpUpdateStatus];
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(updatePercentage);
        parcel.writeValue(returnCode);
        // Ordinals tie the wire format to the order of the constants in UpdateStatus. Reordering
        // or inserting constants changes what a received int decodes to.
        parcel.writeInt(updateStatus == null ? -1 : updateStatus.ordinal());

    }

    public static final Creator<UpdateStatusOutput> CREATOR = new Creator<UpdateStatusOutput>() {
        @Override
        public UpdateStatusOutput createFromParcel(Parcel in) {
            return new UpdateStatusOutput(in);
        }

        @Override
        public UpdateStatusOutput[] newArray(int size) {
            return new UpdateStatusOutput[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    public enum UpdateStatus {
        UPDATE_STARTED,
        UPDATE_IN_PROGRESS,
        UPDATE_FINISHED;

        /**
         * Scans the constants for the one whose ordinal equals status, and falls back to
         * UPDATE_FINISHED when none matches. So 2, 9 and -1 all give UPDATE_FINISHED, whereas the
         * Parcel constructor maps -1 to null.
         */
        public static UpdateStatus obtemStatus(int status) {
            for (UpdateStatus p : UpdateStatus.values()) {
                if (p.ordinal() == status) {
                    return p;
                }
            }
            return UPDATE_FINISHED;
        }
    }

    public UpdateStatus getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(UpdateStatus updateStatus) {
        this.updateStatus = updateStatus;
    }

    public int getUpdatePercentage() {
        return updatePercentage;
    }

    public void setUpdatePercentage(int updatePercentage) {
        this.updatePercentage = updatePercentage;
    }

    public ReturnCodes getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCodes returnCode) {
        this.returnCode = returnCode;
    }
}
