/*
 * Holds the outcome of finishing chip processing: whether EMV processing completed, the tag data,
 * the issuer script results, a card-denied flag and a return code. The booleans travel as ints and
 * are read back with == 1. The parcel order (processEMVResult, EMVData, issuerScriptsResult,
 * returnCode, isCardDenied) differs from the declaration order, so follow writeToParcel when
 * changing the layout.
 */
package br.com.mibeza.api.pinpad.output;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.mibeza.api.ReturnCodes;

public class FinishChipOutput implements Parcelable {

    ReturnCodes returnCode;
    private boolean processEMVResult;
    private String EMVData;
    private String issuerScriptsResult;
    private boolean isCardDenied;

    public FinishChipOutput() {
    }

    protected FinishChipOutput(Parcel in) {
        // Only the exact value 1 reads as true; writeToParcel only ever writes 1 or 0.
        processEMVResult = in.readInt() == 1;
        EMVData = in.readString();
        issuerScriptsResult = in.readString();
        // Read fourth, after the two strings, because writeToParcel writes it in that position.
        returnCode = (ReturnCodes) in.readValue(ReturnCodes.class.getClassLoader());
        isCardDenied = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Booleans are written as full ints here, unlike the single bytes used by
        // CheckEventOutput.
        parcel.writeInt(processEMVResult ? 1 : 0);
        parcel.writeString(EMVData);
        parcel.writeString(issuerScriptsResult);
        parcel.writeValue(returnCode);
        parcel.writeInt(isCardDenied ? 1 : 0);
    }

    public ReturnCodes getReturnCode() {
        return returnCode;
    }

    /**
     * Return if the running of EMV APIs alright finished
     */
    public boolean isProcessEMVResult() {
        return processEMVResult;
    }


    /**
     * Data of tags
     */
    public String getEMVData() {
        return EMVData;
    }

    public String getIssuerScriptsResult() {
        return issuerScriptsResult;
    }

    public void setReturnCode(ReturnCodes returnCode) {
        this.returnCode = returnCode;
    }

    public void setProcessEMVResult(boolean processEMVResult) {
        this.processEMVResult = processEMVResult;
    }

    public void setEMVData(String EMVData) {
        this.EMVData = EMVData;
    }

    public void setIssuerScriptsResult(String issuerScriptsResult) {
        this.issuerScriptsResult = issuerScriptsResult;
    }

    public boolean isCardDenied() {
        return isCardDenied;
    }

    /**
     * The setter is named setIsCardDenied while the getter is isCardDenied, so frameworks that
     * pair accessors by name may not link them.
     */
    public void setIsCardDenied(boolean isCardDenied) {
        this.isCardDenied = isCardDenied;
    }

    public static final Creator<FinishChipOutput> CREATOR = new Creator<FinishChipOutput>() {
        @Override
        public FinishChipOutput createFromParcel(Parcel in) {
            return new FinishChipOutput(in);
        }

        @Override
        public FinishChipOutput[] newArray(int size) {
            return new FinishChipOutput[size];
        }
    };

    @Override
    public String toString() {
        return "FinishChipOutput{" +
                "returnCode=" + returnCode +
                ", processEMVResult=" + processEMVResult +
                ", EMVData='" + EMVData + '\'' +
                ", issuerScriptsResult='" + issuerScriptsResult + '\'' +
                ", isCardDenied='" + isCardDenied + '\'' +
                '}';
    }
}
