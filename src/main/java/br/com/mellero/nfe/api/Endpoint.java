/*
 * Tells which of the two exchanges a saved request-reply pair belongs to.
 */
package br.com.mellero.nfe.api;

/**
 * SEFAZ services whose request and reply are saved together (XmlUtil.criaXmlSalvamento).
 */
public enum Endpoint {
	AUTORIZACAO,
	CANCELAMENTO
}
