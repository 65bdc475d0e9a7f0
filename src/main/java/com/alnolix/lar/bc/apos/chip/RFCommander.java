/*
 * Wraps the device's contactless reader as a lazily created, shared ChipCommander. powerOn turns
 * the reader's asynchronous card search into a blocking call. The calling thread waits on a
 * semaphore that one of the listener callbacks releases, either after activating the detected card
 * or after recording the failure code in status. stop lets another thread cancel a pending search.
 */
package com.alnolix.lar.bc.apos.chip;

import android.os.RemoteException;

import com.alnolix.lar.apos.DeviceHelper;
import com.brirara.apiservice.aidl.data.ApduResponse;
import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.rfreader.OnPassListener;
import com.brirara.apiservice.aidl.rfreader.URFReader;

import java.util.concurrent.Semaphore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class RFCommander extends ChipCommander {
    private static final Logger LOG = LoggerFactory.getLogger("RFCommander");

    private static RFCommander instance;
    private URFReader rf;

    RFCommander() {
        rf = DeviceHelper.me().getRFReader();
    }

    static ChipCommander getInstance() {
        if (instance == null) {
            instance = new RFCommander();
        }
        return instance;
    }

    @Override
    public byte[] powerOn() {
        BytesValue output = new BytesValue();
        try {
            status = 0;
            // Starts with no permits, so acquire below blocks until onCardPass or onFail releases
            // one; the release also makes the callback's writes to status and output visible to
            // this thread.
            Semaphore wait = new Semaphore(0);
            rf.searchCard(new OnPassListener.Stub() {
                @Override
                public void onCardPass(int type) {
                    LOG.trace("onCardPass(type = [{}])", Integer.toHexString(type));
                    try {
                        // The card type reported by the search selects how the card is activated;
                        // output receives the activation data that powerOn returns.
                        status = rf.activate(type, output);
                        LOG.trace("powerOn#rf.activate = {}",
                                Integer.toHexString(status));
                    } catch (RemoteException e) {
                        LOG.error("powerOn#rf.activate(type, output) ", e);
                        status = 100;
                    } finally {
                        // Released in finally so the waiting caller wakes even when activate
                        // throws.
                        wait.release();
                    }
                }

                @Override
                public void onFail(int error) {
                    // The reader's error code becomes status directly.
                    status = error;
                    wait.release();
                }
            });
            wait.acquire();
        } catch (RemoteException e) {
            LOG.error("powerOn#rf.searchCard(new OnPassListener.Stub() {...} ", e);
            status = 100;
            return null;
        } catch (InterruptedException e) {
            LOG.error("powerOn#wait.acquire ", e);
            status = 100;
            return null;
        }
        return output.getData();
    }

    @Override
    public void powerOff() {
        try {
            status = 0;
            // The halt result is not checked, so status is 0 after any call that does not throw.
            rf.halt();
        } catch (RemoteException e) {
            LOG.error("powerOff#rf.halt()", e);
            status = 100;
        }
    }

    @Override
    public byte[] command(byte[] commandAPDU) {
        ApduResponse response;
        try {
            status = 0;
            response = rf.exchangeApdu(commandAPDU);
        } catch (RemoteException e) {
            LOG.error("command#rf.exchangeApdu(command) ", e);
            status = 100;
            return null;
        }
        return build(response);
    }

    @Override
    public void stop() {
        try {
            // status changes only when stopSearch throws.
            rf.stopSearch();
        } catch (RemoteException e) {
            LOG.error("stop#rf.stopSearch() ", e);
            status = 100;
        }
    }
}
