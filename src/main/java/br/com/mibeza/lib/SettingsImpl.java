/*
 * Implements the device Settings API by passing each call to one of six proxies for permissions,
 * status bar, device idle, power, automatic reboot and time. All proxies are created once in the
 * constructor, five of them from the supplied Context, and held for the object's lifetime. Most
 * methods return the proxy's result unchanged; the power-save pair first checks that the idle
 * proxy is available, the diagnostic intent is built locally, and the boot-animation change is not
 * delegated.
 */
package br.com.mibeza.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import br.com.mibeza.api.settings.Settings;
import br.com.mibeza.lib.settings.permissions.PermissionProxy;
import br.com.mibeza.lib.settings.power.AutoRebootProxy;
import br.com.mibeza.lib.settings.power.DeviceIdleProxy;
import br.com.mibeza.lib.settings.power.PowerManagerProxy;
import br.com.mibeza.lib.settings.statusbar.StatusBarProxy;
import br.com.mibeza.lib.settings.time.TimeProxy;

import java.util.List;

public class SettingsImpl extends Settings {

    private final PermissionProxy permissionProxy;
    private final StatusBarProxy statusBarProxy;
    private final DeviceIdleProxy deviceIdleProxy;
    private final PowerManagerProxy powerManagerProxy;
    private final AutoRebootProxy autoRebootProxy;
    private final TimeProxy timeProxy;

    public SettingsImpl(Context context) {
        this.permissionProxy = PermissionProxy.from(context);
        this.statusBarProxy = StatusBarProxy.from(context);
        // Unlike the other proxies, this one is built without the Context, so its availability is
        // checked before each power-save call.
        this.deviceIdleProxy = new DeviceIdleProxy();
        this.powerManagerProxy = PowerManagerProxy.from(context);
        this.autoRebootProxy = AutoRebootProxy.from(context);
        this.timeProxy = TimeProxy.from(context);
    }

    @Override
    public List<String> listRequestedPermissions(String packageName) {
        return this.permissionProxy.listRequestedPermissions(packageName);
    }

    @Override
    public List<String> listRequestedPermissions(String packageName, int permissionType) {
        return this.permissionProxy.listRequestedPermissions(packageName, permissionType);
    }

    @Override
    public boolean grantRuntimePermission(String packageName, String permissionName) {
        return this.permissionProxy.grantRuntimePermission(packageName, permissionName);
    }

    @Override
    public boolean revokeRuntimePermission(String packageName, String permissionName) {
        return this.permissionProxy.revokeRuntimePermission(packageName, permissionName);
    }

    @Override
    public boolean disableStatusBar(int how) {
        return this.statusBarProxy.disableStatusBar(how);
    }

    @Override
    public boolean disableStatusBar() {
        return this.statusBarProxy.disableStatusBar();
    }

    @Override
    public boolean enableStatusBar() {
        return this.statusBarProxy.enableStatusBar();
    }

    @Override
    public boolean setNavigationButtonVisibility(int button, boolean isVisible) {
        return statusBarProxy.setNavigationButtonVisibility(button, isVisible);
    }

    @Override
    public boolean allowIgnorePowerSave(String packageName) {
        // Short-circuit: when the idle proxy is unavailable the result is false and
        // allowIgnorePowerSave is never called; the disallow method below follows the same rule.
        return deviceIdleProxy.isAvailable() && this.deviceIdleProxy.allowIgnorePowerSave(packageName);
    }

    @Override
    public boolean disallowIgnorePowerSave(String packageName) {
        return deviceIdleProxy.isAvailable() && this.deviceIdleProxy.disallowIgnorePowerSave(packageName);
    }

    @Override
    public Intent getDiagnosticToolIntent() {
        // Builds a new Intent with the Telephony SECRET_CODE action and an android_secret_code URI
        // on every call; it is only returned, so the caller must send it to start the tool.
        return new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://9417"));
    }

    @Override
    public void reboot() {
        this.powerManagerProxy.reboot();
    }

    @Override
    public boolean isAutoRebootAvailable() {
        return autoRebootProxy.isAvailable();
    }

    @Override
    public boolean setAutoRebootTime(int hourOfDay, int minute, int second) {
        return autoRebootProxy.setTime(hourOfDay, minute, second);
    }

    @Override
    public int[] getAutoRebootTime() {
        // Returns whatever array the proxy produces, in the hour, minute, second order that
        // setAutoRebootTime takes.
        return autoRebootProxy.getTime();
    }

    @Override
    public boolean resetAutoRebootTime() {
        return autoRebootProxy.reset();
    }

    @Override
    public boolean disableAutoTime() {
        return timeProxy.disableAutoTime();
    }

    @Override
    public boolean disableAutoTimeZone() {
        return timeProxy.disableAutoTimeZone();
    }

    @Override
    public boolean setSystemTime(long time) {
        return timeProxy.setSystemTime(time);
    }

    @Override
    public boolean setTimeZone(String timeZone) {
        return timeProxy.setTimeZone(timeZone);
    }

    @Override
    public boolean setScreenOffTimeout(Long timeInMilliseconds) {
        // The timeout is a boxed Long passed to the proxy as is, so a null reaches the proxy
        // unchanged.
        return this.powerManagerProxy.setScreenOffTimeout(timeInMilliseconds);
    }

    @Override
    public void setScreenBrightness(int value) {
        this.powerManagerProxy.setScreenBrightness(value);
    }

    @Override
    public boolean changeBootAnimation(String description) {
        // Always returns false and ignores the description; no proxy is called.
        return false;
    }

    @Override
    public void shutdownDevice(boolean needConfirmation) {
        // The confirmation flag is passed through; whether a prompt appears is decided by the
        // power proxy.
        this.powerManagerProxy.shutdown(needConfirmation);
    }

}
