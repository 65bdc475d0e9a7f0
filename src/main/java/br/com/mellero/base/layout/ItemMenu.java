/*
 * Custom view used from XML. The constructor reads two styled attributes, then builds its children
 * in code: an optional ImageView and always a centred TextView.
 */
package br.com.mellero.base.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.mellero.base.R;

/**
 * An option of the menus: an icon over a title, both given in the layout (app:icone, app:titulo).
 */
public class ItemMenu extends LinearLayout {

    /**
     * Only the XML constructor exists, so the view cannot be built in code without an
     * AttributeSet.
     */
    public ItemMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // Makes the whole item take touches and key selection, not its children.
        setFocusable(true);

        TypedArray atributos = context.obtainStyledAttributes(attrs, R.styleable.ItemMenu);
        Drawable icone = atributos.getDrawable(R.styleable.ItemMenu_icone);
        CharSequence titulo = atributos.getText(R.styleable.ItemMenu_titulo);
        // Recycled only after both values are read; the TypedArray must not be used afterwards.
        atributos.recycle();

        // Without app:icone no image is added and the title stands alone.
        if (icone != null) {
            ImageView imagem = new ImageView(context);
            imagem.setImageDrawable(icone);
            addView(imagem);
        }
        TextView texto = new TextView(context);
        // A missing app:titulo gives null, which TextView shows as empty.
        texto.setText(titulo);
        texto.setGravity(Gravity.CENTER);
        addView(texto);
    }
}
