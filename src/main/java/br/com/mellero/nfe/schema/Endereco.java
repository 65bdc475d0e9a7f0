/*
 * Recipient address group, used as enderDest. Its TEndereco type name is never written as a tag,
 * because the field's XmlElement names the element. It has seven fields, lacks EnderEmit's cMun,
 * cPais, xPais and fone, and keeps the state as Uf rather than UfEmi.
 */
package br.com.mellero.nfe.schema;

import br.com.mellero.nfe.anotacao.XmlElement;
import br.com.mellero.nfe.anotacao.XmlType;

/**
 * Endereço (enderDest of the recipient).
 */
@XmlType(name = "TEndereco", propOrder = {
		"xLgr",
		"nro",
		"xCpl",
		"xBairro",
		"xMun",
		"uf",
		"cep"
		})
public class Endereco {

	@XmlElement(name = "xLgr")
	private String xLgr;

	@XmlElement(name = "nro")
	private String nro;

	@XmlElement(name = "xCpl")
	private String xCpl;

	@XmlElement(name = "xBairro")
	private String xBairro;

	@XmlElement(name = "xMun")
	private String xMun;

	// The field is uf, the tag UF and the accessors getUF and setUF; propOrder lists the field
	// name.
	@XmlElement(name = "UF")
	private Uf uf;

	@XmlElement(name = "CEP")
	private String cep;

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

	public String getXMun() {
		return xMun;
	}

	public void setXMun(String xMun) {
		this.xMun = xMun;
	}

	public Uf getUF() {
		return uf;
	}

	public void setUF(Uf uf) {
		this.uf = uf;
	}

	public String getCEP() {
		return cep;
	}

	public void setCEP(String cep) {
		this.cep = cep;
	}

}
