/*
 * Runs one pass over the whole device library on PositivoDeviceProvider and prints each step's
 * result instead of asserting it. The steps are connect, table load, a chip sale with PIN, data
 * encryption and disconnect, then a Mifare write and read and a receipt print. Each pinpad call is
 * paired with events.next for its report, so the steps run strictly one after another. The card
 * read early on supplies the PAN printed on the receipt.
 */
package br.com.mibeza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import br.com.mibeza.api.Device;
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
import br.com.mibeza.lib.printer.PrinterManager;
import br.com.mibeza.lib.provider.PositivoDeviceProvider;

import com.gardatia.tool.tlv.HexUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

/**
 * Example: a chip sale on the Positivo device provider, a Mifare read and write, and a print, on
 * the stand-in terminal (Terminal). Run: mvn -B -q test -Dtest=MibezaExample
 */
@RunWith(RobolectricTestRunner.class)
public class MibezaExample {

    @Test
    public void runsTheTerminal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Terminal.setUp(app);
        // Unlike the tests, this creates the provider without resetting its static fields first.
        PositivoDeviceProvider provider = new PositivoDeviceProvider();
        Terminal.Events events = Terminal.EVENTS;

        Pinpad pinpad = provider.getPinpad(app, events);
        pinpad.connectDevice();
        ConnectDeviceOutput connected = events.next("connect");
        System.out.println("open:        " + connected.getReturnCode() + ", firmware " + connected.getDevice().getFirmwareVersion()
                + ", kernel " + connected.getDevice().getCtlsVersion());

        pinpad.loadTables(Terminal.tables(), "0000000001", Terminal.ACQUIRER);
        System.out.println("load tables: " + events.next("tablesLoaded") + ", version " + pinpad.getTablesVersion(Terminal.ACQUIRER));

        GetCardInput cardInput = new GetCardInput();
        cardInput.setAcquirerId(Terminal.ACQUIRER);
        cardInput.setTransactionAmount(1500);
        cardInput.setTransactionDate(new Date());
        cardInput.setTransactionType("00");
        // Contactless is switched off, which leaves only the contact chip card for getCard.
        cardInput.setContactlessEnabled(false);
        pinpad.getCard(cardInput);
        GetCardOutput card = events.next("getCard");
        System.out.println("get card:    " + card.getReturnCode() + ", " + card.getCard().getLabel() + " PAN " + card.getCard().getPan()
                + ", track 2 " + card.getCard().getTrack2() + ", acquirer+AID index " + card.getAcqIndexList());

        // Here the PIN is taken as a separate step before goOnChip, under the same PIN working key
        // that goOnChip uses for its online PIN block.
        pinpad.getPIN(Terminal.pinInput());
        GetPINOutput pin = events.next("getPIN");
        System.out.println("get PIN:     " + pin.getReturnCode() + ", PIN block " + pin.getPinBlock()
                + " (host opens it to " + Terminal.clearPinBlock(pin.getPinBlock()) + ")");

        GoOnChipInput goOnChipInput = new GoOnChipInput();
        goOnChipInput.setTransactionAmount(1500);
        goOnChipInput.setAlgorithm(GetPINInput.Algorithm.MasterKey_3DES);
        goOnChipInput.setKeyIndex(Terminal.ACQUIRER);
        goOnChipInput.setWorkingKey(Terminal.PIN_WORKING_KEY);
        // Each tag listed here is returned in the EMV data printed below.
        goOnChipInput.setListTagsEMV(Arrays.asList("9F26", "9F27", "9F36", "95", "9F34", "9F02", "9F37"));
        pinpad.goOnChip(goOnChipInput);
        GoOnChipOutput goOnChip = events.next("goOnChip");
        System.out.println("go on chip:  " + goOnChip.getReturnCode() + ", " + goOnChip.getDecision() + ", online PIN block "
                + goOnChip.getPinBlock() + ", EMV data " + goOnChip.getEMVData());

        FinishChipInput finishChipInput = new FinishChipInput();
        finishChipInput.setCommResult(FinishChipInput.CommResult.HOST_TRANSACTION_APPROVED);
        finishChipInput.setAuthorizationResponseCode("00");
        finishChipInput.setTagsEmv(Arrays.asList("9F27", "9F26", "95", "8A"));
        pinpad.finishChip(finishChipInput);
        FinishChipOutput finishChip = events.next("finishChip");
        System.out.println("finish chip: " + finishChip.getReturnCode() + ", approved by the card " + finishChip.isProcessEMVResult()
                + ", EMV data " + finishChip.getEMVData());

        EncryptDataInput encryptInput = new EncryptDataInput();
        encryptInput.setAlgorithm(EncryptDataInput.DataAlgorithm.MK_3DES_ECB);
        encryptInput.setKeyIndex(Terminal.ACQUIRER);
        encryptInput.setWorkingKey(Terminal.DATA_WORKING_KEY);
        // Sixteen hex digits already fill one 8-byte block, unlike the ten digits in
        // MibezaDeviceTest, which need FF padding.
        encryptInput.setData("0123456789ABCDEF");
        pinpad.encryptData(encryptInput);
        EncryptDataOutput encrypted = events.next("encryptData");
        System.out.println("encrypt:     " + encrypted.getReturnCode() + ", " + encrypted.getDataOut());

        pinpad.disconnectDevice();
        // String concatenation evaluates left to right, so the disconnect report is taken first.
        // Because next drops reports of other kinds, a status report queued before the disconnect
        // report would be lost, and the second call would fail after 30 seconds.
        System.out.println("close:       " + events.next("disconnect") + ", " + events.<Device.DeviceStatus>next("status"));

        Mifare mifare = provider.getMifare(app);
        // Detection reports through the callback, which prints the card's serial number as hex.
        mifare.detectCards(new MifareCardCallback() {
            @Override
            public void onSuccess(CardReaderInfo info) {
                System.out.println("mifare:      card " + HexUtil.toHexString(info.getSerialNum()));
            }

            @Override
            public void onError(int error) {
                System.out.println("mifare:      error " + error);
            }
        });
        byte[] key = HexUtil.parseHex("FFFFFFFFFFFF");
        byte[] block = new byte[16];
        // The three Mifare calls run in the order they appear in the concatenation: authenticate
        // sector 1 with key A of all FF, write block 0, then read block 0 back into block. The
        // text PASSE 2024 #0042 is exactly 16 characters, one full block.
        System.out.println("mifare:      authenticate sector 1 " + mifare.authenticateSector(MifareTypes.KEY_A, key, (byte) 1)
                + ", write " + mifare.writeBlock((byte) 1, (byte) 0, "PASSE 2024 #0042".getBytes())
                + ", read " + mifare.readBlock((byte) 1, (byte) 0, block) + ": " + new String(block));
        mifare.powerOff();

        PrinterManager printer = new PrinterManager(app, new PrinterManager.PrinterManagerListener() {
            @Override
            public void onServiceConnected() {
                System.out.println("print:       printer service connected");
            }

            @Override
            public void onServiceDisconnected() {
            }
        });
        printer.onPrinterStart();
        // Runs whatever onPrinterStart posted to the main looper, so that work is done before
        // printerInit is called.
        shadowOf(Looper.getMainLooper()).idle();
        printer.printerInit();
        // The PAN from the earlier getCard goes on the receipt's second line.
        printer.printText("VENDA CREDITO  R$ 15,00\n" + card.getCard().getPan() + "\nAPROVADA");
        printer.printWrapPaper(1);
        File paper = new File(app.getFilesDir(), "paper.txt");
        // Waits up to 50 rounds of 100 ms, about 5 seconds, for the printer's progress before the
        // paper file is read.
        for (int wait = 0; wait < 50 && printer.realTotalLen < 3; wait++) {
            Thread.sleep(100);
        }
        System.out.println("print:       paper\n" + new String(Files.readAllBytes(paper.toPath())));
    }
}
