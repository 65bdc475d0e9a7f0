/*
 * Integer codes, 0 to 3, that select the VPN mode, among them SEM_VPN and TLS.
 */
package br.com.mellero.base.enumerador;

public class TipoVPN {
    public static final Integer GSURF       = 0;
    public static final Integer COMNECT     = 1;
    public static final Integer SEM_VPN     = 2;
    public static final Integer TLS         = 3;
}
