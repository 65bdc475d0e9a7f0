/*
 * Spreads a budget's overall discount across its product lines and keeps line totals, budget
 * totals, discount percentages and flex values consistent. atualizaTotalOrcamento sums net price
 * times quantity into the budget value. It then calls atualizaDescontoOrcamento, which turns the
 * budget discount into a percentage, gives each line its share and moves any rounding cent onto
 * the line with the largest total. The product-level methods convert between unit price, discount
 * percent and net price, and refresh a line's total and flex value.
 */
package br.com.mellero.base.negocio;

import android.content.Context;
import android.util.Log;

import br.com.mellero.base.bean.AbstractOrcamento;
import br.com.mellero.base.bean.AbstractProdutoOrcamento;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;

/**
 * Regras para fazer o rateio de descontos e totais do orçamento.
 */
public class OrcamentoNegocio {

	private static void ajustaValorProduto() {
	}

	public static void atualizaDescontoOrcamento(AbstractOrcamento orcamento) {

		Double totalOrcamento = 0d;

		List<? extends AbstractProdutoOrcamento> pos = orcamento.getProdutosOrcamento();

		for (AbstractProdutoOrcamento po : pos) {
			totalOrcamento += (po.getValorLiquido() * po.getQuantidade());
		}

		Log.i("TOTAL", totalOrcamento.toString());

		BigDecimal porcentagemDescontoOrcamento;
		if (totalOrcamento == 0d) {
			porcentagemDescontoOrcamento = new BigDecimal(0);
		} else {
			// Discount as a percentage of the gross total, to 5 decimals: lines of 10 x2 and 30 x1
			// give 50, and a discount of 5 gives 10.00000.
			porcentagemDescontoOrcamento = new BigDecimal(orcamento.getDesconto()).multiply(new BigDecimal(100)).divide(new BigDecimal(totalOrcamento), 5, RoundingMode.HALF_UP);
		}

		Log.i("PORCENTAGEM", porcentagemDescontoOrcamento.toString());

		Double descontoSomado = 0d;

		// pega todos os produtos desse orçamento
		for (AbstractProdutoOrcamento po : pos) {
			BigDecimal descontoTotal;
			if (porcentagemDescontoOrcamento.doubleValue() > 0) {
				// Per-unit discount is net price times that percentage; for the line priced 10 at
				// 10% this is 1.0000000.
				descontoTotal = new BigDecimal(po.getValorLiquido())
						.divide(new BigDecimal(100), 5, RoundingMode.HALF_UP)
						.multiply(porcentagemDescontoOrcamento);
			} else {
				descontoTotal = new BigDecimal(0);
			}

			Log.i("DESCONTO TOTAL", descontoTotal.toString());

			// Stores the line's whole share, per-unit discount times quantity: 1 x 2 = 2 for that
			// line.
			po.setDescontoRateioUnitario(descontoTotal.multiply(new BigDecimal(po.getQuantidade())).doubleValue());
			if (!po.getDescontoRateioUnitario().equals(0d)) {
				// Taken against net price plus discount, so 1 / (1 + 10) gives 0.09091.
				po.setPercentualDesconto(descontoTotal.
						divide(descontoTotal.add(new BigDecimal(po.getValorLiquido())), 5, RoundingMode.HALF_UP).
						doubleValue());
			} else {
				po.setPercentualDesconto(0d);
			}

			Log.i("PERCENTUAL PRODUTO", po.getPercentualDesconto().toString());

			BigDecimal totalProduto = new BigDecimal(po.getValorLiquido())
					.multiply(new BigDecimal(po.getQuantidade()))
					.subtract(descontoTotal.multiply(new BigDecimal(po.getQuantidade())));
			po.setTotalProduto(arredondaCorreto(totalProduto.doubleValue()));

			// Accumulates the rounded line totals (18 + 27 = 45 in the example) for the check
			// below.
			descontoSomado += po.getTotalProduto();

			Log.i("TOTAL PRODUTO", po.getTotalProduto().toString());
		}

		// Whatever per-line two-decimal rounding gained or lost: 50 - 5 - 45 = 0 here. A nonzero
		// cent is moved onto one line so the lines add up to value minus discount.
		double diferenca = arredondaCorreto(orcamento.getValor() - orcamento.getDesconto() - descontoSomado);

		if (diferenca != 0) {
			// a diferença de arredondamento fica no produto de maior total
			AbstractProdutoOrcamento prodMaisCaro = null;
			for (AbstractProdutoOrcamento produto : orcamento.getProdutosOrcamento()) {
				if (prodMaisCaro == null || produto.getTotalProduto() > prodMaisCaro.getTotalProduto()) {
					prodMaisCaro = produto;
				}
			}

			if (prodMaisCaro != null) {
				// Subtracting from the share and adding to the total leaves share plus total
				// unchanged for that line.
				prodMaisCaro.setDescontoRateioUnitario(prodMaisCaro.getDescontoRateioUnitario() - diferenca);
				prodMaisCaro.setTotalProduto(prodMaisCaro.getTotalProduto() + diferenca);
			}
		}
	}

	public static void atualizaTotalOrcamento(AbstractOrcamento orcamento) {
		atualizaTotalOrcamento(orcamento, 0);
	}

	public static void atualizaTotalOrcamento(AbstractOrcamento orcamento, int idTotal) {
		Double totalOrcamento = 0d;
		Double valorOrcamento = 0d;
		Double valorFlex = 0d;

		List<? extends AbstractProdutoOrcamento> pos = orcamento.getProdutosOrcamento();

		for (AbstractProdutoOrcamento po : pos) {
			valorOrcamento += (po.getValorLiquido() * po.getQuantidade());
			if(po.getFlexValor() != null){
				valorFlex += po.getFlexValor();
			}
		}

		orcamento.setValor(valorOrcamento);
		orcamento.setFlexValor(valorFlex);
		// Must run after setValor, because the rounding difference there is measured against the
		// value stored here.
		atualizaDescontoOrcamento(orcamento);

		for (AbstractProdutoOrcamento po : pos) {
			totalOrcamento += po.getTotalProduto();
		}

		orcamento.setTotal(totalOrcamento + orcamento.getValorFrete());

		orcamento.atualizaSaldo();
		orcamento.setQuantidadeItens(orcamento.getProdutosOrcamento().size());
		// Notifications fire only for a positive field id; the one-argument overload passes 0 and
		// sends none.
		if (idTotal > 0) {
			orcamento.notifyChange();
			orcamento.notifyPropertyChanged(idTotal);
		}
	}

	/**
	 * idsCampos needs at least three ids: index 0 is notified only when the discount is capped at
	 * 100, and 1 and 2 after every recalculation.
	 */
	public static void atualizaValorLiquidoProdutoOrcamento(AbstractProdutoOrcamento pdo, int... idsCampos) {
		if (pdo.getDescontoProduto() > 100) {
			pdo.setDescontoProduto(100d);
			pdo.notifyPropertyChanged(idsCampos[0]);
		}

		BigDecimal bdPrecounitario = BigDecimal.valueOf(pdo.getPrecoUnitario());
		BigDecimal bdDescontoProduto = BigDecimal.valueOf(pdo.getDescontoProduto());
		// Net price is unit price less the discount percent of it: 50 at 10% gives 50 - 0.5 x 10 =
		// 45.
		BigDecimal novoValor = bdPrecounitario.subtract(bdPrecounitario.divide(BigDecimal.valueOf(100d)).multiply(bdDescontoProduto));

		pdo.setValorLiquido(novoValor.doubleValue());
		atualizaTotalProdutoOrcamento(pdo);

		pdo.notifyPropertyChanged(idsCampos[1]);
		pdo.notifyPropertyChanged(idsCampos[2]);
	}

	public static void atualizaTotalProdutoOrcamento(AbstractProdutoOrcamento pdo) {
		if (pdo.getValorLiquido() != null && pdo.getQuantidade() != null) {
			pdo.setTotalProduto(pdo.getQuantidade() * pdo.getValorLiquido());
		}

		if(pdo.getTotalProduto() != null && pdo.getFlexPerc() != null && pdo.getFlexPerc() > 0) {
			if(pdo.getDescontoProduto() != null && pdo.getDescontoProduto() > 0) {
				// Flex is the flex percent left after the product discount: price 100, quantity 2,
				// flex 5%, discount 3% gives 200 x 0.02 = 4.00. A discount above the flex percent
				// makes it negative.
				Double valorFlex = arredondaCorreto(pdo.getPrecoUnitario() * pdo.getQuantidade() * ((pdo.getFlexPerc() - pdo.getDescontoProduto()) / 100));
				pdo.setFlexValor(arredondaCorreto(valorFlex));
			} else {
				Double valorFlex = arredondaCorreto(pdo.getPrecoUnitario() * pdo.getQuantidade() * (pdo.getFlexPerc() / 100));
				pdo.setFlexValor(arredondaCorreto(valorFlex));
			}
		}
	}

	public static void atualizaDescontoProdutoOrcamento(AbstractProdutoOrcamento pdo, int idDescontoProduto) {

		BigDecimal novoDesconto;

		// Inverse of atualizaValorLiquidoProdutoOrcamento: a zero or missing unit price yields 0%
		// instead of dividing; otherwise 45 of 50 gives 100 - 90.00000 = 10.
		if (pdo.getPrecoUnitario() == null || pdo.getPrecoUnitario() == 0) {
			novoDesconto = new BigDecimal(0);
		} else {
			BigDecimal bdValorLiquido = BigDecimal.valueOf(pdo.getValorLiquido());
			BigDecimal bdPrecounitario = BigDecimal.valueOf(pdo.getPrecoUnitario());
			novoDesconto = BigDecimal.valueOf(100d).subtract(bdValorLiquido.multiply(BigDecimal.valueOf(100d)).divide(bdPrecounitario, 5, RoundingMode.HALF_UP));
		}

		pdo.setDescontoProduto(novoDesconto.doubleValue());
		pdo.notifyPropertyChanged(idDescontoProduto);
	}

	public static void recalculaComDesconto(AbstractOrcamento orcamento, Double valorDesconto) {
		BigDecimal percentual;

		if (!orcamento.getTotal().equals(0d)) {
			// A fraction, not a percent: 20 off a total of 200 gives 0.1. Shares use unit price,
			// not net price, so a line at 50 x4 gets a share of 20 and a total of 180.
			percentual = new BigDecimal(valorDesconto).divide(new BigDecimal(orcamento.getTotal()), MathContext.DECIMAL64);
		} else {
			percentual = new BigDecimal(0);
		}

		BigDecimal totalOrcamento = new BigDecimal(0d);

		for (AbstractProdutoOrcamento po : orcamento.getProdutosOrcamento()) {
			BigDecimal descontoRateioAcumulado = new BigDecimal(po.getPrecoUnitario()).multiply(percentual);
			BigDecimal descontoRateio = descontoRateioAcumulado.multiply(new BigDecimal(po.getQuantidade()));

			po.setDescontoRateioUnitario(descontoRateio.doubleValue());

			BigDecimal totalProduto = new BigDecimal(po.getPrecoUnitario()).multiply(new BigDecimal(po.getQuantidade())).subtract(descontoRateio);

			po.setTotalProduto(totalProduto.doubleValue());

			totalOrcamento = totalOrcamento.add(totalProduto);
		}

		orcamento.setTotal(totalOrcamento.doubleValue());
	}

	public static Boolean descontoTotalValido(AbstractOrcamento orcamento, Context context, Boolean isDescontoValidoBanco, Double mkpDescontoPerc) {
		if (!isDescontoValidoBanco) {
			return true;
		}
		
		return descontoTotalValido(orcamento, mkpDescontoPerc);
	}
	
	public static Boolean descontoTotalValido(AbstractOrcamento orcamento, Double mkpDescontoPerc) {
		// With a zero total the division gives NaN or infinity, but the total > 0 test then
		// returns false.
		Double porcentagemDesconto = (orcamento.getDesconto() * 100) / orcamento.getTotal();

		return (orcamento.getTotal() > 0 && (porcentagemDesconto.equals(0) || porcentagemDesconto <= mkpDescontoPerc));
	}

    public static double arredonda(double numero) {
		BigDecimal doubleBD = new BigDecimal(numero);
		doubleBD = doubleBD.setScale(2, BigDecimal.ROUND_HALF_UP);
		return doubleBD.doubleValue();
	}

	/**
	 * valueOf uses the double's shortest decimal form, so 2.675 rounds to 2.68; arredonda starts
	 * from the exact binary value, where the same input rounds to 2.67.
	 */
	public static double arredondaCorreto(double numero) {
		BigDecimal bdPrecounitario = BigDecimal.valueOf(numero);
		bdPrecounitario = bdPrecounitario.setScale(2, BigDecimal.ROUND_HALF_UP);
		return bdPrecounitario.doubleValue();
	}
}
