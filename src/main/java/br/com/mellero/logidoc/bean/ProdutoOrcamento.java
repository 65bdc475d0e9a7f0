/*
 * Holds one line of a quote, as an AbstractProdutoOrcamento: prices, quantity, discounts, total
 * and links to a product and a branch. Most money and key fields carry @CampoAPI with external
 * names, while percentualDesconto, produto, unidade, idInterno, codigoFilial and the flex values
 * carry none. setQuantidade derives totalProduto as quantidade times valorLiquido, and
 * setTotalProduto notifies BR.totalProduto, so a bound total follows quantity edits.
 * setValorLiquido does not recompute, so valorLiquido must be set before quantidade for the total
 * to match.
 */
package br.com.mellero.logidoc.bean;

import androidx.databinding.Bindable;

import br.com.mellero.base.annotation.CampoAPI;
import br.com.mellero.base.bean.AbstractProdutoOrcamento;
import br.com.mellero.logidoc.BR;

public class ProdutoOrcamento extends AbstractProdutoOrcamento {
    private int id;
    @CampoAPI(envia = true, nome = "VALORLIQ", recebe = true)
    private Double valorLiquido;
    @CampoAPI(envia = true, nome = "DESCONTO", recebe = true)
    private Double descontoProduto;
    @CampoAPI(envia = true, nome = "QTD", recebe = true)
    private Double quantidade;
    @CampoAPI(envia = true, nome = "TOTAL", recebe = true)
    private Double totalProduto;
    @CampoAPI(envia = true, nome = "CUSTO", recebe = true)
    private Double custo;
    @CampoAPI(envia = true, nome = "PRECO_UNIT", recebe = true)
    private Double precoUnitario;
    @CampoAPI(envia = true, nome = "COD_PROD", recebe = true)
    private String codigoProduto;
    @CampoAPI(envia = true, nome = "DESC_UNITARIO", recebe = true)
    private Double descontoUnitario;
    @CampoAPI(envia = true, nome = "DESC_RAT_UNITARIO", recebe = true)
    private Double descontoRateioUnitario;
    private Double percentualDesconto;
    private Produto produto;
    private String unidade;
    private Integer idInterno;

    /**
     * Received only, with no envia flag, and separate from the local id that getIdentificador
     * returns.
     */
    @CampoAPI(nome = "ID_PRODORCA", recebe = true)
    private Integer idProdutoOrcamento;
    private Integer codigoFilial;

    @CampoAPI(envia = true, nome = "FK_ID_DADOSPRO", recebe = true)
    private Integer idDadosProduto;

    @CampoAPI(envia = true, nome = "FK_COD_FILIAL", recebe = true)
    private Integer codigoFilialForeignKey;

    private Double flexValor;
    private Double flexPerc;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getIdInterno() {
        return idInterno;
    }

    public void setIdInterno(Integer idInterno) {
        this.idInterno = idInterno;
    }

    public Integer getIdProdutoOrcamento() {
        return idProdutoOrcamento;
    }

    public void setIdProdutoOrcamento(Integer idProdutoOrcamento) {
        this.idProdutoOrcamento = idProdutoOrcamento;
    }

    public Integer getCodigoFilial() {
        return codigoFilial;
    }

    public void setCodigoFilial(Integer codigoFilial) {
        this.codigoFilial = codigoFilial;
    }

    public Integer getIdDadosProduto() {
        return idDadosProduto;
    }

    public void setIdDadosProduto(Integer idDadosProduto) {
        this.idDadosProduto = idDadosProduto;
    }

    public Integer getCodigoFilialForeignKey() {
        return codigoFilialForeignKey;
    }

    public void setCodigoFilialForeignKey(Integer codigoFilialForeignKey) {
        this.codigoFilialForeignKey = codigoFilialForeignKey;
    }

    public String getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(String codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    @Bindable
    @Override
    public Double getValorLiquido() {
        return valorLiquido;
    }

    @Override
    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    @Bindable
    @Override
    public Double getDescontoProduto() {
        return descontoProduto;
    }

    @Override
    public void setDescontoProduto(Double descontoProduto) {
        this.descontoProduto = descontoProduto;
    }

    public Double getDescontoUnitario() {
        return descontoUnitario;
    }

    public void setDescontoUnitario(Double descontoUnitario) {
        this.descontoUnitario = descontoUnitario;
    }

    @Override
    public Double getDescontoRateioUnitario() {
        return descontoRateioUnitario;
    }

    @Override
    public void setDescontoRateioUnitario(Double descontoRateioUnitario) {
        this.descontoRateioUnitario = descontoRateioUnitario;
    }

    @Override
    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
        // Recomputes only when both values are non-null. Example: valorLiquido 12.5 with
        // quantidade 3.0 sets totalProduto to 37.5. A null quantidade is stored but leaves the
        // previous total in place.
        if(this.getValorLiquido() != null && this.getQuantidade() != null) {
            this.setTotalProduto(this.getQuantidade() * this.getValorLiquido());
        }
    }

    @Bindable
    @Override
    public Double getTotalProduto() {
        return totalProduto;
    }

    @Override
    public void setTotalProduto(Double totalProduto) {
        this.totalProduto = totalProduto;
        // Notifies on every call with no equality check, including each recompute triggered from
        // setQuantidade.
        notifyPropertyChanged(BR.totalProduto);
    }

    public Double getCusto() {
        return custo;
    }

    public void setCusto(Double custo) {
        this.custo = custo;
    }

    @Override
    public Double getPrecoUnitario() {
        return precoUnitario;
    }

    public void setPrecoUnitario(Double precoUnitario) {
        this.precoUnitario = precoUnitario;
    }

    @Override
    public Double getPercentualDesconto() {
        return percentualDesconto;
    }

    @Override
    public void setPercentualDesconto(Double percentualDesconto) {
        this.percentualDesconto = percentualDesconto;
    }

    public String getUnidade() {
        return unidade;
    }

    public void setUnidade(String unidade) {
        this.unidade = unidade;
    }

    @Override
    public Integer getIdentificador() {
        // Returns the local id, not idProdutoOrcamento, so an unsaved line reports 0.
        return this.getId();
    }

    @Override
    public Boolean isHabilitado() {
        return true;
    }

    @Bindable
    @Override
    public Double getFlexValor() {
        return flexValor;
    }

    @Override
    public void setFlexValor(Double flexValor) {
        this.flexValor = flexValor;
    }

    @Override
    public Double getFlexPerc() {
        return flexPerc;
    }

    @Override
    public void setFlexPerc(Double flexPerc) {
        this.flexPerc = flexPerc;
    }
}
