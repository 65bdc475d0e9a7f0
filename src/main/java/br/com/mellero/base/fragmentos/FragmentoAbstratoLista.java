package br.com.mellero.base.fragmentos;

import androidx.fragment.app.Fragment;

import br.com.mellero.base.adapter.AbstractAdapter;
import br.com.mellero.base.callback.FragmentoRetorno;

/**
 * Base of the list screens: holds the list's adapter, whether the list was opened to pick an item
 * (selection mode) and the screen that receives the picked item.
 */
public abstract class FragmentoAbstratoLista extends Fragment implements FragmentoRetorno {

    private AbstractAdapter adapter;
    private Boolean fragmentoSelecao = false;
    private FragmentoRetorno fragmentoRetorno;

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

    public FragmentoRetorno getFragmentoRetorno() {
        return fragmentoRetorno;
    }

    public void setFragmentoRetorno(FragmentoRetorno fragmentoRetorno) {
        this.fragmentoRetorno = fragmentoRetorno;
    }

    /** A row of the list was chosen or sent back; lists that return items override it. */
    @Override
    public void onDataSent(Object... dado) {
    }

    /** The search term in use; lists with a search override it. */
    public String getTermo() {
        return "";
    }

    /** Loads the next page of the list; lists that page override it. */
    public void atualizaPaginacao() {
    }
}
