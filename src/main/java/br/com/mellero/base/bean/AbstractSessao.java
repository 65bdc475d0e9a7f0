/*
 * Gives a session's printer and payment receipt settings, each read through the given Context.
 * Only the certificate validity can also be written back.
 */
package br.com.mellero.base.bean;

import android.content.Context;

/**
 * The printing and SiTef settings of an app's session, kept in its SharedPreferences.
 */
public interface AbstractSessao {

    String getMacImpressora(Context context);

    String getNomeImpressoraBluetooth(Context context);

    String getPortaImpressora(Context context);

    String getIpImpressora(Context context);

    /**
     * The Boolean and Integer getters use boxed types, so implementations can return null for a
     * value not set.
     */
    Boolean getPossuiGuilhotina(Context context);

    Integer getTipoImpressora(Context context);

    Integer getDiasAviso(Context context);

    Integer getTamanhoImpressao(Context context);

    Integer getEspacamentoLinhasFinalCupom(Context context);

    Boolean getImprimirComprovanteInternoSitef(Context context);

    Boolean getImprimirComprovanteClienteSitef(Context context);

    String getValidadeCertificadoDigital(Context context);

    void setValidadeCertificadoDigital(Context context, String validade);
}
