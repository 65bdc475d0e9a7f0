/*
 * Maps rows of the EXTRADO_CONTAS_CLIENTE_VENDEDORES table to and from
 * ExtratoContasClienteVendedor objects through Room's RoomDatabase. The constructor builds, once,
 * the SQL adapters and shared statements that the write methods reuse. Each write method runs
 * inside its own transaction: it begins one, executes, marks it successful only if nothing threw,
 * and always ends it. The read methods bind arguments to a pooled RoomSQLiteQuery, copy each
 * cursor row into a new bean column by column, and close the cursor and release the query in a
 * finally block. Rows can be fetched all together, one at a time, or by the COD_CLI and EMPRESA
 * pair, and deleted the same ways.
 */
package br.com.mellero.logidoc.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.mellero.logidoc.bean.ExtratoContasClienteVendedor;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ExtratoContasClienteVendedorDAO on top of one RoomDatabase; every adapter and
 * statement below is tied to that database and is only valid while it is open.
 */
@SuppressWarnings("unchecked")
public final class ExtratoContasClienteVendedorDAO_Impl implements ExtratoContasClienteVendedorDAO {
  /**
   * Database that all adapters, statements and queries run against; its transaction calls frame
   * every write method.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter that uses INSERT OR REPLACE, used by insertAll, so a row whose ID already
   * exists is overwritten.
   */
  private final EntityInsertionAdapter __insertionAdapterOfExtratoContasClienteVendedor;

  /**
   * Insert adapter that uses INSERT OR ABORT, used by insert, so a duplicate ID makes the insert
   * fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfExtratoContasClienteVendedor_1;

  /**
   * Deletes one row matched on ID alone; no other column of the bean is read.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfExtratoContasClienteVendedor;

  /**
   * Rewrites every column of the row whose ID matches the bean's ID.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfExtratoContasClienteVendedor;

  /**
   * Reusable statement that empties the whole table; callers must acquire it and later release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that deletes by the COD_CLI and EMPRESA pair; its two placeholders are
   * bound on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCliente;

  /**
   * Creates every adapter and statement up front, so the methods below only bind values and
   * execute.
   */
  public ExtratoContasClienteVendedorDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExtratoContasClienteVendedor = new EntityInsertionAdapter<ExtratoContasClienteVendedor>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder numbers used by bind: 1 is ID, 2 is NRO_DOC, and
        // so on up to 12 for SALDO.
        return "INSERT OR REPLACE INTO `EXTRADO_CONTAS_CLIENTE_VENDEDORES`(`ID`,`NRO_DOC`,`PARCELA`,`COD_CLI`,`EMPRESA`,`TIPO`,`DT_EMISSAO`,`DT_VENCIMENTO`,`DT_PRORROGACAO`,`VALOR`,`VALOR_PAG`,`SALDO`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExtratoContasClienteVendedor value) {
        // ID is bound without a null check because getId is read as a primitive and has no null
        // case.
        stmt.bindLong(1, value.getId());
        // Each nullable bean field binds SQL NULL when it is null, because the typed bind calls
        // cannot take a null wrapper value.
        if (value.getNroDoc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNroDoc());
        }
        // Integer fields (PARCELA, COD_CLI, EMPRESA) are bound as longs, which holds every int
        // value unchanged.
        if (value.getParcela() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParcela());
        }
        if (value.getCodCli() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCodCli());
        }
        if (value.getEmpresa() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEmpresa());
        }
        if (value.getTipo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTipo());
        }
        if (value.getDtEmissao() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDtEmissao());
        }
        if (value.getDtVencimento() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDtVencimento());
        }
        if (value.getDtProrrogacao() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDtProrrogacao());
        }
        // VALOR, VALOR_PAG and SALDO are bound as doubles, so they are stored as SQLite REAL
        // values.
        if (value.getValor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getValor());
        }
        if (value.getValorPag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getValorPag());
        }
        if (value.getSaldo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getSaldo());
        }
      }
    };
    // Same twelve bindings as the REPLACE adapter; only the conflict rule in the SQL differs.
    this.__insertionAdapterOfExtratoContasClienteVendedor_1 = new EntityInsertionAdapter<ExtratoContasClienteVendedor>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a clash on a unique key such as ID raises a constraint error instead of
        // changing the stored row.
        return "INSERT OR ABORT INTO `EXTRADO_CONTAS_CLIENTE_VENDEDORES`(`ID`,`NRO_DOC`,`PARCELA`,`COD_CLI`,`EMPRESA`,`TIPO`,`DT_EMISSAO`,`DT_VENCIMENTO`,`DT_PRORROGACAO`,`VALOR`,`VALOR_PAG`,`SALDO`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExtratoContasClienteVendedor value) {
        stmt.bindLong(1, value.getId());
        if (value.getNroDoc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNroDoc());
        }
        if (value.getParcela() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParcela());
        }
        if (value.getCodCli() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCodCli());
        }
        if (value.getEmpresa() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEmpresa());
        }
        if (value.getTipo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTipo());
        }
        if (value.getDtEmissao() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDtEmissao());
        }
        if (value.getDtVencimento() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDtVencimento());
        }
        if (value.getDtProrrogacao() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDtProrrogacao());
        }
        if (value.getValor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getValor());
        }
        if (value.getValorPag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getValorPag());
        }
        if (value.getSaldo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getSaldo());
        }
      }
    };
    this.__deletionAdapterOfExtratoContasClienteVendedor = new EntityDeletionOrUpdateAdapter<ExtratoContasClienteVendedor>(__db) {
      @Override
      public String createQuery() {
        // Only the ID placeholder exists, so two beans with the same ID delete the same row.
        return "DELETE FROM `EXTRADO_CONTAS_CLIENTE_VENDEDORES` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExtratoContasClienteVendedor value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfExtratoContasClienteVendedor = new EntityDeletionOrUpdateAdapter<ExtratoContasClienteVendedor>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: 1 to 12 are the new column values and 13 is the ID in the WHERE
        // clause.
        return "UPDATE OR ABORT `EXTRADO_CONTAS_CLIENTE_VENDEDORES` SET `ID` = ?,`NRO_DOC` = ?,`PARCELA` = ?,`COD_CLI` = ?,`EMPRESA` = ?,`TIPO` = ?,`DT_EMISSAO` = ?,`DT_VENCIMENTO` = ?,`DT_PRORROGACAO` = ?,`VALOR` = ?,`VALOR_PAG` = ?,`SALDO` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExtratoContasClienteVendedor value) {
        // ID is bound both as the new value and, at the end, as the match key; both come from the
        // same getId, so the row keeps its ID.
        stmt.bindLong(1, value.getId());
        if (value.getNroDoc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNroDoc());
        }
        if (value.getParcela() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParcela());
        }
        if (value.getCodCli() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCodCli());
        }
        if (value.getEmpresa() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEmpresa());
        }
        if (value.getTipo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTipo());
        }
        if (value.getDtEmissao() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDtEmissao());
        }
        if (value.getDtVencimento() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDtVencimento());
        }
        if (value.getDtProrrogacao() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDtProrrogacao());
        }
        if (value.getValor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getValor());
        }
        if (value.getValorPag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getValorPag());
        }
        if (value.getSaldo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getSaldo());
        }
        // Placeholder 13 picks the row to update; if no row has this ID, nothing changes and the
        // bean counts as 0 updated rows.
        stmt.bindLong(13, value.getId());
      }
    };
    // No placeholders, so the statement can run as soon as it is acquired.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from EXTRADO_CONTAS_CLIENTE_VENDEDORES";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCliente = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a NULL bound, "= ?" compares to NULL and SQL never treats that as equal, so no row
        // is deleted.
        final String _query = "DELETE from EXTRADO_CONTAS_CLIENTE_VENDEDORES WHERE COD_CLI = ? AND EMPRESA = ? ";
        return _query;
      }
    };
  }

  /**
   * Inserts the list in one transaction with REPLACE semantics and returns the row ids in list
   * order; for example, two beans with IDs 5 and 9 give an array of two ids, and a row already
   * holding ID 5 is replaced.
   */
  @Override
  public long[] insertAll(List<ExtratoContasClienteVendedor> objetos) {
    // One transaction for the whole list means either all rows are written or, if one throws, none
    // are kept.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfExtratoContasClienteVendedor.insertAndReturnIdsArray(objetos);
      // Marked successful only after every insert returned; an exception skips this line, so
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, committing only when it was marked successful above.
      __db.endTransaction();
    }
  }

  /**
   * Inserts one bean and returns its new row id; if its ID already exists, the ABORT rule makes
   * the insert fail and the exception reaches the caller after the rollback.
   */
  @Override
  public long insert(ExtratoContasClienteVendedor objeto) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfExtratoContasClienteVendedor_1.insertAndReturnId(objeto);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose ID equals the bean's ID; a missing ID deletes nothing and raises no
   * error.
   */
  @Override
  public void delete(ExtratoContasClienteVendedor objeto) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfExtratoContasClienteVendedor.handle(objeto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each bean's row by ID in one transaction and returns how many rows changed; for a list
   * of three beans where one ID is absent from the table, it returns 2.
   */
  @Override
  public int updateAll(List<ExtratoContasClienteVendedor> objetos) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per bean and sums the changed-row counts.
      _total += __updateAdapterOfExtratoContasClienteVendedor.handleMultiple(objetos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of the table in one transaction.
   */
  @Override
  public void deleteAll() {
    // Acquired before the transaction starts and released after it ends, so the shared statement
    // is returned even when execution throws.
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
   * Deletes every row matching both COD_CLI and EMPRESA; the first argument binds COD_CLI and the
   * second EMPRESA.
   */
  @Override
  public void deleteAllCliente(Integer fk_id_cliente, Integer fk_cod_cli_filial) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCliente.acquire();
    __db.beginTransaction();
    try {
      // Placeholder numbers follow the WHERE clause order: 1 is COD_CLI, 2 is EMPRESA.
      int _argIndex = 1;
      // A null argument binds SQL NULL, and a NULL comparison never matches, so the call then
      // deletes nothing.
      if (fk_id_cliente == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, fk_id_cliente);
      }
      _argIndex = 2;
      if (fk_cod_cli_filial == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, fk_cod_cli_filial);
      }
      // The row count this returns is ignored, so callers cannot tell how many rows went away.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCliente.release(_stmt);
    }
  }

  /**
   * Returns every row as a new bean in cursor order; an empty table gives an empty list, never
   * null.
   */
  @Override
  public List<ExtratoContasClienteVendedor> getAll() {
    final String _sql = "SELECT * FROM EXTRADO_CONTAS_CLIENTE_VENDEDORES";
    // Zero arguments, since the query has no placeholders; the pooled query is given back by
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so a column renamed in the table makes this throw
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfNroDoc = _cursor.getColumnIndexOrThrow("NRO_DOC");
      final int _cursorIndexOfParcela = _cursor.getColumnIndexOrThrow("PARCELA");
      final int _cursorIndexOfCodCli = _cursor.getColumnIndexOrThrow("COD_CLI");
      final int _cursorIndexOfEmpresa = _cursor.getColumnIndexOrThrow("EMPRESA");
      final int _cursorIndexOfTipo = _cursor.getColumnIndexOrThrow("TIPO");
      final int _cursorIndexOfDtEmissao = _cursor.getColumnIndexOrThrow("DT_EMISSAO");
      final int _cursorIndexOfDtVencimento = _cursor.getColumnIndexOrThrow("DT_VENCIMENTO");
      final int _cursorIndexOfDtProrrogacao = _cursor.getColumnIndexOrThrow("DT_PRORROGACAO");
      final int _cursorIndexOfValor = _cursor.getColumnIndexOrThrow("VALOR");
      final int _cursorIndexOfValorPag = _cursor.getColumnIndexOrThrow("VALOR_PAG");
      final int _cursorIndexOfSaldo = _cursor.getColumnIndexOrThrow("SALDO");
      // List capacity is set from the row count so it does not grow while rows are added.
      final List<ExtratoContasClienteVendedor> _result = new ArrayList<ExtratoContasClienteVendedor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExtratoContasClienteVendedor _item;
        _item = new ExtratoContasClienteVendedor();
        final int _tmpId;
        // ID goes into a primitive int, so no null check is made for it.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNroDoc;
        // Text columns need no null check because getString returns null for a NULL value.
        _tmpNroDoc = _cursor.getString(_cursorIndexOfNroDoc);
        _item.setNroDoc(_tmpNroDoc);
        final Integer _tmpParcela;
        // Numeric wrapper fields check isNull first, because getInt on NULL would yield 0; a NULL
        // PARCELA becomes null, a stored 3 becomes 3.
        if (_cursor.isNull(_cursorIndexOfParcela)) {
          _tmpParcela = null;
        } else {
          _tmpParcela = _cursor.getInt(_cursorIndexOfParcela);
        }
        _item.setParcela(_tmpParcela);
        final Integer _tmpCodCli;
        if (_cursor.isNull(_cursorIndexOfCodCli)) {
          _tmpCodCli = null;
        } else {
          _tmpCodCli = _cursor.getInt(_cursorIndexOfCodCli);
        }
        _item.setCodCli(_tmpCodCli);
        final Integer _tmpEmpresa;
        if (_cursor.isNull(_cursorIndexOfEmpresa)) {
          _tmpEmpresa = null;
        } else {
          _tmpEmpresa = _cursor.getInt(_cursorIndexOfEmpresa);
        }
        _item.setEmpresa(_tmpEmpresa);
        final String _tmpTipo;
        _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
        _item.setTipo(_tmpTipo);
        final String _tmpDtEmissao;
        _tmpDtEmissao = _cursor.getString(_cursorIndexOfDtEmissao);
        _item.setDtEmissao(_tmpDtEmissao);
        final String _tmpDtVencimento;
        _tmpDtVencimento = _cursor.getString(_cursorIndexOfDtVencimento);
        _item.setDtVencimento(_tmpDtVencimento);
        final String _tmpDtProrrogacao;
        _tmpDtProrrogacao = _cursor.getString(_cursorIndexOfDtProrrogacao);
        _item.setDtProrrogacao(_tmpDtProrrogacao);
        final Double _tmpValor;
        // Same rule for REAL columns: a NULL VALOR stays null instead of turning into 0.0.
        if (_cursor.isNull(_cursorIndexOfValor)) {
          _tmpValor = null;
        } else {
          _tmpValor = _cursor.getDouble(_cursorIndexOfValor);
        }
        _item.setValor(_tmpValor);
        final Double _tmpValorPag;
        if (_cursor.isNull(_cursorIndexOfValorPag)) {
          _tmpValorPag = null;
        } else {
          _tmpValorPag = _cursor.getDouble(_cursorIndexOfValorPag);
        }
        _item.setValorPag(_tmpValorPag);
        final Double _tmpSaldo;
        if (_cursor.isNull(_cursorIndexOfSaldo)) {
          _tmpSaldo = null;
        } else {
          _tmpSaldo = _cursor.getDouble(_cursorIndexOfSaldo);
        }
        _item.setSaldo(_tmpSaldo);
        _result.add(_item);
      }
      // Returned only after every row is copied; the finally block still closes the cursor
      // afterwards.
      return _result;
    } finally {
      // Closes the cursor and then releases the pooled query, on both the normal and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row the query yields, or null when the table is empty.
   */
  @Override
  public ExtratoContasClienteVendedor get() {
    // LIMIT 1 without ORDER BY leaves the choice of row to SQLite, so callers should not rely on
    // which row comes back.
    final String _sql = "SELECT * FROM EXTRADO_CONTAS_CLIENTE_VENDEDORES LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfNroDoc = _cursor.getColumnIndexOrThrow("NRO_DOC");
      final int _cursorIndexOfParcela = _cursor.getColumnIndexOrThrow("PARCELA");
      final int _cursorIndexOfCodCli = _cursor.getColumnIndexOrThrow("COD_CLI");
      final int _cursorIndexOfEmpresa = _cursor.getColumnIndexOrThrow("EMPRESA");
      final int _cursorIndexOfTipo = _cursor.getColumnIndexOrThrow("TIPO");
      final int _cursorIndexOfDtEmissao = _cursor.getColumnIndexOrThrow("DT_EMISSAO");
      final int _cursorIndexOfDtVencimento = _cursor.getColumnIndexOrThrow("DT_VENCIMENTO");
      final int _cursorIndexOfDtProrrogacao = _cursor.getColumnIndexOrThrow("DT_PRORROGACAO");
      final int _cursorIndexOfValor = _cursor.getColumnIndexOrThrow("VALOR");
      final int _cursorIndexOfValorPag = _cursor.getColumnIndexOrThrow("VALOR_PAG");
      final int _cursorIndexOfSaldo = _cursor.getColumnIndexOrThrow("SALDO");
      final ExtratoContasClienteVendedor _result;
      // moveToFirst is false on an empty result, which sends control to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new ExtratoContasClienteVendedor();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNroDoc;
        _tmpNroDoc = _cursor.getString(_cursorIndexOfNroDoc);
        _result.setNroDoc(_tmpNroDoc);
        final Integer _tmpParcela;
        if (_cursor.isNull(_cursorIndexOfParcela)) {
          _tmpParcela = null;
        } else {
          _tmpParcela = _cursor.getInt(_cursorIndexOfParcela);
        }
        _result.setParcela(_tmpParcela);
        final Integer _tmpCodCli;
        if (_cursor.isNull(_cursorIndexOfCodCli)) {
          _tmpCodCli = null;
        } else {
          _tmpCodCli = _cursor.getInt(_cursorIndexOfCodCli);
        }
        _result.setCodCli(_tmpCodCli);
        final Integer _tmpEmpresa;
        if (_cursor.isNull(_cursorIndexOfEmpresa)) {
          _tmpEmpresa = null;
        } else {
          _tmpEmpresa = _cursor.getInt(_cursorIndexOfEmpresa);
        }
        _result.setEmpresa(_tmpEmpresa);
        final String _tmpTipo;
        _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
        _result.setTipo(_tmpTipo);
        final String _tmpDtEmissao;
        _tmpDtEmissao = _cursor.getString(_cursorIndexOfDtEmissao);
        _result.setDtEmissao(_tmpDtEmissao);
        final String _tmpDtVencimento;
        _tmpDtVencimento = _cursor.getString(_cursorIndexOfDtVencimento);
        _result.setDtVencimento(_tmpDtVencimento);
        final String _tmpDtProrrogacao;
        _tmpDtProrrogacao = _cursor.getString(_cursorIndexOfDtProrrogacao);
        _result.setDtProrrogacao(_tmpDtProrrogacao);
        final Double _tmpValor;
        if (_cursor.isNull(_cursorIndexOfValor)) {
          _tmpValor = null;
        } else {
          _tmpValor = _cursor.getDouble(_cursorIndexOfValor);
        }
        _result.setValor(_tmpValor);
        final Double _tmpValorPag;
        if (_cursor.isNull(_cursorIndexOfValorPag)) {
          _tmpValorPag = null;
        } else {
          _tmpValorPag = _cursor.getDouble(_cursorIndexOfValorPag);
        }
        _result.setValorPag(_tmpValorPag);
        final Double _tmpSaldo;
        if (_cursor.isNull(_cursorIndexOfSaldo)) {
          _tmpSaldo = null;
        } else {
          _tmpSaldo = _cursor.getDouble(_cursorIndexOfSaldo);
        }
        _result.setSaldo(_tmpSaldo);
      } else {
        // An empty table returns null, not an empty bean.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the rows whose COD_CLI equals the first argument and whose EMPRESA equals the second; no
   * ordering is applied.
   */
  @Override
  public List<ExtratoContasClienteVendedor> getExtratoCLiente(Integer fk_id_cliente,
      Integer fk_cod_cli_filial) {
    // Same WHERE clause as the per-client delete statement, so this lists exactly the rows that
    // deleteAllCliente with the same arguments would remove.
    final String _sql = "SELECT * FROM EXTRADO_CONTAS_CLIENTE_VENDEDORES WHERE COD_CLI = ? AND EMPRESA = ? ";
    // Two declares the number of placeholders that must be bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, which matches no row, so the result is then an empty list.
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
    // Arguments are bound before the query runs, since the cursor is built from the statement as
    // it stands at that point.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfNroDoc = _cursor.getColumnIndexOrThrow("NRO_DOC");
      final int _cursorIndexOfParcela = _cursor.getColumnIndexOrThrow("PARCELA");
      final int _cursorIndexOfCodCli = _cursor.getColumnIndexOrThrow("COD_CLI");
      final int _cursorIndexOfEmpresa = _cursor.getColumnIndexOrThrow("EMPRESA");
      final int _cursorIndexOfTipo = _cursor.getColumnIndexOrThrow("TIPO");
      final int _cursorIndexOfDtEmissao = _cursor.getColumnIndexOrThrow("DT_EMISSAO");
      final int _cursorIndexOfDtVencimento = _cursor.getColumnIndexOrThrow("DT_VENCIMENTO");
      final int _cursorIndexOfDtProrrogacao = _cursor.getColumnIndexOrThrow("DT_PRORROGACAO");
      final int _cursorIndexOfValor = _cursor.getColumnIndexOrThrow("VALOR");
      final int _cursorIndexOfValorPag = _cursor.getColumnIndexOrThrow("VALOR_PAG");
      final int _cursorIndexOfSaldo = _cursor.getColumnIndexOrThrow("SALDO");
      // Rows are copied with the same null rules as getAll: primitive ID, strings as read, numeric
      // wrappers null when the column is NULL.
      final List<ExtratoContasClienteVendedor> _result = new ArrayList<ExtratoContasClienteVendedor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExtratoContasClienteVendedor _item;
        _item = new ExtratoContasClienteVendedor();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNroDoc;
        _tmpNroDoc = _cursor.getString(_cursorIndexOfNroDoc);
        _item.setNroDoc(_tmpNroDoc);
        final Integer _tmpParcela;
        if (_cursor.isNull(_cursorIndexOfParcela)) {
          _tmpParcela = null;
        } else {
          _tmpParcela = _cursor.getInt(_cursorIndexOfParcela);
        }
        _item.setParcela(_tmpParcela);
        final Integer _tmpCodCli;
        if (_cursor.isNull(_cursorIndexOfCodCli)) {
          _tmpCodCli = null;
        } else {
          _tmpCodCli = _cursor.getInt(_cursorIndexOfCodCli);
        }
        _item.setCodCli(_tmpCodCli);
        final Integer _tmpEmpresa;
        if (_cursor.isNull(_cursorIndexOfEmpresa)) {
          _tmpEmpresa = null;
        } else {
          _tmpEmpresa = _cursor.getInt(_cursorIndexOfEmpresa);
        }
        _item.setEmpresa(_tmpEmpresa);
        final String _tmpTipo;
        _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
        _item.setTipo(_tmpTipo);
        final String _tmpDtEmissao;
        _tmpDtEmissao = _cursor.getString(_cursorIndexOfDtEmissao);
        _item.setDtEmissao(_tmpDtEmissao);
        final String _tmpDtVencimento;
        _tmpDtVencimento = _cursor.getString(_cursorIndexOfDtVencimento);
        _item.setDtVencimento(_tmpDtVencimento);
        final String _tmpDtProrrogacao;
        _tmpDtProrrogacao = _cursor.getString(_cursorIndexOfDtProrrogacao);
        _item.setDtProrrogacao(_tmpDtProrrogacao);
        final Double _tmpValor;
        if (_cursor.isNull(_cursorIndexOfValor)) {
          _tmpValor = null;
        } else {
          _tmpValor = _cursor.getDouble(_cursorIndexOfValor);
        }
        _item.setValor(_tmpValor);
        final Double _tmpValorPag;
        if (_cursor.isNull(_cursorIndexOfValorPag)) {
          _tmpValorPag = null;
        } else {
          _tmpValorPag = _cursor.getDouble(_cursorIndexOfValorPag);
        }
        _item.setValorPag(_tmpValorPag);
        final Double _tmpSaldo;
        if (_cursor.isNull(_cursorIndexOfSaldo)) {
          _tmpSaldo = null;
        } else {
          _tmpSaldo = _cursor.getDouble(_cursorIndexOfSaldo);
        }
        _item.setSaldo(_tmpSaldo);
        _result.add(_item);
      }
      // A client with no matching rows gives an empty list, never null.
      return _result;
    } finally {
      // Cursor closed and query released even if reading a column threw.
      _cursor.close();
      _statement.release();
    }
  }
}
