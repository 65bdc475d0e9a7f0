/*
 * Declares the binding type for the nota_retorno_fdv_fragmento layout and exposes ten of its views
 * as final fields: one MaterialButton, one CameraSourcePreview, one Toolbar, two EditText, three
 * TextView and two RelativeLayout. It declares no bindable variables, so callers read and write
 * these views directly through the fields. Every static inflate and bind method resolves through
 * ViewDataBinding with this layout id. The shorter overloads supply the default
 * DataBindingComponent.
 */
package br.com.mellero.logidoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.mellero.base.barcode.camera.CameraSourcePreview;
import br.com.mellero.logidoc.R;

import com.google.android.material.button.MaterialButton;

public abstract class NotaRetornoFdvFragmentoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnProcessar;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final TextView labelChave;

  @NonNull
  public final RelativeLayout layoutCodigoBarras;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Toolbar toolbarColetor;

  @NonNull
  public final EditText txtCodigoBarras;

  @NonNull
  public final EditText txtQuantidade;

  @NonNull
  public final TextView txtResultado;

  @NonNull
  public final TextView valorChave;

  /**
   * The views arrive already located, so each field is set once here and never changes.
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected NotaRetornoFdvFragmentoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnProcessar, CameraSourcePreview cameraPreview,
      TextView labelChave, RelativeLayout layoutCodigoBarras, RelativeLayout relativeLayout,
      Toolbar toolbarColetor, EditText txtCodigoBarras, EditText txtQuantidade,
      TextView txtResultado, TextView valorChave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProcessar = btnProcessar;
    this.cameraPreview = cameraPreview;
    this.labelChave = labelChave;
    this.layoutCodigoBarras = layoutCodigoBarras;
    this.relativeLayout = relativeLayout;
    this.toolbarColetor = toolbarColetor;
    this.txtCodigoBarras = txtCodigoBarras;
    this.txtQuantidade = txtQuantidade;
    this.txtResultado = txtResultado;
    this.valorChave = valorChave;
  }

  /**
   * With attachToRoot false, root supplies layout parameters but the inflated view is not added to
   * it.
   */
  @NonNull
  public static NotaRetornoFdvFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotaRetornoFdvFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotaRetornoFdvFragmentoBinding>inflateInternal(inflater, R.layout.nota_retorno_fdv_fragmento, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null and false to the overload above.
   */
  @NonNull
  public static NotaRetornoFdvFragmentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotaRetornoFdvFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotaRetornoFdvFragmentoBinding>inflateInternal(inflater, R.layout.nota_retorno_fdv_fragmento, null, false, component);
  }

  /**
   * For a view already inflated from nota_retorno_fdv_fragmento; the cast in the next overload
   * relies on the binding found for that layout id being of this type.
   */
  public static NotaRetornoFdvFragmentoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotaRetornoFdvFragmentoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NotaRetornoFdvFragmentoBinding)bind(component, view, R.layout.nota_retorno_fdv_fragmento);
  }
}
