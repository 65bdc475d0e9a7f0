/*
 * Describes quotes as a full download from /orcamentos, with upload to /orcamento, where the list
 * under ORCAMENTOS maps to Orcamento objects. It declares no partial-sync path.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;
import br.com.mellero.logidoc.bean.Orcamento;

public class Orcamentos implements Endpoint {

    @Override
    public String getUrlRecebimento() {
        return "/orcamentos";
    }

    @Override
    public String getUrlRecebimentoParcial() {
        return null;
    }

    @Override
    public String getUrlEnvio() {
        return "/orcamento";
    }

    @Override
    public String getRequestMethod() {
        return "GET";
    }

    @Override
    public String getNomeListaJson() {
        // The list key is upper case, unlike the lower-case keys of the other endpoints here.
        return "ORCAMENTOS";
    }

    @Override
    public String getNome() {
        return "orçamentos";
    }

    @Override
    public Class getClasse() {
        return Orcamento.class;
    }

    @Override
    public Boolean getPossuiContadorRecebimento() {
        // Declares a receive counter but no partial counter and no counter URL.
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
