/*
 * Answers the data binding runtime for the base module. Every layout lookup comes back empty, BR
 * ids resolve to property names through a static table, and the androidx adapters mapper is listed
 * as a dependency so the runtime merges its mappings with these.
 */
package br.com.mellero.base;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the base library module. The module declares no binding layouts, so no layout id or
 * root-view tag is mapped here; only its BR names are.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Null for every layout id; bindings must come from another mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 for any tag, meaning no layout of this module matches it.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry, since SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper on each call, so the standard binding adapters stay available next to this
    // module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Its keys and names must mirror the constants of br.com.mellero.base.BR, 0 to 21.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 22 matches the 22 entries, ids 0 to 21, so filling the table never grows it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Id 0 is "_all", the id data binding uses to mean that every property changed.
      sKeys.put(0, "_all");
      sKeys.put(1, "cliente");
      sKeys.put(2, "configuracaoConexao");
      sKeys.put(3, "configuracoes");
      sKeys.put(4, "desconto");
      sKeys.put(5, "descontoProduto");
      sKeys.put(6, "editando");
      sKeys.put(7, "esconderQuantidade");
      sKeys.put(8, "flexValor");
      sKeys.put(9, "inscricaoEstadual");
      sKeys.put(10, "orcamento");
      sKeys.put(11, "precoEspecialVisivel");
      sKeys.put(12, "produto");
      sKeys.put(13, "produtoOrcamento");
      sKeys.put(14, "produtosOrcamento");
      sKeys.put(15, "quantidade");
      sKeys.put(16, "quantidadeItens");
      sKeys.put(17, "selecionandoProdutos");
      sKeys.put(18, "total");
      sKeys.put(19, "totalProduto");
      sKeys.put(20, "valorFrete");
      sKeys.put(21, "valorLiquido");
    }
  }
}
