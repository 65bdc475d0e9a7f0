/*
 * Lists products from the local Room database through the shared searchable-list base class,
 * either for browsing or, when the arguments ask for it, for selection. onCreate reads the
 * arguments (selection mode, initial term, client code, special-price flags and products to
 * exclude) and the hide-quantity setting, then calls the base class. getItens picks one of four
 * DAO queries, depending on whether there are excluded products and on whether the session setting
 * limits products to stock, and logs how long the query took. The captured flags are handed to
 * each adapter that is built.
 */
package br.com.mellero.logidoc.fragmentos;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import br.com.mellero.base.fragmentos.FragmentoAbstratoListaBusca;
import br.com.mellero.base.log.LogUtil;
import br.com.mellero.logidoc.BuildConfig;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.adapter.ProdutoAdapter;
import br.com.mellero.logidoc.bean.Produto;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListaProdutoFragmento extends FragmentoAbstratoListaBusca<Produto> {

	/**
	 * These three stay null when the fragment has no arguments and are passed to the adapter as
	 * they are.
	 */
	private Boolean usaPrecoEspecial;
	private Boolean esconderQuantidadeProduto;
	private Boolean usaPrecoEspecialCliente;
	private Integer codigoCliente;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(getArguments() != null) {
			// Bundle.getBoolean returns false for a missing key, so selection mode turns on only
			// when the caller sets it to true.
			Boolean selecao = getArguments().getBoolean("selecao");
			if(selecao != null && selecao) {
				setFragmentoSelecao(selecao);
			}
			String termo = getArguments().getString("termo");
			if(termo != null && !termo.isEmpty()) {
				setTermoInicial(termo);
			}
			// getInt gives 0 when no client code was passed.
			codigoCliente = getArguments().getInt("codigoCliente");
			usaPrecoEspecial = getArguments().getBoolean("usaPrecoEspecial");
			usaPrecoEspecialCliente = getArguments().getBoolean("usaPrecoEspecialCliente");
			ArrayList<String> produtosExludentes = getArguments().getStringArrayList("excludentes");
			if(produtosExludentes != null && !produtosExludentes.isEmpty()) {
				setExcludentes(produtosExludentes);
			}
		}
		Integer esconderQuantidadeProdutoBanco = DatabaseRoom.getDatabase(getContext()).configuracoesAdicionaisDao().get().getEscondeQuantidadeProduto();
		// Products hide their quantity only when the stored setting is exactly 1; null or any
		// other value shows it.
		esconderQuantidadeProduto = esconderQuantidadeProdutoBanco != null && esconderQuantidadeProdutoBanco.equals(1);
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getTitulo() {
		// The title reflects the selection mode set from the arguments in onCreate.
		if(getFragmentoSelecao()) {
			return R.string.titulo_selecao_produtos;
		}

		return R.string.titulo_produtos;
	}

	@Override
	public int getMenu() {
		return  R.menu.produtos;
	}

	@Override
	public Boolean permiteNovoItem() {
		return true;
	}

	@Override
	public String mensagemNovoItem() {
		return "";
	}

	@Override
	public List<Produto> getItens(String termo, String dataInicial, String dataFinal, int aPartir) {
		// Excluded product codes go to overloads of the same queries; with none, the plain
		// searches run.
		if(this.getExcludentes() != null && !this.getExcludentes().isEmpty()) {
			long inicio = new Date().getTime();
			List<Produto> pesquisaProdutos;
			// A stored value of exactly 1 picks the stock-limited query; null or any other value
			// uses the ordinary search.
			if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaProdSomenteEstFDV() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaProdSomenteEstFDV().equals(1)){
				// toArray with a one-slot array still returns an array sized to the list, because
				// the list here is non-empty.
				pesquisaProdutos = DatabaseRoom.getDatabase(this.getContext()).produtoDao().pesquisaProdutosEst(termo, this.getExcludentes().toArray(new String[1]), aPartir);
			}else{
				pesquisaProdutos = DatabaseRoom.getDatabase(this.getContext()).produtoDao().pesquisaProdutos(termo, this.getExcludentes().toArray(new String[1]), aPartir);
			}
			// Logs the elapsed time since inicio together with the number of products found.
			LogUtil.logaTempo(inicio, pesquisaProdutos.size(), "produtos", BuildConfig.VERSION_NAME);
			return pesquisaProdutos;
		}

		long inicio = new Date().getTime();
		List<Produto> pesquisaProdutos;
		if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaProdSomenteEstFDV() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaProdSomenteEstFDV().equals(1)){
			pesquisaProdutos = DatabaseRoom.getDatabase(this.getContext()).produtoDao().pesquisaProdutosEst(termo, aPartir);
		}else{
			pesquisaProdutos = DatabaseRoom.getDatabase(this.getContext()).produtoDao().pesquisaProdutos(termo, aPartir);

		}

		LogUtil.logaTempo(inicio, pesquisaProdutos.size(), "produtos", BuildConfig.VERSION_NAME);
		return pesquisaProdutos;
	}

	@Override
	public int limiteIntervaloBusca() {
		return 0;
	}

	@Override
	public int getTextoListaVazia() {
		return R.string.lista_produtos_vazia;
	}

	@Override
	public ProdutoAdapter getAdapter(List<Produto> produtos) {
		// The adapter gets the flags and client code captured in onCreate, so a changed setting
		// takes effect only when the fragment is created again.
		return new ProdutoAdapter(this, R.layout.produto_item_lista, produtos, this.usaPrecoEspecial, this.esconderQuantidadeProduto, this.usaPrecoEspecialCliente, this.codigoCliente);
	}

	@Override
	public Fragment getFragmentoAdicionar() {
		return null;
	}

	@Override
	public void onDataSent(Object... dado) {

	}

}
