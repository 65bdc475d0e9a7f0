/*
 * Maps Orcamento objects to ORCA rows and back. The constructor builds one adapter per kind of
 * write: three insert conflict modes, a delete and an update, each binding the same 26 fields in
 * column order. Every write method runs its adapter inside a transaction that commits only when no
 * exception escapes. Read methods acquire a pooled RoomSQLiteQuery, bind nullable arguments as SQL
 * NULL and turn each row into an Orcamento through one private converter. They always close the
 * cursor and release the query in finally. Aggregate reads return a single boxed number, or null
 * when SQL yields NULL.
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
import br.com.mellero.logidoc.bean.Orcamento;

import java.util.ArrayList;
import java.util.List;

/**
 * Quotes. The entity adapters write ORCA, keyed by ID_INTERNO (AUTOINCREMENT: an id of 0 is bound
 * as NULL and SQLite assigns the next one). The queries read ORCA, the quotes
 * table of the v38 schema, as the callers use them (OrcamentoDAO's @Query texts name the tables of
 * another version: orcamentos, pedidos, cliente). A quote not yet sent to the API has ID_ORCA 0;
 * lists come newest first, 100 rows a page from the given offset.
 */
@SuppressWarnings("unchecked")
public final class OrcamentoDAO_Impl implements OrcamentoDAO {
  /**
   * The database that every statement and transaction here runs on; it is supplied once in the
   * constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insertAll(Orcamento...), which returns no ids, so a quote skipped because its
   * ID_INTERNO already exists is not reported to the caller.
   */
  private final EntityInsertionAdapter __insertionAdapterOfOrcamento;

  /**
   * Used only by insertAll(List), which returns one rowid per quote in list order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfOrcamento_1;

  /**
   * Used only by insert, the one insert path that turns a duplicate ID_INTERNO into an exception
   * instead of absorbing it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfOrcamento_2;

  /**
   * Used only by delete; it reads nothing from the Orcamento but its id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOrcamento;

  /**
   * Shared by update and updateAll; both match rows on ID_INTERNO.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOrcamento;

  /**
   * Holds the compiled DELETE FROM ORCA so that deleteAll can reuse it; every acquire must be
   * paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Every adapter is created here against the same __db, so all reads and writes of one instance
   * go to that database.
   */
  public OrcamentoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrcamento = new EntityInsertionAdapter<Orcamento>(__db) {
      @Override
      public String createQuery() {
        // insertAll(Orcamento...): a quote whose key exists is skipped.
        return "INSERT OR IGNORE INTO `ORCA`(`ID_INTERNO`,`ID_ORCA`,`COD_FILIAL`,`CLI_ORCA`,`CLI_FILIAL`,`CGC_CLI`,`NOME_CLI`,`CODVEND`,`VEND_FILIAL`,`DATA_ORCA`,`DATA_VIEW`,`HORA`,`VALOR`,`TOTAL_NT`,`VALOR_FRETE`,`DESCONTO_NT`,`STATUS`,`COD_PGTO`,`OBS_GERAL`,`COORD_GPS`,`LINK_GEO`,`LOGRADOURO_GEO`,`NUM_ITENS`,`VERSAO_MOBILE`,`DATA_PREVISAO`,`FLEX_VALOR`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The 26 bind positions follow the column list of the SQL above one to one. Adding or moving
      // a column means changing this method, the two other insert adapters, the update adapter and
      // the cursor converter together.
      @Override
      public void bind(SupportSQLiteStatement stmt, Orcamento value) {
        // The id is bound without a null check. Any nonzero value, say 42, is stored as ID_INTERNO
        // 42 as given, which is what lets OR IGNORE skip a quote that is already present.
        stmt.bindLong(1, value.getId());
        // bindLong and bindDouble take primitives, so each boxed field is checked first; unboxing
        // a null would throw a NullPointerException in the middle of the batch.
        if (value.getIdExterno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdExterno());
        }
        if (value.getCodigoFilial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCodigoFilial());
        }
        if (value.getCodigoCliente() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCodigoCliente());
        }
        if (value.getFilial() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getFilial());
        }
        // Text fields are bound as strings, and an absent one is stored as SQL NULL rather than as
        // an empty string.
        if (value.getCadastroCliente() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCadastroCliente());
        }
        if (value.getNomeCliente() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNomeCliente());
        }
        if (value.getCodigoVendedor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCodigoVendedor());
        }
        if (value.getVendedorFilial() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVendedorFilial());
        }
        if (value.getData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getData());
        }
        if (value.getDataView() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDataView());
        }
        if (value.getHora() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHora());
        }
        // These Double fields are bound as REAL through bindDouble, so they carry binary
        // floating-point rounding.
        if (value.getValor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getValor());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTotal());
        }
        if (value.getValorFrete() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getValorFrete());
        }
        if (value.getDesconto() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getDesconto());
        }
        // STATUS is stored as given. The queries below test it numerically, for example STATUS < 3
        // in getTotalOrca and STATUS <> 0 in getOrcamentosSincroniaPendenteVendedor, and a NULL
        // STATUS passes neither test.
        if (value.getStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getStatus());
        }
        if (value.getCodigoPagamento() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCodigoPagamento());
        }
        if (value.getObservacoes() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getObservacoes());
        }
        if (value.getCoordenadas() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCoordenadas());
        }
        if (value.getLinkGeolocalizacao() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLinkGeolocalizacao());
        }
        if (value.getLogradouroGeolocalizacao() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLogradouroGeolocalizacao());
        }
        if (value.getQuantidadeItens() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getQuantidadeItens());
        }
        if (value.getVersaoApp() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getVersaoApp());
        }
        if (value.getDataPrevisao() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDataPrevisao());
        }
        // FLEX_VALOR, the last of the 26 placeholders, is the value getTotalFlex sums; a null here
        // is skipped by that SUM instead of counting as zero.
        if (value.getFlexValor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getFlexValor());
        }
      }
    };
    // Same columns and binding as the first adapter. Only the conflict clause differs, and it
    // decides what insertAll(List) does with a quote whose ID_INTERNO is taken.
    this.__insertionAdapterOfOrcamento_1 = new EntityInsertionAdapter<Orcamento>(__db) {
      @Override
      public String createQuery() {
        // insertAll(List): a quote whose key exists replaces the stored one.
        return "INSERT OR REPLACE INTO `ORCA`(`ID_INTERNO`,`ID_ORCA`,`COD_FILIAL`,`CLI_ORCA`,`CLI_FILIAL`,`CGC_CLI`,`NOME_CLI`,`CODVEND`,`VEND_FILIAL`,`DATA_ORCA`,`DATA_VIEW`,`HORA`,`VALOR`,`TOTAL_NT`,`VALOR_FRETE`,`DESCONTO_NT`,`STATUS`,`COD_PGTO`,`OBS_GERAL`,`COORD_GPS`,`LINK_GEO`,`LOGRADOURO_GEO`,`NUM_ITENS`,`VERSAO_MOBILE`,`DATA_PREVISAO`,`FLEX_VALOR`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Identical to the first adapter's bind. Keep the copies in step, since a mismatch would
      // write values into the wrong columns on one write path only.
      @Override
      public void bind(SupportSQLiteStatement stmt, Orcamento value) {
        stmt.bindLong(1, value.getId());
        if (value.getIdExterno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdExterno());
        }
        if (value.getCodigoFilial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCodigoFilial());
        }
        if (value.getCodigoCliente() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCodigoCliente());
        }
        if (value.getFilial() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getFilial());
        }
        if (value.getCadastroCliente() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCadastroCliente());
        }
        if (value.getNomeCliente() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNomeCliente());
        }
        if (value.getCodigoVendedor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCodigoVendedor());
        }
        if (value.getVendedorFilial() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVendedorFilial());
        }
        if (value.getData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getData());
        }
        if (value.getDataView() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDataView());
        }
        if (value.getHora() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHora());
        }
        if (value.getValor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getValor());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTotal());
        }
        if (value.getValorFrete() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getValorFrete());
        }
        if (value.getDesconto() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getDesconto());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getStatus());
        }
        if (value.getCodigoPagamento() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCodigoPagamento());
        }
        if (value.getObservacoes() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getObservacoes());
        }
        if (value.getCoordenadas() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCoordenadas());
        }
        if (value.getLinkGeolocalizacao() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLinkGeolocalizacao());
        }
        if (value.getLogradouroGeolocalizacao() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLogradouroGeolocalizacao());
        }
        if (value.getQuantidadeItens() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getQuantidadeItens());
        }
        if (value.getVersaoApp() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getVersaoApp());
        }
        if (value.getDataPrevisao() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDataPrevisao());
        }
        if (value.getFlexValor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getFlexValor());
        }
      }
    };
    // The third copy of the insert, again differing only in its conflict clause; it backs insert.
    this.__insertionAdapterOfOrcamento_2 = new EntityInsertionAdapter<Orcamento>(__db) {
      @Override
      public String createQuery() {
        // insert: a quote whose key exists makes it throw.
        return "INSERT OR ABORT INTO `ORCA`(`ID_INTERNO`,`ID_ORCA`,`COD_FILIAL`,`CLI_ORCA`,`CLI_FILIAL`,`CGC_CLI`,`NOME_CLI`,`CODVEND`,`VEND_FILIAL`,`DATA_ORCA`,`DATA_VIEW`,`HORA`,`VALOR`,`TOTAL_NT`,`VALOR_FRETE`,`DESCONTO_NT`,`STATUS`,`COD_PGTO`,`OBS_GERAL`,`COORD_GPS`,`LINK_GEO`,`LOGRADOURO_GEO`,`NUM_ITENS`,`VERSAO_MOBILE`,`DATA_PREVISAO`,`FLEX_VALOR`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same 26 positions as the other insert adapters.
      @Override
      public void bind(SupportSQLiteStatement stmt, Orcamento value) {
        stmt.bindLong(1, value.getId());
        if (value.getIdExterno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdExterno());
        }
        if (value.getCodigoFilial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCodigoFilial());
        }
        if (value.getCodigoCliente() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCodigoCliente());
        }
        if (value.getFilial() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getFilial());
        }
        if (value.getCadastroCliente() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCadastroCliente());
        }
        if (value.getNomeCliente() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNomeCliente());
        }
        if (value.getCodigoVendedor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCodigoVendedor());
        }
        if (value.getVendedorFilial() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVendedorFilial());
        }
        if (value.getData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getData());
        }
        if (value.getDataView() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDataView());
        }
        if (value.getHora() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHora());
        }
        if (value.getValor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getValor());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTotal());
        }
        if (value.getValorFrete() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getValorFrete());
        }
        if (value.getDesconto() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getDesconto());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getStatus());
        }
        if (value.getCodigoPagamento() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCodigoPagamento());
        }
        if (value.getObservacoes() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getObservacoes());
        }
        if (value.getCoordenadas() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCoordenadas());
        }
        if (value.getLinkGeolocalizacao() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLinkGeolocalizacao());
        }
        if (value.getLogradouroGeolocalizacao() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLogradouroGeolocalizacao());
        }
        if (value.getQuantidadeItens() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getQuantidadeItens());
        }
        if (value.getVersaoApp() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getVersaoApp());
        }
        if (value.getDataPrevisao() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDataPrevisao());
        }
        if (value.getFlexValor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getFlexValor());
        }
      }
    };
    // Deletes by ID_INTERNO only, so the stored row is removed even when the other fields of the
    // Orcamento differ from it.
    this.__deletionAdapterOfOrcamento = new EntityDeletionOrUpdateAdapter<Orcamento>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ORCA` WHERE `ID_INTERNO` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Orcamento value) {
        // Only the key is bound; every other field of the Orcamento is ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    // Overwrites every column of the row whose ID_INTERNO equals the quote's id. OR ABORT makes a
    // constraint failure throw and undo that statement.
    this.__updateAdapterOfOrcamento = new EntityDeletionOrUpdateAdapter<Orcamento>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ORCA` SET `ID_INTERNO` = ?,`ID_ORCA` = ?,`COD_FILIAL` = ?,`CLI_ORCA` = ?,`CLI_FILIAL` = ?,`CGC_CLI` = ?,`NOME_CLI` = ?,`CODVEND` = ?,`VEND_FILIAL` = ?,`DATA_ORCA` = ?,`DATA_VIEW` = ?,`HORA` = ?,`VALOR` = ?,`TOTAL_NT` = ?,`VALOR_FRETE` = ?,`DESCONTO_NT` = ?,`STATUS` = ?,`COD_PGTO` = ?,`OBS_GERAL` = ?,`COORD_GPS` = ?,`LINK_GEO` = ?,`LOGRADOURO_GEO` = ?,`NUM_ITENS` = ?,`VERSAO_MOBILE` = ?,`DATA_PREVISAO` = ?,`FLEX_VALOR` = ? WHERE `ID_INTERNO` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Orcamento value) {
        // Positions 1 and 27 both take getId(), so the SET rewrites ID_INTERNO to the value it is
        // matched on and an update can never change a quote's key. For example, id 42 gives SET
        // ID_INTERNO = 42 ... WHERE ID_INTERNO = 42.
        stmt.bindLong(1, value.getId());
        if (value.getIdExterno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdExterno());
        }
        if (value.getCodigoFilial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCodigoFilial());
        }
        if (value.getCodigoCliente() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCodigoCliente());
        }
        if (value.getFilial() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getFilial());
        }
        if (value.getCadastroCliente() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCadastroCliente());
        }
        if (value.getNomeCliente() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNomeCliente());
        }
        if (value.getCodigoVendedor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCodigoVendedor());
        }
        if (value.getVendedorFilial() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVendedorFilial());
        }
        if (value.getData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getData());
        }
        if (value.getDataView() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDataView());
        }
        if (value.getHora() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHora());
        }
        if (value.getValor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getValor());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTotal());
        }
        if (value.getValorFrete() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getValorFrete());
        }
        if (value.getDesconto() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getDesconto());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getStatus());
        }
        if (value.getCodigoPagamento() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCodigoPagamento());
        }
        if (value.getObservacoes() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getObservacoes());
        }
        if (value.getCoordenadas() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCoordenadas());
        }
        if (value.getLinkGeolocalizacao() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLinkGeolocalizacao());
        }
        if (value.getLogradouroGeolocalizacao() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLogradouroGeolocalizacao());
        }
        if (value.getQuantidadeItens() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getQuantidadeItens());
        }
        if (value.getVersaoApp() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getVersaoApp());
        }
        if (value.getDataPrevisao() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDataPrevisao());
        }
        if (value.getFlexValor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getFlexValor());
        }
        // This is the WHERE key. An id with no stored row updates nothing, and update then returns
        // 0 instead of throwing.
        stmt.bindLong(27, value.getId());
      }
    };
    // A fixed statement with no arguments, so one compiled instance can be reused by every
    // deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ORCA";
        return _query;
      }
    };
  }

  /**
   * Writes every given quote in one transaction; an empty array writes nothing and still commits.
   */
  @Override
  public void insertAll(Orcamento... orcamentos) {
    __db.beginTransaction();
    try {
      // This calls insert, not an id-returning variant, so any generated ID_INTERNO values are
      // lost here; a caller that needs them must use insert or insertAll(List).
      __insertionAdapterOfOrcamento.insert(orcamentos);
      // Reached only if every insert succeeded. If one throws, endTransaction rolls back the ones
      // already written, so the batch is all or nothing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Computes MAX(ID_INTERNO) + 1; stored ids 3, 7 and 9 give 10. On an empty table MAX is NULL,
   * NULL + 1 stays NULL, and the method returns null, so callers must handle that case.
   */
  @Override
  public Integer getProximoId() {
    final String _sql = "SELECT MAX(ID_INTERNO) + 1 FROM ORCA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // An aggregate without GROUP BY yields exactly one row, so moveToFirst succeeds; the isNull
      // test is what turns the empty-table case into null.
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getInt(0);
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
   * Returns the highest ID_ORCA stored: null for an empty table, and 0 when every quote still has
   * ID_ORCA 0.
   */
  @Override
  public Integer getUltimoId() {
    final String _sql = "SELECT MAX(ID_ORCA) FROM ORCA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getInt(0);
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
   * Removes the row keyed by the quote's id inside a transaction; a quote with no stored row
   * changes nothing and raises no error.
   */
  @Override
  public void delete(Orcamento orcamento) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrcamento.handle(orcamento);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rowids in list order: a quote with id 0 gets a newly generated one, a quote with
   * id 42 gets 42. An empty list returns an empty array.
   */
  @Override
  public long[] insertAll(List<Orcamento> orcamentos) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfOrcamento_1.insertAndReturnIdsArray(orcamentos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Throws on a duplicate ID_INTERNO; the transaction then ends without success, so nothing is
   * written. When the id was 0, the returned value is the generated ID_INTERNO. Nothing here
   * writes it back into the Orcamento, so a caller that keeps the object must set it.
   */
  @Override
  public long insert(Orcamento orcamento) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOrcamento_2.insertAndReturnId(orcamento);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed: 1 when the quote's ID_INTERNO is stored, 0 when it is not.
   */
  @Override
  public int update(Orcamento orcamento) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows changed by this one statement; the sum starts at 0, so a miss
      // returns 0.
      _total +=__updateAdapterOfOrcamento.handle(orcamento);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each quote in one transaction and returns the total rows changed; three quotes of
   * which one is not stored give 2. A constraint failure on any of them throws, and all the
   * updates are rolled back.
   */
  @Override
  public int updateAll(List<Orcamento> orcamento) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfOrcamento.handleMultiple(orcamento);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks a quote up by ID_ORCA rather than by its internal id; returns null when none matches.
   */
  @Override
  public Orcamento getSincronizado(Integer numplan) {
    final String _sql = "SELECT * FROM ORCA WHERE ID_ORCA = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    // A null argument binds NULL, and ID_ORCA = NULL is never true, so null returns null. An
    // argument of 0 matches any quote still carrying ID_ORCA 0, and LIMIT 1 returns whichever of
    // them comes first.
    if (numplan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, numplan);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only the first row is converted; an empty cursor gives null rather than an exception.
      return _cursor.moveToFirst() ? __entityCursorConverter_Orcamento(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this returns is discarded, and deleting from an empty table
      // is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every quote in SQLite's scan order, since there is no ORDER BY; an empty table yields
   * an empty list, never null.
   */
  @Override
  public List<Orcamento> getAll() {
    final String _sql = "SELECT * FROM ORCA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex;

    final Cursor _cursor = __db.query(_statement);
    try {
      // Presized to the row count. The cursor starts before the first row, so moveToNext visits
      // every row, the first included.
      final List<Orcamento> _result = new ArrayList<Orcamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Orcamento(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns quotes whose ID_ORCA is exactly 0; a NULL ID_ORCA does not match, since NULL = 0 is
   * not true.
   */
  @Override
  public List<Orcamento> getOrcamentosSincroniaPendente() {
    final String _sql = "SELECT * FROM ORCA WHERE ID_ORCA = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex;

    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Orcamento> _result = new ArrayList<Orcamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Orcamento(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getQuantidadeOrcamentosPendentes() {
    // Counts the same rows that getOrcamentosSincroniaPendente returns.
    final String _sql = "SELECT COUNT(*) FROM ORCA WHERE ID_ORCA = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // COUNT(*) is never NULL, so the result is 0, not null, when nothing matches.
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getInt(0);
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
   * Exact match on CGC_CLI, with no LIKE, so the argument must be in the stored format; a null
   * argument matches nothing and returns an empty list.
   */
  @Override
  public List<Orcamento> getOrcamentosCliente(String codigo) {
    final String _sql = "SELECT * FROM ORCA WHERE CGC_CLI = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (codigo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Orcamento> _result = new ArrayList<Orcamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Orcamento(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Orcamento> getOrcamentosClientePendentes(String codigo) {
    // Same CGC_CLI match as getOrcamentosCliente, narrowed to quotes whose ID_ORCA is 0.
    final String _sql = "SELECT * FROM ORCA WHERE CGC_CLI = ? AND ID_ORCA = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (codigo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Orcamento> _result = new ArrayList<Orcamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Orcamento(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getOrcamentosSincroniaPendenteVendedor() {
    // Counts quotes with ID_ORCA 0 whose STATUS is set and not 0. A NULL STATUS is left out
    // because NULL <> 0 is not true. Returns 0 when none match.
    final String _sql = "SELECT COUNT(*) FROM ORCA WHERE ID_ORCA = 0 AND STATUS <> 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getInt(0);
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
  public FormaPagamento getFormaPagamento(Integer codigoOrcamento) {
    // The argument is matched against ORCA.ID_INTERNO, and the inner join on COD_PGTO drops a
    // quote whose COD_PGTO is NULL or absent from FORMAS_PGTO. Either case returns null, as does
    // an unknown id.
    final String _sql = "SELECT FORMAS_PGTO.* FROM FORMAS_PGTO INNER JOIN ORCA ON ORCA.COD_PGTO = FORMAS_PGTO.COD_PGTO WHERE ORCA.ID_INTERNO = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (codigoOrcamento == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, codigoOrcamento);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only FORMAS_PGTO.* is selected, so COD_PGTO and STATUS here are the payment form's own
      // columns and not ORCA's columns of the same names.
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("COD_PGTO");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESC_PGTO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfNumeroParcelas = _cursor.getColumnIndexOrThrow("NUM_PARC");
      final int _cursorIndexOfTaxaAcres = _cursor.getColumnIndexOrThrow("TAXA_ACRES");
      final int _cursorIndexOfIndPag = _cursor.getColumnIndexOrThrow("IND_PAG");
      final FormaPagamento _result;
      // Only the first joined row is read; any further matches are ignored.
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
        // TAXA_ACRES goes through isNull, so a missing rate stays null rather than becoming 0.0.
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
  public Orcamento get(Integer codigo) {
    // Matches the internal id; a null argument or an unknown id returns null.
    final String _sql = "SELECT * FROM ORCA WHERE ID_INTERNO = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (codigo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, codigo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_Orcamento(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Orcamento> pesquisaOrcamentosPorData(String termo, String dataInicial, String dataFinal, Integer aPartir) {
    // The date expression reads DATA_ORCA as dd/MM/yyyy by character position (day 1–2, month 4–5,
    // year 7–10) and rebuilds it as yyyy-MM-dd, so that text BETWEEN orders by date. dataInicial
    // and dataFinal must be zero-padded yyyy-MM-dd, and both ends are inclusive. A DATA_ORCA in
    // any other layout gives a string that compares wrongly rather than an error.
    final String _sql = "SELECT * FROM ORCA WHERE (NOME_CLI LIKE ? OR CGC_CLI LIKE ? OR CAST(ID_ORCA AS TEXT) LIKE ?) AND (substr(DATA_ORCA, 7, 4) || '-' || substr(DATA_ORCA, 4, 2) || '-' || substr(DATA_ORCA, 1, 2)) BETWEEN ? AND ? ORDER BY ID_INTERNO DESC LIMIT ?, 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex;
    // termo is bound three times, once per LIKE, so the same pattern is tried against NOME_CLI,
    // CGC_CLI and ID_ORCA as text. The caller supplies any wildcards: '%12%' finds ID_ORCA 123,
    // while '12' without % matches only exactly. A null termo matches nothing.
    _argIndex = 1;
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
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 4;
    if (dataInicial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataInicial);
    }
    _argIndex = 5;
    if (dataFinal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataFinal);
    }
    // LIMIT ?, 100 takes the offset first: aPartir 0 returns rows 1–100 of the ordering, 100
    // returns 101–200, and a page shorter than 100 means there are no more rows.
    _argIndex = 6;
    if (aPartir == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, aPartir);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Orcamento> _result = new ArrayList<Orcamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Orcamento(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Double getTotalFlex(String dataInicial, String dataFinal, Integer codigoVendedor) {
    // Sums FLEX_VALOR of one seller's quotes over an inclusive date range, with DATA_ORCA rebuilt
    // as in pesquisaOrcamentosPorData; quotes of every STATUS count.
    final String _sql = "SELECT SUM(FLEX_VALOR) FROM ORCA WHERE (substr(DATA_ORCA, 7, 4) || '-' || substr(DATA_ORCA, 4, 2) || '-' || substr(DATA_ORCA, 1, 2)) BETWEEN ? AND ? AND CODVEND = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex;
    _argIndex = 1;
    if (dataInicial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataInicial);
    }
    _argIndex = 2;
    if (dataFinal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataFinal);
    }
    _argIndex = 3;
    if (codigoVendedor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, codigoVendedor);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Double _result;
      // SUM over no rows, or over only NULL values, is NULL, so an empty range returns null rather
      // than 0.0. A null codigoVendedor matches no row and also returns null.
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getDouble(0);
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
  public List<Orcamento> pesquisaOrcamentos(String termo, Integer aPartir) {
    // The same three-way LIKE search as pesquisaOrcamentosPorData, without the date filter: termo
    // is bound at positions 1–3 and the offset at 4.
    final String _sql = "SELECT * FROM ORCA WHERE (NOME_CLI LIKE ? OR CGC_CLI LIKE ? OR CAST(ID_ORCA AS TEXT) LIKE ?) ORDER BY ID_INTERNO DESC LIMIT ?, 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex;
    _argIndex = 1;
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
    if (termo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, termo);
    }
    _argIndex = 4;
    if (aPartir == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, aPartir);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Orcamento> _result = new ArrayList<Orcamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Orcamento(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Double getTotalOrca(Integer codigoCliente, Integer codigoFilial) {
    // Matched on CLI_ORCA and COD_FILIAL; a NULL STATUS fails STATUS < 3 and is not added, and a
    // null argument matches no row.
    final String _sql = "SELECT SUM(TOTAL_NT) FROM ORCA WHERE CLI_ORCA = ? AND COD_FILIAL = ? AND STATUS < 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex;
    _argIndex = 1;
    if (codigoCliente == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, codigoCliente);
    }
    _argIndex = 2;
    if (codigoFilial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, codigoFilial);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Double _result;
      // Totals 100.0 and 50.5 with STATUS 0 and 2 give 150.5, and a third quote with STATUS 3 is
      // left out. No matching quote, or only NULL totals, gives null.
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getDouble(0);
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
   * One ORCA row as an Orcamento, reading the columns by name.
   */
  private Orcamento __entityCursorConverter_Orcamento(Cursor _cursor) {
    // Indexes are looked up again on every call, which means once per row in the list queries. The
    // converter therefore works for any SELECT * column order, but throws IllegalArgumentException
    // if a column is missing.
    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ID_INTERNO");
    final int _cursorIndexOfIdExterno = _cursor.getColumnIndexOrThrow("ID_ORCA");
    final int _cursorIndexOfCodigoFilial = _cursor.getColumnIndexOrThrow("COD_FILIAL");
    final int _cursorIndexOfCodigoCliente = _cursor.getColumnIndexOrThrow("CLI_ORCA");
    final int _cursorIndexOfFilial = _cursor.getColumnIndexOrThrow("CLI_FILIAL");
    final int _cursorIndexOfCadastroCliente = _cursor.getColumnIndexOrThrow("CGC_CLI");
    final int _cursorIndexOfNomeCliente = _cursor.getColumnIndexOrThrow("NOME_CLI");
    final int _cursorIndexOfCodigoVendedor = _cursor.getColumnIndexOrThrow("CODVEND");
    final int _cursorIndexOfVendedorFilial = _cursor.getColumnIndexOrThrow("VEND_FILIAL");
    final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("DATA_ORCA");
    final int _cursorIndexOfDataView = _cursor.getColumnIndexOrThrow("DATA_VIEW");
    final int _cursorIndexOfHora = _cursor.getColumnIndexOrThrow("HORA");
    final int _cursorIndexOfValor = _cursor.getColumnIndexOrThrow("VALOR");
    final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("TOTAL_NT");
    final int _cursorIndexOfValorFrete = _cursor.getColumnIndexOrThrow("VALOR_FRETE");
    final int _cursorIndexOfDesconto = _cursor.getColumnIndexOrThrow("DESCONTO_NT");
    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
    final int _cursorIndexOfCodigoPagamento = _cursor.getColumnIndexOrThrow("COD_PGTO");
    final int _cursorIndexOfObservacoes = _cursor.getColumnIndexOrThrow("OBS_GERAL");
    final int _cursorIndexOfCoordenadas = _cursor.getColumnIndexOrThrow("COORD_GPS");
    final int _cursorIndexOfLinkGeolocalizacao = _cursor.getColumnIndexOrThrow("LINK_GEO");
    final int _cursorIndexOfLogradouroGeolocalizacao = _cursor.getColumnIndexOrThrow("LOGRADOURO_GEO");
    final int _cursorIndexOfQuantidadeItens = _cursor.getColumnIndexOrThrow("NUM_ITENS");
    final int _cursorIndexOfVersaoApp = _cursor.getColumnIndexOrThrow("VERSAO_MOBILE");
    final int _cursorIndexOfDataPrevisao = _cursor.getColumnIndexOrThrow("DATA_PREVISAO");
    final int _cursorIndexOfFlexValor = _cursor.getColumnIndexOrThrow("FLEX_VALOR");
    // Every field is set from the row, and nullable numeric columns are tested with isNull first
    // so that a NULL stays null instead of becoming a numeric default.
    final Orcamento _entity = new Orcamento();
    final int _tmpId;
    // ID_INTERNO is read into an int without a null check.
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    _entity.setId(_tmpId);
    final Integer _tmpIdExterno;
    if (_cursor.isNull(_cursorIndexOfIdExterno)) {
      _tmpIdExterno = null;
    } else {
      _tmpIdExterno = _cursor.getInt(_cursorIndexOfIdExterno);
    }
    _entity.setIdExterno(_tmpIdExterno);
    final Integer _tmpCodigoFilial;
    if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
      _tmpCodigoFilial = null;
    } else {
      _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
    }
    _entity.setCodigoFilial(_tmpCodigoFilial);
    final Integer _tmpCodigoCliente;
    if (_cursor.isNull(_cursorIndexOfCodigoCliente)) {
      _tmpCodigoCliente = null;
    } else {
      _tmpCodigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
    }
    _entity.setCodigoCliente(_tmpCodigoCliente);
    final Integer _tmpFilial;
    if (_cursor.isNull(_cursorIndexOfFilial)) {
      _tmpFilial = null;
    } else {
      _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
    }
    _entity.setFilial(_tmpFilial);
    final String _tmpCadastroCliente;
    _tmpCadastroCliente = _cursor.getString(_cursorIndexOfCadastroCliente);
    _entity.setCadastroCliente(_tmpCadastroCliente);
    final String _tmpNomeCliente;
    _tmpNomeCliente = _cursor.getString(_cursorIndexOfNomeCliente);
    _entity.setNomeCliente(_tmpNomeCliente);
    final Integer _tmpCodigoVendedor;
    if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
      _tmpCodigoVendedor = null;
    } else {
      _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
    }
    _entity.setCodigoVendedor(_tmpCodigoVendedor);
    final Integer _tmpVendedorFilial;
    if (_cursor.isNull(_cursorIndexOfVendedorFilial)) {
      _tmpVendedorFilial = null;
    } else {
      _tmpVendedorFilial = _cursor.getInt(_cursorIndexOfVendedorFilial);
    }
    _entity.setVendedorFilial(_tmpVendedorFilial);
    final String _tmpData;
    _tmpData = _cursor.getString(_cursorIndexOfData);
    _entity.setData(_tmpData);
    final String _tmpDataView;
    _tmpDataView = _cursor.getString(_cursorIndexOfDataView);
    _entity.setDataView(_tmpDataView);
    final String _tmpHora;
    _tmpHora = _cursor.getString(_cursorIndexOfHora);
    _entity.setHora(_tmpHora);
    final Double _tmpValor;
    if (_cursor.isNull(_cursorIndexOfValor)) {
      _tmpValor = null;
    } else {
      _tmpValor = _cursor.getDouble(_cursorIndexOfValor);
    }
    _entity.setValor(_tmpValor);
    final Double _tmpTotal;
    if (_cursor.isNull(_cursorIndexOfTotal)) {
      _tmpTotal = null;
    } else {
      _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
    }
    _entity.setTotal(_tmpTotal);
    final Double _tmpValorFrete;
    if (_cursor.isNull(_cursorIndexOfValorFrete)) {
      _tmpValorFrete = null;
    } else {
      _tmpValorFrete = _cursor.getDouble(_cursorIndexOfValorFrete);
    }
    _entity.setValorFrete(_tmpValorFrete);
    final Double _tmpDesconto;
    if (_cursor.isNull(_cursorIndexOfDesconto)) {
      _tmpDesconto = null;
    } else {
      _tmpDesconto = _cursor.getDouble(_cursorIndexOfDesconto);
    }
    _entity.setDesconto(_tmpDesconto);
    final Integer _tmpStatus;
    if (_cursor.isNull(_cursorIndexOfStatus)) {
      _tmpStatus = null;
    } else {
      _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
    }
    _entity.setStatus(_tmpStatus);
    final Integer _tmpCodigoPagamento;
    if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
      _tmpCodigoPagamento = null;
    } else {
      _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
    }
    _entity.setCodigoPagamento(_tmpCodigoPagamento);
    final String _tmpObservacoes;
    _tmpObservacoes = _cursor.getString(_cursorIndexOfObservacoes);
    _entity.setObservacoes(_tmpObservacoes);
    final String _tmpCoordenadas;
    _tmpCoordenadas = _cursor.getString(_cursorIndexOfCoordenadas);
    _entity.setCoordenadas(_tmpCoordenadas);
    final String _tmpLinkGeolocalizacao;
    _tmpLinkGeolocalizacao = _cursor.getString(_cursorIndexOfLinkGeolocalizacao);
    _entity.setLinkGeolocalizacao(_tmpLinkGeolocalizacao);
    final String _tmpLogradouroGeolocalizacao;
    _tmpLogradouroGeolocalizacao = _cursor.getString(_cursorIndexOfLogradouroGeolocalizacao);
    _entity.setLogradouroGeolocalizacao(_tmpLogradouroGeolocalizacao);
    final Integer _tmpQuantidadeItens;
    if (_cursor.isNull(_cursorIndexOfQuantidadeItens)) {
      _tmpQuantidadeItens = null;
    } else {
      _tmpQuantidadeItens = _cursor.getInt(_cursorIndexOfQuantidadeItens);
    }
    _entity.setQuantidadeItens(_tmpQuantidadeItens);
    final String _tmpVersaoApp;
    _tmpVersaoApp = _cursor.getString(_cursorIndexOfVersaoApp);
    _entity.setVersaoApp(_tmpVersaoApp);
    final String _tmpDataPrevisao;
    _tmpDataPrevisao = _cursor.getString(_cursorIndexOfDataPrevisao);
    _entity.setDataPrevisao(_tmpDataPrevisao);
    final Double _tmpFlexValor;
    if (_cursor.isNull(_cursorIndexOfFlexValor)) {
      _tmpFlexValor = null;
    } else {
      _tmpFlexValor = _cursor.getDouble(_cursorIndexOfFlexValor);
    }
    _entity.setFlexValor(_tmpFlexValor);
    // A new Orcamento is built for each call, so two reads of the same row give distinct objects.
    return _entity;
  }
}
