/*
 * Implements SincroniaDAO over table SINCRONIA with one insert adapter and one shared DELETE
 * statement, both built in the constructor. Three read methods each acquire a pooled query, run it
 * and map cursor rows to Sincronia objects. Writes run inside a transaction on the same
 * RoomDatabase, so a batch insert stores either every row or, on failure, none. All three readers
 * map the same nine columns the same way, so a column added to the table must also be added to the
 * INSERT, the bind and each reader. ID is bound and read as a number; every other column is
 * nullable text.
 */
package br.com.mellero.logidoc.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.mellero.logidoc.bean.Sincronia;

import java.util.ArrayList;
import java.util.List;

public final class SincroniaDAO_Impl implements SincroniaDAO {
  private final RoomDatabase __db;

  /**
   * Reused for every insertAll call; it binds nine values per Sincronia, in the column order of
   * its INSERT.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSincronia;

  /**
   * Compiled once and shared; deleteAll borrows it with acquire and hands it back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SincroniaDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSincronia = new EntityInsertionAdapter<Sincronia>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT throws on a constraint violation such as a duplicate ID, which ends insertAll's
        // transaction without a commit.
        return "INSERT OR ABORT INTO `SINCRONIA`(`ID`,`ID_VENDEDOR`,`DATA`,`DATA_VIEW`,`HORA`,`UPD_SISTEMA`,`UPD_CLIENTES`,`UPD_PRODUTOS`,`UPD_ORCAMENTO`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sincronia value) {
        // The id is bound directly with no null check, so the ID column always receives a number.
        stmt.bindLong(1, value.getId());
        // The other eight fields are strings, and each one is bound as SQL NULL when absent, so
        // the stored row keeps a missing value as NULL.
        if (value.getIdVendedor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdVendedor());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        if (value.getDataView() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDataView());
        }
        if (value.getHora() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHora());
        }
        if (value.getUpdSistema() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdSistema());
        }
        if (value.getUpdClientes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdClientes());
        }
        if (value.getUpdProdutos() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdProdutos());
        }
        if (value.getUpdOrcamento() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdOrcamento());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from SINCRONIA";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole varargs array in one transaction: if any row fails, endTransaction runs
   * without setTransactionSuccessful and every row from this call is rolled back. A call with no
   * arguments inserts nothing and still commits.
   */
  @Override
  public void insertAll(Sincronia... sincronias) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSincronia.insert(sincronias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before beginTransaction and released after endTransaction in finally, so the shared
    // statement is returned even if the delete throws.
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

  @Override
  public List<Sincronia> getAll() {
    // Returns every row in the order the cursor yields them, or an empty list when the table is
    // empty.
    final String _sql = "SELECT * FROM SINCRONIA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once per call; a renamed or missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfIdVendedor = _cursor.getColumnIndexOrThrow("ID_VENDEDOR");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("DATA");
      final int _cursorIndexOfDataView = _cursor.getColumnIndexOrThrow("DATA_VIEW");
      final int _cursorIndexOfHora = _cursor.getColumnIndexOrThrow("HORA");
      final int _cursorIndexOfUpdSistema = _cursor.getColumnIndexOrThrow("UPD_SISTEMA");
      final int _cursorIndexOfUpdClientes = _cursor.getColumnIndexOrThrow("UPD_CLIENTES");
      final int _cursorIndexOfUpdProdutos = _cursor.getColumnIndexOrThrow("UPD_PRODUTOS");
      final int _cursorIndexOfUpdOrcamento = _cursor.getColumnIndexOrThrow("UPD_ORCAMENTO");
      // Sized from getCount up front, so the list holds exactly one slot per row returned.
      final List<Sincronia> _result = new ArrayList<Sincronia>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sincronia _item;
        _item = new Sincronia();
        final int _tmpId;
        // ID is read with getInt and no isNull test, so a NULL there would come back as 0; the
        // text columns use getString, which gives null for SQL NULL.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIdVendedor;
        _tmpIdVendedor = _cursor.getString(_cursorIndexOfIdVendedor);
        _item.setIdVendedor(_tmpIdVendedor);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final String _tmpDataView;
        _tmpDataView = _cursor.getString(_cursorIndexOfDataView);
        _item.setDataView(_tmpDataView);
        final String _tmpHora;
        _tmpHora = _cursor.getString(_cursorIndexOfHora);
        _item.setHora(_tmpHora);
        final String _tmpUpdSistema;
        _tmpUpdSistema = _cursor.getString(_cursorIndexOfUpdSistema);
        _item.setUpdSistema(_tmpUpdSistema);
        final String _tmpUpdClientes;
        _tmpUpdClientes = _cursor.getString(_cursorIndexOfUpdClientes);
        _item.setUpdClientes(_tmpUpdClientes);
        final String _tmpUpdProdutos;
        _tmpUpdProdutos = _cursor.getString(_cursorIndexOfUpdProdutos);
        _item.setUpdProdutos(_tmpUpdProdutos);
        final String _tmpUpdOrcamento;
        _tmpUpdOrcamento = _cursor.getString(_cursorIndexOfUpdOrcamento);
        _item.setUpdOrcamento(_tmpUpdOrcamento);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Sincronia> loadAllByIds(int[] idsSincronias) {
    // The IN list is built at call time with one placeholder per id, because the array size is
    // known only here; for ids {4, 9} the SQL becomes SELECT * FROM SINCRONIA WHERE ID IN (?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM SINCRONIA WHERE ID IN (");
    // A null array throws NullPointerException here, before any query is built.
    final int _inputSize = idsSincronias.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding is one-based, so with ids {4, 9} index 1 gets 4 and index 2 gets 9.
    int _argIndex = 1;
    for (int _item : idsSincronias) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfIdVendedor = _cursor.getColumnIndexOrThrow("ID_VENDEDOR");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("DATA");
      final int _cursorIndexOfDataView = _cursor.getColumnIndexOrThrow("DATA_VIEW");
      final int _cursorIndexOfHora = _cursor.getColumnIndexOrThrow("HORA");
      final int _cursorIndexOfUpdSistema = _cursor.getColumnIndexOrThrow("UPD_SISTEMA");
      final int _cursorIndexOfUpdClientes = _cursor.getColumnIndexOrThrow("UPD_CLIENTES");
      final int _cursorIndexOfUpdProdutos = _cursor.getColumnIndexOrThrow("UPD_PRODUTOS");
      final int _cursorIndexOfUpdOrcamento = _cursor.getColumnIndexOrThrow("UPD_ORCAMENTO");
      // Rows come back in the order SQLite yields them, not in the order of the input ids. An id
      // with no row is simply absent, and an id passed twice still matches its row only once.
      final List<Sincronia> _result = new ArrayList<Sincronia>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sincronia _item_1;
        _item_1 = new Sincronia();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpIdVendedor;
        _tmpIdVendedor = _cursor.getString(_cursorIndexOfIdVendedor);
        _item_1.setIdVendedor(_tmpIdVendedor);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item_1.setData(_tmpData);
        final String _tmpDataView;
        _tmpDataView = _cursor.getString(_cursorIndexOfDataView);
        _item_1.setDataView(_tmpDataView);
        final String _tmpHora;
        _tmpHora = _cursor.getString(_cursorIndexOfHora);
        _item_1.setHora(_tmpHora);
        final String _tmpUpdSistema;
        _tmpUpdSistema = _cursor.getString(_cursorIndexOfUpdSistema);
        _item_1.setUpdSistema(_tmpUpdSistema);
        final String _tmpUpdClientes;
        _tmpUpdClientes = _cursor.getString(_cursorIndexOfUpdClientes);
        _item_1.setUpdClientes(_tmpUpdClientes);
        final String _tmpUpdProdutos;
        _tmpUpdProdutos = _cursor.getString(_cursorIndexOfUpdProdutos);
        _item_1.setUpdProdutos(_tmpUpdProdutos);
        final String _tmpUpdOrcamento;
        _tmpUpdOrcamento = _cursor.getString(_cursorIndexOfUpdOrcamento);
        _item_1.setUpdOrcamento(_tmpUpdOrcamento);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row that sorts first when DATA_VIEW, then HORA, are both in descending order, or
   * null when the table is empty.
   */
  @Override
  public Sincronia getUltimaSincronia() {
    // The stored text values are compared character by character, so an HORA of "10:05" sorts
    // above "09:30" because '1' is greater than '0', and that row is picked when DATA_VIEW ties.
    final String _sql = "SELECT * FROM SINCRONIA ORDER BY DATA_VIEW desc, HORA desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfIdVendedor = _cursor.getColumnIndexOrThrow("ID_VENDEDOR");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("DATA");
      final int _cursorIndexOfDataView = _cursor.getColumnIndexOrThrow("DATA_VIEW");
      final int _cursorIndexOfHora = _cursor.getColumnIndexOrThrow("HORA");
      final int _cursorIndexOfUpdSistema = _cursor.getColumnIndexOrThrow("UPD_SISTEMA");
      final int _cursorIndexOfUpdClientes = _cursor.getColumnIndexOrThrow("UPD_CLIENTES");
      final int _cursorIndexOfUpdProdutos = _cursor.getColumnIndexOrThrow("UPD_PRODUTOS");
      final int _cursorIndexOfUpdOrcamento = _cursor.getColumnIndexOrThrow("UPD_ORCAMENTO");
      final Sincronia _result;
      // moveToFirst is false on an empty result, and that is the only case in which this method
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new Sincronia();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpIdVendedor;
        _tmpIdVendedor = _cursor.getString(_cursorIndexOfIdVendedor);
        _result.setIdVendedor(_tmpIdVendedor);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.setData(_tmpData);
        final String _tmpDataView;
        _tmpDataView = _cursor.getString(_cursorIndexOfDataView);
        _result.setDataView(_tmpDataView);
        final String _tmpHora;
        _tmpHora = _cursor.getString(_cursorIndexOfHora);
        _result.setHora(_tmpHora);
        final String _tmpUpdSistema;
        _tmpUpdSistema = _cursor.getString(_cursorIndexOfUpdSistema);
        _result.setUpdSistema(_tmpUpdSistema);
        final String _tmpUpdClientes;
        _tmpUpdClientes = _cursor.getString(_cursorIndexOfUpdClientes);
        _result.setUpdClientes(_tmpUpdClientes);
        final String _tmpUpdProdutos;
        _tmpUpdProdutos = _cursor.getString(_cursorIndexOfUpdProdutos);
        _result.setUpdProdutos(_tmpUpdProdutos);
        final String _tmpUpdOrcamento;
        _tmpUpdOrcamento = _cursor.getString(_cursorIndexOfUpdOrcamento);
        _result.setUpdOrcamento(_tmpUpdOrcamento);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs whether mapping succeeds or throws, so the pooled query is always returned.
      _cursor.close();
      _statement.release();
    }
  }
}
