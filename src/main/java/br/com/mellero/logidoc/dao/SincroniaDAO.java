/*
 * Declares the Room operations on table SINCRONIA: batch insert, clearing the table, reading all
 * rows or rows by id, and fetching the one row that sorts last by DATA_VIEW, then HORA.
 */
package br.com.mellero.logidoc.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import br.com.mellero.logidoc.bean.Sincronia;

import java.util.List;

@Dao
public interface SincroniaDAO {

    @Insert
    void insertAll(Sincronia... sincronias);

    @Query("DELETE from SINCRONIA")
    void deleteAll();

    @Query("SELECT * FROM SINCRONIA")
    List<Sincronia> getAll();

    @Query("SELECT * FROM SINCRONIA WHERE ID IN (:idsSincronias)")
    List<Sincronia> loadAllByIds(int[] idsSincronias);

    @Query("SELECT * FROM SINCRONIA ORDER BY DATA_VIEW desc, HORA desc LIMIT 1")
    Sincronia getUltimaSincronia();
}
