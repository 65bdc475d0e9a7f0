/*
 * Maps the UF text of an address to a constant by exact name: the 27 units plus EX. UfEmi holds
 * the same list without EX.
 */
package br.com.mellero.nfe.schema;

import br.com.mellero.nfe.anotacao.XmlType;

/**
 * Sigla da UF (EX for operations abroad), as in enderDest.
 */
@XmlType(name = "TUf")
public enum Uf {

	AC, AL, AM, AP, BA, CE, DF, ES, GO, MA, MG, MS, MT, PA, PB, PE, PI, PR, RJ, RN, RO, RR, RS, SC, SE, SP, TO, EX;

	// The element text is the constant name, so an unknown text throws IllegalArgumentException.
	public static Uf fromValue(String v) {
		return valueOf(v);
	}
}
