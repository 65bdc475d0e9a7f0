/*
 * Checked exception that carries, besides the message, the Context it arose in, so the handler can
 * act on that screen.
 */
package br.com.mellero.base.excecao;

import android.content.Context;

/**
 * The business API refused the stored user or password.
 */
public class LoginInvalidoExcecao extends Exception {

    private final Context context;

    public LoginInvalidoExcecao(Context context, String mensagem) {
        super(mensagem);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
