/*
 * Batch wrapper holding the lot id, the sync flag and the notes, written in that order. Each note
 * in the list becomes its own NFe element.
 */
package br.com.mellero.nfe.schema;

import br.com.mellero.nfe.anotacao.XmlElement;
import br.com.mellero.nfe.anotacao.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lote de NF-e sent to the SEFAZ authorisation service (enviNFe).
 */
@XmlType(name = "enviNFe", propOrder = {
		"idLote",
		"indSinc",
		"nFe"
		})
public class EnviNFe {

	@XmlElement(name = "idLote")
	private String idLote;

	@XmlElement(name = "indSinc")
	private String indSinc;

	@XmlElement(name = "NFe")
	private List<NFe> nFe;

	public String getIdLote() {
		return idLote;
	}

	public void setIdLote(String idLote) {
		this.idLote = idLote;
	}

	public String getIndSinc() {
		return indSinc;
	}

	public void setIndSinc(String indSinc) {
		this.indSinc = indSinc;
	}

	// Creates the list on the first call and returns that same list afterwards, so notes are added
	// through it; there is no setter.
	public List<NFe> getNFe() {
		if (nFe == null) {
			nFe = new ArrayList<>();
		}
		return nFe;
	}

}
