/*
 * Declares the Room operations on TBL_CADASTROCLIENTE. These cover inserts with differing conflict
 * rules, updates, deletes, and id helpers. A record counts as pending when ENVIADO is 0 or
 * CRUPDATED is 1, and two queries use that rule. Name search is filtered by vendor.
 */
package br.com.mellero.logidoc.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import br.com.mellero.logidoc.bean.Cliente;

import java.util.List;

import static androidx.room.OnConflictStrategy.ABORT;
import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface ClienteDAO {

    /**
     * The varargs form replaces existing rows, while the List overload below aborts on a
     * conflicting key, so the same data can succeed through one and fail through the other.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(Cliente... clientes);

    @Insert(onConflict = ABORT)
    long[] insertAll(List<Cliente> clientes);

    @Insert(onConflict = ABORT)
    long insert(Cliente cliente);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int update(Cliente cliente);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateAll(List<Cliente> clientes);

    @Delete
    void delete(Cliente cliente);

    @Delete
    void deleteList(List<Cliente> clientes);

    @Query("DELETE FROM TBL_CADASTROCLIENTE")
    void deleteAll();

    /**
     * Max over an empty table is NULL, so this returns null when there are no rows.
     */
    @Query("SELECT Max(row_number) FROM TBL_CADASTROCLIENTE")
    Integer getUltimoId();

    /**
     * ifnull turns the empty-table NULL into 0, so this yields 1 on an empty table, and 8 when the
     * largest IDLOCAL is 7.
     */
    @Query("SELECT ifnull(max(IDLOCAL), 0) + 1 FROM TBL_CADASTROCLIENTE")
    Integer getProximoId();

    /**
     * Counts the same rows that getClientesSincroniaPendente returns, so the two stay consistent
     * only while their WHERE clauses match.
     */
    @Query("SELECT count(*) FROM TBL_CADASTROCLIENTE WHERE ENVIADO = 0 OR CRUPDATED = 1")
    Integer getQuantidadeClientesPendentes();

    @Query("SELECT * FROM TBL_CADASTROCLIENTE WHERE CHAVE = :chave")
    Cliente get(String chave);

    @Query("SELECT * FROM TBL_CADASTROCLIENTE WHERE CLIENTE = :cliente")
    Cliente getCodCliente(Integer cliente);

    /**
     * A row matches when REPRESENTAV is 0 or contains the vendor id as text anywhere in it, and
     * either name contains nome. An empty nome matches every name.
     */
    @Query("SELECT * FROM TBL_CADASTROCLIENTE WHERE (REPRESENTAV LIKE '%' || :idVendedor || '%' OR REPRESENTAV = 0) AND (NOMEFANTASIA LIKE '%' || :nome || '%' OR RAZAOSOCIAL LIKE '%' || :nome || '%') ORDER BY NOMEFANTASIA ASC")
    List<Cliente> pesquisaClientes(String nome, Integer idVendedor);

    /**
     * Same filter and order as above, truncated to at most limit rows.
     */
    @Query("SELECT * FROM TBL_CADASTROCLIENTE WHERE (REPRESENTAV LIKE '%' || :idVendedor || '%' OR REPRESENTAV = 0) AND (NOMEFANTASIA LIKE '%' || :nome || '%' OR RAZAOSOCIAL LIKE '%' || :nome || '%') ORDER BY NOMEFANTASIA ASC LIMIT :limit")
    List<Cliente> pesquisaClientes(String nome, Integer idVendedor, Integer limit);

    @Query("SELECT * FROM TBL_CADASTROCLIENTE WHERE ENVIADO = 0 OR CRUPDATED = 1")
    List<Cliente> getClientesSincroniaPendente();

    @Query("SELECT * FROM TBL_CADASTROCLIENTE WHERE CGC = :cgc")
    Cliente buscaPorCgc(String cgc);

}
