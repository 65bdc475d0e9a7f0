/*
 * Defines the app's Room database: abstract DAO getters that Room implements, the database file
 * name, and a chain of Migration objects that each raise the schema by exactly one version, from 1
 * up to 38. getDatabase builds one database instance on first call and registers every migration,
 * so an installed file at any version from 1 through 37 can be upgraded step by step when it is
 * opened. The built instance is kept in the INSTANCE field inherited from AbstractDatabaseRoom and
 * returned on later calls. DatabaseUtil overwrites the file named NOME and then calls reset, so
 * the database is next opened from the new file.
 */
package br.com.mellero.logidoc.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import br.com.mellero.base.dao.LogDAO;
import br.com.mellero.base.database.AbstractDatabaseRoom;
import br.com.mellero.logidoc.dao.BlockListaSecaoCidadeDAO;
import br.com.mellero.logidoc.dao.ClienteDAO;
import br.com.mellero.logidoc.dao.ClienteFormaPagamentoDAO;
import br.com.mellero.logidoc.dao.ConfiguracaoConexaoDAO;
import br.com.mellero.logidoc.dao.ConfiguracoesAdicionaisDAO;
import br.com.mellero.logidoc.dao.EmpresaDAO;
import br.com.mellero.logidoc.dao.ExtratoContasClienteVendedorDAO;
import br.com.mellero.logidoc.dao.FormaPagamentoDAO;
import br.com.mellero.logidoc.dao.OrcamentoDAO;
import br.com.mellero.logidoc.dao.ProdutoDAO;
import br.com.mellero.logidoc.dao.ProdutoOrcamentoDAO;
import br.com.mellero.logidoc.dao.RegistradorSincroniaDAO;
import br.com.mellero.logidoc.dao.SincroniaDAO;
import br.com.mellero.logidoc.dao.UsuarioDAO;

public abstract class DatabaseRoom extends AbstractDatabaseRoom {

    /**
     * Room generates the bodies of these abstract DAO getters. DatabaseUtil reaches its tables
     * only through them, for example clienteDao().deleteAll().
     */
    public abstract ClienteDAO clienteDao();

    public abstract EmpresaDAO empresaDAO();

    public abstract ProdutoDAO produtoDao();

    public abstract ProdutoOrcamentoDAO produtoOrcamentoDAO();

    public abstract OrcamentoDAO orcamentoDao();

    public abstract SincroniaDAO sincroniaDAO();

    public abstract UsuarioDAO usuarioDao();

    public abstract FormaPagamentoDAO formaPagamentoDao();

    public abstract RegistradorSincroniaDAO registradorSincroniaDao();

    public abstract ConfiguracoesAdicionaisDAO configuracoesAdicionaisDao();

    public abstract LogDAO logLogidocDAO();

    public abstract ConfiguracaoConexaoDAO configuracaoConexaoDAO();

    public abstract ClienteFormaPagamentoDAO clienteFormaPagamentoDAO();

    public abstract ExtratoContasClienteVendedorDAO extratoContasClienteVendedoresDAO();

    public abstract BlockListaSecaoCidadeDAO blockListaSecaoCidadeDAO();


    /**
     * File name passed to Room's builder and reused by DatabaseUtil.restauraBase as the name of
     * the restored copy, so a restored file lands where getDatabase opens it; changing it here
     * changes both.
     */
    public static final String NOME = "LOGIDOC.s3db";


    /**
     * Each Migration(start, end) tells Room how to turn a file at version start into version end,
     * and Room chains them by these numbers. ADD COLUMN without a DEFAULT leaves the new column
     * NULL in every row already present, and Room's post-migration schema check expects the
     * matching entity columns to be nullable too.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CLIENTES ADD COLUMN IE_CLI TEXT");
        }
    };

    /**
     * Room runs the whole migrate body inside the upgrade transaction, so if the second ALTER
     * fails the first is rolled back and the file stays at version 2.
     */
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_SINCRONIA_AUTOMATICA INTEGER");
            database.execSQL("ALTER TABLE PRODUTOS ADD COLUMN IMAGEM INTEGER");
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN TEMPO_CICLO_SINCRONIA INTEGER");
        }
    };


    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN UTILIZA_NFE INTEGER");
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN UTILIZA_BOLETO INTEGER");
        }
    };

    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_MSG_MANIFESTO INTEGER");
        }
    };

    static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_QTD_PROMOCIONAL INTEGER");
            // The flag in CONFIG_ADICIONAL and the quantity column in PRODUTOS are added in the
            // same 6→7 step, so no file at version 7 has one without the other.
            database.execSQL("ALTER TABLE PRODUTOS ADD COLUMN QTD_PROMOCIONAL INTEGER");
        }
    };

    static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_PDV INTEGER");
        }
    };


    /**
     * All three CONFIG_ADICIONAL columns are added before the file is marked as version 9; a
     * failure in any of them leaves it at 8.
     */
    static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN DESATIVA_MOSTRA_QTD INTEGER");
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_COD_PGTO INTEGER");
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN COD_PGTO INTEGER");
        }
    };


    static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CLIENTES ADD COLUMN COD_PGTO INTEGER");
        }
    };


    /**
     * The field name does not set the versions: the constructor arguments make this the 10→11
     * step. Every later field name is offset the same way, so MIGRATION_46_47, for example, is
     * 37→38. CREATE TABLE has no IF NOT EXISTS, so this step throws, and the upgrade rolls back,
     * if LOG_LOGIDOC already exists at version 10.
     */
    static final Migration MIGRATION_18_19 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `LOG_LOGIDOC` (" +
                    "`ID`INTEGER NOT NULL," +
                    "`STACK_TRACE`TEXT," +
                    "`HORA`TEXT," +
                    "`VERSAO_APP`TEXT," +
                    "PRIMARY KEY(`ID`));");
        }
    };


    static final Migration MIGRATION_19_20 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_FRETE INTEGER");
        }
    };


    static final Migration MIGRATION_20_21 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // VALOR_FRETE is added as REAL, so existing ORCA rows read it back as NULL, not 0.
            database.execSQL("ALTER TABLE ORCA ADD COLUMN VALOR_FRETE REAL");

        }
    };


    /**
     * The version numbers continue 13→14 despite the _22_23 name, so the chain has no gap; the
     * names skip numbers, but the versions don't.
     */
    static final Migration MIGRATION_22_23 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN IMP_FDV_ORC_FANTASIA INTEGER");
        }
    };

    static final Migration MIGRATION_23_24 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN ACRESC_CLIENTE_ISENTO INTEGER");
            database.execSQL("ALTER TABLE PRODUTOS ADD COLUMN CST_ICMS TEXT");
        }
    };

    static final Migration MIGRATION_24_25 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // PERC_ACRESC_CLIENTE_ISENTO is REAL while the matching flag added in 14→15 is
            // INTEGER; CONFIG_ADICIONAL rows that predate these steps hold NULL in both.
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN PERC_ACRESC_CLIENTE_ISENTO REAL");
        }
    };

    static final Migration MIGRATION_25_26 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_FILIAIS_FDV INTEGER");
        }
    };


    /**
     * The two ALTERs and the new TBL_BLOCKLIST_SEC_CID table all run in one migrate call for
     * 17→18, so a failure in the CREATE also undoes the added columns.
     */
    static final Migration MIGRATION_26_27 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_BLOQ_SECAO_CID INTEGER");
            database.execSQL("ALTER TABLE PRODUTOS ADD COLUMN CLASSE_PRO INTEGER");
            database.execSQL("CREATE TABLE `TBL_BLOCKLIST_SEC_CID` (" +
                    "`ID`INTEGER NOT NULL," +
                    "`FL`INTEGER," +
                    "`FK_ID_SECAO`INTEGER," +
                    "`IBGE`TEXT," +
                    "`CIDADE`TEXT," +
                    "PRIMARY KEY(`ID`));");
        }
    };


    static final Migration MIGRATION_27_28 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_ORC_P_PEDIDO_FDV INTEGER");
        }
    };

    static final Migration MIGRATION_28_29 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_SINCR_PARCIAL_FDV INTEGER");
        }
    };

    static final Migration MIGRATION_29_30 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CLIENTES ADD COLUMN MEI_CLI INTEGER");
        }
    };

    static final Migration MIGRATION_30_31 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_FILTRO_PRO_STATUS_FDV INTEGER");
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_LISTA_PAG_CLI_FDV INTEGER");
        }
    };

    static final Migration MIGRATION_31_32 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_CONS_ONLINE_FLUXOCX_FDV INTEGER");
        }
    };

    static final Migration MIGRATION_32_33 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Only ID is declared NOT NULL; the other four columns accept NULL. The FK_ columns
            // carry no FOREIGN KEY clause, so SQLite enforces no link for their values.
            database.execSQL("CREATE TABLE `TBL_CLIENTE_FORMA_PAG` (" +
                    "`ID`INTEGER NOT NULL," +
                    "`FK_COD_CLI`INTEGER," +
                    "`FK_COD_CLI_FILIAL`INTEGER," +
                    "`COD_SRQPLANOF`INTEGER," +
                    "`EMPRESA_SRQPLANOF`INTEGER," +
                    "PRIMARY KEY(`ID`));");
        }
    };

    static final Migration MIGRATION_33_34 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_ORC_DTA_ENTREGA_FDV INTEGER");
        }
    };


    static final Migration MIGRATION_34_35 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // DATA_PREVISAO is stored as TEXT, like the other date columns created in this file,
            // and existing ORCA rows get NULL.
            database.execSQL("ALTER TABLE ORCA ADD COLUMN DATA_PREVISAO TEXT");
        }
    };


    static final Migration MIGRATION_35_36 = new Migration(26, 27) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The three money columns are REAL, and the date columns are TEXT, so SQLite applies
            // no date checking to them. Only ID is NOT NULL.
            database.execSQL("CREATE TABLE `EXTRADO_CONTAS_CLIENTE_VENDEDORES` (" +
                    "`ID`INTEGER NOT NULL," +
                    "`NRO_DOC`TEXT," +
                    "`PARCELA`INTEGER," +
                    "`COD_CLI`INTEGER," +
                    "`EMPRESA`INTEGER," +
                    "`TIPO`TEXT," +
                    "`DT_EMISSAO`TEXT," +
                    "`DT_VENCIMENTO`TEXT," +
                    "`DT_PRORROGACAO`TEXT," +
                    "`VALOR`REAL," +
                    "`VALOR_PAG`REAL," +
                    "`SALDO`REAL," +
                    "PRIMARY KEY(`ID`));");
        }
    };

    static final Migration MIGRATION_36_37 = new Migration(27, 28) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE FORMAS_PGTO ADD COLUMN IND_PAG INTEGER");
        }
    };

    static final Migration MIGRATION_37_38 = new Migration(28, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN DIAS_ATRASO_BLOQUEIO_FDV INTEGER");
        }
    };


    static final Migration MIGRATION_38_39 = new Migration(29, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_CHAVE_NFE_FDV INTEGER");

        }
    };

    static final Migration MIGRATION_39_40 = new Migration(30, 31) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // PERC_FLEX_FDV is REAL, so it can hold fractional percentages, while USA_FLEX_FDV is
            // INTEGER like the other CONFIG_ADICIONAL switches.
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_FLEX_FDV INTEGER");
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN PERC_FLEX_FDV REAL");

        }
    };

    static final Migration MIGRATION_40_41 = new Migration(31, 32) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PRODUTOS ADD COLUMN PERC_FLEX_ACEL REAL");
            database.execSQL("ALTER TABLE PRODUTOS ADD COLUMN FLEX_DT_VIGENCIA TEXT");

        }
    };

    /**
     * The flex columns for ORCA and PRODORCA follow the PRODUTOS ones from 31→32 and the
     * CONFIG_ADICIONAL ones from 30→31; upgrading from 30 or below applies all three steps in that
     * order.
     */
    static final Migration MIGRATION_41_42 = new Migration(32, 33) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ORCA ADD COLUMN FLEX_VALOR REAL");
            database.execSQL("ALTER TABLE PRODORCA ADD COLUMN FLEX_VALOR REAL");
            database.execSQL("ALTER TABLE PRODORCA ADD COLUMN FLEX_PERC REAL");


        }
    };

    static final Migration MIGRATION_42_43 = new Migration(33, 34) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PRODUTOS ADD COLUMN PROMO_ATIVA INTEGER");
        }
    };

    static final Migration MIGRATION_43_44 = new Migration(34, 35) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PRODUTOS ADD COLUMN DESATIVA_FLEX INTEGER");
        }
    };

    static final Migration MIGRATION_44_45 = new Migration(35, 36) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_PROD_SOMENTE_EST_FDV INTEGER");

        }
    };

    static final Migration MIGRATION_45_46 = new Migration(36, 37) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // This is the only ALTER on USUARIOS; rows already stored keep NULL in
            // FILTRO_PROD_INTERNET until a user is written again, as
            // DatabaseUtil.limpaDadosUsuario does when it re-inserts one.
            database.execSQL("ALTER TABLE USUARIOS ADD COLUMN FILTRO_PROD_INTERNET INTEGER");

        }
    };


    /**
     * This is the last step (37→38). Raising the version again needs a Migration(38, 39) that is
     * also added to the builder below; the builder sets no fallback, so without it Room throws
     * when opening a file at version 38.
     */
    static final Migration MIGRATION_46_47 = new Migration(37, 38) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CONFIG_ADICIONAL ADD COLUMN USA_NOTA_RETORNO_FDV INTEGER");
        }
    };


    /**
     * Builds the database lazily and returns the same object afterwards. The application context
     * is used so that the long-lived instance does not keep the caller's Activity or Service
     * alive.
     */
    public static DatabaseRoom getDatabase(Context context) {
        // On first use INSTANCE is null and the database is built; later calls go straight to the
        // return.
        if (INSTANCE == null) {
            // allowMainThreadQueries lets DAO calls run on the UI thread, which Room otherwise
            // rejects with an exception. The order of the addMigrations calls doesn't matter,
            // because Room routes by the start and end versions inside each Migration.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                    DatabaseRoom.class,
                    NOME)
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8)
                    .addMigrations(MIGRATION_8_9)
                    .addMigrations(MIGRATION_9_10)
                    .addMigrations(MIGRATION_18_19)
                    .addMigrations(MIGRATION_19_20)
                    .addMigrations(MIGRATION_20_21)
                    .addMigrations(MIGRATION_22_23)
                    .addMigrations(MIGRATION_23_24)
                    .addMigrations(MIGRATION_24_25)
                    .addMigrations(MIGRATION_25_26)
                    .addMigrations(MIGRATION_26_27)
                    .addMigrations(MIGRATION_27_28)
                    .addMigrations(MIGRATION_28_29)
                    .addMigrations(MIGRATION_29_30)
                    .addMigrations(MIGRATION_30_31)
                    .addMigrations(MIGRATION_31_32)
                    .addMigrations(MIGRATION_32_33)
                    .addMigrations(MIGRATION_33_34)
                    .addMigrations(MIGRATION_34_35)
                    .addMigrations(MIGRATION_35_36)
                    .addMigrations(MIGRATION_36_37)
                    .addMigrations(MIGRATION_37_38)
                    .addMigrations(MIGRATION_38_39)
                    .addMigrations(MIGRATION_39_40)
                    .addMigrations(MIGRATION_40_41)
                    .addMigrations(MIGRATION_41_42)
                    .addMigrations(MIGRATION_42_43)
                    .addMigrations(MIGRATION_43_44)
                    .addMigrations(MIGRATION_44_45)
                    .addMigrations(MIGRATION_45_46)
                    .addMigrations(MIGRATION_46_47)
                    .build();


        }

        // An instance built above is a DatabaseRoom, so the cast holds for it.
        return (DatabaseRoom) INSTANCE;
    }


}
