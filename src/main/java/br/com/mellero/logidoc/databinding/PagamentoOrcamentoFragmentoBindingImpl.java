/*
 * Keeps a payment-and-budget form in step with two observed objects, an Orcamento and a
 * ConfiguracoesAdicionais. Setters and change callbacks only set bits in a shared dirty mask and
 * ask for a rebind. executeBindings later takes and clears that mask and redraws just the views
 * whose bits are set. Configuration flags equal to 1 show the delivery-date, discount, freight and
 * branch-picker areas, while the Orcamento supplies the texts, the money values and whether three
 * fields can be edited. Text typed into the form flows back into whichever Orcamento is bound at
 * that moment, through inverse listeners that are attached only on a full rebind.
 */
package br.com.mellero.logidoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.mellero.logidoc.R;

/**
 * Bits of mDirtyFlags: 0x1 configuration, 0x2 the whole Orcamento, 0x4 editable state, 0x8, 0x10
 * and 0x20 single Orcamento values, 0x40 full rebind. executeBindings tests them through combined
 * masks; for example 0x52 matches when 0x40, 0x10 or 0x02 is set.
 */
public class PagamentoOrcamentoFragmentoBindingImpl extends PagamentoOrcamentoFragmentoBinding {

    /**
     * No layouts are included here, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but carry no bound expression; each one needs a fixed slot so the
     * constructor can find it in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each R.id gets a slot from 11 to 20, and the constructor casts those slots into the
        // matching superclass fields; a slot number changed here must also change in that cast
        // list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_total, 11);
        sViewsWithIds.put(R.id.layout_totalgeral, 12);
        sViewsWithIds.put(R.id.layout_valor, 13);
        sViewsWithIds.put(R.id.layout_label_spinner, 14);
        sViewsWithIds.put(R.id.spinner5, 15);
        sViewsWithIds.put(R.id.new_spinner, 16);
        sViewsWithIds.put(R.id.filled_exposed_dropdown, 17);
        sViewsWithIds.put(R.id.filled_exposed_dropdown_filiais, 18);
        sViewsWithIds.put(R.id.layout_observacoes, 19);
        sViewsWithIds.put(R.id.progress_bar, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener dataEntregaandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of orcamento.dataPrevisao
            //         is orcamento.setDataPrevisao(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dataEntrega);
            // mOrcamento is read when the edit happens, so the typed date always goes to the
            // Orcamento bound at that moment; when none is bound, the text is dropped and nothing
            // is stored.
            br.com.mellero.logidoc.bean.Orcamento orcamento = mOrcamento;
            // orcamento != null
            boolean orcamentoJavaLangObjectNull = false;

            orcamentoJavaLangObjectNull = (orcamento) != (null);
            if (orcamentoJavaLangObjectNull) {

                orcamento.setDataPrevisao(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Follows the same path as the date listener, except that the discount text is turned into a
     * double by Conversor.getDouble before setDesconto is called. With no Orcamento bound, the
     * converted value is discarded.
     */
    private androidx.databinding.InverseBindingListener descontoOrcamentoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of orcamento.desconto
            //         is orcamento.setDesconto(callbackArg_0)
            double callbackArg_0 = br.com.mellero.base.util.Conversor.getDouble(descontoOrcamento);
            br.com.mellero.logidoc.bean.Orcamento orcamento = mOrcamento;
            // orcamento != null
            boolean orcamentoJavaLangObjectNull = false;

            orcamentoJavaLangObjectNull = (orcamento) != (null);
            if (orcamentoJavaLangObjectNull) {

                orcamento.setDesconto(((double) (callbackArg_0)));
            }
        }
    };
    /**
     * The freight field's text is converted by Conversor.getDouble and written through
     * setValorFrete, the same property that executeBindings reads back into this view under mask
     * 0x4a.
     */
    private androidx.databinding.InverseBindingListener freteOrcamentoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of orcamento.valorFrete
            //         is orcamento.setValorFrete(callbackArg_0)
            double callbackArg_0 = br.com.mellero.base.util.Conversor.getDouble(freteOrcamento);
            br.com.mellero.logidoc.bean.Orcamento orcamento = mOrcamento;
            // orcamento != null
            boolean orcamentoJavaLangObjectNull = false;

            orcamentoJavaLangObjectNull = (orcamento) != (null);
            if (orcamentoJavaLangObjectNull) {

                orcamento.setValorFrete(((double) (callbackArg_0)));
            }
        }
    };
    /**
     * Observation text goes back into setObservacoes as the view's string, with no conversion.
     */
    private androidx.databinding.InverseBindingListener observacoesandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of orcamento.observacoes
            //         is orcamento.setObservacoes(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(observacoes);
            br.com.mellero.logidoc.bean.Orcamento orcamento = mOrcamento;
            // orcamento != null
            boolean orcamentoJavaLangObjectNull = false;

            orcamentoJavaLangObjectNull = (orcamento) != (null);
            if (orcamentoJavaLangObjectNull) {

                orcamento.setObservacoes(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Feeds setValor, the same property executeBindings writes into totalOrcamento under mask
     * 0x42, so the value can travel both ways between this view and the Orcamento.
     */
    private androidx.databinding.InverseBindingListener totalOrcamentoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of orcamento.valor
            //         is orcamento.setValor(callbackArg_0)
            double callbackArg_0 = br.com.mellero.base.util.Conversor.getDouble(totalOrcamento);
            br.com.mellero.logidoc.bean.Orcamento orcamento = mOrcamento;
            // orcamento != null
            boolean orcamentoJavaLangObjectNull = false;

            orcamentoJavaLangObjectNull = (orcamento) != (null);
            if (orcamentoJavaLangObjectNull) {

                orcamento.setValor(((double) (callbackArg_0)));
            }
        }
    };
    /**
     * Feeds setTotal, the same property executeBindings writes into totalOrcamentoGeral under mask
     * 0x62.
     */
    private androidx.databinding.InverseBindingListener totalOrcamentoGeralandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of orcamento.total
            //         is orcamento.setTotal(callbackArg_0)
            double callbackArg_0 = br.com.mellero.base.util.Conversor.getDouble(totalOrcamentoGeral);
            br.com.mellero.logidoc.bean.Orcamento orcamento = mOrcamento;
            // orcamento != null
            boolean orcamentoJavaLangObjectNull = false;

            orcamentoJavaLangObjectNull = (orcamento) != (null);
            if (orcamentoJavaLangObjectNull) {

                orcamento.setTotal(((double) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks root and fills a 21-slot array: index 0 is the root layout, slots 11 to 20
     * come from sViewsWithIds, and the remaining slots hold the views that carry bound
     * expressions.
     */
    public PagamentoOrcamentoFragmentoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PagamentoOrcamentoFragmentoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed objects tracked by the superclass, matching the local
        // ids 0, 1 and 2 used by updateRegistration and onFieldChange. The casts must follow the
        // order of the superclass constructor's parameters, or views land in the wrong fields.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.torvotia.currencyedittext.CurrencyEditText) bindings[5]
            , (android.widget.AutoCompleteTextView) bindings[17]
            , (android.widget.AutoCompleteTextView) bindings[18]
            , (com.torvotia.currencyedittext.CurrencyEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.ScrollView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.ScrollView) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.ScrollView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[15]
            , (com.torvotia.currencyedittext.CurrencyEditText) bindings[1]
            , (com.torvotia.currencyedittext.CurrencyEditText) bindings[6]
            );
        // Clears the tags that mapBindings used to locate the bound views, so those views' tags
        // are free again.
        this.dataEntrega.setTag(null);
        this.descontoOrcamento.setTag(null);
        this.freteOrcamento.setTag(null);
        this.layoutDataEntrega.setTag(null);
        this.layoutDesconto.setTag(null);
        this.layoutFrete.setTag(null);
        // The root RelativeLayout is kept only in this class; it is not among the views handed to
        // the superclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newSpinnerFiliais.setTag(null);
        this.observacoes.setTag(null);
        this.totalOrcamento.setTag(null);
        this.totalOrcamentoGeral.setTag(null);
        // Marks root as belonging to this binding.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with just 0x40 and schedules the first
        // pass, which binds every view and attaches the text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is matched by every mask in executeBindings, and it is the only bit that
                // attaches the text listeners, so a full invalidation both redraws all views and
                // re-attaches the inverse listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock used for every write, so a bit set on another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ids 3 and 10 are the only ones accepted; any other id returns false and leaves the
     * binding unchanged. A value of the wrong type fails its cast with a ClassCastException.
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
        // Registering under local id 0 moves the change listener from the old object to the new
        // one, or drops it for null, so later property changes reach onChangeConfiguracoes.
        updateRegistration(0, Configuracoes);
        this.mConfiguracoes = Configuracoes;
        synchronized(this) {
            // Sets only the configuration bit, so the next pass recomputes the four visibilities
            // and leaves the views driven by the Orcamento alone.
            mDirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding that variable 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setOrcamento(@Nullable br.com.mellero.logidoc.bean.Orcamento Orcamento) {
        // Local id 1 routes later change notices from this Orcamento to onChangeOrcamento; the
        // previous object stops reporting here.
        updateRegistration(1, Orcamento);
        this.mOrcamento = Orcamento;
        synchronized(this) {
            // 0x2 is part of every Orcamento mask (0x42, 0x46, 0x4a, 0x52 and 0x62), so swapping
            // the object redraws all of its views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Dispatches by the local id given to updateRegistration; an id outside 0 to 2 returns false,
     * which means no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConfiguracoes((br.com.mellero.base.bean.ConfiguracoesAdicionais) object, fieldId);
            case 1 :
                return onChangeOrcamento((br.com.mellero.logidoc.bean.Orcamento) object, fieldId);
            case 2 :
                return onChangeOrcamentoEditando((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfiguracoes(br.com.mellero.base.bean.ConfiguracoesAdicionais Configuracoes, int fieldId) {
        // Only field id 0 is acted on; any other field id returns false, so the visibilities are
        // recomputed only on that notice or on a new setConfiguracoes call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrcamento(br.com.mellero.logidoc.bean.Orcamento Orcamento, int fieldId) {
        // Field id 0 redraws everything tied to the Orcamento through bit 0x2. Each other listed
        // id sets one narrow bit; for example, id 20 sets 0x8, which only the freight branch (mask
        // 0x4a) tests, so only freteOrcamento is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrcamentoEditando(androidx.databinding.ObservableBoolean OrcamentoEditando, int fieldId) {
        // A flip of the ObservableBoolean sets 0x4, so the next pass calls get() again and updates
        // the enabled state of the three editable fields.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads every value that the dirty bits ask for into locals, then writes them to views. A
     * skipped read block leaves its local at its default, but each write block tests the same mask
     * as its read block, so a default never reaches a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer configuracoesUsaFiliaisFDV = null;
        int configuracoesUsaFiliaisFDVEqualsInt1ViewVISIBLEViewGONE = 0;
        java.lang.Double orcamentoDesconto = null;
        java.lang.Double orcamentoValorFrete = null;
        boolean configuracoesUsaOrcDtaEntregaFDVEqualsInt1 = false;
        java.lang.Integer configuracoesUsaFrete = null;
        double androidxDatabindingViewDataBindingSafeUnboxOrcamentoTotal = 0.0;
        java.lang.String orcamentoObservacoes = null;
        double androidxDatabindingViewDataBindingSafeUnboxOrcamentoValorFrete = 0.0;
        androidx.databinding.ObservableBoolean orcamentoEditando = null;
        int configuracoesUsaFreteEqualsInt1ViewVISIBLEViewGONE = 0;
        int configuracoesUsaOrcDtaEntregaFDVEqualsInt1ViewVISIBLEViewGONE = 0;
        boolean configuracoesUsaFiliaisFDVEqualsInt1 = false;
        java.lang.Integer configuracoesDescontoTotalHabilitado = null;
        java.lang.Double orcamentoTotal = null;
        java.lang.Double orcamentoValor = null;
        br.com.mellero.base.bean.ConfiguracoesAdicionais configuracoes = mConfiguracoes;
        java.lang.Integer configuracoesUsaOrcDtaEntregaFDV = null;
        boolean configuracoesDescontoTotalHabilitadoEqualsInt1 = false;
        java.lang.String orcamentoDataPrevisao = null;
        boolean configuracoesUsaFreteEqualsInt1 = false;
        int configuracoesDescontoTotalHabilitadoEqualsInt1ViewVISIBLEViewGONE = 0;
        br.com.mellero.logidoc.bean.Orcamento orcamento = mOrcamento;
        boolean orcamentoEditandoGet = false;
        double androidxDatabindingViewDataBindingSafeUnboxOrcamentoDesconto = 0.0;
        double androidxDatabindingViewDataBindingSafeUnboxOrcamentoValor = 0.0;

        // Configuration values are read only when bit 0x1 or 0x40 is set; a null configuration
        // leaves all four Integers null.
        if ((dirtyFlags & 0x41L) != 0) {

                if (configuracoes != null) {
                    // read Configuracoes.usaFiliaisFDV
                    configuracoesUsaFiliaisFDV = configuracoes.getUsaFiliaisFDV();
                    // read Configuracoes.usaFrete
                    configuracoesUsaFrete = configuracoes.getUsaFrete();
                    // read Configuracoes.descontoTotalHabilitado
                    configuracoesDescontoTotalHabilitado = configuracoes.getDescontoTotalHabilitado();
                    // read Configuracoes.usaOrcDtaEntregaFDV
                    configuracoesUsaOrcDtaEntregaFDV = configuracoes.getUsaOrcDtaEntregaFDV();
                }


                // read Configuracoes.usaFiliaisFDV == 1
                configuracoesUsaFiliaisFDVEqualsInt1 = androidx.databinding.ViewDataBinding.safeUnbox(configuracoesUsaFiliaisFDV) == 1;
            if((dirtyFlags & 0x41L) != 0) {
                if(configuracoesUsaFiliaisFDVEqualsInt1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read Configuracoes.usaFrete == 1
                configuracoesUsaFreteEqualsInt1 = androidx.databinding.ViewDataBinding.safeUnbox(configuracoesUsaFrete) == 1;
            if((dirtyFlags & 0x41L) != 0) {
                if(configuracoesUsaFreteEqualsInt1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read Configuracoes.descontoTotalHabilitado == 1
                configuracoesDescontoTotalHabilitadoEqualsInt1 = androidx.databinding.ViewDataBinding.safeUnbox(configuracoesDescontoTotalHabilitado) == 1;
            if((dirtyFlags & 0x41L) != 0) {
                if(configuracoesDescontoTotalHabilitadoEqualsInt1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read Configuracoes.usaOrcDtaEntregaFDV == 1
                configuracoesUsaOrcDtaEntregaFDVEqualsInt1 = androidx.databinding.ViewDataBinding.safeUnbox(configuracoesUsaOrcDtaEntregaFDV) == 1;
            if((dirtyFlags & 0x41L) != 0) {
                if(configuracoesUsaOrcDtaEntregaFDVEqualsInt1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // safeUnbox turns a null Integer into 0, so a missing configuration or a missing flag
        // hides its area. For example, usaFrete equal to 1 gives VISIBLE for layoutFrete, while
        // null or 2 gives GONE.
        if ((dirtyFlags & 0x41L) != 0) {

            // is Configuracoes.usaFiliaisFDV == 1 ? View.VISIBLE : View.GONE
            configuracoesUsaFiliaisFDVEqualsInt1ViewVISIBLEViewGONE = ((configuracoesUsaFiliaisFDVEqualsInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // is Configuracoes.usaFrete == 1 ? View.VISIBLE : View.GONE
            configuracoesUsaFreteEqualsInt1ViewVISIBLEViewGONE = ((configuracoesUsaFreteEqualsInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // is Configuracoes.descontoTotalHabilitado == 1 ? View.VISIBLE : View.GONE
            configuracoesDescontoTotalHabilitadoEqualsInt1ViewVISIBLEViewGONE = ((configuracoesDescontoTotalHabilitadoEqualsInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // is Configuracoes.usaOrcDtaEntregaFDV == 1 ? View.VISIBLE : View.GONE
            configuracoesUsaOrcDtaEntregaFDVEqualsInt1ViewVISIBLEViewGONE = ((configuracoesUsaOrcDtaEntregaFDVEqualsInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x7e covers every Orcamento-related bit plus 0x40; the inner masks then pick out only
        // the values that need refreshing.
        if ((dirtyFlags & 0x7eL) != 0) {

            // Bits 0x10, 0x2 or 0x40 refresh the discount. A null Orcamento and a null desconto
            // both become 0.0, so the discount field shows zero rather than keeping its old text.
            if ((dirtyFlags & 0x52L) != 0) {
                if (orcamento != null) {
                    // read Orcamento.desconto
                    orcamentoDesconto = orcamento.getDesconto();
                }
                // read Orcamento.desconto != null
                boolean orcamentoDescontoJavaLangObjectNull = (orcamentoDesconto) != (null);
                // read Orcamento.desconto != null ? Orcamento.desconto : 0.0
                androidxDatabindingViewDataBindingSafeUnboxOrcamentoDesconto = ((orcamentoDescontoJavaLangObjectNull) ? (orcamentoDesconto) : (0.0));
            }
            // Bits 0x8, 0x2 or 0x40 refresh the freight value; a null value becomes 0.0 in the
            // same way.
            if ((dirtyFlags & 0x4aL) != 0) {
                if (orcamento != null) {
                    // read Orcamento.valorFrete
                    orcamentoValorFrete = orcamento.getValorFrete();
                }
                // read Orcamento.valorFrete != null
                boolean orcamentoValorFreteJavaLangObjectNull = (orcamentoValorFrete) != (null);
                // read Orcamento.valorFrete != null ? Orcamento.valorFrete : 0.0
                androidxDatabindingViewDataBindingSafeUnboxOrcamentoValorFrete = ((orcamentoValorFreteJavaLangObjectNull) ? (orcamentoValorFrete) : (0.0));
            }
            // Texts and valor are refreshed only on a whole-object change (0x2) or a full rebind,
            // since no single-value bit covers them. Null strings are passed on to setText
            // unchanged.
            if ((dirtyFlags & 0x42L) != 0) {
                if (orcamento != null) {
                    // read Orcamento.observacoes
                    orcamentoObservacoes = orcamento.getObservacoes();
                    // read Orcamento.dataPrevisao
                    orcamentoDataPrevisao = orcamento.getDataPrevisao();
                    // read Orcamento.valor
                    orcamentoValor = orcamento.getValor();
                }
                // read Orcamento.valor != null
                boolean orcamentoValorJavaLangObjectNull = (orcamentoValor) != (null);
                // read Orcamento.valor != null ? Orcamento.valor : 0.0
                androidxDatabindingViewDataBindingSafeUnboxOrcamentoValor = ((orcamentoValorJavaLangObjectNull) ? (orcamentoValor) : (0.0));
            }
            // Bits 0x20, 0x2 or 0x40 refresh the total; a null total becomes 0.0.
            if ((dirtyFlags & 0x62L) != 0) {
                if (orcamento != null) {
                    // read Orcamento.total
                    orcamentoTotal = orcamento.getTotal();
                }
                // read Orcamento.total != null
                boolean orcamentoTotalJavaLangObjectNull = (orcamentoTotal) != (null);
                // read Orcamento.total != null ? Orcamento.total : 0.0
                androidxDatabindingViewDataBindingSafeUnboxOrcamentoTotal = ((orcamentoTotalJavaLangObjectNull) ? (orcamentoTotal) : (0.0));
            }
            // editando is re-read whenever the Orcamento itself changes or bit 0x4 is set.
            if ((dirtyFlags & 0x46L) != 0) {
                if (orcamento != null) {
                    // read Orcamento.editando
                    orcamentoEditando = orcamento.getEditando();
                }
                // Moves the listener to the current ObservableBoolean, or removes it when the
                // Orcamento or its editando is null, so flips of an old object no longer reach
                // this binding.
                updateRegistration(2, orcamentoEditando);

                // With no editando object the local stays false, which disables the three fields
                // below.
                if (orcamentoEditando != null) {
                    // read Orcamento.editando.get()
                    orcamentoEditandoGet = orcamentoEditando.get();
                }
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataEntrega, orcamentoDataPrevisao);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.observacoes, orcamentoObservacoes);
            // valor is shown in totalOrcamento through Conversor.setDouble; a null valor arrives
            // here as 0.0.
            br.com.mellero.base.util.Conversor.setDouble(this.totalOrcamento, androidxDatabindingViewDataBindingSafeUnboxOrcamentoValor);
        }
        // The text listeners are attached only on a full rebind, not when the Orcamento changes.
        // Because they read mOrcamento at edit time, they follow later setOrcamento calls without
        // being attached again.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dataEntrega, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dataEntregaandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descontoOrcamento, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descontoOrcamentoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.freteOrcamento, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, freteOrcamentoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.observacoes, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, observacoesandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.totalOrcamento, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, totalOrcamentoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.totalOrcamentoGeral, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, totalOrcamentoGeralandroidTextAttrChanged);
        }
        // Only descontoOrcamento, freteOrcamento and observacoes follow editando; the date and
        // total fields keep whatever enabled state they had.
        if ((dirtyFlags & 0x46L) != 0) {

            this.descontoOrcamento.setEnabled(orcamentoEditandoGet);
            this.freteOrcamento.setEnabled(orcamentoEditandoGet);
            this.observacoes.setEnabled(orcamentoEditandoGet);
        }
        // The discount is written only when its read block ran under the same mask, so the value
        // is current.
        if ((dirtyFlags & 0x52L) != 0) {

            br.com.mellero.base.util.Conversor.setDouble(this.descontoOrcamento, androidxDatabindingViewDataBindingSafeUnboxOrcamentoDesconto);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            br.com.mellero.base.util.Conversor.setDouble(this.freteOrcamento, androidxDatabindingViewDataBindingSafeUnboxOrcamentoValorFrete);
        }
        // Each flag controls only its own view: delivery date, discount, freight and the branch
        // picker.
        if ((dirtyFlags & 0x41L) != 0) {

            this.layoutDataEntrega.setVisibility(configuracoesUsaOrcDtaEntregaFDVEqualsInt1ViewVISIBLEViewGONE);
            this.layoutDesconto.setVisibility(configuracoesDescontoTotalHabilitadoEqualsInt1ViewVISIBLEViewGONE);
            this.layoutFrete.setVisibility(configuracoesUsaFreteEqualsInt1ViewVISIBLEViewGONE);
            this.newSpinnerFiliais.setVisibility(configuracoesUsaFiliaisFDVEqualsInt1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // total is shown in totalOrcamentoGeral; a null total arrives here as 0.0.
            br.com.mellero.base.util.Conversor.setDouble(this.totalOrcamentoGeral, androidxDatabindingViewDataBindingSafeUnboxOrcamentoTotal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
