/*
 * Records, for customers, products and quotes, a last Integer value and a last synchronization
 * String, as a BaseObservable that is also Serializable. Setters only store: none calls
 * notifyPropertyChanged and no member is @Bindable, so listeners receive no changes from them.
 */
package br.com.mellero.logidoc.bean;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class RegistradorSincronia extends BaseObservable implements Serializable {
    private Integer id;
    private Integer ultimoCliente;
    private Integer ultimoProduto;
    private Integer ultimoOrcamento;

    /**
     * Free-form strings. Nothing here checks their format or orders them.
     */
    private String ultimaSincronizacaoProduto;
    /**
     * Spelled with a lowercase s, unlike its product and quote counterparts, and its getter and
     * setter follow that same spelling.
     */
    private String ultimasincronizacaoCliente;
    private String ultimaSincronizacaoOrcamento;

    /**
     * Assigns nothing, so every field, including id, starts null.
     */
    public RegistradorSincronia(){

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUltimoCliente() {
        return ultimoCliente;
    }

    public void setUltimoCliente(Integer ultimoCliente) {
        this.ultimoCliente = ultimoCliente;
    }

    public Integer getUltimoProduto() {
        return ultimoProduto;
    }

    public void setUltimoProduto(Integer ultimoProduto) {
        this.ultimoProduto = ultimoProduto;
    }

    public Integer getUltimoOrcamento() {
        return ultimoOrcamento;
    }

    public void setUltimoOrcamento(Integer ultimoOrcamento) {
        this.ultimoOrcamento = ultimoOrcamento;
    }

    public String getUltimaSincronizacaoProduto() {
        return ultimaSincronizacaoProduto;
    }

    public void setUltimaSincronizacaoProduto(String ultimaSincronizacaoProduto) {
        this.ultimaSincronizacaoProduto = ultimaSincronizacaoProduto;
    }

    public String getUltimasincronizacaoCliente() {
        return ultimasincronizacaoCliente;
    }

    public void setUltimasincronizacaoCliente(String ultimasincronizacaoCliente) {
        this.ultimasincronizacaoCliente = ultimasincronizacaoCliente;
    }

    public String getUltimaSincronizacaoOrcamento() {
        return ultimaSincronizacaoOrcamento;
    }

    public void setUltimaSincronizacaoOrcamento(String ultimaSincronizacaoOrcamento) {
        this.ultimaSincronizacaoOrcamento = ultimaSincronizacaoOrcamento;
    }
}
