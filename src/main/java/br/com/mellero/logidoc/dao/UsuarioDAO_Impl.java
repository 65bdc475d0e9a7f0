/*
 * Reads and writes rows of the USUARIOS table as Usuario beans through a Room database. The
 * constructor builds the insert, update and delete adapters once, and each of them binds a bean's
 * fields to numbered statement slots. The two bulk deletes reuse shared compiled statements. Every
 * write runs in its own transaction and is committed only when no exception occurred. Each lookup
 * builds a query, binds its arguments, copies the cursor rows column by column into new Usuario
 * objects, and always closes the cursor and releases the query, even when the read throws.
 */
package br.com.mellero.logidoc.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.mellero.logidoc.bean.Usuario;

import java.util.ArrayList;
import java.util.List;

/**
 * The sellers in USUARIOS. Code and password are compared trimmed and upper-cased, so the login
 * ignores case and surrounding spaces.
 */
@SuppressWarnings("unchecked")
public final class UsuarioDAO_Impl implements UsuarioDAO {
  /**
   * Database that every adapter, shared statement and query in this class runs against; the
   * transactions below are opened and closed on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insert and insertAll; it owns the INSERT text and the slot binding
   * below.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUsuario;

  /**
   * Used by delete. Rows are matched on the bean's id alone, so the bean's other fields play no
   * part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUsuario;

  /**
   * Used by updateAll; it rewrites every column of the row whose COD_VEND equals the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUsuario;

  /**
   * Shared DELETE without arguments, acquired and released by deleteAll on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared DELETE with one argument, the code to keep, acquired and released by
   * deleteAllDiferentes.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDiferentes;

  /**
   * Stores the database and builds the adapters and shared statements that later calls reuse; none
   * of them runs a statement here.
   */
  public UsuarioDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsuario = new EntityInsertionAdapter<Usuario>(__db) {
      @Override
      public String createQuery() {
        // Used by insert and insertAll: a code already stored makes the insert throw.
        return "INSERT OR ABORT INTO `USUARIOS`(`COD_VEND`,`NUMERO`,`TIPO`,`SENHA`,`NOME`,`NOME_VEND`,`CELULAR_VEND`,`TELEFONE_VEND`,`EMAIL_VEND`,`FILTRO_PROD_INTERNET`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Usuario value) {
        // Slots 1 to 10 follow the column list of the INSERT above, so a new column must be added
        // at the same position in both. The id is bound with no null check. The other fields bind
        // SQL NULL when absent, so a bean with numero null stores NULL in NUMERO, not 0.
        stmt.bindLong(1, value.getId());
        if (value.getNumero() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getNumero());
        }
        if (value.getTipo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTipo());
        }
        if (value.getSenha() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSenha());
        }
        if (value.getNome() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNome());
        }
        if (value.getNomeVendedor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNomeVendedor());
        }
        if (value.getCelular() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCelular());
        }
        if (value.getTelefone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTelefone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getFiltroProdutoInternet() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFiltroProdutoInternet());
        }
      }
    };
    this.__deletionAdapterOfUsuario = new EntityDeletionOrUpdateAdapter<Usuario>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `USUARIOS` WHERE `COD_VEND` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Usuario value) {
        // The id alone fills the single slot of the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUsuario = new EntityDeletionOrUpdateAdapter<Usuario>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `USUARIOS` SET `COD_VEND` = ?,`NUMERO` = ?,`TIPO` = ?,`SENHA` = ?,`NOME` = ?,`NOME_VEND` = ?,`CELULAR_VEND` = ?,`TELEFONE_VEND` = ?,`EMAIL_VEND` = ?,`FILTRO_PROD_INTERNET` = ? WHERE `COD_VEND` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Usuario value) {
        // Slot 1 sets COD_VEND and slot 11 selects the row, and both take getId, so an update
        // never moves a row to another code. Slots 2 to 10 mirror the insert binding.
        stmt.bindLong(1, value.getId());
        if (value.getNumero() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getNumero());
        }
        if (value.getTipo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTipo());
        }
        if (value.getSenha() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSenha());
        }
        if (value.getNome() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNome());
        }
        if (value.getNomeVendedor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNomeVendedor());
        }
        if (value.getCelular() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCelular());
        }
        if (value.getTelefone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTelefone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getFiltroProdutoInternet() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFiltroProdutoInternet());
        }
        stmt.bindLong(11, value.getId());
      }
    };
    // Kept as a shared statement so the compiled DELETE is reused across calls instead of being
    // prepared each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from USUARIOS";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDiferentes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both sides go through IFNULL, TRIM and UPPER, so the integer code is compared as text.
        // With codVend " 7 " the argument becomes "7": the row whose COD_VEND is 7 survives and
        // every other row is deleted.
        final String _query = "DELETE FROM USUARIOS WHERE UPPER(TRIM(IFNULL(COD_VEND, ''))) <> UPPER(TRIM(IFNULL(?, '')))";
        return _query;
      }
    };
  }

  @Override
  public long insert(Usuario usuario) {
    // The transaction wraps the single insert so a failure rolls it back. setTransactionSuccessful
    // must run before endTransaction in the finally block, or the insert is discarded.
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the new row. An abort throws here, before the commit is
      // marked.
      long _result = __insertionAdapterOfUsuario.insertAndReturnId(usuario);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(List<Usuario> usuarios) {
    __db.beginTransaction();
    try {
      // All rows go in under one transaction. If any one aborts, the exception skips
      // setTransactionSuccessful and none of the list is kept. The array holds one rowid per bean,
      // in list order.
      long[] _result = __insertionAdapterOfUsuario.insertAndReturnIdsArray(usuarios);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(List<Usuario> usuarios) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update for each bean and sums the changed-row counts. A bean whose
      // code has no row adds 0, so three beans with one missing give 2.
      _total +=__updateAdapterOfUsuario.handleMultiple(usuarios);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Usuario usuario) {
    __db.beginTransaction();
    try {
      // A bean whose id matches no row deletes nothing and raises no error.
      __deletionAdapterOfUsuario.handle(usuario);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction opens and handed back in finally after it
    // closes, so the shared statement is returned even when the DELETE throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the affected count is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Usuario buscaPorCodigo(String codVend) {
    // COD_VEND is read as an int below but compared here as trimmed upper-case text, so a code "
    // 12 " finds the row whose COD_VEND is 12. A null codVend becomes '' and only meets a row
    // whose code is null or blank.
    final String _sql = "SELECT * FROM USUARIOS WHERE UPPER(TRIM(IFNULL(COD_VEND, ''))) = UPPER(TRIM(IFNULL(?, '')))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (codVend == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codVend);
    }
    // The query runs outside any transaction. The finally block closes the cursor and releases the
    // pooled query on every path, including an exception from a missing column.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once by column name. getColumnIndexOrThrow throws if the result
      // lacks a column, so a renamed column fails here instead of filling the bean with wrong
      // data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("COD_VEND");
      final int _cursorIndexOfNumero = _cursor.getColumnIndexOrThrow("NUMERO");
      final int _cursorIndexOfTipo = _cursor.getColumnIndexOrThrow("TIPO");
      final int _cursorIndexOfSenha = _cursor.getColumnIndexOrThrow("SENHA");
      final int _cursorIndexOfNome = _cursor.getColumnIndexOrThrow("NOME");
      final int _cursorIndexOfNomeVendedor = _cursor.getColumnIndexOrThrow("NOME_VEND");
      final int _cursorIndexOfCelular = _cursor.getColumnIndexOrThrow("CELULAR_VEND");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("TELEFONE_VEND");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("EMAIL_VEND");
      final int _cursorIndexOfFiltroProdutoInternet = _cursor.getColumnIndexOrThrow("FILTRO_PROD_INTERNET");
      final Usuario _result;
      // Only the first matching row is mapped. If several rows share a code after trimming and
      // upper-casing, the rest are ignored; no row at all gives null.
      if(_cursor.moveToFirst()) {
        _result = new Usuario();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpNumero;
        // NUMERO and FILTRO_PROD_INTERNET are checked for NULL because getInt would turn a NULL
        // into 0 and lose the difference. The string columns need no check, since getString
        // already returns null for them.
        if (_cursor.isNull(_cursorIndexOfNumero)) {
          _tmpNumero = null;
        } else {
          _tmpNumero = _cursor.getInt(_cursorIndexOfNumero);
        }
        _result.setNumero(_tmpNumero);
        final String _tmpTipo;
        _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
        _result.setTipo(_tmpTipo);
        final String _tmpSenha;
        _tmpSenha = _cursor.getString(_cursorIndexOfSenha);
        _result.setSenha(_tmpSenha);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        _result.setNome(_tmpNome);
        final String _tmpNomeVendedor;
        _tmpNomeVendedor = _cursor.getString(_cursorIndexOfNomeVendedor);
        _result.setNomeVendedor(_tmpNomeVendedor);
        final String _tmpCelular;
        _tmpCelular = _cursor.getString(_cursorIndexOfCelular);
        _result.setCelular(_tmpCelular);
        final String _tmpTelefone;
        _tmpTelefone = _cursor.getString(_cursorIndexOfTelefone);
        _result.setTelefone(_tmpTelefone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final Integer _tmpFiltroProdutoInternet;
        if (_cursor.isNull(_cursorIndexOfFiltroProdutoInternet)) {
          _tmpFiltroProdutoInternet = null;
        } else {
          _tmpFiltroProdutoInternet = _cursor.getInt(_cursorIndexOfFiltroProdutoInternet);
        }
        _result.setFiltroProdutoInternet(_tmpFiltroProdutoInternet);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllDiferentes(String codVend) {
    // As in deleteAll, the shared statement is acquired before the transaction and released after
    // it ends. A null codVend binds NULL, which IFNULL turns into '', so every row with a
    // non-blank code is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDiferentes.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (codVend == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, codVend);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDiferentes.release(_stmt);
    }
  }

  @Override
  public Usuario tentaLogin(String coduser, String senha) {
    // Only sellers (TIPO V) log in. A wrong password matches no row and gives null.
    final String _sql = "SELECT * FROM USUARIOS WHERE UPPER(TRIM(IFNULL(TIPO, ''))) = 'V' AND UPPER(TRIM(IFNULL(COD_VEND, ''))) = UPPER(TRIM(IFNULL(?, ''))) and UPPER(TRIM(IFNULL(SENHA, ''))) = UPPER(TRIM(IFNULL(?, '')))";
    // Two slots, filled in the order the placeholders appear in the SQL: slot 1 for the code and
    // slot 2 for the password.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (coduser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coduser);
    }
    _argIndex = 2;
    if (senha == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senha);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("COD_VEND");
      final int _cursorIndexOfNumero = _cursor.getColumnIndexOrThrow("NUMERO");
      final int _cursorIndexOfTipo = _cursor.getColumnIndexOrThrow("TIPO");
      final int _cursorIndexOfSenha = _cursor.getColumnIndexOrThrow("SENHA");
      final int _cursorIndexOfNome = _cursor.getColumnIndexOrThrow("NOME");
      final int _cursorIndexOfNomeVendedor = _cursor.getColumnIndexOrThrow("NOME_VEND");
      final int _cursorIndexOfCelular = _cursor.getColumnIndexOrThrow("CELULAR_VEND");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("TELEFONE_VEND");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("EMAIL_VEND");
      final int _cursorIndexOfFiltroProdutoInternet = _cursor.getColumnIndexOrThrow("FILTRO_PROD_INTERNET");
      final Usuario _result;
      // The first row that passes all three filters is copied whole into the returned bean, SENHA
      // included. A stored TIPO of " v " also passes, because it is trimmed and upper-cased before
      // it is compared with 'V'.
      if(_cursor.moveToFirst()) {
        _result = new Usuario();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpNumero;
        if (_cursor.isNull(_cursorIndexOfNumero)) {
          _tmpNumero = null;
        } else {
          _tmpNumero = _cursor.getInt(_cursorIndexOfNumero);
        }
        _result.setNumero(_tmpNumero);
        final String _tmpTipo;
        _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
        _result.setTipo(_tmpTipo);
        final String _tmpSenha;
        _tmpSenha = _cursor.getString(_cursorIndexOfSenha);
        _result.setSenha(_tmpSenha);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        _result.setNome(_tmpNome);
        final String _tmpNomeVendedor;
        _tmpNomeVendedor = _cursor.getString(_cursorIndexOfNomeVendedor);
        _result.setNomeVendedor(_tmpNomeVendedor);
        final String _tmpCelular;
        _tmpCelular = _cursor.getString(_cursorIndexOfCelular);
        _result.setCelular(_tmpCelular);
        final String _tmpTelefone;
        _tmpTelefone = _cursor.getString(_cursorIndexOfTelefone);
        _result.setTelefone(_tmpTelefone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final Integer _tmpFiltroProdutoInternet;
        if (_cursor.isNull(_cursorIndexOfFiltroProdutoInternet)) {
          _tmpFiltroProdutoInternet = null;
        } else {
          _tmpFiltroProdutoInternet = _cursor.getInt(_cursorIndexOfFiltroProdutoInternet);
        }
        _result.setFiltroProdutoInternet(_tmpFiltroProdutoInternet);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Usuario> getAll() {
    // Every row of the table, in no order the query sets.
    final String _sql = "SELECT * FROM USUARIOS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("COD_VEND");
      final int _cursorIndexOfNumero = _cursor.getColumnIndexOrThrow("NUMERO");
      final int _cursorIndexOfTipo = _cursor.getColumnIndexOrThrow("TIPO");
      final int _cursorIndexOfSenha = _cursor.getColumnIndexOrThrow("SENHA");
      final int _cursorIndexOfNome = _cursor.getColumnIndexOrThrow("NOME");
      final int _cursorIndexOfNomeVendedor = _cursor.getColumnIndexOrThrow("NOME_VEND");
      final int _cursorIndexOfCelular = _cursor.getColumnIndexOrThrow("CELULAR_VEND");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("TELEFONE_VEND");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("EMAIL_VEND");
      final int _cursorIndexOfFiltroProdutoInternet = _cursor.getColumnIndexOrThrow("FILTRO_PROD_INTERNET");
      // Sized from the row count up front; an empty table gives an empty list, never null.
      final List<Usuario> _result = new ArrayList<Usuario>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and maps it into
      // a fresh Usuario.
      while(_cursor.moveToNext()) {
        final Usuario _item;
        _item = new Usuario();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpNumero;
        if (_cursor.isNull(_cursorIndexOfNumero)) {
          _tmpNumero = null;
        } else {
          _tmpNumero = _cursor.getInt(_cursorIndexOfNumero);
        }
        _item.setNumero(_tmpNumero);
        final String _tmpTipo;
        _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
        _item.setTipo(_tmpTipo);
        final String _tmpSenha;
        _tmpSenha = _cursor.getString(_cursorIndexOfSenha);
        _item.setSenha(_tmpSenha);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        _item.setNome(_tmpNome);
        final String _tmpNomeVendedor;
        _tmpNomeVendedor = _cursor.getString(_cursorIndexOfNomeVendedor);
        _item.setNomeVendedor(_tmpNomeVendedor);
        final String _tmpCelular;
        _tmpCelular = _cursor.getString(_cursorIndexOfCelular);
        _item.setCelular(_tmpCelular);
        final String _tmpTelefone;
        _tmpTelefone = _cursor.getString(_cursorIndexOfTelefone);
        _item.setTelefone(_tmpTelefone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final Integer _tmpFiltroProdutoInternet;
        if (_cursor.isNull(_cursorIndexOfFiltroProdutoInternet)) {
          _tmpFiltroProdutoInternet = null;
        } else {
          _tmpFiltroProdutoInternet = _cursor.getInt(_cursorIndexOfFiltroProdutoInternet);
        }
        _item.setFiltroProdutoInternet(_tmpFiltroProdutoInternet);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Usuario get() {
    // The first row only: the table holds the user of this device.
    final String _sql = "SELECT * FROM USUARIOS";
    // An empty table gives null. Without ORDER BY, the query does not fix which row comes first
    // when several exist.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("COD_VEND");
      final int _cursorIndexOfNumero = _cursor.getColumnIndexOrThrow("NUMERO");
      final int _cursorIndexOfTipo = _cursor.getColumnIndexOrThrow("TIPO");
      final int _cursorIndexOfSenha = _cursor.getColumnIndexOrThrow("SENHA");
      final int _cursorIndexOfNome = _cursor.getColumnIndexOrThrow("NOME");
      final int _cursorIndexOfNomeVendedor = _cursor.getColumnIndexOrThrow("NOME_VEND");
      final int _cursorIndexOfCelular = _cursor.getColumnIndexOrThrow("CELULAR_VEND");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("TELEFONE_VEND");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("EMAIL_VEND");
      final int _cursorIndexOfFiltroProdutoInternet = _cursor.getColumnIndexOrThrow("FILTRO_PROD_INTERNET");
      final Usuario _result;
      if(_cursor.moveToFirst()) {
        _result = new Usuario();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpNumero;
        if (_cursor.isNull(_cursorIndexOfNumero)) {
          _tmpNumero = null;
        } else {
          _tmpNumero = _cursor.getInt(_cursorIndexOfNumero);
        }
        _result.setNumero(_tmpNumero);
        final String _tmpTipo;
        _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
        _result.setTipo(_tmpTipo);
        final String _tmpSenha;
        _tmpSenha = _cursor.getString(_cursorIndexOfSenha);
        _result.setSenha(_tmpSenha);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        _result.setNome(_tmpNome);
        final String _tmpNomeVendedor;
        _tmpNomeVendedor = _cursor.getString(_cursorIndexOfNomeVendedor);
        _result.setNomeVendedor(_tmpNomeVendedor);
        final String _tmpCelular;
        _tmpCelular = _cursor.getString(_cursorIndexOfCelular);
        _result.setCelular(_tmpCelular);
        final String _tmpTelefone;
        _tmpTelefone = _cursor.getString(_cursorIndexOfTelefone);
        _result.setTelefone(_tmpTelefone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final Integer _tmpFiltroProdutoInternet;
        if (_cursor.isNull(_cursorIndexOfFiltroProdutoInternet)) {
          _tmpFiltroProdutoInternet = null;
        } else {
          _tmpFiltroProdutoInternet = _cursor.getInt(_cursorIndexOfFiltroProdutoInternet);
        }
        _result.setFiltroProdutoInternet(_tmpFiltroProdutoInternet);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Usuario> loadAllByIds(int[] userIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM USUARIOS WHERE COD_VEND IN (");
    // A null array throws here, before any query is acquired. The IN list gets one placeholder per
    // id, so ids {3, 5, 8} give "IN (?,?,?)" bound at slots 1 to 3.
    final int _inputSize = userIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, so the pooled query is sized for exactly those
    // slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound as longs in array order from slot 1. A repeated id still yields its row only
    // once, since IN matches a row once however often its value is listed.
    for (int _item : userIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("COD_VEND");
      final int _cursorIndexOfNumero = _cursor.getColumnIndexOrThrow("NUMERO");
      final int _cursorIndexOfTipo = _cursor.getColumnIndexOrThrow("TIPO");
      final int _cursorIndexOfSenha = _cursor.getColumnIndexOrThrow("SENHA");
      final int _cursorIndexOfNome = _cursor.getColumnIndexOrThrow("NOME");
      final int _cursorIndexOfNomeVendedor = _cursor.getColumnIndexOrThrow("NOME_VEND");
      final int _cursorIndexOfCelular = _cursor.getColumnIndexOrThrow("CELULAR_VEND");
      final int _cursorIndexOfTelefone = _cursor.getColumnIndexOrThrow("TELEFONE_VEND");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("EMAIL_VEND");
      final int _cursorIndexOfFiltroProdutoInternet = _cursor.getColumnIndexOrThrow("FILTRO_PROD_INTERNET");
      // Rows come back in the order SQLite reads them, not in the order of userIds. Ids with no
      // row are simply absent from the list.
      final List<Usuario> _result = new ArrayList<Usuario>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Usuario _item_1;
        _item_1 = new Usuario();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final Integer _tmpNumero;
        if (_cursor.isNull(_cursorIndexOfNumero)) {
          _tmpNumero = null;
        } else {
          _tmpNumero = _cursor.getInt(_cursorIndexOfNumero);
        }
        _item_1.setNumero(_tmpNumero);
        final String _tmpTipo;
        _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
        _item_1.setTipo(_tmpTipo);
        final String _tmpSenha;
        _tmpSenha = _cursor.getString(_cursorIndexOfSenha);
        _item_1.setSenha(_tmpSenha);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        _item_1.setNome(_tmpNome);
        final String _tmpNomeVendedor;
        _tmpNomeVendedor = _cursor.getString(_cursorIndexOfNomeVendedor);
        _item_1.setNomeVendedor(_tmpNomeVendedor);
        final String _tmpCelular;
        _tmpCelular = _cursor.getString(_cursorIndexOfCelular);
        _item_1.setCelular(_tmpCelular);
        final String _tmpTelefone;
        _tmpTelefone = _cursor.getString(_cursorIndexOfTelefone);
        _item_1.setTelefone(_tmpTelefone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item_1.setEmail(_tmpEmail);
        final Integer _tmpFiltroProdutoInternet;
        if (_cursor.isNull(_cursorIndexOfFiltroProdutoInternet)) {
          _tmpFiltroProdutoInternet = null;
        } else {
          _tmpFiltroProdutoInternet = _cursor.getInt(_cursorIndexOfFiltroProdutoInternet);
        }
        _item_1.setFiltroProdutoInternet(_tmpFiltroProdutoInternet);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
