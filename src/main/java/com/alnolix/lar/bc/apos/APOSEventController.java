/*
 * Runs card detection through the device EMV service and answers each check with one "CKE" event
 * on the current handler. check parses a four-digit mode string into key, swipe, insert and pass
 * flags, then builds the search options. It can also start a thread that watches for card removal
 * before handing a listener to searchCard. Listener callbacks format swipe, insert, pass, removal
 * or error events and route them through protect. protect stops the search, delivers the result
 * once and resets the handler to a no-op. remove reuses the same removal watch to answer "RMC".
 * One ReentrantLock serializes check, the callbacks and protect, and being reentrant it lets
 * protect lock again inside a callback.
 */
package com.alnolix.lar.bc.apos;

import android.os.Bundle;
import android.os.RemoteException;

import com.alnolix.lar.apos.DeviceHelper;
import com.alnolix.lar.bc.Pinpad;
import com.alnolix.lar.bc.PinpadCallbacks;
import com.alnolix.lar.bc.PinpadOutput;
import com.alnolix.lar.bc.PinpadOutputHandler;
import com.alnolix.lar.bc.common.Abortable;
import com.alnolix.lar.bc.common.protection.PinpadOutputHandlerProtectorProxy;
import com.alnolix.lar.larlib.StringUtils;
import com.alnolix.lar.larlib.format.FixedField;
import com.alnolix.lar.larlib.format.Format;
import com.alnolix.lar.larlib.format.SizedField;
import com.alnolix.lar.larlib.format.body.DataString;
import com.alnolix.lar.larlib.format.body.bc.DataAlphaNumeric;
import com.alnolix.lar.larlib.format.body.bc.DataNumber;
import com.brirara.apiservice.aidl.emv.SearchCardListener;
import com.brirara.apiservice.aidl.emv.UEMV;
import com.brirara.apiservice.aidl.icreader.UICCpuReader;

import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller to handle command for event processing
 */
class APOSEventController implements Abortable {
    private static final Logger LOG = LoggerFactory.getLogger("APOSEventController");

    /**
     * Polls the contact reader every 100 ms and reports a removal event once the card is gone. The
     * stop flag is checked only after each sleep. A Thread can start only once, so each use
     * creates a new instance.
     */
    private class ICCardRemovalThread extends Thread {
        @Override
        public void run() {
            try {
                while (ic.isCardIn()) {
                    Thread.sleep(100);
                    // Returning here skips removed(), so a stopped watch reports nothing.
                    if (stop) return;
                }

                try {
                    lock.lock();
                    LOG.trace("removed");
                    removed();
                }
                finally {
                    lock.unlock();
                }
            } catch (RemoteException e) {
                LOG.error("removal\n", e);
            } catch (InterruptedException e) {
                LOG.error("removal\n", e);
                Thread.currentThread().interrupt();
            }
        }

        /**
         * Clears the flag before start so the new thread does not exit on its first poll.
         */
        void startEvent() {
            stop = false;
            start();
        }

        void stopSearch() {
            stop = true;
        }

        private boolean stop = false;
    }

    static final int MAGNETIC_DATA_INVALID = 1;
    static final int CONTACTLESS_MULTI_CARD = 4;

    private static final int TIMEOUT = 120;

    APOSEventController(Pinpad owner, APOSPinpadController pin, PinpadCallbacks callbacks) {
        mCallbacks = callbacks;
        this.pin = pin;
        this.owner = owner;
    }

    /**
     * Returns 0 once the search is started; the card event comes later through the handler.
     * Returns 11 on an empty or unparseable string, 17 for keys-only, and 16 when the service call
     * fails.
     */
    int check(String operation, PinpadOutputHandler outputHandler) {
        try {
            lock.lock();
            if (operation.isEmpty()) {
                LOG.error("No parameters for check");
                return 11;
            }
            handler = outputHandler;

            DataNumber keys = DataNumber.N(1);
            DataNumber swipes = DataNumber.N(1);
            DataNumber inserts = DataNumber.N(1);
            DataNumber passes = DataNumber.N(1);
            // Each character feeds one flag in order. For example, "0111" gives keys 0, swipes 1,
            // inserts 1, passes 1.
            Format check = new Format(FixedField.field(keys,'0'), FixedField.field(swipes,'0'), FixedField.field(inserts,'0'), FixedField.field('0',passes));
            try {
                check.feed(operation);
            } catch (Exception ex) {
                LOG.error("Invalid parameters ({}) for check, threw {}", operation, ex);
                return 11;
            }

            // Rejects the mode "1000", where keys is the only source asked for.
            if ((keys.getInt() == 1) && (swipes.getInt() == 0) && (inserts.getInt() == 0) && (passes.getInt() == 0)) {
                LOG.error("Tried to check for 'keys' only on APOS, therefore, PP_INVMODEL");
                return 17;
            }

            Bundle cardOption = new Bundle();
            cardOption.putBoolean("trackCheckEnabled", false);
            cardOption.putBoolean("lrcCheckEnabled", false);
            cardOption.putBoolean("ctrlFlagEnabled", true);
            // Looping RF search needs both the owner property and a passes flag of 1.
            cardOption.putBoolean("loopSearchRFCard", isLoopSearchRFCardEnabled(passes.getInt() == 1));

            cardOption.putBoolean("supportMagCard", swipes.getInt() == 1);
            LOG.trace("MagStripe enabled");

            cardOption.putBoolean("supportICCard", inserts.getInt() == 1);
            LOG.trace("ICC enabled");

            // An inserts value of 2 does not enable the contact search, because supportICCard is
            // true only for 1. It only watches for removal. For example, "0020" reports when an
            // already-inserted card is pulled out.
            if (inserts.getInt() == 2) {
                LOG.trace("ICC removal enabled");
                removal = new ICCardRemovalThread();
                removal.startEvent();
            }
            cardOption.putBoolean("supportRFCard", passes.getInt() == 1);
            LOG.trace("RF enabled");

            emv.searchCard(cardOption, TIMEOUT, new SearchCardListener.Stub() {
                @Override
                public void onCardSwiped(Bundle bundle) throws RemoteException {
                    try {
                        lock.lock();
                        LOG.trace("swiped");

                        String track1 = bundle.getString("TRACK1");
                        String track2 = bundle.getString("TRACK2");
                        String track3 = bundle.getString("TRACK3");

                        // Each track's PAN, found by track number, is replaced in place by the
                        // value pin.secure returns. Tracks with no PAN found are left as read.
                        if (secure) {
                            String pan = StringUtils.extractPAN(track1, 1);
                            if ((pan != null) && (track1 != null)) {
                                String securedPan = pin.secure(pan, true);
                                track1 = track1.replace(pan, securedPan);
                            }

                            pan = StringUtils.extractPAN(track2, 2);
                            if (secure && pan != null && track2 != null) {
                                String securedPan = pin.secure(pan, true);
                                track2 = track2.replace(pan, securedPan);
                            }

                            pan = StringUtils.extractPAN(track3, 3);
                            if ((pan != null) && (track3 != null)) {
                                String securedPan = pin.secure(pan, true);
                                track3 = track3.replace(pan, securedPan);
                            }
                        }

                        swiped(track1, track2, track3);
                    } finally {
                        // Whichever event arrives first also stops the removal watch, so a removal
                        // cannot be reported after it.
                        if (removal != null) {
                            removal.stopSearch();
                        }
                        lock.unlock();
                    }
                }

                @Override
                public void onCardInsert() throws RemoteException {
                    try {
                        lock.lock();
                        LOG.trace("inserted");
                        inserted();
                    } finally {
                        if (removal != null) {
                            removal.stopSearch();
                        }
                        lock.unlock();
                    }
                }

                @Override
                public void onCardPass(int i) throws RemoteException {
                    try {
                        lock.lock();
                        LOG.trace("passed({})", i);
                        passed();
                    } finally {
                        if (removal != null) {
                            removal.stopSearch();
                        }
                        lock.unlock();
                    }
                }

                @Override
                public void onError(int error, String msg) throws RemoteException {
                    LOG.error("CheckEvent error message: {}", msg);
                    try {
                        lock.lock();
                        // Maps service error codes to result codes. Any unlisted code becomes 40
                        // through error().
                        switch (error) {
                            case 40966:
                            case 4:
                                error(81);
                                break;
                            case 164:
                                error(80);
                                break;
                            case 60929:
                                error(30);
                                break;
                            case 2:
                                error(61);
                                break;
                            case 1:
                                error(41);
                                break;
                            default:
                                error();
                                break;
                        }
                    } finally {
                        if (removal != null) {
                            removal.stopSearch();
                        }
                        lock.unlock();
                    }
                }

                @Override
                public void onTimeout() throws RemoteException {
                    try {
                        lock.lock();
                        LOG.trace("timing out card reading");
                        error(12);
                    } finally {
                        if (removal != null) {
                            removal.stopSearch();
                        }
                        lock.unlock();
                    }
                }
            });

        } catch (RemoteException e) {
            // The handler set above stays in place when searchCard throws.
            LOG.error("check({}): {}", emv, e);
            return 16;
        } finally {
            lock.unlock();
        }

        return 0;
    }

    /**
     * Shows message code 12 when msg is null, otherwise code 0 with the text. If no card is
     * present, it answers "RMC" 0 at once. Otherwise it powers the card down and waits. The
     * replacement handler ignores the removal event's data and sends "RMC" 0 instead.
     */
    int remove(String msg, PinpadOutputHandler outputHandler) {
        try {
            if (msg == null) mCallbacks.onShowMessage(12, null);
            else mCallbacks.onShowMessage(0, msg);

            if (!ic.isCardIn()) {
                outputHandler.onPinpadResult(new PinpadOutput("RMC", 0));
            }
            else {
                handler = (data) -> outputHandler.onPinpadResult(new PinpadOutput("RMC", 0));
                ic.powerDown();
                removal = new ICCardRemovalThread();
                removal.startEvent();
            }

            return 0;
        } catch (RemoteException e) {
            LOG.error("remove\n", e);
            // The caller's handler gets "RMC" 40 directly, and the method returns 16.
            outputHandler.onPinpadResult(new PinpadOutput("RMC", 40));

            return 16;
        }
    }

    void enableSecure() {
        secure = true;
    }

    @Override
    public boolean abort() {
        // True only when a check or removal was still waiting for a result.
        boolean ret = handler != PinpadOutputHandlerProtectorProxy.NOTHING;

        try {
            stop(true);
        }
        catch (RemoteException e) {
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * stopEMV runs only when asked. Every result built in this class uses the command "CKE", so
     * protect calls this with false; only abort also stops EMV.
     */
    private void stop(boolean stopEmv) throws RemoteException {
        if (stopEmv) emv.stopEMV();

        emv.halt();
        emv.stopSearch();
        if (removal != null) removal.stopSearch();
    }

    /**
     * Field widths are 76, 37 (40 when secure) and 104. In secure mode track 3 is written as a
     * fixed field instead of a size-prefixed one. A putString failure is logged and that field is
     * left empty.
     */
    private void swiped(String trk1, String trk2, String trk3) {
        DataNumber event = DataNumber.N(1).putInt(1);
        DataString track1 = DataAlphaNumeric.A(76);
        DataString track2 = DataAlphaNumeric.A(secure ? 40 : 37);
        DataString track3 = DataAlphaNumeric.A(104);
        try {
            track1.putString(trk1);
        } catch (Exception ex) {
            LOG.error("track1.putString(trk1) threw ", ex);
        }

        try {
            track2.putString(trk2);
        } catch (Exception ex) {
            LOG.error("track2.putString(trk2) threw ", ex);
        }

        try {
            track3.putString(trk3);
        } catch (Exception ex) {
            LOG.error("track3.putString(trk3) threw ", ex);
        }

        Format res = new Format(
                FixedField.field(event),
                SizedField.fieldWithSize(track1, ' '),
                SizedField.fieldWithSize(track2,' '),
                secure ? FixedField.field(track3, ' ') : SizedField.fieldWithSize(track3, ' ')
        );

        protect(new PinpadOutput("CKE", res.toString(), 0));
    }

    /**
     * The event digit gives the source (2 for contact, 3 for contactless) and the second digit the
     * state. Here 2 with 0 means removed, while inserted sends 2 with 1 and passed sends 3 with 1.
     */
    private void removed() {
        DataNumber event = DataNumber.N(1).putInt(2);
        DataNumber result = DataNumber.N(1).putInt(0);
        Format res = new Format(
                FixedField.field(event),
                FixedField.field(result)
        );

        protect(new PinpadOutput("CKE", res.toString(), 0));
    }

    private void inserted() {
        DataNumber event = DataNumber.N(1).putInt(2);
        DataNumber result = DataNumber.N(1).putInt(1);
        Format res = new Format(
                FixedField.field(event),
                FixedField.field(result)
        );

        protect(new PinpadOutput("CKE", res.toString(), 0));
    }

    private void timeout() {
        DataNumber event = DataNumber.N(1).putInt(3);
        DataNumber result = DataNumber.N(1).putInt(0);
        Format res = new Format(
                FixedField.field(event),
                FixedField.field(result)
        );

        protect(new PinpadOutput("CKE", res.toString(), 0));
    }

    private void passed() {
        DataNumber event = DataNumber.N(1).putInt(3);
        DataNumber result = DataNumber.N(1).putInt(1);
        Format res = new Format(
                FixedField.field(event),
                FixedField.field(result)
        );

        protect(new PinpadOutput("CKE", res.toString(), 0));
    }

    private void error() {
        error(40);
    }

    private void error(int err) {
        protect(new PinpadOutput("CKE", err));
    }

    /**
     * Stops the search first; if that fails, a success result is downgraded to 16 and error codes
     * are kept. Resetting the handler after one delivery makes any later callback's result go to
     * the no-op.
     */
    private void protect(PinpadOutput result) {
        try {
            lock.lock();
            try {
                stop(!result.getCommand().equals("CKE"));
            }
            catch (RemoteException e) {
                e.printStackTrace();
                if (result.getResultCode() == 0) result = new PinpadOutput(result.getCommand(), 16);
            }
            handler.onPinpadResult(result);
            handler = PinpadOutputHandlerProtectorProxy.NOTHING;
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Any missing or non-Boolean property value leaves looping disabled.
     */
    private boolean isLoopSearchRFCardEnabled(boolean isClessEnabled) {
        Object value = owner.getProperties().get("loop-search-rf-card");
        boolean enable = false;
        if (value instanceof Boolean) {
            enable = ((boolean)value) && isClessEnabled;
        }
        LOG.debug("isLoopSearchRFCardEnabled() returned: " + enable);
        return enable;
    }

    private final PinpadCallbacks mCallbacks;
    private final APOSPinpadController pin;
    /**
     * NOTHING marks that no check or removal is waiting; abort reads it to decide its return
     * value.
     */
    private PinpadOutputHandler handler = PinpadOutputHandlerProtectorProxy.NOTHING;
    private UICCpuReader ic = DeviceHelper.me().getICReader();
    private UEMV emv = DeviceHelper.me().getEMV();
    private boolean secure = false;
    private ReentrantLock lock = new ReentrantLock();
    private ICCardRemovalThread removal;
    private Pinpad owner = null;
}
