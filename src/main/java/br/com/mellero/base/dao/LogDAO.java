/*
 * Persistence contract for LogLogidoc entries: read them all, or insert one and get a long back.
 */
package br.com.mellero.base.dao;

import br.com.mellero.base.bean.LogLogidoc;

import java.util.List;

public interface LogDAO {
    List<LogLogidoc> getAll();

    long insert(LogLogidoc item);
}
