/*
 * Exposes the three TextViews of the flex_extrato_lista layout as final fields, each set once in
 * the constructor. The static inflate methods create the tree from R.layout.flex_extrato_lista,
 * and bind wraps an existing one. Either way, the data binding library returns the concrete
 * binding for that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the rest pass their component on.
 */
package br.com.mellero.logidoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.mellero.logidoc.R;

/**
 * Typed handle for the flex_extrato_lista layout, one entry of the flex statement: date, history
 * and value. It has no bindable variables, so content is set through the view fields.
 */
public abstract class FlexExtratoListaBinding extends ViewDataBinding {
  @NonNull
  public final TextView dtLanctoExtrato;

  @NonNull
  public final TextView historicoExtrato;

  @NonNull
  public final TextView valorExtrato;

  /**
   * Stores the three views as given. The concrete binding passes 0 for _localFieldCount because it
   * observes nothing.
   */
  protected FlexExtratoListaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dtLanctoExtrato, TextView historicoExtrato, TextView valorExtrato) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtLanctoExtrato = dtLanctoExtrato;
    this.historicoExtrato = historicoExtrato;
    this.valorExtrato = valorExtrato;
  }

  @NonNull
  public static FlexExtratoListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlexExtratoListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false resolves the row's layout parameters against that
    // parent without adding the row to it.
    return ViewDataBinding.<FlexExtratoListaBinding>inflateInternal(inflater, R.layout.flex_extrato_lista, root, attachToRoot, component);
  }

  @NonNull
  public static FlexExtratoListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlexExtratoListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row's top-level layout parameters are not resolved against any
    // container, and the caller adds getRoot() itself.
    return ViewDataBinding.<FlexExtratoListaBinding>inflateInternal(inflater, R.layout.flex_extrato_lista, null, false, component);
  }

  public static FlexExtratoListaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlexExtratoListaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of flex_extrato_lista.
    return (FlexExtratoListaBinding)bind(component, view, R.layout.flex_extrato_lista);
  }
}
