/*
 * Exposes the views of the dados_conexao_fragmento layout as public final fields and holds the one
 * ConfiguracaoConexao that the layout binds. The static inflate methods build the view tree from
 * R.layout.dados_conexao_fragmento, and bind wraps a tree that already exists. Both return the
 * concrete binding that the data binding library picks for that layout. Setting the variable goes
 * through the abstract setConfiguracaoConexao, which stores into mConfiguracaoConexao, and
 * getConfiguracaoConexao only reads that field back. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the others pass their component on.
 */
package br.com.mellero.logidoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.logidoc.R;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Typed handle for dados_conexao_fragmento with one bindable variable, configuracaoConexao. The
 * view fields are final and fixed at construction.
 */
public abstract class DadosConexaoFragmentoBinding extends ViewDataBinding {
  /**
   * Enabled only while the bound configuration's editando flag is true, together with the eight
   * text fields; executeBindings in the concrete binding sets this.
   */
  @NonNull
  public final ImageButton botaoSelecaoImpressora;

  /**
   * Carries no binding expression: it is only found by id, and this binding never fills, enables
   * or disables it.
   */
  @NonNull
  public final Button btnGerarBackup;

  @NonNull
  public final TextInputEditText hostnameExterno;

  @NonNull
  public final TextInputEditText hostnameInterno;

  @NonNull
  public final TextInputEditText macImpressora;

  @NonNull
  public final TextInputEditText nomeConexaoExterna;

  @NonNull
  public final TextInputEditText nomeConexaoInterna;

  /**
   * Shown and written back as a String, not a number. The concrete binding reads getPorta() and
   * calls setPorta with the field's text exactly as typed.
   */
  @NonNull
  public final TextInputEditText porta;

  @NonNull
  public final TextInputEditText senha;

  @NonNull
  public final TextView tituloDadosConexaoInterna;

  @NonNull
  public final TextInputEditText usuario;

  /**
   * Holds the latest value given to setConfiguracaoConexao. It is null until a value is stored.
   */
  @Bindable
  protected ConfiguracaoConexao mConfiguracaoConexao;

  /**
   * Eleven views are assigned one to one. Eight share the TextInputEditText type, so a reordered
   * argument compiles and wires the wrong view, for example hostnameInterno in place of
   * hostnameExterno.
   */
  protected DadosConexaoFragmentoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton botaoSelecaoImpressora, Button btnGerarBackup, TextInputEditText hostnameExterno,
      TextInputEditText hostnameInterno, TextInputEditText macImpressora,
      TextInputEditText nomeConexaoExterna, TextInputEditText nomeConexaoInterna,
      TextInputEditText porta, TextInputEditText senha, TextView tituloDadosConexaoInterna,
      TextInputEditText usuario) {
    // _localFieldCount sizes the base class's table of observed objects; the concrete binding
    // passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.botaoSelecaoImpressora = botaoSelecaoImpressora;
    this.btnGerarBackup = btnGerarBackup;
    this.hostnameExterno = hostnameExterno;
    this.hostnameInterno = hostnameInterno;
    this.macImpressora = macImpressora;
    this.nomeConexaoExterna = nomeConexaoExterna;
    this.nomeConexaoInterna = nomeConexaoInterna;
    this.porta = porta;
    this.senha = senha;
    this.tituloDadosConexaoInterna = tituloDadosConexaoInterna;
    this.usuario = usuario;
  }

  /**
   * Implemented by the concrete binding. Per the annotation, null is an accepted argument.
   */
  public abstract void setConfiguracaoConexao(@Nullable ConfiguracaoConexao configuracaoConexao);

  /**
   * Returns the stored reference itself. It is null before any set or after
   * setConfiguracaoConexao(null).
   */
  @Nullable
  public ConfiguracaoConexao getConfiguracaoConexao() {
    return mConfiguracaoConexao;
  }

  @NonNull
  public static DadosConexaoFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DadosConexaoFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is added to root only when attachToRoot is true and root is not null;
    // otherwise root only supplies layout parameters for the tree's top view.
    return ViewDataBinding.<DadosConexaoFragmentoBinding>inflateInternal(inflater, R.layout.dados_conexao_fragmento, root, attachToRoot, component);
  }

  @NonNull
  public static DadosConexaoFragmentoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DadosConexaoFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DadosConexaoFragmentoBinding>inflateInternal(inflater, R.layout.dados_conexao_fragmento, null, false, component);
  }

  public static DadosConexaoFragmentoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DadosConexaoFragmentoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of dados_conexao_fragmento.
    return (DadosConexaoFragmentoBinding)bind(component, view, R.layout.dados_conexao_fragmento);
  }
}
