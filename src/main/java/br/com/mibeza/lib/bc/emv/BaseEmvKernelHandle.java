/*
 * Gives EMV kernel callback handlers a shared base. It keeps three things: the kernel type
 * reported through TransactionKernelMode, the pending asynchronous state set by setCurrentState,
 * and the table-load parameters. Many kernel callbacks are answered with fixed values or only
 * logged. showPinPad only logs that it must be overridden and returns null, while
 * handlePINCallback does the real PIN work and proceeds only when the current state is a
 * GoOnChipState. Later, setGoOnChipPinBlock, setFinishChipEmvData and setFinishChipIssuerScripts
 * copy PIN results and TLV data into the pinpad output objects.
 */
package br.com.mibeza.lib.bc.emv;

import android.util.Log;

import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.input.GoOnChipInput;
import br.com.mibeza.api.pinpad.output.FinishChipOutput;
import br.com.mibeza.api.pinpad.output.GoOnChipOutput;
import br.com.mibeza.lib.BuildConfig;
import br.com.mibeza.lib.bc.fsm.GoOnChipState;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;
import br.com.mibeza.lib.bc.pin.PinResult;
import br.com.mibeza.lib.storage.TableLoadParam;
import com.gardatia.tool.tlv.HexUtil;
import br.com.mibeza.lib.utils.Util;
import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;

import com.gardatia.jni.IKernelHandle;
import com.gardatia.jni.cmd.DetectCard;
import com.gardatia.jni.entity.KernelType;
import com.gardatia.jni.param.OutcomeParameterSet;
import com.gardatia.jni.param.UserInterfaceRequestData;
import com.gardatia.jni.param.app.MuitlAppParam;
import com.gardatia.jni.param.pin.PINParam;
import com.gardatia.jni.param.pin.PINParamResult;
import com.gardatia.jni.param.pin.PINVerifyResult;
import com.pos.sdk.security.PedRsaPinKey;
import com.pos.sdk.security.PosSecurityManager;
import com.pos.sdk.utils.PosByteArray;

import java.util.List;

public abstract class BaseEmvKernelHandle implements IKernelHandle {
    /**
     * Gates the verbose logging in handlePINCallback, which includes the card PAN and RSA key
     * inputs; release builds skip it.
     */
    private static final boolean DEBUG = BuildConfig.DEBUG;

    private static final String TAG = "KernelHandler";

    protected static final int CANCEL_SELECTION = -1;
    protected static final int APDU_ERROR = -1;
    protected static final int APDU_ERROR_ABORT = -2;

    protected boolean mApduStatusEmpty = false;
    /**
     * Stays NotKernel until the kernel calls TransactionKernelMode, and while it does, getDevType
     * takes its final branch and reads tag 9F6E as an integer.
     */
    protected KernelType mKernelType = KernelType.NotKernel;
    /**
     * Null until setCurrentState is called. handlePINCallback rejects PIN requests unless this
     * holds a GoOnChipState, and setGoOnChipPinBlock casts it to GoOnChipState, so it must be one
     * before that call.
     */
    protected StateAsync mStateAsync = null;
    protected TableLoadParam mTableLoadParam;

    /**
     * Static, so one value is shared by every handler instance; showMsg is the only code here that
     * sets it.
     */
    public static boolean mSeePhone = false;
    public static boolean mExtCvm = false;



    public BaseEmvKernelHandle(TableLoadParam tableLoadParam){
        mTableLoadParam = tableLoadParam;
    }

    /**
     * When a method of this class will start a new asynchronous operation, it has to save a state with the data associate to this operation.
     * This is the state that the app has to handle once it receives the message from the kernel marking the end of the asynchronous operation.
     *
     * @param state - the state to be handled
     */
    public void setCurrentState(StateAsync state){
        mStateAsync = state;
    }

    /**
     * Get the current asynchronous state that has to be handle
     *
     * @return StateAsync - the asynchronous state that has to be handled
     */
    public StateAsync getCurrentState(){
        return mStateAsync;
    }

    @Override
    public DetectCard cmd_PowerOn(boolean isRestart, boolean isFallback) {
        Log.d(TAG, "cmd_PowerOn(isRestart=" + isRestart + ", isFallback=" + isFallback + ")");
        // Only logs the flags and returns null, so the kernel gets no DetectCard unless a subclass
        // overrides this.
        return null;
    }

    @Override
    public void TransactionKernelMode(KernelType kernelType) {
        // The value recorded here decides which tag getDevType inspects, and getKernelType returns
        // it.
        mKernelType = kernelType;
    }

    /**
     * Get the last kernel type used during this transaction.
     *
     * @return KernelType - last kernel type used in current transaction
     */
    public KernelType getKernelType() {
        return mKernelType;
    }

    /**
     * Returns full FormFactor value, not just card type indication
     */
    protected int getDevType(byte[] data) {
        // Parses the whole TLV buffer and picks which tag to inspect by kernel type; if that tag
        // is absent the result stays 0.
        int devType = 0;
        BerTlv tlv;
        BerTlvParser parser = new BerTlvParser();
        BerTlvs tlvs = parser.parse(data);
        if (mKernelType == KernelType.QvsdcKernel) {
            if ((tlv = tlvs.find(new BerTag(EmvTags.TAG_FORM_FACTOR_INDICATOR))) != null) {
                byte[] bytes = tlv.getBytesValue();
                // Only the low five bits of the first byte choose the form factor; for example, a
                // first byte of 0x23 masks to 0x03 and yields 0x01.
                switch (0x1F & bytes[0]) {
                    case 0x00:
                    case 0x01:
                        devType = 0x00; // No form factor indication
                        break;
                    case 0x03:
                        devType = 0x01; // Contactless (note 2)
                        break;
                    case 0x04:
                        devType = 0x05; // QR Code / 2D barcode (note 3)
                        break;
                    default:
                        /*
                         * Values from 0b00111 through 0b00001111 are RFU for future form factor indications;
                         * the use of these values is mandatory and values outside the defined range must be treated as 0b00011
                         * Values from 0b10000000 through 0b11101111 are RFU for a proprietary form factor indications;
                         * the use of these values is optional and values outside the defined range must be treated as 0b00011
                         */
                        devType = 0x63; // 1100011
                }
            }
        } else if (mKernelType == KernelType.DiscoveKernel) {
            if ((tlv = tlvs.find(new BerTag(EmvTags.TAG_CARD_PROCESSING_REQUIREMENTS))) != null) {
                byte[] bytes = tlv.getBytesValue();
                // Only bit 0x10 of the first byte counts: a first byte of 0x90 gives 0x01, and
                // 0x80 gives 0.
                devType = ((0x10 & bytes[0]) != 0) ? 0x01 : 0; // 100yzzzz indicates contactless
            }
        } else if (mKernelType == KernelType.AmexKernel) {
            if ((tlv = tlvs.find(new BerTag(EmvTags.TAG_CARD_INTERFACE_CAPABILITIES))) != null) {
                byte[] bytes = tlv.getBytesValue();
                // Only bit 0x08 of the first byte counts: 0x08 or 0x0C gives 0x01, and 0x04 gives
                // 0.
                devType = ((0x08 & bytes[0]) != 0) ? 0x01 : 0; // x0x0 N/A
            }
        } else {
            // This constant holds the same value, 9F6E, as TAG_FORM_FACTOR_INDICATOR, but here the
            // whole value is returned as an int instead of being mapped.
            tlv = tlvs.find(new BerTag(EmvTags.TAG_THIRD_PARTY_DATA));
            if (tlv != null) {
                devType = tlv.getIntValue();
            }
        }
        return devType;
    }

    @Override
    public int cmd_GetRandom(int iLen, byte[] pRnd) {
        int retVal;
        // Wraps the caller's array as the security manager's output buffer. Bytes are copied back
        // into pRnd only when PedGetRandom returns 0, and its return code is passed through
        // unchanged.
        PosByteArray rspBuf = new PosByteArray(pRnd, pRnd.length);
        PosSecurityManager posSecurityManager = PosSecurityManager.getDefault();
        retVal = posSecurityManager.PedGetRandom(iLen, rspBuf);
        if (retVal == 0) {
            System.arraycopy(rspBuf.buffer, 0, pRnd, 0, rspBuf.buffer.length);
        }
        return retVal;
    }

    @Override
    public int cmd_IccApduTransmit(byte[] apdu, int length, byte[] response, byte[] status) {
        // Sends nothing, leaves response and status untouched, and reports 0.
        return 0;
    }

    @Override
    public DetectCard cmd_PowerOn_SecondTapCard(boolean SC_MODE, boolean CL_MODE,boolean MSR_MODE) {
        DetectCard mDetectCard = new DetectCard();
        // Every call returns a new DetectCard with state 170, whatever modes are passed.
        mDetectCard.setState(170);
        return mDetectCard;
    }

    @Override
    public String TransactionFinacialRequset(byte[] data) {
        Log.d(TAG, "TransactionFinancialRequest");
        Log.d(TAG, "data=" + HexUtil.toHexString(data));
        // Logs the request data in hex and returns null.
        return null;
    }

    @Override
    public void DisplayTransReport(UserInterfaceRequestData userInterfaceRequestData,
                OutcomeParameterSet outcomeParameterSet, byte[] data) {
        Log.d(TAG, "DisplayTransReport");
        // Each argument is logged only when non-null, so the kernel may pass any of them as null.
        if (userInterfaceRequestData != null) Log.d(TAG, "userInterfaceRequestData=" + userInterfaceRequestData);
        if (outcomeParameterSet != null) Log.d(TAG, "outcomeParameterSet=" + outcomeParameterSet);
        if (data != null) Log.d(TAG, "data=" + HexUtil.toHexString(data));
        if (mStateAsync != null) Log.d(TAG, "state=" + mStateAsync.getName());
    }

    @Override
    public String showSelectAppConfirm(byte[] appName) {
        return null;
    }

    @Override
    public void showMsg(UserInterfaceRequestData userInterfaceRequestData, int iOutcomeResult) {
        // Only message identifier 0x20 sets mSeePhone, and iOutcomeResult is ignored. The request
        // object must be non-null or this line throws.
        if (userInterfaceRequestData.MessageIdentifier == (byte) 0x20) {
            mSeePhone = true;
        }
    }

    @Override
    public int showMuitlApp(MuitlAppParam muitlAppParam) {
        return 0;
    }

    @Override
    public boolean DisplayPan(String pan) {
        // Accepts the PAN without displaying it.
        return true;
    }

    @Override
    public PINParamResult showPinPad(String title, PINParam pinParam) {
        Log.e(TAG,"Method must be overriden");
        return null;
    }


    /**
     * Turns a kernel PIN request into a PINParamResult. It rejects the request outside the
     * go-on-chip flow or when no tries remain. It then maps the kernel PIN type to a capture type,
     * builds an RSA key for type 2, and hands capture to GoOnChipState.capturePin.
     */
    protected PINParamResult handlePINCallback(PINParam pinParam) {
        if (DEBUG) {
            Log.d(TAG,"handlePINCallback");
            Log.d(TAG,"pinParam: type="+pinParam.getM_PinParmaType()+", bypass="+pinParam.isM_PinByPass()+", cardPan="+pinParam.getM_CardPan()+", tries="+pinParam.getM_PinTryCnt());
        }
        // A PIN request outside GoOnChipState has no go-on-chip input to capture with, so it gets
        // an error result with the block 01 01 01 01.
        if(!(mStateAsync instanceof GoOnChipState)){
            PINParamResult pinParamResult = new PINParamResult();
            pinParamResult.setM_VerifyResult(PINVerifyResult.CV_VERIFY_RSP_ERR);
            pinParamResult.setM_PinBlock(new byte[]{0x01,0x01, 0x01, 0x01});
            Log.w(TAG, "Unexpected state handling PIN: "+(mStateAsync!=null?mStateAsync.getName():"null"));
            return pinParamResult;
        }

        // With zero or fewer tries left the request fails with no PIN block, except for type 1.
        // For example, tries 0 with type 0 fails here, while tries 0 with type 1 continues.
        if (pinParam.getM_PinTryCnt() <= 0 && pinParam.getM_PinParmaType() != 1) {
            final PINParamResult mPINParamResult = new PINParamResult();
            mPINParamResult.setM_VerifyResult(PINVerifyResult.CV_VERIFY_RSP_ERR);
            return mPINParamResult;
        }

        final GoOnChipState goOnChipState = (GoOnChipState)mStateAsync;
        final GoOnChipInput goOnChipInput = goOnChipState.getGoOnChipInput();
        // Stays 3 for any kernel PIN type not matched below.
        int type = 0x03;
        PedRsaPinKey mRsaPinKey = null;

        // Kernel type 0 maps to 1, type 2 maps to 2 with an RSA key, and types 1 and 3 both map to
        // 3.
        switch (pinParam.getM_PinParmaType()){
            case 0:
                type = 1;
                break;
            case 1:
                type = 3;
                break;
            case 2:
                type=2;
                if (DEBUG) Log.d(TAG, "RSA input: pubExp=" + HexUtil.toHexString(pinParam.getM_PubExp())
                        +", cardRand="+HexUtil.toHexString(pinParam.getM_CardRnd())
                        +", pubMod="+HexUtil.toHexString(pinParam.getM_PubModel()));

                // The exponent, card random and modulus are copied into new arrays, so the key is
                // built from copies rather than from the arrays pinParam returns.
                byte[] exponent = new byte[pinParam.getM_PubExp().length];
                byte[] random = new byte[pinParam.getM_CardRnd().length];
                byte[] modulus = new byte[pinParam.getM_PubModel().length];

                System.arraycopy(pinParam.getM_PubExp(), 0, exponent, 0,pinParam.getM_PubExp().length);
                System.arraycopy(pinParam.getM_CardRnd(), 0, random, 0,pinParam.getM_CardRnd().length);
                System.arraycopy(pinParam.getM_PubModel(), 0, modulus, 0,pinParam.getM_PubModel().length);

                mRsaPinKey = new PedRsaPinKey(modulus, exponent, random);
                break;
            case 3:
                type = 3;
                break;
            default:
        }

        // Algorithm, key index, bypass permission and working key come from the go-on-chip input;
        // only the type, PAN and RSA key come from the kernel request.
        final PinResult pinResult = goOnChipState.capturePin
                (goOnChipInput.getAlgorithm(), type,
                        pinParam.getM_CardPan(),goOnChipInput.getKeyIndex(),
                        goOnChipInput.isAllowBypass(),mRsaPinKey,
                        goOnChipInput.getWorkingKey());

        if(pinResult !=null) return pinResult.getPinParamResult();

        // A null capture result is answered exactly like the wrong-state case.
        PINParamResult pinParamResult = new PINParamResult();
        pinParamResult.setM_VerifyResult(PINVerifyResult.CV_VERIFY_RSP_ERR);
        pinParamResult.setM_PinBlock(new byte[]{0x01,0x01, 0x01, 0x01});
        return pinParamResult;
    }

    /**
     * Copies the PIN outcome into the go-on-chip output. A missing block together with offline PIN
     * in the state marks offline PIN. Otherwise, when the state captured PIN for online
     * verification, the online fields are set. tvrPinEntered forces DENIED with PINBUSY whenever
     * the block or the KSN is missing.
     */
    protected void setGoOnChipPinBlock(GoOnChipOutput goOnChipOutput, String pinBlock, String ksn, boolean tvrPinEntered){
        final GoOnChipState goOnChipState = (GoOnChipState)mStateAsync;
        // A non-null pinBlock takes the else branch even when the state marks offline PIN.
        if(pinBlock == null && goOnChipState.ismPinOffline()){
            //Pin Offline
            goOnChipOutput.setOfflinePin(true);
        }else{
            if(goOnChipState.isPinCapturedForOnlineVerification()){
                //Pin Online
                goOnChipOutput.setPinCapturedForOnlineVerification(true);
                // Block and KSN are copied only as a pair; if either is null, neither is set.
                if(pinBlock != null && ksn != null){
                    goOnChipOutput.setPinBlock(pinBlock);
                    goOnChipOutput.setKeySerialNumber(ksn);
                }else{
                    if(tvrPinEntered){
                        Log.d(TAG,"ONLINE PIN ENTERED BUT PINBLOCK AND KSN ARE NULL");
                        //The transaction will be denied.
                        goOnChipOutput.setPinCapturedForOnlineVerification(false);
                        goOnChipOutput.setDecision(GoOnChipOutput.AnalysisDecision.DENIED);
                        goOnChipOutput.setReturnCode(ReturnCodes.PINBUSY);
                    }
                }
            }
        }
        // Runs after either branch above. For example, a null pinBlock with offline PIN and
        // tvrPinEntered true marks offline PIN first and then still ends DENIED with PINBUSY.
        if(tvrPinEntered){
            if(pinBlock == null || ksn == null){
                Log.d(TAG,"TVR ONLINE PIN ENTERED BUT PINBLOCK OR KSN ARE NULL");
                //The transaction will be denied.
                goOnChipOutput.setPinCapturedForOnlineVerification(false);
                goOnChipOutput.setDecision(GoOnChipOutput.AnalysisDecision.DENIED);
                goOnChipOutput.setReturnCode(ReturnCodes.PINBUSY);
            }
        }

    }

    protected void setFinishChipEmvData(FinishChipOutput finishChipOutput, List<String> emvTagsList, byte[] tlvData){
        //Obter EMV data...
        BerTlvBuilder tlvBuilder;
        // A null list and an empty list both fall back to the fixed tag set. Absent tags are
        // skipped, so the built data can be empty.
        if(emvTagsList == null || emvTagsList.size() == 0){
            //Set EMV Tags 95, 9B and 9F34.
            tlvBuilder = new BerTlvBuilder();
            BerTlvParser parser = new BerTlvParser();
            BerTlvs tlvs = parser.parse(tlvData);
            BerTlv tmpTlv = tlvs.find(new BerTag(EmvTags.TAG_TERMINAL_VERIFICATION_RESULTS));
            if(tmpTlv != null){
                //95
                tlvBuilder.addBerTlv(tmpTlv);
            }
            tmpTlv = tlvs.find(new BerTag(EmvTags.TAG_TRANSACTION_STATUS_INFORMATION));
            if(tmpTlv != null){
                //9B
                tlvBuilder.addBerTlv(tmpTlv);
            }
            tmpTlv = tlvs.find(new BerTag(EmvTags.TAG_CARDHOLDER_VERIFICATION_METHOD));
            if(tmpTlv != null){
                //9F34
                tlvBuilder.addBerTlv(tmpTlv);
            }
        }else{
            //Get EMV data
            tlvBuilder = Util.getPicc55EmvData(emvTagsList, tlvData);
        }

        // The output receives the built TLV bytes as one hex string.
        finishChipOutput.setEMVData(HexUtil.toHexString(tlvBuilder.buildArray()));

    }

    /**
     * Parses the raw buffer and delegates to the BerTlvs overload.
     */
    protected void setFinishChipIssuerScripts(FinishChipOutput finishChipOutput, byte[] tlvData){
        BerTlvParser parser = new BerTlvParser();
        BerTlvs tlvs = parser.parse(tlvData);
        setFinishChipIssuerScripts(finishChipOutput, tlvs);
    }

    protected void setFinishChipIssuerScripts(FinishChipOutput finishChipOutput, BerTlvs tlvs){
        // DF31 is preferred and 9F5B is read only when DF31 is absent; if neither is present, the
        // output is not touched.
        BerTlv tmpTlv = tlvs.find(new BerTag(EmvTags.TAG_KOZEN_CUSTOM_ISSUER_SCRIPT_RESULTS));
        if(tmpTlv != null){
            //DF31
            finishChipOutput.setIssuerScriptsResult(tmpTlv.getHexValue());
        }else{
            //9F5B
            tmpTlv = tlvs.find(new BerTag(EmvTags.TAG_ISSUER_SCRIPT_RESULTS));
            if(tmpTlv != null){
                finishChipOutput.setIssuerScriptsResult(tmpTlv.getHexValue());
            }
        }
    }

}
