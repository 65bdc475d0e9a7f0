/*
 * Keeps typed, final references to the twelve views of the cliente_extrato_lista layout (a
 * LinearLayout, a plain View and ten TextViews). It also offers static factories to inflate that
 * layout or bind to a view already inflated from it. The component-free inflate and bind overloads
 * pass DataBindingUtil's default component on to deprecated overloads that name
 * R.layout.cliente_extrato_lista. No bindable variable is declared, so the fields are the only
 * state.
 */
package br.com.mellero.logidoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.mellero.logidoc.R;

public abstract class ClienteExtratoListaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerSumarioExtrato;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emissaoExtrato;

  @NonNull
  public final TextView nroDocExtrato;

  @NonNull
  public final TextView parcelaExtrato;

  @NonNull
  public final TextView valorExtrato;

  @NonNull
  public final TextView varEmissaoExtrato;

  @NonNull
  public final TextView varNroDocExtrato;

  @NonNull
  public final TextView varParcelaExtrato;

  @NonNull
  public final TextView varValorExtrato;

  @NonNull
  public final TextView varVenciExtrato;

  @NonNull
  public final TextView vencimentoExtrato;

  /**
   * Arguments arrive in the same order as the fields are declared; each is stored once and never
   * reassigned.
   */
  protected ClienteExtratoListaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout containerSumarioExtrato, View divider,
      TextView emissaoExtrato, TextView nroDocExtrato, TextView parcelaExtrato,
      TextView valorExtrato, TextView varEmissaoExtrato, TextView varNroDocExtrato,
      TextView varParcelaExtrato, TextView varValorExtrato, TextView varVenciExtrato,
      TextView vencimentoExtrato) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerSumarioExtrato = containerSumarioExtrato;
    this.divider = divider;
    this.emissaoExtrato = emissaoExtrato;
    this.nroDocExtrato = nroDocExtrato;
    this.parcelaExtrato = parcelaExtrato;
    this.valorExtrato = valorExtrato;
    this.varEmissaoExtrato = varEmissaoExtrato;
    this.varNroDocExtrato = varNroDocExtrato;
    this.varParcelaExtrato = varParcelaExtrato;
    this.varValorExtrato = varValorExtrato;
    this.varVenciExtrato = varVenciExtrato;
    this.vencimentoExtrato = vencimentoExtrato;
  }

  @NonNull
  public static ClienteExtratoListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClienteExtratoListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters, and the caller adds the
    // view later.
    return ViewDataBinding.<ClienteExtratoListaBinding>inflateInternal(inflater, R.layout.cliente_extrato_lista, root, attachToRoot, component);
  }

  @NonNull
  public static ClienteExtratoListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClienteExtratoListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false creates the view detached, without parent layout
    // parameters.
    return ViewDataBinding.<ClienteExtratoListaBinding>inflateInternal(inflater, R.layout.cliente_extrato_lista, null, false, component);
  }

  public static ClienteExtratoListaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClienteExtratoListaBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base ViewDataBinding that bind returns to this layout's type.
    return (ClienteExtratoListaBinding)bind(component, view, R.layout.cliente_extrato_lista);
  }
}
