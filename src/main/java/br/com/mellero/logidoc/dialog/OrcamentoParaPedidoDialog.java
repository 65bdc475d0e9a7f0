/*
 * Asks the user to confirm turning a quote into an order and, on OK, runs a background task that
 * performs the conversion on the server. The task reloads the complete quote, uploads the quote
 * when its external id is 0 and its client when that client's external flag is 0 or 2, then POSTs
 * the quote's external id and branch code to /orcamento_para_pedido. A positive CodStatus sets the
 * quote's status to 2 in the local Room database and calls the optional callable. Any other
 * outcome shows an error dialog. A single progress dialog is shown throughout, and its title
 * changes at each phase.
 */
package br.com.mellero.logidoc.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.adapter.OrcamentoAdapter;
import br.com.mellero.logidoc.api.Endpoint;
import br.com.mellero.logidoc.api.LogidocAPI;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.negocio.OrcamentoServico;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class OrcamentoParaPedidoDialog {

    private Activity activity;
    private Orcamento orcamento;
    /**
     * Called on the UI thread after a successful conversion; the task skips it when null.
     */
    private Callable callable;

    /**
     * Construtor da classe que tem como parâmetro a activity, o orçamento e o callable.
     *
     * @param activity - activity utilizada na construção dos elementos visuais.
     */
    public OrcamentoParaPedidoDialog(Activity activity, Orcamento orcamento, Callable callable) {
        this.activity = activity;
        this.orcamento = orcamento;
        this.callable = callable;
    }

    /**
     * Método que faz a chamada para abertura da tela.
     */
    public void abreDialogo() {

        AlertDialog.Builder alerta = new AlertDialog.Builder(activity);

        alerta.setMessage("Confirma a geração do orçamento para pedido?");

        alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity is cast to PrincipalActivity only at this point, so passing any
                // other Activity to the constructor fails with ClassCastException when OK is
                // tapped.
                new OrcamentoParaPedido((PrincipalActivity) activity, orcamento, callable).execute();
            }
        });

        // Cancelling only closes the prompt; no task starts and the callable is not called.
        alerta.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alerta.show();
    }


    /**
     * onPreExecute shows the progress dialog, doInBackground returns true only after the server
     * accepts the conversion and the local row is updated, and onPostExecute reports the result.
     */
    public static class OrcamentoParaPedido extends AsyncTask<Integer, Integer, Boolean> {

        private PrincipalActivity activity;
        private ProgressDialog progress;
        private Orcamento orcamento;
        private OrcamentoAdapter adapter;
        private LogidocAPI logidocAPI;
        /**
         * Reset to empty at the start of each run and set only from DescricaoStatus in a rejected
         * reply, so network, login or parsing failures show the error text with nothing after the
         * colon.
         */
        private String erroRetorno;
        private Callable callable;

        /**
         * Leaves callable null, so a successful run shows only the toast.
         */
        public OrcamentoParaPedido(PrincipalActivity activity, Orcamento orcamento) {
            this.orcamento = orcamento;
            this.activity = activity;
        }

        public OrcamentoParaPedido(PrincipalActivity activity, Orcamento orcamento, Callable callable) {
            this.orcamento = orcamento;
            this.activity = activity;
            this.callable = callable;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // faz com que os certificados ssl não sejam validados
            RequestUtil.ignorarCertificados();

            // Non-cancelable and indeterminate with the number and percent labels cleared, so the
            // back button cannot close it and no count is shown while the requests run.
            progress = new ProgressDialog(activity);

            progress.setTitle("Iniciando impressão da NF-e");
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setProgressNumberFormat(null);
            progress.setProgressPercentFormat(null);

            progress.show();
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {

            DatabaseRoom db = DatabaseRoom.getDatabase(activity);

            erroRetorno = "";

            // Replaces the field with the fully loaded quote, which the client check below reads
            // through getCliente.
            orcamento = OrcamentoServico.getOrcamentoCompleto(activity, orcamento);

            try {

                // The conversion request sends the external id, so a quote whose external id is 0
                // is uploaded first.
                if(orcamento.getIdExterno() == 0) {

                    // The dialog belongs to the UI thread, so its title is changed through
                    // runOnUiThread and not from this background thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progress.setTitle("Enviando orçamento pendente");
                        }
                    });

                    List<Orcamento> orcamentos = new ArrayList<>();
                    orcamentos.add(orcamento);
                    LogidocAPI.enviaInformacoesPendentes(activity, progress, Endpoint.ORCAMENTOS, orcamentos);

                    // Re-reads the quote by its local id, so the request below uses the stored row
                    // as it stands after the upload.
                    orcamento = db.orcamentoDao().get(orcamento.getId());
                }

                // A null client is skipped, a client whose external flag is 0 or 2 is uploaded
                // before conversion, and a client with any other value is not uploaded.
                if(orcamento.getCliente() != null &&
                        (orcamento.getCliente().getExterno() == 0 || orcamento.getCliente().getExterno() == 2 )) {
                    List<Cliente> clientes = new ArrayList<>();
                    clientes.add(orcamento.getCliente());
                    LogidocAPI.enviaInformacoesPendentes(activity, progress, Endpoint.CLIENTES, clientes);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            } catch (LoginInvalidoExcecao loginInvalidoExcecao) {
                loginInvalidoExcecao.printStackTrace();
                return false;
            } catch (RequestFalhoExcecao requestFalhoExcecao) {
                requestFalhoExcecao.printStackTrace();
                return false;
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progress.setTitle("Gerando pedido");
                }
            });

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("ID_ORCA", orcamento.getIdExterno());
                jsonObject.put("COD_FILIAL", orcamento.getCodigoFilial());
                jsonObject.put("FILIAL_NOTA", orcamento.getCodigoFilial());

                ConfiguracaoConexao configuracaoConexao = db.configuracaoConexaoDAO().get();

                // Sends the stored hostnames, port and credentials with the path and method, and
                // puts the JSON body in the second element of the pair.
                String resposta =  RequestUtil.getJson(
                        activity,
                        configuracaoConexao.getHostnameInterno(),
                        configuracaoConexao.getHostnameExterno(),
                        configuracaoConexao.getPorta(),
                        configuracaoConexao.getUsuario(),
                        configuracaoConexao.getSenha(),
                        "/orcamento_para_pedido",
                        "POST",
                        new Pair<>(null, jsonObject.toString()));

                System.out.println(resposta);

                // A reply that is not a JSON object throws JSONException, which is caught below,
                // so the run returns false.
                JSONObject jsonResposta = new JSONObject(resposta);
                // Defaults to 0, so a reply without an integer CodStatus counts as failure:
                // {"CodStatus":1} succeeds, while {"CodStatus":0,"DescricaoStatus":"x"} fails and
                // shows x.
                Integer codStatus = 0;

                try {
                    codStatus = jsonResposta.getInt("CodStatus");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(codStatus > 0 ) {
                    //sucesso
                    orcamento.setStatus(2);
                    db.orcamentoDao().update(orcamento);
                    return true;
                } else {
                    if(jsonResposta.has("DescricaoStatus"))
                        erroRetorno = jsonResposta.getString("DescricaoStatus");
                    return false;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (LoginInvalidoExcecao loginInvalidoExcecao) {
                loginInvalidoExcecao.printStackTrace();
            } catch (RequestFalhoExcecao requestFalhoExcecao) {
                requestFalhoExcecao.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            progress.dismiss();

            if(!aBoolean) {

                AlertDialog.Builder alertaErro = new AlertDialog.Builder(activity);

                alertaErro.setTitle("Erro");
                alertaErro.setMessage("Não foi possível gerar pedido :" + erroRetorno);
                alertaErro.setCancelable(false);
                alertaErro.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertaErro.show();

            } else  { // feedback caso tenho sucesso
                Toast.makeText(activity, "Pedido gerado com sucesso !", Toast.LENGTH_SHORT).show();
                if (callable != null) {
                    try {
                        callable.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (adapter != null)
                adapter.notifyDataSetChanged();

            // Leaves the current screen whether the conversion succeeded or failed.
            activity.onBackPressed();

            progress.dismiss();
        }
    }

}
