/*
 * Holds a flat set of configuration values as boxed Integer and Double fields, each reached
 * through a plain getter and setter with no validation and no logic linking one field to another.
 * Each field except configuracaoAdicional carries a @CampoAPI tag with an upper-case key string
 * and recebe = true, and that key often differs from the Java field name, as ENVIA_EMAIL does from
 * compartilhaRelatorio. Fields declared without an initializer start as null, while the later
 * block starts from fixed values such as 30, 0, 1 or 300. As an AbstractBean it gives null for
 * getIdentificador and true for isHabilitado on every call.
 */
package br.com.mellero.base.bean;

import br.com.mellero.base.annotation.CampoAPI;

/**
 * No constructor is declared, so the implicit no-argument constructor plus the field initializers
 * decide the starting state, and any value can later be replaced through its setter, null
 * included.
 */
public class ConfiguracoesAdicionais extends AbstractBean {

	/**
	 * Integer rather than int, here and in most fields below, lets a value stay null until
	 * something sets it; unboxing such a null into an int throws NullPointerException, so readers
	 * must check before using it as a number.
	 */
	@CampoAPI(nome = "COD_PGTO", recebe = true)
	private Integer codigoPagamento;

	/**
	 * The key ENVIA_EMAIL shares no wording with the field name, so a search by either one will
	 * not find the other; check both when renaming or tracing this value.
	 */
	@CampoAPI(nome = "ENVIA_EMAIL", recebe = true)
	private Integer compartilhaRelatorio;

	private Integer configuracaoAdicional;

	@CampoAPI(nome = "USA_CONTROLE_PRECO_MIN", recebe = true)
	private Integer controlaPrecoMinimo;

	@CampoAPI(nome = "N_PERMITE_VD_SINC_DT", recebe = true)
	private Integer criacaoOrcamentoExigeSincronia;

	@CampoAPI(nome = "DATA_NASC_OBRIGATORIA", recebe = true)
	private Integer dataNascimentoObrigatoria;

	@CampoAPI(nome = "DESC_VIA_INSERCAO", recebe = true)
	private Integer descontoProdutoHabilitado;

	@CampoAPI(nome = "USA_DESCONTO_TOT_ORCAMENTO", recebe = true)
	private Integer descontoTotalHabilitado;

	@CampoAPI(nome = "DESATIVA_MOSTRA_QTD", recebe = true)
	private Integer escondeQuantidadeProduto;

	@CampoAPI(nome = "SEMPRE_CONSULTA_ONLINE", recebe = true)
	private Integer estoqueOnlineAutomatico;

	@CampoAPI(nome = "PADRAO_PESQUISA_CLI", recebe = true)
	private Integer filtroPadraoCliente;

	@CampoAPI(nome = "PADRAO_PESQUISA_ORCA", recebe = true)
	private Integer filtroPadraoOrcamento;

	@CampoAPI(nome = "PADRAO_PESQUISA_PROD", recebe = true)
	private Integer filtroPadraoProduto;

	@CampoAPI(nome = "USA_GPS", recebe = true)
	private Integer gps;

	@CampoAPI(nome = "IMP_FDV_ORC_FANTASIA", recebe = true)
	private Integer impFdvOrcFantasia;

	@CampoAPI(nome = "USA_LIMITADOR_DE_DESCONTO", recebe = true)
	private Integer limitaDesconto;

	@CampoAPI(nome = "HABILITA_LOG_DET", recebe = true)
	private Integer logHabilitado;

	/**
	 * Starts null because it has no initializer, unlike the day count diasHistorico further down,
	 * which starts at 30.
	 */
	@CampoAPI(nome = "DIAS_SINC_DT", recebe = true)
	private Integer minimoDiasSincronia;

	@CampoAPI(nome = "OTIMIZA_INSERT_PRODUTO", recebe = true)
	private Integer otimizaInsercaoProduto;

	/**
	 * One of four Double fields, with saldoInicial, percAcrescClienteIsento and percFlexFDV; this
	 * one and saldoInicial start null, while the other two start at 0.0.
	 */
	@CampoAPI(nome = "PERC_DESCONTO_MAXIMO", recebe = true)
	private Double percentualMaximoDesconto;

	@CampoAPI(nome = "PERMITE_EDICAO_PRECO", recebe = true)
	private Integer permiteEdicaoPreco;

	@CampoAPI(nome = "PERMITE_EST_ONLINE", recebe = true)
	private Integer permiteEstoqueOnline;

	@CampoAPI(nome = "PERMITE_VENDA_CLI_BLOQ", recebe = true)
	private Integer permiteVendaClienteBloqueado;

	@CampoAPI(nome = "USA_PRECOESP_ATACADO", recebe = true)
	private Integer precoEspecialAtacado;

	@CampoAPI(nome = "PRECO_ESP_VENDA_EXT", recebe = true)
	private Integer precoEspecialVenda;

	@CampoAPI(nome = "SALDO_INICIAL", recebe = true)
	private Double saldoInicial;

	@CampoAPI(nome = "USA_SINCRONIA_PROD_IND", recebe = true)
	private Integer sincroniaProdutoInternet;

	@CampoAPI(nome = "TECLADO_ALPHANUMERICO", recebe = true)
	private Integer tecladoAlfanumerico;

	@CampoAPI(nome = "USA_COD_PGTO", recebe = true)
	private Integer usaCodigoPagamento;

	@CampoAPI(nome = "USA_FRETE", recebe = true)
	private Integer usaFrete;

	@CampoAPI(nome = "USA_PDV", recebe = true)
	private Integer usaPdv;

	/**
	 * From here to the end of the field list every field has an initializer, so a freshly built
	 * instance reports these values before any setter runs; for example getDiasHistorico() gives
	 * 30 and getUsaNfe-style flags such as getUtilizaNfe() give 0.
	 */
	@CampoAPI(nome = "DIAS_HISTORICO", recebe = true)
	private Integer diasHistorico = 30;

	@CampoAPI(nome = "MOSTRA_CUSTO_PRODUTO", recebe = true)
	private Integer mostraCustoProduto = 0;

	/**
	 * Unlike most fields in this block, vendaFracionada and the two carga completa fields below
	 * start at 1 rather than 0.
	 */
	@CampoAPI(nome = "VENDA_FRACIONADA", recebe = true)
	private Integer vendaFracionada = 1;

	@CampoAPI(nome = "CARGA_COMPLETA_CLIENTES", recebe = true)
	private Integer cargaCompletaClientes = 1;

	@CampoAPI(nome = "CARGA_COMPLETA_ORCAMENTOS", recebe = true)
	private Integer cargaCompletaOrcamentos = 1;

	@CampoAPI(nome = "OCULTA_CONSULTA_PRECO_ESP", recebe = true)
	private Integer ocultaConsultaPrecoEspecial = 0;

	@CampoAPI(nome = "USA_SINCRONIA_AUTOMATICA", recebe = true)
	private Integer sincroniaAutomaticaHabilitada = 0;

	/**
	 * The starting value 300 is a raw Integer with no unit or range check in this class, so
	 * setTempoCicloSincronia(0) or a negative number is stored exactly as given.
	 */
	@CampoAPI(nome = "TEMPO_CICLO_SINCRONIA", recebe = true)
	private Integer tempoCicloSincronia = 300;

	@CampoAPI(nome = "USA_NFE", recebe = true)
	private Integer utilizaNfe = 0;

	@CampoAPI(nome = "USA_BOLETO", recebe = true)
	private Integer utilizaBoleto = 0;

	@CampoAPI(nome = "USA_MSG_MANIFESTO", recebe = true)
	private Integer usaMensagemManifesto = 0;

	@CampoAPI(nome = "USA_QTD_PROMOCIONAL", recebe = true)
	private Integer usaQuantidadePromocional = 0;
	
	@CampoAPI(nome = "ACRESC_CLIENTE_ISENTO", recebe = true)
	private Integer acrescClienteIsento = 0;

	/**
	 * Starts at 0.0 as a Double, while acrescClienteIsento just above starts at 0 as an Integer;
	 * the two are separate fields and nothing here keeps them consistent.
	 */
	@CampoAPI(nome = "PERC_ACRESC_CLIENTE_ISENTO", recebe = true)
	private Double percAcrescClienteIsento = 0.0;
	
	@CampoAPI(nome = "USA_FILIAIS_FDV", recebe = true)
	private Integer usaFiliaisFDV = 0;

	@CampoAPI(nome = "USA_BLOQ_SECAO_CID", recebe = true)
	private Integer usaBloqSecaoCid = 0;

	@CampoAPI(nome = "USA_ORC_P_PEDIDO_FDV", recebe = true)
	private Integer usaOrcPPedidoFDV = 0;

	@CampoAPI(nome = "USA_SINCR_PARCIAL_FDV", recebe = true)
	private Integer usaSincrParcialFDV = 0;

	@CampoAPI(nome = "USA_LISTA_PAG_CLI_FDV", recebe = true)
	private Integer usaListaPagCliFDV = 0;

	@CampoAPI(nome = "USA_FILTRO_PRO_STATUS_FDV", recebe = true)
	private Integer usaFiltroProStatusFDV = 0;

	@CampoAPI(nome = "USA_CONS_ONLINE_FLUXOCX_FDV", recebe = true)
	private Integer usaConsOnlineFluxocxFDV = 0;

	@CampoAPI(nome = "USA_ORC_DTA_ENTREGA_FDV", recebe = true)
	private Integer usaOrcDtaEntregaFDV = 0;

	@CampoAPI(nome = "DIAS_ATRASO_BLOQUEIO_FDV", recebe = true)
	private Integer diasAtrasoBloqueioFDV = 0;

	@CampoAPI(nome = "USA_CHAVE_NFE_FDV", recebe = true)
	private Integer usaChaveNfeFDV = 0;

	@CampoAPI(nome = "USA_FLEX_FDV", recebe = true)
	private Integer usaFlexFDV = 0;

	/**
	 * Same pattern as percAcrescClienteIsento: a Double starting at 0.0 beside an Integer field
	 * with a matching key stem, each set independently.
	 */
	@CampoAPI(nome = "PERC_FLEX_FDV", recebe = true)
	private Double percFlexFDV = 0.0;

	@CampoAPI(nome = "USA_PROD_SOMENTE_EST_FDV", recebe = true)
	private Integer usaProdSomenteEstFDV = 0;

	@CampoAPI(nome = "USA_NOTA_RETORNO_FDV", recebe = true)
	private Integer usaNotaRetornoFDV = 0;

	/**
	 * Apart from the two AbstractBean overrides further down, each accessor from here on only
	 * reads or overwrites its one field, and the pairs are not in field-declaration order, so find
	 * a pair by name rather than by position.
	 */
	public Integer getUsaNotaRetornoFDV() {
		return usaNotaRetornoFDV;
	}

	/**
	 * Passing null replaces the starting value 0 with null, and nothing in this class restores the
	 * default afterwards.
	 */
	public void setUsaNotaRetornoFDV(Integer usaNotaRetornoFDV) {
		this.usaNotaRetornoFDV = usaNotaRetornoFDV;
	}

	public Integer getUsaProdSomenteEstFDV() {
		return usaProdSomenteEstFDV;
	}

	public void setUsaProdSomenteEstFDV(Integer usaProdSomenteEstFDV) {
		this.usaProdSomenteEstFDV = usaProdSomenteEstFDV;
	}

	public Integer getUsaChaveNfeFDV() {
		return usaChaveNfeFDV;
	}

	public void setUsaChaveNfeFDV(Integer usaChaveNfeFDV) {
		this.usaChaveNfeFDV = usaChaveNfeFDV;
	}

	public Integer getUsaFlexFDV() {
		return usaFlexFDV;
	}

	public void setUsaFlexFDV(Integer usaFlexFDV) {
		this.usaFlexFDV = usaFlexFDV;
	}

	public Double getPercFlexFDV() {
		return percFlexFDV;
	}

	/**
	 * Stores the given Double as is; a value such as 150.0 or -5.0 is kept because no bound is
	 * enforced here.
	 */
	public void setPercFlexFDV(Double percFlexFDV) {
		this.percFlexFDV = percFlexFDV;
	}

	public Integer getDiasAtrasoBloqueioFDV() {
		return diasAtrasoBloqueioFDV;
	}

	public void setDiasAtrasoBloqueioFDV(Integer diasAtrasoBloqueioFDV) {
		this.diasAtrasoBloqueioFDV = diasAtrasoBloqueioFDV;
	}

	public Integer getUsaOrcDtaEntregaFDV() {
		return usaOrcDtaEntregaFDV;
	}

	public void setUsaOrcDtaEntregaFDV(Integer usaOrcDtaEntregaFDV) {
		this.usaOrcDtaEntregaFDV = usaOrcDtaEntregaFDV;
	}

	public Integer getUsaConsOnlineFluxocxFDV() {
		return usaConsOnlineFluxocxFDV;
	}

	public void setUsaConsOnlineFluxocxFDV(Integer usaConsOnlineFluxocxFDV) {
		this.usaConsOnlineFluxocxFDV = usaConsOnlineFluxocxFDV;
	}

	public Integer getUsaFiltroProStatusFDV() {
		return usaFiltroProStatusFDV;
	}

	public void setUsaFiltroProStatusFDV(Integer usaFiltroProStatusFDV) {
		this.usaFiltroProStatusFDV = usaFiltroProStatusFDV;
	}

	public Integer getUsaListaPagCliFDV() {
		return usaListaPagCliFDV;
	}

	public void setUsaListaPagCliFDV(Integer usaListaPagCliFDV) {
		this.usaListaPagCliFDV = usaListaPagCliFDV;
	}

	public Integer getUsaSincrParcialFDV() {
		return usaSincrParcialFDV;
	}

	public void setUsaSincrParcialFDV(Integer usaSincrParcialFDV) {
		this.usaSincrParcialFDV = usaSincrParcialFDV;
	}

	public Integer getUsaOrcPPedidoFDV() {
		return usaOrcPPedidoFDV;
	}

	public void setUsaOrcPPedidoFDV(Integer usaOrcPPedidoFDV) {
		this.usaOrcPPedidoFDV = usaOrcPPedidoFDV;
	}

	public Integer getUsaBloqSecaoCid() {
		return usaBloqSecaoCid;
	}

	public void setUsaBloqSecaoCid(Integer usaBloqSecaoCid) {
		this.usaBloqSecaoCid = usaBloqSecaoCid;
	}
	
	public Integer getImpFdvOrcFantasia() {
		return impFdvOrcFantasia;
	}

	public void setImpFdvOrcFantasia(Integer impFdvOrcFantasia) {
		this.impFdvOrcFantasia = impFdvOrcFantasia;
	}

	public Integer getPrecoEspecialVenda() {
		return precoEspecialVenda;
	}

	public void setPrecoEspecialVenda(Integer precoEspecialVenda) {
		this.precoEspecialVenda = precoEspecialVenda;
	}

	public Integer getPermiteVendaClienteBloqueado() {
		return permiteVendaClienteBloqueado;
	}

	public void setPermiteVendaClienteBloqueado(Integer permiteVendaClienteBloqueado) {
		this.permiteVendaClienteBloqueado = permiteVendaClienteBloqueado;
	}

	public Integer getPermiteEdicaoPreco() {
		return permiteEdicaoPreco;
	}

	public void setPermiteEdicaoPreco(Integer permiteEdicaoPreco) {
		this.permiteEdicaoPreco = permiteEdicaoPreco;
	}

	public Integer getCriacaoOrcamentoExigeSincronia() {
		return criacaoOrcamentoExigeSincronia;
	}

	public void setCriacaoOrcamentoExigeSincronia(Integer criacaoOrcamentoExigeSincronia) {
		this.criacaoOrcamentoExigeSincronia = criacaoOrcamentoExigeSincronia;
	}

	/**
	 * Returns null on a new instance because minimoDiasSincronia has no initializer.
	 */
	public Integer getMinimoDiasSincronia() {
		return minimoDiasSincronia;
	}

	public void setMinimoDiasSincronia(Integer minimoDiasSincronia) {
		this.minimoDiasSincronia = minimoDiasSincronia;
	}

	public Integer getFiltroPadraoOrcamento() {
		return filtroPadraoOrcamento;
	}

	public void setFiltroPadraoOrcamento(Integer filtroPadraoOrcamento) {
		this.filtroPadraoOrcamento = filtroPadraoOrcamento;
	}

	public Integer getFiltroPadraoCliente() {
		return filtroPadraoCliente;
	}

	public void setFiltroPadraoCliente(Integer filtroPadraoCliente) {
		this.filtroPadraoCliente = filtroPadraoCliente;
	}

	public Integer getFiltroPadraoProduto() {
		return filtroPadraoProduto;
	}

	public void setFiltroPadraoProduto(Integer filtroPadraoProduto) {
		this.filtroPadraoProduto = filtroPadraoProduto;
	}

	/**
	 * Returns null until setSaldoInicial is called, since saldoInicial has no initializer.
	 */
	public Double getSaldoInicial() {
		return saldoInicial;
	}

	public void setSaldoInicial(Double saldoInicial) {
		this.saldoInicial = saldoInicial;
	}

	public Integer getDiasHistorico() {
		return diasHistorico;
	}

	/**
	 * setDiasHistorico(null) leaves the field null rather than falling back to 30; the default
	 * applies only at construction.
	 */
	public void setDiasHistorico(Integer diasHistorico) {
		this.diasHistorico = diasHistorico;
	}

	public Integer getLogHabilitado() {
		return logHabilitado;
	}

	public void setLogHabilitado(Integer logHabilitado) {
		this.logHabilitado = logHabilitado;
	}

	public Integer getPermiteEstoqueOnline() {
		return permiteEstoqueOnline;
	}

	public void setPermiteEstoqueOnline(Integer permiteEstoqueOnline) {
		this.permiteEstoqueOnline = permiteEstoqueOnline;
	}

	public Integer getGps() {
		return gps;
	}

	public void setGps(Integer gps) {
		this.gps = gps;
	}

	public Integer getEstoqueOnlineAutomatico() {
		return estoqueOnlineAutomatico;
	}

	public void setEstoqueOnlineAutomatico(Integer estoqueOnlineAutomatico) {
		this.estoqueOnlineAutomatico = estoqueOnlineAutomatico;
	}

	public Integer getDescontoTotalHabilitado() {
		return descontoTotalHabilitado;
	}

	public void setDescontoTotalHabilitado(Integer descontoTotalHabilitado) {
		this.descontoTotalHabilitado = descontoTotalHabilitado;
	}

	public Integer getLimitaDesconto() {
		return limitaDesconto;
	}

	public void setLimitaDesconto(Integer limitaDesconto) {
		this.limitaDesconto = limitaDesconto;
	}

	/**
	 * Can return null while unset, so arithmetic such as 100.0 - getPercentualMaximoDesconto()
	 * throws NullPointerException on unboxing unless the caller checks first.
	 */
	public Double getPercentualMaximoDesconto() {
		return percentualMaximoDesconto;
	}

	public void setPercentualMaximoDesconto(Double percentualMaximoDesconto) {
		this.percentualMaximoDesconto = percentualMaximoDesconto;
	}

	public Integer getDescontoProdutoHabilitado() {
		return descontoProdutoHabilitado;
	}

	public void setDescontoProdutoHabilitado(Integer descontoProdutoHabilitado) {
		this.descontoProdutoHabilitado = descontoProdutoHabilitado;
	}

	public Integer getOtimizaInsercaoProduto() {
		return otimizaInsercaoProduto;
	}

	public void setOtimizaInsercaoProduto(Integer otimizaInsercaoProduto) {
		this.otimizaInsercaoProduto = otimizaInsercaoProduto;
	}

	public Integer getTecladoAlfanumerico() {
		return tecladoAlfanumerico;
	}

	public void setTecladoAlfanumerico(Integer tecladoAlfanumerico) {
		this.tecladoAlfanumerico = tecladoAlfanumerico;
	}

	public Integer getCompartilhaRelatorio() {
		return compartilhaRelatorio;
	}

	public void setCompartilhaRelatorio(Integer compartilhaRelatorio) {
		this.compartilhaRelatorio = compartilhaRelatorio;
	}

	public Integer getMostraCustoProduto() {
		return mostraCustoProduto;
	}

	public void setMostraCustoProduto(Integer mostraCustoProduto) {
		this.mostraCustoProduto = mostraCustoProduto;
	}

	public Integer getVendaFracionada() {
		return vendaFracionada;
	}

	public void setVendaFracionada(Integer vendaFracionada) {
		this.vendaFracionada = vendaFracionada;
	}

	public Integer getConfiguracaoAdicional() {
		return configuracaoAdicional;
	}

	public void setConfiguracaoAdicional(Integer configuracaoAdicional) {
		this.configuracaoAdicional = configuracaoAdicional;
	}

	public Integer getDataNascimentoObrigatoria() {
		return dataNascimentoObrigatoria;
	}

	public void setDataNascimentoObrigatoria(Integer dataNascimentoObrigatoria) {
		this.dataNascimentoObrigatoria = dataNascimentoObrigatoria;
	}

	public Integer getPrecoEspecialAtacado() {
		return precoEspecialAtacado;
	}

	public void setPrecoEspecialAtacado(Integer precoEspecialAtacado) {
		this.precoEspecialAtacado = precoEspecialAtacado;
	}

	public Integer getSincroniaProdutoInternet() {
		return sincroniaProdutoInternet;
	}

	public void setSincroniaProdutoInternet(Integer sincroniaProdutoInternet) {
		this.sincroniaProdutoInternet = sincroniaProdutoInternet;
	}

	public Integer getControlaPrecoMinimo() {
		return controlaPrecoMinimo;
	}

	public void setControlaPrecoMinimo(Integer controlaPrecoMinimo) {
		this.controlaPrecoMinimo = controlaPrecoMinimo;
	}

	public Integer getCargaCompletaClientes() {
		return cargaCompletaClientes;
	}

	public void setCargaCompletaClientes(Integer cargaCompletaClientes) {
		this.cargaCompletaClientes = cargaCompletaClientes;
	}

	public Integer getCargaCompletaOrcamentos() {
		return cargaCompletaOrcamentos;
	}

	public void setCargaCompletaOrcamentos(Integer cargaCompletaOrcamentos) {
		this.cargaCompletaOrcamentos = cargaCompletaOrcamentos;
	}

	public Integer getOcultaConsultaPrecoEspecial() {
		return ocultaConsultaPrecoEspecial;
	}

	public void setOcultaConsultaPrecoEspecial(Integer ocultaConsultaPrecoEspecial) {
		this.ocultaConsultaPrecoEspecial = ocultaConsultaPrecoEspecial;
	}

	/**
	 * Returns null on every call, so this bean has no identifier of its own; code that uses
	 * getIdentificador to tell beans apart or look one up receives null for this type.
	 */
	@Override
	public Integer getIdentificador() {
		return null;
	}

	/**
	 * Returns true on every call regardless of field contents; none of the flags here,
	 * sincroniaAutomaticaHabilitada included, changes the result.
	 */
	@Override
	public Boolean isHabilitado() {
		return true;
	}

	public Integer getSincroniaAutomaticaHabilitada() {
		return sincroniaAutomaticaHabilitada;
	}

	public void setSincroniaAutomaticaHabilitada(Integer sincroniaAutomaticaHabilitada) {
		this.sincroniaAutomaticaHabilitada = sincroniaAutomaticaHabilitada;
	}

	public Integer getTempoCicloSincronia() {
		return tempoCicloSincronia;
	}

	/**
	 * Overwrites the starting 300 with whatever is passed, null included, with no check on sign or
	 * size.
	 */
	public void setTempoCicloSincronia(Integer tempoCicloSincronia) {
		this.tempoCicloSincronia = tempoCicloSincronia;
	}

	public Integer getUtilizaNfe() {
		return utilizaNfe;
	}

	public void setUtilizaNfe(Integer utilizaNfe) {
		this.utilizaNfe = utilizaNfe;
	}

	public Integer getUtilizaBoleto() {
		return utilizaBoleto;
	}

	public void setUtilizaBoleto(Integer utilizaBoleto) {
		this.utilizaBoleto = utilizaBoleto;
	}

	public Integer getUsaMensagemManifesto() {
		return usaMensagemManifesto;
	}

	public void setUsaMensagemManifesto(Integer usaMensagemManifesto) {
		this.usaMensagemManifesto = usaMensagemManifesto;
	}

	public Integer getUsaQuantidadePromocional() {
		return usaQuantidadePromocional;
	}

	public void setUsaQuantidadePromocional(Integer usaQuantidadePromocional) {
		this.usaQuantidadePromocional = usaQuantidadePromocional;
	}

	public Integer getUsaPdv() {
		return usaPdv;
	}

	public void setUsaPdv(Integer usaPdv) {
		this.usaPdv = usaPdv;
	}

	public Integer getEscondeQuantidadeProduto() {
		return escondeQuantidadeProduto;
	}

	public void setEscondeQuantidadeProduto(Integer escondeQuantidadeProduto) {
		this.escondeQuantidadeProduto = escondeQuantidadeProduto;
	}

	public Integer getUsaCodigoPagamento() {
		return usaCodigoPagamento;
	}

	public void setUsaCodigoPagamento(Integer usaCodigoPagamento) {
		this.usaCodigoPagamento = usaCodigoPagamento;
	}

	/**
	 * codigoPagamento and usaCodigoPagamento are separate fields; setting one never changes the
	 * other, so callers must keep them in step themselves.
	 */
	public Integer getCodigoPagamento() {
		return codigoPagamento;
	}

	public void setCodigoPagamento(Integer codigoPagamento) {
		this.codigoPagamento = codigoPagamento;
	}

	/**
	 * Returns null on a new instance, since usaFrete, unlike the flags in the later block, has no
	 * starting value.
	 */
	public Integer getUsaFrete() {
		return usaFrete;
	}

	public void setUsaFrete(Integer usaFrete) {
		this.usaFrete = usaFrete;
	}

	public Integer getAcrescClienteIsento() {
		return acrescClienteIsento;
	}

	public void setAcrescClienteIsento(Integer acrescClienteIsento) {
		this.acrescClienteIsento = acrescClienteIsento;
	}

	public Double getPercAcrescClienteIsento() {
		return percAcrescClienteIsento;
	}

	/**
	 * Stores the Double directly; null or any number, for instance 12.5, replaces the starting 0.0
	 * without a check.
	 */
	public void setPercAcrescClienteIsento(Double percAcrescClienteIsento) {
		this.percAcrescClienteIsento = percAcrescClienteIsento;
	}

	public Integer getUsaFiliaisFDV() {
		return usaFiliaisFDV;
	}

	/**
	 * Like the other setters, overwrites the starting 0 with the argument as is, so a later
	 * getUsaFiliaisFDV() returns exactly what was passed, null included.
	 */
	public void setUsaFiliaisFDV(Integer usaFiliaisFDV) {
		this.usaFiliaisFDV = usaFiliaisFDV;
	}
}
