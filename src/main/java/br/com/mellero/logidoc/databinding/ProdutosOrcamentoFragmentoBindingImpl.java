/*
 * Fills the product-list header of a budget screen from an Orcamento: the item count text, the
 * formatted total and flex values, and whether the add-product button shows. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later takes the
 * bits under the lock and updates just the views whose bits are set. Bit 0x2 marks the whole
 * budget, 0x8 the item count, 0x4 the button visibility, 0x10 a full refresh and 0x1 the
 * configuration object. Listeners are registered on the Orcamento and, only when it has a customer
 * code, on its editando flag.
 */
package br.com.mellero.logidoc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Orcamento;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ProdutosOrcamentoFragmentoBindingImpl extends ProdutosOrcamentoFragmentoBinding {

    /**
     * sIncludes is null because no included layouts are declared; sViewsWithIds maps the three
     * views that have ids but no bound expressions to slots 5 to 7 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cabecalho, 5);
        sViewsWithIds.put(R.id.lista_produtos_orcamento, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }
    private final FrameLayout mboundView0;

    public ProdutosOrcamentoFragmentoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, the four bound views at 1 to 4, and the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProdutosOrcamentoFragmentoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are tracked, matching cases 0 to 2 in onFieldChange; slot 2 is the
        // total text and slot 3 the flex text.
        super(bindingComponent, root, 3
            , (FloatingActionButton) bindings[4]
            , (CardView) bindings[5]
            , (RecyclerView) bindings[6]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.btnAdicionarProduto.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quantidadeProdutos.setTag(null);
        this.totalFlex.setTag(null);
        this.totalOrcamento.setTag(null);
        setRootTag(root);
        // Forces the first pass to compute every view, since 0x10 is part of each view mask tested
        // in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x10 alone already selects every view update, so earlier
            // pending bits add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a generic variable id to its typed setter, 3 for the configuration and 10 for the
        // budget; any other id returns false so the caller knows this layout does not use it.
        boolean variableSet = true;
        if (3 == variableId) {
            setConfiguracoes((ConfiguracoesAdicionais) variable);
        }
        else if (10 == variableId) {
            setOrcamento((Orcamento) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfiguracoes(ConfiguracoesAdicionais Configuracoes) {
        // Stores the value without registering a listener or setting a dirty bit.
        this.mConfiguracoes = Configuracoes;
    }

    @Override
    public void setOrcamento(Orcamento Orcamento) {
        // Moves the listener in local slot 1 from the previous budget to this one, so later
        // changes to it arrive through onFieldChange case 1.
        updateRegistration(1, Orcamento);
        this.mOrcamento = Orcamento;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 10 is the id setVariable uses for the budget, so observers of this binding
        // see the change; the rebind then runs executeBindings.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConfiguracoes((ConfiguracoesAdicionais) object, fieldId);
            case 1 :
                return onChangeOrcamento((Orcamento) object, fieldId);
            case 2 :
                return onChangeOrcamentoEditando((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfiguracoes(ConfiguracoesAdicionais Configuracoes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrcamento(Orcamento Orcamento, int fieldId) {
        // fieldId 0 means the whole budget changed; 16 dirties the item-count text (0x8) and 6 the
        // button visibility (0x4).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrcamentoEditando(ObservableBoolean OrcamentoEditando, int fieldId) {
        // A toggle of editando only affects the add button, so it marks the same 0x4 bit.
        if (fieldId == 0) {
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
        // Copying and zeroing under the lock lets changes arriving during this pass set fresh bits
        // for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textoFlex = null;
        Integer orcamentoCodigoCliente = null;
        Double orcamentoValor = null;
        String textoTotal = null;
        Integer orcamentoQuantidadeItens = null;
        Orcamento orcamento = mOrcamento;
        String textoQuantidadeItens = null;
        ObservableBoolean orcamentoEditando = null;
        Double orcamentoFlexValor = null;
        boolean orcamentoEditandoGet = false;
        boolean orcamentoCodigoClienteNull = false;
        int visibilidadeBtnAdicionarProduto = 0;

        // 0x1e is the union of every budget-related bit and the full refresh; the configuration
        // bit 0x1 alone skips all of this.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x16L) != 0) {
                    if (orcamento != null) {
                        orcamentoCodigoCliente = orcamento.getCodigoCliente();
                    }

                    orcamentoCodigoClienteNull = (orcamentoCodigoCliente) == (null);
                // Bits 0x20 to 0x400 record which branch each condition took; only 0x80, meaning
                // the budget has a customer code, is read afterwards.
                if((dirtyFlags & 0x16L) != 0) {
                    if(orcamentoCodigoClienteNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (orcamento != null) {
                        orcamentoQuantidadeItens = orcamento.getQuantidadeItens();
                    }

                    // plural unless exactly one item (null counts as zero)
                    boolean orcamentoQuantidadeItensDiferenteDe1 = ViewDataBinding.safeUnbox(orcamentoQuantidadeItens) != 1;
                if((dirtyFlags & 0x1aL) != 0) {
                    if(orcamentoQuantidadeItensDiferenteDe1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // Example: a count of 1 gives "1 item", a count of 3 gives "3 itens".
                    String sufixoItens = ((orcamentoQuantidadeItensDiferenteDe1) ? (" itens") : (" item"));

                    textoQuantidadeItens = orcamentoQuantidadeItens + sufixoItens;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                    if (orcamento != null) {
                        orcamentoValor = orcamento.getValor();
                        orcamentoFlexValor = orcamento.getFlexValor();
                    }

                    String orcamentoValorReal = Conversor.doubleToReal(orcamentoValor, true);
                    String orcamentoFlexValorReal = Conversor.doubleToReal(orcamentoFlexValor, true);

                    textoTotal = ("") + (("- Total :") + (orcamentoValorReal));
                    textoFlex = ("") + ((" - Flex :") + (orcamentoFlexValorReal));
            }
        }
        // The editando flag is read and observed only when a customer code exists; without one the
        // button shows regardless, so its value would not matter.
        if ((dirtyFlags & 0x80L) != 0) {

                if (orcamento != null) {
                    orcamentoEditando = orcamento.getEditando();
                }
                // Swaps the slot 2 listener to the current flag, or clears it when the budget
                // yields null.
                updateRegistration(2, orcamentoEditando);


                if (orcamentoEditando != null) {
                    orcamentoEditandoGet = orcamentoEditando.get();
                }
        }

        if ((dirtyFlags & 0x16L) != 0) {

                // shown for a budget without a customer or while it is being edited
                boolean mostrarBtnAdicionarProduto = ((orcamentoCodigoClienteNull) ? (true) : (orcamentoEditandoGet));
            if((dirtyFlags & 0x16L) != 0) {
                if(mostrarBtnAdicionarProduto) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // Example: customer 42 with editando false gives GONE; the same budget with
                // editando true, or a budget whose customer code is null, gives VISIBLE.
                visibilidadeBtnAdicionarProduto = ((!mostrarBtnAdicionarProduto) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.btnAdicionarProduto.setVisibility(visibilidadeBtnAdicionarProduto);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.quantidadeProdutos, textoQuantidadeItens);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The currency tag is applied only on a full refresh, since no other bit includes
            // 0x10.
            this.totalFlex.setTag(Conversor.TAG_MOEDA_PREFIXO);
            this.totalOrcamento.setTag(Conversor.TAG_MOEDA_PREFIXO);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.totalFlex, textoFlex);
            TextViewBindingAdapter.setText(this.totalOrcamento, textoTotal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
