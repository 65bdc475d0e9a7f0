/*
 * Concrete binding for a layout that has no bound variables, so it only locates views and never
 * copies data into them. The public constructor has mapBindings fill an 11-slot array from the
 * inflated hierarchy using the static id table. The private constructor then hands those views to
 * the superclass and drops the tags on the three views that were not found by id. invalidateAll
 * and executeBindings share the dirty-flag state under a lock, but a rebind has nothing to apply.
 */
package br.com.mellero.logidoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.mellero.logidoc.R;

public class NotaRetornoFdvFragmentoBindingImpl extends NotaRetornoFdvFragmentoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 10 hold views looked up by id; slots 0, 1 and 2 are the root, relativeLayout
        // and cameraPreview views whose tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_coletor, 3);
        sViewsWithIds.put(R.id.layout_codigo_barras, 4);
        sViewsWithIds.put(R.id.txt_codigo_barras, 5);
        sViewsWithIds.put(R.id.txt_quantidade, 6);
        sViewsWithIds.put(R.id.label_chave, 7);
        sViewsWithIds.put(R.id.valor_chave, 8);
        sViewsWithIds.put(R.id.btn_processar, 9);
        sViewsWithIds.put(R.id.txt_resultado, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NotaRetornoFdvFragmentoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the highest slot used, bindings[10] for txt_resultado, plus one; a
        // smaller count would leave that slot out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NotaRetornoFdvFragmentoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked; each cast index must
        // match the static table, so bindings[9] is btn_processar and bindings[3] is
        // toolbar_coletor.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (br.com.mellero.base.barcode.camera.CameraSourcePreview) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.cameraPreview.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // Triggers the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to mark the binding dirty because there are no variables
                // to track separately.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // The flags are read and reset in one locked step, so an invalidateAll on another thread
        // is either seen here or leaves the flag set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
