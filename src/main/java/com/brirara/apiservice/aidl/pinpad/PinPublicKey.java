package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PIN public key
 */
public class PinPublicKey implements Parcelable{
    /** PIN public key hash byte length */
    public static final int PEUK_HASH_BYTE_LEN          = 20;
    /** PIN public key modulus maximum bit length */
    public static final int PEUK_MOD_MAX_BIT_LEN        = 2048;
    /** PIN public key modulus maximum byte length */
    public static final int PEUK_MOD_BYTE_LEN           = (PEUK_MOD_MAX_BIT_LEN/8);
    /** PIN public key modulus minimum bit length */
    public static final int PEUK_MOD_MIN_BIT_LEN        = 508;
    /** PIN public key exponent maximum bit length */
    public static final int PEUK_EXP_MAX_BIT_LEN        = 1024;
    /** PIN public key exponent maximum byte length */
    public static final int PEUK_EXP_BYTE_LEN           = (PEUK_EXP_MAX_BIT_LEN/8);
    /** PIN public key registered id byte length */
    public static final int PEUK_RID_BYTE_LEN           = 5;
    /** PIN public key expired date byte length */
    public static final int PEUK_EXPIRED_DATA_LEN       = 4;

    /**
     * Constructor
     */
    public PinPublicKey() {
    }


    /**
     * Fields are read as index, RID, modulus, exponent, expired date, hash, then the has-hash
     * flag. This must stay in the same order as writeToParcel.
     */
    protected PinPublicKey(Parcel in) {
        this.mIndex = in.readByte();
        this.mRid = in.createByteArray();
        this.mMod = in.createByteArray();
        this.mExp = in.createByteArray();
        this.mExpiredDate = in.createByteArray();
        this.mHash = in.createByteArray();
        // The has-hash flag is a plain byte, not a boolean. The hash array is written and read
        // whether or not the flag is set.
        this.mHasHash = in.readByte();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the byte arrays may be null. Each one is written with a null marker and reads
        // back as null.
        dest.writeByte(this.mIndex);
        dest.writeByteArray(this.mRid);
        dest.writeByteArray(this.mMod);
        dest.writeByteArray(this.mExp);
        dest.writeByteArray(this.mExpiredDate);
        dest.writeByteArray(this.mHash);
        dest.writeByte(this.mHasHash);
    }

    public static final Creator<PinPublicKey> CREATOR = new Creator<PinPublicKey>() {
        @Override
        public PinPublicKey createFromParcel(Parcel source) {
            return new PinPublicKey(source);
        }

        @Override
        public PinPublicKey[] newArray(int size) {
            return new PinPublicKey[size];
        }
    };

    /**
     * Get PIN public key index
     * @return PIN public key index
     */
    public byte getIndex() {
        // The accessors use the same deprecated public fields, so a write through a field or
        // through a setter is seen by both.
        return mIndex;
    }

    /**
     * Set PIN public key index
     * @param index PIN public index
     */
    public void setIndex(byte index) {
        this.mIndex = index;
    }

    /**
     * Get PIN public key registered id
     * @return PIN public key registered id
     */
    public byte[] getRid() {
        return mRid;
    }

    /**
     * Set PIN public key registered id
     * @param rid PIN public key registered id
     */
    public void setRid(byte[] rid) {
        // The length is not checked against PEUK_RID_BYTE_LEN (5 bytes); any array or null is
        // stored as given.
        this.mRid = rid;
    }

    /**
     * Get PIN public key modulus
     * @return PIN public key modulus
     */
    public byte[] getMod() {
        return mMod;
    }

    /**
     * Set PIN public key modulus
     * @param mod PIN public key modulus
     */
    public void setMod(byte[] mod) {
        // The length is not checked against PEUK_MOD_BYTE_LEN (2048 / 8 = 256 bytes) or the
        // 508-bit minimum; the array is stored by reference.
        this.mMod = mod;
    }

    /**
     * Get PIN public key exponent
     * @return PIN public key exponent
     */
    public byte[] getExp() {
        return mExp;
    }

    /**
     * Set PIN public key exponent
     * @param exp PIN public key exponent
     */
    public void setExp(byte[] exp) {
        // The length is not checked against PEUK_EXP_BYTE_LEN (1024 / 8 = 128 bytes).
        this.mExp = exp;
    }

    /**
     * Get PIN public key expired date
     * @return PIN public key expired date
     */
    public byte[] getExpiredDate() {
        return mExpiredDate;
    }

    /**
     * Set PIN public key expired date
     * @param expiredDate PIN public key expired date
     */
    public void setExpiredDate(byte[] expiredDate) {
        // The length is not checked against PEUK_EXPIRED_DATA_LEN (4 bytes).
        this.mExpiredDate = expiredDate;
    }

    /**
     * Get PIN public key hash
     * @return PIN public key hash
     */
    public byte[] getHash() {
        return mHash;
    }

    /**
     * Set PIN public key hash
     * @param hash PIN public key hash
     */
    public void setHash(byte[] hash) {
        // The length is not checked against PEUK_HASH_BYTE_LEN (20 bytes), and mHasHash is not
        // updated here.
        this.mHash = hash;
    }

    /**
     * Get whether PIN public key has hash
     * @return PIN public key has hash true or false
     */
    public byte getHasHash() {
        return mHasHash;
    }

    /**
     * Set whether PIN public key has hash
     * @param hasHash PIN public key has hash true or false
     */
    public void setHasHash(byte hasHash) {
        this.mHasHash = hasHash;
    }

    /** PIN public key index */
    @Deprecated
    public byte mIndex;
    /** PIN public key registered id */
    @Deprecated
    public byte[] mRid;
    /** PIN public key modulus */
    @Deprecated
    public byte[] mMod;
    /** PIN public key exponent */
    @Deprecated
    public byte[] mExp;
    /** PIN public key expired date */
    @Deprecated
    public byte[] mExpiredDate;
    /** PIN public key hash */
    @Deprecated
    public byte[] mHash;
    /** Whether PIN public key has hash */
    @Deprecated
    public byte mHasHash;
}
