/*
 * Carries the inputs of a chip transaction call (amounts, risk management settings, PIN key slot
 * and algorithm, EMV tag selection, timeout, currency and type) as a mutable bean that callers
 * fill through setters. The object crosses process boundaries as a Parcelable. writeToParcel lays
 * the fields out in a fixed sequence and the Parcel constructor reads them back in the same
 * sequence, so adding or reordering a field means changing both together. The framework rebuilds
 * instances on the receiving side through CREATOR.
 */
package br.com.mibeza.api.pinpad.input;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoOnChipInput implements Parcelable {

    /**
     * Both amounts are plain longs with no scaling applied here, so whatever unit the caller uses
     * is passed through unchanged.
     */
    private long transactionAmount;
    private long cashbackAmount;
    private boolean panOnExceptionList;
    private boolean forceOnline;
    private boolean allowBypass;
    /**
     * May be null; it is parceled as its ordinal, with -1 standing for null.
     */
    private GetPINInput.Algorithm algorithm;
    private int keyIndex;
    private boolean doTerminalRiskManagement;
    private long terminalFloorLimit;
    private int targetPercentage;
    private long thresholdValue;
    private int maxTargetPercentage;
    /**
     * The stored reference is returned and replaced as is by the accessors, so a caller changing
     * the list afterwards also changes this object's contents.
     */
    private List<String> listTagsEMV;
    private int timeout;
    private int transactionType;
    private long transactionCurrency;
    private String workingKey;
    private String displayMsg;

    /**
     * Every field starts at its Java default: 0, false or null. That leaves timeout,
     * transactionType and transactionCurrency at 0, the value their docs treat as "not set".
     */
    public GoOnChipInput() {
    }

    /**
     * Reads must follow writeToParcel exactly. One read of the wrong width, such as readInt where
     * a long was written, shifts every later field and yields garbage rather than an error.
     */
    protected GoOnChipInput(Parcel in) {
        transactionAmount = in.readLong();
        cashbackAmount = in.readLong();
        // Any nonzero byte reads as true, so the 1/0 bytes written by writeToParcel round-trip
        // exactly.
        panOnExceptionList = in.readByte() != 0;
        forceOnline = in.readByte() != 0;
        allowBypass = in.readByte() != 0;
        // -1 marks a null algorithm. Any other value indexes values(): for example, 0 yields the
        // first declared constant. Both sides must therefore share the same constant order, and an
        // index outside the array throws ArrayIndexOutOfBoundsException.
        final int tmpAlgorithm = in.readInt();
        algorithm = tmpAlgorithm == -1 ? null : GetPINInput.Algorithm.values()[tmpAlgorithm];
        keyIndex = in.readInt();
        doTerminalRiskManagement = in.readByte() != 0;
        terminalFloorLimit = in.readLong();
        targetPercentage = in.readInt();
        thresholdValue = in.readLong();
        maxTargetPercentage = in.readInt();
        // createStringArrayList returns null when writeStringList was given null, so a null tag
        // list survives the round trip instead of becoming an empty list.
        listTagsEMV = in.createStringArrayList();
        timeout = in.readInt();
        transactionType = in.readInt();
        transactionCurrency = in.readLong();
        workingKey = in.readString();
        displayMsg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(transactionAmount);
        dest.writeLong(cashbackAmount);
        dest.writeByte((byte) (panOnExceptionList ? 1 : 0));
        dest.writeByte((byte) (forceOnline ? 1 : 0));
        dest.writeByte((byte) (allowBypass ? 1 : 0));
        // Writes the ordinal instead of the name. Renaming a constant keeps compatibility, but
        // reordering the constants changes which algorithm the reader sees.
        dest.writeInt(algorithm == null ? -1 : algorithm.ordinal());
        dest.writeInt(keyIndex);
        dest.writeByte((byte) (doTerminalRiskManagement ? 1 : 0));
        dest.writeLong(terminalFloorLimit);
        dest.writeInt(targetPercentage);
        dest.writeLong(thresholdValue);
        dest.writeInt(maxTargetPercentage);
        dest.writeStringList(listTagsEMV);
        dest.writeInt(timeout);
        dest.writeInt(transactionType);
        dest.writeLong(transactionCurrency);
        dest.writeString(workingKey);
        dest.writeString(displayMsg);
    }

    /**
     * 0 declares that the parceled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this through its exact name, CREATOR, which must stay public static
     * final. newArray lets it build typed arrays of this class.
     */
    public static final Parcelable.Creator<GoOnChipInput> CREATOR = new Parcelable.Creator<GoOnChipInput>() {
        @Override
        public GoOnChipInput createFromParcel(Parcel in) {
            return new GoOnChipInput(in);
        }

        @Override
        public GoOnChipInput[] newArray(int size) {
            return new GoOnChipInput[size];
        }
    };

    /**
     * The transaction amount
     */
    public long getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    /**
     * The cashback amount
     */
    public long getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(long cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    /**
     * If must be verified the PAN on exception list
     */
    public boolean isPanOnExceptionList() {
        return panOnExceptionList;
    }

    public void setPanOnExceptionList(boolean panOnExceptionList) {
        this.panOnExceptionList = panOnExceptionList;
    }

    /**
     * If must be always online response
     */
    public boolean isForceOnline() {
        return forceOnline;
    }

    public void setForceOnline(boolean forceOnline) {
        this.forceOnline = forceOnline;
    }

    /**
     * If the bypass pin should be allowed
     */
    public boolean isAllowBypass() {
        return allowBypass;
    }

    public void setAllowBypass(boolean allowBypass) {
        this.allowBypass = allowBypass;
    }

    /**
     * The Algorithm to encrypt the PIN @see {@link GetPINInput.Algorithm}
     */
    public GetPINInput.Algorithm getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(GetPINInput.Algorithm algorithm) {
        this.algorithm = algorithm;
    }

    /**
     *  The slot number of the working key
     */
    public int getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    /**
     * If is mandatory to process terminal risk management
     */
    public boolean isDoTerminalRiskManagement() {
        return doTerminalRiskManagement;
    }

    public void setDoTerminalRiskManagement(boolean doTerminalRiskManagement) {
        this.doTerminalRiskManagement = doTerminalRiskManagement;
    }

    /**
     * The terminal's floor limit for offline transactions
     */
    public long getTerminalFloorLimit() {
        return terminalFloorLimit;
    }

    public void setTerminalFloorLimit(long terminalFloorLimit) {
        this.terminalFloorLimit = terminalFloorLimit;
    }

    /**
     * Target percentage to be used for biased random selection
     */
    public int getTargetPercentage() {
        return targetPercentage;
    }

    public void setTargetPercentage(int targetPercentage) {
        this.targetPercentage = targetPercentage;
    }

    /**
     * Threshold value for biased random selection
     */
    public long getThresholdValue() {
        return thresholdValue;
    }

    public void setThresholdValue(long thresholdValue) {
        this.thresholdValue = thresholdValue;
    }

    /**
     * Maximum target percentage to be used for biased random selection
     */
    public int getMaxTargetPercentage() {
        return maxTargetPercentage;
    }

    public void setMaxTargetPercentage(int maxTargetPercentage) {
        this.maxTargetPercentage = maxTargetPercentage;
    }

    /**
     * Tags to be shown in the output. If set to NULL, the whole record will be used
     */
    public List<String> getListTagsEMV() {
        return listTagsEMV;
    }

    public void setListTagsEMV(List<String> listTagsEMV) {
        this.listTagsEMV = listTagsEMV;
    }

    /**
     * Times in milliseconds. 0, as default, not set this parameter
     */
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Currency code of the transaction according to the ISO 4217 standard. Use 0 to ignore this parameter
     */
    public long getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setTransactionCurrency(long transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    /**
     * Type of the transaction. Use 0 to ignore this parameter
     */
    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Working key to be used for PIN secure communication
     *
     * @return the working key
     */
    public String getWorkingKey() {
        return workingKey;
    }

    public void setWorkingKey(String workingKey) {
        this.workingKey = workingKey;
    }

    public String getDisplayMsg() {
        return displayMsg;
    }

    public void setDisplayMsg(String displayMsg) {
        this.displayMsg = displayMsg;
    }

    /**
     * Prints every field in declaration order, with the String fields wrapped in single quotes; a
     * null String shows as 'null'.
     */
    @Override
    public String toString() {
        return "GoOnChipInput{" +
                "transactionAmount=" + transactionAmount +
                ", cashbackAmount=" + cashbackAmount +
                ", panOnExceptionList=" + panOnExceptionList +
                ", forceOnline=" + forceOnline +
                ", allowBypass=" + allowBypass +
                ", algorithm=" + algorithm +
                ", keyIndex=" + keyIndex +
                ", doTerminalRiskManagement=" + doTerminalRiskManagement +
                ", terminalFloorLimit=" + terminalFloorLimit +
                ", targetPercentage=" + targetPercentage +
                ", thresholdValue=" + thresholdValue +
                ", maxTargetPercentage=" + maxTargetPercentage +
                ", listTagsEMV=" + listTagsEMV +
                ", timeout=" + timeout +
                ", transactionType=" + transactionType +
                ", transactionCurrency=" + transactionCurrency +
                ", workingKey='" + workingKey + '\'' +
                ", displayMsg='" + displayMsg + '\'' +
                '}';
    }
}
