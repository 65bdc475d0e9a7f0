/*
 * Sends budgets to the API in the background and can first send pending clients and link the first
 * budget to its synced client. Two constructors take a Context that is cast to Activity plus an
 * adapter. The other two take an Activity and a Context separately plus a fragment. onPreExecute
 * shows a non-cancelable dialog, which doInBackground passes to LogidocAPI and updates through
 * runOnUiThread. Failures put a message in msgErro, which onPostExecute shows in an alert after
 * dismissing the dialog. On success the adapter, when set, is told its data changed.
 */
package br.com.mellero.logidoc.asyntask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.logidoc.adapter.OrcamentoAdapter;
import br.com.mellero.logidoc.api.Endpoint;
import br.com.mellero.logidoc.api.LogidocAPI;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.fragmentos.OrcamentoFragmento;

import java.util.List;

import org.json.JSONException;

public class SincroniaOrcamentoIndividualTask extends AsyncTask<Void, Integer, Boolean> {

    private Context context;
    private Activity activity;
    private ProgressDialog progressDialog;
    private OrcamentoAdapter adapter;
    private String msgErro;
    private List<Cliente> clientes;
    private OrcamentoFragmento fragmento;
    private List<Orcamento> orcamentoList;

    /**
     * The context must be an Activity because it is cast here, and that Activity hosts the
     * progress dialog and the success toast.
     */
    public SincroniaOrcamentoIndividualTask(Context context, List<Orcamento> orcamentoList, OrcamentoAdapter adapter) {
        this.context = context;
        this.orcamentoList = orcamentoList;
        this.adapter = adapter;
        this.activity = (Activity) this.context;
    }

    /**
     * Same cast as above. A non-null clientes list makes doInBackground send the clients before
     * the budgets.
     */
    public SincroniaOrcamentoIndividualTask(Context context, List<Orcamento> orcamentoList, List<Cliente> clientes, OrcamentoAdapter adapter) {
        this.context = context;
        this.orcamentoList = orcamentoList;
        this.adapter = adapter;
        this.activity = (Activity) this.context;
        this.clientes = clientes;
    }

    public SincroniaOrcamentoIndividualTask(Activity activity, Context context, List<Orcamento> orcamentoList, OrcamentoFragmento fragmento) {
        this.context = context;
        this.activity = activity;
        this.orcamentoList = orcamentoList;
        // adapter is not a parameter of this constructor, so the field stays null and
        // onPostExecute skips notifyDataSetChanged.
        this.adapter = adapter;
        this.fragmento = fragmento;
    }

    public SincroniaOrcamentoIndividualTask(Activity activity, Context context, List<Orcamento> orcamentoList, List<Cliente> clientes, OrcamentoFragmento fragmento) {
        this.context = context;
        this.activity = activity;
        this.orcamentoList = orcamentoList;
        this.adapter = adapter;
        this.fragmento = fragmento;
        this.clientes = clientes;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Called before the dialog is created and before doInBackground makes any API call.
        RequestUtil.ignorarCertificados();
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setTitle("Enviando orçamento");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setProgressPercentFormat(null);
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // Clients are sent first so that the local database can hold the synced client before
            // the budget that refers to it is sent.
            if (this.clientes != null) {
                LogidocAPI.enviaInformacoesPendentes(this.activity, this.progressDialog, Endpoint.CLIENTES, clientes);
                DatabaseRoom db = DatabaseRoom.getDatabase(this.activity);
                // Apenas o primeiro orçamento da lista é atualizado com o cliente sincronizado
                Orcamento orcamento = orcamentoList.get(0);
                // orcamentoList must hold at least one item here. get(0) throws
                // IndexOutOfBoundsException on an empty list, and none of the catches below
                // handles that.
                Cliente clienteatualizado = db.clienteDao().buscaPorCgc(orcamento.getCadastroCliente());
                // Only a positive getExterno() lets the budget be linked. Otherwise the task
                // returns false and no budget is sent.
                if (clienteatualizado.getExterno() > 0) {
                    orcamento.setCliente(clienteatualizado);
                    orcamento.setCodigoCliente(clienteatualizado.getCodigo());
                    db.orcamentoDao().update(orcamento);

                    // Moves the updated budget to the end of the caller's own list. For example,
                    // with [A, B, C] and A updated, the list that gets sent becomes [B, C, A].
                    orcamentoList.remove(0);
                    orcamentoList.add(orcamento);
                } else {
                    return false;
                }

            }
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setMessage("Enviando orçamento");
                }
            });
            // Sends the whole list, including the moved budget, and passes the same dialog along.
            LogidocAPI.enviaInformacoesPendentes(this.activity, this.progressDialog, Endpoint.ORCAMENTOS, orcamentoList);
        } catch (JSONException e) {
            e.printStackTrace();
            this.msgErro = "Erro no tratamento do JSON";
            return false;
        } catch (LoginInvalidoExcecao e) {
            e.printStackTrace();
            this.msgErro = "Erro no login da API";
            return false;
        } catch (RequestFalhoExcecao e) {
            e.printStackTrace();
            this.msgErro = "Erro na conexão:" + "\n\n" + e.getMessage();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean status) {
        super.onPostExecute(status);
        final Context context = this.context;
        progressDialog.dismiss();
        if (status) {
            // The toast uses activity while the alert below uses context. With the first two
            // constructors these are the same object.
            Toast.makeText(this.activity, "Sincronia realizada com sucesso", Toast.LENGTH_SHORT).show();
            // Null when a fragment constructor was used, so only callers that passed an adapter
            // get a list refresh.
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }

        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle("Atenção !");
            alertDialog.setMessage(this.msgErro);
            alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();
        }
    }
}
