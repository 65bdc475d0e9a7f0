/*
 * Runs a contact chip card through the EMV kernel and turns the kernel's callbacks into parcelled
 * outputs for the pinpad steps GetCard, GoOnChip and FinishChip. getCard starts a kernel
 * transaction and then blocks until a result parcel arrives. The nested EmvKernelHandle runs on
 * the kernel's thread and forwards APDUs to the ICC reader. It answers application selection, PIN
 * entry and online-request callbacks, and branches on whichever state mStateAsync currently holds.
 * Several of these callbacks enqueue one result and then wait for the next step's input parcel, so
 * the kernel thread stays paused between steps. Per-read flags such as the selected AID, the
 * blocked-PIN notice and the APDU status flags are shared across callbacks and are cleared at the
 * start of getCard.
 */
package br.com.mibeza.lib.bc.card;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.Prompt;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.card.Card;
import br.com.mibeza.api.pinpad.input.FinishChipInput;
import br.com.mibeza.api.pinpad.input.GetCardInput;
import br.com.mibeza.api.pinpad.input.GoOnChipInput;
import br.com.mibeza.api.pinpad.output.FinishChipOutput;
import br.com.mibeza.api.pinpad.output.GetCardOutput;
import br.com.mibeza.api.pinpad.output.GoOnChipOutput;
import br.com.mibeza.lib.BuildConfig;
import br.com.mibeza.lib.Preferences;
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
import com.gardatia.jni.param.OutcomeParameterSet;
import com.gardatia.jni.param.UserInterfaceRequestData;
import com.gardatia.jni.param.app.MuitlAppAid;
import com.gardatia.jni.param.app.MuitlAppParam;
import com.gardatia.jni.param.pin.PINParam;
import com.gardatia.jni.param.pin.PINParamResult;
import com.gardatia.jni.param.pin.PINVerifyResult;
import com.pos.sdk.cardreader.PosCardReaderManager;
import com.pos.sdk.cardreader.PosIccCardReader;
import com.pos.sdk.utils.PosByteArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the ICC reader handle and the per-transaction flags that the kernel callbacks write and
 * later read. A single instance is expected to serve one getCard → GoOnChip → FinishChip sequence
 * at a time, because getCard resets the shared flags.
 */
public class Icc extends BaseCard {

    /**
     * Tag under which TransactionFinacialRequset sends the host's authorization response code back
     * to the kernel. It is emitted right after DF0B in the response TLV.
     */
    public static final String TAG_8A = "DF70";
    private static final String TAG = "IccCard";
    private static final boolean DEBUG = BuildConfig.DEBUG;
    /**
     * Contact reader obtained from the SDK's default card reader manager. open() and close()
     * forward to it, and every detect, reset and APDU in this class goes through it.
     */
    private final PosIccCardReader mCardReader;
    private final Context mContext;
    private final Preferences mPreferences;
    private final KernelManager mKernelManager;
    /**
     * Receives the raw kernel TLV data, as a hex string, once the application is selected in
     * showSelectAppConfirm.
     */
    private final Preferences prefsEmvData;
    private IPinpadCallback mPinpadCallbacks;
    /**
     * Set when an APDU answer carries status 6283, and cleared in getCard. In GetCard message 52
     * it turns the CARDAPPNAV code into CARDINVALIDAT.
     */
    private boolean mAppBlocked = false;
    /**
     * Static, so every Icc instance shares it. getCard clears it at the start of each read, and
     * the kernel callbacks set it to true. It decides CARDBLOCKED versus CARDPROBLEMS for message
     * 57 in GoOnChip.
     */
    private static boolean mBlockedCard = false;
    /**
     * Set when an APDU answer carries status 6985. In GetCard, messages 29 and 57 then report
     * CARDAPPNAUT instead of CARDINV.
     */
    private boolean mCardAppNaut = false;
    /**
     * Values taken from the kernel data in showSelectAppConfirm (tags 9F06, 9F0B and 84). They are
     * appended to the GoOnChip EMV data when the caller asks for those tags and the kernel data
     * lacks them. All three start as "" so the isEmpty checks work before any selection.
     */
    private String mAidSelected, mCardHolderEx, mAidTag84;
    /**
     * Set once cmd_IccApduTransmit has already shown the PIN-blocked message. DisplayTransReport
     * checks it so the same message is not sent twice in one transaction.
     */
    private boolean mNotifyPinBlocked = false;

    /**
     * The context is kept for broadcasts and screen-off handling. The two Preferences objects are
     * built the same way, but only prefsEmvData is written by this class.
     */
    public Icc(Context context, KernelManager kernelManager) {
        super(context, (byte) 1, kernelManager);

        mContext = context;
        mCardReader = PosCardReaderManager.getDefault(context).getIccCardReader();
        mKernelManager = kernelManager;
        mPreferences = new Preferences(context, 0);
        prefsEmvData = new Preferences(context, 0);
    }

    public void open() {
        mCardReader.open();
    }

    @Override
    public void close() {
        super.close();
        mCardReader.close();
    }

    /**
     * Starts one chip read and blocks the caller until a kernel callback enqueues a result. The
     * result is either the GetCardOutput from showSelectAppConfirm or an error from
     * DisplayTransReport.
     */
    @Override
    public Parcel getCard(GetCardInput getCardInput, StateAsync stateAsync, IPinpadCallback pinpadCallback) {
        // These flags belong to the previous card and must be cleared before the kernel starts.
        // Otherwise stale values would leak into the new read, for example an old AID being
        // appended to 9F06, or the shared static block flag turning a read error into CARDBLOCKED.
        mAidSelected = "";
        mCardHolderEx = "";
        mAidTag84 = "";
        mCardAppNaut = false;
        mNotifyPinBlocked = false;
        mBlockedCard = false;
        super.getCard(getCardInput, stateAsync, pinpadCallback);

        if (DEBUG) {
            Log.d(Icc.TAG, "Start getCard Kernel");
        }
        mAppBlocked = false;
        mPinpadCallbacks = pinpadCallback;
        // The kernel thread must already be running before startTransaction, because that thread
        // is the one that later calls back into the handle created here.
        mKernelManager.startKernelThread();
        EmvKernelHandle kernelHandle = new EmvKernelHandle(mKernelManager.getTableLoadParam());
        mEmvKernelHandler = kernelHandle;
        // The state is set before the transaction starts, so the first callback already sees
        // GetCardState and takes the GetCard branches.
        setCurrentState(stateAsync);
        mKernelManager.startTransaction(getCardInput, kernelHandle, false);

        // Blocks until a callback enqueues a parcel; the returned parcel has its read position
        // already rewound to 0.
        return waitForResult();
    }

    /**
     * During GoOnChip with a transaction running, this reports the card as present without polling
     * the reader. In every other case it polls and treats a detect() result of 0 as a card in the
     * slot. DisplayTransReport uses it to tell a read error from a removal.
     */
    public boolean isCardInserted() {
        if (mEmvKernelHandler != null) {
            if (mEmvKernelHandler.getCurrentState() instanceof GoOnChipState && mKernelManager.isTransactionInProgress()) {
                return true;
            } else {
                return mCardReader.detect() == 0;
            }
        } else {
            return mCardReader.detect() == 0;
        }
    }

    /**
     * Polls the reader directly whatever the state. The GoOnChip message-57 branch uses this one
     * rather than isCardInserted.
     */
    public boolean isInserted() {
        return mCardReader.detect() == 0;
    }

    /**
     * Returns the raw detect() code so callers can tell 0 (present) from -1 and from other
     * non-zero values.
     */
    public int detectResult() {
        return mCardReader.detect();
    }

    /**
     * Hex form of the attribute bytes that the reader reports for the card currently powered.
     */
    public String getAttributeInfo() {

        return HexUtil.toHexString(mCardReader.getCardReaderInfo().mAttribute);
    }

    /**
     * Polling task that blocks until a card is seen, the reader becomes unavailable or the thread
     * is interrupted. It returns 1 when the card resets correctly, 8 when a reset fails, 96 when
     * detect() returns -1, and 0 when it is interrupted before anything is found.
     */
    public class Detect implements Callable<Byte> {

        @Override
        public Byte call() {
            byte result = 0;
            int ret;
            // An interrupt flag that was already set ends the loop with result 0, without a single
            // detect.
            while (!Thread.currentThread().isInterrupted()) {
                ret = mCardReader.detect();
                if (ret == 0) {
                    // Success needs two resets in a row that both return 0. If the first reset
                    // fails, the second is skipped by short-circuit evaluation and the result is
                    // 8. The LED pattern and the ICC detect status (1 for failure, 0 for success)
                    // follow the outcome.
                    if (mCardReader.reset() != 0 || mCardReader.reset() != 0) {
                        result = 8;
                        mKernelManager.setIccStatsDetect(1);
                        PinpadManager.turnOnLed(false, false, false, true, 750);
                    } else {
                        result = 1;
                        mKernelManager.setIccStatsDetect(0);
                        PinpadManager.turnOnLed(true, true, false, false, 750);
                    }
                    break;
                } else {
                    // Runs on every poll that finds no card, before the -1 check, so a screen-off
                    // can hold the loop here.
                    suspendReaderWhileScreenOff(mContext);
                    // A detect() of -1 stops polling at once with code 96. Any other non-zero code
                    // is retried every 500 ms.
                    if (ret == -1) {
                        Log.w(Icc.TAG, "SP_NOT_AVAILABLE OR DETECT ALREADY CLOSE");
                        result = (byte) 96;
                        break;
                    } else {
                        try {
                            // An interrupt during the sleep clears the flag and exits with
                            // whatever result is current, which is 0 at this point.
                            Thread.sleep(500L);
                        } catch (InterruptedException ie) {
                            Log.w(Icc.TAG, "Thread interrupted");
                            break;
                        }
                    }
                }
            }

            return result;
        }
    }

    /**
     * Kernel callback implementation bound to this Icc. Each override reads mStateAsync to decide
     * which output to build. Parcels go back through the outer enqueueResult, and the next step's
     * input comes from waitForInput.
     */
    public class EmvKernelHandle extends BaseEmvKernelHandle {
        EmvKernelHandle(final TableLoadParam tableLoadParam) {
            super(tableLoadParam);
        }

        @Override
        public DetectCard cmd_PowerOn(final boolean isRestart, final boolean isFallback) {
            if (DEBUG) {
                Log.d(TAG, "cmd_PowerOn Start");
            }
            super.cmd_PowerOn(isRestart, isFallback);

            if (isRestart && isFallback) {
                return null;
            } else {
                final DetectCard detectCard = new DetectCard();
                detectCard.setState(80);
                return detectCard;
            }
        }

        @Override
        public int cmd_PiccApduTransmit(byte[] cmdbuf, int cmdlen, byte[] outData, byte[] outSw) {
            return -2;
        }

        @Override
        public int cmd_IccApduTransmit(byte[] cmdbuf, int cmdlen, byte[] outData, byte[] outSw) {
            if (DEBUG) {
                Log.d(TAG, "cmd_IccApduTransmit Start");
            }
            Log.d(TAG, "cmd_IccApduTransmit" + "");

            // Once the flow has moved to detect or remove, any APDU the kernel still sends is
            // refused with -2, so the card is not touched outside a transaction step.
            if (mStateAsync instanceof DetectCardState || mStateAsync instanceof RemoveCardState) {
                Log.d(TAG, "Transaction has restarted or reached the end. State: " + mStateAsync.getName());

                return -2;
            }

            // A halt in progress refuses further APDUs with -2, the same result as the state check
            // above.
            if (Icc.this.mHalting) {
                return -2;
            }

            final PosByteArray out = new PosByteArray();
            final PosByteArray sw = new PosByteArray();
            // The reader returns a status code; the data and status bytes arrive in the two
            // PosByteArray holders.
            final int ret = mCardReader.transmitApdu(cmdbuf, out, sw);

            // These two reader codes are passed to the kernel as -1. Other negative codes fall
            // through, and the method returns out.len for them.
            if (ret == -1 || ret == 62531) {
                return -1;
            }

            // outData must be at least out.len bytes long; the kernel owns and sizes the buffer.
            if (ret >= 0) {
                if (out.len > 0) {
                    // ok copy out
                    System.arraycopy(out.buffer, 0, outData, 0, out.len);
                }
            }

            // An empty status fills outSw with zeros and sets mApduStatusEmpty. In
            // DisplayTransReport message 52, that flag decides between CARDPROBLEMS/CARDREMOVED
            // and CARDAPPNAV.
            if (sw.len > 0) {
                // ok copy sw
                System.arraycopy(sw.buffer, 0, outSw, 0, sw.len);
            } else {
                // if len SW 0, create array with zeros
                System.arraycopy(new byte[outSw.length], 0, outSw, 0, outSw.length);
                mApduStatusEmpty = true;
            }

            try {
                Log.d(TAG, "APDU <- swBuffer=" + HexUtil.toHexString(sw.buffer));
                // The whole sw buffer is hex-compared against the two status words, so the match
                // only works when the buffer holds exactly those two bytes. If the buffer is null,
                // the exception is caught and only logged.
                if (HexUtil.toHexString(sw.buffer).equals("6283")) {
                    mAppBlocked = true;
                } else if (HexUtil.toHexString(sw.buffer).equals("6985")) {
                    mCardAppNaut = true;
                }
            } catch (Exception e) {
                Log.d(TAG, "APDUswBuffer==null");
            }

            try {
                // Only a successful answer with data and a 2-byte 9000 status is inspected for a
                // PIN try counter. HexUtil.getTryCounter gets both the command and the trimmed
                // response so it can find the counter in them.
                if (out.len > 0 && sw.len == 2 && HexUtil.toHexString(sw.buffer).equalsIgnoreCase("9000")) {
                    Integer verifyResultTryCountReturn = HexUtil.getTryCounter(cmdbuf, Arrays.copyOf(out.buffer, out.len));
                    // A counter of exactly 0 shows the PIN-blocked message right away. A null
                    // result means no counter was found, and nothing happens.
                    if (verifyResultTryCountReturn != null && verifyResultTryCountReturn == 0) {
                        Log.d(TAG, "TvrPinTryLimitExceeded - NotifyConstants.PIN_BLOCKED");
                        mPinpadCallbacks.onUiNotify(8, "SENHA BLOQUEADA");
                        // Marks the notice as sent so the GoOnChip report does not repeat it.
                        mNotifyPinBlocked = true;
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "9F17 == null");
            }

            // The kernel reads the answer length from this return value, and it is 0 when the card
            // sent no data.
            return out.len;
        }

        @Override
        public void DisplayTransReport(final UserInterfaceRequestData userInterfaceRequestData, final OutcomeParameterSet outcomeParameterSet, final byte[] data) {
            super.DisplayTransReport(userInterfaceRequestData, outcomeParameterSet, data);

            if (DEBUG) {
                Log.d(TAG, "DisplayTransReport Start \n UserInterfaceRequestData: " + userInterfaceRequestData.toString() + "\n OutcomeParameterSet: ");
            }

            // While halting, nothing is enqueued, so any caller still blocked in waitForResult
            // gets no parcel from this report.
            if (Icc.this.mHalting) {
                Log.w(TAG, "Halting transaction report");
                return;
            }

            // Here GetCard failed before an application was confirmed (a confirmed selection
            // enqueues from showSelectAppConfirm), so each message id maps to a card error code.
            if (mStateAsync instanceof GetCardState) {
                final GetCardOutput getCardOutput = new GetCardOutput();

                switch (userInterfaceRequestData.MessageIdentifier) {
                    // Messages 29 and 57 share one outcome, refined by whether an APDU earlier in
                    // this read returned 6985.
                    case 29:
                    case 57:
                        if (mCardAppNaut) {
                            getCardOutput.setReturnCode(ReturnCodes.CARDAPPNAUT);
                        } else {
                            getCardOutput.setReturnCode(ReturnCodes.CARDINV);
                        }
                        break;
                    // Message 50 is always CARDBLOCKED in GetCard, whatever the APDU flags say.
                    case 50:
                        getCardOutput.setReturnCode(ReturnCodes.CARDBLOCKED);
                        break;
                    case 52:
                        /**
                         * Se o status do APDU veio vazio, consideramos erro de leitura do cartão (CARDPROBLEMS)
                         * ou remoção do cartão (CARDREMOVED). Essa mensagem representa tanto um erro de
                         * leitura quanto a remoção do cartão.
                         */
                        if (mApduStatusEmpty) {
                            // With an empty status, a card still detected means a read problem and
                            // a missing card means removal. Both set ICC detect status 1.
                            if (Icc.this.isCardInserted()) {
                                getCardOutput.setReturnCode(ReturnCodes.CARDPROBLEMS);
                                mKernelManager.setIccStatsDetect(1);
                            } else {
                                getCardOutput.setReturnCode(ReturnCodes.CARDREMOVED);
                                mKernelManager.setIccStatsDetect(1);
                            }
                        } else {
                            // A non-empty status means the card answered but no usable application
                            // resulted. Detect status 2 is recorded, and a 6283 status seen
                            // earlier in this read turns the code into CARDINVALIDAT.
                            getCardOutput.setReturnCode(ReturnCodes.CARDAPPNAV);
                            mKernelManager.setIccStatsDetect(2);

                            if (mAppBlocked) {
                                getCardOutput.setReturnCode(ReturnCodes.CARDINVALIDAT);
                            }
                        }
                        break;
                    case 55:
                        getCardOutput.setReturnCode(ReturnCodes.CARDINVALIDAT);
                        break;
                    default:
                        getCardOutput.setReturnCode(ReturnCodes.CARDNAUTH);
                        break;
                }

                // The AID lookup only logs; its value is not put into the GetCard output.
                final BerTlvs tlvs = new BerTlvParser().parse(data);
                final BerTlv bAid = tlvs.find(new BerTag("9F06"));
                if (bAid != null) {
                    bAid.getHexValue();
                } else {
                    Log.w(TAG, "Missing AID");
                }

                // The parcel is rewound to 0 after writing so the consumer reads the output from
                // its first field.
                final Parcel parcel = Parcel.obtain();
                getCardOutput.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                Icc.this.enqueueResult(parcel);
            } else if (mStateAsync instanceof GoOnChipState) {
                final GoOnChipOutput goOnChipOutput = new GoOnChipOutput();
                final GoOnChipState goOnChipState = (GoOnChipState) mStateAsync;
                final GoOnChipInput goOnChipInput = goOnChipState.getGoOnChipInput();
                boolean tvrPinTryLimitExceeded = false;
                boolean mobCvm = false;
                final BerTlvs tlvs = new BerTlvParser().parse(data);

                // BitSet.valueOf numbers bits from the low bit of the first byte, so bit 1 is byte
                // 0 mask 0x02. The bits are read from the value bytes of each top-level TLV that
                // contains the tag.
                for (BerTlv iTlv : tlvs.getList()) {
                    BerTlv templateAip = iTlv.find(new BerTag("82"));
                    if (templateAip != null) {
                        byte[] aipBuffer = iTlv.getBytesValue();
                        BitSet aipBitSet = BitSet.valueOf(aipBuffer);
                        if (aipBitSet.get(1)) {
                            mobCvm = true;
                        }
                    }

                    // Verifica se o N° de tentativas do PIN foi esgotado
                    BerTlv templateTVR = iTlv.find(new BerTag("95"));
                    if (templateTVR != null) {
                        byte[] aipBuffer = iTlv.getBytesValue();
                        BitSet aipBitSet = BitSet.valueOf(aipBuffer);
                        // Bit 21 is byte 2 mask 0x20. This also sets the static mBlockedCard,
                        // which getCard clears before the next read.
                        if (aipBitSet.get(21)) {
                            Log.d(TAG, "tvrPinTryLimitExceeded true; BlockedCard!");
                            tvrPinTryLimitExceeded = true;
                            mBlockedCard = true;
                        }
                    }
                }
                // Only messages 3 and 7 carry an offline decision (approved or denied). 29, 50 and
                // 55 map to CARDBLOCKED, 52 to CARDAPPNAV, and any id not listed to UNKNOWN.
                switch (userInterfaceRequestData.MessageIdentifier) {
                    case 3:
                        goOnChipOutput.setReturnCode(ReturnCodes.OK);
                        goOnChipOutput.setDecision(GoOnChipOutput.AnalysisDecision.APPROVED_OFFLINE);
                        break;
                    case 7:
                        goOnChipOutput.setReturnCode(ReturnCodes.OK);
                        goOnChipOutput.setDecision(GoOnChipOutput.AnalysisDecision.DENIED);
                        break;
                    case 29:
                    case 50:
                    case 55:
                        goOnChipOutput.setReturnCode(ReturnCodes.CARDBLOCKED);
                        break;
                    case 52:
                        goOnChipOutput.setReturnCode(ReturnCodes.CARDAPPNAV);
                        mKernelManager.setIccStatsDetect(2);
                        break;
                    // Message 57 splits by presence. With the card still in, the shared
                    // mBlockedCard flag (set by the TVR bit above or by showPinPad) picks
                    // CARDBLOCKED over CARDPROBLEMS. Without the card it is CARDREMOVED.
                    case 57:
                        if (goOnChipOutput.getReturnCode() == null) {
                            if (Icc.this.isInserted()) {
                                if (mBlockedCard) {
                                    goOnChipOutput.setReturnCode(ReturnCodes.CARDBLOCKED);
                                } else {
                                    goOnChipOutput.setReturnCode(ReturnCodes.CARDPROBLEMS);
                                }
                                Log.d(TAG, "GoOnChipOutput: " + goOnChipOutput.getReturnCode().toString());
                            } else {
                                goOnChipOutput.setReturnCode(ReturnCodes.CARDREMOVED);
                                Log.d(TAG, "GoOnChipOutput: " + goOnChipOutput.getReturnCode().toString());
                            }
                        }
                        break;
                    default:
                        goOnChipOutput.setReturnCode(ReturnCodes.UNKNOWN);
                        break;
                }

                // A paper signature is requested only when the outcome's CVM equals 16.
                goOnChipOutput.setPaperSignature(outcomeParameterSet.CVM == 16);
                goOnChipOutput.setMobCvm(mobCvm);

                // EMV data is built only for the tags the caller listed. With a null or empty
                // list, EMVData is left unset.
                if (goOnChipInput.getListTagsEMV() != null && goOnChipInput.getListTagsEMV().size() != 0) {
                    final BerTlvBuilder mEmvBerTlvBuilder = Util.get55EmvData(goOnChipInput.getListTagsEMV(), data);
                    goOnChipOutput.setEMVData(HexUtil.toHexString(mEmvBerTlvBuilder.buildArray()));
                }

                // adiciona 9F06 e 9F0B obtidos no getCard caso não estejam no EMVData
                if (goOnChipInput.getListTagsEMV() != null) {
                    // contains("9F06") on the list implies the list is non-empty, so the block
                    // above already set EMVData before this substring check reads it. The check is
                    // a plain hex-substring search, so "9F06" appearing inside another value also
                    // counts as present.
                    if (goOnChipInput.getListTagsEMV().contains("9F06") && !mAidSelected.isEmpty() && !goOnChipOutput.getEMVData().contains("9F06")) {
                        Log.d(TAG, "mAidSelected: " + mAidSelected + " - Setting 9F06 from getCard");
                        // If tag 84 was captured, it replaces the 9F06 value for the appended TLV.
                        // This also overwrites mAidSelected for the rest of the transaction.
                        if (!mAidTag84.isEmpty())
                            mAidSelected = mAidTag84;
                        // Builds a hex TLV by concatenation: tag, then a length computed by
                        // Util.StringToHexTlvLength from the hex value, then the value itself.
                        String mAidSelectedTlvLength = Util.StringToHexTlvLength(mAidSelected);
                        String mAidSelectedTlv = "9F06" + mAidSelectedTlvLength + mAidSelected;
                        goOnChipOutput.setEMVData(goOnChipOutput.getEMVData() + mAidSelectedTlv);
                    }
                    // Same append rule for 9F0B, using the value captured in showSelectAppConfirm.
                    if (goOnChipInput.getListTagsEMV().contains("9F0B") && !mCardHolderEx.isEmpty() && !goOnChipOutput.getEMVData().contains("9F0B")) {
                        Log.d(TAG, "mCardHolderEx: " + mCardHolderEx + " - Setting 9F0B from getCard");
                        String mCardHolderExTlvLength = Util.StringToHexTlvLength(mCardHolderEx);
                        String mCardHolderExTlv = "9F0B" + mCardHolderExTlvLength + mCardHolderEx;
                        goOnChipOutput.setEMVData(goOnChipOutput.getEMVData() + mCardHolderExTlv);
                    }
                }
                /*
                 * Notify PIN BLOCKED when the TVR reports the PIN try limit exceeded, no PIN was captured
                 * and the block has not been notified yet.
                 */
                if (tvrPinTryLimitExceeded && !goOnChipOutput.isPinCapturedForOnlineVerification() && !goOnChipOutput.isOfflinePin() && !mNotifyPinBlocked) {
                    Log.d(TAG, "GoOnChip - NotifyConstants.PIN_BLOCKED");
                    mPinpadCallbacks.onUiNotify(8, "SENHA BLOQUEADA");
                }

                // A negative counter is reported as 0; a positive one is passed through as is.
                int errPinOff = ((GoOnChipState) mStateAsync).getErrPinOffCount();
                goOnChipOutput.setErrPinOff(errPinOff <= 0 ? 0 : errPinOff);

                // The last argument is false here, unlike the online path, where it carries TVR
                // bit 18.
                setGoOnChipPinBlock(goOnChipOutput, goOnChipState.getPinBlock(), goOnChipState.getKeySerialNumber(), false);

                // The GoOnChip result must be enqueued before waitForInput. The caller needs it in
                // order to send the FinishChip input, so the reverse order would leave both sides
                // waiting.
                final Parcel goOnChipParcel = Parcel.obtain();
                goOnChipOutput.writeToParcel(goOnChipParcel, 0);
                goOnChipParcel.setDataPosition(0);
                Icc.this.enqueueResult(goOnChipParcel);

                // Blocks the kernel thread until FinishChip input arrives. A null parcel skips the
                // FinishChip answer altogether.
                final Parcel pFinishChipInput = Icc.this.waitForInput();

                if (pFinishChipInput != null) {
                    FinishChipInput finishChipInput = FinishChipInput.CREATOR.createFromParcel(pFinishChipInput);
                    FinishChipOutput finishChipOutput = new FinishChipOutput();

                    // For this offline path, the EMV process counts as successful only when the
                    // host reported an approval and the response code is exactly "00". For
                    // example, approved with "05" gives false.
                    finishChipOutput.setProcessEMVResult(finishChipInput.getCommResult().equals(FinishChipInput.CommResult.HOST_TRANSACTION_APPROVED) && "00".equals(finishChipInput.getAuthorizationResponseCode()));
                    // The returned EMV data and issuer scripts both come from the same kernel data
                    // that produced the GoOnChip output.
                    setFinishChipEmvData(finishChipOutput, finishChipInput.getTagsEmv(), data);
                    setFinishChipIssuerScripts(finishChipOutput, data);

                    finishChipOutput.setReturnCode(ReturnCodes.OK);

                    final Parcel finishChipParcel = Parcel.obtain();
                    finishChipOutput.writeToParcel(finishChipParcel, 0);
                    finishChipParcel.setDataPosition(0);
                    Icc.this.enqueueResult(finishChipParcel);
                }
            } else if (mStateAsync instanceof FinishChipState) {
                // Report for a FinishChip step that follows an online request. The message id
                // decides the return code and whether the card declined after the host's answer.
                final FinishChipInput finishChipInput = ((FinishChipState) mStateAsync).getFinishChipInput();
                final FinishChipOutput finishChipOutput = new FinishChipOutput();
                final Parcel finishChipParcel = Parcel.obtain();
                final BerTlvs tlvs = new BerTlvParser().parse(data);

                switch (userInterfaceRequestData.MessageIdentifier) {
                    case 3:
                        finishChipOutput.setProcessEMVResult(true);
                        finishChipOutput.setReturnCode(ReturnCodes.OK);
                        break;
                    case 7:
                        // After a host approval with "00", or a communication failure, message 7
                        // means the card declined, so isCardDenied is set. A host denial leaves
                        // the flag as it was. Every sub-case returns OK.
                        switch (finishChipInput.getCommResult()) {
                            case HOST_TRANSACTION_DENIED:
                                break;
                            case HOST_TRANSACTION_APPROVED:
                                if (finishChipInput.getAuthorizationResponseCode().equals("00"))
                                    finishChipOutput.setIsCardDenied(true);
                                break;
                            case HOST_COMM_FAILED:
                                finishChipOutput.setIsCardDenied(true);
                                break;
                        }
                        finishChipOutput.setReturnCode(ReturnCodes.OK);
                        break;
                    case 29:
                    case 50:
                    case 55:
                        finishChipOutput.setReturnCode(ReturnCodes.CARDBLOCKED);
                        break;
                    case 52:
                        finishChipOutput.setReturnCode(ReturnCodes.CARDAPPNAV);
                        mKernelManager.setIccStatsDetect(2);
                        break;
                    default:
                        finishChipOutput.setReturnCode(ReturnCodes.CARDNAUTH);
                        break;
                }

                // Tags 95, 9B and 9F34 are collected first. When the caller lists tags, the
                // builder is replaced with one holding only the requested tags, and these three
                // are dropped.
                BerTlvBuilder finishChipBerTlvBuilder = new BerTlvBuilder();
                BerTlv bIssuerScriptResults = tlvs.find(new BerTag("95"));

                if (bIssuerScriptResults != null)
                    finishChipBerTlvBuilder.addBerTlv(bIssuerScriptResults);

                bIssuerScriptResults = tlvs.find(new BerTag("9B"));
                if (bIssuerScriptResults != null)
                    finishChipBerTlvBuilder.addBerTlv(bIssuerScriptResults);

                bIssuerScriptResults = tlvs.find(new BerTag("9F34"));
                if (bIssuerScriptResults != null)
                    finishChipBerTlvBuilder.addBerTlv(bIssuerScriptResults);

                if (finishChipInput.getTagsEmv() != null && finishChipInput.getTagsEmv().size() != 0) {
                    finishChipBerTlvBuilder = Util.get55EmvData(finishChipInput.getTagsEmv(), data);
                }

                finishChipOutput.setEMVData(HexUtil.toHexString(finishChipBerTlvBuilder.buildArray()));

                // DF31, when present, goes out separately as the issuer scripts result, in hex.
                bIssuerScriptResults = tlvs.find(new BerTag("DF31")); // ISSUER SCRIPT RESULT
                if (bIssuerScriptResults != null) {
                    finishChipOutput.setIssuerScriptsResult(HexUtil.toHexString(bIssuerScriptResults.getBytesValue()));
                }

                finishChipOutput.writeToParcel(finishChipParcel, 0);
                finishChipParcel.setDataPosition(0);
                Icc.this.enqueueResult(finishChipParcel);
            }

        }

        @Override
        public int showMuitlApp(final MuitlAppParam muitlAppParam) {
            Log.d(TAG, "showMuitlApp");

            // Selection is only meaningful during GetCard; in any other state the kernel gets -1.
            if (!(mStateAsync instanceof GetCardState)) {
                Log.w(TAG, "Wrong state " + (mStateAsync != null ? mStateAsync.getName() : "null"));
                return -1;
            }

            if (Icc.this.mHalting) {
                Log.w(TAG, "Halting multiple app selection");
                return -1;
            }

            final GetCardState getCardState = (GetCardState) mStateAsync;
            // The presence of either of these two AIDs among the candidates switches on the
            // extended handling.
            final String CreditExtendedAid = "A0000000041010D07613", DebitExtendedAid = "A0000000041010D07612";
            final MuitlAppAid[] muitlAppAidList = muitlAppParam.getM_MutilAppAid();

            // A missing candidate list also returns -1 instead of showing an empty menu.
            if (muitlAppAidList == null)
                return -1;

            final ArrayList<String> menuItems = new ArrayList<>();
            final ArrayList<String> menuItemsCombo = new ArrayList<>();
            boolean isCreditExtended = false;
            boolean comboCard;

            // Stops at the first candidate that matches either extended AID.
            for (MuitlAppAid muitlAppAid : muitlAppAidList) {
                if (muitlAppAid.getM_MutilAppAid().equals(CreditExtendedAid) || muitlAppAid.getM_MutilAppAid().equals(DebitExtendedAid)) {
                    isCreditExtended = true;
                    break;
                }
            }

            boolean isCredit = false;
            boolean isDebit = false;

            // Each candidate is matched against the AID filter table for a credit entry (app type
            // 1) and a debit entry (app type 2). A card counts as combo only when both kinds are
            // found, possibly on different candidates.
            if (isCreditExtended) {
                for (MuitlAppAid muitlAppAid : muitlAppAidList) {
                    for (AidFilter aidFilter : mKernelManager.getListAidFilter()) {
                        if ((muitlAppAid.getM_MutilAppAid().equals(aidFilter.getAid())) && (aidFilter.getCardAppType() == 1)) {
                            Log.d(TAG, "isCredit: true");
                            isCredit = true;
                            break;
                        }
                    }
                    for (AidFilter aidFilter : mKernelManager.getListAidFilter()) {
                        if ((muitlAppAid.getM_MutilAppAid().equals(aidFilter.getAid())) && (aidFilter.getCardAppType() == 2)) {
                            Log.d(TAG, "isDebit: true");
                            isDebit = true;
                            break;
                        }
                    }
                }
            }

            comboCard = isCredit && isDebit;
            Log.d(TAG, "combo: " + comboCard);

            // Builds menu labels in candidate order, so menu position i matches candidate i, and
            // that index is what onSelectMenu returns.
            for (final MuitlAppAid muitlAppAid : muitlAppAidList) {
                String appAid = muitlAppAid.getM_MutilAppAid();
                String appName = muitlAppAid.getM_MutilAppName();
                // If the card reported no name, we will use the name present in AidFilter
                if (appName == null || appName.equals("")) {
                    // When several filter entries share the AID, the label of the last match wins.
                    // With no match, appName stays null or empty.
                    List<AidFilter> aidFilters = mKernelManager.getListAidFilter();
                    for (AidFilter aidFilter : aidFilters) {
                        if (aidFilter.getAid().equals(appAid)) {
                            appName = aidFilter.getCardLabel();
                            Log.d(TAG, "Added menu: aid=" + appAid + ",name(table)=" + appName);
                        } else {
                            Log.d(TAG, "Added menu: aid=" + appAid + ",name=" + appName);
                        }
                    }
                }

                /**
                 * Two lists of applications are kept; the "extended" one is presented when an
                 * extended credit/debit AID is in the candidate list.
                 */
                if (isCreditExtended) {
                    menuItemsCombo.add(appName);
                }
                menuItems.add(appName);
            }

            // The menu title and the 30-second timeout are passed to the prompt as is;
            // onSelectMenu decides what happens when the timeout expires.
            final String menuTitle = "Selecione uma aplicação: ";
            final int timeout = 30;

            Prompt mMenuPrompt = new Prompt();
            mMenuPrompt.setPrompt(menuTitle);
            if (isCreditExtended) {
                mMenuPrompt.setOptions(menuItemsCombo);
            } else {
                mMenuPrompt.setOptions(menuItems);
            }
            mMenuPrompt.setTimeoutSeconds(timeout);

            // The combo and extended flags go along with the prompt, so the GetCard state can
            // handle those cards differently.
            return getCardState.onSelectMenu(mMenuPrompt, comboCard, isCreditExtended);
        }

        @Override
        public String showSelectAppConfirm(final byte[] data) {
            Log.d(TAG, "showSelectAppConfirm");

            if (!(mStateAsync instanceof GetCardState)) {
                Log.w(TAG, "Wrong state " + (mStateAsync != null ? mStateAsync.getName() : "null"));
                return null;
            }

            if (Icc.this.mHalting) {
                Log.w(TAG, "Halting app selection");
                return null;
            }

            final GetCardState getCardState = (GetCardState) mStateAsync;
            final GetCardInput getCardInput = getCardState.getGetCardInput();
            // The card fields come from the kernel TLVs. A non-zero pan mask is applied to the PAN
            // and to all three tracks before anything leaves this method; track 3 uses the track-2
            // masking routine.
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
            card.setType(Card.CardType.ICC);

            String strAcqAidIndex = "";
            int appType = 0;

            // The data is parsed once here, and tags 9F06, 84 and 9F0B are copied into fields that
            // the later GoOnChip outputs use.
            final BerTlvs s2f_tlvs = new BerTlvParser().parse(data);
            final BerTlv bAid_9F06 = s2f_tlvs.find(new BerTag("9F06"));
            if (bAid_9F06 != null) {
                String strAid_9F06 = bAid_9F06.getHexValue();
                mAidSelected = strAid_9F06;
                final List<AidFilter> aidFilters = mKernelManager.getListAidFilter();
                for (AidFilter aidFilter : aidFilters) {
                    if (aidFilter.getAid().equals(strAid_9F06)) {
                        // The acquirer index and app type come from the last filter entry with the
                        // same AID. If none matches, the index stays "" and the type stays 0.
                        strAcqAidIndex = KernelManager.addZeroAcqIndex(aidFilter.getAcquirerId() + aidFilter.getAidIndex());
                        appType = aidFilter.getCardAppType();
                    }
                }
            }

            final BerTlv bAid_84 = s2f_tlvs.find(new BerTag("84"));
            if (bAid_84 != null) {
                String strAid_84 = bAid_84.getHexValue();
                mAidTag84 = strAid_84;
            }

            final BerTlv bCardHolderEx_9F0B = s2f_tlvs.find(new BerTag("9F0B"));
            if (bCardHolderEx_9F0B != null) {
                String strCardHolderEx_9F0B = bCardHolderEx_9F0B.getHexValue();
                mCardHolderEx = strCardHolderEx_9F0B;
            }

            if (DEBUG) {
                Log.d(TAG, "card: " + card);
            }
            // Tells the UI the chosen application's label before the output is returned.
            mPinpadCallbacks.onUiNotify(0, "SELECIONADO:   " + card.getLabel());

            final GetCardOutput getCardOutput = new GetCardOutput();
            getCardOutput.setCard(card);
            getCardOutput.setAcqIndexList(strAcqAidIndex);
            getCardOutput.setCardAppType(appType);

            List<String> listTagsEMV = getCardInput.getListTagsEMV();
            // EMV data is added only for the tags the caller listed; a null or empty list leaves
            // it unset.
            if (listTagsEMV != null && listTagsEMV.size() != 0) {
                BerTlvBuilder mEmvBerTlvBuilder = Util.get55EmvData(listTagsEMV, data);
                getCardOutput.setEMVData(HexUtil.toHexString(mEmvBerTlvBuilder.buildArray()));
            }
            prefsEmvData.setEmvData(HexUtil.toHexString(data));
            getCardOutput.setDevType(getDevType(data));
            getCardOutput.setReturnCode(ReturnCodes.OK);

            final Parcel pGetCardOutput = Parcel.obtain();
            getCardOutput.writeToParcel(pGetCardOutput, 0);
            pGetCardOutput.setDataPosition(0);
            // This result goes through the kernel manager's queue, not through the Icc
            // enqueueResult that DisplayTransReport uses.
            mKernelManager.enqueueResult(pGetCardOutput);

            // Blocks the kernel thread until the next command's input arrives. Only GoOnChip input
            // gets parameters back; anything else falls through and returns null.
            final Parcel pInput = Icc.this.waitForInput();

            if (pInput != null && mStateAsync instanceof GoOnChipState) {
                final BerTlvBuilder s2f_builder = new BerTlvBuilder();
                final GoOnChipInput goOnChipInput = ((GoOnChipState) mStateAsync).getGoOnChipInput();

                final long transValue = goOnChipInput.getTransactionAmount();
                final long cashVal = goOnChipInput.getCashbackAmount();
                // DF40 holds three two-character flags as ASCII bytes. For example, PAN not on the
                // exception list, bypass allowed and force online give "000101", which is 6 bytes.
                String panExcept = goOnChipInput.isPanOnExceptionList() ? "01" : "00"; // PAN on exception list
                String blockPin = goOnChipInput.isAllowBypass() ? "01" : "00"; // allow PIN bypass
                String forceOnline = goOnChipInput.isForceOnline() ? "01" : "00"; //force online
                final byte[] dfFieldVal = (panExcept + blockPin + forceOnline).getBytes();

                s2f_builder.addBerTlv(new BerTlv(new BerTag("DF40"), dfFieldVal)); // PARAMETERS

                final BerTag tTxnValue = new BerTag("9F02"); // TRANSACTION AMOUNT
                // The amounts are written as the ASCII digits of the decimal value; 1500 becomes
                // the 4 bytes of "1500".
                final BerTlv bTxnValue = new BerTlv(tTxnValue, ("" + transValue).getBytes());
                s2f_builder.addBerTlv(bTxnValue);

                final BerTag tCashbackVal = new BerTag("9F03"); // CASHBACK AMOUNT
                final BerTlv bCashbackVal = new BerTlv(tCashbackVal, ("" + cashVal).getBytes());
                s2f_builder.addBerTlv(bCashbackVal);

                final long thresholdVal = goOnChipInput.getThresholdValue();
                final long flrLimitVal = goOnChipInput.getTerminalFloorLimit();
                final int targetPercentVal = goOnChipInput.getTargetPercentage();
                final int maxTargetPercentVal = goOnChipInput.getMaxTargetPercentage();

                // Floor limit, threshold and both target percentages are optional. Each is added
                // as BCD-packed digits only when its value is above 0.
                if (flrLimitVal > 0) {
                    final BerTag tFloorLimit = new BerTag("9F08"); // FLOOR LIMIT
                    final BerTlv bFloorLimit = new BerTlv(tFloorLimit, BCDHelper.stringToBCD("" + flrLimitVal));
                    s2f_builder.addBerTlv(bFloorLimit);
                }

                if (thresholdVal > 0) {
                    final BerTag tThresholdVal = new BerTag("9F09"); // THRESHOLD VALUE
                    final BerTlv bThresholdVal = new BerTlv(tThresholdVal, BCDHelper.stringToBCD("" + thresholdVal));
                    s2f_builder.addBerTlv(bThresholdVal);
                }

                if (targetPercentVal > 0) {
                    final BerTag tTargetPercent = new BerTag("9F10"); // TARGET PERCENTAGE
                    final BerTlv bTargetPercent = new BerTlv(tTargetPercent, BCDHelper.stringToBCD("" + targetPercentVal));
                    s2f_builder.addBerTlv(bTargetPercent);
                }

                if (maxTargetPercentVal > 0) {
                    final BerTag tMaxTargetPercent = new BerTag("9F11"); // MAX TARGET PERCENTAGE
                    final BerTlv bMaxTargetPercent = new BerTlv(tMaxTargetPercent, BCDHelper.stringToBCD("" + maxTargetPercentVal));
                    s2f_builder.addBerTlv(bMaxTargetPercent);
                }

                // The finished TLV buffer is handed back to the kernel as a hex string.
                final byte[] buff = s2f_builder.buildArray();

                return BCDHelper.bcdToString(buff, 0, buff.length);
            }

            Log.w(TAG, "unexpected state: " + (mStateAsync != null ? mStateAsync.getName() : "null"));
            return null;
        }

        @Override
        public String TransactionFinacialRequset(final byte[] data) {
            super.TransactionFinacialRequset(data);
            Log.d(TAG, "TransactionFinacialRequset");

            if (mStateAsync instanceof GoOnChipState) {
                final GoOnChipState goOnChipState = (GoOnChipState) mStateAsync;
                final GoOnChipInput goOnChipInput = goOnChipState.getGoOnChipInput();
                final GoOnChipOutput goOnChipOutput = new GoOnChipOutput();
                final BerTlvs tlvs = new BerTlvParser().parse(data);

                goOnChipOutput.setReturnCode(ReturnCodes.OK);
                // The decision on this path is fixed as online approval required; only the PIN,
                // signature and EMV-data fields vary.
                goOnChipOutput.setDecision(GoOnChipOutput.AnalysisDecision.ONLINE_APROVAL_REQUIRED);

                boolean dcVerified = false;
                boolean mobCvm = false;
                boolean pinTryLimitExceeded = false;
                boolean tvrTag95_18 = false;

                for (BerTlv iTlv : tlvs.getList()) {
                    // A D2 tag inside any top-level TLV turns the paper signature on.
                    if (iTlv.find(new BerTag("D2")) != null) {
                        dcVerified = true;
                        goOnChipOutput.setPaperSignature(dcVerified);
                    }

                    BerTlv templateAip = iTlv.find(new BerTag("82"));
                    if (templateAip != null) {
                        byte[] aipBuffer = iTlv.getBytesValue();
                        BitSet aipBitSet = BitSet.valueOf(aipBuffer);
                        if (aipBitSet.get(1)) {
                            mobCvm = true;
                        }
                    }

                    // Verifica se PIN ONLINE foi inserido e o N° de tentativas do PIN foi esgotado
                    BerTlv templateTVR = iTlv.find(new BerTag("95"));
                    if (templateTVR != null) {
                        byte[] aipBuffer = iTlv.getBytesValue();
                        BitSet aipBitSet = BitSet.valueOf(aipBuffer);

                        // TVR bit 18 is byte 2 mask 0x04. It is passed to setGoOnChipPinBlock as
                        // the online-PIN flag. Bit 21 (byte 2 mask 0x20) records the try-limit
                        // condition.
                        if (aipBitSet.get(18)) {
                            tvrTag95_18 = true;
                            Log.d(TAG, "ONLINE PIN ENTERED");
                        }

                        if (aipBitSet.get(21)) {
                            Log.d(TAG, "tvrPinTryLimitExceeded true");
                            pinTryLimitExceeded = true;
                        }
                    }
                }

                goOnChipOutput.setMobCvm(mobCvm);

                // EMV data and the 9F06/9F0B appends follow the same rules as the offline GoOnChip
                // report: the tags must be requested and missing from the kernel data, and tag 84
                // takes precedence for 9F06.
                if (goOnChipInput.getListTagsEMV() != null && goOnChipInput.getListTagsEMV().size() != 0) {
                    final BerTlvBuilder mEmvBerTlvBuilder = Util.get55EmvData(goOnChipInput.getListTagsEMV(), data);
                    goOnChipOutput.setEMVData(HexUtil.toHexString(mEmvBerTlvBuilder.buildArray()));
                }

                // adiciona 9F06 e 9F0B obtidos no getCard caso não estejam no EMVData
                if (goOnChipInput.getListTagsEMV() != null) {
                    if (goOnChipInput.getListTagsEMV().contains("9F06") && !mAidSelected.isEmpty() && !goOnChipOutput.getEMVData().contains("9F06")) {
                        Log.d(TAG, "mAidSelected: " + mAidSelected + " - Setting 9F06 from getCard");
                        if (!mAidTag84.isEmpty())
                            mAidSelected = mAidTag84;
                        String mAidSelectedTlvLength = Util.StringToHexTlvLength(mAidSelected);
                        String mAidSelectedTlv = "9F06" + mAidSelectedTlvLength + mAidSelected;
                        goOnChipOutput.setEMVData(goOnChipOutput.getEMVData() + mAidSelectedTlv);
                    }
                    if (goOnChipInput.getListTagsEMV().contains("9F0B") && !mCardHolderEx.isEmpty() && !goOnChipOutput.getEMVData().contains("9F0B")) {
                        Log.d(TAG, "mCardHolderEx: " + mCardHolderEx + " - Setting 9F0B from getCard");
                        String mCardHolderExTlvLength = Util.StringToHexTlvLength(mCardHolderEx);
                        String mCardHolderExTlv = "9F0B" + mCardHolderExTlvLength + mCardHolderEx;
                        goOnChipOutput.setEMVData(goOnChipOutput.getEMVData() + mCardHolderExTlv);
                    }
                }

                setGoOnChipPinBlock(goOnChipOutput, goOnChipState.getPinBlock(), goOnChipState.getKeySerialNumber(), tvrTag95_18);

                // A negative counter is reported as 0.
                int errPinOff = ((GoOnChipState) mStateAsync).getErrPinOffCount();
                if (errPinOff <= 0)
                    goOnChipOutput.setErrPinOff(0);
                else
                    goOnChipOutput.setErrPinOff(errPinOff);

                /*
				  Notify PIN BLOCKED when the TVR reports the PIN try limit exceeded
				  and no PIN was captured (neither online nor offline).
				  */
                if (pinTryLimitExceeded && !goOnChipOutput.isPinCapturedForOnlineVerification() && !goOnChipOutput.isOfflinePin()) {
                    Log.d(TAG, "TvrPinTryLimitExceeded - NotifyConstants.PIN_BLOCKED");
                    mPinpadCallbacks.onUiNotify(8, "SENHA BLOQUEADA");
                }

                // The GoOnChip result must be enqueued before waiting, because the FinishChip
                // input can only come after the caller has seen it.
                Parcel goOnchipParcel = Parcel.obtain();
                goOnChipOutput.writeToParcel(goOnchipParcel, 0);
                goOnchipParcel.setDataPosition(0);
                Icc.this.enqueueResult(goOnchipParcel);

                Log.d(TAG, "TransactionFinacialRequset: Before FinishChip");

                Parcel pFinishChipInput = Icc.this.waitForInput();

                // The FinishChip answer is built only when input arrived and the state has moved
                // to FinishChip. Non-null input in another state returns null at the end.
                if (pFinishChipInput != null && mStateAsync instanceof FinishChipState) {
                    Log.d(TAG, "TransactionFinacialRequset: FinishChip start");
                    final FinishChipInput finishChipInput = ((FinishChipState) mStateAsync).getFinishChipInput();
                    FinishChipInput.CommResult finishChipCommResult = finishChipInput.getCommResult();
                    final BerTlvBuilder finishChipBerTlvBuilder = new BerTlvBuilder();

                    String arc = finishChipInput.getAuthorizationResponseCode();
                    Log.d(TAG, "TransactionFinacialRequset: ARC: " + arc);

                    // A null response code becomes "", so the comparisons and hex conversions
                    // below do not receive null.
                    arc = Util.nullVerifier(arc, "");

                    String kozenResultCode;
                    // Maps the communication result to the result code and to the value sent under
                    // TAG_8A. Approved with "00" gives 3030, and any other approved code gives
                    // 3035; both send the code as ASCII hex. A denial with a real code sends that
                    // code's hex, but with "" or "00" it reuses the result code string. A
                    // communication failure sends "Z3" in hex with 3032. Any other case sends 3035
                    // in both places.
                    switch (finishChipCommResult) {
                        case HOST_TRANSACTION_APPROVED:
                            if ("00".equals(arc)) {
                                kozenResultCode = "3030";
                            } else {
                                kozenResultCode = "3035";
                            }
                            arc = Util.asciiToHex(arc);
                            break;
                        case HOST_TRANSACTION_DENIED:
                            kozenResultCode = "3035";
                            if (!"00".equals(arc) && !arc.isEmpty()) {
                                arc = Util.asciiToHex(arc);
                            } else {
                                arc = kozenResultCode;
                            }
                            break;
                        case HOST_COMM_FAILED:
                            kozenResultCode = "3032";
                            //TAG 8A = Z3
                            arc = Util.asciiToHex("Z3");
                            break;
                        default:
                            kozenResultCode = "3035";
                            arc = kozenResultCode;
                            break;
                    }

                    Log.d(TAG, "TransactionFinacialRequset: Kozen result: " + kozenResultCode);
                    Log.d(TAG, "TransactionFinacialRequset: TAG 8A: " + arc);

                    // Resultado da transação respondida para o chip.
                    finishChipBerTlvBuilder.addBerTlv(new BerTlv(new BerTag("DF0B"), BCDHelper.stringToBCD(kozenResultCode)));

                    // Tag 8A
                    finishChipBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_8A), BCDHelper.stringToBCD(arc)));

                    // Issuer data arrives as a hex string of TLVs. Tag 91 is re-tagged as DF0C,
                    // and any 71/72 scripts are wrapped together, 71 first, under DF0E.
                    String issuerData = finishChipInput.getIssuerData();
                    if (issuerData != null && !issuerData.isEmpty()) {
                        final BerTlvParser parser = new BerTlvParser();
                        final BerTlvs issuerDataTlvs = parser.parse(BCDHelper.stringToBCD(finishChipInput.getIssuerData()));

                        final BerTlv issuerAuthData = issuerDataTlvs.find(new BerTag("91"));
                        if (issuerAuthData != null) {
                            final BerTlv berTlvOutAuthData = new BerTlv(new BerTag("DF0C"), issuerAuthData.getBytesValue());
                            finishChipBerTlvBuilder.addBerTlv(berTlvOutAuthData);
                        }

                        final BerTlv rsp71 = issuerDataTlvs.find(new BerTag("71"));
                        final BerTlv rsp72 = issuerDataTlvs.find(new BerTag("72"));
                        if (rsp71 != null || rsp72 != null) {
                            final BerTlvBuilder berTlvBuilder = new BerTlvBuilder();
                            if (rsp71 != null)
                                berTlvBuilder.addBerTlv(rsp71);
                            if (rsp72 != null)
                                berTlvBuilder.addBerTlv(rsp72);
                            final BerTlv rspScripts = new BerTlv(new BerTag("DF0E"), berTlvBuilder.buildArray());
                            finishChipBerTlvBuilder.addBerTlv(rspScripts);
                        }
                    }

                    // DF0B and the TAG_8A value always appear; DF0C and DF0E appear only when the
                    // issuer data holds them.
                    final byte[] buff = finishChipBerTlvBuilder.buildArray();
                    return BCDHelper.bcdToString(buff, 0, buff.length);
                } else if (pFinishChipInput == null) {
                    // No FinishChip input received
                    return "DF0B023035";
                }
            } else {
                Log.e(TAG, "Unexpected state: " + mStateAsync.getName());
            }

            // Also reached for non-null input outside FinishChip, and after the unexpected-state
            // log.
            return null;
        }

        @Override
        public PINParamResult showPinPad(String title, PINParam pinParam) {
            if (mStateAsync instanceof GoOnChipState) {
                GoOnChipState goOnChipState = (GoOnChipState) mStateAsync;
                // Incremented on every PIN request, so the count includes the current prompt; it
                // is reported later as the offline PIN error count.
                goOnChipState.errPinOffCount++;

                // A try counter of 0 or less, with a PIN type other than 1, ends entry here with a
                // user-cancel result. It also sets the shared block flag, so a later message 57
                // reports CARDBLOCKED, and it tells the state that the card is blocked.
                if (pinParam.getM_PinTryCnt() <= 0 && pinParam.getM_PinParmaType() != 1) {
                    mPinpadCallbacks.onUiNotify(8, "SENHA BLOQUEADA");
                    PINParamResult mPINParamRet_PROC = new PINParamResult();
                    mPINParamRet_PROC.setM_VerifyResult(PINVerifyResult.CV_VERIFY_USER_CANCEL);
                    mBlockedCard = true;
                    goOnChipState.cardBlocked();
                    return mPINParamRet_PROC;
                }
                ((GoOnChipState) mStateAsync).onRemainingTries(pinParam.getM_PinTryCnt(), pinParam.getM_PinParmaType());
                // The alert text rides on this broadcast. One remaining try gives the
                // final-warning text, and other non-negative counts for PIN types other than 1
                // show the remaining tries. A non-positive counter leaves the text blank.
                Intent tPINDisplayIntent = new Intent("br.com.mibeza.action.PIN_DISPLAY_MSG");

                if (goOnChipState.errPinOffCount > 0) {
                    if (pinParam.getM_PinTryCnt() == 1) {
                        tPINDisplayIntent.putExtra("alertMsg", "Senha incorreta.\nProximo erro bloqueia a senha");
                    } else if ((pinParam.getM_PinTryCnt() >= 0) && (pinParam.getM_PinParmaType() != 1)) {
                        tPINDisplayIntent.putExtra("alertMsg", "Senha incorreta.\nTentativas restantes: " + pinParam.getM_PinTryCnt());
                    }
                } else {
                    tPINDisplayIntent.putExtra("alertMsg", " ");
                }
                mContext.sendBroadcast(tPINDisplayIntent);
            }

            // PIN capture itself is delegated to handlePINCallback, which is also used outside
            // GoOnChip.
            return handlePINCallback(pinParam);
        }

        @Override
        public boolean IssuerReferral(String refBuf) {
            Log.d(TAG, "IssuerReferral");
            return false;
        }

        @Override
        public boolean TryOtherApplication() {
            Log.d(TAG, "TryOtherApplication");
            return false;
        }
    }

}
