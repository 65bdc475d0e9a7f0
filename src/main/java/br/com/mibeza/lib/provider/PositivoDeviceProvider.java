/*
 * Supplies the network, pinpad, installer, settings and Mifare implementations behind the
 * DeviceProvider API, creating each one on its first request. The instances live in static fields,
 * so every provider object in the process shares them. Once an instance exists, the context and
 * callback passed on later calls are ignored.
 */
package br.com.mibeza.lib.provider;

import android.content.Context;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.installer.Installer;
import br.com.mibeza.api.mifare.Mifare;
import br.com.mibeza.api.network.Network;
import br.com.mibeza.api.pinpad.Pinpad;
import br.com.mibeza.api.provider.DeviceProvider;
import br.com.mibeza.api.settings.Settings;
import br.com.mibeza.lib.InstallerImpl;
import br.com.mibeza.lib.MifareImpl;
import br.com.mibeza.lib.NetworkImpl;
import br.com.mibeza.lib.PinpadImpl;
import br.com.mibeza.lib.SettingsImpl;

public class PositivoDeviceProvider extends DeviceProvider {

    /**
     * Static, so the first provider object to ask for a component fixes the context every later
     * caller gets.
     */
    private static Network networkInstance = null;
    private static PinpadImpl pinpadInstance = null;
    private static Installer installerInstance = null;
    private static Settings settingsInstance = null;
    private static Mifare mifareInstance = null;

    @Override
    public Network getNetwork(Context context) {
        if (networkInstance == null)
            networkInstance = new NetworkImpl(context);
        return networkInstance;
    }

    @Override
    public Pinpad getPinpad(Context context, IPinpadCallback pinpadCallback) {
        // If construction throws, the error is printed and null is returned. The field stays null,
        // so the next call tries again with that call's callback.
        if (pinpadInstance == null){
            try {
                pinpadInstance = new PinpadImpl(context, pinpadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pinpadInstance;
    }

    @Override
    public Installer getInstaller(Context context) {
        if (installerInstance == null)
            installerInstance = new InstallerImpl(context);
        return installerInstance;
    }

    @Override
    public Settings getSettings(final Context context) {
        if (settingsInstance == null)
            settingsInstance = new SettingsImpl(context);
        return settingsInstance;
    }

    @Override
    public Mifare getMifare(final Context context) {
        if (mifareInstance == null) {
            mifareInstance = new MifareImpl(context);
        }
        return mifareInstance;
    }

}
