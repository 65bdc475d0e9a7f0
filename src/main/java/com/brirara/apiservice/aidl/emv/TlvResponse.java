/*
 * Result of one TLV lookup: a tag, an int result code and a value. All three are set only through
 * the constructor and read back through getters, since there are no setters. CREATOR rebuilds an
 * instance by reading tag, result and value in the order writeToParcel wrote them, then passing
 * them to the constructor.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class TlvResponse implements Parcelable {

    private byte[] tag;
    private int result;
    private byte[] value;

    static final byte[] EMPTY_ARRAY = new byte[0];

    /**
     * Keeps both arrays as given, so a null tag or value is allowed. writeByteArray and
     * createByteArray carry that null through a parcel round trip.
     */
    public TlvResponse(byte[] tag, int result, byte[] value) {
        this.tag = tag;
        this.result = result;
        this.value = value;
    }

    /**
     * TLV信息的Tag
     */
    public byte[] getTag() {
        return tag;
    }

    /**
     * TLV信息的返回结果
     */
    public int getResult() {
        return result;
    }

    /**
     * TLV信息的Value
     */
    public byte[] getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(tag);
        dest.writeInt(result);
        dest.writeByteArray(value);
    }


    public static final Creator<TlvResponse> CREATOR = new Creator<TlvResponse>() {
        @Override
        public TlvResponse createFromParcel(Parcel source) {

            byte[] tag = source.createByteArray();
            int result = source.readInt();
            byte[] value = source.createByteArray();

            return new TlvResponse(tag, result, value);
        }

        @Override
        public TlvResponse[] newArray(int size) {
            return new TlvResponse[size];
        }
    };
}
