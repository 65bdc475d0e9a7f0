/*
 * Persistence contract for additional settings: read one record, insert one (yielding a long) or a
 * list (yielding a long array), and update a list (yielding an int).
 */
package br.com.mellero.base.dao;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;

import java.util.List;

public interface ConfiguracoesAdicionaisDAO {
    ConfiguracoesAdicionais get();

    long insert(ConfiguracoesAdicionais config);

    long[] insertAll(List<ConfiguracoesAdicionais> configuracoesAdicionais);

    int updateAll(List<ConfiguracoesAdicionais> configuracoesAdicionais);
}
