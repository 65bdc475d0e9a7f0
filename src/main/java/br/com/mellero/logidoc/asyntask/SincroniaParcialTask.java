/*
 * Runs a partial synchronisation on a background thread and reports the outcome on screen.
 * onPreExecute shows a progress dialog the user cannot cancel. doInBackground first puts the
 * connection configuration into Sessao if none is there. It then passes the sync registry record,
 * read from the Room database, to LogidocAPI.atualizaRegistros. onPostExecute closes the dialog
 * and then either refreshes the adapter's list fragment and shows a toast, or shows an error
 * alert. The boolean result is the only thing carried from the background step to the UI step.
 */
package br.com.mellero.logidoc.asyntask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import br.com.mellero.base.adapter.AbstractAdapter;
import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;
import br.com.mellero.base.fragmentos.FragmentoAbstratoListaBusca;

import br.com.mellero.base.util.Sessao;
import br.com.mellero.logidoc.api.LogidocAPI;
import br.com.mellero.logidoc.database.DatabaseRoom;

import org.json.JSONException;

public class SincroniaParcialTask extends AsyncTask<Void, Void, Boolean> {
	
	private Context contexto;
	
	private ProgressDialog progressDialog;
	
	private AbstractAdapter adapter;
	
	public SincroniaParcialTask(Context contexto) {
		this.contexto = contexto;
	}
	
	/**
	 * The adapter is optional; with the one-argument constructor it stays null and success only
	 * shows the toast.
	 */
	public SincroniaParcialTask(Context contexto, AbstractAdapter adapter) {
		this.contexto = contexto;
		this.adapter = adapter;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(this.contexto);
		progressDialog.setMessage("Aguarde...\nEfetuando a sincronia parcial !");
		// The dialog can't be cancelled, so it stays up until onPostExecute dismisses it, whatever
		// the outcome.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Boolean sucesso) {
		super.onPostExecute(sucesso);
		progressDialog.dismiss();
		if (sucesso) {
			// The list is refreshed only when the adapter exists and its context is a
			// FragmentoAbstratoListaBusca; any other context skips the refresh but still gets the
			// toast.
			if (adapter != null && adapter.getContexto() instanceof FragmentoAbstratoListaBusca) {
				((FragmentoAbstratoListaBusca) adapter.getContexto()).atualizaListagem();
			}
			Toast.makeText(contexto, "Sincronia parcial concluída !", Toast.LENGTH_LONG).show();
		} else {
			AlertDialog.Builder alerta = new AlertDialog.Builder(contexto);
			alerta.setTitle("Erro");
			alerta.setMessage("Não foi possível acessar a API");
			// The listener is empty, so OK only closes the alert and starts no retry.
			alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}            
			});
			alerta.show();
		}
	}

	@Override
	protected Boolean doInBackground(Void ... parametros) {
		try {
            // The session configuration is loaded before the sync call; the three caught checked
            // exceptions each turn into false, while unchecked ones are not caught here.
            verificaSessao();
			iniciaSincroniaAutomatica();
			return true;
		} catch (LoginInvalidoExcecao e) {
			e.printStackTrace();
			return false;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		} catch (RequestFalhoExcecao e) {
			e.printStackTrace();
			return false;
		}
	}

    /**
     * This is public and throws instead of returning false, so a caller using it directly gets no
     * dialogs and must handle the exceptions itself.
     */
    public void iniciaSincroniaAutomatica() throws LoginInvalidoExcecao, JSONException, RequestFalhoExcecao {
		Log.i("SINC", "SINCRONIA EM PROGRESSO");
		LogidocAPI.atualizaRegistros(contexto, null,
				DatabaseRoom.getDatabase(contexto).registradorSincroniaDao().get());
	}

    /**
     * The configuration is read from the database only when the session has none, so an existing
     * one is never replaced.
     */
    private void verificaSessao() {
        if (Sessao.getConfiguracaoConexao() == null) {
            Sessao.setConfiguracaoConexao(DatabaseRoom.getDatabase(contexto).configuracaoConexaoDAO().get());
        }
    }
}
