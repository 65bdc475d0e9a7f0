package br.com.mibeza.api.pinpad.output;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.mibeza.api.ReturnCodes;

/**
 * Result of a PIN capture: the PIN block, the key serial number and the return code.
 */
public class GetPINOutput implements Parcelable {

    private String pinBlock;
    private String keySerialNumber;
    ReturnCodes returnCode;

    public GetPINOutput() {
    }

    /**
     * Read order matches writeToParcel. Both strings may be null, such as pinBlock after a failed
     * capture; writeString carries null through.
     */
    protected GetPINOutput(Parcel in) {
        pinBlock = in.readString();
        keySerialNumber = in.readString();
        returnCode = (ReturnCodes) in.readValue(ReturnCodes.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pinBlock);
        parcel.writeString(keySerialNumber);
        parcel.writeValue(returnCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetPINOutput> CREATOR = new Parcelable.Creator<GetPINOutput>() {
        @Override
        public GetPINOutput createFromParcel(Parcel in) {
            return new GetPINOutput(in);
        }

        @Override
        public GetPINOutput[] newArray(int size) {
            return new GetPINOutput[size];
        }
    };

    /**
     * If the retried was not performed successfully, this field may be NULL.
     * Otherwise, the format will vary according to the algorithm
     */
    public String getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    /**
     * Group of the used master key and serial number of the device:
     * GroupOfKey (2 bytes) + SerialNumber (16 bytes)
     * <p>
     * Usually used in order to provide the KSN (Key Serial Number) in TDES DUKPT algorithm.
     * Retrieve only first 10 bytes of the serial number record to obtain the KSN
     */
    public String getKeySerialNumber() {
        // With the layout above, the record is 2 + 16 = 18 bytes. The KSN is the first 10 bytes of
        // the serial number, which are bytes 2 to 11 of the record.
        return keySerialNumber;
    }

    public void setKeySerialNumber(String keySerialNumber) {
        this.keySerialNumber = keySerialNumber;
    }

    public ReturnCodes getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCodes returnCode) {
        this.returnCode = returnCode;
    }

    @Override
    public String toString() {
        return "GetPINOutput{" +
                "returnCode=" + returnCode +
                ", pinBlock='" + pinBlock + '\'' +
                ", keySerialNumber='" + keySerialNumber + '\'' +
                '}';
    }
}
