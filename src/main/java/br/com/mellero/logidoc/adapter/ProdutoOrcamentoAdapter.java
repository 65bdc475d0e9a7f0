/*
 * Shows the products of one budget (Orcamento) as cards in a RecyclerView and lets the user
 * select, edit or delete them. onBindViewHolder fills each card from the ProdutoOrcamento at that
 * position plus the Produto read from the Room database, and wires the clicks. The adapter and the
 * budget share state: the selecionados list drives card colours and tap behaviour, and it is
 * mirrored into the budget's getSelecionandoProdutos flag, with the options menu redrawn after
 * each change. The delete methods remove items from the budget's own product list and then point
 * the adapter back at that list.
 */
package br.com.mellero.logidoc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.adapter.AbstractAdapter;
import br.com.mellero.base.negocio.ClienteServico;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.bean.Produto;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.dialog.ProdutoOrcamentoDialogo;
import br.com.mellero.logidoc.fragmentos.ProdutosOrcamentoFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.util.ArrayList;
import java.util.List;

/**
 * The item type is ProdutoOrcamento. The layout to inflate comes in through the constructor, so
 * the same adapter works with any layout that has the view ids RecyclerViewHolder looks up.
 */
public class ProdutoOrcamentoAdapter extends AbstractAdapter<ProdutoOrcamentoAdapter.RecyclerViewHolder, ProdutoOrcamento> {

    private int itemProdutoResource;
    private Orcamento orcamento;
    /**
     * Rows are read from this list. addItems swaps in a new reference; the list is not copied.
     */
    private List<ProdutoOrcamento> produtosOrcamento;

    /**
     * Holds the products the user has picked for deletion. contains and remove compare with
     * equals, so two equal ProdutoOrcamento objects count as one selection.
     */
    private List<ProdutoOrcamento> selecionados = new ArrayList<>();

    /**
     * The fragment is passed to setContexto, and later calls use it for the Context, the Activity
     * and the Resources.
     */
    public ProdutoOrcamentoAdapter(Orcamento orcamento, ProdutosOrcamentoFragmento parent, int itemProdutoResource, List<ProdutoOrcamento> storeSourceDataLst) {
        this.produtosOrcamento = storeSourceDataLst;
        this.itemProdutoResource = itemProdutoResource;
        this.orcamento = orcamento;
        this.setContexto(parent);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemProdutoResource, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int index) {

        View itemView = holder.itemView;
        // Only the last row (index + 1 == getItemCount) is flagged, so only that row gets a
        // different bottom margin.
        setBottomMargin(itemView, index + 1 == getItemCount());
        ProdutoOrcamento produtoOrcamento = produtosOrcamento.get(index);
        // Runs a database lookup on every bind, on the main thread. The row then reads p's fields
        // with no null check, so every product code in the budget must exist in the produto table.
        Produto p = DatabaseRoom.getDatabase(getContexto().getContext()).produtoDao().buscaPorCodigo(produtoOrcamento.getCodigoProduto());

        // A product whose status equals 0 is drawn at half opacity. A null status, or any other
        // value, draws it fully opaque.
        Float opacity =   p.getStatus() != null && p.getStatus().equals(0) ? 0.50F : 1.00F;

        Boolean ocultaValorAposDigEspecial = SessaoLogidoc.getConfiguracoesAdicionais().getOcultaConsultaPrecoEspecial().equals(1) ? true : false;

        holder.descricao.setAlpha(opacity);
        holder.setaDesconto.setAlpha(opacity);
        holder.codigo.setAlpha(opacity);
        holder.precos.setAlpha(opacity);
        holder.quantidade.setAlpha(opacity);
        holder.valorUnitario.setAlpha(opacity);
        holder.desconto.setAlpha(opacity);

        holder.descricao.setText(p.getDescricao().trim());
        // The displayed total adds the per-unit prorated discount back onto getTotalProduto. For
        // example, a total of 90.00 with a prorated discount of 10.00 is shown as the money string
        // for 100.00.
        String valorTotal = Conversor.doubleToReal(produtoOrcamento.getTotalProduto() + produtoOrcamento.getDescontoRateioUnitario(),true);
        String quantidade = "";

        // Whole quantities drop the decimals, so 3.0 shows as "x3", while 2.5 shows as "x2,5" with
        // a comma as the separator.
        if(produtoOrcamento.getQuantidade()==produtoOrcamento.getQuantidade().intValue())
            quantidade = String.valueOf(produtoOrcamento.getQuantidade().intValue());
        else
            quantidade = String.valueOf(produtoOrcamento.getQuantidade()).replaceAll("\\.",",");
        holder.quantidade.setText("x" + quantidade);
        holder.codigo.setText(produtoOrcamento.getCodigoProduto());
        holder.precos.setText(valorTotal);
        holder.valorUnitario.setText(Conversor.doubleToReal(produtoOrcamento.getValorLiquido(),true));
        // The tag links the card to its model. selecionaItem and defineCorFundo read it back, so
        // it must be set before either one runs.
        holder.itemView.setTag(produtoOrcamento);

        /**
         * Adiciona o valor do flex caso estiver configurado
         */
        if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV() == 1) {
            holder.flexValor.setVisibility(View.VISIBLE);
            String flexValorText = produtoOrcamento.getFlexValor() != null ? " Flex :" + Conversor.doubleToReal(produtoOrcamento.getFlexValor(),true).toString() : " Flex : R$ 0,00";
            holder.flexValor.setText(flexValorText);
            if(produtoOrcamento.getFlexValor() != null && produtoOrcamento.getFlexValor() >= 0) {
                holder.flexValor.setTextColor(getContexto().getContext().getResources().getColor(R.color.extrato_green));
            } else {
                holder.flexValor.setTextColor(getContexto().getContext().getResources().getColor(R.color.extrato_red));
            }

        } else {
            holder.flexValor.setVisibility(View.GONE);

        }

        // Both null and 0.0 hide the discount views. The sign only picks the arrow and is stripped
        // from the text: 5.0 shows "5,0%" with a down arrow, and -5.0 shows "5,0%" with an up
        // arrow.
        if (produtoOrcamento.getDescontoProduto() != null && !produtoOrcamento.getDescontoProduto().equals(0.0D)) {
            holder.desconto.setVisibility(View.VISIBLE);
            holder.setaDesconto.setVisibility(View.VISIBLE);
            String descontoText = produtoOrcamento.getDescontoProduto().toString().replace(".", ",").replace("-", "") + "%";
            System.out.println("DESCONTO: " + descontoText);
            holder.desconto.setText(descontoText);
            if (produtoOrcamento.getDescontoProduto() > 0.0D) {
                holder.setaDesconto.setImageResource(R.drawable.ic_arrow_downward_white_18dp);
            } else {
                holder.setaDesconto.setImageResource(R.drawable.ic_arrow_upward_white_18dp);
            }
        } else {
            holder.desconto.setVisibility(View.GONE);
            holder.setaDesconto.setVisibility(View.GONE);
        }

        // A long press starts or toggles selection only while the budget is being edited. It
        // returns true either way, so the event is always consumed.
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(ProdutoOrcamentoAdapter.this.orcamento.getEditando().get())
                    selecionaItem(holder);
                return true;
            }
        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once anything is selected, a tap toggles selection instead of opening the edit
                // dialog. The dialog opens only when nothing is selected and the budget is being
                // edited.
                if(!selecionados.isEmpty()) {
                    selecionaItem(holder);
                } else if (orcamento.getEditando().get()) {
                /*
                Cliente isento (inscrição estadual curta ou MEI) abre o diálogo
                com o parâmetro adicional ativo.
                */
                  if(SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getAcrescClienteIsento() != null && SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getAcrescClienteIsento() == 1) {
                      // When this setting equals 1, an exempt client gets the dialog's extra true
                      // argument. A client counts as exempt if its state registration has fewer
                      // than 7 characters or its MEI flag equals 1. Both values are read without a
                      // null check.
                      if(orcamento.getCliente().getInscricaoEstadual().length() < 7 || orcamento.getCliente().getMeiCliente().equals(1) ) {
                          new ProdutoOrcamentoDialogo(
                                  ProdutoOrcamentoAdapter.this,
                                  produtoOrcamento,
                                  getContexto(),
                                  ClienteServico.usarPrecoEspecial(
                                          orcamento.getCliente(),
                                          SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPrecoEspecialVenda().equals(1),
                                          SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPrecoEspecialAtacado().equals(1)
                                  ),
                                  true
                          )
                                  .show();
                      }else {
                          new ProdutoOrcamentoDialogo(
                                  ProdutoOrcamentoAdapter.this,
                                  produtoOrcamento,
                                  getContexto(),
                                  ClienteServico.usarPrecoEspecial(
                                          orcamento.getCliente(),
                                          SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPrecoEspecialVenda().equals(1),
                                          SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPrecoEspecialAtacado().equals(1)
                                  )
                          )
                                  .show();
                      }

                  }else {
                      new ProdutoOrcamentoDialogo(
                              ProdutoOrcamentoAdapter.this,
                              produtoOrcamento,
                              getContexto(),
                              ClienteServico.usarPrecoEspecial(
                                      orcamento.getCliente(),
                                      SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPrecoEspecialVenda().equals(1),
                                      SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPrecoEspecialAtacado().equals(1)
                              )
                      )
                              .show();
                  }
                }
            }
        });

        // Recycled holders keep their old background, so the colour is set again on every bind
        // from the current selection.
        defineCorFundo(holder);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return produtosOrcamento != null ? produtosOrcamento.size() : 0;
    }

    @Override
    public void addItems(List<ProdutoOrcamento> borrowModelList) {
        this.produtosOrcamento = borrowModelList;
        notifyDataSetChanged();
    }

    /**
     * Toggles the card's tagged product in or out of the selection, recolours the card, and then
     * updates the budget's selecting flag and redraws the menu. After this, the menu reflects
     * whether any item is selected.
     */
    private void selecionaItem(RecyclerViewHolder item) {
        if (selecionados.contains(item.itemView.getTag())) {

            selecionados.remove(item.itemView.getTag());
        } else {

            selecionados.add((ProdutoOrcamento) item.itemView.getTag());
        }

        defineCorFundo(item);

        orcamento.getSelecionandoProdutos().set(!selecionados.isEmpty());
        // invalidateOptionsMenu makes the Activity rebuild its menu, so menu items that depend on
        // selection state get refreshed.
        getContexto().getActivity().invalidateOptionsMenu();
    }

    private void defineCorFundo(RecyclerViewHolder holder) {
        if (selecionados.contains(holder.itemView.getTag())) {
            holder.cardView.setBackgroundColor(getContexto().getResources().getColor(R.color.background_item_selecionado));
        } else {
            holder.cardView.setBackgroundColor(getContexto().getResources().getColor(R.color.white));
        }
    }

    public List<ProdutoOrcamento> getProdutosSelecionados() {
        return selecionados;
    }

    public void deletaSelecionados() {
        // Removes the selected products from the budget's own list, not only from the display.
        // addItems then points the adapter at that same list.
        this.orcamento.getProdutosOrcamento().removeAll(selecionados);
        addItems(this.orcamento.getProdutosOrcamento());
        // The selection is cleared only after removeAll has used it. After that the flag and the
        // menu go back to the not-selecting state.
        selecionados.clear();
        this.orcamento.getSelecionandoProdutos().set(false);
        getContexto().getActivity().invalidateOptionsMenu();
        this.notifyDataSetChanged();
    }

    public void deletaProduto(ProdutoOrcamento produtoOrcamento) {
        // List.remove deletes only the first element equal to the argument. The product is not
        // removed from selecionados.
        this.orcamento.getProdutosOrcamento().remove(produtoOrcamento);
        addItems(this.orcamento.getProdutosOrcamento());
        this.notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not repeat the
     * findViewById calls.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView descricao;
        private TextView quantidade;
        private TextView codigo;
        private TextView precos;
        private TextView valorUnitario;
        private TextView desconto;
        private TextView flexValor;
        private ImageView setaDesconto;
        private CardView cardView;

        RecyclerViewHolder(View view) {
            super(view);
            descricao = (TextView) view.findViewById(R.id.txt_descricao);
            // The quantity text goes into the view with id txt_estoque.
            quantidade = (TextView) view.findViewById(R.id.txt_estoque);
            codigo = (TextView) view.findViewById(R.id.txt_codigo);
            precos = (TextView) view.findViewById(R.id.txt_total);
            valorUnitario = (TextView) view.findViewById(R.id.txt_preco);
            desconto = (TextView) view.findViewById(R.id.txt_dssconto);
            flexValor = view.findViewById(R.id.txt_flex);
            setaDesconto = (ImageView) view.findViewById(R.id.seta_desconto);
            cardView = (CardView) view.findViewById(R.id.card_view_produto_orcamento);

        }
    }
}
