/*
 * Works the seller's quote screens end to end: the list with search and a date range, the editor
 * with its client, items and payment tabs, and the return to the list. Each test reaches the menu,
 * opens the list, and acts through clicks, dialogs and popup menus. It then checks the screen
 * texts, the editor's in-memory quote, the database through the DAOs, and the quotes the API
 * server recorded. The locale and tall screen set the number formats and let more list rows be
 * laid out, so getChildAt finds them.
 */
package br.com.mellero.logidoc.orcamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;
import br.com.mellero.logidoc.fragmentos.ListaOrcamentoFragmento;
import br.com.mellero.logidoc.fragmentos.OrcamentoFragmento;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The quote jobs of seller 1 through the list, the editor and its tabs. */
@Config(qualifiers = "pt-rBR-h1600dp")
public class OrcamentoTelasTest extends AppComApi {

    @Before
    public void chegaAoMenuDoVendedor() {
        chegaAoMenu();
    }

    /**
     * The synced quotes of the last 30 days, searched by client, a period picked in the range picker,
     * a quote opened on its three tabs.
     */
    @Test
    public void listaFiltraEAbre() {
        abreLista();
        RecyclerView lista = activity.findViewById(R.id.list);
        // Four synced quotes fall inside the last 30 days.
        assertEquals(4, lista.getAdapter().getItemCount());
        assertTrue(mostra("1 (Orçamento) - Filial : 1"));
        // the flex of each synced quote, summed from its items at 3% (FlexTotalPorOrcamento)
        assertTrue(mostra(" Flex : R$  14,66"));

        SearchView busca = (SearchView) Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        busca.setQuery("MERCADO", false);
        // The 600 ms wait gives the search filter time to apply before counting.
        espera(600);
        // Only the two quotes whose client name contains the search text remain.
        assertEquals(2, lista.getAdapter().getItemCount());
        busca.setQuery("", false);
        // Clearing the query restores the list before the date filter is tried.
        espera(600);

        menu(R.id.intervalo_datas);
        // The range picker is a framework DialogFragment found by its tag, not a support one.
        Dialog periodo = ((android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog();
        Calendar inicio = Calendar.getInstance();
        inicio.add(Calendar.DATE, -3);
        primeiro(periodo.getWindow().getDecorView(), DatePicker.class)
                .updateDate(inicio.get(Calendar.YEAR), inicio.get(Calendar.MONTH), inicio.get(Calendar.DAY_OF_MONTH));
        clica(botao(Dialog.BUTTON_POSITIVE));
        // A start three days back leaves one quote in range.
        assertEquals(1, lista.getAdapter().getItemCount());

        clica("ARMAZEM DO PORTO LTDA");
        PopupMenu opcoes = ShadowPopupMenu.getLatestPopupMenu();
        // A synced quote offers no send option.
        assertFalse(opcoes.getMenu().findItem(R.id.enviar).isVisible());
        Shadows.shadowOf(opcoes).getOnMenuItemClickListener().onMenuItemClick(opcoes.getMenu().findItem(R.id.visualizar));
        espera();
        assertEquals("Orçamento 4", activity.getSupportActionBar().getTitle());
        assertEquals("ARMAZEM DO PORTO LTDA", texto(R.id.nome_cliente));
        assertTrue(mostra("FEIJAO PRETO 1KG"));
        assertTrue(mostra("x30"));
        assertTrue(mostra("BOLETO 30 DIAS"));
        // A synced quote opens read-only: the edit item is hidden.
        assertFalse(Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.editar).isVisible());
    }

    /**
     * A new quote: the client picked when it opens, then changed on the client tab; an item; the
     * payment form of the client's plans and the delivery date; confirmed and saved as pending.
     */
    @Test
    public void criaEGravaPendente() {
        abreLista();
        novoOrcamento("JOSE DA SILVA");
        assertEquals("JOSE DA SILVA", texto(R.id.nome_cliente));
        clica(R.id.btn_selecionar_cliente);
        clica("MERCADO BOM PRECO LTDA");
        OrcamentoFragmento editor = (OrcamentoFragmento) tela();
        assertEquals("MERCADO BOM PRECO LTDA", texto(R.id.nome_cliente));
        // Changing the client on the first tab updates the quote's client code, not just the
        // label.
        assertEquals(Integer.valueOf(1), editor.getOrcamento().getCodigoCliente());

        adicionaProduto("ARROZ TIPO 1 5KG", "3");
        aba(0);
        clica(R.id.btn_selecionar_cliente);
        // Once items exist the client can no longer be changed, only a toast is shown.
        assertEquals("Não é permitido alterar o cliente com produtos no orçamento !", ShadowToast.getTextOfLatestToast());

        // client 1 has a bill 5 days overdue (within the 15 allowed): only its deferred plans
        escolheForma("BOLETO 30 DIAS");
        clica(R.id.data_entrega);
        Calendar entrega = Calendar.getInstance();
        entrega.add(Calendar.DATE, 2);
        primeiro(dialogo().getWindow().getDecorView(), DatePicker.class)
                .updateDate(entrega.get(Calendar.YEAR), entrega.get(Calendar.MONTH), entrega.get(Calendar.DAY_OF_MONTH));
        // Picking a date two days ahead fills the delivery field as dd/MM/yyyy.
        clica(botao(Dialog.BUTTON_POSITIVE));
        String previsao = new java.text.SimpleDateFormat("dd/MM/yyyy").format(entrega.getTime());
        assertEquals(previsao, texto(R.id.data_entrega));

        // the manifesto: its number, and its date from the date picker
        menu(R.id.confirmar);
        Dialog manifesto = dialogo();
        ((EditText) manifesto.findViewById(R.id.numero)).setText("123");
        clica(manifesto.findViewById(R.id.data));
        clica(botao(Dialog.BUTTON_POSITIVE));
        // The manifesto dialog's own positive button saves the quote, after the date picker inside
        // it is confirmed.
        clica(((androidx.appcompat.app.AlertDialog) manifesto).getButton(Dialog.BUTTON_POSITIVE));

        List<Orcamento> pendentes = db.orcamentoDao().getOrcamentosSincroniaPendente();
        assertEquals(1, pendentes.size());
        Orcamento gravado = pendentes.get(0);
        // Saved as pending: external id 0, status 1, payment plan 2.
        assertEquals(Integer.valueOf(0), gravado.getIdExterno());
        assertEquals(Integer.valueOf(1), gravado.getStatus());
        assertEquals(Integer.valueOf(2), gravado.getCodigoPagamento());
        assertEquals(previsao, gravado.getDataPrevisao());
        String hoje = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
        // The observation embeds the manifesto number and the date picked, which defaults to
        // today.
        assertEquals("Nota referente a nota fiscal de remessa para venda fora do estabelecimento Nº 123 emitida em " + hoje,
                gravado.getObservacoes());
        // 3 × 24,90 = 74,70.
        assertEquals(74.70, gravado.getTotal(), 0.001);
        List<ProdutoOrcamento> itens = db.produtoOrcamentoDAO().getProdutos(gravado.getId());
        assertEquals(1, itens.size());
        assertEquals(3.0, itens.get(0).getQuantidade(), 0);
        // The item's flex is 3% of 74,70 = 2,241, stored as about 2,24.
        assertEquals(2.24, itens.get(0).getFlexValor(), 0.001);

        volta();
        assertTrue(tela() instanceof ListaOrcamentoFragmento);
        RecyclerView lista = activity.findViewById(R.id.list);
        // The new pending quote joins the four synced ones, at the top with its pending icon
        // shown.
        assertEquals(5, lista.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, lista.getChildAt(0).findViewById(R.id.imagem_sincronia_pendente).getVisibility());

        // reopened from the list, edited and confirmed again: the same pending quote, updated
        clica("MERCADO BOM PRECO LTDA");
        PopupMenu opcoes = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(opcoes).getOnMenuItemClickListener().onMenuItemClick(opcoes.getMenu().findItem(R.id.visualizar));
        espera();
        assertEquals("Orçamento pendente", activity.getSupportActionBar().getTitle());
        menu(R.id.editar);
        aba(1);
        clica("ARROZ TIPO 1 5KG");
        ((EditText) dialogo().findViewById(R.id.quantidade)).setText("5");
        clica(botao(Dialog.BUTTON_POSITIVE));
        menu(R.id.confirmar);
        // The second confirm is answered with the neutral button, and the same pending row is
        // updated rather than a new one added.
        clica(botao(Dialog.BUTTON_NEUTRAL));
        pendentes = db.orcamentoDao().getOrcamentosSincroniaPendente();
        assertEquals(1, pendentes.size());
        // 5 × 24,90 = 124,50, and the stored item quantity becomes 5.
        assertEquals(124.50, pendentes.get(0).getTotal(), 0.001);
        assertEquals(5.0, db.produtoOrcamentoDAO().getProdutos(gravado.getId()).get(0).getQuantidade(), 0);
    }

    /** Items: a product blocked for the client's city refused, one added, changed, then removed. */
    @Test
    public void adicionaAlteraERemoveProduto() {
        abreLista();
        novoOrcamento("ARMAZEM DO PORTO LTDA");
        aba(1);
        clica(R.id.btn_adicionar_produto);
        clica("CERVEJA PILSEN LATA 350ML");
        // The product is refused for this client's city, and the dialog and picker are closed
        // without adding it.
        assertTrue(mostra("Este produto está bloqueado para essa cidade"));
        clica(botao(Dialog.BUTTON_POSITIVE));
        volta();

        adicionaProduto("FEIJAO PRETO 1KG", "10");
        OrcamentoFragmento editor = (OrcamentoFragmento) tela();
        Orcamento orcamento = editor.getOrcamento();
        // 10 × 8,49 = 84,90.
        assertEquals(84.90, orcamento.getTotal(), 0.001);

        clica("FEIJAO PRETO 1KG");
        Dialog dialogo = dialogo();
        ((EditText) dialogo.findViewById(R.id.quantidade)).setText("20");
        EditText desconto = dialogo.findViewById(R.id.desconto_produto);
        desconto.requestFocus();
        desconto.setText("5");
        clica(botao(Dialog.BUTTON_POSITIVE));
        assertFalse(dialogo.isShowing());
        ProdutoOrcamento item = orcamento.getProdutosOrcamento().get(0);
        assertEquals(20.0, item.getQuantidade(), 0);
        // 5% off 8,49 is 8,49 × 0,95 = 8,0655, and 20 of them make 161,31.
        assertEquals(8.0655, item.getValorLiquido(), 0.00001);
        assertEquals(161.31, orcamento.getTotal(), 0.001);
        assertTrue(mostra("x20"));

        clica("FEIJAO PRETO 1KG");
        // Removal takes two steps: the item dialog's neutral button, then the confirmation.
        clica(botao(Dialog.BUTTON_NEUTRAL));
        clica(botao(Dialog.BUTTON_POSITIVE));
        assertTrue(orcamento.getProdutosOrcamento().isEmpty());
        // With no items left the total is recomputed to exactly zero.
        assertEquals(0.0, orcamento.getTotal(), 0);
    }

    /** Back from a quote with unsaved items asks first; Cancel stays, OK leaves without saving. */
    @Test
    public void voltarPerguntaAntesDeDescartar() {
        abreLista();
        novoOrcamento("JOSE DA SILVA");
        adicionaProduto("ARROZ TIPO 1 5KG", "1");
        volta();
        assertTrue(mostra("Você ainda não salvou o orçamento. Todas as alterações serão perdidas"));
        // Cancel keeps the editor open with its items.
        clica(botao(Dialog.BUTTON_NEGATIVE));
        assertTrue(tela() instanceof OrcamentoFragmento);
        volta();
        clica(botao(Dialog.BUTTON_POSITIVE));
        assertTrue(tela() instanceof ListaOrcamentoFragmento);
        // Leaving with OK saves nothing, so no pending quote exists.
        assertTrue(db.orcamentoDao().getOrcamentosSincroniaPendente().isEmpty());
    }

    /** An open quote turned into an order: the API stand-in records it, the quote becomes status 2. */
    @Test
    public void orcamentoParaPedido() throws Exception {
        abreLista();
        clica("ARMAZEM DO PORTO LTDA");
        PopupMenu opcoes = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(opcoes).getOnMenuItemClickListener().onMenuItemClick(opcoes.getMenu().findItem(R.id.visualizar));
        espera();
        // The order option is used on a synced quote opened from the list.
        menu(R.id.or_p_pedido);
        assertTrue(mostra("Confirma a geração do orçamento para pedido?"));
        clica(botao(Dialog.BUTTON_POSITIVE));

        assertEquals("Pedido gerado com sucesso !", ShadowToast.getTextOfLatestToast());
        // Locally the quote moves to status 2.
        assertEquals(Integer.valueOf(2), db.orcamentoDao().getSincronizado(4).getStatus());
        // The server's record for quote 4 must carry STATUS 2 within the same object; [^{]* stops
        // the match from crossing into a nested or following object.
        assertTrue(orcamentosServidor().replaceAll("\\s", "").matches("(?s).*\"ID_ORCA\":4,[^{]*\"STATUS\":2,.*"));
        // After the order is generated the screen returns to the list.
        assertTrue(tela() instanceof ListaOrcamentoFragmento);
    }
}
