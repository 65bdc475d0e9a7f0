/*
 * Maps the UF text of the issuer's address to a constant by exact name. EX is not a constant here,
 * so an address abroad has no value.
 */
package br.com.mellero.nfe.schema;

import br.com.mellero.nfe.anotacao.XmlType;

/**
 * Sigla da UF of the issuer's address (enderEmit): the UFs without EX.
 */
@XmlType(name = "TUfEmi")
public enum UfEmi {

	AC, AL, AM, AP, BA, CE, DF, ES, GO, MA, MG, MS, MT, PA, PB, PE, PI, PR, RJ, RN, RO, RR, RS, SC, SE, SP, TO;

	// The element text is the constant name, so an unknown text throws IllegalArgumentException.
	public static UfEmi fromValue(String v) {
		return valueOf(v);
	}
}
