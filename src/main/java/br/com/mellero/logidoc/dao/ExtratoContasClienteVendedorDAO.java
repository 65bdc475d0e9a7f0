/*
 * Room DAO over EXTRADO_CONTAS_CLIENTE_VENDEDORES. Bulk inserts replace conflicting rows, while
 * single inserts and updates abort. Reads and deletes cover either the whole table or one COD_CLI
 * and EMPRESA pair.
 */
package br.com.mellero.logidoc.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import br.com.mellero.logidoc.bean.ExtratoContasClienteVendedor;

import java.util.List;

import static androidx.room.OnConflictStrategy.ABORT;
import static androidx.room.OnConflictStrategy.REPLACE;

/**
 * The seller's receivables per client, in EXTRADO_CONTAS_CLIENTE_VENDEDORES. A client is
 * identified by its code and its branch (COD_CLI, EMPRESA).
 */
@Dao
public interface ExtratoContasClienteVendedorDAO {

    @Insert(onConflict = REPLACE)
    long[] insertAll(List<ExtratoContasClienteVendedor> objetos);

    @Insert(onConflict = ABORT)
    long insert(ExtratoContasClienteVendedor objeto);

    @Delete
    void delete(ExtratoContasClienteVendedor objeto);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateAll(List<ExtratoContasClienteVendedor> objetos);

    @Query("DELETE from EXTRADO_CONTAS_CLIENTE_VENDEDORES")
    void deleteAll();

    /**
     * Both arguments must be non-null: COD_CLI = NULL is never true, so a null argument deletes
     * nothing.
     */
    @Query("DELETE from EXTRADO_CONTAS_CLIENTE_VENDEDORES WHERE COD_CLI = :fk_id_cliente AND EMPRESA = :fk_cod_cli_filial ")
    void deleteAllCliente(Integer fk_id_cliente, Integer fk_cod_cli_filial);

    @Query("SELECT * FROM EXTRADO_CONTAS_CLIENTE_VENDEDORES")
    List<ExtratoContasClienteVendedor> getAll();

    /**
     * Returns any one row, or null when the table is empty.
     */
    @Query("SELECT * FROM EXTRADO_CONTAS_CLIENTE_VENDEDORES LIMIT 1")
    ExtratoContasClienteVendedor get();

    /**
     * Returns an empty list, not null, when the pair has no rows; a null argument matches nothing.
     */
    @Query("SELECT * FROM EXTRADO_CONTAS_CLIENTE_VENDEDORES WHERE COD_CLI = :fk_id_cliente AND EMPRESA = :fk_cod_cli_filial ")
    List<ExtratoContasClienteVendedor> getExtratoCLiente(Integer fk_id_cliente, Integer fk_cod_cli_filial);

}
