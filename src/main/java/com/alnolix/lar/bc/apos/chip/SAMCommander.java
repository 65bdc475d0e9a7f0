/*
 * Wraps one of up to eight PSAM reader slots as a ChipCommander, with one lazily created instance
 * per slot index. Power-up and APDU exchange follow the same sequence as the contact card
 * commander. Each reader result code, or 100 on a remote failure, is stored in the inherited
 * status.
 */
package com.alnolix.lar.bc.apos.chip;

import android.os.RemoteException;

import com.alnolix.lar.apos.DeviceHelper;
import com.brirara.apiservice.aidl.data.ApduResponse;
import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.IntValue;
import com.brirara.apiservice.aidl.icreader.UPSamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SAMCommander extends ChipCommander {
    private static final Logger LOG = LoggerFactory.getLogger("SAMCommander");

    /**
     * Indexed from 0; ChipCommander.getSAM(n) maps slot n to index n-1, so n must be 1 to 8 or the
     * lookup below throws ArrayIndexOutOfBoundsException.
     */
    private static SAMCommander instances[] = new SAMCommander[8];
    private UPSamReader sam;

    private SAMCommander(int target) {
        sam = DeviceHelper.me().getPSamReader(target);
    }

    static ChipCommander getInstance(int target) {
        if (instances[target] == null) {
            try {
                instances[target] = new SAMCommander(target);
            } catch (Exception e) {
                LOG.error("getInstance(target = [{}]) {}", target, e);
                // The slot stays null, so a later call tries again to create the reader.
                return null;
            }
        }
        return instances[target];
    }

    @Override
    public byte[] powerOn() {
        BytesValue atr = new BytesValue();
        IntValue protocol = new IntValue();
        try {
            status = 0;
            status = sam.initModule(2, 1);
            LOG.trace("powerOn#sam.initModule(Voltage.ICCpuCard.VOL_DEFAULT, PowerMode.DEFAULT) = {}",
                    Integer.toHexString(status));
            // Overwrites the initModule code, so status holds only the powerUp result.
            status = sam.powerUp(atr, protocol);
            LOG.trace("powerOn#sam.powerUp(atr, protocol) = {}",
                    Integer.toHexString(status));
            LOG.trace("powerOn#protocol = {}",
                    Integer.toHexString(protocol.getData()));
        } catch (RemoteException e) {
            LOG.error("powerOn ", e);
            status = 100;
        }
        return atr.getData();
    }

    @Override
    public void powerOff() {
        try {
            status = 0;
            // Only logged; status stays 0 unless powerDown throws.
            int ret = sam.powerDown();
            LOG.trace("powerOff#sam.powerDown = {}",
                    Integer.toHexString(ret));
        } catch (RemoteException e) {
            LOG.error("powerOff#sam.powerDown()", e);
            status = 100;
        }
    }

    @Override
    public byte[] command(byte[] commandAPDU) {
        ApduResponse response;
        try {
            status = 0;
            response = sam.exchangeApdu(commandAPDU);
        } catch (RemoteException e) {
            LOG.error("command#sam.exchangeApdu(command)", e);
            status = 100;
            return null;
        }
        // build sets status from the response's APDU return code and joins any data with SW1 and
        // SW2.
        return build(response);
    }

    @Override
    public void stop() {
    }
}
