/*
 * Static wrapper over android.util.Log. i takes the caller's tag, while e and d always use TAG.
 */
package br.com.mellero.base.erro;

/**
 * The app's log calls, written to the Android log under the tag "logidoc" unless one is given.
 */
public class Log {

    private static final String TAG = "logidoc";

    /**
     * Private constructor: only the static methods are used.
     */
    private Log() {
    }

    public static void i(String tag, String mensagem) {
        android.util.Log.i(tag, mensagem);
    }

    public static void e(String mensagem, Exception e) {
        android.util.Log.e(TAG, mensagem, e);
    }

    public static void d(String mensagem) {
        android.util.Log.d(TAG, mensagem);
    }
}
