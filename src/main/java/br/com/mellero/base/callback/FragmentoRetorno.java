/*
 * Contract between screens where onDataSent takes any number of untyped values, so sender and
 * receiver must agree on their order and types; setTermo is optional and its default ignores the
 * term.
 */
package br.com.mellero.base.callback;

/**
 * A screen that receives the result of another one (a chosen item, a finished sync) and, when it
 * searches, the term in use.
 */
public interface FragmentoRetorno {

    void onDataSent(Object... dado);

    default void setTermo(String termo) {
    }
}
