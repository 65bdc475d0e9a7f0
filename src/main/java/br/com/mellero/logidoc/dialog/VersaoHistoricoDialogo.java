/*
 * Builds an AlertDialog with a single OK button, whose message shows the version from
 * Util.getVersaoApp followed by BuildConfig.VERSION_CODE in parentheses.
 */
package br.com.mellero.logidoc.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.BuildConfig;

/**
 * The version the tablet runs, with its build number, opened from the menu's "sobre".
 */
public class VersaoHistoricoDialogo extends AlertDialog {

    public VersaoHistoricoDialogo(Context context) {
        super(context);
        setTitle("Histórico de versões");
        // Example: version "2.3" with code 41 gives "Versão instalada: 2.3 (41)".
        setMessage("Versão instalada: " + Util.getVersaoApp(context) + " (" + BuildConfig.VERSION_CODE + ")");
        // A null listener still closes the dialog on tap, since AlertDialog buttons dismiss it by
        // default.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
