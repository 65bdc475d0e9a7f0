/*
 * Integer codes for the printer connection kind, running from NENHUMA as 0 up to LOCAL_DX8000 as
 * 4.
 */
package br.com.mellero.base.enumerador;

public class TipoImpressora {
    public static final Integer LOCAL_DX8000 = 4;
    public static final Integer LOCAL = 3;
    public static final Integer BLUETOOTH = 1;
    public static final Integer IP = 2;
    public static final Integer NENHUMA = 0;
}
