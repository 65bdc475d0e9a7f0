/*
 * Carries one card log record across Binder as a Parcelable. Each byte array (amount, other
 * amount, date, time, country code, currency code, counter, merchant name) is paired with a
 * one-byte flag. A single service-type byte has its own flag, and a TLV block has no flag. Callers
 * fill the record through the setters. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order through the same setters. That
 * shared order is the wire format, so any added, removed or moved field must change in both
 * methods.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class ICCardLog implements Parcelable{
    /**
     * Flag accessors read or store the raw byte with no range check, so any byte value survives a
     * parcel round trip unchanged.
     */
    public byte getAmtFlg() {
        return ucAmtFlg;
    }
    public void setAmtFlg(byte amtFlg) {
        ucAmtFlg = amtFlg;
    }
    /**
     * Array getters return the stored array itself, not a copy, so editing the returned bytes
     * changes this record.
     */
    public byte[] getAmount() {
        return auAmount;
    }
    /**
     * Array setters keep the given reference with no length check. A 4-byte array here replaces
     * the 6-byte default, and null leaves the field null.
     */
    public void setAmount(byte[] amount) {
        auAmount = amount;
    }
    public byte getAmtOthFlg() {
        return ucAmtOthFlg;
    }
    public void setAmtOthFlg(byte amtOthFlg) {
        ucAmtOthFlg = amtOthFlg;
    }
    public byte[] getAmountOth() {
        return auAmountOth;
    }
    public void setAmountOth(byte[] AmountOth) {
        auAmountOth = AmountOth;
    }
    public byte getDateFlg() {
        return ucDateFlg;
    }
    public void setDateFlg(byte DateFlg) {
        ucDateFlg = DateFlg;
    }
    public byte[] getDate() {
        return auDate;
    }
    public void setDate(byte[] Date) {
        auDate = Date;
    }
    public byte getTimeFlg() {
        return ucTimeFlg;
    }
    public void setTimeFlg(byte TimeFlg) {
        ucTimeFlg = TimeFlg;
    }
    public byte[] getTime() {
        return auTime;
    }
    public void setTime(byte[] Time) {
        auTime = Time;
    }
    public byte getCntCFlg() {
        return ucCntCFlg;
    }
    public void setCntCFlg(byte CntCFlg) {
        ucCntCFlg = CntCFlg;
    }
    public byte[] getCntCode() {
        return auCntCode;
    }
    public void setCntCode(byte[] CntCode) {
        auCntCode = CntCode;
    }
    public byte getCurCFlg() {
        return ucCurCFlg;
    }
    public void setCurCFlg(byte CurCFlg) {
        ucCurCFlg = CurCFlg;
    }
    public byte[] getCurCode() {
        return auCurCode;
    }
    public void setCurCode(byte[] CurCode) {
        auCurCode = CurCode;
    }
    public byte getATCFlg() {
        return ucATCFlg;
    }
    public void setATCFlg(byte ATCFlg) {
        ucATCFlg = ATCFlg;
    }
    public byte[] getATC() {
        return auATC;
    }
    public void setATC(byte[] ATC) {
        auATC = ATC;
    }
    public byte getSevFlg() {
        return ucSevFlg;
    }
    public void setSevFlg(byte SevFlg) {
        ucSevFlg = SevFlg;
    }
    public byte getServeType() {
        return ucServeType;
    }
    public void setServeType(byte ServeType) {
        ucServeType = ServeType;
    }
    public byte getMchFlg() {
        return ucMchFlg;
    }
    public void setMchFlg(byte mchFlg) {
        ucMchFlg = mchFlg;
    }
    public byte[] getMchName() {
        return szMchName;
    }
    public void setMchName(byte[] mchName) {
        szMchName = mchName;
    }
    public byte[] getTLV() {
        return auTLV;
    }
    public void setTLV(byte[] TLV) {
        auTLV = TLV;
    }
    //交易金额标志
    byte ucAmtFlg;
    //交易金额(6 字节)
    byte[] auAmount = new byte[6];
    //其他金额标志
    byte ucAmtOthFlg;
    //其他金额(6 字节)
    byte[] auAmountOth = new byte[6];
    //交易日期标志
    byte ucDateFlg;
    //交易日期
    byte[] auDate;
    //交易时间标志
    byte ucTimeFlg;
    //交易时间
    byte[] auTime;
    //国家代码标志
    byte ucCntCFlg;
    //国家代码
    byte[] auCntCode;
    //交易货币代码标志
    byte ucCurCFlg;
    //交易货币代码(2 字节)
    byte[] auCurCode = new byte[2];
    //应用交易计数器标志
    byte ucATCFlg;
    //应用交易计数器
    byte[] auATC;
    //服务说明标志
    byte ucSevFlg;
    //服务说明
    byte ucServeType;
    //商家信息标志
    byte ucMchFlg;
    //商家信息
    byte[] szMchName;
    //TLV 数据组
    byte[] auTLV;
    /**
     * Returns 0 because the record holds only bytes and byte arrays, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Arrays go through writeByteArray, which writes the length first, or -1 for null, so null,
     * empty and any-length arrays all pass through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(ucAmtFlg);
        dest.writeByteArray(auAmount);
        dest.writeByte(ucAmtOthFlg);
        dest.writeByteArray(auAmountOth);
        dest.writeByte(ucDateFlg);
        dest.writeByteArray(auDate);
        dest.writeByte(ucTimeFlg);
        dest.writeByteArray(auTime);
        dest.writeByte(ucCntCFlg);
        dest.writeByteArray(auCntCode);
        dest.writeByte(ucCurCFlg);
        dest.writeByteArray(auCurCode);
        dest.writeByte(ucATCFlg);
        dest.writeByteArray(auATC);
        // Service flag and service type are two plain bytes in a row, and the reader takes them
        // with two readByte calls at the same point.
        dest.writeByte(ucSevFlg);
        dest.writeByte(ucServeType);
        dest.writeByte(ucMchFlg);
        dest.writeByteArray(szMchName);
        // The TLV block is written last and without a flag, so it must stay the final read in
        // createFromParcel.
        dest.writeByteArray(auTLV);
    }
    public static final Creator<ICCardLog> CREATOR = new Creator<ICCardLog>() {
        @Override
        public ICCardLog createFromParcel(Parcel source) {
            // The fresh instance's 6- and 2-byte default arrays are replaced by whatever arrays
            // arrive, so their lengths come from the sender.
            ICCardLog iccLog = new ICCardLog();
            iccLog.setAmtFlg(source.readByte());
            // createByteArray returns null where the writer passed null, so array getters on the
            // result can yield null.
            iccLog.setAmount(source.createByteArray());
            iccLog.setAmtOthFlg(source.readByte());
            iccLog.setAmountOth(source.createByteArray());
            iccLog.setDateFlg(source.readByte());
            iccLog.setDate(source.createByteArray());
            iccLog.setTimeFlg(source.readByte());
            iccLog.setTime(source.createByteArray());
            iccLog.setCntCFlg(source.readByte());
            iccLog.setCntCode(source.createByteArray());
            iccLog.setCurCFlg(source.readByte());
            iccLog.setCurCode(source.createByteArray());
            iccLog.setATCFlg(source.readByte());
            iccLog.setATC(source.createByteArray());
            iccLog.setSevFlg(source.readByte());
            iccLog.setServeType(source.readByte());
            iccLog.setMchFlg(source.readByte());
            iccLog.setMchName(source.createByteArray());
            iccLog.setTLV(source.createByteArray());
            return iccLog;
        }
        @Override
        public ICCardLog[] newArray(int size) {
            return new ICCardLog[size];
        }
    };
}
