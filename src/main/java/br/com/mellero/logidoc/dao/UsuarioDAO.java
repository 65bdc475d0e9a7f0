/*
 * Declares the Room operations on table USUARIOS: inserts and updates that report row ids or
 * counts, deletes, and lookups by vendor code or by login.
 */
package br.com.mellero.logidoc.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import br.com.mellero.logidoc.bean.Usuario;

import java.util.List;

@Dao
public interface UsuarioDAO {

    @Insert
    long insert(Usuario usuario);

    @Insert
    long[] insertAll(List<Usuario> usuarios);

    @Update
    int updateAll(List<Usuario> usuarios);

    @Delete
    void delete(Usuario usuario);

    @Query("DELETE from USUARIOS")
    void deleteAll();

    /**
     * Both sides pass through IFNULL, TRIM and UPPER, so " ab " matches "AB" and a null code
     * matches a blank one.
     */
    @Query("SELECT * FROM USUARIOS WHERE UPPER(TRIM(IFNULL(COD_VEND, ''))) = UPPER(TRIM(IFNULL(:codVend, '')))")
    Usuario buscaPorCodigo(String codVend);

    /**
     * Keeps only the rows whose code matches codVend under that same normalisation.
     */
    @Query("DELETE FROM USUARIOS WHERE UPPER(TRIM(IFNULL(COD_VEND, ''))) <> UPPER(TRIM(IFNULL(:codVend, '')))")
    void deleteAllDiferentes(String codVend);

    /**
     * A login matches only rows whose TIPO is V, and the password comparison ignores case and
     * surrounding spaces.
     */
    @Query("SELECT * FROM USUARIOS WHERE UPPER(TRIM(IFNULL(TIPO, ''))) = 'V' AND UPPER(TRIM(IFNULL(COD_VEND, '')))" +
    " = UPPER(TRIM(IFNULL(:coduser, ''))) and UPPER(TRIM(IFNULL(SENHA, ''))) = UPPER(TRIM(IFNULL(:senha, '')))")
    Usuario tentaLogin(String coduser, String senha);

    @Query("SELECT * FROM USUARIOS")
    List<Usuario> getAll();

    @Query("SELECT * FROM USUARIOS")
    Usuario get();

    @Query("SELECT * FROM USUARIOS WHERE COD_VEND IN (:userIds)")
    List<Usuario> loadAllByIds(int[] userIds);
}
