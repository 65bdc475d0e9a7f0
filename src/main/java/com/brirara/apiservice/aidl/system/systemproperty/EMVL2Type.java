/*
 * Enumerates fourteen constants and lets them cross Binder as a Parcelable by writing each
 * constant's name.
 */
package com.brirara.apiservice.aidl.system.systemproperty;

import android.os.Parcel;
import android.os.Parcelable;

public enum EMVL2Type implements Parcelable {
    EMV_ALL_FUNC,
    EMV_CONTACT,
    EMV_MASTERCARD,
    EMV_VISA,
    EMV_UPI,
    EMV_AMEX,
    EMV_DISCOVER,
    EMV_JCB,
    EMV_PURE,
    EMV_RUPAY,
    EMV_MIR,
    EMV_PAGO,
    EMV_MB,
    EMV_INTERACT;

    public static final Parcelable.Creator<EMVL2Type> CREATOR = new Parcelable.Creator<EMVL2Type>(){
        @Override
        public EMVL2Type createFromParcel(Parcel source) {
            // Because decoding goes by name, reordering constants is harmless, but renaming one
            // breaks peers still sending the old name: valueOf then throws
            // IllegalArgumentException.
            return EMVL2Type.valueOf(source.readString());
        }

        @Override
        public EMVL2Type[] newArray(int size) {
            return new EMVL2Type[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
