/*
 * Describes a GET download from /clientes_planos_financiamento whose JSON list, under
 * ClientesPlanosFinanciamento, maps to ClienteFormaPagamento objects. It declares no upload or
 * partial-sync path.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;
import br.com.mellero.logidoc.bean.ClienteFormaPagamento;

public class ClienteFormaPagamentoEndPoint implements Endpoint {
    @Override
    public String getUrlRecebimento() {
        return "/clientes_planos_financiamento";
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
        return "ClientesPlanosFinanciamento";
    }

    @Override
    public String getNome() {
        return "lista de forma de pagamento por cliente";
    }

    @Override
    public Class getClasse() {
        return ClienteFormaPagamento.class;
    }

    @Override
    public Boolean getPossuiContadorRecebimento() {
        // Declares a receive counter for full downloads only; the partial counter is false and no
        // counter URL is given.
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
