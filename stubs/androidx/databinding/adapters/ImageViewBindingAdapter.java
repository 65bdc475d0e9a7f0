// Stand-in for androidx.databinding.adapters.ImageViewBindingAdapter, for this build (the databinding adapters are not served).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    private ImageViewBindingAdapter() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
