/*
 * Lists saved budgets (orcamentos) from the local Room database through the shared searchable-list
 * base class, which calls back into these overrides for the title, menu, queries, adapter and
 * new-item rules. Searches use a date filter only when both dates are given. The list refreshes on
 * resume once an adapter exists. copiaOrcamento reloads a budget and its products, clears their
 * ids and opens the budget form on the copy, with this list as its target.
 */
package br.com.mellero.logidoc.fragmentos;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.mellero.base.callback.FragmentoRetorno;
import br.com.mellero.base.fragmentos.FragmentoAbstratoListaBusca;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.adapter.OrcamentoAdapter;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.negocio.OrcamentoServico;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.util.List;

public class ListaOrcamentoFragmento extends FragmentoAbstratoListaBusca<Orcamento> implements FragmentoRetorno {

	@Override
	public int getTitulo() {
		return R.string.titulo_orcamentos;
	}

	@Override
	public int getMenu() {
		return R.menu.orcamentos;
	}

	@Override
	public List<Orcamento> getItens(String termo, String dataInicial, String dataFinal, int aPartir) {
		// Both dates are needed for the dated query; if either is null, the search uses only the
		// term and the paging offset.
		List<Orcamento> orcamentosList;

		// Verifica se as datas estão nulas
		if (dataInicial == null || dataFinal == null) {
			// Caso alguma das datas não seja fornecida, realiza a consulta sem filtro de data
			orcamentosList = DatabaseRoom.getDatabase(getContext()).orcamentoDao().pesquisaOrcamentos(termo, aPartir);
		} else {
			// Caso as datas sejam fornecidas, realiza a consulta com filtro de data
			orcamentosList = DatabaseRoom.getDatabase(getContext()).orcamentoDao().pesquisaOrcamentosPorData(termo, dataInicial, dataFinal, aPartir);
		}
		System.out.println("Buscando sem data");

		return orcamentosList;
	}

	@Override
	public void onResume() {
		super.onResume();

		// getAdapter() returns null until the base class has built the list, so this only
		// refreshes after the first load, e.g. when returning from the budget form.
		if(this.getAdapter() != null) {
			this.atualizaListagem();
		}
	}

	@Override
	public OrcamentoAdapter getAdapter(List<Orcamento> orcamentos) {
		return new OrcamentoAdapter(this, R.layout.orcamento_item_lista, orcamentos);
	}

	@Override
	public Boolean permiteNovoItem() {
		// New budgets depend on the budget service's check; when it fails, the base class can show
		// mensagemNovoItem.
		return OrcamentoServico.criacaoOrcamentoHabilitada(this.getContext());
	}

	@Override
	public String mensagemNovoItem() {
		return "É necessário realizar uma sincronia antes de criar novos orçamentos";
	}

	@Override
	public int limiteIntervaloBusca() {
		SessaoLogidoc sessaoLogidoc = SessaoLogidoc.getInstance();
		// The maximum search interval is the session's configured number of history days.
		return sessaoLogidoc.getConfiguracoesAdicionais().getDiasHistorico();
	}

	@Override
	public int getTextoListaVazia() {
		return R.string.lista_orcamentos_vazia;
	}

	@Override
	public Fragment getFragmentoAdicionar() {
		return new OrcamentoFragmento();
	}

	@Override
	public void onDataSent(Object... objetos) {
	}
	/**
	 * Reads the budget again from the database instead of using the adapter's object, so the copy
	 * carries the stored fields and products.
	 */
	public void copiaOrcamento(Activity contexto, OrcamentoAdapter orcamentoAdapter, Orcamento orcamento) {
		DatabaseRoom db = DatabaseRoom.getDatabase(contexto);

		Orcamento orcamentonovo = db.orcamentoDao().get(orcamento.getId());
		orcamentonovo.setProdutosOrcamento(db.produtoOrcamentoDAO().getProdutos(orcamento.getId()));
		orcamentonovo.setVersaoApp("1");
		// Clearing the external id and setting id 0 on the budget and each product makes the form
		// treat the copy as a new record.
		orcamentonovo.setIdExterno(null);
		orcamentonovo.setId(0);

		for (int i = 0; i < orcamentonovo.getProdutosOrcamento().size(); i++) {
			orcamentonovo.getProdutosOrcamento().get(i).setId(0);
			orcamentonovo.getProdutosOrcamento().get(i).setIdInterno(0);
		}

		Bundle bundle = new Bundle();
		bundle.putSerializable("orcamento", orcamentonovo);

		OrcamentoFragmento fragment = new OrcamentoFragmento();
		fragment.setArguments(bundle);
		FragmentTransaction ft = ((AppCompatActivity) contexto).getSupportFragmentManager().beginTransaction();
		// The form reports back to this list using CODIGO_RESPOSTA_LISTAGEM; addToBackStack lets
		// Back return to the list.
		fragment.setTargetFragment(this,CODIGO_RESPOSTA_LISTAGEM);
		ft.replace(R.id.fragment_container, fragment);
		ft.addToBackStack(null);
		ft.commit();
	}
}
