/*
 * Carries five certificate-related strings across processes as a Parcelable. The write order in
 * writeToParcel is the read order in readFromParcel and in CREATOR. Changing one of them without
 * the others shifts every later string into the wrong field.
 */
package com.brirara.apiservice.aidl.system.fam;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthCertInfo implements Parcelable {
    private String type;
    private String certId;
    private String certVer;
    private String groupId;
    private String groupInId;

    @Override
    public int describeContents() {
        // Zero, since only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(certId);
        dest.writeString(certVer);
        dest.writeString(groupId);
        dest.writeString(groupInId);
    }

    /**
     * Fills this existing instance in place, for a caller that already holds one, while CREATOR
     * builds a new instance from the same layout.
     */
    public void readFromParcel(Parcel parcel) {
        type = parcel.readString();
        certId = parcel.readString();
        certVer = parcel.readString();
        groupId = parcel.readString();
        groupInId = parcel.readString();
    }

    public static final Creator<AuthCertInfo> CREATOR = new Creator<AuthCertInfo>() {

        @Override
        public AuthCertInfo createFromParcel(Parcel source) {
            AuthCertInfo authCertInfo = new AuthCertInfo();
            // Goes through the setters, which only assign, so the result matches direct field
            // assignment. Reads must stay in the write order: type, certId, certVer, groupId,
            // groupInId.
            authCertInfo.setType(source.readString());
            authCertInfo.setCertId(source.readString());
            authCertInfo.setCertVer(source.readString());
            authCertInfo.setGroupId(source.readString());
            authCertInfo.setGroupInId(source.readString());
            return authCertInfo;
        }

        @Override
        public AuthCertInfo[] newArray(int size) {
            return new AuthCertInfo[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getCertVer() {
        return certVer;
    }

    public void setCertVer(String certVer) {
        this.certVer = certVer;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupInId() {
        return groupInId;
    }

    public void setGroupInId(String groupInId) {
        this.groupInId = groupInId;
    }
}
