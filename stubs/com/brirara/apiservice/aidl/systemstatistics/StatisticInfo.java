// Stand-in for the device service parcelable com.brirara.apiservice.aidl.systemstatistics.StatisticInfo,
// for this build: only the unused USystemStatistics names it, so it carries no fields.
package com.brirara.apiservice.aidl.systemstatistics;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticInfo implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StatisticInfo> CREATOR = new Parcelable.Creator<StatisticInfo>() {
        @Override
        public StatisticInfo createFromParcel(Parcel source) {
            return new StatisticInfo();
        }

        @Override
        public StatisticInfo[] newArray(int size) {
            return new StatisticInfo[size];
        }
    };
}
