/*
 * Holds the three values that pick out a payment to cancel, all as text. With no setters, they are
 * fixed once built.
 */
package br.com.mellero.base.bean;

/**
 * The SiTef payment to cancel, as the cancellation asks for it: its amount ("12,50"), its date
 * (ddMMyyyy) and its document number (the NSU on the receipt).
 */
public class CancelamentoSiTef {

    private String valor;
    private String data;
    private String nroDoc;

    /**
     * Stores the three strings as given, with no check of their formats.
     */
    public CancelamentoSiTef(String valor, String data, String nroDoc) {
        this.valor = valor;
        this.data = data;
        this.nroDoc = nroDoc;
    }

    public String getValor() {
        return valor;
    }

    public String getData() {
        return data;
    }

    public String getNroDoc() {
        return nroDoc;
    }
}
