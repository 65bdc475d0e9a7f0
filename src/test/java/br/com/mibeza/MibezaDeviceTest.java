/*
 * Exercises each device job of the mibeza library through a DeviceProvider against Terminal: table
 * loading, a full chip sale, PIN entry, data encryption, connect and disconnect, a Mifare value
 * block, printing, screen brightness and Wi-Fi. Pinpad calls report back through the shared
 * Terminal.Events queue, so each call is followed by events.next for the matching kind. Before
 * each test, setUp rebuilds the terminal and a provider with reset static state and empties the
 * queue, so nothing from an earlier test is seen.
 */
package br.com.mibeza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.mifare.CardReaderInfo;
import br.com.mibeza.api.mifare.Mifare;
import br.com.mibeza.api.mifare.MifareCardCallback;
import br.com.mibeza.api.mifare.MifareTypes;
import br.com.mibeza.api.pinpad.Pinpad;
import br.com.mibeza.api.pinpad.input.EncryptDataInput;
import br.com.mibeza.api.pinpad.input.FinishChipInput;
import br.com.mibeza.api.pinpad.input.GetCardInput;
import br.com.mibeza.api.pinpad.input.GetPINInput;
import br.com.mibeza.api.pinpad.input.GoOnChipInput;
import br.com.mibeza.api.pinpad.output.ConnectDeviceOutput;
import br.com.mibeza.api.pinpad.output.EncryptDataOutput;
import br.com.mibeza.api.pinpad.output.FinishChipOutput;
import br.com.mibeza.api.pinpad.output.GetCardOutput;
import br.com.mibeza.api.pinpad.output.GetPINOutput;
import br.com.mibeza.api.pinpad.output.GoOnChipOutput;
import br.com.mibeza.api.provider.DeviceProvider;
import br.com.mibeza.lib.printer.PrinterManager;

import com.gardatia.tool.tlv.HexUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The device library's jobs through DeviceProvider, on the stand-in terminal.
 */
@RunWith(RobolectricTestRunner.class)
public class MibezaDeviceTest {

    private Application app;
    private DeviceProvider provider;
    private final Terminal.Events events = Terminal.EVENTS;

    @Before
    public void setUp() throws IllegalAccessException {
        app = RuntimeEnvironment.getApplication();
        Terminal.setUp(app);
        // The provider's static fields are reset so its getters build new objects for this test's
        // application instead of handing back the previous test's objects.
        provider = Terminal.freshProvider();
        // The queue is static, and next would return a leftover report of the right kind before
        // this test's own report.
        events.clear();
    }

    /**
     * Returns a pinpad with the default tables loaded as version 0000000001 for ACQUIRER. It waits
     * for the OK on tablesLoaded before any card or PIN call is made.
     */
    private Pinpad pinpad() throws InterruptedException {
        Pinpad pinpad = provider.getPinpad(app, events);
        pinpad.loadTables(Terminal.tables(), "0000000001", Terminal.ACQUIRER);
        assertEquals(ReturnCodes.OK, events.next("tablesLoaded"));
        return pinpad;
    }

    @Test
    public void chipSaleGoesOnlineWithThePinAndTheCardApprovesIt() throws Exception {
        Pinpad pinpad = pinpad();
        GetCardInput cardInput = new GetCardInput();
        cardInput.setAcquirerId(Terminal.ACQUIRER);
        cardInput.setTransactionAmount(1500);
        cardInput.setTransactionDate(new Date());
        pinpad.getCard(cardInput);
        GetCardOutput card = events.next("getCard");
        assertEquals(ReturnCodes.OK, card.getReturnCode());
        assertEquals(Terminal.PAN, card.getCard().getPan());
        // Reads as 01 for the acquirer followed by 01, the AID index set in Terminal.tables().
        assertEquals("0101", card.getAcqIndexList());

        GoOnChipInput goOnChipInput = new GoOnChipInput();
        goOnChipInput.setTransactionAmount(1500);
        // The online PIN is enciphered under PIN_WORKING_KEY at ACQUIRER's key index, which is why
        // clearPinBlock can open it with the PIN session key.
        goOnChipInput.setAlgorithm(GetPINInput.Algorithm.MasterKey_3DES);
        goOnChipInput.setKeyIndex(Terminal.ACQUIRER);
        goOnChipInput.setWorkingKey(Terminal.PIN_WORKING_KEY);
        goOnChipInput.setListTagsEMV(Arrays.asList("9F27", "95"));
        pinpad.goOnChip(goOnChipInput);
        GoOnChipOutput goOnChip = events.next("goOnChip");
        assertEquals(GoOnChipOutput.AnalysisDecision.ONLINE_APROVAL_REQUIRED, goOnChip.getDecision());
        // Once the host opens it, the block is ISO format 0: format 0, length 4, PIN 1234, then F
        // padding.
        assertEquals("041234FFFFFFFFFF", Terminal.clearPinBlock(goOnChip.getPinBlock()));
        // ARQC; TVR: offline data authentication not performed, floor limit exceeded, online PIN entered.
        assertEquals("9F2701809505800004800", goOnChip.getEMVData().substring(0, 21));

        FinishChipInput finishChipInput = new FinishChipInput();
        finishChipInput.setCommResult(FinishChipInput.CommResult.HOST_TRANSACTION_APPROVED);
        finishChipInput.setAuthorizationResponseCode("00");
        // EMV data comes back as TLVs in the order the tags were asked for: 9F27 with 40, then 8A
        // holding 3030, the ASCII of the 00 response code.
        finishChipInput.setTagsEmv(Arrays.asList("9F27", "8A"));
        pinpad.finishChip(finishChipInput);
        FinishChipOutput finishChip = events.next("finishChip");
        assertTrue(finishChip.isProcessEMVResult());
        assertEquals("9F2701408A023030", finishChip.getEMVData());
    }

    @Test
    public void cardWithoutAnApplicationOfTheTablesIsRefused() throws Exception {
        Pinpad pinpad = provider.getPinpad(app, events);
        // Acquirer 3's tables list only AID A0000000041010 instead of the default A0000000031010,
        // and getCard answers CARDAPPNAV instead of returning a card.
        pinpad.loadTables(Terminal.tables(3, "A0000000041010"), "0000000003", 3);
        assertEquals(ReturnCodes.OK, events.next("tablesLoaded"));
        GetCardInput cardInput = new GetCardInput();
        cardInput.setAcquirerId(3);
        cardInput.setTransactionAmount(1500);
        cardInput.setTransactionDate(new Date());
        pinpad.getCard(cardInput);
        assertEquals(ReturnCodes.CARDAPPNAV, events.<GetCardOutput>next("getCard").getReturnCode());
    }

    @Test
    public void getPinGivesAnIsoFormat0BlockUnderTheWorkingKey() throws Exception {
        Pinpad pinpad = pinpad();
        // pinInput carries PAN, because format 0 mixes the PAN into the block and clearPinBlock
        // takes it out again.
        pinpad.getPIN(Terminal.pinInput());
        GetPINOutput pin = events.next("getPIN");
        assertEquals(ReturnCodes.OK, pin.getReturnCode());
        assertEquals("041234FFFFFFFFFF", Terminal.clearPinBlock(pin.getPinBlock()));
    }

    @Test
    public void encryptDataUsesTheDataWorkingKeyAndPadsWithFF() throws Exception {
        Pinpad pinpad = pinpad();
        EncryptDataInput input = new EncryptDataInput();
        input.setAlgorithm(EncryptDataInput.DataAlgorithm.MK_3DES_ECB);
        input.setKeyIndex(Terminal.ACQUIRER);
        input.setWorkingKey(Terminal.DATA_WORKING_KEY);
        // Ten hex digits are five bytes, padded with FF to one 8-byte block, 0123456789FFFFFF. The
        // expected result is that block enciphered with DATA_SESSION_KEY in ECB, even though only
        // DATA_WORKING_KEY is sent to the pinpad.
        input.setData("0123456789");
        pinpad.encryptData(input);
        EncryptDataOutput output = events.next("encryptData");
        assertEquals(ReturnCodes.OK, output.getReturnCode());
        assertArrayEquals(Terminal.tdes(Terminal.DATA_SESSION_KEY, HexUtil.parseHex("0123456789FFFFFF"), true),
                HexUtil.parseHex(output.getDataOut()));
    }

    @Test
    public void tablesOfAnAcquirerKeepTheirVersionUntilCleared() throws Exception {
        Pinpad pinpad = provider.getPinpad(app, events);
        // Acquirer 2's version comes back exactly as it was loaded, and becomes the empty string
        // once its tables are cleared.
        pinpad.loadTables(Terminal.tables(), "0000000042", 2);
        assertEquals(ReturnCodes.OK, events.next("tablesLoaded"));
        assertEquals("0000000042", pinpad.getTablesVersion(2));
        pinpad.clearTables(2);
        assertEquals(ReturnCodes.OK, events.next("tablesCleared"));
        assertEquals("", pinpad.getTablesVersion(2));
    }

    @Test
    public void connectReportsTheTerminalAndItsKernels() throws Exception {
        Pinpad pinpad = provider.getPinpad(app, events);
        // Connect needs no tables. Its output carries the terminal's versions, while disconnect
        // reports only a return code.
        pinpad.connectDevice();
        ConnectDeviceOutput connected = events.next("connect");
        assertEquals(ReturnCodes.OK, connected.getReturnCode());
        assertEquals("SP-STANDIN 1.0.0 240101", connected.getDevice().getFirmwareVersion());
        assertEquals("002.12 240101", connected.getDevice().getApplicationVersion());
        assertEquals("MC PAYPASS STANDIN 1.0", connected.getDevice().getMasterCtlsVersion());
        pinpad.disconnectDevice();
        assertEquals(ReturnCodes.OK, events.next("disconnect"));
    }

    @Test
    public void mifareSectorIsWrittenReadAndCounted() {
        Mifare mifare = provider.getMifare(app);
        final AtomicReference<String> uid = new AtomicReference<>();
        // The assertion right after detectCards relies on the callback having run before the call
        // returned; otherwise uid stays null. An error appears as its code in the mismatch
        // message.
        mifare.detectCards(new MifareCardCallback() {
            @Override
            public void onSuccess(CardReaderInfo info) {
                uid.set(HexUtil.toHexString(info.getSerialNum()));
            }

            @Override
            public void onError(int error) {
                uid.set("error " + error);
            }
        });
        assertEquals(Terminal.MIFARE_UID, uid.get());
        // Sector 2 rejects key A A0A1A2A3A4A5 with a non-zero result and accepts key B of all FF
        // with 0. The block calls below also return 0 on success.
        assertNotEquals(0, mifare.authenticateSector(MifareTypes.KEY_A, HexUtil.parseHex("A0A1A2A3A4A5"), (byte) 2));
        assertEquals(0, mifare.authenticateSector(MifareTypes.KEY_B, HexUtil.parseHex("FFFFFFFFFFFF"), (byte) 2));
        // A value block holding 10 at address 9.
        assertEquals(0, mifare.writeBlock((byte) 2, (byte) 1, HexUtil.parseHex("0A000000F5FFFFFF0A00000009F609F6")));
        // Adding 5 to 10 gives 15. The value becomes 0F000000 little-endian, its complement
        // becomes F0FFFFFF and the copy changes to match, while the address bytes 09F609F6 stay
        // the same.
        assertEquals(0, mifare.incrementValue((byte) 2, (byte) 1, (byte) 5));
        byte[] block = new byte[16];
        assertEquals(0, mifare.readBlock((byte) 2, (byte) 1, block));
        assertEquals("0F000000F0FFFFFF0F00000009F609F6", HexUtil.toHexString(block));
    }

    @Test
    public void printerPutsTheTextOnPaper() throws Exception {
        PrinterManager printer = new PrinterManager(app, new PrinterManager.PrinterManagerListener() {
            @Override
            public void onServiceConnected() {
            }

            @Override
            public void onServiceDisconnected() {
            }
        });
        printer.onPrinterStart();
        printer.printText("CUPOM\nR$ 15,00");
        // Printing completes asynchronously, so the test checks realTotalLen every 100 ms while it
        // is still 0, for up to 50 rounds, about 5 seconds.
        for (int wait = 0; wait < 50 && printer.realTotalLen == 0; wait++) {
            Thread.sleep(100);
        }
        assertEquals(6.0, printer.realTotalLen, 0.0);
        // The paper file holds the printed text with a newline added after its last line.
        assertEquals("CUPOM\nR$ 15,00\n", new String(Files.readAllBytes(new File(app.getFilesDir(), "paper.txt").toPath())));
    }

    @Test
    public void settingsMapBrightnessPercentOntoTheScreenRange() throws Exception {
        provider.getSettings(app).setScreenBrightness(50);
        // 50 percent of Android's 0 to 255 brightness range is 127.5, which is stored as 127.
        assertEquals(127, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void networkTurnsWifiOn() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched off first so that both the true result and the enabled state come from
        // enableDisableWifi.
        wifi.setWifiEnabled(false);
        assertTrue(provider.getNetwork(app).enableDisableWifi(true));
        assertTrue(wifi.isWifiEnabled());
    }
}
