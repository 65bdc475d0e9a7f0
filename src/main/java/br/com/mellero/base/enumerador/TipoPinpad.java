/*
 * Holds only the two connection codes: 1 for Bluetooth and 2 for USB.
 */
package br.com.mellero.base.enumerador;

/**
 * How the SiTef pinpad is connected. Codes are boxed Integers, compared with intValue().
 */
public class TipoPinpad {
    public static final Integer BLUETOOTH = 1;
    public static final Integer USB = 2;
}
