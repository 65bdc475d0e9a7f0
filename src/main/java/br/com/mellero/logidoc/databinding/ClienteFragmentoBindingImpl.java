/*
 * Binds a Cliente bean to a form of text fields, switches and radio buttons, in both directions.
 * setCliente and the observer callbacks in onFieldChange only set bits in mDirtyFlags under a lock
 * and ask for a rebind. executeBindings later takes a snapshot of those bits, reads the bean,
 * works out texts, checked states, visibility and enabled state, and writes them to the views. In
 * the other direction, the text-watcher listeners copy each edited text back into the matching
 * setter of mCliente. Clicks on the two radio buttons set atacadista to 0 or 1 through
 * _internalCallbackOnClick. Empty fields are hidden while the bean's editando flag is false, and
 * radio buttons can be edited only while editing and when externo is null.
 */
package br.com.mellero.logidoc.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Cliente;

/**
 * Serves as the Cliente variable's binding and as the click target for the two OnClickListener
 * callbacks built in the constructor, which report their source id back to
 * _internalCallbackOnClick.
 */
public class ClienteFragmentoBindingImpl extends ClienteFragmentoBinding implements br.com.mellero.logidoc.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no nested binding layouts; it is passed as is to
     * mapBindings in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, so mapBindings can place these views by id as
     * well as by layout tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four views put here have ids but no bound expressions: slots 51 to 54 are only cast
        // and handed to the superclass constructor, and executeBindings never touches them.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 51 is cast to ProgressBar and slot 52 to ImageButton in the private constructor, so
        // each slot must keep the type the superclass parameter at that position expects.
        sViewsWithIds.put(R.id.progress_via_cnpj, 51);
        sViewsWithIds.put(R.id.btn_busca_cnpj, 52);
        sViewsWithIds.put(R.id.progress_via_cep, 53);
        sViewsWithIds.put(R.id.btn_busca_endereco, 54);
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    /**
     * Like mboundView1 above it, each mboundViewN field holds the TextInputLayout from slot N of
     * the bindings array, and executeBindings only changes its visibility.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView11;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView13;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView15;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView17;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView19;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView21;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView25;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView27;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView29;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView31;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView33;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView35;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView37;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView41;
    /**
     * mboundView47 wraps the credit-limit field, and executeBindings shows it only when
     * getLimiteCredito is non-null.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView47;
    /**
     * mboundView49 wraps the balance field, and executeBindings shows it only when getSaldo is
     * non-null.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView49;
    /**
     * mboundView9 wraps the nome field, and executeBindings hides it when the name is empty and
     * the client is not being edited.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView9;
    /**
     * Set on radioAtacadista when bit 0x8 is processed. Its source id 2 makes
     * _internalCallbackOnClick call setAtacadista(1).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Set on radioVarejista when bit 0x8 is processed. Its source id 1 makes
     * _internalCallbackOnClick call setAtacadista(0).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    // Inverse Binding Event Handlers
    private InverseBindingListener bairroListener = new InverseBindingListener() {
        // Runs after each change to the bairro field's text, through the watcher installed in
        // executeBindings under bit 0x8. It copies the current text into the bean, so the bean
        // follows the view as the user types.
        @Override
        public void onChange() {
            // Inverse of cliente.bairro()
            //         is cliente.setBairro((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bairro);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            // If no Cliente has been set, the typed text is dropped and stays only in the view.
            // Reading mCliente once into a local means the check and the setter use the same
            // object.
            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setBairro(callbackArg_0)
                cliente.setBairro(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the cadastroGeral field's text into setCadastroGeralContribuinte on every text
     * change, and does nothing while mCliente is null.
     */
    private InverseBindingListener cadastroGeralListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.cadastroGeralContribuinte()
            //         is cliente.setCadastroGeralContribuinte((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cadastroGeral);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setCadastroGeralContribuinte(callbackArg_0)
                cliente.setCadastroGeralContribuinte(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the celular field's text into setCelular on every change. The forward direction uses
     * getCelular under mask 0xa.
     */
    private InverseBindingListener celularListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.celular()
            //         is cliente.setCelular((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(celular);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setCelular(callbackArg_0)
                cliente.setCelular(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the cep field's text into setCep on every change. Whether cep's wrapper mboundView25
     * is shown also depends on this value being empty.
     */
    private InverseBindingListener cepListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.cep()
            //         is cliente.setCep((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cep);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setCep(callbackArg_0)
                cliente.setCep(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the cidade field's text into setCidade on every change, and skips the write when
     * mCliente is null.
     */
    private InverseBindingListener cidadeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.cidade()
            //         is cliente.setCidade((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cidade);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setCidade(callbackArg_0)
                cliente.setCidade(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the comentario field's text into setComentario on every change. Its wrapper
     * mboundView41 hides when the comment is empty and editing is off.
     */
    private InverseBindingListener comentarioListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.comentario()
            //         is cliente.setComentario((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(comentario);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setComentario(callbackArg_0)
                cliente.setComentario(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The view is named complemento, but the text goes to setComplementoEndereco, which pairs with
     * getComplementoEndereco in executeBindings.
     */
    private InverseBindingListener complementoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.complementoEndereco()
            //         is cliente.setComplementoEndereco((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(complemento);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setComplementoEndereco(callbackArg_0)
                cliente.setComplementoEndereco(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the contato field's text into setContato on every change, and skips the write when
     * mCliente is null.
     */
    private InverseBindingListener contatoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.contato()
            //         is cliente.setContato((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contato);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setContato(callbackArg_0)
                cliente.setContato(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the dataCadastro field's text into setDataCadastro. That field's layout hides
     * whenever the value is empty, even in edit mode, unlike the fields under mask 0xb.
     */
    private InverseBindingListener dataCadastroListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.dataCadastro()
            //         is cliente.setDataCadastro((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dataCadastro);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setDataCadastro(callbackArg_0)
                cliente.setDataCadastro(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the dataNascimento field's text into setDataNascimento. Its layout,
     * layoutDataNascimento, follows the empty-and-not-editing rule.
     */
    private InverseBindingListener dataNascimentoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.dataNascimento()
            //         is cliente.setDataNascimento((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dataNascimento);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setDataNascimento(callbackArg_0)
                cliente.setDataNascimento(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the dataUltimaCompra field's text into setDataUltimaCompra. Its layout hides whenever
     * the stored value is empty, regardless of edit mode.
     */
    private InverseBindingListener dataUltimaCompraListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.dataUltimaCompra()
            //         is cliente.setDataUltimaCompra((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dataUltimaCompra);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setDataUltimaCompra(callbackArg_0)
                cliente.setDataUltimaCompra(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the email field's text into setEmail on every change, and skips the write when
     * mCliente is null.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.email()
            //         is cliente.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setEmail(callbackArg_0)
                cliente.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the endereco field's text into setEndereco. Its wrapper mboundView13 uses the
     * empty-and-not-editing rule.
     */
    private InverseBindingListener enderecoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.endereco()
            //         is cliente.setEndereco((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(endereco);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setEndereco(callbackArg_0)
                cliente.setEndereco(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The estado view is an auto-complete text view bound to the uf property: its text goes to
     * setUf, and executeBindings fills it from getUf.
     */
    private InverseBindingListener estadoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.uf()
            //         is cliente.setUf((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(estado);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setUf(callbackArg_0)
                cliente.setUf(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the ibge field's text into setIbge on every change, and skips the write when mCliente
     * is null.
     */
    private InverseBindingListener ibgeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.ibge()
            //         is cliente.setIbge((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ibge);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setIbge(callbackArg_0)
                cliente.setIbge(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the inscricaoEstadual field's text into setInscricaoEstadual. The forward text for
     * this field is written only under mask 0xe, which also reacts to field id 9.
     */
    private InverseBindingListener inscricaoEstadualListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.inscricaoEstadual()
            //         is cliente.setInscricaoEstadual((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inscricaoEstadual);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setInscricaoEstadual(callbackArg_0)
                cliente.setInscricaoEstadual(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the nome field's text into setNome on every change, and skips the write when mCliente
     * is null.
     */
    private InverseBindingListener nomeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.nome()
            //         is cliente.setNome((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nome);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setNome(callbackArg_0)
                cliente.setNome(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the nomeFantasia field's text into setNomeFantasia on every change, and skips the
     * write when mCliente is null.
     */
    private InverseBindingListener nomeFantasiaListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.nomeFantasia()
            //         is cliente.setNomeFantasia((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nomeFantasia);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setNomeFantasia(callbackArg_0)
                cliente.setNomeFantasia(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The view is named numero, but the text goes to setNumeroEndereco, which pairs with
     * getNumeroEndereco in executeBindings.
     */
    private InverseBindingListener numeroListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.numeroEndereco()
            //         is cliente.setNumeroEndereco((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(numero);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setNumeroEndereco(callbackArg_0)
                cliente.setNumeroEndereco(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the telefone field's text into setTelefone on every change, and skips the write when
     * mCliente is null.
     */
    private InverseBindingListener telefoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.telefone()
            //         is cliente.setTelefone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(telefone);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setTelefone(callbackArg_0)
                cliente.setTelefone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the telefone2 field's text into setTelefone2 on every change, and skips the write
     * when mCliente is null.
     */
    private InverseBindingListener telefone2Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cliente.telefone2()
            //         is cliente.setTelefone2((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(telefone2);
            // localize variables for thread safety
            // cliente
            br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
            // cliente != null
            boolean clienteNotNull = false;

            clienteNotNull = cliente != null;
            if (clienteNotNull) {
                // cliente.setTelefone2(callbackArg_0)
                cliente.setTelefone2(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    // set dirty flag
    private long mDirtyFlags = -1L;
    /**
     * Both flag words start with all bits set until invalidateAll, at the end of the constructor,
     * resets them to 0x8 and 0. In mDirtyFlags, the outside world sets only 0x1 (editando
     * observable changed), 0x2 (Cliente replaced or changed as a whole), 0x4 (Cliente field id 9
     * changed) and 0x8 (full rebind). executeBindings uses the higher bits and mDirtyFlags_1 only
     * on its local copies, as markers for the branches it has taken.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * mapBindings walks the inflated root and fills a 55-slot array, one slot per tagged or
     * id-listed view, then hands the array to the private constructor.
     */
    public ClienteFragmentoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super is the number of observed local fields: slot 0 is the editando
     * observable and slot 1 is the Cliente. The casts of bindings[...] must stay in the exact
     * order of the superclass constructor's parameters.
     */
    private ClienteFragmentoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (android.widget.ImageButton) bindings[52]
            , (android.widget.ImageButton) bindings[54]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[22]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[42]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[38]
            , (com.google.android.material.textfield.TextInputEditText) bindings[44]
            , (com.google.android.material.textfield.TextInputEditText) bindings[40]
            , (com.google.android.material.textfield.TextInputEditText) bindings[46]
            , (com.google.android.material.textfield.TextInputEditText) bindings[36]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[43]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (com.google.android.material.textfield.TextInputLayout) bindings[45]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[48]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (android.widget.ProgressBar) bindings[53]
            , (android.widget.ProgressBar) bindings[51]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[50]
            , (android.widget.ScrollView) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (com.google.android.material.textfield.TextInputEditText) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            );
        // Clears the tag mapBindings used to find each view, so later code sees a null tag.
        // limiteCredito and saldo get a new tag once bit 0x8 is processed in executeBindings.
        this.bairro.setTag(null);
        this.cadastroGeral.setTag(null);
        this.celular.setTag(null);
        this.cep.setTag(null);
        this.cidade.setTag(null);
        this.clienteMei.setTag(null);
        this.comentario.setTag(null);
        this.complemento.setTag(null);
        this.contato.setTag(null);
        this.dataCadastro.setTag(null);
        this.dataNascimento.setTag(null);
        this.dataUltimaCompra.setTag(null);
        this.email.setTag(null);
        this.endereco.setTag(null);
        this.estado.setTag(null);
        this.ibge.setTag(null);
        this.inscricaoEstadual.setTag(null);
        this.isento.setTag(null);
        this.layoutDataCadastro.setTag(null);
        this.layoutDataNascimento.setTag(null);
        this.layoutDataUltimaCompra.setTag(null);
        this.layoutInscricaoEstadual.setTag(null);
        this.limiteCredito.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.google.android.material.textfield.TextInputLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (com.google.android.material.textfield.TextInputLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (com.google.android.material.textfield.TextInputLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (com.google.android.material.textfield.TextInputLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (com.google.android.material.textfield.TextInputLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (com.google.android.material.textfield.TextInputLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView25 = (com.google.android.material.textfield.TextInputLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (com.google.android.material.textfield.TextInputLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (com.google.android.material.textfield.TextInputLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView31 = (com.google.android.material.textfield.TextInputLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (com.google.android.material.textfield.TextInputLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (com.google.android.material.textfield.TextInputLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView37 = (com.google.android.material.textfield.TextInputLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView41 = (com.google.android.material.textfield.TextInputLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView47 = (com.google.android.material.textfield.TextInputLayout) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView49 = (com.google.android.material.textfield.TextInputLayout) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView9 = (com.google.android.material.textfield.TextInputLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.nome.setTag(null);
        this.nomeFantasia.setTag(null);
        this.numero.setTag(null);
        this.radioAtacadista.setTag(null);
        this.radioVarejista.setTag(null);
        this.saldo.setTag(null);
        this.scrollCliente.setTag(null);
        this.telefone.setTag(null);
        this.telefone2.setTag(null);
        this.textoUf.setTag(null);
        // Links the root view to this binding object so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback16 = new br.com.mellero.logidoc.generated.callback.OnClickListener(this, 2);
        mCallback15 = new br.com.mellero.logidoc.generated.callback.OnClickListener(this, 1);
        // Without this first invalidation, bit 0x8 would never be processed, and none of the text
        // watchers, click listeners or currency tags would be installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is included in every mask executeBindings tests on mDirtyFlags (0xf,
                // 0xb, 0xa, 0xe and 0x8). So this one bit causes every view to be rewritten and
                // every listener to be installed again.
                mDirtyFlags = 0x8L;
                mDirtyFlags_1 = 0x0L;
        }
        // Only schedules the pass. The views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any bit is set in either flag word. Both words are read under
            // the same lock that executeBindings uses to clear them.
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this binding accepts. Any other id returns false and
        // leaves the state unchanged, so the caller can tell the variable does not belong to this
        // layout.
        if (1 == variableId) {
            setCliente((br.com.mellero.logidoc.bean.Cliente) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCliente(@Nullable br.com.mellero.logidoc.bean.Cliente Cliente) {
        // Moves the slot-1 observer from the old Cliente to the new one, so later change events
        // from the new bean reach onFieldChange with localFieldId 1. Passing null only removes the
        // old observer.
        updateRegistration(1, Cliente);
        this.mCliente = Cliente;
        synchronized(this) {
                // Bit 0x2 falls in masks 0xb, 0xa and 0xe, so replacing the Cliente rereads every
                // property and rewrites every bound view.
                mDirtyFlags |= 0x2L;
        }
        // Reports the change of variable id 1 to whoever observes this binding, then asks for a
        // rebind through the base class.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. Slot 0 is registered in executeBindings for the
        // editando observable, and slot 1 in setCliente. Returning true tells the base class a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeClienteEditando((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCliente((br.com.mellero.logidoc.bean.Cliente) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClienteEditando(androidx.databinding.ObservableBoolean ClienteEditando, int fieldId) {
        // Field id 0 is the id used when the whole observable changes, as ObservableBoolean.set
        // does. Bit 0x1 falls in mask 0xb but not in 0xa or 0xe, so turning edit mode on or off
        // recomputes visibility and enabled state without rewriting any text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCliente(br.com.mellero.logidoc.bean.Cliente Cliente, int fieldId) {
        // Field id 0 marks the whole bean as changed (0x2, a full reread). Field id 9 sets 0x4,
        // which only mask 0xe tests, so only the inscricaoEstadual text, the isento switch and
        // that layout's visibility are redone. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives while this
        // pass runs sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // localize variables for thread safety
        Cliente cliente = mCliente;
        // Every local starts at null, false or 0. Each block below fills its values only when its
        // mask matches, and each write block at the end uses the same mask or a narrower one, so
        // these defaults are not written to views for branches that were skipped.
        ObservableBoolean clienteEditando = null;
        java.lang.String clienteContato = null;
        java.lang.String clienteNome = null;
        java.lang.String clienteDataNascimento = null;
        java.lang.String clienteComplementoEndereco = null;
        java.lang.String clienteTelefone2 = null;
        java.lang.String clienteIbge = null;
        java.lang.String clienteNomeFantasia = null;
        java.lang.String clienteUf = null;
        java.lang.String clienteCelular = null;
        java.lang.String clienteComentario = null;
        java.lang.String clienteCidade = null;
        java.lang.String clienteEndereco = null;
        java.lang.String clienteTelefone = null;
        java.lang.String clienteEmail = null;
        java.lang.String clienteCadastroGeralContribuinte = null;
        java.lang.String clienteNumeroEndereco = null;
        java.lang.String clienteBairro = null;
        java.lang.String clienteCep = null;
        java.lang.String clienteDataCadastro = null;
        java.lang.String clienteDataUltimaCompra = null;
        java.lang.String clienteInscricaoEstadual = null;
        java.lang.String saldoFormatado = null;
        java.lang.String limiteFormatado = null;
        java.lang.Integer clienteAtacadista = null;
        java.lang.Integer clienteExterno = null;
        java.lang.Integer clienteMeiCliente = null;
        java.lang.Double clienteSaldo = null;
        java.lang.Double clienteLimiteCredito = null;
        boolean contatoIsEmpty = false;
        boolean nomeIsEmpty = false;
        boolean dataNascimentoIsEmpty = false;
        boolean complementoIsEmpty = false;
        boolean telefone2IsEmpty = false;
        boolean ibgeIsEmpty = false;
        boolean nomeFantasiaIsEmpty = false;
        boolean ufIsEmpty = false;
        boolean celularIsEmpty = false;
        boolean comentarioIsEmpty = false;
        boolean cidadeIsEmpty = false;
        boolean enderecoIsEmpty = false;
        boolean telefoneIsEmpty = false;
        boolean emailIsEmpty = false;
        boolean cadastroGeralIsEmpty = false;
        boolean numeroIsEmpty = false;
        boolean bairroIsEmpty = false;
        boolean cepIsEmpty = false;
        boolean editando = false;
        boolean naoEditando = false;
        boolean externoNotNull = false;
        boolean externoNull = false;
        boolean atacadistaZero = false;
        boolean atacadistaOne = false;
        boolean meiClienteOne = false;
        boolean inscricaoIsento = false;
        boolean inscricaoIgualIsento = false;
        boolean inscricaoNull = false;
        boolean inscricaoVazia = false;
        boolean inscricaoNullOrVazia = false;
        boolean externoSemInscricao = false;
        boolean naoEditandoOrExterno = false;
        boolean tipoEditavel = false;
        int contatoVisibility = 0;
        int nomeVisibility = 0;
        int dataNascimentoVisibility = 0;
        int complementoVisibility = 0;
        int telefone2Visibility = 0;
        int ibgeVisibility = 0;
        int nomeFantasiaVisibility = 0;
        int ufVisibility = 0;
        int celularVisibility = 0;
        int comentarioVisibility = 0;
        int cidadeVisibility = 0;
        int enderecoVisibility = 0;
        int telefoneVisibility = 0;
        int emailVisibility = 0;
        int cadastroGeralVisibility = 0;
        int numeroVisibility = 0;
        int bairroVisibility = 0;
        int cepVisibility = 0;
        int dataCadastroVisibility = 0;
        int dataUltimaCompraVisibility = 0;
        int saldoVisibility = 0;
        int limiteVisibility = 0;
        int atacadistaVisibility = 0;
        int varejistaVisibility = 0;
        int inscricaoVisibility = 0;

        // Any of the four outside bits (0x1, 0x2, 0x4, 0x8) leads into the computation stage. If
        // none is set, only blocks keyed on marker bits could run, and those markers are set only
        // inside this stage.
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xb covers edit-mode changes, bean changes and full rebinds. It rereads the
            // editando observable, the text properties and atacadista, because visibility depends
            // on both the edit flag and emptiness.
            if ((dirtyFlags & 0xbL) != 0) {
                    // With a null Cliente every value stays null, so every isEmpty check below is
                    // true, editando stays false, and all fields under the empty-and-not-editing
                    // rule end up hidden.
                    if (cliente != null) {
                        // read cliente.editando
                        clienteEditando = cliente.getEditando();
                        // read cliente.contato
                        clienteContato = cliente.getContato();
                        // read cliente.nome
                        clienteNome = cliente.getNome();
                        // read cliente.dataNascimento
                        clienteDataNascimento = cliente.getDataNascimento();
                        // read cliente.complementoEndereco
                        clienteComplementoEndereco = cliente.getComplementoEndereco();
                        // read cliente.telefone2
                        clienteTelefone2 = cliente.getTelefone2();
                        // read cliente.ibge
                        clienteIbge = cliente.getIbge();
                        // read cliente.nomeFantasia
                        clienteNomeFantasia = cliente.getNomeFantasia();
                        // read cliente.uf
                        clienteUf = cliente.getUf();
                        // read cliente.celular
                        clienteCelular = cliente.getCelular();
                        // read cliente.comentario
                        clienteComentario = cliente.getComentario();
                        // read cliente.cidade
                        clienteCidade = cliente.getCidade();
                        // read cliente.endereco
                        clienteEndereco = cliente.getEndereco();
                        // read cliente.telefone
                        clienteTelefone = cliente.getTelefone();
                        // read cliente.email
                        clienteEmail = cliente.getEmail();
                        // read cliente.cadastroGeralContribuinte
                        clienteCadastroGeralContribuinte = cliente.getCadastroGeralContribuinte();
                        // read cliente.atacadista
                        clienteAtacadista = cliente.getAtacadista();
                        // read cliente.numeroEndereco
                        clienteNumeroEndereco = cliente.getNumeroEndereco();
                        // read cliente.bairro
                        clienteBairro = cliente.getBairro();
                        // read cliente.cep
                        clienteCep = cliente.getCep();
                    }
                    // Points slot 0 at whichever editando observable the current bean returns,
                    // dropping the previous one, so a later set() on it arrives as
                    // onChangeClienteEditando. A null observable just unregisters.
                    updateRegistration(0, clienteEditando);
                    if (clienteEditando != null) {
                        // A missing observable counts as not editing.
                        editando = clienteEditando.get();
                    }
                    // Records the edit-mode branch in dirtyFlags_1: 0x800 when editing and 0x400
                    // when not. Bit 0x800 later decides whether externo is read for the radio
                    // buttons' enabled state.
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (editando) {
                            dirtyFlags_1 |= 0x800L;
                        } else {
                            dirtyFlags_1 |= 0x400L;
                        }
                    }
                    // TextUtils.isEmpty is true for null or length 0, so a value made only of
                    // spaces counts as filled and keeps its field visible.
                    contatoIsEmpty = TextUtils.isEmpty(clienteContato);
                    nomeIsEmpty = TextUtils.isEmpty(clienteNome);
                    dataNascimentoIsEmpty = TextUtils.isEmpty(clienteDataNascimento);
                    complementoIsEmpty = TextUtils.isEmpty(clienteComplementoEndereco);
                    telefone2IsEmpty = TextUtils.isEmpty(clienteTelefone2);
                    ibgeIsEmpty = TextUtils.isEmpty(clienteIbge);
                    nomeFantasiaIsEmpty = TextUtils.isEmpty(clienteNomeFantasia);
                    ufIsEmpty = TextUtils.isEmpty(clienteUf);
                    celularIsEmpty = TextUtils.isEmpty(clienteCelular);
                    comentarioIsEmpty = TextUtils.isEmpty(clienteComentario);
                    cidadeIsEmpty = TextUtils.isEmpty(clienteCidade);
                    enderecoIsEmpty = TextUtils.isEmpty(clienteEndereco);
                    telefoneIsEmpty = TextUtils.isEmpty(clienteTelefone);
                    emailIsEmpty = TextUtils.isEmpty(clienteEmail);
                    cadastroGeralIsEmpty = TextUtils.isEmpty(clienteCadastroGeralContribuinte);
                    // safeUnbox turns a null atacadista into 0, so a bean with no type set behaves
                    // as varejista: radioVarejista is checked and radioAtacadista is not.
                    int atacadistaValor = ViewDataBinding.safeUnbox(clienteAtacadista);
                    numeroIsEmpty = TextUtils.isEmpty(clienteNumeroEndereco);
                    bairroIsEmpty = TextUtils.isEmpty(clienteBairro);
                    cepIsEmpty = TextUtils.isEmpty(clienteCep);
                    // Each pair of marker bits records which side of an emptiness test was taken.
                    // The empty-side bits, such as 0x20 for contato here, are among those tested
                    // by the mask before naoEditando is computed.
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (contatoIsEmpty) {
                            dirtyFlags_1 |= 0x20L;
                        } else {
                            dirtyFlags_1 |= 0x10L;
                        }
                    }
                    // The markers for nome go into dirtyFlags and not dirtyFlags_1, because the
                    // two words together provide the marker bits this pass needs. A marker's value
                    // only matters together with its word.
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (nomeIsEmpty) {
                            dirtyFlags |= 0x20L;
                        } else {
                            dirtyFlags |= 0x10L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (dataNascimentoIsEmpty) {
                            dirtyFlags_1 |= 0x200L;
                        } else {
                            dirtyFlags_1 |= 0x100L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (complementoIsEmpty) {
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (telefone2IsEmpty) {
                            dirtyFlags |= 0x80000000000000L;
                        } else {
                            dirtyFlags |= 0x40000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (ibgeIsEmpty) {
                            dirtyFlags |= 0x800000000000L;
                        } else {
                            dirtyFlags |= 0x400000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (nomeFantasiaIsEmpty) {
                            dirtyFlags |= 0x2000000000L;
                        } else {
                            dirtyFlags |= 0x1000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (ufIsEmpty) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (celularIsEmpty) {
                            dirtyFlags_1 |= 0x2000L;
                        } else {
                            dirtyFlags_1 |= 0x1000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (comentarioIsEmpty) {
                            dirtyFlags_1 |= 0x80000000L;
                        } else {
                            dirtyFlags_1 |= 0x40000000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (cidadeIsEmpty) {
                            dirtyFlags |= 0x20000000L;
                        } else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (enderecoIsEmpty) {
                            dirtyFlags_1 |= 0x200000000L;
                        } else {
                            dirtyFlags_1 |= 0x100000000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (telefoneIsEmpty) {
                            dirtyFlags |= 0x200000000L;
                        } else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (emailIsEmpty) {
                            dirtyFlags |= 0x80000000000L;
                        } else {
                            dirtyFlags |= 0x40000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (cadastroGeralIsEmpty) {
                            dirtyFlags_1 |= 0x800000000L;
                        } else {
                            dirtyFlags_1 |= 0x400000000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (numeroIsEmpty) {
                            dirtyFlags |= 0x2000000000000L;
                        } else {
                            dirtyFlags |= 0x1000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (bairroIsEmpty) {
                            dirtyFlags |= 0x80000000L;
                        } else {
                            dirtyFlags |= 0x40000000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (cepIsEmpty) {
                            dirtyFlags |= 0x8000000000L;
                        } else {
                            dirtyFlags |= 0x4000000000L;
                        }
                    }
                    // Only 0 and 1 are recognised. With atacadista 2, both tests are false,
                    // neither radio button is checked, and neither is hidden by the rule further
                    // down.
                    atacadistaZero = atacadistaValor == 0;
                    atacadistaOne = atacadistaValor == 1;
                    // Marker 0x800000 (atacadista is 0) and marker 0x80 (atacadista is 1), both in
                    // dirtyFlags_1, tell the block that computes naoEditando whether the
                    // radio-hiding rule will need it.
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (atacadistaZero) {
                            dirtyFlags_1 |= 0x800000L;
                        } else {
                            dirtyFlags_1 |= 0x400000L;
                        }
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        if (atacadistaOne) {
                            dirtyFlags_1 |= 0x80L;
                        } else {
                            dirtyFlags_1 |= 0x40L;
                        }
                    }
            }
            // Mask 0xa is bean change or full rebind only. Edit-mode toggles (0x1) leave these
            // four properties and the MEI flag alone.
            if ((dirtyFlags & 0xaL) != 0) {
                    if (cliente != null) {
                        clienteMeiCliente = cliente.getMeiCliente();
                        clienteDataCadastro = cliente.getDataCadastro();
                        clienteSaldo = cliente.getSaldo();
                        clienteDataUltimaCompra = cliente.getDataUltimaCompra();
                        clienteLimiteCredito = cliente.getLimiteCredito();
                    }
                    // equals(1) compares against a boxed Integer 1, so the MEI switch is checked
                    // only for the value 1. Null or any other number leaves it unchecked.
                    if (clienteMeiCliente != null) {
                        meiClienteOne = clienteMeiCliente.equals(1);
                    }
                    boolean dataCadastroIsEmpty = TextUtils.isEmpty(clienteDataCadastro);
                    // The formatted strings from Conversor.doubleToReal are what the saldo and
                    // limiteCredito fields display. The null checks on the next lines decide
                    // whether their wrappers are shown.
                    saldoFormatado = Conversor.doubleToReal(clienteSaldo, true);
                    boolean saldoNull = clienteSaldo == null;
                    boolean dataUltimaCompraIsEmpty = TextUtils.isEmpty(clienteDataUltimaCompra);
                    limiteFormatado = Conversor.doubleToReal(clienteLimiteCredito, true);
                    boolean limiteNull = clienteLimiteCredito == null;
                    if ((dirtyFlags & 0xaL) != 0) {
                        if (dataCadastroIsEmpty) {
                            dirtyFlags_1 |= 0x2L;
                        } else {
                            dirtyFlags_1 |= 0x1L;
                        }
                    }
                    if ((dirtyFlags & 0xaL) != 0) {
                        if (saldoNull) {
                            dirtyFlags |= 0x20000000000L;
                        } else {
                            dirtyFlags |= 0x10000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xaL) != 0) {
                        if (dataUltimaCompraIsEmpty) {
                            dirtyFlags |= 0x8000L;
                        } else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
                    if ((dirtyFlags & 0xaL) != 0) {
                        if (limiteNull) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                    // These four are hidden whenever their value is empty or null, even in edit
                    // mode. For example, a null saldo sets mboundView49 to GONE whether or not
                    // editando is true.
                    dataCadastroVisibility = dataCadastroIsEmpty ? View.GONE : View.VISIBLE;
                    saldoVisibility = saldoNull ? View.GONE : View.VISIBLE;
                    dataUltimaCompraVisibility = dataUltimaCompraIsEmpty ? View.GONE : View.VISIBLE;
                    limiteVisibility = limiteNull ? View.GONE : View.VISIBLE;
            }
            // Mask 0xe adds bit 0x4 (field id 9) to bean change and full rebind, so the inscrição
            // block can be redone on its own.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (cliente != null) {
                        clienteInscricaoEstadual = cliente.getInscricaoEstadual();
                    }
                    if (clienteInscricaoEstadual != null) {
                        // The visibility test ignores case, but the switch test does not. "isento"
                        // in lower case hides the layout and leaves the isento switch unchecked,
                        // while "ISENTO" does both.
                        inscricaoIsento = clienteInscricaoEstadual.equalsIgnoreCase("ISENTO");
                        inscricaoIgualIsento = clienteInscricaoEstadual.equals("ISENTO");
                    }
                    // Marker 0x80000 means the value reads as ISENTO, and 0x40000 means it does
                    // not. Only the 0x40000 side goes on to check externo and the emptiness of the
                    // inscrição.
                    if ((dirtyFlags & 0xeL) != 0) {
                        if (inscricaoIsento) {
                            dirtyFlags_1 |= 0x80000L;
                        } else {
                            dirtyFlags_1 |= 0x40000L;
                        }
                    }
            }
        }
        // externo is needed in two cases: when the inscrição is not ISENTO (marker 0x40000) to
        // decide its layout, and when editing (marker 0x800) to decide whether the radio buttons
        // are enabled.
        if ((dirtyFlags_1 & 0x40800L) != 0) {
                if (cliente != null) {
                    clienteExterno = cliente.getExterno();
                }
                if ((dirtyFlags_1 & 0x40000L) != 0) {
                    externoNotNull = clienteExterno != null;
                    if ((dirtyFlags_1 & 0x40000L) != 0) {
                        // Marker 0x80 (externo present) leads to the null-or-empty test on the
                        // inscrição. 0x40 (externo absent) skips it, since only an external client
                        // with no inscrição hides the layout.
                        if (externoNotNull) {
                            dirtyFlags |= 0x80L;
                        } else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                }
                // Computed only when editing, because tipoEditavel reads externoNull only on its
                // editando branch.
                if ((dirtyFlags_1 & 0x800L) != 0) {
                    externoNull = clienteExterno == null;
                }
        }
        // The mask combines every empty-side marker and both atacadista markers. If none matched,
        // naoEditando stays false, but each place that reads it does so only when its own empty or
        // atacadista test is true, so the skipped value is never used.
        if ((dirtyFlags & 0x8288a2a0220020L) != 0 || (dirtyFlags_1 & 0xa808022a0L) != 0) {
                naoEditando = !editando;
                // When atacadista is 0 or 1 and the client is being edited, marker 0x4000000000000
                // makes the block below read externo. When not editing, the radio-hiding rule is
                // already settled by naoEditando.
                if ((dirtyFlags_1 & 0x800080L) != 0) {
                    if (naoEditando) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
        }
        // empty fields are hidden while the client is not being edited
        if ((dirtyFlags & 0xbL) != 0) {
                // A field is hidden only when it is empty and the client is not being edited. For
                // example, nome "" with editando false gives GONE, nome "" with editando true
                // gives VISIBLE, and nome "Ana" is always VISIBLE.
                boolean ocultarNome = nomeIsEmpty ? naoEditando : false;
                boolean ocultarUf = ufIsEmpty ? naoEditando : false;
                boolean ocultarComplemento = complementoIsEmpty ? naoEditando : false;
                boolean ocultarCidade = cidadeIsEmpty ? naoEditando : false;
                boolean ocultarBairro = bairroIsEmpty ? naoEditando : false;
                boolean ocultarTelefone = telefoneIsEmpty ? naoEditando : false;
                boolean ocultarNomeFantasia = nomeFantasiaIsEmpty ? naoEditando : false;
                boolean ocultarCep = cepIsEmpty ? naoEditando : false;
                boolean ocultarEmail = emailIsEmpty ? naoEditando : false;
                boolean ocultarIbge = ibgeIsEmpty ? naoEditando : false;
                boolean ocultarNumero = numeroIsEmpty ? naoEditando : false;
                boolean ocultarTelefone2 = telefone2IsEmpty ? naoEditando : false;
                boolean ocultarContato = contatoIsEmpty ? naoEditando : false;
                boolean ocultarDataNascimento = dataNascimentoIsEmpty ? naoEditando : false;
                // The radio buttons are enabled only while editing and when externo is null. With
                // editando true and externo 5, both are disabled but still shown, as long as the
                // rule below keeps them visible.
                tipoEditavel = editando ? externoNull : false;
                boolean ocultarCelular = celularIsEmpty ? naoEditando : false;
                boolean ocultarComentario = comentarioIsEmpty ? naoEditando : false;
                boolean ocultarEndereco = enderecoIsEmpty ? naoEditando : false;
                boolean ocultarCadastroGeral = cadastroGeralIsEmpty ? naoEditando : false;
                // As with the emptiness markers above, each hide decision records its branch as a
                // marker bit. The visibility values themselves come from the plain booleans at the
                // end of this block.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarNome) {
                        dirtyFlags |= 0x800000000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarUf) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarComplemento) {
                        dirtyFlags_1 |= 0x2000000L;
                    } else {
                        dirtyFlags_1 |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarCidade) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarBairro) {
                        dirtyFlags |= 0x8000000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarTelefone) {
                        dirtyFlags_1 |= 0x8000000L;
                    } else {
                        dirtyFlags_1 |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarNomeFantasia) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarCep) {
                        dirtyFlags_1 |= 0x200000L;
                    } else {
                        dirtyFlags_1 |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarEmail) {
                        dirtyFlags_1 |= 0x8L;
                    } else {
                        dirtyFlags_1 |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarIbge) {
                        dirtyFlags_1 |= 0x2000000000L;
                    } else {
                        dirtyFlags_1 |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarNumero) {
                        dirtyFlags |= 0x20000000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarTelefone2) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarContato) {
                        dirtyFlags_1 |= 0x20000000L;
                    } else {
                        dirtyFlags_1 |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarDataNascimento) {
                        dirtyFlags_1 |= 0x8000000000L;
                    } else {
                        dirtyFlags_1 |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarCelular) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarComentario) {
                        dirtyFlags_1 |= 0x20000L;
                    } else {
                        dirtyFlags_1 |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarEndereco) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarCadastroGeral) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                // GONE removes a wrapper from layout entirely, so hidden empty fields leave no gap
                // in the scrolling form.
                nomeVisibility = ocultarNome ? View.GONE : View.VISIBLE;
                ufVisibility = ocultarUf ? View.GONE : View.VISIBLE;
                complementoVisibility = ocultarComplemento ? View.GONE : View.VISIBLE;
                cidadeVisibility = ocultarCidade ? View.GONE : View.VISIBLE;
                bairroVisibility = ocultarBairro ? View.GONE : View.VISIBLE;
                telefoneVisibility = ocultarTelefone ? View.GONE : View.VISIBLE;
                nomeFantasiaVisibility = ocultarNomeFantasia ? View.GONE : View.VISIBLE;
                cepVisibility = ocultarCep ? View.GONE : View.VISIBLE;
                emailVisibility = ocultarEmail ? View.GONE : View.VISIBLE;
                ibgeVisibility = ocultarIbge ? View.GONE : View.VISIBLE;
                numeroVisibility = ocultarNumero ? View.GONE : View.VISIBLE;
                telefone2Visibility = ocultarTelefone2 ? View.GONE : View.VISIBLE;
                contatoVisibility = ocultarContato ? View.GONE : View.VISIBLE;
                dataNascimentoVisibility = ocultarDataNascimento ? View.GONE : View.VISIBLE;
                celularVisibility = ocultarCelular ? View.GONE : View.VISIBLE;
                comentarioVisibility = ocultarComentario ? View.GONE : View.VISIBLE;
                enderecoVisibility = ocultarEndereco ? View.GONE : View.VISIBLE;
                cadastroGeralVisibility = ocultarCadastroGeral ? View.GONE : View.VISIBLE;
        }
        // Reads externo for the radio-hiding rule when editing with atacadista 0 or 1. It also
        // sets the externo markers again when the inscrição branch needs them.
        if ((dirtyFlags & 0x4000000000000L) != 0) {
                if (cliente != null) {
                    clienteExterno = cliente.getExterno();
                }
                externoNotNull = clienteExterno != null;
                if ((dirtyFlags_1 & 0x40000L) != 0) {
                    if (externoNotNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
        }
        if ((dirtyFlags_1 & 0x800080L) != 0) {
                // Evaluated when atacadista is 0 or 1. It is true when not editing, or when
                // editing but externo is present; only a client being edited with no externo keeps
                // the unchosen radio button visible.
                naoEditandoOrExterno = naoEditando ? true : externoNotNull;
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // The radio button that is not chosen is hidden. With atacadista 1 and editando
                // false, radioVarejista becomes GONE and radioAtacadista stays visible and
                // checked. With editando true and externo null, both show.
                boolean ocultarVarejista = atacadistaOne ? naoEditandoOrExterno : false;
                boolean ocultarAtacadista = atacadistaZero ? naoEditandoOrExterno : false;
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarVarejista) {
                        dirtyFlags |= 0x2000000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (ocultarAtacadista) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                varejistaVisibility = ocultarVarejista ? View.GONE : View.VISIBLE;
                atacadistaVisibility = ocultarAtacadista ? View.GONE : View.VISIBLE;
        }
        // Marker 0x80 is set only when the inscrição was not ISENTO and externo is present, so
        // this reread happens only when the hide rule needs to know whether the inscrição is null.
        if ((dirtyFlags & 0x80L) != 0) {
                if (cliente != null) {
                    clienteInscricaoEstadual = cliente.getInscricaoEstadual();
                }
                inscricaoNull = clienteInscricaoEstadual == null;
                if ((dirtyFlags & 0x80L) != 0) {
                    if (inscricaoNull) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
        }
        // The extra null check keeps equalsIgnoreCase from running on a missing value. Comparing
        // with "" is true only for a string of length 0; spaces count as filled.
        if ((dirtyFlags & 0x400000000L) != 0 && clienteInscricaoEstadual != null) {
                inscricaoVazia = clienteInscricaoEstadual.equalsIgnoreCase("");
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // A null or zero-length inscrição counts as absent. For example, null gives true
                // on the inscricaoNull branch without reaching the empty-string check.
                inscricaoNullOrVazia = inscricaoNull ? true : inscricaoVazia;
        }
        if ((dirtyFlags_1 & 0x40000L) != 0) {
                // Only an external client with no inscrição hides the layout here. With externo
                // null and inscrição "", the result is false and the field stays visible.
                externoSemInscricao = externoNotNull ? inscricaoNullOrVazia : false;
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // The layout is hidden when the value reads as ISENTO in any case, or for an
                // external client with no inscrição. Otherwise, with "123" for example, it stays
                // VISIBLE.
                boolean ocultarInscricao = inscricaoIsento ? true : externoSemInscricao;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (ocultarInscricao) {
                        dirtyFlags_1 |= 0x8000L;
                    } else {
                        dirtyFlags_1 |= 0x4000L;
                    }
                }
                inscricaoVisibility = ocultarInscricao ? View.GONE : View.VISIBLE;
        }
        // The text and checked states are rewritten only on bean change or full rebind. An
        // edit-mode toggle alone (0x1) leaves the field contents untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.bairro, clienteBairro);
            TextViewBindingAdapter.setText(this.cadastroGeral, clienteCadastroGeralContribuinte);
            TextViewBindingAdapter.setText(this.celular, clienteCelular);
            TextViewBindingAdapter.setText(this.cep, clienteCep);
            TextViewBindingAdapter.setText(this.cidade, clienteCidade);
            // No listener is installed on clienteMei, so its checked state flows only from the
            // bean to the view here.
            CompoundButtonBindingAdapter.setChecked(this.clienteMei, meiClienteOne);
            TextViewBindingAdapter.setText(this.comentario, clienteComentario);
            TextViewBindingAdapter.setText(this.complemento, clienteComplementoEndereco);
            TextViewBindingAdapter.setText(this.contato, clienteContato);
            TextViewBindingAdapter.setText(this.dataCadastro, clienteDataCadastro);
            TextViewBindingAdapter.setText(this.dataNascimento, clienteDataNascimento);
            TextViewBindingAdapter.setText(this.dataUltimaCompra, clienteDataUltimaCompra);
            TextViewBindingAdapter.setText(this.email, clienteEmail);
            TextViewBindingAdapter.setText(this.endereco, clienteEndereco);
            TextViewBindingAdapter.setText(this.estado, clienteUf);
            TextViewBindingAdapter.setText(this.ibge, clienteIbge);
            this.layoutDataCadastro.setVisibility(dataCadastroVisibility);
            this.layoutDataUltimaCompra.setVisibility(dataUltimaCompraVisibility);
            TextViewBindingAdapter.setText(this.limiteCredito, limiteFormatado);
            this.mboundView47.setVisibility(limiteVisibility);
            this.mboundView49.setVisibility(saldoVisibility);
            TextViewBindingAdapter.setText(this.nome, clienteNome);
            TextViewBindingAdapter.setText(this.nomeFantasia, clienteNomeFantasia);
            TextViewBindingAdapter.setText(this.numero, clienteNumeroEndereco);
            // Atacadista 1 checks radioAtacadista and 0 checks radioVarejista. User clicks go back
            // to the bean through mCallback16 and mCallback15, not through a checked-change
            // listener.
            CompoundButtonBindingAdapter.setChecked(this.radioAtacadista, atacadistaOne);
            CompoundButtonBindingAdapter.setChecked(this.radioVarejista, atacadistaZero);
            TextViewBindingAdapter.setText(this.saldo, saldoFormatado);
            TextViewBindingAdapter.setText(this.telefone, clienteTelefone);
            TextViewBindingAdapter.setText(this.telefone2, clienteTelefone2);
        }
        // Watchers, click listeners and the currency tags are set only when bit 0x8 is processed,
        // which is on the first pass and after each invalidateAll. Replacing the Cliente reuses
        // them, because each listener reads mCliente when it fires.
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the after-change slot is filled, so each listener runs after every change to
            // its field's text.
            TextViewBindingAdapter.setTextWatcher(this.bairro, null, null, null, bairroListener);
            TextViewBindingAdapter.setTextWatcher(this.cadastroGeral, null, null, null, cadastroGeralListener);
            TextViewBindingAdapter.setTextWatcher(this.celular, null, null, null, celularListener);
            TextViewBindingAdapter.setTextWatcher(this.cep, null, null, null, cepListener);
            TextViewBindingAdapter.setTextWatcher(this.cidade, null, null, null, cidadeListener);
            TextViewBindingAdapter.setTextWatcher(this.comentario, null, null, null, comentarioListener);
            TextViewBindingAdapter.setTextWatcher(this.complemento, null, null, null, complementoListener);
            TextViewBindingAdapter.setTextWatcher(this.contato, null, null, null, contatoListener);
            TextViewBindingAdapter.setTextWatcher(this.dataCadastro, null, null, null, dataCadastroListener);
            TextViewBindingAdapter.setTextWatcher(this.dataNascimento, null, null, null, dataNascimentoListener);
            TextViewBindingAdapter.setTextWatcher(this.dataUltimaCompra, null, null, null, dataUltimaCompraListener);
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.endereco, null, null, null, enderecoListener);
            TextViewBindingAdapter.setTextWatcher(this.estado, null, null, null, estadoListener);
            TextViewBindingAdapter.setTextWatcher(this.ibge, null, null, null, ibgeListener);
            TextViewBindingAdapter.setTextWatcher(this.inscricaoEstadual, null, null, null, inscricaoEstadualListener);
            // Replaces the null tag set in the constructor with Conversor.TAG_MOEDA_PREFIXO. The
            // same is done for saldo below.
            this.limiteCredito.setTag(Conversor.TAG_MOEDA_PREFIXO);
            TextViewBindingAdapter.setTextWatcher(this.nome, null, null, null, nomeListener);
            TextViewBindingAdapter.setTextWatcher(this.nomeFantasia, null, null, null, nomeFantasiaListener);
            TextViewBindingAdapter.setTextWatcher(this.numero, null, null, null, numeroListener);
            this.radioAtacadista.setOnClickListener(mCallback16);
            this.radioVarejista.setOnClickListener(mCallback15);
            this.saldo.setTag(Conversor.TAG_MOEDA_PREFIXO);
            TextViewBindingAdapter.setTextWatcher(this.telefone, null, null, null, telefoneListener);
            TextViewBindingAdapter.setTextWatcher(this.telefone2, null, null, null, telefone2Listener);
        }
        // The inscrição text, the isento switch and the inscrição layout's visibility are the only
        // view writes reached by field id 9 (bit 0x4).
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.inscricaoEstadual, clienteInscricaoEstadual);
            // The isento switch is checked only for the exact string "ISENTO", and no listener
            // writes its state back to the bean.
            CompoundButtonBindingAdapter.setChecked(this.isento, inscricaoIgualIsento);
            this.layoutInscricaoEstadual.setVisibility(inscricaoVisibility);
        }
        // Mask 0xb includes edit-mode toggles, so turning editando on shows every empty field and
        // can enable the radio buttons without rewriting any text.
        if ((dirtyFlags & 0xbL) != 0) {
            this.layoutDataNascimento.setVisibility(dataNascimentoVisibility);
            this.mboundView1.setVisibility(cadastroGeralVisibility);
            this.mboundView11.setVisibility(nomeFantasiaVisibility);
            this.mboundView13.setVisibility(enderecoVisibility);
            this.mboundView15.setVisibility(numeroVisibility);
            this.mboundView17.setVisibility(complementoVisibility);
            this.mboundView19.setVisibility(bairroVisibility);
            this.mboundView21.setVisibility(cidadeVisibility);
            this.mboundView25.setVisibility(cepVisibility);
            this.mboundView27.setVisibility(ibgeVisibility);
            this.mboundView29.setVisibility(telefoneVisibility);
            this.mboundView31.setVisibility(telefone2Visibility);
            this.mboundView33.setVisibility(celularVisibility);
            this.mboundView35.setVisibility(emailVisibility);
            this.mboundView37.setVisibility(contatoVisibility);
            this.mboundView41.setVisibility(comentarioVisibility);
            this.mboundView9.setVisibility(nomeVisibility);
            // Both radio buttons share one enabled state from tipoEditavel, while each has its own
            // visibility from the atacadista rule.
            this.radioAtacadista.setEnabled(tipoEditavel);
            this.radioAtacadista.setVisibility(atacadistaVisibility);
            this.radioVarejista.setEnabled(tipoEditavel);
            this.radioVarejista.setVisibility(varejistaVisibility);
            this.textoUf.setVisibility(ufVisibility);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // cliente
        br.com.mellero.logidoc.bean.Cliente cliente = mCliente;
        // cliente != null
        boolean clienteNotNull = false;

        // sourceId is the id given to each callback in the constructor: 1 for radioVarejista and 2
        // for radioAtacadista. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // cliente != null
                clienteNotNull = cliente != null;

                // A click with no Cliente set changes nothing in the bean. With a bean, atacadista
                // becomes 0, which executeBindings maps to radioVarejista being checked.
                if (clienteNotNull) {
                    // cliente.setAtacadista(0)
                    cliente.setAtacadista(0);
                }
                break;
            }
            case 2: {
                // cliente != null
                clienteNotNull = cliente != null;

                // Sets atacadista to 1, the value executeBindings checks against to tick
                // radioAtacadista and, when not editing, hide radioVarejista.
                if (clienteNotNull) {
                    // cliente.setAtacadista(1)
                    cliente.setAtacadista(1);
                }
                break;
            }
        }
    }
}
