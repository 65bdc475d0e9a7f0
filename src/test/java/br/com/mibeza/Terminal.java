/*
 * Sets up the terminal the mibeza tests and example run on, and plays the host's side of a sale.
 * setUp makes service binding answer at once, sets system properties for the card file, PIN and
 * Mifare UID, writes both master keys into the PED and registers the printer service. Tests call
 * setUp before asking a provider for anything. The tables, PIN input and working keys given to the
 * pinpad come from here, and clearPinBlock and tdes redo the host's cryptography. Events queues
 * every pinpad callback so tests can wait for it by kind.
 */
package br.com.mibeza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import br.com.mibeza.api.Device;
import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.Prompt;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.Tables;
import br.com.mibeza.api.pinpad.input.GetPINInput;
import br.com.mibeza.api.pinpad.output.CheckEventOutput;
import br.com.mibeza.api.pinpad.output.ConnectDeviceOutput;
import br.com.mibeza.api.pinpad.output.EncryptDataOutput;
import br.com.mibeza.api.pinpad.output.FinishChipOutput;
import br.com.mibeza.api.pinpad.output.GenericCmdOutput;
import br.com.mibeza.api.pinpad.output.GetCardOutput;
import br.com.mibeza.api.pinpad.output.GetPINOutput;
import br.com.mibeza.api.pinpad.output.GoOnChipOutput;
import br.com.mibeza.api.pinpad.output.KeyMapOutput;
import br.com.mibeza.api.pinpad.output.KsnDataOutput;
import br.com.mibeza.api.pinpad.output.UpdateStatusOutput;
import br.com.mibeza.lib.provider.PositivoDeviceProvider;

import com.gardatia.tool.tlv.HexUtil;
import com.pos.sdk.security.PedKcvInfo;
import com.pos.sdk.security.PedKeyInfo;
import com.pos.sdk.security.PosSecurityManager;
import com.xcheng.printerservice.PrinterService;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in terminal of the mibeza example and tests: the chip card (card.properties) in the
 * slot, the PIN the cardholder types, a Mifare card in the field, the acquirer's master keys in
 * the PED (acquirer index 1: PIN key slot 3, data key slot 4) and the printer service. The host
 * side holds the session keys, sent enciphered under the master keys as working keys.
 */
final class Terminal {

    /**
     * Four digits, the minimum length that pinInput allows.
     */
    static final String PIN = "1234";
    static final String PAN = "4761739001010010";
    static final String MIFARE_UID = "04A1B2C3";
    static final int ACQUIRER = 1;

    static final byte[] PIN_MASTER_KEY = HexUtil.parseHex("0123456789ABCDEFFEDCBA9876543210");
    static final byte[] DATA_MASTER_KEY = HexUtil.parseHex("89ABCDEF0123456776543210FEDCBA98");
    static final byte[] PIN_SESSION_KEY = HexUtil.parseHex("1C1C1C1C1C1C1C1C2A2A2A2A2A2A2A2A");
    static final byte[] DATA_SESSION_KEY = HexUtil.parseHex("3B3B3B3B3B3B3B3B4D4D4D4D4D4D4D4D");
    /**
     * Static fields initialise in textual order, so the keys above must stay declared before these
     * two. Each working key is its session key enciphered under the matching master key with tdes.
     */
    static final String PIN_WORKING_KEY = HexUtil.toHexString(tdes(PIN_MASTER_KEY, PIN_SESSION_KEY, true));
    static final String DATA_WORKING_KEY = HexUtil.toHexString(tdes(DATA_MASTER_KEY, DATA_SESSION_KEY, true));

    /**
     * A single instance shared by every test and the example. The tests clear it in their setUp.
     */
    static final Events EVENTS = new Events();

    private Terminal() {
    }

    static void setUp(Application application) {
        // The system service the pinpad binds answers at once (as its connection on the device
        // does), so the pinpad does not wait for it.
        shadowOf(application).setBindServiceCallsOnServiceConnectedDirectly(true);
        // These are JVM-wide properties, so they stay set for later tests, and each call
        // overwrites them.
        System.setProperty("pos.sdk.icc", new File(Terminal.class.getResource("/mibeza/card.properties").getPath()).getPath());
        System.setProperty("pos.sdk.pin", PIN);
        System.setProperty("pos.sdk.mifare", MIFARE_UID);
        PosSecurityManager ped = PosSecurityManager.getDefault();
        // Both master keys go in before any pinpad call, because the working keys sent later are
        // enciphered under them.
        ped.PedWriteKey(new PedKeyInfo(0, 0, 2, 3, 0, 16, PIN_MASTER_KEY), new PedKcvInfo(0, new byte[0]));
        ped.PedWriteKey(new PedKeyInfo(0, 0, 2, 4, 0, 16, DATA_MASTER_KEY), new PedKcvInfo(0, new byte[0]));
        // A later bind with this action and package gets the binder of a PrinterService that
        // Robolectric created.
        Intent printer = new Intent("com.xcheng.printerservice.IPrinterService").setPackage("com.xcheng.printerservice");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(printer,
                new ComponentName("com.xcheng.printerservice", PrinterService.class.getName()),
                Robolectric.setupService(PrinterService.class).onBind(printer));
    }

    /**
     * A provider whose getters create their objects again: PositivoDeviceProvider keeps them in
     * static fields, which would carry one test's Robolectric application into the next.
     */
    static PositivoDeviceProvider freshProvider() throws IllegalAccessException {
        // Every static field is set to null, whatever its name, so the provider's getters build
        // their objects again. A static final field would make set throw IllegalAccessException,
        // which is passed on to the caller.
        for (Field field : PositivoDeviceProvider.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        return new PositivoDeviceProvider();
    }

    /** The acquirer's tables: the Visa credit AID, one CA key and one revoked certificate. */
    static Tables tables() {
        return tables(ACQUIRER, "A0000000031010");
    }

    /**
     * Builds one AID, one CA public key and one revoked certificate, all tagged with the given
     * acquirer. The AID always gets index 01 and the label VISA CREDITO, whichever AID is passed
     * in. The revoked certificate names the same RID and key index 92 as the CA key.
     */
    static Tables tables(int acquirer, String aidHex) {
        Tables.AidTable aid = new Tables.AidTable.Builder().setAcquirerId(acquirer).setAid(aidHex)
                .setAidIndex("01").setCardAppType(1).setDefaultLabel("VISA CREDITO").setCardAppVer1("008C")
                .setCardAppVer2("008C").setCardAppVer3("008C").setTermCountryCode(76).setTransactionCurrencyCode(986)
                .setTransactionCurrencyExponent(2).setMerchantId("123456789012345").setMerchantCategoryCode(5999)
                .setTermId("TERM0001").setTermCapab("E0F8C8").setAdditionalTermCapab("6000F0A001").setTermType(22)
                .setTermDefaultActionCode("D84000A800").setTermDenialActionCode("0010000000")
                .setTermOnlineActionCode("D84004F800").setTermFloorLimit(0).setCtlsMode('1').setCtlsAction('1')
                .setCtlsTransacLimit(100000).setCtlsFloorLimit(0).setCtlsCvmReqLimit(5000)
                .setTdol("9F0206").setDdol("9F3704").setAidPriority(1).build();
        Tables.CapkTable capk = new Tables.CapkTable.Builder().setAcquirerId(acquirer).setRid("A000000003")
                .setCapkIndex("92").setKeyExp("03").setKeyMod("C54DCA182530BB1D6D132CDED6237B2ED91E3F721FCB1971174494D6493C9D5C3460BE31201E69FEDAA0EEE8B9997F5C7C2999FDAFE593253CD654AF4DFAD714")
                .build();
        Tables.RevokedCertTable revoked = new Tables.RevokedCertTable.Builder().setAcquirerId(acquirer)
                .setRid("A000000003").setCapkIndex("92").setCertSerialNumber("012345").build();
        return new Tables(Arrays.asList(aid), Arrays.asList(capk), Arrays.asList(revoked));
    }

    /**
     * Asks for 4 to 12 digits at ACQUIRER's key index with PIN_WORKING_KEY. The PAN is needed
     * because format 0 mixes it into the block.
     */
    static GetPINInput pinInput() {
        GetPINInput input = new GetPINInput();
        input.setAlgorithm(GetPINInput.Algorithm.MasterKey_3DES);
        input.setKeyIndex(ACQUIRER);
        input.setWorkingKey(PIN_WORKING_KEY);
        input.setPan(PAN);
        input.setMinLength(4);
        input.setMaxLength(12);
        return input;
    }

    /** What the host does with a PIN block: the ISO 9564 format 0 block it deciphers to. */
    static String clearPinBlock(String pinBlock) {
        // Deciphers with the session key the host holds, not with the working key sent to the
        // pinpad.
        byte[] block = tdes(PIN_SESSION_KEY, HexUtil.parseHex(pinBlock), false);
        // The PAN field is 0000 followed by the 12 digits before the check digit. For
        // 4761739001010010, substring(3, 15) gives 173900101001, so pan is 0000173900101001;
        // XORing it back leaves the plain PIN field.
        byte[] pan = HexUtil.parseHex("0000" + PAN.substring(PAN.length() - 13, PAN.length() - 1));
        for (int i = 0; i < 8; i++) {
            block[i] ^= pan[i];
        }
        return HexUtil.toHexString(block);
    }

    /**
     * Two-key triple DES in ECB with no padding, so data must be a multiple of 8 bytes. The
     * 16-byte key is stretched to 24 bytes as K1 K2 K1 by copying its first 8 bytes to the end.
     * Any cipher failure is rethrown as an unchecked exception.
     */
    static byte[] tdes(byte[] key, byte[] data, boolean encrypt) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            byte[] fullKey = Arrays.copyOf(key, 24);
            System.arraycopy(key, 0, fullKey, 16, 8);
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(fullKey, "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The pinpad's reports, in order; next waits for the next report of a kind. */
    static final class Events implements IPinpadCallback {
        /**
         * The queue is unbounded and thread-safe, so callbacks on other threads can add to it
         * while a test blocks in next. Each entry holds a kind and its value.
         */
        private final LinkedBlockingQueue<Object[]> mQueue = new LinkedBlockingQueue<>();

        @SuppressWarnings("unchecked")
        <T> T next(String kind) throws InterruptedException {
            for (Object[] event; (event = mQueue.poll(30, TimeUnit.SECONDS)) != null; ) {
                if (event[0].equals(kind)) {
                    return (T) event[1];
                }
            }
            throw new AssertionError("no " + kind);
        }

        void clear() {
            mQueue.clear();
        }

        private void add(String kind, Object value) {
            mQueue.add(new Object[]{kind, value});
        }

        /**
         * Each callback queues one entry under a fixed kind. Some keep only one argument: the
         * message for notify, digitNo for pinEntry and the red flag for leds.
         */
        @Override public void onUpdateStatusChanged(UpdateStatusOutput output) { add("update", output); }
        @Override public void onDeviceStatusChanged(Device.DeviceStatus status) { add("status", status); }
        @Override public void onCheckEvent(CheckEventOutput output) { add("checkEvent", output); }
        @Override public void onGetPINCompleted(GetPINOutput output) { add("getPIN", output); }
        @Override public void onEncryptDataCompleted(EncryptDataOutput output) { add("encryptData", output); }
        @Override public void onConnectDeviceCompleted(ConnectDeviceOutput output) { add("connect", output); }
        @Override public void onKsnDataOutput(KsnDataOutput output) { add("ksn", output); }
        @Override public void onUiPrompt(Prompt prompt) { add("prompt", prompt); }
        @Override public void onUiNotify(int code, String message) { add("notify", message); }
        @Override public void onUiNotifyPINEntry(int event, String key, long numSegs, int digitNo) { add("pinEntry", digitNo); }
        @Override public void onTurnOnLeds(boolean green, boolean yellow, boolean blue, boolean red) { add("leds", red); }
        @Override public void onGenericCmd(GenericCmdOutput output) { add("genericCmd", output); }
        @Override public void onTablesLoaded(ReturnCodes status) { add("tablesLoaded", status); }
        @Override public void onClearTablesCompleted(ReturnCodes status) { add("tablesCleared", status); }
        @Override public void onDisconnectDeviceCompleted(ReturnCodes status) { add("disconnect", status); }
        /**
         * This is the only callback that returns a value. When asked for tables it hands back the
         * default ones for ACQUIRER and queues nothing.
         */
        @Override public Tables onGetTables() { return tables(); }
        @Override public void onGetCardCompleted(GetCardOutput output) { add("getCard", output); }
        @Override public void onFinishChipCompleted(FinishChipOutput output) { add("finishChip", output); }
        @Override public void onGoOnChipCompleted(GoOnChipOutput output) { add("goOnChip", output); }
        @Override public void onKeyMap(List<KeyMapOutput> keyMap) { add("keyMap", keyMap); }
    }
}
