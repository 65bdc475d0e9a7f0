// Part of the stand-in for the com.brirara.apiservice device service, for this build: an EMV contact
// card to present to the simulated terminal. It answers the APDUs of an EMV debit/credit
// application (SELECT, GET PROCESSING OPTIONS, READ RECORD, GET DATA, VERIFY, GENERATE AC); its
// cryptograms are retail MACs under the card's key.
package com.brirara.apiservice;

import com.brirara.apiservice.aidl.util.ByteUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ChipCard {

    /**
     * ATR of a T=0 card.
     */
    static final byte[] ATR = Tlv.bytes("3B6000");

    private static final String CDOL1 = "9F02069F03069F1A0295055F2A029A039C019F3704";
    private static final String CDOL2 = "8A02" + CDOL1;
    /**
     * Online PIN if the terminal supports it, else signature if supported, else no CVM.
     */
    private static final String CVM_LIST = "0000000000000000" + "4203" + "1E03" + "1F00";

    private final String aid;
    private final byte[] fci;
    private final byte[][] records;
    private final String pin;
    private final byte[] key;

    private int atc;
    private int pinTries = 3;
    /**
     * -1 before the first GENERATE AC of a transaction, then the CID it gave.
     */
    private int firstCid = -1;

    /**
     * @param pan the account number (digits)
     * @param expiry the expiry date, YYMMDD
     * @param name the cardholder name
     * @param aid the application identifier (hex)
     * @param label the application label
     * @param pin the offline PIN (digits)
     * @param key the 16-byte key of the cryptograms
     */
    public ChipCard(String pan, String expiry, String name, String aid, String label, String pin, byte[] key) {
        this.aid = aid;
        this.pin = pin;
        this.key = key.clone();
        String panHex = pan.length() % 2 == 0 ? pan : pan + "F";
        String track2 = pan + "D" + expiry.substring(0, 4) + "201" + "00000000000";
        track2 = track2.length() % 2 == 0 ? track2 : track2 + "F";

        fci = Tlv.encode("6F", ByteUtil.merage(
                Tlv.encode("84", Tlv.bytes(aid)),
                Tlv.encode("A5", ByteUtil.merage(
                        Tlv.encode("50", label.getBytes(StandardCharsets.ISO_8859_1)),
                        Tlv.encode("87", new byte[]{1}),
                        Tlv.encode("5F2D", "ptenes".getBytes(StandardCharsets.ISO_8859_1))))));
        records = new byte[][]{
                Tlv.encode("70", ByteUtil.merage(
                        Tlv.encode("57", Tlv.bytes(track2)),
                        Tlv.encode("5F20", name.getBytes(StandardCharsets.ISO_8859_1)))),
                Tlv.encode("70", ByteUtil.merage(
                        Tlv.encode("5A", Tlv.bytes(panHex)),
                        Tlv.encode("5F24", Tlv.bytes(expiry)),
                        Tlv.encode("5F25", Tlv.bytes("200101")),
                        Tlv.encode("5F28", Tlv.bytes("0076")),
                        Tlv.encode("5F30", Tlv.bytes("0201")),
                        Tlv.encode("5F34", new byte[]{1}),
                        Tlv.encode("8C", Tlv.bytes(CDOL1)),
                        Tlv.encode("8D", Tlv.bytes(CDOL2)),
                        Tlv.encode("8E", Tlv.bytes(CVM_LIST)),
                        Tlv.encode("9F07", Tlv.bytes("FF00")),
                        Tlv.encode("9F08", Tlv.bytes("0002")),
                        Tlv.encode("9F0D", new byte[5]),
                        Tlv.encode("9F0E", new byte[5]),
                        Tlv.encode("9F0F", new byte[5]),
                        Tlv.encode("9F42", Tlv.bytes("0986"))))
        };
    }

    /**
     * @return the response data followed by SW1 SW2
     */
    synchronized byte[] transmit(byte[] apdu) {
        int cla = apdu[0] & 0xFF;
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];

        if (cla == 0x00 && ins == 0xA4) {
            // partial name selection: the card's AID starts with the one asked for
            return Tlv.hex(Tlv.bytes(aid)).startsWith(Tlv.hex(data)) && data.length >= 5 ? ok(fci) : sw(0x6A82);
        }
        if (cla == 0x80 && ins == 0xA8) {
            firstCid = -1;
            return ok(Tlv.encode("77", ByteUtil.merage(Tlv.encode("82", Tlv.bytes("1800")),
                    Tlv.encode("94", Tlv.bytes("08010200")))));
        }
        if (cla == 0x00 && ins == 0xB2) {
            return p2 == ((1 << 3) | 4) && p1 >= 1 && p1 <= records.length ? ok(records[p1 - 1]) : sw(0x6A83);
        }
        if (cla == 0x80 && ins == 0xCA) {
            if (p1 == 0x9F && p2 == 0x17) {
                return ok(Tlv.encode("9F17", new byte[]{(byte) pinTries}));
            }
            return p1 == 0x9F && p2 == 0x36 ? ok(Tlv.encode("9F36", atc())) : sw(0x6A88);
        }
        if (cla == 0x00 && ins == 0x20 && p2 == 0x80) {
            return verify(data);
        }
        if (cla == 0x80 && ins == 0xAE) {
            return generateAc(p1 & 0xC0, data);
        }
        return sw(0x6D00);
    }

    /**
     * Plaintext PIN block (format 2): 2L then the digits, padded with F.
     */
    private byte[] verify(byte[] block) {
        if (pinTries == 0) {
            return sw(0x6983);
        }
        String h = Tlv.hex(block);
        int length = Integer.parseInt(h.substring(1, 2), 16);
        if (h.charAt(0) == '2' && h.substring(2, 2 + length).equals(pin)) {
            pinTries = 3;
            return sw(0x9000);
        }
        pinTries--;
        return sw(0x63C0 | pinTries);
    }

    /**
     * The first GENERATE AC of a transaction counts it (ATC); the card gives the cryptogram asked
     * for. A second one is only allowed after an ARQC and then gives TC or AAC.
     */
    private byte[] generateAc(int type, byte[] cdolData) {
        if (firstCid == -1) {
            atc++;
            firstCid = type;
        } else if (firstCid != 0x80 || type == 0x80) {
            return sw(0x6985);
        }
        byte[] ac = TripleDes.retailMac(key, ByteUtil.merage(cdolData, Tlv.bytes("1800"), atc()));
        return ok(Tlv.encode("77", ByteUtil.merage(
                Tlv.encode("9F27", new byte[]{(byte) type}),
                Tlv.encode("9F36", atc()),
                Tlv.encode("9F26", ac),
                Tlv.encode("9F10", Tlv.bytes("0110A00000000000")))));
    }

    private byte[] atc() {
        return new byte[]{(byte) (atc >> 8), (byte) atc};
    }

    private static byte[] ok(byte[] data) {
        return ByteUtil.merage(data, new byte[]{(byte) 0x90, 0x00});
    }

    private static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }
}
