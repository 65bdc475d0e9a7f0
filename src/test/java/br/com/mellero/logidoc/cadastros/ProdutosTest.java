package br.com.mellero.logidoc.cadastros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Produto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The product list opened from the menu, its search, and a product's picture from the API. */
@RunWith(RobolectricTestRunner.class)
public class ProdutosTest {

    private Aplicativo app;

    @Before
    public void inicia() throws Exception {
        app = new Aplicativo();
        app.clica(R.id.card_produtos_layout);
    }

    @After
    public void fecha() {
        app.fecha();
    }

    @Test
    public void listaEPesquisa() {
        RecyclerView lista = app.activity.findViewById(R.id.list);
        // The synced products but the blocked one (STATUS 0), by description.
        assertEquals(7, lista.getAdapter().getItemCount());
        assertEquals("AGUA MINERAL 500ML", ((TextView) lista.getChildAt(0).findViewById(R.id.txt_descricao)).getText().toString());
        SearchView busca = (SearchView) Shadows.shadowOf(app.activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        busca.setQuery("oleo", false);
        app.espera(500);
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("1003", ((TextView) lista.getChildAt(0).findViewById(R.id.txt_codigo)).getText().toString());
        busca.setQuery("2001", false);
        app.espera(500);
        assertEquals("REFRIGERANTE COLA 2L", ((TextView) lista.getChildAt(0).findViewById(R.id.txt_descricao)).getText().toString());
    }

    @Test
    public void imagem() {
        RecyclerView lista = app.activity.findViewById(R.id.list);
        int linha = 0;
        while (!((Produto) lista.getChildAt(linha).getTag()).getCodigo().equals("1001")) {
            linha++;
        }
        lista.getChildAt(linha).findViewById(R.id.btn_imagem).performClick();
        app.espera();
        ImageView imagem = ShadowDialog.getLatestDialog().findViewById(R.id.imagem_produto);
        assertTrue(((BitmapDrawable) imagem.getDrawable()).getBitmap().getWidth() > 0);
    }
}
