/*
 * Static helper that lists paired Bluetooth devices as name and address pairs to choose a printer
 * from.
 */
package br.com.mellero.base.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import br.com.mellero.base.fragmentos.DispositivoPareado;

import java.util.ArrayList;
import java.util.List;

/**
 * Printer helpers.
 */
public class ImpressaoUtil {

    private ImpressaoUtil() {
    }

    /**
     * The Bluetooth devices paired with the tablet; null when it has no Bluetooth or it may not
     * be read.
     */
    public static List<DispositivoPareado> getBoundedPrinters() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        try {
            List<DispositivoPareado> dispositivos = new ArrayList<>();
            // Every bonded device is listed, printers or not; with none paired the list is empty,
            // not null.
            for (BluetoothDevice dispositivo : adapter.getBondedDevices()) {
                dispositivos.add(new DispositivoPareado(dispositivo.getName(), dispositivo.getAddress()));
            }
            return dispositivos;
        } catch (SecurityException e) {
            return null;
        }
    }
}
