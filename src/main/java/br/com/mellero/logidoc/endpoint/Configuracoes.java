/*
 * Describes a GET download from /config whose list key config maps to ConfiguracoesAdicionais.
 * That bean class comes from the base package, not from this module's beans.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;
import br.com.mellero.base.bean.ConfiguracoesAdicionais;

public class Configuracoes implements Endpoint {
    @Override
    public String getUrlRecebimento() {
        return "/config";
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
        return "config";
    }

    @Override
    public String getNome() {
        return "configurações adicionais";
    }

    @Override
    public Class getClasse() {
        return ConfiguracoesAdicionais.class;
    }

    @Override
    public Boolean getPossuiContadorRecebimento() {
        // Both counter flags are false, and there is no upload or partial-sync path.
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
