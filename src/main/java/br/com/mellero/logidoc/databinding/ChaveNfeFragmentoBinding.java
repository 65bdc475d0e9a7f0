/*
 * Keeps typed, final references to the views of the chave_nfe_fragmento layout and offers static
 * factories that inflate that layout or bind to a view already inflated from it. Each factory
 * without a component argument passes DataBindingUtil's default component to its deprecated twin.
 * That twin hands R.layout.chave_nfe_fragmento to ViewDataBinding.inflateInternal or bind.
 * ChaveNfeFragmentoBindingImpl fills the fields through the protected constructor, and nothing
 * here reassigns them afterwards.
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.mellero.base.barcode.camera.CameraSourcePreview;
import br.com.mellero.logidoc.R;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract, so the view fields and factories are declared once while the extending class decides
 * how each view is found in the inflated hierarchy.
 */
public abstract class ChaveNfeFragmentoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnExcluirChave;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final TextView labelLista;

  @NonNull
  public final RelativeLayout layoutCodigoBarras;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbarColetor;

  @NonNull
  public final EditText txtCodigoBarras;

  @NonNull
  public final EditText txtQuantidade;

  @NonNull
  public final TextView valorChave;

  /**
   * Stores each view exactly once in a final field, so a binding always points at the hierarchy it
   * was built from. _localFieldCount goes to ViewDataBinding unchanged;
   * ChaveNfeFragmentoBindingImpl passes 0.
   */
  protected ChaveNfeFragmentoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnExcluirChave, CameraSourcePreview cameraPreview, TextView labelLista,
      RelativeLayout layoutCodigoBarras, RelativeLayout relativeLayout, SearchView searchView,
      Toolbar toolbarColetor, EditText txtCodigoBarras, EditText txtQuantidade, TextView valorChave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExcluirChave = btnExcluirChave;
    this.cameraPreview = cameraPreview;
    this.labelLista = labelLista;
    this.layoutCodigoBarras = layoutCodigoBarras;
    this.relativeLayout = relativeLayout;
    this.searchView = searchView;
    this.toolbarColetor = toolbarColetor;
    this.txtCodigoBarras = txtCodigoBarras;
    this.txtQuantidade = txtQuantidade;
    this.valorChave = valorChave;
  }

  @NonNull
  public static ChaveNfeFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChaveNfeFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, following LayoutInflater's rules.
    return ViewDataBinding.<ChaveNfeFragmentoBinding>inflateInternal(inflater, R.layout.chave_nfe_fragmento, root, attachToRoot, component);
  }

  @NonNull
  public static ChaveNfeFragmentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChaveNfeFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the layout with no parent, so its top view has
    // no parent layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<ChaveNfeFragmentoBinding>inflateInternal(inflater, R.layout.chave_nfe_fragmento, null, false, component);
  }

  public static ChaveNfeFragmentoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChaveNfeFragmentoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by bind; the view is expected to be the root
    // of a chave_nfe_fragmento hierarchy.
    return (ChaveNfeFragmentoBinding)bind(component, view, R.layout.chave_nfe_fragmento);
  }
}
