/*
 * Issuer address group, filled through setters and read by XmlUtil through getters. Fields are
 * written in propOrder sequence, each under the tag its XmlElement names. All values are text
 * except the state, which is held as a UfEmi. Unlike Endereco, it also carries the municipality
 * code, the country code and name, and the phone.
 */
package br.com.mellero.nfe.schema;

import br.com.mellero.nfe.anotacao.XmlElement;
import br.com.mellero.nfe.anotacao.XmlType;

/**
 * Endereço do emitente (enderEmit).
 */
@XmlType(name = "enderEmit", propOrder = {
		"xLgr",
		"nro",
		"xCpl",
		"xBairro",
		"cMun",
		"xMun",
		"uf",
		"cep",
		"cPais",
		"xPais",
		"fone"
		})
public class EnderEmit {

	@XmlElement(name = "xLgr")
	private String xLgr;

	@XmlElement(name = "nro")
	private String nro;

	@XmlElement(name = "xCpl")
	private String xCpl;

	@XmlElement(name = "xBairro")
	private String xBairro;

	// Municipality code as text; Endereco has no counterpart, which is why the two address types
	// are kept separate.
	@XmlElement(name = "cMun")
	private String cMun;

	@XmlElement(name = "xMun")
	private String xMun;

	// The field is uf, but the tag is UF and the accessors are getUF and setUF, so propOrder must
	// keep the lower-case field name.
	@XmlElement(name = "UF")
	private UfEmi uf;

	// Same split as uf: the field is cep, the tag CEP, and the accessors getCEP and setCEP.
	@XmlElement(name = "CEP")
	private String cep;

	@XmlElement(name = "cPais")
	private String cPais;

	@XmlElement(name = "xPais")
	private String xPais;

	@XmlElement(name = "fone")
	private String fone;

	public String getXLgr() {
		return xLgr;
	}

	public void setXLgr(String xLgr) {
		this.xLgr = xLgr;
	}

	public String getNro() {
		return nro;
	}

	public void setNro(String nro) {
		this.nro = nro;
	}

	public String getXCpl() {
		return xCpl;
	}

	public void setXCpl(String xCpl) {
		this.xCpl = xCpl;
	}

	public String getXBairro() {
		return xBairro;
	}

	public void setXBairro(String xBairro) {
		this.xBairro = xBairro;
	}

	public String getCMun() {
		return cMun;
	}

	public void setCMun(String cMun) {
		this.cMun = cMun;
	}

	public String getXMun() {
		return xMun;
	}

	public void setXMun(String xMun) {
		this.xMun = xMun;
	}

	public UfEmi getUF() {
		return uf;
	}

	public void setUF(UfEmi uf) {
		this.uf = uf;
	}

	public String getCEP() {
		return cep;
	}

	public void setCEP(String cep) {
		this.cep = cep;
	}

	public String getCPais() {
		return cPais;
	}

	public void setCPais(String cPais) {
		this.cPais = cPais;
	}

	public String getXPais() {
		return xPais;
	}

	public void setXPais(String xPais) {
		this.xPais = xPais;
	}

	public String getFone() {
		return fone;
	}

	public void setFone(String fone) {
		this.fone = fone;
	}

}
