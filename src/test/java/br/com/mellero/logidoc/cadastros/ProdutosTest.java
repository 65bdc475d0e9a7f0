/*
 * UI tests of the product register, started on the product list by the @Before method. The list
 * shows the synced products except the blocked one. The toolbar's SearchView filters the list, and
 * a row's image button opens the product picture in a dialog. Queries are set on the SearchView
 * taken from the options menu, and the test then waits before reading the list.
 */
package br.com.mellero.logidoc.cadastros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Produto;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

/** The product list opened from the menu, its search, and a product's picture from the API. */
public class ProdutosTest extends AppComApi {

    @Before
    public void chegaAosCadastros() {
        chegaAoMenu();
        clica(R.id.card_produtos_layout);
    }

    @Test
    public void listaEPesquisa() {
        RecyclerView lista = activity.findViewById(R.id.list);
        // The synced products but the blocked one (STATUS 0), by description.
        assertEquals(7, lista.getAdapter().getItemCount());
        assertEquals("AGUA MINERAL 500ML", ((TextView) lista.getChildAt(0).findViewById(R.id.txt_descricao)).getText().toString());
        SearchView busca = (SearchView) Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Passing false only changes the query text. The 500 ms wait gives the filter time before
        // the count is read.
        busca.setQuery("oleo", false);
        espera(500);
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("1003", ((TextView) lista.getChildAt(0).findViewById(R.id.txt_codigo)).getText().toString());
        // A number finds the product through its code as well as through its description.
        busca.setQuery("2001", false);
        espera(500);
        assertEquals("REFRIGERANTE COLA 2L", ((TextView) lista.getChildAt(0).findViewById(R.id.txt_descricao)).getText().toString());
    }

    @Test
    public void imagem() {
        RecyclerView lista = activity.findViewById(R.id.list);
        int linha = 0;
        // Scans the laid-out rows for the one tagged with product 1001. If that row were not laid
        // out, getChildAt would return null and the test would fail.
        while (!((Produto) lista.getChildAt(linha).getTag()).getCodigo().equals("1001")) {
            linha++;
        }
        clica(lista.getChildAt(linha).findViewById(R.id.btn_imagem));
        ImageView imagem = dialogo().findViewById(R.id.imagem_produto);
        // A positive bitmap width shows a picture was actually decoded and shown.
        assertTrue(((BitmapDrawable) imagem.getDrawable()).getBitmap().getWidth() > 0);
    }
}
