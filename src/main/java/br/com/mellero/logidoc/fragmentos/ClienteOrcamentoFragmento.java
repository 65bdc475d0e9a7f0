/*
 * Shows and changes the client of the budget held by the parent OrcamentoFragmento, through data
 * binding. When the budget has no Cliente object, one is loaded from Room by its stored
 * registration. The button opens ListaClienteFragmento in selection mode with this fragment as the
 * return target. The chosen client comes back through onDataSent, which copies it into the budget.
 */
package br.com.mellero.logidoc.fragmentos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import br.com.mellero.base.fragmentos.FragmentoAbstratoRetorno;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.databinding.ClienteOrcamentoFragmentoBinding;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ClienteOrcamentoFragmento extends FragmentoAbstratoRetorno {

    private ClienteOrcamentoFragmentoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent must be an OrcamentoFragmento, otherwise the cast throws ClassCastException.
        binding = DataBindingUtil.inflate(inflater, R.layout.cliente_orcamento_fragmento, container, false);

        binding.setOrcamento(((OrcamentoFragmento) getParentFragment()).getOrcamento());
        if (binding.getOrcamento().getCliente() == null) {
            binding.getOrcamento().setCliente(DatabaseRoom.getDatabase(getContext()).clienteDao().get(binding.getOrcamento().getCadastroCliente()));
        }
        binding.setConfiguracoes(SessaoLogidoc.getInstance().getConfiguracoesAdicionais());

        FloatingActionButton btnSelecionarCliente = (FloatingActionButton) binding.getRoot().findViewById(R.id.btn_selecionar_cliente);
        btnSelecionarCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each flag counts only when it is non-null and equal to 1, and && binds tighter
                // than || so the pairs group correctly. When any flag is on and the budget has
                // products, the client cannot be changed. Example: acrescClienteIsento 1 and three
                // products shows the toast and stops.
                if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getAcrescClienteIsento() != null && SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getAcrescClienteIsento() == 1
                        || SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaConsOnlineFluxocxFDV() != null && SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaConsOnlineFluxocxFDV() == 1
                        || SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaBloqSecaoCid() != null && SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaBloqSecaoCid() == 1
                ) {
                    if (binding.getOrcamento().getProdutosOrcamento().size() > 0) {
                        Toast.makeText(getContext(), "Não é permitido alterar o cliente com produtos no orçamento !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Retail clients are allowed only when there is no client yet or when the current
                // client's atacadista is 0. Example: a client with atacadista 1 passes false.
                abreSelecaoCliente(ClienteOrcamentoFragmento.this, (binding.getOrcamento().getCliente() == null || binding.getOrcamento().getCliente().getAtacadista().equals(Integer.valueOf(0))) ? true : false);
            }
        });

        return binding.getRoot();
    }

    /**
     * Passes "selecao" and "permiteVarejista" as arguments and registers fragmentCallback as the
     * return target, so the list can send the chosen client back through onDataSent. The
     * back-stack entry makes Back return to the caller.
     */
    public static void abreSelecaoCliente(FragmentoAbstratoRetorno fragmentCallback, Boolean permiteVarejista) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("selecao", true);
        bundle.putBoolean("permiteVarejista", permiteVarejista);
        ListaClienteFragmento listagemClientes = new ListaClienteFragmento();
        listagemClientes.setArguments(bundle);
        listagemClientes.setFragmentoRetorno(fragmentCallback);

        FragmentTransaction ft = ((AppCompatActivity) fragmentCallback.getActivity()).getSupportFragmentManager()
                .beginTransaction();

        ft.replace(R.id.fragment_container, listagemClientes);
        ft.addToBackStack(null);
        ft.commit();

    }
    @Override
        public void onDataSent(Object... dado) {
            // Expects a Cliente in the first slot. Its registration, name and code are copied into
            // the budget's own fields as well as the object itself, so the bound views and the
            // saved budget stay consistent.
            Cliente cliente = (Cliente) dado[0];
            binding.getOrcamento().setCadastroCliente(cliente.getCadastroGeralContribuinte());
            binding.getOrcamento().setNomeCliente(cliente.getNome());
            binding.getOrcamento().setCodigoCliente(cliente.getCodigo());
            binding.getOrcamento().setCliente(cliente);
            getFragmentoRetorno();
    }
}
