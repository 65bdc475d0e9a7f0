package br.com.jaldazo.sitef.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spannable;

import com.alnolix.lar.LarHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The pinpad component as the SiTef client drives it, from its own thread, over the lar pinpad on
 * the device service stand-in: open, tables, card, PIN, close.
 */
@RunWith(RobolectricTestRunner.class)
public class PPCompLibTest {

    @Test
    public void readsTheCardAndThePinOnTheTerminalPinpad() throws Exception {
        LarHost host = new LarHost();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> display = new CopyOnWriteArrayList<>();
        PPMessageHandler messages = new PPMessageHandler() {
            public void handleNotifyMessage(String message) { }
            public void handleNotifyLastTryMessage() { }
            public void logCardholderMessage(Spannable message) { display.add(message.toString()); }
        };
        StringBuffer card = new StringBuffer();
        StringBuffer pin = new StringBuffer();
        int[] ret = new int[6];
        Throwable[] failure = new Throwable[1];

        Thread client = new Thread(() -> {
            try {
                PPCompLib pp = new PPCompLib(activity, messages, false);
                ret[0] = pp.PP_Open();
                pp.PP_TableLoadInit("00" + LarHost.TIMESTAMP);
                ret[1] = pp.PP_TableLoadRec("01" + LarHost.aidRecord()) + pp.PP_TableLoadEnd();
                host.device.cardSlot().insert(LarHost.card());
                if ((ret[2] = pp.PP_StartGetCard(LarHost.GCR)) == 0) {
                    while ((ret[2] = pp.PP_GetCard(card, new StringBuffer())) == 1) {
                        Thread.sleep(10);
                    }
                }
                host.device.ped().enterPin("1234");
                if ((ret[3] = pp.PP_StartGetPIN(LarHost.GPN)) == 0) {
                    while ((ret[4] = pp.PP_GetPIN(pin, new StringBuffer())) == 1) {
                        Thread.sleep(10);
                    }
                }
                ret[5] = pp.PP_Close("FIM");
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        client.setDaemon(true);
        client.start();
        long deadline = System.currentTimeMillis() + 60000;
        while (client.isAlive() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            client.join(10);
        }
        shadowOf(getMainLooper()).idle();

        assertNull(failure[0]);
        assertEquals("[0, 0, 0, 0, 0, 0]", Arrays.toString(ret));
        assertTrue(card.toString(), card.toString().contains("16" + LarHost.PAN));
        assertTrue(pin.toString(), pin.toString().matches("[0-9A-F]{16}FFFF9876543210E00001"));
        assertTrue(display.toString(), display.contains("SENHA           \n                \n****"));
        assertEquals("FIM", display.get(display.size() - 1));
        assertFalse(PPFragment.getPinpadVisible());
    }
}
