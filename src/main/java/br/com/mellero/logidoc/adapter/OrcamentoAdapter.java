/*
 * Shows a list of budgets (Orcamento) as cards in a RecyclerView, and each card offers actions on
 * its budget. onBindViewHolder fills each card, flags records not yet synced as pending, and
 * attaches a tap popup (view, copy or send) and, when NFe is enabled, a long-press print dialog.
 * The actions go back through the hosting list fragment, the Room database and background tasks.
 * The item list and the pending list live in AbstractAdapter. Flags from SessaoLogidoc's
 * additional settings decide which labels, menu entries and dialogs appear.
 */
package br.com.mellero.logidoc.adapter;

import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.adapter.AbstractAdapter;
import br.com.mellero.base.fragmentos.FragmentoAbstratoListaBusca;
import br.com.mellero.base.util.APIUtil;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.asyntask.SincroniaOrcamentoIndividualTask;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.bean.FormaPagamento;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.dialog.ImpressaoNfeDialog;
import br.com.mellero.logidoc.fragmentos.ListaOrcamentoFragmento;
import br.com.mellero.logidoc.fragmentos.OrcamentoFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class OrcamentoAdapter extends AbstractAdapter<OrcamentoAdapter.RecyclerViewHolder, Orcamento> {

    /**
     * Hosting list fragment. It supplies the Context, activity and layout inflater, and is told to
     * load the next page when the list nears its end.
     */
    private FragmentoAbstratoListaBusca contexto;
    /**
     * Layout resource inflated for every row in onCreateViewHolder.
     */
    private int itemProdutoResource;
    private ScheduledExecutorService worker;

    /**
     * The item list is handed to AbstractAdapter before the fragment and layout are stored, so
     * getItens() is ready before the first bind.
     */
    public OrcamentoAdapter(FragmentoAbstratoListaBusca context, int itemProdutoResource, List<Orcamento> orcamentos) {
        super();
        this.setItens(orcamentos);
        this.contexto = context;
        this.itemProdutoResource = itemProdutoResource;
    }

    /**
     * Runs for every row shown or recycled, so each visibility, text and listener below is set
     * again on each bind to overwrite what a reused view held.
     */
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {

        final Orcamento orcamento = getItens().get(position);

        // An external id of 0 means the budget has not yet been accepted by the server. Its card
        // shows the pending-sync spinner instead of a server code.
        if(orcamento.getIdExterno() == 0){
            // With filiais in use, only the branch code is shown. Otherwise the code line is
            // hidden entirely because there is no server id to show.
            if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaFiliaisFDV().equals(1)){
                holder.codigo.setText("        Filial : " + orcamento.getCodigoFilial());
            }else{
                holder.codigo.setVisibility(View.GONE);
            }

            holder.imagemSincroniaPendente.setVisibility(View.VISIBLE);
            // Records the unsynced budget in AbstractAdapter's pending list; this happens on each
            // bind of such a row.
            getItensPendentes().add(orcamento);
            reiniciaWorker();
        }else{
            holder.codigo.setVisibility(View.VISIBLE);
            // Synced cards read like "1234 (status text) - Filial : 2", with the server id first.
            holder.codigo.setText(orcamento.getIdExterno().toString() + " (" + orcamento.getTextoStatus() + ") - Filial : " + orcamento.getCodigoFilial());
            holder.imagemSincroniaPendente.setVisibility(View.GONE);
        }

        holder.nomeCliente.setText(orcamento.getNomeCliente());
        holder.cadastroCliente.setText(orcamento.getCadastroCliente());
        holder.data.setText(Conversor.getDataSemHora(orcamento.getData()));

        // Looks up the payment method by code on each bind. The label is only written when a
        // matching row exists.
        FormaPagamento formaPagamento = DatabaseRoom.getDatabase(contexto.getContext()).formaPagamentoDao().get(orcamento.getCodigoPagamento());
        if(formaPagamento != null){
            holder.formaPagamento.setText(" (" + formaPagamento.getDescricao() + ")");
        }

        holder.total.setText(Conversor.doubleToReal(orcamento.getTotal(), true));

        // Card clickability follows the budget's editing flag, read through get().
        holder.cardView.setClickable(orcamento.getEditando().get());
        // The budget's local id is stored as the card's tag. The view actions later read it back
        // from the clicked view to build the fragment arguments.
        holder.cardView.setTag(orcamento.getId());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The popup depends on sync state. A budget with an external id above zero can be
                // viewed or copied, and one without can be viewed or sent.
                if(orcamento.getIdExterno() != null && orcamento.getIdExterno()>0) {
                    final PopupMenu popup = new PopupMenu(contexto.getContext(), holder.cardView);
                    popup.inflate(R.menu.orcamento_lista);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(final MenuItem item) {
                            if (item.getItemId() == R.id.copiar) {
                                // Copying needs a client document. An empty one shows a warning
                                // and copies nothing.
                                if(orcamento.getCadastroCliente().length() == 0){
                                    AlertDialog.Builder alerta = new AlertDialog.Builder(contexto.getContext());
                                    alerta.setTitle("Atenção");
                                    alerta.setMessage("Não é possível copiar orçamento sem cliente !");
                                    alerta.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) { }
                                    });
                                    alerta.show();
                                }else{
                                    // Status below 3 asks for confirmation before copying. For
                                    // example status 2 opens the yes/no dialog, while status 3 or
                                    // more copies at once.
                                    if(orcamento.getStatus() < 3){
                                        AlertDialog.Builder alerta = new AlertDialog.Builder(contexto.getContext());
                                        alerta.setTitle("Atenção");
                                        alerta.setMessage("Deseja copiar orçamento base ?");
                                        alerta.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                ((ListaOrcamentoFragmento)contexto).copiaOrcamento(contexto.getActivity(), OrcamentoAdapter.this, orcamento);
                                            }
                                        }).setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {}
                                        });
                                        alerta.show();
                                    }else{
                                        ((ListaOrcamentoFragmento)contexto).copiaOrcamento(contexto.getActivity(), OrcamentoAdapter.this, orcamento);
                                    }
                                }
                                return true;
                            } else if (item.getItemId() == R.id.visualizar) {

                                // Loads the budget's products from the database and stamps app
                                // version "1" before printing its JSON to standard output. The
                                // print is wrapped so a serialization error does not stop
                                // navigation.
                                orcamento.setProdutosOrcamento(DatabaseRoom.getDatabase(contexto.getContext()).produtoOrcamentoDAO().getProdutos(orcamento.getId()));
                                orcamento.setVersaoApp("1");
                                try {
                                    System.out.print(APIUtil.toJson(orcamento));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Bundle d = new Bundle();
                                // The id comes from the card tag set at bind time. Unboxing it
                                // needs the tag to be an Integer.
                                d.putInt("id", ((int) v.getTag()));
                                OrcamentoFragmento fragment = new OrcamentoFragmento();
                                fragment.setArguments(d);
                                // The fragment's context must be an AppCompatActivity to reach the
                                // support fragment manager.
                                FragmentTransaction ft = ((AppCompatActivity) contexto.getContext()).getSupportFragmentManager().beginTransaction();
                                ft.replace(R.id.fragment_container, fragment);
                                // Putting the transaction on the back stack lets Back return to
                                // this list instead of leaving the activity.
                                ft.addToBackStack(null);
                                ft.commit();
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                    popup.getMenu().findItem(R.id.visualizar).setVisible(true);

                    // The copy entry is hidden only when getUsaBloqSecaoCid is exactly 1. A null
                    // value or any other number leaves it visible.
                    if(SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaBloqSecaoCid() != null){
                        if(SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaBloqSecaoCid() == 1){
                            popup.getMenu().findItem(R.id.copiar).setVisible(false);
                        }else{
                            popup.getMenu().findItem(R.id.copiar).setVisible(true);
                        }
                    }else{
                        popup.getMenu().findItem(R.id.copiar).setVisible(true);
                    }
                    // Sending is never offered for a budget that already has an external id.
                    popup.getMenu().findItem(R.id.enviar).setVisible(false);
                    popup.show();
                }else{
                    final PopupMenu popup = new PopupMenu(contexto.getContext(), holder.cardView);
                    popup.inflate(R.menu.orcamento_lista);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.enviar) {
                                AlertDialog.Builder alerta = new AlertDialog.Builder(contexto.getContext());
                                alerta.setTitle("Enviar");
                                alerta.setMessage("Deseja enviar este orçamento?");
                                alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // A client code of 0 means the client is known only by
                                        // document. The client is fetched by that document and
                                        // sent together with the budget, so the server gets both.
                                        if(orcamento.getCodigoCliente() == 0){
                                            DatabaseRoom db = DatabaseRoom.getDatabase(contexto.getContext());
                                            Cliente cliente = db.clienteDao().buscaPorCgc(orcamento.getCadastroCliente());
                                            List<Cliente> listaClientes = new ArrayList<>();
                                            listaClientes.add(cliente);
                                            List<Orcamento> listaOrcamentos = new ArrayList<>();
                                            listaOrcamentos.add(orcamento);
                                            // The sync runs in a task that receives this adapter.
                                            // The dialog only starts it and does not wait for the
                                            // result.
                                            new SincroniaOrcamentoIndividualTask(contexto.getContext(), listaOrcamentos, listaClientes, OrcamentoAdapter.this).execute();
                                        }else {
                                            List<Orcamento> listaOrcamentos = new ArrayList<>();
                                            listaOrcamentos.add(orcamento);
                                            // When the client already has a code, only the budget
                                            // list goes to the task.
                                            new SincroniaOrcamentoIndividualTask(contexto.getContext(), listaOrcamentos, OrcamentoAdapter.this).execute();
                                        }

                                    }
                                });
                                alerta.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialog, int id) { }
                                });
                                alerta.show();
                                return true;
                            } else if (item.getItemId() == R.id.visualizar) {

                                // Same preparation as the synced view action: products are loaded
                                // and JSON is printed before OrcamentoFragmento replaces the list.
                                // Here the print is not inside a try block.
                                orcamento.setProdutosOrcamento(DatabaseRoom.getDatabase(contexto.getContext()).produtoOrcamentoDAO().getProdutos(orcamento.getId()));
                                orcamento.setVersaoApp("1");
                                System.out.print(APIUtil.toJson(orcamento));
                                Bundle d = new Bundle();
                                d.putInt("id", ((int) v.getTag()));
                                OrcamentoFragmento fragment = new OrcamentoFragmento();
                                fragment.setArguments(d);
                                FragmentTransaction ft = ((AppCompatActivity) contexto.getContext()).getSupportFragmentManager().beginTransaction();
                                ft.replace(R.id.fragment_container, fragment);
                                ft.addToBackStack(null);
                                ft.commit();
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                    popup.getMenu().findItem(R.id.visualizar).setVisible(true);
                    // Copying is hidden for unsynced budgets, so the copy path above only ever
                    // sees synced records.
                    popup.getMenu().findItem(R.id.copiar).setVisible(false);

                    // Same rule as for copy: the send entry disappears only when
                    // getUsaBloqSecaoCid equals 1.
                    if(SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaBloqSecaoCid() != null){
                        if(SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaBloqSecaoCid() == 1){
                            popup.getMenu().findItem(R.id.enviar).setVisible(false);
                        }else{
                            popup.getMenu().findItem(R.id.enviar).setVisible(true);
                        }
                    }else{
                        popup.getMenu().findItem(R.id.enviar).setVisible(true);
                    }
                    popup.show();

                }

            }
        });

        // The long-press print dialog is attached only when getUtilizaNfe is non-null and equal to
        // 1.
        if(SessaoLogidoc.getConfiguracoesAdicionais().getUtilizaNfe() != null &&
                SessaoLogidoc.getConfiguracoesAdicionais().getUtilizaNfe().equals(1)){

            holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    AlertDialog.Builder alerta = new AlertDialog.Builder(contexto.getContext());
                    // Inflated with no parent because AlertDialog.setView places the view itself.
                    View nfe = contexto.getLayoutInflater().inflate(R.layout.nfe_dialogo, null);
                    ChipGroup choiceChipGroup = nfe.findViewById(R.id.chip_group);
                    alerta.setView(nfe);

                    // The positive button must be declared here to exist at all. Its real handler
                    // is set after show(), below.
                    alerta.setPositiveButton("imprimir", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    alerta.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) { }
                    });

                    final AlertDialog dialog = alerta.create();
                    dialog.show();
                    // Replacing the button's click listener after show() stops AlertDialog from
                    // closing itself on press. The dialog can then stay open and show the toast
                    // when no chip is checked.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int chipSelecionado = choiceChipGroup.getCheckedChipId();
                            if(chipSelecionado == View.NO_ID){
                                Toast.makeText(contexto.getContext(), "Selecione o número da filial", Toast.LENGTH_LONG).show();
                            }else {
                                // The chosen chip maps to branch 1 for chip_1 and to 2 for any
                                // other chip. The request goes out with the budget's external id,
                                // and the context must be a PrincipalActivity.
                                new ImpressaoNfeDialog.SolicitaNfe((PrincipalActivity) contexto.getContext(),orcamento).execute(orcamento.getIdExterno(), chipSelecionado ==R.id.chip_1 ? 1 : 2);
                                dialog.dismiss();
                            }
                        }
                    });
                    // The negative button is also rebound so it closes the same dialog instance
                    // held here.
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Returning true consumes the long press.
                    return true;
                }
            });

        }

        // The flex amount is shown only when the flex setting equals 1 and the value is non-null
        // and non-zero. For example -5.0 shows in red and 12.0 in green, while 0 or null hides the
        // line.
        if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV() != null &&
                SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV().equals(1)){
            if(orcamento.getFlexValor() != null && orcamento.getFlexValor()!=0){
                holder.flexValor.setVisibility(View.VISIBLE);
                holder.flexValor.setText(" Flex : " + Conversor.doubleToReal(orcamento.getFlexValor(), true));
                if(orcamento.getFlexValor() < 0){
                    holder.flexValor.setTextColor((contexto.getContext().getResources().getColor(R.color.extrato_red)));
                }else{
                    holder.flexValor.setTextColor((contexto.getContext().getResources().getColor(R.color.extrato_green)));
                }
            }else{
                holder.flexValor.setVisibility(View.GONE);
            }
        }else{
            holder.flexValor.setVisibility(View.GONE);
        }

        // AbstractAdapter decides from the position and list size whether this bind is close
        // enough to the end. When it is, the fragment loads the next page.
        if(carregarProximaPagina(position, getItens().size())){
            contexto.atualizaPaginacao();
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters, but attachToRoot is false because
        // RecyclerView adds the row itself.
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.itemProdutoResource, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list read in onBindViewHolder, so positions stay in range
        // of getItens().
        return getItens().size();
    }

    /**
     * Looks up the row's child views once per inflated view, so binds reuse these references
     * instead of searching the tree again.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private TextView codigo;
        private TextView nomeCliente;
        private TextView cadastroCliente;
        private TextView data;
        private TextView total;
        private TextView formaPagamento;
        private CardView cardView;
        private ImageView btnImprimirNfe;
        private ProgressBar imagemSincroniaPendente;
        private TextView flexValor;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            codigo = itemView.findViewById(R.id.txt_codigo_orcamento);
            cadastroCliente = itemView.findViewById(R.id.txt_cadastro_cliente);
            nomeCliente = itemView.findViewById(R.id.txt_nome_cliente);
            data = itemView.findViewById(R.id.txt_data);
            total = itemView.findViewById(R.id.txt_total);
            formaPagamento = itemView.findViewById(R.id.txt_forma_pagamento);
            flexValor = itemView.findViewById(R.id.txt_flex);
            cardView = itemView.findViewById(R.id.card_orcamento);
            imagemSincroniaPendente = itemView.findViewById(R.id.imagem_sincronia_pendente);
        }
    }

    // Sem agendamento automático de sincronia dos pendentes.
    private void reiniciaWorker() {
    }
}
