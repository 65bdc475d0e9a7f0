/*
 * Stores ClienteFormaPagamento beans in the TBL_CLIENTE_FORMA_PAG SQLite table through Room. One
 * statement adapter is kept for each kind of write, while read queries are built fresh on each
 * call. Every write method opens a transaction on the shared RoomDatabase, runs its adapter, marks
 * success, then ends the transaction in a finally block, so an exception rolls the work back.
 * Reads acquire a RoomSQLiteQuery, bind any arguments and map each cursor row column by column
 * into a new bean, then close the cursor and release the query in finally. Nullable Integer fields
 * map to SQL NULL in both directions, while the ID is a plain int.
 */
package br.com.mellero.logidoc.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.mellero.logidoc.bean.ClienteFormaPagamento;

import java.util.ArrayList;
import java.util.List;

public final class ClienteFormaPagamentoDAO_Impl implements ClienteFormaPagamentoDAO {
  /**
   * Shared database handle: every adapter below is bound to it, and each DAO method begins and
   * ends its transaction or query on it.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter used by insertAll: INSERT OR REPLACE overwrites an existing row with the same
   * ID instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfClienteFormaPagamento;

  /**
   * Strict insert adapter used by insert: INSERT OR ABORT makes a duplicate ID raise a constraint
   * error instead of replacing the stored row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfClienteFormaPagamento_1;

  /**
   * Delete adapter keyed on ID alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfClienteFormaPagamento;

  /**
   * Update adapter that rewrites every column of the row whose ID matches the bean's.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfClienteFormaPagamento;

  /**
   * Reusable DELETE-all statement; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ClienteFormaPagamentoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClienteFormaPagamento = new EntityInsertionAdapter<ClienteFormaPagamento>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TBL_CLIENTE_FORMA_PAG`(`ID`,`FK_COD_CLI`,`FK_COD_CLI_FILIAL`,`COD_SRQPLANOF`,`EMPRESA_SRQPLANOF`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClienteFormaPagamento value) {
        // Positions follow the column list in createQuery: 1 ID, 2 FK_COD_CLI, 3
        // FK_COD_CLI_FILIAL, 4 COD_SRQPLANOF, 5 EMPRESA_SRQPLANOF. A null Integer is bound as SQL
        // NULL, because passing it to bindLong would throw NullPointerException on unboxing.
        stmt.bindLong(1, value.getId());
        if (value.getFk_cod_cli() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFk_cod_cli());
        }
        if (value.getFk_cod_cli_filial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFk_cod_cli_filial());
        }
        if (value.getCod_srqplanof() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCod_srqplanof());
        }
        if (value.getEmpresa_srqplanof() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEmpresa_srqplanof());
        }
      }
    };
    this.__insertionAdapterOfClienteFormaPagamento_1 = new EntityInsertionAdapter<ClienteFormaPagamento>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TBL_CLIENTE_FORMA_PAG`(`ID`,`FK_COD_CLI`,`FK_COD_CLI_FILIAL`,`COD_SRQPLANOF`,`EMPRESA_SRQPLANOF`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClienteFormaPagamento value) {
        // Same binding as the upsert adapter; only the conflict clause of the SQL differs.
        stmt.bindLong(1, value.getId());
        if (value.getFk_cod_cli() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFk_cod_cli());
        }
        if (value.getFk_cod_cli_filial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFk_cod_cli_filial());
        }
        if (value.getCod_srqplanof() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCod_srqplanof());
        }
        if (value.getEmpresa_srqplanof() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEmpresa_srqplanof());
        }
      }
    };
    this.__deletionAdapterOfClienteFormaPagamento = new EntityDeletionOrUpdateAdapter<ClienteFormaPagamento>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TBL_CLIENTE_FORMA_PAG` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClienteFormaPagamento value) {
        // Only the ID is bound, so the bean's other field values play no part in choosing the row
        // to remove.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfClienteFormaPagamento = new EntityDeletionOrUpdateAdapter<ClienteFormaPagamento>(__db) {
      @Override
      public String createQuery() {
        // The same getId value fills parameters 1 and 6, so an update rewrites the other columns
        // but never moves a row to a new ID.
        return "UPDATE OR ABORT `TBL_CLIENTE_FORMA_PAG` SET `ID` = ?,`FK_COD_CLI` = ?,`FK_COD_CLI_FILIAL` = ?,`COD_SRQPLANOF` = ?,`EMPRESA_SRQPLANOF` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClienteFormaPagamento value) {
        stmt.bindLong(1, value.getId());
        if (value.getFk_cod_cli() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFk_cod_cli());
        }
        if (value.getFk_cod_cli_filial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFk_cod_cli_filial());
        }
        if (value.getCod_srqplanof() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCod_srqplanof());
        }
        if (value.getEmpresa_srqplanof() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEmpresa_srqplanof());
        }
        // Parameter 6 feeds the WHERE clause; a bean whose ID matches no row changes nothing and
        // adds 0 to the count.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties the whole table.
        final String _query = "DELETE from TBL_CLIENTE_FORMA_PAG";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAll(List<ClienteFormaPagamento> objetos) {
    // Returns one row ID per element, in list order. Because every insert runs in one transaction,
    // an exception before setTransactionSuccessful leaves none of the batch written.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfClienteFormaPagamento.insertAndReturnIdsArray(objetos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(ClienteFormaPagamento objeto) {
    // Returns the new row ID. A duplicate ID throws from the OR ABORT statement, and the
    // transaction then ends without being marked successful.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfClienteFormaPagamento_1.insertAndReturnId(objeto);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ClienteFormaPagamento clienteFormaPagamento) {
    __db.beginTransaction();
    try {
      // Removes the row whose ID matches. If no row matches, nothing changes and no error is
      // raised.
      __deletionAdapterOfClienteFormaPagamento.handle(clienteFormaPagamento);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(List<ClienteFormaPagamento> objetos) {
    __db.beginTransaction();
    try {
      int _total =0;
      // handleMultiple returns the rows changed, summed over the list. For example, three beans
      // where one ID is absent give 2, and an empty list gives 0.
      _total +=__updateAdapterOfClienteFormaPagamento.handleMultiple(objetos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back for reuse even when execution throws.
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
  public List<ClienteFormaPagamento> getAll() {
    final String _sql = "SELECT * FROM TBL_CLIENTE_FORMA_PAG";
    // The query has no bind arguments. The pooled query object must be released once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow raises
      // IllegalArgumentException if a column is absent from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfFkCodCli = _cursor.getColumnIndexOrThrow("FK_COD_CLI");
      final int _cursorIndexOfFkCodCliFilial = _cursor.getColumnIndexOrThrow("FK_COD_CLI_FILIAL");
      final int _cursorIndexOfCodSrqplanof = _cursor.getColumnIndexOrThrow("COD_SRQPLANOF");
      final int _cursorIndexOfEmpresaSrqplanof = _cursor.getColumnIndexOrThrow("EMPRESA_SRQPLANOF");
      // Capacity comes from the row count. An empty table gives an empty list, not null.
      final List<ClienteFormaPagamento> _result = new ArrayList<ClienteFormaPagamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClienteFormaPagamento _item;
        _item = new ClienteFormaPagamento();
        final int _tmpId;
        // ID is read with no null check, since the bean holds it as a primitive int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpFk_cod_cli;
        // Testing isNull first keeps a NULL column as a null Integer; getInt alone cannot tell
        // NULL apart from a stored number.
        if (_cursor.isNull(_cursorIndexOfFkCodCli)) {
          _tmpFk_cod_cli = null;
        } else {
          _tmpFk_cod_cli = _cursor.getInt(_cursorIndexOfFkCodCli);
        }
        _item.setFk_cod_cli(_tmpFk_cod_cli);
        final Integer _tmpFk_cod_cli_filial;
        if (_cursor.isNull(_cursorIndexOfFkCodCliFilial)) {
          _tmpFk_cod_cli_filial = null;
        } else {
          _tmpFk_cod_cli_filial = _cursor.getInt(_cursorIndexOfFkCodCliFilial);
        }
        _item.setFk_cod_cli_filial(_tmpFk_cod_cli_filial);
        final Integer _tmpCod_srqplanof;
        if (_cursor.isNull(_cursorIndexOfCodSrqplanof)) {
          _tmpCod_srqplanof = null;
        } else {
          _tmpCod_srqplanof = _cursor.getInt(_cursorIndexOfCodSrqplanof);
        }
        _item.setCod_srqplanof(_tmpCod_srqplanof);
        final Integer _tmpEmpresa_srqplanof;
        if (_cursor.isNull(_cursorIndexOfEmpresaSrqplanof)) {
          _tmpEmpresa_srqplanof = null;
        } else {
          _tmpEmpresa_srqplanof = _cursor.getInt(_cursorIndexOfEmpresaSrqplanof);
        }
        _item.setEmpresa_srqplanof(_tmpEmpresa_srqplanof);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ClienteFormaPagamento get() {
    // LIMIT 1 has no ORDER BY, so when the table holds several rows SQLite chooses which one comes
    // back.
    final String _sql = "SELECT * FROM TBL_CLIENTE_FORMA_PAG LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfFkCodCli = _cursor.getColumnIndexOrThrow("FK_COD_CLI");
      final int _cursorIndexOfFkCodCliFilial = _cursor.getColumnIndexOrThrow("FK_COD_CLI_FILIAL");
      final int _cursorIndexOfCodSrqplanof = _cursor.getColumnIndexOrThrow("COD_SRQPLANOF");
      final int _cursorIndexOfEmpresaSrqplanof = _cursor.getColumnIndexOrThrow("EMPRESA_SRQPLANOF");
      final ClienteFormaPagamento _result;
      // moveToFirst is false for an empty result, and that branch leaves the result null.
      if(_cursor.moveToFirst()) {
        _result = new ClienteFormaPagamento();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpFk_cod_cli;
        if (_cursor.isNull(_cursorIndexOfFkCodCli)) {
          _tmpFk_cod_cli = null;
        } else {
          _tmpFk_cod_cli = _cursor.getInt(_cursorIndexOfFkCodCli);
        }
        _result.setFk_cod_cli(_tmpFk_cod_cli);
        final Integer _tmpFk_cod_cli_filial;
        if (_cursor.isNull(_cursorIndexOfFkCodCliFilial)) {
          _tmpFk_cod_cli_filial = null;
        } else {
          _tmpFk_cod_cli_filial = _cursor.getInt(_cursorIndexOfFkCodCliFilial);
        }
        _result.setFk_cod_cli_filial(_tmpFk_cod_cli_filial);
        final Integer _tmpCod_srqplanof;
        if (_cursor.isNull(_cursorIndexOfCodSrqplanof)) {
          _tmpCod_srqplanof = null;
        } else {
          _tmpCod_srqplanof = _cursor.getInt(_cursorIndexOfCodSrqplanof);
        }
        _result.setCod_srqplanof(_tmpCod_srqplanof);
        final Integer _tmpEmpresa_srqplanof;
        if (_cursor.isNull(_cursorIndexOfEmpresaSrqplanof)) {
          _tmpEmpresa_srqplanof = null;
        } else {
          _tmpEmpresa_srqplanof = _cursor.getInt(_cursorIndexOfEmpresaSrqplanof);
        }
        _result.setEmpresa_srqplanof(_tmpEmpresa_srqplanof);
      } else {
        // Callers must check for null, which is returned whenever the table is empty.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ClienteFormaPagamento> getClienteFormaPagamento(Integer fk_id_cliente,
      Integer fk_cod_cli_filial) {
    // Both filters use =, and in SQL a comparison with NULL is never true, so a null argument
    // matches no rows and yields an empty list.
    final String _sql = "SELECT * FROM TBL_CLIENTE_FORMA_PAG WHERE FK_COD_CLI = ? AND FK_COD_CLI_FILIAL = ? ";
    // Two bind slots, filled by 1-based position in the order the placeholders appear.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (fk_id_cliente == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, fk_id_cliente);
    }
    _argIndex = 2;
    if (fk_cod_cli_filial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, fk_cod_cli_filial);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfFkCodCli = _cursor.getColumnIndexOrThrow("FK_COD_CLI");
      final int _cursorIndexOfFkCodCliFilial = _cursor.getColumnIndexOrThrow("FK_COD_CLI_FILIAL");
      final int _cursorIndexOfCodSrqplanof = _cursor.getColumnIndexOrThrow("COD_SRQPLANOF");
      final int _cursorIndexOfEmpresaSrqplanof = _cursor.getColumnIndexOrThrow("EMPRESA_SRQPLANOF");
      final List<ClienteFormaPagamento> _result = new ArrayList<ClienteFormaPagamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClienteFormaPagamento _item;
        _item = new ClienteFormaPagamento();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpFk_cod_cli;
        if (_cursor.isNull(_cursorIndexOfFkCodCli)) {
          _tmpFk_cod_cli = null;
        } else {
          _tmpFk_cod_cli = _cursor.getInt(_cursorIndexOfFkCodCli);
        }
        _item.setFk_cod_cli(_tmpFk_cod_cli);
        final Integer _tmpFk_cod_cli_filial;
        if (_cursor.isNull(_cursorIndexOfFkCodCliFilial)) {
          _tmpFk_cod_cli_filial = null;
        } else {
          _tmpFk_cod_cli_filial = _cursor.getInt(_cursorIndexOfFkCodCliFilial);
        }
        _item.setFk_cod_cli_filial(_tmpFk_cod_cli_filial);
        final Integer _tmpCod_srqplanof;
        if (_cursor.isNull(_cursorIndexOfCodSrqplanof)) {
          _tmpCod_srqplanof = null;
        } else {
          _tmpCod_srqplanof = _cursor.getInt(_cursorIndexOfCodSrqplanof);
        }
        _item.setCod_srqplanof(_tmpCod_srqplanof);
        final Integer _tmpEmpresa_srqplanof;
        if (_cursor.isNull(_cursorIndexOfEmpresaSrqplanof)) {
          _tmpEmpresa_srqplanof = null;
        } else {
          _tmpEmpresa_srqplanof = _cursor.getInt(_cursorIndexOfEmpresaSrqplanof);
        }
        _item.setEmpresa_srqplanof(_tmpEmpresa_srqplanof);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }
}
