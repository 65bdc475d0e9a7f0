/*
 * Holds one movement of a current-account statement, with branch, period, seller, document type,
 * nature, a linked note, three amounts, history text and a posting date. Every field carries
 * @CampoAPI with recebe = true. The three amounts are declared with formato = String.class but
 * stored as Double, starting at 0.0. The identifier is idMov, and the bean always reports itself
 * as enabled.
 */
package br.com.mellero.logidoc.bean;

import br.com.mellero.base.annotation.CampoAPI;
import br.com.mellero.base.bean.AbstractBean;

public class ExtratoContaCorrenteFlex extends AbstractBean {

	/**
	 * idMov is a nullable Integer and is what getIdentificador returns, so an unset movement has a
	 * null identifier.
	 */
	@CampoAPI(nome = "ID_MOV", recebe = true)
	private Integer idMov;

	@CampoAPI(nome = "COD_FILIAL", recebe = true)
	private Integer codFilial;

	/**
	 * The period is kept as a raw String and is not parsed here.
	 */
	@CampoAPI(nome = "PERIODO", recebe = true)
	private String periodo;

	@CampoAPI(nome = "FK_COD_VEND", recebe = true)
	private Integer fkCodVend;

	@CampoAPI(nome = "FK_EMPRESA_VEND", recebe = true)
	private Integer fkEmpresaVend;

	@CampoAPI(nome = "TIPO_DOC", recebe = true)
	private String tipoDoc;

	@CampoAPI(nome = "NATUREZA", recebe = true)
	private String natureza;

	@CampoAPI(nome = "ID_NOTA", recebe = true)
	private Integer idNota;

	@CampoAPI(nome = "FILIAL_NOTA", recebe = true)
	private Integer filialNota;

	/**
	 * formato = String.class is set on a Double field, and the field starts at 0.0, so a fresh
	 * instance reads 0.0, not null; setValorAbs(null) can still store null.
	 */
	@CampoAPI(nome = "VALOR_ABS", formato = String.class, recebe = true)
	private Double valorAbs = 0.0;

	/**
	 * This follows the same String-format, 0.0-default pattern as valorAbs.
	 */
	@CampoAPI(nome = "VALOR_SINAL", formato = String.class, recebe = true)
	private Double valorSinal = 0.0;

	/**
	 * This also follows the same String-format, 0.0-default pattern.
	 */
	@CampoAPI(nome = "VALOR_ACEL", formato = String.class, recebe = true)
	private Double valorAcel = 0.0;

	@CampoAPI(nome = "HISTORICO", recebe = true)
	private String historico;

	/**
	 * The posting date stays a String, and no date conversion happens in this class.
	 */
	@CampoAPI(nome = "DT_LANCTO", recebe = true)
	private String dtLancto;

	@Override
	public Integer getIdentificador() {
		return idMov;
	}

	@Override
	public Boolean isHabilitado() {
		return true;
	}

	public Integer getIdMov() {
		return idMov;
	}

	public void setIdMov(Integer idMov) {
		this.idMov = idMov;
	}

	public Integer getCodFilial() {
		return codFilial;
	}

	public void setCodFilial(Integer codFilial) {
		this.codFilial = codFilial;
	}

	public String getPeriodo() {
		return periodo;
	}

	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}

	public Integer getFkCodVend() {
		return fkCodVend;
	}

	public void setFkCodVend(Integer fkCodVend) {
		this.fkCodVend = fkCodVend;
	}

	public Integer getFkEmpresaVend() {
		return fkEmpresaVend;
	}

	public void setFkEmpresaVend(Integer fkEmpresaVend) {
		this.fkEmpresaVend = fkEmpresaVend;
	}

	public String getTipoDoc() {
		return tipoDoc;
	}

	public void setTipoDoc(String tipoDoc) {
		this.tipoDoc = tipoDoc;
	}

	public String getNatureza() {
		return natureza;
	}

	public void setNatureza(String natureza) {
		this.natureza = natureza;
	}

	public Integer getIdNota() {
		return idNota;
	}

	public void setIdNota(Integer idNota) {
		this.idNota = idNota;
	}

	public Integer getFilialNota() {
		return filialNota;
	}

	public void setFilialNota(Integer filialNota) {
		this.filialNota = filialNota;
	}

	public Double getValorAbs() {
		return valorAbs;
	}

	public void setValorAbs(Double valorAbs) {
		this.valorAbs = valorAbs;
	}

	public Double getValorSinal() {
		return valorSinal;
	}

	public void setValorSinal(Double valorSinal) {
		this.valorSinal = valorSinal;
	}

	public Double getValorAcel() {
		return valorAcel;
	}

	public void setValorAcel(Double valorAcel) {
		this.valorAcel = valorAcel;
	}

	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	public String getDtLancto() {
		return dtLancto;
	}

	public void setDtLancto(String dtLancto) {
		this.dtLancto = dtLancto;
	}
}
