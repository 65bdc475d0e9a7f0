/*
 * Describes a GET download from /vendedor_clientes_contas_receber whose JSON list, under
 * movimentos, maps to ExtratoContasClienteVendedor objects. It declares no upload or partial-sync
 * path.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;
import br.com.mellero.logidoc.bean.ExtratoContasClienteVendedor;

public class ClienteExtratoVendedorEndpoint  implements Endpoint{
    @Override
    public String getUrlRecebimento() {
        return "/vendedor_clientes_contas_receber";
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
        // Unlike ClienteExtratoEndpoint, which reuses movimentos, this endpoint has a display name
        // that differs from its list key.
        return "Extrato do contas a receber";
    }

    @Override
    public Class getClasse() {
        return ExtratoContasClienteVendedor.class;
    }

    @Override
    public Boolean getPossuiContadorRecebimento() {
        // Declares a receive counter but returns no counter URL.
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
