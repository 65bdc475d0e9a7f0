/*
 * Implements BlockListaSecaoCidadeDAO against a RoomDatabase. The constructor builds the write
 * adapters and the shared delete-all statement once, and each write method then runs them inside
 * its own transaction. Read methods acquire a RoomSQLiteQuery, bind any arguments, and copy each
 * cursor row into a new BlockListaSecaoCidade through its setters. They release the cursor and
 * statement in finally. The column order ID, FL, FK_ID_SECAO, IBGE, CIDADE is shared by every
 * insert and update query and its bind method.
 */
package br.com.mellero.logidoc.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.mellero.logidoc.bean.BlockListaSecaoCidade;

import java.util.ArrayList;
import java.util.List;

public final class BlockListaSecaoCidadeDAO_Impl implements BlockListaSecaoCidadeDAO {
  /**
   * The one database every adapter, statement and query in this class runs against; the
   * transactions opened here are on this object.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with INSERT OR REPLACE, used only by insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBlockListaSecaoCidade;

  /**
   * Same column binding as the adapter above, but with INSERT OR ABORT; used only by insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBlockListaSecaoCidade_1;

  /**
   * Delete adapter that identifies rows by ID alone; the other fields of the passed object are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBlockListaSecaoCidade;

  /**
   * Update adapter with UPDATE OR ABORT, keyed on ID.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBlockListaSecaoCidade;

  /**
   * Reusable statement for deleteAll; it must be acquired and released around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BlockListaSecaoCidadeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockListaSecaoCidade = new EntityInsertionAdapter<BlockListaSecaoCidade>(__db) {
      @Override
      public String createQuery() {
        // The five placeholders are filled by bind below at indexes 1 to 5 in this exact column
        // order, so adding a column means changing both together.
        return "INSERT OR REPLACE INTO `TBL_BLOCKLIST_SEC_CID`(`ID`,`FL`,`FK_ID_SECAO`,`IBGE`,`CIDADE`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockListaSecaoCidade value) {
        // ID is a primitive int, so it is bound directly; the remaining fields are nullable.
        stmt.bindLong(1, value.getId());
        // A null Integer cannot be unboxed for bindLong without a NullPointerException, so null
        // fields are bound as SQL NULL instead.
        if (value.getFl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFl());
        }
        if (value.getFk_id_secao() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFk_id_secao());
        }
        if (value.getIbge() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIbge());
        }
        if (value.getCidade() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCidade());
        }
      }
    };
    this.__insertionAdapterOfBlockListaSecaoCidade_1 = new EntityInsertionAdapter<BlockListaSecaoCidade>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TBL_BLOCKLIST_SEC_CID`(`ID`,`FL`,`FK_ID_SECAO`,`IBGE`,`CIDADE`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockListaSecaoCidade value) {
        stmt.bindLong(1, value.getId());
        if (value.getFl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFl());
        }
        if (value.getFk_id_secao() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFk_id_secao());
        }
        if (value.getIbge() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIbge());
        }
        if (value.getCidade() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCidade());
        }
      }
    };
    this.__deletionAdapterOfBlockListaSecaoCidade = new EntityDeletionOrUpdateAdapter<BlockListaSecaoCidade>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TBL_BLOCKLIST_SEC_CID` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockListaSecaoCidade value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBlockListaSecaoCidade = new EntityDeletionOrUpdateAdapter<BlockListaSecaoCidade>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: the first five set the columns and the sixth fills WHERE ID = ?, so a
        // row is matched and rewritten by its own ID.
        return "UPDATE OR ABORT `TBL_BLOCKLIST_SEC_CID` SET `ID` = ?,`FL` = ?,`FK_ID_SECAO` = ?,`IBGE` = ?,`CIDADE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockListaSecaoCidade value) {
        stmt.bindLong(1, value.getId());
        if (value.getFl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFl());
        }
        if (value.getFk_id_secao() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFk_id_secao());
        }
        if (value.getIbge() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIbge());
        }
        if (value.getCidade() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCidade());
        }
        // Binds ID a second time for the WHERE clause; with the same value in both places, an
        // update can never move a row to a new ID.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE from TBL_BLOCKLIST_SEC_CID";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAll(List<BlockListaSecaoCidade> objetos) {
    // The whole list is inserted in one transaction, so a failure on any element rolls back the
    // elements already inserted.
    __db.beginTransaction();
    try {
      // Returns one SQLite row id per object in list order; an empty list gives an empty array.
      long[] _result = __insertionAdapterOfBlockListaSecaoCidade.insertAndReturnIdsArray(objetos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If setTransactionSuccessful was not reached because an exception was thrown, ending the
      // transaction here discards its changes.
      __db.endTransaction();
    }
  }

  @Override
  public long insert(BlockListaSecaoCidade objeto) {
    __db.beginTransaction();
    try {
      // With OR ABORT, an object whose ID already exists makes this throw, and the transaction is
      // then rolled back.
      long _result = __insertionAdapterOfBlockListaSecaoCidade_1.insertAndReturnId(objeto);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BlockListaSecaoCidade blockListaSecaoCidade) {
    __db.beginTransaction();
    try {
      // If no row has this ID, nothing is deleted and no error is raised.
      __deletionAdapterOfBlockListaSecaoCidade.handle(blockListaSecaoCidade);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(List<BlockListaSecaoCidade> objetos) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns how many rows were changed. For example, with three objects of
      // which only two IDs exist in the table, the result is 2.
      _total +=__updateAdapterOfBlockListaSecaoCidade.handleMultiple(objetos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released after it ends, so it
    // returns to the shared slot even when execution throws.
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
  public List<BlockListaSecaoCidade> getAll() {
    final String _sql = "SELECT * FROM TBL_BLOCKLIST_SEC_CID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs outside any transaction opened here, because reads take no write lock.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the table lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfFl = _cursor.getColumnIndexOrThrow("FL");
      final int _cursorIndexOfFkIdSecao = _cursor.getColumnIndexOrThrow("FK_ID_SECAO");
      final int _cursorIndexOfIbge = _cursor.getColumnIndexOrThrow("IBGE");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("CIDADE");
      // The list is pre-sized to the row count, and it stays empty when the table has no rows.
      final List<BlockListaSecaoCidade> _result = new ArrayList<BlockListaSecaoCidade>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlockListaSecaoCidade _item;
        _item = new BlockListaSecaoCidade();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpFl;
        // FL and FK_ID_SECAO are checked with isNull first, so a NULL column yields a null Integer
        // rather than whatever number getInt would return.
        if (_cursor.isNull(_cursorIndexOfFl)) {
          _tmpFl = null;
        } else {
          _tmpFl = _cursor.getInt(_cursorIndexOfFl);
        }
        _item.setFl(_tmpFl);
        final Integer _tmpFk_id_secao;
        if (_cursor.isNull(_cursorIndexOfFkIdSecao)) {
          _tmpFk_id_secao = null;
        } else {
          _tmpFk_id_secao = _cursor.getInt(_cursorIndexOfFkIdSecao);
        }
        _item.setFk_id_secao(_tmpFk_id_secao);
        final String _tmpIbge;
        _tmpIbge = _cursor.getString(_cursorIndexOfIbge);
        _item.setIbge(_tmpIbge);
        final String _tmpCidade;
        _tmpCidade = _cursor.getString(_cursorIndexOfCidade);
        _item.setCidade(_tmpCidade);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BlockListaSecaoCidade get() {
    // LIMIT 1 without ORDER BY returns one row, and SQL does not specify which one.
    final String _sql = "SELECT * FROM TBL_BLOCKLIST_SEC_CID LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfFl = _cursor.getColumnIndexOrThrow("FL");
      final int _cursorIndexOfFkIdSecao = _cursor.getColumnIndexOrThrow("FK_ID_SECAO");
      final int _cursorIndexOfIbge = _cursor.getColumnIndexOrThrow("IBGE");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("CIDADE");
      final BlockListaSecaoCidade _result;
      // When the table is empty, moveToFirst is false and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new BlockListaSecaoCidade();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpFl;
        if (_cursor.isNull(_cursorIndexOfFl)) {
          _tmpFl = null;
        } else {
          _tmpFl = _cursor.getInt(_cursorIndexOfFl);
        }
        _result.setFl(_tmpFl);
        final Integer _tmpFk_id_secao;
        if (_cursor.isNull(_cursorIndexOfFkIdSecao)) {
          _tmpFk_id_secao = null;
        } else {
          _tmpFk_id_secao = _cursor.getInt(_cursorIndexOfFkIdSecao);
        }
        _result.setFk_id_secao(_tmpFk_id_secao);
        final String _tmpIbge;
        _tmpIbge = _cursor.getString(_cursorIndexOfIbge);
        _result.setIbge(_tmpIbge);
        final String _tmpCidade;
        _tmpCidade = _cursor.getString(_cursorIndexOfCidade);
        _result.setCidade(_tmpCidade);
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
  public BlockListaSecaoCidade getBuscaCidadeSecao(Integer fk_id_secao, String ibge) {
    final String _sql = "SELECT * FROM TBL_BLOCKLIST_SEC_CID WHERE FK_ID_SECAO = ? AND IBGE = ? LIMIT 1";
    // Two arguments are reserved, matching the two placeholders, which are bound in order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null section is bound as NULL, and because FK_ID_SECAO = NULL is never true in SQL, the
    // query then finds no row and returns null; the same holds for a null ibge.
    if (fk_id_secao == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, fk_id_secao);
    }
    _argIndex = 2;
    if (ibge == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ibge);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfFl = _cursor.getColumnIndexOrThrow("FL");
      final int _cursorIndexOfFkIdSecao = _cursor.getColumnIndexOrThrow("FK_ID_SECAO");
      final int _cursorIndexOfIbge = _cursor.getColumnIndexOrThrow("IBGE");
      final int _cursorIndexOfCidade = _cursor.getColumnIndexOrThrow("CIDADE");
      final BlockListaSecaoCidade _result;
      if(_cursor.moveToFirst()) {
        _result = new BlockListaSecaoCidade();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpFl;
        if (_cursor.isNull(_cursorIndexOfFl)) {
          _tmpFl = null;
        } else {
          _tmpFl = _cursor.getInt(_cursorIndexOfFl);
        }
        _result.setFl(_tmpFl);
        final Integer _tmpFk_id_secao;
        if (_cursor.isNull(_cursorIndexOfFkIdSecao)) {
          _tmpFk_id_secao = null;
        } else {
          _tmpFk_id_secao = _cursor.getInt(_cursorIndexOfFkIdSecao);
        }
        _result.setFk_id_secao(_tmpFk_id_secao);
        final String _tmpIbge;
        _tmpIbge = _cursor.getString(_cursorIndexOfIbge);
        _result.setIbge(_tmpIbge);
        final String _tmpCidade;
        _tmpCidade = _cursor.getString(_cursorIndexOfCidade);
        _result.setCidade(_tmpCidade);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
