/*
 * Tests drive the connection-data and login screens through AppComApi's helpers against the server
 * at servidor's port. Each test then checks both the screen shown and what the Room tables hold. A
 * valid host and port lead to LoginFragmento and save the connection plus the server's
 * configuration. An empty host or a closed port keeps DadosConexaoFragmento with an error. The
 * login tests type a code and password and wait for the menu, a field error or the
 * password-of-the-day prompt.
 */
package br.com.mellero.logidoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;

import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.logidoc.fragmentos.DadosConexaoFragmento;
import br.com.mellero.logidoc.fragmentos.LoginFragmento;
import br.com.mellero.logidoc.fragmentos.MenuFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

/** Connection-data screen and login, against the API stand-in. */
public class ConexaoLoginTest extends AppComApi {

    @Test
    public void conexaoSalvaNoRoomLeAConfiguracaoDoServidorEVaiAoLogin() {
        // The port is kept as a String because the saved ConfiguracaoConexao returns it as one and
        // the assertion below compares the two directly.
        String porta = String.valueOf(servidor.getPorta());
        confirmaConexao("http://127.0.0.1", porta);
        // Waiting for LoginFragmento comes first because the database reads below expect the
        // connection already saved.
        espera(() -> tela() instanceof LoginFragmento);

        ConfiguracaoConexao salva = db.configuracaoConexaoDAO().get();
        assertEquals("http://127.0.0.1", salva.getHostnameExterno());
        assertEquals(porta, salva.getPorta());
        // GET /config went into ConfiguracoesAdicionais (config.json: DIAS_HISTORICO 30)
        assertEquals(Integer.valueOf(30), db.configuracoesAdicionaisDao().get().getDiasHistorico());
        // The same value is expected in SessaoLogidoc too, so the configuration must be both
        // stored and loaded into the session.
        assertEquals(Integer.valueOf(30), SessaoLogidoc.getConfiguracoesAdicionais().getDiasHistorico());
    }

    @Test
    public void enderecoVazioOuInalcancavelMostraOErro() throws IOException {
        confirmaConexao("", String.valueOf(servidor.getPorta()));
        DadosConexaoFragmento conexao = (DadosConexaoFragmento) tela();
        // The error is read from the TextInputLayout two parents above the hostname field, where
        // the field's error is set.
        assertEquals("Inválido", ((TextInputLayout) conexao.binding.hostnameExterno.getParent().getParent()).getError());
        assertNull(db.configuracaoConexaoDAO().get());

        int fechada;
        // Port 0 lets the system pick a free port. Closing the socket at the end of the try leaves
        // that port with no listener, so a connection to it is refused.
        try (ServerSocket livre = new ServerSocket(0)) {
            fechada = livre.getLocalPort();
        }
        confirmaConexao("http://127.0.0.1", String.valueOf(fechada));
        assertEquals(activity.getString(R.string.erro_request), esperaDialogo(null));
        assertTrue(tela() instanceof DadosConexaoFragmento);
    }

    @Test
    public void loginPelaApiEPelaTabelaDeUsuariosSenhaErradaRecusada() {
        confirmaConexao("http://127.0.0.1", String.valueOf(servidor.getPorta()));
        // Code 1 exists but 9999 is not its password, so the error lands on the password layout
        // instead of changing screens.
        entra("1", "9999");
        TextInputLayout senha = activity.findViewById(R.id.layout_senha);
        espera(() -> senha.getError() != null);
        assertEquals(activity.getString(R.string.error_incorrect_password), senha.getError());

        // With the right password the login goes through the API, which also fills the users table
        // with 3 rows.
        entra("1", "1234");
        espera(() -> tela() instanceof MenuFragmento);
        assertEquals("ANA", SessaoLogidoc.getUsuario(activity).getNome());
        assertEquals(3, db.usuarioDao().getAll().size());

        // Next start: the user is found in the users table; the sync is recent, so straight to the menu.
        inicia();
        entra("1", "1234");
        espera(() -> tela() instanceof MenuFragmento);
    }

    @Test
    public void codigoZeroPedeASenhaDoDiaQueFalhaNaVerificacaoOnline() {
        confirmaConexao("http://127.0.0.1", String.valueOf(servidor.getPorta()));
        // Code "0" with an empty password asks for the password of the day; its online check
        // cannot complete, so login stays put.
        entra("0", "");
        assertEquals("Não foi possível verificar a senha", informaSenhaDoDia("123"));
        assertTrue(tela() instanceof LoginFragmento);
    }
}
