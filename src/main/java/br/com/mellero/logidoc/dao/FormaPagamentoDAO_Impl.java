/*
 * Stores and loads payment-method rows of table FORMAS_PGTO for the FormaPagamentoDAO contract, on
 * the RoomDatabase given to the constructor. The constructor builds three statement adapters and
 * one shared delete statement once. The adapters are a replace-insert, an abort-insert and an
 * abort-update keyed by COD_PGTO. Each write method wraps its adapter call in beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception rolls the whole batch back. Both
 * read methods acquire a RoomSQLiteQuery and map the cursor column by column into FormaPagamento
 * beans. They close the cursor and release the query in finally, whatever happens.
 */
package br.com.mellero.logidoc.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.mellero.logidoc.bean.FormaPagamento;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FormaPagamentoDAO_Impl implements FormaPagamentoDAO {
  // Database shared by every adapter and statement below; all transactions in this class are
  // opened and closed on it.
  private final RoomDatabase __db;

  // Used by insertAll: with INSERT OR REPLACE, a row clashing with an existing one on a unique
  // constraint is deleted and the new one written instead.
  private final EntityInsertionAdapter __insertionAdapterOfFormaPagamento;

  // Used by the single insert: INSERT OR ABORT makes a constraint clash throw instead of
  // overwriting.
  private final EntityInsertionAdapter __insertionAdapterOfFormaPagamento_1;

  // Used by updateAll; binds seven values, the six columns plus COD_PGTO again for the WHERE
  // clause.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFormaPagamento;

  // Pooled DELETE statement, reused across calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FormaPagamentoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFormaPagamento = new EntityInsertionAdapter<FormaPagamento>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FORMAS_PGTO`(`COD_PGTO`,`DESC_PGTO`,`STATUS`,`NUM_PARC`,`TAXA_ACRES`,`IND_PAG`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormaPagamento value) {
        // Every getter returns a boxed value that may be null, so each one is checked and bound as
        // SQL NULL; unboxing a null would throw NullPointerException. Placeholder numbers 1 to 6
        // must stay in the same order as the column list in createQuery.
        if (value.getCodigo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCodigo());
        }
        if (value.getDescricao() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescricao());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStatus());
        }
        if (value.getNumeroParcelas() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNumeroParcelas());
        }
        if (value.getTaxaAcres() == null) {
          stmt.bindNull(5);
        } else {
          // TAXA_ACRES is the only column bound as a double; the other numeric columns are bound
          // as longs.
          stmt.bindDouble(5, value.getTaxaAcres());
        }
        if (value.getIndPag() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getIndPag());
        }
      }
    };
    this.__insertionAdapterOfFormaPagamento_1 = new EntityInsertionAdapter<FormaPagamento>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `FORMAS_PGTO`(`COD_PGTO`,`DESC_PGTO`,`STATUS`,`NUM_PARC`,`TAXA_ACRES`,`IND_PAG`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormaPagamento value) {
        if (value.getCodigo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCodigo());
        }
        if (value.getDescricao() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescricao());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStatus());
        }
        if (value.getNumeroParcelas() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNumeroParcelas());
        }
        if (value.getTaxaAcres() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getTaxaAcres());
        }
        if (value.getIndPag() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getIndPag());
        }
      }
    };
    this.__updateAdapterOfFormaPagamento = new EntityDeletionOrUpdateAdapter<FormaPagamento>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FORMAS_PGTO` SET `COD_PGTO` = ?,`DESC_PGTO` = ?,`STATUS` = ?,`NUM_PARC` = ?,`TAXA_ACRES` = ?,`IND_PAG` = ? WHERE `COD_PGTO` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormaPagamento value) {
        if (value.getCodigo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCodigo());
        }
        if (value.getDescricao() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescricao());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStatus());
        }
        if (value.getNumeroParcelas() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNumeroParcelas());
        }
        if (value.getTaxaAcres() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getTaxaAcres());
        }
        if (value.getIndPag() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getIndPag());
        }
        // The seventh placeholder is the WHERE key and reuses getCodigo, so a row is matched by
        // its current code. A null code binds NULL, and because COD_PGTO = NULL is never true in
        // SQL, nothing is updated.
        if (value.getCodigo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCodigo());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FORMAS_PGTO";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAll(final List<FormaPagamento> objetos) {
    __db.beginTransaction();
    try {
      // Returns one row id per list element, in list order; for a list of 3 beans the array has
      // length 3.
      final long[] _result = __insertionAdapterOfFormaPagamento.insertAndReturnIdsArray(objetos);
      // Marks the transaction for commit; if an exception skips this line, endTransaction in
      // finally rolls back every row inserted so far.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final FormaPagamento objeto) {
    __db.beginTransaction();
    try {
      // A constraint clash aborts the statement and throws, so the transaction is never marked
      // successful and nothing is kept.
      final long _result = __insertionAdapterOfFormaPagamento_1.insertAndReturnId(objeto);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(final List<FormaPagamento> objetos) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the rows each bean changed. A bean whose COD_PGTO matches no row
      // adds 0, so 3 beans with one unknown code return 2.
      _total +=__updateAdapterOfFormaPagamento.handleMultiple(objetos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction opens. It is released in finally only after
    // endTransaction, so it goes back to the pool even when the delete fails.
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
  public FormaPagamento get(final Integer id) {
    // LIMIT 1 keeps the cursor to at most one row, which is all this method reads.
    final String _sql = "SELECT * FROM FORMAS_PGTO WHERE COD_PGTO = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; COD_PGTO = NULL matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name because SELECT * follows the table's column order; a missing
      // column makes getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("COD_PGTO");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESC_PGTO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfNumeroParcelas = _cursor.getColumnIndexOrThrow("NUM_PARC");
      final int _cursorIndexOfTaxaAcres = _cursor.getColumnIndexOrThrow("TAXA_ACRES");
      final int _cursorIndexOfIndPag = _cursor.getColumnIndexOrThrow("IND_PAG");
      final FormaPagamento _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new FormaPagamento();
        final Integer _tmpCodigo;
        if (_cursor.isNull(_cursorIndexOfCodigo)) {
          _tmpCodigo = null;
        } else {
          _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        }
        _result.setCodigo(_tmpCodigo);
        final String _tmpDescricao;
        // Cursor.getString already yields null for a NULL column, so no isNull check is needed
        // here, unlike the numeric columns.
        _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
        _result.setDescricao(_tmpDescricao);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Integer _tmpNumeroParcelas;
        if (_cursor.isNull(_cursorIndexOfNumeroParcelas)) {
          _tmpNumeroParcelas = null;
        } else {
          _tmpNumeroParcelas = _cursor.getInt(_cursorIndexOfNumeroParcelas);
        }
        _result.setNumeroParcelas(_tmpNumeroParcelas);
        final Double _tmpTaxaAcres;
        if (_cursor.isNull(_cursorIndexOfTaxaAcres)) {
          _tmpTaxaAcres = null;
        } else {
          _tmpTaxaAcres = _cursor.getDouble(_cursorIndexOfTaxaAcres);
        }
        _result.setTaxaAcres(_tmpTaxaAcres);
        final Integer _tmpIndPag;
        if (_cursor.isNull(_cursorIndexOfIndPag)) {
          _tmpIndPag = null;
        } else {
          _tmpIndPag = _cursor.getInt(_cursorIndexOfIndPag);
        }
        _result.setIndPag(_tmpIndPag);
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
  public List<FormaPagamento> getAll() {
    // Only rows whose STATUS is NULL or 0 are returned; a row with STATUS 1 is left out.
    final String _sql = "SELECT * FROM FORMAS_PGTO WHERE STATUS IS NULL OR STATUS = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("COD_PGTO");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESC_PGTO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfNumeroParcelas = _cursor.getColumnIndexOrThrow("NUM_PARC");
      final int _cursorIndexOfTaxaAcres = _cursor.getColumnIndexOrThrow("TAXA_ACRES");
      final int _cursorIndexOfIndPag = _cursor.getColumnIndexOrThrow("IND_PAG");
      // The list is pre-sized to the cursor's row count to avoid growing while filling.
      final List<FormaPagamento> _result = new ArrayList<FormaPagamento>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row; an empty result
      // gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final FormaPagamento _item;
        _item = new FormaPagamento();
        final Integer _tmpCodigo;
        if (_cursor.isNull(_cursorIndexOfCodigo)) {
          _tmpCodigo = null;
        } else {
          _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        }
        _item.setCodigo(_tmpCodigo);
        final String _tmpDescricao;
        _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
        _item.setDescricao(_tmpDescricao);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Integer _tmpNumeroParcelas;
        if (_cursor.isNull(_cursorIndexOfNumeroParcelas)) {
          _tmpNumeroParcelas = null;
        } else {
          _tmpNumeroParcelas = _cursor.getInt(_cursorIndexOfNumeroParcelas);
        }
        _item.setNumeroParcelas(_tmpNumeroParcelas);
        final Double _tmpTaxaAcres;
        if (_cursor.isNull(_cursorIndexOfTaxaAcres)) {
          _tmpTaxaAcres = null;
        } else {
          _tmpTaxaAcres = _cursor.getDouble(_cursorIndexOfTaxaAcres);
        }
        _item.setTaxaAcres(_tmpTaxaAcres);
        final Integer _tmpIndPag;
        if (_cursor.isNull(_cursorIndexOfIndPag)) {
          _tmpIndPag = null;
        } else {
          _tmpIndPag = _cursor.getInt(_cursorIndexOfIndPag);
        }
        _item.setIndPag(_tmpIndPag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to its pool.
      _cursor.close();
      _statement.release();
    }
  }
}
