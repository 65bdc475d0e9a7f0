/*
 * Carries a one-byte check flag and an optional byte-array parameter for the ID card reader across
 * a Binder boundary as a Parcelable. writeToParcel writes the flag and then the array, and the
 * Parcel constructor reads them back in that same order.
 */
package com.brirara.apiservice.aidl.idreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二代证读卡器检查参数
 */
public class IDCardCheckAttr implements Parcelable {
    //校验性别
    public static final byte CHECK_GENDER = 0x02;
    //校验生日
    public static final byte CHECK_BIRTHDAY = 0x04;

    /**
     * Stores whatever byte setAttr is given. The CHECK_ constants are only the documented values
     * and are not enforced.
     */
    private byte attr;
    /**
     * May be null: writeByteArray and createByteArray carry a null array through the parcel as
     * null.
     */
    private byte[] param;

    public IDCardCheckAttr() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them, because the parcel
     * holds no field names.
     */
    protected IDCardCheckAttr(Parcel in) {
        attr = in.readByte();
        param = in.createByteArray();
    }

    public static final Creator<IDCardCheckAttr> CREATOR = new Creator<IDCardCheckAttr>() {
        @Override
        public IDCardCheckAttr createFromParcel(Parcel in) {
            return new IDCardCheckAttr(in);
        }

        @Override
        public IDCardCheckAttr[] newArray(int size) {
            return new IDCardCheckAttr[size];
        }
    };

    /**
     * 获取标志位
     * @return 参考对象静态变量CHECK_开头
     */
    public byte getAttr() {
        return attr;
    }

    /**
     * 设置标志位
     * @param attr 参考对象静态变量CHECK_开头
     */
    public void setAttr(byte attr) {
        this.attr = attr;
    }

    public byte[] getParam() {
        return param;
    }

    public void setParam(byte[] param) {
        // Keeps the caller's array itself, so changes made to it before parceling show up in what
        // is written.
        this.param = param;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(attr);
        dest.writeByteArray(param);
    }
}
