/*
 * Persistence contract for the single connection configuration record: read it, insert it or
 * update it.
 */
package br.com.mellero.base.dao;

import br.com.mellero.base.bean.ConfiguracaoConexao;

public interface ConfiguracaoConexaoDAO {
    ConfiguracaoConexao get();

    void insert(ConfiguracaoConexao configuracaoConexao);

    void update(ConfiguracaoConexao configuracaoConexao);
}
