/*
 * Declares the Room queries for budgets stored in table orcamentos, with extra reads of pedidos,
 * forma_pgto_orca and cliente. Room binds each :name in the SQL to the method argument of that
 * name and maps result columns onto Orcamento fields. Several queries treat sincronizado 0 or NULL
 * as not yet synchronized, and they filter on numeric situacao codes.
 */
package br.com.mellero.logidoc.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import br.com.mellero.logidoc.bean.FormaPagamento;
import br.com.mellero.logidoc.bean.Orcamento;

import java.util.List;

@Dao
public interface OrcamentoDAO {

    /**
     * IGNORE silently skips a conflicting row, whereas the List overload below replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(Orcamento... orcamentos);

    /**
     * MAX over an empty table is NULL, and NULL + 1 stays NULL, so this returns null on an empty
     * table. If the highest cod_orca is 41, it returns 42.
     */
    @Query("select max(cod_orca) + 1 from orcamentos")
    Integer getProximoId();
    
    /**
     * Reads the highest num_plan, not cod_orca; null when the table is empty.
     */
    @Query("select max(num_plan) from orcamentos")
    Integer getUltimoId();

    @Delete
    void delete(Orcamento orcamento);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<Orcamento> orcamentos);

    /**
     * ABORT throws on a constraint clash; on success the new row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(Orcamento orcamento);

    /**
     * Returns how many rows were changed, 0 when no row has the bean's primary key.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    int update(Orcamento orcamento);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateAll(List<Orcamento> orcamento);

    /**
     * Returns null when no budget has that num_plan; if several rows match, only the first is
     * mapped.
     */
    @Query("select * from orcamentos where num_plan = :numplan")
    Orcamento getSincronizado(Integer numplan);

    /**
     * The always-true WHERE 1=1 deletes every row.
     */
    @Query("delete from orcamentos where 1=1")
    void deleteAll();

    @Query("select * from orcamentos where 1=1")
    List<Orcamento> getAll();

    @Query("select * from orcamentos where sincronizado = 0 or sincronizado is null")
    List<Orcamento> getOrcamentosSincroniaPendente();

    /**
     * Counts rows of pedidos, not orcamentos, whose status_data_envio is NULL.
     */
    @Query("select count(1) from pedidos where status_data_envio is null")
    Integer getQuantidadeOrcamentosPendentes();

    /**
     * The WHERE fixes cod_cli, so the grouping yields at most one row per call. Columns that are
     * not aggregated, such as cod_orca, come from one row of the group. NULL values count as 0:
     * base is SUM(valor)/100 + 1, so valor summing to 10.0 gives 1.1. valor is the sum of
     * valor_unit × quantidade, so rows 2.5×4 and 1×3 give 13.
     */
    @Query("SELECT cod_orca, cod_cli, data, hora, AVG(taxa) AS taxa, " +
            "IFNULL((SUM(IFNULL(valor, 0)) / 100) + 1, 1) AS base, " +
            "IFNULL(SUM(IFNULL(quantidade, 0)), 0) As quantidade, " +
            "IFNULL(SUM(IFNULL(valor_unit, 0) * IFNULL(quantidade, 0)), 0) AS valor, " +
            "sincronizado, situacao, obs, num_plan " +
            "FROM orcamentos " +
            "WHERE cod_cli = :codigo " +
            "GROUP BY cod_cli ")
    List<Orcamento> getOrcamentosCliente(String codigo);
    
    /**
     * Same totals as getOrcamentosCliente, but only over rows with situacao 0.
     */
    @Query("SELECT cod_orca, cod_cli, data, hora, AVG(taxa) AS taxa, " +
            "IFNULL((SUM(IFNULL(valor, 0)) / 100) + 1, 1) AS base, " +
            "IFNULL(SUM(IFNULL(quantidade, 0)), 0) As quantidade, " +
            "IFNULL(SUM(IFNULL(valor_unit, 0) * IFNULL(quantidade, 0)), 0) AS valor, " +
            "sincronizado, situacao, obs, num_plan " +
            "FROM orcamentos " +
            "WHERE cod_cli = :codigo and situacao = 0 " +
            "GROUP BY cod_cli ")
    List<Orcamento> getOrcamentosClientePendentes(String codigo);

    /**
     * A NULL situacao fails the <> 0 test, so such rows are not counted even when unsynchronized.
     */
    @Query("SELECT count(1) " +
            "FROM orcamentos " +
            "WHERE (sincronizado = 0 or sincronizado is null) and situacao <> 0")
    Integer getOrcamentosSincroniaPendenteVendedor();

    /**
     * Only the forma_pgto column is selected for the budget's code.
     */
    @Query("select forma_pgto from forma_pgto_orca where cod_orc = :codigoOrcamento")
    FormaPagamento getFormaPagamento(Integer codigoOrcamento);

    /**
     * With a code, returns the budget with that cod_orca. With null, if no row has a NULL
     * status_data_envio, it returns the row with the highest cod_orca. Otherwise the test becomes
     * cod_orca = cod_orca, which is true for every row with a non-null code, and only the first
     * such row is mapped.
     */
    @Query("select distinct(num_plan), cod_cli, valor, valor_unit, taxa, data, hora, cod_orca, data_entrega, identificador, situacao, quantidade, valor_st, impreso, email, cod_vend, sincronizado, obs " +
            "from orcamentos " +
            "where cod_orca = ( " +
                        "case " +
                        "when :codigo is null then( " +
                                "case " +
                                "when (select count(*) from orcamentos where status_data_envio is null) = 0 then(select max(cod_orca) from orcamentos) " +
                                "else orcamentos.cod_orca " +
                                "end " +
                        ") " +
                        "else :codigo " +
            "end " +
            ")")
    Orcamento get(Integer codigo);

    /**
     * Dates are compared as YYYY-MM-DD, so any time part is ignored and both ends are inclusive.
     * Status 3 selects situacao 2 or 3, status 2 selects 0, and status 0 selects 1. Any other
     * status, including 1 or null, falls through every CASE to the last branch and accepts
     * situacao 0 to 5.
     */
    @Query("SELECT distinct(num_plan), cod_cli, valor, valor_unit, taxa, data, hora, cod_orca, data_entrega, identificador, situacao, quantidade, valor_st, impreso, email, cod_vend, sincronizado, obs\n" +
            "FROM orcamentos\n" +
            "WHERE strftime('%Y-%m-%d', data) between strftime('%Y-%m-%d', :data_inicial) and strftime('%Y-%m-%d', :data_final) \n" +
            "and cod_vend = :codigo_vend \n" +
            "and case when :status = 3 then situacao = 2 or situacao = 3 " +
            "else case when  :status = 2 then situacao = 0 " +
            "else case when  :status = 0 then situacao = 1 " +
            "else situacao = 4 or situacao = 5 or situacao = 1 or situacao = 0 or situacao = 2 or situacao = 3 end end end")
    public List<Orcamento> pesquisaOrcamentosPorData(String codigo_vend, String data_inicial, String data_final, Integer status);


    /**
     * SUM ignores rows whose product is NULL and returns null when no row matches the dates and
     * seller.
     */
    @Query("SELECT sum(valor_unit * quantidade) " +
            "FROM orcamentos  " +
            "WHERE strftime('%Y-%m-%d', data) between strftime('%Y-%m-%d', :data_inicial) and strftime('%Y-%m-%d', :data_final)  " +
            "and cod_vend = :codigo_vend")
    public Double getTotalFlex(String data_inicial, String data_final, Integer codigo_vend);

    /**
     * Metodo responsavel pela pesquisa  de orcamento por nome do cliente
     *
     * @param busca texto da busca
     * @return lista de objetos do tipo orcamento onde o nome é busca
     */
    @Query("SELECT distinct(num_plan), cod_cli, valor, valor_unit, taxa, data, hora, cod_orca, data_entrega, identificador, orcamentos.situacao, quantidade, valor_st, impreso, email, cod_vend, orcamentos.sincronizado, orcamentos.obs\n" +
            "FROM orcamentos inner join cliente on orcamentos.cod_cli = cliente.codigo\n" +
            "WHERE cliente.fantasia like '%' || :busca || '%' COLLATE NOCASE\n" +
            "and case when :status = 3 then orcamentos.situacao = 2 or orcamentos.situacao = 3 " +
            "else case when :status = 2 then orcamentos.situacao = 0 " +
            "else case when :status = 0 then orcamentos.situacao = 1 " +
            "else orcamentos.situacao = 4 or orcamentos.situacao = 5 or orcamentos.situacao = 1 or orcamentos.situacao = 0 or orcamentos.situacao = 2 or orcamentos.situacao = 3 end end end")
    List<Orcamento> pesquisaOrcamentos(String busca, Integer status);

    /**
     * Metodo responsavel pela busca do Total Orcado, valores
     * @param situacao situacao dos orcamentos somados
     * @param codVendedor codigo do vendedor
     * @return soma dos valores orcados
     */
    @Query("SELECT (select sum(valor) as valor from orcamentos where situacao = :situacao and cod_vend = :codVendedor and (sincronizado is null or sincronizado = 0))  as valor, \n" +
            "(select sum(valor_unit * quantidade) as vl_total from orcamentos where  situacao = :situacao and cod_vend = :codVendedor and (sincronizado is null or sincronizado = 0))  as vl_total\n")
    Double getTotalOrca(Integer situacao, Integer codVendedor);

}
