/*
 * Bundles one ID card read result so it can be passed between processes as a Parcelable: an int
 * error code, text fields, photo and fingerprint bytes, and two flags. writeToParcel and the
 * Parcel constructor must walk the fourteen fields in the same order. The getters and setters just
 * read and replace the fields, with no checks or copying.
 */
package com.brirara.apiservice.aidl.idreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二代证信息
 */
public class IDCardInfo implements Parcelable {
    /**
     * The class gives no meaning to particular values. It only stores and parcels the int, which
     * is 0 on a fresh instance.
     */
    private int errorCode;
    //地址
    private String address;
    //生日
    private String birthday;
    //签发机关
    private String department;
    //有效期
    private String expiredDate;
    //指纹
    private byte[] fingerPrint;
    //身份证号码
    private String id;
    //姓名
    private String name;
    //民族
    private String nation;
    //照片
    private byte[] picture;
    //性别（男或女）
    private String sex;
    //签发日期
    private String signDate;
    //是否存在指纹
    private boolean hasFingerPrint;

    /**
     * Defaults to false and is parceled as one byte after hasFingerPrint.
     */
    private boolean isValid;

    public IDCardInfo() {
    }

    /**
     * Reads in writeToParcel's order: the int, four strings, the fingerprint array, three strings,
     * the picture array, two strings, then two flag bytes. A new field must go at the same
     * position in both methods.
     */
    protected IDCardInfo(Parcel in) {
        errorCode = in.readInt();
        address = in.readString();
        birthday = in.readString();
        department = in.readString();
        expiredDate = in.readString();
        fingerPrint = in.createByteArray();
        id = in.readString();
        name = in.readString();
        nation = in.readString();
        picture = in.createByteArray();
        sex = in.readString();
        signDate = in.readString();
        // Any nonzero byte reads as true, while writeToParcel only ever writes 1 or 0.
        hasFingerPrint = in.readByte() != 0;
        isValid = in.readByte() != 0;
    }

    public static final Parcelable.Creator<IDCardInfo> CREATOR = new Parcelable.Creator<IDCardInfo>() {
        @Override
        public IDCardInfo createFromParcel(Parcel in) {
            return new IDCardInfo(in);
        }

        @Override
        public IDCardInfo[] newArray(int size) {
            return new IDCardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(address);
        dest.writeString(birthday);
        dest.writeString(department);
        dest.writeString(expiredDate);
        // A null array is written as null and comes back as null from createByteArray, so
        // fingerPrint and picture may both be null after a round trip.
        dest.writeByteArray(fingerPrint);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(nation);
        dest.writeByteArray(picture);
        dest.writeString(sex);
        dest.writeString(signDate);
        // Booleans travel as single bytes, for example hasFingerPrint true becomes 1 and isValid
        // false becomes 0.
        dest.writeByte((byte) (hasFingerPrint ? 1 : 0));
        dest.writeByte((byte) (isValid ? 1 : 0));
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDepartment() {
        return department;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public byte[] getFingerPrint() {
        return fingerPrint;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public byte[] getPicture() {
        return picture;
    }

    public String getSex() {
        return sex;
    }

    public String getSignDate() {
        return signDate;
    }

    /**
     * Reports the stored flag only. It is set separately from fingerPrint, so it need not agree
     * with whether that array holds data.
     */
    public boolean isHasFingerPrint() {
        return hasFingerPrint;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setFingerPrint(byte[] fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    /**
     * Stores the caller's array by reference, as setFingerPrint does.
     */
    public void setPicture(byte[] picture) {
        this.picture = picture;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setHasFingerPrint(boolean hasFingerPrint) {
        this.hasFingerPrint = hasFingerPrint;
    }

    /**
     * Writes the isValid field that isValid() returns.
     */
    public void setValid(boolean valid) {
        isValid = valid;
    }
}
