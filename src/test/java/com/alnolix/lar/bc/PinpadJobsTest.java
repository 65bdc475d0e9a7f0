/*
 * Each test gets a fresh LarHost whose pinpad is opened in @Before, where open must return 0, and
 * closed in @After. The tests check the result codes the jobs return for wrong order, bad input
 * and closed state. They also check the layouts of the outputs that reach the handler through
 * host.next().
 */
package com.alnolix.lar.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alnolix.lar.LarHost;
import com.brirara.apiservice.Ped;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs of the BC pinpad, built by Pinpad.build and opened on the device service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PinpadJobsTest {

    private LarHost host;
    private Pinpad pp;

    @Before
    public void open() throws Exception {
        host = new LarHost();
        pp = host.pinpad;
        assertEquals(0, host.open());
    }

    @After
    public void close() {
        pp.close();
    }

    @Test
    public void openDisplayGetInfoClose() throws Exception {
        // The pinpad is already open from @Before, so this second open answers 14.
        assertEquals(14, host.open());

        assertEquals(0, pp.display("APROXIME O CARTAO"));
        // The shown text is split with a line break after 17 characters.
        assertEquals("0:APROXIME O CARTA\nO", host.messages.get(host.messages.size() - 1));

        String info = pp.getInfo("00").getOutput();
        assertEquals(100, info.length());
        assertEquals("APOS A8", info.substring(20, 39).trim());
        assertEquals("A8SIM0001", info.substring(80).trim());
        // An index of one character instead of two is refused with 11.
        assertEquals(11, pp.getInfo("0").getResultCode());
        assertTrue(pp.getKernelVersions().getOutput().contains("13" + "CONTACT:01.00"));

        assertEquals(0, pp.close());
        // After close, commands answer 15.
        assertEquals(15, pp.getInfo("00").getResultCode());
    }

    @Test
    public void onlyAcceptedModelsGetAPinpad() {
        assertNull(new LarHost("Pixel 8").pinpad);
    }

    @Test
    public void tableLoadRefusesBadRecordsAndKeepsTheTimestamp() {
        // A record sent before tableLoadInit is refused with 10.
        assertEquals(10, pp.tableLoadRec("01" + LarHost.aidRecord()));
        // Init answers 20 here, yet the load goes on: the next record is accepted with 0.
        assertEquals(20, pp.tableLoadInit("00" + LarHost.TIMESTAMP));
        String revoked = LarHost.record("3" + "01" + "01" + "A000000004" + "05" + "123456");
        assertEquals(0, pp.tableLoadRec("02" + LarHost.aidRecord() + revoked));
        // Record type 9 is unknown and gives 11. The next two lines give 11 for a revoked record
        // that lacks its last fields and for the non-numeric index "0A".
        assertEquals(11, pp.tableLoadRec("01" + LarHost.record("9" + "0101")));
        assertEquals(11, pp.tableLoadRec("01" + LarHost.record("3" + "01" + "01" + "A000000004")));
        assertEquals(11, pp.tableLoadRec("01" + LarHost.record("3" + "0A" + "01" + "A000000004" + "05" + "123456")));
        // End still succeeds after the refused records, and the timestamp is kept.
        assertEquals(0, pp.tableLoadEnd());

        assertEquals(LarHost.TIMESTAMP, pp.getTimeStamp("00").getOutput());
        assertEquals(0, pp.tableLoadInit("00" + LarHost.TIMESTAMP));
    }

    @Test
    public void chipSaleGetCardGoOnChipFinishChip() throws Exception {
        // Go on chip before any tables or card answers 10.
        assertEquals(10, pp.goOnChip(LarHost.GOC, host.handler));
        host.loadTables();
        host.device.cardSlot().insert(LarHost.card());

        assertEquals(0, pp.getCard(LarHost.GCR, host.handler));
        PinpadOutput gcr = host.next();
        assertEquals(0, gcr.getResultCode());
        assertTrue(gcr.getOutput().startsWith("03" + "0" + "02" + "01" + "01"));
        assertTrue(gcr.getOutput().contains("16" + LarHost.PAN + "   " + "01" + "MC DEBITO       " + "201"));

        host.device.ped().enterPin("1234");
        assertEquals(0, pp.goOnChip(LarHost.GOC, host.handler));
        String goc = host.next().getOutput();
        assertEquals("200001", goc.substring(0, 6));
        // The KSN counter has moved from E00000 to E00001 after one PIN.
        assertEquals("FFFF9876543210E00001", goc.substring(22, 42));
        // The 028 is a byte count: 9F27 01 80 is 4 bytes and 9F26 08 plus value is 11. With 95 05
        // (7) and 9F34 03 (6), the total is 28.
        assertTrue(goc.substring(42).startsWith("028" + "9F270180" + "9F2608"));

        PinpadOutput fnc = pp.finishChip(LarHost.FNC);
        assertEquals(0, fnc.getResultCode());
        // Here 015 is 4 + 11 for the two asked tags. Under EMV, 9F27 changes from 80 (ARQC) in GOC
        // to 40 (TC) once the host approves.
        assertTrue(fnc.getOutput().startsWith("0" + "015" + "9F270140" + "9F2608"));
    }

    @Test
    public void abortEndsTheCardWait() {
        host.loadTables();
        assertEquals(0, pp.getCard(LarHost.GCR, host.handler));
        pp.abort();
        // abort() reaches the host through the onAbort callback.
        assertTrue(host.messages.contains("abort"));
    }

    @Test
    public void getPinGivesTheBlockAndKsnOrTheCancel() throws Exception {
        host.device.ped().enterPin("1234");
        assertEquals(0, pp.getPIN(LarHost.GPN, host.handler));
        String out = host.next().getOutput();
        // The output is a 16-hex-digit PIN block followed by the advanced KSN.
        assertTrue(out.matches("[0-9A-F]{16}FFFF9876543210E00001"));

        host.device.ped().type("12" + Ped.CANCEL);
        assertEquals(0, pp.getPIN(LarHost.GPN, host.handler));
        // Typing Ped.CANCEL after two digits ends the job with result 13.
        assertEquals(13, host.next().getResultCode());
    }

    @Test
    public void encryptBufferAndGetDukpt() {
        String enb = pp.encryptBuffer(LarHost.ENB).getOutput();
        assertTrue(enb.matches("FFFF9876543210E00001" + "008" + "[0-9A-F]{16}"));

        // Reads E00000 even though encryptBuffer just returned E00001. "001" answers 42.
        assertEquals("FFFF9876543210E00000", pp.getDUKPT("301").getOutput());
        assertEquals(42, pp.getDUKPT("001").getResultCode());
    }

    @Test
    public void removeCardAndCheckEvent() throws Exception {
        host.device.cardSlot().insert(LarHost.card());
        assertEquals(0, pp.removeCard(null, host.handler));
        host.device.cardSlot().remove();
        // The RMC output arrives only after the card is pulled, not when removeCard returns.
        PinpadOutput rmc = host.next();
        assertEquals("RMC", rmc.getCommand());
        assertEquals(0, rmc.getResultCode());

        // "1000" is refused with 17. "0010" is accepted, and inserting a card then yields "21".
        assertEquals(17, pp.checkEvent("1000", host.handler));
        host.device.cardSlot().insert(LarHost.card());
        assertEquals(0, pp.checkEvent("0010", host.handler));
        assertEquals("21", host.next().getOutput());
    }
}
