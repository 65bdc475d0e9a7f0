/*
 * Describes a GET download from /formas_pgto whose JSON list, under formas_pgto, maps to
 * FormaPagamento objects. It declares no upload or partial-sync path.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;
import br.com.mellero.logidoc.bean.FormaPagamento;

public class FormasPagamento implements Endpoint {
    @Override
    public String getUrlRecebimento() {
        return "/formas_pgto";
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
        return "formas_pgto";
    }

    @Override
    public String getNome() {
        return "formas de pagamento";
    }

    @Override
    public Class getClasse() {
        return FormaPagamento.class;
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
