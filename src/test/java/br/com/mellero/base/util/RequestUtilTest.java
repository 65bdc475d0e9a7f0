/*
 * Tests RequestUtil against a ServidorApi server that each test starts on a local port and that
 * para stops afterwards. One test sends a users-count request with an expired session id and
 * checks three things: the code logs in again, repeats the request and keeps the new id; and a
 * refused password raises LoginInvalidoExcecao. The other tests write a products.json into a
 * temporary folder and start the server on that folder. They then run the paged full product sync
 * through a RegraPersistencia that hands each page to a callback, which lets them check page sizes
 * and how prices are read. Sessao carries the session id and the connection settings from one call
 * to the next.
 */
package br.com.mellero.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.mellero.apiservidor.ServidorApi;
import br.com.mellero.base.api.RegraPersistencia;
import br.com.mellero.base.bean.AbstractBean;
import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.logidoc.bean.Produto;
import br.com.mellero.logidoc.endpoint.Produtos;

/** The request rules the sync rests on, against the API stand-in: session renewal and paging by count. */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {

    /**
     * Each test gets a fresh folder, so the products.json that sincronizaProdutos writes never
     * carries over to another test.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    private final Context contexto = RuntimeEnvironment.getApplication();
    /**
     * Each test assigns this by starting a server, and para stops whichever one was assigned last.
     */
    private ServidorApi servidor;

    @After
    public void para() {
        servidor.parar();
    }

    /**
     * Both hosts are loopback and the port is the running server's, so only the password varies.
     * The raw JSON body is returned unparsed.
     */
    private String contaUsuarios(String senhaConta) throws Exception {
        return RequestUtil.getJson(contexto, "http://127.0.0.1", "http://127.0.0.1", String.valueOf(servidor.getPorta()),
                "logidoc", senhaConta, "/usuarios/count", "GET");
    }

    /** Serves these products from the API stand-in and runs the paged full sync of products, each page going to recebe. */
    private long sincronizaProdutos(JsonArray produtos, Consumer<List<? extends AbstractBean>> recebe) throws Exception {
        // The file is written before the server starts, so the server is given a folder that
        // already holds the products.
        Files.writeString(pasta.getRoot().toPath().resolve("produtos.json"), produtos.toString());
        // The server is asked for port 0, and the port it actually uses is read back from getPorta
        // for the connection settings.
        servidor = ServidorApi.iniciar(0, pasta.getRoot().toPath(), null);
        ConfiguracaoConexao conexao = new ConfiguracaoConexao();
        conexao.setHostnameExterno("http://127.0.0.1");
        conexao.setHostnameInterno("http://127.0.0.1");
        conexao.setPorta(String.valueOf(servidor.getPorta()));
        conexao.setUsuario("logidoc");
        conexao.setSenha("logidoc");
        // The paged sync is given no connection arguments, so it reads these settings from Sessao,
        // which must be set first.
        Sessao.setConfiguracaoConexao(conexao);

        // Passing false is expected to run the full sync, so any call to persisteParcial fails the
        // test. The long that comes back is the number of items received, which the paging test
        // checks is 1001.
        return RequestUtil.iniciaSincroniaPaginada(contexto, null, new RegraPersistencia() {
            @Override
            public Boolean persiste(Context context, Class<? extends AbstractBean> classe, List<? extends AbstractBean> lista) {
                recebe.accept(lista);
                return true;
            }

            @Override
            public Boolean persisteParcial(Context context, Class<? extends AbstractBean> classe, List<? extends AbstractBean> lista) {
                throw new AssertionError("sincronia completa");
            }
        }, new Produtos(), false);
    }

    @Test
    public void respostaSemSessaoEntraDeNovoERepeteOPedidoContaRecusadaFalha() throws Exception {
        servidor = ServidorApi.iniciar(0);
        Sessao.setSessionId("expirada");
        // The server does not accept "expirada", so the body only comes back after RequestUtil has
        // logged in again and repeated the request, which also replaces the stored id.
        assertEquals("{\"Count\":3}", contaUsuarios("logidoc"));
        String sessao = Sessao.getSessionId();
        assertNotEquals("expirada", sessao);
        // The second call reuses the new id, so no further login happens and the id stays the
        // same.
        assertEquals("{\"Count\":3}", contaUsuarios("logidoc"));
        assertEquals(sessao, Sessao.getSessionId());

        // The expired id forces a login again, this time with a wrong password. The login is
        // refused, and fail() catches the case where no exception is raised.
        Sessao.setSessionId("expirada");
        try {
            contaUsuarios("errada");
            fail();
        } catch (LoginInvalidoExcecao recusada) {
            assertEquals("Sessão contém \"invalid\"", recusada.getMessage());
        }
    }

    @Test
    public void acimaDeMilItensPaginaPorUmDecimoDaContagem() throws Exception {
        JsonObject modelo = JsonParser.parseString(Files.readString(Path.of("stubs/br/com/mellero/apiservidor/dados/produtos.json")))
                .getAsJsonArray().get(0).getAsJsonObject();
        JsonArray produtos = new JsonArray();
        // Makes 1001 copies of the first sample product. Each copy gets ID_PRO, FK_DADOSPRO and
        // CODIGO set from 1 to 1001, so no two rows share a key.
        for (int i = 1; i <= 1001; i++) {
            JsonObject produto = modelo.deepCopy();
            produto.addProperty("ID_PRO", i);
            produto.addProperty("FK_DADOSPRO", i);
            produto.addProperty("CODIGO", String.valueOf(i));
            produtos.add(produto);
        }
        List<Integer> paginas = new ArrayList<>();
        long recebidos = sincronizaProdutos(produtos, lista -> paginas.add(lista.size()));

        assertEquals(1001, recebidos);
        // The page size is a tenth of the count by integer division, 1001 / 10 = 100. That gives
        // ten pages of 100 and a last page holding the 1 item left over.
        assertEquals("[100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 1]", paginas.toString());
    }

    /** Prices sent as numbers, a whole one and a fraction in either order: both are read. */
    @Test
    public void precoInteiroEFracionadoEmQualquerOrdem() throws Exception {
        assertEquals("[10.0, 10.5]", precosSincronizados(10, 10.5));
        // The second call starts a new server and overwrites servidor, so the first server has to
        // be stopped here; @After only stops the last one.
        servidor.parar();
        assertEquals("[10.5, 10.0]", precosSincronizados(10.5, 10));
    }

    private String precosSincronizados(Number primeiro, Number segundo) throws Exception {
        JsonArray todos = JsonParser.parseString(Files.readString(Path.of("stubs/br/com/mellero/apiservidor/dados/produtos.json"))).getAsJsonArray();
        JsonArray produtos = new JsonArray();
        produtos.add(todos.get(0));
        produtos.add(todos.get(1));
        // addProperty with a Number writes a JSON number, so 10 is sent as an integer and is read
        // back as the double 10.0.
        produtos.get(0).getAsJsonObject().addProperty("PRECO", primeiro);
        produtos.get(1).getAsJsonObject().addProperty("PRECO", segundo);
        List<Double> precos = new ArrayList<>();
        sincronizaProdutos(produtos, lista -> lista.forEach(produto -> precos.add(((Produto) produto).getPreco())));
        return precos.toString();
    }
}
