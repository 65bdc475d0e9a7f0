/*
 * Room DAO over FORMAS_PGTO, looked up by COD_PGTO. Bulk inserts replace conflicting rows, while
 * single inserts and updates abort on conflict.
 */
package br.com.mellero.logidoc.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import br.com.mellero.logidoc.bean.FormaPagamento;

import java.util.List;

import static androidx.room.OnConflictStrategy.ABORT;
import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface FormaPagamentoDAO {

    /**
     * Returns the rowids in list order.
     */
    @Insert(onConflict = REPLACE)
    long[] insertAll(List<FormaPagamento> objetos);

    @Insert(onConflict = ABORT)
    long insert(FormaPagamento objeto);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateAll(List<FormaPagamento> objetos);

    /**
     * Removes every payment form, whatever its STATUS.
     */
    @Query("DELETE FROM FORMAS_PGTO")
    void deleteAll();

    /**
     * Null when no row has that code; a null id binds NULL and matches nothing.
     */
    @Query("SELECT * FROM FORMAS_PGTO WHERE COD_PGTO = :id LIMIT 1")
    FormaPagamento get(Integer id);

    /**
     * Only the payment forms in use: STATUS null or 0.
     */
    @Query("SELECT * FROM FORMAS_PGTO WHERE STATUS IS NULL OR STATUS = 0")
    List<FormaPagamento> getAll();

}
