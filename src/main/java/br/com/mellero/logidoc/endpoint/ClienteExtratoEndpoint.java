/*
 * Describes a GET download of client receivables from /cliente_contas_receber, read from the JSON
 * list movimentos into ExtratoContasCliente objects.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;
import br.com.mellero.logidoc.bean.ExtratoContasCliente;

public class ClienteExtratoEndpoint implements Endpoint {

    @Override
    public String getUrlRecebimento() {
        return "/cliente_contas_receber";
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
        // The display name is the same string as the list key.
        return "movimentos";
    }

    @Override
    public Class getClasse() {
        return ExtratoContasCliente.class;
    }

    @Override
    public Boolean getPossuiContadorRecebimento() {
        // Both counter flags are false and there is no upload or partial-sync path, so this
        // endpoint only receives data.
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
