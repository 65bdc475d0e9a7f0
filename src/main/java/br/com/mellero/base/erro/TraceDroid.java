/*
 * Entry point for crash capture, called with the context, the callback that stores a LogLogidoc,
 * and the app version to record.
 */
package br.com.mellero.base.erro;

import android.content.Context;

import br.com.mellero.base.bean.LogLogidoc;
import br.com.mellero.base.util.Callable;

/**
 * Crash capture: installs UncaughtExceptionSaver as the default handler, in front of the one in
 * place, so that an uncaught exception is stored (through the callable) before the app dies.
 */
public class TraceDroid {

    private TraceDroid() {
    }

    public static void init(Context context, Callable<LogLogidoc> callable, String versao) {
        // The saver's own static setup with the context runs before the handler is swapped.
        UncaughtExceptionSaver.init(context);
        Thread.UncaughtExceptionHandler atual = Thread.getDefaultUncaughtExceptionHandler();
        // Starting twice (the activity recreated) must not chain the saver behind itself.
        if (atual instanceof UncaughtExceptionSaver) {
            // Unwraps to the handler the earlier saver kept, so the new saver chains to the
            // original one.
            atual = ((UncaughtExceptionSaver) atual).oldHandler;
        }
        // Replaces the process-wide default, used by every thread without a handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionSaver(atual, callable, versao));
    }
}
