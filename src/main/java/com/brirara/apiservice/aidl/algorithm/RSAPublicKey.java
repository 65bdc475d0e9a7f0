/*
 * Carries an RSA public key's bit count, modulus and exponent across an Android Parcel.
 * readFromParcel is private and is called only from the Parcel constructor; it reads an int and
 * then two byte arrays in the same order writeToParcel writes them.
 */
package com.brirara.apiservice.aidl.algorithm;

import android.os.Parcel;
import android.os.Parcelable;

public class RSAPublicKey implements Parcelable {

    private int bits;
    private byte[] modulus; // n
    private byte[] exponent; // e

    public RSAPublicKey(){

    }

    protected RSAPublicKey(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        this.bits = in.readInt();
        this.modulus = in.createByteArray();
        this.exponent = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order, or any added field, must be made in readFromParcel as well, or
        // every value after it is read from the wrong place.
        dest.writeInt(this.bits);
        dest.writeByteArray(this.modulus);
        dest.writeByteArray(this.exponent);
    }

    public int getBits() {
        return bits;
    }

    public void setBits(int bits) {
        this.bits = bits;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public void setModulus(byte[] modulus) {
        this.modulus = modulus;
    }

    public byte[] getExponent() {
        return exponent;
    }

    public void setExponent(byte[] exponent) {
        this.exponent = exponent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static factory that Android looks up to unmarshal instances.
     */
    public static final Creator<RSAPublicKey> CREATOR = new Creator<RSAPublicKey>() {
        @Override
        public RSAPublicKey createFromParcel(Parcel source) {
            return new RSAPublicKey(source);
        }

        @Override
        public RSAPublicKey[] newArray(int size) {
            return new RSAPublicKey[size];
        }
    };
}
