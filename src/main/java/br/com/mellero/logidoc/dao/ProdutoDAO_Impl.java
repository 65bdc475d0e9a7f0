/*
 * Stores and loads Produto objects in the PRODUTOS table through Room on Android. The constructor
 * builds four statement adapters and one shared delete-all statement over the given RoomDatabase.
 * Write methods run those inside a transaction that commits only if the statement completes
 * without throwing. Read methods bind their arguments into a pooled RoomSQLiteQuery, run it, and
 * copy each cursor row column by column into a new Produto. The 19 columns are bound and read in
 * one fixed order, so the SQL column lists, the bind positions and the cursor index lookups must
 * always change together. Every read closes its cursor and releases its query in a finally block,
 * so the pooled objects are returned even when mapping a row throws.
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

import br.com.mellero.logidoc.bean.Produto;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ProdutoDAO with hand-written SQL over Room's low-level helpers. Its only state is the
 * database handle and the reusable statement helpers, all final and all set once in the
 * constructor.
 */
public final class ProdutoDAO_Impl implements ProdutoDAO {
  /**
   * Database that owns the transactions and runs every query. Its beginTransaction,
   * setTransactionSuccessful and endTransaction calls decide whether a write commits or rolls
   * back.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper used only by insertAll. Its statement replaces a conflicting row instead of
   * failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProduto;

  /**
   * Insert helper used only by insert. Its statement aborts on a conflict, so the call throws and
   * the enclosing transaction is rolled back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProduto_1;

  /**
   * Delete helper that matches rows by ID_PRO alone. Every other field of the Produto it receives
   * is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProduto;

  /**
   * Update helper that rewrites all columns of the row whose ID_PRO equals the Produto's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProduto;

  /**
   * Statement that empties the table. It is compiled once and handed out again through acquire and
   * release, so repeated deleteAll calls reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the helper objects and does not touch the database. Each helper's SQL text is
   * read when its statement is first prepared, so a wrong column name in createQuery only fails at
   * the first call that uses it.
   */
  public ProdutoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all 19 columns of a Produto. Bind positions 1 to 19 follow the column list in
    // createQuery one to one, so adding a column means adding it to the list, to the VALUES
    // placeholders and to this bind method.
    this.__insertionAdapterOfProduto = new EntityInsertionAdapter<Produto>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes an existing row that clashes on a key or unique
        // constraint and then inserts this one. Writing a product that is already stored therefore
        // overwrites it instead of raising an error.
        return "INSERT OR REPLACE INTO `PRODUTOS`(`ID_PRO`,`CODIGO`,`FK_DADOSPRO`,`FK_FILIAL`,`DESCRICAO`,`STATUS`,`PRECO`,`PRECO_ESP`,`QTD`,`CUSTO`,`COD_FILIAL`,`IMAGEM`,`QTD_PROMOCIONAL`,`CST_ICMS`,`CLASSE_PRO`,`PERC_FLEX_ACEL`,`FLEX_DT_VIGENCIA`,`PROMO_ATIVA`,`DESATIVA_FLEX`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Produto value) {
        // Position 1 is ID_PRO, the value delete and update match on. It is the only column bound
        // without a null check.
        stmt.bindLong(1, value.getId());
        // Each nullable field uses the same pattern: a null getter result becomes SQL NULL,
        // otherwise the value is bound with the call matching its Java type. Example: codigo null
        // and preco 12.5 bind NULL at position 2 and 12.5 at position 7.
        if (value.getCodigo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodigo());
        }
        if (value.getDadosProduto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDadosProduto());
        }
        if (value.getFilial() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFilial());
        }
        if (value.getDescricao() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescricao());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStatus());
        }
        // PRECO, PRECO_ESP, QTD, CUSTO and PERC_FLEX_ACEL are bound with bindDouble. Fractional
        // quantities and prices keep their decimals here, and the reads map them back with
        // getDouble.
        if (value.getPreco() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPreco());
        }
        if (value.getPrecoEsp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getPrecoEsp());
        }
        if (value.getQuantidade() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getQuantidade());
        }
        if (value.getCusto() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getCusto());
        }
        if (value.getCodigoFilial() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCodigoFilial());
        }
        // The IMAGEM column is filled from getPossuiImagem. Every read method maps it back through
        // setPossuiImagem, so the field and column names differ but the pair stays consistent.
        if (value.getPossuiImagem() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPossuiImagem());
        }
        if (value.getQuantidadePromocional() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getQuantidadePromocional());
        }
        if (value.getCstIcms() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCstIcms());
        }
        if (value.getClassePro() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getClassePro());
        }
        if (value.getPercFlexAcel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getPercFlexAcel());
        }
        if (value.getFlexDtVigencia() == null) {
          stmt.bindNull(17);
        } else {
          // FLEX_DT_VIGENCIA is stored as plain text exactly as the getter returns it. No date
          // parsing or formatting happens on the way in or out.
          stmt.bindString(17, value.getFlexDtVigencia());
        }
        if (value.getPromoAtiva() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPromoAtiva());
        }
        if (value.getDesativaFlex() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getDesativaFlex());
        }
      }
    };
    // Same column list and binding as the first adapter. Only the conflict clause in createQuery
    // differs, and that alone decides whether insert and insertAll fail or overwrite on a clash.
    this.__insertionAdapterOfProduto_1 = new EntityInsertionAdapter<Produto>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a key or unique conflict stops the statement and the call throws. Rows
        // already written in the same transaction are then rolled back because
        // setTransactionSuccessful is never reached.
        return "INSERT OR ABORT INTO `PRODUTOS`(`ID_PRO`,`CODIGO`,`FK_DADOSPRO`,`FK_FILIAL`,`DESCRICAO`,`STATUS`,`PRECO`,`PRECO_ESP`,`QTD`,`CUSTO`,`COD_FILIAL`,`IMAGEM`,`QTD_PROMOCIONAL`,`CST_ICMS`,`CLASSE_PRO`,`PERC_FLEX_ACEL`,`FLEX_DT_VIGENCIA`,`PROMO_ATIVA`,`DESATIVA_FLEX`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Produto value) {
        // This must stay identical to the binding in the REPLACE adapter. A column added to one
        // adapter and not to the other would make the two insert methods store different data.
        stmt.bindLong(1, value.getId());
        if (value.getCodigo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodigo());
        }
        if (value.getDadosProduto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDadosProduto());
        }
        if (value.getFilial() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFilial());
        }
        if (value.getDescricao() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescricao());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStatus());
        }
        if (value.getPreco() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPreco());
        }
        if (value.getPrecoEsp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getPrecoEsp());
        }
        if (value.getQuantidade() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getQuantidade());
        }
        if (value.getCusto() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getCusto());
        }
        if (value.getCodigoFilial() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCodigoFilial());
        }
        if (value.getPossuiImagem() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPossuiImagem());
        }
        if (value.getQuantidadePromocional() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getQuantidadePromocional());
        }
        if (value.getCstIcms() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCstIcms());
        }
        if (value.getClassePro() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getClassePro());
        }
        if (value.getPercFlexAcel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getPercFlexAcel());
        }
        if (value.getFlexDtVigencia() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFlexDtVigencia());
        }
        if (value.getPromoAtiva() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPromoAtiva());
        }
        if (value.getDesativaFlex() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getDesativaFlex());
        }
      }
    };
    // Deletion adapter. Room runs its statement once per Produto handed to handle.
    this.__deletionAdapterOfProduto = new EntityDeletionOrUpdateAdapter<Produto>(__db) {
      @Override
      public String createQuery() {
        // A Produto whose id matches no row deletes nothing and does not throw.
        return "DELETE FROM `PRODUTOS` WHERE `ID_PRO` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Produto value) {
        // Only position 1 exists in this statement, and it is filled with the key.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter. Its statement has 20 placeholders: 19 for the SET list and one for the WHERE
    // clause.
    this.__updateAdapterOfProduto = new EntityDeletionOrUpdateAdapter<Produto>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, ID_PRO included, on the row found by the WHERE clause. Both values
        // come from getId, so the key never changes. OR ABORT makes a constraint violation throw
        // instead of skipping the row.
        return "UPDATE OR ABORT `PRODUTOS` SET `ID_PRO` = ?,`CODIGO` = ?,`FK_DADOSPRO` = ?,`FK_FILIAL` = ?,`DESCRICAO` = ?,`STATUS` = ?,`PRECO` = ?,`PRECO_ESP` = ?,`QTD` = ?,`CUSTO` = ?,`COD_FILIAL` = ?,`IMAGEM` = ?,`QTD_PROMOCIONAL` = ?,`CST_ICMS` = ?,`CLASSE_PRO` = ?,`PERC_FLEX_ACEL` = ?,`FLEX_DT_VIGENCIA` = ?,`PROMO_ATIVA` = ?,`DESATIVA_FLEX` = ? WHERE `ID_PRO` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Produto value) {
        // Position 1 is the new ID_PRO value in the SET list, not the WHERE argument. Positions 2
        // to 19 mirror the insert binding.
        stmt.bindLong(1, value.getId());
        if (value.getCodigo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodigo());
        }
        if (value.getDadosProduto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDadosProduto());
        }
        if (value.getFilial() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFilial());
        }
        if (value.getDescricao() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescricao());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStatus());
        }
        if (value.getPreco() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPreco());
        }
        if (value.getPrecoEsp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getPrecoEsp());
        }
        if (value.getQuantidade() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getQuantidade());
        }
        if (value.getCusto() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getCusto());
        }
        if (value.getCodigoFilial() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCodigoFilial());
        }
        if (value.getPossuiImagem() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPossuiImagem());
        }
        if (value.getQuantidadePromocional() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getQuantidadePromocional());
        }
        if (value.getCstIcms() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCstIcms());
        }
        if (value.getClassePro() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getClassePro());
        }
        if (value.getPercFlexAcel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getPercFlexAcel());
        }
        if (value.getFlexDtVigencia() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFlexDtVigencia());
        }
        if (value.getPromoAtiva() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPromoAtiva());
        }
        if (value.getDesativaFlex() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getDesativaFlex());
        }
        // Position 20 fills the WHERE clause. Because it reads getId just like position 1, the row
        // is looked up by the id it already has and keeps that id.
        stmt.bindLong(20, value.getId());
      }
    };
    // A SharedSQLiteStatement prepares its SQL once and lends out the same compiled statement
    // while no other caller holds it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every product row is removed.
        return "DELETE from PRODUTOS";
      }
    };
  }

  /**
   * Writes each Produto with insert-or-replace inside one transaction and returns the row ids
   * SQLite reports, in list order. Two entries that clash on a key leave only the later one
   * stored. If any single insert throws, none of the batch is kept.
   */
  @Override
  public long[] insertAll(List<Produto> objetos) {
    // Opening the transaction before the adapter runs makes the whole batch commit once and
    // atomically, rather than each row committing on its own.
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds and executes it once per list element, and
      // collects each returned row id. An empty list yields an empty array.
      long[] _result = __insertionAdapterOfProduto.insertAndReturnIdsArray(objetos);
      // Reached only when every insert returned normally. Without this call, endTransaction would
      // discard the inserted rows.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and exception. It commits if the transaction was marked successful
      // and rolls back otherwise, then the exception, if any, propagates.
      __db.endTransaction();
    }
  }

  /**
   * Inserts one Produto and returns its row id. If a row with the same key already exists, the
   * call throws and the table is left unchanged, unlike insertAll, which overwrites.
   */
  @Override
  public long insert(Produto objeto) {
    __db.beginTransaction();
    try {
      // Uses the OR ABORT adapter, the only place that adapter is used.
      long _result = __insertionAdapterOfProduto_1.insertAndReturnId(objeto);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose ID_PRO equals produto's id, inside its own transaction. It does not
   * report whether a row was actually removed.
   */
  @Override
  public void delete(Produto produto) {
    __db.beginTransaction();
    try {
      // handle executes the DELETE once for this Produto. Its count of affected rows is discarded
      // here.
      __deletionAdapterOfProduto.handle(produto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each listed Produto by id in one transaction and returns how many rows changed.
   * Example: three products where one id is absent from the table returns 2, and an empty list
   * returns 0. If any update throws, all of them are rolled back.
   */
  @Override
  public int updateAll(List<Produto> objetos) {
    // The accumulator starts at zero and receives exactly one addition, so the return value is
    // just the handleMultiple result.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element and sums the affected-row counts. Ids that
      // match nothing contribute 0.
      int _result = __updateAdapterOfProduto.handleMultiple(objetos);
      _total +=_result;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every product in one transaction. Nothing is returned, even though the delete count is
   * available.
   */
  @Override
  public void deleteAll() {
    // Acquiring before the transaction either borrows the cached compiled statement or, if another
    // call holds it, creates a fresh one for this call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends and inside finally, so the cached statement becomes
      // available to the next deleteAll even when the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the first row whose FK_DADOSPRO, not ID_PRO, equals id, or null when nothing matches.
   * The query has no LIMIT or ORDER BY, so when several rows share that value only the first row
   * the cursor yields is mapped, and that row depends on SQLite's scan order.
   */
  @Override
  public Produto get(Integer id) {
    final String _sql = "SELECT * FROM PRODUTOS WHERE FK_DADOSPRO = ?";
    // acquire takes a pooled query object sized for one argument. It must be released exactly
    // once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and FK_DADOSPRO = NULL is never true in SQL. The method then returns
    // null even if rows with a NULL FK_DADOSPRO exist.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Runs as a plain read with no explicit transaction. The cursor must be closed, which the
    // finally block guarantees.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before any row is read. A column missing from
      // the table makes getColumnIndexOrThrow throw IllegalArgumentException, so renaming a column
      // requires changing these names too.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID_PRO");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("CODIGO");
      final int _cursorIndexOfDadosProduto = _cursor.getColumnIndexOrThrow("FK_DADOSPRO");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("FK_FILIAL");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESCRICAO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfPreco = _cursor.getColumnIndexOrThrow("PRECO");
      final int _cursorIndexOfPrecoEsp = _cursor.getColumnIndexOrThrow("PRECO_ESP");
      final int _cursorIndexOfQuantidade = _cursor.getColumnIndexOrThrow("QTD");
      final int _cursorIndexOfCusto = _cursor.getColumnIndexOrThrow("CUSTO");
      final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("COD_FILIAL");
      final int _cursorIndexOfPossuiImagem = _cursor.getColumnIndexOrThrow("IMAGEM");
      final int _cursorIndexOfQuantidadePromocional = _cursor.getColumnIndexOrThrow("QTD_PROMOCIONAL");
      final int _cursorIndexOfCstIcms = _cursor.getColumnIndexOrThrow("CST_ICMS");
      final int _cursorIndexOfClassePro = _cursor.getColumnIndexOrThrow("CLASSE_PRO");
      final int _cursorIndexOfPercFlexAcel = _cursor.getColumnIndexOrThrow("PERC_FLEX_ACEL");
      final int _cursorIndexOfFlexDtVigencia = _cursor.getColumnIndexOrThrow("FLEX_DT_VIGENCIA");
      final int _cursorIndexOfPromoAtiva = _cursor.getColumnIndexOrThrow("PROMO_ATIVA");
      final int _cursorIndexOfDesativaFlex = _cursor.getColumnIndexOrThrow("DESATIVA_FLEX");
      final Produto _result;
      // moveToFirst returns false on an empty result, which leads to the null return below. Only
      // the first row is ever read.
      if(_cursor.moveToFirst()) {
        _result = new Produto();
        final int _tmpId;
        // ID_PRO is read with getInt and no null check. A NULL there would arrive as 0, not as
        // null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCodigo;
        // Text columns use getString directly, which already returns null for SQL NULL, so they
        // need no isNull test.
        _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
        _result.setCodigo(_tmpCodigo);
        final Integer _tmpDadosProduto;
        // Numeric columns mapped to Integer or Double are checked with isNull first, because
        // getInt and getDouble would turn NULL into 0. This keeps an unknown value distinct from a
        // real zero.
        if (_cursor.isNull(_cursorIndexOfDadosProduto)) {
          _tmpDadosProduto = null;
        } else {
          _tmpDadosProduto = _cursor.getInt(_cursorIndexOfDadosProduto);
        }
        _result.setDadosProduto(_tmpDadosProduto);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _result.setFilial(_tmpFilial);
        final String _tmpDescricao;
        _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
        _result.setDescricao(_tmpDescricao);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Double _tmpPreco;
        if (_cursor.isNull(_cursorIndexOfPreco)) {
          _tmpPreco = null;
        } else {
          // REAL columns are read with getDouble, matching the bindDouble used when writing, so a
          // stored 12.5 comes back as 12.5.
          _tmpPreco = _cursor.getDouble(_cursorIndexOfPreco);
        }
        _result.setPreco(_tmpPreco);
        final Double _tmpPrecoEsp;
        if (_cursor.isNull(_cursorIndexOfPrecoEsp)) {
          _tmpPrecoEsp = null;
        } else {
          _tmpPrecoEsp = _cursor.getDouble(_cursorIndexOfPrecoEsp);
        }
        _result.setPrecoEsp(_tmpPrecoEsp);
        final Double _tmpQuantidade;
        if (_cursor.isNull(_cursorIndexOfQuantidade)) {
          _tmpQuantidade = null;
        } else {
          _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
        }
        _result.setQuantidade(_tmpQuantidade);
        final Double _tmpCusto;
        if (_cursor.isNull(_cursorIndexOfCusto)) {
          _tmpCusto = null;
        } else {
          _tmpCusto = _cursor.getDouble(_cursorIndexOfCusto);
        }
        _result.setCusto(_tmpCusto);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _result.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpPossuiImagem;
        if (_cursor.isNull(_cursorIndexOfPossuiImagem)) {
          _tmpPossuiImagem = null;
        } else {
          // IMAGEM goes back into setPossuiImagem, the reverse of the mapping used in the insert
          // and update binding.
          _tmpPossuiImagem = _cursor.getInt(_cursorIndexOfPossuiImagem);
        }
        _result.setPossuiImagem(_tmpPossuiImagem);
        final Integer _tmpQuantidadePromocional;
        if (_cursor.isNull(_cursorIndexOfQuantidadePromocional)) {
          _tmpQuantidadePromocional = null;
        } else {
          _tmpQuantidadePromocional = _cursor.getInt(_cursorIndexOfQuantidadePromocional);
        }
        _result.setQuantidadePromocional(_tmpQuantidadePromocional);
        final String _tmpCstIcms;
        // CST_ICMS is text, so a NULL becomes a null String with no extra check.
        _tmpCstIcms = _cursor.getString(_cursorIndexOfCstIcms);
        _result.setCstIcms(_tmpCstIcms);
        final Integer _tmpClassePro;
        if (_cursor.isNull(_cursorIndexOfClassePro)) {
          _tmpClassePro = null;
        } else {
          _tmpClassePro = _cursor.getInt(_cursorIndexOfClassePro);
        }
        _result.setClassePro(_tmpClassePro);
        final Double _tmpPercFlexAcel;
        if (_cursor.isNull(_cursorIndexOfPercFlexAcel)) {
          _tmpPercFlexAcel = null;
        } else {
          _tmpPercFlexAcel = _cursor.getDouble(_cursorIndexOfPercFlexAcel);
        }
        _result.setPercFlexAcel(_tmpPercFlexAcel);
        final String _tmpFlexDtVigencia;
        // FLEX_DT_VIGENCIA comes back as the same raw string that was bound; nothing converts it
        // to a date.
        _tmpFlexDtVigencia = _cursor.getString(_cursorIndexOfFlexDtVigencia);
        _result.setFlexDtVigencia(_tmpFlexDtVigencia);
        final Integer _tmpPromoAtiva;
        if (_cursor.isNull(_cursorIndexOfPromoAtiva)) {
          _tmpPromoAtiva = null;
        } else {
          _tmpPromoAtiva = _cursor.getInt(_cursorIndexOfPromoAtiva);
        }
        _result.setPromoAtiva(_tmpPromoAtiva);
        final Integer _tmpDesativaFlex;
        if (_cursor.isNull(_cursorIndexOfDesativaFlex)) {
          _tmpDesativaFlex = null;
        } else {
          _tmpDesativaFlex = _cursor.getInt(_cursorIndexOfDesativaFlex);
        }
        _result.setDesativaFlex(_tmpDesativaFlex);
      } else {
        // Reached when no row matched, including the null-id case described above.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. After release the pooled query may be
      // handed to another caller, so it must not be used again here.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one product by exact CODIGO match, ignoring stock, or returns null when none matches.
   */
  @Override
  public Produto buscaPorCodigo(String codigo) {
    // LIMIT 1 stops after one row. Without ORDER BY, which row is picked among products sharing a
    // code is not fixed.
    final String _sql = "SELECT * FROM PRODUTOS WHERE CODIGO = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null codigo binds NULL and compares as unknown, so the result is null rather than a
    // product with no code.
    if (codigo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigo);
    }
    // Single read with no transaction, like the other lookups.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID_PRO");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("CODIGO");
      final int _cursorIndexOfDadosProduto = _cursor.getColumnIndexOrThrow("FK_DADOSPRO");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("FK_FILIAL");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESCRICAO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfPreco = _cursor.getColumnIndexOrThrow("PRECO");
      final int _cursorIndexOfPrecoEsp = _cursor.getColumnIndexOrThrow("PRECO_ESP");
      final int _cursorIndexOfQuantidade = _cursor.getColumnIndexOrThrow("QTD");
      final int _cursorIndexOfCusto = _cursor.getColumnIndexOrThrow("CUSTO");
      final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("COD_FILIAL");
      final int _cursorIndexOfPossuiImagem = _cursor.getColumnIndexOrThrow("IMAGEM");
      final int _cursorIndexOfQuantidadePromocional = _cursor.getColumnIndexOrThrow("QTD_PROMOCIONAL");
      final int _cursorIndexOfCstIcms = _cursor.getColumnIndexOrThrow("CST_ICMS");
      final int _cursorIndexOfClassePro = _cursor.getColumnIndexOrThrow("CLASSE_PRO");
      final int _cursorIndexOfPercFlexAcel = _cursor.getColumnIndexOrThrow("PERC_FLEX_ACEL");
      final int _cursorIndexOfFlexDtVigencia = _cursor.getColumnIndexOrThrow("FLEX_DT_VIGENCIA");
      final int _cursorIndexOfPromoAtiva = _cursor.getColumnIndexOrThrow("PROMO_ATIVA");
      final int _cursorIndexOfDesativaFlex = _cursor.getColumnIndexOrThrow("DESATIVA_FLEX");
      final Produto _result;
      // An empty cursor yields null below; otherwise this one row is mapped in the same column
      // order as the other read methods.
      if(_cursor.moveToFirst()) {
        _result = new Produto();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCodigo;
        _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
        _result.setCodigo(_tmpCodigo);
        final Integer _tmpDadosProduto;
        if (_cursor.isNull(_cursorIndexOfDadosProduto)) {
          _tmpDadosProduto = null;
        } else {
          _tmpDadosProduto = _cursor.getInt(_cursorIndexOfDadosProduto);
        }
        _result.setDadosProduto(_tmpDadosProduto);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _result.setFilial(_tmpFilial);
        final String _tmpDescricao;
        _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
        _result.setDescricao(_tmpDescricao);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Double _tmpPreco;
        if (_cursor.isNull(_cursorIndexOfPreco)) {
          _tmpPreco = null;
        } else {
          _tmpPreco = _cursor.getDouble(_cursorIndexOfPreco);
        }
        _result.setPreco(_tmpPreco);
        final Double _tmpPrecoEsp;
        if (_cursor.isNull(_cursorIndexOfPrecoEsp)) {
          _tmpPrecoEsp = null;
        } else {
          _tmpPrecoEsp = _cursor.getDouble(_cursorIndexOfPrecoEsp);
        }
        _result.setPrecoEsp(_tmpPrecoEsp);
        final Double _tmpQuantidade;
        if (_cursor.isNull(_cursorIndexOfQuantidade)) {
          _tmpQuantidade = null;
        } else {
          _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
        }
        _result.setQuantidade(_tmpQuantidade);
        final Double _tmpCusto;
        if (_cursor.isNull(_cursorIndexOfCusto)) {
          _tmpCusto = null;
        } else {
          _tmpCusto = _cursor.getDouble(_cursorIndexOfCusto);
        }
        _result.setCusto(_tmpCusto);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _result.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpPossuiImagem;
        if (_cursor.isNull(_cursorIndexOfPossuiImagem)) {
          _tmpPossuiImagem = null;
        } else {
          _tmpPossuiImagem = _cursor.getInt(_cursorIndexOfPossuiImagem);
        }
        _result.setPossuiImagem(_tmpPossuiImagem);
        final Integer _tmpQuantidadePromocional;
        if (_cursor.isNull(_cursorIndexOfQuantidadePromocional)) {
          _tmpQuantidadePromocional = null;
        } else {
          _tmpQuantidadePromocional = _cursor.getInt(_cursorIndexOfQuantidadePromocional);
        }
        _result.setQuantidadePromocional(_tmpQuantidadePromocional);
        final String _tmpCstIcms;
        _tmpCstIcms = _cursor.getString(_cursorIndexOfCstIcms);
        _result.setCstIcms(_tmpCstIcms);
        final Integer _tmpClassePro;
        if (_cursor.isNull(_cursorIndexOfClassePro)) {
          _tmpClassePro = null;
        } else {
          _tmpClassePro = _cursor.getInt(_cursorIndexOfClassePro);
        }
        _result.setClassePro(_tmpClassePro);
        final Double _tmpPercFlexAcel;
        if (_cursor.isNull(_cursorIndexOfPercFlexAcel)) {
          _tmpPercFlexAcel = null;
        } else {
          _tmpPercFlexAcel = _cursor.getDouble(_cursorIndexOfPercFlexAcel);
        }
        _result.setPercFlexAcel(_tmpPercFlexAcel);
        final String _tmpFlexDtVigencia;
        _tmpFlexDtVigencia = _cursor.getString(_cursorIndexOfFlexDtVigencia);
        _result.setFlexDtVigencia(_tmpFlexDtVigencia);
        final Integer _tmpPromoAtiva;
        if (_cursor.isNull(_cursorIndexOfPromoAtiva)) {
          _tmpPromoAtiva = null;
        } else {
          _tmpPromoAtiva = _cursor.getInt(_cursorIndexOfPromoAtiva);
        }
        _result.setPromoAtiva(_tmpPromoAtiva);
        final Integer _tmpDesativaFlex;
        if (_cursor.isNull(_cursorIndexOfDesativaFlex)) {
          _tmpDesativaFlex = null;
        } else {
          _tmpDesativaFlex = _cursor.getInt(_cursorIndexOfDesativaFlex);
        }
        _result.setDesativaFlex(_tmpDesativaFlex);
      } else {
        _result = null;
      }
      // Either a fully populated Produto or null; never a partly filled object.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every product whose CODIGO appears in codigos, in no guaranteed order. An empty list
   * is returned when nothing matches, never null.
   */
  @Override
  public List<Produto> buscaPorCodigo(String[] codigos) {
    // The SQL is built at call time because the number of placeholders depends on the array
    // length.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PRODUTOS WHERE CODIGO IN (");
    // A null array throws NullPointerException here, before any query runs.
    final int _inputSize = codigos.length;
    // appendPlaceholders writes one ? per element, separated by commas. Example: three codes give
    // "SELECT * FROM PRODUTOS WHERE CODIGO IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders written. No fixed arguments exist,
    // hence the zero.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Codes are bound to positions 1 to n in array order. A null element binds NULL, which never
    // equals any CODIGO, so it matches nothing.
    for (String _item : codigos) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Each array length produces different SQL, so each length is prepared as its own statement.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID_PRO");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("CODIGO");
      final int _cursorIndexOfDadosProduto = _cursor.getColumnIndexOrThrow("FK_DADOSPRO");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("FK_FILIAL");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESCRICAO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfPreco = _cursor.getColumnIndexOrThrow("PRECO");
      final int _cursorIndexOfPrecoEsp = _cursor.getColumnIndexOrThrow("PRECO_ESP");
      final int _cursorIndexOfQuantidade = _cursor.getColumnIndexOrThrow("QTD");
      final int _cursorIndexOfCusto = _cursor.getColumnIndexOrThrow("CUSTO");
      final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("COD_FILIAL");
      final int _cursorIndexOfPossuiImagem = _cursor.getColumnIndexOrThrow("IMAGEM");
      final int _cursorIndexOfQuantidadePromocional = _cursor.getColumnIndexOrThrow("QTD_PROMOCIONAL");
      final int _cursorIndexOfCstIcms = _cursor.getColumnIndexOrThrow("CST_ICMS");
      final int _cursorIndexOfClassePro = _cursor.getColumnIndexOrThrow("CLASSE_PRO");
      final int _cursorIndexOfPercFlexAcel = _cursor.getColumnIndexOrThrow("PERC_FLEX_ACEL");
      final int _cursorIndexOfFlexDtVigencia = _cursor.getColumnIndexOrThrow("FLEX_DT_VIGENCIA");
      final int _cursorIndexOfPromoAtiva = _cursor.getColumnIndexOrThrow("PROMO_ATIVA");
      final int _cursorIndexOfDesativaFlex = _cursor.getColumnIndexOrThrow("DESATIVA_FLEX");
      // Sizing the list with getCount makes the cursor count its rows up front, so the list does
      // not need to grow while being filled.
      final List<Produto> _result = new ArrayList<Produto>(_cursor.getCount());
      // Starting from before the first row, moveToNext visits each result row once. Repeating a
      // code in codigos does not repeat a product, since IN only tests membership.
      while (_cursor.moveToNext()) {
        final Produto _item_1;
        _item_1 = new Produto();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpCodigo;
        _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
        _item_1.setCodigo(_tmpCodigo);
        final Integer _tmpDadosProduto;
        if (_cursor.isNull(_cursorIndexOfDadosProduto)) {
          _tmpDadosProduto = null;
        } else {
          _tmpDadosProduto = _cursor.getInt(_cursorIndexOfDadosProduto);
        }
        _item_1.setDadosProduto(_tmpDadosProduto);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item_1.setFilial(_tmpFilial);
        final String _tmpDescricao;
        _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
        _item_1.setDescricao(_tmpDescricao);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item_1.setStatus(_tmpStatus);
        final Double _tmpPreco;
        if (_cursor.isNull(_cursorIndexOfPreco)) {
          _tmpPreco = null;
        } else {
          _tmpPreco = _cursor.getDouble(_cursorIndexOfPreco);
        }
        _item_1.setPreco(_tmpPreco);
        final Double _tmpPrecoEsp;
        if (_cursor.isNull(_cursorIndexOfPrecoEsp)) {
          _tmpPrecoEsp = null;
        } else {
          _tmpPrecoEsp = _cursor.getDouble(_cursorIndexOfPrecoEsp);
        }
        _item_1.setPrecoEsp(_tmpPrecoEsp);
        final Double _tmpQuantidade;
        if (_cursor.isNull(_cursorIndexOfQuantidade)) {
          _tmpQuantidade = null;
        } else {
          _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
        }
        _item_1.setQuantidade(_tmpQuantidade);
        final Double _tmpCusto;
        if (_cursor.isNull(_cursorIndexOfCusto)) {
          _tmpCusto = null;
        } else {
          _tmpCusto = _cursor.getDouble(_cursorIndexOfCusto);
        }
        _item_1.setCusto(_tmpCusto);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item_1.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpPossuiImagem;
        if (_cursor.isNull(_cursorIndexOfPossuiImagem)) {
          _tmpPossuiImagem = null;
        } else {
          _tmpPossuiImagem = _cursor.getInt(_cursorIndexOfPossuiImagem);
        }
        _item_1.setPossuiImagem(_tmpPossuiImagem);
        final Integer _tmpQuantidadePromocional;
        if (_cursor.isNull(_cursorIndexOfQuantidadePromocional)) {
          _tmpQuantidadePromocional = null;
        } else {
          _tmpQuantidadePromocional = _cursor.getInt(_cursorIndexOfQuantidadePromocional);
        }
        _item_1.setQuantidadePromocional(_tmpQuantidadePromocional);
        final String _tmpCstIcms;
        _tmpCstIcms = _cursor.getString(_cursorIndexOfCstIcms);
        _item_1.setCstIcms(_tmpCstIcms);
        final Integer _tmpClassePro;
        if (_cursor.isNull(_cursorIndexOfClassePro)) {
          _tmpClassePro = null;
        } else {
          _tmpClassePro = _cursor.getInt(_cursorIndexOfClassePro);
        }
        _item_1.setClassePro(_tmpClassePro);
        final Double _tmpPercFlexAcel;
        if (_cursor.isNull(_cursorIndexOfPercFlexAcel)) {
          _tmpPercFlexAcel = null;
        } else {
          _tmpPercFlexAcel = _cursor.getDouble(_cursorIndexOfPercFlexAcel);
        }
        _item_1.setPercFlexAcel(_tmpPercFlexAcel);
        final String _tmpFlexDtVigencia;
        _tmpFlexDtVigencia = _cursor.getString(_cursorIndexOfFlexDtVigencia);
        _item_1.setFlexDtVigencia(_tmpFlexDtVigencia);
        final Integer _tmpPromoAtiva;
        if (_cursor.isNull(_cursorIndexOfPromoAtiva)) {
          _tmpPromoAtiva = null;
        } else {
          _tmpPromoAtiva = _cursor.getInt(_cursorIndexOfPromoAtiva);
        }
        _item_1.setPromoAtiva(_tmpPromoAtiva);
        final Integer _tmpDesativaFlex;
        if (_cursor.isNull(_cursorIndexOfDesativaFlex)) {
          _tmpDesativaFlex = null;
        } else {
          _tmpDesativaFlex = _cursor.getInt(_cursorIndexOfDesativaFlex);
        }
        _item_1.setDesativaFlex(_tmpDesativaFlex);
        // Products are appended in cursor order, which has no ORDER BY behind it.
        _result.add(_item_1);
      }
      // An empty list here means none of the codes matched.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like the single-code lookup, but only products with QTD > 0 qualify. A product whose code
   * exists but whose QTD is 0, negative or NULL yields null.
   */
  @Override
  public Produto buscaPorCodigoEst(String codigo) {
    // A NULL QTD makes QTD > 0 unknown, so such rows are filtered out just like zero stock.
    final String _sql = "SELECT * FROM PRODUTOS WHERE QTD > 0 AND  CODIGO = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null codigo again matches nothing, so the method returns null.
    if (codigo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID_PRO");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("CODIGO");
      final int _cursorIndexOfDadosProduto = _cursor.getColumnIndexOrThrow("FK_DADOSPRO");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("FK_FILIAL");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESCRICAO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfPreco = _cursor.getColumnIndexOrThrow("PRECO");
      final int _cursorIndexOfPrecoEsp = _cursor.getColumnIndexOrThrow("PRECO_ESP");
      final int _cursorIndexOfQuantidade = _cursor.getColumnIndexOrThrow("QTD");
      final int _cursorIndexOfCusto = _cursor.getColumnIndexOrThrow("CUSTO");
      final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("COD_FILIAL");
      final int _cursorIndexOfPossuiImagem = _cursor.getColumnIndexOrThrow("IMAGEM");
      final int _cursorIndexOfQuantidadePromocional = _cursor.getColumnIndexOrThrow("QTD_PROMOCIONAL");
      final int _cursorIndexOfCstIcms = _cursor.getColumnIndexOrThrow("CST_ICMS");
      final int _cursorIndexOfClassePro = _cursor.getColumnIndexOrThrow("CLASSE_PRO");
      final int _cursorIndexOfPercFlexAcel = _cursor.getColumnIndexOrThrow("PERC_FLEX_ACEL");
      final int _cursorIndexOfFlexDtVigencia = _cursor.getColumnIndexOrThrow("FLEX_DT_VIGENCIA");
      final int _cursorIndexOfPromoAtiva = _cursor.getColumnIndexOrThrow("PROMO_ATIVA");
      final int _cursorIndexOfDesativaFlex = _cursor.getColumnIndexOrThrow("DESATIVA_FLEX");
      final Produto _result;
      // At most one row, because of LIMIT 1.
      if(_cursor.moveToFirst()) {
        _result = new Produto();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCodigo;
        _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
        _result.setCodigo(_tmpCodigo);
        final Integer _tmpDadosProduto;
        if (_cursor.isNull(_cursorIndexOfDadosProduto)) {
          _tmpDadosProduto = null;
        } else {
          _tmpDadosProduto = _cursor.getInt(_cursorIndexOfDadosProduto);
        }
        _result.setDadosProduto(_tmpDadosProduto);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _result.setFilial(_tmpFilial);
        final String _tmpDescricao;
        _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
        _result.setDescricao(_tmpDescricao);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Double _tmpPreco;
        if (_cursor.isNull(_cursorIndexOfPreco)) {
          _tmpPreco = null;
        } else {
          _tmpPreco = _cursor.getDouble(_cursorIndexOfPreco);
        }
        _result.setPreco(_tmpPreco);
        final Double _tmpPrecoEsp;
        if (_cursor.isNull(_cursorIndexOfPrecoEsp)) {
          _tmpPrecoEsp = null;
        } else {
          _tmpPrecoEsp = _cursor.getDouble(_cursorIndexOfPrecoEsp);
        }
        _result.setPrecoEsp(_tmpPrecoEsp);
        final Double _tmpQuantidade;
        if (_cursor.isNull(_cursorIndexOfQuantidade)) {
          _tmpQuantidade = null;
        } else {
          _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
        }
        // QTD is read back as a Double and is always above zero for rows returned here.
        _result.setQuantidade(_tmpQuantidade);
        final Double _tmpCusto;
        if (_cursor.isNull(_cursorIndexOfCusto)) {
          _tmpCusto = null;
        } else {
          _tmpCusto = _cursor.getDouble(_cursorIndexOfCusto);
        }
        _result.setCusto(_tmpCusto);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _result.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpPossuiImagem;
        if (_cursor.isNull(_cursorIndexOfPossuiImagem)) {
          _tmpPossuiImagem = null;
        } else {
          _tmpPossuiImagem = _cursor.getInt(_cursorIndexOfPossuiImagem);
        }
        _result.setPossuiImagem(_tmpPossuiImagem);
        final Integer _tmpQuantidadePromocional;
        if (_cursor.isNull(_cursorIndexOfQuantidadePromocional)) {
          _tmpQuantidadePromocional = null;
        } else {
          _tmpQuantidadePromocional = _cursor.getInt(_cursorIndexOfQuantidadePromocional);
        }
        _result.setQuantidadePromocional(_tmpQuantidadePromocional);
        final String _tmpCstIcms;
        _tmpCstIcms = _cursor.getString(_cursorIndexOfCstIcms);
        _result.setCstIcms(_tmpCstIcms);
        final Integer _tmpClassePro;
        if (_cursor.isNull(_cursorIndexOfClassePro)) {
          _tmpClassePro = null;
        } else {
          _tmpClassePro = _cursor.getInt(_cursorIndexOfClassePro);
        }
        _result.setClassePro(_tmpClassePro);
        final Double _tmpPercFlexAcel;
        if (_cursor.isNull(_cursorIndexOfPercFlexAcel)) {
          _tmpPercFlexAcel = null;
        } else {
          _tmpPercFlexAcel = _cursor.getDouble(_cursorIndexOfPercFlexAcel);
        }
        _result.setPercFlexAcel(_tmpPercFlexAcel);
        final String _tmpFlexDtVigencia;
        _tmpFlexDtVigencia = _cursor.getString(_cursorIndexOfFlexDtVigencia);
        _result.setFlexDtVigencia(_tmpFlexDtVigencia);
        final Integer _tmpPromoAtiva;
        if (_cursor.isNull(_cursorIndexOfPromoAtiva)) {
          _tmpPromoAtiva = null;
        } else {
          _tmpPromoAtiva = _cursor.getInt(_cursorIndexOfPromoAtiva);
        }
        _result.setPromoAtiva(_tmpPromoAtiva);
        final Integer _tmpDesativaFlex;
        if (_cursor.isNull(_cursorIndexOfDesativaFlex)) {
          _tmpDesativaFlex = null;
        } else {
          _tmpDesativaFlex = _cursor.getInt(_cursorIndexOfDesativaFlex);
        }
        _result.setDesativaFlex(_tmpDesativaFlex);
      } else {
        _result = null;
      }
      // Returns null for an unknown code and for a known code with no positive stock alike;
      // callers cannot tell the two apart from the result.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Array form of the in-stock lookup. It returns every product with QTD > 0 whose code is in
   * codigos, possibly an empty list.
   */
  @Override
  public List<Produto> buscaPorCodigoEst(String[] codigos) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The stock filter is written before the IN list, and it adds no placeholder, so the codes
    // still take positions 1 to n.
    _stringBuilder.append("SELECT * FROM PRODUTOS WHERE QTD > 0 AND CODIGO IN (");
    // Like the non-stock array form, a null array fails here with NullPointerException.
    final int _inputSize = codigos.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Example: four codes give four arguments bound at positions 1 to 4.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : codigos) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID_PRO");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("CODIGO");
      final int _cursorIndexOfDadosProduto = _cursor.getColumnIndexOrThrow("FK_DADOSPRO");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("FK_FILIAL");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESCRICAO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfPreco = _cursor.getColumnIndexOrThrow("PRECO");
      final int _cursorIndexOfPrecoEsp = _cursor.getColumnIndexOrThrow("PRECO_ESP");
      final int _cursorIndexOfQuantidade = _cursor.getColumnIndexOrThrow("QTD");
      final int _cursorIndexOfCusto = _cursor.getColumnIndexOrThrow("CUSTO");
      final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("COD_FILIAL");
      final int _cursorIndexOfPossuiImagem = _cursor.getColumnIndexOrThrow("IMAGEM");
      final int _cursorIndexOfQuantidadePromocional = _cursor.getColumnIndexOrThrow("QTD_PROMOCIONAL");
      final int _cursorIndexOfCstIcms = _cursor.getColumnIndexOrThrow("CST_ICMS");
      final int _cursorIndexOfClassePro = _cursor.getColumnIndexOrThrow("CLASSE_PRO");
      final int _cursorIndexOfPercFlexAcel = _cursor.getColumnIndexOrThrow("PERC_FLEX_ACEL");
      final int _cursorIndexOfFlexDtVigencia = _cursor.getColumnIndexOrThrow("FLEX_DT_VIGENCIA");
      final int _cursorIndexOfPromoAtiva = _cursor.getColumnIndexOrThrow("PROMO_ATIVA");
      final int _cursorIndexOfDesativaFlex = _cursor.getColumnIndexOrThrow("DESATIVA_FLEX");
      // One entry per qualifying row; products out of stock are already excluded by SQLite.
      final List<Produto> _result = new ArrayList<Produto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Produto _item_1;
        _item_1 = new Produto();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpCodigo;
        _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
        _item_1.setCodigo(_tmpCodigo);
        final Integer _tmpDadosProduto;
        if (_cursor.isNull(_cursorIndexOfDadosProduto)) {
          _tmpDadosProduto = null;
        } else {
          _tmpDadosProduto = _cursor.getInt(_cursorIndexOfDadosProduto);
        }
        _item_1.setDadosProduto(_tmpDadosProduto);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item_1.setFilial(_tmpFilial);
        final String _tmpDescricao;
        _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
        _item_1.setDescricao(_tmpDescricao);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item_1.setStatus(_tmpStatus);
        final Double _tmpPreco;
        if (_cursor.isNull(_cursorIndexOfPreco)) {
          _tmpPreco = null;
        } else {
          _tmpPreco = _cursor.getDouble(_cursorIndexOfPreco);
        }
        _item_1.setPreco(_tmpPreco);
        final Double _tmpPrecoEsp;
        if (_cursor.isNull(_cursorIndexOfPrecoEsp)) {
          _tmpPrecoEsp = null;
        } else {
          _tmpPrecoEsp = _cursor.getDouble(_cursorIndexOfPrecoEsp);
        }
        _item_1.setPrecoEsp(_tmpPrecoEsp);
        final Double _tmpQuantidade;
        if (_cursor.isNull(_cursorIndexOfQuantidade)) {
          _tmpQuantidade = null;
        } else {
          _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
        }
        _item_1.setQuantidade(_tmpQuantidade);
        final Double _tmpCusto;
        if (_cursor.isNull(_cursorIndexOfCusto)) {
          _tmpCusto = null;
        } else {
          _tmpCusto = _cursor.getDouble(_cursorIndexOfCusto);
        }
        _item_1.setCusto(_tmpCusto);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item_1.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpPossuiImagem;
        if (_cursor.isNull(_cursorIndexOfPossuiImagem)) {
          _tmpPossuiImagem = null;
        } else {
          _tmpPossuiImagem = _cursor.getInt(_cursorIndexOfPossuiImagem);
        }
        _item_1.setPossuiImagem(_tmpPossuiImagem);
        final Integer _tmpQuantidadePromocional;
        if (_cursor.isNull(_cursorIndexOfQuantidadePromocional)) {
          _tmpQuantidadePromocional = null;
        } else {
          _tmpQuantidadePromocional = _cursor.getInt(_cursorIndexOfQuantidadePromocional);
        }
        _item_1.setQuantidadePromocional(_tmpQuantidadePromocional);
        final String _tmpCstIcms;
        _tmpCstIcms = _cursor.getString(_cursorIndexOfCstIcms);
        _item_1.setCstIcms(_tmpCstIcms);
        final Integer _tmpClassePro;
        if (_cursor.isNull(_cursorIndexOfClassePro)) {
          _tmpClassePro = null;
        } else {
          _tmpClassePro = _cursor.getInt(_cursorIndexOfClassePro);
        }
        _item_1.setClassePro(_tmpClassePro);
        final Double _tmpPercFlexAcel;
        if (_cursor.isNull(_cursorIndexOfPercFlexAcel)) {
          _tmpPercFlexAcel = null;
        } else {
          _tmpPercFlexAcel = _cursor.getDouble(_cursorIndexOfPercFlexAcel);
        }
        _item_1.setPercFlexAcel(_tmpPercFlexAcel);
        final String _tmpFlexDtVigencia;
        _tmpFlexDtVigencia = _cursor.getString(_cursorIndexOfFlexDtVigencia);
        _item_1.setFlexDtVigencia(_tmpFlexDtVigencia);
        final Integer _tmpPromoAtiva;
        if (_cursor.isNull(_cursorIndexOfPromoAtiva)) {
          _tmpPromoAtiva = null;
        } else {
          _tmpPromoAtiva = _cursor.getInt(_cursorIndexOfPromoAtiva);
        }
        _item_1.setPromoAtiva(_tmpPromoAtiva);
        final Integer _tmpDesativaFlex;
        if (_cursor.isNull(_cursorIndexOfDesativaFlex)) {
          _tmpDesativaFlex = null;
        } else {
          _tmpDesativaFlex = _cursor.getInt(_cursorIndexOfDesativaFlex);
        }
        _item_1.setDesativaFlex(_tmpDesativaFlex);
        _result.add(_item_1);
      }
      // The order of the list is whatever SQLite returns, since no ORDER BY is used.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the entire table into memory as Produto objects, without filter, order or paging. Cost
   * grows with the number of products.
   */
  @Override
  public List<Produto> getTodosProdutos() {
    final String _sql = "SELECT * FROM PRODUTOS";
    // No placeholders, so the query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID_PRO");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("CODIGO");
      final int _cursorIndexOfDadosProduto = _cursor.getColumnIndexOrThrow("FK_DADOSPRO");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("FK_FILIAL");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESCRICAO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfPreco = _cursor.getColumnIndexOrThrow("PRECO");
      final int _cursorIndexOfPrecoEsp = _cursor.getColumnIndexOrThrow("PRECO_ESP");
      final int _cursorIndexOfQuantidade = _cursor.getColumnIndexOrThrow("QTD");
      final int _cursorIndexOfCusto = _cursor.getColumnIndexOrThrow("CUSTO");
      final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("COD_FILIAL");
      final int _cursorIndexOfPossuiImagem = _cursor.getColumnIndexOrThrow("IMAGEM");
      final int _cursorIndexOfQuantidadePromocional = _cursor.getColumnIndexOrThrow("QTD_PROMOCIONAL");
      final int _cursorIndexOfCstIcms = _cursor.getColumnIndexOrThrow("CST_ICMS");
      final int _cursorIndexOfClassePro = _cursor.getColumnIndexOrThrow("CLASSE_PRO");
      final int _cursorIndexOfPercFlexAcel = _cursor.getColumnIndexOrThrow("PERC_FLEX_ACEL");
      final int _cursorIndexOfFlexDtVigencia = _cursor.getColumnIndexOrThrow("FLEX_DT_VIGENCIA");
      final int _cursorIndexOfPromoAtiva = _cursor.getColumnIndexOrThrow("PROMO_ATIVA");
      final int _cursorIndexOfDesativaFlex = _cursor.getColumnIndexOrThrow("DESATIVA_FLEX");
      // The list is created with the exact row count as its capacity.
      final List<Produto> _result = new ArrayList<Produto>(_cursor.getCount());
      // Each row becomes a new Produto. An empty table yields an empty list.
      while (_cursor.moveToNext()) {
        final Produto _item;
        _item = new Produto();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCodigo;
        _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
        _item.setCodigo(_tmpCodigo);
        final Integer _tmpDadosProduto;
        if (_cursor.isNull(_cursorIndexOfDadosProduto)) {
          _tmpDadosProduto = null;
        } else {
          _tmpDadosProduto = _cursor.getInt(_cursorIndexOfDadosProduto);
        }
        _item.setDadosProduto(_tmpDadosProduto);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item.setFilial(_tmpFilial);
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
        final Double _tmpPreco;
        if (_cursor.isNull(_cursorIndexOfPreco)) {
          _tmpPreco = null;
        } else {
          _tmpPreco = _cursor.getDouble(_cursorIndexOfPreco);
        }
        _item.setPreco(_tmpPreco);
        final Double _tmpPrecoEsp;
        if (_cursor.isNull(_cursorIndexOfPrecoEsp)) {
          _tmpPrecoEsp = null;
        } else {
          _tmpPrecoEsp = _cursor.getDouble(_cursorIndexOfPrecoEsp);
        }
        _item.setPrecoEsp(_tmpPrecoEsp);
        final Double _tmpQuantidade;
        if (_cursor.isNull(_cursorIndexOfQuantidade)) {
          _tmpQuantidade = null;
        } else {
          _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
        }
        _item.setQuantidade(_tmpQuantidade);
        final Double _tmpCusto;
        if (_cursor.isNull(_cursorIndexOfCusto)) {
          _tmpCusto = null;
        } else {
          _tmpCusto = _cursor.getDouble(_cursorIndexOfCusto);
        }
        _item.setCusto(_tmpCusto);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpPossuiImagem;
        if (_cursor.isNull(_cursorIndexOfPossuiImagem)) {
          _tmpPossuiImagem = null;
        } else {
          _tmpPossuiImagem = _cursor.getInt(_cursorIndexOfPossuiImagem);
        }
        _item.setPossuiImagem(_tmpPossuiImagem);
        final Integer _tmpQuantidadePromocional;
        if (_cursor.isNull(_cursorIndexOfQuantidadePromocional)) {
          _tmpQuantidadePromocional = null;
        } else {
          _tmpQuantidadePromocional = _cursor.getInt(_cursorIndexOfQuantidadePromocional);
        }
        _item.setQuantidadePromocional(_tmpQuantidadePromocional);
        final String _tmpCstIcms;
        _tmpCstIcms = _cursor.getString(_cursorIndexOfCstIcms);
        _item.setCstIcms(_tmpCstIcms);
        final Integer _tmpClassePro;
        if (_cursor.isNull(_cursorIndexOfClassePro)) {
          _tmpClassePro = null;
        } else {
          _tmpClassePro = _cursor.getInt(_cursorIndexOfClassePro);
        }
        _item.setClassePro(_tmpClassePro);
        final Double _tmpPercFlexAcel;
        if (_cursor.isNull(_cursorIndexOfPercFlexAcel)) {
          _tmpPercFlexAcel = null;
        } else {
          _tmpPercFlexAcel = _cursor.getDouble(_cursorIndexOfPercFlexAcel);
        }
        _item.setPercFlexAcel(_tmpPercFlexAcel);
        final String _tmpFlexDtVigencia;
        _tmpFlexDtVigencia = _cursor.getString(_cursorIndexOfFlexDtVigencia);
        _item.setFlexDtVigencia(_tmpFlexDtVigencia);
        final Integer _tmpPromoAtiva;
        if (_cursor.isNull(_cursorIndexOfPromoAtiva)) {
          _tmpPromoAtiva = null;
        } else {
          _tmpPromoAtiva = _cursor.getInt(_cursorIndexOfPromoAtiva);
        }
        _item.setPromoAtiva(_tmpPromoAtiva);
        final Integer _tmpDesativaFlex;
        if (_cursor.isNull(_cursorIndexOfDesativaFlex)) {
          _tmpDesativaFlex = null;
        } else {
          _tmpDesativaFlex = _cursor.getInt(_cursorIndexOfDesativaFlex);
        }
        _item.setDesativaFlex(_tmpDesativaFlex);
        _result.add(_item);
      }
      // Never null; empty when the table holds no rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of at most 100 products with STATUS = 1 that match termo, sorted by
   * DESCRICAO. aPartir is the number of sorted rows to skip before the page starts.
   */
  @Override
  public List<Produto> pesquisaProdutos(String termo, Integer aPartir) {
    // The code test strips every % so a LIKE pattern can still hit an exact code, while the
    // description test uses the pattern as given. Example: termo "%123%" matches CODIGO '123' or
    // any description containing 123. LIMIT ?, 100 reads the first value as the offset: aPartir 0
    // gives rows 1 to 100, and 100 gives rows 101 to 200.
    final String _sql = "SELECT * FROM PRODUTOS WHERE STATUS = 1 AND (CODIGO = REPLACE(?, '%', '') OR DESCRICAO LIKE ?) ORDER BY DESCRICAO LIMIT ?, 100";
    // Three placeholders: termo twice and the offset once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // termo is bound at both positions 1 and 2 because the SQL uses it twice. A null termo makes
    // both tests unknown, so no product matches.
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    // Positions are set explicitly and must track the order of the ? marks in the SQL string;
    // moving a clause means renumbering these.
    _argIndex = 2;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    // The offset is bound as a whole number at position 3.
    _argIndex = 3;
    if (aPartir == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, aPartir);
    }
    // The page is cut inside SQLite, so only up to 100 rows reach the cursor.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID_PRO");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("CODIGO");
      final int _cursorIndexOfDadosProduto = _cursor.getColumnIndexOrThrow("FK_DADOSPRO");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("FK_FILIAL");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESCRICAO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfPreco = _cursor.getColumnIndexOrThrow("PRECO");
      final int _cursorIndexOfPrecoEsp = _cursor.getColumnIndexOrThrow("PRECO_ESP");
      final int _cursorIndexOfQuantidade = _cursor.getColumnIndexOrThrow("QTD");
      final int _cursorIndexOfCusto = _cursor.getColumnIndexOrThrow("CUSTO");
      final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("COD_FILIAL");
      final int _cursorIndexOfPossuiImagem = _cursor.getColumnIndexOrThrow("IMAGEM");
      final int _cursorIndexOfQuantidadePromocional = _cursor.getColumnIndexOrThrow("QTD_PROMOCIONAL");
      final int _cursorIndexOfCstIcms = _cursor.getColumnIndexOrThrow("CST_ICMS");
      final int _cursorIndexOfClassePro = _cursor.getColumnIndexOrThrow("CLASSE_PRO");
      final int _cursorIndexOfPercFlexAcel = _cursor.getColumnIndexOrThrow("PERC_FLEX_ACEL");
      final int _cursorIndexOfFlexDtVigencia = _cursor.getColumnIndexOrThrow("FLEX_DT_VIGENCIA");
      final int _cursorIndexOfPromoAtiva = _cursor.getColumnIndexOrThrow("PROMO_ATIVA");
      final int _cursorIndexOfDesativaFlex = _cursor.getColumnIndexOrThrow("DESATIVA_FLEX");
      // Capacity is at most 100 because of the LIMIT.
      final List<Produto> _result = new ArrayList<Produto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Produto _item;
        _item = new Produto();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCodigo;
        _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
        _item.setCodigo(_tmpCodigo);
        final Integer _tmpDadosProduto;
        if (_cursor.isNull(_cursorIndexOfDadosProduto)) {
          _tmpDadosProduto = null;
        } else {
          _tmpDadosProduto = _cursor.getInt(_cursorIndexOfDadosProduto);
        }
        _item.setDadosProduto(_tmpDadosProduto);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item.setFilial(_tmpFilial);
        final String _tmpDescricao;
        _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
        _item.setDescricao(_tmpDescricao);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        // STATUS is mapped like any other column but always holds 1 for rows returned here, due to
        // the filter.
        _item.setStatus(_tmpStatus);
        final Double _tmpPreco;
        if (_cursor.isNull(_cursorIndexOfPreco)) {
          _tmpPreco = null;
        } else {
          _tmpPreco = _cursor.getDouble(_cursorIndexOfPreco);
        }
        _item.setPreco(_tmpPreco);
        final Double _tmpPrecoEsp;
        if (_cursor.isNull(_cursorIndexOfPrecoEsp)) {
          _tmpPrecoEsp = null;
        } else {
          _tmpPrecoEsp = _cursor.getDouble(_cursorIndexOfPrecoEsp);
        }
        _item.setPrecoEsp(_tmpPrecoEsp);
        final Double _tmpQuantidade;
        if (_cursor.isNull(_cursorIndexOfQuantidade)) {
          _tmpQuantidade = null;
        } else {
          _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
        }
        _item.setQuantidade(_tmpQuantidade);
        final Double _tmpCusto;
        if (_cursor.isNull(_cursorIndexOfCusto)) {
          _tmpCusto = null;
        } else {
          _tmpCusto = _cursor.getDouble(_cursorIndexOfCusto);
        }
        _item.setCusto(_tmpCusto);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpPossuiImagem;
        if (_cursor.isNull(_cursorIndexOfPossuiImagem)) {
          _tmpPossuiImagem = null;
        } else {
          _tmpPossuiImagem = _cursor.getInt(_cursorIndexOfPossuiImagem);
        }
        _item.setPossuiImagem(_tmpPossuiImagem);
        final Integer _tmpQuantidadePromocional;
        if (_cursor.isNull(_cursorIndexOfQuantidadePromocional)) {
          _tmpQuantidadePromocional = null;
        } else {
          _tmpQuantidadePromocional = _cursor.getInt(_cursorIndexOfQuantidadePromocional);
        }
        _item.setQuantidadePromocional(_tmpQuantidadePromocional);
        final String _tmpCstIcms;
        _tmpCstIcms = _cursor.getString(_cursorIndexOfCstIcms);
        _item.setCstIcms(_tmpCstIcms);
        final Integer _tmpClassePro;
        if (_cursor.isNull(_cursorIndexOfClassePro)) {
          _tmpClassePro = null;
        } else {
          _tmpClassePro = _cursor.getInt(_cursorIndexOfClassePro);
        }
        _item.setClassePro(_tmpClassePro);
        final Double _tmpPercFlexAcel;
        if (_cursor.isNull(_cursorIndexOfPercFlexAcel)) {
          _tmpPercFlexAcel = null;
        } else {
          _tmpPercFlexAcel = _cursor.getDouble(_cursorIndexOfPercFlexAcel);
        }
        _item.setPercFlexAcel(_tmpPercFlexAcel);
        final String _tmpFlexDtVigencia;
        _tmpFlexDtVigencia = _cursor.getString(_cursorIndexOfFlexDtVigencia);
        _item.setFlexDtVigencia(_tmpFlexDtVigencia);
        final Integer _tmpPromoAtiva;
        if (_cursor.isNull(_cursorIndexOfPromoAtiva)) {
          _tmpPromoAtiva = null;
        } else {
          _tmpPromoAtiva = _cursor.getInt(_cursorIndexOfPromoAtiva);
        }
        _item.setPromoAtiva(_tmpPromoAtiva);
        final Integer _tmpDesativaFlex;
        if (_cursor.isNull(_cursorIndexOfDesativaFlex)) {
          _tmpDesativaFlex = null;
        } else {
          _tmpDesativaFlex = _cursor.getInt(_cursorIndexOfDesativaFlex);
        }
        _item.setDesativaFlex(_tmpDesativaFlex);
        _result.add(_item);
      }
      // An empty list means either no match or an offset past the last matching row.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same paged search as the two-argument form, except that products whose CODIGO is listed in
   * produtosExcludentes are left out before paging. The exclusion is applied before the offset, so
   * pages count only the remaining products.
   */
  @Override
  public List<Produto> pesquisaProdutos(String termo, String[] produtosExcludentes,
      Integer aPartir) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The exclusion placeholders come first in the SQL text, so they take positions 1 to n.
    _stringBuilder.append("SELECT * FROM PRODUTOS WHERE STATUS = 1 AND (CODIGO NOT IN (");
    // A null array throws NullPointerException here, before the query is built.
    final int _inputSize = produtosExcludentes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The termo placeholders are written one by one after the list, keeping their order fixed
    // relative to the exclusions.
    _stringBuilder.append(") AND (CODIGO = REPLACE(");
    _stringBuilder.append("?");
    _stringBuilder.append(", '%', '') OR DESCRICAO LIKE ");
    _stringBuilder.append("?");
    // The offset placeholder is last, with the page size 100 written literally after it.
    _stringBuilder.append(")) ORDER BY DESCRICAO LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(", 100");
    final String _sql = _stringBuilder.toString();
    // Example: two excluded codes give 2 + 3 = 5 arguments.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Exclusions bind at positions 1 to n. If the list contains NULL, CODIGO NOT IN (...) can
    // never be true, so every row is filtered out. Rows whose own CODIGO is NULL are dropped too
    // when the list is non-empty.
    int _argIndex = 1;
    for (String _item : produtosExcludentes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Later positions are shifted by the list length. With two exclusions, termo goes to 3 and 4
    // and the offset to 5.
    _argIndex = 1 + _inputSize;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    // termo is bound a second time for the DESCRICAO LIKE test.
    _argIndex = 2 + _inputSize;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    // The offset always takes the last position, n + 3.
    _argIndex = 3 + _inputSize;
    if (aPartir == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, aPartir);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID_PRO");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("CODIGO");
      final int _cursorIndexOfDadosProduto = _cursor.getColumnIndexOrThrow("FK_DADOSPRO");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("FK_FILIAL");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESCRICAO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfPreco = _cursor.getColumnIndexOrThrow("PRECO");
      final int _cursorIndexOfPrecoEsp = _cursor.getColumnIndexOrThrow("PRECO_ESP");
      final int _cursorIndexOfQuantidade = _cursor.getColumnIndexOrThrow("QTD");
      final int _cursorIndexOfCusto = _cursor.getColumnIndexOrThrow("CUSTO");
      final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("COD_FILIAL");
      final int _cursorIndexOfPossuiImagem = _cursor.getColumnIndexOrThrow("IMAGEM");
      final int _cursorIndexOfQuantidadePromocional = _cursor.getColumnIndexOrThrow("QTD_PROMOCIONAL");
      final int _cursorIndexOfCstIcms = _cursor.getColumnIndexOrThrow("CST_ICMS");
      final int _cursorIndexOfClassePro = _cursor.getColumnIndexOrThrow("CLASSE_PRO");
      final int _cursorIndexOfPercFlexAcel = _cursor.getColumnIndexOrThrow("PERC_FLEX_ACEL");
      final int _cursorIndexOfFlexDtVigencia = _cursor.getColumnIndexOrThrow("FLEX_DT_VIGENCIA");
      final int _cursorIndexOfPromoAtiva = _cursor.getColumnIndexOrThrow("PROMO_ATIVA");
      final int _cursorIndexOfDesativaFlex = _cursor.getColumnIndexOrThrow("DESATIVA_FLEX");
      // At most 100 products, none of them excluded codes.
      final List<Produto> _result = new ArrayList<Produto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Produto _item_1;
        _item_1 = new Produto();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpCodigo;
        _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
        _item_1.setCodigo(_tmpCodigo);
        final Integer _tmpDadosProduto;
        if (_cursor.isNull(_cursorIndexOfDadosProduto)) {
          _tmpDadosProduto = null;
        } else {
          _tmpDadosProduto = _cursor.getInt(_cursorIndexOfDadosProduto);
        }
        _item_1.setDadosProduto(_tmpDadosProduto);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item_1.setFilial(_tmpFilial);
        final String _tmpDescricao;
        _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
        _item_1.setDescricao(_tmpDescricao);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        // Always 1 here because of the STATUS filter.
        _item_1.setStatus(_tmpStatus);
        final Double _tmpPreco;
        if (_cursor.isNull(_cursorIndexOfPreco)) {
          _tmpPreco = null;
        } else {
          _tmpPreco = _cursor.getDouble(_cursorIndexOfPreco);
        }
        _item_1.setPreco(_tmpPreco);
        final Double _tmpPrecoEsp;
        if (_cursor.isNull(_cursorIndexOfPrecoEsp)) {
          _tmpPrecoEsp = null;
        } else {
          _tmpPrecoEsp = _cursor.getDouble(_cursorIndexOfPrecoEsp);
        }
        _item_1.setPrecoEsp(_tmpPrecoEsp);
        final Double _tmpQuantidade;
        if (_cursor.isNull(_cursorIndexOfQuantidade)) {
          _tmpQuantidade = null;
        } else {
          _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
        }
        _item_1.setQuantidade(_tmpQuantidade);
        final Double _tmpCusto;
        if (_cursor.isNull(_cursorIndexOfCusto)) {
          _tmpCusto = null;
        } else {
          _tmpCusto = _cursor.getDouble(_cursorIndexOfCusto);
        }
        _item_1.setCusto(_tmpCusto);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item_1.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpPossuiImagem;
        if (_cursor.isNull(_cursorIndexOfPossuiImagem)) {
          _tmpPossuiImagem = null;
        } else {
          _tmpPossuiImagem = _cursor.getInt(_cursorIndexOfPossuiImagem);
        }
        _item_1.setPossuiImagem(_tmpPossuiImagem);
        final Integer _tmpQuantidadePromocional;
        if (_cursor.isNull(_cursorIndexOfQuantidadePromocional)) {
          _tmpQuantidadePromocional = null;
        } else {
          _tmpQuantidadePromocional = _cursor.getInt(_cursorIndexOfQuantidadePromocional);
        }
        _item_1.setQuantidadePromocional(_tmpQuantidadePromocional);
        final String _tmpCstIcms;
        _tmpCstIcms = _cursor.getString(_cursorIndexOfCstIcms);
        _item_1.setCstIcms(_tmpCstIcms);
        final Integer _tmpClassePro;
        if (_cursor.isNull(_cursorIndexOfClassePro)) {
          _tmpClassePro = null;
        } else {
          _tmpClassePro = _cursor.getInt(_cursorIndexOfClassePro);
        }
        _item_1.setClassePro(_tmpClassePro);
        final Double _tmpPercFlexAcel;
        if (_cursor.isNull(_cursorIndexOfPercFlexAcel)) {
          _tmpPercFlexAcel = null;
        } else {
          _tmpPercFlexAcel = _cursor.getDouble(_cursorIndexOfPercFlexAcel);
        }
        _item_1.setPercFlexAcel(_tmpPercFlexAcel);
        final String _tmpFlexDtVigencia;
        _tmpFlexDtVigencia = _cursor.getString(_cursorIndexOfFlexDtVigencia);
        _item_1.setFlexDtVigencia(_tmpFlexDtVigencia);
        final Integer _tmpPromoAtiva;
        if (_cursor.isNull(_cursorIndexOfPromoAtiva)) {
          _tmpPromoAtiva = null;
        } else {
          _tmpPromoAtiva = _cursor.getInt(_cursorIndexOfPromoAtiva);
        }
        _item_1.setPromoAtiva(_tmpPromoAtiva);
        final Integer _tmpDesativaFlex;
        if (_cursor.isNull(_cursorIndexOfDesativaFlex)) {
          _tmpDesativaFlex = null;
        } else {
          _tmpDesativaFlex = _cursor.getInt(_cursorIndexOfDesativaFlex);
        }
        _item_1.setDesativaFlex(_tmpDesativaFlex);
        _result.add(_item_1);
      }
      // One page in DESCRICAO order, possibly empty.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Paged search like pesquisaProdutos, restricted further to products with QTD > 0. A product out
   * of stock never appears, even when its code matches exactly.
   */
  @Override
  public List<Produto> pesquisaProdutosEst(String termo, Integer aPartir) {
    // The stock and status tests add no placeholders, so the binding matches the non-stock version
    // position for position.
    final String _sql = "SELECT * FROM PRODUTOS WHERE QTD > 0 AND STATUS = 1 AND (CODIGO = REPLACE(?, '%', '') OR DESCRICAO LIKE ?) ORDER BY DESCRICAO LIMIT ?, 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // termo goes to position 1 for the code test and to position 2 for the description test.
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 2;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 3;
    // A null aPartir binds NULL as the offset.
    if (aPartir == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, aPartir);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID_PRO");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("CODIGO");
      final int _cursorIndexOfDadosProduto = _cursor.getColumnIndexOrThrow("FK_DADOSPRO");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("FK_FILIAL");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESCRICAO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfPreco = _cursor.getColumnIndexOrThrow("PRECO");
      final int _cursorIndexOfPrecoEsp = _cursor.getColumnIndexOrThrow("PRECO_ESP");
      final int _cursorIndexOfQuantidade = _cursor.getColumnIndexOrThrow("QTD");
      final int _cursorIndexOfCusto = _cursor.getColumnIndexOrThrow("CUSTO");
      final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("COD_FILIAL");
      final int _cursorIndexOfPossuiImagem = _cursor.getColumnIndexOrThrow("IMAGEM");
      final int _cursorIndexOfQuantidadePromocional = _cursor.getColumnIndexOrThrow("QTD_PROMOCIONAL");
      final int _cursorIndexOfCstIcms = _cursor.getColumnIndexOrThrow("CST_ICMS");
      final int _cursorIndexOfClassePro = _cursor.getColumnIndexOrThrow("CLASSE_PRO");
      final int _cursorIndexOfPercFlexAcel = _cursor.getColumnIndexOrThrow("PERC_FLEX_ACEL");
      final int _cursorIndexOfFlexDtVigencia = _cursor.getColumnIndexOrThrow("FLEX_DT_VIGENCIA");
      final int _cursorIndexOfPromoAtiva = _cursor.getColumnIndexOrThrow("PROMO_ATIVA");
      final int _cursorIndexOfDesativaFlex = _cursor.getColumnIndexOrThrow("DESATIVA_FLEX");
      // Up to 100 in-stock active products.
      final List<Produto> _result = new ArrayList<Produto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Produto _item;
        _item = new Produto();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCodigo;
        _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
        _item.setCodigo(_tmpCodigo);
        final Integer _tmpDadosProduto;
        if (_cursor.isNull(_cursorIndexOfDadosProduto)) {
          _tmpDadosProduto = null;
        } else {
          _tmpDadosProduto = _cursor.getInt(_cursorIndexOfDadosProduto);
        }
        _item.setDadosProduto(_tmpDadosProduto);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item.setFilial(_tmpFilial);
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
        final Double _tmpPreco;
        if (_cursor.isNull(_cursorIndexOfPreco)) {
          _tmpPreco = null;
        } else {
          _tmpPreco = _cursor.getDouble(_cursorIndexOfPreco);
        }
        _item.setPreco(_tmpPreco);
        final Double _tmpPrecoEsp;
        if (_cursor.isNull(_cursorIndexOfPrecoEsp)) {
          _tmpPrecoEsp = null;
        } else {
          _tmpPrecoEsp = _cursor.getDouble(_cursorIndexOfPrecoEsp);
        }
        _item.setPrecoEsp(_tmpPrecoEsp);
        final Double _tmpQuantidade;
        if (_cursor.isNull(_cursorIndexOfQuantidade)) {
          _tmpQuantidade = null;
        } else {
          // QTD is always greater than zero for these rows.
          _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
        }
        _item.setQuantidade(_tmpQuantidade);
        final Double _tmpCusto;
        if (_cursor.isNull(_cursorIndexOfCusto)) {
          _tmpCusto = null;
        } else {
          _tmpCusto = _cursor.getDouble(_cursorIndexOfCusto);
        }
        _item.setCusto(_tmpCusto);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpPossuiImagem;
        if (_cursor.isNull(_cursorIndexOfPossuiImagem)) {
          _tmpPossuiImagem = null;
        } else {
          _tmpPossuiImagem = _cursor.getInt(_cursorIndexOfPossuiImagem);
        }
        _item.setPossuiImagem(_tmpPossuiImagem);
        final Integer _tmpQuantidadePromocional;
        if (_cursor.isNull(_cursorIndexOfQuantidadePromocional)) {
          _tmpQuantidadePromocional = null;
        } else {
          _tmpQuantidadePromocional = _cursor.getInt(_cursorIndexOfQuantidadePromocional);
        }
        _item.setQuantidadePromocional(_tmpQuantidadePromocional);
        final String _tmpCstIcms;
        _tmpCstIcms = _cursor.getString(_cursorIndexOfCstIcms);
        _item.setCstIcms(_tmpCstIcms);
        final Integer _tmpClassePro;
        if (_cursor.isNull(_cursorIndexOfClassePro)) {
          _tmpClassePro = null;
        } else {
          _tmpClassePro = _cursor.getInt(_cursorIndexOfClassePro);
        }
        _item.setClassePro(_tmpClassePro);
        final Double _tmpPercFlexAcel;
        if (_cursor.isNull(_cursorIndexOfPercFlexAcel)) {
          _tmpPercFlexAcel = null;
        } else {
          _tmpPercFlexAcel = _cursor.getDouble(_cursorIndexOfPercFlexAcel);
        }
        _item.setPercFlexAcel(_tmpPercFlexAcel);
        final String _tmpFlexDtVigencia;
        _tmpFlexDtVigencia = _cursor.getString(_cursorIndexOfFlexDtVigencia);
        _item.setFlexDtVigencia(_tmpFlexDtVigencia);
        final Integer _tmpPromoAtiva;
        if (_cursor.isNull(_cursorIndexOfPromoAtiva)) {
          _tmpPromoAtiva = null;
        } else {
          _tmpPromoAtiva = _cursor.getInt(_cursorIndexOfPromoAtiva);
        }
        _item.setPromoAtiva(_tmpPromoAtiva);
        final Integer _tmpDesativaFlex;
        if (_cursor.isNull(_cursorIndexOfDesativaFlex)) {
          _tmpDesativaFlex = null;
        } else {
          _tmpDesativaFlex = _cursor.getInt(_cursorIndexOfDesativaFlex);
        }
        _item.setDesativaFlex(_tmpDesativaFlex);
        _result.add(_item);
      }
      // Empty when nothing in stock matches or the offset passes the end.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Combines the stock filter, the status filter, the code exclusion list and the paged termo
   * search in one query.
   */
  @Override
  public List<Produto> pesquisaProdutosEst(String termo, String[] produtosExcludentes,
      Integer aPartir) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Exclusion placeholders again come first, so their positions start at 1 despite the extra
    // filters in front of them.
    _stringBuilder.append("SELECT * FROM PRODUTOS WHERE QTD > 0 AND STATUS = 1 AND (CODIGO NOT IN (");
    final int _inputSize = produtosExcludentes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND (CODIGO = REPLACE(");
    _stringBuilder.append("?");
    _stringBuilder.append(", '%', '') OR DESCRICAO LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(")) ORDER BY DESCRICAO LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(", 100");
    final String _sql = _stringBuilder.toString();
    // Example: no exclusions gives three arguments. The SQL then contains NOT IN () with an empty
    // list.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null entries here exclude every row, as in the non-stock version.
    for (String _item : produtosExcludentes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 2 + _inputSize;
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    // The offset stays last, at position n + 3.
    _argIndex = 3 + _inputSize;
    if (aPartir == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, aPartir);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID_PRO");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("CODIGO");
      final int _cursorIndexOfDadosProduto = _cursor.getColumnIndexOrThrow("FK_DADOSPRO");
      final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("FK_FILIAL");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESCRICAO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfPreco = _cursor.getColumnIndexOrThrow("PRECO");
      final int _cursorIndexOfPrecoEsp = _cursor.getColumnIndexOrThrow("PRECO_ESP");
      final int _cursorIndexOfQuantidade = _cursor.getColumnIndexOrThrow("QTD");
      final int _cursorIndexOfCusto = _cursor.getColumnIndexOrThrow("CUSTO");
      final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("COD_FILIAL");
      final int _cursorIndexOfPossuiImagem = _cursor.getColumnIndexOrThrow("IMAGEM");
      final int _cursorIndexOfQuantidadePromocional = _cursor.getColumnIndexOrThrow("QTD_PROMOCIONAL");
      final int _cursorIndexOfCstIcms = _cursor.getColumnIndexOrThrow("CST_ICMS");
      final int _cursorIndexOfClassePro = _cursor.getColumnIndexOrThrow("CLASSE_PRO");
      final int _cursorIndexOfPercFlexAcel = _cursor.getColumnIndexOrThrow("PERC_FLEX_ACEL");
      final int _cursorIndexOfFlexDtVigencia = _cursor.getColumnIndexOrThrow("FLEX_DT_VIGENCIA");
      final int _cursorIndexOfPromoAtiva = _cursor.getColumnIndexOrThrow("PROMO_ATIVA");
      final int _cursorIndexOfDesativaFlex = _cursor.getColumnIndexOrThrow("DESATIVA_FLEX");
      // Sized from the row count, at most 100.
      final List<Produto> _result = new ArrayList<Produto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Produto _item_1;
        _item_1 = new Produto();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpCodigo;
        _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
        _item_1.setCodigo(_tmpCodigo);
        final Integer _tmpDadosProduto;
        if (_cursor.isNull(_cursorIndexOfDadosProduto)) {
          _tmpDadosProduto = null;
        } else {
          _tmpDadosProduto = _cursor.getInt(_cursorIndexOfDadosProduto);
        }
        _item_1.setDadosProduto(_tmpDadosProduto);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item_1.setFilial(_tmpFilial);
        final String _tmpDescricao;
        _tmpDescricao = _cursor.getString(_cursorIndexOfDescricao);
        _item_1.setDescricao(_tmpDescricao);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item_1.setStatus(_tmpStatus);
        final Double _tmpPreco;
        if (_cursor.isNull(_cursorIndexOfPreco)) {
          _tmpPreco = null;
        } else {
          _tmpPreco = _cursor.getDouble(_cursorIndexOfPreco);
        }
        _item_1.setPreco(_tmpPreco);
        final Double _tmpPrecoEsp;
        if (_cursor.isNull(_cursorIndexOfPrecoEsp)) {
          _tmpPrecoEsp = null;
        } else {
          _tmpPrecoEsp = _cursor.getDouble(_cursorIndexOfPrecoEsp);
        }
        _item_1.setPrecoEsp(_tmpPrecoEsp);
        final Double _tmpQuantidade;
        if (_cursor.isNull(_cursorIndexOfQuantidade)) {
          _tmpQuantidade = null;
        } else {
          _tmpQuantidade = _cursor.getDouble(_cursorIndexOfQuantidade);
        }
        _item_1.setQuantidade(_tmpQuantidade);
        final Double _tmpCusto;
        if (_cursor.isNull(_cursorIndexOfCusto)) {
          _tmpCusto = null;
        } else {
          _tmpCusto = _cursor.getDouble(_cursorIndexOfCusto);
        }
        _item_1.setCusto(_tmpCusto);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item_1.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpPossuiImagem;
        if (_cursor.isNull(_cursorIndexOfPossuiImagem)) {
          _tmpPossuiImagem = null;
        } else {
          _tmpPossuiImagem = _cursor.getInt(_cursorIndexOfPossuiImagem);
        }
        _item_1.setPossuiImagem(_tmpPossuiImagem);
        final Integer _tmpQuantidadePromocional;
        if (_cursor.isNull(_cursorIndexOfQuantidadePromocional)) {
          _tmpQuantidadePromocional = null;
        } else {
          _tmpQuantidadePromocional = _cursor.getInt(_cursorIndexOfQuantidadePromocional);
        }
        _item_1.setQuantidadePromocional(_tmpQuantidadePromocional);
        final String _tmpCstIcms;
        _tmpCstIcms = _cursor.getString(_cursorIndexOfCstIcms);
        _item_1.setCstIcms(_tmpCstIcms);
        final Integer _tmpClassePro;
        if (_cursor.isNull(_cursorIndexOfClassePro)) {
          _tmpClassePro = null;
        } else {
          _tmpClassePro = _cursor.getInt(_cursorIndexOfClassePro);
        }
        _item_1.setClassePro(_tmpClassePro);
        final Double _tmpPercFlexAcel;
        if (_cursor.isNull(_cursorIndexOfPercFlexAcel)) {
          _tmpPercFlexAcel = null;
        } else {
          _tmpPercFlexAcel = _cursor.getDouble(_cursorIndexOfPercFlexAcel);
        }
        _item_1.setPercFlexAcel(_tmpPercFlexAcel);
        final String _tmpFlexDtVigencia;
        _tmpFlexDtVigencia = _cursor.getString(_cursorIndexOfFlexDtVigencia);
        _item_1.setFlexDtVigencia(_tmpFlexDtVigencia);
        final Integer _tmpPromoAtiva;
        if (_cursor.isNull(_cursorIndexOfPromoAtiva)) {
          _tmpPromoAtiva = null;
        } else {
          _tmpPromoAtiva = _cursor.getInt(_cursorIndexOfPromoAtiva);
        }
        _item_1.setPromoAtiva(_tmpPromoAtiva);
        final Integer _tmpDesativaFlex;
        if (_cursor.isNull(_cursorIndexOfDesativaFlex)) {
          _tmpDesativaFlex = null;
        } else {
          _tmpDesativaFlex = _cursor.getInt(_cursorIndexOfDesativaFlex);
        }
        _item_1.setDesativaFlex(_tmpDesativaFlex);
        _result.add(_item_1);
      }
      // In-stock, active, non-excluded products for this page, sorted by description.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest ID_PRO in the table, or null when the table is empty. Example: ids 3, 7
   * and 5 give 7.
   */
  @Override
  public Integer getUltimoId() {
    // Sorting descending and taking one row yields the maximum id without loading other rows.
    final String _sql = "SELECT ID_PRO FROM PRODUTOS ORDER BY ID_PRO DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // moveToFirst is false for an empty table, which leads to null.
      if(_cursor.moveToFirst()) {
        // Index 0 is the only selected column. A NULL value also gives null instead of 0.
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
}
