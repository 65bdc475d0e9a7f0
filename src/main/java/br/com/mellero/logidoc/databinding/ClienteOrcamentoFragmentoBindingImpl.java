/*
 * Shows the client data of a budget (Orcamento) in a fragment layout and keeps it in sync.
 * setVariable, setOrcamento and the observable callbacks routed through onFieldChange only raise
 * bits in mDirtyFlags, under a lock on this, and ask for a rebind. executeBindings later takes
 * those bits, reads the budget and its client, and updates only the views whose inputs changed.
 * Bits 0x1 (client), 0x4 (budget), 0x8 (editing state) and 0x10 (full refresh) come from outside
 * executeBindings. The larger bits are set inside it to record which branch each value took, so
 * later steps can tell which values to compute.
 */
package br.com.mellero.logidoc.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.bean.Orcamento;

public class ClienteOrcamentoFragmentoBindingImpl extends ClienteOrcamentoFragmentoBinding {

    /**
     * The layout includes no other layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view is looked up by id alone; every bound view is found through the 20 slots filled by
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Each mboundViewN field holds the view in slot N of the bindings array. These views have no
     * named field in the base class, so this class keeps them.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shows "Nenhum cliente selecionado" while the budget has no client, and is GONE once a client
     * is set.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shares one visibility with mboundView2, 4, 6 and 8: shown only when the budget's
     * cadastroCliente text is non-empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Holds the credit-limit field; GONE whenever the client's limiteCredito is null.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView11;
    /**
     * Holds the balance field; GONE whenever the client's saldo is null.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView13;
    /**
     * Holds the last-purchase field; shown only when both cadastroCliente and the client's
     * dataUltimaCompra are non-empty.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView15;
    /**
     * Holds the comment field; shown only when both cadastroCliente and the client's comentario
     * are non-empty.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView17;
    /**
     * Visibility follows cadastroCliente, in the same way as mboundView10.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView6;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView8;

    /**
     * Public entry point. mapBindings fills a 20-slot array from the inflated root, and the
     * private constructor below pulls typed views out of it.
     */
    public ClienteOrcamentoFragmentoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to super is the number of observable slots, matching local field ids 0 to 3 in
     * onFieldChange. The casts fix which slot holds each named view; if the slot order changes,
     * these casts fail with ClassCastException.
     */
    private ClienteOrcamentoFragmentoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            );
        // mapBindings has already placed every view in the array, so each view's tag is cleared
        // here. limiteCredito and saldoCliente get their currency tag back in executeBindings.
        this.btnSelecionarCliente.setTag(null);
        this.cadastroCliente.setTag(null);
        this.cidade.setTag(null);
        this.endereco.setTag(null);
        this.limiteCredito.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.google.android.material.textfield.TextInputLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (com.google.android.material.textfield.TextInputLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (com.google.android.material.textfield.TextInputLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (com.google.android.material.textfield.TextInputLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (com.google.android.material.textfield.TextInputLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.nomeCliente.setTag(null);
        this.observacoes.setTag(null);
        this.saldoCliente.setTag(null);
        this.ultimaCompra.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Must come after all fields are assigned. It raises the full-refresh bit and schedules
        // the first executeBindings, which fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask that executeBindings tests (0x1d, 0x15, 0x14, 0x1c),
                // so the next pass recomputes all views. It is also the only bit that sets the
                // currency tags. Assigning rather than OR-ing drops any bits already pending,
                // since a full pass covers them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit counts as pending, including the ones set by observable callbacks
            // before a rebind has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the two known variable ids to their typed setters. Any other id returns false, telling
     * the caller this layout has no such variable. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setConfiguracoes((br.com.mellero.base.bean.ConfiguracoesAdicionais) variable);
        }
        else if (10 == variableId) {
            setOrcamento((br.com.mellero.logidoc.bean.Orcamento) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfiguracoes(@Nullable br.com.mellero.base.bean.ConfiguracoesAdicionais Configuracoes) {
        // Only stores the value. Unlike setOrcamento, it registers no listener, raises no dirty
        // bit and requests no rebind.
        this.mConfiguracoes = Configuracoes;
    }

    @Override
    public void setOrcamento(@Nullable br.com.mellero.logidoc.bean.Orcamento Orcamento) {
        // Watches the new budget in slot 2 and drops the watch on any previous budget. Later
        // property changes then reach onChangeOrcamento. Passing null removes the watch.
        updateRegistration(2, Orcamento);
        this.mOrcamento = Orcamento;
        synchronized(this) {
            // 0x4 is in the 0x15, 0x14 and 0x1c masks, so replacing the budget refreshes every
            // view that depends on it.
            mDirtyFlags |= 0x4L;
        }
        // Tells anyone observing this binding that its budget variable changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the watch slot that fired to its handler: slot 0 is the client, 2 the budget and 3
        // the editing flag; slot 1 goes to the configuration handler. Unknown slots return false,
        // so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeOrcamentoCliente((br.com.mellero.logidoc.bean.Cliente) object, fieldId);
            case 1 :
                return onChangeConfiguracoes((br.com.mellero.base.bean.ConfiguracoesAdicionais) object, fieldId);
            case 2 :
                return onChangeOrcamento((br.com.mellero.logidoc.bean.Orcamento) object, fieldId);
            case 3 :
                return onChangeOrcamentoEditando((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrcamentoCliente(br.com.mellero.logidoc.bean.Cliente OrcamentoCliente, int fieldId) {
        // Field id 0 marks the whole client changed. This raises 0x1, which is in the 0x15 mask
        // only, so only client-derived views are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfiguracoes(br.com.mellero.base.bean.ConfiguracoesAdicionais Configuracoes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrcamento(br.com.mellero.logidoc.bean.Orcamento Orcamento, int fieldId) {
        // Field id 0 marks every budget property dirty, using the same 0x4 bit as setOrcamento.
        // Field id 1 raises only the client bit 0x1, and id 6 raises only 0x8, which feeds the
        // select-button visibility. Any other property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrcamentoEditando(androidx.databinding.ObservableBoolean OrcamentoEditando, int fieldId) {
        // A change in the editing ObservableBoolean only affects the select button, so it raises
        // 0x8, which is part of the 0x1c mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and clears them under the lock. A change that arrives while views are
        // being updated raises new bits and triggers another pass, so it is not lost. Values left
        // at their defaults below mean "not computed in this pass".
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String orcamentoClienteCidadeJavaLangStringOrcamentoClienteUf = null;
        String orcamentoCadastroCliente = null;
        boolean textUtilsIsEmptyOrcamentoClienteComentario = false;
        Drawable orcamentoClienteJavaLangObjectNullBtnSelecionarClienteAndroidDrawableIcFindReplaceWhite24dpBtnSelecionarClienteAndroidDrawableIcSearchWhite24dp = null;
        int textUtilsIsEmptyOrcamentoCadastroClienteViewVISIBLEViewGONE = 0;
        String orcamentoClienteBairro = null;
        String orcamentoClienteJavaLangObjectNullJavaLangStringNenhumClienteSelecionadoJavaLangString = null;
        String orcamentoClienteEnderecoTextUtilsIsEmptyOrcamentoClienteNumeroEnderecoJavaLangStringOrcamentoClienteNumeroEnderecoJavaLangStringJavaLangStringOrcamentoClienteBairro = null;
        boolean textUtilsIsEmptyOrcamentoCadastroCliente = false;
        Cliente orcamentoCliente = null;
        String conversorDoubleToRealOrcamentoClienteLimiteCreditoBooleanTrue = null;
        String orcamentoClienteCidade = null;
        String orcamentoNomeCliente = null;
        Double orcamentoClienteLimiteCredito = null;
        boolean orcamentoCodigoClienteJavaLangObjectNull = false;
        String javaLangStringOrcamentoClienteNumeroEndereco = null;
        int orcamentoCodigoClienteJavaLangObjectNullBooleanTrueOrcamentoEditandoViewVISIBLEViewGONE = 0;
        int textUtilsIsEmptyOrcamentoCadastroClienteTextUtilsIsEmptyOrcamentoClienteComentarioBooleanFalseViewVISIBLEViewGONE = 0;
        String conversorDoubleToRealOrcamentoClienteSaldoBooleanTrue = null;
        String orcamentoClienteNumeroEndereco = null;
        boolean TextUtilsIsEmptyOrcamentoClienteNumeroEndereco1 = false;
        Integer orcamentoCodigoCliente = null;
        boolean TextUtilsIsEmptyOrcamentoClienteDataUltimaCompra1 = false;
        int orcamentoClienteSaldoJavaLangObjectNullViewGONEViewVISIBLE = 0;
        String orcamentoClienteEndereco = null;
        int textUtilsIsEmptyOrcamentoCadastroClienteTextUtilsIsEmptyOrcamentoClienteDataUltimaCompraBooleanFalseViewVISIBLEViewGONE = 0;
        String orcamentoClienteUf = null;
        Orcamento orcamento = mOrcamento;
        String orcamentoClienteDataUltimaCompra = null;
        ObservableBoolean orcamentoEditando = null;
        String orcamentoClienteComentario = null;
        int orcamentoClienteJavaLangObjectNullViewVISIBLEViewGONE = 0;
        Double orcamentoClienteSaldo = null;
        boolean orcamentoEditandoGet = false;
        int orcamentoClienteLimiteCreditoJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // 0x1d combines client, budget, editing and full-refresh. With only the configuration bit
        // 0x2 raised, no value is read and no view is touched.
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x15 covers client, budget and full-refresh: the cases where the client object, or
            // the values derived from it, may differ.
            if ((dirtyFlags & 0x15L) != 0) {
                if (orcamento != null) {
                    // read orcamento.cadastroCliente
                    orcamentoCadastroCliente = orcamento.getCadastroCliente();
                    // read orcamento.cliente
                    orcamentoCliente = orcamento.getCliente();
                }
                // Moves the slot-0 watch to the current client, so changes on a newly set client
                // are seen. A null client removes the watch.
                updateRegistration(0, orcamentoCliente);

                // read TextUtils.isEmpty(orcamento.cadastroCliente)
                boolean TextUtilsIsEmptyOrcamentoCadastroCliente1 = TextUtils.isEmpty(orcamentoCadastroCliente);
                // read (orcamento.cliente) == (null)
                boolean orcamentoClienteJavaLangObjectNull = orcamentoCliente == null;
                // read (orcamento.cliente) != (null)
                boolean OrcamentoClienteJavaLangObjectNull1 = orcamentoCliente != null;
                if ((dirtyFlags & 0x15L) != 0) {
                    // Records the client's null check as bits 0x400 or 0x200, plus 0x4000000 or
                    // 0x2000000. Later steps here read the local booleans directly.
                    if (orcamentoClienteJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (OrcamentoClienteJavaLangObjectNull1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if (orcamentoCliente != null) {
                    // read orcamento.cliente.bairro
                    orcamentoClienteBairro = orcamentoCliente.getBairro();
                    // read orcamento.cliente.cidade
                    orcamentoClienteCidade = orcamentoCliente.getCidade();
                    // read orcamento.cliente.limiteCredito
                    orcamentoClienteLimiteCredito = orcamentoCliente.getLimiteCredito();
                    // read orcamento.cliente.numeroEndereco
                    orcamentoClienteNumeroEndereco = orcamentoCliente.getNumeroEndereco();
                    // read orcamento.cliente.endereco
                    orcamentoClienteEndereco = orcamentoCliente.getEndereco();
                    // read orcamento.cliente.uf
                    orcamentoClienteUf = orcamentoCliente.getUf();
                    // read orcamento.cliente.dataUltimaCompra
                    orcamentoClienteDataUltimaCompra = orcamentoCliente.getDataUltimaCompra();
                    // read orcamento.cliente.comentario
                    orcamentoClienteComentario = orcamentoCliente.getComentario();
                    // read orcamento.cliente.saldo
                    orcamentoClienteSaldo = orcamentoCliente.getSaldo();
                }

                // Despite its name, this holds true when cadastroCliente is non-empty. Every
                // visibility rule tied to cadastroCliente below shows its views only in that case.
                textUtilsIsEmptyOrcamentoCadastroCliente = !TextUtilsIsEmptyOrcamentoCadastroCliente1;
                // Example: with no client, mboundView1 reads "Nenhum cliente selecionado" and
                // becomes VISIBLE (0). With a client, it gets empty text and GONE (8).
                orcamentoClienteJavaLangObjectNullJavaLangStringNenhumClienteSelecionadoJavaLangString = orcamentoClienteJavaLangObjectNull ? "Nenhum cliente selecionado" : "";
                orcamentoClienteJavaLangObjectNullViewVISIBLEViewGONE = orcamentoClienteJavaLangObjectNull ? 0 : 8;

                // icon depends on whether a client is already selected
                Context context = btnSelecionarCliente.getContext();
                int drawableId;
                if (OrcamentoClienteJavaLangObjectNull1) {
                    drawableId = R.drawable.ic_find_replace_white_24dp;
                }
                else {
                    drawableId = R.drawable.ic_search_white_24dp;
                }
                orcamentoClienteJavaLangObjectNullBtnSelecionarClienteAndroidDrawableIcFindReplaceWhite24dpBtnSelecionarClienteAndroidDrawableIcSearchWhite24dp = AppCompatResources.getDrawable(context, drawableId);

                // Builds the city line as cidade, ", ", uf. For example, "Campinas" and "SP" give
                // "Campinas, SP".
                String orcamentoClienteCidadeJavaLangString = orcamentoClienteCidade + ", ";
                boolean orcamentoClienteLimiteCreditoJavaLangObjectNull = orcamentoClienteLimiteCredito == null;
                // Both money values are formatted by Conversor.doubleToReal with true as the
                // second argument. The same value's null check separately decides whether its
                // surrounding field is shown.
                conversorDoubleToRealOrcamentoClienteLimiteCreditoBooleanTrue = Conversor.doubleToReal(orcamentoClienteLimiteCredito, Boolean.valueOf(true));
                boolean textUtilsIsEmptyOrcamentoClienteNumeroEndereco = TextUtils.isEmpty(orcamentoClienteNumeroEndereco);
                boolean orcamentoClienteSaldoJavaLangObjectNull = orcamentoClienteSaldo == null;
                conversorDoubleToRealOrcamentoClienteSaldoBooleanTrue = Conversor.doubleToReal(orcamentoClienteSaldo, Boolean.valueOf(true));
                if ((dirtyFlags & 0x14L) != 0) {
                    if (textUtilsIsEmptyOrcamentoCadastroCliente) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Bits 0x1000 and 0x4000 are raised only when cadastroCliente is non-empty. The
                // comment and last-purchase checks further down read them to decide whether they
                // need to run at all.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (textUtilsIsEmptyOrcamentoCadastroCliente) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (orcamentoClienteLimiteCreditoJavaLangObjectNull) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (orcamentoClienteSaldoJavaLangObjectNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // Uses 0x14 because cadastroCliente's own views refresh only on budget or
                // full-refresh bits, not on a client-only change.
                if ((dirtyFlags & 0x14L) != 0) {
                    textUtilsIsEmptyOrcamentoCadastroClienteViewVISIBLEViewGONE = textUtilsIsEmptyOrcamentoCadastroCliente ? 0 : 8;
                }
                orcamentoClienteCidadeJavaLangStringOrcamentoClienteUf = orcamentoClienteCidadeJavaLangString + orcamentoClienteUf;
                orcamentoClienteLimiteCreditoJavaLangObjectNullViewGONEViewVISIBLE = orcamentoClienteLimiteCreditoJavaLangObjectNull ? 8 : 0;
                TextUtilsIsEmptyOrcamentoClienteNumeroEndereco1 = !textUtilsIsEmptyOrcamentoClienteNumeroEndereco;
                orcamentoClienteSaldoJavaLangObjectNullViewGONEViewVISIBLE = orcamentoClienteSaldoJavaLangObjectNull ? 8 : 0;
                // Bit 0x1000000 means the street number is non-empty. It gates building the ",
                // number" piece of the address below.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (TextUtilsIsEmptyOrcamentoClienteNumeroEndereco1) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            // The budget's own nomeCliente is read only when the budget changed or a full refresh
            // is due.
            if ((dirtyFlags & 0x14L) != 0 && orcamento != null) {
                // read orcamento.nomeCliente
                orcamentoNomeCliente = orcamento.getNomeCliente();
            }
            // 0x1c covers budget, editing and full-refresh. The client code is read here because
            // the select button's visibility depends on it together with the editing flag.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (orcamento != null) {
                    // read orcamento.codigoCliente
                    orcamentoCodigoCliente = orcamento.getCodigoCliente();
                }
                orcamentoCodigoClienteJavaLangObjectNull = orcamentoCodigoCliente == null;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (orcamentoCodigoClienteJavaLangObjectNull) {
                            // 0x8000000 is raised only when codigoCliente is non-null. Only then
                            // is the editing flag read below.
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
            }
        }
        // Reached only when cadastroCliente is non-empty. Otherwise this stays false and the
        // last-purchase field is hidden whatever the date holds.
        if ((dirtyFlags & 0x4000L) != 0) {
            TextUtilsIsEmptyOrcamentoClienteDataUltimaCompra1 = !TextUtils.isEmpty(orcamentoClienteDataUltimaCompra);
        }
        // For example, number "10" becomes ", 10". An empty number never reaches here, so nothing
        // is added to the address.
        if ((dirtyFlags & 0x1000000L) != 0) {
            javaLangStringOrcamentoClienteNumeroEndereco = ", " + orcamentoClienteNumeroEndereco;
        }
        // As with the date, the comment is tested only when cadastroCliente is non-empty;
        // otherwise the flag stays false.
        if ((dirtyFlags & 0x1000L) != 0) {
            textUtilsIsEmptyOrcamentoClienteComentario = !TextUtils.isEmpty(orcamentoClienteComentario);
        }
        // Runs only when the client code is non-null. With a null code the button is shown anyway,
        // so the editing flag is not needed and its slot-3 watch is not moved in that pass.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (orcamento != null) {
                // read orcamento.editando
                orcamentoEditando = orcamento.getEditando();
            }
            updateRegistration(3, orcamentoEditando);
            if (orcamentoEditando != null) {
                // A null editing observable leaves this false. The button is then hidden whenever
                // a client code exists.
                orcamentoEditandoGet = orcamentoEditando.get();
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Each ternary acts as a logical AND with cadastroCliente: a field is shown only if
            // cadastroCliente is non-empty and the client value is non-empty.
            boolean textUtilsIsEmptyOrcamentoCadastroClienteTextUtilsIsEmptyOrcamentoClienteComentarioBooleanFalse = textUtilsIsEmptyOrcamentoCadastroCliente ? textUtilsIsEmptyOrcamentoClienteComentario : false;
            boolean textUtilsIsEmptyOrcamentoCadastroClienteTextUtilsIsEmptyOrcamentoClienteDataUltimaCompraBooleanFalse = textUtilsIsEmptyOrcamentoCadastroCliente ? TextUtilsIsEmptyOrcamentoClienteDataUltimaCompra1 : false;
            // Either ", number" or nothing, depending on whether the street number is present.
            String textUtilsIsEmptyOrcamentoClienteNumeroEnderecoJavaLangStringOrcamentoClienteNumeroEnderecoJavaLangString = TextUtilsIsEmptyOrcamentoClienteNumeroEndereco1 ? javaLangStringOrcamentoClienteNumeroEndereco : "";
            if ((dirtyFlags & 0x15L) != 0) {
                if (textUtilsIsEmptyOrcamentoCadastroClienteTextUtilsIsEmptyOrcamentoClienteComentarioBooleanFalse) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (textUtilsIsEmptyOrcamentoCadastroClienteTextUtilsIsEmptyOrcamentoClienteDataUltimaCompraBooleanFalse) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            textUtilsIsEmptyOrcamentoCadastroClienteTextUtilsIsEmptyOrcamentoClienteComentarioBooleanFalseViewVISIBLEViewGONE = textUtilsIsEmptyOrcamentoCadastroClienteTextUtilsIsEmptyOrcamentoClienteComentarioBooleanFalse ? 0 : 8;
            textUtilsIsEmptyOrcamentoCadastroClienteTextUtilsIsEmptyOrcamentoClienteDataUltimaCompraBooleanFalseViewVISIBLEViewGONE = textUtilsIsEmptyOrcamentoCadastroClienteTextUtilsIsEmptyOrcamentoClienteDataUltimaCompraBooleanFalse ? 0 : 8;
            // Builds the address as endereco, optional ", number", ", ", bairro. For example, "Rua
            // A", "10" and "Centro" give "Rua A, 10, Centro"; with an empty number it is "Rua A,
            // Centro".
            String orcamentoClienteEnderecoTextUtilsIsEmptyOrcamentoClienteNumeroEnderecoJavaLangStringOrcamentoClienteNumeroEnderecoJavaLangString = orcamentoClienteEndereco + textUtilsIsEmptyOrcamentoClienteNumeroEnderecoJavaLangStringOrcamentoClienteNumeroEnderecoJavaLangString;
            String orcamentoClienteEnderecoTextUtilsIsEmptyOrcamentoClienteNumeroEnderecoJavaLangStringOrcamentoClienteNumeroEnderecoJavaLangStringJavaLangString = orcamentoClienteEnderecoTextUtilsIsEmptyOrcamentoClienteNumeroEnderecoJavaLangStringOrcamentoClienteNumeroEnderecoJavaLangString + ", ";
            orcamentoClienteEnderecoTextUtilsIsEmptyOrcamentoClienteNumeroEnderecoJavaLangStringOrcamentoClienteNumeroEnderecoJavaLangStringJavaLangStringOrcamentoClienteBairro = orcamentoClienteEnderecoTextUtilsIsEmptyOrcamentoClienteNumeroEnderecoJavaLangStringOrcamentoClienteNumeroEnderecoJavaLangStringJavaLangString + orcamentoClienteBairro;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // visible when no client code is set, or while editing
            boolean orcamentoCodigoClienteJavaLangObjectNullBooleanTrueOrcamentoEditando = !orcamentoCodigoClienteJavaLangObjectNull ? orcamentoEditandoGet : true;
            if ((dirtyFlags & 0x1cL) != 0) {
                if (orcamentoCodigoClienteJavaLangObjectNullBooleanTrueOrcamentoEditando) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            orcamentoCodigoClienteJavaLangObjectNullBooleanTrueOrcamentoEditandoViewVISIBLEViewGONE = orcamentoCodigoClienteJavaLangObjectNullBooleanTrueOrcamentoEditando ? 0 : 8;
        }
        // Pushes every client-derived value to its view. All of these were computed under the same
        // 0x15 test, so they are all set together.
        if ((dirtyFlags & 0x15L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.btnSelecionarCliente, orcamentoClienteJavaLangObjectNullBtnSelecionarClienteAndroidDrawableIcFindReplaceWhite24dpBtnSelecionarClienteAndroidDrawableIcSearchWhite24dp);
            TextViewBindingAdapter.setText(this.cidade, orcamentoClienteCidadeJavaLangStringOrcamentoClienteUf);
            TextViewBindingAdapter.setText(this.endereco, orcamentoClienteEnderecoTextUtilsIsEmptyOrcamentoClienteNumeroEnderecoJavaLangStringOrcamentoClienteNumeroEnderecoJavaLangStringJavaLangStringOrcamentoClienteBairro);
            TextViewBindingAdapter.setText(this.limiteCredito, conversorDoubleToRealOrcamentoClienteLimiteCreditoBooleanTrue);
            TextViewBindingAdapter.setText(this.mboundView1, orcamentoClienteJavaLangObjectNullJavaLangStringNenhumClienteSelecionadoJavaLangString);
            this.mboundView1.setVisibility(orcamentoClienteJavaLangObjectNullViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(orcamentoClienteLimiteCreditoJavaLangObjectNullViewGONEViewVISIBLE);
            this.mboundView13.setVisibility(orcamentoClienteSaldoJavaLangObjectNullViewGONEViewVISIBLE);
            this.mboundView15.setVisibility(textUtilsIsEmptyOrcamentoCadastroClienteTextUtilsIsEmptyOrcamentoClienteDataUltimaCompraBooleanFalseViewVISIBLEViewGONE);
            this.mboundView17.setVisibility(textUtilsIsEmptyOrcamentoCadastroClienteTextUtilsIsEmptyOrcamentoClienteComentarioBooleanFalseViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.observacoes, orcamentoClienteComentario);
            TextViewBindingAdapter.setText(this.saldoCliente, conversorDoubleToRealOrcamentoClienteSaldoBooleanTrue);
            TextViewBindingAdapter.setText(this.ultimaCompra, orcamentoClienteDataUltimaCompra);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Updated on budget, editing or full-refresh bits. An editing-only change (0x8)
            // touches this view and nothing else.
            this.btnSelecionarCliente.setVisibility(orcamentoCodigoClienteJavaLangObjectNullBooleanTrueOrcamentoEditandoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The five cadastro layouts share one visibility value: VISIBLE when cadastroCliente
            // is non-empty, GONE otherwise.
            TextViewBindingAdapter.setText(this.cadastroCliente, orcamentoCadastroCliente);
            this.mboundView10.setVisibility(textUtilsIsEmptyOrcamentoCadastroClienteViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(textUtilsIsEmptyOrcamentoCadastroClienteViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(textUtilsIsEmptyOrcamentoCadastroClienteViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(textUtilsIsEmptyOrcamentoCadastroClienteViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(textUtilsIsEmptyOrcamentoCadastroClienteViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.nomeCliente, orcamentoNomeCliente);
        }
        // Only a full refresh (construction or invalidateAll) tags the two money fields with
        // Conversor.TAG_MOEDA_PREFIXO. This restores the tags cleared in the constructor; other
        // passes leave them as they are.
        if ((dirtyFlags & 0x10L) != 0) {
            this.limiteCredito.setTag(Conversor.TAG_MOEDA_PREFIXO);
            this.saldoCliente.setTag(Conversor.TAG_MOEDA_PREFIXO);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
