/*
 * Immutable pair of a paired device's display name and MAC address, filled by ImpressaoUtil.
 */
package br.com.mellero.base.fragmentos;

/**
 * A Bluetooth device paired with the tablet, offered as a printer.
 */
public class DispositivoPareado {

    /**
     * Can be null, as BluetoothDevice.getName may return null.
     */
    private final String nome;
    private final String mac;

    public DispositivoPareado(String nome, String mac) {
        this.nome = nome;
        this.mac = mac;
    }

    public String getNome() {
        return nome;
    }

    public String getMac() {
        return mac;
    }
}
