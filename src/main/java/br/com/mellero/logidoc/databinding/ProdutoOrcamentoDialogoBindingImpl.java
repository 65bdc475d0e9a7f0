/*
 * Keeps a product-quote editing dialog and a ProdutoOrcamento model in sync in both directions.
 * ConfiguracoesAdicionais decides which price and discount parts are shown or editable. The
 * setters and the observable change callbacks record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, reads only the model values
 * that the set bits call for, and writes them to the views. In the other direction, the inverse
 * listeners parse edited text with Conversor.getDouble and store it in the current model, and
 * mDirtyFlags is always read and written under the instance lock.
 */
package br.com.mellero.logidoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;

public class ProdutoOrcamentoDialogoBindingImpl extends ProdutoOrcamentoDialogoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to resolve.
        sIncludes = null;
        // Maps view ids to slots 10 to 17 of the array that mapBindings fills, and the constructor
        // casts those same slots; for example, container_flex_perc lands in slot 16 and becomes
        // the second TextInputLayout argument to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_inicial_info, 10);
        sViewsWithIds.put(R.id.valor_tabela, 11);
        sViewsWithIds.put(R.id.layout_preco_acresc_especial, 12);
        sViewsWithIds.put(R.id.container_preco_acresc_especial, 13);
        sViewsWithIds.put(R.id.container_produto_total, 14);
        sViewsWithIds.put(R.id.layout_flex_info, 15);
        sViewsWithIds.put(R.id.container_flex_perc, 16);
        sViewsWithIds.put(R.id.container_flex_total, 17);
    }
    /**
     * Root view taken from slot 0; it is not among the views passed to the superclass, so this
     * class keeps it itself.
     */
    @NonNull
    private final android.widget.ScrollView scrollView;
    // Inverse Binding Event Handlers
    private InverseBindingListener descontoProdutoAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when descontoProduto's text changes: the text is parsed to a double and stored
            // as the model's descontoProduto; with no model set, the edit is dropped and only the
            // view holds it.
            double callbackArg_0 = Conversor.getDouble(ProdutoOrcamentoDialogoBindingImpl.this.descontoProduto);
            ProdutoOrcamento produtoOrcamento = ProdutoOrcamentoDialogoBindingImpl.this.mProdutoOrcamento;
            if (produtoOrcamento != null) {
                produtoOrcamento.setDescontoProduto(callbackArg_0);
            }
        }
    };
    private InverseBindingListener flexPercAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for flexPerc, writing the parsed value into the model's flexPerc.
            double callbackArg_0 = Conversor.getDouble(ProdutoOrcamentoDialogoBindingImpl.this.flexPerc);
            ProdutoOrcamento produtoOrcamento = ProdutoOrcamentoDialogoBindingImpl.this.mProdutoOrcamento;
            if (produtoOrcamento != null) {
                produtoOrcamento.setFlexPerc(callbackArg_0);
            }
        }
    };
    private InverseBindingListener precoAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The preco field feeds valorLiquido, and executeBindings fills preco from
            // getValorLiquido, so the view and that property form one two-way pair.
            double callbackArg_0 = Conversor.getDouble(ProdutoOrcamentoDialogoBindingImpl.this.preco);
            ProdutoOrcamento produtoOrcamento = ProdutoOrcamentoDialogoBindingImpl.this.mProdutoOrcamento;
            if (produtoOrcamento != null) {
                produtoOrcamento.setValorLiquido(callbackArg_0);
            }
        }
    };
    private InverseBindingListener precoEspecialAcresAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // precoEspecialAcres pairs with precoUnitario: edits go to setPrecoUnitario and
            // rebinds read getPrecoUnitario.
            double callbackArg_0 = Conversor.getDouble(ProdutoOrcamentoDialogoBindingImpl.this.precoEspecialAcres);
            ProdutoOrcamento produtoOrcamento = ProdutoOrcamentoDialogoBindingImpl.this.mProdutoOrcamento;
            if (produtoOrcamento != null) {
                produtoOrcamento.setPrecoUnitario(callbackArg_0);
            }
        }
    };
    private InverseBindingListener quantidadeAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // quantidade edits go to setQuantidade; rebinds read getQuantidade.
            double callbackArg_0 = Conversor.getDouble(ProdutoOrcamentoDialogoBindingImpl.this.quantidade);
            ProdutoOrcamento produtoOrcamento = ProdutoOrcamentoDialogoBindingImpl.this.mProdutoOrcamento;
            if (produtoOrcamento != null) {
                produtoOrcamento.setQuantidade(callbackArg_0);
            }
        }
    };

    public ProdutoOrcamentoDialogoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 18 views from the root into an array indexed by slot, using
        // sViewsWithIds for slots 10 to 17; the private constructor below casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ProdutoOrcamentoDialogoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 for the ProdutoOrcamento and slot 1 for
        // the ConfiguracoesAdicionais, matching the updateRegistration calls and the onFieldChange
        // cases.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.torvotia.currencyedittext.CurrencyEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            );
        // Clears the tags on the bound views; executeBindings later stores Conversor.TAG_MOEDA on
        // several of them.
        this.containerDesconto.setTag(null);
        this.descontoProduto.setTag(null);
        this.flexPerc.setTag(null);
        this.flexTotal.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.orcProdutoTotal.setTag(null);
        this.preco.setTag(null);
        this.precoContainer.setTag(null);
        this.precoEspecialAcres.setTag(null);
        this.quantidade.setTag(null);
        setRootTag(root);
        // Starts with the all flag, so the first executeBindings attaches the watchers and fills
        // every view, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone already selects every block in
                // executeBindings, since each mask there includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the all bit, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 routes to the product setter and 3 to the settings setter; any other id
        // returns false and changes nothing, while an object of the wrong type for either id fails
        // in the cast.
        if (13 == variableId) {
            setProdutoOrcamento((ProdutoOrcamento) variable);
        }
        else if (3 == variableId) {
            setConfiguracoes((ConfiguracoesAdicionais) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProdutoOrcamento(@Nullable ProdutoOrcamento ProdutoOrcamento) {
        // Observing slot 0 moves the change listener to the new model, so property changes on the
        // previous model stop reaching onFieldChange.
        updateRegistration(0, ProdutoOrcamento);
        this.mProdutoOrcamento = ProdutoOrcamento;
        synchronized(this) {
            // Bit 0x1 marks the model as replaced; every product mask in executeBindings includes
            // it, so all product-derived views refresh.
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable uses for this variable.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setConfiguracoes(@Nullable ConfiguracoesAdicionais Configuracoes) {
        // Slot 1 ties the settings object to the onFieldChange case that calls
        // onChangeConfiguracoes.
        updateRegistration(1, Configuracoes);
        this.mConfiguracoes = Configuracoes;
        synchronized(this) {
            // Bit 0x2 reaches only the 0x42 blocks, so new settings refresh visibility and enabled
            // state without rereading product values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; the return value says whether the
        // change marked anything dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeProdutoOrcamento((ProdutoOrcamento) object, fieldId);
            case 1 :
                return onChangeConfiguracoes((ConfiguracoesAdicionais) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProdutoOrcamento(ProdutoOrcamento ProdutoOrcamento, int fieldId) {
        // fieldId 0 is the notification for the object as a whole and is treated like a model
        // replacement.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other property ids trigger no rebind; flexPerc, precoUnitario and quantidade are reread
        // only when bit 0x1 or 0x40 is set.
        return false;
    }
    private boolean onChangeConfiguracoes(ConfiguracoesAdicionais Configuracoes, int fieldId) {
        // Only the whole-object notification marks the settings dirty; any other field id returns
        // false.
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
        // Snapshot and clear under the lock, so flags set while this pass runs stay in mDirtyFlags
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model references are read once, so the whole pass works on the same pair even if a
        // setter replaces them meanwhile.
        ProdutoOrcamento produtoOrcamento = mProdutoOrcamento;
        ConfiguracoesAdicionais configuracoes = mConfiguracoes;
        java.lang.Double precoUnitarioJavaLangObjectNullProdutoOrcamento = null;
        java.lang.Double flexPercJavaLangObjectNullProdutoOrcamento = null;
        java.lang.Double quantidadeJavaLangObjectNullProdutoOrcamento = null;
        java.lang.Double valorLiquidoJavaLangObjectNullProdutoOrcamento = null;
        java.lang.Double descontoProdutoJavaLangObjectNullProdutoOrcamento = null;
        java.lang.Double totalProdutoJavaLangObjectNullProdutoOrcamento = null;
        java.lang.Double flexValorJavaLangObjectNullProdutoOrcamento = null;
        // Unboxed values default to 0, and safeUnbox turns a null getter result into 0 as well, so
        // with no model set the numeric fields are written as 0.
        double precoUnitarioJavaLangDoubleUnboxed = 0;
        double produtoOrcamentoFlexPercJavaLangDoubleUnboxed = 0;
        double quantidadeJavaLangDoubleUnboxed = 0.0;
        double valorLiquidoJavaLangDoubleUnboxed = 0.0;
        double descontoProdutoJavaLangDoubleUnboxed = 0;
        java.lang.String conversorDoubleToRealProdutoOrcamentoTotalProduto = null;
        java.lang.String conversorDoubleToRealProdutoOrcamentoFlexValor = null;
        java.lang.Integer configuracoesPermiteEdicaoPreco = null;
        java.lang.Integer configuracoesDescontoProdutoHabilitado = null;
        java.lang.Integer configuracoesControlaPrecoMinimo = null;
        java.lang.Integer configuracoesUsaFlexFDV = null;
        boolean permiteEdicaoPreco = false;
        boolean descontoProdutoHabilitado = false;
        boolean controlaPrecoMinimo = false;
        boolean usaFlexFDV = false;
        boolean controlaPrecoMinimoOuPermiteEdicaoPreco = false;
        boolean precoEnabled = false;
        int viewGoneDescontoContainerdescontoProdutoViewVISIBLEViewGONE = 0;
        int precoEnabledViewVISIBLEViewGONE = 0;

        // 0x7d is the union of 0x40 and every product bit (0x1, 0x4, 0x8, 0x10, 0x20); a
        // settings-only change (0x2) skips all product reads.
        if ((dirtyFlags & 0x7dL) != 0) {


            // These three values have no bits of their own, so they are read only when the model
            // was replaced or everything is dirty.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (produtoOrcamento != null) {
                        // read ProdutoOrcamento.precoUnitario
                        precoUnitarioJavaLangObjectNullProdutoOrcamento = produtoOrcamento.getPrecoUnitario();
                        // read ProdutoOrcamento.flexPerc
                        flexPercJavaLangObjectNullProdutoOrcamento = produtoOrcamento.getFlexPerc();
                        // read ProdutoOrcamento.quantidade
                        quantidadeJavaLangObjectNullProdutoOrcamento = produtoOrcamento.getQuantidade();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ProdutoOrcamento.precoUnitario)
                    precoUnitarioJavaLangDoubleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(precoUnitarioJavaLangObjectNullProdutoOrcamento);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ProdutoOrcamento.flexPerc)
                    produtoOrcamentoFlexPercJavaLangDoubleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(flexPercJavaLangObjectNullProdutoOrcamento);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ProdutoOrcamento.quantidade)
                    quantidadeJavaLangDoubleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(quantidadeJavaLangObjectNullProdutoOrcamento);
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (produtoOrcamento != null) {
                        // read ProdutoOrcamento.valorLiquido
                        valorLiquidoJavaLangObjectNullProdutoOrcamento = produtoOrcamento.getValorLiquido();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ProdutoOrcamento.valorLiquido)
                    valorLiquidoJavaLangDoubleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(valorLiquidoJavaLangObjectNullProdutoOrcamento);
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (produtoOrcamento != null) {
                        // read ProdutoOrcamento.descontoProduto
                        descontoProdutoJavaLangObjectNullProdutoOrcamento = produtoOrcamento.getDescontoProduto();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ProdutoOrcamento.descontoProduto)
                    descontoProdutoJavaLangDoubleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(descontoProdutoJavaLangObjectNullProdutoOrcamento);
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    // totalProduto is passed to Conversor.doubleToReal still boxed, so a null
                    // value reaches that method unchanged.
                    if (produtoOrcamento != null) {
                        // read ProdutoOrcamento.totalProduto
                        totalProdutoJavaLangObjectNullProdutoOrcamento = produtoOrcamento.getTotalProduto();
                    }


                    // read br.com.mellero.base.util.Conversor.doubleToReal(ProdutoOrcamento.totalProduto, TRUE)
                    conversorDoubleToRealProdutoOrcamentoTotalProduto = br.com.mellero.base.util.Conversor.doubleToReal(totalProdutoJavaLangObjectNullProdutoOrcamento, Boolean.valueOf(true));
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (produtoOrcamento != null) {
                        // read ProdutoOrcamento.flexValor
                        flexValorJavaLangObjectNullProdutoOrcamento = produtoOrcamento.getFlexValor();
                    }


                    // read br.com.mellero.base.util.Conversor.doubleToReal(ProdutoOrcamento.flexValor, TRUE)
                    conversorDoubleToRealProdutoOrcamentoFlexValor = br.com.mellero.base.util.Conversor.doubleToReal(flexValorJavaLangObjectNullProdutoOrcamento, Boolean.valueOf(true));
            }
        }
        // Settings are read when they were replaced (0x2) or everything is dirty (0x40).
        if ((dirtyFlags & 0x42L) != 0) {

                if (configuracoes != null) {
                    // read Configuracoes.permiteEdicaoPreco
                    configuracoesPermiteEdicaoPreco = configuracoes.getPermiteEdicaoPreco();
                    // read Configuracoes.descontoProdutoHabilitado
                    configuracoesDescontoProdutoHabilitado = configuracoes.getDescontoProdutoHabilitado();
                    // read Configuracoes.controlaPrecoMinimo
                    configuracoesControlaPrecoMinimo = configuracoes.getControlaPrecoMinimo();
                }


                // Each setting counts as on only when its Integer equals 1; null or any other
                // value, such as 2, gives false.
                if (configuracoesPermiteEdicaoPreco != null) {
                    // read Configuracoes.permiteEdicaoPreco.equals(1)
                    permiteEdicaoPreco = configuracoesPermiteEdicaoPreco.equals(1);
                }
                // usaFlexFDV only matters for the enabled state when permiteEdicaoPreco is false
                if (!permiteEdicaoPreco) {
                    // 0x2000 lies above every stored flag bit and is set only in this local copy,
                    // so usaFlexFDV is read only when it can matter; with permiteEdicaoPreco equal
                    // to 1 the bit stays clear and usaFlexFDV is not read.
                    dirtyFlags |= 0x2000L;
                }
                if (configuracoesDescontoProdutoHabilitado != null) {
                    // read Configuracoes.descontoProdutoHabilitado.equals(1)
                    descontoProdutoHabilitado = configuracoesDescontoProdutoHabilitado.equals(1);
                }
                if (configuracoesControlaPrecoMinimo != null) {
                    // read Configuracoes.controlaPrecoMinimo.equals(1)
                    controlaPrecoMinimo = configuracoesControlaPrecoMinimo.equals(1);
                }
                // GONE rather than INVISIBLE, so a disabled discount container takes no space in
                // the scroll view.
                viewGoneDescontoContainerdescontoProdutoViewVISIBLEViewGONE = (descontoProdutoHabilitado) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                if (configuracoes != null) {
                    // read Configuracoes.usaFlexFDV
                    configuracoesUsaFlexFDV = configuracoes.getUsaFlexFDV();
                }


                if (configuracoesUsaFlexFDV != null) {
                    // read Configuracoes.usaFlexFDV.equals(1)
                    usaFlexFDV = configuracoesUsaFlexFDV.equals(1);
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {

                // True when either controlaPrecoMinimo or permiteEdicaoPreco equals 1.
                controlaPrecoMinimoOuPermiteEdicaoPreco = ((controlaPrecoMinimo) ? (true) : (permiteEdicaoPreco));
                // usaFlexFDV only matters for the container visibility when both are false
                if (!controlaPrecoMinimoOuPermiteEdicaoPreco) {
                    // A second local bit for the same read; when both flags are 0, both 0x2000 and
                    // 0x800 are set and usaFlexFDV is fetched twice, with the same result.
                    dirtyFlags |= 0x800L;
                }
                // usaFlexFDV was filled by the 0x2000 block above, which is why that block runs
                // first; for example, permiteEdicaoPreco 0, controlaPrecoMinimo 1 and usaFlexFDV 0
                // give precoEnabled false while the container stays visible, so the price shows
                // but cannot be edited.
                precoEnabled = ((permiteEdicaoPreco) ? (true) : (usaFlexFDV));
        }
        if ((dirtyFlags & 0x800L) != 0) {

                if (configuracoes != null) {
                    // read Configuracoes.usaFlexFDV
                    configuracoesUsaFlexFDV = configuracoes.getUsaFlexFDV();
                }


                if (configuracoesUsaFlexFDV != null) {
                    // read Configuracoes.usaFlexFDV.equals(1)
                    usaFlexFDV = configuracoesUsaFlexFDV.equals(1);
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {

                // VISIBLE when any of controlaPrecoMinimo, permiteEdicaoPreco or usaFlexFDV equals
                // 1, else GONE; usaFlexFDV here may come from the 0x800 block just above.
                precoEnabledViewVISIBLEViewGONE = ((controlaPrecoMinimoOuPermiteEdicaoPreco ? true : usaFlexFDV) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x42L) != 0) {

                // View writes come after all reads, each guarded by the same mask as the values it
                // uses.
                this.containerDesconto.setVisibility(viewGoneDescontoContainerdescontoProdutoViewVISIBLEViewGONE);
                this.preco.setEnabled(precoEnabled);
                this.precoContainer.setVisibility(precoEnabledViewVISIBLEViewGONE);
        }
        // Tags and text watchers are installed only on full invalidation, not on every model or
        // settings change.
        if ((dirtyFlags & 0x40L) != 0) {

                // preco and quantidade get a watcher but no TAG_MOEDA tag; flexTotal and
                // orcProdutoTotal get the tag but no watcher, so their values only flow from the
                // model to the view.
                this.descontoProduto.setTag(br.com.mellero.base.util.Conversor.TAG_MOEDA);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descontoProduto, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descontoProdutoAndroidTextAttrChanged);
                this.flexPerc.setTag(br.com.mellero.base.util.Conversor.TAG_MOEDA);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.flexPerc, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, flexPercAndroidTextAttrChanged);
                this.flexTotal.setTag(br.com.mellero.base.util.Conversor.TAG_MOEDA);
                this.orcProdutoTotal.setTag(br.com.mellero.base.util.Conversor.TAG_MOEDA);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.preco, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, precoAndroidTextAttrChanged);
                this.precoEspecialAcres.setTag(br.com.mellero.base.util.Conversor.TAG_MOEDA);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.precoEspecialAcres, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, precoEspecialAcresAndroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.quantidade, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, quantidadeAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x49L) != 0) {

                // Each field is written only under its own mask, so a change to one property
                // leaves the other fields and their current text alone.
                br.com.mellero.base.util.Conversor.setDouble(this.descontoProduto, descontoProdutoJavaLangDoubleUnboxed);
        }
        if ((dirtyFlags & 0x41L) != 0) {

                br.com.mellero.base.util.Conversor.setDouble(this.flexPerc, produtoOrcamentoFlexPercJavaLangDoubleUnboxed);
                br.com.mellero.base.util.Conversor.setDouble(this.precoEspecialAcres, precoUnitarioJavaLangDoubleUnboxed);
                br.com.mellero.base.util.Conversor.setDouble(this.quantidade, quantidadeJavaLangDoubleUnboxed);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                // The two totals are set as display text from Conversor.doubleToReal rather than
                // through Conversor.setDouble.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flexTotal, conversorDoubleToRealProdutoOrcamentoFlexValor);
        }
        if ((dirtyFlags & 0x51L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orcProdutoTotal, conversorDoubleToRealProdutoOrcamentoTotalProduto);
        }
        if ((dirtyFlags & 0x45L) != 0) {

                br.com.mellero.base.util.Conversor.setDouble(this.preco, valorLiquidoJavaLangDoubleUnboxed);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x40 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: produtoOrcamento
        0x2L: configuracoes
        0x4L: produtoOrcamento.valorLiquido
        0x8L: produtoOrcamento.descontoProduto
        0x10L: produtoOrcamento.totalProduto
        0x20L: produtoOrcamento.flexValor
        0x40L: all
    */
}
