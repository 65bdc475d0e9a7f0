/*
 * Binds a list of Cliente records to cards in a RecyclerView owned by a ListaClienteFragmento,
 * which the adapter reaches through getContexto(). Each bind fills the card's texts, marks clients
 * whose externo is null, 0 or 2 as pending, and wires a tap, a long press and a statement button.
 * In selection mode a tap hands the client back to the fragment through onDataSent, but only after
 * checks against the session settings. Outside selection mode a tap opens ClienteFragmento for
 * that client. A long press offers deletion, which the Room database refuses while the client has
 * pending quotes. Binding a position near the end can ask the fragment to load the next page.
 */
package br.com.mellero.logidoc.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.adapter.AbstractAdapter;
import br.com.mellero.base.negocio.ClienteServico;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.fragmentos.ClienteFragmento;
import br.com.mellero.logidoc.fragmentos.ListaClienteFragmento;
import br.com.mellero.logidoc.fragmentos.ListaExtratoCliente;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class ClienteAdapter extends AbstractAdapter<ClienteAdapter.RecyclerViewHolder, Cliente> {

    /**
     * Looks up each card's views once when the holder is created, so binding only sets values on
     * them.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView codigo;
        private TextView cadastro;
        private TextView razaoSocial;
        private TextView endereco;
        private TextView cidade;
        private TextView situacao;
        private ProgressBar progressBar;
        private CardView cardView;
        private ImageView btnExtratoCLiente;

        RecyclerViewHolder(View view) {
            super(view);
            codigo = view.findViewById(R.id.txt_codigo);
            cadastro = view.findViewById(R.id.txt_cadastro);
            razaoSocial = view.findViewById(R.id.txt_razao_social);
            endereco = view.findViewById(R.id.txt_endereco);
            cidade = view.findViewById(R.id.txt_cidade);
            situacao = view.findViewById(R.id.txt_situacao);
            progressBar = view.findViewById(R.id.progress_bar);
            cardView = view.findViewById(R.id.card_clientes_item);
            btnExtratoCLiente = view.findViewById(R.id.btn_extrato_cliente);
        }

    }

    private ScheduledExecutorService worker;

    /**
     * Layout resource inflated for every card, as given by the caller.
     */
    private int itemProdutoResource;

    /**
     * Stays null with the three-argument constructor, which skips the retail-client check on tap;
     * only an explicit false blocks clients whose atacadista is 0.
     */
    private Boolean permiteVarejista;

    /**
     * The fragment stored by setContexto serves as the source of getFragmentoSelecao, onDataSent,
     * atualizaPaginacao and the activity used for dialogs and navigation.
     */
    public ClienteAdapter(ListaClienteFragmento listaClienteFragmento, int itemProdutoResource, List<Cliente> clientes) {
        setItens(clientes);
        setContexto(listaClienteFragmento);
        this.itemProdutoResource = itemProdutoResource;
    }

    public ClienteAdapter(ListaClienteFragmento listaClienteFragmento, int itemProdutoResource, List<Cliente> clientes, Boolean permiteVarejista) {
        this(listaClienteFragmento, itemProdutoResource, clientes);
        this.permiteVarejista = permiteVarejista;
    }

    @Override
    public ClienteAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClienteAdapter.RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(itemProdutoResource, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClienteAdapter.RecyclerViewHolder holder, int position) {
        final Cliente cliente = getItens().get(position);
        // Pending clients (externo null, 0 or 2) show a progress bar in place of the code; for
        // example, externo 1 takes the else branch and shows the code.
        if (cliente.getExterno() == null || cliente.getExterno().equals(0) || cliente.getExterno().equals(2)) {
            holder.codigo.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            getItensPendentes().add(cliente);
            reiniciaWorker();
        } else {
            holder.codigo.setVisibility(View.VISIBLE);
            // A client that is not pending must have a non-null codigo, or toString fails here.
            holder.codigo.setText(cliente.getCodigo().toString());
            holder.progressBar.setVisibility(View.GONE);
        }
        holder.cadastro.setText(cliente.getCadastroGeralContribuinte());
        holder.cidade.setText(cliente.getCidade());

        String endereco = ClienteServico.getEnderecoFormatado(cliente);
        holder.endereco.setText(endereco);
        // Only situacao "B" and "L" set a text color, and each gets its own fixed color.
        if ((cliente.getSituacao() != null) && cliente.getSituacao().equals("B")) {
            holder.situacao.setTextColor(Color.parseColor("#b72b32"));
        } else if ((cliente.getSituacao() != null) && cliente.getSituacao().equals("L")) {
            holder.situacao.setTextColor(Color.parseColor("#53774d"));
        }
        holder.razaoSocial.setText(cliente.getNome());
        holder.situacao.setText(cliente.getSituacao());
        // The card's tag carries the client's cadastroGeralContribuinte; the click handler reads
        // it back from the clicked view to build the details argument.
        holder.itemView.setTag(cliente.getCadastroGeralContribuinte());
        holder.cardView.setTag(cliente.getCadastroGeralContribuinte());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection mode returns the client to the fragment; otherwise the tap navigates
                // to the client's details.
                if (getContexto().getFragmentoSelecao()) {
                    // Any non-null situacao other than "L" counts as blocked. Such a client is
                    // refused when PermiteVendaClienteBloqueado is 0. For example, "B" with
                    // setting 0 shows the error and selects nothing, while a null situacao passes.
                    if ((cliente.getSituacao() != null) && !cliente.getSituacao().equals("L")) {
                        if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPermiteVendaClienteBloqueado().equals(0)) {
                            Util.mostraErro(getContexto().getActivity(), R.string.mensagem_cliente_bloqueado);
                            return;
                        }
                    }
                    // When permiteVarejista is false, getAtacadista must be non-null, and a value
                    // of 0 rejects the client.
                    if (permiteVarejista != null && !permiteVarejista && cliente.getAtacadista().equals(0)) {
                        Util.mostraErro(getContexto().getActivity(), R.string.mensagem_cliente_varejista);
                    } else {
                        // With UsaBloqSecaoCid set to 1, a client whose ibge is null or empty
                        // cannot be selected.
                        if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaBloqSecaoCid() != null &&
                                SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaBloqSecaoCid().equals(1) &&
                                (cliente.getIbge() == null || cliente.getIbge().length() == 0)) {
                            Util.mostraErro(getContexto().getActivity(), R.string.mensagem_cliente_sem_ibge);
                            return;
                        }
                        // Reached only after every check above has passed.
                        getContexto().onDataSent(cliente);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("cadastroCliente", (String) view.getTag());
                    ClienteFragmento fragment = new ClienteFragmento();
                    fragment.setArguments(bundle);

                    FragmentTransaction transaction = ((AppCompatActivity) getContexto().getActivity()).getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment_container, fragment);
                    // Adding the transaction to the back stack lets Back return to this list.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }

        });

        // Adicionando menu de contexto
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The popup is anchored to the long-pressed card.
                PopupMenu popupMenu = new PopupMenu(getContexto().getActivity(), view);
                popupMenu.getMenu().add("Excluir Cliente");
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Matches against the same literal added as the menu title, so the two
                        // strings must stay identical.
                        if (item.getTitle().equals("Excluir Cliente")) {
                            new AlertDialog.Builder(getContexto().getActivity())
                                    .setTitle("Confirmação de Exclusão")
                                    .setMessage("Tem certeza de que deseja excluir este cliente?")
                                    .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Deletion runs only on the positive button; "Não"
                                            // just closes the dialog.
                                            excluirCliente(cliente);
                                        }
                                    })
                                    .setNegativeButton("Não", null)
                                    .show();
                        }
                        return true;
                    }
                });
                popupMenu.show();
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });

        // The base class decides from the position and the list size whether to page; when it
        // does, the fragment's atualizaPaginacao fetches more clients.
        if (carregarProximaPagina(position, getItens().size())) {
            getContexto().atualizaPaginacao();
        }

        // The statement button is shown only when UsaConsOnlineFluxocxFDV equals 1 and the client
        // has a code. The else branch must hide it, because recycled views may still have it
        // visible.
        if (SessaoLogidoc.getConfiguracoesAdicionais().getUsaConsOnlineFluxocxFDV() != null  &&
            SessaoLogidoc.getConfiguracoesAdicionais().getUsaConsOnlineFluxocxFDV().equals(1) &&
            cliente.getCodigo() != null) {

            holder.btnExtratoCLiente.setVisibility(View.VISIBLE);
            // The listener is set again on each bind, so it captures the client at this position
            // and not one from a recycled card.
            holder.btnExtratoCLiente.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ListaExtratoCliente fragmento= new ListaExtratoCliente();
                    Bundle arguments = new Bundle();
                    // The code goes as text under "cod_cliente", and the list fragment is set as
                    // the return target of the statement screen.
                    arguments.putString("cod_cliente", cliente.getCodigo().toString());
                    fragmento.setFragmentoRetorno(getContexto());
                    fragmento.setArguments(arguments);
                    Util.trocaFragmento(getContexto().getActivity(), fragmento, "Extrato Cliente", true);
                }
            });
        } else {
            holder.btnExtratoCLiente.setVisibility(View.GONE);
        }
    }

    /**
     * Queries and deletes synchronously inside the dialog's click callback, then updates the
     * in-memory list so the card disappears.
     */
    private void excluirCliente(Cliente cliente) {
        DatabaseRoom db = DatabaseRoom.getDatabase(getContexto().getContext());

        // Verifica se existe algum orçamento pendente para o cliente
        List<Orcamento> orcamentos = db.orcamentoDao().getOrcamentosClientePendentes(cliente.getCadastroGeralContribuinte());

        // When several quotes are pending, the message names only the id of the first one
        // returned.
        if (orcamentos.size() > 0) {
            // Exibe uma mensagem de erro indicando que o cliente possui orçamentos pendentes
            new AlertDialog.Builder(getContexto().getActivity())
                    .setTitle("Orçamento Pendente")
                    .setMessage("Não é possível excluir o cliente, pois ele possui o orçamento nº " + orcamentos.get(0).getId() + " pendente.")
                    .setPositiveButton("OK", null)
                    .show();
        } else {
            // Se não houver orçamentos pendentes, exclui o cliente do banco de dados
            db.clienteDao().delete(cliente);
            // Removing the client from the backing list keeps getItemCount consistent with the
            // database; notifyDataSetChanged then rebinds every visible card.
            getItens().remove(cliente);
            notifyDataSetChanged();
            Toast.makeText(getContexto().getActivity(), "Cliente excluído com sucesso", Toast.LENGTH_SHORT).show();
        }
    }

    private void reiniciaWorker() {
    }

    @Override
    public int getItemCount() {
        return getItens().size();
    }

    /**
     * Replaces the whole list with items rather than appending to it, then redraws everything.
     */
    @Override
    public void addItems(List<Cliente> items) {
        setItens(items);
        notifyDataSetChanged();
    }

}
