/*
 * Checked exception that carries the caller's Context along with the message, so the handler can
 * show the message on that screen.
 */
package br.com.mellero.base.excecao;

import android.content.Context;

/**
 * Error of a request to the business API, shown to the user with its message.
 */
public class LogidocExcecao extends Exception {

    /**
     * Kept as given, so the Context stays referenced for as long as the exception is.
     */
    private final Context context;

    public LogidocExcecao(Context context, String mensagem) {
        super(mensagem);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
