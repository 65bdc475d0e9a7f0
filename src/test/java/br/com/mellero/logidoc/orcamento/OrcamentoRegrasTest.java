/*
 * Runs the quote rules through the editor and the sync: the item and total discount limits, the
 * flex balance, the client's credit limit, and blocked products at upload. The pt-BR locale fixes
 * the number formats in the messages, and the tall screen lets more list rows be laid out.
 * pendente writes a pending quote directly to the database, as the editor's save would, so the
 * sync can be tested without the screens.
 */
package br.com.mellero.logidoc.orcamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.bean.Produto;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;
import br.com.mellero.logidoc.fragmentos.OrcamentoFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rules a quote must pass: the discount limit, the client's credit, blocked products at upload. */
@Config(qualifiers = "pt-rBR-h1600dp")
public class OrcamentoRegrasTest extends AppComApi {

    @Before
    public void chegaAoMenuDoVendedor() {
        chegaAoMenu();
    }

    /**
     * The item dialog refuses a discount above the 10% the settings allow and stays open; 10% passes.
     * A total discount above 10% on the payment tab is refused on confirm.
     */
    @Test
    public void descontoAcimaDoLimiteRecusado() {
        // A new quote for the cash client, then the items tab and the product picker.
        abreLista();
        novoOrcamento("JOSE DA SILVA");
        aba(1);
        clica(R.id.btn_adicionar_produto);
        clica("ARROZ TIPO 1 5KG");
        Dialog dialogo = dialogo();
        EditText desconto = dialogo.findViewById(R.id.desconto_produto);
        // The field is focused before the text is set, the same order a user's typing gives.
        desconto.requestFocus();
        desconto.setText("15");
        clica(botao(Dialog.BUTTON_POSITIVE));
        // The refused discount leaves the item dialog open and shows the limit from the settings.
        assertTrue(dialogo.isShowing());
        assertTrue(mostra("Superior ao máximo (10.0%)"));

        desconto.setText("10");
        clica(botao(Dialog.BUTTON_POSITIVE));
        assertFalse(dialogo.isShowing());
        volta();
        ProdutoOrcamento item = ((OrcamentoFragmento) tela()).getOrcamento().getProdutosOrcamento().get(0);
        // A 10% discount on the unit price of 24,90: 24,90 × 0,9 = 22,41.
        assertEquals(22.41, item.getValorLiquido(), 0.0001);

        escolheForma("DINHEIRO A VISTA");
        ((EditText) activity.findViewById(R.id.desconto_orcamento)).setText("300");
        // Lets the total discount typed above be applied before confirming.
        espera();
        menu(R.id.confirmar);
        // A total discount of 300 on a 22,41 quote goes far past the 10% limit; the confirm is
        // refused and nothing is queued for sync.
        assertEquals(activity.getString(R.string.erro_desconto_total), ShadowToast.getTextOfLatestToast());
        assertTrue(db.orcamentoDao().getOrcamentosSincroniaPendente().isEmpty());
    }

    /**
     * Confirm without the manifesto: with flex on, a quote whose negative flex (3% allowed, 10% given)
     * exceeds the seller's flex balance (R$ 323,60) is refused; with flex off and the online credit
     * check, a cash quote above the client's balance less its open quotes is refused. Nothing is saved.
     */
    @Test
    public void saldoFlexELimiteDeCreditoRecusam() {
        // The settings object the session holds is changed in memory, with no DAO update, and the
        // editor reads these same values.
        ConfiguracoesAdicionais configuracoes = SessaoLogidoc.getConfiguracoesAdicionais();
        configuracoes.setUsaMensagemManifesto(0);
        abreLista();
        novoOrcamento("JOSE DA SILVA");
        // 200 units at 10% off: 200 × 22,41 = 4482,00. The excess discount of 7 points over the
        // gross 4980,00 comes to 348,60, more than the 323,60 flex balance.
        adicionaProduto("ARROZ TIPO 1 5KG", "200", "10");
        escolheForma("DINHEIRO A VISTA");
        menu(R.id.confirmar);
        assertTrue(mostra("Saldo Flex Insuficiente ! Orçamento não pode ser finalizado."));
        clica(botao(Dialog.BUTTON_POSITIVE));

        // Flex off on the same object, so the second confirm reaches the online credit check.
        configuracoes.setUsaFlexFDV(0);
        menu(R.id.confirmar);
        assertTrue(mostra("Cliente Bloqueado por Limite de Crédito"));
        // Balance = limit − registered quotes − this quote: 800,00 − 0,00 − 4482,00 = −3682,00.
        assertTrue(mostra("Limite: 800,00\nDisponível:800,00\nOrçamentos Registrados: 0,00\nOrçamento Atual:4482,00\nSaldo: -3682,00"));
        assertTrue(db.orcamentoDao().getOrcamentosSincroniaPendente().isEmpty());
        // Both refusals keep the quote in edit mode, unsaved.
        assertTrue(((OrcamentoFragmento) tela()).getOrcamento().getEditando().get());
    }

    /**
     * At the sync, a pending quote with a product blocked since it was saved is held back and stays
     * pending; the other pending quote is sent and gets the server's number.
     */
    @Test
    public void produtoBloqueadoRetidoNoEnvio() throws Exception {
        Orcamento comBloqueado = pendente(1, "1004");
        Orcamento liberado = pendente(1, "1002");
        // Sync sends the pending quotes; the one with product 1004 is held back locally.
        menu(R.id.menu_sincronizar);
        // An external id of 0 marks a quote not yet accepted by the server.
        assertEquals(Integer.valueOf(0), db.orcamentoDao().get(comBloqueado.getId()).getIdExterno());
        assertEquals(Integer.valueOf(7), db.orcamentoDao().get(liberado.getId()).getIdExterno());
        // Whitespace is stripped so the JSON the server recorded can be matched as plain text.
        String servidor = orcamentosServidor().replaceAll("\\s", "");
        assertTrue(servidor.contains("\"ID_ORCA\":7"));
        // The blocked product's code never reached the server.
        assertFalse(servidor.contains("\"1004\""));
    }

    /** A pending quote for client 1 with one item, stored as the editor's save stores it. */
    private Orcamento pendente(int quantidade, String codigo) {
        Produto produto = db.produtoDao().buscaPorCodigo(codigo);
        Orcamento orcamento = new Orcamento();
        orcamento.setCliente(db.clienteDao().getCodCliente(1));
        orcamento.setCadastroCliente(orcamento.getCliente().getCadastroGeralContribuinte());
        orcamento.setNomeCliente(orcamento.getCliente().getNome());
        orcamento.setCodigoCliente(1);
        orcamento.setCodigoPagamento(2);
        ProdutoOrcamento item = new ProdutoOrcamento();
        item.setCodigoProduto(produto.getCodigo());
        item.setIdDadosProduto(produto.getDadosProduto());
        item.setCodigoFilialForeignKey(produto.getFilial());
        item.setCusto(produto.getCusto());
        item.setPrecoUnitario(produto.getPreco());
        item.setValorLiquido(produto.getPreco());
        item.setDescontoProduto(0.0);
        item.setQuantidade((double) quantidade);
        List<ProdutoOrcamento> itens = new ArrayList<>();
        itens.add(item);
        orcamento.setProdutosOrcamento(itens);
        // The total is computed from the items before saving, as the editor does.
        br.com.mellero.base.negocio.OrcamentoNegocio.atualizaTotalOrcamento(orcamento);
        // The same next id serves as the quote's id and, below, as the item's idInterno, which
        // links the item to this quote.
        Integer id = db.orcamentoDao().getProximoId();
        orcamento.setId(id);
        orcamento.setIdExterno(0);
        orcamento.setData(br.com.mellero.base.util.Conversor.getDataHoraFormatada(new java.util.Date()));
        orcamento.setCodigoVendedor(1);
        orcamento.setFilial(1);
        orcamento.setVendedorFilial(1);
        // Status 1 with external id 0 is what the pending query later returns.
        orcamento.setStatus(1);
        db.orcamentoDao().insertAll(orcamento);
        item.setIdInterno(id);
        // The items are inserted after the quote they point to.
        db.produtoOrcamentoDAO().insertAll(itens);
        return orcamento;
    }
}
