/*
 * Room data access for crash entries. The constructor prepares an insertion adapter that binds a
 * LogLogidoc to the INSERT statement. getAll maps every row back into beans, and insert runs the
 * adapter inside a transaction and returns the new rowid. Both go through the RoomDatabase passed
 * in, which owns the connection.
 */
package br.com.mellero.base.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.mellero.base.bean.LogLogidoc;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the crash log table LOG_LOGIDOC. ID is the rowid: an entry inserted with a null
 * id gets the next free number.
 */
@SuppressWarnings("unchecked")
public final class LogDAO_Impl implements LogDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLogLogidoc;

  public LogDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogLogidoc = new EntityInsertionAdapter<LogLogidoc>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT: a row whose ID already exists fails with a constraint error instead of
        // replacing the stored crash.
        return "INSERT OR ABORT INTO `LOG_LOGIDOC`(`ID`,`STACK_TRACE`,`HORA`,`VERSAO_APP`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogLogidoc value) {
        // Parameters are 1-based and follow the column order of the query; each null field is
        // bound as SQL NULL instead of going to the typed binders.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getStackTrace() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStackTrace());
        }
        if (value.getHora() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHora());
        }
        if (value.getVersaoApp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersaoApp());
        }
      }
    };
  }

  @Override
  public List<LogLogidoc> getAll() {
    final String _sql = "SELECT * FROM LOG_LOGIDOC";
    // The query has no arguments, hence zero. The acquired statement comes from a pool and must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once by name, so the mapping does not depend on the table's column
      // order; a missing column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("STACK_TRACE");
      final int _cursorIndexOfHora = _cursor.getColumnIndexOrThrow("HORA");
      final int _cursorIndexOfVersaoApp = _cursor.getColumnIndexOrThrow("VERSAO_APP");
      // Sized to the row count up front; an empty table gives an empty list, never null.
      final List<LogLogidoc> _result = new ArrayList<LogLogidoc>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogLogidoc _item;
        _item = new LogLogidoc();
        final Integer _tmpId;
        // getInt cannot report NULL, so the null check comes first to keep id null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpStackTrace;
        _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
        _item.setStackTrace(_tmpStackTrace);
        final String _tmpHora;
        _tmpHora = _cursor.getString(_cursorIndexOfHora);
        _item.setHora(_tmpHora);
        final String _tmpVersaoApp;
        _tmpVersaoApp = _cursor.getString(_cursorIndexOfVersaoApp);
        _item.setVersaoApp(_tmpVersaoApp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement goes back to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(LogLogidoc item) {
    // setTransactionSuccessful is reached only after the insert returned, so an exception leaves
    // endTransaction to roll the insert back.
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the rowid of the new row, which becomes its ID when the bean's id
      // was null.
      long _result = __insertionAdapterOfLogLogidoc.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
