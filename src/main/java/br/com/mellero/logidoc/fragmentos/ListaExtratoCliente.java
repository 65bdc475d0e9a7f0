/*
 * Shows a client's account statement with counts and sums split into overdue and not yet due, plus
 * a button that pops up the client's credit-limit balance. onCreateView first fills the list from
 * rows stored on the device for cod_cliente, sorts and totals them, and then starts
 * BuscaExtratoClienteTask. That task fetches the statement from the server on a background thread
 * and stores it in the shared extratoContasClientesLista field. Its onPostExecute then replaces
 * the stored rows with that result and refreshes the totals and adapter. getItens just returns the
 * shared field, so the base class sees whichever list was set last.
 */
package br.com.mellero.logidoc.fragmentos;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.excecao.LogidocExcecao;
import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;
import br.com.mellero.base.fragmentos.FragmentoAbstratoListaBusca;
import br.com.mellero.base.util.APIUtil;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.adapter.ClienteExtratoAdapter;
import br.com.mellero.logidoc.api.Endpoint;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.bean.ExtratoContasCliente;
import br.com.mellero.logidoc.bean.ExtratoContasClienteVendedor;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.endpoint.ClienteExtratoEndpoint;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListaExtratoCliente extends FragmentoAbstratoListaBusca<ExtratoContasCliente> {
    private FloatingActionButton floatingActionButton;
    /**
     * Kept so onDestroy can check whether the server request is still running.
     */
    public AsyncTask asyncTask;
    //utilizada para pegar o cod_cliente da ação anterior
    private String cod_cliente;
    /**
     * Shared by the local load, the background task and getItens; the task replaces it as a whole
     * when the server answer succeeds.
     */
    private List<ExtratoContasCliente> extratoContasClientesLista;
    /**
     * Set each time getAdapter(itens) builds a new adapter.
     */
    private ClienteExtratoAdapter adapter;
    //Totaliadores
    private TextView qtdVencidos, qtdAVencer, qtdTotal, vlrVencidos, vlrAVencer, vlrTotal;


    //Função que calcula o total de boletos
    private void atualizaTotais() {
        // Each entry goes to exactly one of overdue or not yet due and always into the total, so
        // the two counts and two sums add up to the total ones. Example: bills of 100.0 due
        // yesterday and 50.0 due tomorrow give overdue 1 / 100.0, not yet due 1 / 50.0, total 2 /
        // 150.0.
        int qtdVencidosVar = 0, qtdAVencerVar = 0, qtdTotalVar = 0;
        double vlrVencidosVar = 0, vlrAVencerVar = 0, vlrTotalVar = 0;

        Date dataAtual = new Date();

        for (ExtratoContasCliente e : extratoContasClientesLista) {
            // An entry counts as overdue when its due date string, parsed by
            // Conversor.stringToDate, is before the current moment; dtProrrogacao is not
            // considered.
            if (Conversor.stringToDate(e.getDtVencimento()).before(dataAtual)) {
                qtdVencidosVar++;
                vlrVencidosVar += e.getValor();
            } else {
                qtdAVencerVar++;
                vlrAVencerVar += e.getValor();
            }

            qtdTotalVar++;
            vlrTotalVar += e.getValor();
        }

        qtdVencidos.setText(String.valueOf(qtdVencidosVar));
        qtdAVencer.setText(String.valueOf(qtdAVencerVar));
        qtdTotal.setText(String.valueOf(qtdTotalVar));

        vlrVencidos.setText(Conversor.doubleToReal(vlrVencidosVar, true, 2));
        vlrAVencer.setText(Conversor.doubleToReal(vlrAVencerVar, true, 2));
        vlrTotal.setText(Conversor.doubleToReal(vlrTotalVar, true, 2));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when there are no arguments; onCreateView, the balance button and the
            // task all parse it as an integer.
            cod_cliente = getArguments().getString("cod_cliente");//Obtem o código do cliente que foi passado na ação anterior.
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The base view x is what gets returned; the statement header is inflated separately and
        // inserted at index 0 of its container so the totals sit above the list.
        View x = super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.cliente_extrato, null);

        qtdVencidos = (TextView) view.findViewById(R.id.qtd_vencidos_extrato);
        qtdAVencer = (TextView) view.findViewById(R.id.qtd_a_vencer_extrato);
        qtdTotal = (TextView) view.findViewById(R.id.qtd_total_extrato);
        vlrVencidos = (TextView) view.findViewById(R.id.vlr_vencidos_extrato);
        vlrAVencer = (TextView) view.findViewById(R.id.vlr_a_vencer_extrato);
        vlrTotal = (TextView) view.findViewById(R.id.vlr_total_extrato);

        LinearLayout frame = x.findViewById(R.id.container);
        frame.addView(view, 0);

        //Botão que exibe o saldo do limite de crédito do cliente
        final ImageButton btnSincronizar = x.findViewById(R.id.btn_sincronizar);
        btnSincronizar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Integer cod_cliente_int;
                    try {
                        // A missing or non-numeric code shows a toast and ends the click here,
                        // before any database access.
                        cod_cliente_int = Integer.parseInt(cod_cliente);
                    }catch(NumberFormatException e) {
                        Toast.makeText(getContext(), "Código de cliente inválido", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Sum of the client's orçamentos for the current company, as returned by
                    // orcamentoDao; a null result is taken as 0 further down.
                    Double totalOrca = DatabaseRoom.getDatabase(getContext())
                            .orcamentoDao().getTotalOrca(
                                    cod_cliente_int,
                                    DatabaseRoom.getDatabase(getContext())
                                    .empresaDAO().get().getCodigo()
                            );

                    Cliente cliente = DatabaseRoom.getDatabase(getContext())
                            .clienteDao().getCodCliente(cod_cliente_int);

                    if (cliente == null) {
                        Toast.makeText(getContext(), "Cliente não encontrado", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (totalOrca == null) totalOrca = 0D;
                    Double limiteCredito = cliente.getLimiteCredito() != null 
                            ? cliente.getLimiteCredito().doubleValue() 
                            : 0D;
                    Double saldo = cliente.getSaldo() != null 
                            ? cliente.getSaldo().doubleValue() 
                            : 0D;
                    // Example: saldo 600.0 and orçamentos 200.0 give a shown Saldo of 400.0, while
                    // Disponível keeps the stored 600.0; the limit is displayed but takes no part
                    // in the subtraction.
                    saldo -= totalOrca;

                    String totalOrcaStr = Conversor.doubleToReal(totalOrca, true);
                    String limiteCreditoStr = Conversor.doubleToReal(limiteCredito, true);
                    String saldoStr1 = Conversor.doubleToReal(cliente.getSaldo() != null 
                            ? cliente.getSaldo().doubleValue() 
                            : 0D, true);
                    String saldoStr2 = Conversor.doubleToReal(Double.valueOf(saldo), true);

                    //Criar uma notificaçãoAlertDialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Cliente Saldo do Limite de Crédito");
                    builder.setMessage("Limite: " + limiteCreditoStr + "\n"
                            + "Disponível: " + saldoStr1 + "\n"
                            + "Orçamentos: " + totalOrcaStr + "\n"
                            + "Saldo: " + saldoStr2);
                    builder.setPositiveButton("OK", (dialog, which) -> {
                    });
                    builder.create().show();

                } catch (Exception e) {
                    // Any other failure during the lookup is printed and reported with a toast
                    // instead of propagating out of the click.
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Erro ao calcular saldo de limite de crédito", Toast.LENGTH_SHORT).show();
                }
            }
        });


        //Cria e instancia uma variavel com o nome da classe DatabaseRoom
        DatabaseRoom db = DatabaseRoom.getDatabase(getContext());

        Integer cod_cliente_int = Integer.parseInt(cod_cliente);
        //seleciona da tabela e retorna os dados armazenados de acordo com as condições
        List<ExtratoContasClienteVendedor> extratoContasClienteVendedors = db.extratoContasClienteVendedoresDAO().getExtratoCLiente(cod_cliente_int, 1);

        extratoContasClientesLista = new ArrayList<>();
        // Only the six display fields are copied; id, codCli and empresa stay unset on these local
        // entries.
        for (ExtratoContasClienteVendedor extrato : extratoContasClienteVendedors) {
            ExtratoContasCliente extratoContasCliente = new ExtratoContasCliente();

            extratoContasCliente.setDtEmissao(extrato.getDtEmissao());
            extratoContasCliente.setDtVencimento(extrato.getDtVencimento());
            extratoContasCliente.setDtProrrogacao(extrato.getDtProrrogacao());
            extratoContasCliente.setNroDoc(extrato.getNroDoc());
            extratoContasCliente.setParcela(extrato.getParcela());
            extratoContasCliente.setValor(extrato.getValor());
            extratoContasClientesLista.add(extratoContasCliente);
        }

        // With getUsaFlexFDV equal to 1 the list is ordered by due date, otherwise by issue date,
        // earliest first in both cases, and entries whose date cannot be parsed go to the end.
        // Example: a later date A, an unparsable B and an earlier date C end up as C, A, B.
        if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaFlexFDV() != null && SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaFlexFDV() == 1) {
            Collections.sort(extratoContasClientesLista, (o1, o2) -> {
                Date d1 = Conversor.parseDate(o1.getDtVencimento());
                Date d2 = Conversor.parseDate(o2.getDtVencimento());

                if (d1 == null && d2 == null) return 0;
                if (d1 == null) return 1;
                if (d2 == null) return -1;

                return d1.compareTo(d2);
            });
        } else {
            Collections.sort(extratoContasClientesLista, (o1, o2) -> {
                Date d1 = Conversor.parseDate(o1.getDtEmissao());
                Date d2 = Conversor.parseDate(o2.getDtEmissao());

                if (d1 == null && d2 == null) return 0;
                if (d1 == null) return 1;
                if (d2 == null) return -1;

                return d1.compareTo(d2);
            });
        }

        //ATUALIZA O TOTAIS
        atualizaTotais();

        //ATUALIZA O ADAPTER COM DADOS ARMAZENADOS LOCALMENTE
        if (getAdapter() == null) {
            // The no-argument getAdapter comes from the base class; a new adapter is set only when
            // none exists, otherwise the list is passed to the existing adapter's addItems.
            this.setAdapter(getAdapter(extratoContasClientesLista));
        } else {
            getAdapter().addItems(extratoContasClientesLista);
        }
        // Started after the local data is on screen, so the stored statement shows while the
        // server is queried; the list given to the constructor is replaced by the server result.
        asyncTask = new BuscaExtratoClienteTask(extratoContasClientesLista).execute();


        //Retorna a view
        return x;
    }

    @Override
    public void onDestroy() {
        // The task is not cancelled; if it is still running the user only gets a long toast, and
        // super.onDestroy runs in every branch.
        if (asyncTask != null) {
            if (asyncTask.getStatus() == AsyncTask.Status.FINISHED) {
                super.onDestroy();
            } else {
                Toast.makeText(getContext(), "Aguardar o processo de consulta finalizar", Toast.LENGTH_LONG).show();
                super.onDestroy();
            }
        } else {
            super.onDestroy();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Runs the server request off the UI thread and returns true on a usable answer, false when
     * conversion gives null, and null after any exception, which onPostExecute treats like false.
     */
    private class BuscaExtratoClienteTask extends AsyncTask<String, Void, Boolean> {
        private List<ExtratoContasCliente> extratoContasClientesLista2 = new ArrayList<>();

        public BuscaExtratoClienteTask(List<ExtratoContasCliente> extratoContasClientesLista) {
            extratoContasClientesLista2 = extratoContasClientesLista;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                RequestUtil.ignorarCertificados();
                String urlRecebimentoCE = new ClienteExtratoEndpoint().getUrlRecebimento();
                String requestMethod = new ClienteExtratoEndpoint().getRequestMethod();


                //SET PARAM ->Cod_cliente
                List<Pair<String, String>> parametros = new ArrayList<>();
                // The client code is the only request parameter and is sent as the unparsed
                // string.
                parametros.add(new Pair<>("cod_cliente", cod_cliente));

                Class classe = ExtratoContasCliente.class;

                DatabaseRoom db = DatabaseRoom.getDatabase(getContext());
                // Hosts, port, user and password for the request come from the ConfiguracaoConexao
                // row returned by its DAO.
                ConfiguracaoConexao configuracaoConexao = db.configuracaoConexaoDAO().get();

                //Chama o motodo getJson, com parametros
                String retornoRequest = RequestUtil.getJson(
                        getContext(),
                        configuracaoConexao.getHostnameInterno(),
                        configuracaoConexao.getHostnameExterno(),
                        configuracaoConexao.getPorta(),
                        configuracaoConexao.getUsuario(),
                        configuracaoConexao.getSenha(),
                        urlRecebimentoCE,
                        requestMethod,
                        parametros.toArray(new Pair[]{})
                );

                // The answer must be a JSON object holding an array under the list name of
                // Endpoint.EXTRATO_CLIENTE; otherwise a JSONException ends the method with null.
                JSONArray extratoClienteAPI = new JSONObject(retornoRequest).getJSONArray(Endpoint.EXTRATO_CLIENTE.getNomeListaJson());
                //Transforma os dados em List de dados do tipo extratoCliente
                extratoContasClientesLista2 = (List<ExtratoContasCliente>) APIUtil.fromJson(classe, extratoClienteAPI);

                if (extratoContasClientesLista2 == null) {
                    return false;
                }

                // Writes the fragment's shared list from the background thread; onPostExecute
                // reads it back on the UI thread after this returns true.
                extratoContasClientesLista = extratoContasClientesLista2;
                return true;
            } catch (LoginInvalidoExcecao e) {
                e.printStackTrace();
            } catch (RequestFalhoExcecao e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Toast.makeText(getContext(), "Ocorreu um erro durante a requisição", Toast.LENGTH_LONG).show();
                try {
                    // The exception message is wrapped in a LogidocExcecao that is only printed;
                    // the method still ends with null.
                    throw new LogidocExcecao(getContext(), e.getMessage());
                } catch (LogidocExcecao logidocExcecao) {
                    logidocExcecao.printStackTrace();
                }
            }
            //Não retorna nada
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The refresh happens only on a true result; null and false both fall through to the
            // toast branch.
            if (aBoolean != null && aBoolean) {
                if (extratoContasClientesLista != null) {
                    DatabaseRoom db = DatabaseRoom.getDatabase(getContext());

                    Integer cod_cliente_int = Integer.parseInt(cod_cliente);
                    // Removes this client's stored rows before inserting the fresh ones, so the
                    // device copy reflects the latest server answer and can be shown by the next
                    // local load.
                    db.extratoContasClienteVendedoresDAO().deleteAllCliente(cod_cliente_int, 1);

                    //Nota: Ler os dados obtidos pela API e gravar em outro Array o modelo do Banco de dados do dispositivo móvel
                    List<ExtratoContasClienteVendedor> extratoContasClienteVendedorList = new ArrayList<>();
                    //Percorre a lista obtida pela API, um extrato por vez
                    for (ExtratoContasCliente extrato : extratoContasClientesLista) {
                        //Cria o nome da variavel como extratoContasClienteVendedor que é uma instancia contendo todos os atributos de ExtratoContasClienteVendedor
                        ExtratoContasClienteVendedor extratoContasClienteVendedor = new ExtratoContasClienteVendedor();

                        // Unlike the local load, all nine fields, including id, codCli and
                        // empresa, are copied into the stored rows.
                        extratoContasClienteVendedor.setId(extrato.getId());
                        extratoContasClienteVendedor.setCodCli(extrato.getCodCli());
                        extratoContasClienteVendedor.setEmpresa(extrato.getEmpresa());
                        extratoContasClienteVendedor.setDtVencimento(extrato.getDtVencimento());
                        extratoContasClienteVendedor.setDtEmissao(extrato.getDtEmissao());
                        extratoContasClienteVendedor.setDtProrrogacao(extrato.getDtProrrogacao());
                        extratoContasClienteVendedor.setNroDoc(extrato.getNroDoc());
                        extratoContasClienteVendedor.setParcela(extrato.getParcela());
                        extratoContasClienteVendedor.setValor(extrato.getValor());

                        extratoContasClienteVendedorList.add(extratoContasClienteVendedor);
                    }

                    //INSERE OS DADOS DO TIPO ExtratoContasClienteVendedor NO BANCO DE DADOS
                    db.extratoContasClienteVendedoresDAO().insertAll(extratoContasClienteVendedorList);

                    //Atuliza os totais
                    atualizaTotais();

                    // The server list is displayed in the order received; the date sort in
                    // onCreateView is not applied here.
                    if (getAdapter() == null) {
                        setAdapter(getAdapter(extratoContasClientesLista));
                    } else {
                        getAdapter().addItems(extratoContasClientesLista);
                    }
                }
            } else {
                try {
                    // Any exception from showing the toast is swallowed, for instance when the
                    // fragment no longer has a context.
                    Toast.makeText(getContext(), "Não foi possível consultar as informações !", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Título do fragmento
     */
    @Override
    public int getTitulo() {
        return R.string.titulo_lista_extrato_cliente;
    }

    @Override
    public int getMenu() {
        return R.menu.produtos;
    }

    @Override
    public ClienteExtratoAdapter getAdapter(List<ExtratoContasCliente> itens) {
        // Each call builds a new adapter over the given list and keeps it in the adapter field.
        adapter = new ClienteExtratoAdapter(this, R.layout.cliente_extrato_lista, itens);
        return adapter;
    }

    @Override
    public Boolean permiteNovoItem() {
        return false;
    }

    @Override
    public String mensagemNovoItem() {
        return "";
    }

    @Override
    public int limiteIntervaloBusca() {
        return 0;
    }

    @Override
    public int getTextoListaVazia() {
        return R.string.lista_produto_vazia_estatistica;
    }

    @Override
    public Fragment getFragmentoAdicionar() {
        return null;
    }

    @Override
    public List<ExtratoContasCliente> getItens(String filtro, String inicio, String fim, int quantidade) {
        // The search filter, date range and quantity are ignored; the current shared list is
        // returned whole, and it is null before onCreateView has run.
        return extratoContasClientesLista;
    }
}
