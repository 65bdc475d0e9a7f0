/*
 * Declares the Room queries for table produto. It covers insert, update and delete of Produto
 * beans, lookups by codigo split between stock above zero and stock of exactly zero, and text
 * searches on nome and formulacao. For those searches a null grupo turns the group filter off.
 * Each "Est" method mirrors its counterpart with estoque = 0 instead of estoque > 0.
 */
package br.com.mellero.logidoc.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import br.com.mellero.logidoc.bean.Produto;

import java.util.List;

@Dao
public interface ProdutoDAO {

    /**
     * Returns the highest id plus 10000000, e.g. 57 gives 10000057; on an empty table MAX is NULL
     * and so is the result.
     */
    @Query("select max(id) + 10000000 as id from produto")
    Integer getUltimoId();

    @Delete
    void delete(Produto produto);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<Produto> produtos);

    /**
     * Unlike updateAll, a single insert also uses REPLACE, so it overwrites a clashing row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Produto produto);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateAll(List<Produto> produto);

    /**
     * Returns null when no product has that codigo.
     */
    @Query("select * from produto where codigo = :codigo")
    Produto get(Integer codigo);
    
    /**
     * Room expands the array into one placeholder per element; only products with stock above zero
     * are returned.
     */
    @Query("select * from produto where codigo in (:codigo) and estoque > 0")
    List<Produto> buscaPorCodigo(String[] codigo);

    @Query("select * from produto where codigo = :codigo and estoque > 0")
    Produto buscaPorCodigo(String codigo);
    
    /**
     * Only rows whose stock is exactly zero match; a negative stock fits neither this query nor
     * the estoque > 0 ones.
     */
    @Query("select * from produto where codigo in (:codigo) and estoque = 0")
    List<Produto> buscaPorCodigoEst(String[] codigo);

    @Query("select * from produto where codigo = :codigo and estoque = 0")
    Produto buscaPorCodigoEst(String codigo);

    /**
     * The always-true WHERE 1=1 removes every product.
     */
    @Query("delete from produto where 1=1")
    void deleteAll();

    /**
     * Metodo responsavel pela pesquisa  de produtos por nome
     * @param busca texto da busca
     * @return lista de produtos onde o texto é encontrado no nome/formulacao
     */
    @Query("select * from produto \n" +
            "where ( nome like '%' || :busca || '%' COLLATE NOCASE  or  formulacao like '%' ||:busca|| '%' COLLATE NOCASE or nome like :busca || '%' COLLATE NOCASE  or  formulacao like :busca|| '%' COLLATE NOCASE)\n" +
            "and estoque > 0\n" +
            "and case when :grupo is null then 1=1 else grupo = :grupo end\n" +
            "order by identificador, nome")
    public List<Produto> pesquisaProdutos(String busca, Integer grupo);
    
    /**
     * Matches nome or formulacao containing the text, ignoring case, among products with zero
     * stock. When grupo is null the CASE yields 1=1 and every group passes. Results are sorted by
     * identificador, then nome.
     */
    @Query("select * from produto \n" +
            "where ( nome like '%' || :busca || '%' COLLATE NOCASE  or  formulacao like '%' ||:busca|| '%' COLLATE NOCASE or nome like :busca || '%' COLLATE NOCASE  or  formulacao like :busca|| '%' COLLATE NOCASE)\n" +
            "and estoque = 0\n" +
            "and case when :grupo is null then 1=1 else grupo = :grupo end\n" +
            "order by identificador, nome")
    public List<Produto> pesquisaProdutosEst(String busca, Integer grupo);

    /**
     * Metodo responsavel pela pesquisa  de produtos por nome
     * @param busca texto da busca
     * @param filtros filtro para buscar alfabeticamente ou por codigo
     * @return lista de produtos onde o texto é encontrado no nome/formulacao
     */

    @Query("select * from produto " +
            "where ( nome like '%' || :busca || '%' collate nocase or formulacao like '%' || :busca || '%' collate nocase or nome like :busca || '%' collate nocase or formulacao like :busca || '%' collate nocase) " +
            "and estoque > 0 \n" +
            "and case when :grupo is null then 1=1 else grupo = :grupo end " +
            "order by :filtros")
    public List<Produto> pesquisaProdutos(String busca, String[] filtros, Integer grupo);
    
    /**
     * Zero-stock counterpart of the three-argument pesquisaProdutos, with the same text and group
     * filters.
     */
    @Query("select * from produto " +
            "where ( nome like '%' || :busca || '%' collate nocase or formulacao like '%' || :busca || '%' collate nocase or nome like :busca || '%' collate nocase or formulacao like :busca || '%' collate nocase) " +
            "and estoque = 0 and case when :grupo is null then 1=1 else grupo = :grupo end " +
            "order by :filtros, nome")
    public List<Produto> pesquisaProdutosEst(String busca, String[] filtros, Integer grupo);
    
    /**
     * Retorna todos os produtos cadastrados na base de dados.
     *
     * @return List<Produto>
     */
    @Query("select * from produto order by nome")
    List<Produto> getTodosProdutos();
}
