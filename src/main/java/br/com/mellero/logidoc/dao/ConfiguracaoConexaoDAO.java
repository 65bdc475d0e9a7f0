/*
 * Declares storage access for a ConfiguracaoConexao record: insert, update, and reading a single
 * one.
 */
package br.com.mellero.logidoc.dao;

import br.com.mellero.base.bean.ConfiguracaoConexao;

public interface ConfiguracaoConexaoDAO {
    void insert(ConfiguracaoConexao configuracaoConexao);

    void update(ConfiguracaoConexao configuracaoConexao);

    ConfiguracaoConexao get();
}
