/*
 * Shows a searchable client list, either for browsing or, when opened with the "selecao" argument,
 * for picking one client and returning it. onCreate reads the arguments and the session user's id,
 * getItens picks the client query from a session setting and the user's tipo, and getAdapter
 * builds rows with permiteVarejista. In selection mode the title changes, no add screen is
 * offered, and onDataSent hands the chosen Cliente to the return fragment.
 */
package br.com.mellero.logidoc.fragmentos;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import br.com.mellero.base.fragmentos.FragmentoAbstratoListaBusca;
import br.com.mellero.base.log.LogUtil;
import br.com.mellero.logidoc.BuildConfig;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.adapter.ClienteAdapter;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.util.Date;
import java.util.List;

public class ListaClienteFragmento extends FragmentoAbstratoListaBusca<Cliente> {
    /**
     * Passed unchanged to every ClienteAdapter; stays null when the fragment has no arguments.
     */
    private Boolean permiteVarejista;
    private Cliente cliente;
    private Integer vendedor;

    public ListaClienteFragmento() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments and vendedor are read before super.onCreate, so they are already set when
        // the base class creation runs.
        if (getArguments() != null) {
            Boolean selecao = getArguments().getBoolean("selecao");
            if (selecao != null && selecao) {
                setFragmentoSelecao(selecao);
            }
            Boolean permiteVarejista = getArguments().getBoolean("permiteVarejista");
            if (permiteVarejista != null) {
                this.permiteVarejista = permiteVarejista;
            }
        }
        SessaoLogidoc sl = SessaoLogidoc.getInstance();
        // Needs a logged-in user in SessaoLogidoc; the id is captured once here and used only by
        // the seller-filtered query.
        vendedor = sl.getUsuario(getContext()).getId();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getTitulo() {
        return this.getFragmentoSelecao() ? R.string.titulo_selecao_cliente : R.string.titulo_clientes;
    }

    @Override
    public int getMenu() {
        return R.menu.clientes;
    }

    @Override
    public List<Cliente> getItens(String busca, String ignorado, String ignorado2, int itemCount) {
        SessaoLogidoc sl = SessaoLogidoc.getInstance();
        // A null setting is handled like 0. Example: 1 lists every client; 0 or null with user
        // tipo "S" also lists every client; 0 or null with any other tipo lists only the clients
        // of vendedor.
        Integer cargaCompletaClientes = sl.getConfiguracoesAdicionais().getCargaCompletaClientes();
        //VERIFICA SE É T_CLIENTES É CARREGADO COMPLETO OU AINDA COM CLIENTES DO VENDEDOR
        //SE = 0 CARREGA CLIENTES SOMENTE DO VENDEDOR OU CASO FOR SUPERVISOR CLIENTES DA EQUIPE
        // E FOR = 1 CARREGA CLIENTES DA EMPRESA DESCONSIDERANDO OS VENDEDORES
        if (cargaCompletaClientes != null && !cargaCompletaClientes.equals(0)) {
            final long inicio = new Date().getTime();
            List<Cliente> itens = DatabaseRoom.getDatabase(getActivity()).clienteDao().pesquisaClientes(busca, itemCount);
            LogUtil.logaTempo(inicio, itens.size(), "clientes", BuildConfig.VERSION_NAME);
            return itens;
        }else{
            //caso não seja supervisor carregara somente clientes do vendedor
            if (SessaoLogidoc.getInstance().getUsuario(this.getContext()).getTipo().equals("S")) {
                final long inicio = new Date().getTime();
                List<Cliente> itens = DatabaseRoom.getDatabase(getActivity()).clienteDao().pesquisaClientes(busca, itemCount);
                LogUtil.logaTempo(inicio, itens.size(), "clientes", BuildConfig.VERSION_NAME);
                return itens;
            }else{
                final long inicio = new Date().getTime();
                // This is the only branch that passes vendedor to the DAO; every branch times its
                // query with LogUtil.logaTempo.
                List<Cliente> itens = DatabaseRoom.getDatabase(getActivity()).clienteDao().pesquisaClientes(busca, vendedor, itemCount);
                LogUtil.logaTempo(inicio, itens.size(), "clientes", BuildConfig.VERSION_NAME);
                return itens;
            }
        }
    }

    @Override
    public ClienteAdapter getAdapter(List<Cliente> itens) {
        return new ClienteAdapter(this, R.layout.cliente_item_lista, itens, permiteVarejista);
    }

    @Override
    public Boolean permiteNovoItem() {
        return true;
    }

    @Override
    public int limiteIntervaloBusca() {
        return 0;
    }

    @Override
    public int getTextoListaVazia() {
        return R.string.lista_clientes_vazia;
    }

    @Override
    public Fragment getFragmentoAdicionar() {
        // Null in selection mode, so no new-client screen opens while picking.
        return this.getFragmentoSelecao() ? null : new ClienteFragmento();
    }

    @Override
    public String mensagemNovoItem() {
        return "";
    }

    public Cliente getCliente() {
        return this.cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    @Override
    public void onDataSent(Object... os) {
        // Anything that is not a Cliente, or a missing return fragment, is ignored; otherwise the
        // client is sent back and popping the back stack closes this list.
        if ((os[0] instanceof Cliente) && this.getFragmentoRetorno() != null) {
            this.getFragmentoRetorno().onDataSent(os[0]);
            getFragmentManager().popBackStack();
        }
    }
}
