package br.com.mellero.base.callback;

/**
 * A screen that receives the result of another one (a chosen item, a finished sync).
 */
public interface FragmentoRetorno {
    void onDataSent(Object... dado);
}
