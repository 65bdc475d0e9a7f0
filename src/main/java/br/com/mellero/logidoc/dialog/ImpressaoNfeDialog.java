/*
 * Lets the user choose the branch for an NF-e print, then runs SolicitaNfe as a background task.
 * That task first uploads a budget that has not yet been sent, along with its client if needed. It
 * then posts the budget's external id, its branch and the chosen invoice branch to "/nfe". When
 * the reply carries XML, the budget's status becomes 3 and is saved, the optional Callable runs, a
 * file is generated from the XML and the activity's print method is called. Progress and results
 * are shown on the UI thread, and both outcomes end with onBackPressed on the activity.
 */
package br.com.mellero.logidoc.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.adapter.OrcamentoAdapter;
import br.com.mellero.logidoc.api.Endpoint;
import br.com.mellero.logidoc.api.LogidocAPI;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.bean.Empresa;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.negocio.OrcamentoServico;
import br.com.mellero.logidoc.util.SessaoLogidoc;
import br.com.mellero.logidoc.visualizacao.VisualizacaoNotaFiscalEletronica;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the activity, budget and callback only to hand them to SolicitaNfe; the activity is cast
 * to PrincipalActivity when printing, so it must be one.
 */
public class ImpressaoNfeDialog {
    private Activity activity;
    private Orcamento orcamento;
    /**
     * Passed through to SolicitaNfe, which calls it from its background thread after changing the
     * budget's status.
     */
    private Callable callable;

    public ImpressaoNfeDialog(Activity activity, Orcamento orcamento, Callable callable){
        this.activity = activity;
        this.orcamento = orcamento;
        this.callable = callable;
    }

    public void abreDialogo(){
        AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.nfe_dialogo,null);

        ChipGroup choiceChipGroup = view.findViewById(R.id.chip_group);
        Chip chip2 = (Chip) view.findViewById(R.id.chip_2);
        Chip chip1 = (Chip) view.findViewById(R.id.chip_1);
        DatabaseRoom db = DatabaseRoom.getDatabase(activity.getApplicationContext());
        ConfiguracoesAdicionais configuracoesAdicionais = db.configuracoesAdicionaisDao().get();

        // Only the value 1 hides a chip; any other value leaves both chips visible and lets chip_2
        // fall back to branch 2.
        Integer usaFiliaisFDV = configuracoesAdicionais.getUsaFiliaisFDV();
        // Com filiais no FDV, exibe apenas o chip da filial do orçamento
        if(usaFiliaisFDV == 1) {
            // A budget on branch 1 keeps only chip_1; any other branch keeps only chip_2,
            // relabelled below.
            if (orcamento.getCodigoFilial().equals(1)) {
                chip2.setVisibility(View.GONE);

            } else {
                chip1.setVisibility(View.GONE);
                // O segundo chip mostra o código da última filial cadastrada
                List<Empresa> empresas = DatabaseRoom.getDatabase(activity.getApplicationContext()).empresaDAO().getFiliasall();

                // Takes the last entry of the stored branch list, so at least one branch must
                // exist when the budget is not on branch 1.
                Integer codigoUltimaFilial = empresas.get(empresas.size() - 1).getCodigo();
                chip2.setText(codigoUltimaFilial.toString());
                // The tag carries the code to the click handler; if the last branch has code 5,
                // chip_2 shows "5" and printing sends 5 instead of the default 2.
                chip2.setTag(codigoUltimaFilial);
            }
        }
        alerta.setView(view);
        // Empty listeners make the builder create the buttons; the real handlers are attached
        // after show() so a click without a selection does not auto-dismiss the dialog.
        alerta.setPositiveButton("imprimir", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alerta.setNegativeButton(android.R.string.cancel,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = alerta.create();
        dialog.show();

        // getButton only returns the buttons once the dialog has been shown, so this must follow
        // dialog.show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int chipSelecionado = choiceChipGroup.getCheckedChipId();
                if(chipSelecionado == View.NO_ID) {
                    Toast.makeText(activity, "Selecione o número da filial", Toast.LENGTH_LONG).show();
                } else {
                    // The second argument is the invoice branch: chip_1 gives 1, and chip_2 gives
                    // its tag, or 2 when no tag was set because both chips were shown; the task
                    // reads only integers[1].
                    new SolicitaNfe((PrincipalActivity) activity, orcamento, callable).execute(orcamento.getIdExterno(), chipSelecionado == R.id.chip_1 ? 1 : (chip2.getTag() != null ? (Integer) chip2.getTag() : 2));
                    dialog.dismiss();
                }
            }
        });

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    };


    /**
     * Returns true only when the server sent XML, a file was generated from it and the print call
     * was made; every other path returns false.
     */
    public static class SolicitaNfe extends AsyncTask<Integer,Integer,Boolean>{

        private PrincipalActivity activity;
        private Orcamento orcamento;
        private ProgressDialog progress;
        private OrcamentoAdapter adapter;
        private LogidocAPI logidocAPI;
        /**
         * Reset to empty at the start of each run and filled only from the server's
         * DescricaoStatus, so upload or parse failures show the generic error text alone.
         */
        private String erroRetorno;
        private Callable callable;

        /**
         * Leaves callable null, so a status change triggers no callback.
         */
        public SolicitaNfe(PrincipalActivity activity, Orcamento orcamento){
            this.orcamento = orcamento;
            this.activity = activity;
        }

        public SolicitaNfe(PrincipalActivity activity, Orcamento orcamento, Callable callable){
            this.orcamento = orcamento;
            this.activity = activity;
            this.callable = callable;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            RequestUtil.ignorarCertificados();

            progress = new ProgressDialog(activity);
            progress.setTitle("Iniciando impressão da NF-e");
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Indeterminate with both formats cleared hides the counters, leaving title changes as
            // the only visible progress.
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

            // Reloads the complete budget before deciding what to upload, so the checks below see
            // its client and ids.
            this.orcamento = OrcamentoServico.getOrcamentoCompleto(activity, orcamento);
            try {
                // An external id of 0 means the budget is uploaded first, then re-read from the
                // local database by its local id so the request below uses the stored external id.
                if (orcamento.getIdExterno() == 0) {
                    // The progress dialog belongs to the UI thread, so every title change from
                    // here is posted with runOnUiThread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progress.setTitle("Enviando orçamento pendente");
                        }
                    });
                    List<Orcamento> orcamentos = new ArrayList<>();
                    orcamentos.add(orcamento);
                    LogidocAPI.enviaInformacoesPendentes(activity, progress, Endpoint.ORCAMENTOS, orcamentos);

                    orcamento = db.orcamentoDao().get(orcamento.getId());
                }

                // The client is uploaded only when present and its externo value is 0 or 2; any
                // other value skips the upload.
                if(this.orcamento.getCliente() != null && (this.orcamento.getCliente().getExterno() == 0 || this.orcamento.getCliente().getExterno() == 2)){
                    List<Cliente> clientes = new ArrayList<>();
                    clientes.add(this.orcamento.getCliente());

                    LogidocAPI.enviaInformacoesPendentes(activity,progress, Endpoint.CLIENTES, clientes);
                }

            }
            catch (JSONException e){
                e.printStackTrace();
                return false;
            }
            catch(LoginInvalidoExcecao exc){
                exc.printStackTrace();
                return false;
            }
            catch(RequestFalhoExcecao exc){
                exc.printStackTrace();
                return false;
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progress.setTitle("Solicitando NF-e");
                }
            });

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ID_ORCA", orcamento.getIdExterno());
                jsonObject.put("COD_FILIAL", orcamento.getCodigoFilial());
                // COD_FILIAL is the budget's own branch, while FILIAL_NOTA is the branch picked in
                // the dialog, so the two can differ.
                jsonObject.put("FILIAL_NOTA", integers[1]);

                // A stored key is sent only when it has exactly 44 characters; a null key or any
                // other length leaves CHAVE_NFE_REF out.
                if(SessaoLogidoc.getChaveNfe(activity) != null && SessaoLogidoc.getChaveNfe(activity).length() == 44) {
                    jsonObject.put("CHAVE_NFE_REF", SessaoLogidoc.getChaveNfe(activity));
                }

                ConfiguracaoConexao configuracaoConexao = db.configuracaoConexaoDAO().get();

                // Posts the JSON as the second element of the pair, with a null first element,
                // using the connection settings stored in the local database.
                String resposta = RequestUtil.getJson(activity,
                        configuracaoConexao.getHostnameInterno(),
                        configuracaoConexao.getHostnameExterno(),
                        configuracaoConexao.getPorta(),
                        configuracaoConexao.getUsuario(),
                        configuracaoConexao.getSenha(),
                        "/nfe", "POST",
                        new Pair<String, String>(null, jsonObject.toString())
                );
                System.out.println(resposta);
                JSONObject jsonResposta = new JSONObject(resposta);

                // There are three outcomes: XML leads to printing, DescricaoStatus becomes the
                // error text, and a reply with neither returns false with an empty message.
                if(jsonResposta.has("XML")){
                    //apenas atualiza o status da venda
                    if (!orcamento.getStatus().equals(3)) {
                        orcamento.setStatus(3);
                        db.orcamentoDao().update(orcamento);

                        if (callable != null) {
                            callable.call();
                        }
                    }

                    String xml = jsonResposta.getString("XML");

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progress.setTitle("Impressão da NF-e");
                            progress.setIndeterminate(true);
                            progress.setProgressNumberFormat(null);
                            progress.setProgressPercentFormat(null);
                        }
                    });

                    VisualizacaoNotaFiscalEletronica visualizacaoOrcamento = new VisualizacaoNotaFiscalEletronica(activity);
                    visualizacaoOrcamento.setNfe(xml);
                    File file = visualizacaoOrcamento.geraArquivo();
                    // A null file means generation failed; the status change above has already
                    // been saved.
                    if(file == null){
                        return false;
                    }

                    // The print call is made from the background thread, before onPostExecute
                    // runs.
                    activity.imprimeTeste();
                    return true;
                }
                else if(jsonResposta.has("DescricaoStatus")){
                    erroRetorno = jsonResposta.getString("DescricaoStatus");
                }
                return false;
            }
            catch (JSONException e) {
                e.printStackTrace();
            } catch (LoginInvalidoExcecao loginInvalidoExcecao) {
                loginInvalidoExcecao.printStackTrace();
            } catch (RequestFalhoExcecao exc) {
                exc.printStackTrace();
            } catch(NullPointerException exc){
                exc.printStackTrace();
            } catch(Exception exc){
                exc.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The progress dialog is closed on both outcomes before any alert is shown.
            progress.dismiss();
            if(aBoolean == false){
                AlertDialog.Builder alertaErro = new AlertDialog.Builder(activity);
                alertaErro.setTitle("Erro");
                alertaErro.setMessage("Não foi possível realizar a impressão da NF-e :" + erroRetorno);
                alertaErro.setCancelable(false);
                alertaErro.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing OK after an error takes the user back; the alert cannot be
                        // dismissed any other way.
                        activity.onBackPressed();
                    }
                });
                alertaErro.show();
            }else{
                ProgressDialog dialog;
                dialog = new ProgressDialog(activity);
                dialog.setTitle("Imprimindo NFe...");
                dialog.setMessage("Por favor aguardar finalizar a impressão !");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);

                dialog.show();

                // The waiting dialog stays up for 15 seconds, and the Timer thread closes it.
                long delayInMillis = 15000;

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, delayInMillis);
                // Navigation back happens immediately; it does not wait for the waiting dialog to
                // close.
                activity.onBackPressed();
            }
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }

}
