/*
 * Maps rows of the PRODORCA table to and from ProdutoOrcamento objects and carries out each
 * ProdutoOrcamentoDAO operation against one RoomDatabase. The constructor sets up statement
 * holders once: two insert adapters that differ only in conflict handling, a delete adapter and an
 * update adapter that both key on id, and two fixed DELETE statements. The write methods borrow
 * these holders and run inside a database transaction that commits only when
 * setTransactionSuccessful is reached. The read methods take a pooled RoomSQLiteQuery per call,
 * copy each cursor row into a new bean, and close the cursor and release the query in finally. Two
 * reads join PRODORCA with PRODUTOS and ORCA to build flex-related views, and the last method
 * builds its SQL at run time because its IN list grows with the array it is given.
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

import br.com.mellero.logidoc.bean.FlexTotalPorOrcamento;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;
import br.com.mellero.logidoc.bean.ProdutoOrcamentoComProduto;

import java.util.ArrayList;
import java.util.List;

/**
 * All SQL runs through the single RoomDatabase passed to the constructor. The only state kept
 * between calls is the set of reusable statement holders created there.
 */
@SuppressWarnings("unchecked")
public final class ProdutoOrcamentoDAO_Impl implements ProdutoOrcamentoDAO {
  /**
   * Database that every statement is compiled against, and whose transactions the write methods
   * open and close.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insertAll. INSERT OR REPLACE lets a row that conflicts with an existing one
   * replace it instead of failing.
   */
  private final EntityInsertionAdapter<ProdutoOrcamento> __insertionAdapterOfProdutoOrcamento;

  /**
   * Used only by insert. It has the same column list and binding as the field above, but uses
   * INSERT OR ABORT, so a conflict throws instead of overwriting.
   */
  private final EntityInsertionAdapter<ProdutoOrcamento> __insertionAdapterOfProdutoOrcamento_1;

  /**
   * Deletes by id alone; used by delete.
   */
  private final EntityDeletionOrUpdateAdapter<ProdutoOrcamento> __deletionAdapterOfProdutoOrcamento;

  /**
   * Rewrites every column of the row whose id matches; used by updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<ProdutoOrcamento> __updateAdapterOfProdutoOrcamento;

  /**
   * Reusable DELETE filtered by FK_ID_INTERNO, used by deletaProdutosOrcamento.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletaProdutosOrcamento;

  /**
   * Reusable unconditional DELETE, used by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each holder here only keeps the database and its query text. The statement itself is compiled
   * when a holder is first used, so building this object does no SQL work.
   */
  public ProdutoOrcamentoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding indexes must follow the column order in createQuery: placeholder 1 is id, 2 is
    // FK_ID_INTERNO, and so on up to 19 for unidade. Adding or moving a column means changing both
    // the SQL and every index in bind.
    this.__insertionAdapterOfProdutoOrcamento = new EntityInsertionAdapter<ProdutoOrcamento>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so an entity whose id was never set
        // reaches the table without a key value. For example, getId() returning 0 inserts id NULL.
        // getId() returning 42 inserts 42, and under OR REPLACE it replaces whatever row conflicts
        // with it.
        return "INSERT OR REPLACE INTO `PRODORCA`(`id`,`FK_ID_INTERNO`,`ID_PRODORCA`,`COD_FILIAL`,`FK_ID_DADOSPRO`,`FK_COD_FILIAL`,`COD_PROD`,`VALORLIQ`,`DESCONTO`,`DESC_UNITARIO`,`DESC_RAT_UNITARIO`,`QTD`,`TOTAL`,`CUSTO`,`PRECO_UNIT`,`PERCENTUAL_DESCONTO_ITEM`,`FLEX_VALOR`,`FLEX_PERC`,`unidade`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProdutoOrcamento value) {
        // The id is bound without a null check, unlike the fields below. The 0 case is turned into
        // NULL by the SQL, not by this code.
        stmt.bindLong(1, value.getId());
        // Each nullable field follows the same pattern: a null object is bound as SQL NULL,
        // otherwise the value is bound with the matching type. Integer keys and codes use long,
        // amounts and quantities use double, and COD_PROD and unidade use string. Unboxing a null
        // for bindLong or bindDouble would throw, so the check cannot be dropped.
        if (value.getIdInterno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdInterno());
        }
        if (value.getIdProdutoOrcamento() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIdProdutoOrcamento());
        }
        if (value.getCodigoFilial() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCodigoFilial());
        }
        if (value.getIdDadosProduto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getIdDadosProduto());
        }
        if (value.getCodigoFilialForeignKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCodigoFilialForeignKey());
        }
        if (value.getCodigoProduto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCodigoProduto());
        }
        if (value.getValorLiquido() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getValorLiquido());
        }
        if (value.getDescontoProduto() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getDescontoProduto());
        }
        if (value.getDescontoUnitario() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getDescontoUnitario());
        }
        if (value.getDescontoRateioUnitario() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getDescontoRateioUnitario());
        }
        if (value.getQuantidade() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getQuantidade());
        }
        if (value.getTotalProduto() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getTotalProduto());
        }
        if (value.getCusto() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getCusto());
        }
        if (value.getPrecoUnitario() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getPrecoUnitario());
        }
        if (value.getPercentualDesconto() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getPercentualDesconto());
        }
        if (value.getFlexValor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getFlexValor());
        }
        if (value.getFlexPerc() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getFlexPerc());
        }
        if (value.getUnidade() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUnidade());
        }
      }
    };
    // Same bindings as the adapter above; only the conflict clause in the SQL differs.
    this.__insertionAdapterOfProdutoOrcamento_1 = new EntityInsertionAdapter<ProdutoOrcamento>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row throw a constraint exception. insert lets that
        // exception propagate, and its transaction is rolled back.
        return "INSERT OR ABORT INTO `PRODORCA`(`id`,`FK_ID_INTERNO`,`ID_PRODORCA`,`COD_FILIAL`,`FK_ID_DADOSPRO`,`FK_COD_FILIAL`,`COD_PROD`,`VALORLIQ`,`DESCONTO`,`DESC_UNITARIO`,`DESC_RAT_UNITARIO`,`QTD`,`TOTAL`,`CUSTO`,`PRECO_UNIT`,`PERCENTUAL_DESCONTO_ITEM`,`FLEX_VALOR`,`FLEX_PERC`,`unidade`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProdutoOrcamento value) {
        stmt.bindLong(1, value.getId());
        if (value.getIdInterno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdInterno());
        }
        if (value.getIdProdutoOrcamento() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIdProdutoOrcamento());
        }
        if (value.getCodigoFilial() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCodigoFilial());
        }
        if (value.getIdDadosProduto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getIdDadosProduto());
        }
        if (value.getCodigoFilialForeignKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCodigoFilialForeignKey());
        }
        if (value.getCodigoProduto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCodigoProduto());
        }
        if (value.getValorLiquido() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getValorLiquido());
        }
        if (value.getDescontoProduto() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getDescontoProduto());
        }
        if (value.getDescontoUnitario() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getDescontoUnitario());
        }
        if (value.getDescontoRateioUnitario() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getDescontoRateioUnitario());
        }
        if (value.getQuantidade() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getQuantidade());
        }
        if (value.getTotalProduto() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getTotalProduto());
        }
        if (value.getCusto() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getCusto());
        }
        if (value.getPrecoUnitario() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getPrecoUnitario());
        }
        if (value.getPercentualDesconto() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getPercentualDesconto());
        }
        if (value.getFlexValor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getFlexValor());
        }
        if (value.getFlexPerc() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getFlexPerc());
        }
        if (value.getUnidade() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUnidade());
        }
      }
    };
    // Only the id is read from the entity, so the argument's other fields have no effect on which
    // row is deleted.
    this.__deletionAdapterOfProdutoOrcamento = new EntityDeletionOrUpdateAdapter<ProdutoOrcamento>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PRODORCA` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProdutoOrcamento value) {
        // The single placeholder is compared with id. Here 0 is bound as 0 (there is no nullif),
        // so an entity that was never inserted matches no row unless a stored row really has id 0.
        stmt.bindLong(1, value.getId());
      }
    };
    // Binds the same 19 values as the inserts to the SET list, then the id again for the WHERE
    // clause, 20 placeholders in all.
    this.__updateAdapterOfProdutoOrcamento = new EntityDeletionOrUpdateAdapter<ProdutoOrcamento>(__db) {
      @Override
      public String createQuery() {
        // id is both set and used as the filter with the same value, so this statement cannot move
        // a row to a new id. It only rewrites the other columns of the row it finds.
        return "UPDATE OR ABORT `PRODORCA` SET `id` = ?,`FK_ID_INTERNO` = ?,`ID_PRODORCA` = ?,`COD_FILIAL` = ?,`FK_ID_DADOSPRO` = ?,`FK_COD_FILIAL` = ?,`COD_PROD` = ?,`VALORLIQ` = ?,`DESCONTO` = ?,`DESC_UNITARIO` = ?,`DESC_RAT_UNITARIO` = ?,`QTD` = ?,`TOTAL` = ?,`CUSTO` = ?,`PRECO_UNIT` = ?,`PERCENTUAL_DESCONTO_ITEM` = ?,`FLEX_VALOR` = ?,`FLEX_PERC` = ?,`unidade` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProdutoOrcamento value) {
        stmt.bindLong(1, value.getId());
        if (value.getIdInterno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdInterno());
        }
        if (value.getIdProdutoOrcamento() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIdProdutoOrcamento());
        }
        if (value.getCodigoFilial() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCodigoFilial());
        }
        if (value.getIdDadosProduto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getIdDadosProduto());
        }
        if (value.getCodigoFilialForeignKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCodigoFilialForeignKey());
        }
        if (value.getCodigoProduto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCodigoProduto());
        }
        if (value.getValorLiquido() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getValorLiquido());
        }
        if (value.getDescontoProduto() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getDescontoProduto());
        }
        if (value.getDescontoUnitario() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getDescontoUnitario());
        }
        if (value.getDescontoRateioUnitario() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getDescontoRateioUnitario());
        }
        if (value.getQuantidade() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getQuantidade());
        }
        if (value.getTotalProduto() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getTotalProduto());
        }
        if (value.getCusto() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getCusto());
        }
        if (value.getPrecoUnitario() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getPrecoUnitario());
        }
        if (value.getPercentualDesconto() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getPercentualDesconto());
        }
        if (value.getFlexValor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getFlexValor());
        }
        if (value.getFlexPerc() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getFlexPerc());
        }
        if (value.getUnidade() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUnidade());
        }
        // Placeholder 20 fills WHERE id = ? and reuses getId(). An entity whose id matches no
        // stored row changes nothing.
        stmt.bindLong(20, value.getId());
      }
    };
    // Removes every item linked to one FK_ID_INTERNO value. The statement is shared, so each use
    // must go through acquire and release, as deletaProdutosOrcamento does.
    this.__preparedStmtOfDeletaProdutosOrcamento = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PRODORCA WHERE FK_ID_INTERNO = ?";
      }
    };
    // Has no WHERE clause, so it empties PRODORCA entirely.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from PRODORCA";
      }
    };
  }

  /**
   * All elements are inserted inside one transaction. If any insert throws,
   * setTransactionSuccessful is never called and endTransaction rolls back the rows already
   * written, so the list goes in all or nothing.
   */
  @Override
  public long[] insertAll(List<ProdutoOrcamento> objetos) {
    __db.beginTransaction();
    try {
      // Returns one row id per element, in list order; for example, three elements yield an array
      // of three ids. Under OR REPLACE a conflicting element replaces the old row instead of
      // failing.
      long[] _result = __insertionAdapterOfProdutoOrcamento.insertAndReturnIdsArray(objetos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path and commits only if the success flag was set above.
      __db.endTransaction();
    }
  }

  /**
   * Single insert using OR ABORT. A conflict throws out of this method and nothing is committed.
   */
  @Override
  public long insert(ProdutoOrcamento objeto) {
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row, read back by the adapter after execution.
      long _result = __insertionAdapterOfProdutoOrcamento_1.insertAndReturnId(objeto);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The value returned by handle is dropped, so the caller cannot tell whether a row with that id
   * existed.
   */
  @Override
  public void delete(ProdutoOrcamento produtoOrcamento) {
    __db.beginTransaction();
    try {
      // Binds the entity's id and executes the DELETE once.
      __deletionAdapterOfProdutoOrcamento.handle(produtoOrcamento);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the UPDATE once per element and returns the sum of rows changed. An
   * element whose id matches no row adds 0, so three elements with one unknown id give 2. All
   * updates share one transaction, so a failure on any element undoes the earlier ones.
   */
  @Override
  public int updateAll(List<ProdutoOrcamento> objetos) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfProdutoOrcamento.handleMultiple(objetos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null orcamento is bound as NULL, and FK_ID_INTERNO = NULL is never true in SQL, so the call
   * deletes nothing and returns 0. Otherwise it returns the number of items removed for that key.
   */
  @Override
  public int deletaProdutosOrcamento(Integer orcamento) {
    // The shared statement is taken before the transaction starts and handed back as the last
    // finally step, after endTransaction. It is therefore returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletaProdutosOrcamento.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (orcamento == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, orcamento);
      }
      // executeUpdateDelete gives the number of rows the DELETE affected.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletaProdutosOrcamento.release(_stmt);
    }
  }

  /**
   * Follows the same acquire, transaction and release sequence as deletaProdutosOrcamento, but the
   * affected-row count is discarded.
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
   * Reads all items of one orcamento. A null argument binds NULL, which matches no row, so the
   * result is an empty list rather than an exception; an unknown key also gives an empty list.
   */
  @Override
  public List<ProdutoOrcamento> getProdutos(Integer orcamento) {
    final String _sql = "SELECT * FROM PRODORCA WHERE FK_ID_INTERNO = ?";
    // The second argument is the number of bind parameters. The query object comes from a pool and
    // goes back to it through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orcamento == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, orcamento);
    }
    // Reads run outside any explicit transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent, so a renamed column fails on the first
      // read instead of silently yielding nulls.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdInterno = _cursor.getColumnIndexOrThrow("FK_ID_INTERNO");
      final int _cursorIndexOfIdProdutoOrcamento = _cursor.getColumnIndexOrThrow("ID_PRODORCA");
      final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("COD_FILIAL");
      final int _cursorIndexOfIdDadosProduto = _cursor.getColumnIndexOrThrow("FK_ID_DADOSPRO");
      final int _cursorIndexOfCodigoFilialForeignKey = _cursor.getColumnIndexOrThrow("FK_COD_FILIAL");
      final int _cursorIndexOfCodigoProduto = _cursor.getColumnIndexOrThrow("COD_PROD");
      final int _cursorIndexOfValorLiquido = _cursor.getColumnIndexOrThrow("VALORLIQ");
      final int _cursorIndexOfDescontoProduto = _cursor.getColumnIndexOrThrow("DESCONTO");
      final int _cursorIndexOfDescontoUnitario = _cursor.getColumnIndexOrThrow("DESC_UNITARIO");
      final int _cursorIndexOfDescontoRateioUnitario = _cursor.getColumnIndexOrThrow("DESC_RAT_UNITARIO");
      final int _cursorIndexOfQuantidade = _cursor.getColumnIndexOrThrow("QTD");
      final int _cursorIndexOfTotalProduto = _cursor.getColumnIndexOrThrow("TOTAL");
      final int _cursorIndexOfCusto = _cursor.getColumnIndexOrThrow("CUSTO");
      final int _cursorIndexOfPrecoUnitario = _cursor.getColumnIndexOrThrow("PRECO_UNIT");
      final int _cursorIndexOfPercentualDesconto = _cursor.getColumnIndexOrThrow("PERCENTUAL_DESCONTO_ITEM");
      final int _cursorIndexOfFlexValor = _cursor.getColumnIndexOrThrow("FLEX_VALOR");
      final int _cursorIndexOfFlexPerc = _cursor.getColumnIndexOrThrow("FLEX_PERC");
      final int _cursorIndexOfUnidade = _cursor.getColumnIndexOrThrow("unidade");
      // getCount sizes the list up front. Rows come back in whatever order SQLite returns them,
      // since the query has no ORDER BY.
      final List<ProdutoOrcamento> _result = new ArrayList<ProdutoOrcamento>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProdutoOrcamento _item;
        _item = new ProdutoOrcamento();
        final int _tmpId;
        // id is read into an int without an isNull check, unlike the nullable columns that follow.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpIdInterno;
        // Each nullable numeric column is checked with isNull first. getInt and getDouble return 0
        // for a NULL cell, which would be indistinguishable from a real 0.
        if (_cursor.isNull(_cursorIndexOfIdInterno)) {
          _tmpIdInterno = null;
        } else {
          _tmpIdInterno = _cursor.getInt(_cursorIndexOfIdInterno);
        }
        _item.setIdInterno(_tmpIdInterno);
        final Integer _tmpIdProdutoOrcamento;
        if (_cursor.isNull(_cursorIndexOfIdProdutoOrcamento)) {
          _tmpIdProdutoOrcamento = null;
        } else {
          _tmpIdProdutoOrcamento = _cursor.getInt(_cursorIndexOfIdProdutoOrcamento);
        }
        _item.setIdProdutoOrcamento(_tmpIdProdutoOrcamento);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpIdDadosProduto;
        if (_cursor.isNull(_cursorIndexOfIdDadosProduto)) {
          _tmpIdDadosProduto = null;
        } else {
          _tmpIdDadosProduto = _cursor.getInt(_cursorIndexOfIdDadosProduto);
        }
        _item.setIdDadosProduto(_tmpIdDadosProduto);
        final Integer _tmpCodigoFilialForeignKey;
        if (_cursor.isNull(_cursorIndexOfCodigoFilialForeignKey)) {
          _tmpCodigoFilialForeignKey = null;
        } else {
          _tmpCodigoFilialForeignKey = _cursor.getInt(_cursorIndexOfCodigoFilialForeignKey);
        }
        _item.setCodigoFilialForeignKey(_tmpCodigoFilialForeignKey);
        final String _tmpCodigoProduto;
        // Text columns need no isNull check, because getString returns null for a NULL cell and
        // the bean receives null directly.
        _tmpCodigoProduto = _cursor.getString(_cursorIndexOfCodigoProduto);
        _item.setCodigoProduto(_tmpCodigoProduto);
        final Double _tmpValorLiquido;
        if (_cursor.isNull(_cursorIndexOfValorLiquido)) {
          _tmpValorLiquido = null;
        } else {
          _tmpValorLiquido = _cursor.getDouble(_cursorIndexOfValorLiquido);
        }
        _item.setValorLiquido(_tmpValorLiquido);
        final Double _tmpDescontoProduto;
        if (_cursor.isNull(_cursorIndexOfDescontoProduto)) {
          _tmpDescontoProduto = null;
        } else {
          _tmpDescontoProduto = _cursor.getDouble(_cursorIndexOfDescontoProduto);
        }
        _item.setDescontoProduto(_tmpDescontoProduto);
        final Double _tmpDescontoUnitario;
        if (_cursor.isNull(_cursorIndexOfDescontoUnitario)) {
          _tmpDescontoUnitario = null;
        } else {
          _tmpDescontoUnitario = _cursor.getDouble(_cursorIndexOfDescontoUnitario);
        }
        _item.setDescontoUnitario(_tmpDescontoUnitario);
        final Double _tmpDescontoRateioUnitario;
        if (_cursor.isNull(_cursorIndexOfDescontoRateioUnitario)) {
          _tmpDescontoRateioUnitario = null;
        } else {
          _tmpDescontoRateioUnitario = _cursor.getDouble(_cursorIndexOfDescontoRateioUnitario);
        }
        _item.setDescontoRateioUnitario(_tmpDescontoRateioUnitario);
        final Double _tmpQuantidade;
        if (_cursor.isNull(_cursorIndexOfQuantidade)) {
          _tmpQuantidade = null;
        } else {
          _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
        }
        _item.setQuantidade(_tmpQuantidade);
        final Double _tmpTotalProduto;
        if (_cursor.isNull(_cursorIndexOfTotalProduto)) {
          _tmpTotalProduto = null;
        } else {
          _tmpTotalProduto = _cursor.getDouble(_cursorIndexOfTotalProduto);
        }
        _item.setTotalProduto(_tmpTotalProduto);
        final Double _tmpCusto;
        if (_cursor.isNull(_cursorIndexOfCusto)) {
          _tmpCusto = null;
        } else {
          _tmpCusto = _cursor.getDouble(_cursorIndexOfCusto);
        }
        _item.setCusto(_tmpCusto);
        final Double _tmpPrecoUnitario;
        if (_cursor.isNull(_cursorIndexOfPrecoUnitario)) {
          _tmpPrecoUnitario = null;
        } else {
          _tmpPrecoUnitario = _cursor.getDouble(_cursorIndexOfPrecoUnitario);
        }
        _item.setPrecoUnitario(_tmpPrecoUnitario);
        final Double _tmpPercentualDesconto;
        if (_cursor.isNull(_cursorIndexOfPercentualDesconto)) {
          _tmpPercentualDesconto = null;
        } else {
          _tmpPercentualDesconto = _cursor.getDouble(_cursorIndexOfPercentualDesconto);
        }
        _item.setPercentualDesconto(_tmpPercentualDesconto);
        final Double _tmpFlexValor;
        if (_cursor.isNull(_cursorIndexOfFlexValor)) {
          _tmpFlexValor = null;
        } else {
          _tmpFlexValor = _cursor.getDouble(_cursorIndexOfFlexValor);
        }
        _item.setFlexValor(_tmpFlexValor);
        final Double _tmpFlexPerc;
        if (_cursor.isNull(_cursorIndexOfFlexPerc)) {
          _tmpFlexPerc = null;
        } else {
          _tmpFlexPerc = _cursor.getDouble(_cursorIndexOfFlexPerc);
        }
        _item.setFlexPerc(_tmpFlexPerc);
        final String _tmpUnidade;
        // unidade is text and is read the same way as COD_PROD.
        _tmpUnidade = _cursor.getString(_cursorIndexOfUnidade);
        _item.setUnidade(_tmpUnidade);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on normal return and on
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Computes one more than the highest stored id and returns null when the table is empty, leaving
   * the caller to choose the first value.
   */
  @Override
  public Integer getProximoId() {
    // For example, ids 3 and 7 give 8. On an empty table MAX(ID) is NULL and NULL+1 stays NULL. ID
    // refers to the id column because SQLite compares identifiers without regard to case.
    final String _sql = "SELECT MAX(ID)+1 FROM PRODORCA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // An aggregate without GROUP BY yields exactly one row, so the else branch only guards an
      // empty cursor. The null result for an empty table comes from the isNull branch.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts all rows of PRODORCA, the same query as getQuantidadeProdutos but returned boxed.
   * COUNT(*) is never NULL, so the result is a number, 0 for an empty table.
   */
  @Override
  public Integer getQuantidadeOrcamentos() {
    final String _sql = "SELECT COUNT(*) FROM PRODORCA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as getProdutos, but over the whole table with no filter or ordering.
   */
  @Override
  public List<ProdutoOrcamento> getAll() {
    final String _sql = "SELECT * FROM PRODORCA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdInterno = _cursor.getColumnIndexOrThrow("FK_ID_INTERNO");
      final int _cursorIndexOfIdProdutoOrcamento = _cursor.getColumnIndexOrThrow("ID_PRODORCA");
      final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("COD_FILIAL");
      final int _cursorIndexOfIdDadosProduto = _cursor.getColumnIndexOrThrow("FK_ID_DADOSPRO");
      final int _cursorIndexOfCodigoFilialForeignKey = _cursor.getColumnIndexOrThrow("FK_COD_FILIAL");
      final int _cursorIndexOfCodigoProduto = _cursor.getColumnIndexOrThrow("COD_PROD");
      final int _cursorIndexOfValorLiquido = _cursor.getColumnIndexOrThrow("VALORLIQ");
      final int _cursorIndexOfDescontoProduto = _cursor.getColumnIndexOrThrow("DESCONTO");
      final int _cursorIndexOfDescontoUnitario = _cursor.getColumnIndexOrThrow("DESC_UNITARIO");
      final int _cursorIndexOfDescontoRateioUnitario = _cursor.getColumnIndexOrThrow("DESC_RAT_UNITARIO");
      final int _cursorIndexOfQuantidade = _cursor.getColumnIndexOrThrow("QTD");
      final int _cursorIndexOfTotalProduto = _cursor.getColumnIndexOrThrow("TOTAL");
      final int _cursorIndexOfCusto = _cursor.getColumnIndexOrThrow("CUSTO");
      final int _cursorIndexOfPrecoUnitario = _cursor.getColumnIndexOrThrow("PRECO_UNIT");
      final int _cursorIndexOfPercentualDesconto = _cursor.getColumnIndexOrThrow("PERCENTUAL_DESCONTO_ITEM");
      final int _cursorIndexOfFlexValor = _cursor.getColumnIndexOrThrow("FLEX_VALOR");
      final int _cursorIndexOfFlexPerc = _cursor.getColumnIndexOrThrow("FLEX_PERC");
      final int _cursorIndexOfUnidade = _cursor.getColumnIndexOrThrow("unidade");
      final List<ProdutoOrcamento> _result = new ArrayList<ProdutoOrcamento>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProdutoOrcamento _item;
        _item = new ProdutoOrcamento();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpIdInterno;
        if (_cursor.isNull(_cursorIndexOfIdInterno)) {
          _tmpIdInterno = null;
        } else {
          _tmpIdInterno = _cursor.getInt(_cursorIndexOfIdInterno);
        }
        _item.setIdInterno(_tmpIdInterno);
        final Integer _tmpIdProdutoOrcamento;
        if (_cursor.isNull(_cursorIndexOfIdProdutoOrcamento)) {
          _tmpIdProdutoOrcamento = null;
        } else {
          _tmpIdProdutoOrcamento = _cursor.getInt(_cursorIndexOfIdProdutoOrcamento);
        }
        _item.setIdProdutoOrcamento(_tmpIdProdutoOrcamento);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpIdDadosProduto;
        if (_cursor.isNull(_cursorIndexOfIdDadosProduto)) {
          _tmpIdDadosProduto = null;
        } else {
          _tmpIdDadosProduto = _cursor.getInt(_cursorIndexOfIdDadosProduto);
        }
        _item.setIdDadosProduto(_tmpIdDadosProduto);
        final Integer _tmpCodigoFilialForeignKey;
        if (_cursor.isNull(_cursorIndexOfCodigoFilialForeignKey)) {
          _tmpCodigoFilialForeignKey = null;
        } else {
          _tmpCodigoFilialForeignKey = _cursor.getInt(_cursorIndexOfCodigoFilialForeignKey);
        }
        _item.setCodigoFilialForeignKey(_tmpCodigoFilialForeignKey);
        final String _tmpCodigoProduto;
        _tmpCodigoProduto = _cursor.getString(_cursorIndexOfCodigoProduto);
        _item.setCodigoProduto(_tmpCodigoProduto);
        final Double _tmpValorLiquido;
        if (_cursor.isNull(_cursorIndexOfValorLiquido)) {
          _tmpValorLiquido = null;
        } else {
          _tmpValorLiquido = _cursor.getDouble(_cursorIndexOfValorLiquido);
        }
        _item.setValorLiquido(_tmpValorLiquido);
        final Double _tmpDescontoProduto;
        if (_cursor.isNull(_cursorIndexOfDescontoProduto)) {
          _tmpDescontoProduto = null;
        } else {
          _tmpDescontoProduto = _cursor.getDouble(_cursorIndexOfDescontoProduto);
        }
        _item.setDescontoProduto(_tmpDescontoProduto);
        final Double _tmpDescontoUnitario;
        if (_cursor.isNull(_cursorIndexOfDescontoUnitario)) {
          _tmpDescontoUnitario = null;
        } else {
          _tmpDescontoUnitario = _cursor.getDouble(_cursorIndexOfDescontoUnitario);
        }
        _item.setDescontoUnitario(_tmpDescontoUnitario);
        final Double _tmpDescontoRateioUnitario;
        if (_cursor.isNull(_cursorIndexOfDescontoRateioUnitario)) {
          _tmpDescontoRateioUnitario = null;
        } else {
          _tmpDescontoRateioUnitario = _cursor.getDouble(_cursorIndexOfDescontoRateioUnitario);
        }
        _item.setDescontoRateioUnitario(_tmpDescontoRateioUnitario);
        final Double _tmpQuantidade;
        if (_cursor.isNull(_cursorIndexOfQuantidade)) {
          _tmpQuantidade = null;
        } else {
          _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
        }
        _item.setQuantidade(_tmpQuantidade);
        final Double _tmpTotalProduto;
        if (_cursor.isNull(_cursorIndexOfTotalProduto)) {
          _tmpTotalProduto = null;
        } else {
          _tmpTotalProduto = _cursor.getDouble(_cursorIndexOfTotalProduto);
        }
        _item.setTotalProduto(_tmpTotalProduto);
        final Double _tmpCusto;
        if (_cursor.isNull(_cursorIndexOfCusto)) {
          _tmpCusto = null;
        } else {
          _tmpCusto = _cursor.getDouble(_cursorIndexOfCusto);
        }
        _item.setCusto(_tmpCusto);
        final Double _tmpPrecoUnitario;
        if (_cursor.isNull(_cursorIndexOfPrecoUnitario)) {
          _tmpPrecoUnitario = null;
        } else {
          _tmpPrecoUnitario = _cursor.getDouble(_cursorIndexOfPrecoUnitario);
        }
        _item.setPrecoUnitario(_tmpPrecoUnitario);
        final Double _tmpPercentualDesconto;
        if (_cursor.isNull(_cursorIndexOfPercentualDesconto)) {
          _tmpPercentualDesconto = null;
        } else {
          _tmpPercentualDesconto = _cursor.getDouble(_cursorIndexOfPercentualDesconto);
        }
        _item.setPercentualDesconto(_tmpPercentualDesconto);
        final Double _tmpFlexValor;
        if (_cursor.isNull(_cursorIndexOfFlexValor)) {
          _tmpFlexValor = null;
        } else {
          _tmpFlexValor = _cursor.getDouble(_cursorIndexOfFlexValor);
        }
        _item.setFlexValor(_tmpFlexValor);
        final Double _tmpFlexPerc;
        if (_cursor.isNull(_cursorIndexOfFlexPerc)) {
          _tmpFlexPerc = null;
        } else {
          _tmpFlexPerc = _cursor.getDouble(_cursorIndexOfFlexPerc);
        }
        _item.setFlexPerc(_tmpFlexPerc);
        final String _tmpUnidade;
        _tmpUnidade = _cursor.getString(_cursorIndexOfUnidade);
        _item.setUnidade(_tmpUnidade);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns items that have no FLEX_VALOR yet, each merged with its product data and the date of
   * its orcamento.
   */
  @Override
  public List<ProdutoOrcamentoComProduto> getProdutoOrcFlex() {
    // Both joins are inner joins. An item is left out if no PRODUTOS row shares its
    // FK_ID_DADOSPRO, or if no ORCA row has ID_INTERNO equal to its FK_ID_INTERNO. An item
    // matching two PRODUTOS rows appears twice. Columns present in both tables get distinct
    // aliases (QTD as quantidade and qtd, CUSTO as custo and custoProduto, COD_FILIAL as
    // codigoFilial and codigoFilialProduto) so each lookup below finds exactly one column.
    final String _sql = "SELECT prodoca.id AS id, prodoca.FK_ID_INTERNO AS idInterno, prodoca.ID_PRODORCA AS idProdutoOrcamento, prodoca.COD_FILIAL AS codigoFilial, prodoca.FK_ID_DADOSPRO AS idDadosProduto, prodoca.FK_COD_FILIAL AS codigoFilialForeignKey, prodoca.COD_PROD AS codigoProduto, prodoca.VALORLIQ AS valorLiquido, prodoca.DESCONTO AS descontoProduto, prodoca.DESC_UNITARIO AS descontoUnitario, prodoca.DESC_RAT_UNITARIO AS descontoRateioUnitario, prodoca.QTD AS quantidade, prodoca.TOTAL AS totalProduto, prodoca.CUSTO AS custo, prodoca.PRECO_UNIT AS precoUnitario, prodoca.PERCENTUAL_DESCONTO_ITEM AS percentualDesconto, prodoca.FLEX_VALOR AS flexValor, prodoca.FLEX_PERC AS flexPerc, prodoca.unidade AS unidade, prod.ID_PRO AS idPro, prod.CODIGO AS codigo, prod.FK_DADOSPRO AS dadosProduto, prod.FK_FILIAL AS filial, prod.DESCRICAO AS descricao, prod.STATUS AS status, prod.PRECO AS preco, prod.PRECO_ESP AS precoEsp, prod.QTD AS qtd, prod.CUSTO AS custoProduto, prod.COD_FILIAL AS codigoFilialProduto, prod.IMAGEM AS possuiImagem, prod.QTD_PROMOCIONAL AS quantidadePromocional, prod.CST_ICMS AS cstIcms, prod.CLASSE_PRO AS classePro, prod.PERC_FLEX_ACEL AS percFlexAcel, prod.FLEX_DT_VIGENCIA AS flexDtVigencia, prod.PROMO_ATIVA AS promoAtiva, prod.DESATIVA_FLEX AS desativaFlex, orca.DATA_ORCA AS dataOrcamento FROM PRODORCA prodoca JOIN PRODUTOS prod ON prodoca.FK_ID_DADOSPRO = prod.FK_DADOSPRO JOIN ORCA orca ON orca.ID_INTERNO = prodoca.FK_ID_INTERNO WHERE prodoca.FLEX_VALOR IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Lookups use the aliases from the SELECT list, not the table column names, so renaming an
      // alias requires changing the matching string here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdInterno = _cursor.getColumnIndexOrThrow("idInterno");
      final int _cursorIndexOfIdProdutoOrcamento = _cursor.getColumnIndexOrThrow("idProdutoOrcamento");
      final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("codigoFilial");
      final int _cursorIndexOfIdDadosProduto = _cursor.getColumnIndexOrThrow("idDadosProduto");
      final int _cursorIndexOfCodigoFilialForeignKey = _cursor.getColumnIndexOrThrow("codigoFilialForeignKey");
      final int _cursorIndexOfCodigoProduto = _cursor.getColumnIndexOrThrow("codigoProduto");
      final int _cursorIndexOfValorLiquido = _cursor.getColumnIndexOrThrow("valorLiquido");
      final int _cursorIndexOfDescontoProduto = _cursor.getColumnIndexOrThrow("descontoProduto");
      final int _cursorIndexOfDescontoUnitario = _cursor.getColumnIndexOrThrow("descontoUnitario");
      final int _cursorIndexOfDescontoRateioUnitario = _cursor.getColumnIndexOrThrow("descontoRateioUnitario");
      final int _cursorIndexOfQuantidade = _cursor.getColumnIndexOrThrow("quantidade");
      final int _cursorIndexOfTotalProduto = _cursor.getColumnIndexOrThrow("totalProduto");
      final int _cursorIndexOfCusto = _cursor.getColumnIndexOrThrow("custo");
      final int _cursorIndexOfPrecoUnitario = _cursor.getColumnIndexOrThrow("precoUnitario");
      final int _cursorIndexOfPercentualDesconto = _cursor.getColumnIndexOrThrow("percentualDesconto");
      final int _cursorIndexOfFlexValor = _cursor.getColumnIndexOrThrow("flexValor");
      final int _cursorIndexOfFlexPerc = _cursor.getColumnIndexOrThrow("flexPerc");
      final int _cursorIndexOfUnidade = _cursor.getColumnIndexOrThrow("unidade");
      final int _cursorIndexOfIdPro = _cursor.getColumnIndexOrThrow("idPro");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("codigo");
      final int _cursorIndexOfDadosProduto = _cursor.getColumnIndexOrThrow("dadosProduto");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("filial");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("descricao");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPreco = _cursor.getColumnIndexOrThrow("preco");
      final int _cursorIndexOfPrecoEsp = _cursor.getColumnIndexOrThrow("precoEsp");
      final int _cursorIndexOfQtd = _cursor.getColumnIndexOrThrow("qtd");
      final int _cursorIndexOfCustoProduto = _cursor.getColumnIndexOrThrow("custoProduto");
      final int _cursorIndexOfCodigoFilialProduto = _cursor.getColumnIndexOrThrow("codigoFilialProduto");
      final int _cursorIndexOfPossuiImagem = _cursor.getColumnIndexOrThrow("possuiImagem");
      final int _cursorIndexOfQuantidadePromocional = _cursor.getColumnIndexOrThrow("quantidadePromocional");
      final int _cursorIndexOfCstIcms = _cursor.getColumnIndexOrThrow("cstIcms");
      final int _cursorIndexOfClassePro = _cursor.getColumnIndexOrThrow("classePro");
      final int _cursorIndexOfPercFlexAcel = _cursor.getColumnIndexOrThrow("percFlexAcel");
      final int _cursorIndexOfFlexDtVigencia = _cursor.getColumnIndexOrThrow("flexDtVigencia");
      final int _cursorIndexOfPromoAtiva = _cursor.getColumnIndexOrThrow("promoAtiva");
      final int _cursorIndexOfDesativaFlex = _cursor.getColumnIndexOrThrow("desativaFlex");
      final int _cursorIndexOfDataOrcamento = _cursor.getColumnIndexOrThrow("dataOrcamento");
      // Fields of ProdutoOrcamentoComProduto are assigned directly rather than through setters.
      // Numeric columns get the same isNull guard as in the plain reads.
      final List<ProdutoOrcamentoComProduto> _result = new ArrayList<ProdutoOrcamentoComProduto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProdutoOrcamentoComProduto _item;
        _item = new ProdutoOrcamentoComProduto();
        // id and idPro are the only numeric columns read without an isNull guard, so a NULL in
        // either arrives as 0.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfIdInterno)) {
          _item.idInterno = null;
        } else {
          _item.idInterno = _cursor.getInt(_cursorIndexOfIdInterno);
        }
        if (_cursor.isNull(_cursorIndexOfIdProdutoOrcamento)) {
          _item.idProdutoOrcamento = null;
        } else {
          _item.idProdutoOrcamento = _cursor.getInt(_cursorIndexOfIdProdutoOrcamento);
        }
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _item.codigoFilial = null;
        } else {
          _item.codigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        if (_cursor.isNull(_cursorIndexOfIdDadosProduto)) {
          _item.idDadosProduto = null;
        } else {
          _item.idDadosProduto = _cursor.getInt(_cursorIndexOfIdDadosProduto);
        }
        if (_cursor.isNull(_cursorIndexOfCodigoFilialForeignKey)) {
          _item.codigoFilialForeignKey = null;
        } else {
          _item.codigoFilialForeignKey = _cursor.getInt(_cursorIndexOfCodigoFilialForeignKey);
        }
        _item.codigoProduto = _cursor.getString(_cursorIndexOfCodigoProduto);
        if (_cursor.isNull(_cursorIndexOfValorLiquido)) {
          _item.valorLiquido = null;
        } else {
          _item.valorLiquido = _cursor.getDouble(_cursorIndexOfValorLiquido);
        }
        if (_cursor.isNull(_cursorIndexOfDescontoProduto)) {
          _item.descontoProduto = null;
        } else {
          _item.descontoProduto = _cursor.getDouble(_cursorIndexOfDescontoProduto);
        }
        if (_cursor.isNull(_cursorIndexOfDescontoUnitario)) {
          _item.descontoUnitario = null;
        } else {
          _item.descontoUnitario = _cursor.getDouble(_cursorIndexOfDescontoUnitario);
        }
        if (_cursor.isNull(_cursorIndexOfDescontoRateioUnitario)) {
          _item.descontoRateioUnitario = null;
        } else {
          _item.descontoRateioUnitario = _cursor.getDouble(_cursorIndexOfDescontoRateioUnitario);
        }
        if (_cursor.isNull(_cursorIndexOfQuantidade)) {
          _item.quantidade = null;
        } else {
          _item.quantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
        }
        if (_cursor.isNull(_cursorIndexOfTotalProduto)) {
          _item.totalProduto = null;
        } else {
          _item.totalProduto = _cursor.getDouble(_cursorIndexOfTotalProduto);
        }
        if (_cursor.isNull(_cursorIndexOfCusto)) {
          _item.custo = null;
        } else {
          _item.custo = _cursor.getDouble(_cursorIndexOfCusto);
        }
        if (_cursor.isNull(_cursorIndexOfPrecoUnitario)) {
          _item.precoUnitario = null;
        } else {
          _item.precoUnitario = _cursor.getDouble(_cursorIndexOfPrecoUnitario);
        }
        if (_cursor.isNull(_cursorIndexOfPercentualDesconto)) {
          _item.percentualDesconto = null;
        } else {
          _item.percentualDesconto = _cursor.getDouble(_cursorIndexOfPercentualDesconto);
        }
        // The WHERE clause keeps only rows whose FLEX_VALOR IS NULL, so this branch always sets
        // flexValor to null.
        if (_cursor.isNull(_cursorIndexOfFlexValor)) {
          _item.flexValor = null;
        } else {
          _item.flexValor = _cursor.getDouble(_cursorIndexOfFlexValor);
        }
        if (_cursor.isNull(_cursorIndexOfFlexPerc)) {
          _item.flexPerc = null;
        } else {
          _item.flexPerc = _cursor.getDouble(_cursorIndexOfFlexPerc);
        }
        _item.unidade = _cursor.getString(_cursorIndexOfUnidade);
        _item.idPro = _cursor.getInt(_cursorIndexOfIdPro);
        _item.codigo = _cursor.getString(_cursorIndexOfCodigo);
        if (_cursor.isNull(_cursorIndexOfDadosProduto)) {
          _item.dadosProduto = null;
        } else {
          _item.dadosProduto = _cursor.getInt(_cursorIndexOfDadosProduto);
        }
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _item.filial = null;
        } else {
          _item.filial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item.descricao = _cursor.getString(_cursorIndexOfDescricao);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPreco)) {
          _item.preco = null;
        } else {
          _item.preco = _cursor.getDouble(_cursorIndexOfPreco);
        }
        if (_cursor.isNull(_cursorIndexOfPrecoEsp)) {
          _item.precoEsp = null;
        } else {
          _item.precoEsp = _cursor.getDouble(_cursorIndexOfPrecoEsp);
        }
        if (_cursor.isNull(_cursorIndexOfQtd)) {
          _item.qtd = null;
        } else {
          _item.qtd = _cursor.getDouble(_cursorIndexOfQtd);
        }
        if (_cursor.isNull(_cursorIndexOfCustoProduto)) {
          _item.custoProduto = null;
        } else {
          _item.custoProduto = _cursor.getDouble(_cursorIndexOfCustoProduto);
        }
        if (_cursor.isNull(_cursorIndexOfCodigoFilialProduto)) {
          _item.codigoFilialProduto = null;
        } else {
          _item.codigoFilialProduto = _cursor.getInt(_cursorIndexOfCodigoFilialProduto);
        }
        if (_cursor.isNull(_cursorIndexOfPossuiImagem)) {
          _item.possuiImagem = null;
        } else {
          _item.possuiImagem = _cursor.getInt(_cursorIndexOfPossuiImagem);
        }
        if (_cursor.isNull(_cursorIndexOfQuantidadePromocional)) {
          _item.quantidadePromocional = null;
        } else {
          _item.quantidadePromocional = _cursor.getInt(_cursorIndexOfQuantidadePromocional);
        }
        // cstIcms, flexDtVigencia and dataOrcamento are read as text and arrive as null when the
        // cell is NULL.
        _item.cstIcms = _cursor.getString(_cursorIndexOfCstIcms);
        if (_cursor.isNull(_cursorIndexOfClassePro)) {
          _item.classePro = null;
        } else {
          _item.classePro = _cursor.getInt(_cursorIndexOfClassePro);
        }
        if (_cursor.isNull(_cursorIndexOfPercFlexAcel)) {
          _item.percFlexAcel = null;
        } else {
          _item.percFlexAcel = _cursor.getDouble(_cursorIndexOfPercFlexAcel);
        }
        _item.flexDtVigencia = _cursor.getString(_cursorIndexOfFlexDtVigencia);
        if (_cursor.isNull(_cursorIndexOfPromoAtiva)) {
          _item.promoAtiva = null;
        } else {
          _item.promoAtiva = _cursor.getInt(_cursorIndexOfPromoAtiva);
        }
        if (_cursor.isNull(_cursorIndexOfDesativaFlex)) {
          _item.desativaFlex = null;
        } else {
          _item.desativaFlex = _cursor.getInt(_cursorIndexOfDesativaFlex);
        }
        _item.dataOrcamento = _cursor.getString(_cursorIndexOfDataOrcamento);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Totals the flex value per orcamento. It counts only items that already have FLEX_VALOR, and
   * only orcamentos whose own FLEX_VALOR is still NULL.
   */
  @Override
  public List<FlexTotalPorOrcamento> getFlexTotalPorOrcamento() {
    // For example, take orcamento 10 with items whose flex values are 2.5, 1.0 and NULL, and whose
    // ORCA.FLEX_VALOR is NULL. The result is one row (10, 3.5), because the NULL item is filtered
    // out before SUM. Orcamento 10 leaves the result once its ORCA.FLEX_VALOR is set. The inner
    // join also drops items that have no matching ORCA row.
    final String _sql = "SELECT prodoca.FK_ID_INTERNO AS fkIdInterno, SUM(prodoca.FLEX_VALOR) AS totalFlex FROM PRODORCA prodoca JOIN ORCA orca ON orca.ID_INTERNO = prodoca.FK_ID_INTERNO WHERE prodoca.FLEX_VALOR IS NOT NULL AND orca.FLEX_VALOR IS NULL GROUP BY prodoca.FK_ID_INTERNO";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFkIdInterno = _cursor.getColumnIndexOrThrow("fkIdInterno");
      final int _cursorIndexOfTotalFlex = _cursor.getColumnIndexOrThrow("totalFlex");
      final List<FlexTotalPorOrcamento> _result = new ArrayList<FlexTotalPorOrcamento>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FlexTotalPorOrcamento _item;
        _item = new FlexTotalPorOrcamento();
        // An item with NULL FK_ID_INTERNO cannot satisfy the equality join, so fkIdInterno is
        // filled from a real key.
        if (_cursor.isNull(_cursorIndexOfFkIdInterno)) {
          _item.fkIdInterno = null;
        } else {
          _item.fkIdInterno = _cursor.getInt(_cursorIndexOfFkIdInterno);
        }
        // Every group has at least one non-NULL FLEX_VALOR, so SUM yields a number here. The guard
        // still runs.
        if (_cursor.isNull(_cursorIndexOfTotalFlex)) {
          _item.totalFlex = null;
        } else {
          _item.totalFlex = _cursor.getDouble(_cursorIndexOfTotalFlex);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Primitive variant of the row count: it returns 0 when the cursor has no row, and COUNT(*)
   * gives 0 on an empty table anyway.
   */
  @Override
  public int getQuantidadeProdutos() {
    final String _sql = "SELECT COUNT(*) FROM PRODORCA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) cannot be NULL, so getInt is read without an isNull check.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the items of one orcamento whose id is not listed in existentes and returns how many
   * rows were removed. For example, orcamento 5 with existentes {11, 12} builds "... FK_ID_INTERNO
   * = ? AND ID NOT IN (?,?)", binds 5, 11 and 12, and removes every item of 5 except ids 11 and
   * 12.
   */
  @Override
  public int deletaProdutosRemovidos(Integer orcamento, Integer[] existentes) {
    // The SQL is assembled on each call because the number of placeholders follows the array
    // length, so no shared prepared statement can serve it.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PRODORCA WHERE FK_ID_INTERNO = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ID NOT IN (");
    // existentes is dereferenced directly and must not be null. An empty array produces NOT IN (),
    // which SQLite accepts and treats as true, so every item of the orcamento is deleted.
    final int _inputSize = existentes.length;
    // Appends _inputSize question marks separated by commas; for example, 3 gives "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled straight from the database for this call and is not borrowed from
    // a shared holder.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null orcamento binds NULL, which no FK_ID_INTERNO equals, so nothing is deleted.
    if (orcamento == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, orcamento);
    }
    // Array elements take placeholders 2 onward, in array order, directly after the orcamento key.
    _argIndex = 2;
    for (Integer _item : existentes) {
      // A null element is bound as NULL. Under SQL's three-valued logic, NOT IN over a list
      // containing NULL is never true, so a single null in existentes makes the statement delete
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction starts; only execution is wrapped, and a failure
    // there rolls the delete back.
    __db.beginTransaction();
    try {
      // The result is 0 when every item of the orcamento is listed or when it has no items.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
