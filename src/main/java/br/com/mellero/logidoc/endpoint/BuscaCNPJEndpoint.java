/*
 * Describes a GET query to /consulta_cadastro_sefaz that declares no upload path, no partial-sync
 * path and no counters.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;

public class BuscaCNPJEndpoint implements Endpoint {
    @Override
    public String getUrlRecebimento() {
        return "/consulta_cadastro_sefaz";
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
        // The list key and display name are empty strings, not null, and no bean class is given,
        // so this endpoint is not tied to any entity type.
        return "";
    }

    @Override
    public String getNome() {
        return "";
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
