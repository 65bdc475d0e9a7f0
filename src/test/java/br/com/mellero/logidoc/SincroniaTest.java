/*
 * Tests full, partial and single-quote syncs from the menu. Each test first inserts pending rows
 * straight into Room: a client with code 0 and a quote with idExterno 0. It then checks what the
 * server answered: code 6 for the new client, externo set to 1, no pending quotes and a filled
 * sync register. dados() chooses the server's data folder per test, using the TemporaryFolder and
 * TestName rules. One test stops and restarts the server mid-run on the same port.
 */
package br.com.mellero.logidoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestName;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import br.com.mellero.apiservidor.ServidorApi;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;
import br.com.mellero.logidoc.bean.RegistradorSincronia;

/** Full, partial and single-quote sync against the API stand-in, from the main menu. */
public class SincroniaTest extends AppComApi {

    /**
     * This CPF is the key used after a sync to find the client (buscaPorCgc) and the quote
     * returned by the server (recebido).
     */
    private static final String CPF_NOVO = "529.982.247-25";

    /**
     * A fresh folder per test, where dados() writes the edited config.json.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /**
     * Tells dados() which test method is running.
     */
    @Rule
    public TestName nomeTeste = new TestName();

    /** The single-quote test needs USA_BLOQ_SECAO_CID 0: with 1 the list hides "enviar". */
    @Override
    protected Path dados() throws IOException {
        // Only tests whose name starts with "envioDeUmOrcamento" get edited data; every other test
        // gets null.
        if (!nomeTeste.getMethodName().startsWith("envioDeUmOrcamento")) {
            return null;
        }
        Path config = Path.of("stubs/br/com/mellero/apiservidor/dados/config.json");
        // The replace needs the exact text "USA_BLOQ_SECAO_CID": 1 with that spacing. If
        // config.json differs, nothing changes and the flag stays 1.
        Files.writeString(pasta.getRoot().toPath().resolve("config.json"),
                Files.readString(config).replace("\"USA_BLOQ_SECAO_CID\": 1", "\"USA_BLOQ_SECAO_CID\": 0"));
        return pasta.getRoot().toPath();
    }

    private void clientePendente() {
        Cliente cliente = new Cliente();
        cliente.setCadastroGeralContribuinte(CPF_NOVO);
        cliente.setNome("JOSE DA SILVA");
        // Code 0 with externo 0 marks a client not yet sent; the tests expect code 6 and externo 1
        // once it is synced.
        cliente.setCodigo(0);
        cliente.setExterno(0);
        cliente.setCodigoVendedor(1);
        db.clienteDao().insert(cliente);
    }

    private Orcamento orcamentoPendente(int cliente, String cadastro) {
        Orcamento orcamento = new Orcamento();
        // The id comes from getProximoId before the insert because the item below links to the
        // quote through it.
        orcamento.setId(db.orcamentoDao().getProximoId());
        orcamento.setIdExterno(0);
        orcamento.setCodigoCliente(cliente);
        orcamento.setCadastroCliente(cadastro);
        orcamento.setNomeCliente("CLIENTE " + cliente);
        orcamento.setCodigoVendedor(1);
        orcamento.setStatus(1);
        orcamento.setCodigoPagamento(1);
        orcamento.setData(Conversor.getDataHoraFormatada(new Date()));
        // The total equals the single item's quantity times unit price: 2 × 24.9 = 49.8.
        orcamento.setTotal(49.8);
        db.orcamentoDao().insert(orcamento);
        ProdutoOrcamento item = new ProdutoOrcamento();
        item.setIdInterno(orcamento.getId());
        item.setIdDadosProduto(1);
        item.setCodigoProduto("1001");
        item.setQuantidade(2.0);
        item.setPrecoUnitario(24.9);
        item.setTotalProduto(49.8);
        db.produtoOrcamentoDAO().insert(item);
        return orcamento;
    }

    /**
     * Returns the first quote for that CPF with idExterno above 0, meaning one the server sent
     * back, or null when there is none.
     */
    private Orcamento recebido(String cadastro) {
        for (Orcamento orcamento : db.orcamentoDao().getAll()) {
            if (cadastro.equals(orcamento.getCadastroCliente()) && orcamento.getIdExterno() > 0) {
                return orcamento;
            }
        }
        return null;
    }

    @Test
    public void sincroniaCompletaEnviaPendentesERecebeAsListas() {
        chegaAoMenu();
        clientePendente();
        // The quote points to client code 0 with the new CPF. After the sync its copy from the
        // server must carry the server's code 6.
        orcamentoPendente(0, CPF_NOVO);

        menu(R.id.menu_sincronizar);

        Cliente enviado = db.clienteDao().buscaPorCgc(CPF_NOVO);
        assertEquals(Integer.valueOf(6), enviado.getCodigo());
        assertEquals(Integer.valueOf(1), enviado.getExterno());
        assertTrue(db.orcamentoDao().getOrcamentosSincroniaPendente().isEmpty());
        Orcamento orcamento = recebido(CPF_NOVO);
        assertEquals(Integer.valueOf(6), orcamento.getCodigoCliente());
        assertEquals(1, db.produtoOrcamentoDAO().getProdutos(orcamento.getId()).size());
        RegistradorSincronia registrador = db.registradorSincroniaDao().get();
        assertNotNull(registrador.getUltimaSincronizacaoProduto());
        assertNotNull(registrador.getUltimasincronizacaoCliente());
        assertNotNull(registrador.getUltimaSincronizacaoOrcamento());
    }

    @Test
    public void sincroniaParcialEnviaOClienteERecebeOsAlterados() {
        chegaAoMenu();
        clientePendente();

        menu(R.id.menu_sincronizar_parcial);

        assertEquals("Sincronia parcial concluída !", ShadowToast.getTextOfLatestToast());
        Cliente enviado = db.clienteDao().buscaPorCgc(CPF_NOVO);
        assertEquals(Integer.valueOf(6), enviado.getCodigo());
        assertEquals(Integer.valueOf(1), enviado.getExterno());
    }

    /**
     * The API drops during a full sync, which had cleared the sync register; once it is back, a
     * partial sync with no register completes and receives the quotes.
     */
    @Test
    public void sincroniaParcialDepoisDeUmaCompletaInterrompida() throws IOException {
        chegaAoMenu();
        // The port is kept so the server can come back on it, since the saved connection still
        // points there.
        int porta = servidor.getPorta();
        servidor.parar();
        menu(R.id.menu_sincronizar);
        esperaDialogo(null);
        // With the server down the full sync ends in an error dialog; the positive button closes
        // it before the restart.
        clica(botao(AlertDialog.BUTTON_POSITIVE));
        servidor = ServidorApi.iniciar(porta, dados(), null);

        menu(R.id.menu_sincronizar_parcial);

        assertEquals("Sincronia parcial concluída !", ShadowToast.getTextOfLatestToast());
        assertNotNull(db.registradorSincroniaDao().get().getUltimaSincronizacaoOrcamento());
    }

    @Test
    public void envioDeUmOrcamentoPeloMenuDaLista() {
        chegaAoMenu();
        clientePendente();
        orcamentoPendente(0, CPF_NOVO);

        clica(R.id.card_orcamentos_layout);
        RecyclerView lista = activity.findViewById(R.id.list);
        // The first row is bound only after layout, so the test waits for its view holder before
        // clicking the card.
        espera(() -> lista.findViewHolderForAdapterPosition(0) != null);
        lista.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_orcamento).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().findItem(R.id.enviar).isVisible());
        // The item's listener is called through the shadow, since the popup is not shown to be
        // tapped.
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.enviar));
        assertEquals("Deseja enviar este orçamento?", esperaDialogo(null));
        clica(botao(AlertDialog.BUTTON_POSITIVE));

        assertEquals("Sincronia realizada com sucesso", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), db.clienteDao().buscaPorCgc(CPF_NOVO).getExterno());
        assertTrue(db.orcamentoDao().getOrcamentosSincroniaPendente().isEmpty());
    }

    @Test
    public void orcamentoRecusadoPeloServidorFicaPendenteComAMensagem() {
        chegaAoMenu();
        // client 5 is blocked (SITUACAO B) and the configuration doesn't let it buy
        orcamentoPendente(5, "24681357000140");

        menu(R.id.menu_sincronizar);
        // The server's refusal shows up as the request error followed by its status code -2 and
        // its reason. The quote remains pending.
        assertEquals(activity.getString(R.string.erro_request) + "\nCodStatus: -2 - Cliente bloqueado: 5", esperaDialogo(null));
        assertEquals(1, db.orcamentoDao().getOrcamentosSincroniaPendente().size());
    }
}
