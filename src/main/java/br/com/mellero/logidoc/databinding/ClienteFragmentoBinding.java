/*
 * Keeps typed, final references to the 37 views of the cliente_fragmento layout plus one bindable
 * Cliente, and offers static factories to inflate that layout or bind to it. Most inputs are
 * TextInputEditText; some wrappers are exposed as TextInputLayout, and there are also
 * auto-complete fields, switches, radio buttons and progress bars. setCliente is abstract, and
 * getCliente returns whatever mCliente holds, which is null until assigned. Factories without a
 * component pass DataBindingUtil's default component to deprecated overloads naming
 * R.layout.cliente_fragmento.
 */
package br.com.mellero.logidoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Cliente;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ClienteFragmentoBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText bairro;

  /**
   * btnBuscaCnpj and btnBuscaEndereco are plain ImageButtons; this class attaches no listener to
   * either.
   */
  @NonNull
  public final ImageButton btnBuscaCnpj;

  @NonNull
  public final ImageButton btnBuscaEndereco;

  @NonNull
  public final TextInputEditText cadastroGeral;

  @NonNull
  public final TextInputEditText celular;

  @NonNull
  public final TextInputEditText cep;

  /**
   * cidade, like estado below, is an AppCompatAutoCompleteTextView, so it can show suggestions
   * from an adapter while still accepting typed text.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView cidade;

  /**
   * clienteMei and isento are SwitchCompat, holding an on or off state rather than text.
   */
  @NonNull
  public final SwitchCompat clienteMei;

  @NonNull
  public final TextInputEditText comentario;

  @NonNull
  public final TextInputEditText complemento;

  @NonNull
  public final TextInputEditText contato;

  @NonNull
  public final TextInputEditText dataCadastro;

  @NonNull
  public final TextInputEditText dataNascimento;

  @NonNull
  public final TextInputEditText dataUltimaCompra;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputEditText endereco;

  @NonNull
  public final AppCompatAutoCompleteTextView estado;

  @NonNull
  public final TextInputEditText ibge;

  @NonNull
  public final TextInputEditText inscricaoEstadual;

  @NonNull
  public final SwitchCompat isento;

  /**
   * layoutDataCadastro and the other TextInputLayout fields are containers that can carry hint and
   * error text. The typed text is read from the EditText inside such a container, not from this
   * object.
   */
  @NonNull
  public final TextInputLayout layoutDataCadastro;

  @NonNull
  public final TextInputLayout layoutDataNascimento;

  @NonNull
  public final TextInputLayout layoutDataUltimaCompra;

  @NonNull
  public final TextInputLayout layoutInscricaoEstadual;

  @NonNull
  public final TextInputEditText limiteCredito;

  @NonNull
  public final TextInputEditText nome;

  @NonNull
  public final TextInputEditText nomeFantasia;

  @NonNull
  public final TextInputEditText numero;

  /**
   * progressViaCep and progressViaCnpj are plain ProgressBars; this class never changes their
   * visibility.
   */
  @NonNull
  public final ProgressBar progressViaCep;

  @NonNull
  public final ProgressBar progressViaCnpj;

  /**
   * radioAtacadista and radioVarejista are separate fields; RadioButtons exclude each other only
   * when they share a RadioGroup parent.
   */
  @NonNull
  public final RadioButton radioAtacadista;

  @NonNull
  public final RadioButton radioVarejista;

  @NonNull
  public final TextInputEditText saldo;

  @NonNull
  public final ScrollView scrollCliente;

  @NonNull
  public final TextInputEditText telefone;

  @NonNull
  public final TextInputEditText telefone2;

  @NonNull
  public final TextInputLayout textoUf;

  @Bindable
  protected Cliente mCliente;

  /**
   * Takes the 37 views in field declaration order and stores each once. mCliente is not set here,
   * so it starts null.
   */
  protected ClienteFragmentoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText bairro, ImageButton btnBuscaCnpj, ImageButton btnBuscaEndereco,
      TextInputEditText cadastroGeral, TextInputEditText celular, TextInputEditText cep,
      AppCompatAutoCompleteTextView cidade, SwitchCompat clienteMei, TextInputEditText comentario,
      TextInputEditText complemento, TextInputEditText contato, TextInputEditText dataCadastro,
      TextInputEditText dataNascimento, TextInputEditText dataUltimaCompra, TextInputEditText email,
      TextInputEditText endereco, AppCompatAutoCompleteTextView estado, TextInputEditText ibge,
      TextInputEditText inscricaoEstadual, SwitchCompat isento,
      TextInputLayout layoutDataCadastro, TextInputLayout layoutDataNascimento,
      TextInputLayout layoutDataUltimaCompra, TextInputLayout layoutInscricaoEstadual,
      TextInputEditText limiteCredito, TextInputEditText nome, TextInputEditText nomeFantasia,
      TextInputEditText numero, ProgressBar progressViaCep, ProgressBar progressViaCnpj,
      RadioButton radioAtacadista, RadioButton radioVarejista, TextInputEditText saldo,
      ScrollView scrollCliente, TextInputEditText telefone, TextInputEditText telefone2,
      TextInputLayout textoUf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bairro = bairro;
    this.btnBuscaCnpj = btnBuscaCnpj;
    this.btnBuscaEndereco = btnBuscaEndereco;
    this.cadastroGeral = cadastroGeral;
    this.celular = celular;
    this.cep = cep;
    this.cidade = cidade;
    this.clienteMei = clienteMei;
    this.comentario = comentario;
    this.complemento = complemento;
    this.contato = contato;
    this.dataCadastro = dataCadastro;
    this.dataNascimento = dataNascimento;
    this.dataUltimaCompra = dataUltimaCompra;
    this.email = email;
    this.endereco = endereco;
    this.estado = estado;
    this.ibge = ibge;
    this.inscricaoEstadual = inscricaoEstadual;
    this.isento = isento;
    this.layoutDataCadastro = layoutDataCadastro;
    this.layoutDataNascimento = layoutDataNascimento;
    this.layoutDataUltimaCompra = layoutDataUltimaCompra;
    this.layoutInscricaoEstadual = layoutInscricaoEstadual;
    this.limiteCredito = limiteCredito;
    this.nome = nome;
    this.nomeFantasia = nomeFantasia;
    this.numero = numero;
    this.progressViaCep = progressViaCep;
    this.progressViaCnpj = progressViaCnpj;
    this.radioAtacadista = radioAtacadista;
    this.radioVarejista = radioVarejista;
    this.saldo = saldo;
    this.scrollCliente = scrollCliente;
    this.telefone = telefone;
    this.telefone2 = telefone2;
    this.textoUf = textoUf;
  }

  /**
   * Abstract: the concrete binding decides how the new Cliente is stored and when the views are
   * refreshed; the annotation allows null.
   */
  public abstract void setCliente(@Nullable Cliente cliente);

  @Nullable
  public Cliente getCliente() {
    // Returns the last value placed in mCliente, or null if none was. It does not read back edits
    // made in the views.
    return mCliente;
  }

  @NonNull
  public static ClienteFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClienteFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true, the inflated layout
    // is added to it.
    return ViewDataBinding.<ClienteFragmentoBinding>inflateInternal(inflater, R.layout.cliente_fragmento, root, attachToRoot, component);
  }

  @NonNull
  public static ClienteFragmentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClienteFragmentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attachment give a detached view without parent layout parameters.
    return ViewDataBinding.<ClienteFragmentoBinding>inflateInternal(inflater, R.layout.cliente_fragmento, null, false, component);
  }

  public static ClienteFragmentoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClienteFragmentoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns; the view should be the root of a
    // cliente_fragmento hierarchy.
    return (ClienteFragmentoBinding)bind(component, view, R.layout.cliente_fragmento);
  }
}
