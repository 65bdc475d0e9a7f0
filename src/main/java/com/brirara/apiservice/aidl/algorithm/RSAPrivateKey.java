/*
 * Holds RSA private key parts as byte arrays so they can cross an Android Parcel, and derives an
 * RSAPublicKey from the modulus and public exponent. writeToParcel and readFromParcel must use the
 * same field order: bits, then four single arrays, then a row count followed by the rows, first
 * for prmExp and then for prime. A null row array is written as count zero, so it reads back as an
 * empty array rather than null.
 */
package com.brirara.apiservice.aidl.algorithm;

import android.os.Parcel;
import android.os.Parcelable;

public class RSAPrivateKey implements Parcelable {

    private int bits;
    private byte[] modulus; // n
    private byte[] pubExp; // e
    private byte[] exponent; // d
    private byte[] coefficient; // qInv
    private byte[][] prmExp;
    private byte[][] prime;

    public RSAPrivateKey(){

    }

    protected RSAPrivateKey(Parcel in) {
        readFromParcel(in);
    }

    /**
     * This method is public so an existing instance can be refilled. The count read before each
     * loop sets the size of the outer array, and a row comes back null wherever writeByteArray was
     * given null.
     */
    public void readFromParcel(Parcel in) {
        this.bits = in.readInt();
        this.modulus = in.createByteArray();
        this.pubExp = in.createByteArray();
        this.exponent = in.createByteArray();
        this.coefficient = in.createByteArray();

        int prmExpRowLen = in.readInt();
        this.prmExp = new byte[prmExpRowLen][];
        for (int i = 0; i < prmExpRowLen; i++) {
            this.prmExp[i] = in.createByteArray();
        }

        int primeRowLen = in.readInt();
        this.prime = new byte[primeRowLen][];
        for (int i = 0; i < primeRowLen; i++) {
            this.prime[i] = in.createByteArray();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bits);
        dest.writeByteArray(this.modulus);
        dest.writeByteArray(this.pubExp);
        dest.writeByteArray(this.exponent);
        dest.writeByteArray(this.coefficient);

        if(this.prmExp != null){
            int prmExpRowLen = this.prmExp.length;
            dest.writeInt(prmExpRowLen);
            for (int i = 0; i < prmExpRowLen; i++) {
                dest.writeByteArray(this.prmExp[i]);
            }
        } else {
            // readFromParcel always expects a row count
            dest.writeInt(0);
        }

        if(this.prime != null) {
            int primeRowLen = this.prime.length;
            dest.writeInt(primeRowLen);
            for (int i = 0; i < primeRowLen; i++) {
                dest.writeByteArray(this.prime[i]);
            }
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBits() {
        return bits;
    }

    public void setBits(int bits) {
        this.bits = bits;
    }

    /**
     * Getters and setters keep the caller's arrays rather than copies, so changing a returned
     * array changes this key.
     */
    public byte[] getModulus() {
        return modulus;
    }

    public void setModulus(byte[] modulus) {
        this.modulus = modulus;
    }

    public byte[] getPublicExponent() {
        return pubExp;
    }

    public void setPublicExponent(byte[] pubExp) {
        this.pubExp = pubExp;
    }

    public byte[] getExponent() {
        return exponent;
    }

    public void setExponent(byte[] exponent) {
        this.exponent = exponent;
    }

    public byte[] getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(byte[] coefficient) {
        this.coefficient = coefficient;
    }

    public byte[][] getPrimeExponent() {
        return prmExp;
    }

    public void setPrimeExponent(byte[][] prmExp) {
        this.prmExp = prmExp;
    }

    public byte[][] getPrime() {
        return prime;
    }

    public void setPrime(byte[][] prime) {
        this.prime = prime;
    }

    /**
     * Requires modulus and pubExp to be set. It copies at most the first 256 bytes of each into
     * new arrays, so a 300-byte modulus becomes a 256-byte one, and the public key never shares
     * arrays with this key.
     */
    public RSAPublicKey obtainPublicKey(){

        RSAPublicKey pubKey = new RSAPublicKey();
        pubKey.setBits(bits);

        int modLen = Math.min(modulus.length, 256);
        byte[] pbModulus = new byte[modLen];
        System.arraycopy(modulus, 0, pbModulus, 0, modLen);
        pubKey.setModulus(pbModulus);

        int expLen = Math.min(pubExp.length, 256);
        byte[] pbExp = new byte[expLen];
        System.arraycopy(pubExp, 0, pbExp, 0, expLen);
        pubKey.setExponent(pbExp);

        return pubKey;
    }

    /**
     * Android rebuilds instances through this static field. createFromParcel hands off to the
     * protected constructor, which calls readFromParcel.
     */
    public static final Creator<RSAPrivateKey> CREATOR = new Creator<RSAPrivateKey>() {
        @Override
        public RSAPrivateKey createFromParcel(Parcel source) {
            return new RSAPrivateKey(source);
        }

        @Override
        public RSAPrivateKey[] newArray(int size) {
            return new RSAPrivateKey[size];
        }
    };
}
