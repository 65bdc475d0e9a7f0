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
 * as NULL and SQLite assigns the next one). The queries are the SQL of OrcamentoDAO as written there,
 * with each :name bound in the order it appears.
 */
@SuppressWarnings("unchecked")
public final class OrcamentoDAO_Impl implements OrcamentoDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfOrcamento;

  private final EntityInsertionAdapter __insertionAdapterOfOrcamento_1;

  private final EntityInsertionAdapter __insertionAdapterOfOrcamento_2;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOrcamento;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOrcamento;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrcamentoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrcamento = new EntityInsertionAdapter<Orcamento>(__db) {
      @Override
      public String createQuery() {
        // insertAll(Orcamento...): a quote whose key exists is skipped.
        return "INSERT OR IGNORE INTO `ORCA`(`ID_INTERNO`,`ID_ORCA`,`COD_FILIAL`,`CLI_ORCA`,`CLI_FILIAL`,`CGC_CLI`,`NOME_CLI`,`CODVEND`,`VEND_FILIAL`,`DATA_ORCA`,`DATA_VIEW`,`HORA`,`VALOR`,`TOTAL_NT`,`VALOR_FRETE`,`DESCONTO_NT`,`STATUS`,`COD_PGTO`,`OBS_GERAL`,`COORD_GPS`,`LINK_GEO`,`LOGRADOURO_GEO`,`NUM_ITENS`,`VERSAO_MOBILE`,`DATA_PREVISAO`,`FLEX_VALOR`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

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
    this.__insertionAdapterOfOrcamento_1 = new EntityInsertionAdapter<Orcamento>(__db) {
      @Override
      public String createQuery() {
        // insertAll(List): a quote whose key exists replaces the stored one.
        return "INSERT OR REPLACE INTO `ORCA`(`ID_INTERNO`,`ID_ORCA`,`COD_FILIAL`,`CLI_ORCA`,`CLI_FILIAL`,`CGC_CLI`,`NOME_CLI`,`CODVEND`,`VEND_FILIAL`,`DATA_ORCA`,`DATA_VIEW`,`HORA`,`VALOR`,`TOTAL_NT`,`VALOR_FRETE`,`DESCONTO_NT`,`STATUS`,`COD_PGTO`,`OBS_GERAL`,`COORD_GPS`,`LINK_GEO`,`LOGRADOURO_GEO`,`NUM_ITENS`,`VERSAO_MOBILE`,`DATA_PREVISAO`,`FLEX_VALOR`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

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
    this.__insertionAdapterOfOrcamento_2 = new EntityInsertionAdapter<Orcamento>(__db) {
      @Override
      public String createQuery() {
        // insert: a quote whose key exists makes it throw.
        return "INSERT OR ABORT INTO `ORCA`(`ID_INTERNO`,`ID_ORCA`,`COD_FILIAL`,`CLI_ORCA`,`CLI_FILIAL`,`CGC_CLI`,`NOME_CLI`,`CODVEND`,`VEND_FILIAL`,`DATA_ORCA`,`DATA_VIEW`,`HORA`,`VALOR`,`TOTAL_NT`,`VALOR_FRETE`,`DESCONTO_NT`,`STATUS`,`COD_PGTO`,`OBS_GERAL`,`COORD_GPS`,`LINK_GEO`,`LOGRADOURO_GEO`,`NUM_ITENS`,`VERSAO_MOBILE`,`DATA_PREVISAO`,`FLEX_VALOR`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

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
    this.__deletionAdapterOfOrcamento = new EntityDeletionOrUpdateAdapter<Orcamento>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ORCA` WHERE `ID_INTERNO` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Orcamento value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOrcamento = new EntityDeletionOrUpdateAdapter<Orcamento>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ORCA` SET `ID_INTERNO` = ?,`ID_ORCA` = ?,`COD_FILIAL` = ?,`CLI_ORCA` = ?,`CLI_FILIAL` = ?,`CGC_CLI` = ?,`NOME_CLI` = ?,`CODVEND` = ?,`VEND_FILIAL` = ?,`DATA_ORCA` = ?,`DATA_VIEW` = ?,`HORA` = ?,`VALOR` = ?,`TOTAL_NT` = ?,`VALOR_FRETE` = ?,`DESCONTO_NT` = ?,`STATUS` = ?,`COD_PGTO` = ?,`OBS_GERAL` = ?,`COORD_GPS` = ?,`LINK_GEO` = ?,`LOGRADOURO_GEO` = ?,`NUM_ITENS` = ?,`VERSAO_MOBILE` = ?,`DATA_PREVISAO` = ?,`FLEX_VALOR` = ? WHERE `ID_INTERNO` = ?";
      }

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
        stmt.bindLong(27, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from orcamentos where 1=1";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(Orcamento... orcamentos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrcamento.insert(orcamentos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer getProximoId() {
    final String _sql = "select max(cod_orca) + 1 from orcamentos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
  public Integer getUltimoId() {
    final String _sql = "select max(num_plan) from orcamentos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
  public void delete(Orcamento orcamento) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrcamento.handle(orcamento);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public int update(Orcamento orcamento) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfOrcamento.handle(orcamento);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public Orcamento getSincronizado(Integer numplan) {
    final String _sql = "select * from orcamentos where num_plan = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (numplan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, numplan);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final Orcamento _result;
      if(_cursor.moveToFirst()) {
        _result = new Orcamento();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpIdExterno;
        if (_cursor.isNull(_cursorIndexOfIdExterno)) {
          _tmpIdExterno = null;
        } else {
          _tmpIdExterno = _cursor.getInt(_cursorIndexOfIdExterno);
        }
        _result.setIdExterno(_tmpIdExterno);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _result.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpCodigoCliente;
        if (_cursor.isNull(_cursorIndexOfCodigoCliente)) {
          _tmpCodigoCliente = null;
        } else {
          _tmpCodigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
        }
        _result.setCodigoCliente(_tmpCodigoCliente);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _result.setFilial(_tmpFilial);
        final String _tmpCadastroCliente;
        _tmpCadastroCliente = _cursor.getString(_cursorIndexOfCadastroCliente);
        _result.setCadastroCliente(_tmpCadastroCliente);
        final String _tmpNomeCliente;
        _tmpNomeCliente = _cursor.getString(_cursorIndexOfNomeCliente);
        _result.setNomeCliente(_tmpNomeCliente);
        final Integer _tmpCodigoVendedor;
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _result.setCodigoVendedor(_tmpCodigoVendedor);
        final Integer _tmpVendedorFilial;
        if (_cursor.isNull(_cursorIndexOfVendedorFilial)) {
          _tmpVendedorFilial = null;
        } else {
          _tmpVendedorFilial = _cursor.getInt(_cursorIndexOfVendedorFilial);
        }
        _result.setVendedorFilial(_tmpVendedorFilial);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.setData(_tmpData);
        final String _tmpDataView;
        _tmpDataView = _cursor.getString(_cursorIndexOfDataView);
        _result.setDataView(_tmpDataView);
        final String _tmpHora;
        _tmpHora = _cursor.getString(_cursorIndexOfHora);
        _result.setHora(_tmpHora);
        final Double _tmpValor;
        if (_cursor.isNull(_cursorIndexOfValor)) {
          _tmpValor = null;
        } else {
          _tmpValor = _cursor.getDouble(_cursorIndexOfValor);
        }
        _result.setValor(_tmpValor);
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _result.setTotal(_tmpTotal);
        final Double _tmpValorFrete;
        if (_cursor.isNull(_cursorIndexOfValorFrete)) {
          _tmpValorFrete = null;
        } else {
          _tmpValorFrete = _cursor.getDouble(_cursorIndexOfValorFrete);
        }
        _result.setValorFrete(_tmpValorFrete);
        final Double _tmpDesconto;
        if (_cursor.isNull(_cursorIndexOfDesconto)) {
          _tmpDesconto = null;
        } else {
          _tmpDesconto = _cursor.getDouble(_cursorIndexOfDesconto);
        }
        _result.setDesconto(_tmpDesconto);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _result.setCodigoPagamento(_tmpCodigoPagamento);
        final String _tmpObservacoes;
        _tmpObservacoes = _cursor.getString(_cursorIndexOfObservacoes);
        _result.setObservacoes(_tmpObservacoes);
        final String _tmpCoordenadas;
        _tmpCoordenadas = _cursor.getString(_cursorIndexOfCoordenadas);
        _result.setCoordenadas(_tmpCoordenadas);
        final String _tmpLinkGeolocalizacao;
        _tmpLinkGeolocalizacao = _cursor.getString(_cursorIndexOfLinkGeolocalizacao);
        _result.setLinkGeolocalizacao(_tmpLinkGeolocalizacao);
        final String _tmpLogradouroGeolocalizacao;
        _tmpLogradouroGeolocalizacao = _cursor.getString(_cursorIndexOfLogradouroGeolocalizacao);
        _result.setLogradouroGeolocalizacao(_tmpLogradouroGeolocalizacao);
        final Integer _tmpQuantidadeItens;
        if (_cursor.isNull(_cursorIndexOfQuantidadeItens)) {
          _tmpQuantidadeItens = null;
        } else {
          _tmpQuantidadeItens = _cursor.getInt(_cursorIndexOfQuantidadeItens);
        }
        _result.setQuantidadeItens(_tmpQuantidadeItens);
        final String _tmpVersaoApp;
        _tmpVersaoApp = _cursor.getString(_cursorIndexOfVersaoApp);
        _result.setVersaoApp(_tmpVersaoApp);
        final String _tmpDataPrevisao;
        _tmpDataPrevisao = _cursor.getString(_cursorIndexOfDataPrevisao);
        _result.setDataPrevisao(_tmpDataPrevisao);
        final Double _tmpFlexValor;
        if (_cursor.isNull(_cursorIndexOfFlexValor)) {
          _tmpFlexValor = null;
        } else {
          _tmpFlexValor = _cursor.getDouble(_cursorIndexOfFlexValor);
        }
        _result.setFlexValor(_tmpFlexValor);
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

  @Override
  public List<Orcamento> getAll() {
    final String _sql = "select * from orcamentos where 1=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final List<Orcamento> _result = new ArrayList<Orcamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Orcamento _item;
        _item = new Orcamento();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpIdExterno;
        if (_cursor.isNull(_cursorIndexOfIdExterno)) {
          _tmpIdExterno = null;
        } else {
          _tmpIdExterno = _cursor.getInt(_cursorIndexOfIdExterno);
        }
        _item.setIdExterno(_tmpIdExterno);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpCodigoCliente;
        if (_cursor.isNull(_cursorIndexOfCodigoCliente)) {
          _tmpCodigoCliente = null;
        } else {
          _tmpCodigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
        }
        _item.setCodigoCliente(_tmpCodigoCliente);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item.setFilial(_tmpFilial);
        final String _tmpCadastroCliente;
        _tmpCadastroCliente = _cursor.getString(_cursorIndexOfCadastroCliente);
        _item.setCadastroCliente(_tmpCadastroCliente);
        final String _tmpNomeCliente;
        _tmpNomeCliente = _cursor.getString(_cursorIndexOfNomeCliente);
        _item.setNomeCliente(_tmpNomeCliente);
        final Integer _tmpCodigoVendedor;
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _item.setCodigoVendedor(_tmpCodigoVendedor);
        final Integer _tmpVendedorFilial;
        if (_cursor.isNull(_cursorIndexOfVendedorFilial)) {
          _tmpVendedorFilial = null;
        } else {
          _tmpVendedorFilial = _cursor.getInt(_cursorIndexOfVendedorFilial);
        }
        _item.setVendedorFilial(_tmpVendedorFilial);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final String _tmpDataView;
        _tmpDataView = _cursor.getString(_cursorIndexOfDataView);
        _item.setDataView(_tmpDataView);
        final String _tmpHora;
        _tmpHora = _cursor.getString(_cursorIndexOfHora);
        _item.setHora(_tmpHora);
        final Double _tmpValor;
        if (_cursor.isNull(_cursorIndexOfValor)) {
          _tmpValor = null;
        } else {
          _tmpValor = _cursor.getDouble(_cursorIndexOfValor);
        }
        _item.setValor(_tmpValor);
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _item.setTotal(_tmpTotal);
        final Double _tmpValorFrete;
        if (_cursor.isNull(_cursorIndexOfValorFrete)) {
          _tmpValorFrete = null;
        } else {
          _tmpValorFrete = _cursor.getDouble(_cursorIndexOfValorFrete);
        }
        _item.setValorFrete(_tmpValorFrete);
        final Double _tmpDesconto;
        if (_cursor.isNull(_cursorIndexOfDesconto)) {
          _tmpDesconto = null;
        } else {
          _tmpDesconto = _cursor.getDouble(_cursorIndexOfDesconto);
        }
        _item.setDesconto(_tmpDesconto);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _item.setCodigoPagamento(_tmpCodigoPagamento);
        final String _tmpObservacoes;
        _tmpObservacoes = _cursor.getString(_cursorIndexOfObservacoes);
        _item.setObservacoes(_tmpObservacoes);
        final String _tmpCoordenadas;
        _tmpCoordenadas = _cursor.getString(_cursorIndexOfCoordenadas);
        _item.setCoordenadas(_tmpCoordenadas);
        final String _tmpLinkGeolocalizacao;
        _tmpLinkGeolocalizacao = _cursor.getString(_cursorIndexOfLinkGeolocalizacao);
        _item.setLinkGeolocalizacao(_tmpLinkGeolocalizacao);
        final String _tmpLogradouroGeolocalizacao;
        _tmpLogradouroGeolocalizacao = _cursor.getString(_cursorIndexOfLogradouroGeolocalizacao);
        _item.setLogradouroGeolocalizacao(_tmpLogradouroGeolocalizacao);
        final Integer _tmpQuantidadeItens;
        if (_cursor.isNull(_cursorIndexOfQuantidadeItens)) {
          _tmpQuantidadeItens = null;
        } else {
          _tmpQuantidadeItens = _cursor.getInt(_cursorIndexOfQuantidadeItens);
        }
        _item.setQuantidadeItens(_tmpQuantidadeItens);
        final String _tmpVersaoApp;
        _tmpVersaoApp = _cursor.getString(_cursorIndexOfVersaoApp);
        _item.setVersaoApp(_tmpVersaoApp);
        final String _tmpDataPrevisao;
        _tmpDataPrevisao = _cursor.getString(_cursorIndexOfDataPrevisao);
        _item.setDataPrevisao(_tmpDataPrevisao);
        final Double _tmpFlexValor;
        if (_cursor.isNull(_cursorIndexOfFlexValor)) {
          _tmpFlexValor = null;
        } else {
          _tmpFlexValor = _cursor.getDouble(_cursorIndexOfFlexValor);
        }
        _item.setFlexValor(_tmpFlexValor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Orcamento> getOrcamentosSincroniaPendente() {
    final String _sql = "select * from orcamentos where sincronizado = 0 or sincronizado is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final List<Orcamento> _result = new ArrayList<Orcamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Orcamento _item;
        _item = new Orcamento();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpIdExterno;
        if (_cursor.isNull(_cursorIndexOfIdExterno)) {
          _tmpIdExterno = null;
        } else {
          _tmpIdExterno = _cursor.getInt(_cursorIndexOfIdExterno);
        }
        _item.setIdExterno(_tmpIdExterno);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpCodigoCliente;
        if (_cursor.isNull(_cursorIndexOfCodigoCliente)) {
          _tmpCodigoCliente = null;
        } else {
          _tmpCodigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
        }
        _item.setCodigoCliente(_tmpCodigoCliente);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item.setFilial(_tmpFilial);
        final String _tmpCadastroCliente;
        _tmpCadastroCliente = _cursor.getString(_cursorIndexOfCadastroCliente);
        _item.setCadastroCliente(_tmpCadastroCliente);
        final String _tmpNomeCliente;
        _tmpNomeCliente = _cursor.getString(_cursorIndexOfNomeCliente);
        _item.setNomeCliente(_tmpNomeCliente);
        final Integer _tmpCodigoVendedor;
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _item.setCodigoVendedor(_tmpCodigoVendedor);
        final Integer _tmpVendedorFilial;
        if (_cursor.isNull(_cursorIndexOfVendedorFilial)) {
          _tmpVendedorFilial = null;
        } else {
          _tmpVendedorFilial = _cursor.getInt(_cursorIndexOfVendedorFilial);
        }
        _item.setVendedorFilial(_tmpVendedorFilial);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final String _tmpDataView;
        _tmpDataView = _cursor.getString(_cursorIndexOfDataView);
        _item.setDataView(_tmpDataView);
        final String _tmpHora;
        _tmpHora = _cursor.getString(_cursorIndexOfHora);
        _item.setHora(_tmpHora);
        final Double _tmpValor;
        if (_cursor.isNull(_cursorIndexOfValor)) {
          _tmpValor = null;
        } else {
          _tmpValor = _cursor.getDouble(_cursorIndexOfValor);
        }
        _item.setValor(_tmpValor);
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _item.setTotal(_tmpTotal);
        final Double _tmpValorFrete;
        if (_cursor.isNull(_cursorIndexOfValorFrete)) {
          _tmpValorFrete = null;
        } else {
          _tmpValorFrete = _cursor.getDouble(_cursorIndexOfValorFrete);
        }
        _item.setValorFrete(_tmpValorFrete);
        final Double _tmpDesconto;
        if (_cursor.isNull(_cursorIndexOfDesconto)) {
          _tmpDesconto = null;
        } else {
          _tmpDesconto = _cursor.getDouble(_cursorIndexOfDesconto);
        }
        _item.setDesconto(_tmpDesconto);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _item.setCodigoPagamento(_tmpCodigoPagamento);
        final String _tmpObservacoes;
        _tmpObservacoes = _cursor.getString(_cursorIndexOfObservacoes);
        _item.setObservacoes(_tmpObservacoes);
        final String _tmpCoordenadas;
        _tmpCoordenadas = _cursor.getString(_cursorIndexOfCoordenadas);
        _item.setCoordenadas(_tmpCoordenadas);
        final String _tmpLinkGeolocalizacao;
        _tmpLinkGeolocalizacao = _cursor.getString(_cursorIndexOfLinkGeolocalizacao);
        _item.setLinkGeolocalizacao(_tmpLinkGeolocalizacao);
        final String _tmpLogradouroGeolocalizacao;
        _tmpLogradouroGeolocalizacao = _cursor.getString(_cursorIndexOfLogradouroGeolocalizacao);
        _item.setLogradouroGeolocalizacao(_tmpLogradouroGeolocalizacao);
        final Integer _tmpQuantidadeItens;
        if (_cursor.isNull(_cursorIndexOfQuantidadeItens)) {
          _tmpQuantidadeItens = null;
        } else {
          _tmpQuantidadeItens = _cursor.getInt(_cursorIndexOfQuantidadeItens);
        }
        _item.setQuantidadeItens(_tmpQuantidadeItens);
        final String _tmpVersaoApp;
        _tmpVersaoApp = _cursor.getString(_cursorIndexOfVersaoApp);
        _item.setVersaoApp(_tmpVersaoApp);
        final String _tmpDataPrevisao;
        _tmpDataPrevisao = _cursor.getString(_cursorIndexOfDataPrevisao);
        _item.setDataPrevisao(_tmpDataPrevisao);
        final Double _tmpFlexValor;
        if (_cursor.isNull(_cursorIndexOfFlexValor)) {
          _tmpFlexValor = null;
        } else {
          _tmpFlexValor = _cursor.getDouble(_cursorIndexOfFlexValor);
        }
        _item.setFlexValor(_tmpFlexValor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getQuantidadeOrcamentosPendentes() {
    final String _sql = "select count(1) from pedidos where status_data_envio is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
  public List<Orcamento> getOrcamentosCliente(String codigo) {
    final String _sql = "SELECT cod_orca, cod_cli, data, hora, AVG(taxa) AS taxa, IFNULL((SUM(IFNULL(valor, 0)) / 100) + 1, 1) AS base, IFNULL(SUM(IFNULL(quantidade, 0)), 0) As quantidade, IFNULL(SUM(IFNULL(valor_unit, 0) * IFNULL(quantidade, 0)), 0) AS valor, sincronizado, situacao, obs, num_plan FROM orcamentos WHERE cod_cli = ? GROUP BY cod_cli ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (codigo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final List<Orcamento> _result = new ArrayList<Orcamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Orcamento _item;
        _item = new Orcamento();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpIdExterno;
        if (_cursor.isNull(_cursorIndexOfIdExterno)) {
          _tmpIdExterno = null;
        } else {
          _tmpIdExterno = _cursor.getInt(_cursorIndexOfIdExterno);
        }
        _item.setIdExterno(_tmpIdExterno);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpCodigoCliente;
        if (_cursor.isNull(_cursorIndexOfCodigoCliente)) {
          _tmpCodigoCliente = null;
        } else {
          _tmpCodigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
        }
        _item.setCodigoCliente(_tmpCodigoCliente);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item.setFilial(_tmpFilial);
        final String _tmpCadastroCliente;
        _tmpCadastroCliente = _cursor.getString(_cursorIndexOfCadastroCliente);
        _item.setCadastroCliente(_tmpCadastroCliente);
        final String _tmpNomeCliente;
        _tmpNomeCliente = _cursor.getString(_cursorIndexOfNomeCliente);
        _item.setNomeCliente(_tmpNomeCliente);
        final Integer _tmpCodigoVendedor;
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _item.setCodigoVendedor(_tmpCodigoVendedor);
        final Integer _tmpVendedorFilial;
        if (_cursor.isNull(_cursorIndexOfVendedorFilial)) {
          _tmpVendedorFilial = null;
        } else {
          _tmpVendedorFilial = _cursor.getInt(_cursorIndexOfVendedorFilial);
        }
        _item.setVendedorFilial(_tmpVendedorFilial);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final String _tmpDataView;
        _tmpDataView = _cursor.getString(_cursorIndexOfDataView);
        _item.setDataView(_tmpDataView);
        final String _tmpHora;
        _tmpHora = _cursor.getString(_cursorIndexOfHora);
        _item.setHora(_tmpHora);
        final Double _tmpValor;
        if (_cursor.isNull(_cursorIndexOfValor)) {
          _tmpValor = null;
        } else {
          _tmpValor = _cursor.getDouble(_cursorIndexOfValor);
        }
        _item.setValor(_tmpValor);
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _item.setTotal(_tmpTotal);
        final Double _tmpValorFrete;
        if (_cursor.isNull(_cursorIndexOfValorFrete)) {
          _tmpValorFrete = null;
        } else {
          _tmpValorFrete = _cursor.getDouble(_cursorIndexOfValorFrete);
        }
        _item.setValorFrete(_tmpValorFrete);
        final Double _tmpDesconto;
        if (_cursor.isNull(_cursorIndexOfDesconto)) {
          _tmpDesconto = null;
        } else {
          _tmpDesconto = _cursor.getDouble(_cursorIndexOfDesconto);
        }
        _item.setDesconto(_tmpDesconto);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _item.setCodigoPagamento(_tmpCodigoPagamento);
        final String _tmpObservacoes;
        _tmpObservacoes = _cursor.getString(_cursorIndexOfObservacoes);
        _item.setObservacoes(_tmpObservacoes);
        final String _tmpCoordenadas;
        _tmpCoordenadas = _cursor.getString(_cursorIndexOfCoordenadas);
        _item.setCoordenadas(_tmpCoordenadas);
        final String _tmpLinkGeolocalizacao;
        _tmpLinkGeolocalizacao = _cursor.getString(_cursorIndexOfLinkGeolocalizacao);
        _item.setLinkGeolocalizacao(_tmpLinkGeolocalizacao);
        final String _tmpLogradouroGeolocalizacao;
        _tmpLogradouroGeolocalizacao = _cursor.getString(_cursorIndexOfLogradouroGeolocalizacao);
        _item.setLogradouroGeolocalizacao(_tmpLogradouroGeolocalizacao);
        final Integer _tmpQuantidadeItens;
        if (_cursor.isNull(_cursorIndexOfQuantidadeItens)) {
          _tmpQuantidadeItens = null;
        } else {
          _tmpQuantidadeItens = _cursor.getInt(_cursorIndexOfQuantidadeItens);
        }
        _item.setQuantidadeItens(_tmpQuantidadeItens);
        final String _tmpVersaoApp;
        _tmpVersaoApp = _cursor.getString(_cursorIndexOfVersaoApp);
        _item.setVersaoApp(_tmpVersaoApp);
        final String _tmpDataPrevisao;
        _tmpDataPrevisao = _cursor.getString(_cursorIndexOfDataPrevisao);
        _item.setDataPrevisao(_tmpDataPrevisao);
        final Double _tmpFlexValor;
        if (_cursor.isNull(_cursorIndexOfFlexValor)) {
          _tmpFlexValor = null;
        } else {
          _tmpFlexValor = _cursor.getDouble(_cursorIndexOfFlexValor);
        }
        _item.setFlexValor(_tmpFlexValor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Orcamento> getOrcamentosClientePendentes(String codigo) {
    final String _sql = "SELECT cod_orca, cod_cli, data, hora, AVG(taxa) AS taxa, IFNULL((SUM(IFNULL(valor, 0)) / 100) + 1, 1) AS base, IFNULL(SUM(IFNULL(quantidade, 0)), 0) As quantidade, IFNULL(SUM(IFNULL(valor_unit, 0) * IFNULL(quantidade, 0)), 0) AS valor, sincronizado, situacao, obs, num_plan FROM orcamentos WHERE cod_cli = ? and situacao = 0 GROUP BY cod_cli ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (codigo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final List<Orcamento> _result = new ArrayList<Orcamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Orcamento _item;
        _item = new Orcamento();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpIdExterno;
        if (_cursor.isNull(_cursorIndexOfIdExterno)) {
          _tmpIdExterno = null;
        } else {
          _tmpIdExterno = _cursor.getInt(_cursorIndexOfIdExterno);
        }
        _item.setIdExterno(_tmpIdExterno);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpCodigoCliente;
        if (_cursor.isNull(_cursorIndexOfCodigoCliente)) {
          _tmpCodigoCliente = null;
        } else {
          _tmpCodigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
        }
        _item.setCodigoCliente(_tmpCodigoCliente);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item.setFilial(_tmpFilial);
        final String _tmpCadastroCliente;
        _tmpCadastroCliente = _cursor.getString(_cursorIndexOfCadastroCliente);
        _item.setCadastroCliente(_tmpCadastroCliente);
        final String _tmpNomeCliente;
        _tmpNomeCliente = _cursor.getString(_cursorIndexOfNomeCliente);
        _item.setNomeCliente(_tmpNomeCliente);
        final Integer _tmpCodigoVendedor;
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _item.setCodigoVendedor(_tmpCodigoVendedor);
        final Integer _tmpVendedorFilial;
        if (_cursor.isNull(_cursorIndexOfVendedorFilial)) {
          _tmpVendedorFilial = null;
        } else {
          _tmpVendedorFilial = _cursor.getInt(_cursorIndexOfVendedorFilial);
        }
        _item.setVendedorFilial(_tmpVendedorFilial);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final String _tmpDataView;
        _tmpDataView = _cursor.getString(_cursorIndexOfDataView);
        _item.setDataView(_tmpDataView);
        final String _tmpHora;
        _tmpHora = _cursor.getString(_cursorIndexOfHora);
        _item.setHora(_tmpHora);
        final Double _tmpValor;
        if (_cursor.isNull(_cursorIndexOfValor)) {
          _tmpValor = null;
        } else {
          _tmpValor = _cursor.getDouble(_cursorIndexOfValor);
        }
        _item.setValor(_tmpValor);
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _item.setTotal(_tmpTotal);
        final Double _tmpValorFrete;
        if (_cursor.isNull(_cursorIndexOfValorFrete)) {
          _tmpValorFrete = null;
        } else {
          _tmpValorFrete = _cursor.getDouble(_cursorIndexOfValorFrete);
        }
        _item.setValorFrete(_tmpValorFrete);
        final Double _tmpDesconto;
        if (_cursor.isNull(_cursorIndexOfDesconto)) {
          _tmpDesconto = null;
        } else {
          _tmpDesconto = _cursor.getDouble(_cursorIndexOfDesconto);
        }
        _item.setDesconto(_tmpDesconto);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _item.setCodigoPagamento(_tmpCodigoPagamento);
        final String _tmpObservacoes;
        _tmpObservacoes = _cursor.getString(_cursorIndexOfObservacoes);
        _item.setObservacoes(_tmpObservacoes);
        final String _tmpCoordenadas;
        _tmpCoordenadas = _cursor.getString(_cursorIndexOfCoordenadas);
        _item.setCoordenadas(_tmpCoordenadas);
        final String _tmpLinkGeolocalizacao;
        _tmpLinkGeolocalizacao = _cursor.getString(_cursorIndexOfLinkGeolocalizacao);
        _item.setLinkGeolocalizacao(_tmpLinkGeolocalizacao);
        final String _tmpLogradouroGeolocalizacao;
        _tmpLogradouroGeolocalizacao = _cursor.getString(_cursorIndexOfLogradouroGeolocalizacao);
        _item.setLogradouroGeolocalizacao(_tmpLogradouroGeolocalizacao);
        final Integer _tmpQuantidadeItens;
        if (_cursor.isNull(_cursorIndexOfQuantidadeItens)) {
          _tmpQuantidadeItens = null;
        } else {
          _tmpQuantidadeItens = _cursor.getInt(_cursorIndexOfQuantidadeItens);
        }
        _item.setQuantidadeItens(_tmpQuantidadeItens);
        final String _tmpVersaoApp;
        _tmpVersaoApp = _cursor.getString(_cursorIndexOfVersaoApp);
        _item.setVersaoApp(_tmpVersaoApp);
        final String _tmpDataPrevisao;
        _tmpDataPrevisao = _cursor.getString(_cursorIndexOfDataPrevisao);
        _item.setDataPrevisao(_tmpDataPrevisao);
        final Double _tmpFlexValor;
        if (_cursor.isNull(_cursorIndexOfFlexValor)) {
          _tmpFlexValor = null;
        } else {
          _tmpFlexValor = _cursor.getDouble(_cursorIndexOfFlexValor);
        }
        _item.setFlexValor(_tmpFlexValor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getOrcamentosSincroniaPendenteVendedor() {
    final String _sql = "SELECT count(1) FROM orcamentos WHERE (sincronizado = 0 or sincronizado is null) and situacao <> 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
    final String _sql = "select forma_pgto from forma_pgto_orca where cod_orc = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (codigoOrcamento == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, codigoOrcamento);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("COD_PGTO");
      final int _cursorIndexOfDescricao = _cursor.getColumnIndexOrThrow("DESC_PGTO");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("STATUS");
      final int _cursorIndexOfNumeroParcelas = _cursor.getColumnIndexOrThrow("NUM_PARC");
      final int _cursorIndexOfTaxaAcres = _cursor.getColumnIndexOrThrow("TAXA_ACRES");
      final int _cursorIndexOfIndPag = _cursor.getColumnIndexOrThrow("IND_PAG");
      final FormaPagamento _result;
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
    final String _sql = "select distinct(num_plan), cod_cli, valor, valor_unit, taxa, data, hora, cod_orca, data_entrega, identificador, situacao, quantidade, valor_st, impreso, email, cod_vend, sincronizado, obs from orcamentos where cod_orca = ( case when ? is null then( case when (select count(*) from orcamentos where status_data_envio is null) = 0 then(select max(cod_orca) from orcamentos) else orcamentos.cod_orca end ) else ? end )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (codigo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, codigo);
    }
    _argIndex = 2;
    if (codigo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, codigo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final Orcamento _result;
      if(_cursor.moveToFirst()) {
        _result = new Orcamento();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpIdExterno;
        if (_cursor.isNull(_cursorIndexOfIdExterno)) {
          _tmpIdExterno = null;
        } else {
          _tmpIdExterno = _cursor.getInt(_cursorIndexOfIdExterno);
        }
        _result.setIdExterno(_tmpIdExterno);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _result.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpCodigoCliente;
        if (_cursor.isNull(_cursorIndexOfCodigoCliente)) {
          _tmpCodigoCliente = null;
        } else {
          _tmpCodigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
        }
        _result.setCodigoCliente(_tmpCodigoCliente);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _result.setFilial(_tmpFilial);
        final String _tmpCadastroCliente;
        _tmpCadastroCliente = _cursor.getString(_cursorIndexOfCadastroCliente);
        _result.setCadastroCliente(_tmpCadastroCliente);
        final String _tmpNomeCliente;
        _tmpNomeCliente = _cursor.getString(_cursorIndexOfNomeCliente);
        _result.setNomeCliente(_tmpNomeCliente);
        final Integer _tmpCodigoVendedor;
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _result.setCodigoVendedor(_tmpCodigoVendedor);
        final Integer _tmpVendedorFilial;
        if (_cursor.isNull(_cursorIndexOfVendedorFilial)) {
          _tmpVendedorFilial = null;
        } else {
          _tmpVendedorFilial = _cursor.getInt(_cursorIndexOfVendedorFilial);
        }
        _result.setVendedorFilial(_tmpVendedorFilial);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.setData(_tmpData);
        final String _tmpDataView;
        _tmpDataView = _cursor.getString(_cursorIndexOfDataView);
        _result.setDataView(_tmpDataView);
        final String _tmpHora;
        _tmpHora = _cursor.getString(_cursorIndexOfHora);
        _result.setHora(_tmpHora);
        final Double _tmpValor;
        if (_cursor.isNull(_cursorIndexOfValor)) {
          _tmpValor = null;
        } else {
          _tmpValor = _cursor.getDouble(_cursorIndexOfValor);
        }
        _result.setValor(_tmpValor);
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _result.setTotal(_tmpTotal);
        final Double _tmpValorFrete;
        if (_cursor.isNull(_cursorIndexOfValorFrete)) {
          _tmpValorFrete = null;
        } else {
          _tmpValorFrete = _cursor.getDouble(_cursorIndexOfValorFrete);
        }
        _result.setValorFrete(_tmpValorFrete);
        final Double _tmpDesconto;
        if (_cursor.isNull(_cursorIndexOfDesconto)) {
          _tmpDesconto = null;
        } else {
          _tmpDesconto = _cursor.getDouble(_cursorIndexOfDesconto);
        }
        _result.setDesconto(_tmpDesconto);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _result.setCodigoPagamento(_tmpCodigoPagamento);
        final String _tmpObservacoes;
        _tmpObservacoes = _cursor.getString(_cursorIndexOfObservacoes);
        _result.setObservacoes(_tmpObservacoes);
        final String _tmpCoordenadas;
        _tmpCoordenadas = _cursor.getString(_cursorIndexOfCoordenadas);
        _result.setCoordenadas(_tmpCoordenadas);
        final String _tmpLinkGeolocalizacao;
        _tmpLinkGeolocalizacao = _cursor.getString(_cursorIndexOfLinkGeolocalizacao);
        _result.setLinkGeolocalizacao(_tmpLinkGeolocalizacao);
        final String _tmpLogradouroGeolocalizacao;
        _tmpLogradouroGeolocalizacao = _cursor.getString(_cursorIndexOfLogradouroGeolocalizacao);
        _result.setLogradouroGeolocalizacao(_tmpLogradouroGeolocalizacao);
        final Integer _tmpQuantidadeItens;
        if (_cursor.isNull(_cursorIndexOfQuantidadeItens)) {
          _tmpQuantidadeItens = null;
        } else {
          _tmpQuantidadeItens = _cursor.getInt(_cursorIndexOfQuantidadeItens);
        }
        _result.setQuantidadeItens(_tmpQuantidadeItens);
        final String _tmpVersaoApp;
        _tmpVersaoApp = _cursor.getString(_cursorIndexOfVersaoApp);
        _result.setVersaoApp(_tmpVersaoApp);
        final String _tmpDataPrevisao;
        _tmpDataPrevisao = _cursor.getString(_cursorIndexOfDataPrevisao);
        _result.setDataPrevisao(_tmpDataPrevisao);
        final Double _tmpFlexValor;
        if (_cursor.isNull(_cursorIndexOfFlexValor)) {
          _tmpFlexValor = null;
        } else {
          _tmpFlexValor = _cursor.getDouble(_cursorIndexOfFlexValor);
        }
        _result.setFlexValor(_tmpFlexValor);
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
  public List<Orcamento> pesquisaOrcamentosPorData(String codigo_vend, String data_inicial, String data_final, Integer status) {
    final String _sql = "SELECT distinct(num_plan), cod_cli, valor, valor_unit, taxa, data, hora, cod_orca, data_entrega, identificador, situacao, quantidade, valor_st, impreso, email, cod_vend, sincronizado, obs\nFROM orcamentos\nWHERE strftime('%Y-%m-%d', data) between strftime('%Y-%m-%d', ?) and strftime('%Y-%m-%d', ?) \nand cod_vend = ? \nand case when ? = 3 then situacao = 2 or situacao = 3 else case when  ? = 2 then situacao = 0 else case when  ? = 0 then situacao = 1 else situacao = 4 or situacao = 5 or situacao = 1 or situacao = 0 or situacao = 2 or situacao = 3 end end end";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (data_inicial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data_inicial);
    }
    _argIndex = 2;
    if (data_final == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data_final);
    }
    _argIndex = 3;
    if (codigo_vend == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigo_vend);
    }
    _argIndex = 4;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, status);
    }
    _argIndex = 5;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, status);
    }
    _argIndex = 6;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, status);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final List<Orcamento> _result = new ArrayList<Orcamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Orcamento _item;
        _item = new Orcamento();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpIdExterno;
        if (_cursor.isNull(_cursorIndexOfIdExterno)) {
          _tmpIdExterno = null;
        } else {
          _tmpIdExterno = _cursor.getInt(_cursorIndexOfIdExterno);
        }
        _item.setIdExterno(_tmpIdExterno);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpCodigoCliente;
        if (_cursor.isNull(_cursorIndexOfCodigoCliente)) {
          _tmpCodigoCliente = null;
        } else {
          _tmpCodigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
        }
        _item.setCodigoCliente(_tmpCodigoCliente);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item.setFilial(_tmpFilial);
        final String _tmpCadastroCliente;
        _tmpCadastroCliente = _cursor.getString(_cursorIndexOfCadastroCliente);
        _item.setCadastroCliente(_tmpCadastroCliente);
        final String _tmpNomeCliente;
        _tmpNomeCliente = _cursor.getString(_cursorIndexOfNomeCliente);
        _item.setNomeCliente(_tmpNomeCliente);
        final Integer _tmpCodigoVendedor;
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _item.setCodigoVendedor(_tmpCodigoVendedor);
        final Integer _tmpVendedorFilial;
        if (_cursor.isNull(_cursorIndexOfVendedorFilial)) {
          _tmpVendedorFilial = null;
        } else {
          _tmpVendedorFilial = _cursor.getInt(_cursorIndexOfVendedorFilial);
        }
        _item.setVendedorFilial(_tmpVendedorFilial);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final String _tmpDataView;
        _tmpDataView = _cursor.getString(_cursorIndexOfDataView);
        _item.setDataView(_tmpDataView);
        final String _tmpHora;
        _tmpHora = _cursor.getString(_cursorIndexOfHora);
        _item.setHora(_tmpHora);
        final Double _tmpValor;
        if (_cursor.isNull(_cursorIndexOfValor)) {
          _tmpValor = null;
        } else {
          _tmpValor = _cursor.getDouble(_cursorIndexOfValor);
        }
        _item.setValor(_tmpValor);
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _item.setTotal(_tmpTotal);
        final Double _tmpValorFrete;
        if (_cursor.isNull(_cursorIndexOfValorFrete)) {
          _tmpValorFrete = null;
        } else {
          _tmpValorFrete = _cursor.getDouble(_cursorIndexOfValorFrete);
        }
        _item.setValorFrete(_tmpValorFrete);
        final Double _tmpDesconto;
        if (_cursor.isNull(_cursorIndexOfDesconto)) {
          _tmpDesconto = null;
        } else {
          _tmpDesconto = _cursor.getDouble(_cursorIndexOfDesconto);
        }
        _item.setDesconto(_tmpDesconto);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _item.setCodigoPagamento(_tmpCodigoPagamento);
        final String _tmpObservacoes;
        _tmpObservacoes = _cursor.getString(_cursorIndexOfObservacoes);
        _item.setObservacoes(_tmpObservacoes);
        final String _tmpCoordenadas;
        _tmpCoordenadas = _cursor.getString(_cursorIndexOfCoordenadas);
        _item.setCoordenadas(_tmpCoordenadas);
        final String _tmpLinkGeolocalizacao;
        _tmpLinkGeolocalizacao = _cursor.getString(_cursorIndexOfLinkGeolocalizacao);
        _item.setLinkGeolocalizacao(_tmpLinkGeolocalizacao);
        final String _tmpLogradouroGeolocalizacao;
        _tmpLogradouroGeolocalizacao = _cursor.getString(_cursorIndexOfLogradouroGeolocalizacao);
        _item.setLogradouroGeolocalizacao(_tmpLogradouroGeolocalizacao);
        final Integer _tmpQuantidadeItens;
        if (_cursor.isNull(_cursorIndexOfQuantidadeItens)) {
          _tmpQuantidadeItens = null;
        } else {
          _tmpQuantidadeItens = _cursor.getInt(_cursorIndexOfQuantidadeItens);
        }
        _item.setQuantidadeItens(_tmpQuantidadeItens);
        final String _tmpVersaoApp;
        _tmpVersaoApp = _cursor.getString(_cursorIndexOfVersaoApp);
        _item.setVersaoApp(_tmpVersaoApp);
        final String _tmpDataPrevisao;
        _tmpDataPrevisao = _cursor.getString(_cursorIndexOfDataPrevisao);
        _item.setDataPrevisao(_tmpDataPrevisao);
        final Double _tmpFlexValor;
        if (_cursor.isNull(_cursorIndexOfFlexValor)) {
          _tmpFlexValor = null;
        } else {
          _tmpFlexValor = _cursor.getDouble(_cursorIndexOfFlexValor);
        }
        _item.setFlexValor(_tmpFlexValor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Double getTotalFlex(String data_inicial, String data_final, Integer codigo_vend) {
    final String _sql = "SELECT sum(valor_unit * quantidade) FROM orcamentos  WHERE strftime('%Y-%m-%d', data) between strftime('%Y-%m-%d', ?) and strftime('%Y-%m-%d', ?)  and cod_vend = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (data_inicial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data_inicial);
    }
    _argIndex = 2;
    if (data_final == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, data_final);
    }
    _argIndex = 3;
    if (codigo_vend == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, codigo_vend);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Double _result;
      if(_cursor.moveToFirst()) {
        final Double _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(0);
        }
        _result = _tmp;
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
  public List<Orcamento> pesquisaOrcamentos(String busca, Integer status) {
    final String _sql = "SELECT distinct(num_plan), cod_cli, valor, valor_unit, taxa, data, hora, cod_orca, data_entrega, identificador, orcamentos.situacao, quantidade, valor_st, impreso, email, cod_vend, orcamentos.sincronizado, orcamentos.obs\nFROM orcamentos inner join cliente on orcamentos.cod_cli = cliente.codigo\nWHERE cliente.fantasia like '%' || ? || '%' COLLATE NOCASE\nand case when ? = 3 then orcamentos.situacao = 2 or orcamentos.situacao = 3 else case when ? = 2 then orcamentos.situacao = 0 else case when ? = 0 then orcamentos.situacao = 1 else orcamentos.situacao = 4 or orcamentos.situacao = 5 or orcamentos.situacao = 1 or orcamentos.situacao = 0 or orcamentos.situacao = 2 or orcamentos.situacao = 3 end end end";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (busca == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, busca);
    }
    _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, status);
    }
    _argIndex = 3;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, status);
    }
    _argIndex = 4;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, status);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final List<Orcamento> _result = new ArrayList<Orcamento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Orcamento _item;
        _item = new Orcamento();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpIdExterno;
        if (_cursor.isNull(_cursorIndexOfIdExterno)) {
          _tmpIdExterno = null;
        } else {
          _tmpIdExterno = _cursor.getInt(_cursorIndexOfIdExterno);
        }
        _item.setIdExterno(_tmpIdExterno);
        final Integer _tmpCodigoFilial;
        if (_cursor.isNull(_cursorIndexOfCodigoFilial)) {
          _tmpCodigoFilial = null;
        } else {
          _tmpCodigoFilial = _cursor.getInt(_cursorIndexOfCodigoFilial);
        }
        _item.setCodigoFilial(_tmpCodigoFilial);
        final Integer _tmpCodigoCliente;
        if (_cursor.isNull(_cursorIndexOfCodigoCliente)) {
          _tmpCodigoCliente = null;
        } else {
          _tmpCodigoCliente = _cursor.getInt(_cursorIndexOfCodigoCliente);
        }
        _item.setCodigoCliente(_tmpCodigoCliente);
        final Integer _tmpFilial;
        if (_cursor.isNull(_cursorIndexOfFilial)) {
          _tmpFilial = null;
        } else {
          _tmpFilial = _cursor.getInt(_cursorIndexOfFilial);
        }
        _item.setFilial(_tmpFilial);
        final String _tmpCadastroCliente;
        _tmpCadastroCliente = _cursor.getString(_cursorIndexOfCadastroCliente);
        _item.setCadastroCliente(_tmpCadastroCliente);
        final String _tmpNomeCliente;
        _tmpNomeCliente = _cursor.getString(_cursorIndexOfNomeCliente);
        _item.setNomeCliente(_tmpNomeCliente);
        final Integer _tmpCodigoVendedor;
        if (_cursor.isNull(_cursorIndexOfCodigoVendedor)) {
          _tmpCodigoVendedor = null;
        } else {
          _tmpCodigoVendedor = _cursor.getInt(_cursorIndexOfCodigoVendedor);
        }
        _item.setCodigoVendedor(_tmpCodigoVendedor);
        final Integer _tmpVendedorFilial;
        if (_cursor.isNull(_cursorIndexOfVendedorFilial)) {
          _tmpVendedorFilial = null;
        } else {
          _tmpVendedorFilial = _cursor.getInt(_cursorIndexOfVendedorFilial);
        }
        _item.setVendedorFilial(_tmpVendedorFilial);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final String _tmpDataView;
        _tmpDataView = _cursor.getString(_cursorIndexOfDataView);
        _item.setDataView(_tmpDataView);
        final String _tmpHora;
        _tmpHora = _cursor.getString(_cursorIndexOfHora);
        _item.setHora(_tmpHora);
        final Double _tmpValor;
        if (_cursor.isNull(_cursorIndexOfValor)) {
          _tmpValor = null;
        } else {
          _tmpValor = _cursor.getDouble(_cursorIndexOfValor);
        }
        _item.setValor(_tmpValor);
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        _item.setTotal(_tmpTotal);
        final Double _tmpValorFrete;
        if (_cursor.isNull(_cursorIndexOfValorFrete)) {
          _tmpValorFrete = null;
        } else {
          _tmpValorFrete = _cursor.getDouble(_cursorIndexOfValorFrete);
        }
        _item.setValorFrete(_tmpValorFrete);
        final Double _tmpDesconto;
        if (_cursor.isNull(_cursorIndexOfDesconto)) {
          _tmpDesconto = null;
        } else {
          _tmpDesconto = _cursor.getDouble(_cursorIndexOfDesconto);
        }
        _item.setDesconto(_tmpDesconto);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _item.setCodigoPagamento(_tmpCodigoPagamento);
        final String _tmpObservacoes;
        _tmpObservacoes = _cursor.getString(_cursorIndexOfObservacoes);
        _item.setObservacoes(_tmpObservacoes);
        final String _tmpCoordenadas;
        _tmpCoordenadas = _cursor.getString(_cursorIndexOfCoordenadas);
        _item.setCoordenadas(_tmpCoordenadas);
        final String _tmpLinkGeolocalizacao;
        _tmpLinkGeolocalizacao = _cursor.getString(_cursorIndexOfLinkGeolocalizacao);
        _item.setLinkGeolocalizacao(_tmpLinkGeolocalizacao);
        final String _tmpLogradouroGeolocalizacao;
        _tmpLogradouroGeolocalizacao = _cursor.getString(_cursorIndexOfLogradouroGeolocalizacao);
        _item.setLogradouroGeolocalizacao(_tmpLogradouroGeolocalizacao);
        final Integer _tmpQuantidadeItens;
        if (_cursor.isNull(_cursorIndexOfQuantidadeItens)) {
          _tmpQuantidadeItens = null;
        } else {
          _tmpQuantidadeItens = _cursor.getInt(_cursorIndexOfQuantidadeItens);
        }
        _item.setQuantidadeItens(_tmpQuantidadeItens);
        final String _tmpVersaoApp;
        _tmpVersaoApp = _cursor.getString(_cursorIndexOfVersaoApp);
        _item.setVersaoApp(_tmpVersaoApp);
        final String _tmpDataPrevisao;
        _tmpDataPrevisao = _cursor.getString(_cursorIndexOfDataPrevisao);
        _item.setDataPrevisao(_tmpDataPrevisao);
        final Double _tmpFlexValor;
        if (_cursor.isNull(_cursorIndexOfFlexValor)) {
          _tmpFlexValor = null;
        } else {
          _tmpFlexValor = _cursor.getDouble(_cursorIndexOfFlexValor);
        }
        _item.setFlexValor(_tmpFlexValor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Double getTotalOrca(Integer situacao, Integer codVendedor) {
    final String _sql = "SELECT (select sum(valor) as valor from orcamentos where situacao = ? and cod_vend = ? and (sincronizado is null or sincronizado = 0))  as valor, \n(select sum(valor_unit * quantidade) as vl_total from orcamentos where  situacao = ? and cod_vend = ? and (sincronizado is null or sincronizado = 0))  as vl_total\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (situacao == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, situacao);
    }
    _argIndex = 2;
    if (codVendedor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, codVendedor);
    }
    _argIndex = 3;
    if (situacao == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, situacao);
    }
    _argIndex = 4;
    if (codVendedor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, codVendedor);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Double _result;
      if(_cursor.moveToFirst()) {
        final Double _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(0);
        }
        _result = _tmp;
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
