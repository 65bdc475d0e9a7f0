/*
 * Declares the Room queries for table registrador_sincronia, read as a single record; insert and
 * update abort on a constraint clash, and deleteAll clears it.
 */
package br.com.mellero.logidoc.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import br.com.mellero.logidoc.bean.RegistradorSincronia;

@Dao
public interface RegistradorSincroniaDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(RegistradorSincronia registrador);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int update(RegistradorSincronia registrador);

    /**
     * Without a WHERE clause, only the first row is mapped; an empty table gives null.
     */
    @Query("SELECT * FROM registrador_sincronia")
    RegistradorSincronia get();
    
    @Query("DELETE FROM registrador_sincronia")
    void deleteAll();

}
