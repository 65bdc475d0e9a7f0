/*
 * Groups plain int identifiers from 0 to 28, where ALL is 0 and the named entries run from 1 to 28
 * without gaps. There is no enum, so any int can be passed where these are expected.
 */
package br.com.mibeza.api;

public class KeyMapConstants {

    /**
     * These are compile-time constants, so Java copies their values into the calling code;
     * changing a number here means recompiling every user. Each value is distinct, so it can serve
     * as a lookup key.
     */
    public static final int ALL = 0;
    public static final int CIELO = 1;
    public static final int REDECARD = 2;
    public static final int GETNET = 3;
    public static final int AUTTAR = 4;
    public static final int ELAVON = 5;
    public static final int BANKPAR = 6;
    public static final int HIPERCARD = 7;
    public static final int FIRST_DATA = 8;
    public static final int ITAUTEC = 9;
    public static final int SOFTEXPRESS = 10;
    public static final int ACESSO = 11;
    public static final int PAYGO = 12;
    public static final int VBI = 13;
    public static final int VERO = 14;
    public static final int LINX_PAY = 15;
    public static final int STONE = 16;
    public static final int GLOBAL = 17;
    public static final int BANCOOB = 18;
    public static final int PAGSEGURO = 19;
    public static final int SAFRA = 20;
    public static final int BONSUCESSO = 21;
    public static final int TRIANGULO = 22;
    public static final int CREFISA = 23;
    public static final int SICREDI = 24;
    public static final int ACQIO = 25;
    public static final int BOLT_CARD = 26;
    public static final int CLOUD_WALK = 27;
    public static final int SOROCRED_AFINZ = 28;

}
