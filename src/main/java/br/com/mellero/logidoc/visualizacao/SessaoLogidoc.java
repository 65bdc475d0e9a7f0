/*
 * Keeps a lazily created singleton and static accessors for one integer option,
 * HABILITAIMPRIMECANHOTO, stored in the app-private SharedPreferences file "FDV". The accessors
 * don't use the singleton instance; each call opens the preferences through the given Context.
 */
package br.com.mellero.logidoc.visualizacao;

import android.content.Context;
import android.content.SharedPreferences;

public class SessaoLogidoc {

    private static SessaoLogidoc instance = null;

    private static final String SHARED_PREFERENCE = "FDV";
    private static final String HABILITA_IMPRIME_CANHOTO = "HABILITAIMPRIMECANHOTO";

    private SessaoLogidoc() {}

    /**
     * The synchronized check means that concurrent first calls still create just one instance.
     */
    public static synchronized SessaoLogidoc getInstance() {
        if (instance == null) {
            instance = new SessaoLogidoc();
        }
        return instance;
    }

    public static Integer getHabilita_Imprime_Canhoto(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        // Returns 0 when the option has never been saved.
        return sharedPreferences.getInt(HABILITA_IMPRIME_CANHOTO, 0);
    }

    public static void setHabilita_Imprime_Canhoto(Context context, Integer HABILITAIMPRIMECANHOTO) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(HABILITA_IMPRIME_CANHOTO, HABILITAIMPRIMECANHOTO);
        // commit() writes synchronously before returning, and its success flag is ignored. putInt
        // takes an int, so a null argument throws NullPointerException on unboxing.
        editor.commit();
    }
}
