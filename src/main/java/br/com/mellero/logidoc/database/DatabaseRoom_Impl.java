/*
 * Defines the SQLite schema for fifteen tables under Room and hands out one DAO object per type
 * over it. createOpenHelper wires a RoomOpenHelper delegate into the helper factory. The delegate
 * builds every table on a fresh file, checks each table's real shape against a hand-listed
 * TableInfo after a migration, and starts change tracking whenever the file opens. The CREATE
 * statements, the drop, delete and tracker lists, and the expected columns in validateMigration
 * all describe the same tables, so a change to one must be repeated in the others. The DAO getters
 * share one lock on this instance and build each implementation lazily, so repeated calls return
 * the same object.
 */
package br.com.mellero.logidoc.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import br.com.mellero.base.dao.LogDAO;
import br.com.mellero.base.dao.LogDAO_Impl;
import br.com.mellero.logidoc.dao.BlockListaSecaoCidadeDAO;
import br.com.mellero.logidoc.dao.BlockListaSecaoCidadeDAO_Impl;
import br.com.mellero.logidoc.dao.ClienteDAO;
import br.com.mellero.logidoc.dao.ClienteDAO_Impl;
import br.com.mellero.logidoc.dao.ClienteFormaPagamentoDAO;
import br.com.mellero.logidoc.dao.ClienteFormaPagamentoDAO_Impl;
import br.com.mellero.logidoc.dao.ConfiguracaoConexaoDAO;
import br.com.mellero.logidoc.dao.ConfiguracaoConexaoDAO_Impl;
import br.com.mellero.logidoc.dao.ConfiguracoesAdicionaisDAO;
import br.com.mellero.logidoc.dao.ConfiguracoesAdicionaisDAO_Impl;
import br.com.mellero.logidoc.dao.EmpresaDAO;
import br.com.mellero.logidoc.dao.EmpresaDAO_Impl;
import br.com.mellero.logidoc.dao.ExtratoContasClienteVendedorDAO;
import br.com.mellero.logidoc.dao.ExtratoContasClienteVendedorDAO_Impl;
import br.com.mellero.logidoc.dao.FormaPagamentoDAO;
import br.com.mellero.logidoc.dao.FormaPagamentoDAO_Impl;
import br.com.mellero.logidoc.dao.OrcamentoDAO;
import br.com.mellero.logidoc.dao.OrcamentoDAO_Impl;
import br.com.mellero.logidoc.dao.ProdutoDAO;
import br.com.mellero.logidoc.dao.ProdutoDAO_Impl;
import br.com.mellero.logidoc.dao.ProdutoOrcamentoDAO;
import br.com.mellero.logidoc.dao.ProdutoOrcamentoDAO_Impl;
import br.com.mellero.logidoc.dao.RegistradorSincroniaDAO;
import br.com.mellero.logidoc.dao.RegistradorSincroniaDAO_Impl;
import br.com.mellero.logidoc.dao.SincroniaDAO;
import br.com.mellero.logidoc.dao.SincroniaDAO_Impl;
import br.com.mellero.logidoc.dao.UsuarioDAO;
import br.com.mellero.logidoc.dao.UsuarioDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database behind the abstract DatabaseRoom. Each DAO implementation it builds receives
 * this instance in its constructor, so all fifteen DAOs hang off one open helper and one
 * invalidation tracker.
 */
public final class DatabaseRoom_Impl extends DatabaseRoom {
  /**
   * Cached DAO instances, one field per getter at the bottom of the class. Each stays null until
   * its getter first runs and is never reset afterwards. The fields are volatile so that the
   * unlocked null check in a getter sees a fully constructed object published by another thread,
   * not a half-built one.
   */
  private volatile ProdutoDAO produtoDAO;

  private volatile ClienteDAO clienteDAO;

  private volatile UsuarioDAO usuarioDAO;

  private volatile OrcamentoDAO orcamentoDAO;

  private volatile FormaPagamentoDAO formaPagamentoDAO;

  private volatile ConfiguracoesAdicionaisDAO configuracoesAdicionaisDAO;

  private volatile ProdutoOrcamentoDAO produtoOrcamentoDAO;

  private volatile SincroniaDAO sincroniaDAO;

  private volatile EmpresaDAO empresaDAO;

  private volatile ConfiguracaoConexaoDAO configuracaoConexaoDAO;

  private volatile RegistradorSincroniaDAO registradorSincroniaDAO;

  /**
   * Filled by logLogidocDAO, whose method name differs from the field name; it is typed by the
   * LogDAO from the base package, unlike the other fourteen fields.
   */
  private volatile LogDAO logDAO;

  private volatile BlockListaSecaoCidadeDAO blockListaSecaoCidadeDAO;

  private volatile ClienteFormaPagamentoDAO clienteFormaPagamentoDAO;

  private volatile ExtratoContasClienteVendedorDAO extratoContasClienteVendedorDAO;

  /**
   * Room calls this once while the database object is initialised. The returned helper does not
   * touch the file yet; the file is opened on the first getWritableDatabase or getReadableDatabase
   * call, and only then does the callback built here run.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The schema version 38 goes to the delegate, and RoomOpenHelper compares it with the version
    // stored in the file to choose between creating, migrating or just opening. The two hash
    // strings passed after the delegate identify the schema. The first must stay identical to the
    // value inserted into room_master_table below; otherwise opening an existing file fails Room's
    // identity check with an IllegalStateException.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(38) {
      // Builds the whole schema on an empty file. Every statement uses IF NOT EXISTS, so a table
      // that is already present keeps whatever columns it has; a mismatch is only caught by
      // validateMigration after a migration.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by CGC_CLI, a NOT NULL text column. A second client with the same CGC_CLI
        // therefore collides on insert, while COD_CLI may be null or repeat freely. All 31 columns
        // here must line up one for one with the entries checked in validateMigration, including
        // the NOT NULL on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CLIENTES` (`COD_CLI` INTEGER, `EXTERNO` INTEGER, `EMPRESA` INTEGER, `NOME_CLI` TEXT, `NOME_FANTASIA` TEXT, `CGC_CLI` TEXT NOT NULL, `EMAIL` TEXT, `TELEFONE` TEXT, `TELEFONE2` TEXT, `CELULAR` TEXT, `CONTATO` TEXT, `ENDERECO` TEXT, `BAIRRO` TEXT, `CIDADE` TEXT, `UF` TEXT, `CEP` TEXT, `SALDO` REAL, `LIMITE_CRED` REAL, `DATA_CADASTRO` TEXT, `DATA_ULT_COMP` TEXT, `SITUACAO` TEXT, `CODVEND` INTEGER, `COMENTARIO` TEXT, `IBGE` TEXT, `DATA_NASC` TEXT, `ATACADISTA` INTEGER, `NRO_ENDERECO` TEXT, `COMPLEMENTO_ENDERECO` TEXT, `IE_CLI` TEXT, `COD_PGTO` INTEGER, `MEI_CLI` INTEGER, PRIMARY KEY(`CGC_CLI`))");
        // The key PRECO_ESP_VENDA_EXT is declared INTEGER, so SQLite makes it an alias of the
        // rowid. A row inserted with it null gets the next rowid, and two rows with the same value
        // cannot coexist. Of the 59 columns, four are REAL and the rest INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CONFIG_ADICIONAL` (`PRECO_ESP_VENDA_EXT` INTEGER, `PERMITE_VENDA_CLI_BLOQ` INTEGER, `PERMITE_EDICAO_PRECO` INTEGER, `N_PERMITE_VD_SINC_DT` INTEGER, `DIAS_SINC_DT` INTEGER, `PADRAO_PESQUISA_ORCA` INTEGER, `PADRAO_PESQUISA_CLI` INTEGER, `PADRAO_PESQUISA_PROD` INTEGER, `SALDO_INICIAL` REAL, `DIAS_HISTORICO` INTEGER, `HABILITA_LOG_DET` INTEGER, `PERMITE_EST_ONLINE` INTEGER, `USA_GPS` INTEGER, `SEMPRE_CONSULTA_ONLINE` INTEGER, `USA_DESCONTO_TOT_ORCAMENTO` INTEGER, `USA_LIMITADOR_DE_DESCONTO` INTEGER, `PERC_DESCONTO_MAXIMO` REAL, `DESC_VIA_INSERCAO` INTEGER, `OTIMIZA_INSERT_PRODUTO` INTEGER, `TECLADO_ALPHANUMERICO` INTEGER, `ENVIA_EMAIL` INTEGER, `MOSTRA_CUSTO_PRODUTO` INTEGER, `VENDA_FRACIONADA` INTEGER, `CONFIG_ADICIONAL` INTEGER, `DATA_NASC_OBRIGATORIA` INTEGER, `USA_PRECOESP_ATACADO` INTEGER, `USA_SINCRONIA_PROD_IND` INTEGER, `USA_CONTROLE_PRECO_MIN` INTEGER, `CARGA_COMPLETA_CLIENTES` INTEGER, `CARGA_COMPLETA_ORCAMENTOS` INTEGER, `OCULTA_CONSULTA_PRECO_ESP` INTEGER, `USA_SINCRONIA_AUTOMATICA` INTEGER, `TEMPO_CICLO_SINCRONIA` INTEGER, `UTILIZA_NFE` INTEGER, `UTILIZA_BOLETO` INTEGER, `USA_MSG_MANIFESTO` INTEGER, `USA_QTD_PROMOCIONAL` INTEGER, `USA_PDV` INTEGER, `DESATIVA_MOSTRA_QTD` INTEGER, `USA_COD_PGTO` INTEGER, `COD_PGTO` INTEGER, `USA_FRETE` INTEGER, `IMP_FDV_ORC_FANTASIA` INTEGER, `ACRESC_CLIENTE_ISENTO` INTEGER, `PERC_ACRESC_CLIENTE_ISENTO` REAL, `USA_FILIAIS_FDV` INTEGER, `USA_BLOQ_SECAO_CID` INTEGER, `USA_ORC_P_PEDIDO_FDV` INTEGER, `USA_SINCR_PARCIAL_FDV` INTEGER, `USA_LISTA_PAG_CLI_FDV` INTEGER, `USA_FILTRO_PRO_STATUS_FDV` INTEGER, `USA_CONS_ONLINE_FLUXOCX_FDV` INTEGER, `USA_ORC_DTA_ENTREGA_FDV` INTEGER, `DIAS_ATRASO_BLOQUEIO_FDV` INTEGER, `USA_CHAVE_NFE_FDV` INTEGER, `USA_FLEX_FDV` INTEGER, `PERC_FLEX_FDV` REAL, `USA_PROD_SOMENTE_EST_FDV` INTEGER, `USA_NOTA_RETORNO_FDV` INTEGER, PRIMARY KEY(`PRECO_ESP_VENDA_EXT`))");
        // ID is a nullable INTEGER primary key and so also aliases the rowid. PORTA is stored as
        // TEXT, so any numeric use of it has to convert the string first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CONFIG_CONEX` (`ID` INTEGER, `N_CONEX_INT` TEXT, `HOSTNAME_IP_CONEX_INT` TEXT, `N_CONEX_EXT` TEXT, `HOSTNAME_IP_CONEX_EXT` TEXT, `PORTA` TEXT, `USUARIO_CONEX` TEXT, `SENHA` TEXT, `MAC_IMPRESSORA` TEXT, PRIMARY KEY(`ID`))");
        // Keyed by CODIGO, an INTEGER that aliases the rowid. LOGO is a TEXT column, so whatever
        // it holds is kept as a string, not a blob.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DADOS_EMP` (`CODIGO` INTEGER, `RAZAO` TEXT, `FANTASIA` TEXT, `CNPJ` TEXT, `IE` TEXT, `ENDERECO` TEXT, `NRO_ENDERECO` TEXT, `COMPLEMENTO_ENDERECO` TEXT, `BAIRRO` TEXT, `CIDADE` TEXT, `UF` TEXT, `CEP` TEXT, `TELEFONE` TEXT, `LOGO` TEXT, PRIMARY KEY(`CODIGO`))");
        // Keyed by COD_PGTO. CLIENTES, ORCA and CONFIG_ADICIONAL have columns with the same name,
        // but no REFERENCES clause exists anywhere in this schema, so SQLite enforces no link
        // between them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FORMAS_PGTO` (`COD_PGTO` INTEGER, `DESC_PGTO` TEXT, `STATUS` INTEGER, `NUM_PARC` INTEGER, `TAXA_ACRES` REAL, `IND_PAG` INTEGER, PRIMARY KEY(`COD_PGTO`))");
        // ID_INTERNO uses AUTOINCREMENT, so SQLite hands out ids above the largest ever used and
        // keeps that counter in sqlite_sequence. Deleting rows, even through clearAllTables, does
        // not bring old ids back. For example, after rows 1 to 5 are deleted, the next insert gets
        // 6. ID_ORCA is a separate nullable column and is not unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ORCA` (`ID_INTERNO` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ID_ORCA` INTEGER, `COD_FILIAL` INTEGER, `CLI_ORCA` INTEGER, `CLI_FILIAL` INTEGER, `CGC_CLI` TEXT, `NOME_CLI` TEXT, `CODVEND` INTEGER, `VEND_FILIAL` INTEGER, `DATA_ORCA` TEXT, `DATA_VIEW` TEXT, `HORA` TEXT, `VALOR` REAL, `TOTAL_NT` REAL, `VALOR_FRETE` REAL, `DESCONTO_NT` REAL, `STATUS` INTEGER, `COD_PGTO` INTEGER, `OBS_GERAL` TEXT, `COORD_GPS` TEXT, `LINK_GEO` TEXT, `LOGRADOURO_GEO` TEXT, `NUM_ITENS` INTEGER, `VERSAO_MOBILE` TEXT, `DATA_PREVISAO` TEXT, `FLEX_VALOR` REAL)");
        // The own key is the lower-case id with AUTOINCREMENT. FK_ID_INTERNO is an ordinary
        // nullable column: with no foreign key declared, deleting an ORCA row leaves its PRODORCA
        // rows in place, and any cleanup has to be done by the caller.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PRODORCA` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_ID_INTERNO` INTEGER, `ID_PRODORCA` INTEGER, `COD_FILIAL` INTEGER, `FK_ID_DADOSPRO` INTEGER, `FK_COD_FILIAL` INTEGER, `COD_PROD` TEXT, `VALORLIQ` REAL, `DESCONTO` REAL, `DESC_UNITARIO` REAL, `DESC_RAT_UNITARIO` REAL, `QTD` REAL, `TOTAL` REAL, `CUSTO` REAL, `PRECO_UNIT` REAL, `PERCENTUAL_DESCONTO_ITEM` REAL, `FLEX_VALOR` REAL, `FLEX_PERC` REAL, `unidade` TEXT)");
        // ID_PRO is INTEGER NOT NULL and the key, so it aliases the rowid. CODIGO is nullable text
        // with no unique constraint, so two products may share a code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PRODUTOS` (`ID_PRO` INTEGER NOT NULL, `CODIGO` TEXT, `FK_DADOSPRO` INTEGER, `FK_FILIAL` INTEGER, `DESCRICAO` TEXT, `STATUS` INTEGER, `PRECO` REAL, `PRECO_ESP` REAL, `QTD` REAL, `CUSTO` REAL, `COD_FILIAL` INTEGER, `IMAGEM` INTEGER, `QTD_PROMOCIONAL` INTEGER, `CST_ICMS` TEXT, `CLASSE_PRO` INTEGER, `PERC_FLEX_ACEL` REAL, `FLEX_DT_VIGENCIA` TEXT, `PROMO_ATIVA` INTEGER, `DESATIVA_FLEX` INTEGER, PRIMARY KEY(`ID_PRO`))");
        // Keyed by the nullable INTEGER ID_REGISTRADOR. The three DATAHR_ columns are TEXT, so
        // comparing or sorting them in SQL uses string order, not time order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `REGISTRADOR_SINCRONIA` (`ID_REGISTRADOR` INTEGER, `ID_SRQCLI` INTEGER, `ID_SRQPRO` INTEGER, `ID_ORCA` INTEGER, `DATAHR_SINC_SRQPRO` TEXT, `DATAHR_SINC_SRQCLI` TEXT, `DATAHR_SINC_ORCA` TEXT, PRIMARY KEY(`ID_REGISTRADOR`))");
        // ID is INTEGER NOT NULL and the key. ID_VENDEDOR, the date, hour and the four UPD_
        // columns are all TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SINCRONIA` (`ID` INTEGER NOT NULL, `ID_VENDEDOR` TEXT, `DATA` TEXT, `DATA_VIEW` TEXT, `HORA` TEXT, `UPD_SISTEMA` TEXT, `UPD_CLIENTES` TEXT, `UPD_PRODUTOS` TEXT, `UPD_ORCAMENTO` TEXT, PRIMARY KEY(`ID`))");
        // ID is a nullable INTEGER key, so an insert with null ID receives the next rowid.
        // STACK_TRACE and HORA are plain TEXT with no length limit.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LOG_LOGIDOC` (`ID` INTEGER, `STACK_TRACE` TEXT, `HORA` TEXT, `VERSAO_APP` TEXT, PRIMARY KEY(`ID`))");
        // ID is INTEGER NOT NULL and the key. IBGE is stored as TEXT here, and as TEXT in CLIENTES
        // too, so the two compare as strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_BLOCKLIST_SEC_CID` (`ID` INTEGER NOT NULL, `FL` INTEGER, `FK_ID_SECAO` INTEGER, `IBGE` TEXT, `CIDADE` TEXT, PRIMARY KEY(`ID`))");
        // ID is INTEGER NOT NULL and the key. FK_COD_CLI and FK_COD_CLI_FILIAL are ordinary
        // nullable integers, with no foreign key to CLIENTES, whose key is CGC_CLI, not COD_CLI.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TBL_CLIENTE_FORMA_PAG` (`ID` INTEGER NOT NULL, `FK_COD_CLI` INTEGER, `FK_COD_CLI_FILIAL` INTEGER, `COD_SRQPLANOF` INTEGER, `EMPRESA_SRQPLANOF` INTEGER, PRIMARY KEY(`ID`))");
        // The table name must be spelled exactly as here in every list in this class and in the
        // tracker, since each statement and TableInfo lookup uses the literal string. Money
        // columns are REAL and dates TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EXTRADO_CONTAS_CLIENTE_VENDEDORES` (`ID` INTEGER NOT NULL, `NRO_DOC` TEXT, `PARCELA` INTEGER, `COD_CLI` INTEGER, `EMPRESA` INTEGER, `TIPO` TEXT, `DT_EMISSAO` TEXT, `DT_VENCIMENTO` TEXT, `DT_PRORROGACAO` TEXT, `VALOR` REAL, `VALOR_PAG` REAL, `SALDO` REAL, PRIMARY KEY(`ID`))");
        // COD_VEND is INTEGER NOT NULL and the key. SENHA and the other contact fields are
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `USUARIOS` (`COD_VEND` INTEGER NOT NULL, `NUMERO` INTEGER, `TIPO` TEXT, `SENHA` TEXT, `NOME` TEXT, `NOME_VEND` TEXT, `CELULAR_VEND` TEXT, `TELEFONE_VEND` TEXT, `EMAIL_VEND` TEXT, `FILTRO_PROD_INTERNET` INTEGER, PRIMARY KEY(`COD_VEND`))");
        // Holds Room's identity row. It is not one of the entity tables, so dropAllTables,
        // clearAllTables and the invalidation tracker all leave it out, and it survives a
        // destructive rebuild.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps this table at a single row no matter how often
        // createAllTables runs. The hash literal must equal the first hash argument passed to
        // RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"efa3b8a4d240dc066db0d60cb5461ae4\")");
      }

      // Room calls this when it falls back to a destructive rebuild instead of migrating. It drops
      // the fifteen entity tables but not room_master_table, whose single row createAllTables then
      // overwrites.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run on a file where some of the tables were never created. Rows in
        // the dropped tables are lost, and no copy is made.
        _db.execSQL("DROP TABLE IF EXISTS `CLIENTES`");
        _db.execSQL("DROP TABLE IF EXISTS `CONFIG_ADICIONAL`");
        _db.execSQL("DROP TABLE IF EXISTS `CONFIG_CONEX`");
        _db.execSQL("DROP TABLE IF EXISTS `DADOS_EMP`");
        _db.execSQL("DROP TABLE IF EXISTS `FORMAS_PGTO`");
        _db.execSQL("DROP TABLE IF EXISTS `ORCA`");
        _db.execSQL("DROP TABLE IF EXISTS `PRODORCA`");
        _db.execSQL("DROP TABLE IF EXISTS `PRODUTOS`");
        _db.execSQL("DROP TABLE IF EXISTS `REGISTRADOR_SINCRONIA`");
        _db.execSQL("DROP TABLE IF EXISTS `SINCRONIA`");
        _db.execSQL("DROP TABLE IF EXISTS `LOG_LOGIDOC`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_BLOCKLIST_SEC_CID`");
        _db.execSQL("DROP TABLE IF EXISTS `TBL_CLIENTE_FORMA_PAG`");
        _db.execSQL("DROP TABLE IF EXISTS `EXTRADO_CONTAS_CLIENTE_VENDEDORES`");
        _db.execSQL("DROP TABLE IF EXISTS `USUARIOS`");
      }

      // On a brand-new file this runs after createAllTables. It adds no schema work of its own and
      // only forwards to the callbacks registered on the builder.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder got no callback, so the check avoids a
        // NullPointerException. The size is read once, and the callbacks run in the order they
        // were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time the file is opened, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored on the RoomDatabase before tracking is set up and callbacks
        // run, so anything they trigger through this instance finds an open database.
        mDatabase = _db;
        // Starts change tracking on this connection for the fifteen tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations have brought an existing file to version 38. For each table it
      // builds the expected TableInfo from hand-listed columns, reads the real one from the file,
      // and throws IllegalStateException at the first table that differs. That makes the open fail
      // instead of letting DAOs run against a wrong schema. The tables are checked in the same
      // order as in createAllTables.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity 31 equals the number of columns put below. Each Column takes the name, the
        // declared type, the not-null flag and the position in the primary key, where 0 means the
        // column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsClientes = new HashMap<String, TableInfo.Column>(31);
        _columnsClientes.put("COD_CLI", new TableInfo.Column("COD_CLI", "INTEGER", false, 0));
        _columnsClientes.put("EXTERNO", new TableInfo.Column("EXTERNO", "INTEGER", false, 0));
        _columnsClientes.put("EMPRESA", new TableInfo.Column("EMPRESA", "INTEGER", false, 0));
        _columnsClientes.put("NOME_CLI", new TableInfo.Column("NOME_CLI", "TEXT", false, 0));
        _columnsClientes.put("NOME_FANTASIA", new TableInfo.Column("NOME_FANTASIA", "TEXT", false, 0));
        // true and 1 mean CGC_CLI is NOT NULL and the first and only key column, mirroring NOT
        // NULL and PRIMARY KEY(`CGC_CLI`) in the CREATE statement.
        _columnsClientes.put("CGC_CLI", new TableInfo.Column("CGC_CLI", "TEXT", true, 1));
        _columnsClientes.put("EMAIL", new TableInfo.Column("EMAIL", "TEXT", false, 0));
        _columnsClientes.put("TELEFONE", new TableInfo.Column("TELEFONE", "TEXT", false, 0));
        _columnsClientes.put("TELEFONE2", new TableInfo.Column("TELEFONE2", "TEXT", false, 0));
        _columnsClientes.put("CELULAR", new TableInfo.Column("CELULAR", "TEXT", false, 0));
        _columnsClientes.put("CONTATO", new TableInfo.Column("CONTATO", "TEXT", false, 0));
        _columnsClientes.put("ENDERECO", new TableInfo.Column("ENDERECO", "TEXT", false, 0));
        _columnsClientes.put("BAIRRO", new TableInfo.Column("BAIRRO", "TEXT", false, 0));
        _columnsClientes.put("CIDADE", new TableInfo.Column("CIDADE", "TEXT", false, 0));
        _columnsClientes.put("UF", new TableInfo.Column("UF", "TEXT", false, 0));
        _columnsClientes.put("CEP", new TableInfo.Column("CEP", "TEXT", false, 0));
        _columnsClientes.put("SALDO", new TableInfo.Column("SALDO", "REAL", false, 0));
        _columnsClientes.put("LIMITE_CRED", new TableInfo.Column("LIMITE_CRED", "REAL", false, 0));
        _columnsClientes.put("DATA_CADASTRO", new TableInfo.Column("DATA_CADASTRO", "TEXT", false, 0));
        _columnsClientes.put("DATA_ULT_COMP", new TableInfo.Column("DATA_ULT_COMP", "TEXT", false, 0));
        _columnsClientes.put("SITUACAO", new TableInfo.Column("SITUACAO", "TEXT", false, 0));
        _columnsClientes.put("CODVEND", new TableInfo.Column("CODVEND", "INTEGER", false, 0));
        _columnsClientes.put("COMENTARIO", new TableInfo.Column("COMENTARIO", "TEXT", false, 0));
        _columnsClientes.put("IBGE", new TableInfo.Column("IBGE", "TEXT", false, 0));
        _columnsClientes.put("DATA_NASC", new TableInfo.Column("DATA_NASC", "TEXT", false, 0));
        _columnsClientes.put("ATACADISTA", new TableInfo.Column("ATACADISTA", "INTEGER", false, 0));
        _columnsClientes.put("NRO_ENDERECO", new TableInfo.Column("NRO_ENDERECO", "TEXT", false, 0));
        _columnsClientes.put("COMPLEMENTO_ENDERECO", new TableInfo.Column("COMPLEMENTO_ENDERECO", "TEXT", false, 0));
        _columnsClientes.put("IE_CLI", new TableInfo.Column("IE_CLI", "TEXT", false, 0));
        _columnsClientes.put("COD_PGTO", new TableInfo.Column("COD_PGTO", "INTEGER", false, 0));
        _columnsClientes.put("MEI_CLI", new TableInfo.Column("MEI_CLI", "INTEGER", false, 0));
        // Both sets are empty, so a migration that added a foreign key or an index to CLIENTES
        // would also make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysClientes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClientes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClientes = new TableInfo("CLIENTES", _columnsClientes, _foreignKeysClientes, _indicesClientes);
        // Reads the table's actual columns, foreign keys and indices from the open file, not from
        // any cached description.
        final TableInfo _existingClientes = TableInfo.read(_db, "CLIENTES");
        // The comparison covers the name, every column's type, nullability and key position, the
        // foreign keys and the indices. For example, a migration that leaves out MEI_CLI makes
        // read return 30 columns against 31 expected, and this branch throws.
        if (! _infoClientes.equals(_existingClientes)) {
          // The message names the mapped entity class and prints the expected shape, then the
          // found one, which is what a crash log shows when a migration went wrong.
          throw new IllegalStateException("Migration didn't properly handle CLIENTES(br.com.mellero.logidoc.bean.Cliente).\n"
                  + " Expected:\n" + _infoClientes + "\n"
                  + " Found:\n" + _existingClientes);
        }
        // 59 expected columns. The key position 1 sits on PRECO_ESP_VENDA_EXT with not-null false,
        // matching the nullable INTEGER key in the CREATE statement. A migration that adds a
        // sixtieth column in SQL without an entry here fails the check below.
        final HashMap<String, TableInfo.Column> _columnsConfigAdicional = new HashMap<String, TableInfo.Column>(59);
        // Not-null false on a key column is consistent here only because the CREATE statement
        // declares no NOT NULL on PRECO_ESP_VENDA_EXT; adding one there means changing this flag
        // too.
        _columnsConfigAdicional.put("PRECO_ESP_VENDA_EXT", new TableInfo.Column("PRECO_ESP_VENDA_EXT", "INTEGER", false, 1));
        _columnsConfigAdicional.put("PERMITE_VENDA_CLI_BLOQ", new TableInfo.Column("PERMITE_VENDA_CLI_BLOQ", "INTEGER", false, 0));
        _columnsConfigAdicional.put("PERMITE_EDICAO_PRECO", new TableInfo.Column("PERMITE_EDICAO_PRECO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("N_PERMITE_VD_SINC_DT", new TableInfo.Column("N_PERMITE_VD_SINC_DT", "INTEGER", false, 0));
        _columnsConfigAdicional.put("DIAS_SINC_DT", new TableInfo.Column("DIAS_SINC_DT", "INTEGER", false, 0));
        _columnsConfigAdicional.put("PADRAO_PESQUISA_ORCA", new TableInfo.Column("PADRAO_PESQUISA_ORCA", "INTEGER", false, 0));
        _columnsConfigAdicional.put("PADRAO_PESQUISA_CLI", new TableInfo.Column("PADRAO_PESQUISA_CLI", "INTEGER", false, 0));
        _columnsConfigAdicional.put("PADRAO_PESQUISA_PROD", new TableInfo.Column("PADRAO_PESQUISA_PROD", "INTEGER", false, 0));
        _columnsConfigAdicional.put("SALDO_INICIAL", new TableInfo.Column("SALDO_INICIAL", "REAL", false, 0));
        _columnsConfigAdicional.put("DIAS_HISTORICO", new TableInfo.Column("DIAS_HISTORICO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("HABILITA_LOG_DET", new TableInfo.Column("HABILITA_LOG_DET", "INTEGER", false, 0));
        _columnsConfigAdicional.put("PERMITE_EST_ONLINE", new TableInfo.Column("PERMITE_EST_ONLINE", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_GPS", new TableInfo.Column("USA_GPS", "INTEGER", false, 0));
        _columnsConfigAdicional.put("SEMPRE_CONSULTA_ONLINE", new TableInfo.Column("SEMPRE_CONSULTA_ONLINE", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_DESCONTO_TOT_ORCAMENTO", new TableInfo.Column("USA_DESCONTO_TOT_ORCAMENTO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_LIMITADOR_DE_DESCONTO", new TableInfo.Column("USA_LIMITADOR_DE_DESCONTO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("PERC_DESCONTO_MAXIMO", new TableInfo.Column("PERC_DESCONTO_MAXIMO", "REAL", false, 0));
        _columnsConfigAdicional.put("DESC_VIA_INSERCAO", new TableInfo.Column("DESC_VIA_INSERCAO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("OTIMIZA_INSERT_PRODUTO", new TableInfo.Column("OTIMIZA_INSERT_PRODUTO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("TECLADO_ALPHANUMERICO", new TableInfo.Column("TECLADO_ALPHANUMERICO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("ENVIA_EMAIL", new TableInfo.Column("ENVIA_EMAIL", "INTEGER", false, 0));
        _columnsConfigAdicional.put("MOSTRA_CUSTO_PRODUTO", new TableInfo.Column("MOSTRA_CUSTO_PRODUTO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("VENDA_FRACIONADA", new TableInfo.Column("VENDA_FRACIONADA", "INTEGER", false, 0));
        _columnsConfigAdicional.put("CONFIG_ADICIONAL", new TableInfo.Column("CONFIG_ADICIONAL", "INTEGER", false, 0));
        _columnsConfigAdicional.put("DATA_NASC_OBRIGATORIA", new TableInfo.Column("DATA_NASC_OBRIGATORIA", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_PRECOESP_ATACADO", new TableInfo.Column("USA_PRECOESP_ATACADO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_SINCRONIA_PROD_IND", new TableInfo.Column("USA_SINCRONIA_PROD_IND", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_CONTROLE_PRECO_MIN", new TableInfo.Column("USA_CONTROLE_PRECO_MIN", "INTEGER", false, 0));
        _columnsConfigAdicional.put("CARGA_COMPLETA_CLIENTES", new TableInfo.Column("CARGA_COMPLETA_CLIENTES", "INTEGER", false, 0));
        _columnsConfigAdicional.put("CARGA_COMPLETA_ORCAMENTOS", new TableInfo.Column("CARGA_COMPLETA_ORCAMENTOS", "INTEGER", false, 0));
        _columnsConfigAdicional.put("OCULTA_CONSULTA_PRECO_ESP", new TableInfo.Column("OCULTA_CONSULTA_PRECO_ESP", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_SINCRONIA_AUTOMATICA", new TableInfo.Column("USA_SINCRONIA_AUTOMATICA", "INTEGER", false, 0));
        _columnsConfigAdicional.put("TEMPO_CICLO_SINCRONIA", new TableInfo.Column("TEMPO_CICLO_SINCRONIA", "INTEGER", false, 0));
        _columnsConfigAdicional.put("UTILIZA_NFE", new TableInfo.Column("UTILIZA_NFE", "INTEGER", false, 0));
        _columnsConfigAdicional.put("UTILIZA_BOLETO", new TableInfo.Column("UTILIZA_BOLETO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_MSG_MANIFESTO", new TableInfo.Column("USA_MSG_MANIFESTO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_QTD_PROMOCIONAL", new TableInfo.Column("USA_QTD_PROMOCIONAL", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_PDV", new TableInfo.Column("USA_PDV", "INTEGER", false, 0));
        _columnsConfigAdicional.put("DESATIVA_MOSTRA_QTD", new TableInfo.Column("DESATIVA_MOSTRA_QTD", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_COD_PGTO", new TableInfo.Column("USA_COD_PGTO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("COD_PGTO", new TableInfo.Column("COD_PGTO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_FRETE", new TableInfo.Column("USA_FRETE", "INTEGER", false, 0));
        _columnsConfigAdicional.put("IMP_FDV_ORC_FANTASIA", new TableInfo.Column("IMP_FDV_ORC_FANTASIA", "INTEGER", false, 0));
        _columnsConfigAdicional.put("ACRESC_CLIENTE_ISENTO", new TableInfo.Column("ACRESC_CLIENTE_ISENTO", "INTEGER", false, 0));
        _columnsConfigAdicional.put("PERC_ACRESC_CLIENTE_ISENTO", new TableInfo.Column("PERC_ACRESC_CLIENTE_ISENTO", "REAL", false, 0));
        _columnsConfigAdicional.put("USA_FILIAIS_FDV", new TableInfo.Column("USA_FILIAIS_FDV", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_BLOQ_SECAO_CID", new TableInfo.Column("USA_BLOQ_SECAO_CID", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_ORC_P_PEDIDO_FDV", new TableInfo.Column("USA_ORC_P_PEDIDO_FDV", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_SINCR_PARCIAL_FDV", new TableInfo.Column("USA_SINCR_PARCIAL_FDV", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_LISTA_PAG_CLI_FDV", new TableInfo.Column("USA_LISTA_PAG_CLI_FDV", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_FILTRO_PRO_STATUS_FDV", new TableInfo.Column("USA_FILTRO_PRO_STATUS_FDV", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_CONS_ONLINE_FLUXOCX_FDV", new TableInfo.Column("USA_CONS_ONLINE_FLUXOCX_FDV", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_ORC_DTA_ENTREGA_FDV", new TableInfo.Column("USA_ORC_DTA_ENTREGA_FDV", "INTEGER", false, 0));
        _columnsConfigAdicional.put("DIAS_ATRASO_BLOQUEIO_FDV", new TableInfo.Column("DIAS_ATRASO_BLOQUEIO_FDV", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_CHAVE_NFE_FDV", new TableInfo.Column("USA_CHAVE_NFE_FDV", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_FLEX_FDV", new TableInfo.Column("USA_FLEX_FDV", "INTEGER", false, 0));
        _columnsConfigAdicional.put("PERC_FLEX_FDV", new TableInfo.Column("PERC_FLEX_FDV", "REAL", false, 0));
        _columnsConfigAdicional.put("USA_PROD_SOMENTE_EST_FDV", new TableInfo.Column("USA_PROD_SOMENTE_EST_FDV", "INTEGER", false, 0));
        _columnsConfigAdicional.put("USA_NOTA_RETORNO_FDV", new TableInfo.Column("USA_NOTA_RETORNO_FDV", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigAdicional = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigAdicional = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigAdicional = new TableInfo("CONFIG_ADICIONAL", _columnsConfigAdicional, _foreignKeysConfigAdicional, _indicesConfigAdicional);
        final TableInfo _existingConfigAdicional = TableInfo.read(_db, "CONFIG_ADICIONAL");
        if (! _infoConfigAdicional.equals(_existingConfigAdicional)) {
          throw new IllegalStateException("Migration didn't properly handle CONFIG_ADICIONAL(br.com.mellero.base.bean.ConfiguracoesAdicionais).\n"
                  + " Expected:\n" + _infoConfigAdicional + "\n"
                  + " Found:\n" + _existingConfigAdicional);
        }
        // 9 columns. ID is the key with not-null false, matching the nullable INTEGER key in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsConfigConex = new HashMap<String, TableInfo.Column>(9);
        _columnsConfigConex.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsConfigConex.put("N_CONEX_INT", new TableInfo.Column("N_CONEX_INT", "TEXT", false, 0));
        _columnsConfigConex.put("HOSTNAME_IP_CONEX_INT", new TableInfo.Column("HOSTNAME_IP_CONEX_INT", "TEXT", false, 0));
        _columnsConfigConex.put("N_CONEX_EXT", new TableInfo.Column("N_CONEX_EXT", "TEXT", false, 0));
        _columnsConfigConex.put("HOSTNAME_IP_CONEX_EXT", new TableInfo.Column("HOSTNAME_IP_CONEX_EXT", "TEXT", false, 0));
        _columnsConfigConex.put("PORTA", new TableInfo.Column("PORTA", "TEXT", false, 0));
        _columnsConfigConex.put("USUARIO_CONEX", new TableInfo.Column("USUARIO_CONEX", "TEXT", false, 0));
        _columnsConfigConex.put("SENHA", new TableInfo.Column("SENHA", "TEXT", false, 0));
        _columnsConfigConex.put("MAC_IMPRESSORA", new TableInfo.Column("MAC_IMPRESSORA", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigConex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigConex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigConex = new TableInfo("CONFIG_CONEX", _columnsConfigConex, _foreignKeysConfigConex, _indicesConfigConex);
        final TableInfo _existingConfigConex = TableInfo.read(_db, "CONFIG_CONEX");
        if (! _infoConfigConex.equals(_existingConfigConex)) {
          throw new IllegalStateException("Migration didn't properly handle CONFIG_CONEX(br.com.mellero.base.bean.ConfiguracaoConexao).\n"
                  + " Expected:\n" + _infoConfigConex + "\n"
                  + " Found:\n" + _existingConfigConex);
        }
        // 14 columns. CODIGO is the only key column.
        final HashMap<String, TableInfo.Column> _columnsDadosEmp = new HashMap<String, TableInfo.Column>(14);
        _columnsDadosEmp.put("CODIGO", new TableInfo.Column("CODIGO", "INTEGER", false, 1));
        _columnsDadosEmp.put("RAZAO", new TableInfo.Column("RAZAO", "TEXT", false, 0));
        _columnsDadosEmp.put("FANTASIA", new TableInfo.Column("FANTASIA", "TEXT", false, 0));
        _columnsDadosEmp.put("CNPJ", new TableInfo.Column("CNPJ", "TEXT", false, 0));
        _columnsDadosEmp.put("IE", new TableInfo.Column("IE", "TEXT", false, 0));
        _columnsDadosEmp.put("ENDERECO", new TableInfo.Column("ENDERECO", "TEXT", false, 0));
        _columnsDadosEmp.put("NRO_ENDERECO", new TableInfo.Column("NRO_ENDERECO", "TEXT", false, 0));
        _columnsDadosEmp.put("COMPLEMENTO_ENDERECO", new TableInfo.Column("COMPLEMENTO_ENDERECO", "TEXT", false, 0));
        _columnsDadosEmp.put("BAIRRO", new TableInfo.Column("BAIRRO", "TEXT", false, 0));
        _columnsDadosEmp.put("CIDADE", new TableInfo.Column("CIDADE", "TEXT", false, 0));
        _columnsDadosEmp.put("UF", new TableInfo.Column("UF", "TEXT", false, 0));
        _columnsDadosEmp.put("CEP", new TableInfo.Column("CEP", "TEXT", false, 0));
        _columnsDadosEmp.put("TELEFONE", new TableInfo.Column("TELEFONE", "TEXT", false, 0));
        _columnsDadosEmp.put("LOGO", new TableInfo.Column("LOGO", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDadosEmp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDadosEmp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDadosEmp = new TableInfo("DADOS_EMP", _columnsDadosEmp, _foreignKeysDadosEmp, _indicesDadosEmp);
        final TableInfo _existingDadosEmp = TableInfo.read(_db, "DADOS_EMP");
        if (! _infoDadosEmp.equals(_existingDadosEmp)) {
          throw new IllegalStateException("Migration didn't properly handle DADOS_EMP(br.com.mellero.logidoc.bean.Empresa).\n"
                  + " Expected:\n" + _infoDadosEmp + "\n"
                  + " Found:\n" + _existingDadosEmp);
        }
        // 6 columns. COD_PGTO is the key, and TAXA_ACRES is the single REAL column.
        final HashMap<String, TableInfo.Column> _columnsFormasPgto = new HashMap<String, TableInfo.Column>(6);
        _columnsFormasPgto.put("COD_PGTO", new TableInfo.Column("COD_PGTO", "INTEGER", false, 1));
        _columnsFormasPgto.put("DESC_PGTO", new TableInfo.Column("DESC_PGTO", "TEXT", false, 0));
        _columnsFormasPgto.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", false, 0));
        _columnsFormasPgto.put("NUM_PARC", new TableInfo.Column("NUM_PARC", "INTEGER", false, 0));
        _columnsFormasPgto.put("TAXA_ACRES", new TableInfo.Column("TAXA_ACRES", "REAL", false, 0));
        _columnsFormasPgto.put("IND_PAG", new TableInfo.Column("IND_PAG", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFormasPgto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFormasPgto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFormasPgto = new TableInfo("FORMAS_PGTO", _columnsFormasPgto, _foreignKeysFormasPgto, _indicesFormasPgto);
        final TableInfo _existingFormasPgto = TableInfo.read(_db, "FORMAS_PGTO");
        if (! _infoFormasPgto.equals(_existingFormasPgto)) {
          throw new IllegalStateException("Migration didn't properly handle FORMAS_PGTO(br.com.mellero.logidoc.bean.FormaPagamento).\n"
                  + " Expected:\n" + _infoFormasPgto + "\n"
                  + " Found:\n" + _existingFormasPgto);
        }
        // 26 columns. The check does not cover AUTOINCREMENT itself, only types, nullability and
        // key positions.
        final HashMap<String, TableInfo.Column> _columnsOrca = new HashMap<String, TableInfo.Column>(26);
        // true and 1 mirror INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL on ID_INTERNO.
        _columnsOrca.put("ID_INTERNO", new TableInfo.Column("ID_INTERNO", "INTEGER", true, 1));
        _columnsOrca.put("ID_ORCA", new TableInfo.Column("ID_ORCA", "INTEGER", false, 0));
        _columnsOrca.put("COD_FILIAL", new TableInfo.Column("COD_FILIAL", "INTEGER", false, 0));
        _columnsOrca.put("CLI_ORCA", new TableInfo.Column("CLI_ORCA", "INTEGER", false, 0));
        _columnsOrca.put("CLI_FILIAL", new TableInfo.Column("CLI_FILIAL", "INTEGER", false, 0));
        _columnsOrca.put("CGC_CLI", new TableInfo.Column("CGC_CLI", "TEXT", false, 0));
        _columnsOrca.put("NOME_CLI", new TableInfo.Column("NOME_CLI", "TEXT", false, 0));
        _columnsOrca.put("CODVEND", new TableInfo.Column("CODVEND", "INTEGER", false, 0));
        _columnsOrca.put("VEND_FILIAL", new TableInfo.Column("VEND_FILIAL", "INTEGER", false, 0));
        _columnsOrca.put("DATA_ORCA", new TableInfo.Column("DATA_ORCA", "TEXT", false, 0));
        _columnsOrca.put("DATA_VIEW", new TableInfo.Column("DATA_VIEW", "TEXT", false, 0));
        _columnsOrca.put("HORA", new TableInfo.Column("HORA", "TEXT", false, 0));
        _columnsOrca.put("VALOR", new TableInfo.Column("VALOR", "REAL", false, 0));
        _columnsOrca.put("TOTAL_NT", new TableInfo.Column("TOTAL_NT", "REAL", false, 0));
        _columnsOrca.put("VALOR_FRETE", new TableInfo.Column("VALOR_FRETE", "REAL", false, 0));
        _columnsOrca.put("DESCONTO_NT", new TableInfo.Column("DESCONTO_NT", "REAL", false, 0));
        _columnsOrca.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", false, 0));
        _columnsOrca.put("COD_PGTO", new TableInfo.Column("COD_PGTO", "INTEGER", false, 0));
        _columnsOrca.put("OBS_GERAL", new TableInfo.Column("OBS_GERAL", "TEXT", false, 0));
        _columnsOrca.put("COORD_GPS", new TableInfo.Column("COORD_GPS", "TEXT", false, 0));
        _columnsOrca.put("LINK_GEO", new TableInfo.Column("LINK_GEO", "TEXT", false, 0));
        _columnsOrca.put("LOGRADOURO_GEO", new TableInfo.Column("LOGRADOURO_GEO", "TEXT", false, 0));
        _columnsOrca.put("NUM_ITENS", new TableInfo.Column("NUM_ITENS", "INTEGER", false, 0));
        _columnsOrca.put("VERSAO_MOBILE", new TableInfo.Column("VERSAO_MOBILE", "TEXT", false, 0));
        _columnsOrca.put("DATA_PREVISAO", new TableInfo.Column("DATA_PREVISAO", "TEXT", false, 0));
        _columnsOrca.put("FLEX_VALOR", new TableInfo.Column("FLEX_VALOR", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrca = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrca = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrca = new TableInfo("ORCA", _columnsOrca, _foreignKeysOrca, _indicesOrca);
        final TableInfo _existingOrca = TableInfo.read(_db, "ORCA");
        if (! _infoOrca.equals(_existingOrca)) {
          throw new IllegalStateException("Migration didn't properly handle ORCA(br.com.mellero.logidoc.bean.Orcamento).\n"
                  + " Expected:\n" + _infoOrca + "\n"
                  + " Found:\n" + _existingOrca);
        }
        // 19 columns, the same count as PRODUTOS below, though the sets differ.
        final HashMap<String, TableInfo.Column> _columnsProdOrca = new HashMap<String, TableInfo.Column>(19);
        // The key column name is lower case. Column names are map keys here and are compared
        // exactly, so it has to stay as written in the CREATE statement.
        _columnsProdOrca.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProdOrca.put("FK_ID_INTERNO", new TableInfo.Column("FK_ID_INTERNO", "INTEGER", false, 0));
        _columnsProdOrca.put("ID_PRODORCA", new TableInfo.Column("ID_PRODORCA", "INTEGER", false, 0));
        _columnsProdOrca.put("COD_FILIAL", new TableInfo.Column("COD_FILIAL", "INTEGER", false, 0));
        _columnsProdOrca.put("FK_ID_DADOSPRO", new TableInfo.Column("FK_ID_DADOSPRO", "INTEGER", false, 0));
        _columnsProdOrca.put("FK_COD_FILIAL", new TableInfo.Column("FK_COD_FILIAL", "INTEGER", false, 0));
        _columnsProdOrca.put("COD_PROD", new TableInfo.Column("COD_PROD", "TEXT", false, 0));
        _columnsProdOrca.put("VALORLIQ", new TableInfo.Column("VALORLIQ", "REAL", false, 0));
        _columnsProdOrca.put("DESCONTO", new TableInfo.Column("DESCONTO", "REAL", false, 0));
        _columnsProdOrca.put("DESC_UNITARIO", new TableInfo.Column("DESC_UNITARIO", "REAL", false, 0));
        _columnsProdOrca.put("DESC_RAT_UNITARIO", new TableInfo.Column("DESC_RAT_UNITARIO", "REAL", false, 0));
        _columnsProdOrca.put("QTD", new TableInfo.Column("QTD", "REAL", false, 0));
        _columnsProdOrca.put("TOTAL", new TableInfo.Column("TOTAL", "REAL", false, 0));
        _columnsProdOrca.put("CUSTO", new TableInfo.Column("CUSTO", "REAL", false, 0));
        _columnsProdOrca.put("PRECO_UNIT", new TableInfo.Column("PRECO_UNIT", "REAL", false, 0));
        _columnsProdOrca.put("PERCENTUAL_DESCONTO_ITEM", new TableInfo.Column("PERCENTUAL_DESCONTO_ITEM", "REAL", false, 0));
        _columnsProdOrca.put("FLEX_VALOR", new TableInfo.Column("FLEX_VALOR", "REAL", false, 0));
        _columnsProdOrca.put("FLEX_PERC", new TableInfo.Column("FLEX_PERC", "REAL", false, 0));
        // Also lower case, unlike the other PRODORCA columns, and it must keep that spelling to
        // match the table on disk.
        _columnsProdOrca.put("unidade", new TableInfo.Column("unidade", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProdOrca = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProdOrca = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProdOrca = new TableInfo("PRODORCA", _columnsProdOrca, _foreignKeysProdOrca, _indicesProdOrca);
        final TableInfo _existingProdOrca = TableInfo.read(_db, "PRODORCA");
        if (! _infoProdOrca.equals(_existingProdOrca)) {
          throw new IllegalStateException("Migration didn't properly handle PRODORCA(br.com.mellero.logidoc.bean.ProdutoOrcamento).\n"
                  + " Expected:\n" + _infoProdOrca + "\n"
                  + " Found:\n" + _existingProdOrca);
        }
        // 19 columns. Only ID_PRO is not-null, because the CREATE statement declares NOT NULL on
        // it alone.
        final HashMap<String, TableInfo.Column> _columnsProdutos = new HashMap<String, TableInfo.Column>(19);
        // true and 1 mirror ID_PRO INTEGER NOT NULL with PRIMARY KEY(`ID_PRO`).
        _columnsProdutos.put("ID_PRO", new TableInfo.Column("ID_PRO", "INTEGER", true, 1));
        _columnsProdutos.put("CODIGO", new TableInfo.Column("CODIGO", "TEXT", false, 0));
        _columnsProdutos.put("FK_DADOSPRO", new TableInfo.Column("FK_DADOSPRO", "INTEGER", false, 0));
        _columnsProdutos.put("FK_FILIAL", new TableInfo.Column("FK_FILIAL", "INTEGER", false, 0));
        _columnsProdutos.put("DESCRICAO", new TableInfo.Column("DESCRICAO", "TEXT", false, 0));
        _columnsProdutos.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", false, 0));
        _columnsProdutos.put("PRECO", new TableInfo.Column("PRECO", "REAL", false, 0));
        _columnsProdutos.put("PRECO_ESP", new TableInfo.Column("PRECO_ESP", "REAL", false, 0));
        _columnsProdutos.put("QTD", new TableInfo.Column("QTD", "REAL", false, 0));
        _columnsProdutos.put("CUSTO", new TableInfo.Column("CUSTO", "REAL", false, 0));
        _columnsProdutos.put("COD_FILIAL", new TableInfo.Column("COD_FILIAL", "INTEGER", false, 0));
        _columnsProdutos.put("IMAGEM", new TableInfo.Column("IMAGEM", "INTEGER", false, 0));
        _columnsProdutos.put("QTD_PROMOCIONAL", new TableInfo.Column("QTD_PROMOCIONAL", "INTEGER", false, 0));
        _columnsProdutos.put("CST_ICMS", new TableInfo.Column("CST_ICMS", "TEXT", false, 0));
        _columnsProdutos.put("CLASSE_PRO", new TableInfo.Column("CLASSE_PRO", "INTEGER", false, 0));
        _columnsProdutos.put("PERC_FLEX_ACEL", new TableInfo.Column("PERC_FLEX_ACEL", "REAL", false, 0));
        _columnsProdutos.put("FLEX_DT_VIGENCIA", new TableInfo.Column("FLEX_DT_VIGENCIA", "TEXT", false, 0));
        _columnsProdutos.put("PROMO_ATIVA", new TableInfo.Column("PROMO_ATIVA", "INTEGER", false, 0));
        _columnsProdutos.put("DESATIVA_FLEX", new TableInfo.Column("DESATIVA_FLEX", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProdutos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProdutos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProdutos = new TableInfo("PRODUTOS", _columnsProdutos, _foreignKeysProdutos, _indicesProdutos);
        final TableInfo _existingProdutos = TableInfo.read(_db, "PRODUTOS");
        if (! _infoProdutos.equals(_existingProdutos)) {
          throw new IllegalStateException("Migration didn't properly handle PRODUTOS(br.com.mellero.logidoc.bean.Produto).\n"
                  + " Expected:\n" + _infoProdutos + "\n"
                  + " Found:\n" + _existingProdutos);
        }
        // 7 columns. ID_REGISTRADOR is a nullable key.
        final HashMap<String, TableInfo.Column> _columnsRegistradorSincronia = new HashMap<String, TableInfo.Column>(7);
        _columnsRegistradorSincronia.put("ID_REGISTRADOR", new TableInfo.Column("ID_REGISTRADOR", "INTEGER", false, 1));
        _columnsRegistradorSincronia.put("ID_SRQCLI", new TableInfo.Column("ID_SRQCLI", "INTEGER", false, 0));
        _columnsRegistradorSincronia.put("ID_SRQPRO", new TableInfo.Column("ID_SRQPRO", "INTEGER", false, 0));
        _columnsRegistradorSincronia.put("ID_ORCA", new TableInfo.Column("ID_ORCA", "INTEGER", false, 0));
        _columnsRegistradorSincronia.put("DATAHR_SINC_SRQPRO", new TableInfo.Column("DATAHR_SINC_SRQPRO", "TEXT", false, 0));
        _columnsRegistradorSincronia.put("DATAHR_SINC_SRQCLI", new TableInfo.Column("DATAHR_SINC_SRQCLI", "TEXT", false, 0));
        _columnsRegistradorSincronia.put("DATAHR_SINC_ORCA", new TableInfo.Column("DATAHR_SINC_ORCA", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegistradorSincronia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegistradorSincronia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegistradorSincronia = new TableInfo("REGISTRADOR_SINCRONIA", _columnsRegistradorSincronia, _foreignKeysRegistradorSincronia, _indicesRegistradorSincronia);
        final TableInfo _existingRegistradorSincronia = TableInfo.read(_db, "REGISTRADOR_SINCRONIA");
        if (! _infoRegistradorSincronia.equals(_existingRegistradorSincronia)) {
          throw new IllegalStateException("Migration didn't properly handle REGISTRADOR_SINCRONIA(br.com.mellero.logidoc.bean.RegistradorSincronia).\n"
                  + " Expected:\n" + _infoRegistradorSincronia + "\n"
                  + " Found:\n" + _existingRegistradorSincronia);
        }
        // 9 columns. ID is NOT NULL and the key.
        final HashMap<String, TableInfo.Column> _columnsSincronia = new HashMap<String, TableInfo.Column>(9);
        _columnsSincronia.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsSincronia.put("ID_VENDEDOR", new TableInfo.Column("ID_VENDEDOR", "TEXT", false, 0));
        _columnsSincronia.put("DATA", new TableInfo.Column("DATA", "TEXT", false, 0));
        _columnsSincronia.put("DATA_VIEW", new TableInfo.Column("DATA_VIEW", "TEXT", false, 0));
        _columnsSincronia.put("HORA", new TableInfo.Column("HORA", "TEXT", false, 0));
        _columnsSincronia.put("UPD_SISTEMA", new TableInfo.Column("UPD_SISTEMA", "TEXT", false, 0));
        _columnsSincronia.put("UPD_CLIENTES", new TableInfo.Column("UPD_CLIENTES", "TEXT", false, 0));
        _columnsSincronia.put("UPD_PRODUTOS", new TableInfo.Column("UPD_PRODUTOS", "TEXT", false, 0));
        _columnsSincronia.put("UPD_ORCAMENTO", new TableInfo.Column("UPD_ORCAMENTO", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSincronia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSincronia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSincronia = new TableInfo("SINCRONIA", _columnsSincronia, _foreignKeysSincronia, _indicesSincronia);
        final TableInfo _existingSincronia = TableInfo.read(_db, "SINCRONIA");
        if (! _infoSincronia.equals(_existingSincronia)) {
          throw new IllegalStateException("Migration didn't properly handle SINCRONIA(br.com.mellero.logidoc.bean.Sincronia).\n"
                  + " Expected:\n" + _infoSincronia + "\n"
                  + " Found:\n" + _existingSincronia);
        }
        // 4 columns, the smallest table checked. ID is a nullable key.
        final HashMap<String, TableInfo.Column> _columnsLogLogidoc = new HashMap<String, TableInfo.Column>(4);
        _columnsLogLogidoc.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1));
        _columnsLogLogidoc.put("STACK_TRACE", new TableInfo.Column("STACK_TRACE", "TEXT", false, 0));
        _columnsLogLogidoc.put("HORA", new TableInfo.Column("HORA", "TEXT", false, 0));
        _columnsLogLogidoc.put("VERSAO_APP", new TableInfo.Column("VERSAO_APP", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogLogidoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogLogidoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogLogidoc = new TableInfo("LOG_LOGIDOC", _columnsLogLogidoc, _foreignKeysLogLogidoc, _indicesLogLogidoc);
        final TableInfo _existingLogLogidoc = TableInfo.read(_db, "LOG_LOGIDOC");
        if (! _infoLogLogidoc.equals(_existingLogLogidoc)) {
          throw new IllegalStateException("Migration didn't properly handle LOG_LOGIDOC(br.com.mellero.base.bean.LogLogidoc).\n"
                  + " Expected:\n" + _infoLogLogidoc + "\n"
                  + " Found:\n" + _existingLogLogidoc);
        }
        // 5 columns. ID is NOT NULL and the key.
        final HashMap<String, TableInfo.Column> _columnsTblBlocklistSecCid = new HashMap<String, TableInfo.Column>(5);
        _columnsTblBlocklistSecCid.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsTblBlocklistSecCid.put("FL", new TableInfo.Column("FL", "INTEGER", false, 0));
        _columnsTblBlocklistSecCid.put("FK_ID_SECAO", new TableInfo.Column("FK_ID_SECAO", "INTEGER", false, 0));
        _columnsTblBlocklistSecCid.put("IBGE", new TableInfo.Column("IBGE", "TEXT", false, 0));
        _columnsTblBlocklistSecCid.put("CIDADE", new TableInfo.Column("CIDADE", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblBlocklistSecCid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblBlocklistSecCid = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblBlocklistSecCid = new TableInfo("TBL_BLOCKLIST_SEC_CID", _columnsTblBlocklistSecCid, _foreignKeysTblBlocklistSecCid, _indicesTblBlocklistSecCid);
        final TableInfo _existingTblBlocklistSecCid = TableInfo.read(_db, "TBL_BLOCKLIST_SEC_CID");
        if (! _infoTblBlocklistSecCid.equals(_existingTblBlocklistSecCid)) {
          throw new IllegalStateException("Migration didn't properly handle TBL_BLOCKLIST_SEC_CID(br.com.mellero.logidoc.bean.BlockListaSecaoCidade).\n"
                  + " Expected:\n" + _infoTblBlocklistSecCid + "\n"
                  + " Found:\n" + _existingTblBlocklistSecCid);
        }
        // 5 columns. ID is NOT NULL and the key, and the other four are nullable integers.
        final HashMap<String, TableInfo.Column> _columnsTblClienteFormaPag = new HashMap<String, TableInfo.Column>(5);
        _columnsTblClienteFormaPag.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsTblClienteFormaPag.put("FK_COD_CLI", new TableInfo.Column("FK_COD_CLI", "INTEGER", false, 0));
        _columnsTblClienteFormaPag.put("FK_COD_CLI_FILIAL", new TableInfo.Column("FK_COD_CLI_FILIAL", "INTEGER", false, 0));
        _columnsTblClienteFormaPag.put("COD_SRQPLANOF", new TableInfo.Column("COD_SRQPLANOF", "INTEGER", false, 0));
        _columnsTblClienteFormaPag.put("EMPRESA_SRQPLANOF", new TableInfo.Column("EMPRESA_SRQPLANOF", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblClienteFormaPag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblClienteFormaPag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblClienteFormaPag = new TableInfo("TBL_CLIENTE_FORMA_PAG", _columnsTblClienteFormaPag, _foreignKeysTblClienteFormaPag, _indicesTblClienteFormaPag);
        final TableInfo _existingTblClienteFormaPag = TableInfo.read(_db, "TBL_CLIENTE_FORMA_PAG");
        if (! _infoTblClienteFormaPag.equals(_existingTblClienteFormaPag)) {
          throw new IllegalStateException("Migration didn't properly handle TBL_CLIENTE_FORMA_PAG(br.com.mellero.logidoc.bean.ClienteFormaPagamento).\n"
                  + " Expected:\n" + _infoTblClienteFormaPag + "\n"
                  + " Found:\n" + _existingTblClienteFormaPag);
        }
        // 12 columns. The table name in the TableInfo and in read must match the CREATE statement
        // letter for letter, or read finds no such table and the check fails.
        final HashMap<String, TableInfo.Column> _columnsExtradoContasClienteVendedores = new HashMap<String, TableInfo.Column>(12);
        _columnsExtradoContasClienteVendedores.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsExtradoContasClienteVendedores.put("NRO_DOC", new TableInfo.Column("NRO_DOC", "TEXT", false, 0));
        _columnsExtradoContasClienteVendedores.put("PARCELA", new TableInfo.Column("PARCELA", "INTEGER", false, 0));
        _columnsExtradoContasClienteVendedores.put("COD_CLI", new TableInfo.Column("COD_CLI", "INTEGER", false, 0));
        _columnsExtradoContasClienteVendedores.put("EMPRESA", new TableInfo.Column("EMPRESA", "INTEGER", false, 0));
        _columnsExtradoContasClienteVendedores.put("TIPO", new TableInfo.Column("TIPO", "TEXT", false, 0));
        _columnsExtradoContasClienteVendedores.put("DT_EMISSAO", new TableInfo.Column("DT_EMISSAO", "TEXT", false, 0));
        _columnsExtradoContasClienteVendedores.put("DT_VENCIMENTO", new TableInfo.Column("DT_VENCIMENTO", "TEXT", false, 0));
        _columnsExtradoContasClienteVendedores.put("DT_PRORROGACAO", new TableInfo.Column("DT_PRORROGACAO", "TEXT", false, 0));
        _columnsExtradoContasClienteVendedores.put("VALOR", new TableInfo.Column("VALOR", "REAL", false, 0));
        _columnsExtradoContasClienteVendedores.put("VALOR_PAG", new TableInfo.Column("VALOR_PAG", "REAL", false, 0));
        _columnsExtradoContasClienteVendedores.put("SALDO", new TableInfo.Column("SALDO", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExtradoContasClienteVendedores = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExtradoContasClienteVendedores = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExtradoContasClienteVendedores = new TableInfo("EXTRADO_CONTAS_CLIENTE_VENDEDORES", _columnsExtradoContasClienteVendedores, _foreignKeysExtradoContasClienteVendedores, _indicesExtradoContasClienteVendedores);
        final TableInfo _existingExtradoContasClienteVendedores = TableInfo.read(_db, "EXTRADO_CONTAS_CLIENTE_VENDEDORES");
        if (! _infoExtradoContasClienteVendedores.equals(_existingExtradoContasClienteVendedores)) {
          throw new IllegalStateException("Migration didn't properly handle EXTRADO_CONTAS_CLIENTE_VENDEDORES(br.com.mellero.logidoc.bean.ExtratoContasClienteVendedor).\n"
                  + " Expected:\n" + _infoExtradoContasClienteVendedores + "\n"
                  + " Found:\n" + _existingExtradoContasClienteVendedores);
        }
        // 10 columns and the last table checked. When this one passes, validation returns normally
        // and the open goes on to onOpen.
        final HashMap<String, TableInfo.Column> _columnsUsuarios = new HashMap<String, TableInfo.Column>(10);
        _columnsUsuarios.put("COD_VEND", new TableInfo.Column("COD_VEND", "INTEGER", true, 1));
        _columnsUsuarios.put("NUMERO", new TableInfo.Column("NUMERO", "INTEGER", false, 0));
        _columnsUsuarios.put("TIPO", new TableInfo.Column("TIPO", "TEXT", false, 0));
        _columnsUsuarios.put("SENHA", new TableInfo.Column("SENHA", "TEXT", false, 0));
        _columnsUsuarios.put("NOME", new TableInfo.Column("NOME", "TEXT", false, 0));
        _columnsUsuarios.put("NOME_VEND", new TableInfo.Column("NOME_VEND", "TEXT", false, 0));
        _columnsUsuarios.put("CELULAR_VEND", new TableInfo.Column("CELULAR_VEND", "TEXT", false, 0));
        _columnsUsuarios.put("TELEFONE_VEND", new TableInfo.Column("TELEFONE_VEND", "TEXT", false, 0));
        _columnsUsuarios.put("EMAIL_VEND", new TableInfo.Column("EMAIL_VEND", "TEXT", false, 0));
        _columnsUsuarios.put("FILTRO_PROD_INTERNET", new TableInfo.Column("FILTRO_PROD_INTERNET", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsuarios = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsuarios = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsuarios = new TableInfo("USUARIOS", _columnsUsuarios, _foreignKeysUsuarios, _indicesUsuarios);
        final TableInfo _existingUsuarios = TableInfo.read(_db, "USUARIOS");
        if (! _infoUsuarios.equals(_existingUsuarios)) {
          throw new IllegalStateException("Migration didn't properly handle USUARIOS(br.com.mellero.logidoc.bean.Usuario).\n"
                  + " Expected:\n" + _infoUsuarios + "\n"
                  + " Found:\n" + _existingUsuarios);
        }
      }
    }, "efa3b8a4d240dc066db0d60cb5461ae4", "9ad6b29af1730b6816fc6a26294c2a93");
    // Combines Room's configuration with the callback above. configuration.name is the file name,
    // and under the SupportSQLiteOpenHelper contract a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory set on the builder creates the actual helper. It is returned unopened, and the
    // callback's create, migrate and open steps run on first access.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the fifteen tables that observers and observable queries can be tied to. Each name must
   * match a table in createAllTables; a table left out here cannot be observed through the
   * tracker.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "CLIENTES","CONFIG_ADICIONAL","CONFIG_CONEX","DADOS_EMP","FORMAS_PGTO","ORCA","PRODORCA","PRODUTOS","REGISTRADOR_SINCRONIA","SINCRONIA","LOG_LOGIDOC","TBL_BLOCKLIST_SEC_CID","TBL_CLIENTE_FORMA_PAG","EXTRADO_CONTAS_CLIENTE_VENDEDORES","USUARIOS");
  }

  /**
   * Empties every entity table in one transaction, then compacts the file. The schema and
   * room_master_table stay, so no migration or rebuild follows.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and the VACUUM below can take long on a big file.
    super.assertNotMainThread();
    // Takes the writable connection directly, since the deletes and the VACUUM run as raw SQL
    // rather than through a DAO.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes commit together or not at all. If any statement throws,
      // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      // No foreign keys exist in this schema, so the order of these deletes does not matter. Plain
      // DELETE does not reset the AUTOINCREMENT counters of ORCA and PRODORCA.
      _db.execSQL("DELETE FROM `CLIENTES`");
      _db.execSQL("DELETE FROM `CONFIG_ADICIONAL`");
      _db.execSQL("DELETE FROM `CONFIG_CONEX`");
      _db.execSQL("DELETE FROM `DADOS_EMP`");
      _db.execSQL("DELETE FROM `FORMAS_PGTO`");
      _db.execSQL("DELETE FROM `ORCA`");
      _db.execSQL("DELETE FROM `PRODORCA`");
      _db.execSQL("DELETE FROM `PRODUTOS`");
      _db.execSQL("DELETE FROM `REGISTRADOR_SINCRONIA`");
      _db.execSQL("DELETE FROM `SINCRONIA`");
      _db.execSQL("DELETE FROM `LOG_LOGIDOC`");
      _db.execSQL("DELETE FROM `TBL_BLOCKLIST_SEC_CID`");
      _db.execSQL("DELETE FROM `TBL_CLIENTE_FORMA_PAG`");
      _db.execSQL("DELETE FROM `EXTRADO_CONTAS_CLIENTE_VENDEDORES`");
      _db.execSQL("DELETE FROM `USUARIOS`");
      // Marks the transaction to commit. Without this call, endTransaction in the finally block
      // would undo every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed delete, so the transaction is always closed before the cleanup
      // steps.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deleted pages reach the main file. The
      // returned cursor is closed right away because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller already holds an outer
      // transaction, endTransaction only closed the nested one and inTransaction stays true, so
      // the VACUUM is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the single ProdutoDAO for this database. The first call builds it and later calls get
   * the cached field.
   */
  @Override
  public ProdutoDAO produtoDao() {
    // The fast path reads the volatile field without locking, so once the DAO exists, concurrent
    // callers never wait.
    if (produtoDAO != null) {
      return produtoDAO;
    } else {
      // The lock is this database object, shared by all fifteen getters. The first creation of two
      // different DAOs on two threads therefore runs one after the other.
      synchronized(this) {
        // The check is repeated under the lock because another thread may have built the DAO
        // between the unlocked read and entering this block. Without it, two instances could be
        // created and one of them lost.
        if(produtoDAO == null) {
          produtoDAO = new ProdutoDAO_Impl(this);
        }
        // Returning inside the block hands back the instance that this thread or the earlier
        // winner stored.
        return produtoDAO;
      }
    }
  }

  /**
   * Same lazy, locked creation for ClienteDAO. The implementation gets this database in its
   * constructor and is built at most once per database instance.
   */
  @Override
  public ClienteDAO clienteDao() {
    if (clienteDAO != null) {
      return clienteDAO;
    } else {
      synchronized(this) {
        if(clienteDAO == null) {
          clienteDAO = new ClienteDAO_Impl(this);
        }
        return clienteDAO;
      }
    }
  }

  /**
   * Lazily builds the UsuarioDAO once under the shared lock; later calls skip the lock through the
   * volatile read.
   */
  @Override
  public UsuarioDAO usuarioDao() {
    if (usuarioDAO != null) {
      return usuarioDAO;
    } else {
      synchronized(this) {
        if(usuarioDAO == null) {
          usuarioDAO = new UsuarioDAO_Impl(this);
        }
        return usuarioDAO;
      }
    }
  }

  /**
   * Returns the single OrcamentoDAO. The first caller builds it while holding the lock on this
   * instance.
   */
  @Override
  public OrcamentoDAO orcamentoDao() {
    if (orcamentoDAO != null) {
      return orcamentoDAO;
    } else {
      synchronized(this) {
        if(orcamentoDAO == null) {
          orcamentoDAO = new OrcamentoDAO_Impl(this);
        }
        return orcamentoDAO;
      }
    }
  }

  /**
   * Lazily builds the FormaPagamentoDAO, using the same checks as the other getters, so it is
   * constructed at most once.
   */
  @Override
  public FormaPagamentoDAO formaPagamentoDao() {
    if (formaPagamentoDAO != null) {
      return formaPagamentoDAO;
    } else {
      synchronized(this) {
        if(formaPagamentoDAO == null) {
          formaPagamentoDAO = new FormaPagamentoDAO_Impl(this);
        }
        return formaPagamentoDAO;
      }
    }
  }

  /**
   * Returns the cached ConfiguracoesAdicionaisDAO, creating it on first use under the lock on this
   * instance.
   */
  @Override
  public ConfiguracoesAdicionaisDAO configuracoesAdicionaisDao() {
    if (configuracoesAdicionaisDAO != null) {
      return configuracoesAdicionaisDAO;
    } else {
      synchronized(this) {
        if(configuracoesAdicionaisDAO == null) {
          configuracoesAdicionaisDAO = new ConfiguracoesAdicionaisDAO_Impl(this);
        }
        return configuracoesAdicionaisDAO;
      }
    }
  }

  /**
   * The method name ends in DAO rather than Dao, unlike the first six getters; it must match the
   * abstract method declared in DatabaseRoom, which it overrides.
   */
  @Override
  public ProdutoOrcamentoDAO produtoOrcamentoDAO() {
    if (produtoOrcamentoDAO != null) {
      return produtoOrcamentoDAO;
    } else {
      synchronized(this) {
        if(produtoOrcamentoDAO == null) {
          produtoOrcamentoDAO = new ProdutoOrcamentoDAO_Impl(this);
        }
        return produtoOrcamentoDAO;
      }
    }
  }

  /**
   * Returns the single SincroniaDAO. Creation is guarded by the same double check as the other
   * getters.
   */
  @Override
  public SincroniaDAO sincroniaDAO() {
    if (sincroniaDAO != null) {
      return sincroniaDAO;
    } else {
      synchronized(this) {
        if(sincroniaDAO == null) {
          sincroniaDAO = new SincroniaDAO_Impl(this);
        }
        return sincroniaDAO;
      }
    }
  }

  /**
   * Lazily builds the EmpresaDAO once and then always returns that same object.
   */
  @Override
  public EmpresaDAO empresaDAO() {
    if (empresaDAO != null) {
      return empresaDAO;
    } else {
      synchronized(this) {
        if(empresaDAO == null) {
          empresaDAO = new EmpresaDAO_Impl(this);
        }
        return empresaDAO;
      }
    }
  }

  /**
   * Returns the cached ConfiguracaoConexaoDAO, building it under the shared lock if no thread has
   * done so yet.
   */
  @Override
  public ConfiguracaoConexaoDAO configuracaoConexaoDAO() {
    if (configuracaoConexaoDAO != null) {
      return configuracaoConexaoDAO;
    } else {
      synchronized(this) {
        if(configuracaoConexaoDAO == null) {
          configuracaoConexaoDAO = new ConfiguracaoConexaoDAO_Impl(this);
        }
        return configuracaoConexaoDAO;
      }
    }
  }

  /**
   * Lazily builds the RegistradorSincroniaDAO. After the first call the volatile field makes the
   * unlocked path return it directly.
   */
  @Override
  public RegistradorSincroniaDAO registradorSincroniaDao() {
    if (registradorSincroniaDAO != null) {
      return registradorSincroniaDAO;
    } else {
      synchronized(this) {
        if(registradorSincroniaDAO == null) {
          registradorSincroniaDAO = new RegistradorSincroniaDAO_Impl(this);
        }
        return registradorSincroniaDAO;
      }
    }
  }

  /**
   * Backs the logDAO field. The implementation comes from the base package's LogDAO_Impl,
   * constructed with this database like the others.
   */
  @Override
  public LogDAO logLogidocDAO() {
    if (logDAO != null) {
      return logDAO;
    } else {
      synchronized(this) {
        if(logDAO == null) {
          logDAO = new LogDAO_Impl(this);
        }
        return logDAO;
      }
    }
  }

  /**
   * Returns the single BlockListaSecaoCidadeDAO, created on first use under the lock on this
   * instance.
   */
  @Override
  public BlockListaSecaoCidadeDAO blockListaSecaoCidadeDAO() {
    if (blockListaSecaoCidadeDAO != null) {
      return blockListaSecaoCidadeDAO;
    } else {
      synchronized(this) {
        if(blockListaSecaoCidadeDAO == null) {
          blockListaSecaoCidadeDAO = new BlockListaSecaoCidadeDAO_Impl(this);
        }
        return blockListaSecaoCidadeDAO;
      }
    }
  }

  /**
   * Lazily builds the ClienteFormaPagamentoDAO once, with the same double check as the other
   * getters.
   */
  @Override
  public ClienteFormaPagamentoDAO clienteFormaPagamentoDAO() {
    if (clienteFormaPagamentoDAO != null) {
      return clienteFormaPagamentoDAO;
    } else {
      synchronized(this) {
        if(clienteFormaPagamentoDAO == null) {
          clienteFormaPagamentoDAO = new ClienteFormaPagamentoDAO_Impl(this);
        }
        return clienteFormaPagamentoDAO;
      }
    }
  }

  /**
   * The method name uses the plural Vendedores, while the field and type use the singular
   * Vendedor; the override must keep the name declared in DatabaseRoom. The DAO is built once and
   * cached like the other fourteen.
   */
  @Override
  public ExtratoContasClienteVendedorDAO extratoContasClienteVendedoresDAO() {
    if (extratoContasClienteVendedorDAO != null) {
      return extratoContasClienteVendedorDAO;
    } else {
      synchronized(this) {
        if(extratoContasClienteVendedorDAO == null) {
          extratoContasClienteVendedorDAO = new ExtratoContasClienteVendedorDAO_Impl(this);
        }
        return extratoContasClienteVendedorDAO;
      }
    }
  }
}
