/*
 * Holds signature details of an application, four strings and a list of extra permission strings,
 * and moves them between processes as a Parcelable. writeToParcel, readFromParcel and CREATOR all
 * use one fixed field order. A field added to one of them must be added at the same position in
 * all three, or every later value is read into the wrong field.
 */
package com.brirara.apiservice.aidl.system.application;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AppSignInfo implements Parcelable {

    private String rootCAId;
    private String rootCAOwer;
    private String CAId;
    private String signer;
    /**
     * Starts as an empty list so that both readFromParcel and createFromParcel have a list to read
     * the parcelled strings into.
     */
    private List<String> extendPermissions = new ArrayList<String>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rootCAId);
        dest.writeString(rootCAOwer);
        dest.writeString(CAId);
        dest.writeString(signer);
        dest.writeStringList(extendPermissions);
    }

    public void readFromParcel(Parcel parcel) {
        rootCAId = parcel.readString();
        rootCAOwer = parcel.readString();
        CAId = parcel.readString();
        signer = parcel.readString();
        // Reads into the list this object currently holds rather than assigning a new one.
        parcel.readStringList(extendPermissions);
    }

    public static final Creator<AppSignInfo> CREATOR = new Creator<AppSignInfo>() {
        @Override
        public AppSignInfo createFromParcel(Parcel source) {
            AppSignInfo appSignInfo = new AppSignInfo();
            appSignInfo.rootCAId = source.readString();
            appSignInfo.rootCAOwer = source.readString();
            appSignInfo.CAId = source.readString();
            appSignInfo.signer = source.readString();
            source.readStringList(appSignInfo.extendPermissions);
            return appSignInfo;
        }

        @Override
        public AppSignInfo[] newArray(int size) {
            return new AppSignInfo[size];
        }
    };

    public String getRootCAId() {
        return rootCAId;
    }

    public void setRootCAId(String rootCAId) {
        this.rootCAId = rootCAId;
    }

    public String getRootCAOwer() {
        return rootCAOwer;
    }

    public void setRootCAOwer(String rootCAOwer) {
        this.rootCAOwer = rootCAOwer;
    }

    public String getCAId() {
        return CAId;
    }

    public void setCAId(String CAId) {
        this.CAId = CAId;
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it alter this object.
     */
    public List<String> getExtendPermissions() {
        return extendPermissions;
    }

    public void setExtendPermissions(List<String> extendPermissions) {
        this.extendPermissions = extendPermissions;
    }
}
