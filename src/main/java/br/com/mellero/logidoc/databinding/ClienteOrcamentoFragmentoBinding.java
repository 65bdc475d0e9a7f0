/*
 * Keeps typed, final references to nine views of the cliente_orcamento_fragmento layout (a
 * FloatingActionButton and eight TextInputEditText fields). It also holds two bindable values, an
 * Orcamento and a ConfiguracoesAdicionais. Each value has an abstract setter and a getter that
 * returns the protected field, so both read as null until something assigns them. Static inflate
 * and bind overloads without a component pass DataBindingUtil's default component to deprecated
 * ones that name R.layout.cliente_orcamento_fragmento.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ClienteOrcamentoFragmentoBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnSelecionarCliente;

  @NonNull
  public final TextInputEditText cadastroCliente;

  @NonNull
  public final TextInputEditText cidade;

  @NonNull
  public final TextInputEditText endereco;

  @NonNull
  public final TextInputEditText limiteCredito;

  @NonNull
  public final TextInputEditText nomeCliente;

  @NonNull
  public final TextInputEditText observacoes;

  @NonNull
  public final TextInputEditText saldoCliente;

  @NonNull
  public final TextInputEditText ultimaCompra;

  @Bindable
  protected Orcamento mOrcamento;

  /**
   * Kept apart from mOrcamento, with its own abstract setter and plain getter.
   */
  @Bindable
  protected ConfiguracoesAdicionais mConfiguracoes;

  /**
   * Stores the nine views once each, in declaration order; neither bindable field is touched here.
   */
  protected ClienteOrcamentoFragmentoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton btnSelecionarCliente,
      TextInputEditText cadastroCliente, TextInputEditText cidade, TextInputEditText endereco,
      TextInputEditText limiteCredito, TextInputEditText nomeCliente,
      TextInputEditText observacoes, TextInputEditText saldoCliente,
      TextInputEditText ultimaCompra) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelecionarCliente = btnSelecionarCliente;
    this.cadastroCliente = cadastroCliente;
    this.cidade = cidade;
    this.endereco = endereco;
    this.limiteCredito = limiteCredito;
    this.nomeCliente = nomeCliente;
    this.observacoes = observacoes;
    this.saldoCliente = saldoCliente;
    this.ultimaCompra = ultimaCompra;
  }

  /**
   * The annotation allows null; how the value is stored and how the views are refreshed is left to
   * the implementing class.
   */
  public abstract void setOrcamento(@Nullable Orcamento orcamento);

  @Nullable
  public Orcamento getOrcamento() {
    // Returns mOrcamento as last assigned, or null if it never was.
    return mOrcamento;
  }

  public abstract void setConfiguracoes(@Nullable ConfiguracoesAdicionais configuracoes);

  @Nullable
  public ConfiguracoesAdicionais getConfiguracoes() {
    // Returns mConfiguracoes as last assigned, or null if it never was.
    return mConfiguracoes;
  }

  @NonNull
  public static ClienteOrcamentoFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClienteOrcamentoFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<ClienteOrcamentoFragmentoBinding>inflateInternal(inflater, R.layout.cliente_orcamento_fragmento, root, attachToRoot, component);
  }

  @NonNull
  public static ClienteOrcamentoFragmentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClienteOrcamentoFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and no parent layout parameters.
    return ViewDataBinding.<ClienteOrcamentoFragmentoBinding>inflateInternal(inflater, R.layout.cliente_orcamento_fragmento, null, false, component);
  }

  public static ClienteOrcamentoFragmentoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClienteOrcamentoFragmentoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by bind; the view should be the root of a
    // cliente_orcamento_fragmento hierarchy.
    return (ClienteOrcamentoFragmentoBinding)bind(component, view, R.layout.cliente_orcamento_fragmento);
  }
}
