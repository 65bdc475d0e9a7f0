/*
 * Gives typed access to the views of the produto_orcamento_dialogo layout and holds the
 * ProdutoOrcamento and ConfiguracoesAdicionais it displays. Callers get an instance through the
 * static inflate or bind methods. These pass the layout resource and a binding component to
 * ViewDataBinding, and the non-deprecated ones use DataBindingUtil.getDefaultComponent() as the
 * component. The views are fixed in final fields when the object is built. The two bound objects
 * are changed through abstract setters that a concrete subclass implements, and the getters read
 * the protected fields back.
 */
package br.com.mellero.logidoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;

import com.torvotia.currencyedittext.CurrencyEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, so only a concrete subclass decides how the bound objects reach the views; the view
 * fields declared here are shared by every such subclass.
 */
public abstract class ProdutoOrcamentoDialogoBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout containerDesconto;

  @NonNull
  public final TextInputLayout containerFlexPerc;

  @NonNull
  public final TextInputLayout containerFlexTotal;

  @NonNull
  public final TextInputLayout containerPrecoAcrescEspecial;

  @NonNull
  public final TextInputLayout containerProdutoTotal;

  @NonNull
  public final TextInputEditText descontoProduto;

  @NonNull
  public final TextInputEditText flexPerc;

  @NonNull
  public final TextInputEditText flexTotal;

  @NonNull
  public final LinearLayout layoutFlexInfo;

  @NonNull
  public final LinearLayout layoutInicialInfo;

  @NonNull
  public final LinearLayout layoutPrecoAcrescEspecial;

  @NonNull
  public final TextInputEditText orcProdutoTotal;

  @NonNull
  public final CurrencyEditText preco;

  @NonNull
  public final TextInputLayout precoContainer;

  @NonNull
  public final TextInputEditText precoEspecialAcres;

  @NonNull
  public final TextInputEditText quantidade;

  @NonNull
  public final TextInputEditText valorTabela;

  @Bindable
  protected ProdutoOrcamento mProdutoOrcamento;

  @Bindable
  protected ConfiguracoesAdicionais mConfiguracoes;

  /**
   * Each view argument is stored in its matching final field, so the view references cannot change
   * after construction; _bindingComponent, _root and _localFieldCount are handed straight to
   * ViewDataBinding.
   */
  protected ProdutoOrcamentoDialogoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout containerDesconto, TextInputLayout containerFlexPerc,
      TextInputLayout containerFlexTotal, TextInputLayout containerPrecoAcrescEspecial,
      TextInputLayout containerProdutoTotal, TextInputEditText descontoProduto,
      TextInputEditText flexPerc, TextInputEditText flexTotal, LinearLayout layoutFlexInfo,
      LinearLayout layoutInicialInfo, LinearLayout layoutPrecoAcrescEspecial,
      TextInputEditText orcProdutoTotal, CurrencyEditText preco, TextInputLayout precoContainer,
      TextInputEditText precoEspecialAcres, TextInputEditText quantidade,
      TextInputEditText valorTabela) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerDesconto = containerDesconto;
    this.containerFlexPerc = containerFlexPerc;
    this.containerFlexTotal = containerFlexTotal;
    this.containerPrecoAcrescEspecial = containerPrecoAcrescEspecial;
    this.containerProdutoTotal = containerProdutoTotal;
    this.descontoProduto = descontoProduto;
    this.flexPerc = flexPerc;
    this.flexTotal = flexTotal;
    this.layoutFlexInfo = layoutFlexInfo;
    this.layoutInicialInfo = layoutInicialInfo;
    this.layoutPrecoAcrescEspecial = layoutPrecoAcrescEspecial;
    this.orcProdutoTotal = orcProdutoTotal;
    this.preco = preco;
    this.precoContainer = precoContainer;
    this.precoEspecialAcres = precoEspecialAcres;
    this.quantidade = quantidade;
    this.valorTabela = valorTabela;
  }

  /**
   * Abstract: the implementing subclass decides how a new ProdutoOrcamento, or null, is applied to
   * the dialog's views.
   */
  public abstract void setProdutoOrcamento(@Nullable ProdutoOrcamento produtoOrcamento);

  /**
   * Returns mProdutoOrcamento as it stands; it is nullable, so callers must cope with nothing
   * being bound yet.
   */
  @Nullable
  public ProdutoOrcamento getProdutoOrcamento() {
    return mProdutoOrcamento;
  }

  /**
   * Follows the same pattern as setProdutoOrcamento, for the ConfiguracoesAdicionais object; null
   * is accepted.
   */
  public abstract void setConfiguracoes(@Nullable ConfiguracoesAdicionais configuracoes);

  @Nullable
  public ConfiguracoesAdicionais getConfiguracoes() {
    return mConfiguracoes;
  }

  @NonNull
  public static ProdutoOrcamentoDialogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so root and attachToRoot decide the parent; with
    // attachToRoot false the view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ProdutoOrcamentoDialogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.produto_orcamento_dialogo through ViewDataBinding.inflateInternal, which
    // returns the binding typed to this class.
    return ViewDataBinding.<ProdutoOrcamentoDialogoBinding>inflateInternal(inflater, R.layout.produto_orcamento_dialogo, root, attachToRoot, component);
  }

  @NonNull
  public static ProdutoOrcamentoDialogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and leaves the parent choice to the two-argument overload, which
    // passes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ProdutoOrcamentoDialogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the inflated view is not attached anywhere; the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ProdutoOrcamentoDialogoBinding>inflateInternal(inflater, R.layout.produto_orcamento_dialogo, null, false, component);
  }

  @NonNull
  public static ProdutoOrcamentoDialogoBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component, instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ProdutoOrcamentoDialogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view, and the result is
    // cast to this class.
    return (ProdutoOrcamentoDialogoBinding)bind(component, view, R.layout.produto_orcamento_dialogo);
  }
}
