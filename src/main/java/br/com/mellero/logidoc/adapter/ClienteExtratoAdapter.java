/*
 * Shows a client's account statement entries (ExtratoContasCliente) in a RecyclerView for a
 * ListaExtratoCliente fragment. Each row gets the document number, installment, issue date, due
 * date and formatted value. The due date gets " - Vencido" appended when it parses to a moment
 * before midnight of the current day. getItemCount reports 0 for a null list, so the list can be
 * empty or unset before data arrives.
 */
package br.com.mellero.logidoc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.adapter.AbstractAdapter;
import br.com.mellero.base.fragmentos.FragmentoAbstratoLista;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.ExtratoContasCliente;
import br.com.mellero.logidoc.fragmentos.ListaExtratoCliente;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClienteExtratoAdapter extends AbstractAdapter<ClienteExtratoAdapter.RecyclerViewHolder, ExtratoContasCliente> {

    /**
     * Holds the same fragment passed to setContexto, typed as FragmentoAbstratoLista.
     */
    private FragmentoAbstratoLista fragmento;

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView nro_doc;
        private TextView parcela;
        private TextView emissao;
        private TextView vencimento;
        private TextView vlr_doc;

        RecyclerViewHolder(View view) {
            super(view);

            nro_doc = view.findViewById(R.id.var_nro_doc_extrato);
            parcela = view.findViewById(R.id.var_parcela_extrato);
            emissao = view.findViewById(R.id.var_emissao_extrato);
            vencimento = view.findViewById(R.id.var_venci_extrato);
            vlr_doc = view.findViewById(R.id.var_valor_extrato);
        }

    }

    /**
     * Row layout resource supplied by the caller and inflated per row.
     */
    private int itemProdutoResource;

    public ClienteExtratoAdapter(ListaExtratoCliente listaExtratoCliente, int itemProdutoResource, List<ExtratoContasCliente> extratoContasClienteList) {
        setItens(extratoContasClienteList);
        fragmento = listaExtratoCliente;
        setContexto(listaExtratoCliente);
        this.itemProdutoResource = itemProdutoResource;
    }

    @Override
    public ClienteExtratoAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClienteExtratoAdapter.RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(itemProdutoResource, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClienteExtratoAdapter.RecyclerViewHolder holder, int position) {
        final ExtratoContasCliente contasCliente = getItens().get(position);
        holder.nro_doc.setText(contasCliente.getNroDoc());
        // getParcela must be non-null, since it is converted with toString.
        holder.parcela.setText(contasCliente.getParcela().toString());
        holder.emissao.setText(contasCliente.getDtEmissao());

        // Fixa a hora zerada para ignorar o horário ao comparar a data de vencimento com a data atual
        Date dataAtual = new Date();
        // Truncates the current time to midnight. At 15:40 today, for example, the reference
        // becomes 00:00:00.000 today. A due date parsed to any time today is then not before it
        // and shows without the suffix, while any date in an earlier day is flagged.
        Calendar calVencimento = Calendar.getInstance();
        calVencimento.setTime(dataAtual);
        calVencimento.set(Calendar.HOUR_OF_DAY, 0);
        calVencimento.set(Calendar.MINUTE, 0);
        calVencimento.set(Calendar.SECOND, 0);
        calVencimento.set(Calendar.MILLISECOND, 0);
        dataAtual = calVencimento.getTime();

        // When the due date text cannot be parsed to a Date, the row shows the raw text without
        // the suffix.
        if ((Conversor.stringToDate(contasCliente.getDtVencimento()) != null)
            && Conversor.stringToDate(contasCliente.getDtVencimento()).before(dataAtual)) {
            holder.vencimento.setText(contasCliente.getDtVencimento() + " - Vencido");
        }else{
            holder.vencimento.setText(contasCliente.getDtVencimento());
        }

        holder.vlr_doc.setText(Conversor.doubleToReal(contasCliente.getValor(), true));
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of an exception.
        if (getItens() == null)
            return 0;
        return getItens().size();
    }
}
