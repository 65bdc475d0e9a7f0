/*
 * Connects the dados_conexao_fragmento views to one ConfiguracaoConexao in both directions and
 * keeps the form's enabled state tied to its editando flag. setConfiguracaoConexao and the two
 * observer callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits and redoes just the affected parts. Eight InverseBindingListener
 * fields, attached as text watchers on the first pass, push each edit into whatever object
 * mConfiguracaoConexao holds at that moment. Observer slot 0 tracks the configuration's editando
 * object and slot 1 the configuration itself, and every flag change happens under a lock on this
 * binding.
 */
package br.com.mellero.logidoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.logidoc.R;

/**
 * Binds one ConfiguracaoConexao to the connection form. Every text field shows one property and
 * copies typed text back into the same object; the fields and the printer button are enabled only
 * while its editando flag is true. Input bits in mDirtyFlags are 0x1 (editando changed), 0x2
 * (configuracaoConexao replaced or fully notified) and 0x4 (full invalidation).
 */
public class DadosConexaoFragmentoBindingImpl extends DadosConexaoFragmentoBinding  {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry no binding expression. They are found by id and stored at the given
        // slots, and their tags are never cleared.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titulo_dados_conexao_interna, 10);
        sViewsWithIds.put(R.id.btn_gerar_backup, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener nomeConexaoInternaListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of configuracaoConexao.nomeConexaoInterna
            //         is configuracaoConexao.setNomeConexaoInterna((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nomeConexaoInterna);
            // mConfiguracaoConexao is read when the text changes, not when the listener was
            // created. After setConfiguracaoConexao swaps objects, later typing therefore goes to
            // the new one, and with no object set the typed text is dropped and nothing else
            // happens.
            br.com.mellero.base.bean.ConfiguracaoConexao configuracaoConexao = mConfiguracaoConexao;
            boolean configuracaoConexaoNotNull = false;

            configuracaoConexaoNotNull = configuracaoConexao != null;
            if (configuracaoConexaoNotNull) {
                // Runs after every change to the text, so typing "ab" calls the setter twice,
                // first with "a" and then with "ab".
                configuracaoConexao.setNomeConexaoInterna(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same shape as nomeConexaoInternaListener; only the view read and the setter called differ.
     * The listeners below follow the same pattern.
     */
    private InverseBindingListener hostnameInternoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of configuracaoConexao.hostnameInterno
            //         is configuracaoConexao.setHostnameInterno((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(hostnameInterno);
            br.com.mellero.base.bean.ConfiguracaoConexao configuracaoConexao = mConfiguracaoConexao;
            boolean configuracaoConexaoNotNull = false;

            configuracaoConexaoNotNull = configuracaoConexao != null;
            if (configuracaoConexaoNotNull) {
                configuracaoConexao.setHostnameInterno(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener nomeConexaoExternaListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of configuracaoConexao.nomeConexaoExterna
            //         is configuracaoConexao.setNomeConexaoExterna((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nomeConexaoExterna);
            br.com.mellero.base.bean.ConfiguracaoConexao configuracaoConexao = mConfiguracaoConexao;
            boolean configuracaoConexaoNotNull = false;

            configuracaoConexaoNotNull = configuracaoConexao != null;
            if (configuracaoConexaoNotNull) {
                configuracaoConexao.setNomeConexaoExterna(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener hostnameExternoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of configuracaoConexao.hostnameExterno
            //         is configuracaoConexao.setHostnameExterno((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(hostnameExterno);
            br.com.mellero.base.bean.ConfiguracaoConexao configuracaoConexao = mConfiguracaoConexao;
            boolean configuracaoConexaoNotNull = false;

            configuracaoConexaoNotNull = configuracaoConexao != null;
            if (configuracaoConexaoNotNull) {
                configuracaoConexao.setHostnameExterno(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * porta's text reaches setPorta as a String; nothing here parses or checks it.
     */
    private InverseBindingListener portaListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of configuracaoConexao.porta
            //         is configuracaoConexao.setPorta((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(porta);
            br.com.mellero.base.bean.ConfiguracaoConexao configuracaoConexao = mConfiguracaoConexao;
            boolean configuracaoConexaoNotNull = false;

            configuracaoConexaoNotNull = configuracaoConexao != null;
            if (configuracaoConexaoNotNull) {
                configuracaoConexao.setPorta(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener usuarioListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of configuracaoConexao.usuario
            //         is configuracaoConexao.setUsuario((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(usuario);
            br.com.mellero.base.bean.ConfiguracaoConexao configuracaoConexao = mConfiguracaoConexao;
            boolean configuracaoConexaoNotNull = false;

            configuracaoConexaoNotNull = configuracaoConexao != null;
            if (configuracaoConexaoNotNull) {
                configuracaoConexao.setUsuario(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener senhaListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of configuracaoConexao.senha
            //         is configuracaoConexao.setSenha((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(senha);
            br.com.mellero.base.bean.ConfiguracaoConexao configuracaoConexao = mConfiguracaoConexao;
            boolean configuracaoConexaoNotNull = false;

            configuracaoConexaoNotNull = configuracaoConexao != null;
            if (configuracaoConexaoNotNull) {
                configuracaoConexao.setSenha(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener macImpressoraListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of configuracaoConexao.macImpressora
            //         is configuracaoConexao.setMacImpressora((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(macImpressora);
            br.com.mellero.base.bean.ConfiguracaoConexao configuracaoConexao = mConfiguracaoConexao;
            boolean configuracaoConexaoNotNull = false;

            configuracaoConexaoNotNull = configuracaoConexao != null;
            if (configuracaoConexaoNotNull) {
                configuracaoConexao.setMacImpressora(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks root once and fills the array from the views' binding tags and from the
     * ids in sViewsWithIds.
     */
    public DadosConexaoFragmentoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11. Indices 10 and 11 hold the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Array index to view: 0 the root ScrollView, 1 nomeConexaoInterna, 2 hostnameInterno, 3
     * nomeConexaoExterna, 4 hostnameExterno, 5 porta, 6 usuario, 7 senha, 8 macImpressora, 9
     * botaoSelecaoImpressora, 10 tituloDadosConexaoInterna, 11 btnGerarBackup. The casts below
     * must follow the base constructor's parameter order, not index order.
     */
    private DadosConexaoFragmentoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed objects: slot 0 for editando and slot 1 for
        // configuracaoConexao.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.Button) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            );
        // These views' binding tags have served mapBindings and are cleared here, which leaves
        // setTag free for other code.
        this.botaoSelecaoImpressora.setTag(null);
        this.hostnameExterno.setTag(null);
        this.hostnameInterno.setTag(null);
        this.macImpressora.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nomeConexaoExterna.setTag(null);
        this.nomeConexaoInterna.setTag(null);
        this.porta.setTag(null);
        this.senha.setTag(null);
        this.usuario.setTag(null);
        // Stores this binding on the root view; a later bind or DataBindingUtil.getBinding on that
        // view finds it this way.
        setRootTag(root);
        // Schedules the first full pass. Until that pass runs, the views are unfilled and no
        // watcher is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so any pending 0x1 or 0x2 bits are absorbed into the full
        // pass that 0x4 already covers.
        synchronized(this) {
                // 0x4 is contained in every mask tested by executeBindings, so it forces a
                // complete pass, including attaching the text watchers.
                mDirtyFlags = 0x4L;
        }
        // requestRebind posts executeBindings for the next frame instead of running it now, so
        // several changes in a row are handled by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted, and it is routed to setConfiguracaoConexao.
        boolean variableSet = true;
        if (2 == variableId) {
            // The cast throws ClassCastException if an object of another type arrives under id 2.
            setConfiguracaoConexao((br.com.mellero.base.bean.ConfiguracaoConexao) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfiguracaoConexao(@Nullable br.com.mellero.base.bean.ConfiguracaoConexao ConfiguracaoConexao) {
        // Moves observer slot 1 from the previous object to the new one, or to nothing for null.
        // Only the current configuration can then reach onChangeConfiguracaoConexao.
        updateRegistration(1, ConfiguracaoConexao);
        this.mConfiguracaoConexao = ConfiguracaoConexao;
        synchronized(this) {
                // Only 0x2 is set. The next pass redoes the texts and enabled states but does not
                // reattach the watchers.
                mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 2 changed; mDirtyFlags is not touched
        // here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result makes the base class
        // request a rebind; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeConfiguracaoConexaoEditando((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeConfiguracaoConexao((br.com.mellero.base.bean.ConfiguracaoConexao) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfiguracaoConexaoEditando(androidx.databinding.ObservableBoolean ConfiguracaoConexaoEditando, int fieldId) {
        // ObservableBoolean reports its change with property id 0. This marks only the enabled
        // states, not the texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfiguracaoConexao(br.com.mellero.base.bean.ConfiguracaoConexao ConfiguracaoConexao, int fieldId) {
        // Its setters notify nothing; only a whole-object notification (id 0) rereads it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed under the lock. A change that arrives during this pass
        // sets fresh bits and asks for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false, and the getters are skipped when configuracaoConexao is
        // null. A null configuration therefore empties all eight fields and disables the form.
        java.lang.String configuracaoConexaoNomeConexaoInterna = null;
        java.lang.String configuracaoConexaoHostnameInterno = null;
        java.lang.String configuracaoConexaoNomeConexaoExterna = null;
        java.lang.String configuracaoConexaoHostnameExterno = null;
        java.lang.String configuracaoConexaoPorta = null;
        java.lang.String configuracaoConexaoUsuario = null;
        java.lang.String configuracaoConexaoSenha = null;
        java.lang.String configuracaoConexaoMacImpressora = null;
        ObservableBoolean configuracaoConexaoEditando = null;
        boolean editando = false;
        ConfiguracaoConexao configuracaoConexao = mConfiguracaoConexao;

        // 0x7 matches any input bit. Example: only editando changed, so dirtyFlags is 0x1. This
        // block runs, but the inner 0x6 test fails, so the eight getters are skipped and only
        // editando is read again.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (configuracaoConexao != null) {
                    // read configuracaoConexao.nomeConexaoInterna
                    configuracaoConexaoNomeConexaoInterna = configuracaoConexao.getNomeConexaoInterna();
                    // read configuracaoConexao.hostnameInterno
                    configuracaoConexaoHostnameInterno = configuracaoConexao.getHostnameInterno();
                    // read configuracaoConexao.nomeConexaoExterna
                    configuracaoConexaoNomeConexaoExterna = configuracaoConexao.getNomeConexaoExterna();
                    // read configuracaoConexao.hostnameExterno
                    configuracaoConexaoHostnameExterno = configuracaoConexao.getHostnameExterno();
                    // read configuracaoConexao.porta
                    configuracaoConexaoPorta = configuracaoConexao.getPorta();
                    // read configuracaoConexao.usuario
                    configuracaoConexaoUsuario = configuracaoConexao.getUsuario();
                    // read configuracaoConexao.senha
                    configuracaoConexaoSenha = configuracaoConexao.getSenha();
                    // read configuracaoConexao.macImpressora
                    configuracaoConexaoMacImpressora = configuracaoConexao.getMacImpressora();
                }
            }
            // editando is looked up on every pass that reaches here, because a 0x2 pass may bring
            // a configuration with a different editando object.
            if (configuracaoConexao != null) {
                // read configuracaoConexao.editando
                configuracaoConexaoEditando = configuracaoConexao.getEditando();
            }
            // Slot 0 follows the current configuration's editando object; null clears it.
            updateRegistration(0, configuracaoConexaoEditando);
            if (configuracaoConexaoEditando != null) {
                // A missing editando object counts as not editing.
                editando = configuracaoConexaoEditando.get();
            }
        }
        // On the first pass the fields get their text before the watchers below are attached.
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText leaves a field alone when it already shows that text,
            // so rewriting it with its own content neither moves the cursor nor fires its watcher.
            TextViewBindingAdapter.setText(this.hostnameExterno, configuracaoConexaoHostnameExterno);
            TextViewBindingAdapter.setText(this.hostnameInterno, configuracaoConexaoHostnameInterno);
            TextViewBindingAdapter.setText(this.macImpressora, configuracaoConexaoMacImpressora);
            TextViewBindingAdapter.setText(this.nomeConexaoExterna, configuracaoConexaoNomeConexaoExterna);
            TextViewBindingAdapter.setText(this.nomeConexaoInterna, configuracaoConexaoNomeConexaoInterna);
            TextViewBindingAdapter.setText(this.porta, configuracaoConexaoPorta);
            TextViewBindingAdapter.setText(this.senha, configuracaoConexaoSenha);
            TextViewBindingAdapter.setText(this.usuario, configuracaoConexaoUsuario);
        }
        // Only a 0x4 pass attaches watchers. The adapter tracks each view's previous watcher and
        // removes it, so a second invalidateAll replaces the watchers rather than stacking them.
        if ((dirtyFlags & 0x4L) != 0) {
            // The three null arguments leave beforeTextChanged and onTextChanged unused; the
            // inverse listener runs after each change.
            TextViewBindingAdapter.setTextWatcher(this.hostnameExterno, null, null, null, hostnameExternoListener);
            TextViewBindingAdapter.setTextWatcher(this.hostnameInterno, null, null, null, hostnameInternoListener);
            TextViewBindingAdapter.setTextWatcher(this.macImpressora, null, null, null, macImpressoraListener);
            TextViewBindingAdapter.setTextWatcher(this.nomeConexaoExterna, null, null, null, nomeConexaoExternaListener);
            TextViewBindingAdapter.setTextWatcher(this.nomeConexaoInterna, null, null, null, nomeConexaoInternaListener);
            TextViewBindingAdapter.setTextWatcher(this.porta, null, null, null, portaListener);
            TextViewBindingAdapter.setTextWatcher(this.senha, null, null, null, senhaListener);
            TextViewBindingAdapter.setTextWatcher(this.usuario, null, null, null, usuarioListener);
        }
        // Runs on every pass that has any bit set. Example: editando goes from false to true,
        // giving dirtyFlags 0x1, and all nine views below become enabled while the texts stay as
        // typed.
        if ((dirtyFlags & 0x7L) != 0) {
            this.botaoSelecaoImpressora.setEnabled(editando);
            this.hostnameExterno.setEnabled(editando);
            this.hostnameInterno.setEnabled(editando);
            this.macImpressora.setEnabled(editando);
            this.nomeConexaoExterna.setEnabled(editando);
            this.nomeConexaoInterna.setEnabled(editando);
            this.porta.setEnabled(editando);
            this.senha.setEnabled(editando);
            this.usuario.setEnabled(editando);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: configuracaoConexao.editando
        0x2L: configuracaoConexao
        0x4L: all
    */
}
