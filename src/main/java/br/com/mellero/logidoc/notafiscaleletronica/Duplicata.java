/*
 * Holds one bill installment read from NF-e XML. The number and due date are kept as text, and the
 * value is parsed to a Double when it is set.
 */
package br.com.mellero.logidoc.notafiscaleletronica;

/**
 * An installment (dup) of an NF-e's bill: its number, value and due date as printed.
 */
public class Duplicata {

    private String numero;
    private Double valor;
    private String vencimento;

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public Double getValor() {
        return valor;
    }

    /** The value as the XML writes it, with a point as decimal separator. */
    public void setValor(String valor) {
        // Double.valueOf throws NumberFormatException for text such as "1,50" and
        // NullPointerException for null, so a malformed value fails here rather than when it is
        // printed.
        this.valor = Double.valueOf(valor);
    }

    public String getVencimento() {
        return vencimento;
    }

    public void setVencimento(String vencimento) {
        this.vencimento = vencimento;
    }
}
