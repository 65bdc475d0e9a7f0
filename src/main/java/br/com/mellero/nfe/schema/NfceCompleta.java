/*
 * Adds two text properties to NFe, the protocol number and the protocol date, and stores and
 * returns each exactly as set, with no parsing or checks.
 */
package br.com.mellero.nfe.schema;

/**
 * An NFC-e read back from its stored nfeProc (XmlUtil.nfeFromXml): the note and the number and
 * date of the authorisation protocol (nProt, dhRecbto).
 */
public class NfceCompleta extends NFe {

	private String numeroProtocolo;

	/**
	 * The date stays as the text it was set to, so no format or time zone conversion happens here.
	 */
	private String dataProtocolo;

	public String getNumeroProtocolo() {
		return numeroProtocolo;
	}

	public void setNumeroProtocolo(String numeroProtocolo) {
		this.numeroProtocolo = numeroProtocolo;
	}

	public String getDataProtocolo() {
		return dataProtocolo;
	}

	public void setDataProtocolo(String dataProtocolo) {
		this.dataProtocolo = dataProtocolo;
	}
}
