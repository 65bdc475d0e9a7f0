// Part of the stand-in for the com.brirara.apiservice device service, for this build: the EMV
// kernel (UEMV) of the contact reader. It searches for a card in the CardSlot and runs an EMV
// transaction with it through APDUs: application selection against the AIDs it was given, read
// records, processing restrictions, cardholder verification (online PIN, signature, no CVM),
// floor limit, terminal action analysis and the two GENERATE ACs around the online step. It raises
// the EMVEventHandler events in that order and waits for responseEvent where the application must
// answer. No offline data authentication, issuer scripts, magnetic stripe or contactless.
package com.brirara.apiservice;

import android.os.Bundle;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.IntValue;
import com.brirara.apiservice.aidl.data.StringValue;
import com.brirara.apiservice.aidl.emv.CAPublicKey;
import com.brirara.apiservice.aidl.emv.CVMMethod;
import com.brirara.apiservice.aidl.emv.CandidateAID;
import com.brirara.apiservice.aidl.emv.CardRecord;
import com.brirara.apiservice.aidl.emv.EMVEventHandler;
import com.brirara.apiservice.aidl.emv.FinalData;
import com.brirara.apiservice.aidl.emv.RecoverCert;
import com.brirara.apiservice.aidl.emv.SearchCardListener;
import com.brirara.apiservice.aidl.emv.TransData;
import com.brirara.apiservice.aidl.emv.UEMV;
import com.brirara.apiservice.aidl.util.ByteUtil;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class EmvKernel extends UEMV.Stub {

    static final String VERSION = "01.00";

    static final int RESULT_OK = 0;
    static final int ERROR_POWERUP_FAIL = 40961;
    static final int ERROR_KERNEL_ABSENT = 60944;
    static final int ERROR_NOAPP = 60930;
    static final int ERROR_STOP = 60935;
    static final int ERROR_APDU = 60941;
    static final int ERROR_CARD_MANDATORY_MISSING = 60945;
    static final int ERROR_OTHER = 65535;

    private static final int AAC = 0x00;
    private static final int TC = 0x40;
    private static final int ARQC = 0x80;

    /**
     * Tags whose values are numbers: a DOL pads them on the left.
     */
    private static final List<String> NUMERIC = Arrays.asList("9F02", "9F03", "9F1A", "5F2A", "9A", "9C",
            "9F21", "9F41", "5F36", "9F35", "9F15");

    private final CardSlot slot;

    /**
     * The kernel's data: tag -> hex value, terminal and card alike.
     */
    private final Map<String, String> data = new ConcurrentHashMap<>();

    /**
     * Terminal AIDs (hex) of the contact kernel -> partial selection allowed.
     */
    private final Map<String, Boolean> aids = new LinkedHashMap<>();

    /**
     * Kept as given; offline data authentication, which would use them, is not performed.
     */
    private final Map<String, CAPublicKey> caKeys = new HashMap<>();

    private final List<RecoverCert> revoked = new ArrayList<>();

    private final Map<Integer, String> defaultDols = new HashMap<>();

    private final BlockingQueue<String> responses = new LinkedBlockingQueue<>();

    private final SecureRandom random = new SecureRandom();

    private volatile int search;

    private volatile boolean stopped;

    private static final class Stopped extends Exception {
    }

    EmvKernel(CardSlot slot) {
        this.slot = slot;
    }

    /**
     * Reports an inserted card at once, or when one is inserted before the timeout (in seconds;
     * 0 or less waits for 60). Only one search runs at a time.
     */
    @Override
    public void searchCard(Bundle param, int timeout, final SearchCardListener listener) {
        final int id = ++search;
        final boolean ic = param.getBoolean("supportICCard", false);
        final long deadline = System.currentTimeMillis() + (timeout > 0 ? timeout : 60) * 1000L;
        new Thread(() -> {
            try {
                while (search == id) {
                    if (ic && slot.isCardIn()) {
                        search++;
                        listener.onCardInsert();
                        return;
                    }
                    if (System.currentTimeMillis() > deadline) {
                        search++;
                        listener.onTimeout();
                        return;
                    }
                    Thread.sleep(50);
                }
            } catch (RemoteException | InterruptedException e) {
                search++;
            }
        }, "CardSearch").start();
    }

    @Override
    public void stopSearch() {
        search++;
    }

    @Override
    public void startEMV(Bundle param, final EMVEventHandler handler) {
        stopped = false;
        responses.clear();
        data.clear();
        new Thread(() -> run(handler), "EmvKernel").start();
    }

    /**
     * A waiting kernel ends with ERROR_STOP.
     */
    @Override
    public void stopEMV() {
        stopped = true;
    }

    /**
     * Ends the session with the card: it is powered down.
     */
    @Override
    public void halt() {
        slot.powerDown();
    }

    /**
     * The second tap of a contactless card; there is no contactless reader here.
     */
    @Override
    public void respondCard() {
    }

    @Override
    public void responseEvent(String tlvList) {
        responses.add(tlvList == null ? "" : tlvList);
    }

    /**
     * The hex value, "" when the kernel has none.
     */
    @Override
    public String getTLV(String tag) {
        String v = data.get(tag.toUpperCase());
        return v == null ? "" : v;
    }

    /**
     * A null value removes the tag.
     */
    @Override
    public int setTLV(int kernelId, String tag, String value) {
        if (value == null) {
            data.remove(tag.toUpperCase());
        } else {
            data.put(tag.toUpperCase(), value.toUpperCase());
        }
        return 0;
    }

    @Override
    public int setTLVList(int kernelId, String tlvList) {
        try {
            Tlv.parse(Tlv.bytes(tlvList), data);
            return 0;
        } catch (RuntimeException e) {
            return ERROR_OTHER;
        }
    }

    /**
     * The default DDOL (1) or TDOL (2), kept for offline data authentication and the TC hash,
     * which this kernel does not compute.
     */
    @Override
    public synchronized int setDOL(int type, String dol) {
        defaultDols.put(type, dol.toUpperCase());
        return 0;
    }

    /**
     * Action 1 adds, 2 removes and 3 removes all.
     */
    @Override
    public boolean manageAID(int action, String aid, boolean partial) {
        return manageAIDEx(action, aid, partial, 0);
    }

    /**
     * Only kernel type 0 (contact) is kept; the others are for contactless kernels.
     */
    @Override
    public synchronized boolean manageAIDEx(int action, String aid, boolean partial, int kernelType) {
        if (action == 3) {
            aids.clear();
        } else if (action == 2) {
            aids.remove(aid.toUpperCase());
        } else if (action == 1 && kernelType == 0) {
            aids.put(aid.toUpperCase(), partial);
        }
        return action >= 1 && action <= 3;
    }

    @Override
    public synchronized boolean manageRecCert(int action, RecoverCert cert) {
        if (action == 3) {
            revoked.clear();
        } else if (action == 1) {
            revoked.add(cert);
        }
        return action == 1 || action == 3;
    }

    @Override
    public synchronized int setCAPubKey(CAPublicKey key) {
        caKeys.put(Tlv.hex(key.getRid()) + String.format("%02X", key.getIndex()), key);
        return 0;
    }

    @Override
    public int preProcess(String tlvList, BytesValue out) {
        return ERROR_KERNEL_ABSENT;
    }

    /**
     * "EMV_" and the version of this kernel; there are no contactless kernels to list.
     */
    @Override
    public int getKernelVersion(StringValue version) {
        version.setData("EMV_" + VERSION);
        return 0;
    }

    /**
     * The stand-in has no debug output to switch.
     */
    @Override
    public void switchDebug(int level) {
    }

    private void run(EMVEventHandler handler) {
        TransData trans = new TransData();
        trans.setFlowType((byte) 1);
        trans.setScriptResult(new byte[0]);
        int result;
        try {
            handler.onInitEMV();
            result = transact(handler, trans);
        } catch (Stopped e) {
            result = ERROR_STOP;
        } catch (RemoteException | RuntimeException e) {
            result = ERROR_OTHER;
        }
        try {
            handler.onEndProcess(result, trans);
        } catch (RemoteException e) {
            stopped = true;
        }
    }

    /**
     * Waits for the application's responseEvent and takes its TLVs into the kernel data.
     */
    private void await() throws Stopped {
        try {
            while (!stopped) {
                String r = responses.poll(100, TimeUnit.MILLISECONDS);
                if (r != null) {
                    Tlv.parse(Tlv.bytes(r), data);
                    return;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        throw new Stopped();
    }

    /**
     * @return the response data, or null when the card answered anything but 9000
     */
    private byte[] command(String header, byte[] body) throws Stopped {
        if (stopped) {
            throw new Stopped();
        }
        byte[] apdu = ByteUtil.merage(Tlv.bytes(header), new byte[]{(byte) body.length}, body, new byte[1]);
        byte[] r = slot.transmit(apdu);
        if (r == null || r[r.length - 2] != (byte) 0x90 || r[r.length - 1] != 0) {
            return null;
        }
        return Arrays.copyOf(r, r.length - 2);
    }

    private byte[] value(String tag) {
        return Tlv.bytes(getTLV(tag));
    }

    private boolean has(String tag) {
        return !getTLV(tag).isEmpty();
    }

    private int transact(EMVEventHandler handler, TransData trans) throws RemoteException, Stopped {
        if (slot.powerUp(new BytesValue(), new IntValue()) != 0) {
            return ERROR_POWERUP_FAIL;
        }

        // application selection: every terminal AID is tried by name
        Map<String, Map<String, String>> candidates = new LinkedHashMap<>();
        Map<String, Boolean> terminal;
        synchronized (this) {
            terminal = new LinkedHashMap<>(aids);
        }
        for (Map.Entry<String, Boolean> t : terminal.entrySet()) {
            byte[] fci = command("00A40400", Tlv.bytes(t.getKey()));
            if (fci == null) {
                continue;
            }
            Map<String, String> f = Tlv.parse(fci, new HashMap<>());
            String name = f.get("84");
            if (name != null && (t.getValue() || name.equals(t.getKey())) && !candidates.containsKey(name)) {
                f.put("9F06", t.getKey());
                candidates.put(name, f);
            }
        }
        if (candidates.isEmpty()) {
            return ERROR_NOAPP;
        }

        String chosen = candidates.keySet().iterator().next();
        if (candidates.size() > 1) {
            List<CandidateAID> list = new ArrayList<>();
            for (Map.Entry<String, Map<String, String>> c : candidates.entrySet()) {
                Map<String, String> f = c.getValue();
                list.add(new CandidateAID(Tlv.bytes(c.getKey()), Tlv.bytes(f.getOrDefault("50", "")),
                        Tlv.bytes(f.getOrDefault("9F12", "")), Tlv.bytes(f.getOrDefault("5F2D", "")),
                        f.containsKey("87") ? Integer.parseInt(f.get("87"), 16) & 0x0F : 0,
                        f.containsKey("9F11") ? Integer.parseInt(f.get("9F11"), 16) : 0));
            }
            handler.onAppSelect(false, list);
            await();
            chosen = getTLV("9F06");
            if (!candidates.containsKey(chosen)) {
                return ERROR_NOAPP;
            }
        }

        // final selection
        byte[] fci = command("00A40400", Tlv.bytes(chosen));
        if (fci == null) {
            return ERROR_NOAPP;
        }
        Tlv.parse(fci, data);
        data.put("4F", chosen);
        data.put("9F06", candidates.get(chosen).get("9F06"));
        handler.onFinalSelect(new FinalData(Tlv.bytes(chosen), (byte) 0, null));
        await();

        // initiate application processing and read application data
        data.put("95", "0000000000");
        data.put("9B", "0000");
        byte[] unpredictable = new byte[4];
        random.nextBytes(unpredictable);
        data.put("9F37", Tlv.hex(unpredictable));
        byte[] gpo = command("80A80000", Tlv.encode("83", dol(value("9F38"))));
        if (gpo == null) {
            return ERROR_APDU;
        }
        Tlv.parse(gpo, data);
        byte[] afl = value("94");
        for (int i = 0; i + 3 < afl.length; i += 4) {
            for (int rec = afl[i + 1]; rec <= afl[i + 2]; rec++) {
                byte[] r = command("00B2" + String.format("%02X%02X", rec, (afl[i] & 0xF8) | 4), new byte[0]);
                if (r == null) {
                    return ERROR_APDU;
                }
                Tlv.parse(r, data);
            }
        }
        for (String tag : new String[]{"5A", "5F24", "8C", "8D"}) {
            if (!has(tag)) {
                return ERROR_CARD_MANDATORY_MISSING;
            }
        }
        trans.setPAN(value("5A"));
        trans.setExpiry(value("5F24"));
        trans.setPanSnFlag((byte) (has("5F34") ? 0 : 2));
        trans.setPanSn(has("5F34") ? value("5F34")[0] : 0);
        handler.onReadRecord(new CardRecord(1, Tlv.bytes(chosen), value("5A"), trans.getPanSn(),
                trans.getPanSnFlag(), value("5F24"), has("8F") ? value("8F")[0] : 0));
        await();

        // processing restrictions (offline data authentication is not performed)
        byte[] tvr = value("95");
        tvr[0] |= (byte) 0x80;
        if (has("9F08") && has("9F09") && !getTLV("9F08").equals(getTLV("9F09"))) {
            tvr[1] |= (byte) 0x80;
        }
        String today = getTLV("9A");
        if (!today.isEmpty() && getTLV("5F24").compareTo(today) < 0) {
            tvr[1] |= 0x40;
        }
        if (has("5F25") && !today.isEmpty() && getTLV("5F25").compareTo(today) > 0) {
            tvr[1] |= 0x20;
        }

        trans.setCVM(cardholderVerification(handler, tvr));

        // terminal risk management: floor limit
        long amount = has("9F02") ? Long.parseLong(getTLV("9F02")) : 0;
        if (has("9F1B") && amount >= Long.parseLong(getTLV("9F1B"), 16)) {
            tvr[3] |= (byte) 0x80;
        }
        if ("02".equals(getTLV("DF91815C"))) {
            tvr[3] |= 0x08;
        }
        data.put("95", Tlv.hex(tvr));
        // TSI: cardholder verification (when the card supports it), card and terminal risk management
        data.put("9B", (value("82")[0] & 0x10) != 0 ? "6800" : "2800");

        // terminal action analysis
        int type = TC;
        if (any(tvr, "DF918111", "9F0E")) {
            type = AAC;
        } else if (any(tvr, "DF918112", "9F0F") || (tvr[3] & 0x08) != 0) {
            type = ARQC;
        }
        int cid = generateAc(type, "8C", trans);
        if (cid < 0) {
            return ERROR_APDU;
        }

        if ((cid & 0xC0) == ARQC) {
            handler.onOnlineProcess(trans);
            await();
            boolean reached = "00".equals(getTLV("DF918109"));
            if (reached) {
                type = "01".equals(getTLV("DF91810A")) ? TC : AAC;
            } else {
                data.put("8A", Tlv.hex("Z3".getBytes(StandardCharsets.US_ASCII)));
                type = any(tvr, "DF918110", "9F0D") ? AAC : TC;
            }
            if (generateAc(type, "8D", trans) < 0) {
                return ERROR_APDU;
            }
        }
        return RESULT_OK;
    }

    /**
     * True when the TVR shares a bit with the terminal or the issuer action code.
     */
    private boolean any(byte[] tvr, String tac, String iac) {
        byte[] t = has(tac) ? value(tac) : new byte[5];
        byte[] i = has(iac) ? value(iac) : new byte[5];
        for (int n = 0; n < 5; n++) {
            if ((tvr[n] & (t[n] | i[n])) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * GENERATE AC with the data of the card's CDOL; the CID tells the AC type (0 AAC, 1 TC,
     * 2 ARQC as TransData counts them).
     *
     * @return the CID, -1 when the card refused
     */
    private int generateAc(int type, String cdol, TransData trans) throws Stopped {
        byte[] r = command(String.format("80AE%02X00", type), dol(value(cdol)));
        if (r == null) {
            return -1;
        }
        Tlv.parse(r, data);
        int cid = value("9F27")[0] & 0xFF;
        trans.setCID((byte) cid);
        trans.setACType((byte) ((cid & 0xC0) == ARQC ? 2 : (cid & 0xC0) == TC ? 1 : 0));
        return cid;
    }

    /**
     * The values of a data object list from the kernel data, each cut or padded to its length.
     */
    private byte[] dol(byte[] dol) {
        byte[] ret = new byte[0];
        for (Object[] entry : Tlv.dol(dol)) {
            String tag = (String) entry[0];
            int length = (Integer) entry[1];
            byte[] v = value(tag);
            byte[] field = new byte[length];
            if (NUMERIC.contains(tag)) {
                int n = Math.min(length, v.length);
                System.arraycopy(v, v.length - n, field, length - n, n);
            } else {
                System.arraycopy(v, 0, field, 0, Math.min(length, v.length));
            }
            ret = ByteUtil.merage(ret, field);
        }
        return ret;
    }

    /**
     * Goes through the card's CVM list (8E) with the terminal capabilities (9F33). Online PIN is
     * left to the application when it goes online (TransData CVM 2); a signature is handed to it
     * through onCardHolderVerify.
     *
     * @return the CVM for TransData: 0 none, 2 online PIN, 3 signature
     */
    private byte cardholderVerification(EMVEventHandler handler, byte[] tvr) throws RemoteException, Stopped {
        byte[] list = value("8E");
        byte[] caps = has("9F33") ? value("9F33") : new byte[3];
        if ((value("82")[0] & 0x10) == 0 || list.length < 10) {
            data.put("9F34", "3F0000");
            return 0;
        }
        long x = Long.parseLong(Tlv.hex(Arrays.copyOf(list, 4)), 16);
        long y = Long.parseLong(Tlv.hex(Arrays.copyOfRange(list, 4, 8)), 16);
        long amount = has("9F02") ? Long.parseLong(getTLV("9F02")) : 0;
        for (int i = 8; i + 1 < list.length; i += 2) {
            int code = list[i] & 0x3F;
            int condition = list[i + 1] & 0xFF;
            int bit = code == 0x02 ? 0x40 : code == 0x1E ? 0x20 : code == 0x1F ? 0x08 : code == 0x01 ? 0x80 : 0;
            boolean supported = bit != 0 && (caps[1] & bit) != 0 && code != 0x01;
            boolean applies = condition == 0x00 || (condition == 0x03 && supported)
                    || (condition == 0x06 && amount < x) || (condition == 0x07 && amount > x)
                    || (condition == 0x08 && amount < y) || (condition == 0x09 && amount > y);
            if (!applies) {
                continue;
            }
            String rule = String.format("%02X%02X", list[i], condition);
            if (supported && code == 0x02) {
                tvr[2] |= 0x04;
                data.put("9F34", rule + "00");
                return 2;
            }
            if (supported && code == 0x1E) {
                handler.onCardHolderVerify(new CVMMethod((byte) 3, pinTries()));
                await();
                data.put("9F34", rule + "00");
                return 3;
            }
            if (supported && code == 0x1F) {
                data.put("9F34", rule + "02");
                return 0;
            }
            if ((list[i] & 0x40) == 0) {
                break;
            }
        }
        tvr[2] |= (byte) 0x80;
        data.put("9F34", "3F0001");
        return 0;
    }

    private int pinTries() throws Stopped {
        byte[] r = command("80CA9F17", new byte[0]);
        return r == null ? 0 : Tlv.bytes(Tlv.parse(r, new HashMap<>()).get("9F17"))[0];
    }
}
