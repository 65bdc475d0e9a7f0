/*
 * Describes one synced resource as plain values the sync code reads: its paths, request method,
 * JSON list name and target bean class, plus flags for counting rows before paging.
 */
package br.com.mellero.base.api;

/**
 * A resource of the business API: where its rows are downloaded (in full or partially, since the
 * last sync) and uploaded, the name of its list in the JSON answer and the bean each row becomes.
 */
public interface Endpoint {

    String getUrlRecebimento();

    String getUrlRecebimentoParcial();

    String getUrlEnvio();

    String getRequestMethod();

    String getNomeListaJson();

    String getNome();

    Class getClasse();

    /**
     * Whether the full download first asks "url/count" for the number of rows, to page through them.
     */
    Boolean getPossuiContadorRecebimento();

    /**
     * The same counting choice for the partial download.
     */
    Boolean getPossuiContadorRecebimentoParcial();

    /**
     * Path of the counter when it is not the download path followed by "/count"; null otherwise.
     */
    String getUrlContador();
}
