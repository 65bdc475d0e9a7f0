/*
 * Gives each listed property name a distinct int id, numbered 0 to 21 in alphabetical order with
 * _all at 0. Because these are compile-time constants, callers that switch on them get the values
 * inlined.
 */
package br.com.mellero.base;

public class BR {
  /**
   * The value 0 is reserved for _all and sits apart from the property ids, which start at 1.
   */
  public static final int _all = 0;

  public static final int cliente = 1;

  public static final int configuracaoConexao = 2;

  public static final int configuracoes = 3;

  public static final int desconto = 4;

  public static final int descontoProduto = 5;

  public static final int editando = 6;

  public static final int esconderQuantidade = 7;

  public static final int flexValor = 8;

  public static final int inscricaoEstadual = 9;

  public static final int orcamento = 10;

  public static final int precoEspecialVisivel = 11;

  public static final int produto = 12;

  public static final int produtoOrcamento = 13;

  public static final int produtosOrcamento = 14;

  public static final int quantidade = 15;

  public static final int quantidadeItens = 16;

  public static final int selecionandoProdutos = 17;

  public static final int total = 18;

  public static final int totalProduto = 19;

  public static final int valorFrete = 20;

  public static final int valorLiquido = 21;
}
