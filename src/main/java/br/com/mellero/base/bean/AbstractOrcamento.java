/*
 * Abstract contract extending AbstractBean with Double-valued total, value, freight, discount,
 * flex and balance accessors, an item-count setter and a list of AbstractProdutoOrcamento entries.
 */
package br.com.mellero.base.bean;

import java.util.List;

public abstract class AbstractOrcamento extends AbstractBean {
    public abstract Double getTotal();

    public abstract void setTotal(Double total);

    public abstract void setValor(Double valor);

    public abstract Double getValor();

    public abstract void setValorFrete(Double valorFrete);

    public abstract Double getValorFrete();

    public abstract void setQuantidadeItens(Integer quantidadeItens);

    public abstract Double getDesconto();

    public abstract void setFlexValor(Double flex);

    public abstract Double getFlexValor();

    public abstract Double getSaldo();

    /**
     * The wildcard lets each subclass return a list of its own entry subtype; callers can read
     * elements but cannot add them.
     */
    public abstract List<? extends AbstractProdutoOrcamento> getProdutosOrcamento();

    public abstract void atualizaSaldo();
}
