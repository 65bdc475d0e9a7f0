/*
 * Declares the binding type for the informacoes_produto_dialogo layout. It holds direct references
 * to the stock field, its TextInputLayout and a ProgressBar, and keeps three bindable variables: a
 * Produto and two Boolean flags. Static factories either inflate the layout or attach to a view
 * that is already inflated. Getters return the protected fields as they are, while the setters are
 * abstract so that a subclass can store the value and schedule the view update. Callers should go
 * through the setters rather than write the fields directly.
 */
package br.com.mellero.logidoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Produto;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InformacoesProdutoDialogoBinding extends ViewDataBinding {
  /**
   * Null until setProduto is called; getProduto returns whatever the last setter stored, with no
   * copy.
   */
  @Nullable
  @Bindable
  protected Produto mProduto;

  @Nullable
  @Bindable
  protected Boolean mPrecoEspecialVisivel;

  @Nullable
  @Bindable
  protected Boolean mEsconderQuantidade;

  @NonNull
  public final TextInputEditText estoque;

  @NonNull
  public final TextInputLayout layoutEstoque;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Receives views that are already located. _localFieldCount is passed unchanged to
   * ViewDataBinding, which uses it to size its table of observed objects.
   */
  protected InformacoesProdutoDialogoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText estoque, TextInputLayout layoutEstoque,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.estoque = estoque;
    this.layoutEstoque = layoutEstoque;
    this.progressBar = progressBar;
  }

  @Nullable
  public Produto getProduto() {
    return mProduto;
  }

  public abstract void setProduto(@Nullable Produto produto);

  @Nullable
  public Boolean getPrecoEspecialVisivel() {
    return mPrecoEspecialVisivel;
  }

  public abstract void setPrecoEspecialVisivel(@Nullable Boolean precoEspecialVisivel);

  @Nullable
  public Boolean getEsconderQuantidade() {
    return mEsconderQuantidade;
  }

  public abstract void setEsconderQuantidade(@Nullable Boolean esconderQuantidade);

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * parameters and the inflated view is not added to it.
   */
  @NonNull
  public static InformacoesProdutoDialogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InformacoesProdutoDialogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InformacoesProdutoDialogoBinding>inflateInternal(inflater, R.layout.informacoes_produto_dialogo, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null and false to the first overload.
   */
  @NonNull
  public static InformacoesProdutoDialogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InformacoesProdutoDialogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InformacoesProdutoDialogoBinding>inflateInternal(inflater, R.layout.informacoes_produto_dialogo, null, false, component);
  }

  /**
   * Attaches to a view already inflated from informacoes_produto_dialogo; the cast in the next
   * overload relies on the binding found for that layout id being of this type.
   */
  public static InformacoesProdutoDialogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InformacoesProdutoDialogoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (InformacoesProdutoDialogoBinding)bind(component, view, R.layout.informacoes_produto_dialogo);
  }
}
