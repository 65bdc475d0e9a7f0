/*
 * Declares the Room operations on table TBL_BLOCKLIST_SEC_CID: bulk and single inserts, delete,
 * bulk update, clear, and three reads. Each read maps rows to BlockListaSecaoCidade.
 */
package br.com.mellero.logidoc.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import br.com.mellero.logidoc.bean.BlockListaSecaoCidade;

import java.util.List;

import static androidx.room.OnConflictStrategy.ABORT;
import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface BlockListaSecaoCidadeDAO {

    /**
     * A bulk insert replaces rows whose key already exists, while the single insert below fails on
     * a duplicate instead.
     */
    @Insert(onConflict = REPLACE)
    long[] insertAll(List<BlockListaSecaoCidade> objetos);

    @Insert(onConflict = ABORT)
    long insert(BlockListaSecaoCidade objeto);

    @Delete
    void delete(BlockListaSecaoCidade blockListaSecaoCidade);

    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateAll(List<BlockListaSecaoCidade> objetos);

    @Query("DELETE from TBL_BLOCKLIST_SEC_CID")
    void deleteAll();

    @Query("SELECT * FROM TBL_BLOCKLIST_SEC_CID")
    List<BlockListaSecaoCidade> getAll();

    @Query("SELECT * FROM TBL_BLOCKLIST_SEC_CID LIMIT 1")
    BlockListaSecaoCidade get();

    /**
     * Returns null when no row has both the given section and IBGE value.
     */
    @Query("SELECT * FROM TBL_BLOCKLIST_SEC_CID WHERE FK_ID_SECAO = :fk_id_secao AND IBGE = :ibge LIMIT 1")
    BlockListaSecaoCidade getBuscaCidadeSecao(Integer fk_id_secao, String ibge);

}
