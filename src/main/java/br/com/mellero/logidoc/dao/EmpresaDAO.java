package br.com.mellero.logidoc.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import br.com.mellero.logidoc.bean.Empresa;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

/**
 * The company and its branches in DADOS_EMP. CODIGO is the rowid, so rows come back in code order.
 */
@Dao
public interface EmpresaDAO {

    /**
     * A full sync sends the same codes again, so existing rows are replaced.
     */
    @Insert(onConflict = REPLACE)
    long[] insertAll(List<Empresa> empresas);

    /**
     * The company itself: the row with the lowest code, or null before the first sync.
     */
    @Query("SELECT * FROM DADOS_EMP LIMIT 1")
    Empresa get();

    /**
     * Every branch, the last one registered at the end.
     */
    @Query("SELECT * FROM DADOS_EMP")
    List<Empresa> getFiliasall();

}
