/*
 * Describes a POST to /system/users/logged. The list key, display name and bean class are all
 * null, and no counters or other paths are declared.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;

public class Login implements Endpoint {
    @Override
    public String getUrlRecebimento() {
        return "/system/users/logged";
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
        // This is the only endpoint in these files whose request method is POST.
        return "POST";
    }

    @Override
    public String getNomeListaJson() {
        return null;
    }

    @Override
    public String getNome() {
        return null;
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
