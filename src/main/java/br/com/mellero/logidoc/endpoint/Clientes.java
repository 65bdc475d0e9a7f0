/*
 * Describes the client entity in both directions: full download from /clientes, partial sync from
 * /sincroniza/clientes and upload to /cliente, with the list under clientes mapping to Cliente.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;
import br.com.mellero.logidoc.bean.Cliente;

public class Clientes implements Endpoint {
    @Override
    public String getUrlRecebimento() {
        return "/clientes";
    }

    @Override
    public String getUrlRecebimentoParcial() {
        return "/sincroniza/clientes";
    }

    @Override
    public String getUrlEnvio() {
        return "/cliente";
    }

    @Override
    public String getRequestMethod() {
        // Only one method is declared, and it applies to downloads; this class gives no separate
        // method for the upload path.
        return "GET";
    }

    @Override
    public String getNomeListaJson() {
        return "clientes";
    }

    @Override
    public String getNome() {
        return "clientes";
    }

    @Override
    public Class getClasse() {
        return Cliente.class;
    }

    @Override
    public Boolean getPossuiContadorRecebimento() {
        return true;
    }

    @Override
    public Boolean getPossuiContadorRecebimentoParcial() {
        // This is the only endpoint shown here that declares a counter for partial sync.
        return true;
    }

    @Override
    public String getUrlContador() {
        return null;
    }

}
