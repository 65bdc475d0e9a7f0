// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter, for this build (the databinding adapters are not served).
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    private CompoundButtonBindingAdapter() {
    }

    /** Checks or unchecks the button; an unchanged state fires no listener. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
