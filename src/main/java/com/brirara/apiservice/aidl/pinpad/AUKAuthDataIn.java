/*
 * A Parcelable holding a variant and original data as byte arrays, carried through a Parcel in
 * that order. getBytes turns the pair into 16 bytes: for each array in turn, its length and then
 * its hashCode, each as a 4-byte little-endian int.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AUKAuthDataIn implements Parcelable {
    public static final Parcelable.Creator<AUKAuthDataIn> CREATOR = new Parcelable.Creator<AUKAuthDataIn>() {
        @Override
        public AUKAuthDataIn createFromParcel(Parcel source) {
            return new AUKAuthDataIn(source);
        }

        @Override
        public AUKAuthDataIn[] newArray(int size) {
            return new AUKAuthDataIn[size];
        }
    };
    private byte[] originalData;
    private byte[] variant;

    public AUKAuthDataIn() {

    }

    public AUKAuthDataIn(byte[] variant, byte[] originalData) {
        this.variant = variant;
        this.originalData = originalData;
    }

    /**
     * The order must mirror writeToParcel, variant then originalData, because a Parcel is read by
     * position and carries no field names.
     */
    protected AUKAuthDataIn(Parcel in) {
        this.variant = in.createByteArray();
        this.originalData = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.variant);
        dest.writeByteArray(this.originalData);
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

    public byte[] getOriginalData() {
        return originalData;
    }

    public void setOriginalData(byte[] originalData) {
        this.originalData = originalData;
    }

    /**
     * When a field is null, both its length and its hash are written as 0. On an array, hashCode
     * comes from Object identity and not from the bytes inside.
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
        if (this.originalData != null) {
            len = this.originalData.length;
            hash = this.originalData.hashCode();
        }
        arrayList.add(getBytes(len));
        arrayList.add(getBytes(hash));
        return sysCopy(arrayList);
    }

    /**
     * Little-endian split: 0x01020304 gives {0x04, 0x03, 0x02, 0x01}. The byte cast drops the sign
     * bits left by the arithmetic shift.
     */
    private static byte[] getBytes(int data) {
        return new byte[]{(byte) (data & 255), (byte) ((data & 65280) >> 8), (byte) ((data & 0xff0000) >> 16), (byte) ((data & ~0xffffff) >> 24)};
    }

    /**
     * First sums the lengths to size the result, then copies each piece after the previous one; an
     * empty list gives an empty array.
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
