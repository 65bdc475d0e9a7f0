// Stand-in for androidx.databinding.DataBindingUtil, for this build (the databinding runtime is not served).
// Inflates a layout and builds its binding through the app's merged DataBinderMapper.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    /** Nothing in this app sets a default component, so bindings are built without one. */
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    /**
     * Inflates layoutId and returns its binding, or null when no mapper knows the layout. With
     * attachToParent the views are added to parent and the binding is built over the added views.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return bind(bindingComponent, view, layoutId);
        }
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(startChildren), layoutId);
        }
        View[] children = new View[added];
        for (int i = 0; i < added; i++) {
            children[i] = parent.getChildAt(startChildren + i);
        }
        return bind(bindingComponent, children, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, roots, layoutId);
    }
}
