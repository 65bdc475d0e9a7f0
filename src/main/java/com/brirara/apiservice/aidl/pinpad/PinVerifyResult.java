package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PIN verify result
 */
public class PinVerifyResult implements Parcelable {

    /**
     * Constructor
     */
    public PinVerifyResult() {
    }

    /**
     * Reads the APDU result, SW1 and SW2 in the order writeToParcel writes them.
     */
    protected PinVerifyResult(Parcel in) {
        this.mAPDURet = in.readByte();
        this.mSW1 = in.readByte();
        this.mSW2 = in.readByte();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mAPDURet);
        dest.writeByte(this.mSW1);
        dest.writeByte(this.mSW2);
    }

    public static final Creator<PinVerifyResult> CREATOR = new Creator<PinVerifyResult>() {
        @Override
        public PinVerifyResult createFromParcel(Parcel source) {
            return new PinVerifyResult(source);
        }

        @Override
        public PinVerifyResult[] newArray(int size) {
            return new PinVerifyResult[size];
        }
    };

    /**
     * Get the process result of executing APDU command pin verify
     * @return byte of the APDU result
     */
    public byte getAPDURet(){
        return mAPDURet;
    }

    /**
     * Set the process result of executing APDU command pin verify
     * @param apduRet byte of the APDU result
     */
    public void setAPDURet(byte apduRet){
        mAPDURet = apduRet;
    }

    /**
     * Get response from executing APDU command of pin verify
     * @return byte of sw1
     */
    public byte getSW1(){
        return mSW1;
    }

    /**
     * Set response from executing APDU command of pin verify
     *
     * @param sw1 byte
     */
    public void setSW1(byte sw1){
        mSW1 = sw1;
    }

    /**
     * Get response from executing APDU command of pin verify
     * @return byte of sw2
     */
    public byte getSW2(){
        return mSW2;
    }

    /**
     * Set response from executing APDU command of pin verify
     * @param sw2 byte
     */
    public void setSW2(byte sw2){
        this.mSW2 = sw2;
    }

    /**
     * Read the fields from a parcel
     * @param in parcel to read from
     */
    public void readFromParcel(Parcel in) {
        // This must keep the same order as the Parcel constructor and writeToParcel. All three
        // must change together, or an object refilled here gets SW1 and SW2 swapped.
        mAPDURet = in.readByte();
        mSW1 = in.readByte();
        mSW2 = in.readByte();
    }

    /**
     * All three bytes are 0 after the no-argument constructor until they are set.
     */
    private byte mAPDURet;
    private byte mSW1;
    private byte mSW2;
}
