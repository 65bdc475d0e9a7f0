/*
 * Describes products as a full download from /produtos and a partial sync from
 * /sincroniza/produtos, where the list under produtos maps to Produto objects. It declares no
 * upload path.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;
import br.com.mellero.logidoc.bean.Produto;

public class Produtos implements Endpoint {
    @Override
    public String getUrlRecebimento() {
        return "/produtos";
    }

    @Override
    public String getUrlRecebimentoParcial() {
        return "/sincroniza/produtos";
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
        return "produtos";
    }

    @Override
    public String getNome() {
        return "produtos";
    }

    @Override
    public Class getClasse() {
        return Produto.class;
    }

    @Override
    public Boolean getPossuiContadorRecebimento() {
        return true;
    }

    @Override
    public Boolean getPossuiContadorRecebimentoParcial() {
        // A partial-sync path is declared, but only the full download has a counter.
        return false;
    }

    @Override
    public String getUrlContador() {
        return null;
    }
}
