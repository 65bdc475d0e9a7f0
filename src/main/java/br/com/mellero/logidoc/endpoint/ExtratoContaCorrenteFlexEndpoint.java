/*
 * Describes a GET download from /vendedor_flex_cc_extrato whose JSON list, under movimentos, maps
 * to ExtratoContaCorrenteFlex objects, with no upload or partial-sync path.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;
import br.com.mellero.logidoc.bean.ExtratoContaCorrenteFlex;

public class ExtratoContaCorrenteFlexEndpoint implements Endpoint {
    @Override
    public String getUrlRecebimento() {
        return "/vendedor_flex_cc_extrato";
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
        return "movimentos";
    }

    @Override
    public String getNome() {
        // The display name is the same string as the list key; both counter flags below are false.
        return "movimentos";
    }

    @Override
    public Class getClasse() {
        return ExtratoContaCorrenteFlex.class;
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
