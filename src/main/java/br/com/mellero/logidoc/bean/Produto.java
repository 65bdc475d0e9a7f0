/*
 * Holds one product. Every field carries @CampoAPI with recebe=true and none sets envia, so unlike
 * the quote classes nothing here is flagged for sending. Setters store values directly; only
 * setQuantidade raises a property change, for BR.quantidade, which pairs with the @Bindable
 * quantidade field. getIdentificador exposes the int id mapped from ID_PRO, and isHabilitado
 * reports every product as enabled regardless of status.
 */
package br.com.mellero.logidoc.bean;

import androidx.databinding.Bindable;

import br.com.mellero.base.annotation.CampoAPI;
import br.com.mellero.base.bean.AbstractBean;
import br.com.mellero.logidoc.BR;

public class Produto extends AbstractBean {
    /**
     * Primitive int, so a product with no id assigned reads 0, while the other numeric fields are
     * wrappers that start null.
     */
    @CampoAPI(nome = "ID_PRO", recebe = true)
    private int id;
    @CampoAPI(nome = "CODIGO", recebe = true)
    private String codigo;
    @CampoAPI(nome = "FK_DADOSPRO", recebe = true)
    private Integer dadosProduto;
    @CampoAPI(nome = "DESCRICAO", recebe = true)
    private String descricao;
    @CampoAPI(nome = "PRECO", recebe = true)
    private Double preco;
    @CampoAPI(nome = "PRECO_ESP", recebe = true)
    private Double precoEsp;
    @CampoAPI(nome = "QTD", recebe = true)
    @Bindable
    private Double quantidade;
    @CampoAPI(nome = "CUSTO", recebe = true)
    private Double custo;
    @CampoAPI(nome = "FK_FILIAL", recebe = true)
    private Integer filial;
    /**
     * Kept apart from filial (FK_FILIAL) under its own key COD_FILIAL. Setting one leaves the
     * other untouched.
     */
    @CampoAPI(nome = "COD_FILIAL", recebe = true)
    private Integer codigoFilial;
    @CampoAPI(nome = "CLASSE_PRO", recebe = true)
    private Integer classePro;
    @CampoAPI(nome = "IMAGEM", recebe = true)
    private Integer possuiImagem;
    @CampoAPI(nome = "QTD_PROMOCIONAL", recebe = true)
    private Integer quantidadePromocional;
    @CampoAPI(nome = "CST_ICMS", recebe = true)
    private String cstIcms;
    @CampoAPI(nome = "STATUS", recebe = true)
    private Integer status;
    @CampoAPI(nome = "PERC_FLEX_ACEL", recebe = true)
    private Double percFlexAcel = 0.00;
    @CampoAPI(nome = "FLEX_DT_VIGENCIA", recebe = true)
    private String flexDtVigencia = "";
    @CampoAPI(nome = "PROMO_ATIVA", recebe = true)
    private Integer promoAtiva = 0;
    @CampoAPI(nome = "DESATIVA_FLEX", recebe = true)
    private Integer desativaFlex = 0;

    public Integer getClassePro() {
        return classePro;
    }

    public void setClassePro(Integer classePro) {
        this.classePro = classePro;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Integer getDadosProduto() {
        return dadosProduto;
    }

    public void setDadosProduto(Integer dadosProduto) {
        this.dadosProduto = dadosProduto;
    }

    public Integer getFilial() {
        return filial;
    }

    public void setFilial(Integer filial) {
        this.filial = filial;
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

    public Double getPreco() {
        return preco;
    }

    public void setPreco(Double preco) {
        this.preco = preco;
    }

    public Double getPrecoEsp() {
        return precoEsp;
    }

    public void setPrecoEsp(Double precoEsp) {
        this.precoEsp = precoEsp;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
        // Passes BR.quantidade on every call, whether the value changed or not.
        notifyPropertyChanged(BR.quantidade);
    }

    public Double getCusto() {
        return custo;
    }

    public void setCusto(Double custo) {
        this.custo = custo;
    }

    public Integer getCodigoFilial() {
        return codigoFilial;
    }

    public void setCodigoFilial(Integer codigoFilial) {
        this.codigoFilial = codigoFilial;
    }


    @Override
    public Integer getIdentificador() {
        // Boxes the primitive id, so this never returns null; an unassigned product gives 0.
        return this.getId();
    }

    @Override
    public Boolean isHabilitado() {
        return true;
    }

    public Integer getPossuiImagem() {
        return possuiImagem;
    }

    public void setPossuiImagem(Integer possuiImagem) {
        this.possuiImagem = possuiImagem;
    }

    public Integer getQuantidadePromocional() {
        return quantidadePromocional;
    }

    public void setQuantidadePromocional(Integer quantidadePromocional) {
        this.quantidadePromocional = quantidadePromocional;
    }

    public String getCstIcms() {
        return cstIcms;
    }

    public void setCstIcms(String cstIcms) {
        this.cstIcms = cstIcms;
    }

    public Double getPercFlexAcel() {
        return percFlexAcel;
    }

    public void setPercFlexAcel(Double percFlexAcel) {
        this.percFlexAcel = percFlexAcel;
    }

    public String getFlexDtVigencia() {
        return flexDtVigencia;
    }

    public void setFlexDtVigencia(String flexDtVigencia) {
        this.flexDtVigencia = flexDtVigencia;
    }

    public Integer getPromoAtiva() {
        return promoAtiva;
    }

    public void setPromoAtiva(Integer promoAtiva) {
        this.promoAtiva = promoAtiva;
    }

    public Integer getDesativaFlex() {
        return desativaFlex;
    }

    public void setDesativaFlex(Integer desativaFlex) {
        this.desativaFlex = desativaFlex;
    }
}
