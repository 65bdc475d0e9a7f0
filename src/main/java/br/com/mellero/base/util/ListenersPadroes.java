/*
 * Holds reusable form listeners: one moves the cursor to the end of a field on focus, the other
 * caps a percentage field while typing.
 */
package br.com.mellero.base.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Listeners shared by the forms.
 */
public class ListenersPadroes {

    private ListenersPadroes() {
    }

    /** Puts the cursor after the last character when the field gets the focus. */
    public static class FocoUltimoCaracterListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Views other than EditText are ignored, so the listener can sit on any view.
            if (hasFocus && v instanceof EditText) {
                EditText campo = (EditText) v;
                campo.setSelection(campo.getText().length());
            }
        }
    }

    /** Keeps a discount percentage field at 100 at most. */
    public static class DescontoListener implements TextWatcher {

        private final EditText campo;

        public DescontoListener(EditText campo) {
            this.campo = campo;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A comma is read as the decimal point, so "12,5" is checked as 12.5.
            String texto = s.toString().replace(",", ".");
            try {
                // Empty text is allowed and 100 itself passes; only larger values are replaced, so
                // "150" becomes "100".
                if (!texto.isEmpty() && Double.parseDouble(texto) > 100) {
                    // setText fires afterTextChanged again, but "100" is not above 100, so the
                    // second pass changes nothing.
                    campo.setText("100");
                    // Puts the cursor after the new text.
                    campo.setSelection(campo.getText().length());
                }
            } catch (NumberFormatException e) {
                // A partial entry such as "-" or "." is left as typed.
            }
        }
    }
}
