package br.com.mibeza.api.settings;

import android.content.Intent;

import java.util.List;

/**
 * Interface for settings service.
 *
 */
public abstract class Settings {

    /**
     * Allow a certain application to bypass Doze power save mode.
     *
     * @param packageName The application to allow ignore power save.
     * @return <b>true</b> if the application to ignore power save is created.
     * <b>false</b> otherwise
     */
    public abstract boolean allowIgnorePowerSave(String packageName);


    /**
     * Disallow a certain application to bypass Doze power save mode.
     *
     * @param packageName The application to disallow ignore power save.
     * @return <b>true</b> if the application is no longer allowed to ignore power save.
     * <b>false</b> otherwise
     */
    public abstract boolean disallowIgnorePowerSave(String packageName);

    /**
     * Changes the boot animation
     *
     * @param bootAnimationAbsolutePath The absolute path location to boot animation
     * @return <b>true</b> if the boot animation changed.
     * <b>false</b> otherwise
     */
    public abstract boolean changeBootAnimation(String bootAnimationAbsolutePath);

    /**
     * Disable status bar. It will disable all system buttons and taps, including
     * top status bar and navigation buttons
     *
     * @return <b>true</b> the status bar was disabled
     * <b>false</b> otherwise
     */
    public abstract boolean disableStatusBar();

    /**
     * Disable selected navigation button. Should be included in {@link WindowManager.LayoutParams} statement
     *
     * @param windowsParamStatementId The root layout {@link WindowManager.LayoutParams} statement to disable
     * @return <b>true</b> the status bar was disabled
     * <b>false</b> otherwise
     */
    public abstract boolean disableStatusBar(int windowsParamStatementId);

    /**
     * Disable auto time. Useful to complement {@link Settings#setSystemTime(long)}
     *
     * @return <b>true</b> auto time was disabled
     * <b>false</b> otherwise
     */
    public abstract boolean disableAutoTime();

    /**
     * Disable auto time zone. Useful to complement {@link Settings#setTimeZone(String)}
     *
     * @return <b>true</b> auto time zone was disabled
     * <b>false</b> otherwise
     */
    public abstract boolean disableAutoTimeZone();

    /**
     * Enable status bar. It will enable all system buttons and taps including status
     * bar and navigation buttons
     *
     * @return <b>true</b> the status bar was enabled
     * <b>false</b> otherwise
     */
    public abstract boolean enableStatusBar();

    /**
     * Sets whether the navigation buttons are shown in system UI.
     *
     * @param windowsParamStatementId The root layout window params statement
     * @param enabled Indicates if the navigation buttons must be shown.
     * @return <b>true</b> the navigation keyboard button visibility was altered
     * <b>false</b> otherwise
     */
    public abstract boolean setNavigationButtonVisibility(int windowsParamStatementId, boolean enabled);

    /**
     * This reboots the terminal
     */
    public abstract void reboot();

    /**
     * This shutdowns the terminal
     *
     * @param turnOnAfterwards if <b>true</b> the pos terminal turns on after shutting-down, <b>false</b> otherwise.
     */
    public abstract void shutdownDevice(boolean turnOnAfterwards);

    /**
     * Gets the intent to call the Diagnostic tool.
     *
     * @return a {@link Intent} with the instructions to call the Diagnostic Tool.
     */
    public abstract Intent getDiagnosticToolIntent();

    /**
     * Set the system time.
     *
     * @param when - time in milliseconds since January 1, 1970.
     * @return <b>true</b> the time was successfully set.
     * <b>false</b> otherwise
     * @see AlarmManager
     */
    public abstract boolean setSystemTime(long when);

    /**
     * Set the system time zone.
     *
     * @param timeZone - the new time zone for the terminal in an ID format.
     * @return <b>true</b> the time zone was successfully set.
     * <b>false</b> otherwise
     * @see AlarmManager
     */
    public abstract boolean setTimeZone(String timeZone);

    /**
     * Sets the screen to off after a specific time interval
     *
     * @param displayOffTime in milliseconds.
     * @return <b>true</b> the time was successfully set.
     * <b>false</b> otherwise
     */
    public abstract boolean setScreenOffTimeout(Long displayOffTime);

    /**
     * Sets the screen's brightness
     *
     * @param value a value between 0 to 100, representing the percentage of brightness
     */
    public abstract void setScreenBrightness(int value);

    /**
     * Grants a permission to an application
     *
     * @param packageName The package name of the application to grant permission
     * @param permission  The permission to be granted
     * @return <b>true</b> the permission was granted, <b>false</b> otherwise
     */
    public abstract boolean grantRuntimePermission(String packageName, String permission);

    /**
     * Revokes a permission to an application
     *
     * @param packageName The package name of the application to revoke permission
     * @param permission  The permission to be revoked
     * @return <b>true</b> the permission was revoked, <b>false</b> otherwise
     */
    public abstract boolean revokeRuntimePermission(String packageName, String permission);

    /**
     * List all permissions requested by the application
     *
     * @param packageName The package name of the application
     */
    public abstract List<String> listRequestedPermissions(String packageName);

    /***
     *
     * @param pid The PID of the process to find the permissions
     * @param uid The UID of the application
     * @return A list of all permissions requested by the process
     */
    public abstract List<String> listRequestedPermissions(String pid, int uid);

    /**
     * Verifies if the terminal supports Auto Reboot
     *
     * @return True if the terminal allows to configure Auto Reboot time, False otherwise.
     */
    public abstract boolean isAutoRebootAvailable();


    /***
     * Defines the hour to trigger automatic reboot in the terminal
     * @param hour Hour of reboot
     * @param minutes Minutes of reboot
     * @param seconds Seconds of reboot
     * @return True if AutoReboot settings were set
     */
    public abstract boolean setAutoRebootTime(int hour, int minutes, int seconds);

    /**
     * Returns the hour of reboot configured in the terminal
     *
     * @return An array containing the hours, minutes, seconds in terminal's AutoReboot configs. Null if the terminal does not support AutoReboot
     */
    public abstract int[] getAutoRebootTime();

    /**
     * Resets the AutoReboot hour configured in the terminal
     *
     * @return True if reset is finished, false otherwise
     */
    public abstract boolean resetAutoRebootTime();


}
