/*
 * Checks the BER-TLV builder and parser and the BCD helper that AidKernel's build and parser
 * depend on.
 */
package com.gardatia.tool.tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.gardatia.jni.entity.AidKernel;
import com.gardatia.tool.BCDHelper;

import org.junit.Test;

/**
 * The BER-TLV and BCD rules the kernel blocks rest on.
 */
public class BerTlvRulesTest {

    @Test
    public void longTagAndLongLengthsRoundTrip() {
        byte[] value = new byte[300];
        value[299] = 7;
        byte[] built = new BerTlvBuilder().addBytes(new BerTag("DF8101"), value)
                .addBytes(new BerTag("9F10"), new byte[200]).buildArray();
        // A three-byte tag, then 82 01 2C (300); the second value's length is 81 C8 (200).
        assertEquals("DF810182012C", HexUtil.toHexString(built, 0, 6));
        // Offset 306 is 3 tag bytes, 3 length bytes and the 300-byte value.
        assertEquals("9F1081C8", HexUtil.toHexString(built, 306, 4));
        BerTlvs tlvs = new BerTlvParser().parse(built);
        assertArrayEquals(value, tlvs.find(new BerTag("DF8101")).getBytesValue());
        assertEquals(200, tlvs.find(new BerTag("9F10")).getBytesValue().length);
    }

    @Test
    public void constructedValuesAreSearchedAndPaddingSkipped() {
        // The leading 00 and trailing FF are padding and are skipped. 77 is constructed, so it is
        // the only top-level item, but find also searches inside it.
        BerTlvs tlvs = new BerTlvParser().parse(HexUtil.parseHex("00770B9F270180820218009F3600FF"));
        assertEquals("80", tlvs.find(new BerTag("9F27")).getHexValue());
        // 0x1800 is 6144.
        assertEquals(0x1800, tlvs.find(new BerTag("82")).getIntValue());
        assertEquals(1, tlvs.getList().size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void valueRunningPastTheDataIsRejected() {
        // The length says 5 bytes, but only one follows.
        new BerTlvParser().parse(HexUtil.parseHex("9F270580"));
    }

    @Test
    public void oddDigitCountIsPaddedOnTheLeft() {
        assertArrayEquals(new byte[]{0x01, 0x23}, BCDHelper.StrToBCD("123"));
        // The two leading spaces come out as a zero byte.
        assertArrayEquals(new byte[]{0x00, (byte) 0x8C}, HexUtil.parseHex("  8C"));
        // AidKernel writes numbers as the BCD of their decimal text and reads them back as
        // decimal: 5 and 15000 have odd digit counts.
        AidKernel aid = new AidKernel();
        aid.setM_pAID(HexUtil.parseHex("A0000000031010"));
        aid.setM_pAppVer(HexUtil.parseHex("008C"));
        aid.setM_Priority(5);
        aid.setM_TerminalFloorLimit(15000);
        AidKernel read = new AidKernel();
        // The round trip goes through hex text, as the kernel blocks do.
        read.parser(HexUtil.toHexString(aid.build()));
        assertEquals(5, read.getM_Priority());
        assertEquals(15000, read.getM_TerminalFloorLimit());
    }
}
