/*
 * Drives one contactless card transaction through an EMV kernel and turns the kernel's callbacks
 * into GetCard, GoOnChip and FinishChip result Parcels for a pinpad. getCard clears the
 * per-transaction flags, installs a fresh EmvKernelHandle and starts the kernel transaction. The
 * handle's APDU hook sends each command to the PICC reader and records side facts into the
 * enclosing Picc fields: status-word flags, tag 9F71, the 5F28 country code and the 9F6C interface
 * bit. DisplayTransReport and TransactionFinacialRequset build outputs from the kernel's TLV data
 * and publish each with enqueueResult. When the flow goes on, they call waitForInput and check
 * mStateAsync again, so one callback serves the later chip stages in order. Detect polls the
 * reader for card presence on its own and drives the LEDs.
 */
package br.com.mibeza.lib.bc.card;

import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.card.Card;
import br.com.mibeza.api.pinpad.input.FinishChipInput;
import br.com.mibeza.api.pinpad.input.GetCardInput;
import br.com.mibeza.api.pinpad.input.GoOnChipInput;
import br.com.mibeza.api.pinpad.output.FinishChipOutput;
import br.com.mibeza.api.pinpad.output.GetCardOutput;
import br.com.mibeza.api.pinpad.output.GoOnChipOutput;
import br.com.mibeza.lib.bc.KernelManager;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.emv.BaseEmvKernelHandle;
import br.com.mibeza.lib.bc.fsm.DetectCardState;
import br.com.mibeza.lib.bc.fsm.FinishChipState;
import br.com.mibeza.lib.bc.fsm.GetCardState;
import br.com.mibeza.lib.bc.fsm.GoOnChipState;
import br.com.mibeza.lib.bc.fsm.RemoveCardState;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;
import br.com.mibeza.lib.storage.AidFilter;
import br.com.mibeza.lib.storage.TableLoadParam;
import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.HexUtil;
import br.com.mibeza.lib.utils.Util;
import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;

import com.gardatia.jni.cmd.DetectCard;
import com.gardatia.jni.entity.KernelType;
import com.gardatia.jni.param.OutcomeParameterSet;
import com.gardatia.jni.param.UserInterfaceRequestData;
import com.gardatia.jni.param.pin.PINParam;
import com.gardatia.jni.param.pin.PINParamResult;
import com.gardatia.jni.param.pin.PINVerifyResult;
import com.pos.sdk.cardreader.PosCardReaderManager;
import com.pos.sdk.cardreader.PosPiccCardReader;
import com.pos.sdk.utils.PosByteArray;

import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The flags below are written by the kernel callbacks in EmvKernelHandle and read when outcomes
 * are mapped to return codes. getCard clears each of them at the start of a transaction, so no
 * value carries over from the previous card.
 */
public class Picc extends BaseCard {

    private static final String TAG = "PiccCard";
    /**
     * Not final, so it can be switched at runtime; when true, DisplayTransReport also logs the
     * user interface request data.
     */
    private static boolean DEBUG = false;
    /**
     * Reader code that Detect treats as several cards in the field; polling stops and the failure
     * LED and beep are signalled.
     */
    public static final int MULTIPLE_PICC_DETECTED = 0xf37c;
    /**
     * Reader code that Detect treats as a card found.
     */
    public static final int PICC_DETECTED = 0;


    private Context mContext;
    private IPinpadCallback mPinpadCallback;
    private PosPiccCardReader mCardReader;
    /**
     * Set by showPinPad when the kernel asks for a PIN. TransactionFinacialRequset then asks for
     * the real PIN through handlePINCallback in its GoOnChip stage.
     */
    private boolean mHandlePIN = false;
    /**
     * Set when transmitApdu fails; it makes outcome 28 report CTLSCOMMERR ahead of every other
     * check.
     */
    private boolean mIsCommError = false;
    /**
     * Set when a response status word reads 6A81; outcome 28 checks it right after the
     * communication-error flag.
     */
    private boolean mIsCardBlocked = false;
    /**
     * Set when a status word reads 6985; it yields CTLSAPPNAUT for outcome 28 and for any outcome
     * code the GetCard switch does not list.
     */
    private boolean mCtlsAppNaut = false;
    /**
     * Set from bit 5 of the first 9F6C byte; it lets the Qvsdc kernel count as an interface-change
     * kernel in isCtlsInterfaceChange.
     */
    private boolean mCtqSwitchInterface = false;
    /**
     * Hex TLV of tag 9F71, taken from the first APDU response that yields it. It is appended to
     * GoOnChip EMV data when requested but absent.
     */
    private String mCardProcessing = "";
    /**
     * Read from tag 5F28 during the APDU exchange. It fills the card's country code when the
     * kernel's final data gives 0.
     */
    private int mIssuerCountryCode = 0;
    /**
     * True once the amount reaches the matched AID's contactless limit; only outcome 28 reads it.
     */
    private boolean isAmountAboveTransLimit = false;
    /**
     * Hex value of tag 9F06 from the kernel data, or empty if none was seen. It is used to add
     * 9F06 to GoOnChip EMV data.
     */
    private String mAidSelected;

    /**
     * Takes the PICC reader from the platform's card reader manager; opening it is left to open.
     */
    public Picc(Context context, KernelManager kernelManager, IPinpadCallback pinpadCallback) {
        super(context, (byte) 2, kernelManager);
        mCardReader = PosCardReaderManager.getDefault(context).getPiccCardReader();
        mContext = context;
        mPinpadCallback = pinpadCallback;
    }

    public void open() {
        mCardReader.open();
    }

    @Override
    public void close() {
        // The base class is closed before the reader itself.
        super.close();
        mCardReader.close();
    }

    @Override
    public Parcel getCard(GetCardInput getCardInput, StateAsync state, IPinpadCallback pinpadCallback) {
        // Cleared before super.getCard, so an AID from the previous card cannot be appended to
        // this card's GoOnChip data.
        mAidSelected = "";
        super.getCard(getCardInput, state, pinpadCallback);
        mHandlePIN = false;
        // The kernel thread is started before the handle is built. The handle is kept in
        // mEmvKernelHandler, so DisplayTransReport can read its kernel type.
        mKernelManager.startKernelThread();
        final EmvKernelHandle emvKernelHandle =  new EmvKernelHandle(mKernelManager.getTableLoadParam());
        mEmvKernelHandler = emvKernelHandle;
        // setCurrentState runs before startTransaction, ahead of any callback that checks
        // mStateAsync.
        setCurrentState(state);
        mIsCommError = false;
        mIsCardBlocked = false;
        mCtlsAppNaut = false;
        mCardProcessing = "";
        mIssuerCountryCode = 0;
        mCtqSwitchInterface = false;
        isAmountAboveTransLimit = false;
        // mSeePhone and mExtCvm are static on BaseEmvKernelHandle, so they are shared by all
        // handles. They are cleared here, right after the transaction starts.
        mKernelManager.startTransaction(getCardInput, emvKernelHandle, true);
        BaseEmvKernelHandle.mSeePhone = false;
        BaseEmvKernelHandle.mExtCvm = false;
        // Returns the Parcel from waitForResult; the kernel callbacks publish their outputs with
        // enqueueResult.
        return waitForResult();
    }

    /**
     * Decides whether an outcome may be reported as CTLSINTERFACECHANGE. The Mastr, Amex and
     * Discove kernels always qualify. The Qvsdc kernel qualifies only after a 9F6C response with
     * the switch bit has set mCtqSwitchInterface. Any other kernel gives false.
     */
    private boolean isCtlsInterfaceChange(KernelType kernelType) {
        if (kernelType == KernelType.MastrtKernel  || kernelType == KernelType.AmexKernel
        ||  kernelType == KernelType.DiscoveKernel ||
                (mCtqSwitchInterface && kernelType == KernelType.QvsdcKernel)) {
            return true;
        }
        return false;
    }

    /**
     * Polls the reader until a card answers. It returns 2 for one card, 16 for several, 96 when
     * detect gives -1, and 0 when the thread is interrupted first.
     */
    public class Detect implements Callable<Byte> {
        @Override
        public Byte call(){
            byte result = 0;
            // Interrupting the thread is the way to stop polling; the flag is checked before each
            // detect call.
            while (!Thread.currentThread().isInterrupted()) {
                Log.d(TAG, "Detect reader loop start");
                int ret = mCardReader.detect("1");
                Log.v(TAG, "Detect Code: " + ret);
                // A single card lights the first two LEDs, both on the device and through the
                // pinpad callback, so the two stay in step.
                if (ret == PICC_DETECTED) {
                    result = 2;
                    PinpadManager.turnOnLed(true,true,false,false,0);
                    mPinpadCallback.onTurnOnLeds(true,true,false,false);
                    break;
                } else if (ret == Picc.MULTIPLE_PICC_DETECTED) {
                    result = 16;
                    PinpadManager.turnOnLed(false,false,false,true,750);
                    PinpadManager.soundBeep(false);
                    mPinpadCallback.onTurnOnLeds(false,false,false,true);
                    break;
                }  else {
                    // Each miss, including -1, first calls suspendReaderWhileScreenOff; only -1
                    // then ends the loop with 96.
                    suspendReaderWhileScreenOff(mContext);
                    if (ret == -1) {
                        Log.w(TAG, "SP_NOT_AVAILABLE OR DETECT ALREADY CLOSE");
                        return (byte) 96;
                    }
                }
                try {
                    // Waits 500 ms between polls. An interrupt during the sleep ends the loop, and
                    // the method returns the result still at 0.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.w(TAG, "Thread interrupted");
                    break;
                }
            }
            Log.d(TAG, "Detect reader loop end");
            Log.d(TAG, "Finishing PICC detection");
            return result;
        }
    }

    /**
     * Kernel callbacks for a single transaction. They read and write the enclosing Picc's fields,
     * and getCard makes a new handle for each transaction.
     */
    public class EmvKernelHandle extends BaseEmvKernelHandle {

        public EmvKernelHandle(TableLoadParam tableLoadParam) {
            super(tableLoadParam);
        }

        @Override
        public DetectCard cmd_PowerOn(boolean isRestart, boolean isFallback) {
            super.cmd_PowerOn(isRestart, isFallback);
            if (!isRestart && !isFallback) {
                DetectCard detectCard = new DetectCard();
                detectCard.setState(82);
                return detectCard;
            } else {
                Log.d(TAG, "cmd_PowerOn: else. SeePhone: " + mSeePhone);
                if (mSeePhone) {
                    UserInterfaceRequestData userInterfaceRequestData = new UserInterfaceRequestData();
                    OutcomeParameterSet outcomeParameterSet = new OutcomeParameterSet(new byte[]{0, 0, 0, 0, 0, 0, 0, 0});
                    userInterfaceRequestData.MessageIdentifier = 0x21;
                    DisplayTransReport(userInterfaceRequestData, outcomeParameterSet, new byte[10]);
                }
            }
            return null;
        }


        @Override
        public int cmd_IccApduTransmit(byte[] cmdbuf, int cmdlen, byte[] outData, byte[] outSw) {
            return -2;
        }

        @Override
        public int cmd_PiccApduTransmit(byte[] cmdbuf, int cmdlen, byte[] outData, byte[] outSw) {
            Log.d(TAG, "cmd_PiccApduTransmit" + "");
            // Once the state machine has moved to card detection or removal, further APDUs are
            // refused, so a restarted or finished transaction does not reach the card.
            if (mStateAsync instanceof DetectCardState || mStateAsync instanceof RemoveCardState) {
                Log.d(TAG, "Transaction has restarted or reached the end. State: " + mStateAsync.getName());
                return -2;
            }
            if (mHalting) return -2;
            PosByteArray data = new PosByteArray();
            PosByteArray sw = new PosByteArray();
            int ret = mCardReader.transmitApdu(cmdbuf, data, sw);
            // transmitApdu results -1 and 62531 count as a communication failure, which a later
            // outcome 28 reports as CTLSCOMMERR.
            if (ret == -1 || ret == 62531) {
                Log.e(TAG, "Error in APDU transmitting: " + ret);
                mIsCommError = true;
                return -2;
            }
            // Data is copied only for a non-negative result with a body, and outData must hold
            // data.len bytes. With no status word, outSw is zero-filled and the inherited
            // mApduStatusEmpty flag is set.
            if (ret >= 0 && data.len > 0) {
                System.arraycopy(data.buffer, 0, outData, 0, data.len);
            }
            if (sw.len > 0) {
                System.arraycopy(sw.buffer, 0, outSw, 0, sw.len);
            } else {
                // empty status
                System.arraycopy(new byte[outSw.length], 0, outSw, 0, outSw.length);
                mApduStatusEmpty = true;
            }
            try {
                // The test compares the hex of the whole sw buffer, so it matches only when the
                // buffer holds exactly those two bytes. Any exception from the conversion is
                // caught, and the APDU still succeeds.
                Log.d(TAG, "APDU <- swBuffer=" + HexUtil.toHexString(sw.buffer));
                if (HexUtil.toHexString(sw.buffer).equals("6A81")) {
                    mIsCardBlocked = true;
                } else if (HexUtil.toHexString(sw.buffer).equals("6985")) {
                    mCtlsAppNaut = true;
                }
            } catch (Exception e) {
                Log.d(TAG, "APDU <- swBuffer==null");
            }
            try {
                // The isEmpty check keeps the first non-empty 9F71 result; later responses do not
                // replace it until getCard clears the field.
                BerTlvBuilder mEmvBerTlvBuilder = Util.getPicc55EmvData(Arrays.asList("9F71"), data.buffer);
                if (mCardProcessing.isEmpty()) {
                    mCardProcessing = HexUtil.toHexString(mEmvBerTlvBuilder.buildArray());
                }
                Log.d(TAG, "9F71: " + mCardProcessing);
            } catch (Exception e) {
                Log.d(TAG, "9F71 exception");
            }
            try {
                // 5F28 is looked up in outData first, then in the raw response, and its hex digits
                // are parsed as decimal: 0076 becomes 76. If neither holds the tag, the exception
                // is caught and the code stays 0, so the next response is tried.
                com.gardatia.tool.tlv.BerTlvs tlvs = new com.gardatia.tool.tlv.BerTlvParser().parse(outData);
                if (mIssuerCountryCode == 0) {
                    com.gardatia.tool.tlv.BerTlv tlv = tlvs.find(new com.gardatia.tool.tlv.BerTag("5F28"));
                    if (tlv == null) {
                        tlvs = new com.gardatia.tool.tlv.BerTlvParser().parse(data.buffer);
                        tlv = tlvs.find(new com.gardatia.tool.tlv.BerTag("5F28"));
                    }
                    mIssuerCountryCode = Integer.parseInt(tlv.getHexValue());
                    Log.d(TAG, "5F28: " + mIssuerCountryCode);
                }
            } catch (Exception e) {
                Log.d(TAG, "5F28 exception");
            }
            try {
                // Tests bit 5 of the first 9F6C byte. For 0x10, (0x10 >> 4) & 1 is 1 and the flag
                // is set; for 0x80 it is 8 & 1, which is 0. Only getCard clears the flag again.
                com.gardatia.tool.tlv.BerTlvs tlvs = new com.gardatia.tool.tlv.BerTlvParser().parse(outData);
                com.gardatia.tool.tlv.BerTlv tlv = tlvs.find(new com.gardatia.tool.tlv.BerTag("9F6C"));
                if (tlv != null) {
                    if (((tlv.getBytesValue()[0] >> 4) & 1) == 1) {
                        Log.d(TAG, "9F6C switch interface enabled");
                        mCtqSwitchInterface = true;
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "9F6C exception");
            }

            // Returns the length of the response data without the status word.
            return data.len;
        }

        @Override
        public void DisplayTransReport(UserInterfaceRequestData userInterfaceRequestData, OutcomeParameterSet outcomeParameterSet, byte[] data) {
            super.DisplayTransReport(userInterfaceRequestData, outcomeParameterSet, data);
            // Reports that arrive outside GetCardState are ignored, including the power-on report
            // raised for mSeePhone.
            if (!(mStateAsync instanceof GetCardState)) {
                Log.w(TAG, "Unexpected state: " + (mStateAsync != null ? mStateAsync.getName() : "null"));
                return;
            }
            if (DEBUG) Log.d(TAG, "DisplayTransReport Start \n UserInterfaceRequestData: "
                    + userInterfaceRequestData.toString() + "\n OutcomeParameterSet: ");
            if (mHalting) {
                Log.w(TAG, "Halting transaction report");
                return;
            }

            // The kernel data is parsed once; tlvs is reused in every stage, including for the
            // issuer scripts in FinishChip.
            BerTlvs tlvs = new BerTlvParser().parse(data);
            Card card = BaseCard.getCardEMV(data);
            // Falls back to the 5F28 value captured in cmd_PiccApduTransmit when the kernel data
            // gives no country code.
            if (card.getIssuerCountryCode() == 0) {
                Log.d(TAG, "Setting mIssuerCountryCode");
                card.setIssuerCountryCode(mIssuerCountryCode);
            }
            Parcel parcelResult = null;
            if (mStateAsync instanceof GetCardState) {
                boolean missingAID = false;
                GetCardState getCardState = (GetCardState) mStateAsync;

                GetCardInput mGetCardInput = getCardState.getGetCardInput();

                for (BerTlv tlv : tlvs.getList()) {
                    if (tlv.getTag().equals(new BerTag("9F12"))) {
                        Log.d(TAG, "SELECIONADO: " + "  " + tlv.getTextValue());
                    }
                }

                // A mask of 0 leaves the PAN and tracks as read. Otherwise the mask value, as a
                // string, is applied to the PAN and to each track that is present; track 3 goes
                // through parseTrack2PanMask.
                if (mGetCardInput.getPanMask() != 0) {
                    if (card.getPan() != null)
                        card.setPan(Util.maskCardTrackInc(card.getPan(), String.valueOf(mGetCardInput.getPanMask())));
                    if (card.getTrack1() != null)
                        card.setTrack1(Util.parseTrack1PanMask(card.getTrack1(), String.valueOf(mGetCardInput.getPanMask())));
                    if (card.getTrack2() != null)
                        card.setTrack2(Util.parseTrack2PanMask(card.getTrack2(), String.valueOf(mGetCardInput.getPanMask())));
                    if (card.getTrack3() != null)
                        card.setTrack3(Util.parseTrack2PanMask(card.getTrack3(), String.valueOf(mGetCardInput.getPanMask())));
                }
                GetCardOutput getCardOutput = new GetCardOutput();
                // The type starts as CTLS_EMV and may change to CTLS_MSD after the outcome switch.
                card.setType(Card.CardType.CTLS_EMV);
                getCardOutput.setDevType(getDevType(data));
                Log.d(TAG, "card: " + card);

                String acqAidIndex = "";
                int appType = 0;
                boolean hasCtlsMobcvm = false;

                // Verifica se o plugin já identificou o aidIndex
                BerTlv berTlv = tlvs.find(new BerTag("9F06"));
                // Every AID filter matching 9F06 is applied in list order, so the last match sets
                // the acquirer index, app type, limit flag and mobile CVM flag. Without 9F06,
                // missingAID makes outcome 28 report CTLSAPPNAV.
                if (berTlv != null) {
                    String aid = berTlv.getHexValue();
                    mAidSelected = aid;
                    List<AidFilter> aidFilterList = mKernelManager.getListAidFilter();
                    for (AidFilter aidFilter : aidFilterList) {
                        if (aidFilter.getAid().equals(aid)) {
                            acqAidIndex = KernelManager.addZeroAcqIndex(aidFilter.getAcquirerId() + aidFilter.getAidIndex());
                            appType = aidFilter.getCardAppType();
                            int ctlsTransLimit = aidFilter.getCtlsTransLimit();
                            long transactionAmount = mGetCardInput.getTransactionAmount();
                            // The check needs both values above 0 and includes the limit itself.
                            // With a limit of 10000, an amount of 10000 sets the flag and 9999
                            // does not.
                            if (ctlsTransLimit > 0 && transactionAmount > 0 && transactionAmount >= ctlsTransLimit)
                                isAmountAboveTransLimit = true;
                            hasCtlsMobcvm = aidFilter.hasCtlsMobcvm();
                            // The Qvsdc kernel always counts as supporting mobile CVM, whatever
                            // the filter says.
                            if (mEmvKernelHandler.getKernelType() == KernelType.QvsdcKernel) {
                                hasCtlsMobcvm = true;
                            }
                            Log.d(TAG, "DisplayTransReport: MobCvm: " + hasCtlsMobcvm);

                        }
                    }
                } else {
                    Log.w(TAG, "Missing AID");
                    missingAID = true;
                }
                // Only the requested tags are exported; a null or empty list leaves EMV data
                // unset.
                if (mGetCardInput.getListTagsEMV() != null && mGetCardInput.getListTagsEMV().size() != 0) {
                    BerTlvBuilder mEmvBerTlvBuilder = Util.getPicc55EmvData(mGetCardInput.getListTagsEMV(), data);
                    getCardOutput.setEMVData(HexUtil.toHexString(mEmvBerTlvBuilder.buildArray()));
                    Log.d(TAG, "getPicc55EmcData=" + (int) userInterfaceRequestData.MessageIdentifier);
                }
                // The kernel's MessageIdentifier selects the GetCard return code; only OK lets the
                // flow go on to GoOnChip.
                switch (userInterfaceRequestData.MessageIdentifier) {
                    case 6:
                    case 7:
                        try {
                            // For the Qvsdc kernel, a 9F27 value of 00 gives OK, and that break
                            // leaves the switch before the transaction-type check.
                            if (mEmvKernelHandler.getKernelType() == KernelType.QvsdcKernel) {
                                berTlv = tlvs.find(new BerTag("9F27"));
                                if (berTlv != null) {
                                    Log.d(TAG, "VisaKernel 9F27 hex: " + berTlv.getHexValue());
                                    if (berTlv.getHexValue().equals("00")) {
                                        getCardOutput.setReturnCode(ReturnCodes.OK);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Otherwise transaction type 20 is reported as OK and any other type as
                        // CTLSPROBLEMS.
                        if ("20".equals(mGetCardInput.getTransactionType()))
                            getCardOutput.setReturnCode(ReturnCodes.OK);
                        else {
                            getCardOutput.setReturnCode(ReturnCodes.CTLSPROBLEMS);
                        }
                        break;
                    case 3:
                    case 4:
                    case 26:
                    case 27:
                        getCardOutput.setReturnCode(ReturnCodes.OK);
                        break;
                    case 28:
                        // The checks run in priority order: communication error, blocked card,
                        // not-authorized app, missing AID, then amount limit; only after all of
                        // them comes the generic CTLSPROBLEMS.
                        if (mIsCommError) {
                            getCardOutput.setReturnCode(ReturnCodes.CTLSCOMMERR);
                            break;
                        }
                        if (mIsCardBlocked) {
                            getCardOutput.setReturnCode(ReturnCodes.CARDBLOCKED);
                            break;
                        }
                        if (mCtlsAppNaut) {
                            getCardOutput.setReturnCode(ReturnCodes.CTLSAPPNAUT);
                            break;
                        }
                        if (missingAID) {
                            getCardOutput.setReturnCode(ReturnCodes.CTLSAPPNAV);
                            break;
                        }
                        // Above the limit, only a kernel accepted by isCtlsInterfaceChange gets
                        // CTLSINTERFACECHANGE; for other kernels no return code is set in this
                        // branch.
                        if (isAmountAboveTransLimit) {
                            KernelType kernelType = mEmvKernelHandler.getKernelType();
                            if (isCtlsInterfaceChange(kernelType)) {
                                getCardOutput.setReturnCode(ReturnCodes.CTLSINTERFACECHANGE);
                            }
                            break;
                        }
                        getCardOutput.setReturnCode(ReturnCodes.CTLSPROBLEMS);
                        break;
                    case 29:
                        // CTLSINVALIDAT, unless the kernel qualifies for an interface change,
                        // which then replaces it.
                        getCardOutput.setReturnCode(ReturnCodes.CTLSINVALIDAT);
                        KernelType kernelType = mEmvKernelHandler.getKernelType();
                        if (isCtlsInterfaceChange(kernelType)) {
                            getCardOutput.setReturnCode(ReturnCodes.CTLSINTERFACECHANGE);
                        }
                        break;
                    case 32:
                    case 33:
                        // Mobile CVM outcomes need either an AID filter that allows them or the
                        // Qvsdc kernel; otherwise they report CTLSCOMMERR. On success the static
                        // mExtCvm flag is set.
                        if (!hasCtlsMobcvm && mEmvKernelHandler.getKernelType() != KernelType.QvsdcKernel){
                            Log.d(TAG, "DisplayTransReport: MobCvm: " + hasCtlsMobcvm);
                            getCardOutput.setReturnCode(ReturnCodes.CTLSCOMMERR);
                            break;
                        }
                        getCardOutput.setReturnCode(ReturnCodes.CTLSEXTCVM);
                        mExtCvm = true;
                        break;
                    default:
                        getCardOutput.setReturnCode(ReturnCodes.CTLSPROBLEMS);
                        // Unlisted outcome codes give CTLSPROBLEMS, or CTLSAPPNAUT if a 6985
                        // status word was seen.
                        if (mCtlsAppNaut) {
                            getCardOutput.setReturnCode(ReturnCodes.CTLSAPPNAUT);
                        }
                        break;
                }
                // MSD when 9F6B is present or, on Amex, when bit 8 of the second AIP byte is clear
                if (tlvs.find(new BerTag("9F6B")) != null) {
                    card.setType(Card.CardType.CTLS_MSD);
                } else {
                    if (mKernelType == KernelType.AmexKernel) {
                        berTlv = tlvs.find(new BerTag("82"));
                        if (berTlv != null) {
                            // The byte is sign-extended. A second AIP byte of 0x80 becomes -128,
                            // and (-128 >> 7) & 1 is 1, so the type stays EMV; 0x00 gives 0 and
                            // the type becomes MSD.
                            int CTQ = berTlv.getBytesValue()[1];
                            if (((CTQ >> 7) & 1) == 0) {
                                card.setType(Card.CardType.CTLS_MSD);
                            }
                        }
                    }
                }
                // The index goes through addZeroAcqIndex here as well, also when no filter matched
                // and it is still empty.
                getCardOutput.setAcqIndexList(KernelManager.addZeroAcqIndex(acqAidIndex));
                getCardOutput.setCardAppType(appType);
                getCardOutput.setCard(card);
                // The Parcel is rewound to position 0, so whoever reads it starts at the first
                // field.
                parcelResult = Parcel.obtain();
                getCardOutput.writeToParcel(parcelResult, 0);
                parcelResult.setDataPosition(0);
                enqueueResult(parcelResult);
                // OK waits for the next command and then lights the success LEDs and beep. Any
                // other code signals failure and ends the callback, so the later stages are not
                // served.
                if (getCardOutput.getReturnCode() == ReturnCodes.OK) {
                    boolean sucess = false;
                    parcelResult = waitForInput();
                    PinpadManager.turnOnLed(true,true,true,sucess,750);
                    PinpadManager.soundBeep(true);
                    mPinpadCallback.onTurnOnLeds(true,true,true,sucess);
                } else {
                    boolean failure = true;
                    PinpadManager.turnOnLed(false,false,false,failure,750);
                    PinpadManager.soundBeep(false);
                    mPinpadCallback.onTurnOnLeds(false,false,false,failure);
                    return;
                }
            }

            // Runs only when waitForInput returned a Parcel and the state has moved to GoOnChip.
            if (mStateAsync instanceof GoOnChipState && parcelResult != null) {
                boolean noMoreError = false;
                boolean mobCvm = false;
                GoOnChipState goOnChipState = (GoOnChipState) mStateAsync;
                GoOnChipInput goOnChipInput = goOnChipState.getGoOnChipInput();
                GoOnChipOutput goOnChipOutput = new GoOnChipOutput();
                // CVM 0 or 48 marks no further error for the mobile CVM output. CVM 32 asks the
                // pinpad for a PIN through handlePINCallback, with a try count of -1. CVM 16 sets
                // paper signature. Any other value sets nothing.
                switch (outcomeParameterSet.CVM) {
                    case 0:
                    case 48:
                        noMoreError = true;
                        break;
                    case 32:
                        PINParam pinParam = new PINParam();
                        String pan = card.getPan();
                        // Uses the card's PAN, or falls back to findPan on tags 57 and 9F6B when
                        // the card has none.
                        if (pan == null) pan = findPan(tlvs);
                        pinParam.setM_CardPan(pan);
                        pinParam.setM_PinParmaType(1);
                        goOnChipState.onRemainingTries(-1, pinParam.getM_PinParmaType());
                        handlePINCallback(pinParam);
                        break;
                    case 16:
                        goOnChipOutput.setPaperSignature(true);
                        break;
                }
                GoOnChipOutput.AnalysisDecision decision = GoOnChipOutput.AnalysisDecision.DENIED;
                ReturnCodes returnCode;
                // Outcome 3 approves offline, 4 needs online approval, and 5 to 7 deny. For 26 and
                // 27, Status 48 means online approval and anything else approves offline. 28 and
                // 29 give CTLSINVALIDAT and other codes CTLSPROBLEMS, both with the decision left
                // at DENIED.
                switch (userInterfaceRequestData.MessageIdentifier) {
                    case 3:
                        returnCode = ReturnCodes.OK;
                        decision = GoOnChipOutput.AnalysisDecision.APPROVED_OFFLINE;
                        break;
                    case 4:
                        returnCode = ReturnCodes.OK;
                        decision = GoOnChipOutput.AnalysisDecision.ONLINE_APROVAL_REQUIRED;
                        break;
                    case 5:
                    case 6:
                    case 7:
                        returnCode = ReturnCodes.OK;
                        decision = GoOnChipOutput.AnalysisDecision.DENIED;
                        break;
                    case 26:
                    case 27:
                        returnCode = ReturnCodes.OK;
                        if (outcomeParameterSet.Status == 48) {
                            decision = GoOnChipOutput.AnalysisDecision.ONLINE_APROVAL_REQUIRED;
                        } else {
                            decision = GoOnChipOutput.AnalysisDecision.APPROVED_OFFLINE;
                        }
                        break;
                    case 28:
                    case 29:
                        returnCode = ReturnCodes.CTLSINVALIDAT;
                        break;
                    default:
                        returnCode = ReturnCodes.CTLSPROBLEMS;
                        break;
                }

                goOnChipOutput.setReturnCode(returnCode);
                goOnChipOutput.setDecision(decision);
                // BitSet.valueOf numbers bits from the low end of byte 0, so index 1 is the 0x02
                // bit of the first byte: AIP 02 00 sets mobCvm, 40 00 does not. The bytes tested
                // are those of the top-level element in the loop.
                BerTlvs berTlvs2 = new BerTlvParser().parse(data);
                for (BerTlv tlv : berTlvs2.getList()) {
                    BerTlv berTlv = tlv.find(new BerTag("82"));
                    if (berTlv != null) {
                        byte[] aip = tlv.getBytesValue();
                        BitSet bs = BitSet.valueOf(aip);
                        if (bs.get(1)) {
                            mobCvm = true;
                        }
                    }
                }
                // Mobile CVM is reported only when the AIP bit is set and the CVM was 0 or 48.
                goOnChipOutput.setMobCvm(mobCvm && noMoreError);

                if (goOnChipInput.getListTagsEMV() != null && goOnChipInput.getListTagsEMV().size() != 0) {
                    BerTlvBuilder mEmvBerTlvBuilder = Util.getPicc55EmvData(goOnChipInput.getListTagsEMV(), data);
                    goOnChipOutput.setEMVData(HexUtil.toHexString(mEmvBerTlvBuilder.buildArray()));

                }
                // 9F71 and 9F06 are appended as raw hex only when requested and not already in the
                // exported text. A requested tag means the list is non-empty, so the earlier block
                // has filled EMV data. The contains checks test the hex text, not parsed tags.
                if (goOnChipInput.getListTagsEMV() != null && goOnChipInput.getListTagsEMV().contains("9F71") && 
                    !mCardProcessing.isEmpty() && !goOnChipOutput.getEMVData().contains("9F71")) {
                    Log.d(TAG, "mCardProcessing: " + mCardProcessing + " - Setting 9F71 from Template 77");
                    goOnChipOutput.setEMVData(goOnChipOutput.getEMVData() + mCardProcessing);
                }
                if (goOnChipInput.getListTagsEMV() != null && goOnChipInput.getListTagsEMV().contains("9F06") &&
                    !mAidSelected.isEmpty() && !goOnChipOutput.getEMVData().contains("9F06")) {
                    Log.d(TAG, "mAidSelected: " + mAidSelected + " - Setting 9F06 from getCard");
                    // Builds 9F06, then the length from Util.StringToHexTlvLength, then the AID
                    // hex.
                    String tlvAidLength = Util.StringToHexTlvLength(mAidSelected);
                    String emvData9F06 = "9F06" + tlvAidLength + mAidSelected;
                    goOnChipOutput.setEMVData(goOnChipOutput.getEMVData() + emvData9F06);
                }
                // Attaches the PIN block and key serial number held by the GoOnChip state. The
                // last argument is the TVR online-PIN flag that TransactionFinacialRequset passes;
                // here it is false.
                setGoOnChipPinBlock(goOnChipOutput, goOnChipState.getPinBlock(), goOnChipState.getKeySerialNumber(), false);

                // Counts of 0 or below are reported as 0, so -1 becomes 0 while 2 stays 2.
                int errPinOff = ((GoOnChipState) mStateAsync).getErrPinOffCount();
                if (errPinOff <= 0) {
                    goOnChipOutput.setErrPinOff(0);
                } else {
                    goOnChipOutput.setErrPinOff(errPinOff);
                }

                Parcel parcel = Parcel.obtain();
                goOnChipOutput.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                enqueueResult(parcel);
                // A non-OK or denied result ends the callback here; otherwise it waits for the
                // FinishChip command.
                if ((returnCode != ReturnCodes.OK) || (decision == GoOnChipOutput.AnalysisDecision.DENIED))
                  return;
                parcelResult = waitForInput();
            }

            // Uses the FinishChipInput held by the state. For outcomes 3 and 4, the EMV result is
            // processed only when the host approved with response code 00. Outcome 7 is OK without
            // processing; 29, 50 and 55 give CARDBLOCKED and all others CTLSAPPNAV.
            if (mStateAsync instanceof FinishChipState && parcelResult != null) {
                FinishChipInput finishChipInput = ((FinishChipState) mStateAsync).getFinishChipInput();
                FinishChipOutput finishChipOutput = new FinishChipOutput();
                Parcel parcel = Parcel.obtain();
                finishChipOutput.setProcessEMVResult(false);
                ReturnCodes returnCode;
                switch (userInterfaceRequestData.MessageIdentifier) {
                    case 3:
                    case 4:
                        returnCode = ReturnCodes.OK;
                        if (finishChipInput.getCommResult().equals(FinishChipInput.CommResult.HOST_TRANSACTION_APPROVED) &&
                                "00".equals(finishChipInput.getAuthorizationResponseCode())) {
                            finishChipOutput.setProcessEMVResult(true);
                        }
                        break;
                    case 7:
                        returnCode = ReturnCodes.OK;
                        break;
                    case 29:
                    case 50:
                    case 55:
                        returnCode = ReturnCodes.CARDBLOCKED;
                        break;
                    default:
                        returnCode = ReturnCodes.CTLSAPPNAV;
                        break;
                }
                finishChipOutput.setReturnCode(returnCode);
                // Requested tags and issuer scripts come from the same kernel data parsed at the
                // start of the callback.
                setFinishChipEmvData(finishChipOutput, finishChipInput.getTagsEmv(), data);
                setFinishChipIssuerScripts(finishChipOutput, tlvs);
                finishChipOutput.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                enqueueResult(parcel);
            }
        }

        @Override
        public PINParamResult showPinPad(String title, PINParam pinParam) {
            PINParamResult pinParamResult = new PINParamResult();
            if (mHalting) {
                Log.w(TAG, "Halting app selection");
                pinParamResult.setM_VerifyResult(PINVerifyResult.CV_VERIFY_PIN_ERROR);
                return pinParamResult;
            }

            mHandlePIN = true;
            pinParamResult.setM_VerifyResult(PINVerifyResult.CV_VERIFY_SUC);
            pinParamResult.setM_PinBlock(new byte[]{(byte) 0x01, (byte) 0x01, (byte) 0x01, (byte) 0x01});
            return pinParamResult;
        }

        @Override
        public String TransactionFinacialRequset(byte[] data) {
            super.TransactionFinacialRequset(data);
            Log.d(TAG, "TransactionFinacialRequset");
            if (!(mStateAsync instanceof GetCardState)) {
                Log.w(TAG, "Unexpected state: " + (mStateAsync != null ? mStateAsync.getName() : "null"));
                return null;
            }
            if (mHalting) {
                Log.w(TAG, "Halting app selection");
                return null;
            }
            GetCardInput getCardInput = ((GetCardState) mStateAsync).getGetCardInput();

            BerTlvs berTlvs = new BerTlvParser().parse(data);
            boolean paperSignature = false;
            // A D2 tag in the kernel data marks paper signature; the GoOnChip output reports it.
            if (null != berTlvs.find(new BerTag("D2"))) paperSignature = true;
            Card card = BaseCard.getCardEMV(data);
            if (getCardInput.getPanMask() != 0) {
                if (card.getPan() != null)
                    card.setPan(Util.maskCardTrackInc(card.getPan(), String.valueOf(getCardInput.getPanMask())));
                if (card.getTrack1() != null)
                    card.setTrack1(Util.parseTrack1PanMask(card.getTrack1(), String.valueOf(getCardInput.getPanMask())));
                if (card.getTrack2() != null)
                    card.setTrack2(Util.parseTrack2PanMask(card.getTrack2(), String.valueOf(getCardInput.getPanMask())));
                if (card.getTrack3() != null)
                    card.setTrack3(Util.parseTrack2PanMask(card.getTrack3(), String.valueOf(getCardInput.getPanMask())));
            }

            if (card.getIssuerCountryCode() == 0) {
                Log.d(TAG, "Setting mIssuerCountryCode");
                card.setIssuerCountryCode(mIssuerCountryCode);
            }

            // Same MSD rules as in DisplayTransReport: 9F6B present, or on Amex a clear top bit in
            // the second AIP byte.
            card.setType(Card.CardType.CTLS_EMV);
            // MSD when 9F6B is present or, on Amex, when bit 8 of the second AIP byte is clear
            if (berTlvs.find(new BerTag("9F6B")) != null) {
                card.setType(Card.CardType.CTLS_MSD);
            } else {
                if (mKernelType == KernelType.AmexKernel) {
                    BerTlv berTlv = berTlvs.find(new BerTag("82"));
                    if (berTlv != null) {
                        int CTQ = berTlv.getBytesValue()[1];
                        if (((CTQ >> 7) & 1) == 0) {
                            card.setType(Card.CardType.CTLS_MSD);
                        }
                    }
                }
            }

            String acqAidIndex = "";
            int appType = 0;

            // Verifica se o plugin já identificou o aidIndex
            BerTlv berTlv = berTlvs.find(new BerTag("9F06"));
            if (berTlv != null) {
                String aid = berTlv.getHexValue();
                mAidSelected = aid;
                List<AidFilter> aidFilterList = mKernelManager.getListAidFilter();
                for (AidFilter aidFilter : aidFilterList) {
                    if (aidFilter.getAid().equals(aid)) {
                        acqAidIndex = KernelManager.addZeroAcqIndex(aidFilter.getAcquirerId() + aidFilter.getAidIndex());
                        appType = aidFilter.getCardAppType();
                        if (card.getLabel() == null) {
                            card.setLabel(aidFilter.getCardLabel());
                        }
                    }
                }
            }

            GetCardOutput getCardOutput = new GetCardOutput();
            getCardOutput.setCard(card);
            getCardOutput.setAcqIndexList(acqAidIndex);
            getCardOutput.setCardAppType(appType);
            getCardOutput.setDevType(getDevType(data));
            // This path always reports OK and lights the success LEDs before the output is
            // enqueued.
            getCardOutput.setReturnCode(ReturnCodes.OK);

            PinpadManager.turnOnLed(true,true,true,false,750);
            PinpadManager.soundBeep(true);
            mPinpadCallback.onTurnOnLeds(true,true,true,false);
            if (getCardInput.getListTagsEMV() != null && getCardInput.getListTagsEMV().size() != 0) {
                BerTlvBuilder mEmvBerTlvBuilder = Util.getPicc55EmvData(getCardInput.getListTagsEMV(), data);
                getCardOutput.setEMVData(HexUtil.toHexString(mEmvBerTlvBuilder.buildArray()));
            }

            Parcel parcel = Parcel.obtain();
            getCardOutput.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            enqueueResult(parcel);
            // First wait, for the next command; the GoOnChip block runs only if the state has
            // moved there.
            Parcel parcelResult = waitForInput();

            if (mStateAsync instanceof GoOnChipState && parcelResult != null) {
                int errPinOff = 0;
                GoOnChipState goOnChipState = (GoOnChipState) mStateAsync;
                GoOnChipInput goOnChipInput = ((GoOnChipState) mStateAsync).getGoOnChipInput();
                GoOnChipOutput goOnChipOutput = new GoOnChipOutput();
                // On this path the decision is always ONLINE_APROVAL_REQUIRED.
                goOnChipOutput.setDecision(GoOnChipOutput.AnalysisDecision.ONLINE_APROVAL_REQUIRED);
                boolean tvrPinEntered = false;
                boolean mobCvm = false;

                // Besides the AIP bit, TVR bit 18 is tested. BitSet index 18 is byte 2, value
                // 0x04, so a TVR of 00 00 04 00 00 marks the online PIN as entered.
                BerTlvs berTlvs2 = new BerTlvParser().parse(data);
                for (BerTlv tlv : berTlvs2.getList()) {
                    berTlv = tlv.find(new BerTag("82"));
                    if (berTlv != null) {
                        byte[] aip = tlv.getBytesValue();
                        BitSet bs = BitSet.valueOf(aip);
                        if (bs.get(1)) {
                            mobCvm = true;
                        }
                    }
                    berTlv = tlv.find(new BerTag("95"));
                    if (berTlv != null) {
                        byte[] tvr = tlv.getBytesValue();
                        BitSet bsTVR = BitSet.valueOf(tvr);
                        if (bsTVR.get(18)) {
                            Log.d(TAG, "ONLINE PIN ENTERED");
                            tvrPinEntered = true;
                        }
                    }
                }
                goOnChipOutput.setMobCvm(mobCvm);

                // The real PIN is requested only if showPinPad ran; the PIN block is then attached
                // with the TVR flag.
                if (mHandlePIN) {
                    PINParam pinParam = new PINParam();
                    pinParam.setM_CardPan(findPan(berTlvs));
                    pinParam.setM_PinParmaType(1);
                    goOnChipState.onRemainingTries(-1, pinParam.getM_PinParmaType());
                    handlePINCallback(pinParam);
                    setGoOnChipPinBlock(goOnChipOutput, goOnChipState.getPinBlock(), goOnChipState.getKeySerialNumber(), tvrPinEntered);
                }
                goOnChipOutput.setPaperSignature(paperSignature);

                errPinOff = ((GoOnChipState) mStateAsync).getErrPinOffCount();
                if (errPinOff <= 0) {
                    goOnChipOutput.setErrPinOff(0);
                } else {
                    goOnChipOutput.setErrPinOff(errPinOff);
                }
                if (goOnChipInput.getListTagsEMV() != null && goOnChipInput.getListTagsEMV().size() != 0) {
                    BerTlvBuilder mEmvBerTlvBuilder = Util.getPicc55EmvData(goOnChipInput.getListTagsEMV(), data);
                    goOnChipOutput.setEMVData(HexUtil.toHexString(mEmvBerTlvBuilder.buildArray()));
                }
                if (goOnChipInput.getListTagsEMV() != null && goOnChipInput.getListTagsEMV().contains("9F71") &&
                    !mCardProcessing.isEmpty() && !goOnChipOutput.getEMVData().contains("9F71")) {
                    Log.d(TAG, "mCardProcessing: " + mCardProcessing + " - Setting 9F71 from Template 77");
                    goOnChipOutput.setEMVData(goOnChipOutput.getEMVData() + mCardProcessing);
                }
                if (goOnChipInput.getListTagsEMV() != null && goOnChipInput.getListTagsEMV().contains("9F06") &&
                    !mAidSelected.isEmpty() && !goOnChipOutput.getEMVData().contains("9F06")) {
                    Log.d(TAG, "mAidSelected: " + mAidSelected + " - Setting 9F06 from getCard");
                    String tlvAidLength = Util.StringToHexTlvLength(mAidSelected);
                    String emvData9F06 = "9F06" + tlvAidLength + mAidSelected;
                    goOnChipOutput.setEMVData(goOnChipOutput.getEMVData() + emvData9F06);
                }
                goOnChipOutput.setReturnCode(ReturnCodes.OK);
                parcel = Parcel.obtain();
                goOnChipOutput.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                enqueueResult(parcel);
            }
            // The second wait happens even when the GoOnChip block was skipped, so the FinishChip
            // block can still run on a later command.
            parcelResult = waitForInput();

            if (mStateAsync instanceof FinishChipState && parcelResult != null) {
                BerTlvBuilder builder = new BerTlvBuilder();
                // Here FinishChipInput is read from the received Parcel, not taken from the state.
                // The EMV result counts as processed whenever the response code is 00, and the
                // output is enqueued before the kernel reply is built.
                FinishChipInput finishChipInput = FinishChipInput.CREATOR.createFromParcel(parcelResult);
                FinishChipInput.CommResult commResult = finishChipInput.getCommResult();
                FinishChipOutput finishChipOutput = new FinishChipOutput();
                boolean onlineApproved = "00".equals(finishChipInput.getAuthorizationResponseCode());
                finishChipOutput.setProcessEMVResult(onlineApproved);
                finishChipOutput.setReturnCode(ReturnCodes.OK);
                setFinishChipEmvData(finishChipOutput, finishChipInput.getTagsEmv(), data);
                setFinishChipIssuerScripts(finishChipOutput, berTlvs);

                parcel = Parcel.obtain();
                finishChipOutput.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                enqueueResult(parcel);

                String commTag = "";

                // DF0B carries the host outcome. Approved with 00 gives 3030, approved with
                // another code gives 3035, a communication failure gives 3032, and anything else
                // gives 3035.
                switch (commResult) {
                    case HOST_TRANSACTION_APPROVED:
                        if (finishChipInput.getAuthorizationResponseCode().equals("00")) {
                            commTag = "3030";
                        } else {
                            commTag = "3035";
                        }
                        break;
                    case HOST_COMM_FAILED:
                        commTag = "3032";
                        break;
                    default:
                        commTag = "3035";
                        break;
                }

                BerTlv tlv = new BerTlv(new BerTag("DF0B"), (BCDHelper.stringToBCD(commTag)));
                builder.addBerTlv(tlv);
                // Issuer data arrives as hex text, converted with stringToBCD and then parsed. Tag
                // 91 is copied into DF0C, and tags 71 and 72, when present, are wrapped together
                // in DF0E.
                String issuerData = finishChipInput.getIssuerData();
                if (issuerData != null) {
                    BerTlvs tlvs = new BerTlvParser().parse(BCDHelper.stringToBCD(issuerData));
                    tlv = tlvs.find(new BerTag("91"));
                    if (tlv != null) {
                        BerTlv tlv1 = new BerTlv(new BerTag("DF0C"), tlv.getBytesValue());
                        builder.addBerTlv(tlv1);
                    }
                    tlv = tlvs.find(new BerTag("71"));
                    BerTlv tlv2 = tlvs.find(new BerTag("72"));
                    if (tlv != null || tlv2 != null) {
                        BerTlvBuilder builder1 = new BerTlvBuilder();
                        if (tlv != null) builder1.addBerTlv(tlv);
                        if (tlv2 != null) builder1.addBerTlv(tlv2);
                        tlv = new BerTlv(new BerTag("DF0E"), builder1.buildArray());
                        builder.addBerTlv(tlv);
                    }
                }
                // The built TLVs go back to the kernel as a hex string.
                byte[] kozenCallbackResult = builder.buildArray();
                return BCDHelper.bcdToString(kozenCallbackResult, 0, kozenCallbackResult.length);
            }
            return null;
        }

        @Override
        public boolean IssuerReferral(String pin) {
            Log.d(TAG, "IssuerReferral");
            return false;
        }

        @Override
        public boolean TryOtherApplication() {
            Log.d(TAG, "TryOtherApplication");
            return false;
        }
    }

    /**
     * Reads the PAN as hex from tag 57, or else 9F6B, and cuts it at the first '=' or 'D', keeping
     * at most 19 characters: 4111111111111111D2512 gives 4111111111111111. With no separator the
     * whole value is returned; with neither tag it returns an empty string.
     */
    private String findPan(BerTlvs tlvs) {
        BerTlv berTlv = tlvs.find(new BerTag("57"));
        String pan = berTlv != null ? berTlv.getHexValue() : null;
        if (pan == null) {
            berTlv = tlvs.find(new BerTag("9F6B"));
            pan = berTlv != null ? berTlv.getHexValue() : null;
            if (pan == null) {
                Log.e(TAG, "It was not possible to locate PAN");
                return "";
            }
        }

        if (pan.indexOf('=') != -1) {
            pan = pan.substring(0, Math.min(19, pan.indexOf('=')));
        } else if (pan.indexOf('D') != -1) {
            pan = pan.substring(0, Math.min(19, pan.indexOf('D')));
        }
        return pan;
    }

}
