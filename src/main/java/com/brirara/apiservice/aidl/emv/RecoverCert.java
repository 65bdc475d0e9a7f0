/*
 * Holds a key index and two byte arrays, RID and SN, and moves them across Binder as a Parcelable.
 * writeToParcel sends the index byte, then RID, then SN. CREATOR reads them back through the
 * setters in that same order, so the two must change together.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class RecoverCert implements Parcelable {
    /**
     * Key index
     */
    byte ucIndex;
    /**
     * RID
     */
    byte[] auRID;
    /**
     * Has no default array, so it stays null until setSN is called or a parcel fills it. A null
     * written here comes back as null.
     */
    byte[] auSN;

    public byte getIndex() {
        return ucIndex;
    }

    public void setIndex(byte Index) {
        ucIndex = Index;
    }

    public byte[] getRID() {
        return auRID;
    }

    public void setRID(byte[] RID) {
        auRID = RID;
    }

    public byte[] getSN() {
        return auSN;
    }

    public void setSN(byte[] SN) {
        auSN = SN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(ucIndex);
        dest.writeByteArray(auRID);
        dest.writeByteArray(auSN);
    }

    public static final Creator<RecoverCert> CREATOR = new Creator<RecoverCert>() {
        @Override
        public RecoverCert createFromParcel(Parcel source) {
            RecoverCert recCert = new RecoverCert();
            recCert.setIndex(source.readByte());
            recCert.setRID(source.createByteArray());
            recCert.setSN(source.createByteArray());
            return recCert;
        }

        @Override
        public RecoverCert[] newArray(int size) {
            return new RecoverCert[size];
        }
    };
}
