/*
 * Each constant fixes how the app reaches one API resource: a path to read from, the HTTP method,
 * a path to send to, the name of the JSON list in the reply and a Portuguese label. All are set
 * once in the constructor and read back through the getters. Only CLIENTES and ORCAMENTOS have a
 * send path, and HORA and IMAGEM_PRODUTO have no list name, so those getters can return null.
 */
package br.com.mellero.logidoc.api;

/**
 * Resources of the business API that the app calls directly, outside the paged sync of the
 * classes in logidoc.endpoint: the path, the method, the upload path and the list's JSON name.
 */
public enum Endpoint {
    USUARIOS("/usuarios", "GET", null, "usuarios", "usuários"),
    PRODUTOS("/produtos", "GET", null, "produtos", "produtos"),
    CLIENTES("/clientes", "GET", "/cliente", "clientes", "clientes"),
    ORCAMENTOS("/orcamentos", "GET", "/orcamento", "ORCAMENTOS", "orçamentos"),
    HORA("/hora", "GET", null, null, "data e hora do servidor"),
    IMAGEM_PRODUTO("/produtoimagem", "GET", null, null, "imagem do produto"),
    EXTRATO_CLIENTE("/cliente_contas_receber", "GET", null, "movimentos", "movimentos");

    private final String urlRecebimento;
    private final String requestMethod;
    private final String urlEnvio;
    private final String nomeListaJson;
    private final String nome;

    /**
     * Arguments run read path, method, send path, list name, label, and every constant above must
     * keep that order.
     */
    Endpoint(String urlRecebimento, String requestMethod, String urlEnvio, String nomeListaJson, String nome) {
        this.urlRecebimento = urlRecebimento;
        this.requestMethod = requestMethod;
        this.urlEnvio = urlEnvio;
        this.nomeListaJson = nomeListaJson;
        this.nome = nome;
    }

    public String getUrlRecebimento() {
        return urlRecebimento;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getUrlEnvio() {
        return urlEnvio;
    }

    public String getNomeListaJson() {
        return nomeListaJson;
    }

    public String getNome() {
        return nome;
    }
}
