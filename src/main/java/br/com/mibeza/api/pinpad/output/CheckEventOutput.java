/*
 * Reports which events the device signalled (OK, CLEAR or CANCEL key presses, a magnetic stripe
 * read, a chip inserted or removed, a contactless card detected) together with a return code and
 * any partially read track data. The flags are independent booleans, and nothing here stops
 * several from being set at once. The Parcel constructor and writeToParcel mirror each other field
 * by field, so their orders must stay identical.
 */
package br.com.mibeza.api.pinpad.output;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.mibeza.api.ReturnCodes;

public class CheckEventOutput implements Parcelable {

    /**
     * Each of the seven flags travels as one byte, 1 for true and 0 for false.
     */
    private boolean ok;
    private boolean clear;
    private boolean cancel;
    private boolean readMagstripe;
    private boolean removedIcc;
    private boolean insertedIcc;
    private boolean detectedCtls;
    /**
     * Declared package-private, so classes in this package can read or assign it directly as well
     * as through the accessors.
     */
    ReturnCodes returnCode;
    /**
     * The track strings may be null; writeString and readString carry null through unchanged.
     */
    private String track1Incomplete;
    private String track2Incomplete;
    private String track3Incomplete;

    /**
     * All flags start false, and returnCode and the tracks start null.
     */
    public CheckEventOutput() {
    }

    /**
     * Reads the seven flag bytes, then the return code, then the three tracks, exactly as
     * writeToParcel writes them.
     */
    protected CheckEventOutput(Parcel in) {
        ok = in.readByte() != 0;
        clear = in.readByte() != 0;
        cancel = in.readByte() != 0;
        readMagstripe = in.readByte() != 0;
        removedIcc = in.readByte() != 0;
        insertedIcc = in.readByte() != 0;
        detectedCtls = in.readByte() != 0;
        // readValue rebuilds whatever writeValue recorded, using ReturnCodes' class loader to
        // resolve the type; a null return code comes back as null.
        returnCode = (ReturnCodes) in.readValue(ReturnCodes.class.getClassLoader());
        track1Incomplete = in.readString();
        track2Incomplete = in.readString();
        track3Incomplete = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (ok ? 1 : 0));
        parcel.writeByte((byte) (clear ? 1 : 0));
        parcel.writeByte((byte) (cancel ? 1 : 0));
        parcel.writeByte((byte) (readMagstripe ? 1 : 0));
        parcel.writeByte((byte) (removedIcc ? 1 : 0));
        parcel.writeByte((byte) (insertedIcc ? 1 : 0));
        parcel.writeByte((byte) (detectedCtls ? 1 : 0));
        // writeValue tags the value with its type, which lets the constructor read it back without
        // knowing its encoding.
        parcel.writeValue(returnCode);
        parcel.writeString(track1Incomplete);
        parcel.writeString(track2Incomplete);
        parcel.writeString(track3Incomplete);
    }

    /**
     * If the key OK is pressed
     */
    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /**
     * If the key CLEAR is pressed
     */
    public boolean isClear() {
        return clear;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }

    /**
     * If the key CANCEL is pressed
     */
    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    /**
     * If the magnetic stripe has been read
     */
    public boolean isReadMagstripe() {
        return readMagstripe;
    }

    public void setReadMagstripe(boolean readMagstripe) {
        this.readMagstripe = readMagstripe;
    }

    /**
     * If the ICC card has been removed
     */
    public boolean isRemovedIcc() {
        return removedIcc;
    }

    public void setRemovedIcc(boolean removedIcc) {
        this.removedIcc = removedIcc;
    }

    /**
     * If the ICC card has been inserted
     */
    public boolean isInsertedIcc() {
        return insertedIcc;
    }

    public void setInsertedIcc(boolean insertedIcc) {
        this.insertedIcc = insertedIcc;
    }

    /**
     * If the Contactless card has been detected
     */
    public boolean isDetectedCtls() {
        return detectedCtls;
    }

    public void setDetectedCtls(boolean detectedCtls) {
        this.detectedCtls = detectedCtls;
    }

    public ReturnCodes getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCodes returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Track1 data obtained through an incomplete read operation
     */
    public String getTrack1Incomplete() {
        return track1Incomplete;
    }

    public void setTrack1Incomplete(String track1Incomplete) {
        this.track1Incomplete = track1Incomplete;
    }

    /**
     * Track2 data obtained through an incomplete read operation
     */
    public String getTrack2Incomplete() {
        return track2Incomplete;
    }

    public void setTrack2Incomplete(String track2Incomplete) {
        this.track2Incomplete = track2Incomplete;
    }

    /**
     * Track3 data obtained through an incomplete read operation
     */
    public String getTrack3Incomplete() {
        return track3Incomplete;
    }

    public void setTrack3Incomplete(String track3Incomplete) {
        this.track3Incomplete = track3Incomplete;
    }

    /**
     * The framework finds this through its exact name to rebuild instances and typed arrays.
     */
    public static final Parcelable.Creator<CheckEventOutput> CREATOR = new Parcelable.Creator<CheckEventOutput>() {
        @Override
        public CheckEventOutput createFromParcel(Parcel in) {
            return new CheckEventOutput(in);
        }

        @Override
        public CheckEventOutput[] newArray(int size) {
            return new CheckEventOutput[size];
        }
    };

    /**
     * Lists returnCode last, although it is parceled before the tracks; the printed order does not
     * reflect the parcel layout.
     */
    @Override
    public String toString() {
        return "CheckEventOutput{" +
                "ok=" + ok +
                ", clear=" + clear +
                ", cancel=" + cancel +
                ", readMagstripe=" + readMagstripe +
                ", removedIcc=" + removedIcc +
                ", insertedIcc=" + insertedIcc +
                ", detectedCtls=" + detectedCtls +
                ", track1Incomplete='" + track1Incomplete + '\'' +
                ", track2Incomplete='" + track2Incomplete + '\'' +
                ", track3Incomplete='" + track3Incomplete + '\'' +
                ", returnCode=" + returnCode +
                '}';
    }
}
