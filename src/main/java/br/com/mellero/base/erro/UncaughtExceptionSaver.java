/*
 * Handles uncaught exceptions on a thread. Each one is recorded as a LogLogidoc with a timestamp,
 * the stack trace and the app version, then sent to LogUtil and to a callback the caller supplies.
 * After that the throwable goes to the handler this one replaced. init must run first, because
 * uncaughtException reads shared preferences through the static context. Without init, the save
 * step throws, the failure is logged, and the old handler still runs.
 */
package br.com.mellero.base.erro;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.mellero.base.bean.LogLogidoc;
import br.com.mellero.base.log.LogUtil;
import br.com.mellero.base.util.Callable;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UncaughtExceptionSaver implements Thread.UncaughtExceptionHandler {
    //o handler original
    Thread.UncaughtExceptionHandler oldHandler;
    Callable<LogLogidoc> callable;

    private static Context context;
    public static void init(Context context) {
        // Only the application context is stored, so the static field is not tied to the lifetime
        // of any single activity.
        UncaughtExceptionSaver.context = context.getApplicationContext();
    }
    String versao;

    public UncaughtExceptionSaver(Thread.UncaughtExceptionHandler oldHandler, Callable<LogLogidoc> callable, String versao)
    {
        this.oldHandler = oldHandler;
        this.callable = callable;
        this.versao = versao;
    }

    /**
     * Prints the whole stack trace into a string. If printing fails, a fixed fallback text is
     * returned so the crash handler itself never throws from here.
     */
    public static String getThrowableStackAsString(Throwable t) {
        try {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            return sw.toString();
        } catch (Exception e) {
            return "bad exception stack";
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File dir;
        try {
            SharedPreferences sharedPref = context.getSharedPreferences("LOGIDOC", Context.MODE_PRIVATE);

            // If PATHARQUIVO is unset, arquivo is null and string concatenation gives the literal
            // path "null/logs/".
            String arquivo = sharedPref.getString("PATHARQUIVO",  null);
            dir = new File(arquivo + "/logs/");
            if (!dir.exists())
                dir.mkdirs();

            LogLogidoc logLogidoc = new LogLogidoc();
            logLogidoc.setHora(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
            logLogidoc.setStackTrace(getThrowableStackAsString(throwable));
            logLogidoc.setVersaoApp(versao);
            LogUtil.logaErro(getThrowableStackAsString(throwable), versao);
            callable.call(logLogidoc);
        }catch (Exception ebos){
            // Any failure while saving is only logged, so the delegation to the old handler below
            // is still reached.
            Log.e("Error saving exception stacktrace", ebos);
        }
        Log.d(getThrowableStackAsString(throwable));
        //Chama o oldHandler para que o app morra
        oldHandler.uncaughtException(thread, throwable);
    }

}
