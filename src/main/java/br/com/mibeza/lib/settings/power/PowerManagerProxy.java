package br.com.mibeza.lib.settings.power;

import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;

import br.com.mibeza.lib.utils.Util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Class that encapsulates the PowerManager to improve functionalities of it.
 */
public class PowerManagerProxy {
    private final PowerManager powerManager;
    private final Context mContext;

    /**
     * Constructor of PowerManagerProxy class that receives a Context
     */
    private PowerManagerProxy(Context context) {
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mContext = context;
    }

    /**
     * Method that returns a PowerManagerProxy.
     *
     * @param context that is the current context of the application
     * @return the PowerProxy from the PowerManager
     */
    public static PowerManagerProxy from(Context context) {
        return new PowerManagerProxy(context);
    }

    /**
     * Method that reboot the device with reason.
     *
     * @param reason to show the reason of the reboot.
     */
    public void reboot(String reason) {
        powerManager.reboot(reason);
    }

    /**
     * Method that reboot the device without reason.
     */
    public void reboot() {
        // A null reason is passed through to PowerManager.reboot.
        reboot(null);
    }

    /**
     * Set the timeout in milliseconds of the screen off.
     *
     * @param timeInMilliseconds time period in milliseconds.
     * @return true when the value was saved.
     */
    public boolean setScreenOffTimeout(long timeInMilliseconds) {
        // The cast truncates values above Integer.MAX_VALUE (about 24.8 days). For example,
        // 3,000,000,000 ms becomes a negative int.
        return Settings.System.putInt(
                mContext.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT,
                (int) timeInMilliseconds
        );
    }

    /**
     * Set screen brightness.
     *
     * @param brightness int
     */
    public void setScreenBrightness(int brightness) {
        // Callers pass a 0–100 value, with 0–255 as the target range.
        brightness = Util.normalizeScreenBrightness(
                brightness,
                0,
                100,
                0,
                255
        );

        // The return value of putInt is ignored, so a failed write is not reported.
        Settings.System.putInt(
                mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS,
                brightness
        );
    }

    /**
     * Shutdown the device.
     */
    public void shutdown(boolean confirm) {
        try {
            Class<?> c = Class.forName("android.os.PowerManager");
            // Hidden method taking (confirm, reason, wait). setAccessible is needed to call it.
            Method shutdown = c.getDeclaredMethod("shutdown", boolean.class, String.class, boolean.class);
            shutdown.setAccessible(true);
            PowerManager power = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            // Confirm true asks the user first. Wait false returns without waiting for the
            // shutdown.
            shutdown.invoke(power, confirm, "shutdown", false);
        } catch (ClassNotFoundException e) {
            // Failures are only printed; the void return gives callers no signal.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
