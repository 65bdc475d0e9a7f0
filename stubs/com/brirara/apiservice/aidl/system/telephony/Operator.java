// Stand-in for the device service parcelable com.brirara.apiservice.aidl.system.telephony.Operator,
// for this build: only the unused QueryCallback names it, so it carries no fields.
package com.brirara.apiservice.aidl.system.telephony;

import android.os.Parcel;
import android.os.Parcelable;

public class Operator implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Operator> CREATOR = new Parcelable.Creator<Operator>() {
        @Override
        public Operator createFromParcel(Parcel source) {
            return new Operator();
        }

        @Override
        public Operator[] newArray(int size) {
            return new Operator[size];
        }
    };
}
