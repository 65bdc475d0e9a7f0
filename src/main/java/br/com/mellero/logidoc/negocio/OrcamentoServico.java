/*
 * Holds static quote rules that read the Room database and the session settings. One method
 * decides whether a new quote may be created, based on how long ago quotes were last synchronized.
 * The other fills a quote's product, customer and payment references from their stored codes.
 */
package br.com.mellero.logidoc.negocio;

import android.content.Context;

import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.util.Calendar;
import java.util.Date;

public class OrcamentoServico {

    /**
     * Returns true at once when the setting that requires synchronization equals 0, or when the
     * minimum day count is below 1. Otherwise the deadline is the last sync time plus that many
     * days, and the result is true only while now is strictly before the deadline. For example, a
     * last sync on day 10 at 09:00 with 3 days gives a deadline of day 13 at 09:00. At 08:59 that
     * day the result is true, and at 09:00 it is false.
     */
    public static Boolean criacaoOrcamentoHabilitada(Context contexto) {

        DatabaseRoom db = DatabaseRoom.getDatabase(contexto);

        Integer diasHistorico = SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getMinimoDiasSincronia();

        if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getCriacaoOrcamentoExigeSincronia().equals(0) || diasHistorico < 1)
            return true;

        System.out.println("Dias histórico: "+diasHistorico);

        Date dataUltimaSincronia = Conversor.getData(db.registradorSincroniaDao().get().getUltimaSincronizacaoOrcamento());

        System.out.println("Última sincronia: "+Conversor.getDataFormatada(dataUltimaSincronia));

        Calendar calendarDataLimite = Calendar.getInstance();
        calendarDataLimite.setTime(dataUltimaSincronia);
        calendarDataLimite.add(Calendar.DAY_OF_MONTH, diasHistorico);

        System.out.println("Data limite: "+Conversor.getDataFormatada(calendarDataLimite.getTime()));

        Calendar calendarAgora = Calendar.getInstance();

        System.out.println("Data atual: "+Conversor.getDataFormatada(calendarAgora.getTime()));

        return calendarAgora.before(calendarDataLimite);
    }

    /**
     * Changes the given quote in place and returns the same instance. It runs one product lookup
     * for each line item, then one customer lookup and one payment lookup.
     */
    public static Orcamento getOrcamentoCompleto(Context contexto, Orcamento orcamento) {

        DatabaseRoom db = DatabaseRoom.getDatabase(contexto);

        for(ProdutoOrcamento produtoOrcamento : orcamento.getProdutosOrcamento()) {
            produtoOrcamento.setProduto(db.produtoDao().buscaPorCodigo(produtoOrcamento.getCodigoProduto()));
        }

        orcamento.setCliente(db.clienteDao().get(orcamento.getCadastroCliente()));

        orcamento.setFormaPagamento(db.formaPagamentoDao().get(orcamento.getCodigoPagamento()));

        return orcamento;
    }
}
