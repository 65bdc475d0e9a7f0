/*
 * Two kinds of print job, with no data of their own.
 */
package br.com.mellero.base.impressao;

/**
 * What a print job holds: the quote itself or the internal receipt.
 */
public enum TipoImpressao {
    ORCAMENTO,
    RECIBO_INTERNO
}
