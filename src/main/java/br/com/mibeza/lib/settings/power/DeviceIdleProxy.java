package br.com.mibeza.lib.settings.power;

import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Class that access the ServiceManager class in the system
 * and get the Device Idle DeviceIdleController.
 */
public class DeviceIdleProxy {

    /**
     * Null when any reflective step in the constructor failed.
     */
    Object deviceIdle;

    /**
     * Constructor.
     */
    public DeviceIdleProxy() {
        Object tempDeviceIdle = null;
        try {
            Class serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", String.class);
            // getService is static, so the receiver argument is ignored.
            Object deviceidleBinder = getService.invoke(serviceManager, "deviceidle");
            Class idc = Class.forName("android.os.IDeviceIdleController$Stub");
            Method asInterface = idc.getMethod("asInterface", IBinder.class);
            // If no "deviceidle" binder exists, asInterface receives null and returns null,
            // leaving the proxy unavailable.
            tempDeviceIdle = asInterface.invoke(idc, (IBinder) deviceidleBinder);
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
        // Every failure above is swallowed, so construction never throws for these cases. Check
        // isAvailable() instead.
        deviceIdle = tempDeviceIdle;
    }

    /**
     *
     * @return true in case the device idle controller was obtained
     */
    public boolean isAvailable() {
        return deviceIdle != null;
    }

    /**
     *
     * @param packageName String containing PackageName
     * @return true in case the application was added to the power save whitelist
     */
    public boolean allowIgnorePowerSave(String packageName) {
        // Call only when isAvailable() is true. A null controller makes getClass() throw
        // NullPointerException, which is not caught.
        try {
            Method addPwrSaveWhitelistApp = deviceIdle.getClass()
                    .getMethod("addPowerSaveWhitelistApp", String.class);
            addPwrSaveWhitelistApp.invoke(deviceIdle, packageName);
            return true;
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
        return false;
    }

    /**
     *
     * @param packageName String containing PackageName
     * @return true in case the application was removed from the power save whitelist
     */
    public boolean disallowIgnorePowerSave(String packageName) {
        // Same precondition as allowIgnorePowerSave: the controller must be non-null.
        try {
            Method addPwrSaveWhitelistApp = deviceIdle.getClass()
                    .getMethod("removePowerSaveWhitelistApp", String.class);
            addPwrSaveWhitelistApp.invoke(deviceIdle, packageName);
            return true;
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
        return false;
    }
}
