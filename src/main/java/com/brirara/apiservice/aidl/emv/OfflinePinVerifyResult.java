package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of an offline PIN verify: a one-byte result code and the 2-byte status word returned by
 * the card.
 */
public class OfflinePinVerifyResult implements Parcelable {
    int result;
    int sw;
    /**
     * 设置执行脱机PIN验证命令之后的返回码
     */
    public void setSW(int SW1,int SW2)
    {
        // Packs SW1 into the high byte and SW2 into the low byte. For example, SW1=0x63 and
        // SW2=0xC2 give 0x63C2. The masks drop sign extension, so SW1 passed as (byte)0x90, which
        // is -112, still yields 0x90 in the high byte.
        sw = ((SW1 & 0xFF) << 8) | (SW2 & 0xFF);
    }

    /**
     * Stores the value unmasked. The parcel reader uses this overload to restore a word that was
     * already packed.
     */
    public void setSW(int SW){
        sw = SW;
    }
    /**
     * 返回执行脱机PIN验证命令之后的返回码。2字节
     */
    public int getSW()
    {
        return sw;
    }

    /**
     * 设置执行脱机PIN验证的结果.
     * <b>PIN CTRY LIMIT:失败，已达到PIN 尝试次数上限。
     * <br>PIN ENTRY BYPASS:失败，PIN 受密文无法核实。
     * <br>CARD RETURN ERROR:IC 卡返回错误状态码。
     * <br>CARD TIME_OUT：超时
     * <br>PIN VERIFY SUCCESS：成功，OFFLINE
     * PIN验证通过成功。
     * <br>PIN VERIFY FALIED：成功，OFFLINE PIN验证不通过成功。
     * <br>PIN VERIFY ERR：失败，<b/>OFFLINE PIN验证失败。
     */
    public void setResult(int result) {
        // Keeps only the low 8 bits. For example, -1 becomes 255 and 0x1FF becomes 0xFF.
        this.result = result&0xFF;
    }
    /**
     * 返回执行脱机PIN验证的结果.
     * <b>PIN CTRY LIMIT:失败，已达到PIN 尝试次数上限。
     * <br>PIN ENTRY BYPASS:失败，PIN 受密文无法核实。
     * <br>CARD RETURN ERROR:IC 卡返回错误状态码。
     * <br>CARD TIME_OUT：超时
     * <br>PIN VERIFY SUCCESS：成功，OFFLINE
     * PIN验证通过成功。
     * <br>PIN VERIFY FALIED：成功，OFFLINE PIN验证不通过成功。
     * <br>PIN VERIFY ERR：失败，<b/>OFFLINE PIN验证失败。
     */
    public int getResult(){
        return result;
    }

    /**
     * Reads in the same order as writeToParcel. This path assigns result directly without the
     * 8-bit mask applied by setResult.
     */
    public void readFromParcel(Parcel in) {
        result = in.readInt();
        sw=in.readInt();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeInt(sw);
    }
    public static final Creator<OfflinePinVerifyResult> CREATOR = new Creator<OfflinePinVerifyResult>() {
        @Override
        public OfflinePinVerifyResult createFromParcel(Parcel source) {
            OfflinePinVerifyResult verifyResult = new OfflinePinVerifyResult();
            // Reads result and then sw, the same order writeToParcel uses.
            verifyResult.setResult(source.readInt());
            verifyResult.setSW(source.readInt());
            return verifyResult;
        }
        @Override
        public OfflinePinVerifyResult[] newArray(int size) {
            return new OfflinePinVerifyResult[size];
        }
    };
}
