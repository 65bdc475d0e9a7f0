/*
 * Flat holder with only public fields and no methods, whose names combine those of Produto and
 * ProdutoOrcamento plus dataOrcamento. Values that share a name on both sides get separate fields,
 * such as idPro beside id, custoProduto beside custo, and codigoFilialProduto beside codigoFilial.
 */
package br.com.mellero.logidoc.bean;

public class ProdutoOrcamentoComProduto {
    public int idPro;
    public int id;
    public String codigo;
    public Integer dadosProduto;
    public Integer filial;
    public String descricao;
    public Integer status;
    public Double preco;
    public Double precoEsp;
    public Double quantidade;
    public Double custo;
    public Integer classePro;
    public Integer possuiImagem;
    public Integer quantidadePromocional;
    public Double descontoUnitario;
    public Double precoUnitario;
    public Double valorLiquido;
    public Double totalProduto;
    public String codigoProduto;
    public Integer codigoFilialForeignKey;
    public Integer idDadosProduto;
    public Integer idInterno;
    public String unidade;
    public Integer idProdutoOrcamento;
    public Integer codigoFilial;
    public Double descontoProduto;
    public Double descontoRateioUnitario;
    public String cstIcms;
    public Double custoProduto;
    public Integer codigoFilialProduto;
    public Double percentualDesconto;
    public Double percFlexAcel;
    public String flexDtVigencia;
    public Integer promoAtiva;
    /**
     * Separate from quantidade above. Nothing in this class relates the two.
     */
    public Double qtd;
    public Double flexValor;
    public Double flexPerc;
    public Integer desativaFlex;
    public String dataOrcamento;

}
