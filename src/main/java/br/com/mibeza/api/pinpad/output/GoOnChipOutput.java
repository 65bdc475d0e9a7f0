/*
 * Carries the result of an on-chip card step across an Android Parcel: a return code, an analysis
 * decision, five boolean flags, three strings and the int errPinOff. A Parcel holds no field
 * names, so the Parcel constructor must read the fields in exactly the order writeToParcel writes
 * them. CREATOR calls the Parcel constructor when the receiving side rebuilds the object. The
 * no-argument constructor plus setters is the path for building a fresh instance.
 */
package br.com.mibeza.api.pinpad.output;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.mibeza.api.ReturnCodes;

public class GoOnChipOutput implements Parcelable {
    /**
     * Package-private, so code in the same package can set it directly. writeValue parcels it, and
     * that call also carries null.
     */
    ReturnCodes returnCode;
    private AnalysisDecision decision;
    private boolean paperSignature;
    private boolean offlinePin;
    private boolean pinCapturedForOnlineVerification;
    private String pinBlock;
    private String keySerialNumber;
    private String EMVData;
    private boolean mobCvm;
    private int errPinOff;

    /**
     * Reads in the same sequence writeToParcel writes: two values, three flag bytes, three
     * strings, one flag byte, then one int. Any byte other than 0 reads back as true.
     */
    protected GoOnChipOutput(Parcel in) {
        returnCode = (ReturnCodes) in.readValue(ReturnCodes.class.getClassLoader());
        decision = (AnalysisDecision) in.readValue(AnalysisDecision.class.getClassLoader());
        paperSignature = in.readByte() != 0;
        offlinePin = in.readByte() != 0;
        pinCapturedForOnlineVerification = in.readByte() != 0;
        pinBlock = in.readString();
        keySerialNumber = in.readString();
        EMVData = in.readString();
        mobCvm = in.readByte() != 0;
        errPinOff = in.readInt();
    }

    /**
     * Leaves every field at its Java default: null references, false flags and errPinOff 0.
     */
    public GoOnChipOutput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue puts a type tag before each entry, so a null returnCode or decision is
        // written and read back as null.
        parcel.writeValue(returnCode);
        parcel.writeValue(decision);
        // Each boolean goes out as one byte, 1 for true and 0 for false, to match the != 0 tests
        // in the Parcel constructor.
        parcel.writeByte((byte) (paperSignature ? 1 : 0));
        parcel.writeByte((byte) (offlinePin ? 1 : 0));
        parcel.writeByte((byte) (pinCapturedForOnlineVerification ? 1 : 0));
        parcel.writeString(pinBlock);
        parcel.writeString(keySerialNumber);
        parcel.writeString(EMVData);
        parcel.writeByte((byte) (mobCvm ? 1 : 0));
        // Last field written. A new field must be added here and read at the same point in the
        // Parcel constructor, or every later read shifts.
        parcel.writeInt(errPinOff);
    }

    public AnalysisDecision getDecision() {
        return decision;
    }

    public void setDecision(AnalysisDecision decision) {
        this.decision = decision;
    }

    public boolean isPaperSignature() {
        return paperSignature;
    }

    public void setPaperSignature(boolean paperSignature) {
        this.paperSignature = paperSignature;
    }

    public boolean isOfflinePin() {
        return offlinePin;
    }

    public void setOfflinePin(boolean offlinePin) {
        this.offlinePin = offlinePin;
    }

    public boolean isPinCapturedForOnlineVerification() {
        return pinCapturedForOnlineVerification;
    }

    public void setPinCapturedForOnlineVerification(boolean pinCapturedForOnlineVerification) {
        this.pinCapturedForOnlineVerification = pinCapturedForOnlineVerification;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public void setKeySerialNumber(String keySerialNumber) {
        this.keySerialNumber = keySerialNumber;
    }

    public String getEMVData() {
        return EMVData;
    }

    public void setEMVData(String EMVData) {
        this.EMVData = EMVData;
    }

    public ReturnCodes getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCodes returnCode) {
        this.returnCode = returnCode;
    }

    public boolean isMobCvm() {
        return mobCvm;
    }

    public void setMobCvm(boolean mobCvm) {
        this.mobCvm = mobCvm;
    }

    public int getErrPinOff() {
        return errPinOff;
    }

    public void setErrPinOff(int errPinOff) {
        this.errPinOff = errPinOff;
    }

    @Override
    public String toString() {
        // Lists all ten fields in declaration order, with the string fields wrapped in single
        // quotes.
        return "GoOnChipOutput{" +
                "returnCode=" + returnCode +
                ", decision=" + decision +
                ", paperSignature=" + paperSignature +
                ", offlinePin=" + offlinePin +
                ", pinCapturedForOnlineVerification=" + pinCapturedForOnlineVerification +
                ", pinBlock='" + pinBlock + '\'' +
                ", keySerialNumber='" + keySerialNumber + '\'' +
                ", EMVData='" + EMVData + '\'' +
                ", mobCvm=" + mobCvm +
                ", errPinOff=" + errPinOff +
                '}';
    }

    /**
     * Parcel readers use this to rebuild instances through the Parcel constructor. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<GoOnChipOutput> CREATOR = new Creator<GoOnChipOutput>() {
        @Override
        public GoOnChipOutput createFromParcel(Parcel in) {
            return new GoOnChipOutput(in);
        }

        @Override
        public GoOnChipOutput[] newArray(int size) {
            return new GoOnChipOutput[size];
        }
    };

    /**
     * The three outcomes the decision field can take. The field stays null until it is set.
     */
    public enum AnalysisDecision {
        APPROVED_OFFLINE,
        DENIED,
        ONLINE_APROVAL_REQUIRED
    }
}
