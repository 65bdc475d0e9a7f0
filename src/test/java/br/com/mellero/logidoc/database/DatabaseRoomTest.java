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

import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.bean.LogLogidoc;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.bean.Usuario;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRoomTest {

    private final DatabaseRoom db = DatabaseRoom.getDatabase(RuntimeEnvironment.getApplication());

    @After
    public void fecha() {
        // INSTANCE is static and outlives the test's application: close and forget it.
        DatabaseRoom.reset();
    }

    @Test
    public void abreNaVersao38EGuardaConexaoEClientesPendentes() {
        SupportSQLiteDatabase sqlite = db.getOpenHelper().getWritableDatabase();
        assertEquals(38, sqlite.getVersion());
        List<String> tabelas = new ArrayList<>();
        try (Cursor c = sqlite.query("SELECT name FROM sqlite_master WHERE type = 'table'")) {
            while (c.moveToNext()) {
                tabelas.add(c.getString(0));
            }
        }
        assertTrue(tabelas.toString(), tabelas.containsAll(java.util.Arrays.asList("CLIENTES", "CONFIG_CONEX",
                "DADOS_EMP", "ORCA", "LOG_LOGIDOC", "USUARIOS", "EXTRADO_CONTAS_CLIENTE_VENDEDORES")));

        assertNull(db.configuracaoConexaoDAO().get());
        ConfiguracaoConexao conexao = new ConfiguracaoConexao();
        conexao.setId(1);
        conexao.setHostnameInterno("localhost");
        db.configuracaoConexaoDAO().insert(conexao);
        conexao.setPorta("8080");
        db.configuracaoConexaoDAO().update(conexao);
        assertEquals("8080", db.configuracaoConexaoDAO().get().getPorta());
        assertEquals("localhost", db.configuracaoConexaoDAO().get().getHostnameInterno());

        Cliente cliente = new Cliente();
        cliente.setCadastroGeralContribuinte("12345678000199");
        cliente.setNome("Mercado Teste");
        cliente.setExterno(0);
        cliente.setSaldo(150.5);
        db.clienteDao().insert(cliente);
        Cliente lido = db.clienteDao().get("12345678000199");
        assertEquals("Mercado Teste", lido.getNome());
        assertEquals(Double.valueOf(150.5), lido.getSaldo());
        assertNull(lido.getCodigo());
        assertEquals(Integer.valueOf(1), db.clienteDao().getQuantidadeClientesPendentes());
        lido.setExterno(1);
        db.clienteDao().update(lido);
        assertEquals(Integer.valueOf(0), db.clienteDao().getQuantidadeClientesPendentes());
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

        Usuario logado = db.usuarioDao().tentaLogin(" 7 ", "aBC1");
        assertNotNull(logado);
        assertEquals(Integer.valueOf(70), logado.getNumero());
        assertNull(db.usuarioDao().tentaLogin("7", "abc2"));
        assertNull(db.usuarioDao().tentaLogin("70", "Abc1"));
    }

    @Test
    public void logGuardaCadaErroComIdNovo() {
        for (String hora : new String[]{"01/02/2024 10:00:00", "01/02/2024 10:05:00"}) {
            LogLogidoc log = new LogLogidoc();
            log.setHora(hora);
            log.setStackTrace("java.lang.IllegalStateException: teste");
            log.setVersaoApp("1.0");
            db.logLogidocDAO().insert(log);
        }
        List<LogLogidoc> logs = db.logLogidocDAO().getAll();
        assertEquals(2, logs.size());
        assertEquals(Integer.valueOf(1), logs.get(0).getId());
        assertEquals(Integer.valueOf(2), logs.get(1).getId());
        assertEquals("01/02/2024 10:05:00", logs.get(1).getHora());
    }

    @Test
    public void orcamentoNaoEnviadoFicaPendenteEBuscaPorClienteOuData() {
        Orcamento novo = orcamento(0, "MERCADO BOM PRECO", "14/12/2026 10:00:00");
        db.orcamentoDao().insertAll(novo, orcamento(7, "PADARIA CENTRAL", "01/11/2026 09:00:00"));

        assertEquals(Integer.valueOf(1), db.orcamentoDao().getQuantidadeOrcamentosPendentes());
        assertEquals("MERCADO BOM PRECO", db.orcamentoDao().getOrcamentosSincroniaPendente().get(0).getNomeCliente());
        assertEquals(Integer.valueOf(7), db.orcamentoDao().getUltimoId());
        assertEquals("PADARIA CENTRAL", db.orcamentoDao().getSincronizado(7).getNomeCliente());
        assertEquals(1, db.orcamentoDao().pesquisaOrcamentos("%padaria%", 0).size());
        assertEquals(0, db.orcamentoDao().pesquisaOrcamentos("%padaria%", 1).size());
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
