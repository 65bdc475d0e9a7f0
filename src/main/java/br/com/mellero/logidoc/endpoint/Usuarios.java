/*
 * Describes a GET download from /usuarios whose JSON list, under usuarios, maps to Usuario
 * objects. It declares no upload or partial-sync path.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;
import br.com.mellero.logidoc.bean.Usuario;

public class Usuarios implements Endpoint {
    @Override
    public String getUrlRecebimento() {
        return "/usuarios";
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
        return "usuarios";
    }

    @Override
    public String getNome() {
        return "usuários";
    }

    @Override
    public Class getClasse() {
        return Usuario.class;
    }

    @Override
    public Boolean getPossuiContadorRecebimento() {
        // Declares a receive counter for full downloads but no partial counter and no counter URL.
        return true;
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
