// Stand-in for the device service parcelable com.brirara.apiservice.aidl.pinpad.KAPId, for this
// build: a key access partition (region and KAP number) of the terminal's PIN pad.
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirara.apiservice.aidl.util.ByteUtil;

public class KAPId implements Parcelable {
    private int regionId;
    private int kapNum;

    public KAPId() {
    }

    public KAPId(int regionId, int kapNum) {
        this.regionId = regionId;
        this.kapNum = kapNum;
    }

    protected KAPId(Parcel in) {
        regionId = in.readInt();
        kapNum = in.readInt();
    }

    public int getRegionId() {
        return regionId;
    }

    public int getKapNum() {
        return kapNum;
    }

    /**
     * Region and KAP number, two bytes each.
     */
    public byte[] getBytes() {
        return ByteUtil.merage(ByteUtil.getBytes((short) regionId), ByteUtil.getBytes((short) kapNum));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KAPId && ((KAPId) o).regionId == regionId && ((KAPId) o).kapNum == kapNum;
    }

    @Override
    public int hashCode() {
        return 31 * regionId + kapNum;
    }

    @Override
    public String toString() {
        return "KAPId(" + regionId + ", " + kapNum + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(regionId);
        dest.writeInt(kapNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<KAPId> CREATOR = new Parcelable.Creator<KAPId>() {
        @Override
        public KAPId createFromParcel(Parcel source) {
            return new KAPId(source);
        }

        @Override
        public KAPId[] newArray(int size) {
            return new KAPId[size];
        }
    };
}
