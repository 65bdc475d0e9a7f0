/*
 * Holds a payment method with code, description, status, instalment count, an increase rate and a
 * payment indicator. Every field carries @CampoAPI with recebe = true. The code serves as the
 * identifier, the description serves as the text form, and the bean always reports itself as
 * enabled.
 */
package br.com.mellero.logidoc.bean;

import br.com.mellero.base.annotation.CampoAPI;
import br.com.mellero.base.bean.AbstractBean;

public class FormaPagamento extends AbstractBean {

	@CampoAPI(nome = "COD_PGTO", recebe = true)
	private Integer codigo;
	
	@CampoAPI(nome = "DESC_PGTO", recebe = true)
	private String descricao;
	
	@CampoAPI(nome = "STATUS", recebe = true)
	private Integer status;
	
	@CampoAPI(nome = "NUM_PARC", recebe = true)
	private Integer numeroParcelas;
	
	/**
	 * Unlike the statement beans, this Double has no formato attribute and starts null rather than
	 * 0.0.
	 */
	@CampoAPI(nome = "TAXA_ACRES", recebe = true)
	private Double taxaAcres;
	
	@CampoAPI(nome = "IND_PAG", recebe = true)
	private Integer indPag;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getNumeroParcelas() {
		return numeroParcelas;
	}

	public void setNumeroParcelas(Integer numeroParcelas) {
		this.numeroParcelas = numeroParcelas;
	}

	public Double getTaxaAcres() {
		return taxaAcres;
	}

	public void setTaxaAcres(Double taxaAcres) {
		this.taxaAcres = taxaAcres;
	}
	
	/**
	 * Any view that renders this object through toString shows the description, and it returns
	 * null while the description is unset.
	 */
	public String toString(){
		return this.getDescricao();
	}

	@Override
	public Integer getIdentificador() {
		return this.getCodigo();
	}

	@Override
	public Boolean isHabilitado() {
		return true;
	}

	public Integer getIndPag() {
		return indPag;
	}

	public void setIndPag(Integer indPag) {
		this.indPag = indPag;
	}
}
