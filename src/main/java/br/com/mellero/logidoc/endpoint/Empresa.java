/*
 * Describes a GET download from /empresa with list key and display name empresa. It declares no
 * upload path, no partial-sync path and no counters.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;

public class Empresa implements Endpoint {
    @Override
    public String getUrlRecebimento() {
        return "/empresa";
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
        return "empresa";
    }

    @Override
    public String getNome() {
        return "empresa";
    }

    @Override
    public Class getClasse() {
        // Uses the fully qualified bean class, because this endpoint class is also named Empresa
        // and would otherwise refer to itself.
        return br.com.mellero.logidoc.bean.Empresa.class;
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
