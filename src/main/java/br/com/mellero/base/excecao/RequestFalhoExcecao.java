/*
 * Checked exception holding the message and the Context of the failed call, so whoever catches it
 * can report on that screen.
 */
package br.com.mellero.base.excecao;

import android.content.Context;

/**
 * A request to the business API failed: no connection, a timeout or an error answer.
 */
public class RequestFalhoExcecao extends Exception {

    private final Context context;

    public RequestFalhoExcecao(Context context, String mensagem) {
        super(mensagem);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
