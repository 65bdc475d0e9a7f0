/*
 * Declares the Room queries for produto_orcamento, the product lines of a budget linked to
 * orcamentos by cod_orca. Besides inserts, updates and several delete variants, it builds a
 * per-budget daily total that adds the budget's taxa to lines without flexibility. It also has a
 * listing of unsynchronized lines ordered by that same flexibility rule.
 */
package br.com.mellero.logidoc.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import br.com.mellero.logidoc.bean.FlexTotalPorOrcamento;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;
import br.com.mellero.logidoc.bean.ProdutoOrcamentoComProduto;

import java.util.List;

@Dao
public interface ProdutoOrcamentoDAO {

    /**
     * Highest line id plus 10000, e.g. 120 gives 10120; null when the table is empty.
     */
    @Query("select max(id) + 10000 from produto_orcamento")
    Integer getProximoId();
    
    /**
     * Counts rows of pedidos with a NULL sincronizado, not rows of produto_orcamento.
     */
    @Query("select count(1) from pedidos where sincronizado is null")
    Integer getQuantidadeOrcamentos();

    /**
     * COUNT never returns NULL, so the primitive int return is always filled; it is 0 for an empty
     * table.
     */
    @Query("select count(1) from produto_orcamento")
    int getQuantidadeProdutos();

    @Delete
    void delete(ProdutoOrcamento produtoOrcamento);

    /**
     * Atenção: Diferentemente de pedidos, registro de produto_orcamento MANTEM O ID DO MOBILE
     *
     * @param produtosOrcamento produtos do orcamento a inserir
     * @return ids das linhas inseridas
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<ProdutoOrcamento> produtosOrcamento);

    /**
     * Atenção: Diferentemente de pedidos, registro de produto_orcamento MANTEM O ID DO MOBILE
     *
     * @param produtoOrcamento produto do orcamento a inserir
     * @return id da linha inserida
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ProdutoOrcamento produtoOrcamento);

    /**
     * ABORT throws on a constraint clash; the return is the number of rows changed.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateAll(List<ProdutoOrcamento> produtosOrcamento);

    /**
     * Returns every line of the given budget; an unknown code gives an empty list.
     */
    @Query("select produto_orcamento.* from produto_orcamento where cod_orca = :codigoOrcamento")
    List<ProdutoOrcamento> getProdutos(Integer codigoOrcamento);

    /**
     * Removes the lines of budgets whose sincronizado is 1 or equals the argument. Passing null
     * matches only 1, since = NULL is never true. Returns the number of lines deleted.
     */
    @Query("delete from produto_orcamento where cod_orca in (select cod_orca from orcamentos where sincronizado = 1 or sincronizado = :sincronizado)")
    int deletaProdutosOrcamento(Integer sincronizado);

    @Query("delete from produto_orcamento where 1=1")
    void deleteAll();

    /**
     * Keeps only the listed products of the budget; for codigo 7 and products [3, 5], every line
     * of budget 7 for any other product is deleted.
     */
    @Query("delete from produto_orcamento where cod_orca = :codigo and produto not in (:produtosRemover)")
    int deletaProdutosRemovidos(Integer codigo, Integer[] produtosRemover);

    /**
     * For each line, a NULL or 0 FLEXIBILIDADE adds taxa/100 to VALOR_UNIT, so 10 with taxa 5
     * gives 10.05; other lines keep VALOR_UNIT. The left join leaves taxa and data NULL when no
     * budget matches, and SUM skips the resulting NULL values. Rows are grouped per budget and
     * day.
     */
    @Query("select cod_orca,   " +
            "data,  " +
            "sum(value) as valor "     +
            "from  " +
            "(select produto_orcamento.cod_orca as cod_orca,  " +
            "strftime('%Y-%m-%d',orcamentos.data) as data,  " +
            "(case when produto_orcamento.FLEXIBILIDADE is null or produto_orcamento.FLEXIBILIDADE = 0 then produto_orcamento.VALOR_UNIT + (orcamentos.taxa/100) else produto_orcamento.VALOR_UNIT end) as value  " +
            "from produto_orcamento left join orcamentos on (orcamentos.cod_orca = produto_orcamento.cod_orca)  " +
            ") group by cod_orca, data ")
    List<FlexTotalPorOrcamento> getFlexTotalPorOrcamento();


    /**
     * Only unsynchronized lines are listed. order_vl is 1 for lines without flexibility, so lines
     * with flexibility (0) come first. order_view is the constant 0.
     */
    @Query("SELECT produto_orcamento.*, " +
            "0 AS order_view, " +
            "case when produto_orcamento.FLEXIBILIDADE is null or produto_orcamento.FLEXIBILIDADE = 0 then 1 else 0 end AS order_vl " +
            "FROM produto_orcamento " +
            "WHERE (sincronizado = 0 OR sincronizado IS NULL) " +
            "ORDER BY order_vl")
    public List<ProdutoOrcamentoComProduto> getProdutoOrcFlex();

    @Query("SELECT * FROM produto_orcamento")
    List<ProdutoOrcamento> getAll();

}
