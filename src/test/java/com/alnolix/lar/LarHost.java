/*
 * Sets up a Robolectric Android process in which Pinpad.build finds an accepted model and a
 * bindable device service with keys. It then builds the pinpad with callbacks that only record
 * what they are asked to show. Asynchronous command results pass through handler into a queue, and
 * next() takes them out one at a time. The static members compose the command input strings and
 * the table records that the tests send.
 */
package com.alnolix.lar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;

import com.alnolix.lar.bc.Pinpad;
import com.alnolix.lar.bc.PinpadCallbacks;
import com.alnolix.lar.bc.PinpadOutput;
import com.alnolix.lar.bc.PinpadOutputHandler;
import com.alnolix.lar.larlib.BytesUtil;
import com.brirara.apiservice.ChipCard;
import com.brirara.apiservice.USDKDeviceService;
import com.brirara.apiservice.aidl.pinpad.KAPId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;

/**
 * The library's host under Robolectric: an APOS A8 (Build.MODEL) on which the device service
 * stand-in is installed and bound, with DUKPT keys injected (PIN key at id 10, data key at id 11
 * of KAP 0:1) and a key map (KEYMAPPER parameter file) placing both at BC key index 01.
 */
public final class LarHost {

    /**
     * SERVICE is both the service's package and the intent action. The component class is SERVICE
     * plus ".USDKDeviceService".
     */
    public static final String SERVICE = "com.brirara.apiservice";
    public static final String IPEK = "6AC292FAA1315B4D858AB3A3D7D5933A";
    public static final String KSN = "FFFF9876543210E00000";

    public static final String TIMESTAMP = "2405010930";
    public static final String PAN = "5413330089010434";

    /**
     * Command inputs: get card (all acquirers, all application types, R$ 15,00, contactless off),
     * get PIN and go on chip (DUKPT key 01, 4 to 12 digits; go on chip forces online and asks for
     * tags 9F27, 9F26, 95 and 9F34), finish chip (host reached, response code 00, tags 9F27 and
     * 9F26) and encrypt buffer (DUKPT data key 01, 8 bytes).
     */
    public static final String GCR = "00" + "99" + "000000001500" + "240501" + "093000" + TIMESTAMP + "00" + "0" + "00";
    /**
     * PAN is preceded by its length, 16, and padded with spaces to 19 characters. The two
     * 32-character zero fields are built with pad("", 32, '0').
     */
    public static final String GPN = "3" + "01" + pad("", 32, '0') + "16" + pad(PAN, 19, ' ') + "1" + "04" + "12"
            + pad("SENHA", 32, ' ');
    /**
     * The "007" before the tag list counts bytes, not characters: the 14 hex characters
     * "9F279F26959F34" make 7 bytes. FNC's "004" likewise counts the 4 bytes of "9F279F26".
     */
    public static final String GOC = "000000001500" + "000000000000" + "0" + "1" + "0" + "3" + "01" + pad("", 32, '0')
            + "0" + "00000000" + "00" + "00000000" + "00" + "000" + "007" + "9F279F26959F34" + "000";
    public static final String FNC = "0" + "0" + "00" + "000" + "000" + "004" + "9F279F26";
    /**
     * "008" is the byte count of the 16 hex digits that follow.
     */
    public static final String ENB = "3" + "01" + "0" + "008" + "0123456789ABCDEF";

    /**
     * DeviceHelper is process-wide: it keeps (weakly) the first context it is given and binds
     * through it from then on, while Robolectric gives every test a new application. The host
     * contexts are kept reachable so that first one stays valid.
     */
    private static final List<Context> HOSTS = new CopyOnWriteArrayList<>();

    public final USDKDeviceService device;
    public final Pinpad pinpad;
    /**
     * The messages shown, as "id:parameter".
     */
    public final List<String> messages = new CopyOnWriteArrayList<>();
    /**
     * The queue is unbounded, so handler's add never blocks the pinpad's thread. Outputs wait here
     * until next() takes them, in arrival order.
     */
    private final BlockingQueue<PinpadOutput> outputs = new LinkedBlockingQueue<>();
    public final PinpadOutputHandler handler = outputs::add;

    public LarHost(String model) {
        // The model is set before Pinpad.build runs, because build checks it. A test shows that
        // "Pixel 8" gives a null pinpad.
        ShadowBuild.setModel(model);
        device = new USDKDeviceService();
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(SERVICE, SERVICE + ".USDKDeviceService");
        // The service is registered together with an intent filter for the SERVICE action. This
        // lets the resolveService call in host() find it.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(SERVICE));
        Intent intent = new Intent(SERVICE).setPackage(SERVICE);
        ShadowApplication shadowApp = shadowOf(app);
        // A bind with this action-and-package intent is answered with the binder from
        // device.onBind, so no real service lifecycle runs.
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(intent, component, device.onBind(intent));
        // With this set, onServiceConnected is called inside bindService instead of being posted
        // to the main looper.
        shadowApp.setBindServiceCallsOnServiceConnectedDirectly(true);
        // Android calls onServiceDisconnected only when the service dies, never on unbindService.
        shadowApp.setUnbindServiceCallsOnServiceDisconnected(false);

        KAPId kap = new KAPId(0, 1);
        // Ids 10 and 11 are the ones the KEYMAPPER entries ";10" and ";11" below point to. Both
        // keys start from the same IPEK and KSN. The tests see the counter read E00001 after one
        // use of a key.
        device.ped().injectDukpt(kap, 10, BytesUtil.hexString2Bytes(IPEK), BytesUtil.hexString2Bytes(KSN));
        device.ped().injectDukpt(kap, 11, BytesUtil.hexString2Bytes(IPEK), BytesUtil.hexString2Bytes(KSN));
        device.paramFile("KEYMAPPER", "KEYMAP.INI").setProperty("DUKPT_3DES_PIN", ";10");
        device.paramFile("KEYMAPPER", "KEYMAP.INI").setProperty("DUKPT_3DES_BLOCK", ";11");
        // This serial is what the tests read at offset 80 of the GIN "00" output.
        device.deviceInfo().setSerialNo("A8SIM0001");

        Map<String, Object> params = new HashMap<>();
        Context host = host(app);
        // The context is added to HOSTS before it reaches the pinpad, so it stays strongly
        // reachable for the rest of the process.
        HOSTS.add(host);
        params.put(Pinpad.PARAM_CONTEXT, host);
        pinpad = Pinpad.build(params, new PinpadCallbacks() {
            @Override
            public int onShowMessage(int messageId, String parameter) {
                messages.add(messageId + ":" + parameter);
                return 0;
            }

            @Override
            public int onShowPinEntry(String message, long amount, int numDigits) {
                // Only the digit count is recorded; the message text and the amount are dropped.
                messages.add("PIN:" + numDigits);
                return 0;
            }

            @Override
            public void onAbort() {
                messages.add("abort");
            }

            @Override
            public void onShowMenu(int titleId, String titleParameter, String[] items, MenuResult menuResult) {
                // Every menu is answered at once with setResult(0, 0), so no command waits on a
                // menu choice.
                menuResult.setResult(0, 0);
            }
        });
    }

    public LarHost() {
        this("APOS A8");
    }

    /**
     * The application context, with startService resolving the implicit service intent to the
     * installed service as Android does (Robolectric leaves it unresolved).
     */
    private static Context host(Context app) {
        return new ContextWrapper(app) {
            @Override
            public ComponentName startService(Intent service) {
                // When nothing resolves, the intent is passed on unchanged. Otherwise a copy gets
                // the explicit class, and the caller's intent is left as it was.
                ResolveInfo ri = getPackageManager().resolveService(service, 0);
                if (ri != null) {
                    service = new Intent(service).setClassName(ri.serviceInfo.packageName, ri.serviceInfo.name);
                }
                return super.startService(service);
            }
        };
    }

    /**
     * open() may not run on the main thread.
     */
    public int open() throws InterruptedException {
        // The one-element array carries the result out of the lambda. join() makes the worker's
        // write visible before it is read.
        int[] ret = new int[1];
        Thread t = new Thread(() -> ret[0] = pinpad.open());
        t.start();
        t.join();
        return ret[0];
    }

    /**
     * The next result given to handler.
     */
    public PinpadOutput next() throws InterruptedException {
        // After 30 seconds with no output, the test fails with an AssertionError instead of going
        // on with null.
        PinpadOutput o = outputs.poll(30, TimeUnit.SECONDS);
        if (o == null) {
            throw new AssertionError("no pinpad result");
        }
        return o;
    }

    /**
     * Loads the AID table of the card's application for all acquirers.
     */
    public int[] loadTables() {
        // Java evaluates array elements left to right, so init, record and end run in that order.
        // The "01" before the record is the record count: a test sends "02" ahead of two records.
        return new int[]{pinpad.tableLoadInit("00" + TIMESTAMP), pinpad.tableLoadRec("01" + aidRecord()),
                pinpad.tableLoadEnd()};
    }

    public static ChipCard card() {
        return new ChipCard(PAN, "301231", "CARDHOLDER/TEST", "A0000000041010", "MC DEBITO", "1234",
                BytesUtil.hexString2Bytes("0123456789ABCDEFFEDCBA9876543210"));
    }

    /**
     * A table record behind its length (N3, the length counted in): type 1 (AID), 2 (CA key) or 3
     * (revoked certificate).
     */
    public static String record(String fields) {
        // The 3 added is the width of the length field itself. For example, "9" + "0101" is 5
        // characters and gets the prefix "008".
        return String.format("%03d", fields.length() + 3) + fields;
    }

    /**
     * Pads on the right only and never truncates. A string already n or more characters long comes
     * back whole.
     */
    public static String pad(String s, int n, char c) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < n) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * The AID record of the card's application for acquirer 01: TAC online asks to go online when
     * offline data authentication was not performed.
     */
    public static String aidRecord() {
        return record("1" + "01" + "01" + "07" + pad("A0000000041010", 32, '0') + "02" + pad("DEBITO MASTER", 16, ' ')
                + "03" + "0002" + "0002" + "0002" + "076" + "986" + "2" + pad("123456789", 15, ' ') + "5999"
                + "TERM0001" + "E0F8C8" + "6000F0A001" + "22" + "FC50BCA000" + "0000000000" + "FC50BCF800"
                + "00000000" + "R" + "1" + "0" + "00000000" + "00000000" + "00000000" + "0002" + "0"
                + pad("9F02065F2A029A039C0195059F3704", 40, '0') + pad("9F3704", 40, '0') + "Y1Z1Y3Z3"
                + "0000000000" + "0000000000" + "0000000000" + "E0F8C8" + "0" + "6000F0A001" + "00000000" + "0");
    }
}
