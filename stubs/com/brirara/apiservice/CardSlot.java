// Part of the stand-in for the com.brirara.apiservice device service, for this build: the contact
// card reader (UICCpuReader). The example inserts and removes a ChipCard here.
package com.brirara.apiservice;

import com.brirara.apiservice.aidl.data.ApduResponse;
import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.IntValue;
import com.brirara.apiservice.aidl.icreader.UICCpuReader;

import java.util.Arrays;

public class CardSlot extends UICCpuReader.Stub {

    /**
     * Reader result when no card is in the slot or it is not powered.
     */
    static final int NO_CARD = 0xFB;

    private volatile ChipCard card;
    private volatile boolean powered;

    public void insert(ChipCard card) {
        this.card = card;
        powered = false;
    }

    public void remove() {
        card = null;
        powered = false;
    }

    ChipCard card() {
        return card;
    }

    @Override
    public int initModule(int voltage, int powerMode) {
        return 0;
    }

    @Override
    public boolean isCardIn() {
        return card != null;
    }

    @Override
    public int powerUp(BytesValue atr, IntValue protocol) {
        if (card == null) {
            return NO_CARD;
        }
        powered = true;
        atr.setData(ChipCard.ATR.clone());
        protocol.setData(0);
        return 0;
    }

    @Override
    public int powerDown() {
        powered = false;
        return 0;
    }

    /**
     * Null when no card is powered.
     */
    byte[] transmit(byte[] apdu) {
        ChipCard c = card;
        return c != null && powered ? c.transmit(apdu) : null;
    }

    @Override
    public ApduResponse exchangeApdu(byte[] apdu) {
        ApduResponse response = new ApduResponse();
        byte[] r = transmit(apdu);
        if (r == null) {
            response.setAPDURet(NO_CARD);
            return response;
        }
        response.setData(Arrays.copyOf(r, r.length - 2));
        response.setSW1(r[r.length - 2]);
        response.setSW2(r[r.length - 1]);
        return response;
    }
}
