/*
 * Maps Empresa objects to DADOS_EMP rows and back. The constructor builds one insertion adapter
 * that binds the 14 fields in column order, and insertAll runs it inside a transaction. get and
 * getFiliasall run SELECT * through a pooled RoomSQLiteQuery and copy each column by name into a
 * new Empresa. Every read closes its cursor and releases its query in finally. The instance holds
 * only the database and the adapter, both set once in the constructor.
 */
package br.com.mellero.logidoc.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.mellero.logidoc.bean.Empresa;

import java.util.ArrayList;
import java.util.List;

/**
 * The company and its branches in DADOS_EMP, as received by the sync.
 */
@SuppressWarnings("unchecked")
public final class EmpresaDAO_Impl implements EmpresaDAO {
  /**
   * The database that the insert and both queries run on; it is set once in the constructor and
   * never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insertAll call; it holds the INSERT OR REPLACE statement and
   * the field-to-column binding.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEmpresa;

  /**
   * Only prepares the adapter; no SQL runs until a method is called.
   */
  public EmpresaDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmpresa = new EntityInsertionAdapter<Empresa>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an Empresa that conflicts with a stored row on a key replaces that row
        // instead of failing, so sending the same list twice leaves one row per key, not two.
        return "INSERT OR REPLACE INTO `DADOS_EMP`(`CODIGO`,`RAZAO`,`FANTASIA`,`CNPJ`,`IE`,`ENDERECO`,`NRO_ENDERECO`,`COMPLEMENTO_ENDERECO`,`BAIRRO`,`CIDADE`,`UF`,`CEP`,`TELEFONE`,`LOGO`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The 14 bind positions follow the column list above in order. A column added to DADOS_EMP
      // needs its placeholder there, its bind step here and its read step in both queries.
      @Override
      public void bind(SupportSQLiteStatement stmt, Empresa value) {
        // bindLong takes a primitive long, so a null Integer code is bound as SQL NULL before any
        // unboxing could throw a NullPointerException.
        if (value.getCodigo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCodigo());
        }
        // Every text field follows the same pattern: an absent value is stored as SQL NULL, never
        // as an empty string.
        if (value.getRazaoSocial() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRazaoSocial());
        }
        if (value.getNomeFantasia() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNomeFantasia());
        }
        if (value.getCnpj() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCnpj());
        }
        if (value.getInscricaoEstadual() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInscricaoEstadual());
        }
        if (value.getEndereco() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndereco());
        }
        if (value.getNumeroEndereco() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNumeroEndereco());
        }
        if (value.getComplementoEndereco() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComplementoEndereco());
        }
        if (value.getBairro() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBairro());
        }
        if (value.getCidade() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCidade());
        }
        if (value.getUf() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUf());
        }
        if (value.getCep() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCep());
        }
        if (value.getTelefone() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTelefone());
        }
        // LOGO is bound as text like the other fields, so the string the Empresa holds is stored
        // unchanged.
        if (value.getLogo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLogo());
        }
      }
    };
  }

  /**
   * Returns one rowid per Empresa, in list order; an empty list gives an empty array and writes
   * nothing.
   */
  @Override
  public long[] insertAll(List<Empresa> empresas) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfEmpresa.insertAndReturnIdsArray(empresas);
      // Reached only when every row was written. If one bind or insert throws, endTransaction in
      // finally rolls back the rows already inserted, so a partial list is never kept.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads one row with LIMIT 1 and no ORDER BY, so which row that is depends on SQLite's scan
   * order.
   */
  @Override
  public Empresa get() {
    final String _sql = "SELECT * FROM DADOS_EMP LIMIT 1";
    // A pooled query object with no arguments; the release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before any row is read, so the code does not
      // depend on the column order of SELECT *. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("CODIGO");
      final int _cursorIndexOfRazaoSocial = _cursor.getColumnIndexOrThrow("RAZAO");
      final int _cursorIndexOfNomeFantasia = _cursor.getColumnIndexOrThrow("FANTASIA");
      final int _cursorIndexOfCnpj = _cursor.getColumnIndexOrThrow("CNPJ");
      final int _cursorIndexOfInscricaoEstadual = _cursor.getColumnIndexOrThrow("IE");
      final int _cursorIndexOfEndereco = _cursor.getColumnIndexOrThrow("ENDERECO");
      final int _cursorIndexOfNumeroEndereco = _cursor.getColumnIndexOrThrow("NRO_ENDERECO");
      final int _cursorIndexOfComplementoEndereco = _cursor.getColumnIndexOrThrow("COMPLEMENTO_ENDERECO");
      final int _cursorIndexOfBairro = _cursor.getColumnIndexOrThrow("BAIRRO");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("CIDADE");
      final int _cursorIndexOfUf = _cursor.getColumnIndexOrThrow("UF");
      final int _cursorIndexOfCep = _cursor.getColumnIndexOrThrow("CEP");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("TELEFONE");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("LOGO");
      final Empresa _result;
      if(_cursor.moveToFirst()) {
        _result = new Empresa();
        final Integer _tmpCodigo;
        // CODIGO is the only numeric field. It is read through isNull so that a NULL stays null
        // instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfCodigo)) {
          _tmpCodigo = null;
        } else {
          _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        }
        _result.setCodigo(_tmpCodigo);
        final String _tmpRazaoSocial;
        // Text columns are copied as the cursor returns them, with no trimming or conversion.
        _tmpRazaoSocial = _cursor.getString(_cursorIndexOfRazaoSocial);
        _result.setRazaoSocial(_tmpRazaoSocial);
        final String _tmpNomeFantasia;
        _tmpNomeFantasia = _cursor.getString(_cursorIndexOfNomeFantasia);
        _result.setNomeFantasia(_tmpNomeFantasia);
        final String _tmpCnpj;
        _tmpCnpj = _cursor.getString(_cursorIndexOfCnpj);
        _result.setCnpj(_tmpCnpj);
        final String _tmpInscricaoEstadual;
        _tmpInscricaoEstadual = _cursor.getString(_cursorIndexOfInscricaoEstadual);
        _result.setInscricaoEstadual(_tmpInscricaoEstadual);
        final String _tmpEndereco;
        _tmpEndereco = _cursor.getString(_cursorIndexOfEndereco);
        _result.setEndereco(_tmpEndereco);
        final String _tmpNumeroEndereco;
        _tmpNumeroEndereco = _cursor.getString(_cursorIndexOfNumeroEndereco);
        _result.setNumeroEndereco(_tmpNumeroEndereco);
        final String _tmpComplementoEndereco;
        _tmpComplementoEndereco = _cursor.getString(_cursorIndexOfComplementoEndereco);
        _result.setComplementoEndereco(_tmpComplementoEndereco);
        final String _tmpBairro;
        _tmpBairro = _cursor.getString(_cursorIndexOfBairro);
        _result.setBairro(_tmpBairro);
        final String _tmpCidade;
        _tmpCidade = _cursor.getString(_cursorIndexOfCidade);
        _result.setCidade(_tmpCidade);
        final String _tmpUf;
        _tmpUf = _cursor.getString(_cursorIndexOfUf);
        _result.setUf(_tmpUf);
        final String _tmpCep;
        _tmpCep = _cursor.getString(_cursorIndexOfCep);
        _result.setCep(_tmpCep);
        final String _tmpTelefone;
        _tmpTelefone = _cursor.getString(_cursorIndexOfTelefone);
        _result.setTelefone(_tmpTelefone);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _result.setLogo(_tmpLogo);
      } else {
        // With no row, for example before anything was inserted, the method returns null, so
        // callers must test for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of DADOS_EMP, each converted the same way as in get. There is no ORDER BY,
   * so the list follows SQLite's scan order.
   */
  @Override
  public List<Empresa> getFiliasall() {
    final String _sql = "SELECT * FROM DADOS_EMP";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("CODIGO");
      final int _cursorIndexOfRazaoSocial = _cursor.getColumnIndexOrThrow("RAZAO");
      final int _cursorIndexOfNomeFantasia = _cursor.getColumnIndexOrThrow("FANTASIA");
      final int _cursorIndexOfCnpj = _cursor.getColumnIndexOrThrow("CNPJ");
      final int _cursorIndexOfInscricaoEstadual = _cursor.getColumnIndexOrThrow("IE");
      final int _cursorIndexOfEndereco = _cursor.getColumnIndexOrThrow("ENDERECO");
      final int _cursorIndexOfNumeroEndereco = _cursor.getColumnIndexOrThrow("NRO_ENDERECO");
      final int _cursorIndexOfComplementoEndereco = _cursor.getColumnIndexOrThrow("COMPLEMENTO_ENDERECO");
      final int _cursorIndexOfBairro = _cursor.getColumnIndexOrThrow("BAIRRO");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("CIDADE");
      final int _cursorIndexOfUf = _cursor.getColumnIndexOrThrow("UF");
      final int _cursorIndexOfCep = _cursor.getColumnIndexOrThrow("CEP");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("TELEFONE");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("LOGO");
      // Presized to the row count. An empty table gives an empty list, never null.
      final List<Empresa> _result = new ArrayList<Empresa>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext also visits the first one.
      while(_cursor.moveToNext()) {
        final Empresa _item;
        _item = new Empresa();
        final Integer _tmpCodigo;
        if (_cursor.isNull(_cursorIndexOfCodigo)) {
          _tmpCodigo = null;
        } else {
          _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        }
        _item.setCodigo(_tmpCodigo);
        final String _tmpRazaoSocial;
        _tmpRazaoSocial = _cursor.getString(_cursorIndexOfRazaoSocial);
        _item.setRazaoSocial(_tmpRazaoSocial);
        final String _tmpNomeFantasia;
        _tmpNomeFantasia = _cursor.getString(_cursorIndexOfNomeFantasia);
        _item.setNomeFantasia(_tmpNomeFantasia);
        final String _tmpCnpj;
        _tmpCnpj = _cursor.getString(_cursorIndexOfCnpj);
        _item.setCnpj(_tmpCnpj);
        final String _tmpInscricaoEstadual;
        _tmpInscricaoEstadual = _cursor.getString(_cursorIndexOfInscricaoEstadual);
        _item.setInscricaoEstadual(_tmpInscricaoEstadual);
        final String _tmpEndereco;
        _tmpEndereco = _cursor.getString(_cursorIndexOfEndereco);
        _item.setEndereco(_tmpEndereco);
        final String _tmpNumeroEndereco;
        _tmpNumeroEndereco = _cursor.getString(_cursorIndexOfNumeroEndereco);
        _item.setNumeroEndereco(_tmpNumeroEndereco);
        final String _tmpComplementoEndereco;
        _tmpComplementoEndereco = _cursor.getString(_cursorIndexOfComplementoEndereco);
        _item.setComplementoEndereco(_tmpComplementoEndereco);
        final String _tmpBairro;
        _tmpBairro = _cursor.getString(_cursorIndexOfBairro);
        _item.setBairro(_tmpBairro);
        final String _tmpCidade;
        _tmpCidade = _cursor.getString(_cursorIndexOfCidade);
        _item.setCidade(_tmpCidade);
        final String _tmpUf;
        _tmpUf = _cursor.getString(_cursorIndexOfUf);
        _item.setUf(_tmpUf);
        final String _tmpCep;
        _tmpCep = _cursor.getString(_cursorIndexOfCep);
        _item.setCep(_tmpCep);
        final String _tmpTelefone;
        _tmpTelefone = _cursor.getString(_cursorIndexOfTelefone);
        _item.setTelefone(_tmpTelefone);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _item.setLogo(_tmpLogo);
        // A new Empresa is created for each row, so the list holds no shared instances.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
