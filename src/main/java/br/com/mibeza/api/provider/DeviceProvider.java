package br.com.mibeza.api.provider;

import android.content.Context;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.installer.Installer;
import br.com.mibeza.api.mifare.Mifare;
import br.com.mibeza.api.network.Network;
import br.com.mibeza.api.pinpad.Pinpad;
import br.com.mibeza.api.settings.Settings;

/**
 * Device provider. All implementations are exposed by main API through this provider.
 *
 */
public abstract class DeviceProvider {

    /**
     * @param context the calling context
     * @param callback the pinpad callback
     * @return a object to request pinpad implementation for the device.
     * @see Pinpad
     */
    public abstract Pinpad getPinpad(Context context, IPinpadCallback callback);

    /**
     * @param context the calling context
     * @return a object to request mifare card implementation for the device.
     * @see Mifare
     */
    public abstract Mifare getMifare(Context context);

    /**
     * @param context the calling context
     * @return a object to request network implementation for the device.
     * @see Network
     */
    public abstract Network getNetwork(Context context);

    /**
     * @param context the calling context
     * @return a object to request installer implementation for the device.
     * @see Installer
     */
    public abstract Installer getInstaller(Context context);

    /**
     * @param context the calling context
     * @return a object to request settings implementation for the device.
     * @see Settings
     */
    public abstract Settings getSettings(Context context);
}
