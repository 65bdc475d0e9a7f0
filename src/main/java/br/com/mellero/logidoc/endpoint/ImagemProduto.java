/*
 * Describes a GET request to /produtoimagem that declares a display name but no list key, no bean
 * class and no upload or partial-sync path.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;

public class ImagemProduto implements Endpoint {
    @Override
    public String getUrlRecebimento() {
        return "/produtoimagem";
    }

    @Override
    public String getUrlRecebimentoParcial() {
        return null;
    }

    @Override
    public String getUrlEnvio() {
        return null;
    }

    @Override
    public String getRequestMethod() {
        return "GET";
    }

    @Override
    public String getNomeListaJson() {
        // Returns null, not an empty string, for the list key, so this endpoint names no JSON list
        // to read.
        return null;
    }

    @Override
    public String getNome() {
        return "imagem do produto";
    }

    @Override
    public Class getClasse() {
        return null;
    }

    @Override
    public Boolean getPossuiContadorRecebimento() {
        return false;
    }

    @Override
    public Boolean getPossuiContadorRecebimentoParcial() {
        return false;
    }

    @Override
    public String getUrlContador() {
        return null;
    }
}
