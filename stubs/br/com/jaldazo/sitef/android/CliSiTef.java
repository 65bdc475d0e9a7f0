// Stand-in for the SiTef client library (CliSiTef), which can't be had here: it keeps the one
// client instance and checks the configuration the way the app's Sessao reads its return codes.
package br.com.jaldazo.sitef.android;

import android.content.Context;

public class CliSiTef {

    private static CliSiTef instance;

    private final Context context;
    private String enderecoSitef;
    private String empresa;
    private String terminal;
    private String parametrosAdicionais;

    public CliSiTef(Context context) {
        this.context = context;
        instance = this;
    }

    public static CliSiTef getInstance() {
        return instance;
    }

    /**
     * Stores the SiTef server, store and terminal. Returns 0, or 1 for an empty address, 2 for a
     * store code that is not 1 to 8 characters, 3 for such a terminal code.
     */
    public int configure(String enderecoSitef, String empresa, String terminal, String parametrosAdicionais) {
        if (enderecoSitef == null || enderecoSitef.trim().isEmpty()) {
            return 1;
        }
        if (empresa == null || empresa.isEmpty() || empresa.length() > 8) {
            return 2;
        }
        if (terminal == null || terminal.isEmpty() || terminal.length() > 8) {
            return 3;
        }
        this.enderecoSitef = enderecoSitef;
        this.empresa = empresa;
        this.terminal = terminal;
        this.parametrosAdicionais = parametrosAdicionais;
        return 0;
    }
}
