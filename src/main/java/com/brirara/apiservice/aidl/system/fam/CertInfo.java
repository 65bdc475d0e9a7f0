/*
 * Carries a certificate's id, version and hash string across processes as a Parcelable, written
 * and read in that same fixed order by writeToParcel, readFromParcel and CREATOR.
 */
package com.brirara.apiservice.aidl.system.fam;

import android.os.Parcel;
import android.os.Parcelable;

public class CertInfo implements Parcelable{
    private String certId;
    private String certVer;
    private String certHash;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certId);
        dest.writeString(certVer);
        dest.writeString(certHash);
    }

    /**
     * Overwrites all three fields of this instance, so the parcel must be positioned at data
     * written by writeToParcel.
     */
    public void readFromParcel(Parcel parcel) {
        certId = parcel.readString();
        certVer = parcel.readString();
        certHash = parcel.readString();
    }

    public static final Creator<CertInfo> CREATOR = new Creator<CertInfo>() {

        @Override
        public CertInfo createFromParcel(Parcel source) {
            CertInfo certInfo = new CertInfo();
            // Each read takes the next string from the parcel, so these three calls must stay in
            // the order certId, certVer, certHash to match writeToParcel.
            certInfo.setCertId(source.readString());
            certInfo.setCertVer(source.readString());
            certInfo.setCertHash(source.readString());
            return certInfo;
        }

        @Override
        public CertInfo[] newArray(int size) {
            return new CertInfo[size];
        }

    };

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

    public String getCertHash() {
        return certHash;
    }

    public void setCertHash(String certHash) {
        this.certHash = certHash;
    }
}
