/*
 * A Parcelable holding two byte arrays, a variant and encrypted data, written to and read from a
 * Parcel in that order. getBytes builds a fixed 16-byte summary of the pair: the length and the
 * hashCode of each array as little-endian ints, joined by sysCopy.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AUKAuthData implements Parcelable {
    public static final Parcelable.Creator<AUKAuthData> CREATOR = new Parcelable.Creator<AUKAuthData>() {
        @Override
        public AUKAuthData createFromParcel(Parcel source) {
            return new AUKAuthData(source);
        }

        @Override
        public AUKAuthData[] newArray(int size) {
            return new AUKAuthData[size];
        }
    };
    private byte[] encryptedData;
    private byte[] variant;

    public AUKAuthData() {

    }

    public AUKAuthData(byte[] variant, byte[] encryptedData) {
        this.variant = variant;
        this.encryptedData = encryptedData;
    }

    /**
     * Reads variant before encryptedData, the same order writeToParcel uses; reversing either side
     * would swap the two fields on arrival.
     */
    protected AUKAuthData(Parcel in) {
        this.variant = in.createByteArray();
        this.encryptedData = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.variant);
        dest.writeByteArray(this.encryptedData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getVariant() {
        return variant;
    }

    public void setVariant(byte[] variant) {
        this.variant = variant;
    }

    public byte[] getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(byte[] encryptedData) {
        this.encryptedData = encryptedData;
    }

    /**
     * A null array contributes length 0 and hash 0. On an array, hashCode is Object's identity
     * hash and is not computed from the array's contents.
     */
    public byte[] getBytes() {
        List<byte[]> arrayList = new ArrayList();
        int len = 0;
        int hash = 0;
        if (this.variant != null) {
            len = this.variant.length;
            hash = this.variant.hashCode();
        }
        arrayList.add(getBytes(len));
        arrayList.add(getBytes(hash));
        len = 0;
        hash = 0;
        if (this.encryptedData != null) {
            len = this.encryptedData.length;
            hash = this.encryptedData.hashCode();
        }
        arrayList.add(getBytes(len));
        arrayList.add(getBytes(hash));
        return sysCopy(arrayList);
    }

    /**
     * Splits an int into four bytes, least significant first; for example, 300 (0x12C) becomes
     * {0x2C, 0x01, 0x00, 0x00}.
     */
    private static byte[] getBytes(int data) {
        return new byte[]{(byte) (data & 255), (byte) ((data & 65280) >> 8), (byte) ((data & 0xff0000) >> 16), (byte) ((data & ~0xffffff) >> 24)};
    }

    /**
     * Concatenates the arrays in list order into one new array sized to their total length, so
     * four 4-byte pieces give 16 bytes.
     */
    private static byte[] sysCopy(List<byte[]> srcArrays) {
        int len = 0;
        for (byte[] srcArray : srcArrays) {
            len += srcArray.length;
        }
        byte[] destArray = new byte[len];
        int destLen = 0;
        for (byte[] srcArray2 : srcArrays) {
            System.arraycopy(srcArray2, 0, destArray, destLen, srcArray2.length);
            destLen += srcArray2.length;
        }
        return destArray;
    }
}
