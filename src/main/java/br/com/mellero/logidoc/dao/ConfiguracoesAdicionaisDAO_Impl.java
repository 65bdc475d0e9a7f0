/*
 * Stores ConfiguracoesAdicionais objects in the SQLite table CONFIG_ADICIONAL through Room and
 * reads one back. The constructor builds four reusable statement holders over the shared
 * RoomDatabase: a replacing batch insert, an aborting single insert, an update keyed on
 * PRECO_ESP_VENDA_EXT, and a delete of every row. Each public write method wraps its holder in a
 * begin, mark-successful, end transaction, so an exception rolls the work back. All 59 columns
 * accept NULL in both directions: writing a null property binds SQL NULL, and get turns a NULL
 * cell back into a null Integer or Double. Writes match properties to columns by placeholder
 * position, but get matches them by column name, so both lists must change together.
 */
package br.com.mellero.logidoc.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;

import java.util.List;

/**
 * Implements ConfiguracoesAdicionaisDAO over one RoomDatabase. Every field is final and assigned
 * once in the constructor, so the same holders and their compiled statements serve every later
 * call on this instance.
 */
public final class ConfiguracoesAdicionaisDAO_Impl implements ConfiguracoesAdicionaisDAO {
  /**
   * Database on which every statement is compiled and every transaction is opened. The adapters
   * below receive this same instance, so the statements they run join the transactions begun in
   * the public methods.
   */
  private final RoomDatabase db;

  /**
   * Batch insert holder used only by insertAll. Its INSERT OR REPLACE means that when a new row
   * collides with a unique or primary-key constraint of the table, SQLite deletes the existing row
   * and writes the new one in its place instead of raising an error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConfiguracoesAdicionais;

  /**
   * Single-row insert holder used only by insert. Its columns and bindings match the replacing
   * holder, but INSERT OR ABORT makes a constraint collision fail the statement with an exception,
   * which insert lets propagate after its transaction rolls back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConfiguracoesAdicionaisAbort;

  /**
   * Update holder shared by update and updateAll. Its statement rewrites all 59 columns of every
   * row whose PRECO_ESP_VENDA_EXT equals the entity's current value for that property, so within
   * this DAO that column serves as the row key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfConfiguracoesAdicionais;

  /**
   * Holder for the parameterless DELETE statement. acquire hands out a compiled statement and
   * release returns it for reuse, so deleteAll must pair the two calls even when the delete fails.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates all four holders up front. The holders keep only the database reference, and the SQL
   * each one runs comes from its createQuery override when a statement is first needed, so
   * building this object does not touch the table.
   */
  public ConfiguracoesAdicionaisDAO_Impl(RoomDatabase db) {
    this.db = db;
    // Replacing insert adapter. Room calls createQuery to get the SQL and bind once per entity
    // before executing, so for a list of N entities bind runs N times on one compiled statement.
    this.__insertionAdapterOfConfiguracoesAdicionais = new EntityInsertionAdapter<ConfiguracoesAdicionais>(db) {
      @Override
      public String createQuery() {
        // The column list fixes the order of the 59 placeholders, and bind fills them by index 1
        // to 59 in exactly this order. Adding, removing or moving a column means renumbering every
        // later bind call. For example, PERC_DESCONTO_MAXIMO is the 17th column, so its value goes
        // to index 17.
        return "INSERT OR REPLACE INTO `CONFIG_ADICIONAL`(`PRECO_ESP_VENDA_EXT`,`PERMITE_VENDA_CLI_BLOQ`,`PERMITE_EDICAO_PRECO`,`N_PERMITE_VD_SINC_DT`,`DIAS_SINC_DT`,`PADRAO_PESQUISA_ORCA`,`PADRAO_PESQUISA_CLI`,`PADRAO_PESQUISA_PROD`,`SALDO_INICIAL`,`DIAS_HISTORICO`,`HABILITA_LOG_DET`,`PERMITE_EST_ONLINE`,`USA_GPS`,`SEMPRE_CONSULTA_ONLINE`,`USA_DESCONTO_TOT_ORCAMENTO`,`USA_LIMITADOR_DE_DESCONTO`,`PERC_DESCONTO_MAXIMO`,`DESC_VIA_INSERCAO`,`OTIMIZA_INSERT_PRODUTO`,`TECLADO_ALPHANUMERICO`,`ENVIA_EMAIL`,`MOSTRA_CUSTO_PRODUTO`,`VENDA_FRACIONADA`,`CONFIG_ADICIONAL`,`DATA_NASC_OBRIGATORIA`,`USA_PRECOESP_ATACADO`,`USA_SINCRONIA_PROD_IND`,`USA_CONTROLE_PRECO_MIN`,`CARGA_COMPLETA_CLIENTES`,`CARGA_COMPLETA_ORCAMENTOS`,`OCULTA_CONSULTA_PRECO_ESP`,`USA_SINCRONIA_AUTOMATICA`,`TEMPO_CICLO_SINCRONIA`,`UTILIZA_NFE`,`UTILIZA_BOLETO`,`USA_MSG_MANIFESTO`,`USA_QTD_PROMOCIONAL`,`USA_PDV`,`DESATIVA_MOSTRA_QTD`,`USA_COD_PGTO`,`COD_PGTO`,`USA_FRETE`,`IMP_FDV_ORC_FANTASIA`,`ACRESC_CLIENTE_ISENTO`,`PERC_ACRESC_CLIENTE_ISENTO`,`USA_FILIAIS_FDV`,`USA_BLOQ_SECAO_CID`,`USA_ORC_P_PEDIDO_FDV`,`USA_SINCR_PARCIAL_FDV`,`USA_LISTA_PAG_CLI_FDV`,`USA_FILTRO_PRO_STATUS_FDV`,`USA_CONS_ONLINE_FLUXOCX_FDV`,`USA_ORC_DTA_ENTREGA_FDV`,`DIAS_ATRASO_BLOQUEIO_FDV`,`USA_CHAVE_NFE_FDV`,`USA_FLEX_FDV`,`PERC_FLEX_FDV`,`USA_PROD_SOMENTE_EST_FDV`,`USA_NOTA_RETORNO_FDV`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfiguracoesAdicionais value) {
        if (value.getPrecoEspecialVenda() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer is unboxed and widened to long for bindLong, and SQLite stores it as
          // INTEGER, so a value of 1 is written as 1 and read back as 1 by getInt in get. Each
          // getter is called twice, once for the null test and once for the value, so both calls
          // must return the same value.
          stmt.bindLong(1, value.getPrecoEspecialVenda());
        }
        if (value.getPermiteVendaClienteBloqueado() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPermiteVendaClienteBloqueado());
        }
        if (value.getPermiteEdicaoPreco() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPermiteEdicaoPreco());
        }
        // The getter name and the column N_PERMITE_VD_SINC_DT do not share a stem. Only the index
        // ties them together: this is placeholder 4 because the column is fourth in the list
        // above.
        if (value.getCriacaoOrcamentoExigeSincronia() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCriacaoOrcamentoExigeSincronia());
        }
        if (value.getMinimoDiasSincronia() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMinimoDiasSincronia());
        }
        if (value.getFiltroPadraoOrcamento() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFiltroPadraoOrcamento());
        }
        if (value.getFiltroPadraoCliente() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFiltroPadraoCliente());
        }
        if (value.getFiltroPadraoProduto() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFiltroPadraoProduto());
        }
        if (value.getSaldoInicial() == null) {
          stmt.bindNull(9);
        } else {
          // SaldoInicial is one of the four Double properties, bound at indexes 9, 17, 45 and 57
          // with bindDouble. get reads these back with getDouble, so a value such as 150.75
          // round-trips without being cut to an integer.
          stmt.bindDouble(9, value.getSaldoInicial());
        }
        if (value.getDiasHistorico() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDiasHistorico());
        }
        if (value.getLogHabilitado() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLogHabilitado());
        }
        if (value.getPermiteEstoqueOnline() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPermiteEstoqueOnline());
        }
        if (value.getGps() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getGps());
        }
        if (value.getEstoqueOnlineAutomatico() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getEstoqueOnlineAutomatico());
        }
        if (value.getDescontoTotalHabilitado() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDescontoTotalHabilitado());
        }
        if (value.getLimitaDesconto() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLimitaDesconto());
        }
        if (value.getPercentualMaximoDesconto() == null) {
          stmt.bindNull(17);
        } else {
          // The maximum discount percentage is bound as a double, so a value such as 12.5 is
          // stored as REAL 12.5. No range check happens here; negative values or values over 100
          // are written as given.
          stmt.bindDouble(17, value.getPercentualMaximoDesconto());
        }
        if (value.getDescontoProdutoHabilitado() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getDescontoProdutoHabilitado());
        }
        if (value.getOtimizaInsercaoProduto() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getOtimizaInsercaoProduto());
        }
        if (value.getTecladoAlfanumerico() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getTecladoAlfanumerico());
        }
        // getCompartilhaRelatorio feeds ENVIA_EMAIL, the 21st column. The pairing comes only from
        // the index, so swapping two adjacent bind calls would silently store each value under the
        // other column.
        if (value.getCompartilhaRelatorio() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getCompartilhaRelatorio());
        }
        if (value.getMostraCustoProduto() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getMostraCustoProduto());
        }
        if (value.getVendaFracionada() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getVendaFracionada());
        }
        if (value.getConfiguracaoAdicional() == null) {
          stmt.bindNull(24);
        } else {
          // This property goes to a column that has the same name as the table. The backquotes in
          // the SQL keep it a plain column reference, and get looks it up by that same name.
          stmt.bindLong(24, value.getConfiguracaoAdicional());
        }
        if (value.getDataNascimentoObrigatoria() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getDataNascimentoObrigatoria());
        }
        if (value.getPrecoEspecialAtacado() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getPrecoEspecialAtacado());
        }
        if (value.getSincroniaProdutoInternet() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getSincroniaProdutoInternet());
        }
        if (value.getControlaPrecoMinimo() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getControlaPrecoMinimo());
        }
        if (value.getCargaCompletaClientes() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getCargaCompletaClientes());
        }
        if (value.getCargaCompletaOrcamentos() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getCargaCompletaOrcamentos());
        }
        if (value.getOcultaConsultaPrecoEspecial() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getOcultaConsultaPrecoEspecial());
        }
        if (value.getSincroniaAutomaticaHabilitada() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getSincroniaAutomaticaHabilitada());
        }
        if (value.getTempoCicloSincronia() == null) {
          stmt.bindNull(33);
        } else {
          // TempoCicloSincronia is bound as a plain integer with no unit conversion, so whatever
          // unit the entity holds is what the column stores and what get returns.
          stmt.bindLong(33, value.getTempoCicloSincronia());
        }
        if (value.getUtilizaNfe() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getUtilizaNfe());
        }
        if (value.getUtilizaBoleto() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getUtilizaBoleto());
        }
        if (value.getUsaMensagemManifesto() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getUsaMensagemManifesto());
        }
        if (value.getUsaQuantidadePromocional() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getUsaQuantidadePromocional());
        }
        if (value.getUsaPdv() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getUsaPdv());
        }
        if (value.getEscondeQuantidadeProduto() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getEscondeQuantidadeProduto());
        }
        if (value.getUsaCodigoPagamento() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getUsaCodigoPagamento());
        }
        if (value.getCodigoPagamento() == null) {
          stmt.bindNull(41);
        } else {
          // CodigoPagamento is stored as an integer like the flag properties around it. It is
          // bound independently of USA_COD_PGTO at index 40, so a code can be saved while that
          // flag is 0 or null.
          stmt.bindLong(41, value.getCodigoPagamento());
        }
        if (value.getUsaFrete() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getUsaFrete());
        }
        if (value.getImpFdvOrcFantasia() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getImpFdvOrcFantasia());
        }
        if (value.getAcrescClienteIsento() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getAcrescClienteIsento());
        }
        if (value.getPercAcrescClienteIsento() == null) {
          stmt.bindNull(45);
        } else {
          // PercAcrescClienteIsento is the third of the four Double bindings. Like the others, a
          // null stores NULL, and a value such as 2.5 is stored as REAL 2.5.
          stmt.bindDouble(45, value.getPercAcrescClienteIsento());
        }
        if (value.getUsaFiliaisFDV() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getUsaFiliaisFDV());
        }
        if (value.getUsaBloqSecaoCid() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getUsaBloqSecaoCid());
        }
        if (value.getUsaOrcPPedidoFDV() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getUsaOrcPPedidoFDV());
        }
        if (value.getUsaSincrParcialFDV() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getUsaSincrParcialFDV());
        }
        if (value.getUsaListaPagCliFDV() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getUsaListaPagCliFDV());
        }
        if (value.getUsaFiltroProStatusFDV() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getUsaFiltroProStatusFDV());
        }
        if (value.getUsaConsOnlineFluxocxFDV() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getUsaConsOnlineFluxocxFDV());
        }
        if (value.getUsaOrcDtaEntregaFDV() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getUsaOrcDtaEntregaFDV());
        }
        if (value.getDiasAtrasoBloqueioFDV() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getDiasAtrasoBloqueioFDV());
        }
        if (value.getUsaChaveNfeFDV() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindLong(55, value.getUsaChaveNfeFDV());
        }
        if (value.getUsaFlexFDV() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getUsaFlexFDV());
        }
        if (value.getPercFlexFDV() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindDouble(57, value.getPercFlexFDV());
        }
        if (value.getUsaProdSomenteEstFDV() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, value.getUsaProdSomenteEstFDV());
        }
        if (value.getUsaNotaRetornoFDV() == null) {
          stmt.bindNull(59);
        } else {
          // Index 59 is the last placeholder. The number of bind calls must equal the 59
          // placeholders in createQuery, because SQLite rejects an index beyond the placeholder
          // count, and any placeholder left unbound would be written as NULL.
          stmt.bindLong(59, value.getUsaNotaRetornoFDV());
        }
      }
    };
    // Aborting insert adapter used by insert. Its SQL differs from the replacing adapter only in
    // the conflict clause, and its bind body repeats the same 59 bindings, so any column change
    // must be made in both adapters and in the update adapter.
    this.__insertionAdapterOfConfiguracoesAdicionaisAbort = new EntityInsertionAdapter<ConfiguracoesAdicionais>(db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation undoes only this statement's changes and raises an
        // error. On Android that error reaches the caller as an SQLiteConstraintException, and
        // insert's finally block then rolls back its transaction.
        return "INSERT OR ABORT INTO `CONFIG_ADICIONAL`(`PRECO_ESP_VENDA_EXT`,`PERMITE_VENDA_CLI_BLOQ`,`PERMITE_EDICAO_PRECO`,`N_PERMITE_VD_SINC_DT`,`DIAS_SINC_DT`,`PADRAO_PESQUISA_ORCA`,`PADRAO_PESQUISA_CLI`,`PADRAO_PESQUISA_PROD`,`SALDO_INICIAL`,`DIAS_HISTORICO`,`HABILITA_LOG_DET`,`PERMITE_EST_ONLINE`,`USA_GPS`,`SEMPRE_CONSULTA_ONLINE`,`USA_DESCONTO_TOT_ORCAMENTO`,`USA_LIMITADOR_DE_DESCONTO`,`PERC_DESCONTO_MAXIMO`,`DESC_VIA_INSERCAO`,`OTIMIZA_INSERT_PRODUTO`,`TECLADO_ALPHANUMERICO`,`ENVIA_EMAIL`,`MOSTRA_CUSTO_PRODUTO`,`VENDA_FRACIONADA`,`CONFIG_ADICIONAL`,`DATA_NASC_OBRIGATORIA`,`USA_PRECOESP_ATACADO`,`USA_SINCRONIA_PROD_IND`,`USA_CONTROLE_PRECO_MIN`,`CARGA_COMPLETA_CLIENTES`,`CARGA_COMPLETA_ORCAMENTOS`,`OCULTA_CONSULTA_PRECO_ESP`,`USA_SINCRONIA_AUTOMATICA`,`TEMPO_CICLO_SINCRONIA`,`UTILIZA_NFE`,`UTILIZA_BOLETO`,`USA_MSG_MANIFESTO`,`USA_QTD_PROMOCIONAL`,`USA_PDV`,`DESATIVA_MOSTRA_QTD`,`USA_COD_PGTO`,`COD_PGTO`,`USA_FRETE`,`IMP_FDV_ORC_FANTASIA`,`ACRESC_CLIENTE_ISENTO`,`PERC_ACRESC_CLIENTE_ISENTO`,`USA_FILIAIS_FDV`,`USA_BLOQ_SECAO_CID`,`USA_ORC_P_PEDIDO_FDV`,`USA_SINCR_PARCIAL_FDV`,`USA_LISTA_PAG_CLI_FDV`,`USA_FILTRO_PRO_STATUS_FDV`,`USA_CONS_ONLINE_FLUXOCX_FDV`,`USA_ORC_DTA_ENTREGA_FDV`,`DIAS_ATRASO_BLOQUEIO_FDV`,`USA_CHAVE_NFE_FDV`,`USA_FLEX_FDV`,`PERC_FLEX_FDV`,`USA_PROD_SOMENTE_EST_FDV`,`USA_NOTA_RETORNO_FDV`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfiguracoesAdicionais value) {
        if (value.getPrecoEspecialVenda() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPrecoEspecialVenda());
        }
        if (value.getPermiteVendaClienteBloqueado() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPermiteVendaClienteBloqueado());
        }
        if (value.getPermiteEdicaoPreco() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPermiteEdicaoPreco());
        }
        if (value.getCriacaoOrcamentoExigeSincronia() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCriacaoOrcamentoExigeSincronia());
        }
        if (value.getMinimoDiasSincronia() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMinimoDiasSincronia());
        }
        if (value.getFiltroPadraoOrcamento() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFiltroPadraoOrcamento());
        }
        if (value.getFiltroPadraoCliente() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFiltroPadraoCliente());
        }
        if (value.getFiltroPadraoProduto() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFiltroPadraoProduto());
        }
        if (value.getSaldoInicial() == null) {
          stmt.bindNull(9);
        } else {
          // Index 9 again takes SaldoInicial as a double. A mismatch between this adapter and the
          // replacing one would make insert and insertAll store the same entity differently.
          stmt.bindDouble(9, value.getSaldoInicial());
        }
        if (value.getDiasHistorico() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDiasHistorico());
        }
        if (value.getLogHabilitado() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLogHabilitado());
        }
        if (value.getPermiteEstoqueOnline() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPermiteEstoqueOnline());
        }
        if (value.getGps() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getGps());
        }
        if (value.getEstoqueOnlineAutomatico() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getEstoqueOnlineAutomatico());
        }
        if (value.getDescontoTotalHabilitado() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDescontoTotalHabilitado());
        }
        if (value.getLimitaDesconto() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLimitaDesconto());
        }
        if (value.getPercentualMaximoDesconto() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getPercentualMaximoDesconto());
        }
        if (value.getDescontoProdutoHabilitado() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getDescontoProdutoHabilitado());
        }
        if (value.getOtimizaInsercaoProduto() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getOtimizaInsercaoProduto());
        }
        if (value.getTecladoAlfanumerico() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getTecladoAlfanumerico());
        }
        if (value.getCompartilhaRelatorio() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getCompartilhaRelatorio());
        }
        if (value.getMostraCustoProduto() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getMostraCustoProduto());
        }
        if (value.getVendaFracionada() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getVendaFracionada());
        }
        if (value.getConfiguracaoAdicional() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getConfiguracaoAdicional());
        }
        if (value.getDataNascimentoObrigatoria() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getDataNascimentoObrigatoria());
        }
        if (value.getPrecoEspecialAtacado() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getPrecoEspecialAtacado());
        }
        if (value.getSincroniaProdutoInternet() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getSincroniaProdutoInternet());
        }
        if (value.getControlaPrecoMinimo() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getControlaPrecoMinimo());
        }
        if (value.getCargaCompletaClientes() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getCargaCompletaClientes());
        }
        if (value.getCargaCompletaOrcamentos() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getCargaCompletaOrcamentos());
        }
        if (value.getOcultaConsultaPrecoEspecial() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getOcultaConsultaPrecoEspecial());
        }
        if (value.getSincroniaAutomaticaHabilitada() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getSincroniaAutomaticaHabilitada());
        }
        if (value.getTempoCicloSincronia() == null) {
          stmt.bindNull(33);
        } else {
          // The same integer binding as in the replacing adapter. No default is applied, so an
          // entity with no cycle time saves NULL here, not 0.
          stmt.bindLong(33, value.getTempoCicloSincronia());
        }
        if (value.getUtilizaNfe() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getUtilizaNfe());
        }
        if (value.getUtilizaBoleto() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getUtilizaBoleto());
        }
        if (value.getUsaMensagemManifesto() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getUsaMensagemManifesto());
        }
        if (value.getUsaQuantidadePromocional() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getUsaQuantidadePromocional());
        }
        if (value.getUsaPdv() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getUsaPdv());
        }
        if (value.getEscondeQuantidadeProduto() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getEscondeQuantidadeProduto());
        }
        if (value.getUsaCodigoPagamento() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getUsaCodigoPagamento());
        }
        if (value.getCodigoPagamento() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getCodigoPagamento());
        }
        if (value.getUsaFrete() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getUsaFrete());
        }
        if (value.getImpFdvOrcFantasia() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getImpFdvOrcFantasia());
        }
        if (value.getAcrescClienteIsento() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getAcrescClienteIsento());
        }
        if (value.getPercAcrescClienteIsento() == null) {
          stmt.bindNull(45);
        } else {
          // Double binding for the exempt-client surcharge percentage. It mirrors index 45 of the
          // replacing adapter exactly.
          stmt.bindDouble(45, value.getPercAcrescClienteIsento());
        }
        if (value.getUsaFiliaisFDV() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getUsaFiliaisFDV());
        }
        if (value.getUsaBloqSecaoCid() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getUsaBloqSecaoCid());
        }
        if (value.getUsaOrcPPedidoFDV() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getUsaOrcPPedidoFDV());
        }
        if (value.getUsaSincrParcialFDV() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getUsaSincrParcialFDV());
        }
        if (value.getUsaListaPagCliFDV() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getUsaListaPagCliFDV());
        }
        if (value.getUsaFiltroProStatusFDV() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getUsaFiltroProStatusFDV());
        }
        if (value.getUsaConsOnlineFluxocxFDV() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getUsaConsOnlineFluxocxFDV());
        }
        if (value.getUsaOrcDtaEntregaFDV() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getUsaOrcDtaEntregaFDV());
        }
        if (value.getDiasAtrasoBloqueioFDV() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getDiasAtrasoBloqueioFDV());
        }
        if (value.getUsaChaveNfeFDV() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindLong(55, value.getUsaChaveNfeFDV());
        }
        if (value.getUsaFlexFDV() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getUsaFlexFDV());
        }
        if (value.getPercFlexFDV() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindDouble(57, value.getPercFlexFDV());
        }
        if (value.getUsaProdSomenteEstFDV() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, value.getUsaProdSomenteEstFDV());
        }
        if (value.getUsaNotaRetornoFDV() == null) {
          stmt.bindNull(59);
        } else {
          // The final binding of the aborting insert. Both insert adapters end at index 59 because
          // neither statement has a WHERE clause.
          stmt.bindLong(59, value.getUsaNotaRetornoFDV());
        }
      }
    };
    // Update adapter used by both update methods. handle and handleMultiple call bind and then
    // execute, and each returns how many rows the statement changed.
    this.__updateAdapterOfConfiguracoesAdicionais = new EntityDeletionOrUpdateAdapter<ConfiguracoesAdicionais>(db) {
      @Override
      public String createQuery() {
        // The statement has 60 placeholders: 59 in SET, in the same order as the insert columns,
        // and one in WHERE. SET also writes PRECO_ESP_VENDA_EXT with the same value the WHERE
        // matches, so the key column itself stays the same. For example, an entity whose
        // precoEspecialVenda is 3 sets every column of the rows where PRECO_ESP_VENDA_EXT is 3.
        return "UPDATE OR ABORT `CONFIG_ADICIONAL` SET `PRECO_ESP_VENDA_EXT` = ?,`PERMITE_VENDA_CLI_BLOQ` = ?,`PERMITE_EDICAO_PRECO` = ?,`N_PERMITE_VD_SINC_DT` = ?,`DIAS_SINC_DT` = ?,`PADRAO_PESQUISA_ORCA` = ?,`PADRAO_PESQUISA_CLI` = ?,`PADRAO_PESQUISA_PROD` = ?,`SALDO_INICIAL` = ?,`DIAS_HISTORICO` = ?,`HABILITA_LOG_DET` = ?,`PERMITE_EST_ONLINE` = ?,`USA_GPS` = ?,`SEMPRE_CONSULTA_ONLINE` = ?,`USA_DESCONTO_TOT_ORCAMENTO` = ?,`USA_LIMITADOR_DE_DESCONTO` = ?,`PERC_DESCONTO_MAXIMO` = ?,`DESC_VIA_INSERCAO` = ?,`OTIMIZA_INSERT_PRODUTO` = ?,`TECLADO_ALPHANUMERICO` = ?,`ENVIA_EMAIL` = ?,`MOSTRA_CUSTO_PRODUTO` = ?,`VENDA_FRACIONADA` = ?,`CONFIG_ADICIONAL` = ?,`DATA_NASC_OBRIGATORIA` = ?,`USA_PRECOESP_ATACADO` = ?,`USA_SINCRONIA_PROD_IND` = ?,`USA_CONTROLE_PRECO_MIN` = ?,`CARGA_COMPLETA_CLIENTES` = ?,`CARGA_COMPLETA_ORCAMENTOS` = ?,`OCULTA_CONSULTA_PRECO_ESP` = ?,`USA_SINCRONIA_AUTOMATICA` = ?,`TEMPO_CICLO_SINCRONIA` = ?,`UTILIZA_NFE` = ?,`UTILIZA_BOLETO` = ?,`USA_MSG_MANIFESTO` = ?,`USA_QTD_PROMOCIONAL` = ?,`USA_PDV` = ?,`DESATIVA_MOSTRA_QTD` = ?,`USA_COD_PGTO` = ?,`COD_PGTO` = ?,`USA_FRETE` = ?,`IMP_FDV_ORC_FANTASIA` = ?,`ACRESC_CLIENTE_ISENTO` = ?,`PERC_ACRESC_CLIENTE_ISENTO` = ?,`USA_FILIAIS_FDV` = ?,`USA_BLOQ_SECAO_CID` = ?,`USA_ORC_P_PEDIDO_FDV` = ?,`USA_SINCR_PARCIAL_FDV` = ?,`USA_LISTA_PAG_CLI_FDV` = ?,`USA_FILTRO_PRO_STATUS_FDV` = ?,`USA_CONS_ONLINE_FLUXOCX_FDV` = ?,`USA_ORC_DTA_ENTREGA_FDV` = ?,`DIAS_ATRASO_BLOQUEIO_FDV` = ?,`USA_CHAVE_NFE_FDV` = ?,`USA_FLEX_FDV` = ?,`PERC_FLEX_FDV` = ?,`USA_PROD_SOMENTE_EST_FDV` = ?,`USA_NOTA_RETORNO_FDV` = ? WHERE `PRECO_ESP_VENDA_EXT` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfiguracoesAdicionais value) {
        if (value.getPrecoEspecialVenda() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPrecoEspecialVenda());
        }
        if (value.getPermiteVendaClienteBloqueado() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPermiteVendaClienteBloqueado());
        }
        if (value.getPermiteEdicaoPreco() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPermiteEdicaoPreco());
        }
        if (value.getCriacaoOrcamentoExigeSincronia() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCriacaoOrcamentoExigeSincronia());
        }
        if (value.getMinimoDiasSincronia() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMinimoDiasSincronia());
        }
        if (value.getFiltroPadraoOrcamento() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFiltroPadraoOrcamento());
        }
        if (value.getFiltroPadraoCliente() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFiltroPadraoCliente());
        }
        if (value.getFiltroPadraoProduto() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFiltroPadraoProduto());
        }
        if (value.getSaldoInicial() == null) {
          stmt.bindNull(9);
        } else {
          // In the SET part, SaldoInicial keeps index 9, the same as in the insert adapters,
          // because SET lists the columns in the same order as the insert column list.
          stmt.bindDouble(9, value.getSaldoInicial());
        }
        if (value.getDiasHistorico() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDiasHistorico());
        }
        if (value.getLogHabilitado() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLogHabilitado());
        }
        if (value.getPermiteEstoqueOnline() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPermiteEstoqueOnline());
        }
        if (value.getGps() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getGps());
        }
        if (value.getEstoqueOnlineAutomatico() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getEstoqueOnlineAutomatico());
        }
        if (value.getDescontoTotalHabilitado() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDescontoTotalHabilitado());
        }
        if (value.getLimitaDesconto() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLimitaDesconto());
        }
        if (value.getPercentualMaximoDesconto() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getPercentualMaximoDesconto());
        }
        if (value.getDescontoProdutoHabilitado() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getDescontoProdutoHabilitado());
        }
        if (value.getOtimizaInsercaoProduto() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getOtimizaInsercaoProduto());
        }
        if (value.getTecladoAlfanumerico() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getTecladoAlfanumerico());
        }
        if (value.getCompartilhaRelatorio() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getCompartilhaRelatorio());
        }
        if (value.getMostraCustoProduto() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getMostraCustoProduto());
        }
        if (value.getVendaFracionada() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getVendaFracionada());
        }
        if (value.getConfiguracaoAdicional() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getConfiguracaoAdicional());
        }
        if (value.getDataNascimentoObrigatoria() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getDataNascimentoObrigatoria());
        }
        if (value.getPrecoEspecialAtacado() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getPrecoEspecialAtacado());
        }
        if (value.getSincroniaProdutoInternet() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getSincroniaProdutoInternet());
        }
        if (value.getControlaPrecoMinimo() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getControlaPrecoMinimo());
        }
        if (value.getCargaCompletaClientes() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getCargaCompletaClientes());
        }
        if (value.getCargaCompletaOrcamentos() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getCargaCompletaOrcamentos());
        }
        if (value.getOcultaConsultaPrecoEspecial() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getOcultaConsultaPrecoEspecial());
        }
        if (value.getSincroniaAutomaticaHabilitada() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getSincroniaAutomaticaHabilitada());
        }
        if (value.getTempoCicloSincronia() == null) {
          stmt.bindNull(33);
        } else {
          // No unit conversion happens on update either: the cycle time stored here is whatever
          // integer the entity carries.
          stmt.bindLong(33, value.getTempoCicloSincronia());
        }
        if (value.getUtilizaNfe() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getUtilizaNfe());
        }
        if (value.getUtilizaBoleto() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getUtilizaBoleto());
        }
        if (value.getUsaMensagemManifesto() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getUsaMensagemManifesto());
        }
        if (value.getUsaQuantidadePromocional() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getUsaQuantidadePromocional());
        }
        if (value.getUsaPdv() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getUsaPdv());
        }
        if (value.getEscondeQuantidadeProduto() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getEscondeQuantidadeProduto());
        }
        if (value.getUsaCodigoPagamento() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getUsaCodigoPagamento());
        }
        if (value.getCodigoPagamento() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getCodigoPagamento());
        }
        if (value.getUsaFrete() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getUsaFrete());
        }
        if (value.getImpFdvOrcFantasia() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getImpFdvOrcFantasia());
        }
        if (value.getAcrescClienteIsento() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getAcrescClienteIsento());
        }
        if (value.getPercAcrescClienteIsento() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindDouble(45, value.getPercAcrescClienteIsento());
        }
        if (value.getUsaFiliaisFDV() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getUsaFiliaisFDV());
        }
        if (value.getUsaBloqSecaoCid() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getUsaBloqSecaoCid());
        }
        if (value.getUsaOrcPPedidoFDV() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getUsaOrcPPedidoFDV());
        }
        if (value.getUsaSincrParcialFDV() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getUsaSincrParcialFDV());
        }
        if (value.getUsaListaPagCliFDV() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getUsaListaPagCliFDV());
        }
        if (value.getUsaFiltroProStatusFDV() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getUsaFiltroProStatusFDV());
        }
        if (value.getUsaConsOnlineFluxocxFDV() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getUsaConsOnlineFluxocxFDV());
        }
        if (value.getUsaOrcDtaEntregaFDV() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getUsaOrcDtaEntregaFDV());
        }
        if (value.getDiasAtrasoBloqueioFDV() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getDiasAtrasoBloqueioFDV());
        }
        if (value.getUsaChaveNfeFDV() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindLong(55, value.getUsaChaveNfeFDV());
        }
        if (value.getUsaFlexFDV() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getUsaFlexFDV());
        }
        if (value.getPercFlexFDV() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindDouble(57, value.getPercFlexFDV());
        }
        if (value.getUsaProdSomenteEstFDV() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, value.getUsaProdSomenteEstFDV());
        }
        if (value.getUsaNotaRetornoFDV() == null) {
          stmt.bindNull(59);
        } else {
          // The last SET value. The next binding does not write a column; it selects which rows
          // this statement changes.
          stmt.bindLong(59, value.getUsaNotaRetornoFDV());
        }
        // Parameter 60 is the WHERE key and uses the same getter as parameter 1. When that
        // property is null, NULL is bound, and in SQL the test = NULL is never true, so no row
        // matches and the update reports 0. An entity whose key property was changed in memory is
        // matched by its new value, not by the value it was loaded with.
        if (value.getPrecoEspecialVenda() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, value.getPrecoEspecialVenda());
        }
      }
    };
    // Delete holder. acquire reuses one compiled statement across deleteAll calls while it is not
    // in use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE and no placeholders, so it removes every row of
        // CONFIG_ADICIONAL and needs nothing bound.
        final String _query = "DELETE from CONFIG_ADICIONAL";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either every row is stored or, if any insert
   * throws, none is. The returned array holds the new rowids in list order. For example, a list of
   * three entities on an empty table typically gives 1, 2 and 3. An empty list returns an empty
   * array.
   */
  @Override
  public long[] insertAll(final List<ConfiguracoesAdicionais> objetos) {
    // beginTransaction runs before the try block, so the finally block calls endTransaction only
    // for a transaction that was actually opened.
    this.db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfConfiguracoesAdicionais.insertAndReturnIdsArray(objetos);
      // Reached only if every insert succeeded. An exception skips this line, and endTransaction
      // then rolls back all rows inserted so far in this call.
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits if the transaction was marked successful, and rolls back otherwise. It runs on
      // both the normal path and the exception path.
      this.db.endTransaction();
    }
  }

  /**
   * Inserts one entity and returns its new rowid. Because the aborting adapter is used, a
   * constraint collision throws instead of replacing the existing row, and the transaction rolls
   * back.
   */
  @Override
  public long insert(final ConfiguracoesAdicionais objeto) {
    this.db.beginTransaction();
    try {
      long _result = __insertionAdapterOfConfiguracoesAdicionaisAbort.insertAndReturnId(objeto);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Updates each entity in the list by its PRECO_ESP_VENDA_EXT value inside one transaction and
   * returns the total number of rows changed. For example, three entities of which two match one
   * row each return 2. An empty list returns 0, and an exception rolls back every update made in
   * this call.
   */
  @Override
  public int updateAll(final List<ConfiguracoesAdicionais> objetos) {
    int _total = 0;
    this.db.beginTransaction();
    try {
      // _total starts at 0 and is added to only once, so the result equals the count returned by
      // handleMultiple.
      _total +=__updateAdapterOfConfiguracoesAdicionais.handleMultiple(objetos);
      this.db.setTransactionSuccessful();
      return _total;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Updates one entity and returns the number of rows whose PRECO_ESP_VENDA_EXT matched. The
   * result is 0 when none match or the key property is null, and it can be more than 1 if several
   * rows share that value.
   */
  @Override
  public int update(final ConfiguracoesAdicionais objeto) {
    int _total = 0;
    this.db.beginTransaction();
    try {
      _total +=__updateAdapterOfConfiguracoesAdicionais.handle(objeto);
      this.db.setTransactionSuccessful();
      return _total;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Removes every row inside a transaction. If the delete throws, the rows stay in place, because
   * endTransaction rolls back when the transaction was not marked successful.
   */
  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and outside the try block. If
    // acquire itself fails, there is nothing to release and no transaction to end.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    this.db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so callers cannot tell an empty table from a full
      // one.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // release runs after endTransaction inside the finally block, so the statement goes back to
      // its holder even when the delete fails. If it were left out, later deleteAll calls would
      // have to create a new statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the first row of CONFIG_ADICIONAL as a new entity, or null when the table is empty.
   * The query has no ORDER BY, so when several rows exist SQLite decides which one comes back. The
   * read runs outside any transaction.
   */
  @Override
  public ConfiguracoesAdicionais get() {
    final String _sql = "SELECT * FROM CONFIG_ADICIONAL LIMIT 1";
    // Takes a pooled query object with zero bind arguments, because the SQL has no placeholders.
    // It is returned to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Each column index is looked up once by name before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if the column does not exist, and because this happens
      // before moveToFirst, a column mismatch fails even when the table is empty.
      final int _cursorIndexOfPrecoEspecialVenda = _cursor.getColumnIndexOrThrow("PRECO_ESP_VENDA_EXT");
      final int _cursorIndexOfPermiteVendaClienteBloqueado = _cursor.getColumnIndexOrThrow("PERMITE_VENDA_CLI_BLOQ");
      final int _cursorIndexOfPermiteEdicaoPreco = _cursor.getColumnIndexOrThrow("PERMITE_EDICAO_PRECO");
      final int _cursorIndexOfCriacaoOrcamentoExigeSincronia = _cursor.getColumnIndexOrThrow("N_PERMITE_VD_SINC_DT");
      final int _cursorIndexOfMinimoDiasSincronia = _cursor.getColumnIndexOrThrow("DIAS_SINC_DT");
      final int _cursorIndexOfFiltroPadraoOrcamento = _cursor.getColumnIndexOrThrow("PADRAO_PESQUISA_ORCA");
      final int _cursorIndexOfFiltroPadraoCliente = _cursor.getColumnIndexOrThrow("PADRAO_PESQUISA_CLI");
      final int _cursorIndexOfFiltroPadraoProduto = _cursor.getColumnIndexOrThrow("PADRAO_PESQUISA_PROD");
      final int _cursorIndexOfSaldoInicial = _cursor.getColumnIndexOrThrow("SALDO_INICIAL");
      final int _cursorIndexOfDiasHistorico = _cursor.getColumnIndexOrThrow("DIAS_HISTORICO");
      final int _cursorIndexOfLogHabilitado = _cursor.getColumnIndexOrThrow("HABILITA_LOG_DET");
      final int _cursorIndexOfPermiteEstoqueOnline = _cursor.getColumnIndexOrThrow("PERMITE_EST_ONLINE");
      final int _cursorIndexOfGps = _cursor.getColumnIndexOrThrow("USA_GPS");
      final int _cursorIndexOfEstoqueOnlineAutomatico = _cursor.getColumnIndexOrThrow("SEMPRE_CONSULTA_ONLINE");
      final int _cursorIndexOfDescontoTotalHabilitado = _cursor.getColumnIndexOrThrow("USA_DESCONTO_TOT_ORCAMENTO");
      final int _cursorIndexOfLimitaDesconto = _cursor.getColumnIndexOrThrow("USA_LIMITADOR_DE_DESCONTO");
      final int _cursorIndexOfPercentualMaximoDesconto = _cursor.getColumnIndexOrThrow("PERC_DESCONTO_MAXIMO");
      final int _cursorIndexOfDescontoProdutoHabilitado = _cursor.getColumnIndexOrThrow("DESC_VIA_INSERCAO");
      final int _cursorIndexOfOtimizaInsercaoProduto = _cursor.getColumnIndexOrThrow("OTIMIZA_INSERT_PRODUTO");
      final int _cursorIndexOfTecladoAlfanumerico = _cursor.getColumnIndexOrThrow("TECLADO_ALPHANUMERICO");
      final int _cursorIndexOfCompartilhaRelatorio = _cursor.getColumnIndexOrThrow("ENVIA_EMAIL");
      final int _cursorIndexOfMostraCustoProduto = _cursor.getColumnIndexOrThrow("MOSTRA_CUSTO_PRODUTO");
      final int _cursorIndexOfVendaFracionada = _cursor.getColumnIndexOrThrow("VENDA_FRACIONADA");
      final int _cursorIndexOfConfiguracaoAdicional = _cursor.getColumnIndexOrThrow("CONFIG_ADICIONAL");
      final int _cursorIndexOfDataNascimentoObrigatoria = _cursor.getColumnIndexOrThrow("DATA_NASC_OBRIGATORIA");
      final int _cursorIndexOfPrecoEspecialAtacado = _cursor.getColumnIndexOrThrow("USA_PRECOESP_ATACADO");
      final int _cursorIndexOfSincroniaProdutoInternet = _cursor.getColumnIndexOrThrow("USA_SINCRONIA_PROD_IND");
      final int _cursorIndexOfControlaPrecoMinimo = _cursor.getColumnIndexOrThrow("USA_CONTROLE_PRECO_MIN");
      final int _cursorIndexOfCargaCompletaClientes = _cursor.getColumnIndexOrThrow("CARGA_COMPLETA_CLIENTES");
      final int _cursorIndexOfCargaCompletaOrcamentos = _cursor.getColumnIndexOrThrow("CARGA_COMPLETA_ORCAMENTOS");
      final int _cursorIndexOfOcultaConsultaPrecoEspecial = _cursor.getColumnIndexOrThrow("OCULTA_CONSULTA_PRECO_ESP");
      final int _cursorIndexOfSincroniaAutomaticaHabilitada = _cursor.getColumnIndexOrThrow("USA_SINCRONIA_AUTOMATICA");
      final int _cursorIndexOfTempoCicloSincronia = _cursor.getColumnIndexOrThrow("TEMPO_CICLO_SINCRONIA");
      final int _cursorIndexOfUtilizaNfe = _cursor.getColumnIndexOrThrow("UTILIZA_NFE");
      final int _cursorIndexOfUtilizaBoleto = _cursor.getColumnIndexOrThrow("UTILIZA_BOLETO");
      final int _cursorIndexOfUsaMensagemManifesto = _cursor.getColumnIndexOrThrow("USA_MSG_MANIFESTO");
      final int _cursorIndexOfUsaQuantidadePromocional = _cursor.getColumnIndexOrThrow("USA_QTD_PROMOCIONAL");
      final int _cursorIndexOfUsaPdv = _cursor.getColumnIndexOrThrow("USA_PDV");
      final int _cursorIndexOfEscondeQuantidadeProduto = _cursor.getColumnIndexOrThrow("DESATIVA_MOSTRA_QTD");
      final int _cursorIndexOfUsaCodigoPagamento = _cursor.getColumnIndexOrThrow("USA_COD_PGTO");
      final int _cursorIndexOfCodigoPagamento = _cursor.getColumnIndexOrThrow("COD_PGTO");
      final int _cursorIndexOfUsaFrete = _cursor.getColumnIndexOrThrow("USA_FRETE");
      final int _cursorIndexOfImpFdvOrcFantasia = _cursor.getColumnIndexOrThrow("IMP_FDV_ORC_FANTASIA");
      final int _cursorIndexOfAcrescClienteIsento = _cursor.getColumnIndexOrThrow("ACRESC_CLIENTE_ISENTO");
      final int _cursorIndexOfPercAcrescClienteIsento = _cursor.getColumnIndexOrThrow("PERC_ACRESC_CLIENTE_ISENTO");
      final int _cursorIndexOfUsaFiliaisFDV = _cursor.getColumnIndexOrThrow("USA_FILIAIS_FDV");
      final int _cursorIndexOfUsaBloqSecaoCid = _cursor.getColumnIndexOrThrow("USA_BLOQ_SECAO_CID");
      final int _cursorIndexOfUsaOrcPPedidoFDV = _cursor.getColumnIndexOrThrow("USA_ORC_P_PEDIDO_FDV");
      final int _cursorIndexOfUsaSincrParcialFDV = _cursor.getColumnIndexOrThrow("USA_SINCR_PARCIAL_FDV");
      final int _cursorIndexOfUsaListaPagCliFDV = _cursor.getColumnIndexOrThrow("USA_LISTA_PAG_CLI_FDV");
      final int _cursorIndexOfUsaFiltroProStatusFDV = _cursor.getColumnIndexOrThrow("USA_FILTRO_PRO_STATUS_FDV");
      final int _cursorIndexOfUsaConsOnlineFluxocxFDV = _cursor.getColumnIndexOrThrow("USA_CONS_ONLINE_FLUXOCX_FDV");
      final int _cursorIndexOfUsaOrcDtaEntregaFDV = _cursor.getColumnIndexOrThrow("USA_ORC_DTA_ENTREGA_FDV");
      final int _cursorIndexOfDiasAtrasoBloqueioFDV = _cursor.getColumnIndexOrThrow("DIAS_ATRASO_BLOQUEIO_FDV");
      final int _cursorIndexOfUsaChaveNfeFDV = _cursor.getColumnIndexOrThrow("USA_CHAVE_NFE_FDV");
      final int _cursorIndexOfUsaFlexFDV = _cursor.getColumnIndexOrThrow("USA_FLEX_FDV");
      final int _cursorIndexOfPercFlexFDV = _cursor.getColumnIndexOrThrow("PERC_FLEX_FDV");
      final int _cursorIndexOfUsaProdSomenteEstFDV = _cursor.getColumnIndexOrThrow("USA_PROD_SOMENTE_EST_FDV");
      final int _cursorIndexOfUsaNotaRetornoFDV = _cursor.getColumnIndexOrThrow("USA_NOTA_RETORNO_FDV");
      final ConfiguracoesAdicionais _result;
      // moveToFirst returns false for an empty result, which leads to the null return. Otherwise
      // exactly one row is mapped, since LIMIT 1 allows at most one.
      if(_cursor.moveToFirst()) {
        // A fresh entity receives every property through its setter, null or read value, so no
        // value is carried over from a previous call.
        _result = new ConfiguracoesAdicionais();
        final Integer _tmpPrecoEspecialVenda;
        if (_cursor.isNull(_cursorIndexOfPrecoEspecialVenda)) {
          _tmpPrecoEspecialVenda = null;
        } else {
          // getInt reads the cell as a 32-bit int. Values written by the adapters come from
          // Integer properties, so they fit unless some other writer stored a larger number.
          _tmpPrecoEspecialVenda = _cursor.getInt(_cursorIndexOfPrecoEspecialVenda);
        }
        _result.setPrecoEspecialVenda(_tmpPrecoEspecialVenda);
        // The conditional form gives the same result as the explicit if/else blocks further down.
        // Because one branch is null, the expression has type Integer, so a NULL cell yields null
        // without unboxing.
        _result.setPermiteVendaClienteBloqueado(_cursor.isNull(_cursorIndexOfPermiteVendaClienteBloqueado) ? null : _cursor.getInt(_cursorIndexOfPermiteVendaClienteBloqueado));
        _result.setPermiteEdicaoPreco(_cursor.isNull(_cursorIndexOfPermiteEdicaoPreco) ? null : _cursor.getInt(_cursorIndexOfPermiteEdicaoPreco));
        _result.setCriacaoOrcamentoExigeSincronia(_cursor.isNull(_cursorIndexOfCriacaoOrcamentoExigeSincronia) ? null : _cursor.getInt(_cursorIndexOfCriacaoOrcamentoExigeSincronia));
        _result.setMinimoDiasSincronia(_cursor.isNull(_cursorIndexOfMinimoDiasSincronia) ? null : _cursor.getInt(_cursorIndexOfMinimoDiasSincronia));
        _result.setFiltroPadraoOrcamento(_cursor.isNull(_cursorIndexOfFiltroPadraoOrcamento) ? null : _cursor.getInt(_cursorIndexOfFiltroPadraoOrcamento));
        _result.setFiltroPadraoCliente(_cursor.isNull(_cursorIndexOfFiltroPadraoCliente) ? null : _cursor.getInt(_cursorIndexOfFiltroPadraoCliente));
        _result.setFiltroPadraoProduto(_cursor.isNull(_cursorIndexOfFiltroPadraoProduto) ? null : _cursor.getInt(_cursorIndexOfFiltroPadraoProduto));
        // SaldoInicial is read with getDouble, matching the bindDouble at index 9. Reading it with
        // getInt would cut 150.75 down to 150.
        _result.setSaldoInicial(_cursor.isNull(_cursorIndexOfSaldoInicial) ? null : _cursor.getDouble(_cursorIndexOfSaldoInicial));
        _result.setDiasHistorico(_cursor.isNull(_cursorIndexOfDiasHistorico) ? null : _cursor.getInt(_cursorIndexOfDiasHistorico));
        _result.setLogHabilitado(_cursor.isNull(_cursorIndexOfLogHabilitado) ? null : _cursor.getInt(_cursorIndexOfLogHabilitado));
        _result.setPermiteEstoqueOnline(_cursor.isNull(_cursorIndexOfPermiteEstoqueOnline) ? null : _cursor.getInt(_cursorIndexOfPermiteEstoqueOnline));
        _result.setGps(_cursor.isNull(_cursorIndexOfGps) ? null : _cursor.getInt(_cursorIndexOfGps));
        _result.setEstoqueOnlineAutomatico(_cursor.isNull(_cursorIndexOfEstoqueOnlineAutomatico) ? null : _cursor.getInt(_cursorIndexOfEstoqueOnlineAutomatico));
        final Integer _tmpDescontoTotalHabilitado;
        if (_cursor.isNull(_cursorIndexOfDescontoTotalHabilitado)) {
          _tmpDescontoTotalHabilitado = null;
        } else {
          _tmpDescontoTotalHabilitado = _cursor.getInt(_cursorIndexOfDescontoTotalHabilitado);
        }
        _result.setDescontoTotalHabilitado(_tmpDescontoTotalHabilitado);
        final Integer _tmpLimitaDesconto;
        if (_cursor.isNull(_cursorIndexOfLimitaDesconto)) {
          _tmpLimitaDesconto = null;
        } else {
          _tmpLimitaDesconto = _cursor.getInt(_cursorIndexOfLimitaDesconto);
        }
        _result.setLimitaDesconto(_tmpLimitaDesconto);
        final Double _tmpPercentualMaximoDesconto;
        if (_cursor.isNull(_cursorIndexOfPercentualMaximoDesconto)) {
          _tmpPercentualMaximoDesconto = null;
        } else {
          // The maximum discount percentage comes back as a Double, so 12.5 stays 12.5 and a NULL
          // cell stays null rather than becoming 0.0.
          _tmpPercentualMaximoDesconto = _cursor.getDouble(_cursorIndexOfPercentualMaximoDesconto);
        }
        _result.setPercentualMaximoDesconto(_tmpPercentualMaximoDesconto);
        final Integer _tmpDescontoProdutoHabilitado;
        if (_cursor.isNull(_cursorIndexOfDescontoProdutoHabilitado)) {
          _tmpDescontoProdutoHabilitado = null;
        } else {
          _tmpDescontoProdutoHabilitado = _cursor.getInt(_cursorIndexOfDescontoProdutoHabilitado);
        }
        _result.setDescontoProdutoHabilitado(_tmpDescontoProdutoHabilitado);
        final Integer _tmpOtimizaInsercaoProduto;
        if (_cursor.isNull(_cursorIndexOfOtimizaInsercaoProduto)) {
          _tmpOtimizaInsercaoProduto = null;
        } else {
          _tmpOtimizaInsercaoProduto = _cursor.getInt(_cursorIndexOfOtimizaInsercaoProduto);
        }
        _result.setOtimizaInsercaoProduto(_tmpOtimizaInsercaoProduto);
        final Integer _tmpTecladoAlfanumerico;
        if (_cursor.isNull(_cursorIndexOfTecladoAlfanumerico)) {
          _tmpTecladoAlfanumerico = null;
        } else {
          _tmpTecladoAlfanumerico = _cursor.getInt(_cursorIndexOfTecladoAlfanumerico);
        }
        _result.setTecladoAlfanumerico(_tmpTecladoAlfanumerico);
        final Integer _tmpCompartilhaRelatorio;
        if (_cursor.isNull(_cursorIndexOfCompartilhaRelatorio)) {
          _tmpCompartilhaRelatorio = null;
        } else {
          _tmpCompartilhaRelatorio = _cursor.getInt(_cursorIndexOfCompartilhaRelatorio);
        }
        _result.setCompartilhaRelatorio(_tmpCompartilhaRelatorio);
        final Integer _tmpMostraCustoProduto;
        if (_cursor.isNull(_cursorIndexOfMostraCustoProduto)) {
          _tmpMostraCustoProduto = null;
        } else {
          _tmpMostraCustoProduto = _cursor.getInt(_cursorIndexOfMostraCustoProduto);
        }
        _result.setMostraCustoProduto(_tmpMostraCustoProduto);
        final Integer _tmpVendaFracionada;
        if (_cursor.isNull(_cursorIndexOfVendaFracionada)) {
          _tmpVendaFracionada = null;
        } else {
          _tmpVendaFracionada = _cursor.getInt(_cursorIndexOfVendaFracionada);
        }
        _result.setVendaFracionada(_tmpVendaFracionada);
        final Integer _tmpConfiguracaoAdicional;
        if (_cursor.isNull(_cursorIndexOfConfiguracaoAdicional)) {
          _tmpConfiguracaoAdicional = null;
        } else {
          _tmpConfiguracaoAdicional = _cursor.getInt(_cursorIndexOfConfiguracaoAdicional);
        }
        _result.setConfiguracaoAdicional(_tmpConfiguracaoAdicional);
        final Integer _tmpDataNascimentoObrigatoria;
        if (_cursor.isNull(_cursorIndexOfDataNascimentoObrigatoria)) {
          _tmpDataNascimentoObrigatoria = null;
        } else {
          _tmpDataNascimentoObrigatoria = _cursor.getInt(_cursorIndexOfDataNascimentoObrigatoria);
        }
        _result.setDataNascimentoObrigatoria(_tmpDataNascimentoObrigatoria);
        final Integer _tmpPrecoEspecialAtacado;
        if (_cursor.isNull(_cursorIndexOfPrecoEspecialAtacado)) {
          _tmpPrecoEspecialAtacado = null;
        } else {
          _tmpPrecoEspecialAtacado = _cursor.getInt(_cursorIndexOfPrecoEspecialAtacado);
        }
        _result.setPrecoEspecialAtacado(_tmpPrecoEspecialAtacado);
        final Integer _tmpSincroniaProdutoInternet;
        if (_cursor.isNull(_cursorIndexOfSincroniaProdutoInternet)) {
          _tmpSincroniaProdutoInternet = null;
        } else {
          _tmpSincroniaProdutoInternet = _cursor.getInt(_cursorIndexOfSincroniaProdutoInternet);
        }
        _result.setSincroniaProdutoInternet(_tmpSincroniaProdutoInternet);
        final Integer _tmpControlaPrecoMinimo;
        if (_cursor.isNull(_cursorIndexOfControlaPrecoMinimo)) {
          _tmpControlaPrecoMinimo = null;
        } else {
          _tmpControlaPrecoMinimo = _cursor.getInt(_cursorIndexOfControlaPrecoMinimo);
        }
        _result.setControlaPrecoMinimo(_tmpControlaPrecoMinimo);
        final Integer _tmpCargaCompletaClientes;
        if (_cursor.isNull(_cursorIndexOfCargaCompletaClientes)) {
          _tmpCargaCompletaClientes = null;
        } else {
          _tmpCargaCompletaClientes = _cursor.getInt(_cursorIndexOfCargaCompletaClientes);
        }
        _result.setCargaCompletaClientes(_tmpCargaCompletaClientes);
        final Integer _tmpCargaCompletaOrcamentos;
        if (_cursor.isNull(_cursorIndexOfCargaCompletaOrcamentos)) {
          _tmpCargaCompletaOrcamentos = null;
        } else {
          _tmpCargaCompletaOrcamentos = _cursor.getInt(_cursorIndexOfCargaCompletaOrcamentos);
        }
        _result.setCargaCompletaOrcamentos(_tmpCargaCompletaOrcamentos);
        final Integer _tmpOcultaConsultaPrecoEspecial;
        if (_cursor.isNull(_cursorIndexOfOcultaConsultaPrecoEspecial)) {
          _tmpOcultaConsultaPrecoEspecial = null;
        } else {
          _tmpOcultaConsultaPrecoEspecial = _cursor.getInt(_cursorIndexOfOcultaConsultaPrecoEspecial);
        }
        _result.setOcultaConsultaPrecoEspecial(_tmpOcultaConsultaPrecoEspecial);
        final Integer _tmpSincroniaAutomaticaHabilitada;
        if (_cursor.isNull(_cursorIndexOfSincroniaAutomaticaHabilitada)) {
          _tmpSincroniaAutomaticaHabilitada = null;
        } else {
          _tmpSincroniaAutomaticaHabilitada = _cursor.getInt(_cursorIndexOfSincroniaAutomaticaHabilitada);
        }
        _result.setSincroniaAutomaticaHabilitada(_tmpSincroniaAutomaticaHabilitada);
        final Integer _tmpTempoCicloSincronia;
        if (_cursor.isNull(_cursorIndexOfTempoCicloSincronia)) {
          _tmpTempoCicloSincronia = null;
        } else {
          _tmpTempoCicloSincronia = _cursor.getInt(_cursorIndexOfTempoCicloSincronia);
        }
        _result.setTempoCicloSincronia(_tmpTempoCicloSincronia);
        final Integer _tmpUtilizaNfe;
        if (_cursor.isNull(_cursorIndexOfUtilizaNfe)) {
          _tmpUtilizaNfe = null;
        } else {
          _tmpUtilizaNfe = _cursor.getInt(_cursorIndexOfUtilizaNfe);
        }
        _result.setUtilizaNfe(_tmpUtilizaNfe);
        final Integer _tmpUtilizaBoleto;
        if (_cursor.isNull(_cursorIndexOfUtilizaBoleto)) {
          _tmpUtilizaBoleto = null;
        } else {
          _tmpUtilizaBoleto = _cursor.getInt(_cursorIndexOfUtilizaBoleto);
        }
        _result.setUtilizaBoleto(_tmpUtilizaBoleto);
        final Integer _tmpUsaMensagemManifesto;
        if (_cursor.isNull(_cursorIndexOfUsaMensagemManifesto)) {
          _tmpUsaMensagemManifesto = null;
        } else {
          _tmpUsaMensagemManifesto = _cursor.getInt(_cursorIndexOfUsaMensagemManifesto);
        }
        _result.setUsaMensagemManifesto(_tmpUsaMensagemManifesto);
        final Integer _tmpUsaQuantidadePromocional;
        if (_cursor.isNull(_cursorIndexOfUsaQuantidadePromocional)) {
          _tmpUsaQuantidadePromocional = null;
        } else {
          _tmpUsaQuantidadePromocional = _cursor.getInt(_cursorIndexOfUsaQuantidadePromocional);
        }
        _result.setUsaQuantidadePromocional(_tmpUsaQuantidadePromocional);
        final Integer _tmpUsaPdv;
        if (_cursor.isNull(_cursorIndexOfUsaPdv)) {
          _tmpUsaPdv = null;
        } else {
          _tmpUsaPdv = _cursor.getInt(_cursorIndexOfUsaPdv);
        }
        _result.setUsaPdv(_tmpUsaPdv);
        final Integer _tmpEscondeQuantidadeProduto;
        if (_cursor.isNull(_cursorIndexOfEscondeQuantidadeProduto)) {
          _tmpEscondeQuantidadeProduto = null;
        } else {
          _tmpEscondeQuantidadeProduto = _cursor.getInt(_cursorIndexOfEscondeQuantidadeProduto);
        }
        _result.setEscondeQuantidadeProduto(_tmpEscondeQuantidadeProduto);
        final Integer _tmpUsaCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfUsaCodigoPagamento)) {
          _tmpUsaCodigoPagamento = null;
        } else {
          _tmpUsaCodigoPagamento = _cursor.getInt(_cursorIndexOfUsaCodigoPagamento);
        }
        _result.setUsaCodigoPagamento(_tmpUsaCodigoPagamento);
        final Integer _tmpCodigoPagamento;
        if (_cursor.isNull(_cursorIndexOfCodigoPagamento)) {
          _tmpCodigoPagamento = null;
        } else {
          // The payment code is read as an Integer independently of the USA_COD_PGTO flag read
          // just above, so a stored code is returned even when the flag is 0.
          _tmpCodigoPagamento = _cursor.getInt(_cursorIndexOfCodigoPagamento);
        }
        _result.setCodigoPagamento(_tmpCodigoPagamento);
        final Integer _tmpUsaFrete;
        if (_cursor.isNull(_cursorIndexOfUsaFrete)) {
          _tmpUsaFrete = null;
        } else {
          _tmpUsaFrete = _cursor.getInt(_cursorIndexOfUsaFrete);
        }
        _result.setUsaFrete(_tmpUsaFrete);
        final Integer _tmpImpFdvOrcFantasia;
        if (_cursor.isNull(_cursorIndexOfImpFdvOrcFantasia)) {
          _tmpImpFdvOrcFantasia = null;
        } else {
          _tmpImpFdvOrcFantasia = _cursor.getInt(_cursorIndexOfImpFdvOrcFantasia);
        }
        _result.setImpFdvOrcFantasia(_tmpImpFdvOrcFantasia);
        final Integer _tmpAcrescClienteIsento;
        if (_cursor.isNull(_cursorIndexOfAcrescClienteIsento)) {
          _tmpAcrescClienteIsento = null;
        } else {
          _tmpAcrescClienteIsento = _cursor.getInt(_cursorIndexOfAcrescClienteIsento);
        }
        _result.setAcrescClienteIsento(_tmpAcrescClienteIsento);
        final Double _tmpPercAcrescClienteIsento;
        if (_cursor.isNull(_cursorIndexOfPercAcrescClienteIsento)) {
          _tmpPercAcrescClienteIsento = null;
        } else {
          // The third of the four getDouble reads, paired with bindDouble at index 45 in the
          // writers.
          _tmpPercAcrescClienteIsento = _cursor.getDouble(_cursorIndexOfPercAcrescClienteIsento);
        }
        _result.setPercAcrescClienteIsento(_tmpPercAcrescClienteIsento);
        final Integer _tmpUsaFiliaisFDV;
        if (_cursor.isNull(_cursorIndexOfUsaFiliaisFDV)) {
          _tmpUsaFiliaisFDV = null;
        } else {
          _tmpUsaFiliaisFDV = _cursor.getInt(_cursorIndexOfUsaFiliaisFDV);
        }
        _result.setUsaFiliaisFDV(_tmpUsaFiliaisFDV);
        final Integer _tmpUsaBloqSecaoCid;
        if (_cursor.isNull(_cursorIndexOfUsaBloqSecaoCid)) {
          _tmpUsaBloqSecaoCid = null;
        } else {
          _tmpUsaBloqSecaoCid = _cursor.getInt(_cursorIndexOfUsaBloqSecaoCid);
        }
        _result.setUsaBloqSecaoCid(_tmpUsaBloqSecaoCid);
        final Integer _tmpUsaOrcPPedidoFDV;
        if (_cursor.isNull(_cursorIndexOfUsaOrcPPedidoFDV)) {
          _tmpUsaOrcPPedidoFDV = null;
        } else {
          _tmpUsaOrcPPedidoFDV = _cursor.getInt(_cursorIndexOfUsaOrcPPedidoFDV);
        }
        _result.setUsaOrcPPedidoFDV(_tmpUsaOrcPPedidoFDV);
        final Integer _tmpUsaSincrParcialFDV;
        if (_cursor.isNull(_cursorIndexOfUsaSincrParcialFDV)) {
          _tmpUsaSincrParcialFDV = null;
        } else {
          _tmpUsaSincrParcialFDV = _cursor.getInt(_cursorIndexOfUsaSincrParcialFDV);
        }
        _result.setUsaSincrParcialFDV(_tmpUsaSincrParcialFDV);
        final Integer _tmpUsaListaPagCliFDV;
        if (_cursor.isNull(_cursorIndexOfUsaListaPagCliFDV)) {
          _tmpUsaListaPagCliFDV = null;
        } else {
          _tmpUsaListaPagCliFDV = _cursor.getInt(_cursorIndexOfUsaListaPagCliFDV);
        }
        _result.setUsaListaPagCliFDV(_tmpUsaListaPagCliFDV);
        final Integer _tmpUsaFiltroProStatusFDV;
        if (_cursor.isNull(_cursorIndexOfUsaFiltroProStatusFDV)) {
          _tmpUsaFiltroProStatusFDV = null;
        } else {
          _tmpUsaFiltroProStatusFDV = _cursor.getInt(_cursorIndexOfUsaFiltroProStatusFDV);
        }
        _result.setUsaFiltroProStatusFDV(_tmpUsaFiltroProStatusFDV);
        final Integer _tmpUsaConsOnlineFluxocxFDV;
        if (_cursor.isNull(_cursorIndexOfUsaConsOnlineFluxocxFDV)) {
          _tmpUsaConsOnlineFluxocxFDV = null;
        } else {
          _tmpUsaConsOnlineFluxocxFDV = _cursor.getInt(_cursorIndexOfUsaConsOnlineFluxocxFDV);
        }
        _result.setUsaConsOnlineFluxocxFDV(_tmpUsaConsOnlineFluxocxFDV);
        final Integer _tmpUsaOrcDtaEntregaFDV;
        if (_cursor.isNull(_cursorIndexOfUsaOrcDtaEntregaFDV)) {
          _tmpUsaOrcDtaEntregaFDV = null;
        } else {
          _tmpUsaOrcDtaEntregaFDV = _cursor.getInt(_cursorIndexOfUsaOrcDtaEntregaFDV);
        }
        _result.setUsaOrcDtaEntregaFDV(_tmpUsaOrcDtaEntregaFDV);
        final Integer _tmpDiasAtrasoBloqueioFDV;
        if (_cursor.isNull(_cursorIndexOfDiasAtrasoBloqueioFDV)) {
          _tmpDiasAtrasoBloqueioFDV = null;
        } else {
          _tmpDiasAtrasoBloqueioFDV = _cursor.getInt(_cursorIndexOfDiasAtrasoBloqueioFDV);
        }
        _result.setDiasAtrasoBloqueioFDV(_tmpDiasAtrasoBloqueioFDV);
        final Integer _tmpUsaChaveNfeFDV;
        if (_cursor.isNull(_cursorIndexOfUsaChaveNfeFDV)) {
          _tmpUsaChaveNfeFDV = null;
        } else {
          _tmpUsaChaveNfeFDV = _cursor.getInt(_cursorIndexOfUsaChaveNfeFDV);
        }
        _result.setUsaChaveNfeFDV(_tmpUsaChaveNfeFDV);
        final Integer _tmpUsaFlexFDV;
        if (_cursor.isNull(_cursorIndexOfUsaFlexFDV)) {
          _tmpUsaFlexFDV = null;
        } else {
          _tmpUsaFlexFDV = _cursor.getInt(_cursorIndexOfUsaFlexFDV);
        }
        _result.setUsaFlexFDV(_tmpUsaFlexFDV);
        final Double _tmpPercFlexFDV;
        if (_cursor.isNull(_cursorIndexOfPercFlexFDV)) {
          _tmpPercFlexFDV = null;
        } else {
          // The last Double property, paired with index 57 in all three writers.
          _tmpPercFlexFDV = _cursor.getDouble(_cursorIndexOfPercFlexFDV);
        }
        _result.setPercFlexFDV(_tmpPercFlexFDV);
        final Integer _tmpUsaProdSomenteEstFDV;
        if (_cursor.isNull(_cursorIndexOfUsaProdSomenteEstFDV)) {
          _tmpUsaProdSomenteEstFDV = null;
        } else {
          _tmpUsaProdSomenteEstFDV = _cursor.getInt(_cursorIndexOfUsaProdSomenteEstFDV);
        }
        _result.setUsaProdSomenteEstFDV(_tmpUsaProdSomenteEstFDV);
        final Integer _tmpUsaNotaRetornoFDV;
        if (_cursor.isNull(_cursorIndexOfUsaNotaRetornoFDV)) {
          _tmpUsaNotaRetornoFDV = null;
        } else {
          _tmpUsaNotaRetornoFDV = _cursor.getInt(_cursorIndexOfUsaNotaRetornoFDV);
        }
        _result.setUsaNotaRetornoFDV(_tmpUsaNotaRetornoFDV);
      } else {
        // An empty table yields null, so callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if a column lookup throws.
      // Releasing returns the query object to Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
