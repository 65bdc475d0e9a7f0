/*
 * Room database tests that run without the app's screens. Each test builds the singleton from the
 * Robolectric application. One checks the schema version and tables through raw SQLite; the others
 * exercise the user and quote DAOs with rows they insert themselves. The @After reset drops the
 * static instance, so the next test opens a database for its own application.
 */
package br.com.mellero.logidoc.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.bean.Usuario;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRoomTest {

    /**
     * This field initializer runs for each test instance, after the runner has set up the
     * application.
     */
    private final DatabaseRoom db = DatabaseRoom.getDatabase(RuntimeEnvironment.getApplication());

    @After
    public void fecha() {
        // INSTANCE is static and outlives the test's application: close and forget it.
        DatabaseRoom.reset();
    }

    @Test
    public void abreNaVersao38ComAsTabelasDoApp() {
        // Asking for the writable database makes Room open the file and create or migrate it.
        SupportSQLiteDatabase sqlite = db.getOpenHelper().getWritableDatabase();
        assertEquals(38, sqlite.getVersion());
        List<String> tabelas = new ArrayList<>();
        // sqlite_master lists every table. containsAll allows other tables, such as Room's own, to
        // sit beside the app's.
        try (Cursor c = sqlite.query("SELECT name FROM sqlite_master WHERE type = 'table'")) {
            while (c.moveToNext()) {
                tabelas.add(c.getString(0));
            }
        }
        assertTrue(tabelas.toString(), tabelas.containsAll(java.util.Arrays.asList("CLIENTES", "CONFIG_CONEX",
                "DADOS_EMP", "ORCA", "LOG_LOGIDOC", "USUARIOS", "EXTRADO_CONTAS_CLIENTE_VENDEDORES")));
    }

    @Test
    public void loginIgnoraCaixaEEspacosERecusaSenhaErrada() {
        Usuario usuario = new Usuario();
        usuario.setId(7);
        usuario.setNumero(70);
        usuario.setTipo("v");
        usuario.setSenha("Abc1");
        usuario.setNome("Vendedor");
        db.usuarioDao().insert(usuario);

        // The login matches the id, not numero, ignoring surrounding spaces, and compares the
        // password without case. So " 7 " with aBC1 finds user 7, while 70, the numero, finds no
        // one.
        Usuario logado = db.usuarioDao().tentaLogin(" 7 ", "aBC1");
        assertNotNull(logado);
        assertEquals(Integer.valueOf(70), logado.getNumero());
        assertNull(db.usuarioDao().tentaLogin("7", "abc2"));
        assertNull(db.usuarioDao().tentaLogin("70", "Abc1"));
    }

    @Test
    public void orcamentoNaoEnviadoFicaPendenteEBuscaPorClienteOuData() {
        // idExterno 0 marks a quote not yet sent; 7 marks one the server already has.
        Orcamento novo = orcamento(0, "MERCADO BOM PRECO", "14/12/2026 10:00:00");
        db.orcamentoDao().insertAll(novo, orcamento(7, "PADARIA CENTRAL", "01/11/2026 09:00:00"));

        // Only the quote with idExterno 0 counts as pending.
        assertEquals(Integer.valueOf(1), db.orcamentoDao().getQuantidadeOrcamentosPendentes());
        assertEquals("MERCADO BOM PRECO", db.orcamentoDao().getOrcamentosSincroniaPendente().get(0).getNomeCliente());
        assertEquals(Integer.valueOf(7), db.orcamentoDao().getUltimoId());
        assertEquals("PADARIA CENTRAL", db.orcamentoDao().getSincronizado(7).getNomeCliente());
        // The pattern carries its own % wildcards and still matches the upper-case name. With 1 as
        // the second argument the same search finds nothing.
        assertEquals(1, db.orcamentoDao().pesquisaOrcamentos("%padaria%", 0).size());
        assertEquals(0, db.orcamentoDao().pesquisaOrcamentos("%padaria%", 1).size());
        // Dates are stored as dd/MM/yyyy text but searched with yyyy-MM-dd bounds. Only the quote
        // dated in December falls inside them.
        List<Orcamento> dezembro = db.orcamentoDao().pesquisaOrcamentosPorData("%%", "2026-12-01", "2026-12-31", 0);
        assertEquals(1, dezembro.size());
        assertEquals("MERCADO BOM PRECO", dezembro.get(0).getNomeCliente());
    }

    private static Orcamento orcamento(int idExterno, String cliente, String data) {
        Orcamento orcamento = new Orcamento();
        orcamento.setIdExterno(idExterno);
        orcamento.setNomeCliente(cliente);
        orcamento.setData(data);
        return orcamento;
    }
}
