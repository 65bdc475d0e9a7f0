/*
 * Runs one card transaction on the terminal in three host-driven steps, get(), chip() and
 * finish(), each parsing a fixed-format input string and answering with a formatted GCR, GOC or
 * FNC output passed to the handler given with that call. Card search and the EMV kernel work
 * asynchronously: the search listener and the EMV event handler receive kernel callbacks, fill the
 * shared Data holders built by prepare(), and move the CardStateMachine, whose on() callback turns
 * transitions into buildOutput calls. Three semaphores link the threads: get starts the search in
 * GetCardResumer, chip lets a blocked kernel callback continue once chip() arrives, and end lets
 * clear() wait until onEndProcess has run. Contactless LEDs are driven through setCtlesStatus.
 */
package com.alnolix.lar.bc.apos;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.alnolix.lar.apos.DeviceHelper;
import com.alnolix.lar.apos.USDKDescriber;
import com.alnolix.lar.bc.Pinpad;
import com.alnolix.lar.bc.PinpadCallbacks;
import com.alnolix.lar.bc.PinpadOutput;
import com.alnolix.lar.bc.PinpadOutputHandler;
import com.alnolix.lar.bc.apos.emv.UEMVWrapper;
import com.alnolix.lar.bc.common.Abortable;
import com.alnolix.lar.bc.common.CardStateMachine;
import com.alnolix.lar.bc.common.TableController;
import com.alnolix.lar.bc.common.emv.EMVTools;
import com.alnolix.lar.bc.common.protection.PinpadOutputHandlerProtectorProxy;
import com.alnolix.lar.larlib.BytesUtil;
import com.alnolix.lar.larlib.DOLUtil;
import com.alnolix.lar.larlib.StringUtils;
import com.alnolix.lar.larlib.TLVData;
import com.alnolix.lar.larlib.TLVDataList;
import com.alnolix.lar.larlib.format.DynamicField;
import com.alnolix.lar.larlib.format.FixedField;
import com.alnolix.lar.larlib.format.Format;
import com.alnolix.lar.larlib.format.FormatField;
import com.alnolix.lar.larlib.format.RepeatedField;
import com.alnolix.lar.larlib.format.SizedField;
import com.alnolix.lar.larlib.format.body.DataString;
import com.alnolix.lar.larlib.format.body.bc.DataAlphaNumeric;
import com.alnolix.lar.larlib.format.body.bc.DataHex;
import com.alnolix.lar.larlib.format.body.bc.DataNumber;
import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.emv.CAPublicKey;
import com.brirara.apiservice.aidl.emv.CVMMethod;
import com.brirara.apiservice.aidl.emv.CandidateAID;
import com.brirara.apiservice.aidl.emv.CardRecord;
import com.brirara.apiservice.aidl.emv.EMVEventHandler;
import com.brirara.apiservice.aidl.emv.FinalData;
import com.brirara.apiservice.aidl.emv.OfflinePinVerifyResult;
import com.brirara.apiservice.aidl.emv.SearchCardListener;
import com.brirara.apiservice.aidl.emv.TransData;
import com.brirara.apiservice.aidl.icreader.UICCpuReader;
import com.brirara.apiservice.aidl.led.ULed;
import com.brirara.apiservice.aidl.pinpad.OnPinEntryListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Card controller. Handles card reading life cycle, secure module and card interaction.
 */

class APOSCardController implements CardStateMachine.CardStateMachineListener, Abortable {
    private static final Logger LOG = LoggerFactory.getLogger("APOSCardController");
    private static final String MODULE_NAME_EMV_KERNEL = "EMVKernel";
    private static final int TIMEOUT = 300;
    // Search card timeout (in second)
    private static final int MIN_CARD_READING_TIMEOUT = 30;
    /**
     * Upper bound for a configured st-timeout and the default when loop search of contactless
     * cards is on; getSearchCardTimeout clamps, for example, 500 down to 120.
     */
    private static final int MAX_CARD_READING_TIMEOUT = 120;
    /**
     * Used instead of the configured value when st-timeout is zero or negative, so 0 or -5 becomes
     * a one-hour search.
     */
    private static final int ACTUAL_MAX_CARD_READING_TIMEOUT = 3600;
    private final PinpadCallbacks mCallbacks;
    private final TableController table;
    private final UEMVWrapper ew;
    private final APOSPinpadController pin;
    /**
     * Supplies the st-timeout, loop-search-rf-card, clss-ms-disabled, offline-pin-bypass,
     * extended-aid-table and cdcvm-ends-emv properties read throughout the card flow.
     */
    private Pinpad owner = null;
    /**
     * Set only by enableSecure. When true, every PAN written into tracks, panData and tag 5A goes
     * through pin.secure, and prepare() sizes track2Data at 40 instead of 37, so enableSecure must
     * be called before get() for the wider field to be built.
     */
    private boolean secure = false;
    /**
     * Acquirer chosen for the transaction; get() first takes it from the input, and onFinalSelect
     * replaces it with the ACQ column of the selected AID, which is the key for the transaction
     * sequence counter.
     */
    private String acquirerId = "";
    private String timestamp = "";
    private int applicationType = 0;
    /**
     * Maps each acquirer id to the set of table record ids the host allowed in get(), for example
     * {1: {3, 5}, 2: {1}}; GetCardResumer hands it to table.filterApplicationIdentifiers.
     */
    private Map<Integer, HashSet<Integer>> gcrAIDFilter = new HashMap<>();
    /**
     * Marks that the card must be tapped again after on-device cardholder verification. onCardPass
     * then answers the kernel with respondCard instead of a new session, and kernel 4 receives
     * DF8130 in onFinalSelect; the flag is cleared there and in clear().
     */
    public boolean presentAgain = false;
    /**
     * Authorised amount as the 12-digit decimal string from get(), or from chip() for contact
     * cards; amount() turns it into a long, so "000000001500" gives 1500.
     */
    private String amount = "";
    private String transDate = "";
    private String transTime = "";
    private String avn = "";
    /**
     * Counts failed offline PIN checks in onVerifyOfflinePin; chipOutput reports it capped at 9
     * because pinTryNumberData has one digit.
     */
    private int tryCount = 0;
    /**
     * PIN tries the card reports, refreshed from the CVM method in onCardHolderVerify; 255 means
     * not yet known. A value of 0 makes chipOutput flag the PIN as blocked, and 1 triggers the
     * last-try message.
     */
    private int triesLeft = 255;
    /**
     * Starts true in prepare(), is set from the host's flag in get(), and GetCardResumer can only
     * turn it off, when a card is already inserted or the table refuses contactless for this
     * amount.
     */
    private boolean isClessEnabled = true;
    /**
     * Transaction type byte from get(); onFinalSelect overwrites it with tag 9C when the kernel
     * already holds one, and chip() derives 9C and the service type from it.
     */
    private byte transactionType = 0;
    /**
     * Search options built by GetCardResumer and reused unchanged when onCardPass or onTimeout
     * restarts the search, so those restarts keep the same mag, chip and contactless settings.
     */
    private Bundle params;
    /**
     * The Data holders from here through issuerCountryCodeData are rebuilt by every prepare() call
     * and wired into gcrOutFormat, so whatever the callbacks put into them appears in the next GCR
     * output.
     */
    private DataNumber cardTypeData;
    private DataNumber statusReadCardData;
    private DataNumber selectedAppTypeData;
    private DataNumber selectedAcquirerIdData;
    private DataNumber selectedTableRegIdData;
    private DataAlphaNumeric track1Data;
    private DataAlphaNumeric track2Data;
    private DataAlphaNumeric track3Data;
    private DataAlphaNumeric panData;
    private DataNumber appPANSeqNumberData;
    private DataAlphaNumeric appLabelData;
    private DataNumber serviceCodeData;
    private DataAlphaNumeric cardholderNameData;
    private DataNumber expDateData;
    private DataNumber balanceData;
    private DataNumber issuerCountryCodeData;
    /**
     * Field layout of the GCR answer; buildOutput serialises it with toString only when the result
     * code is 0.
     */
    private Format gcrOutFormat;
    private DataString gcrOutIssuerSpecSizeData;
    private DataNumber transactionStatusData;
    private DataNumber hasSignatureData;
    private DataNumber isPinOfflineData;
    private DataNumber pinTryNumberData;
    private DataNumber isPinBlockedData;
    private DataNumber isPinOnlineData;
    private DataHex encPinData;
    private DataHex ksnData;
    private DataNumber gocOutTagsSizeData;
    private DynamicField gocOutTagsField;
    private DataString gocOutIssuerSpecData;
    private Format gocOutFormat;
    private DataNumber finalDecisionData;
    private DataNumber fncOutTagsSizeData;
    private DynamicField fncOutTagsField;
    private DataNumber issuerScriptSizeData;
    private DynamicField fncOutIssuerScriptField;
    private DataString fncOutIssuerSpecData;
    private Format fncOutFormat;
    /**
     * Last FNC output built by buildOutput; finish(String) returns it after clear() has waited for
     * the kernel to end.
     */
    private PinpadOutput fncPinpadOutput;
    /**
     * EMV tags the host asked to receive, set by chip() or finish(); processTags uses them to
     * build the tag block of the GOC and FNC outputs.
     */
    private List<String> tags;
    /**
     * 1 only when the host link was reported up (status 0 or 9) and either the response code was
     * "00" or the status was 9; finishOutput uses it to turn AAC and ARQC into a final decision.
     */
    private byte authorizeFlag;
    /**
     * 0 when the host reported status 0 or 9, 1 for any other status; with AAC, a value of 1 gives
     * final decision "1".
     */
    private byte onlineStatus;
    /**
     * Outcome of the last failed chip or contactless read, set in on() when an error leaves
     * START_GET_CARD; a following swipe reports it through statusReadCardData, while a new insert
     * or tap resets it to 0.
     */
    private int lastCardReadStatus = 0;
    /**
     * Each handler receives exactly one output: buildOutput swaps it back to the NOTHING proxy
     * before calling it, and clear() resets the GCR and GOC handlers too.
     */
    private PinpadOutputHandler gcrOutputHandler = PinpadOutputHandlerProtectorProxy.NOTHING;
    private PinpadOutputHandler gocOutputHandler = PinpadOutputHandlerProtectorProxy.NOTHING;
    private PinpadOutputHandler fncOutputHandler = PinpadOutputHandlerProtectorProxy.NOTHING;
    private final CardStateMachine state;
    /**
     * Created by setEnd at the start of every EMV session and released at the end of onEndProcess;
     * waitEnd blocks on it, so clear() cannot return while a kernel session is still running.
     */
    private Semaphore end = null;
    private final UICCpuReader ic = DeviceHelper.me().getICReader();
    private final ULed led = DeviceHelper.me().getLed();
    /**
     * Gate for GetCardResumer: get() or resume() releases a permit to start searching; an ABORT
     * from EXPIRED or CDCVM also releases it so a waiting resumer wakes, sees ABORT and exits.
     */
    private final Semaphore get = new Semaphore(0);
    /**
     * Lets kernel callbacks that wait for the host's chip() call continue; chip() releases it for
     * non-contact cards, stop() releases it to unblock waiters, and setEnd replaces it at each
     * session start so permits never carry over.
     */
    private Semaphore chip = new Semaphore(0);
    /**
     * 1 after an insert and 2 after a contactless tap; it picks the contact or contactless AID
     * list, selection rules and error codes throughout the EMV handler.
     */
    private int cardType = 1;
    /**
     * Shared by buildOutput and stop so that delivering an output and stopping the kernel never
     * interleave.
     */
    private final ReentrantLock critical = new ReentrantLock();
    /**
     * Receives search results; each path fills the GCR data for a swipe or starts or continues the
     * EMV kernel for a chip or contactless card, and turns failures into state errors.
     */
    private final SearchCardListener listener = new SearchCardListener.Stub() {

        // Handles a magnetic swipe entirely here: fills the GCR fields from the track bundle,
        // moves the state machine to got card and success, and then stops the EMV kernel that the
        // combined search may have started.
        @Override
        public void onCardSwiped(Bundle data) {
            LOG.trace("SearchCardListener.onCardSwiped");
            // A swipe has no application selection, so card type and the selected app, acquirer
            // and record fields all get fixed two-digit values.
            cardTypeData.putString("00");
            selectedAppTypeData.putString("00");
            selectedAcquirerIdData.putString("00");
            selectedTableRegIdData.putString("00");
            // Reports how the previous chip or contactless attempt failed, for example 2 after an
            // attempt that ended with error 70, so the host can see why the card was swiped.
            statusReadCardData.putInt(lastCardReadStatus);
            String track1 = data.getString("TRACK1");
            String track2 = data.getString("TRACK2");
            String track3 = data.getString("TRACK3");
            String pan;
            pan = data.getString("PAN");

            // With secure mode on, the clear PAN found in each track is replaced by pin.secure's
            // output; String.replace swaps every occurrence, so a PAN repeated in a track is
            // replaced each time.
            if (secure) {
                String pan1 = StringUtils.extractPAN(track1, 1);
                if (pan1 != null && track1 != null) {
                    String pan2 = pin.secure(pan1, true);
                    track1 = track1.replace(pan1, pan2);
                }

                pan1 = StringUtils.extractPAN(track2, 2);
                if (secure && pan1 != null && track2 != null) {
                    String pan2 = pin.secure(pan1, true);
                    track2 = track2.replace(pan1, pan2);
                }

                pan1 = StringUtils.extractPAN(track3, 3);
                if (pan1 != null && track3 != null) {
                    String pan2 = pin.secure(pan1, true);
                    track3 = track3.replace(pan1, pan2);
                }

                if (pan != null && !pan.isEmpty()) {
                    String pan2 = pin.secure(pan, true);
                    pan = pan2;
                }
            }

            // Each store is wrapped on its own so that a track that does not fit its field only
            // logs an error and the remaining tracks and the PAN are still stored.
            try {
                track1Data.putString(track1);
            } catch (Exception e) {
                LOG.error("track1Data.putString(track1) threw ", e);
            }

            try {
                track2Data.putString(track2);
            } catch (Exception e) {
                LOG.error("track2Data.putString(track2) threw ", e);
            }

            try {
                track3Data.putString(track3);
            } catch (Exception e) {
                LOG.error("track3Data.putString(track3) threw ", e);
            }

            try {
                panData.putString(pan);
            } catch (Exception e) {
                LOG.error("panData.putString(pan); threw ", e);
            }

            String sc = data.getString("SERVICE_CODE");
            // A missing service code is reported as "000" so the fixed three-digit field is always
            // filled.
            if (sc == null || sc.isEmpty()) {
                serviceCodeData.putString("000");
            } else {
                serviceCodeData.putString(sc);
            }
            // These values come from the chip record on other paths; a swipe does not read them,
            // so zero-filled values keep the fixed-width fields valid.
            expDateData.putString("000000");
            appPANSeqNumberData.putString("00");
            balanceData.putString("00000000");
            issuerCountryCodeData.putString("000");
            // gotCard lets on() build the GCR output; success then ends the read at once, since a
            // swipe needs no chip() step.
            state.gotCard(CardStateMachine.CardType.MAG);
            state.success();

            // The combined search may have started the EMV kernel, so it is halted and stopped
            // here; a remote failure reports error 16.
            try {
                led.turnOff(1); //Turn off Led1
                ew.emv.halt();
                ew.emv.stopEMV();   // abort EMV Process
            } catch (RemoteException e) {
                LOG.error("SearchCardListener.onCardSwiped: ", e);
                state.error(16);
            }
        }

        // A contact card was inserted: resets the read status, switches the contactless LEDs off
        // and starts a contact kernel session, which then calls onInitEMV with cardType 1.
        @Override
        public void onCardInsert() {
            LOG.trace("SearchCardListener.onCardInsert");
            try {
                lastCardReadStatus = 0;
                mCallbacks.onShowMessage(1, null);
                cardType = 1;
                setCtlesStatus(CtlessState.NOT_READY);
                ew.startEMV(emvEventHandler);
            } catch (Exception e) {
                LOG.error("SearchCardListener.onCardInsert: ", e);
                state.error(16);
            }
        }

        // A contactless card was detected. Types 0 and 1 are logged as Mifare and the search is
        // restarted after 100 ms with the same options; any other type starts or continues the
        // contactless kernel flow.
        @Override
        public void onCardPass(int type) {
            LOG.trace("SearchCardListener.onCardPass({})", type);
            if (type <= 1) {
                LOG.error("RF card is Mifare");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    LOG.error("Thread.sleep(100)");
                    Thread.currentThread().interrupt();
                }
                int tmout = getSearchCardTimeout();
                try {
                    ew.emv.searchCard(params, tmout, listener);
                } catch (RemoteException e) {
                    LOG.error("emv.searchCard({}, {}, {}): {}", params, tmout, listener, e);
                    state.error(16);
                }
            } else {
                try {
                    lastCardReadStatus = 0;
                    mCallbacks.onShowMessage(1, null);
                    cardType = 2;
                    setCtlesStatus(CtlessState.PROCESSING);
                    LOG.debug("onCardPass: presentAgain = " + presentAgain);
                    // After on-device cardholder verification with cdcvm-ends-emv false, the card
                    // tap answers the kernel's pending wait with respondCard; otherwise a new
                    // kernel session starts.
                    if (!isCDCVMEndsEMV() && presentAgain) {
                        ew.emv.respondCard();
                    } else {
                        ew.startEMV(emvEventHandler);
                    }
                } catch (Exception e) {
                    LOG.error("SearchCardListener.onCardPass: ", e);
                    state.error(16);
                }
            }
        }

        // A positive configured timeout means the search really expired and reports error 12. A
        // timeout of 0, used when st-timeout is unset and loop search is off, restarts the search
        // with the same options so it keeps running.
        @Override
        public void onTimeout() {
            LOG.trace("timing out");
            int tmout = getSearchCardTimeout();
            if (tmout > 0) {
                state.error(12);
            } else {
                try {
                    ew.emv.stopEMV();
                    ew.emv.searchCard(params, tmout, listener);
                } catch (RemoteException e) {
                    LOG.error("emv.searchCard({}, {}, {}): {}", params, tmout, listener, e);
                    state.error(16);
                }
            }
        }

        // Maps search errors: code 1 gives 41, codes 4 and 164 give 80, and every other code gives
        // 40.
        @Override
        public void onError(int code, String s) {
            LOG.error("onError({}, '{}')", code, s);
            if (code == 1) {
                state.error(41);
            } else if (code != 4 && code != 164) {
                state.error(40);
            } else {
                state.error(80);
            }
        }
    };
    /**
     * Receives the EMV kernel's callbacks for one session. Its private fields hold per-session
     * state and are reset in onInitEMV, while shared results go into the controller's Data holders
     * and state machine.
     */
    private final EMVEventHandler.Stub emvEventHandler = new EMVEventHandler.Stub() {

        // Set just before onFinalSelect answers the kernel; onEndProcess uses it to tell an error
        // before final selection (70 or 84) from one after it (71 or 85).
        private boolean triedSelect = false;
        // Kernel id from final selection; isPaypassRefundTransaction needs it to equal 2.
        private byte kernelId;
        // Sequence counter taken from the table in onFinalSelect and sent as tag 9F41;
        // onEndProcess stores it back for the acquirer so the next transaction continues from it.
        private String sequenceCounter;
        // Clear PAN captured by getOutput from the tracks or tag 5A; executeCVM passes it to the
        // online PIN entry.
        private String pan;
        // Table row of the finally selected AID. getOutput reads ADDTRMCP, DEFLABEL and APPVER1 to
        // APPVER3 from it, so it must be set by onFinalSelect before any getOutput call.
        private ContentValues aidParameters;
        // Tells a repeated final selection in the same session apart from the first one, so
        // onFinalSelect can recreate the selection fields before filling them again.
        private boolean finalSelectOnceExecuted;

        // Keeps notifyOfflinePinBlocked from showing the PIN blocked message more than once per
        // session; it also suppresses the last-try message.
        private boolean pinBlockedNotified;


        // Starts a kernel session: resets per-session flags, creates fresh end and chip semaphores
        // via setEnd so clear() waits for this session, clears AIDs, certificates and 9F09 left in
        // the kernel, and then submits revoked certificates and either the contact or the
        // amount-filtered contactless AID list.
        @Override
        public void onInitEMV() {
            LOG.trace("EMVEventHandler.onInitEMV() called");
            finalSelectOnceExecuted = false;
            pinBlockedNotified = false;
            triedSelect = false;
            // concurrency control initialization
            setEnd();

            try {
                LOG.debug("clearing AIDs and Certificates");
                // Removes any terminal application version left in kernels 0 and 1 by an earlier
                // session; chip() later sends 9F09 from the card-matched application version.
                ew.emv.setTLV(0, "9F09", null);
                ew.emv.setTLV(1, "9F09", null);
                ew.emv.manageAID(3, null, true);
                ew.emv.manageRecCert(3, null);
            } catch (RemoteException e) {
                LOG.error("EMVEventHandler.onInitEMV (problem clearing): ", e);
                state.error(16);
            }
            // Must run before table.applicationIdentifiers() below, which returns the list this
            // call builds.
            table.emvApplicationIdentifiers(); // build applicationIdentifiers list
            ew.submitRevokedCertificates(table.revokedCertificates());
            // cardType was set by onCardInsert or onCardPass just before startEMV, so it picks the
            // list for the current card; the contactless list also depends on the current amount.
            if (cardType == 1) {
                ew.submitEMV(table.applicationIdentifiers());
            } else {
                ew.submitCless(table.clessApplicationIdentifiers(amount()));
            }
        }

        // The kernel asks for a card again. Flag 0 only logs, 1 means the card must be shown again
        // and ends with error 83, 3 asks for on-device verification, 2 starts a contactless-only
        // search for a second tap, and any other flag gives error 40.
        @Override
        public void onWaitCard(int flag) {
            LOG.trace("EMVEventHandler.onWaitCard() called with: flag = [{}]", flag);
            setCtlesStatus(CtlessState.NOT_READY);
            // flag values:
            // NORMAL = 0
            // SHOW_CARD_AGAIN = 1
            // EXECUTE_CDCVM = 3
            // ISS_SCRIPT_UPDATE = 2
            if (flag == 0) {
                LOG.trace("EMVEventHandler.onWaitCard: WaitCardFlag.NORMAL");
            } else if (flag == 1) {
                LOG.trace("EMVEventHandler.onWaitCard: WaitCardFlag.SHOW_CARD_AGAIN");
                setCtlesStatus(CtlessState.ERROR_GENERIC);

                state.error(83);
            } else if (flag == 3) {
                LOG.trace("EMVEventHandler.onWaitCard: WaitCardFlag.EXECUTE_CDCVM (presentAgain is {})", presentAgain);
                // Recorded before the branch so the next tap or the kernel 4 settings in
                // onFinalSelect know the card is being presented again.
                presentAgain = true;
                // With cdcvm-ends-emv true, the default, the session ends with error 86; otherwise
                // the state machine enters CDCVM, and on() sends a GCR answer with 86 while the
                // kernel waits for the next tap.
                if (isCDCVMEndsEMV()) {
                    state.error(86);
                } else {
                    state.executeCDCVM();
                }
            } else if (flag == 2) {
                LOG.trace("EMVEventHandler.onWaitCard: WaitCardFlag.ISS_SCRIPT_UPDATE (Searching for Card to Process SecondTap)");
                mCallbacks.onShowMessage(16, null);
                int tmout = getSearchCardTimeout();

                // Only a contactless tap matters for the second tap: it answers the waiting kernel
                // with respondCard; swipe and insert events are ignored, a timeout gives 12 and a
                // search error gives 80.
                SearchCardListener searchCardListener = new SearchCardListener.Stub() {
                    @Override
                    public void onCardSwiped(Bundle bundle) {
                        //Only  Proximity Supported
                    }
                    @Override
                    public void onCardInsert() {
                        //Only  Proximity Supported
                    }
                    @Override
                    public void onCardPass(int type) {
                        LOG.trace("EMVEventHandler.onWaitCard#ew.emv.searchCard: Second Tap detected");
                        try {
                            ew.emv.respondCard();
                        } catch (RemoteException e) {
                            LOG.error("emv.respondCard() ", e);
                            state.error(16);
                        }

                    }
                    @Override
                    public void onTimeout() {
                        state.error(12);
                    }
                    @Override
                    public void onError(int code, String s) {
                        LOG.error("onError({}, '{}')", code, s);
                        state.error(80);
                        setCtlesStatus(CtlessState.ERROR_GENERIC);
                    }

                };

                try {

                    // A new options bundle with only contactless enabled; the shared params bundle
                    // is left unchanged.
                    Bundle data1 = new Bundle();
                    data1.putBoolean("supportMagCard", false);
                    data1.putBoolean("supportICCard", false);
                    data1.putBoolean("supportRFCard", true);

                    ew.emv.searchCard(data1, tmout, searchCardListener);
                } catch (RemoteException e) {
                    LOG.error("EMVEventHandler.onWaitCard: emv.searchCard({}, {}, {}): {}", params, tmout, listener, e);
                    state.error(16);
                }
            } else {
                state.error(40);
            }
        }

        // Chooses an application from the kernel's candidates. Candidates without a table row, or
        // invalid for contactless at this amount, are dropped. A contactless session whose
        // remaining candidates all have CTLSSELMODE "0" gets the highest-priority AID
        // automatically; otherwise the host shows a menu of labels, and the choice is sent back as
        // tag 9F06.
        @Override
        public void onAppSelect(boolean reselect, List<CandidateAID> list) {
            LOG.trace("EMVEventHandler.onAppSelect: reselect {}; list size {}; list {}", reselect, list.size(), list.toString());

            logCandidateList(list);
            // Starts true only for contactless; the loop can only clear it, so it stays true only
            // if every accepted candidate allows automatic selection.
            boolean skipSelect = (cardType == 2);
            List<CandidateAID> optionsList = new ArrayList<>();

            if (reselect) {
                mCallbacks.onShowMessage(6, null);
            }

            // labels is sized to all candidates but filled only for accepted ones, with i
            // advancing in step with optionsList, so labels[k] always belongs to
            // optionsList.get(k).
            int i = 0;
            String[] labels = new String[list.size()];

            for (CandidateAID aidName : list) {
                ContentValues aidParameters = table.parameters(aidName.getAID());
                if (aidParameters == null) {
                    LOG.error("EMVEventHandler.onAppSelect: aidParameters is null");
                    continue;
                }
                if (cardType == 2) {
                    if (!table.isValidCless(aidParameters, amount())) {
                        continue;
                    }
                }
                LOG.info("EMVEventHandler.onAppSelect: optionsList.add({})", BytesUtil.bytes2HexString(aidName.getAID()));
                optionsList.add(aidName);
                if (cardType == 2) {
                    // The non-short-circuit AND folds each accepted candidate's mode into the
                    // flag; one candidate with a mode other than "0" forces the menu.
                    skipSelect = aidParameters.getAsString("CTLSSELMODE").equals("0") & skipSelect;
                }
                // check charset
                LOG.info("candidate.getLangPref = [{}]; candidate.getAppLabel = [{}]",
                        aidName.getLangPref() == null ? "<null>" : Arrays.toString(aidName.getLangPref()),
                        aidName.getAppLabel() == null ? "<null>" : Arrays.toString(aidName.getAppLabel())
                        );

                // Without a card label the table's DEFLABEL is used; otherwise the label is
                // decoded with the charset the issuer code table index selects, when the terminal
                // supports it.
                if ( aidName.getAppLabel() == null || aidName.getAppLabel().length == 0 ) {
                    LOG.info("Using label from table: [{}]", aidParameters.getAsString("DEFLABEL"));
                    labels[i++] = aidParameters.getAsString("DEFLABEL");
                } else {
                    byte[] addTermCapProfile = cvhex2bytes(aidParameters, "ADDTRMCP");
                    // Takes the low two bits of byte 4 and all of byte 5 of the additional
                    // terminal capabilities as a code table bit mask; for example bytes 0x01 and
                    // 0x02 give 0x102, which is 258.
                    int tcti = (addTermCapProfile[3] & 0x03) << 8 | addTermCapProfile[4] & 0xFF;
                    LOG.info("tcti = {}", tcti);
                    int icti = aidName.getIssCTIndex();
                    LOG.info("icti = {}", icti);
                    // Index icti is supported when bit icti-1 of the mask is set. With mask 258,
                    // index 2 tests bit 1 and decodes with ISO-8859-2; index 1 tests bit 0, finds
                    // it clear and keeps the raw label, as does an index of 0 or less.
                    if (icti <= 0 || (tcti & (1 << (icti - 1))) == 0) {
                        labels[i++] = BytesUtil.fromBytes(aidName.getAppLabel());
                        LOG.info("Result: [{}]", labels[i - 1]);
                    } else {
                        try {
                            LOG.info("Decoding from charset ISO-8859-{}", icti);
                            // The preferred name is used if present, else the label. i++ runs
                            // before the new String, so an unsupported charset leaves this slot
                            // null and the indexes stay aligned; the menu loop later skips that
                            // candidate.
                            labels[i++] = new String(aidName.getAPN().length == 0 ? aidName.getAppLabel() : aidName.getAPN(), "ISO-8859-" + icti);
                            LOG.info("Result: [{}]", labels[i - 1]);
                        } catch (UnsupportedEncodingException e) {
                            LOG.error("EMVEventHandler.onAppSelect: charset error");
                        }
                    }
                }
            }

            // No usable candidate: contactless reports 84 and lights the error LED, contact
            // reports 70.
            if (optionsList.size() == 0) {
                LOG.error("EMVEventHandler.onAppSelect: no {} applications that matches criteria", cardType == 2 ? "cless" : "card");
                if (cardType == 2) {
                    setCtlesStatus(CtlessState.ERROR_GENERIC);

                    state.error(84);
                } else {
                    state.error(70);
                }
                return;
            }

            // Keeps the first candidate, then replaces it with any candidate of lower priority
            // number, or one whose AID extends the current choice. For example, A0000000031010
            // with priority 2 is replaced by A000000003101001 with priority 3 because the second
            // AID starts with the first and is longer.
            if (skipSelect) {
                // select the highest priority application
                CandidateAID high = null;
                LOG.info("EMVEventHandler.onAppSelect: high={}", high);
                for (CandidateAID apName : optionsList) {
                    if (high == null || apName.getAPID() < high.getAPID() || (startsWith(apName.getAID(), high.getAID()) && apName.getAID().length > high.getAID().length)) {
                        high = apName;
                        LOG.info("EMVEventHandler.onAppSelect: high={}", BytesUtil.bytes2HexString(high.getAID()));
                    }
                }
                if (high == null) {
                    LOG.error("EMVEventHandler.onAppSelect: null on high priority application");
                    if (cardType == 2) {
                        setCtlesStatus(CtlessState.ERROR_UNSASTIFIED_CONDITION);
                        state.error(84);
                    } else {
                        state.error(70);
                    }
                    return;
                }
                try {
                    // The chosen AID is sent back wrapped as a 9F06 TLV, which the kernel takes as
                    // the selection.
                    ew.emv.responseEvent(TLVData.fromData("9F06", high.getAID()).toString());
                } catch (RemoteException e) {
                    LOG.error("EMVEventHandler.onAppSelect: ", e);
                    state.error(16);
                }
            } else {
                // Only entries with a non-empty label are shown, and shownOptions keeps the same
                // order, so the menu index selects the matching candidate even after null or empty
                // labels are skipped.
                List<String> temp = new ArrayList<>();
                List<CandidateAID> shownOptions = new ArrayList<>();
                for (int k = 0; k < optionsList.size() && k < labels.length; k++) {
                    String option = labels[k];
                    if (option != null && option.length() > 0) {
                        temp.add(option);
                        shownOptions.add(optionsList.get(k));
                    }
                }
                String[] sanitizedLabels = temp.toArray(new String[temp.size()]);

                mCallbacks.onShowMenu(4, null, sanitizedLabels, new PinpadCallbacks.MenuResult() {
                    @Override
                    public void setResult(int result, int selected) {
                        try {
                            // An index outside the shown labels is treated as result 11; any
                            // non-zero result ends the read with that result as the error code,
                            // and only result 0 answers the kernel.
                            if (selected < 0 || selected >= sanitizedLabels.length) {
                                LOG.error("menuResult.setResult(selected = {})[< 0 || >= labels.length]", selected);
                                result = 11;
                            }

                            if (result != 0) {
                                state.error(result);
                            } else {
                                ew.emv.responseEvent(TLVData.fromData("9F06", shownOptions.get(selected).getAID()).toString());
                            }
                        } catch (RemoteException e) {
                            LOG.error("PinpadCallbacks.setResult: ", e);
                            state.error(16);
                        }
                    }
                });
            }
        }


        // Tells whether contactless for this AID must run only as EMV, judged from the
        // clss-ms-disabled property: a Boolean applies to every AID, and a String array lists AID
        // prefixes, so ["A000000004"] matches "A0000000041010". Any other value or a missing
        // property gives false.
        boolean isEmvOnly(String applicationIdentifier) {
            Object ceo = owner.getProperties().get("clss-ms-disabled");
            boolean isEmvOnly = false;
            if (ceo instanceof Boolean) {
                isEmvOnly = (Boolean) ceo;
            } else if (ceo instanceof String[]) {
                for (String disabledAid : (String[]) ceo) {
                    if (applicationIdentifier.startsWith(disabledAid)) {
                        isEmvOnly = true;
                        break;
                    }
                }
            }

            LOG.debug("isEmvOnly({}): {}", applicationIdentifier, isEmvOnly);
            return isEmvOnly;
        }


        // Configures the kernel for the finally selected AID: looks up its table row, records the
        // acquirer, app type and record index in the GCR fields, sets DDOL and TDOL, builds the
        // terminal TLV set with contact or kernel-specific contactless limits and capabilities,
        // and then answers with amount, date, time, sequence counter and transaction type.
        // Unsupported kernels end with error 62.
        @Override
        public void onFinalSelect(FinalData finalData) {

            LOG.trace("EMVEventHandler.onFinalSelect() called with: finalData = [{}]", USDKDescriber.describeObject(finalData));

            // A repeated final selection recreates these four holders before they are filled again
            // below.
            if (finalSelectOnceExecuted) {
                LOG.trace("EMVEventHandler.onFinalSelect(): second execution");
                statusReadCardData = DataNumber.N(1);
                selectedAcquirerIdData = DataNumber.N(2);
                selectedAppTypeData = DataNumber.N(2);
                selectedTableRegIdData = DataNumber.N(2);
            }
            finalSelectOnceExecuted = true;
            statusReadCardData.putInt(0);

            // The AID must have a table row; without one contactless reports 84 with the error LED
            // and contact reports 70, and the kernel gets no answer.
            aidParameters = table.parameters(finalData.getAID());
            if (aidParameters == null) {
                LOG.error("EMVEventHandler.onFinalSelect: aidParameters is null");
                if (cardType == 2) {
                    setCtlesStatus(CtlessState.ERROR_UNSASTIFIED_CONDITION);
                    state.error(84);
                } else {
                    state.error(70);
                }
                return;
            }
            LOG.trace("onFinalSelect: aid selected: {}", aidParameters);
            acquirerId = aidParameters.getAsString("ACQ") ;
            selectedAcquirerIdData.putString(acquirerId);
            selectedAppTypeData.putString(aidParameters.getAsString("APPTYPE"));
            selectedTableRegIdData.putString(aidParameters.getAsString("RECIDX"));
            kernelId = finalData.getKernelID();
            // For contactless on kernel 2 this sets DF91820C to 01, which the log calls switching
            // RRP on; other kernels leave it unset.
            if ( cardType == 2 ) {
                try {
                    if ( finalData.getKernelID() == 2 ) {
                        int settlv_rc = ew.emv.setTLV(2, "DF91820C", "01");
                        LOG.trace("onFinalSelect: switching RRP on, return code {}", settlv_rc);
                    } else {
                        LOG.trace("onFinalSelect: RRP is off (Kernel ID {})", finalData.getKernelID());
                    }
                } catch (RemoteException e) {
                    LOG.error("onFinalSelect#ew.emv.setTLV(KernelID.MASTER, EMVTag.DEF_TAG_M_RRP_SWITCH, 1)", e);
                    state.error(16);
                }
            }

            // Selector values passed to setDOL to choose which default DOL is being set.
            final int DDOL = 1;
            final int TDOL = 2;

            int result = 0;

            try {
                // removeInvalid cleans the table's default DDOL; an empty result is not sent, and
                // result keeps its earlier value, 0 at first. A non-zero setDOL result for either
                // DOL ends with error 69.
                String ddol = DOLUtil.removeInvalid(aidParameters.getAsString("DDOLDEF"));
                if (!ddol.isEmpty()) {
                    result = ew.emv.setDOL(DDOL, ddol);
                    LOG.debug("onFinalSelect (ddol): {}, DDOL = {}", result, ddol);
                }
                if (result != 0) {
                    state.error(69);
                    return;
                }
                String tdol = DOLUtil.removeInvalid(aidParameters.getAsString("TDOLDEF"));
                if (!tdol.isEmpty()) {
                    result = ew.emv.setDOL(TDOL, tdol);
                    LOG.debug("onFinalSelect (tdol): {}, TDOL = {}", result, tdol);
                }
                if (result != 0) {
                    state.error(69);
                    return;
                }
            } catch (RemoteException e) {
                LOG.error("onFinalSelect (failed to set DOLs): ", e);
                state.error(16);
            }

            // Collects the terminal-side TLVs for the selected kernel; they are sent in one
            // setTLVList call after all kernel-specific edits.
            TLVDataList tlvAID = new TLVDataList();

            // Hex table columns become byte arrays that are edited in place below, so bit changes
            // to terminalCapabilities only count if made before the 9F33 TLV is added.
            byte[] terminalCapabilities = cvhex2bytes(aidParameters, "TRMCAPAB");
            byte[] addTermCapProfile    = cvhex2bytes(aidParameters, "ADDTRMCP");
            byte[] ctlsTermCapabilities = cvhex2bytes(aidParameters, "CTLSTRMCP");
            int ctlsIssSecCapability    = cv2int(aidParameters, "CTLSISSSCR" );
            int mobileCvmConf           = cv2int(aidParameters, "MOBCVM" );

            // Country, currency, currency exponent and merchant category code are BCD-encoded from
            // decimal strings, while the merchant and terminal ids are sent as the raw string
            // bytes.
            tlvAID.addTLV(TLVData.fromData("9F1A", cv2bcd(aidParameters, "TRMCNTRY")));
            tlvAID.addTLV(TLVData.fromData("5F2A", cv2bcd(aidParameters, "TRMCURR")));
            tlvAID.addTLV(TLVData.fromData("5F36", cv2bcd(aidParameters, "TRMCURREXP")));
            tlvAID.addTLV(TLVData.fromData("9F16", cv2bytes(aidParameters, "MERCHID")));
            tlvAID.addTLV(TLVData.fromData("9F15", cv2bcd(aidParameters, "MCC")));
            tlvAID.addTLV(TLVData.fromData("9F1C", cv2bytes(aidParameters, "TRMID")));

            // Local value shadowing the field of the same name, read as an Integer from the row's
            // APPTYPE.
            int applicationType = aidParameters.getAsInteger("APPTYPE");
            // For app type 2 on kernel 2, the BYTE_2 BIT_6 capability bit is cleared before the
            // TRM data and 9F33 are derived from it.
            if(applicationType == 2 && finalData.getKernelID() == 2){
                terminalCapabilities[EMVTools.BYTE_2] &= (byte) (~EMVTools.BIT_6);
            }
            tlvAID.addTLV(TLVData.fromData("9F1D", EMVTools.terminalRiskManagementData(terminalCapabilities, isEmvOnly(aidParameters.getAsString("AID")))));
            tlvAID.addTLV(TLVData.fromData("9F35", cv2bcd(aidParameters, "TRMTYPE")));
            tlvAID.addTLV(TLVData.fromData("9F1B", cvhex2bytes(aidParameters, "FLRLIMIT")));
            tlvAID.addTLV(TLVData.fromData("9F53", cv2bytes(aidParameters, "TCC")));
            tlvAID.addTLV(TLVData.fromData("9F40", addTermCapProfile));

            // Kernel 0 is the contact case: contact TAC default, denial and online values and the
            // unmodified terminal capabilities. All other kernels take the contactless branch with
            // contactless TACs.
            if(finalData.getKernelID() == 0) {
                tlvAID.addTLV(TLVData.fromData("DF918110", cvhex2bytes(aidParameters, "TACDEF")));
                tlvAID.addTLV(TLVData.fromData("DF918111", cvhex2bytes(aidParameters, "TACDEN")));
                tlvAID.addTLV(TLVData.fromData("DF918112", cvhex2bytes(aidParameters, "TACONL")));
                tlvAID.addTLV(TLVData.fromData("9F33", terminalCapabilities));
            } else {
                tlvAID.addTLV(TLVData.fromData("DF8117",  ctlsIssSecCapability));
                tlvAID.addTLV(TLVData.fromData("DF918110", cvhex2bytes(aidParameters, "CTLSTACDEF")));
                tlvAID.addTLV(TLVData.fromData("DF918111", cvhex2bytes(aidParameters, "CTLSTACDEN")));
                tlvAID.addTLV(TLVData.fromData("DF918112", cvhex2bytes(aidParameters, "CTLSTACONL")));
                // The contactless floor limit is parsed as hexadecimal, so "2710" gives 10000, and
                // is compared with amount() to decide the floor-limit flag passed into the TTQ.
                long ctlssFloorLimit = Long.parseLong(aidParameters.getAsString("CTLSFLRLIM"), 16);
                LOG.trace("onFinalSelect: amount = {}; ctlssFloorLimit = {})", amount(), ctlssFloorLimit);
                // Kernel 4 clears BYTE_2 BIT_5 of the terminal capabilities, which the log ties to
                // offline PIN; every other contactless kernel instead clears BIT_8 and BIT_5 of
                // the contactless capabilities byte used later in TTQ and CVM values.
                if(finalData.getKernelID() == 4) {
                    terminalCapabilities[EMVTools.BYTE_2] &= (byte)(~EMVTools.BIT_5);
                    LOG.trace("onFinalSelect: for AMEX CTLS, disable the bits related to PIN offline from TC");
                }
                else {
                    ctlsTermCapabilities[EMVTools.BYTE_2] &= (byte)(~(EMVTools.BIT_8 | EMVTools.BIT_5));
                }

                // Kernel 3 sets DF8106 and the transaction, floor and CVM limits, clears BYTE_3
                // BIT_8, and then runs preProcess with a nested BF918104 list holding the AID,
                // amount, TTQ, limits and a one-byte info flag with BIT_6 and BIT_5 set.
                if (finalData.getKernelID() == 3) {
                    LOG.trace("EMVEventHandler.onFinalSelect: setting V_TAG_RD_RCPAD");
                    tlvAID.addTLV(TLVData.fromData("DF8106", BytesUtil.hex2bytes("E000")));
                    // Hex table limits become 12-digit BCD through hexToBcd, the width used for
                    // every contactless limit here.
                    tlvAID.addTLV(TLVData.fromData("DF8124", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSTRNLIM"), 12)));
                    tlvAID.addTLV(TLVData.fromData("DF8123", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSFLRLIM"), 12)));
                    tlvAID.addTLV(TLVData.fromData("DF8126", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSCVMLIM"), 12)));

                    terminalCapabilities[EMVTools.BYTE_3] &= (byte)(~EMVTools.BIT_8);
                    TLVDataList tlvList = new TLVDataList();
                    tlvList.addTLV(TLVData.fromData("9F06", aidParameters.getAsString("AID")));
                    tlvList.addTLV(TLVData.fromData("9F02", BytesUtil.bcd(amount)));
                    // This TTQ is computed after BYTE_3 BIT_8 was cleared above, so it sees the
                    // edited capabilities.
                    tlvList.addTLV(TLVData.fromData("9F66", EMVTools.terminalTransactionQualifiers(terminalCapabilities, isEmvOnly(aidParameters.getAsString("AID")), finalData.getKernelID(), mobileCvmConf, ctlsTermCapabilities, ctlsIssSecCapability, isExtendedAIDTableEnabled(), amount() > ctlssFloorLimit)));
                    tlvList.addTLV(TLVData.fromData("DF8123", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSFLRLIM"), 12)));
                    tlvList.addTLV(TLVData.fromData("DF8124", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSTRNLIM"), 12)));
                    tlvList.addTLV(TLVData.fromData("DF8126", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSCVMLIM"), 12)));
                    tlvList.addTLV(TLVData.fromData("9F1B", cvhex2bytes(aidParameters, "FLRLIMIT")));

                    byte[] paypass_terminal_info = new byte[1];
                    paypass_terminal_info[EMVTools.BYTE_1] |= EMVTools.BIT_6;
                    paypass_terminal_info[EMVTools.BYTE_1] |= EMVTools.BIT_5;

                    tlvList.addTLV(TLVData.fromData("DF91816F", paypass_terminal_info));
                    TLVDataList tlv = new TLVDataList();
                    tlv.addTLV(TLVData.fromData("BF918104", tlvList.toBinary()));
                    BytesValue RecvData = new BytesValue();
                    int iRet = 0;
                    try {
                        iRet = ew.emv.preProcess(tlv.toString(), RecvData);
                        // A preProcess result of 0 or 0xF1 counts as usable; only then is the
                        // returned TLV data applied to the kernel, while other results are ignored
                        // and selection continues.
                        if((iRet == 0) || (0xF1 == iRet)) {

                            LOG.trace("onFinalSelect: ew.emv.preProcess() -> RecvData.toHexString() = " + RecvData.toHexString());

                            int returnSetTLVList = ew.emv.setTLVList(finalData.getKernelID(), RecvData.toHexString());

                            LOG.trace("onFinalSelect: ew.emv.setTLVList() returned = " + returnSetTLVList);
                        }

                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                else if (finalData.getKernelID() == 2) {
                    // With the extended AID table, kernel 2 also gets CVM capability, security
                    // capability, kernel configuration and a kernel-specific 9F1D, which replaces
                    // nothing already sent but is added after the generic 9F1D.
                    if (isExtendedAIDTableEnabled()) {
                        tlvAID.addTLV(TLVData.fromData("DF8118", EMVTools.cvmCapability_CVMRequired(ctlsTermCapabilities, aidParameters.getAsString("APPTYPE")) ));
                        tlvAID.addTLV(TLVData.fromData("DF811F", ctlsTermCapabilities[EMVTools.BYTE_3]));
                        tlvAID.addTLV(TLVData.fromData("DF811B", EMVTools.kernelConfiguration(mobileCvmConf)));
                        tlvAID.addTLV(TLVData.fromData("9F1D", EMVTools.terminalRiskManagementDataForMasterKernel(ctlsTermCapabilities, EMVTools.cvmCapability_CVMRequired(ctlsTermCapabilities, aidParameters.getAsString("APPTYPE")), mobileCvmConf, isEmvOnly(aidParameters.getAsString("AID")))));
                    }
                    tlvAID.addTLV(TLVData.fromData("DF8124", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSTRNLIM"), 12)));
                    // DF8125 uses the mobile limit CTLSMBTLIM when the extended table is on and
                    // the plain transaction limit otherwise.
                    tlvAID.addTLV(TLVData.fromData("DF8125", BytesUtil.hexToBcd(aidParameters.getAsString(isExtendedAIDTableEnabled()? "CTLSMBTLIM" : "CTLSTRNLIM"), 12)));
                    tlvAID.addTLV(TLVData.fromData("DF8123", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSFLRLIM"), 12)));
                    tlvAID.addTLV(TLVData.fromData("DF8126", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSCVMLIM"), 12)));
                    tlvAID.addTLV(TLVData.fromData("DF918204", EMVTools.BIT_1));
                    if (isEmvOnly(aidParameters.getAsString("AID"))) {
                        tlvAID.addTLV(TLVData.fromData("DF918201", EMVTools.BIT_1));
                    }
                    // Sends BYTE_2 of the terminal capabilities with BIT_4 cleared, taken before
                    // that byte is rewritten from the CVM limit below.
                    tlvAID.addTLV(TLVData.fromData("DF918205", ~EMVTools.BIT_4 & terminalCapabilities[EMVTools.BYTE_2]));
                    tlvAID.addTLV(TLVData.fromData("DF918206", EMVTools.BIT_4));

                    tlvAID.addTLV(TLVData.fromData("9F6D", cvhex2bytes(aidParameters, "CTLSAPPVER")));

                    // BYTE_3 loses BIT_8 and BIT_7, then BYTE_2 depends on the CVM limit parsed as
                    // hex. With limit "1388", which is 5000, an amount of 5000 is not above it and
                    // BYTE_2 becomes exactly BIT_4 with all other bits cleared; 5001 keeps the
                    // byte and only clears BIT_4.
                    terminalCapabilities[EMVTools.BYTE_3] &= (byte)(~(EMVTools.BIT_8));
                    terminalCapabilities[EMVTools.BYTE_3] &= (byte)(~(EMVTools.BIT_7));
                    long cvmRequiredLimt = Long.parseLong(aidParameters.getAsString("CTLSCVMLIM"), 16);
                    LOG.trace("onFinalSelect: amount = {}; cvmRequiredLimt={})", amount(), cvmRequiredLimt);
                    if(amount() > cvmRequiredLimt){      	// if amount is over cvmRequiredLimt
                        terminalCapabilities[EMVTools.BYTE_2] = (byte)(~EMVTools.BIT_4 & terminalCapabilities[EMVTools.BYTE_2]);
                    }else{										// if amount is under cvmRequiredLimt
                        terminalCapabilities[EMVTools.BYTE_2] = EMVTools.BIT_4;
                    }

                } else if(finalData.getKernelID() == 4) {

                    tlvAID.addTLV(TLVData.fromData("DF8124", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSTRNLIM"), 12)));
                    tlvAID.addTLV(TLVData.fromData("DF8123", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSFLRLIM"), 12)));
                    tlvAID.addTLV(TLVData.fromData("DF8126", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSCVMLIM"), 12)));
                    tlvAID.addTLV(TLVData.fromData("9F6D", 200 ));
                    tlvAID.addTLV(TLVData.fromData("9F6E", EMVTools.terminalContactlessCapabilities(terminalCapabilities, isEmvOnly(aidParameters.getAsString("AID")), mobileCvmConf, ctlsTermCapabilities, isExtendedAIDTableEnabled())) );

                    // On a repeated tap after on-device verification, kernel 4 gets DF8130 set to
                    // 1.
                    if (presentAgain) {
                        tlvAID.addTLV(TLVData.fromData("DF8130", 1));
                    }

                } else if (finalData.getKernelID() == -34 || finalData.getKernelID() == 1 || finalData.getKernelID() == 5 || finalData.getKernelID() == 7) {
                    LOG.error("onFinalSelect: Card not supported [{}]", finalData.getKernelID());
                    state.error(62);
                    return;
                } else if (finalData.getKernelID() == 6) {
                    tlvAID.addTLV(TLVData.fromData("DF8124", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSTRNLIM"), 12)));
                    tlvAID.addTLV(TLVData.fromData("DF8123", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSFLRLIM"), 12)));
                    tlvAID.addTLV(TLVData.fromData("DF8126", BytesUtil.hexToBcd(aidParameters.getAsString("CTLSCVMLIM"), 12)));
                    tlvAID.addTLV(TLVData.fromData("9F66", EMVTools.terminalTransactionQualifiers(terminalCapabilities, isEmvOnly(aidParameters.getAsString("AID")), finalData.getKernelID(), mobileCvmConf, ctlsTermCapabilities, ctlsIssSecCapability, isExtendedAIDTableEnabled(), amount() > ctlssFloorLimit)));
                    terminalCapabilities[EMVTools.BYTE_3] &= (byte)(~(EMVTools.BIT_8));

                }else {
                    LOG.error("onFinalSelect: Unknown kernel type ({})", finalData.getKernelID());
                    state.error(62);
                    return;
                }
                // Added last so every kernel-specific bit change above is included.
                tlvAID.addTLV(TLVData.fromData("9F33", terminalCapabilities));
            }

            // The repeated-presentation flag is used only up to this point and is reset for the
            // next selection.
            presentAgain = false;

            try {
                LOG.debug("onFinalSelect (AID): {}", tlvAID.toString());
                ew.emv.setTLVList(finalData.getKernelID(), tlvAID.toString());
            } catch (RemoteException e) {
                LOG.error("onFinalSelect (failed to setTLVList): ", e);
                state.error(16);
                return;
            }

            // Taken from the table here and stored back only in onEndProcess, so a session that
            // fails before then does not advance the acquirer's counter.
            sequenceCounter = table.nextTransSeqCounter(acquirerId);

            // Answer to final selection: amount, date and time as BCD, the sequence counter, other
            // amount of zero, DF918104 as 0 and the transaction type; a type of 0x20 also adds
            // DF918102 with 3.
            TLVDataList gcrTLV = new TLVDataList();
            gcrTLV.addTLV(TLVData.fromData("9F02", BytesUtil.bcd(amount)));
            gcrTLV.addTLV(TLVData.fromData("9A", BytesUtil.bcd(transDate)));
            gcrTLV.addTLV(TLVData.fromData("9F21", BytesUtil.bcd(transTime)));
            gcrTLV.addTLV(TLVData.fromData("9F41", BytesUtil.bcd(sequenceCounter)));
            gcrTLV.addTLV(TLVData.fromData("9F03", BytesUtil.bcd("000000000000")));
            gcrTLV.addTLV(TLVData.fromData("DF918104", 0));
            try {
                // A transaction type the kernel already holds in 9C replaces the one from get();
                // only its first byte is kept.
                String tlvTrnType9C = ew.emv.getTLV("9C");
                if (tlvTrnType9C != null && !tlvTrnType9C.isEmpty()) {
                    transactionType = BytesUtil.hex2bytes(tlvTrnType9C)[0];
                }
                gcrTLV.addTLV(TLVData.fromData("9C", transactionType ));
                if (transactionType == (byte)0x20) {
                    gcrTLV.addTLV(TLVData.fromData("DF918102", 3));
                }
                // Set before answering so that a kernel failure reported from here on is treated
                // as an error after selection.
                triedSelect = true;
                LOG.trace("EMVEventHandler.onFinalSelect: {}", gcrTLV.toString());
                ew.emv.responseEvent(gcrTLV.toString());
            } catch (RemoteException e) {
                LOG.error("EMVEventHandler.onFinalSelect (failed to responseEvent): ", e);
                state.error(16);
            }
        }

        // Called after the card records are read. Flow types 19 and 20 end with error 62. The CA
        // public key for the card's index and AID is loaded if the table has it; otherwise only a
        // log is written. Mag-stripe and contactless flows continue at once; for contact,
        // getOutput fills the GCR data and the kernel gets no answer here, so it waits until
        // chip() sends the next response.
        @Override
        public void onReadRecord(CardRecord cardRecord) {

            LOG.trace("EMVEventHandler.onReadRecord() called with: cardRecord = [{}]", USDKDescriber.describeObject(cardRecord));

            if (cardRecord.getFlowType() == 19 || cardRecord.getFlowType() == 20) {
                state.error(62);
                return;
            }

            int result = 0;
            ContentValues cv = table.publicKey(cardRecord.getPubKIndex(), cardRecord.getAID());
            if (cv == null) {
                LOG.error("EMVEventHandler.onReadRecord: no public key for cardRecord.getPubKIndex(): {}, cardRecord.getAID(): {}", cardRecord.getPubKIndex(),
                        BytesUtil.bytes2HexString(cardRecord.getAID()) );
            } else {
                CAPublicKey caPubKey = convertCAPublicKey(cv);
                try {
                    result = ew.emv.setCAPubKey(caPubKey);
                } catch (RemoteException e) {
                    LOG.error("EMVEventHandler.onReadRecord: ", e);
                    state.error(16);
                }

                if (result != 0) {
                    LOG.error("EMVEventHandler.onReadRecord: (problems to set Pub Key) error code {}", result);
                }
            }

            try {
                // isMagStripe and isCless accept only the flow codes listed in those helpers;
                // every other flow, including the contact flow 1, takes the getOutput branch.
                if (isMagStripe(cardRecord.getFlowType()) || isCless(cardRecord.getFlowType())) {
                    LOG.trace("onReadRecord: Cless or MagStripe detected, continuing");
                    ew.emv.responseEvent(null);
                } else {
                    getOutput(cardRecord.getFlowType());
                }
            } catch (RemoteException e) {
                LOG.error("EMVEventHandler.onReadRecord: ", e);
                state.error(16);
            }
        }

        // Runs cardholder verification for the kernel. The local listener turns PIN entry results
        // into DF918108 answers: confirm gives SUCCESS or BYPASS when no PIN was typed, cancel
        // gives FAIL, and a non-zero error gives FAIL. Offline PIN bypass is checked first; then
        // the blocked-PIN and last-try messages are shown before executeCVM waits for entry.
        @Override
        public void onCardHolderVerify(CVMMethod cvmMethod) {

            LOG.trace("EMVEventHandler.onCardHolderVerify() called with: cvmMethod = [{}]", USDKDescriber.describeObject(cvmMethod));

            //get method from pinpad, business to enter pin
            OnPinEntryListener.Stub listener = new OnPinEntryListener.Stub() {
                @Override
                public void onInput(int len, int key) {
                    //doing nothing, shouldn't show any info
                }

                // A confirmation without digits answers BYPASS, any typed PIN answers SUCCESS.
                @Override
                public void onConfirm(byte[] data, boolean isNonePin) {
                    try {
                        if (!isNonePin) {
                            ew.emv.responseEvent(buildCHVResponse(CHVStatus.SUCCESS));
                        } else {
                            ew.emv.responseEvent(buildCHVResponse(CHVStatus.BYPASS));
                        }
                    } catch (RemoteException e) {
                        LOG.error("OnPinEntryListener.onConfirm: ", e);
                        state.error(16);
                    }
                }

                @Override
                public void onCancel() {
                    try {
                        ew.emv.responseEvent(buildCHVResponse(CHVStatus.FAIL));
                    } catch (RemoteException e) {
                        LOG.error("OnPinEntryListener.onCancel: ", e);
                        state.error(16);
                    }
                }

                // Error 0 sends nothing; every other error answers FAIL.
                @Override
                public void onError(int error) {
                    if (error != 0) {
                        try {
                            ew.emv.responseEvent(buildCHVResponse(CHVStatus.FAIL));
                        } catch (RemoteException e) {
                            LOG.error("OnPinEntryListener.onError: ", e);
                            state.error(16);
                        }
                    }
                }
            };

            // With offline-pin-bypass on, DF918125 equal to "31" and bit 7 of BYTE_2 of DF91815D
            // set, the kernel gets DF918108 set to 01 and a SUCCESS answer without any PIN entry.
            // A null DF918125 would end in a NullPointerException here.
            if (owner.getPropertiesBoolean("offline-pin-bypass", false)) {
                try {
                    if (ew.emv.getTLV("DF918125").equals("31")) {
                        String DF91815D = ew.emv.getTLV("DF91815D");
                        if (DF91815D != null) {
                            byte[] hex2bytesDF91815D = BytesUtil.hex2bytes(DF91815D);
                            if (BytesUtil.isSet(hex2bytesDF91815D[EMVTools.BYTE_2], 7)) {
                                ew.emv.setTLV(0, "DF918108", "01");
                                ew.emv.responseEvent(buildCHVResponse(CHVStatus.SUCCESS));
                                return;
                            }
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            notifyOfflinePinBlocked();

            LOG.info("[before executeCVM] pinBlockedNotified = {}", pinBlockedNotified);
            LOG.info("[before executeCVM] getPINTimes() = {}", cvmMethod.getPINTimes());
            // The try count comes from the CVM method each time, so a later blocked-PIN check in
            // chipOutput sees 0 once the card reports none left.
            triesLeft = cvmMethod.getPINTimes();
            if(!pinBlockedNotified) {
                // Shown only on the last try and only if the PIN blocked message has not already
                // been shown.
                if ( triesLeft == 1 ) {
                    mCallbacks.onShowMessage(8, null);
                }
            }
            // executeCVM blocks this callback thread until PIN entry ends for CVM 1, 2 and 4; the
            // kernel answer for these comes from the listener, not from the switch below.
            executeCVM(cvmMethod.getCVM(), pan, listener);
            LOG.info("[after executeCVM] pinBlockedNotified = {}", pinBlockedNotified);
            LOG.info("[after  executeCVM] getPINTimes() = {}", cvmMethod.getPINTimes());
            try {
                // CVM 0 and 3 answer SUCCESS directly, CVM 1 reloads the try count after entry, 2,
                // 4, 5 and 6 send nothing here, and any other value answers NOT_EXECUTED.
                switch (cvmMethod.getCVM()) {
                    case 0:
                        ew.emv.responseEvent(buildCHVResponse(CHVStatus.SUCCESS));
                        break;
                    case 3:
                        ew.emv.responseEvent(buildCHVResponse(CHVStatus.SUCCESS));
                        break;
                    case 1:
                        triesLeft = cvmMethod.getPINTimes();
                        break;
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        break;
                    default:
                        ew.emv.responseEvent(buildCHVResponse(CHVStatus.NOT_EXECUTED));
                }
            } catch (RemoteException e) {
                state.error(16);
            }
        }

        // Online step of the kernel. If the GCR answer has not been sent yet, getOutput sends it
        // and the thread waits up to 300 seconds for chip(); a timeout gives 12 and an interrupt
        // gives 40. Once going on chip, it performs CVM, marks the machine as waiting online and
        // sends the GOC answer with an online type, after which finish() supplies the host
        // response.
        @Override
        public void onOnlineProcess(TransData transData) {
            LOG.trace("EMVEventHandler.onOnlineProcess: transData = [{}]", USDKDescriber.describeObject(transData));
            if (state.isGettingCard()) {
                getOutput(transData.getFlowType());
                try {
                    LOG.debug("wait for goOnChip call");
                    // The chip permit comes from chip() for non-contact cards or from stop();
                    // setEnd gave this session a fresh semaphore, so an older permit cannot slip
                    // through.
                    if (!chip.tryAcquire(300, TimeUnit.SECONDS)) {
                        LOG.error("onOnlineProcess#chipTimeout");
                        state.error(12);
                        return ;
                    }
                } catch (InterruptedException e) {
                    LOG.error("onOnlineProcess#chip.acquire", e);
                    state.error(40);
                    Thread.currentThread().interrupt();
                    return ;
                }

            }
            if (state.isGoingChip()) {
                notifyOfflinePinBlocked();
                executeCVM(transData.getCVM(), pan, null);
                state.awaitOnline();
                chipOutput(transData, CardStateMachine.TransType.ONLINE);
            }
        }

        // Last kernel callback of a session. It stores the sequence counter, maps a non-zero
        // kernel result to a state error, or on success sends the final contact or contactless
        // output. It then halts the kernel and releases end, which lets clear() and waitEnd
        // return.
        @Override
        public void onEndProcess(int result, TransData transData) {
            LOG.trace("EMVEventHandler.onEndProcess() called with: result = [{} (0x{})], transData = [{}]", result, Integer.toHexString(result).toUpperCase(), USDKDescriber.describeObject(transData));
            LOG.trace("EMVEventHandler.onEndProcess: result = <{}>", UEMVWrapper.getEMVErrorMessage(result));
            // The counter is stored whenever onFinalSelect obtained one, whether the transaction
            // succeeded or not.
            if (sequenceCounter != null && sequenceCounter.length() > 0) {
                table.storeTransSeqCounter(acquirerId, sequenceCounter);
            }
            if (result != 0) {
                LOG.error("EMVEventHandler.onEndProcess: {} (0x{})", result, Integer.toHexString(result).toUpperCase());
                String errorType = "";
                String errorDetail = "";
                try {
                    // DF91810F is read first because several cases below compare it with fixed
                    // values.
                    errorDetail = ew.emv.getTLV("DF91810F");
                    if (!errorDetail.isEmpty()) {
                        LOG.error("Error Detail: {}", errorDetail);
                    }
                } catch (RemoteException e) {
                    LOG.error("EMVEventHandler.onEndProcess#emv.getTLV(EMVTag.DEF_TAG_RESULT_CODE='DF91810F') ", e);
                }


                try {

                    LOG.trace("EMV KERNEL VERSION: {}", GetEMVKernelVersion.getAllKernelsVersions());

                    // Each kernel result code maps to a fixed state error, often split by contact
                    // or contactless and by whether the card is still inserted; the default case
                    // consults DF91815A and the refund check.
                    switch (result) {
                    case -257499135:
                        state.error(84);
                        setCtlesStatus(CtlessState.ERROR_UNSASTIFIED_CONDITION);
                        break;
                    case -240910333:
                    case 60941:
                        if (cardType == 1) {
                            if (!ic.isCardIn()) {
                                state.error(43);
                            } else {
                                state.error(68);
                            }
                        } else {
                            state.error(83);
                        }
                        break;
                    case -240863489:
                        // For this result, a particular detail value with the contact card already
                        // removed reports 43; otherwise contact reports 68 and contactless 83.
                        if (errorDetail.equals("FDA7E2E0") && cardType == 1 && !ic.isCardIn()) {
                            state.error(43);
                        } else if (cardType == 1) {
                            state.error(68);
                        } else {
                            state.error(83);
                        }
                        break;
                    case -218979834:
                    case -190727948:
                    case -157179146:
                    case -157166858:
                        state.error(87);
                        setCtlesStatus(CtlessState.ERROR_GENERIC);
                        break;
                    case -218975993:
                    case -218975758:
                        // A particular detail value reports 87. Otherwise a 9C type byte of 32
                        // (0x20) with a 9F27 byte of 0 is handled as an offline denial that still
                        // delivers GCR and GOC outputs through the refund path, and anything else
                        // gives 40.
                        if (errorDetail.equals("A8C4FF04")) {
                            state.error(87);
                            break;
                        }
                        String tlvTrnType9C = ew.emv.getTLV("9C");
                        String tlvICCID = ew.emv.getTLV("9F27");
                        if (tlvTrnType9C != null && !tlvTrnType9C.isEmpty() && tlvICCID != null && !tlvICCID.isEmpty()) {
                            if (BytesUtil.hex2bytes(tlvTrnType9C)[0] == 32 && BytesUtil.hex2bytes(tlvICCID)[0] == 0) {
                                LOG.info("EMVEventHandler.onEndProcess: OFFLINE DENIAL");
                                getOutput(49);
                                waitForGoOnChipCallRefund(transData);
                                state.success();
                            } else {
                                state.error(40);
                            }
                        } else {
                            state.error(40);
                        }
                        break;
                    case -207552510:
                        if (cardType == 1) {
                            state.error(68);
                        } else if (transData.getFlowType() == 33) {
                            state.error(87);
                        } else {
                            state.error(83);
                        }
                        break;
                    // Logs the first byte of DF918156 as APDU status and the rest as SW, then
                    // falls through to the next case, which reads the same tag again.
                    case -207510785:
                        errorDetail = ew.emv.getTLV("DF918156");
                        if (!errorDetail.isEmpty()) {
                            LOG.error("Error Detail: APDU status={}; SW={}", errorDetail.substring(0, 2), errorDetail.substring(2));
                        }
                        // fall through
                    case 60942:
                        if (cardType == 1) {
                            state.error(68);
                        } else {
                            errorDetail = ew.emv.getTLV("DF918156");
                            if (!errorDetail.isEmpty()) {
                                LOG.error("Error Detail: APDU status={}; SW={}", errorDetail.substring(0, 2), errorDetail.substring(2));
                            }

                            // For contactless, a status word of 6984 in DF918156 gives 87, any
                            // other gives 83; an empty detail has length 0 and also gives 83.
                            if (errorDetail.length() >= 2 && errorDetail.substring(2).equals("6984")) {
                                state.error(87);
                            } else {
                                state.error(83);
                            }
                        }
                        break;
                    case -207510007:
                    case -207509517:
                        if (cardType == 1) {
                            state.error(69);
                        } else {
                            state.error(83);
                        }
                        break;
                    case -207510001:
                        if (cardType == 1) {
                            state.error(68);
                        } else {
                            state.error(83);
                        }
                        break;
                    case 40961:
                        state.error(60);
                        break;
                    case 40962:
                        state.error(81);
                        break;
                    case 40964:
                        state.error(10);
                        break;
                    case 40965:
                        state.error(11);
                        break;
                    case 40966:
                        state.error(62);
                        break;
                    // Contact cards stop here with 67; contactless falls through to the selection
                    // failure handling below.
                    case 60939:
                        if (cardType == 1) {
                            state.error(67);
                            break;
                        }
                        // fall through
                    case 60930:
                        // triedSelect tells whether final selection had already answered: after it
                        // contact gives 71 and contactless 85, before it 70 and 84.
                        if (cardType == 1) {
                            if (triedSelect) {
                                state.error(71);
                            } else {
                                state.error(70);
                            }

                        } else {
                            if (triedSelect) {
                                state.error(85);
                            } else {
                                state.error(84);
                            }
                            setCtlesStatus(CtlessState.ERROR_UNSASTIFIED_CONDITION);
                        }
                        break;
                    case 60932:
                        state.error(65);
                        break;
                    case 60935:
                        state.error(13);
                        break;
                    case 60936:
                        if (cardType == 2) {
                            state.error(86);
                        } else {
                            state.error(61);
                        }
                        break;
                    case 60938:
                        mCallbacks.onShowMessage(11, null);
                        state.error(79);
                        break;
                    case 60945:
                        state.error(69);
                        break;
                    case 100663297:
                        state.error(87);
                        break;

                    // Unlisted results: a kernel 2 refund with 9C "20" and 9F27 "00" still sends
                    // outputs as an offline denial; otherwise DF91815A of "01" gives 87, "02"
                    // gives 85 and any other value gives 82.
                    default:
                        try {
                            errorType = ew.emv.getTLV("DF91815A");
                            if (!errorType.isEmpty()) {
                                LOG.error("Error Type: {}", errorType);
                            }
                        } catch (RemoteException e) {
                            LOG.error("onEndProcess#emv.getTLV(EMVTag.DEF_TAG_ERROR_TYPE='DF91815A') ", e);
                        }
                        if (isPaypassRefundTransaction()) {
                            LOG.info("onEndProcess: OFFLINE DENIAL");
                            getOutput(49);
                            waitForGoOnChipCallRefund(transData);
                            state.success();
                        } else if (errorType.equals("01")) {
                            state.error(87);
                        } else if (errorType.equals("02")) {
                            state.error(85);
                        } else {
                            state.error(82);
                        }
                        break;
                    }
                } catch (RemoteException e) {
                    LOG.error("EMVEventHandler.onEndProcess", e);
                    state.error(16);
                }
                // Every error path ends with all four LEDs off, whatever setCtlesStatus set above.
                try {
                    led.turnOff(1); //Turn off Led1
                    led.turnOff(2); //Turn off Led2
                    led.turnOff(3); //Turn off Led3
                    led.turnOff(4); //Turn off Led4
                } catch (RemoteException e) {
                    LOG.error("EMVEventHandler.onEndProcess#CLESS leds");
                    state.error(16);
                }
            } else {
                // Successful kernel end. For contact, an online transaction gets the FNC data from
                // finishOutput; an offline one performs the deferred CVM, forces the signature
                // flag when 9F34 asks for one, sends GOC with an offline type and ends the read
                // only for an AAC.
                if (cardType == 1) {
                    LOG.info("EMVEventHandler.onEndProcess: CHIP");
                    if (state.getTransType() == CardStateMachine.TransType.ONLINE) {
                        LOG.info("EMVEventHandler.onEndProcess: ONLINE");
                        finishOutput(transData);
                    } else {
                        LOG.info("EMVEventHandler.onEndProcess: OFFLINE");
                        notifyOfflinePinBlocked();
                        LOG.info("EMVEventHandler.onEndProcess: getACType = {}", transData.getACType());
                        LOG.info("EMVEventHandler.onEndProcess: getCVM = {}", transData.getCVM());
                        executeCVM(transData.getCVM(), pan, null);

                        try {
                            // Only a result longer than one byte is examined; the first byte,
                            // masked with 63 to its low six bits, is the CVM code, so 0x1E and
                            // 0x5E both give 0x1E and set the signature flag.
                            String cvmr = ew.emv.getTLV("9F34");
                            LOG.info("EMVEventHandler.onEndProcess: getTLV(9F34) = '{}'", cvmr);
                            if (cvmr != null && cvmr.length() > 2) {
                                byte[] cvmrb = BytesUtil.hex2bytes(cvmr);
                                int code = cvmrb[0] & 63;
                                if (code == 0x03 || code == 0x05 || code == 0x1e) { // CVM codes that include a signature
                                    LOG.info("EMVEventHandler.onEndProcess: 9F34: forcing hasSignatureData");
                                    hasSignatureData.overrideBytes(BytesUtil.toBytes("1"));
                                }
                            }
                        } catch (RemoteException exc) {
                            LOG.error("EMVEventHandler.onEndProcess: getTLV(9F34) exception", exc);
                        }

                        chipOutput(transData, CardStateMachine.TransType.OFFLINE);
                        if (transData.getACType() == 0x00) { // EmvCard.ACTYPE_AAC
                            state.success();
                        }
                    }
                } else { //Cless Card
                    LOG.info("EMVEventHandler.onEndProcess: CLESS");
                    // A contactless card that skipped onOnlineProcess still needs its GCR answer,
                    // so it is built here first.
                    if (state.isGettingCard()) {
                        getOutput(transData.getFlowType());
                    }

                    // Mag-stripe contactless flows finish right after the GCR answer; chip() or
                    // finish() then handle the host exchange outside the kernel.
                    if (isMagStripe(transData.getFlowType())) {
                        state.success();
                    } else {
                        // Waits up to 300 seconds for chip() before producing the GOC answer; a
                        // timeout gives 12 but processing continues to the checks below.
                        if (state.canGoOnChip() || state.isGoingChip()) {
                            try {
                                if (!chip.tryAcquire(300, TimeUnit.SECONDS)) {
                                    LOG.error("EMVEventHandler.onEndProcess#chipTimeout");
                                    state.error(12);
                                }
                            } catch (InterruptedException e) {
                                LOG.error("EMVEventHandler.onEndProcess#chip.acquire", e);
                                state.error(40);
                                Thread.currentThread().interrupt();
                                return;
                            }
                        }
                        // The CID is fed back as 9F27 before building outputs so processTags can
                        // include it. AAC gives an offline GOC and ends the read, TC gives an
                        // offline GOC and waits for finish(), ARQC gives an online GOC.
                        if (state.isGoingChip()) {
                            ew.feedTag("9F27", BytesUtil.bytes2HexString(BytesUtil.newBuffer(transData.getCID())));
                            executeCVM(transData.getCVM(), pan, null);
                            if (transData.getACType() == 0x00) { // EmvCard.ACTYPE_AAC
                                LOG.info("EMVEventHandler.onEndProcess: OFFLINE DENIAL");
                                chipOutput(transData, CardStateMachine.TransType.OFFLINE);
                                state.success();
                            } else if (transData.getACType() == 0x01) { // EmvCard.ACTYPE_TC
                                LOG.info("EMVEventHandler.onEndProcess: OFFLINE APPROVAL");
                                chipOutput(transData, CardStateMachine.TransType.OFFLINE);
                            } else if (transData.getACType() == 0x02) { // EmvCard.ACTYPE_ARQC
                                LOG.info("EMVEventHandler.onEndProcess: ONLINE REQUEST");
                                chipOutput(transData, CardStateMachine.TransType.ONLINE);
                            }
                        } else if (state.isOnline()) {
                            LOG.info("EMVEventHandler.onEndProcess: ONLINE");
                            finishOutput(transData);
                        }
                    }
                }
            }

            // The kernel is halted on every path, success or error.
            try {
                ew.emv.halt();
            } catch (RemoteException e) {
                LOG.error("EMVEventHandler.onEndProcess#ew.emv.halt()");
                state.error(16);
            }

            // Must stay last: clear() blocks on end, so releasing earlier could let a host call
            // proceed while this callback still writes outputs.
            releaseEnd();
        }

        // Like the contactless success path, but used for offline denials treated as refunds.
        // After waiting for chip(), an AAC or ARQC is reported as an online GOC and anything else
        // as offline; the callers then mark the read as successful.
        private void waitForGoOnChipCallRefund(TransData transData) {
            LOG.trace("EMVEventHandler.onEndProcess#waitForGoOnChipCallRefund() called with: transData = [" + transData
                    + "]");
            if (state.canGoOnChip() || state.isGoingChip()) {
                try {
                    if (!chip.tryAcquire(300, TimeUnit.SECONDS)) {
                        LOG.error("EMVEventHandler.onEndProcess#waitForGoOnChipCallRefund()");
                        state.error(12);
                    }
                } catch (InterruptedException e) {
                    LOG.error("EMVEventHandler.onEndProcess#waitForGoOnChipCallRefund(): chip.acquire", e);
                    state.error(40);
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            if (state.isGoingChip()) {
                ew.feedTag("9F27", BytesUtil.bytes2HexString(BytesUtil.newBuffer(transData.getCID())));
                executeCVM(transData.getCVM(), pan, null);
                if (transData.getACType() == 0x00 || transData.getACType() == 0x02) { // EmvCard.ACTYPE_AAC or EmvCard.ACTYPE_ARQC
                    LOG.info("EMVEventHandler.onEndProcess#waitForGoOnChipCallRefund(): ONLINE REQUEST");
                    chipOutput(transData, CardStateMachine.TransType.ONLINE);
                } else {
                    LOG.info("EMVEventHandler.onEndProcess#waitForGoOnChipCallRefund(): OFFLINE APPROVAL");
                    chipOutput(transData, CardStateMachine.TransType.OFFLINE);
                }
            }
        }

        // True only for kernel 2 with tag 9C exactly "20" and 9F27 exactly "00"; a null tag value
        // compares unequal and gives false.
        private boolean isPaypassRefundTransaction() throws RemoteException {
            String tlvTrnType9C = ew.emv.getTLV("9C");
            String tlvICCID = ew.emv.getTLV("9F27");
            LOG.debug("isPaypassRefundTransaction: 9C = [" + tlvTrnType9C
                + "], ICCID = [" + tlvICCID
                + "], kernel ID = [" + kernelId + "]");

            boolean refund = "20".equals(tlvTrnType9C)
                && "00".equals(tlvICCID)
                && kernelId == 2;

            LOG.debug("isPaypassRefundTransaction() returned: " + refund);
            return refund;
        }

        // Passes the offline PIN check to the pinpad controller. A failed check counts a try, sets
        // the offline PIN flag to "0" and, when more than one try was left, shows the remaining
        // count, so triesLeft 3 shows "2".
        @Override
        public void onVerifyOfflinePin(int flag, byte[] random, CAPublicKey caPublicKey, OfflinePinVerifyResult offlinePinVerifyResult) {

            LOG.trace("EMVEventHandler.onVerifyOfflinePin() called with: flag = [{}], random = [{}], caPublicKey = [{}], offlinePinVerifyResult = [{}]", flag, random, caPublicKey, offlinePinVerifyResult);

            try {
                if (!pin.verify(flag, random, caPublicKey, offlinePinVerifyResult)) {
                    tryCount++;
                    isPinOfflineData.overrideBytes(BytesUtil.toBytes("0"));
                    if ( triesLeft > 1 ) {
                        mCallbacks.onShowMessage(7, String.valueOf(triesLeft - 1));
                    }
                }
            } catch (RemoteException e) {
                LOG.error("EMVEventHandler.onVerifyOfflinePin: ", e);
                state.error(16);
            }

        }

        @Override
        public void onCardChecked(int cardType) {
            LOG.trace("EMVEventHandler.onCardChecked() called with: cardType = [{}]", cardType);
        }

        @Override
        public void onObtainData(int instruction, byte[] bytes) {
            LOG.trace("EMVEventHandler.onObtainData() called with: instruction = [{}], bytes = [{}]", instruction, bytes);
        }

        @Override
        public void onSendOut(int instruction, byte[] bytes) {
            LOG.trace("EMVEventHandler.onSendOut() called with: instruction = [{}], bytes = [{}]", instruction, bytes);
        }

        // Reads the TVR, tag 95, once per session until a block is seen; if BYTE_3 bit 6 is set,
        // as the existing comment says, the card is treated as PIN blocked, message 9 is shown and
        // pinBlockedNotified stops further checks and last-try warnings. A remote failure or empty
        // TVR shows nothing.
        private void notifyOfflinePinBlocked() {
            // card is pin blocked
            if (!pinBlockedNotified) {
                boolean isPinBlocked = false;
                byte[] tvr = null;
                try {
                   tvr = BytesUtil.hex2bytes(ew.emv.getTLV("95"));
                } catch (RemoteException e) {
                   LOG.error("EMVEventHandler.notifyOfflinePinBlocked#emv.getTLV('95'): ", e);
                }

                if (tvr != null && tvr.length != 0) {
                    isPinBlocked = BytesUtil.isSet(tvr[EMVTools.BYTE_3], 6);
                }

                if (isPinBlocked) {
                    mCallbacks.onShowMessage(9, null);
                    pinBlockedNotified = true;
                }
            }
        }

        // Fills the GCR fields from the card data the kernel has read for the given flow code and
        // moves the machine to got card with the matching card type, which makes on() send the GCR
        // answer. Flow 1 is reported as "03", mag-stripe flows as "05", contactless flows as "06";
        // any other flow ends with error 83 before the state moves.
        private void getOutput(int flow) {
            String label = null;
            // Needs aidParameters from onFinalSelect; the same code table mask as in onAppSelect
            // decides whether tag 9F12 is decoded with the issuer's charset.
            byte[] addTermCapProfile = cvhex2bytes(aidParameters, "ADDTRMCP");
            int tcti = (addTermCapProfile[3] & 0x03) << 8 | addTermCapProfile[4] & 0xFF;
            int icti = 0;
            try {
                String val = ew.emv.getTLV("9F11");
                if (val.isEmpty()) {
                    LOG.error("getOutput: NULL Tag 9F11");
                } else {
                    // The tag 9F11 value is parsed as a decimal number, so "02" gives 2; an empty
                    // value leaves 0, which uses the plain label from tag 50.
                    icti = Integer.parseInt(val);
                }
            } catch (RemoteException e) {
                LOG.error("getOutput: error on tag 9F11", e);
            }
            if (icti <= 0 || (tcti & (1 << (icti - 1))) == 0) {
                try {
                    label = BytesUtil.hex2ascii(ew.emv.getTLV("50"));
                } catch (RemoteException e) {
                    LOG.error("getOutput: error on tag 50", e);
                }
            } else {
                try {
                    label = new String(BytesUtil.hex2bytes(ew.getTLV("9F12")), "ISO-8859-" + icti);
                } catch (RemoteException e) {
                    LOG.error("getOutput: error on tag 9F12", e);
                } catch (UnsupportedEncodingException e) {
                    LOG.error("getOutput: charset error", e);
                }
            }
            // With no readable card label, the table's DEFLABEL is both stored and shown.
            if (label == null || label.isEmpty()) {
                label = aidParameters.getAsString("DEFLABEL");
            }
            appLabelData.putString(label);
            mCallbacks.onShowMessage(5, label);

            // The card's application version, tag 9F08, is kept only if it matches one of the
            // three table versions, else "0000"; chip() later sends it as 9F09. For example "0002"
            // with APPVER2 "0002" is kept, "0003" with no match becomes "0000".
            try {
                avn = ew.emv.getTLV("9F08");
            } catch (RemoteException e) {
                avn = "0000";
            }

            String avn1 = aidParameters.getAsString("APPVER1");
            String avn2 = aidParameters.getAsString("APPVER2");
            String avn3 = aidParameters.getAsString("APPVER3");
            if (!avn.equals(avn1) && !avn.equals(avn2) && !avn.equals(avn3)) {
                avn = "0000";
            }

            try {
                if (flow == 1) {
                    cardTypeData.putString("03");
                } else if (isMagStripe(flow)) {
                    cardTypeData.putString("05");
                } else if (isCless(flow)) {
                    cardTypeData.putString("06");
                } else {
                    state.error(83);
                    return;
                }

                String track1 = "";
                String track2 = "";
                if (isMagStripe(flow)) {
                    // Track 1 comes from DF45 without its first and last characters, or from tag
                    // 56 if that is empty.
                    track1 = BytesUtil.hex2ascii(ew.emv.getTLV("DF45"));
                    if (!track1.isEmpty()) {
                        track1 = track1.substring(1, track1.length() - 1); // crop SS and ES
                    }
                    if (track1.isEmpty()) {
                        track1 = BytesUtil.hex2ascii(ew.emv.getTLV("56"));
                    }
                    if (!track1.isEmpty()) {
                        pan = StringUtils.extractPAN(track1, 1);
                        String securedPan = pin.secure(pan, true);
                        if (secure && pan != null) {
                            track1 = track1.replace(pan, securedPan);
                        }
                        try {
                            track1Data.putString(track1);
                        } catch (Exception e) {
                            LOG.error("track1Data.putString(track1) threw ", e);
                        }
                    }

                    // Track 2 comes from DF46 without its first and last characters, then from tag
                    // 57, then from 9F6B; the first non-empty source wins.
                    track2 = BytesUtil.hex2ascii(ew.emv.getTLV("DF46"));
                    if (!track2.isEmpty()) {
                        track2 = track2.substring(1, track2.length() - 1); // crop SS and ES
                    }
                    if (track2.isEmpty()) {
                        track2 = ew.emv.getTLV("57");
                    }
                    if (track2.isEmpty()) {
                        track2 = ew.emv.getTLV("9F6B");
                    }
                    if (!track2.isEmpty()) {
                        // Normalises a hex track 2: 'D' becomes '=', anything beyond 37 characters
                        // is cut and trailing F padding is dropped, so
                        // "1234567890123456D2512101000000F" becomes
                        // "1234567890123456=2512101000000".
                        track2 = track2.replace('D', '='); // replace separator
                        if (track2.length() > 37) { // crop track2
                            track2 = track2.substring(0, 37);
                        }
                        while (track2.endsWith("F")) { // crop padding
                            track2 = track2.substring(0, track2.length() - 1);
                        }

                        pan = StringUtils.extractPAN(track2, 2);
                        String securedPan = pin.secure(pan, true);
                        if (secure && pan != null) {
                            track2 = track2.replace(pan, securedPan);
                        }
                        try {
                            track2Data.putString(track2);
                        } catch (Exception e) {
                            LOG.error("track2Data.putString(track2) threw ", e);
                        }
                    }

                    // A contactless mag-stripe flow gets the same zero-filled values as a swipe.
                    appPANSeqNumberData.putString("00");
                    serviceCodeData.putString("000");
                    expDateData.putString("000000");
                    balanceData.putString("00000000");
                    issuerCountryCodeData.putString("000");
                } else {
                    // Chip path: builds track 2 from tag 57, takes the PAN from tag 5A without F
                    // padding, stores secured or clear values, and fills name, expiry, country,
                    // sequence number and service code from their tags with defaults when a tag is
                    // empty.
                    String securedPan = "";
                    // format track2
                    track2 = ew.emv.getTLV("57");
                    if (!track2.isEmpty()) {
                        track2 = track2.replace('D', '=');
                        if (track2.length() > 37) { // crop track2
                            track2 = track2.substring(0, 37);
                        }
                        while (track2.endsWith("F")) {
                            track2 = track2.substring(0, track2.length() - 1);
                        }

                        pan = StringUtils.extractPAN(track2, 2);
                        securedPan = pin.secure(pan, true);
                        if (secure && pan != null) {
                            track2 = track2.replace(pan, securedPan);
                        }
                        // end track2
                    }

                    // Tag 5A overrides the PAN taken from track 2; with secure mode the secured
                    // PAN is recomputed from it.
                    String rawPan = ew.emv.getTLV("5A");
                    if (!rawPan.isEmpty()) {
                        pan = rawPan.replace("F", "");
                        if (secure) {
                            securedPan = pin.secure(pan, true);
                        }
                    }
                    // The PAN is fed back to the kernel as hex, so an odd length is padded with F;
                    // a 15-digit PAN becomes 16 characters, 8 bytes.
                    String paddedPan = secure ? securedPan : pan;
                    if (paddedPan != null && paddedPan.length() % 2 != 0) {
                        paddedPan += "F";
                    }
                    ew.feedTag("5A", paddedPan);

                    panData.putString(secure ? securedPan : pan);

                    try {
                        track2Data.putString(track2);
                    } catch (Exception e) {
                        LOG.error("track2Data.putString(track2) threw ", e);
                    }

                    String cardholderName = BytesUtil.hex2ascii(ew.emv.getTLV("5F20"));
                    cardholderNameData.putString(cardholderName);

                    // An empty tag 5F24 falls back to the expiry found in track 2.
                    String expiry = ew.emv.getTLV("5F24");
                    if (expiry.isEmpty()) {
                        expiry = StringUtils.extractExpiration(track2);
                    }
                    expDateData.putString(expiry);

                    // The four-digit tag value drops its first digit to fit the three-digit field,
                    // so "0076" gives "076"; an empty tag gives "000".
                    String ic = ew.emv.getTLV("5F28");
                    if (ic.isEmpty()) {
                        ic = "000";
                    } else {
                        ic = ic.substring(1);
                    }
                    issuerCountryCodeData.putString(ic);

                    String aps = ew.emv.getTLV("5F34");
                    if (aps.isEmpty()) {
                        aps = "00";
                    }
                    appPANSeqNumberData.putString(aps);

                    // The four-digit tag 5F30 value also loses its first digit, so "0201" gives
                    // "201".
                    String sc = ew.emv.getTLV("5F30");
                    if (sc.isEmpty()) {
                        serviceCodeData.putString("000");
                    } else {
                        serviceCodeData.putString(sc.substring(1));
                    }

                    balanceData.putString("00000000");
                    // end format gcr outputs
                }
            } catch (RemoteException e) {
                LOG.error("EMVEventHandler.onReadRecord: ", e);
                state.error(16);
            }

            // The card type given to gotCard follows the flow code, and every flow other than 1
            // lights the read-success LED, which switches off after 750 ms.
            if (isMagStripe(flow)) {
                state.gotCard(CardStateMachine.CardType.MAG);
            } else if (isCless(flow)) {
                state.gotCard(CardStateMachine.CardType.CLESS);
            } else {
                state.gotCard(CardStateMachine.CardType.CHIP);
            }
            if (flow != 1) {
                setCtlesStatus(CtlessState.CARD_READ_OK);
            }
        }

        // Fills the GOC fields and moves the machine to went on chip, which makes on() send the
        // GOC answer. The AC type sets the transaction status: AAC gives "2" online and "1"
        // offline, TC "0", ARQC "2"; any other value gives 68 for contact or 83 for contactless,
        // yet the output is still built.
        private void chipOutput(TransData transData, CardStateMachine.TransType type) {
            LOG.trace("chipOutput() called with: transData = [" + transData + "], type = [" + type + "]");
            mCallbacks.onShowMessage(1, null);

            byte ac = transData.getACType();
            if (ac == 0x00) { // EmvCard.ACTYPE_AAC
                if (type == CardStateMachine.TransType.ONLINE) {
                    transactionStatusData.putString("2");
                } else {
                    transactionStatusData.putString("1");
                }
            } else if (ac == 0x01) { // EmvCard.ACTYPE_TC
                transactionStatusData.putString("0");
            } else if (ac == 0x02) { // EmvCard.ACTYPE_ARQC
                transactionStatusData.putString("2");
            } else {
                LOG.error("EMVEventHandler.onOnlineProcess: invalid CID (AAR)");
                if (cardType == 1) {
                    state.error(68);
                } else {
                    state.error(83);
                }
            }
            // The one-digit field cannot hold more than 9 failed tries, so 12 failures are
            // reported as 9.
            pinTryNumberData.putInt(Math.min(tryCount, 9));
            if (triesLeft == 0) {
                isPinBlockedData.putString("1");
            } else {
                isPinBlockedData.putString("0");
            }

            // processTags returns the requested tags as a hex string; its size field is in bytes,
            // so "9F270180" has 8 characters and is reported as 4.
            String content = ew.processTags(tags, transData);
            LOG.trace("chipOutput: content = [{}]; content.length() = [{}]", content, content.length());
            if (content != null && !content.isEmpty()) {
                gocOutTagsSizeData.putInt(content.length() / 2);
                gocOutTagsField.build().getData().putBytes(content.getBytes());
            } else {
                gocOutTagsSizeData.putInt(0);
            }
            state.wentOnChip(type);
        }

        // Fills the FNC fields after the host response and ends the read with success, which makes
        // on() send the FNC answer when coming from FINISH. The final decision is "0" for TC, "0"
        // or "2" for ARQC depending on authorizeFlag, and for AAC "1" when the host was
        // unreachable or authorised and "2" otherwise.
        private void finishOutput(TransData transData) {
            mCallbacks.onShowMessage(1, null);
            LOG.info("finishOutput: getACType() = " + transData.getACType() + "; authorizeFlag = " + authorizeFlag + "; onlineStatus = " + onlineStatus);
            LOG.trace("finishOutput: transData = [{}]", transData);

            byte ac = transData.getACType();
            if (ac == 0x00) { // EmvCard.ACTYPE_AAC
                if (onlineStatus == 1 || authorizeFlag == 1) {
                    finalDecisionData.putString("1");
                } else {
                    finalDecisionData.putString("2");
                }
            } else if (ac == 0x01) { // EmvCard.ACTYPE_TC
                finalDecisionData.putString("0");
            } else if (ac == 0x02) { // EmvCard.ACTYPE_ARQC
                if (authorizeFlag == 1) {
                    finalDecisionData.putString("0");
                } else {
                    finalDecisionData.putString("2");
                }
            } else {
                LOG.error("EMVEventHandler.onEndProcess: invalid AC (AAR)");
                if (cardType == 1) {
                    state.error(68);
                } else {
                    state.error(83);
                }
            }
            LOG.info("finishOutput: finalDecisionData = " + finalDecisionData.getInt());

            String content = ew.processTags(tags, transData);

            //builds outputfnc
            if (content != null && !content.isEmpty()) {
                fncOutTagsSizeData.putInt(content.length() / 2);
                fncOutTagsField.build().getData().putBytes(content.getBytes());
            } else {
                fncOutTagsSizeData.putInt(0);
            }

            // The issuer script results are also fed back as tag CB so processTags can include
            // them in later output; the size field counts bytes while the field body holds their
            // hex text.
            byte[] issuerScriptResults = transData.getScriptResult();
            ew.feedTag("CB", BytesUtil.bytes2HexString(issuerScriptResults));

            if (issuerScriptResults == null || issuerScriptResults.length == 0) {
                issuerScriptSizeData.putInt(0);
            } else {
                issuerScriptSizeData.putInt(issuerScriptResults.length);
                fncOutIssuerScriptField.build().getData().putBytes(BytesUtil.bytes2HexString(issuerScriptResults).getBytes());
            }

            state.success();
        }
    };


    /**
     * The state machine is created with this controller as its listener, so every transition is
     * reported to on().
     */
    APOSCardController(Pinpad owner, UEMVWrapper ew, TableController table, APOSPinpadController pin, PinpadCallbacks callbacks) {
        this.state = new CardStateMachine(this);
        mCallbacks = callbacks;
        this.table = table;
        this.pin = pin;
        this.ew = ew;
        this.owner = owner;
    }

    /**
     * Byte-wise prefix test used when choosing the highest-priority AID; the same array, or both
     * null, counts as a prefix, one null side gives false, and a longer prefix gives false.
     */
    private static boolean startsWith(byte[] array, byte[] prefix) {
        if (array == prefix) {
            return true;
        } else if (array == null || prefix == null) {
            return false;
        } else {
            int prefixLength = prefix.length;
            if (prefix.length > array.length) {
                return false;
            } else {
                for (int i = 0; i < prefixLength; ++i) {
                    if (array[i] != prefix[i]) {
                        return false;
                    }
                }
                return true;
            }
        }
    }


    /**
     * LED states used during contactless reading; setCtlesStatus maps each one to LED on and off
     * calls.
     */
    enum CtlessState {
        NOT_READY,
        IDLE,
        READY_TO_READ,
        PROCESSING,
        CARD_READ_OK,
        ERROR_GENERIC,
        ERROR_UNSASTIFIED_CONDITION
    }

    /**
     * Drives the four LEDs for the given state. READY_TO_READ and IDLE light LED 1, PROCESSING LED
     * 2, CARD_READ_OK LED 3 for 750 ms, and the error states light LED 4, where the generic error
     * also switches off after 750 ms. The delayed switch-off runs on the main looper.
     */
    private void setCtlesStatus(CtlessState state) {
        try {
            switch (state) {
                case NOT_READY:
                    led.turnOff(1); // Turn off Led1
                    led.turnOff(2); // Turn off Led2
                    led.turnOff(3); // Turn off Led3
                    led.turnOff(4); // Turn off Led4
                    break;
                case IDLE:
                case READY_TO_READ:
                    led.turnOn(1);  // Turn on Led1
                    break;
                case PROCESSING:
                    led.turnOn(2);  // Turn on Led2
                    break;
                case CARD_READ_OK:
                    led.turnOn(3);  // Turn on Led3
                    LOG.debug("Starting counting 750 ms to switch leds off...");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LOG.debug("Time is up! Leds are off.");
                            setCtlesStatus(CtlessState.NOT_READY);
                        }
                    }, 750);
                    break;
                // The unsatisfied-condition state keeps LED 4 lit with no timer, until another
                // state or an abort switches it off.
                case ERROR_UNSASTIFIED_CONDITION:
                    led.turnOff(1); // Turn off Led1
                    led.turnOff(2); // Turn off Led2
                    led.turnOff(3); // Turn off Led3
                    led.turnOn(4); // Turn on Led4
                    break;
                default:
                    led.turnOff(1); // Turn off Led1
                    led.turnOff(2); // Turn off Led2
                    led.turnOff(3); // Turn off Led3
                    led.turnOn(4); // Turn on Led4 for a moment
                    LOG.debug("Starting counting 750 ms to switch leds off...");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LOG.debug("Time is up! Leds are off.");
                            setCtlesStatus(CtlessState.NOT_READY);
                        }
                    }, 750);
            }

        } catch (RemoteException e) {
            LOG.error("setCtlesStatus(" + state + ") fail! -> {" + e.getMessage() + "}\n", e);
        } catch (Exception e) {
            // A non-remote failure tries to switch every LED off through a recursive call; a
            // remote failure is only logged.
            LOG.error("setCtlesStatus(" + state + ") fail! -> {" + e.getMessage() + "}\n", e);
            setCtlesStatus(CtlessState.NOT_READY);
        }
    }

    /**
     * Values are sent by ordinal in buildCHVResponse, so NOT_EXECUTED is 0, SUCCESS 1, FAIL 2,
     * TRY_NUMBER_EXCEEDED 3 and BYPASS 4; reordering them changes what the kernel receives.
     */
    private enum CHVStatus {
        NOT_EXECUTED,
        SUCCESS,
        FAIL,
        TRY_NUMBER_EXCEEDED,
        BYPASS
    }

    /**
     * Writes every candidate's index, AID in hex and label as a single trace message; a missing
     * label is shown as <null>.
     */
    private void logCandidateList(List<CandidateAID> list) {
        StringBuffer sb = new StringBuffer();
        sb.append("---------- Candidate AIDs ----------\n");
        for (int pos = 0; pos < list.size(); pos++) {
            CandidateAID cArgument = list.get(pos);
            sb.append("Candidate ");
            sb.append(pos);
            sb.append(": ");
            sb.append(BytesUtil.bytes2HexString(cArgument.getAID()));
            sb.append(" - ");
            sb.append(cArgument.getAppLabel() == null ? "<null>" : new String(cArgument.getAppLabel()));
            sb.append("\n");
        }
        LOG.trace("EMVEventHandler.onAppSelect: {}", sb.toString());
    }

    /**
     * Starts the card search on its own thread so get() returns at once. It waits up to 300
     * seconds on the get semaphore and does nothing if the state is ABORT by then. It prepares the
     * table for the acquirer, filters the AID list, decides whether contactless stays enabled,
     * builds the search options and shows the insert or tap message.
     */
    private class GetCardResumer extends Thread {
        private final Integer type;
        private final Map<Integer, HashSet<Integer>> filter;
        private final String acquirerId;

        public GetCardResumer(String acquirerId, Integer appType, Map<Integer, HashSet<Integer>> filter) {
            super();
            this.type = appType;
            this.filter = filter;
            this.acquirerId = acquirerId;
        }

        @Override
        public void run() {
            LOG.debug("GetCardResumer.run");
            try {
                // A 300-second wait without a permit simply ends the thread with no search and no
                // error.
                if (get.tryAcquire(300, TimeUnit.SECONDS) && state.getState() != CardStateMachine.CardStatus.ABORT) {
                    table.prepare(acquirerId);
                    table.filterApplicationIdentifiers(type, filter);
                    // Contactless can only be switched off here: an inserted card or an amount the
                    // table rejects disables it for this search.
                    if (isClessEnabled) {
                        isClessEnabled = !ic.isCardIn() && table.canEnableCless(amount());
                    }
                    LOG.debug("GetCardResumer.run: isClessEnabled = {}", isClessEnabled);
                    params = new Bundle();
                    params.putBoolean("supportMagCard", true);
                    params.putBoolean("supportICCard", true);
                    params.putBoolean("supportRFCard", isClessEnabled);
                    params.putBoolean("trackCheckEnabled", false);
                    params.putBoolean("lrcCheckEnabled", false);
                    params.putBoolean("ctrlFlagEnabled", true);
                    params.putBoolean("loopSearchRFCard", isLoopSearchRFCardEnabled());
                    try {
                        // Messages are only shown when no card is inserted yet; with contactless
                        // enabled the tap LED is lit and DF928105 is set to 01 in kernel 1.
                        if (!ic.isCardIn()) {
                            if (!isClessEnabled) {
                                mCallbacks.onShowMessage(2, null);
                            } else {
                                setCtlesStatus(CtlessState.READY_TO_READ);
                                mCallbacks.onShowMessage(3, null);
                                ew.emv.setTLV(1, "DF928105", "01");
                            }
                        }
                        LOG.trace("GetCardResumer.run: Searching for Cards");
                        int tmout = getSearchCardTimeout();
                        ew.emv.searchCard(params, tmout, listener);
                    } catch (RemoteException e) {
                        LOG.error("GetCardResumer.run: will return PP_EXECERR(1)", e);
                        state.error(16);
                    }
                }
            } catch (RemoteException e) {
                LOG.error("GetCardResumer.run: will return PP_EXECERR(2)", e);
                state.error(16);
            } catch (InterruptedException e) {
                LOG.error("GetCardResumer.run: InterruptedException", e);
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Uses the platform default charset to turn the column's string into bytes.
     */
    private static byte[] cv2bytes(ContentValues values, String field) {
        return values.getAsString(field).getBytes();
    }

    /**
     * Parses the column as a decimal integer, so "3" gives 3.
     */
    private static Integer cv2int(ContentValues values, String field) {
        return Integer.valueOf(values.getAsString(field));
    }

    /**
     * BCD-encodes the column's decimal string through BytesUtil.bcd.
     */
    private static byte[] cv2bcd(ContentValues values, String field) {
        return BytesUtil.bcd(values.getAsString(field));
    }

    /**
     * Decodes the column's hex string into bytes, for example "E0F8C8" into three bytes.
     */
    private static byte[] cvhex2bytes(ContentValues values, String field) {
        return BytesUtil.hex2bytes(values.getAsString(field));
    }

    /**
     * Builds the kernel's CA key from a table row: the index is parsed as hex, so "F1" gives 0xF1;
     * RID, modulus, exponent and checksum are hex columns; and the hash flag is 1 only when
     * CHKSTAT is "1".
     */
    private static CAPublicKey convertCAPublicKey(ContentValues c) {
        CAPublicKey keyInfo = new CAPublicKey();
        keyInfo.setIndex((byte) Integer.parseInt(c.getAsString("CAPKIDX"), 16));
        keyInfo.setRid(cvhex2bytes(c, "RID"));
        keyInfo.setMod(cvhex2bytes(c, "MOD"));
        keyInfo.setExp(cvhex2bytes(c, "EXP"));
        keyInfo.setHash(cvhex2bytes(c, "CHCKSUM"));
        keyInfo.setHashFlag((byte) (c.getAsString("CHKSTAT").equals("1") ? 1 : 0));
        return keyInfo;
    }

    /**
     * Wraps the status ordinal as DF918108, so SUCCESS is sent as that tag with value 1.
     */
    private static String buildCHVResponse(CHVStatus ret) {
        return TLVData.fromData("DF918108", ret.ordinal()).toString();
    }

    /**
     * An empty amount, as after prepare() and before get() sets one, counts as 0.
     */
    long amount() {
        return amount.length() == 0 ? 0 : Long.parseLong(amount);
    }

    /**
     * Runs the cardholder verification method, waiting for PIN entry when one is required.
     *
     * @param cvm
     * @param pan
     */

    private void executeCVM(byte cvm, String pan, final OnPinEntryListener.Stub specific) {
        // Released by every callback of the generic listener except onInput, so an acquire below
        // returns once PIN entry confirms, cancels or reports an error.
        final Semaphore lock = new Semaphore(0);
        // Wraps the optional specific listener: input and confirmation are forwarded, a non-zero
        // error is also reported to the state machine, and cancel always reports error 13 before
        // forwarding.
        final OnPinEntryListener.Stub generic = new OnPinEntryListener.Stub() {

            @Override
            public void onInput(int len, int key) {
                if (specific != null) {
                    try {
                        specific.onInput(len, key);
                    } catch (RemoteException e) {
                        LOG.error("executeCVM#onError", e);
                        state.error(16);
                    }
                }
            }

            @Override
            public void onError(int err) {
                if (err != 0) {
                    state.error(err);
                    if (specific != null) {
                        try {
                            specific.onError(err);
                        } catch (RemoteException e) {
                            LOG.error("executeCVM#onError", e);
                            state.error(16);
                        }
                    }
                }
                lock.release();
            }

            @Override
            public void onConfirm(byte[] data, boolean isNonePin) {
                try {
                    if (specific != null) {
                        specific.onConfirm(data, isNonePin);
                    }
                } catch (RemoteException e) {
                    LOG.error("executeCVM#onConfirm", e);
                    state.error(16);
                }
                lock.release();
            }

            @Override
            public void onCancel() {
                state.error(13);
                try {
                    if (specific != null) {
                        specific.onCancel();
                    }
                } catch (RemoteException e) {
                    LOG.error("executeCVM#onCancel", e);
                    state.error(16);
                }
                lock.release();
            }
        };

        try {
            // CVM 1 runs offline PIN entry, 2 online PIN, 3 only sets the signature flag, and 4
            // sets the signature flag and runs online PIN; the PIN cases block until the lock is
            // released, and any other value does nothing.
            switch (cvm) {
                case 1:
                    pin.offline(new APOSPinpadController.PinFacade(pin, amount(), isPinOfflineData, generic));
                    lock.acquire();
                    break;

                case 2:
                    pin.online(new APOSPinpadController.PinFacade(pin, amount(), isPinOnlineData, encPinData, ksnData, generic), pan);
                    lock.acquire();
                    break;

                case 3:
                    hasSignatureData.overrideBytes(BytesUtil.toBytes("1"));
                    break;

                case 4:
                    hasSignatureData.overrideBytes(BytesUtil.toBytes("1"));
                    pin.online(new APOSPinpadController.PinFacade(pin, amount(), isPinOnlineData, encPinData, ksnData, generic), pan);
                    lock.acquire();
                    break;

                default:
                    break;
            }
        } catch (RemoteException e) {
            LOG.error("onCardHolderVerify: ", e);
            state.error(16);
        } catch (InterruptedException e) {
            LOG.error("onCardHolderVerify#cvm.acquire", e);
            state.error(40);
            Thread.currentThread().interrupt();
        }
    }


    /**
     * Resumes a get card that stopped because the table had expired. It returns 10 unless the
     * machine can resume, the table timestamp now matches and the machine accepts the resume; on
     * success it releases get so the waiting GetCardResumer starts the search.
     */
    int resume() {
        int err = 0;

        if (!state.canResume()) {
            err = 10;
        } else {
            if (!table.compareTableTimestamp(timestamp, acquirerId)) {
                LOG.error("resume: Table still expired");
                err = 10;
            } else {
                if (state.resume()) {
                    get.release(); // start get card
                } else {
                    err = 10;
                }
            }
        }
        return err;
    }

    /**
     * Sends one output under the critical lock. The handler and format are chosen by function name
     * and the handler is reset to NOTHING first, so the same result is never delivered twice.
     * Result 0 serialises the format; any other result sends only the code. An unknown name only
     * logs, and a failure while building reports error 40.
     */
    private void buildOutput(String func, int res) {
        critical.lock();
        PinpadOutput output;
        PinpadOutputHandler listener;
        Format fmt;
        try {
            LOG.debug("buildOutput() called with: func = [{}], res = [{}]", func, res);
            switch (func) {
                case "GCR":
                    listener = gcrOutputHandler;
                    fmt = gcrOutFormat;
                    gcrOutputHandler = PinpadOutputHandlerProtectorProxy.NOTHING;
                    break;

                case "GOC":
                    listener = gocOutputHandler;
                    fmt = gocOutFormat;
                    gocOutputHandler = PinpadOutputHandlerProtectorProxy.NOTHING;
                    break;

                case "FNC":
                    listener = fncOutputHandler;
                    fmt = fncOutFormat;
                    fncOutputHandler = PinpadOutputHandlerProtectorProxy.NOTHING;
                    break;

                default:
                    LOG.error("buildOutput: error func {}", func);
                    return;
            }

            if (res == 0) {
                if (!"debug".equals("release")) {
                    LOG.trace("buildOutput: fmt {}", fmt.toString());
                }
                output = new PinpadOutput(func, fmt.toString(), res);
            } else {
                output = new PinpadOutput(func, res);
            }
            listener.onPinpadResult(output);

            // FNC outputs are also kept so the synchronous finish(String) can return them.
            if (func.equals("FNC")) {
                fncPinpadOutput = output;
            }
        } catch (Exception e) {
            LOG.error("Critical error building output: ", e);
            state.error(40);
            return;
        } finally {
            critical.unlock();
        }
    }

    /**
     * Resets the transaction values and rebuilds every GCR, GOC and FNC data holder and format, so
     * nothing from the last transaction appears in new outputs. Must run before the callbacks fill
     * data; get() calls it before parsing input.
     */
    private void prepare() {
        LOG.trace("prepare() called");
        acquirerId = "";
        timestamp = "";
        amount = "";
        transDate = "";
        transTime = "";

        avn = "";
        tryCount = 0;
        triesLeft = 255;
        isClessEnabled = true;

        cardTypeData = DataNumber.N(2);
        statusReadCardData = DataNumber.N(1);
        selectedAppTypeData = DataNumber.N(2);
        selectedAcquirerIdData = DataNumber.N(2);
        selectedTableRegIdData = DataNumber.N(2);

        track1Data = DataAlphaNumeric.A(76);
        // Secure mode needs room for a secured track 2, so the field is 40 characters instead of
        // 37.
        track2Data = DataAlphaNumeric.A(secure ? 40 : 37);
        track3Data = DataAlphaNumeric.A(104);
        panData = DataAlphaNumeric.A(19);
        appPANSeqNumberData = DataNumber.N(2);
        appLabelData = DataAlphaNumeric.A(16);
        serviceCodeData = DataNumber.N(3);
        cardholderNameData = DataAlphaNumeric.A(26);
        expDateData = DataNumber.N(6);
        balanceData = DataNumber.N(8);
        issuerCountryCodeData = DataNumber.N(3);
        // The issuer-specific size fields of the outputs are always sent as "000", since nothing
        // fills them.
        gcrOutIssuerSpecSizeData = DataNumber.N(3).putString("000");
        // The field order here is the wire layout of the GCR answer; a changed order changes what
        // the host parses.
        gcrOutFormat = new Format(
                FixedField.field(cardTypeData),
                FixedField.field(statusReadCardData),
                FixedField.field(selectedAppTypeData),
                FixedField.field(selectedAcquirerIdData),
                FixedField.field(selectedTableRegIdData),

                SizedField.fieldWithSize(track1Data, ' '),
                SizedField.fieldWithSize(track2Data, ' '),
                secure ? FixedField.field(track3Data, ' ') : SizedField.fieldWithSize(track3Data, ' '),
                SizedField.fieldWithSize(panData, ' '),
                FixedField.field('0', appPANSeqNumberData),
                FixedField.field(appLabelData, ' '),
                FixedField.field(serviceCodeData),
                FixedField.field(cardholderNameData, ' '),
                FixedField.field(expDateData),
                SizedField.fieldWithSize(DataAlphaNumeric.A(19), ' '),
                FixedField.field(balanceData),
                FixedField.field(issuerCountryCodeData),
                FixedField.field(gcrOutIssuerSpecSizeData)
        );

        transactionStatusData = DataNumber.N(1);
        hasSignatureData = DataNumber.N(1);
        isPinOfflineData = DataNumber.N(1);
        pinTryNumberData = DataNumber.N(1);
        isPinBlockedData = DataNumber.N(1);
        isPinOnlineData = DataNumber.N(1);
        encPinData = DataHex.H(16);
        ksnData = DataHex.H(20);
        gocOutTagsSizeData = DataNumber.N(3);
        // The tags block is sized by gocOutTagsSizeData, which chipOutput sets to the byte count
        // before filling the body.
        gocOutTagsField = new DynamicField(gocOutTagsSizeData);
        gocOutIssuerSpecData = DataNumber.N(3).putString("000");
        gocOutFormat = new Format(
                FixedField.field('0', transactionStatusData),
                FixedField.field('0', hasSignatureData),
                FixedField.field('0', isPinOfflineData),
                FixedField.field('0', pinTryNumberData),
                FixedField.field('0', isPinBlockedData),
                FixedField.field('0', isPinOnlineData),
                FixedField.field(encPinData, '0'),
                FixedField.field(ksnData, '0'),
                gocOutTagsField,
                FixedField.field(gocOutIssuerSpecData)
        );

        finalDecisionData = DataNumber.N(1);
        issuerScriptSizeData = DataNumber.N(2);
        fncOutIssuerScriptField = new DynamicField(issuerScriptSizeData);
        fncOutIssuerSpecData = DataNumber.N(3).putString("000");
        fncOutTagsSizeData = DataNumber.N(3);
        fncOutTagsField = new DynamicField(fncOutTagsSizeData);
        fncOutFormat = new Format(
                FixedField.field('0', finalDecisionData),
                fncOutTagsField,
                fncOutIssuerScriptField,
                FixedField.field('0', fncOutIssuerSpecData)
        );
    }

    /**
     * Starts a read. It parses the GCR input: acquirer, app type, amount, date, time, table
     * timestamp, the allowed table records, the contactless flag and transaction type. It then
     * moves the state machine to start get card and starts GetCardResumer. It returns 11 on bad
     * input, 10 when the state refuses, 20 when the table is expired, and 0 otherwise.
     */
    public int get(String input, PinpadOutputHandler outputHandler) {

        LOG.debug("get() called with: input = [" + input + "], outputHandler = [" + outputHandler + "]");
        int ret = 0;
        DataNumber acquirerIdData = DataNumber.N(2);
        DataNumber appType = DataNumber.N(2);
        DataNumber initialAmountAuthData = DataNumber.N(12);
        DataNumber transDateData = DataNumber.N(6);
        DataNumber transTimeData = DataNumber.N(6);
        DataNumber timestampData = DataNumber.N(10);
        DataHex transactionType = DataHex.H(2);

        DataNumber tableListSize = DataNumber.N(2);
        // The entry count is read first, then that many pairs of two-digit acquirer and record
        // ids, each with ids so the loop below can find them.
        RepeatedField filterField = new RepeatedField(tableListSize, new FormatField[]{new Format(new FormatField[]{
                FixedField.field(DataNumber.N(2), "tableAcq"),
                FixedField.field(DataNumber.N(2), "tableRegId")})});

        DataAlphaNumeric isClessEnabledData = DataAlphaNumeric.A(1);
        Format gcrInFormat = new Format(
                FixedField.field(acquirerIdData),
                FixedField.field(appType),
                FixedField.field(initialAmountAuthData),
                FixedField.field(transDateData),
                FixedField.field(transTimeData),
                FixedField.field(timestampData),

                filterField,
                FixedField.field('1', isClessEnabledData),
                FixedField.field(transactionType)
        );

        try {
            // prepare() must run before feeding the input, since it resets the amount, date and
            // contactless fields the input then sets.
            prepare();
            gcrInFormat.feed(input);
            acquirerId = acquirerIdData.getString();
            timestamp = timestampData.getString();
            applicationType = appType.getInt();
            // An expired table does not stop parsing; the state machine still starts, then enters
            // EXPIRED instead of searching, until resume() is called.
            if (!table.compareTableTimestamp(timestamp, acquirerId)) {
                LOG.error("get: Table Expired");
                ret = 20;
            }
            gcrAIDFilter = new HashMap<>();
            // Builds the acquirer-to-records filter; pairs (01,03), (01,05) and (02,01) give {1:
            // {3, 5}, 2: {1}}, and a repeated pair adds nothing.
            for (FormatField f : filterField.getFields()) {
                Format item = (Format) f;
                DataNumber acqId = (DataNumber) item.getFieldById("tableAcq").getData();
                DataNumber regId = (DataNumber) item.getFieldById("tableRegId").getData();
                if (!gcrAIDFilter.containsKey(acqId.getInt()))
                    gcrAIDFilter.put(acqId.getInt(), new HashSet<Integer>());
                gcrAIDFilter.get(acqId.getInt()).add(regId.getInt());
            }
            amount = initialAmountAuthData.getString();
            transTime = transTimeData.getString();
            transDate = transDateData.getString();
            isClessEnabled = isClessEnabledData.getString().equals("1");
            // An empty transaction type field is treated as type 0.
            byte[] trnType = transactionType.getHex();
            if (trnType == null || trnType.length == 0) {
                this.transactionType = 0;
            } else {
                this.transactionType = trnType[0];
            }
        } catch (Exception e) {
            LOG.error("get (param problems): ", e);
            return 11;
        }

        // While waiting for a second tap after on-device verification with cdcvm-ends-emv false,
        // the machine is not reset, so the read continues in its current state.
        if(isCDCVMEndsEMV() || !state.isOnExecuteCDCVM()) {
            if (!state.clear()) {
                LOG.debug("card.get !state.clear()");
                return 10;
            }

            if (!state.startGetCard()) {
                LOG.debug("card.get !state.startGetCard()");
                return 10;
            }
        }

        gcrOutputHandler = outputHandler;
        // For an expired table no permit is released; the resumer waits until resume() releases
        // one or an ABORT does.
        if (ret == 20) {
            state.expired();
        } else {
            get.release(); // start get card
        }
        // try to reload table outside of kernel, don't block application
        Thread resumer = new GetCardResumer(acquirerId, applicationType, gcrAIDFilter);
        // Started on every call, so the search begins off the caller's thread once the get
        // semaphore opens.
        resumer.start();
        return ret;
    }

    /**
     * Second host step. It parses the GOC input: amounts, blacklist and go-online flags, PIN key
     * setup, risk data and requested tags. It then initialises the pinpad and either releases the
     * waiting contactless kernel thread or, for contact cards, answers the kernel with the
     * transaction data. Returns 10 on wrong state, 11 on bad input, 16 on a remote failure, or the
     * pinpad init error.
     */
    int chip(String input, PinpadOutputHandler outputHandler) {

        LOG.debug("chip() called with: outputHandler = [" + outputHandler + "]");
        int ret;
        if (!state.startGoOnChip()) {
            return 10;
        }

        DataNumber amountAuthData = DataNumber.N(12);
        DataNumber amountOtherData = DataNumber.N(12);
        DataNumber isInBlackListData = DataNumber.N(1);
        DataNumber goOnlineData = DataNumber.N(1);
        DataNumber obrigatoryPinData = DataNumber.N(1);
        DataNumber encModeData = DataNumber.N(1);
        DataNumber keyIdData = DataNumber.N(2);
        DataHex workingKeyData = DataHex.H(32);

        //advanced
        DataNumber riskManagementData = DataNumber.N(1);
        DataHex terminalFloorLimitData = DataHex.H(8);
        DataNumber targetPercentData = DataNumber.N(2);
        DataHex thresholdValueData = DataHex.H(8);
        DataNumber maximumTargetPercentageData = DataNumber.N(2);

        //3) issuer specific data (vendor's own)
        DynamicField gocInIssuerSpecData = new DynamicField(DataNumber.N(3), false);

        // 4) list of tags
        DynamicField gocInTagsField = new DynamicField(DataNumber.N(3));
        DynamicField gocInTagsOptField = new DynamicField(DataNumber.N(3));

        Format gocInFormat = new Format(
                FixedField.field(amountAuthData),
                FixedField.field(amountOtherData),
                FixedField.field(isInBlackListData),
                FixedField.field(goOnlineData),
                FixedField.field(obrigatoryPinData),
                FixedField.field(encModeData),
                FixedField.field(keyIdData),
                FixedField.field(workingKeyData),
                FixedField.field(riskManagementData),
                FixedField.field(terminalFloorLimitData),
                FixedField.field(targetPercentData),
                FixedField.field(thresholdValueData),
                FixedField.field(maximumTargetPercentageData),
                gocInIssuerSpecData,
                gocInTagsField,
                gocInTagsOptField
        );
        TLVDataList gocTLV = new TLVDataList();

        try {
            gocInFormat.feed(input);
        } catch (Exception e) {
            LOG.error("chip (param problems): ", e);
            return 11;
        }

        // A non-zero pinpad setup result is returned to the host as is, after the state has
        // already moved to start go on chip.
        ret = pin.init(0, keyIdData.getInt(), encModeData.getInt(), BytesUtil.hexString2Bytes(workingKeyData.getString()));
        if (ret != 0) {
            LOG.debug("chip: APOSPinpadController error, returning {}",ret);
            return ret;
        }

        String amount = amountAuthData.getString();
        // For non-contact cards the amount must equal the one from get(), since the card already
        // saw it; contact cards take the new amount instead.
        if (state.getCardType() != CardStateMachine.CardType.CHIP) {
            if (!amount.equals(this.amount)) {
                LOG.error("ctles: amount differs from getCard");
                ret = 11;
                return ret;
            }
        } else {
            this.amount = amount;
        }

        // Mandatory and optional tag lists are merged into one list, which processTags later uses
        // for the GOC and FNC tag blocks.
        try {
            DataHex hexInfo = (DataHex) gocInTagsField.getData();
            if (hexInfo == null || hexInfo.getString().isEmpty()) {
                tags = new LinkedList<>();
            } else {
                tags = TLVDataList.tagList(hexInfo.getHex());
            }
            hexInfo = (DataHex) gocInTagsOptField.getData();
            if (hexInfo != null && !hexInfo.getString().isEmpty()) {
                tags.addAll(TLVDataList.tagList(hexInfo.getHex()));
            }
        } catch (Exception e) {
            LOG.error("chip: ", e);
            ret = 11;
            state.error(ret);
            return ret;
        }

        gocOutputHandler = outputHandler;
        // Non-contact cards are already waiting in onOnlineProcess or onEndProcess, so only the
        // chip permit is released and no TLVs are sent.
        if (!(state.getCardType() == CardStateMachine.CardType.CHIP)) {
            LOG.debug("Releasing Chip");
            chip.release(); //resume get card to go on chip
        } else {

            String otherAmount = amountOtherData.getString();
            try {
                // A non-zero other amount with transaction type 0 sends 9C as 0x07; otherwise 9C
                // is the type from get() or from the kernel.
                if (otherAmount.equals("000000000000")) {
                    gocTLV.addTLV(TLVData.fromData("9C", transactionType));
                } else {
                    gocTLV.addTLV(TLVData.fromData("9C", (transactionType == 0) ? 0x07 : (int) transactionType));
                }
                // Service type derived from the stored type: 0x20 stays 0x20, 0x07 and 0x09 give
                // 0x09, 0x01 stays 0x01, others give 0. It uses the stored type, so type 0 with an
                // other amount sends 9C 0x07 but service type 0.
                int servType = 0;
                switch (transactionType) {
                    case 0x20:
                        servType = 0x20;
                        break;
                    case 0x07:
                    case 0x09:
                        servType = 0x09;
                        break;
                    case 0x01:
                        servType = 0x01;
                        break;
                    default:
                        servType = 0;
                }
                gocTLV.addTLV(TLVData.fromData("DF918104", servType));

                gocTLV.addTLV(TLVData.fromData("9F02", BytesUtil.bcd(this.amount)));
                gocTLV.addTLV(TLVData.fromData("9F03", BytesUtil.bcd(otherAmount)));
                gocTLV.addTLV(TLVData.fromData("DF918106", BytesUtil.bcd(isInBlackListData.getString())));
                // The go-online flag "0" sends DF91815C as 0, any other digit sends 2.
                if (goOnlineData.getString().equals("0")) {
                    gocTLV.addTLV(TLVData.fromData("DF91815C", 0));
                } else {
                    gocTLV.addTLV(TLVData.fromData("DF91815C", 2));
                }
                // avn was checked against the table in getOutput; "0000" is sent when the card
                // version did not match.
                gocTLV.addTLV(TLVData.fromData("9F09", BytesUtil.hex2bytes(avn)));
                gocTLV.addTLV(TLVData.fromData("9F1B", BytesUtil.hex2bytes(terminalFloorLimitData.getString())));
                gocTLV.addTLV(TLVData.fromData("DF91810D", targetPercentData.getInt().intValue()));
                gocTLV.addTLV(TLVData.fromData("DF91810E", maximumTargetPercentageData.getInt().intValue()));
                // Threshold value from the host is converted from hex to 12-digit BCD, the same
                // way as the contactless limits.
                gocTLV.addTLV(TLVData.fromData("DF91810C", BytesUtil.hexToBcd(thresholdValueData.getString(), 12)));
            } catch (Exception e) {
                LOG.error("chip: ", e);
                ret = 11;
                state.error(ret);
                return ret;
            }

            try {
                LOG.trace("chip: {}", gocTLV.toString());
                // This answers the kernel event left pending by onReadRecord for contact cards.
                ew.emv.responseEvent(gocTLV.toString());
            } catch (RemoteException e) {
                LOG.error("chip: ", e);
                ret = 16;
                state.error(ret);
                return ret;
            }
        }

        return 0;
    }

    /**
     * Asynchronous third host step. It parses the host response, builds the TLVs for the kernel
     * and records the online status, authorisation flag and requested tags. FinishChipResumer then
     * completes the work on a new thread while this call returns 0; it returns 10 on wrong state
     * and 11 on bad input.
     */
    int finish(String input, PinpadOutputHandler outputHandler) {

        LOG.debug("finish() called with: input = [" + input + "], outputHandler = [" + outputHandler + "]");
        if (!state.finish()) {
            return 10;
        }

        Thread resumer;
        DataNumber comHostStatusData = DataNumber.N(1);
        DataNumber issuerTypeData = DataNumber.N(1);
        DataAlphaNumeric authResponseCodeData = DataAlphaNumeric.A(2);
        DynamicField fncInIssuerScriptField = new DynamicField(DataNumber.N(3));
        DynamicField fncInIssuerSpecField = new DynamicField(DataNumber.N(3), false);
        DynamicField fncInTagsField = new DynamicField(DataNumber.N(3));

        Format fncInFormat = new Format(
                FixedField.field(comHostStatusData, '0'),
                FixedField.field(issuerTypeData, '0'),
                FixedField.field(authResponseCodeData),
                fncInIssuerScriptField,
                fncInIssuerSpecField,
                fncInTagsField);
        TLVDataList fncTLV = new TLVDataList();
        try {
            fncInFormat.feed(input);

            DataHex hexInfo = (DataHex) fncInTagsField.getData();
            if (hexInfo == null || hexInfo.getString().isEmpty()) {
                tags = new LinkedList<>();
            } else {
                tags = TLVDataList.tagList(hexInfo.getHex());
            }

            // online/offline
            final int commHostStatus = !comHostStatusData.getString().equals("0") && !comHostStatusData.getString().equals("9") ? 1 : 0;
            // Host status "0" or "9" gives 0 and anything else gives 1, so "9" counts like "0" for
            // the kernel.
            fncTLV.addTLV(TLVData.fromData("DF918109", commHostStatus));
            onlineStatus = (byte) commHostStatus;

            // auth response code (host response)
            String responseCode = authResponseCodeData.getString();
            fncTLV.addTLV(TLVData.fromData("8A", responseCode));

            // authorize flag
            authorizeFlag = 0;
            // Authorised only when the host status was 0 or 9: response code "00" or status "9"
            // gives 1. Status "9" with response "05" is still authorised, while status "1" is
            // never authorised.
            if (commHostStatus == 0) {
                authorizeFlag = responseCode.equals("00") || comHostStatusData.getString().equals("9") ? (byte) 1 : (byte) 0;
            }
            fncTLV.addTLV(TLVData.fromData("DF91810A", authorizeFlag));

            // issuer script
            if (commHostStatus == 0) {
                // The issuer script is passed on only when the host status was 0 or 9 and the
                // script is not empty.
                byte[] issuerScript = new byte[0];
                DataHex issuerScriptBody = (DataHex) fncInIssuerScriptField.getData();
                if (null != issuerScriptBody) {
                    issuerScript = issuerScriptBody.getHex();
                }
                if (issuerScript.length != 0) {
                    fncTLV.addTLV(TLVData.fromData("DF91810B", issuerScript));
                }
            }
        } catch (Exception e) {
            LOG.error("finish (param problems): ", e);
            return 11;
        }

        // The handler is installed before the resumer starts so the FNC output from its success
        // transition reaches this caller.
        fncOutputHandler = outputHandler;
        resumer = new Thread(new FinishChipResumer(comHostStatusData.getInt(), authResponseCodeData.getString(), fncTLV));
        resumer.start();
        return 0;
    }

    /**
     * Synchronous variant of finish. It parses the same input before checking the state, then
     * answers the kernel or sets the non-chip decision on the calling thread. clear() waits for
     * onEndProcess, so the FNC output built by then can be returned. Bad input gives an FNC output
     * with 11, and a refused state one with 10.
     */
    PinpadOutput finish(String input) {

        DataNumber comHostStatusData = DataNumber.N(1);
        DataNumber issuerTypeData = DataNumber.N(1);
        DataAlphaNumeric authResponseCodeData = DataAlphaNumeric.A(2);
        DynamicField fncInIssuerScriptField = new DynamicField(DataNumber.N(3));
        DynamicField fncInIssuerSpecField = new DynamicField(DataNumber.N(3), false);
        DynamicField fncInTagsField = new DynamicField(DataNumber.N(3));
        Format fncInFormat = new Format(
                FixedField.field(comHostStatusData, '0'),
                FixedField.field(issuerTypeData, '0'),
                FixedField.field(authResponseCodeData),
                fncInIssuerScriptField,
                fncInIssuerSpecField,
                fncInTagsField);
        TLVDataList fncTLV = new TLVDataList();
        try {
            fncInFormat.feed(input);

            DataHex hexInfo = (DataHex) fncInTagsField.getData();
            if (hexInfo == null || hexInfo.getString().isEmpty()) {
                tags = new LinkedList<>();
            } else {
                tags = TLVDataList.tagList(hexInfo.getHex());
            }

            // online/offline
            final int commHostStatus = !comHostStatusData.getString().equals("0") && !comHostStatusData.getString().equals("9") ? 1 : 0;
            fncTLV.addTLV(TLVData.fromData("DF918109", commHostStatus));
            onlineStatus = (byte) commHostStatus;

            // auth response code (host response)
            String responseCode = authResponseCodeData.getString();
            fncTLV.addTLV(TLVData.fromData("8A", responseCode));

            // authorize flag
            authorizeFlag = 0;
            if (commHostStatus == 0) {
                authorizeFlag = responseCode.equals("00") || comHostStatusData.getString().equals("9") ? (byte) 1 : (byte) 0;
            }
            fncTLV.addTLV(TLVData.fromData("DF91810A", authorizeFlag));

            // issuer script
            if (commHostStatus == 0) {
                byte[] issuerScript = new byte[0];
                DataHex issuerScriptBody = (DataHex) fncInIssuerScriptField.getData();
                if (null != issuerScriptBody) {
                    issuerScript = issuerScriptBody.getHex();
                }
                if (issuerScript.length != 0) {
                    fncTLV.addTLV(TLVData.fromData("DF91810B", issuerScript));
                }
            }
        } catch (Exception e) {
            LOG.error("finish (param problems): ", e);
            return new PinpadOutput("FNC", 11);
        }

        if (!state.finish()) {
            return new PinpadOutput("FNC", 10);
        }

        // A transaction waiting online hands the host response to the kernel, whose onEndProcess
        // then builds the FNC data.
        if (state.isWaitingOnline()) {
            try {
                LOG.trace("finish: {}", fncTLV.toString());
                ew.emv.responseEvent(fncTLV.toString());
            } catch (RemoteException e) {
                LOG.error("finish: ", e);
                state.error(40);
            }
        } else { // magstripe or not solved online tag
            // Mag-stripe and contactless reads not waiting online decide here: decision 2 unless
            // the response code is "00" and the host status is 0; chip reads outside the online
            // wait always get 0.
            int decision = 0;
            if (state.getCardType() != CardStateMachine.CardType.CHIP) {
                if (!authResponseCodeData.getString().equals("00") || comHostStatusData.getInt() != 0) {
                    decision = 2;
                }
            }
            finalDecisionData.putInt(decision);
            fncOutTagsSizeData.putInt(0);
            issuerScriptSizeData.putInt(0);
            state.success();
        }

        // Blocks until the kernel session has ended, so fncPinpadOutput holds the output from this
        // finish.
        clear();
        return fncPinpadOutput;
    }

    /**
     * True between got card and the end of finish, while a chip or finish step may still come.
     */
    public boolean inTransaction() {
        return state.canGoOnChip() || state.isGoingChip() || state.canFinish();
    }

    /**
     * Sends host-supplied TLVs to kernel 0 after a card has been read. The input is a two-digit
     * byte count followed by hex TLV data. It returns 10 before a card, 11 on bad input, 16 on a
     * remote failure and 40 when the kernel rejects the list.
     */
    public int change(String input) {

        int err;

        if (!state.isAfterGotCard()) {
            err = 10;
        } else {
            int ret;
            DataNumber size = DataNumber.N(2);
            DynamicField params = new DynamicField(size);
            Format fmt = new Format(params);
            DataHex tlv;
            try {
                fmt.feed(input);
                tlv = (DataHex) params.getData();
            } catch (Exception e) {
                LOG.error("change (param problems): ", e);
                return 11;
            }

            try {
                ret = ew.emv.setTLVList(0, tlv.getString());
            } catch (RemoteException e) {
                LOG.error("change#ew.emv.setTLVList(tlv) threw ", e);
                return 16;
            }

            if (ret == 0) {
                err = 0;
            } else {
                LOG.error("change#ew.emv.setTLVList(tlv) = {}",ret);
                err = 40;
            }
        }
        return err;
    }

    /**
     * Aborts the state machine, switches the LEDs off, stops the kernel and search, and waits in
     * clear() until the kernel session ends; the return value is the state machine's answer.
     */
    @Override
    public boolean abort() {
        boolean ret = state.abort();
        setCtlesStatus(CtlessState.NOT_READY);
        stop();
        clear();

        return ret;
    }

    /**
     * Stops the kernel and the card search under the critical lock, then releases chip so any
     * kernel callback waiting for chip() wakes up. A remote failure reports error 16.
     */
    void stop() {
        LOG.debug("stop() called");
        critical.lock();
        try {
            LOG.trace("stop() called");
            // TODO improve stopping on MS
            try {
                ew.emv.stopEMV();
                ew.emv.stopSearch();
                ew.emv.halt();
                chip.release();
            } catch (RemoteException e) {
                LOG.error("stop: ", e);
                state.error(16);
            }
        } finally {
            critical.unlock();
            LOG.trace("stop() returned");
        }
    }


    /**
     * Waits for the running kernel session to end, then drops the repeated-presentation flag and
     * the GCR and GOC handlers. The FNC handler is left, since buildOutput resets it once the FNC
     * output is sent.
     */
    private void clear() {
        LOG.trace("clear() called");
        waitEnd();
        presentAgain = false;

        gcrOutputHandler = PinpadOutputHandlerProtectorProxy.NOTHING;
        gocOutputHandler = PinpadOutputHandlerProtectorProxy.NOTHING;
        LOG.trace("clear() returned");
    }

    /**
     * Blocks until onEndProcess releases end, then forgets the semaphore so later calls return at
     * once. When no session was started, end is null and nothing waits; an interrupt only logs and
     * leaves end set.
     */
    private void waitEnd() {
        LOG.trace("waitEnd() called");
        if (end != null) {
            try {
                LOG.debug("waitEnd: waiting for kernel to releaseEnd transaction");
                end.acquire();
                LOG.debug("waitEnd: released");
                end = null;
            } catch (InterruptedException e) {
                LOG.error("waitEnd: ", e);
            }
        }
        LOG.trace("waitEnd() returned");
    }

    /**
     * Reads the field once into a local, so a concurrent waitEnd setting it to null cannot cause a
     * null release.
     */
    private void releaseEnd() {
        LOG.trace("releaseEnd() called");
        Semaphore end = this.end;
        if (end != null) {
            end.release();
            LOG.debug("'end' released");
        }
        LOG.trace("releaseEnd() returned");
    }

    /**
     * Fresh semaphores per kernel session: end for clear() to wait on, and chip so a permit left
     * from an earlier transaction cannot release a new wait.
     */
    private void setEnd() {
        end = new Semaphore(0);
        chip = new Semaphore(0);
    }

    /**
     * Flow codes treated as mag-stripe, including the DPAS mag-stripe constant from the wrapper.
     */
    private boolean isMagStripe(int flow) {
        return flow == 65 || flow == 67 ||
                flow == UEMVWrapper.FLOW_MS_DPAS || flow == 50 ;
    }

    /**
     * Flow codes treated as contactless chip flows, including the DPAS EMV constant from the
     * wrapper; flow 1 is in neither list and is handled as contact.
     */
    private static boolean isCless(int flow) {
        return flow == 66 || flow == 68 ||
                flow == UEMVWrapper.FLOW_EMV_DPAS || flow == 49 ||
                flow == 33;
    }

    /**
     * Turns state transitions into outputs and cleanup. Got card and went on chip send GCR and
     * GOC, success from FINISH sends FNC, and an error sends the output for the step it came from
     * and stops the kernel. Leaving CDCVM for start get card restarts the search, and entering
     * CDCVM sends a GCR with 86.
     */
    @Override
    public void on(CardStateMachine.CardStatus from, CardStateMachine.CardStatus to) {
        LOG.debug("on() called with: from = [" + from + "], to = [" + to + "]");
        switch (to) {
            case NOT_INIT:
                // Returning to NOT_INIT from any other state stops the kernel and waits for its
                // session to end.
                if (from != CardStateMachine.CardStatus.NOT_INIT) {
                    stop();
                    waitEnd();
                }
                break;

            case START_GET_CARD:
                // Coming back from on-device verification rebuilds the outputs, starts a new
                // resumer and marks the card as presented again, so the next tap continues the
                // waiting kernel.
                if (from == CardStateMachine.CardStatus.CDCVM) {
                    prepare();
                    GetCardResumer resumer = new GetCardResumer(acquirerId, applicationType, gcrAIDFilter);
                    presentAgain = true;
                    resumer.start(); // start get card
                }
                break;

            case GOT_CARD:
                buildOutput("GCR", 0);
                break;

            case WENT_ON_CHIP:
                buildOutput("GOC", 0);
                break;

            case SUCCESS:
                if (from == CardStateMachine.CardStatus.FINISH) {
                    buildOutput("FNC", 0);
                }
                break;

            case ERROR:
                // A failed read stores a status for the next swipe: errors 60, 61, 50 and 76 give
                // 1, error 70 gives 2, and any other error gives 0.
                if (from == CardStateMachine.CardStatus.START_GET_CARD) {
                    if (state.getError() == 60 || state.getError() == 61 || state.getError() == 50 || state.getError() == 76) {
                        lastCardReadStatus = 1;
                    } else if (state.getError() == 70) {
                        lastCardReadStatus = 2;
                    } else {
                        lastCardReadStatus = 0;
                    }
                    buildOutput("GCR", state.getError());
                } else if (from == CardStateMachine.CardStatus.START_GO_ON_CHIP) {
                    buildOutput("GOC", state.getError());
                } else if (from == CardStateMachine.CardStatus.FINISH) {
                    buildOutput("FNC", state.getError());
                }
                // Every error transition also stops the kernel and search, whichever step failed.
                stop();
                break;

            case ABORT:
                // Releases get so a resumer waiting during an expired table or on-device
                // verification wakes up, sees ABORT and ends without searching.
                if (from == CardStateMachine.CardStatus.EXPIRED || from == CardStateMachine.CardStatus.CDCVM) {
                    get.release();
                }
                break;

            case CDCVM:
                buildOutput("GCR", 86);
                break;

            default:
                break;
        }
    }

    /**
     * Must be called before get(), since prepare() reads the flag when sizing track 2 and the
     * formats.
     */
    void enableSecure() {
        secure = true;
    }

    /**
     * Search timeout in seconds. Without an Integer st-timeout it is 120 when loop search is on
     * and 0 otherwise. With one, values of 0 or less give 3600, 1 to 30 give 30, above 120 give
     * 120, and 31 to 120 are kept, so 10 gives 30 and 500 gives 120.
     */
    private int getSearchCardTimeout() {
        Object value = owner.getProperties().get("st-timeout");
        LOG.debug("getSearchCardTimeout(): value = [" + value + "]");
        int timeout;
        if (isLoopSearchRFCardEnabled()) {
            timeout = MAX_CARD_READING_TIMEOUT;
        } else {
            timeout = 0;
        }
        if (value instanceof Integer) {
            timeout = (Integer) value;
            if (timeout <= 0) {
                timeout = ACTUAL_MAX_CARD_READING_TIMEOUT;
            } else if (timeout > 0 && timeout <= MIN_CARD_READING_TIMEOUT) {
                timeout = MIN_CARD_READING_TIMEOUT;
            } else if (timeout > MAX_CARD_READING_TIMEOUT) {
                timeout = MAX_CARD_READING_TIMEOUT;
            }
        }
        LOG.debug("getSearchCardTimeout() returned: " + timeout);
        return timeout;
    }

    /**
     * Loop search is on only when loop-search-rf-card is a Boolean true and contactless is enabled
     * for this transaction.
     */
    private boolean isLoopSearchRFCardEnabled() {
        Object value = owner.getProperties().get("loop-search-rf-card");
        boolean enable = false;
        if (value instanceof Boolean) {
            enable = (Boolean) value && isClessEnabled;
        }
        LOG.debug("isLoopSearchRFCardEnabled() returned: " + enable);
        return enable;
    }

    private boolean isExtendedAIDTableEnabled() {
        boolean value = owner.getPropertiesBoolean("extended-aid-table", false);
        LOG.debug("isExtendedAIDTableEnabled() returned: " + value);
        return value;
    }

    /**
     * Defaults to true, so without the property on-device verification ends the kernel session
     * with error 86.
     */
    private boolean isCDCVMEndsEMV() {
        boolean value = owner.getPropertiesBoolean("cdcvm-ends-emv", true);
        LOG.debug("isCDCVMEndsEMV() returned: " + value);
        return value;
    }


    /**
     * Completes the chip transaction with the host response outside the caller's thread.
     */
    private class FinishChipResumer implements Runnable {

        private final int commHostStatus;
        private final String responseCode;
        private final TLVDataList tlvDataList;

        public FinishChipResumer(int hostStatusData, String responseCodeData, TLVDataList tlvDataList) {
            commHostStatus = hostStatusData;
            responseCode = responseCodeData;
            this.tlvDataList = tlvDataList;
        }

        /**
         * Completes finish() on its own thread: a transaction waiting online hands the host TLVs
         * to the kernel, otherwise the non-chip decision rule from the synchronous finish is
         * applied and the read ends with success. clear() then waits for the kernel session to
         * end.
         */
        @Override
        public void run() {
            LOG.trace("FinishChipResumer.run called");
            if (state.isWaitingOnline()) {
                try {
                    LOG.trace("finish: {}", tlvDataList.toString());
                    ew.emv.responseEvent(tlvDataList.toString());
                } catch (RemoteException e) {
                    LOG.error("finish: ", e);
                    state.error(40);
                }
            } else { // magstripe or not solved online tag
                int decision = 0;
                if (state.getCardType() != CardStateMachine.CardType.CHIP) {
                    if (!responseCode.equals("00") || commHostStatus != 0) {
                        decision = 2;
                    }
                }
                finalDecisionData.putInt(decision);
                fncOutTagsSizeData.putInt(0);
                issuerScriptSizeData.putInt(0);
                state.success();

            }
            clear();
        }
    }
}
