package br.com.mellero.apiservidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules of the business API stand-in that RequestUtil and LogidocAPI rest on. */
public class ServidorApiTest {

    private static ServidorApi servidor;
    private String cookie = "dtsessionid=null";
    private int codigo;
    private String setCookie;

    @BeforeClass
    public static void inicia() throws IOException {
        servidor = ServidorApi.iniciar(0);
    }

    @AfterClass
    public static void para() {
        servidor.parar();
    }

    /** Sends like RequestUtil: raw (unencoded) URL, the session cookie, a JSON body for POST. */
    private JsonObject chama(String metodo, String caminho, String corpo) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + servidor.getPorta() + caminho).openConnection();
        c.setRequestMethod(metodo);
        c.setRequestProperty("Cookie", cookie);
        if (corpo != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(corpo.getBytes(StandardCharsets.UTF_8));
        }
        codigo = c.getResponseCode();
        setCookie = c.getHeaderField("Set-Cookie");
        try (InputStream in = codigo == 200 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void entra() throws IOException {
        chama("POST", "/system/users/logged", "{\"username\":\"logidoc\",\"password\":\"logidoc\"}");
        cookie = setCookie.split(";")[0];
    }

    @Test
    public void semSessaoResponde401ELoginComSenhaErradaDevolveSessaoInvalida() throws IOException {
        chama("GET", "/usuarios/count", null);
        assertEquals(401, codigo);

        chama("POST", "/system/users/logged", "{\"username\":\"logidoc\",\"password\":\"errada\"}");
        assertTrue(setCookie.startsWith("dtsessionid=invalid"));

        entra();
        assertEquals(3, chama("GET", "/usuarios/count", null).get("Count").getAsInt());
        JsonArray usuario = chama("GET", "/usuarios?filter1=NUMERO=1&filter2=SENHA=1234", null).getAsJsonArray("usuarios");
        assertEquals(1, usuario.size());
        assertEquals(0, chama("GET", "/usuarios?filter1=NUMERO=1&filter2=SENHA=4321", null).getAsJsonArray("usuarios").size());
    }

    @Test
    public void paginasPorLimitESkipSomamAContagemComOsMesmosFiltros() throws IOException {
        entra();
        String filtros = "/produtos%s?orderby=ID_PRO&status=1";
        int total = chama("GET", String.format(filtros, "/count"), null).get("Count").getAsInt();
        List<Integer> ids = new ArrayList<>();
        for (int skip = 0; skip < total + 3; skip += 3) {
            for (var p : chama("GET", String.format(filtros, "") + "&limit=3&skip=" + skip, null).getAsJsonArray("produtos")) {
                assertEquals(1, p.getAsJsonObject().get("STATUS").getAsInt());
                ids.add(p.getAsJsonObject().get("ID_PRO").getAsInt());
            }
        }
        assertEquals(7, total);
        assertEquals(total, ids.size());
        assertEquals(ids.stream().sorted().distinct().toList(), ids);

        String desde = "/orcamentos/count?filter1=DATA_ORCA >='01/01/2000 00:00:00'&filter2=CODVEND=1";
        assertEquals(5, chama("GET", desde, null).get("Count").getAsInt());
    }

    @Test
    public void recusaOrcamentoComProdutoBloqueadoOuClienteDesconhecido() throws IOException {
        entra();
        String item = "{\"QTD\":\"2.0\",\"VALORLIQ\":\"21.9\",\"TOTAL\":\"43.8\",\"COD_PROD\":\"1004\",\"FK_ID_DADOSPRO\":7}";
        String orcamento = "{\"CODVEND\":3,\"CLI_ORCA\":%d,\"DATA_ORCA\":\"01/02/2025 10:00:00\",\"ITENS_ORCAMENTO\":[%s]}";
        int antes = chama("GET", "/orcamentos/count", null).get("Count").getAsInt();

        JsonObject bloqueado = chama("POST", "/orcamento", String.format(orcamento, 1, item));
        assertTrue(bloqueado.get("CodStatus").getAsInt() <= 0);
        assertTrue(bloqueado.get("DescricaoStatus").getAsString().contains("1004"));
        JsonObject semCliente = chama("POST", "/orcamento", String.format(orcamento, 99, item.replace("1004", "1001").replace(":7", ":1")));
        assertTrue(semCliente.get("CodStatus").getAsInt() <= 0);
        assertEquals(antes, chama("GET", "/orcamentos/count", null).get("Count").getAsInt());

        JsonObject aceito = chama("POST", "/orcamento", String.format(orcamento, 1, item.replace("1004", "1001").replace(":7", ":1")));
        assertTrue(aceito.get("CodStatus").getAsInt() > 0);
        JsonObject gravado = chama("GET", "/orcamentos?filter1=ID_ORCA=" + aceito.get("ID_ORCA"), null)
                .getAsJsonArray("ORCAMENTOS").get(0).getAsJsonObject();
        assertEquals("1001", gravado.getAsJsonArray("ITENS_ORCAMENTO").get(0).getAsJsonObject().get("COD_PROD").getAsString());
    }
}
