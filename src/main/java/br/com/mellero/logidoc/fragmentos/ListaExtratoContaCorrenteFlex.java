/*
 * Shows a sales rep's statement screen: the current balance, the entries grouped by date, and a
 * projected balance. onCreateView binds the views, reads the logged-in user's id and starts
 * BuscaExtratoTask. The task's background step fetches the balance and entry list from the server
 * and stores the balance in the session. Its UI step formats both balances and fills the
 * RecyclerView through agruparPorData. The task and the fragment share cod_vendedor and extratos,
 * so cod_vendedor must be set before the task starts.
 */
package br.com.mellero.logidoc.fragmentos;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.excecao.LogidocExcecao;
import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;
import br.com.mellero.base.util.APIUtil;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.adapter.ExtratoContaCorrenteFlexAdapter;
import br.com.mellero.logidoc.adapter.ExtratoFlexItem;
import br.com.mellero.logidoc.bean.ExtratoContaCorrenteFlex;
import br.com.mellero.logidoc.dao.OrcamentoDAO;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.endpoint.ExtratoContaCorrenteFlexEndpoint;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListaExtratoContaCorrenteFlex extends Fragment {

    /**
     * The logged-in user's id as text. It is sent as the "id_vend" request parameter and parsed
     * back to an Integer for the month total in the local database.
     */
    private String cod_vendedor;
    /**
     * Starts empty and is replaced by the list parsed in the background task. onPostExecute reads
     * it after that.
     */
    private List<ExtratoContaCorrenteFlex> extratos = new ArrayList<>();
    private RecyclerView recyclerView;
    private ExtratoContaCorrenteFlexAdapter adapter;
    private TextView vlrTotal;
    private TextView vlrTotalPrevisto;


    public ListaExtratoContaCorrenteFlex() {
        // Construtor vazio obrigatório
    }

    /**
     * The task starts on every view creation, so recreating the view triggers a new server
     * request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flex_extrato, container, false);
        vlrTotal = view.findViewById(R.id.txt_sumario_extrato_flex);
        vlrTotalPrevisto = view.findViewById(R.id.txt_sumario_extrato_flex_previsto);

        // Inicializa RecyclerView
        recyclerView = view.findViewById(R.id.recycler_extrato_flex);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // Pega dados do usuário logado
        cod_vendedor = String.valueOf(SessaoLogidoc.getUsuario(getContext()).getId());

        // Chama a busca de extrato
        new BuscaExtratoTask().execute();

        return view;
    }

    /**
     * Builds the flat list the adapter shows: one Header per distinct date key, followed by that
     * date's entries. The LinkedHashMap keeps dates in the order they first appear. Entries with
     * the same date are grouped even if they are not adjacent. For example, entries dated A, B, A
     * become [Header A, entry 1, entry 3, Header B, entry 2]. An empty input gives an empty list.
     */
    private List<ExtratoFlexItem> agruparPorData(List<ExtratoContaCorrenteFlex> lista) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Map<String, List<ExtratoContaCorrenteFlex>> agrupado = new LinkedHashMap<>();

        for (ExtratoContaCorrenteFlex item : lista) {
            String data = Conversor.stringToDate_ddMMyyyy(item.getDtLancto());
            if (!agrupado.containsKey(data)) {
                agrupado.put(data, new ArrayList<>());
            }
            agrupado.get(data).add(item);
        }

        List<ExtratoFlexItem> resultado = new ArrayList<>();
        // Entry order inside each date is the order from the server response.
        for (Map.Entry<String, List<ExtratoContaCorrenteFlex>> entry : agrupado.entrySet()) {
            resultado.add(new ExtratoFlexItem.Header(entry.getKey()));
            for (ExtratoContaCorrenteFlex e : entry.getValue()) {
                resultado.add(new ExtratoFlexItem.Lancamento(e));
            }
        }

        return resultado;
    }

    /**
     * Loads the balance and statement off the main thread, then updates the UI. A true result
     * means every step in doInBackground finished without an exception.
     */
    private class BuscaExtratoTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Stays "" if the request or JSON parsing fails before "SALDO" is read. Parsing "" later
         * throws NumberFormatException, which shows the "Saldo inválido" text.
         */
        private String saldoStr = "";

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                RequestUtil.ignorarCertificados();
                String endpoint = new ExtratoContaCorrenteFlexEndpoint().getUrlRecebimento();
                String requestMethod = new ExtratoContaCorrenteFlexEndpoint().getRequestMethod();
                String jsonKey = new ExtratoContaCorrenteFlexEndpoint().getNomeListaJson();
                List<Pair> pairs = new ArrayList<>();
                pairs.add(new Pair("id_vend", cod_vendedor));

                // The connection settings come from the local Room database. They supply both
                // hostnames, the port and the credentials that getJson uses.
                DatabaseRoom db = DatabaseRoom.getDatabase(getContext());
                ConfiguracaoConexao configuracao = db.configuracaoConexaoDAO().get();

                String json = RequestUtil.getJson(getContext(), configuracao.getHostnameInterno(), configuracao.getHostnameExterno(), configuracao.getPorta(), configuracao.getUsuario(), configuracao.getSenha(), endpoint, requestMethod, pairs.toArray(new Pair[]{}));
                JSONObject jsonObject = new JSONObject(json);
                // The balance is kept as its original string so onPostExecute can parse it again
                // as a Double for display.
                saldoStr = jsonObject.getString("SALDO");
                Float saldo = Float.parseFloat(saldoStr);
                SessaoLogidoc.getInstance();
                // The parsed balance is stored in the session before the entry list is read. It
                // stays stored even if reading the list below fails.
                SessaoLogidoc.setFlexSaldo(getContext(), saldo);

                extratos = (List<ExtratoContaCorrenteFlex>) APIUtil.fromJson(ExtratoContaCorrenteFlex.class, jsonObject.getJSONArray(jsonKey));

                // Reaching this line means the balance and the list were both parsed, because a
                // failure in either step jumps to a catch block.
                return saldo != null;
            }catch (LoginInvalidoExcecao | RequestFalhoExcecao | JSONException excecao) {
                excecao.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
                try {
                    throw new LogidocExcecao(getContext(), e.getMessage());
                }catch (LogidocExcecao excecao){
                    excecao.printStackTrace();
                }
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean sucesso) {
            // The view may be gone if the fragment was destroyed while the request ran. Returning
            // here keeps the TextViews and RecyclerView from being touched in that case.
            if (getView() == null) {
                return;
            }
            if (Boolean.TRUE.equals(sucesso)) {
                // Stays 0.0 if the balance text cannot be parsed. The projected balance below then
                // comes only from the local total.
                Double valor = 0.0;

                try {
                    valor = Double.parseDouble(saldoStr);

                    // Formats the value as pt-BR currency with exactly two decimals. Non-negative
                    // values show in green and negative values in red.
                    NumberFormat formatoBR = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                    formatoBR.setMaximumFractionDigits(2);
                    formatoBR.setMinimumFractionDigits(2);
                    String valorFormatado = formatoBR.format(valor);

                    vlrTotal.setText("Saldo Flex: " + valorFormatado);

                    int cor;
                    if (valor >= 0) {
                        cor = ContextCompat.getColor(getContext(), R.color.extrato_green);
                    } else {
                        cor = ContextCompat.getColor(getContext(), R.color.extrato_red);
                    }
                    vlrTotal.setTextColor(cor);

                } catch (NumberFormatException e) {
                    vlrTotal.setText("Saldo inválido");
                    vlrTotal.setTextColor(
                            ContextCompat.getColor(getContext(), android.R.color.darker_gray)
                    );
                }


                // Agrupa os extratos por data
                List<ExtratoFlexItem> listaComHeaders = agruparPorData(extratos);
                adapter = new ExtratoContaCorrenteFlexAdapter(getContext(), listaComHeaders);
                recyclerView.setAdapter(adapter);

                //Carrega SaldoPrevisto--------------------------
                DatabaseRoom db = DatabaseRoom.getDatabase(getContext());
                OrcamentoDAO orcamentoDAO = db.orcamentoDao();

                // The projected balance covers only the current calendar month, from its first day
                // to its last.
                String dataInicial = Conversor.getPrimeiroDiaMesAtual();
                String dataFinal = Conversor.getUltimoDiaMesAtual();


                try {
                    // Integer.valueOf throws NumberFormatException if cod_vendedor is not numeric.
                    // A null total from the query counts as zero. For example, a balance of 150.0
                    // and a month total of -40.0 give 110.0, shown in green.
                    Double valorFlexPrevisto = orcamentoDAO.getTotalFlex(dataInicial, dataFinal, Integer.valueOf(cod_vendedor));
                    valorFlexPrevisto = valor + (valorFlexPrevisto != null ? valorFlexPrevisto : 0.0);

                    if (valorFlexPrevisto != null) {
                        String valorFormatadoPrevisto = NumberFormat
                                .getCurrencyInstance(new Locale("pt", "BR"))
                                .format(valorFlexPrevisto);
                        vlrTotalPrevisto.setText("Saldo Flex Previsto: " + valorFormatadoPrevisto);
                    } else {
                        vlrTotalPrevisto.setText("Saldo Flex Previsto: R$ 0,00");
                    }

                    int cor;
                    if (valorFlexPrevisto >= 0) {
                        cor = ContextCompat.getColor(getContext(), R.color.extrato_green);
                    } else {
                        cor = ContextCompat.getColor(getContext(), R.color.extrato_red);
                    }
                    vlrTotalPrevisto.setTextColor(cor);

                } catch (NumberFormatException | NullPointerException e) {
                    // This appends to the existing text instead of replacing it.
                    vlrTotalPrevisto.append("\nSaldo Flex Previsto: R$ 0,00");
                }

            } else {
                // The failure path still tries to show the balance. If the failure happened after
                // "SALDO" was read, for example while parsing the entry list, the real balance is
                // shown next to the toast.
                Double valor = 0.0;

                try {
                    valor = Double.parseDouble(saldoStr);

                    NumberFormat formatoBR = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                    formatoBR.setMaximumFractionDigits(2);
                    formatoBR.setMinimumFractionDigits(2);
                    String valorFormatado = formatoBR.format(valor);

                    vlrTotal.setText("Saldo Flex: " + valorFormatado);

                    int cor;
                    if (valor >= 0) {
                        cor = ContextCompat.getColor(getContext(), R.color.extrato_green);
                    } else {
                        cor = ContextCompat.getColor(getContext(), R.color.extrato_red);
                    }
                    vlrTotal.setTextColor(cor);

                } catch (NumberFormatException e) {
                    vlrTotal.setText("Saldo inválido");
                    vlrTotal.setTextColor(
                            ContextCompat.getColor(getContext(), android.R.color.darker_gray)
                    );
                }

                Toast.makeText(getContext(), "Nenhum extrato encontrado", Toast.LENGTH_LONG).show();

            }
        }
    }
}
