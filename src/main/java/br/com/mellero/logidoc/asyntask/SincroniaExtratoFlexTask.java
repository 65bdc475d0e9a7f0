/*
 * Shows a non-cancelable, indeterminate progress dialog, changes its message from the background
 * step, then reports the outcome as a toast on success or an alert on failure. onPreExecute
 * creates the dialog and doInBackground only posts a message change back through the Activity.
 * onPostExecute dismisses the dialog before reporting. progressDialog and msgErro carry state
 * between the steps, so the task must be started with execute so that the dialog exists before the
 * later steps use it.
 */
package br.com.mellero.logidoc.asyntask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.logidoc.adapter.ExtratoContaCorrenteFlexAdapter;

public class SincroniaExtratoFlexTask extends AsyncTask<Void, Integer, Boolean> {

    private Activity context;
    private ExtratoContaCorrenteFlexAdapter adapter;
    private ProgressDialog progressDialog;
    private String msgErro;
    private String cod_pro;

    public SincroniaExtratoFlexTask(Activity context, String cod_pro) {
        this.context = context;
        this.cod_pro = cod_pro;
        this.adapter = adapter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the dialog is built and before doInBackground starts.
        RequestUtil.ignorarCertificados();
        // Create dialog
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setTitle("Recebendo Informações de Configuração");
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
            // The dialog belongs to the UI thread, so its message is changed through runOnUiThread
            // instead of from this worker thread.
            this.context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setMessage("Recebendo as configurações");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Kept in the field so that onPostExecute can show it in the alert when false is
            // returned.
            this.msgErro = "Erro conversão de nulo ";
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean status) {
        super.onPostExecute(status);
        final Context context = this.context;
        // Dismissed before either outcome, because the dialog is non-cancelable and the user
        // cannot close it.
        progressDialog.dismiss();
        if (status) {
            Toast.makeText(context, "Sincronia realizada com sucesso", Toast.LENGTH_SHORT).show();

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
