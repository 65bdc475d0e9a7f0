/*
 * Wraps the device's contact IC reader as a lazily created, shared ChipCommander. Each operation
 * first resets the inherited status to 0. It then records the reader's result code there, or 100
 * when the remote call throws, so getStatus describes the last call.
 */
package com.alnolix.lar.bc.apos.chip;

import android.os.RemoteException;

import com.alnolix.lar.apos.DeviceHelper;
import com.brirara.apiservice.aidl.data.ApduResponse;
import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.IntValue;
import com.brirara.apiservice.aidl.icreader.UICCpuReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ICCCommander extends ChipCommander {
    private static final Logger LOG = LoggerFactory.getLogger("ICCCommander");

    private static ICCCommander instance;
    private UICCpuReader ic;

    ICCCommander() {
        ic = DeviceHelper.me().getICReader();
    }

    static ChipCommander getInstance() {
        if (instance == null) {
            instance = new ICCCommander();
        }
        return instance;
    }

    @Override
    public byte[] powerOn() {
        BytesValue atr = new BytesValue();
        IntValue protocol = new IntValue();
        try {
            status = 0;
            // initModule's code is only logged, and powerUp runs whatever it returned; status ends
            // up holding powerUp's result.
            status = ic.initModule(2, 1);
            LOG.trace("powerOn#ic.initModule(Voltage.ICCpuCard.VOL_DEFAULT, PowerMode.DEFAULT) = {}",
                    Integer.toHexString(status));
            status = ic.powerUp(atr, protocol);
            LOG.trace("powerOn#ic.powerUp(atr, protocol) = {}",
                    Integer.toHexString(status));
            LOG.trace("powerOn#protocol = {}",
                    Integer.toHexString(protocol.getData()));
        } catch (RemoteException e) {
            LOG.error("powerOn ", e);
            status = 100;
            return null;
        }
        // The answer-to-reset bytes that powerUp filled in.
        return atr.getData();
    }

    @Override
    public void powerOff() {
        try {
            status = 0;
            // The powerDown result is only logged, so status stays 0 unless the call throws.
            int ret = ic.powerDown();
            LOG.trace("powerOff#ic.powerDown = {}",
                    Integer.toHexString(ret));
        } catch (RemoteException e) {
            LOG.error("powerOff#ic.powerDown()", e);
            status = 100;
        }
    }

    @Override
    public byte[] command(byte[] commandAPDU) {
        ApduResponse response;
        try {
            status = 0;
            response = ic.exchangeApdu(commandAPDU);
        } catch (RemoteException e) {
            LOG.error("command#ic.exchangeApdu(command)", e);
            status = 100;
            return null;
        }
        // build takes status from the response's APDU return code and appends SW1 and SW2 to any
        // data; a null response yields null with status left at 0.
        return build(response);
    }

    @Override
    public void stop() {
    }
}
