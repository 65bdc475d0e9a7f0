/*
 * Stand-in for the Logidoc business server (the HTTP/JSON API the app syncs with, reached through
 * br.com.mellero.base.util.RequestUtil), for this build. A small HTTP/1.1 server on a loopback port:
 * session login (dtsessionid cookie), the lists the app downloads with /count and limit/skip paging,
 * the uploads of clients and quotes, and the order, NF-e, boleto and return-note requests, all
 * answered from its JSON tables (BaseDados).
 *
 * The app puts its filters into the URL without encoding ("filter1=DATA_ORCA >='01/31/2025
 * 00:00:00'"), so the request line is read here as it comes: the target is everything between the
 * method and the protocol (the JDK's com.sun.net.httpserver would cut it at the first space).
 *
 * Start: java ... br.com.mellero.apiservidor.ServidorApi PORT [DATA_DIR [WORKING_DIR]]
 * In tests: ServidorApi.iniciar(0), getPorta(), parar().
 */
package br.com.mellero.apiservidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static br.com.mellero.apiservidor.BaseDados.decimal;
import static br.com.mellero.apiservidor.BaseDados.inteiro;
import static br.com.mellero.apiservidor.BaseDados.texto;

public final class ServidorApi {

    private static final String COOKIE_SESSAO = "dtsessionid";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A downloadable list: its table, the JSON list name the endpoint class reads, its key, column aliases. */
    private static final class Lista {
        final String tabela, nomeJson, chave;
        final Map<String, String> apelidos;

        Lista(String tabela, String nomeJson, String chave, Map<String, String> apelidos) {
            this.tabela = tabela;
            this.nomeJson = nomeJson;
            this.chave = chave;
            this.apelidos = apelidos;
        }
    }

    private static final Map<String, Lista> LISTAS = new HashMap<>();

    static {
        Map<String, String> nenhum = Map.of();
        LISTAS.put("/usuarios", new Lista("usuarios", "usuarios", "COD_VEND", Map.of("ID_VEND", "COD_VEND")));
        LISTAS.put("/produtos", new Lista("produtos", "produtos", "ID_PRO",
                Map.of("COD_PRO", "CODIGO", "FILTRO_PRODUTO_INTERNET", "PRODUTO_INTERNET")));
        LISTAS.put("/clientes", new Lista("clientes", "clientes", "COD_CLI", Map.of("ID_VEND", "CODVEND")));
        LISTAS.put("/orcamentos", new Lista("orcamentos", "ORCAMENTOS", "ID_ORCA", Map.of("ID_VEND", "CODVEND")));
        LISTAS.put("/formas_pgto", new Lista("formas_pgto", "formas_pgto", "COD_PGTO", nenhum));
        LISTAS.put("/config", new Lista("config", "config", null, nenhum));
        LISTAS.put("/empresa", new Lista("empresa", "empresa", "CODIGO", nenhum));
        LISTAS.put("/cidades_bloqueadas_secao", new Lista("cidades_bloqueadas_secao", "CidadesBloqueadasSecao", "ID", nenhum));
        LISTAS.put("/clientes_planos_financiamento", new Lista("clientes_planos_financiamento", "ClientesPlanosFinanciamento", "ID",
                Map.of("COD_CLI", "FK_COD_CLI", "COD_CLIENTE", "FK_COD_CLI")));
        Map<String, String> receber = Map.of("ID_VEND", "CODVEND", "COD_CLIENTE", "COD_CLI");
        LISTAS.put("/vendedor_clientes_contas_receber", new Lista("contas_receber", "movimentos", "ID", receber));
        LISTAS.put("/cliente_contas_receber", new Lista("contas_receber", "movimentos", "ID", receber));
        LISTAS.put("/vendedor_flex_cc_extrato", new Lista("flex_extrato", "movimentos", "ID_MOV",
                Map.of("ID_VEND", "FK_COD_VEND", "CODVEND", "FK_COD_VEND")));
    }

    /** Query parameters that steer the query rather than filter a column. */
    private static final Set<String> PARAMETROS_CONTROLE = Set.of("limit", "skip", "orderby", "data", "id", "filtro_produto_internet");

    private final ServerSocket socket;
    private final ExecutorService execucao;
    private final BaseDados base;
    private final Path trabalho;
    private final boolean trabalhoTemporario;
    private final Set<String> sessoes = ConcurrentHashMap.newKeySet();

    private ServidorApi(int porta, Path dados, Path trabalho) throws IOException {
        this.trabalhoTemporario = trabalho == null;
        this.trabalho = trabalho != null ? Files.createDirectories(trabalho) : Files.createTempDirectory("apiservidor-");
        this.base = new BaseDados(dados, this.trabalho);
        this.socket = new ServerSocket(porta, 50, InetAddress.getLoopbackAddress());
        this.execucao = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apiservidor");
            t.setDaemon(true);
            return t;
        });
        Thread aceite = new Thread(this::aceita, "apiservidor-aceite");
        aceite.setDaemon(true);
        aceite.start();
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) with the shipped data and a temporary working copy, removed by parar(). */
    public static ServidorApi iniciar(int porta) throws IOException {
        return new ServidorApi(porta, null, null);
    }

    /**
     * Starts with the tables found in {@code dados} (the shipped files for those it lacks, or for all when
     * null), writing to {@code trabalho} (null: a temporary directory, removed by parar()).
     */
    public static ServidorApi iniciar(int porta, Path dados, Path trabalho) throws IOException {
        return new ServidorApi(porta, dados, trabalho);
    }

    public int getPorta() {
        return socket.getLocalPort();
    }

    public Path getTrabalho() {
        return trabalho;
    }

    public void parar() {
        try {
            socket.close();
        } catch (IOException ignorado) {
            // already closed
        }
        execucao.shutdownNow();
        if (trabalhoTemporario) {
            synchronized (base) {
                try (java.util.stream.Stream<Path> arquivos = Files.list(trabalho)) {
                    for (Path arquivo : (Iterable<Path>) arquivos::iterator) {
                        Files.delete(arquivo);
                    }
                    Files.delete(trabalho);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ServidorApi servidor = iniciar(porta, args.length > 1 ? Path.of(args[1]) : null, args.length > 2 ? Path.of(args[2]) : null);
        System.out.println("API Logidoc (stand-in) em http://127.0.0.1:" + servidor.getPorta()
                + " - cópia de trabalho dos dados: " + servidor.getTrabalho());
        Thread.currentThread().join();
    }

    // ---- HTTP ------------------------------------------------------------------------------------

    private void aceita() {
        while (!socket.isClosed()) {
            try {
                Socket conexao = socket.accept();
                execucao.execute(() -> atende(conexao));
            } catch (SocketException fechado) {
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static final class Resposta {
        final int codigo;
        final String corpo;
        String tipo = "application/json; charset=utf-8";
        final List<String> cabecalhos = new ArrayList<>();

        Resposta(int codigo, String corpo) {
            this.codigo = codigo;
            this.corpo = corpo;
        }
    }

    private void atende(Socket conexao) {
        try (conexao) {
            conexao.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(conexao.getInputStream());
            String linha = linha(in);
            if (linha == null || linha.isEmpty()) {
                return;
            }
            Map<String, String> cabecalhos = new HashMap<>();
            for (String c = linha(in); c != null && !c.isEmpty(); c = linha(in)) {
                int p = c.indexOf(':');
                if (p > 0) {
                    cabecalhos.put(c.substring(0, p).trim().toLowerCase(Locale.ROOT), c.substring(p + 1).trim());
                }
            }
            int tamanho = Integer.parseInt(cabecalhos.getOrDefault("content-length", "0"));
            String corpo = new String(in.readNBytes(tamanho), StandardCharsets.UTF_8);

            Resposta resposta;
            int inicio = linha.indexOf(' '), fim = linha.lastIndexOf(" HTTP/");
            if (inicio < 0 || fim <= inicio) {
                resposta = erro(400, "Requisição inválida");
            } else {
                String metodo = linha.substring(0, inicio);
                String alvo = linha.substring(inicio + 1, fim);
                try {
                    resposta = trata(metodo, alvo, cabecalhos.get("cookie"), corpo);
                } catch (IllegalArgumentException | IllegalStateException | ClassCastException e) {
                    resposta = erro(400, e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    resposta = erro(500, String.valueOf(e));
                }
            }
            byte[] bytes = resposta.corpo.getBytes(StandardCharsets.UTF_8);
            StringBuilder h = new StringBuilder("HTTP/1.1 ").append(resposta.codigo).append(' ').append(motivo(resposta.codigo))
                    .append("\r\nContent-Type: ").append(resposta.tipo).append("\r\nContent-Length: ").append(bytes.length)
                    .append("\r\nConnection: close\r\n");
            for (String c : resposta.cabecalhos) {
                h.append(c).append("\r\n");
            }
            OutputStream out = conexao.getOutputStream();
            out.write(h.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
        } catch (IOException | RuntimeException e) {
            if (!socket.isClosed()) {
                e.printStackTrace();
            }
        }
    }

    private static String linha(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
    }

    private static String motivo(int codigo) {
        switch (codigo) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 500: return "Internal Server Error";
            default: return "Error";
        }
    }

    private static Map<String, String> parametros(String consulta) {
        Map<String, String> p = new LinkedHashMap<>();
        if (consulta == null || consulta.isEmpty()) {
            return p;
        }
        for (String par : consulta.split("&")) {
            int igual = par.indexOf('=');
            String nome = igual < 0 ? "" : decodifica(par.substring(0, igual));
            p.put(nome, decodifica(igual < 0 ? par : par.substring(igual + 1)));
        }
        return p;
    }

    /** Percent escapes only: the app doesn't encode, so a '+' is a plus. */
    private static String decodifica(String s) {
        if (s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && s.substring(i + 1, i + 3).matches("[0-9A-Fa-f]{2}")) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static Resposta json(Object o) {
        return new Resposta(200, GSON.toJson(o));
    }

    private static Resposta erro(int codigo, String descricao) {
        return new Resposta(codigo, GSON.toJson(status(-1, descricao)));
    }

    private static JsonObject status(int codigo, String descricao) {
        JsonObject o = new JsonObject();
        o.addProperty("CodStatus", codigo);
        o.addProperty("DescricaoStatus", descricao);
        return o;
    }

    // ---- routes ----------------------------------------------------------------------------------

    private Resposta trata(String metodo, String alvo, String cookie, String corpo) {
        int q = alvo.indexOf('?');
        String caminho = q < 0 ? alvo : alvo.substring(0, q);
        if (caminho.length() > 1 && caminho.endsWith("/")) {
            caminho = caminho.substring(0, caminho.length() - 1);
        }
        Map<String, String> p = parametros(q < 0 ? null : alvo.substring(q + 1));

        if (caminho.equals("/system/users/logged")) {
            return metodo.equals("POST") ? login(corpo) : erro(405, "Use POST");
        }
        if (!sessaoValida(cookie)) {
            return erro(401, "Sessão inválida ou expirada");
        }
        synchronized (base) {
            if (metodo.equals("GET")) {
                return get(caminho, p);
            }
            if (metodo.equals("POST")) {
                JsonObject dados;
                try {
                    dados = corpo.isBlank() ? new JsonObject() : JsonParser.parseString(corpo).getAsJsonObject();
                } catch (RuntimeException e) {
                    return json(status(-1, "Corpo JSON inválido"));
                }
                switch (caminho) {
                    case "/cliente": return json(gravaCliente(dados));
                    case "/orcamento": return json(gravaOrcamento(dados));
                    case "/orcamento_para_pedido": return json(orcamentoParaPedido(dados));
                    case "/nfe": return json(emiteNfe(dados));
                    case "/boleto": return json(boletos(dados));
                    case "/nota_retorno_fdv": return json(notaRetorno(dados));
                    default: return LISTAS.containsKey(caminho) ? erro(405, "Use GET") : erro(404, "Recurso não encontrado: " + caminho);
                }
            }
        }
        return erro(405, "Método não suportado: " + metodo);
    }

    private Resposta get(String caminho, Map<String, String> p) {
        switch (caminho) {
            case "/hora": {
                JsonObject o = new JsonObject();
                o.addProperty("DATA_HORA_BD", BaseDados.formata(new Date(), BaseDados.FORMATO_DATA_HORA));
                return json(o);
            }
            case "/produtoimagem": return imagemProduto(p);
            case "/consulta_cadastro_sefaz": return json(consultaCadastro(p.get("CNPJ"), p.get("UF")));
            case "/vendedor_flex_cc_saldo": {
                if (p.get("id_vend") == null) {
                    return json(status(-1, "Informe id_vend"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("SALDO", DocumentosFiscais.dinheiro(saldoFlex(consultaLista(LISTAS.get("/vendedor_flex_cc_extrato"), p, false))));
                return json(o);
            }
            default:
                break;
        }
        boolean contador = caminho.endsWith("/count");
        String lista = contador ? caminho.substring(0, caminho.length() - "/count".length()) : caminho;
        boolean parcial = lista.startsWith("/sincroniza/");
        if (parcial) {
            lista = lista.substring("/sincroniza".length());
            if (!lista.equals("/produtos") && !lista.equals("/clientes")) {
                return erro(404, "Sem sincronia parcial para " + lista);
            }
        }
        Lista l = LISTAS.get(lista);
        if (l == null) {
            return erro(404, "Recurso não encontrado: " + caminho);
        }
        List<JsonObject> registros = consultaLista(l, p, parcial);
        if (contador) {
            JsonObject o = new JsonObject();
            o.addProperty("Count", registros.size());
            return json(o);
        }
        JsonObject o = new JsonObject();
        if (l.tabela.equals("flex_extrato")) {
            o.addProperty("SALDO", DocumentosFiscais.dinheiro(saldoFlex(registros)));
        }
        JsonArray itens = new JsonArray();
        for (JsonObject r : BaseDados.pagina(registros, p.get("limit"), p.get("skip"))) {
            if (l.tabela.equals("flex_extrato")) {
                // The flex statement screen reads the entry date as ISO (Conversor.stringToDate_ddMMyyyy).
                r = r.deepCopy();
                r.addProperty("DT_LANCTO", BaseDados.formata(BaseDados.dataGravada(texto(r, "DT_LANCTO")), "yyyy-MM-dd'T'HH:mm:ss.SSS"));
            }
            itens.add(r);
        }
        o.add(l.nomeJson, itens);
        return json(o);
    }

    private List<JsonObject> consultaLista(Lista l, Map<String, String> p, boolean parcial) {
        List<JsonObject> registros = base.registros(l.tabela);
        if (l.tabela.equals("contas_receber")) {
            registros = visaoContasReceber(registros);
        }
        List<String> filtros = new ArrayList<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().matches("filter\\d*")) {
                filtros.add(e.getValue());
            } else if (!e.getKey().isEmpty() && !PARAMETROS_CONTROLE.contains(e.getKey())) {
                filtros.add(e.getKey() + "=" + e.getValue());
            }
        }
        if ("1".equals(p.get("filtro_produto_internet"))) {
            filtros.add("filtro_produto_internet=1");
        }
        return BaseDados.consulta(registros, filtros, p.get("orderby"), l.apelidos,
                parcial ? p.get("data") : null, parcial ? p.get("id") : null, l.chave);
    }

    /** Receivables as listed: with the client's seller (CODVEND) and the open balance (SALDO). */
    private List<JsonObject> visaoContasReceber(List<JsonObject> registros) {
        List<JsonObject> visao = new ArrayList<>();
        for (JsonObject r : registros) {
            JsonObject v = r.deepCopy();
            JsonObject cliente = base.busca("clientes", "COD_CLI", texto(r, "COD_CLI"));
            if (cliente != null && cliente.has("CODVEND")) {
                v.add("CODVEND", cliente.get("CODVEND"));
            }
            v.addProperty("SALDO", decimal(r, "VALOR").subtract(decimal(r, "VALOR_PAG")).toPlainString());
            visao.add(v);
        }
        return visao;
    }

    private static BigDecimal saldoFlex(List<JsonObject> movimentos) {
        BigDecimal saldo = BigDecimal.ZERO;
        for (JsonObject m : movimentos) {
            saldo = saldo.add(decimal(m, "VALOR_SINAL"));
        }
        return saldo;
    }

    // ---- session ---------------------------------------------------------------------------------

    private boolean sessaoValida(String cookie) {
        if (cookie == null) {
            return false;
        }
        for (String parte : cookie.split(";")) {
            String[] nv = parte.trim().split("=", 2);
            if (nv.length == 2 && nv[0].equals(COOKIE_SESSAO) && sessoes.contains(nv[1])) {
                return true;
            }
        }
        return false;
    }

    /** RequestUtil posts {"username","password"} and reads the session id from Set-Cookie; "invalid" means refused. */
    private Resposta login(String corpo) {
        JsonObject credenciais;
        try {
            credenciais = JsonParser.parseString(corpo).getAsJsonObject();
        } catch (RuntimeException e) {
            credenciais = new JsonObject();
        }
        boolean valido = false;
        synchronized (base) {
            for (JsonObject acesso : base.registros("acessos")) {
                valido |= texto(acesso, "username").equals(texto(credenciais, "username"))
                        && texto(acesso, "password").equals(texto(credenciais, "password"))
                        && !texto(credenciais, "username").isEmpty();
            }
        }
        if (!valido) {
            Resposta r = new Resposta(401, GSON.toJson(status(-1, "Usuário ou senha inválidos")));
            r.cabecalhos.add("Set-Cookie: " + COOKIE_SESSAO + "=invalid; Path=/");
            return r;
        }
        String sessao = UUID.randomUUID().toString();
        sessoes.add(sessao);
        Resposta r = json(status(1, "Sessão iniciada"));
        r.cabecalhos.add("Set-Cookie: " + COOKIE_SESSAO + "=" + sessao + "; Path=/; HttpOnly");
        return r;
    }

    // ---- uploads ---------------------------------------------------------------------------------

    /** POST /cliente: a valid CPF/CNPJ and a name; updates the client of that code or document, else creates one. */
    private JsonObject gravaCliente(JsonObject cliente) {
        String cadastro = DocumentosFiscais.digitos(texto(cliente, "CGC_CLI"));
        if (texto(cliente, "NOME_CLI").isBlank()) {
            return status(-1, "NOME_CLI obrigatório");
        }
        if (!DocumentosFiscais.cadastroValido(cadastro)) {
            return status(-1, "CGC_CLI inválido: " + texto(cliente, "CGC_CLI"));
        }
        List<JsonObject> clientes = base.registros("clientes");
        JsonObject existente = null;
        Long codigo = inteiro(cliente, "COD_CLI");
        if (codigo != null && codigo > 0) {
            existente = base.busca("clientes", "COD_CLI", codigo);
        }
        JsonObject mesmoCadastro = null;
        for (JsonObject c : clientes) {
            if (DocumentosFiscais.digitos(texto(c, "CGC_CLI")).equals(cadastro)) {
                mesmoCadastro = c;
            }
        }
        if (existente != null && mesmoCadastro != null && existente != mesmoCadastro) {
            return status(-1, "CGC_CLI " + cadastro + " já pertence ao cliente " + texto(mesmoCadastro, "COD_CLI"));
        }
        if (existente == null) {
            existente = mesmoCadastro;
        }
        cliente.remove("EXTERNO");
        BaseDados.normaliza(cliente, clientes);
        long novoCodigo = existente != null ? inteiro(existente, "COD_CLI") : base.maximo(clientes, "COD_CLI") + 1;
        cliente.addProperty("COD_CLI", novoCodigo);
        cliente.addProperty("CGC_CLI", DocumentosFiscais.formataCadastro(cadastro));
        if (!cliente.has("EMPRESA")) {
            cliente.addProperty("EMPRESA", inteiro(base.registros("empresa").get(0), "CODIGO"));
        }
        cliente.addProperty("DATA_ALTERACAO", BaseDados.formata(new Date(), BaseDados.FORMATO_DATA_HORA));
        JsonArray tabela = base.tabela("clientes");
        if (existente != null) {
            for (Map.Entry<String, JsonElement> e : cliente.entrySet()) {
                existente.add(e.getKey(), e.getValue());
            }
        } else {
            tabela.add(cliente);
        }
        base.grava("clientes");
        JsonObject r = status(1, existente != null ? "Cliente atualizado" : "Cliente cadastrado");
        r.addProperty("cod_cli", novoCodigo);
        return r;
    }

    /**
     * POST /orcamento: a known seller and client (not blocked, unless the configuration lets it buy)
     * and at least one item, each of a known, enabled product that is not blocked for the client's city
     * section. Stores the quote with a new ID_ORCA and answers it with the branch (COD_FILIAL).
     */
    private JsonObject gravaOrcamento(JsonObject orcamento) {
        JsonArray itens = orcamento.has("ITENS_ORCAMENTO") && orcamento.get("ITENS_ORCAMENTO").isJsonArray()
                ? orcamento.getAsJsonArray("ITENS_ORCAMENTO") : new JsonArray();
        if (itens.size() == 0) {
            return status(-1, "Orçamento sem itens (ITENS_ORCAMENTO)");
        }
        if (base.busca("usuarios", "COD_VEND", inteiro(orcamento, "CODVEND")) == null) {
            return status(-1, "Vendedor não cadastrado (CODVEND): " + texto(orcamento, "CODVEND"));
        }
        JsonObject cliente = null;
        Long codigoCliente = inteiro(orcamento, "CLI_ORCA");
        if (codigoCliente != null && codigoCliente > 0) {
            cliente = base.busca("clientes", "COD_CLI", codigoCliente);
        } else if (!texto(orcamento, "CGC_CLI").isEmpty()) {
            cliente = base.busca("clientes", "CGC_CLI", DocumentosFiscais.formataCadastro(texto(orcamento, "CGC_CLI")));
        }
        if (cliente == null) {
            return status(-2, "Cliente não cadastrado: " + texto(orcamento, "CLI_ORCA") + " " + texto(orcamento, "CGC_CLI"));
        }
        JsonObject config = base.registros("config").get(0);
        if (texto(cliente, "SITUACAO").equals("B") && !Long.valueOf(1).equals(inteiro(config, "PERMITE_VENDA_CLI_BLOQ"))) {
            return status(-2, "Cliente bloqueado: " + texto(cliente, "COD_CLI"));
        }
        List<JsonObject> todosItens = new ArrayList<>();
        for (JsonObject o : base.registros("orcamentos")) {
            if (o.has("ITENS_ORCAMENTO")) {
                for (JsonElement i : o.getAsJsonArray("ITENS_ORCAMENTO")) {
                    todosItens.add(i.getAsJsonObject());
                }
            }
        }
        for (JsonElement e : itens) {
            JsonObject item = e.getAsJsonObject();
            JsonObject produto = produtoDoItem(item);
            if (produto == null) {
                return status(-3, "Produto não cadastrado: " + texto(item, "COD_PROD") + " (" + texto(item, "FK_ID_DADOSPRO") + ")");
            }
            if (Long.valueOf(0).equals(inteiro(produto, "STATUS"))) {
                return status(-4, "Produto bloqueado: " + texto(produto, "CODIGO") + " " + texto(produto, "DESCRICAO"));
            }
            for (JsonObject bloqueio : base.registros("cidades_bloqueadas_secao")) {
                if (texto(bloqueio, "FK_ID_SECAO").equals(texto(produto, "CLASSE_PRO")) && texto(bloqueio, "IBGE").equals(texto(cliente, "IBGE"))) {
                    return status(-4, "Produto " + texto(produto, "CODIGO") + " bloqueado para " + texto(bloqueio, "CIDADE"));
                }
            }
            if (decimal(item, "QTD").signum() <= 0) {
                return status(-1, "Quantidade inválida para o produto " + texto(produto, "CODIGO"));
            }
        }

        List<JsonObject> orcamentos = base.registros("orcamentos");
        long idOrcamento = base.maximo(orcamentos, "ID_ORCA") + 1;
        long filial = filialDoOrcamento(orcamento);
        long idItem = base.maximo(todosItens, "ID_PRODORCA");
        for (JsonElement e : itens) {
            JsonObject item = e.getAsJsonObject();
            BaseDados.normaliza(item, todosItens);
            item.addProperty("ID_PRODORCA", ++idItem);
            if (!item.has("FK_COD_FILIAL")) {
                item.addProperty("FK_COD_FILIAL", filial);
            }
        }
        orcamento.remove("ITENS_ORCAMENTO");
        BaseDados.normaliza(orcamento, orcamentos);
        orcamento.add("ITENS_ORCAMENTO", itens);
        orcamento.addProperty("ID_ORCA", idOrcamento);
        orcamento.addProperty("COD_FILIAL", filial);
        orcamento.addProperty("CLI_ORCA", inteiro(cliente, "COD_CLI"));
        for (String campo : new String[]{"CGC_CLI", "NOME_CLI"}) {
            if (texto(orcamento, campo).isEmpty()) {
                orcamento.addProperty(campo, texto(cliente, campo));
            }
        }
        orcamento.addProperty("NUM_ITENS", itens.size());
        if (inteiro(orcamento, "STATUS") == null || inteiro(orcamento, "STATUS") == 0) {
            orcamento.addProperty("STATUS", 1);
        }
        if (texto(orcamento, "DATA_ORCA").isEmpty()) {
            orcamento.addProperty("DATA_ORCA", BaseDados.formata(new Date(), BaseDados.FORMATO_DATA_HORA));
        }
        base.tabela("orcamentos").add(orcamento);
        base.grava("orcamentos");
        JsonObject r = status(1, "Orçamento gravado");
        r.addProperty("ID_ORCA", idOrcamento);
        r.addProperty("COD_FILIAL", filial);
        return r;
    }

    private JsonObject produtoDoItem(JsonObject item) {
        JsonObject produto = base.busca("produtos", "FK_DADOSPRO", inteiro(item, "FK_ID_DADOSPRO"));
        return produto != null || texto(item, "COD_PROD").isEmpty() ? produto : base.busca("produtos", "CODIGO", texto(item, "COD_PROD"));
    }

    /** The branch sent when the company has it, else the client's or seller's branch, else the first branch. */
    private long filialDoOrcamento(JsonObject orcamento) {
        for (String campo : new String[]{"COD_FILIAL", "CLI_FILIAL", "VEND_FILIAL"}) {
            Long f = inteiro(orcamento, campo);
            if (f != null && base.busca("empresa", "CODIGO", f) != null) {
                return f;
            }
        }
        return inteiro(base.registros("empresa").get(0), "CODIGO");
    }

    private JsonObject orcamentoPedido(JsonObject pedido) {
        Long id = inteiro(pedido, "ID_ORCA"), filial = inteiro(pedido, "COD_FILIAL");
        for (JsonObject o : base.registros("orcamentos")) {
            if (id != null && id.equals(inteiro(o, "ID_ORCA")) && (filial == null || filial.equals(inteiro(o, "COD_FILIAL")))) {
                return o;
            }
        }
        return null;
    }

    /** POST /orcamento_para_pedido: a quote (status 1) becomes an order (status 2). */
    private JsonObject orcamentoParaPedido(JsonObject pedido) {
        JsonObject orcamento = orcamentoPedido(pedido);
        if (orcamento == null) {
            return status(-5, "Orçamento não encontrado: " + texto(pedido, "ID_ORCA") + "/" + texto(pedido, "COD_FILIAL"));
        }
        long situacao = inteiro(orcamento, "STATUS") == null ? 1 : inteiro(orcamento, "STATUS");
        if (situacao != 1) {
            return status(-7, "Orçamento " + texto(orcamento, "ID_ORCA") + " não está em aberto (status " + situacao + ")");
        }
        orcamento.addProperty("STATUS", 2);
        orcamento.addProperty("DATA_PEDIDO", BaseDados.formata(new Date(), BaseDados.FORMATO_DATA_HORA));
        if (inteiro(pedido, "FILIAL_NOTA") != null) {
            orcamento.addProperty("FILIAL_NOTA", inteiro(pedido, "FILIAL_NOTA"));
        }
        base.grava("orcamentos");
        JsonObject r = status(1, "Pedido gerado");
        r.addProperty("ID_ORCA", inteiro(orcamento, "ID_ORCA"));
        r.addProperty("COD_FILIAL", inteiro(orcamento, "COD_FILIAL"));
        return r;
    }

    // ---- documents -------------------------------------------------------------------------------

    private List<DocumentosFiscais.Item> itens(JsonObject orcamento) {
        List<DocumentosFiscais.Item> itens = new ArrayList<>();
        for (JsonElement e : orcamento.getAsJsonArray("ITENS_ORCAMENTO")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject produto = produtoDoItem(item);
            itens.add(new DocumentosFiscais.Item(item, produto == null ? new JsonObject() : produto));
        }
        return itens;
    }

    private long proximaNota(long filial) {
        long max = 0;
        for (JsonObject o : base.registros("orcamentos")) {
            if (Long.valueOf(filial).equals(inteiro(o, "FILIAL_NOTA"))) {
                for (String campo : new String[]{"NRO_NOTA", "NOTA_RETORNO"}) {
                    Long n = inteiro(o, campo);
                    max = n != null && n > max ? n : max;
                }
            }
        }
        return max + 1;
    }

    private JsonObject emitente(JsonObject orcamento) {
        Long filial = inteiro(orcamento, "FILIAL_NOTA");
        return base.busca("empresa", "CODIGO", filial != null ? filial : inteiro(orcamento, "COD_FILIAL"));
    }

    /**
     * POST /nfe: issues (once; later calls give the same note) the NF-e of an order from the issuing
     * branch FILIAL_NOTA, optionally referring to the load note CHAVE_NFE_REF, and answers its XML.
     */
    private JsonObject emiteNfe(JsonObject pedido) {
        JsonObject orcamento = orcamentoPedido(pedido);
        if (orcamento == null) {
            return status(-5, "Orçamento não encontrado: " + texto(pedido, "ID_ORCA") + "/" + texto(pedido, "COD_FILIAL"));
        }
        if (Long.valueOf(4).equals(inteiro(orcamento, "STATUS"))) {
            return status(-7, "Orçamento " + texto(orcamento, "ID_ORCA") + " cancelado");
        }
        JsonObject cliente = base.busca("clientes", "COD_CLI", inteiro(orcamento, "CLI_ORCA"));
        if (cliente == null) {
            return status(-2, "Cliente do orçamento não cadastrado: " + texto(orcamento, "CLI_ORCA"));
        }
        String referencia = texto(pedido, "CHAVE_NFE_REF");
        if (!referencia.isEmpty() && !DocumentosFiscais.chaveValida(referencia)) {
            return status(-9, "CHAVE_NFE_REF inválida: " + referencia);
        }
        if (!orcamento.has("NRO_NOTA")) {
            Long filialNota = inteiro(pedido, "FILIAL_NOTA");
            long filial = filialNota != null ? filialNota : inteiro(orcamento, "COD_FILIAL");
            if (base.busca("empresa", "CODIGO", filial) == null) {
                return status(-8, "Filial de emissão não cadastrada: " + filial);
            }
            orcamento.addProperty("FILIAL_NOTA", filial);
            orcamento.addProperty("NRO_NOTA", proximaNota(filial));
            orcamento.addProperty("SERIE_NOTA", "1");
            orcamento.addProperty("DATA_NOTA", BaseDados.formata(new Date(), BaseDados.FORMATO_DATA_HORA));
            if (!referencia.isEmpty()) {
                orcamento.addProperty("CHAVE_NFE_REF", referencia);
            }
            orcamento.addProperty("STATUS", 3);
            base.grava("orcamentos");
        }
        JsonObject emitente = emitente(orcamento);
        String chave = DocumentosFiscais.chaveNfe(emitente, orcamento);
        String xml = DocumentosFiscais.xmlNfe(orcamento, emitente, cliente, itens(orcamento),
                base.busca("formas_pgto", "COD_PGTO", inteiro(orcamento, "COD_PGTO")),
                base.busca("usuarios", "COD_VEND", inteiro(orcamento, "CODVEND")), chave,
                orcamento.has("CHAVE_NFE_REF") ? texto(orcamento, "CHAVE_NFE_REF") : null);
        // The note is reported as authorized without being sent anywhere, unlike a real NF-e,
        // which is valid only once the state tax authority authorizes it. The XML is rebuilt from
        // the stored order on every call, so repeated requests return the same key and number.
        JsonObject r = status(100, "Autorizado o uso da NF-e");
        r.addProperty("NRO_NOTA", inteiro(orcamento, "NRO_NOTA"));
        r.addProperty("CHAVE_NFE", chave);
        r.addProperty("XML", xml);
        return r;
    }

    /** POST /boleto: one boleto per installment of the order's term payment. */
    private JsonObject boletos(JsonObject pedido) {
        JsonObject orcamento = orcamentoPedido(pedido);
        if (orcamento == null) {
            return status(-5, "Orçamento não encontrado: " + texto(pedido, "ID_ORCA") + "/" + texto(pedido, "COD_FILIAL"));
        }
        JsonObject forma = base.busca("formas_pgto", "COD_PGTO", inteiro(orcamento, "COD_PGTO"));
        List<DocumentosFiscais.Item> itens = itens(orcamento);
        List<DocumentosFiscais.Parcela> parcelas = DocumentosFiscais.parcelas(orcamento, forma, DocumentosFiscais.totalNota(itens, orcamento));
        if (parcelas.isEmpty()) {
            return status(-6, "A forma de pagamento do pedido não gera boleto: " + texto(forma, "DESC_PGTO"));
        }
        JsonObject cedente = emitente(orcamento);
        if (cedente == null || texto(cedente, "BANCO").isEmpty()) {
            return status(-10, "Filial sem convênio de cobrança");
        }
        JsonObject cliente = base.busca("clientes", "COD_CLI", inteiro(orcamento, "CLI_ORCA"));
        JsonObject r = status(1, parcelas.size() + " boleto(s)");
        JsonArray lista = new JsonArray();
        for (DocumentosFiscais.Parcela parcela : parcelas) {
            lista.add(DocumentosFiscais.boleto(orcamento, cedente, cliente, parcela, parcelas.size()));
        }
        r.add("boletos", lista);
        return r;
    }

    /** POST /nota_retorno_fdv: a return note for an NF-e of its orders (status 100 and its number). */
    private JsonObject notaRetorno(JsonObject pedido) {
        String chave = texto(pedido, "chave_acesso").trim();
        if (!DocumentosFiscais.chaveValida(chave)) {
            return status(236, "Rejeição: Chave de Acesso inválida");
        }
        for (JsonObject o : base.registros("orcamentos")) {
            JsonObject emitente = o.has("NRO_NOTA") ? emitente(o) : null;
            if (emitente != null && DocumentosFiscais.chaveNfe(emitente, o).equals(chave)) {
                if (!o.has("NOTA_RETORNO")) {
                    o.addProperty("NOTA_RETORNO", proximaNota(inteiro(o, "FILIAL_NOTA")));
                    o.addProperty("DATA_NOTA_RETORNO", BaseDados.formata(new Date(), BaseDados.FORMATO_DATA_HORA));
                    base.grava("orcamentos");
                }
                JsonObject r = status(100, "Autorizado o uso da NF-e");
                r.addProperty("NroNota", inteiro(o, "NOTA_RETORNO"));
                return r;
            }
        }
        return status(217, "Rejeição: NF-e não consta na base de dados");
    }

    // ---- lookups ---------------------------------------------------------------------------------

    /** GET /consulta_cadastro_sefaz: the registry of taxpayers, its clients and its branches, in that state. */
    private JsonObject consultaCadastro(String cnpj, String uf) {
        String d = DocumentosFiscais.digitos(cnpj);
        JsonObject r = new JsonObject();
        if (!DocumentosFiscais.cadastroValido(d)) {
            r.addProperty("erro", "CNPJ inválido");
            return r;
        }
        for (String tabela : new String[]{"contribuintes", "clientes"}) {
            JsonObject c = base.busca(tabela, "CGC_CLI", DocumentosFiscais.formataCadastro(d));
            if (c != null && (uf == null || texto(c, "UF").equalsIgnoreCase(uf))) {
                for (String campo : new String[]{"NOME_CLI", "NOME_FANTASIA", "ENDERECO", "NRO_ENDERECO", "COMPLEMENTO_ENDERECO",
                        "BAIRRO", "CIDADE", "UF", "CEP", "IBGE", "IE_CLI"}) {
                    r.addProperty(campo, texto(c, campo));
                }
                return r;
            }
        }
        for (JsonObject e : base.registros("empresa")) {
            if (DocumentosFiscais.digitos(texto(e, "CNPJ")).equals(d) && (uf == null || texto(e, "UF").equalsIgnoreCase(uf))) {
                String[][] campos = {{"NOME_CLI", "RAZAO"}, {"NOME_FANTASIA", "FANTASIA"}, {"ENDERECO", "ENDERECO"},
                        {"NRO_ENDERECO", "NRO_ENDERECO"}, {"COMPLEMENTO_ENDERECO", "COMPLEMENTO_ENDERECO"}, {"BAIRRO", "BAIRRO"},
                        {"CIDADE", "CIDADE"}, {"UF", "UF"}, {"CEP", "CEP"}, {"IBGE", "IBGE"}, {"IE_CLI", "IE"}};
                for (String[] c : campos) {
                    r.addProperty(c[0], texto(e, c[1]));
                }
                return r;
            }
        }
        r.addProperty("erro", "CNPJ " + d + " não encontrado no cadastro de contribuintes de " + uf);
        return r;
    }

    /** GET /produtoimagem?ID_PRO: the picture (base64 PNG) of a product that has one (IMAGEM 1). */
    private Resposta imagemProduto(Map<String, String> p) {
        String id = p.containsKey("id") ? p.get("id") : p.get("");
        JsonObject produto = id == null ? null : base.busca("produtos", "ID_PRO", id.trim());
        if (produto == null || !Long.valueOf(1).equals(inteiro(produto, "IMAGEM"))) {
            return erro(404, "Produto sem imagem: " + id);
        }
        Resposta r = new Resposta(200, Base64.getEncoder().encodeToString(DocumentosFiscais.imagemProduto(texto(produto, "CODIGO"))));
        r.tipo = "text/plain; charset=utf-8";
        return r;
    }
}
