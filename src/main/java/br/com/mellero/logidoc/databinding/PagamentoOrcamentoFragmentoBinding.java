/*
 * Declares typed handles for every view in the pagamento_orcamento_fragmento layout, plus two
 * bindable variables, an Orcamento and a ConfiguracoesAdicionais. How those variables are set is
 * left to a subclass. Callers obtain an instance through inflate or bind, and each path ends in
 * ViewDataBinding, which inflates or attaches the layout and builds the concrete binding. That
 * subclass's constructor passes the located views up to this class's constructor. The two getters
 * simply return the protected fields, so they reflect only what has been written there.
 */
package br.com.mellero.logidoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Orcamento;

public abstract class PagamentoOrcamentoFragmentoBinding extends ViewDataBinding {

    /**
     * Every view field is final and assigned once in the constructor, so the handles stay fixed
     * for the binding's whole life.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText dataEntrega;
    @NonNull
    public final com.torvotia.currencyedittext.CurrencyEditText descontoOrcamento;
    @NonNull
    public final android.widget.AutoCompleteTextView filledExposedDropdown;
    @NonNull
    public final android.widget.AutoCompleteTextView filledExposedDropdownFiliais;
    @NonNull
    public final com.torvotia.currencyedittext.CurrencyEditText freteOrcamento;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout layoutDataEntrega;
    @NonNull
    public final android.widget.ScrollView layoutDesconto;
    @NonNull
    public final android.widget.ScrollView layoutFrete;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout layoutLabelSpinner;
    @NonNull
    public final android.widget.ScrollView layoutObservacoes;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout layoutTotal;
    @NonNull
    public final android.widget.ScrollView layoutTotalgeral;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout layoutValor;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout newSpinner;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout newSpinnerFiliais;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText observacoes;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner spinner5;
    @NonNull
    public final com.torvotia.currencyedittext.CurrencyEditText totalOrcamento;
    @NonNull
    public final com.torvotia.currencyedittext.CurrencyEditText totalOrcamentoGeral;
    /**
     * Backs getOrcamento; it starts as null by field default, so the getter returns null until
     * something assigns it.
     */
    @Bindable
    protected Orcamento mOrcamento;
    /**
     * Backs getConfiguracoes; like mOrcamento, it is null until assigned.
     */
    @Bindable
    protected ConfiguracoesAdicionais mConfiguracoes;

    /**
     * Parameters are matched by position only, so several views share a type: four
     * CurrencyEditText, six TextInputLayout and four ScrollView. Swapping two of the same type
     * still compiles but wires the wrong view to a field.
     */
    protected PagamentoOrcamentoFragmentoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText dataEntrega
        , com.torvotia.currencyedittext.CurrencyEditText descontoOrcamento
        , android.widget.AutoCompleteTextView filledExposedDropdown
        , android.widget.AutoCompleteTextView filledExposedDropdownFiliais
        , com.torvotia.currencyedittext.CurrencyEditText freteOrcamento
        , com.google.android.material.textfield.TextInputLayout layoutDataEntrega
        , android.widget.ScrollView layoutDesconto
        , android.widget.ScrollView layoutFrete
        , com.google.android.material.textfield.TextInputLayout layoutLabelSpinner
        , android.widget.ScrollView layoutObservacoes
        , com.google.android.material.textfield.TextInputLayout layoutTotal
        , android.widget.ScrollView layoutTotalgeral
        , com.google.android.material.textfield.TextInputLayout layoutValor
        , com.google.android.material.textfield.TextInputLayout newSpinner
        , com.google.android.material.textfield.TextInputLayout newSpinnerFiliais
        , com.google.android.material.textfield.TextInputEditText observacoes
        , android.widget.ProgressBar progressBar
        , androidx.appcompat.widget.AppCompatSpinner spinner5
        , com.torvotia.currencyedittext.CurrencyEditText totalOrcamento
        , com.torvotia.currencyedittext.CurrencyEditText totalOrcamentoGeral
    ) {
        // The superclass stores the component, root and local field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.dataEntrega = dataEntrega;
        this.descontoOrcamento = descontoOrcamento;
        this.filledExposedDropdown = filledExposedDropdown;
        this.filledExposedDropdownFiliais = filledExposedDropdownFiliais;
        this.freteOrcamento = freteOrcamento;
        this.layoutDataEntrega = layoutDataEntrega;
        this.layoutDesconto = layoutDesconto;
        this.layoutFrete = layoutFrete;
        this.layoutLabelSpinner = layoutLabelSpinner;
        this.layoutObservacoes = layoutObservacoes;
        this.layoutTotal = layoutTotal;
        this.layoutTotalgeral = layoutTotalgeral;
        this.layoutValor = layoutValor;
        this.newSpinner = newSpinner;
        this.newSpinnerFiliais = newSpinnerFiliais;
        this.observacoes = observacoes;
        this.progressBar = progressBar;
        this.spinner5 = spinner5;
        this.totalOrcamento = totalOrcamento;
        this.totalOrcamentoGeral = totalOrcamentoGeral;
    }

    /**
     * Declared without a body, so storing the value and any rebinding it causes are up to the
     * concrete subclass; null is accepted.
     */
    public abstract void setOrcamento(@Nullable Orcamento orcamento);
    @Nullable
    public Orcamento getOrcamento() {
        return mOrcamento;
    }

    public abstract void setConfiguracoes(@Nullable ConfiguracoesAdicionais configuracoes);
    @Nullable
    public ConfiguracoesAdicionais getConfiguracoes() {
        return mConfiguracoes;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot true, the inflated layout is
     * added to root as a child.
     */
    @NonNull
    public static PagamentoOrcamentoFragmentoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PagamentoOrcamentoFragmentoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout resource and returns the binding typed through
        // the explicit type argument.
        return ViewDataBinding.<PagamentoOrcamentoFragmentoBinding>inflateInternal(inflater, R.layout.pagamento_orcamento_fragmento, root, attachToRoot, component);
    }

    @NonNull
    public static PagamentoOrcamentoFragmentoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PagamentoOrcamentoFragmentoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the new hierarchy is neither attached to a parent nor
        // given a parent's layout params.
        return ViewDataBinding.<PagamentoOrcamentoFragmentoBinding>inflateInternal(inflater, R.layout.pagamento_orcamento_fragmento, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static PagamentoOrcamentoFragmentoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PagamentoOrcamentoFragmentoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for the view, and the
        // result is cast to this type.
        return (PagamentoOrcamentoFragmentoBinding)bind(component, view, R.layout.pagamento_orcamento_fragmento);
    }
}
