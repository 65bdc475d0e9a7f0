/*
 * Stores and reads RegistradorSincronia rows in table REGISTRADOR_SINCRONIA through Room. The
 * constructor builds one insert adapter, one update adapter and one shared DELETE statement, and
 * the DAO methods reuse them against the same RoomDatabase. Each write runs inside its own
 * transaction, so a failed statement is rolled back before its exception leaves the method.
 * Reading goes through a pooled RoomSQLiteQuery and a Cursor, and get maps at most one row back to
 * an object whose fields are nullable Integer and String values. Column order in each SQL string
 * must stay in step with the bind indexes.
 */
package br.com.mellero.logidoc.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.mellero.logidoc.bean.RegistradorSincronia;

public final class RegistradorSincroniaDAO_Impl implements RegistradorSincroniaDAO {
  /**
   * Database that every adapter and query in this class runs against; it also supplies the
   * transactions used by the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every insert; its bind fills the seven placeholders of the INSERT
   * in column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRegistradorSincronia;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRegistradorSincronia;

  /**
   * Shared so the DELETE is compiled once; callers must acquire it and release it after use, as
   * deleteAll does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RegistradorSincroniaDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegistradorSincronia = new EntityInsertionAdapter<RegistradorSincronia>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and throw, so insert fails
        // instead of replacing an existing row.
        return "INSERT OR ABORT INTO `REGISTRADOR_SINCRONIA`(`ID_REGISTRADOR`,`ID_SRQCLI`,`ID_SRQPRO`,`ID_ORCA`,`DATAHR_SINC_SRQPRO`,`DATAHR_SINC_SRQCLI`,`DATAHR_SINC_ORCA`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegistradorSincronia value) {
        // Every field is a boxed type, so each one is checked for null and bound as SQL NULL;
        // passing it to bindLong or bindString directly would unbox or bind a null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUltimoCliente() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUltimoCliente());
        }
        if (value.getUltimoProduto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUltimoProduto());
        }
        if (value.getUltimoOrcamento() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUltimoOrcamento());
        }
        if (value.getUltimaSincronizacaoProduto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUltimaSincronizacaoProduto());
        }
        if (value.getUltimasincronizacaoCliente() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUltimasincronizacaoCliente());
        }
        if (value.getUltimaSincronizacaoOrcamento() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUltimaSincronizacaoOrcamento());
        }
      }
    };
    this.__updateAdapterOfRegistradorSincronia = new EntityDeletionOrUpdateAdapter<RegistradorSincronia>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: placeholder 1 rewrites ID_REGISTRADOR and placeholder 8 selects
        // the row in the WHERE clause, so the row is found by the id the object already holds.
        return "UPDATE OR ABORT `REGISTRADOR_SINCRONIA` SET `ID_REGISTRADOR` = ?,`ID_SRQCLI` = ?,`ID_SRQPRO` = ?,`ID_ORCA` = ?,`DATAHR_SINC_SRQPRO` = ?,`DATAHR_SINC_SRQCLI` = ?,`DATAHR_SINC_ORCA` = ? WHERE `ID_REGISTRADOR` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegistradorSincronia value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUltimoCliente() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUltimoCliente());
        }
        if (value.getUltimoProduto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUltimoProduto());
        }
        if (value.getUltimoOrcamento() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUltimoOrcamento());
        }
        if (value.getUltimaSincronizacaoProduto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUltimaSincronizacaoProduto());
        }
        if (value.getUltimasincronizacaoCliente() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUltimasincronizacaoCliente());
        }
        if (value.getUltimaSincronizacaoOrcamento() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUltimaSincronizacaoOrcamento());
        }
        // With a null id the WHERE becomes ID_REGISTRADOR = NULL, which matches no row in SQL, so
        // update then returns 0.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from REGISTRADOR_SINCRONIA";
        return _query;
      }
    };
  }

  /**
   * Returns the row id SQLite reports for the new row; the transaction commits only if
   * insertAndReturnId returns without throwing.
   */
  @Override
  public long insert(RegistradorSincronia RegistradorSincronia) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRegistradorSincronia.insertAndReturnId(RegistradorSincronia);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the UPDATE changed: 0 when no row has the object's id, 1 when one does.
   */
  @Override
  public int update(RegistradorSincronia RegistradorSincronia) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfRegistradorSincronia.handle(RegistradorSincronia);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table; the statement is acquired before the transaction and released in finally
   * after endTransaction, so it returns to the shared slot even when the delete throws.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the first row the query yields, or null when the table is empty; with no ORDER BY,
   * SQLite decides which row comes first when several exist.
   */
  @Override
  public RegistradorSincronia get() {
    final String _sql = "SELECT * FROM REGISTRADOR_SINCRONIA LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by column name once, before reading; a missing column throws
      // IllegalArgumentException before any object is built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID_REGISTRADOR");
      final int _cursorIndexOfUltimoCliente = _cursor.getColumnIndexOrThrow("ID_SRQCLI");
      final int _cursorIndexOfUltimoProduto = _cursor.getColumnIndexOrThrow("ID_SRQPRO");
      final int _cursorIndexOfUltimoOrcamento = _cursor.getColumnIndexOrThrow("ID_ORCA");
      final int _cursorIndexOfUltimaSincronizacaoProduto = _cursor.getColumnIndexOrThrow("DATAHR_SINC_SRQPRO");
      final int _cursorIndexOfUltimasincronizacaoCliente = _cursor.getColumnIndexOrThrow("DATAHR_SINC_SRQCLI");
      final int _cursorIndexOfUltimaSincronizacaoOrcamento = _cursor.getColumnIndexOrThrow("DATAHR_SINC_ORCA");
      final RegistradorSincronia _result;
      if(_cursor.moveToFirst()) {
        _result = new RegistradorSincronia();
        final Integer _tmpId;
        // Integer columns are tested with isNull first because getInt turns NULL into 0, which
        // would lose the difference between no value and zero.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpUltimoCliente;
        if (_cursor.isNull(_cursorIndexOfUltimoCliente)) {
          _tmpUltimoCliente = null;
        } else {
          _tmpUltimoCliente = _cursor.getInt(_cursorIndexOfUltimoCliente);
        }
        _result.setUltimoCliente(_tmpUltimoCliente);
        final Integer _tmpUltimoProduto;
        if (_cursor.isNull(_cursorIndexOfUltimoProduto)) {
          _tmpUltimoProduto = null;
        } else {
          _tmpUltimoProduto = _cursor.getInt(_cursorIndexOfUltimoProduto);
        }
        _result.setUltimoProduto(_tmpUltimoProduto);
        final Integer _tmpUltimoOrcamento;
        if (_cursor.isNull(_cursorIndexOfUltimoOrcamento)) {
          _tmpUltimoOrcamento = null;
        } else {
          _tmpUltimoOrcamento = _cursor.getInt(_cursorIndexOfUltimoOrcamento);
        }
        _result.setUltimoOrcamento(_tmpUltimoOrcamento);
        final String _tmpUltimaSincronizacaoProduto;
        // Text columns need no null test, because getString already returns null for SQL NULL.
        _tmpUltimaSincronizacaoProduto = _cursor.getString(_cursorIndexOfUltimaSincronizacaoProduto);
        _result.setUltimaSincronizacaoProduto(_tmpUltimaSincronizacaoProduto);
        final String _tmpUltimasincronizacaoCliente;
        _tmpUltimasincronizacaoCliente = _cursor.getString(_cursorIndexOfUltimasincronizacaoCliente);
        _result.setUltimasincronizacaoCliente(_tmpUltimasincronizacaoCliente);
        final String _tmpUltimaSincronizacaoOrcamento;
        _tmpUltimaSincronizacaoOrcamento = _cursor.getString(_cursorIndexOfUltimaSincronizacaoOrcamento);
        _result.setUltimaSincronizacaoOrcamento(_tmpUltimaSincronizacaoOrcamento);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so neither is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }
}
