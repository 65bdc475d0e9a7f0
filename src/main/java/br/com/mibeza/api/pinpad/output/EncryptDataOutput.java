package br.com.mibeza.api.pinpad.output;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.mibeza.api.ReturnCodes;

/**
 * Result of an encryption request. dataOut and keySerialNumber may be null; writeString carries
 * null through.
 */
public class EncryptDataOutput implements Parcelable {

    private String dataOut;
    private String keySerialNumber;
    ReturnCodes returnCode;

    public EncryptDataOutput() {
    }

    /**
     * Read order must match writeToParcel: data, key serial number, then return code.
     */
    protected EncryptDataOutput(Parcel in) {
        dataOut = in.readString();
        keySerialNumber = in.readString();
        returnCode = (ReturnCodes) in.readValue(ReturnCodes.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(dataOut);
        parcel.writeString(keySerialNumber);
        parcel.writeValue(returnCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<EncryptDataOutput> CREATOR = new Parcelable.Creator<EncryptDataOutput>() {
        @Override
        public EncryptDataOutput createFromParcel(Parcel in) {
            return new EncryptDataOutput(in);
        }

        @Override
        public EncryptDataOutput[] newArray(int size) {
            return new EncryptDataOutput[size];
        }
    };

    /**
     * Encrypted data based on the key index and the algorithm to be used
     */
    public String getDataOut() {
        return dataOut;
    }

    public void setDataOut(String dataOut) {
        this.dataOut = dataOut;
    }

    /**
     * Group of the used master key and serial number of the device:
     * GroupOfKey (2 bytes) + SerialNumber (16 bytes)
     * <p>
     * Usually used in order to provide the KSN (Key Serial Number) in TDES DUKPT algorithm.
     * Retrieve only first 10 bytes of the serial number record to obtain the KSN
     */
    public String getKeySerialNumber() {
        // With the layout above, the record is 2 + 16 = 18 bytes. The serial number starts after
        // the 2-byte group, so its first 10 bytes are bytes 2 to 11 of the record.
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
}
