/*
 * Displays a flat list of ExtratoFlexItem that mixes date headers with statement entries, choosing
 * a layout per row by the item's subclass. getItemViewType maps Header to TYPE_HEADER and every
 * other item to TYPE_ITEM. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it. The list handed to the constructor is stored as given and read on every call, so the
 * row count and types follow it. Entry values are colored by their sign.
 */
package br.com.mellero.logidoc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.ExtratoContaCorrenteFlex;

import java.util.List;

public class ExtratoContaCorrenteFlexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public void setItems(List<ExtratoFlexItem> listaFinal) {
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtData;
        HeaderViewHolder(View view) {
            super(view);
            txtData = view.findViewById(R.id.txt_data_header);
        }
    }

    static class LancamentoViewHolder extends RecyclerView.ViewHolder {
        TextView historico;
        TextView valor;
        LancamentoViewHolder(View view) {
            super(view);
            historico = view.findViewById(R.id.historico_extrato);
            valor = view.findViewById(R.id.valor_extrato);
        }
    }

    private final List<ExtratoFlexItem> itens;
    private final LayoutInflater inflater;

    public ExtratoContaCorrenteFlexAdapter(Context context, List<ExtratoFlexItem> itens) {
        this.itens = itens;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a Header gets TYPE_ITEM, and binding later casts it to Lancamento,
        // so non-header items must be Lancamento.
        return itens.get(position) instanceof ExtratoFlexItem.Header ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_extrato_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_extrato_lancamento, parent, false);
            return new LancamentoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExtratoFlexItem item = itens.get(position);
        // The holder's class follows from the view type chosen for the same position, so the cast
        // of item matches the holder.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).txtData.setText(((ExtratoFlexItem.Header) item).data);
        } else if (holder instanceof LancamentoViewHolder) {
            ExtratoContaCorrenteFlex extratoContaCorrente = ((ExtratoFlexItem.Lancamento) item).extrato;
            String valorExtrato = Conversor.doubleToReal(extratoContaCorrente.getValorSinal(), true);
            // The raw signed value, not the formatted text, decides the color.
            double valorSinal = extratoContaCorrente.getValorSinal();

            LancamentoViewHolder vh = (LancamentoViewHolder) holder;
            vh.historico.setText(extratoContaCorrente.getHistorico());
            vh.valor.setText(valorExtrato);

            int cor;
            // Zero counts as non-negative. For example, 0 gets extrato_green and -12.5 gets
            // extrato_red.
            if (valorSinal >= 0) {
                cor = ContextCompat.getColor(holder.itemView.getContext(), R.color.extrato_green);
            } else {
                cor = ContextCompat.getColor(holder.itemView.getContext(), R.color.extrato_red);
            }
            vh.valor.setTextColor(cor);
        }
    }
}
