/*
 * Turns an inflated view of one of twelve app layouts into its binding object, and translates
 * between tag strings, resource layout ids and bindable property names. getDataBinder first maps
 * the R.layout id through INTERNAL_LAYOUT_ID_LOOKUP to a private code from 1 to 12. It then checks
 * the root view's tag against the exact string for that layout before calling the matching binding
 * constructor. getLayoutId goes from tag string to resource id, and convertBrIdToString goes from
 * BR id to property name. collectDependencies returns two further mappers for the framework to
 * consult alongside this one.
 */
package br.com.mellero.logidoc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.mellero.logidoc.databinding.ChaveNfeFragmentoBindingImpl;
import br.com.mellero.logidoc.databinding.ClienteExtratoBindingImpl;
import br.com.mellero.logidoc.databinding.ClienteExtratoListaBindingImpl;
import br.com.mellero.logidoc.databinding.ClienteFragmentoBindingImpl;
import br.com.mellero.logidoc.databinding.ClienteOrcamentoFragmentoBindingImpl;
import br.com.mellero.logidoc.databinding.DadosConexaoFragmentoBindingImpl;
import br.com.mellero.logidoc.databinding.FlexExtratoListaBindingImpl;
import br.com.mellero.logidoc.databinding.InformacoesProdutoDialogoBindingImpl;
import br.com.mellero.logidoc.databinding.NotaRetornoFdvFragmentoBindingImpl;
import br.com.mellero.logidoc.databinding.PagamentoOrcamentoFragmentoBindingImpl;
import br.com.mellero.logidoc.databinding.ProdutoOrcamentoDialogoBindingImpl;
import br.com.mellero.logidoc.databinding.ProdutosOrcamentoFragmentoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private codes 1 to 12 are used only as switch cases. They must stay above zero, because
   * getDataBinder reads 0 as "layout not listed".
   */
  private static final int LAYOUT_CHAVENFEFRAGMENTO = 1;

  private static final int LAYOUT_CLIENTEEXTRATO = 2;

  private static final int LAYOUT_CLIENTEEXTRATOLISTA = 3;

  private static final int LAYOUT_CLIENTEFRAGMENTO = 4;

  private static final int LAYOUT_CLIENTEORCAMENTOFRAGMENTO = 5;

  private static final int LAYOUT_DADOSCONEXAOFRAGMENTO = 6;

  private static final int LAYOUT_FLEXEXTRATOLISTA = 7;

  private static final int LAYOUT_INFORMACOESPRODUTODIALOGO = 8;

  private static final int LAYOUT_NOTARETORNOFDVFRAGMENTO = 9;

  private static final int LAYOUT_PAGAMENTOORCAMENTOFRAGMENTO = 10;

  private static final int LAYOUT_PRODUTOORCAMENTODIALOGO = 11;

  private static final int LAYOUT_PRODUTOSORCAMENTOFRAGMENTO = 12;

  /**
   * Maps R.layout resource ids to the private codes, and its capacity of 12 matches the twelve
   * puts below. A layout listed here also needs a case in the switch, or its views get null
   * instead of a binding.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.mellero.logidoc.R.layout.chave_nfe_fragmento, LAYOUT_CHAVENFEFRAGMENTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.mellero.logidoc.R.layout.cliente_extrato, LAYOUT_CLIENTEEXTRATO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.mellero.logidoc.R.layout.cliente_extrato_lista, LAYOUT_CLIENTEEXTRATOLISTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.mellero.logidoc.R.layout.cliente_fragmento, LAYOUT_CLIENTEFRAGMENTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.mellero.logidoc.R.layout.cliente_orcamento_fragmento, LAYOUT_CLIENTEORCAMENTOFRAGMENTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.mellero.logidoc.R.layout.dados_conexao_fragmento, LAYOUT_DADOSCONEXAOFRAGMENTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.mellero.logidoc.R.layout.flex_extrato_lista, LAYOUT_FLEXEXTRATOLISTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.mellero.logidoc.R.layout.informacoes_produto_dialogo, LAYOUT_INFORMACOESPRODUTODIALOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.mellero.logidoc.R.layout.nota_retorno_fdv_fragmento, LAYOUT_NOTARETORNOFDVFRAGMENTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.mellero.logidoc.R.layout.pagamento_orcamento_fragmento, LAYOUT_PAGAMENTOORCAMENTOFRAGMENTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.mellero.logidoc.R.layout.produto_orcamento_dialogo, LAYOUT_PRODUTOORCAMENTODIALOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.mellero.logidoc.R.layout.produtos_orcamento_fragmento, LAYOUT_PRODUTOSORCAMENTOFRAGMENTO);
  }

  /**
   * Builds the binding for a single root view in three steps: resource id to private code, tag
   * check, then the constructor for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id missing from the table, so a layout not registered
    // here skips the whole block and yields null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout must have a tagged root view, and a missing tag throws a
      // RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag for its layout. For example, a view inflated from
      // cliente_fragmento must carry "layout/cliente_fragmento_0", and any other value throws
      // IllegalArgumentException naming the expected layout.
      switch(localizedLayoutId) {
        case  LAYOUT_CHAVENFEFRAGMENTO: {
          if ("layout/chave_nfe_fragmento_0".equals(tag)) {
            // A new binding is constructed on every call, and none is kept by this mapper.
            return new ChaveNfeFragmentoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chave_nfe_fragmento is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIENTEEXTRATO: {
          if ("layout/cliente_extrato_0".equals(tag)) {
            return new ClienteExtratoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cliente_extrato is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIENTEEXTRATOLISTA: {
          if ("layout/cliente_extrato_lista_0".equals(tag)) {
            return new ClienteExtratoListaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cliente_extrato_lista is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIENTEFRAGMENTO: {
          if ("layout/cliente_fragmento_0".equals(tag)) {
            return new ClienteFragmentoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cliente_fragmento is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIENTEORCAMENTOFRAGMENTO: {
          if ("layout/cliente_orcamento_fragmento_0".equals(tag)) {
            return new ClienteOrcamentoFragmentoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cliente_orcamento_fragmento is invalid. Received: " + tag);
        }
        case  LAYOUT_DADOSCONEXAOFRAGMENTO: {
          if ("layout/dados_conexao_fragmento_0".equals(tag)) {
            return new DadosConexaoFragmentoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dados_conexao_fragmento is invalid. Received: " + tag);
        }
        case  LAYOUT_FLEXEXTRATOLISTA: {
          if ("layout/flex_extrato_lista_0".equals(tag)) {
            return new FlexExtratoListaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flex_extrato_lista is invalid. Received: " + tag);
        }
        case  LAYOUT_INFORMACOESPRODUTODIALOGO: {
          if ("layout/informacoes_produto_dialogo_0".equals(tag)) {
            return new InformacoesProdutoDialogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for informacoes_produto_dialogo is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTARETORNOFDVFRAGMENTO: {
          if ("layout/nota_retorno_fdv_fragmento_0".equals(tag)) {
            return new NotaRetornoFdvFragmentoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nota_retorno_fdv_fragmento is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGAMENTOORCAMENTOFRAGMENTO: {
          if ("layout/pagamento_orcamento_fragmento_0".equals(tag)) {
            return new PagamentoOrcamentoFragmentoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pagamento_orcamento_fragmento is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUTOORCAMENTODIALOGO: {
          if ("layout/produto_orcamento_dialogo_0".equals(tag)) {
            return new ProdutoOrcamentoDialogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for produto_orcamento_dialogo is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUTOSORCAMENTOFRAGMENTO: {
          if ("layout/produtos_orcamento_fragmento_0".equals(tag)) {
            return new ProdutosOrcamentoFragmentoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for produtos_orcamento_fragmento is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Every listed id either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees views[0] exists
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and it must be non-null just as in the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so a listed layout whose first view has a tag still ends at
      // return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/cliente_fragmento_0" yields R.layout.cliente_fragmento, while an
    // unknown string yields a null Integer.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so an absent key gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For example, id 10 gives "orcamento". SparseArray.get returns null for a missing key, so any
    // id outside 0 to 21 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new br.com.mellero.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the reverse of the BR constants, one name per id from 0 to 21. Because it is a nested
   * class, the table is filled only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 22 covers ids 0 through 21.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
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

  /**
   * Tag-to-layout table read by getLayoutId, built on first access like InnerBrLookup. Its keys
   * are the same strings the switch in getDataBinder compares against, so a layout renamed in one
   * place must be renamed in both.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/chave_nfe_fragmento_0", br.com.mellero.logidoc.R.layout.chave_nfe_fragmento);
      sKeys.put("layout/cliente_extrato_0", br.com.mellero.logidoc.R.layout.cliente_extrato);
      sKeys.put("layout/cliente_extrato_lista_0", br.com.mellero.logidoc.R.layout.cliente_extrato_lista);
      sKeys.put("layout/cliente_fragmento_0", br.com.mellero.logidoc.R.layout.cliente_fragmento);
      sKeys.put("layout/cliente_orcamento_fragmento_0", br.com.mellero.logidoc.R.layout.cliente_orcamento_fragmento);
      sKeys.put("layout/dados_conexao_fragmento_0", br.com.mellero.logidoc.R.layout.dados_conexao_fragmento);
      sKeys.put("layout/flex_extrato_lista_0", br.com.mellero.logidoc.R.layout.flex_extrato_lista);
      sKeys.put("layout/informacoes_produto_dialogo_0", br.com.mellero.logidoc.R.layout.informacoes_produto_dialogo);
      sKeys.put("layout/nota_retorno_fdv_fragmento_0", br.com.mellero.logidoc.R.layout.nota_retorno_fdv_fragmento);
      sKeys.put("layout/pagamento_orcamento_fragmento_0", br.com.mellero.logidoc.R.layout.pagamento_orcamento_fragmento);
      sKeys.put("layout/produto_orcamento_dialogo_0", br.com.mellero.logidoc.R.layout.produto_orcamento_dialogo);
      sKeys.put("layout/produtos_orcamento_fragmento_0", br.com.mellero.logidoc.R.layout.produtos_orcamento_fragmento);
    }
  }
}
