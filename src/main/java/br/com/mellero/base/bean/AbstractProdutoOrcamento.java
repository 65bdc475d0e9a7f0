/*
 * Abstract contract extending AbstractBean for a line entry carrying unit price, quantity, flex
 * value and percentage, discount percentage and amount, total, net value and a per-unit
 * apportioned discount, all as Double.
 */
package br.com.mellero.base.bean;

public abstract class AbstractProdutoOrcamento extends AbstractBean {

    /**
     * Unit price and quantity have getters only, while every other amount also has a setter, so
     * outside code can write those values.
     */
    public abstract Double getPrecoUnitario();

    public abstract Double getQuantidade();

    public abstract void setFlexValor(Double flex);

    public abstract Double getFlexValor();

    public abstract void setFlexPerc(Double flexPerc);

    public abstract Double getFlexPerc();

    public abstract void setPercentualDesconto(Double percentualDesconto);

    public abstract Double getPercentualDesconto();

    public abstract void setDescontoProduto(Double descontoProduto);

    public abstract Double getDescontoProduto();

    public abstract void setTotalProduto(Double totalProduto);

    public abstract Double getTotalProduto();

    public abstract Double getValorLiquido();

    public abstract void setValorLiquido(Double valorLiquido);

    public abstract void setDescontoRateioUnitario(Double descontoRateioUnitario);

    public abstract Double getDescontoRateioUnitario();
}
