/*
 * Holds the state shared by the list screens' adapters: the shown rows, the rows awaiting upload,
 * the owning list fragment and whether a dialog is open. It also gives subclasses the helpers
 * their binding uses for paging and for the last row's margin.
 */
package br.com.mellero.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.fragmentos.FragmentoAbstratoLista;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the list screens: the rows, the rows still to upload (pending), the list screen it
 * belongs to, and the paging signal when the last row is shown.
 */
public abstract class AbstractAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    /** Space under the last row, so the floating button doesn't cover it. */
    private static final int MARGEM_ULTIMO_ITEM_DP = 80;

    /**
     * setItens replaces this without copying, so the caller's list becomes the adapter's, and
     * concatenaItens later adds into it.
     */
    private List<T> itens = new ArrayList<>();
    private final List<T> itensPendentes = new ArrayList<>();
    private FragmentoAbstratoLista contexto;
    private boolean dialogoAberto;

    public AbstractAdapter() {
    }

    public List<T> getItens() {
        return itens;
    }

    public void setItens(List<T> itens) {
        this.itens = itens;
    }

    public List<T> getItensPendentes() {
        return itensPendentes;
    }

    public FragmentoAbstratoLista getContexto() {
        return contexto;
    }

    public void setContexto(FragmentoAbstratoLista contexto) {
        this.contexto = contexto;
    }

    public boolean getDialogoAberto() {
        return dialogoAberto;
    }

    public void setDialogoAberto(boolean dialogoAberto) {
        this.dialogoAberto = dialogoAberto;
    }

    /** A new search's rows replace the shown ones. */
    public void addItems(List<T> itens) {
        setItens(itens);
        notifyDataSetChanged();
    }

    /** The next page's rows go after the shown ones. */
    public void concatenaItens(List<T> novos) {
        itens.addAll(novos);
    }

    /** Whether binding this row should load the next page: it is the last one shown. */
    public boolean carregarProximaPagina(int posicao, int quantidade) {
        // E.g. with 20 rows only position 19 returns true; an empty list never asks for a page.
        return quantidade > 0 && posicao == quantidade - 1;
    }

    public void setBottomMargin(View view, boolean ultimo) {
        // Views whose layout params carry no margins are left as they are.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // 80 dp times density, e.g. 160 px at density 2.0; every other row gets 0, so a
            // recycled view does not keep the last row's margin.
            int margem = ultimo ? Math.round(MARGEM_ULTIMO_ITEM_DP * view.getResources().getDisplayMetrics().density) : 0;
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margem);
            view.requestLayout();
        }
    }
}
