/*
 * Bundles a symmetric key for Mifare card operations with its chaining mode, algorithm selector
 * and key version, and passes them across processes as a Parcelable. The int constants give the
 * documented values for chainingMode and cryptMode, but the setters store any int without checking
 * it against them. writeToParcel writes the key bytes and then the three ints, and the Parcel
 * constructor reads them in that order.
 */
package com.brirara.apiservice.aidl.mifare;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>对称密钥参数</p>
 */
public class MifareKey implements Parcelable {

    /**DES/3DES/AES CBC模式*/
    public static final int CHAINING_CBC_MODE = 0X00;
    /**DESFire CBC模式*/
    public static final int CHAINING_DESFIRE_CBCMODE = 0X01;
    /**DES算法*/
    public static final int CRYPT_MODE_DESFIRE_DES = 0X00;
    /**3DES算法*/
    public static final int CRYPT_MODE_DESFIRE_3DES = 0X01;
    /**3K3DES算法*/
    public static final int CRYPT_MODE_DESFIRE_3K3DES = 0X02;
    /**AES算法*/
    public static final int CRYPT_MODE_DESFIRE_AES = 0X03;

    /**
     * <p>对称密钥</p>
     */
    private byte[] key;
    /**
     * <p>模式选择</p>
     * DES/3DES/AES CBC模式
     */
    private int chainingMode;
    /**
     * <p>加密模式选择</p>
     * DES算法
     * 3DES算法
     * 3K3DES算法
     * AES算法
     */
    private int cryptMode;
    /**
     * <p>版本号</p>
     */
    private int keyVersion;

    /**
     * Leaves key null and every int at 0, which equals CHAINING_CBC_MODE and
     * CRYPT_MODE_DESFIRE_DES.
     */
    public MifareKey() {
    }

    /**
     * A null key written by writeByteArray comes back as null from createByteArray.
     */
    protected MifareKey(Parcel in) {
        this.key = in.createByteArray();
        this.chainingMode = in.readInt();
        this.cryptMode = in.readInt();
        this.keyVersion = in.readInt();
    }

    public static final Creator<MifareKey> CREATOR = new Creator<MifareKey>() {
        @Override
        public MifareKey createFromParcel(Parcel in) {
            return new MifareKey(in);
        }

        @Override
        public MifareKey[] newArray(int size) {
            return new MifareKey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.key);
        dest.writeInt(this.chainingMode);
        dest.writeInt(this.cryptMode);
        dest.writeInt(this.keyVersion);
    }

    public byte[] getKey() {
        return key;
    }

    /**
     * Stores the caller's array itself, so changes to it before parceling show in this object and
     * in what is written.
     */
    public void setKey(byte[] key) {
        this.key = key;
    }

    public int getChainingMode() {
        return chainingMode;
    }

    /**
     * Expected to be CHAINING_CBC_MODE (0) or CHAINING_DESFIRE_CBCMODE (1), but no check is made.
     */
    public void setChainingMode(int chainingMode) {
        this.chainingMode = chainingMode;
    }

    public int getCryptMode() {
        return cryptMode;
    }

    /**
     * The constants give 0 to 3 for DES, 3DES, 3K3DES and AES. Any other int is stored unchanged.
     */
    public void setCryptMode(int cryptMode) {
        this.cryptMode = cryptMode;
    }

    public int getKeyVersion() {
        return keyVersion;
    }

    /**
     * Stored and parceled as a full int, with no range enforced.
     */
    public void setKeyVersion(int keyVersion) {
        this.keyVersion = keyVersion;
    }
}
