/*
 * Sends an NF-e access key to the nota_retorno_fdv endpoint and reports the result through a
 * Callback. A modal progress dialog is shown before the request and dismissed after it.
 * doInBackground turns every outcome, including exceptions, into a string that starts with "OK:"
 * or "ERRO:". onPostExecute splits on that prefix and calls onSucesso or onErro on the main
 * thread.
 */
package br.com.mellero.logidoc.asyntask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import androidx.core.util.Pair;

import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.logidoc.database.DatabaseRoom;

import org.json.JSONObject;

public class NotaRetornoFdvTask extends AsyncTask<Void, Void, String> {

    private final Context contexto;
    private final String chaveAcesso;
    private final Callback callback;
    private ProgressDialog progressDialog;

    private static final String ENDPOINT = "/nota_retorno_fdv";

    /**
     * Both methods receive the message with its prefix already removed.
     */
    public interface Callback {
        void onSucesso(String mensagem);
        void onErro(String erro);
    }

    public NotaRetornoFdvTask(Context contexto, String chaveAcesso, Callback callback) {
        this.contexto = contexto;
        this.chaveAcesso = chaveAcesso;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is built with the given Context, so that Context must be able to show a
        // dialog.
        progressDialog = new ProgressDialog(contexto);
        progressDialog.setMessage("Aguarde...\nProcessando nota de retorno!");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // Ignora validação de certificados
            RequestUtil.ignorarCertificados();

            // Prepara configuração da API
            if (Sessao.getInstance().getConfiguracaoConexao() == null) {
                // The connection settings are loaded from Room only when the session has none. The
                // loaded settings are stored back, so later requests can reuse them.
                Sessao.setConfiguracaoConexao(
                    DatabaseRoom.getDatabase(contexto)
                        .configuracaoConexaoDAO()
                        .get()
                );
            }

            ConfiguracaoConexao cfg = Sessao.getInstance().getConfiguracaoConexao();

            JSONObject corpo = new JSONObject();
            corpo.put("chave_acesso", chaveAcesso);

            // Sends a POST with the JSON body as the second element of the pair. The internal and
            // external hostnames, port, user and password all come from the stored connection
            // settings.
            String resposta = RequestUtil.getJson(
                contexto,
                cfg.getHostnameInterno(),
                cfg.getHostnameExterno(),
                cfg.getPorta(),
                cfg.getUsuario(),
                cfg.getSenha(),
                ENDPOINT,
                "POST",
                new Pair<>(null, corpo.toString())
            );

            JSONObject json = new JSONObject(resposta);
            // Only CodStatus 100 counts as success. A missing NroNota is reported as -1. Any other
            // CodStatus is an error that carries the code and the description, and a response
            // without CodStatus gets a generic error.
            if (json.has("CodStatus") && json.getInt("CodStatus") == 100) {
                return "OK:Autorizado o uso da NF-e. Número da nota: " + json.optInt("NroNota", -1);
            } else if (json.has("CodStatus")) {
                return "ERRO:Erro na nota de retorno. Código: " + json.getInt("CodStatus")
                    + ", Descrição: " + json.optString("DescricaoStatus", "Sem descrição.");
            } else {
                return "ERRO:Resposta inesperada da API.";
            }

        } catch (LoginInvalidoExcecao e) {
            return "ERRO:Sessão inválida. Faça login novamente.";
        } catch (RequestFalhoExcecao e) {
            return "ERRO:Não foi possível acessar a API. Verifique a conexão.";
        } catch (Exception e) {
            // Any other exception becomes "ERRO:" plus its message. If the message is null, string
            // concatenation turns it into the text "null".
            return "ERRO:" + e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String resultado) {
        super.onPostExecute(resultado);
        progressDialog.dismiss();

        // The prefix lengths matter here: substring(3) removes "OK:" and substring(5) removes
        // "ERRO:". Changing a prefix in doInBackground means changing these offsets too.
        if (resultado != null && resultado.startsWith("OK:")) {
            callback.onSucesso(resultado.substring(3));
        } else {
            callback.onErro(resultado != null ? resultado.substring(5) : "Erro desconhecido.");
        }
    }
}
