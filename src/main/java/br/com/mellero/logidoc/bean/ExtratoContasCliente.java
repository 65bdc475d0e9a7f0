/*
 * Holds one entry of a client's account statement: company, document number, instalment, client
 * code, type, three dates and three amounts. Every field carries @CampoAPI with recebe = true, and
 * the amounts are declared with formato = String.class, start at 0.0 and are stored as Double.
 * getIdentificador returns null for every instance even though an id field exists, and
 * isHabilitado always returns true.
 */
package br.com.mellero.logidoc.bean;

import br.com.mellero.base.annotation.CampoAPI;
import br.com.mellero.base.bean.AbstractBean;

public class ExtratoContasCliente extends AbstractBean {

	/**
	 * id is a primitive int that reads 0 until set, and getIdentificador does not use it.
	 */
	@CampoAPI(nome = "ID", recebe = true)
	private int id;

	@CampoAPI(nome = "EMPRESA", recebe = true)
	private Integer empresa;
	
	@CampoAPI(nome = "NRO_DOC", recebe = true)
	private String nroDoc;

	@CampoAPI(nome = "PARCELA", recebe = true)
	private Integer parcela;

	@CampoAPI(nome = "COD_CLI", recebe = true)
	private Integer codCli;

	@CampoAPI(nome = "TIPO", recebe = true)
	private String tipo;

	/**
	 * The issue, due and extension dates are all plain Strings, with no parsing here.
	 */
	@CampoAPI(nome = "DT_EMISSAO", recebe = true)
	private String dtEmissao;

	@CampoAPI(nome = "DT_VENCIMENTO", recebe = true)
	private String dtVencimento;

	@CampoAPI(nome = "DT_PRORROGACAO", recebe = true)
	private String dtProrrogacao;

	/**
	 * A fresh instance reads 0.0 for valor, valorPag and saldo until they are set; nothing here
	 * checks that saldo relates to valor and valorPag.
	 */
	@CampoAPI(nome = "VALOR", formato = String.class, recebe = true)
	private Double valor = 0.0;

	@CampoAPI(nome = "VALOR_PAG", formato = String.class, recebe = true)
	private Double valorPag = 0.0;

	@CampoAPI(nome = "SALDO", formato = String.class, recebe = true)
	private Double saldo = 0.0;

	@Override
	public Integer getIdentificador() {
		return null;
	}

	public String getNroDoc() {
		return nroDoc;
	}

	public void setNroDoc(String nroDoc) {
		this.nroDoc = nroDoc;
	}

	public Integer getParcela() {
		return parcela;
	}

	public void setParcela(Integer parcela) {
		this.parcela = parcela;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getDtEmissao() {
		return dtEmissao;
	}

	public void setDtEmissao(String dtEmissao) {
		this.dtEmissao = dtEmissao;
	}

	public String getDtVencimento() {
		return dtVencimento;
	}

	public void setDtVencimento(String dtVencimento) {
		this.dtVencimento = dtVencimento;
	}

	public String getDtProrrogacao() {
		return dtProrrogacao;
	}

	public void setDtProrrogacao(String dtProrrogacao) {
		this.dtProrrogacao = dtProrrogacao;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	public Double getValorPag() {
		return valorPag;
	}

	public void setValorPag(Double valorPag) {
		this.valorPag = valorPag;
	}

	public Double getSaldo() {
		return saldo;
	}

	public void setSaldo(Double saldo) {
		this.saldo = saldo;
	}

	@Override
	public Boolean isHabilitado() {
		return true;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getCodCli() {
		return codCli;
	}

	public void setCodCli(Integer codCli) {
		this.codCli = codCli;
	}

	public Integer getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Integer empresa) {
		this.empresa = empresa;
	}
}
