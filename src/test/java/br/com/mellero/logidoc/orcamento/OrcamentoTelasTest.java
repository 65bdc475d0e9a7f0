package br.com.mellero.logidoc.orcamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;
import br.com.mellero.logidoc.fragmentos.ListaOrcamentoFragmento;
import br.com.mellero.logidoc.fragmentos.OrcamentoFragmento;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The quote jobs of seller 1 through the list, the editor and its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR-h1600dp")
public class OrcamentoTelasTest {

    private Vendas app;

    @Before
    public void inicia() throws Exception {
        app = new Vendas();
    }

    @After
    public void fecha() {
        app.fecha();
    }

    /**
     * The synced quotes of the last 30 days, searched by client, a period picked in the range picker,
     * a quote opened on its three tabs.
     */
    @Test
    public void listaFiltraEAbre() {
        app.abreLista();
        RecyclerView lista = app.activity.findViewById(R.id.list);
        assertEquals(4, lista.getAdapter().getItemCount());
        assertTrue(app.mostra("1 (Orçamento) - Filial : 1"));
        // the flex of each synced quote, summed from its items at 3% (FlexTotalPorOrcamento)
        assertTrue(app.mostra(" Flex : R$  14,66"));

        SearchView busca = (SearchView) Shadows.shadowOf(app.activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        busca.setQuery("MERCADO", false);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, lista.getAdapter().getItemCount());
        busca.setQuery("", false);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        app.menu(R.id.intervalo_datas);
        Dialog periodo = ((android.app.DialogFragment) app.activity.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog();
        Calendar inicio = Calendar.getInstance();
        inicio.add(Calendar.DATE, -3);
        Vendas.primeiro(periodo.getWindow().getDecorView(), DatePicker.class)
                .updateDate(inicio.get(Calendar.YEAR), inicio.get(Calendar.MONTH), inicio.get(Calendar.DAY_OF_MONTH));
        app.clica(app.botao(Dialog.BUTTON_POSITIVE));
        assertEquals(1, lista.getAdapter().getItemCount());

        app.clica("ARMAZEM DO PORTO LTDA");
        PopupMenu opcoes = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(opcoes.getMenu().findItem(R.id.enviar).isVisible());
        Shadows.shadowOf(opcoes).getOnMenuItemClickListener().onMenuItemClick(opcoes.getMenu().findItem(R.id.visualizar));
        app.espera();
        assertEquals("Orçamento 4", app.activity.getSupportActionBar().getTitle());
        assertEquals("ARMAZEM DO PORTO LTDA", app.texto(R.id.nome_cliente));
        assertTrue(app.mostra("FEIJAO PRETO 1KG"));
        assertTrue(app.mostra("x30"));
        assertTrue(app.mostra("BOLETO 30 DIAS"));
        assertFalse(Shadows.shadowOf(app.activity).getOptionsMenu().findItem(R.id.editar).isVisible());
    }

    /**
     * A new quote: the client picked when it opens, then changed on the client tab; an item; the
     * payment form of the client's plans and the delivery date; confirmed and saved as pending.
     */
    @Test
    public void criaEGravaPendente() {
        app.abreLista();
        app.novoOrcamento("JOSE DA SILVA");
        assertEquals("JOSE DA SILVA", app.texto(R.id.nome_cliente));
        app.clica(R.id.btn_selecionar_cliente);
        app.clica("MERCADO BOM PRECO LTDA");
        OrcamentoFragmento editor = (OrcamentoFragmento) app.tela();
        assertEquals("MERCADO BOM PRECO LTDA", app.texto(R.id.nome_cliente));
        assertEquals(Integer.valueOf(1), editor.getOrcamento().getCodigoCliente());

        app.adicionaProduto("ARROZ TIPO 1 5KG", "3");
        app.aba(0);
        app.clica(R.id.btn_selecionar_cliente);
        assertEquals("Não é permitido alterar o cliente com produtos no orçamento !", ShadowToast.getTextOfLatestToast());

        // client 1 has a bill 5 days overdue (within the 15 allowed): only its deferred plans
        app.escolheForma("BOLETO 30 DIAS");
        app.clica(R.id.data_entrega);
        Calendar entrega = Calendar.getInstance();
        entrega.add(Calendar.DATE, 2);
        Vendas.primeiro(app.dialogo().getWindow().getDecorView(), DatePicker.class)
                .updateDate(entrega.get(Calendar.YEAR), entrega.get(Calendar.MONTH), entrega.get(Calendar.DAY_OF_MONTH));
        app.clica(app.botao(Dialog.BUTTON_POSITIVE));
        String previsao = new java.text.SimpleDateFormat("dd/MM/yyyy").format(entrega.getTime());
        assertEquals(previsao, app.texto(R.id.data_entrega));

        // the manifesto: its number, and its date from the date picker
        app.menu(R.id.confirmar);
        Dialog manifesto = app.dialogo();
        ((EditText) manifesto.findViewById(R.id.numero)).setText("123");
        app.clica(manifesto.findViewById(R.id.data));
        app.clica(app.botao(Dialog.BUTTON_POSITIVE));
        app.clica(((androidx.appcompat.app.AlertDialog) manifesto).getButton(Dialog.BUTTON_POSITIVE));

        List<Orcamento> pendentes = app.db.orcamentoDao().getOrcamentosSincroniaPendente();
        assertEquals(1, pendentes.size());
        Orcamento gravado = pendentes.get(0);
        assertEquals(Integer.valueOf(0), gravado.getIdExterno());
        assertEquals(Integer.valueOf(1), gravado.getStatus());
        assertEquals(Integer.valueOf(2), gravado.getCodigoPagamento());
        assertEquals(previsao, gravado.getDataPrevisao());
        String hoje = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
        assertEquals("Nota referente a nota fiscal de remessa para venda fora do estabelecimento Nº 123 emitida em " + hoje,
                gravado.getObservacoes());
        assertEquals(74.70, gravado.getTotal(), 0.001);
        List<ProdutoOrcamento> itens = app.db.produtoOrcamentoDAO().getProdutos(gravado.getId());
        assertEquals(1, itens.size());
        assertEquals(3.0, itens.get(0).getQuantidade(), 0);
        assertEquals(2.24, itens.get(0).getFlexValor(), 0.001);

        app.volta();
        assertTrue(app.tela() instanceof ListaOrcamentoFragmento);
        RecyclerView lista = app.activity.findViewById(R.id.list);
        assertEquals(5, lista.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, lista.getChildAt(0).findViewById(R.id.imagem_sincronia_pendente).getVisibility());

        // reopened from the list, edited and confirmed again: the same pending quote, updated
        app.clica("MERCADO BOM PRECO LTDA");
        PopupMenu opcoes = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(opcoes).getOnMenuItemClickListener().onMenuItemClick(opcoes.getMenu().findItem(R.id.visualizar));
        app.espera();
        assertEquals("Orçamento pendente", app.activity.getSupportActionBar().getTitle());
        app.menu(R.id.editar);
        app.aba(1);
        app.clica("ARROZ TIPO 1 5KG");
        ((EditText) app.dialogo().findViewById(R.id.quantidade)).setText("5");
        app.clica(app.botao(Dialog.BUTTON_POSITIVE));
        app.menu(R.id.confirmar);
        app.clica(app.botao(Dialog.BUTTON_NEUTRAL));
        pendentes = app.db.orcamentoDao().getOrcamentosSincroniaPendente();
        assertEquals(1, pendentes.size());
        assertEquals(124.50, pendentes.get(0).getTotal(), 0.001);
        assertEquals(5.0, app.db.produtoOrcamentoDAO().getProdutos(gravado.getId()).get(0).getQuantidade(), 0);
    }

    /** Items: a product blocked for the client's city refused, one added, changed, then removed. */
    @Test
    public void adicionaAlteraERemoveProduto() {
        app.abreLista();
        app.novoOrcamento("ARMAZEM DO PORTO LTDA");
        app.aba(1);
        app.clica(R.id.btn_adicionar_produto);
        app.clica("CERVEJA PILSEN LATA 350ML");
        assertTrue(app.mostra("Este produto está bloqueado para essa cidade"));
        app.clica(app.botao(Dialog.BUTTON_POSITIVE));
        app.volta();

        app.adicionaProduto("FEIJAO PRETO 1KG", "10");
        OrcamentoFragmento editor = (OrcamentoFragmento) app.tela();
        Orcamento orcamento = editor.getOrcamento();
        assertEquals(84.90, orcamento.getTotal(), 0.001);

        app.clica("FEIJAO PRETO 1KG");
        Dialog dialogo = app.dialogo();
        ((EditText) dialogo.findViewById(R.id.quantidade)).setText("20");
        EditText desconto = dialogo.findViewById(R.id.desconto_produto);
        desconto.requestFocus();
        desconto.setText("5");
        app.clica(app.botao(Dialog.BUTTON_POSITIVE));
        assertFalse(dialogo.isShowing());
        ProdutoOrcamento item = orcamento.getProdutosOrcamento().get(0);
        assertEquals(20.0, item.getQuantidade(), 0);
        assertEquals(8.0655, item.getValorLiquido(), 0.00001);
        assertEquals(161.31, orcamento.getTotal(), 0.001);
        assertTrue(app.mostra("x20"));

        app.clica("FEIJAO PRETO 1KG");
        app.clica(app.botao(Dialog.BUTTON_NEUTRAL));
        app.clica(app.botao(Dialog.BUTTON_POSITIVE));
        assertTrue(orcamento.getProdutosOrcamento().isEmpty());
        assertEquals(0.0, orcamento.getTotal(), 0);
    }

    /** Back from a quote with unsaved items asks first; Cancel stays, OK leaves without saving. */
    @Test
    public void voltarPerguntaAntesDeDescartar() {
        app.abreLista();
        app.novoOrcamento("JOSE DA SILVA");
        app.adicionaProduto("ARROZ TIPO 1 5KG", "1");
        app.volta();
        assertTrue(app.mostra("Você ainda não salvou o orçamento. Todas as alterações serão perdidas"));
        app.clica(app.botao(Dialog.BUTTON_NEGATIVE));
        assertTrue(app.tela() instanceof OrcamentoFragmento);
        app.volta();
        app.clica(app.botao(Dialog.BUTTON_POSITIVE));
        assertTrue(app.tela() instanceof ListaOrcamentoFragmento);
        assertTrue(app.db.orcamentoDao().getOrcamentosSincroniaPendente().isEmpty());
    }

    /** An open quote turned into an order: the API stand-in records it, the quote becomes status 2. */
    @Test
    public void orcamentoParaPedido() throws Exception {
        app.abreLista();
        app.clica("ARMAZEM DO PORTO LTDA");
        PopupMenu opcoes = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(opcoes).getOnMenuItemClickListener().onMenuItemClick(opcoes.getMenu().findItem(R.id.visualizar));
        app.espera();
        app.menu(R.id.or_p_pedido);
        assertTrue(app.mostra("Confirma a geração do orçamento para pedido?"));
        app.clica(app.botao(Dialog.BUTTON_POSITIVE));

        assertEquals("Pedido gerado com sucesso !", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(2), app.db.orcamentoDao().getSincronizado(4).getStatus());
        assertTrue(app.orcamentosServidor().replaceAll("\\s", "").matches("(?s).*\"ID_ORCA\":4,[^{]*\"STATUS\":2,.*"));
        assertTrue(app.tela() instanceof ListaOrcamentoFragmento);
    }
}
