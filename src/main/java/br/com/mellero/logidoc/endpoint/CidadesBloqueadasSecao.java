/*
 * Describes a GET download from /cidades_bloqueadas_secao whose JSON list, under the key
 * CidadesBloqueadasSecao, maps to BlockListaSecaoCidade objects, with no upload or partial-sync
 * path.
 */
package br.com.mellero.logidoc.endpoint;

import br.com.mellero.base.api.Endpoint;
import br.com.mellero.logidoc.bean.BlockListaSecaoCidade;

public class CidadesBloqueadasSecao implements Endpoint {
    @Override
    public String getUrlRecebimento() {
        return "/cidades_bloqueadas_secao";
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
        return "CidadesBloqueadasSecao";
    }

    @Override
    public String getNome() {
        return "cidades bloquedas secao";
    }

    @Override
    public Class getClasse() {
        return BlockListaSecaoCidade.class;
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
