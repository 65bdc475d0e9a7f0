/*
 * Carries the outcome of an IC card transaction across Binder as a Parcelable. Single-byte codes
 * (AC type, CVM, PAN sequence flag and number, flow type, EC and balance flags, CID) sit alongside
 * byte arrays for PAN, expiry, EC amount, balance, script result, two track data blocks and a TLV
 * block. writeToParcel writes every field, and createFromParcel reads each one back in the same
 * order through the setters. That order is all that ties the two sides together, so a new field
 * must sit at the same position in both methods.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class TransData implements Parcelable {

    /**
     * [IC]返回AC结果
     */
    byte ucACType;
    /**
     * 实体终端填写为0，有签字返回1，无密文验证返回2
     */
    byte ucCVM;
    /**
     * [IC]PAN数据
     */
    byte[] auPAN;
    /**
     * PAN序列号有效标志为0x0，有效为0x1，无效为0x2
     */
    byte ucPanSnFlag;
    /**
     * [IC]PAN序列号
     */
    byte ucPanSn;
    /**
     * [IC]卡有效期
     */
    byte[] auExpiry;

    /**
     * 交易流程类型
     */
    byte ucFlowType;
    /**
     * 电子现金支持标志为0,存在为1,不存在为2(非电子现金卡)
     */
    byte ucECIACFlag;
    /**
     * [IC]EC圈存额度
     */
    byte[] auECIAC;
    /**
     * 卡片支持余额查询标志
     */
    byte ucBalanceFlag;
    /**
     * [IC]卡片剩余的电子现金余额
     */
    byte[] auBalance;
    /**
     * [IC]CID数据
     */
    byte ucCID;
    /**
     * [IC_PBOC]脚本结果
     */
    byte[] auScriptResult;

    /**
     * [IC_OTHER]Track 1数据
     */
    byte[] auMSDT1Data;
    /**
     * [IC_OTHER]Track 2数据
     */
    byte[] auMSDT2Data;
    /**
     * [IC_OTHER]IC卡数据，数据类型为TLV。
     */
    @Deprecated
    byte[] auTLVData;

    static final byte[] EMPTY_ARRAY = new byte[0];

    public byte getACType() {
        return ucACType;
    }

    public void setACType(byte ACType) {
        ucACType = ACType;
    }

    public byte getCVM() {
        return ucCVM;
    }

    public void setCVM(byte CVM) {
        ucCVM = CVM;
    }

    public byte[] getPAN() {
        return auPAN;
    }

    /**
     * Array setters keep the caller's array with no length check, and the getters return that same
     * array.
     */
    public void setPAN(byte[] PAN) {
        auPAN = PAN;
    }

    public byte getPanSnFlag() {
        return ucPanSnFlag;
    }

    public void setPanSnFlag(byte PanSnFlag) {
        ucPanSnFlag = PanSnFlag;
    }

    public byte getPanSn() {
        return ucPanSn;
    }

    public void setPanSn(byte PanSn) {
        ucPanSn = PanSn;
    }

    public byte[] getExpiry() {
        return auExpiry;
    }

    public void setExpiry(byte[] Expiry) {
        auExpiry = Expiry;
    }

    public byte getFlowType() {
        return ucFlowType;
    }

    public void setFlowType(byte FlowType) {
        ucFlowType = FlowType;
    }

    public byte getECIACFlag() {
        return ucECIACFlag;
    }

    public void setECIACFlag(byte ECIACFlag) {
        ucECIACFlag = ECIACFlag;
    }

    public byte[] getECIAC() {
        return auECIAC;
    }

    public void setECIAC(byte[] ECIAC) {
        auECIAC = ECIAC;
    }

    public byte getBalanceFlag() {
        return ucBalanceFlag;
    }

    public void setBalanceFlag(byte BalanceFlag) {
        ucBalanceFlag = BalanceFlag;
    }

    public byte[] getBalance() {
        return auBalance;
    }

    public void setBalance(byte[] Balance) {
        auBalance = Balance;
    }

    public byte getCID() {
        return ucCID;
    }

    public void setCID(byte CID) {
        ucCID = CID;
    }

    public byte[] getScriptResult() {
        return auScriptResult;
    }

    public void setScriptResult(byte[] ScriptResult) {
        auScriptResult = ScriptResult;
    }

    public byte[] getMSDT1Data() {
        return auMSDT1Data;
    }

    public void setMSDT1Data(byte[] MSDT1Data) {
        auMSDT1Data = MSDT1Data;
    }

    public byte[] getMSDT2Data() {
        return auMSDT2Data;
    }

    public void setMSDT2Data(byte[] MSDT2Data) {
        auMSDT2Data = MSDT2Data;
    }

    @Deprecated
    public byte[] getTLVData() {
        return auTLVData;
    }

    public void setTLVData(byte[] TLVData) {
        auTLVData = TLVData;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Single bytes go through writeByte and arrays through writeByteArray, which writes a length
     * prefix (-1 for null), so null arrays come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(ucACType);
        dest.writeByte(ucCVM);
        dest.writeByteArray(auPAN);
        // PAN sequence flag and number are two bytes written back to back. The reader takes them
        // with two readByte calls in the same order, so swapping either side swaps their values.
        dest.writeByte(ucPanSnFlag);
        dest.writeByte(ucPanSn);
        dest.writeByteArray(auExpiry);
        dest.writeByte(ucFlowType);
        dest.writeByte(ucECIACFlag);
        dest.writeByteArray(auECIAC);
        dest.writeByte(ucBalanceFlag);
        dest.writeByteArray(auBalance);
        // CID is the last single byte, and all four fields after it are arrays.
        dest.writeByte(ucCID);
        dest.writeByteArray(auScriptResult);
        dest.writeByteArray(auMSDT1Data);
        dest.writeByteArray(auMSDT2Data);
        // The deprecated TLV field is still sent last, so dropping it here must be matched by
        // dropping the last read in createFromParcel.
        dest.writeByteArray(auTLVData);
    }

    public static final Creator<TransData> CREATOR = new Creator<TransData>() {
        @Override
        public TransData createFromParcel(Parcel source) {
            // Every one of the sixteen fields is set below from the parcel, so none of the fresh
            // instance's defaults survive.
            TransData transData = new TransData();
            transData.setACType(source.readByte());
            transData.setCVM(source.readByte());
            // createByteArray gives null where null was written, so getPAN and the other array
            // getters can return null after a round trip.
            transData.setPAN(source.createByteArray());
            transData.setPanSnFlag(source.readByte());
            transData.setPanSn(source.readByte());
            transData.setExpiry(source.createByteArray());
            transData.setFlowType(source.readByte());
            transData.setECIACFlag(source.readByte());
            transData.setECIAC(source.createByteArray());
            transData.setBalanceFlag(source.readByte());
            transData.setBalance(source.createByteArray());
            transData.setCID(source.readByte());
            transData.setScriptResult(source.createByteArray());
            transData.setMSDT1Data(source.createByteArray());
            transData.setMSDT2Data(source.createByteArray());
            transData.setTLVData(source.createByteArray());

            return transData;
        }

        @Override
        public TransData[] newArray(int size) {
            // Returns an array of null slots for Parcel's typed-array reading.
            return new TransData[size];
        }
    };

}
