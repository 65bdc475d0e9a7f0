/*
 * Carries two byte arrays, a variant and key data, across a Parcel, and can also reduce them to a
 * fixed 16-byte summary. The Parcel constructor reads the arrays in the same order that
 * writeToParcel writes them, and CREATOR routes unparcelling through that constructor. getBytes
 * takes each array in turn and packs its length and its hash as little-endian 4-byte ints. It then
 * joins the four pieces with sysCopy.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RemoteKeyData implements Parcelable {

    private  byte[] variant;

    private  byte[] keyData;

    public RemoteKeyData() {
    }

    public RemoteKeyData(byte[] variant, byte[] keyData) {
        this.variant = variant;
        this.keyData = keyData;
    }

    protected RemoteKeyData(Parcel in) {
        variant = in.createByteArray();
        keyData = in.createByteArray();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.variant);
        dest.writeByteArray(this.keyData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RemoteKeyData> CREATOR = new Creator<RemoteKeyData>() {
        @Override
        public RemoteKeyData createFromParcel(Parcel source) {
            return new RemoteKeyData(source);
        }

        @Override
        public RemoteKeyData[] newArray(int size) {
            return new RemoteKeyData[size];
        }
    };


    public byte[] getVariant() {
        return variant;
    }

    public void setVariant(byte[] variant) {
        this.variant = variant;
    }

    public byte[] getKeyData() {
        return keyData;
    }

    public void setKeyData(byte[] keyData) {
        this.keyData = keyData;
    }

    /**
     * A null array becomes zero length and zero hash. The hash comes from Object.hashCode on the
     * array, so it reflects the array instance rather than its contents.
     */
    public byte[] getBytes(){
        int len1 = 0;
        int len2 = 0;
        List<byte[]> byteList = new ArrayList<byte[]>();

        if (variant != null){
            len1 = variant.length;
            len2 = variant.hashCode();
        }

        byteList.add(getBytes(len1));
        byteList.add(getBytes(len2));


        len1 = 0;
        len2 = 0;

        if (keyData != null){
            len1 = keyData.length;
            len2 = keyData.hashCode();
        }

        byteList.add(getBytes(len1));
        byteList.add(getBytes(len2));

        return sysCopy(byteList);
    }

    /**
     * Packs little-endian, so 0x12345678 gives 78 56 34 12. The byte cast keeps only the low eight
     * bits, so the sign extension on the top shift does not matter.
     */
    private static byte[] getBytes(int data) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (data & 0xff);
        bytes[1] = (byte) ((data & 0xff00) >> 8);
        bytes[2] = (byte) ((data & 0xff0000) >> 16);
        bytes[3] = (byte) ((data & 0xff000000) >> 24);
        return bytes;
    }

    /**
     * Sums the lengths first, then copies each array into one buffer in list order.
     */
    private static byte[] sysCopy(List<byte[]> srcArrays) {
        int len = 0;
        for (byte[] srcArray : srcArrays) {
            len += srcArray.length;
        }
        byte[] destArray = new byte[len];
        int destLen = 0;
        for (byte[] srcArray : srcArrays) {
            System.arraycopy(srcArray, 0, destArray, destLen, srcArray.length);
            destLen += srcArray.length;
        }
        return destArray;
    }
}
