/*
 * Holds the outcome of a key query for one acquirer string and key index: a return code plus four
 * independent boolean flags. It moves between processes as an Android Parcel. The Parcel
 * constructor reads the fields in the order writeToParcel writes them, and CREATOR calls that
 * constructor on the receiving end.
 */
package br.com.mibeza.api.pinpad.output;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.mibeza.api.ReturnCodes;

public class KeyMapOutput implements Parcelable{
	ReturnCodes returnCode;
	private String acquirer;
	private int keyIndex;
	/**
	 * Four independent flags. Each is parcelled as its own byte, so any mix of true and false
	 * values can be carried.
	 */
	private boolean MK_3DES_PIN,MK_3DES_DATA,DUKPT_3DES_PIN,DUKPT_3DES_DATA;

    //<editor-fold desc="Parcelable and Generated Methods">
    public  KeyMapOutput () {}

    /**
     * The order is acquirer, keyIndex, the four flag bytes, then returnCode. GoOnChipOutput puts
     * its return code first instead; only the match with writeToParcel in this same class matters.
     */
    protected KeyMapOutput(Parcel in) {
        acquirer = in.readString();
        keyIndex = in.readInt();
        MK_3DES_PIN = in.readByte() != 0;
        MK_3DES_DATA = in.readByte() != 0;
        DUKPT_3DES_PIN = in.readByte() != 0;
        DUKPT_3DES_DATA = in.readByte() != 0;
        returnCode = (ReturnCodes) in.readValue(ReturnCodes.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acquirer);
        dest.writeInt(keyIndex);
        dest.writeByte((byte) (MK_3DES_PIN ? 1 : 0));
        dest.writeByte((byte) (MK_3DES_DATA ? 1 : 0));
        dest.writeByte((byte) (DUKPT_3DES_PIN ? 1 : 0));
        dest.writeByte((byte) (DUKPT_3DES_DATA ? 1 : 0));
        // Written last, after the flags. writeValue lets a null return code pass through and come
        // back as null.
        dest.writeValue(returnCode);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Rebuilds instances through the protected Parcel constructor. newArray only sizes an empty
     * array.
     */
    public static final Creator<KeyMapOutput> CREATOR = new Creator<KeyMapOutput>() {
        @Override
        public KeyMapOutput createFromParcel(Parcel in) {
            return new KeyMapOutput(in);
        }

        @Override
        public KeyMapOutput[] newArray(int size) {
            return new KeyMapOutput[size];
        }
    };
    //</editor-fold>

    public ReturnCodes getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCodes returnCode) {
        this.returnCode = returnCode;
    }

    public String getAcquirer() {
        return acquirer;
    }

    public void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    public boolean isMK_3DES_PIN() {
        return MK_3DES_PIN;
    }

    public void setMK_3DES_PIN(boolean MK_3DES_PIN) {
        this.MK_3DES_PIN = MK_3DES_PIN;
    }

    public boolean isMK_3DES_DATA() {
        return MK_3DES_DATA;
    }

    public void setMK_3DES_DATA(boolean MK_3DES_DATA) {
        this.MK_3DES_DATA = MK_3DES_DATA;
    }

    public boolean isDUKPT_3DES_PIN() {
        return DUKPT_3DES_PIN;
    }

    public void setDUKPT_3DES_PIN(boolean DUKPT_3DES_PIN) {
        this.DUKPT_3DES_PIN = DUKPT_3DES_PIN;
    }

    public boolean isDUKPT_3DES_DATA() {
        return DUKPT_3DES_DATA;
    }

    public void setDUKPT_3DES_DATA(boolean DUKPT_3DES_DATA) {
        this.DUKPT_3DES_DATA = DUKPT_3DES_DATA;
    }
}
