/*
 * Lists the product items of a budget (Orcamento) owned by a parent OrcamentoFragmento, and lets
 * the user add items, delete the selected ones or delete one item. When the in-memory item list is
 * null or empty, it is loaded from Room first. Adding goes through abreSelecaoProduto, which shows
 * a ListaProdutoFragmento with this fragment as its return target. The chosen product comes back
 * through onDataSent. Each add or delete calls OrcamentoNegocio.atualizaTotalOrcamento, and adding
 * also flags the parent so leaving needs confirmation. The fragment must be hosted inside an
 * OrcamentoFragmento, because it casts getParentFragment to that type.
 */
package br.com.mellero.logidoc.fragmentos;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.fragmentos.FragmentoAbstratoLista;
import br.com.mellero.base.fragmentos.FragmentoAbstratoRetorno;
import br.com.mellero.base.negocio.ClienteServico;
import br.com.mellero.base.negocio.OrcamentoNegocio;
import br.com.mellero.logidoc.BR;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.adapter.ProdutoOrcamentoAdapter;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.databinding.ProdutosOrcamentoFragmentoBinding;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class ProdutosOrcamentoFragmento extends FragmentoAbstratoLista {

    /**
     * Client code passed on to product selection; null when the budget has no client.
     */
    private Integer codigoCliente;

    private ProdutosOrcamentoFragmentoBinding binding;
    /**
     * Last search term returned by the selection screen in dado[1], handed back as "termo" on the
     * next selection; null until a term has come back.
     */
    private String ultimoTermo;

    /**
     * Opens product selection in fragment_container on the back stack, so Back returns to the
     * caller. The Boolean and Integer arguments are unboxed by putBoolean and putInt, so none may
     * be null. The add button passes the product codes already in the budget as excludentes.
     */
    public static void abreSelecaoProduto(FragmentoAbstratoRetorno fragmentCallback, ArrayList<String> excludentes, String ultimoTermo, Boolean usaPrecoEspecial, Boolean usaPrecoEspecialCliente, Integer codigoCliente) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("selecao", true);
        bundle.putStringArrayList("excludentes", excludentes);
        bundle.putString("termo", ultimoTermo);
        bundle.putBoolean("usaPrecoEspecial", usaPrecoEspecial);
        bundle.putBoolean("usaPrecoEspecialCliente", usaPrecoEspecialCliente);
        bundle.putInt("codigoCliente", codigoCliente);
        ListaProdutoFragmento listagemProdutos = new ListaProdutoFragmento();
        listagemProdutos.setArguments(bundle);
        listagemProdutos.setFragmentoRetorno(fragmentCallback);
        // The caller's activity must be an AppCompatActivity for this cast.
        FragmentTransaction ft = ((AppCompatActivity) fragmentCallback.getActivity()).getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, listagemProdutos);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onOptionsItemSelected receives the delete and home items.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.produtos_orcamento_fragmento, container, false);

        // The budget object is taken from the parent, so item changes made here are made on the
        // parent's own budget.
        binding.setOrcamento(((OrcamentoFragmento) getParentFragment()).getOrcamento());
        // An empty list is treated like an unloaded one and refilled from the database by budget
        // id.
        if (binding.getOrcamento().getProdutosOrcamento() == null || binding.getOrcamento().getProdutosOrcamento().isEmpty()) {
            binding.getOrcamento().setProdutosOrcamento(DatabaseRoom.getDatabase(getActivity()).produtoOrcamentoDAO().getProdutos(binding.getOrcamento().getId()));
        }

        // Read at view creation and again on each add tap; null while the budget has no client.
        codigoCliente = binding.getOrcamento().getCliente() != null ? binding.getOrcamento().getCliente().getCodigo() : null;

        // When an adapter already exists from an earlier view, the current items are pushed into
        // it instead of building a new one.
        if (getAdapter() == null) {
            setAdapter(new ProdutoOrcamentoAdapter(binding.getOrcamento(), this, R.layout.produto_orcamento_item_lista, binding
                    .getOrcamento().getProdutosOrcamento()));
        } else {
            getAdapter().addItems(binding.getOrcamento().getProdutosOrcamento());
        }
        // The flex total is made visible only when UsaFlexFDV equals 1; null or any other value
        // leaves the layout's own visibility.
        if (SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV() == 1) {
            final TextView txtFlex = binding.totalFlex;
            txtFlex.setVisibility(View.VISIBLE);
            txtFlex.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The colour depends on the budget's flex value, not on the typed text: for
                    // example 0 or 12.5 gives green, while -3 or null gives red.
                    if (binding.getOrcamento().getFlexValor() != null && binding.getOrcamento().getFlexValor() >= 0) {

                        txtFlex.setTextColor(getResources().getColor(R.color.extrato_green));
                    } else {
                        txtFlex.setTextColor(getResources().getColor(R.color.extrato_red));

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        RecyclerView recycler = binding.getRoot().findViewById(R.id.lista_produtos_orcamento);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(getAdapter());

        // Adding a product needs a client on the budget; without one only a message is shown.
        FloatingActionButton btnSelecionadProduto = binding.getRoot().findViewById(R.id.btn_adicionar_produto);
        btnSelecionadProduto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.getOrcamento().getCliente() == null) {
                    Toast.makeText(getContext(), "Primeiro selecione o cliente antes de selecionar os produtos !", Toast.LENGTH_SHORT).show();
                } else {
                    // Read again because the client may have changed since the view was created.
                    codigoCliente = binding.getOrcamento().getCliente().getCodigo();
                    // The two branches differ only in the usaPrecoEspecialCliente flag. It is true
                    // only when AcrescClienteIsento equals 1 and the client's state registration
                    // is shorter than 7 characters or its MEI flag equals 1. For example, with the
                    // setting at 1, registration "123" gives true, while "1234567" with MEI 0
                    // gives false. With the setting at 1, getInscricaoEstadual must not return
                    // null.
                    if (SessaoLogidoc.getConfiguracoesAdicionais().getAcrescClienteIsento() == null
                            || SessaoLogidoc.getConfiguracoesAdicionais().getAcrescClienteIsento() != 1
                            || (binding.getOrcamento().getCliente().getInscricaoEstadual().length() >= 7 && !binding.getOrcamento().getCliente().getMeiCliente().equals(1))) {
                        abreSelecaoProduto(ProdutosOrcamentoFragmento.this, getCodigoProdutosInseridos(), ultimoTermo, ClienteServico.usarPrecoEspecial(binding.getOrcamento().getCliente(),
                                SessaoLogidoc.getConfiguracoesAdicionais().getPrecoEspecialVenda().equals(1), SessaoLogidoc.getConfiguracoesAdicionais().getPrecoEspecialAtacado().equals(1)), false, codigoCliente);
                    } else {
                        abreSelecaoProduto(ProdutosOrcamentoFragmento.this, getCodigoProdutosInseridos(), ultimoTermo, ClienteServico.usarPrecoEspecial(binding.getOrcamento().getCliente(),
                                SessaoLogidoc.getConfiguracoesAdicionais().getPrecoEspecialVenda().equals(1), SessaoLogidoc.getConfiguracoesAdicionais().getPrecoEspecialAtacado().equals(1)), true, codigoCliente);
                    }
                }

            }
        });

        // Rows are redrawn whenever the bound total text changes.
        binding.totalOrcamento.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getAdapter().notifyDataSetChanged();
            }
        });

        return binding.getRoot();
    }

    /**
     * Collects product codes in list order, keeping duplicates; an empty item list gives an empty
     * result.
     */
    private ArrayList<String> getCodigoProdutosInseridos() {
        ArrayList<String> excludentes = new ArrayList<>();
        for (ProdutoOrcamento produto : binding.getOrcamento().getProdutosOrcamento()) {
            excludentes.add(produto.getCodigoProduto());
        }
        return excludentes;
    }

    @Override
    public void onDataSent(Object... dado) {
        ProdutoOrcamento produto = (ProdutoOrcamento) dado[0];
        produto.setIdInterno(binding.getOrcamento().getId());
        binding.getOrcamento().getProdutosOrcamento().add(produto);
        // Recomputes the budget total after every change to the item list; every call site passes
        // the same BR.total.
        OrcamentoNegocio.atualizaTotalOrcamento(binding.getOrcamento(), BR.total);
        ((OrcamentoFragmento) getParentFragment()).setConfirmarVoltar(true);
        getAdapter().notifyDataSetChanged();
        Toast.makeText(getContext(), produto.getCodigoProduto() + " adicionado ao orçamento", Toast.LENGTH_SHORT).show();
        // A null term keeps the previous ultimoTermo.
        if (dado[1] != null) {
            ultimoTermo = dado[1].toString();
        }
    }

    /**
     * Pushes the whole current list into the adapter, recomputes the total and flags the parent as
     * changed.
     */
    public void atualizaListagem() {
        getAdapter().addItems(binding.getOrcamento().getProdutosOrcamento());
        OrcamentoNegocio.atualizaTotalOrcamento(binding.getOrcamento(), BR.total);
        ((OrcamentoFragmento) getParentFragment()).setConfirmarVoltar(true);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Narrows the base adapter type so adapter-specific methods need no cast at each call.
     */
    @Override
    public ProdutoOrcamentoAdapter getAdapter() {
        return (ProdutoOrcamentoAdapter) super.getAdapter();
    }

    public List<ProdutoOrcamento> getProdutosSelecionados() {
        return getAdapter().getProdutosSelecionados();
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The message is plural when more than one item is selected. OK runs
        // deletaItensSelecionados, and Cancel only closes the dialog.
        if (item.getItemId() == R.id.deletar) {
            AlertDialog.Builder dialogoConfirmacao = new AlertDialog.Builder(getContext());
            dialogoConfirmacao.setTitle(R.string.titulo_confirmacao);
            dialogoConfirmacao.setMessage(getProdutosSelecionados().size() > 1 ? R.string.confirmacao_delecao_varios_itens : R.string.confirmacao_delecao_unico_item);
            dialogoConfirmacao.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    deletaItensSelecionados();
                }
            });

            dialogoConfirmacao.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialogoConfirmacao.show();
            return true;
        } else if ((item.getItemId() == android.R.id.home) && getAdapter().getProdutosSelecionados() != null && !getAdapter().getProdutosSelecionados().isEmpty()) {
            getAdapter().getProdutosSelecionados().clear();
            getAdapter().notifyDataSetChanged();
            return true;
        }
        return false;
    }


    /**
     * Unlike adding, neither delete method calls setConfirmarVoltar; both recompute the total
     * after the adapter removes the items.
     */
    public void deletaItensSelecionados() {
        getAdapter().deletaSelecionados();
        OrcamentoNegocio.atualizaTotalOrcamento(binding.getOrcamento(), BR.total);
    }

    public void deletaItem(ProdutoOrcamento produtoOrcamento) {
        getAdapter().deletaProduto(produtoOrcamento);
        OrcamentoNegocio.atualizaTotalOrcamento(binding.getOrcamento(), BR.total);

    }

}
