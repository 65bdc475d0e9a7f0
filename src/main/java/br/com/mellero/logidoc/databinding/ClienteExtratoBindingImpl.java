/*
 * Finds the views of the cliente_extrato layout once and passes them to the base binding class,
 * which exposes them as fields. The static table maps each view id to a slot in the array that
 * mapBindings fills from the root. The private constructor casts each slot to its view type in the
 * order the superclass expects. A dirty-flag word, guarded by the binding's own lock, tracks
 * whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package br.com.mellero.logidoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.mellero.logidoc.R;

/**
 * Binding of the cliente_extrato summary. The layout binds no variable, so the views are only found
 * and handed to the fields; the list fragment fills them.
 */
public class ClienteExtratoBindingImpl extends ClienteExtratoBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Each slot must stay below
        // the 12 passed to mapBindings and must match the cast for that index in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_sumario_extrato, 1);
        sViewsWithIds.put(R.id.situacao_extrato, 2);
        sViewsWithIds.put(R.id.qtd_extrato, 3);
        sViewsWithIds.put(R.id.valor_extrato, 4);
        sViewsWithIds.put(R.id.qtd_vencidos_extrato, 5);
        sViewsWithIds.put(R.id.vlr_vencidos_extrato, 6);
        sViewsWithIds.put(R.id.qtd_a_vencer_extrato, 7);
        sViewsWithIds.put(R.id.vlr_a_vencer_extrato, 8);
        sViewsWithIds.put(R.id.qtd_total_extrato, 9);
        sViewsWithIds.put(R.id.vlr_total_extrato, 10);
        sViewsWithIds.put(R.id.btn_sincronizar, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ClienteExtratoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 12 entries, filling each slot from the
        // views keyed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass's parameter order, not slot order. btn_sincronizar sits in
     * slot 11 and so comes first, as the ImageButton. Each cast must match the view type in the
     * layout, or construction throws ClassCastException.
     */
    private ClienteExtratoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root, found by its layout tag. Clearing that tag leaves setTag free for
        // app code.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root as belonging to this binding, so a later lookup of the binding from the
        // root view finds it.
        setRootTag(root);
        // Raises the dirty flag and asks for the first rebind, which executeBindings then handles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because invalidateAll and executeBindings may run on different threads. Bit 0x1
        // is the only flag this layout uses.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variable, so the value is dropped and true is returned for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The layout has no expressions: a pass only clears the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
