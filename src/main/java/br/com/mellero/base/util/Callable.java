/*
 * Callers may pass null as the input, as Util does after a successful password check.
 */
package br.com.mellero.base.util;

/**
 * Callback with one argument, called when a step finishes (a password checked, a row to store).
 * Unlike java.util.concurrent.Callable it returns nothing.
 */
public interface Callable<T> {
    void call(T input);
}
