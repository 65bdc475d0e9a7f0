/*
 * Declares the Room operations on TBL_CLIENTE_FORMA_PAGAMENTO. These cover a replacing bulk
 * insert, an aborting single insert, delete, bulk update, clear, and reads. The lookup matches
 * rows on both a client key and a payment-form key.
 */
package br.com.mellero.logidoc.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import br.com.mellero.logidoc.bean.ClienteFormaPagamento;

import java.util.List;

import static androidx.room.OnConflictStrategy.ABORT;
import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface ClienteFormaPagamentoDAO {

    /**
     * Existing rows with the same key are replaced, so repeating a bulk load does not fail on
     * duplicates.
     */
    @Insert(onConflict = REPLACE)
    long[] insertAll(List<ClienteFormaPagamento> clientesFormaPagamento);

    @Insert(onConflict = ABORT)
    long insert(ClienteFormaPagamento clienteFormaPagamento);

    @Delete
    void delete(ClienteFormaPagamento clienteFormaPagamento);

    @Update(onConflict = ABORT)
    int updateAll(List<ClienteFormaPagamento> clientesFormaPagamento);

    @Query("DELETE from TBL_CLIENTE_FORMA_PAGAMENTO")
    void deleteAll();

    @Query("SELECT * FROM TBL_CLIENTE_FORMA_PAGAMENTO")
    List<ClienteFormaPagamento> getAll();

    @Query("SELECT * FROM TBL_CLIENTE_FORMA_PAGAMENTO LIMIT 1")
    ClienteFormaPagamento get();

    /**
     * Returns a list, empty when no row has both keys; a null argument compares as NULL in SQL and
     * so matches nothing.
     */
    @Query("SELECT * FROM TBL_CLIENTE_FORMA_PAGAMENTO WHERE FK_CLIENTE = :fk_cliente AND FK_FORMA_PAGAMENTO = :fk_forma_pagamento")
    List<ClienteFormaPagamento> getClienteFormaPagamento(Integer fk_cliente, Integer fk_forma_pagamento);

}
