/*
 * Declares the typed handle for the produtos_orcamento_fragmento layout: seven public view
 * references plus two bindable variables, a ConfiguracoesAdicionais and an Orcamento. Callers get
 * an instance through inflate or bind, which hand off to ViewDataBinding with the default binding
 * component unless one is passed. Data is then pushed in through the abstract setters that a
 * subclass implements, and the getters return the last stored values.
 */
package br.com.mellero.logidoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Orcamento;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ProdutosOrcamentoFragmentoBinding extends ViewDataBinding {
    public final FloatingActionButton btnAdicionarProduto;
    public final CardView cabecalho;
    public final RecyclerView listaProdutosOrcamento;
    public final ProgressBar progressBar;
    public final TextView quantidadeProdutos;
    public final TextView totalFlex;
    public final TextView totalOrcamento;
    /**
     * Backing fields for the two layout variables; they are protected so the implementing subclass
     * assigns them in its setters, and the getters below read them directly.
     */
    @Bindable
    protected ConfiguracoesAdicionais mConfiguracoes;
    @Bindable
    protected Orcamento mOrcamento;

    /**
     * Receives views already located by the subclass and only stores them; _localFieldCount tells
     * ViewDataBinding how many observable fields the subclass will track.
     */
    protected ProdutosOrcamentoFragmentoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FloatingActionButton btnAdicionarProduto, CardView cabecalho, RecyclerView listaProdutosOrcamento,
            ProgressBar progressBar, TextView quantidadeProdutos, TextView totalFlex, TextView totalOrcamento) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdicionarProduto = btnAdicionarProduto;
        this.cabecalho = cabecalho;
        this.listaProdutosOrcamento = listaProdutosOrcamento;
        this.progressBar = progressBar;
        this.quantidadeProdutos = quantidadeProdutos;
        this.totalFlex = totalFlex;
        this.totalOrcamento = totalOrcamento;
    }

    public abstract void setConfiguracoes(ConfiguracoesAdicionais configuracoes);

    public Orcamento getOrcamento() {
        return mOrcamento;
    }

    public abstract void setOrcamento(Orcamento orcamento);

    public ConfiguracoesAdicionais getConfiguracoes() {
        return mConfiguracoes;
    }

    /**
     * Inflates the layout and creates its binding in one step; with attachToRoot false the root
     * only supplies layout parameters.
     */
    public static ProdutosOrcamentoFragmentoBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProdutosOrcamentoFragmentoBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ProdutosOrcamentoFragmentoBinding>inflateInternal(inflater, R.layout.produtos_orcamento_fragmento, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the resulting root view is attached nowhere and carries no
     * parent layout parameters.
     */
    public static ProdutosOrcamentoFragmentoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProdutosOrcamentoFragmentoBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.<ProdutosOrcamentoFragmentoBinding>inflateInternal(inflater, R.layout.produtos_orcamento_fragmento, null, false, component);
    }

    /**
     * Wraps a view already inflated from this same layout instead of inflating a new one.
     */
    public static ProdutosOrcamentoFragmentoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProdutosOrcamentoFragmentoBinding bind(View view,
            Object component) {
        return (ProdutosOrcamentoFragmentoBinding)bind(component, view, R.layout.produtos_orcamento_fragmento);
    }
}
