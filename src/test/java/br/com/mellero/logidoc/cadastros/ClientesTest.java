/*
 * UI tests of the client register, driven through the AppComApi helpers and checked both on screen
 * and through the client DAO. Each test starts on the client list from the @Before method. The
 * helper linha reads a laid-out row and texto reads a field's text; erro climbs from a field to
 * its TextInputLayout to read the validation message. The tests rely on the synced fixture: five
 * clients, with code 3 first by name and one seller receivable for it.
 */
package br.com.mellero.logidoc.cadastros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.fragmentos.ClienteFragmento;

import com.google.android.material.textfield.TextInputLayout;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The client list opened from the menu; the client screen: show, edit and create (saved pending
 * for the next sync), its checks, the CNPJ and CEP lookups; a client's statement.
 */
public class ClientesTest extends AppComApi {

    /**
     * Runs before every test, so each one starts on the client list.
     */
    @Before
    public void chegaAosCadastros() {
        chegaAoMenu();
        clica(R.id.card_clientes_layout);
    }

    private View linha(int posicao) {
        // getChildAt indexes laid-out children, not adapter positions, so position 0 is the top
        // row only while the list is not scrolled.
        return ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(posicao);
    }

    private static String texto(View linha, int id) {
        // Non-breaking spaces become plain ones, so expected text can be written with ordinary
        // spaces.
        return ((TextView) linha.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    @Test
    public void listaEExibe() {
        // The synced clients by name; the first is ARMAZEM DO PORTO (code 3).
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("3", texto(linha(0), R.id.txt_codigo));
        assertEquals("RUA QUINZE DE NOVEMBRO, 455 - CENTRO", texto(linha(0), R.id.txt_endereco));
        // Opens the first client; the checks that follow read its form fields and the action bar
        // title.
        clica(R.id.card_clientes_item);
        assertEquals("ARMAZEM DO PORTO LTDA", texto(R.id.nome));
        assertEquals("12.345.678/0001-95", texto(R.id.cadastro_geral));
        assertEquals("Cliente 3", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void edita() {
        clica(R.id.card_clientes_item);
        // The form must be switched to editing before it takes input. After confirming, the last
        // assertion shows the field is locked again.
        menu(R.id.editar);
        digita(R.id.nome_fantasia, "ARMAZEM DO PORTO CENTRO");
        menu(R.id.confirmar);
        // The lookup uses the formatted number, so the stored key keeps its punctuation.
        Cliente salvo = db.clienteDao().get("12.345.678/0001-95");
        assertEquals("ARMAZEM DO PORTO CENTRO", salvo.getNomeFantasia());
        // Changed (2): sent again by the next sync.
        assertEquals(Integer.valueOf(2), salvo.getExterno());
        assertEquals(1, db.clienteDao().getClientesSincroniaPendente().size());
        assertEquals(false, activity.findViewById(R.id.nome_fantasia).isEnabled());
    }

    private void preencheNovo(String cadastro) {
        // The floating button opens an empty client form. Only the fields filled here are set, and
        // email stays empty.
        clica(R.id.fab);
        digita(R.id.cadastro_geral, cadastro);
        digita(R.id.nome, "COMERCIAL NOVA ERA LTDA");
        digita(R.id.endereco, "RUA DOS ANDRADAS");
        digita(R.id.numero, "100");
        digita(R.id.bairro, "CENTRO");
        digita(R.id.cidade, "PORTO ALEGRE");
        digita(R.id.estado, "RS");
        digita(R.id.cep, "90020-000");
        digita(R.id.telefone, "(51) 3222-1234");
    }

    @Test
    public void cadastraPendenteEEnviaNaProximaSincronia() {
        preencheNovo("11.444.777/0001-61");
        menu(R.id.confirmar);
        Cliente salvo = db.clienteDao().get("11.444.777/0001-61");
        assertEquals("COMERCIAL NOVA ERA LTDA", salvo.getNome());
        // New (0), code 0 until the sync's upload; the seller's, free, with the initial balance.
        assertEquals(Integer.valueOf(0), salvo.getExterno());
        assertEquals(Integer.valueOf(1), salvo.getCodigoVendedor());
        assertEquals("L", salvo.getSituacao());
        assertEquals(Double.valueOf(500), salvo.getLimiteCredito());
        assertEquals(1, db.clienteDao().getClientesSincroniaPendente().size());
        assertEquals("Cliente pendente", activity.getSupportActionBar().getTitle());
        // Back in the list it comes first, with the pending spinner in place of the code.
        volta();
        assertEquals("COMERCIAL NOVA ERA LTDA", texto(linha(0), R.id.txt_razao_social));
        assertEquals(View.VISIBLE, linha(0).findViewById(R.id.progress_bar).getVisibility());
        // The next sync, from the main menu, uploads it: the server's code, no longer pending.
        volta();
        menu(R.id.menu_sincronizar);
        salvo = db.clienteDao().get("11.444.777/0001-61");
        assertEquals(Integer.valueOf(1), salvo.getExterno());
        assertEquals(Integer.valueOf(6), salvo.getCodigo());
    }

    private CharSequence erro(int id) {
        View campo = activity.findViewById(id);
        while (!(campo instanceof TextInputLayout)) {
            campo = (View) campo.getParent();
        }
        return ((TextInputLayout) campo).getError();
    }

    @Test
    public void cnpjInvalidoECampoObrigatorioRecusados() {
        // Same number as the valid case but with its last digit changed from 1 to 2, so only the
        // CNPJ check fails.
        preencheNovo("11.444.777/0001-62");
        // Clearing the name leaves one required field empty, so both messages appear together:
        // validation marks every field instead of stopping at the first.
        digita(R.id.nome, "");
        menu(R.id.confirmar);
        assertEquals("Inválido.", erro(R.id.cadastro_geral));
        assertEquals("Obrigatório.", erro(R.id.nome));
        // A filled field shows no error, so its error is null.
        assertNull(erro(R.id.endereco));
        assertEquals(0, db.clienteDao().getClientesSincroniaPendente().size());
        // The form stays open and nothing is saved.
        assertEquals(ClienteFragmento.class, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
    }

    @Test
    public void emailDigitadoEApagadoNaoImpedeSalvar() {
        preencheNovo("11.444.777/0001-61");
        digita(R.id.email, "compras@novaera.com.br");
        // Typing and then clearing leaves an empty value. The test checks that an empty email is
        // not flagged as malformed.
        digita(R.id.email, "");
        menu(R.id.confirmar);
        assertEquals(1, db.clienteDao().getClientesSincroniaPendente().size());
        assertNull(erro(R.id.email));
    }

    @Test
    public void cepSemOitoDigitosRecusado() {
        preencheNovo("11.444.777/0001-61");
        // Seven digits, one short of eight, so the save is refused.
        digita(R.id.cep, "9002-000");
        menu(R.id.confirmar);
        assertEquals(0, db.clienteDao().getClientesSincroniaPendente().size());
        // This message has no final period, unlike the CNPJ one, so the two checks use different
        // texts.
        assertEquals("Inválido", erro(R.id.cep));
    }

    @Test
    public void consultaCnpjPreencheFormulario() {
        clica(R.id.fab);
        digita(R.id.cadastro_geral, "13.579.246/0001-01");
        // The lookup fills name, address, city, IBGE code and state registration from its answer.
        clica(R.id.btn_busca_cnpj);
        assertEquals("DISTRIBUIDORA SANTA CRUZ LTDA", texto(R.id.nome));
        assertEquals("AV. PEDRO ADAMS FILHO", texto(R.id.endereco));
        assertEquals("NOVO HAMBURGO", texto(R.id.cidade));
        assertEquals("4313409", texto(R.id.ibge));
        assertEquals("0860054321", texto(R.id.inscricao_estadual));
    }

    /**
     * The CEP lookup goes to the public service the code names; here its HTTPS goes through a
     * proxy setting on a closed loopback port, so it fails without leaving the machine.
     */
    @Test
    public void cepSemRedeMostraErro() throws Exception {
        int portaFechada;
        // Port 0 lets the system pick a free loopback port. Once the socket is closed nothing
        // listens there, so a connection through it is refused instead of going anywhere.
        try (ServerSocket livre = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            portaFechada = livre.getLocalPort();
        }
        // Only HTTPS goes to the closed proxy. The properties are cleared in finally so later
        // tests in the same JVM connect normally.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(portaFechada));
        try {
            clica(R.id.fab);
            digita(R.id.cep, "90020000");
            clica(R.id.btn_busca_endereco);
            // Waits for the failure toast. Its text is read after the properties are cleared,
            // because the shadow keeps the last toast.
            espera(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        assertEquals("Não foi possível buscar o endereço.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void extrato() {
        // The sync stored the seller's receivables; the screen also asks the API for the client's.
        assertEquals(1, db.extratoContasClienteVendedoresDAO().getExtratoCLiente(3, 1).size());
        db.extratoContasClienteVendedoresDAO().deleteAll();
        clica(linha(0).findViewById(R.id.btn_extrato_cliente));
        View documento = linha(0);
        assertEquals("000135", texto(documento, R.id.var_nro_doc_extrato));
        assertEquals("R$  410,50", texto(documento, R.id.var_valor_extrato));
        assertEquals("1", texto(R.id.qtd_a_vencer_extrato));
        assertEquals("0", texto(R.id.qtd_vencidos_extrato));
        assertEquals("R$  410,50", texto(R.id.vlr_total_extrato).replace('\u00a0', ' '));
        assertEquals(1, db.extratoContasClienteVendedoresDAO().getExtratoCLiente(3, 1).size());
    }
}
