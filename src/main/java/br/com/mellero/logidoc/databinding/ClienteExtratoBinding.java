/*
 * Keeps typed, final references to the eleven views of the cliente_extrato layout (an ImageButton,
 * a LinearLayout and nine TextViews) and offers static factories to inflate that layout or bind to
 * it. Overloads without a component pass DataBindingUtil's default component to the deprecated
 * ones, which name R.layout.cliente_extrato for ViewDataBinding.inflateInternal or bind. No
 * bindable variable is declared, so the view fields and factories are the whole public surface.
 */
package br.com.mellero.logidoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.mellero.logidoc.R;

public abstract class ClienteExtratoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnSincronizar;

  @NonNull
  public final LinearLayout containerSumarioExtrato;

  @NonNull
  public final TextView qtdAVencerExtrato;

  @NonNull
  public final TextView qtdExtrato;

  @NonNull
  public final TextView qtdTotalExtrato;

  @NonNull
  public final TextView qtdVencidosExtrato;

  @NonNull
  public final TextView situacaoExtrato;

  @NonNull
  public final TextView valorExtrato;

  @NonNull
  public final TextView vlrAVencerExtrato;

  @NonNull
  public final TextView vlrTotalExtrato;

  @NonNull
  public final TextView vlrVencidosExtrato;

  /**
   * Each argument is stored once into the final field of the same name, in declaration order;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ClienteExtratoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnSincronizar, LinearLayout containerSumarioExtrato, TextView qtdAVencerExtrato,
      TextView qtdExtrato, TextView qtdTotalExtrato, TextView qtdVencidosExtrato,
      TextView situacaoExtrato, TextView valorExtrato, TextView vlrAVencerExtrato,
      TextView vlrTotalExtrato, TextView vlrVencidosExtrato) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSincronizar = btnSincronizar;
    this.containerSumarioExtrato = containerSumarioExtrato;
    this.qtdAVencerExtrato = qtdAVencerExtrato;
    this.qtdExtrato = qtdExtrato;
    this.qtdTotalExtrato = qtdTotalExtrato;
    this.qtdVencidosExtrato = qtdVencidosExtrato;
    this.situacaoExtrato = situacaoExtrato;
    this.valorExtrato = valorExtrato;
    this.vlrAVencerExtrato = vlrAVencerExtrato;
    this.vlrTotalExtrato = vlrTotalExtrato;
    this.vlrVencidosExtrato = vlrVencidosExtrato;
  }

  @NonNull
  public static ClienteExtratoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClienteExtratoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only takes its layout
    // parameters from it.
    return ViewDataBinding.<ClienteExtratoBinding>inflateInternal(inflater, R.layout.cliente_extrato, root, attachToRoot, component);
  }

  @NonNull
  public static ClienteExtratoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClienteExtratoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the result carries no parent layout
    // parameters.
    return ViewDataBinding.<ClienteExtratoBinding>inflateInternal(inflater, R.layout.cliente_extrato, null, false, component);
  }

  public static ClienteExtratoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClienteExtratoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by bind; the view should be the root of a
    // cliente_extrato hierarchy.
    return (ClienteExtratoBinding)bind(component, view, R.layout.cliente_extrato);
  }
}
