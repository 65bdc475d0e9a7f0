/*
 * Adds list state to the base screen. Whoever opens the list sets the adapter and the selection
 * flag. No-op defaults for onDataSent, getTermo and atualizaPaginacao let simple lists skip them.
 */
package br.com.mellero.base.fragmentos;

import br.com.mellero.base.adapter.AbstractAdapter;

/**
 * Base of the list screens: holds the list's adapter and whether the list was opened to pick an
 * item (selection mode); the picked item goes to the fragmentoRetorno.
 */
public abstract class FragmentoAbstratoLista extends FragmentoAbstratoRetorno {

    private AbstractAdapter adapter;
    /**
     * Boxed but starts at false, so getFragmentoSelecao gives null only if null was set.
     */
    private Boolean fragmentoSelecao = false;

    public AbstractAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(AbstractAdapter adapter) {
        this.adapter = adapter;
    }

    public Boolean getFragmentoSelecao() {
        return fragmentoSelecao;
    }

    public void setFragmentoSelecao(Boolean fragmentoSelecao) {
        this.fragmentoSelecao = fragmentoSelecao;
    }

    /** A row of the list was chosen or sent back; lists that return items override it. */
    @Override
    public void onDataSent(Object... dado) {
    }

    /** The search term in use; lists with a search override it. */
    public String getTermo() {
        // An empty string, not null, so callers can use the term without a null check.
        return "";
    }

    /** Loads the next page of the list; lists that page override it. */
    public void atualizaPaginacao() {
    }
}
