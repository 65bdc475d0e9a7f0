/*
 * Room DAO over CONFIG_ADICIONAL: a bulk insert that replaces conflicting rows, a single insert
 * and updates that abort on conflict, a full delete and a read of one row.
 */
package br.com.mellero.logidoc.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;

import java.util.List;

import static androidx.room.OnConflictStrategy.ABORT;
import static androidx.room.OnConflictStrategy.REPLACE;

/**
 * The additional settings received from the API, kept as a single row of CONFIG_ADICIONAL.
 */
@Dao
public interface ConfiguracoesAdicionaisDAO {

    @Insert(onConflict = REPLACE)
    long[] insertAll(List<ConfiguracoesAdicionais> objetos);

    @Insert(onConflict = ABORT)
    long insert(ConfiguracoesAdicionais objeto);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateAll(List<ConfiguracoesAdicionais> objetos);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int update(ConfiguracoesAdicionais objeto);

    @Query("DELETE from CONFIG_ADICIONAL")
    void deleteAll();

    /**
     * Returns null when the table is empty; with more than one row, which one comes back is not
     * fixed, as there is no ORDER BY.
     */
    @Query("SELECT * FROM CONFIG_ADICIONAL LIMIT 1")
    ConfiguracoesAdicionais get();

}
