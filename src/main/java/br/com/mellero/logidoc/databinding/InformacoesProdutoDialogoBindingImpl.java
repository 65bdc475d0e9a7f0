/*
 * Binds a Produto and two Boolean flags to the views of the product-information dialog. Each
 * setter stores its value, sets a bit in mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Produto drives the code, price, special price, cost and stock fields, plus the
 * visibility of the price and cost layouts; cost visibility is also gated by a setting read from
 * SessaoLogidoc. The two flags drive the visibility of the quantity container and the
 * special-price layout. A registered Produto causes a rebind only when it reports a change to all
 * of its properties.
 */
package br.com.mellero.logidoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.logidoc.BR;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Produto;
import br.com.mellero.logidoc.util.SessaoLogidoc;

public class InformacoesProdutoDialogoBindingImpl extends InformacoesProdutoDialogoBinding {

    /**
     * No included layouts. sViewsWithIds gives the two views that have an id but no binding
     * expression fixed slots 10 and 11 in the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_estoque, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRaiz;
    @NonNull
    private final android.widget.RelativeLayout containerQuantidade;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout layoutCusto;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText campoCodigo;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout layoutPreco;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText campoPreco;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout layoutPrecoEspecial;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText campoPrecoEspecial;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText campoCusto;

    /**
     * mapBindings walks the view tree into a 12-slot array; slots 0 to 9 hold the views used by
     * expressions, and slots 10 and 11 come from sViewsWithIds.
     */
    public InformacoesProdutoDialogoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * localFieldCount 2 reserves observed-object slot 0 for Produto and slot 1 for
     * ConfiguracoesAdicionais. The casts below depend on each slot holding the view type named
     * here.
     */
    private InformacoesProdutoDialogoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            );
        // Each setTag(null) clears the marker that was used to find the view during mapping, so
        // the tag is free for other use.
        this.estoque.setTag(null);
        this.layoutRaiz = (android.widget.LinearLayout) bindings[0];
        this.layoutRaiz.setTag(null);
        this.campoCodigo = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.campoCodigo.setTag(null);
        this.containerQuantidade = (android.widget.RelativeLayout) bindings[2];
        this.containerQuantidade.setTag(null);
        this.layoutPreco = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.layoutPreco.setTag(null);
        this.campoPreco = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.campoPreco.setTag(null);
        this.layoutPrecoEspecial = (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.layoutPrecoEspecial.setTag(null);
        this.campoPrecoEspecial = (com.google.android.material.textfield.TextInputEditText) bindings[7];
        this.campoPrecoEspecial.setTag(null);
        this.layoutCusto = (com.google.android.material.textfield.TextInputLayout) bindings[8];
        this.layoutCusto.setTag(null);
        this.campoCusto = (com.google.android.material.textfield.TextInputEditText) bindings[9];
        this.campoCusto.setTag(null);
        // setRootTag lets bind find this binding again from the root view, and invalidateAll then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x10 means everything is stale: each mask tested in executeBindings (0x11, 0x14, 0x18)
     * contains it, so the next pass rewrites every view. The assignment replaces the current flags
     * instead of ORing into them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use, and any set bit counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable to its typed setter by numeric id. An unknown id returns false and leaves
     * the binding untouched. A non-null value of the wrong type fails with ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setEsconderQuantidade((Boolean) variable);
        }
        else if (12 == variableId) {
            setProduto((Produto) variable);
        }
        else if (11 == variableId) {
            setPrecoEspecialVisivel((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEsconderQuantidade(@Nullable Boolean EsconderQuantidade) {
        this.mEsconderQuantidade = EsconderQuantidade;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.esconderQuantidade);
        super.requestRebind();
    }
    @Override
    public void setProduto(@Nullable Produto Produto) {
        // Moves the listener in observed slot 0 from the previous Produto to this one, so the new
        // object's change notifications reach onFieldChange.
        updateRegistration(0, Produto);
        this.mProduto = Produto;
        synchronized(this) {
            // Bit 0x1 marks Produto; executeBindings tests it through mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.produto);
        super.requestRebind();
    }
    @Override
    public void setPrecoEspecialVisivel(@Nullable Boolean PrecoEspecialVisivel) {
        // Bit 0x8 marks the special-price flag; executeBindings tests it through mask 0x18.
        this.mPrecoEspecialVisivel = PrecoEspecialVisivel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.precoEspecialVisivel);
        super.requestRebind();
    }

    /**
     * Dispatches a change from an observed object by its slot: slot 0 is the Produto and slot 1 is
     * ConfiguracoesAdicionais. Returning true tells the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProduto((Produto) object, fieldId);
            case 1 :
                return onChangeConfiguracoesAdicionais((ConfiguracoesAdicionais) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProduto(Produto Produto, int fieldId) {
        // Only a change reported for all properties (BR._all) marks Produto dirty. A notification
        // for a single property returns false, and the views are not refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfiguracoesAdicionais(ConfiguracoesAdicionais ConfiguracoesAdicionais, int fieldId) {
        // Like onChangeProduto, this reacts only to BR._all and marks bit 0x2.
        if (fieldId == BR._all) {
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
        // The flags are copied and zeroed under the lock. A setter that runs while the views are
        // being written sets a fresh bit and causes a later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double produtoPrecoEsp = null;
        java.lang.Boolean esconderQuantidade = mEsconderQuantidade;
        br.com.mellero.logidoc.bean.Produto produto = mProduto;
        java.lang.Double produtoPreco = null;
        double produtoQuantidadeProdutoCompraJavaLangDoublePrimitive = 0.0;
        boolean produtoPrecoNotNull = false;
        int containerQuantidadeAndroidVisibilityGone = 0;
        java.lang.String produtoPrecoProdutosToString = null;
        java.lang.Boolean precoEspecialVisivel = mPrecoEspecialVisivel;
        boolean produtoCustoMaiorQueZero = false;
        int layoutCustoAndroidVisibilityGone = 0;
        java.lang.String produtoCustoProdutosToString = null;
        java.lang.String produtoCodigo = null;
        java.lang.Double produtoQuantidadeProdutoCompra = null;
        boolean precoEspecialVisivelAndroidVisibilityGone = false;
        java.lang.Double produtoCusto = null;
        boolean mostraCustoProdutoCustoNotNull = false;
        boolean produtoPrecoMaiorQueZero = false;
        int layoutPrecoAndroidVisibilityGone = 0;
        boolean esconderQuantidadeAndroidVisibilityGone = false;
        int precoEspecialVisivelAndroidVisibilityVISIBLEPrecoEspecialVisivelAndroidVisibilityGone = 0;
        java.lang.String produtoPrecoEspProdutosToString = null;
        boolean produtoCustoNotNull = false;

        // Mask 0x11 matches when Produto changed (0x1) or after invalidateAll (0x10). The session
        // setting for showing cost is read on every such pass; bit 0x4000 records that it equals
        // the boxed int 1, and that bit later enables the null check on the cost.
        if ((dirtyFlags & 0x11L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                if(SessaoLogidoc.getConfiguracoesAdicionais().getMostraCustoProduto().equals(1)){
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            // With a null Produto every value stays null. The text fields then receive
            // doubleToReal of null, and the stock field gets 0.0 from safeUnbox.
            if(produto != null) {
                produtoPrecoEsp = produto.getPrecoEsp();
                produtoPreco = produto.getPreco();
                produtoCodigo = produto.getCodigo();
                produtoQuantidadeProdutoCompra = produto.getQuantidade();
                produtoCusto = produto.getCusto();
            }

            produtoPrecoEspProdutosToString = br.com.mellero.base.util.Conversor.doubleToReal(produtoPrecoEsp, true);

            produtoPrecoNotNull = produtoPreco != null;
            produtoPrecoProdutosToString = br.com.mellero.base.util.Conversor.doubleToReal(produtoPreco, true);

            // safeUnbox turns a null quantity into 0.0 instead of throwing.
            produtoQuantidadeProdutoCompraJavaLangDoublePrimitive = androidx.databinding.ViewDataBinding.safeUnbox(produtoQuantidadeProdutoCompra);

            produtoCustoProdutosToString = br.com.mellero.base.util.Conversor.doubleToReal(produtoCusto, true);
            // Bits 0x100 and 0x80 record whether the price is present. Only 0x100 leads to the
            // price > 0 comparison, so a null price is never unboxed there.
            if((dirtyFlags & 0x11L) != 0) {
                if(produtoPrecoNotNull) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Mask 0x14 matches when the quantity flag changed or on full invalidation. A null flag
        // unboxes to false, so the container stays VISIBLE unless the flag is exactly true.
        if ((dirtyFlags & 0x14L) != 0) {

            esconderQuantidadeAndroidVisibilityGone = androidx.databinding.ViewDataBinding.safeUnbox(esconderQuantidade);
            if ((dirtyFlags & 0x14L) != 0) {
                if(esconderQuantidadeAndroidVisibilityGone) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read EsconderQuantidade ? View.GONE : View.VISIBLE
            containerQuantidadeAndroidVisibilityGone = esconderQuantidadeAndroidVisibilityGone ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Mask 0x18 matches when the special-price flag changed or on full invalidation. A null
        // flag unboxes to false, so the special-price layout is GONE unless the flag is true; this
        // is the opposite default from the quantity container.
        if ((dirtyFlags & 0x18L) != 0) {

            precoEspecialVisivelAndroidVisibilityGone = androidx.databinding.ViewDataBinding.safeUnbox(precoEspecialVisivel);
            if ((dirtyFlags & 0x18L) != 0) {
                if(precoEspecialVisivelAndroidVisibilityGone) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }


            // read PrecoEspecialVisivel ? View.VISIBLE : View.GONE
            precoEspecialVisivelAndroidVisibilityVISIBLEPrecoEspecialVisivelAndroidVisibilityGone = precoEspecialVisivelAndroidVisibilityGone ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Evaluated only when the cost setting equals 1. Otherwise produtoCustoNotNull keeps its
        // false default, which the conditional at the cost test ignores anyway.
        if ((dirtyFlags & 0x4000L) != 0) {
            produtoCustoNotNull = produtoCusto != null;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            produtoPrecoMaiorQueZero = androidx.databinding.ViewDataBinding.safeUnbox(produtoPreco) > 0;
        }
        // The price layout is VISIBLE only for a non-null price above zero. Example: a price of
        // 12.5 sets 0x100, the comparison gives true and the layout shows; a price of 0.0 or null
        // hides it.
        if ((dirtyFlags & 0x11L) != 0) {

            boolean produtoPrecoNotNullProdutoPrecoMaiorQueZero;
            if(produtoPrecoNotNull) {
                produtoPrecoNotNullProdutoPrecoMaiorQueZero = produtoPrecoMaiorQueZero;
            } else {
                produtoPrecoNotNullProdutoPrecoMaiorQueZero = false;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if(produtoPrecoNotNullProdutoPrecoMaiorQueZero) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }

            // read (ProdutoPreco != null && ProdutoPreco > 0) ? View.VISIBLE : View.GONE
            layoutPrecoAndroidVisibilityGone = produtoPrecoNotNullProdutoPrecoMaiorQueZero ? android.view.View.VISIBLE : android.view.View.GONE;

            // Reads the session setting a second time. Cost is considered only when the setting
            // equals 1 and the cost is non-null, and bit 0x1000 then allows the cost > 0 check.
            mostraCustoProdutoCustoNotNull = SessaoLogidoc.getConfiguracoesAdicionais().getMostraCustoProduto().equals(1) ? produtoCustoNotNull : false;
            if((dirtyFlags & 0x11L) != 0) {
                if(mostraCustoProdutoCustoNotNull) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            produtoCustoMaiorQueZero = androidx.databinding.ViewDataBinding.safeUnbox(produtoCusto) > 0;
        }
        // Example: setting 1 with cost 3.0 gives VISIBLE. Setting 1 with a null cost stops at the
        // null test and gives GONE without unboxing. Any other setting gives GONE whatever the
        // cost.
        if ((dirtyFlags & 0x11L) != 0) {

            boolean mostraCustoProdutoCustoMaiorQueZero;
            if(mostraCustoProdutoCustoNotNull) {
                    mostraCustoProdutoCustoMaiorQueZero = produtoCustoMaiorQueZero;
            } else {
                    mostraCustoProdutoCustoMaiorQueZero = false;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if(mostraCustoProdutoCustoMaiorQueZero) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read (mostraCustoProduto == 1 && ProdutoCusto != null && ProdutoCusto > 0) ? View.VISIBLE : View.GONE
            layoutCustoAndroidVisibilityGone = mostraCustoProdutoCustoMaiorQueZero ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // The views driven by Produto, including the visibility of layoutPreco and layoutCusto,
        // are rewritten together. Cost visibility is recomputed only when Produto changes or on
        // full invalidation, not when the session setting alone changes.
        if ((dirtyFlags & 0x11L) != 0) {

            br.com.mellero.base.util.Conversor.setDouble(this.estoque, produtoQuantidadeProdutoCompraJavaLangDoublePrimitive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campoCodigo, produtoCodigo);
            this.layoutPreco.setVisibility(layoutPrecoAndroidVisibilityGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campoPreco, produtoPrecoProdutosToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campoPrecoEspecial, produtoPrecoEspProdutosToString);
            this.layoutCusto.setVisibility(layoutCustoAndroidVisibilityGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campoCusto, produtoCustoProdutosToString);
        }
        // Only the quantity flag, or a full invalidation, touches containerQuantidade.
        if ((dirtyFlags & 0x14L) != 0) {

            this.containerQuantidade.setVisibility(containerQuantidadeAndroidVisibilityGone);
        }
        // Only the special-price flag, or a full invalidation, touches layoutPrecoEspecial.
        if ((dirtyFlags & 0x18L) != 0) {

            this.layoutPrecoEspecial.setVisibility(precoEspecialVisivelAndroidVisibilityVISIBLEPrecoEspecialVisivelAndroidVisibilityGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
