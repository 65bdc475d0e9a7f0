/*
 * Runs the login screen: it checks a user code and password against the local Room database and,
 * if no local user matches, against the remote users endpoint, then opens the menu or starts a
 * full sync. attemptLogin validates the form and starts UserLoginTask. The task's background step
 * returns an integer code (1, 2, 3, 4 or 6), and onPostExecute acts on that code on the UI thread.
 * Code 2 means the local data may belong to another user, so pending clients and budgets are
 * counted and the user can discard them, cancel, or send them through EnviaDadosPendentesTask.
 * efetuaLogin is the shared last step and reads the usuario field, so a task must set that field
 * before efetuaLogin runs.
 */
package br.com.mellero.logidoc.fragmentos;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;

import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;
import br.com.mellero.base.fragmentos.FragmentoAbstratoRetorno;
import br.com.mellero.base.log.LogUtil;
import br.com.mellero.base.util.APIUtil;
import br.com.mellero.base.util.Callable;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.BuildConfig;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.api.Endpoint;
import br.com.mellero.logidoc.api.LogidocAPI;
import br.com.mellero.logidoc.bean.RegistradorSincronia;
import br.com.mellero.logidoc.bean.Usuario;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.database.DatabaseUtil;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends FragmentoAbstratoRetorno, whose onDataSent callback is left empty here. The fragment
 * itself is passed to LogidocAPI.iniciaSincroniaCompleta when a full sync is needed.
 */
public class LoginFragmento extends FragmentoAbstratoRetorno {

    /**
     * Non-null while a login task is running. attemptLogin returns early in that case, so repeated
     * clicks or Enter presses never start a second task. It is set back to null in onPostExecute
     * and onCancelled.
     */
    private UserLoginTask mAuthTask = null;

    // UI references.
    private TextInputEditText campoCodigo, campoSenha;
    /**
     * Validation errors are set on these layouts, not on the edit fields, and attemptLogin clears
     * both layouts before each new check.
     */
    private TextInputLayout layoutCodigo, layoutSenha;
    private View mLoginFormView;
    /**
     * The user about to be logged in. UserLoginTask fills it from the local database or the API,
     * and efetuaLogin stores it in the session. On the code 0 path it is replaced by
     * usuarioAnterior.
     */
    private Usuario usuario;
    /**
     * The user already stored in the session, which is null on first use. onViewCreated uses it to
     * prefill the code, and doInBackground reads it again to detect a change of user.
     */
    private Usuario usuarioAnterior;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The view is inflated outside the try block, so it is still returned when setup fails,
        // although some fields may then be left unbound.
        View view = inflater.inflate(R.layout.login_fragmento, container, false);

        // If setup throws, the stack trace is logged and copied to the clipboard, and an error
        // dialog is shown instead of crashing the screen.
        try {
            // Set up the login form.
            setHasOptionsMenu(true);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titulo_menu);
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

            layoutCodigo = (TextInputLayout) view.findViewById(R.id.layout_codigo);
            layoutSenha = (TextInputLayout) view.findViewById(R.id.layout_senha);
            campoCodigo = (TextInputEditText) view.findViewById(R.id.codigo);
            // Done or Enter on the code field moves focus to the password field and does not
            // submit the form.
            campoCodigo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                    // The check accepts both IME_ACTION_DONE and IME_NULL, which the platform
                    // sends for a hardware Enter key. Returning true consumes the event.
                    if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                        campoSenha.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            campoSenha = (TextInputEditText) view.findViewById(R.id.senha);
            // Done or Enter on the password field submits, so this is the same as pressing the
            // sign-in button.
            campoSenha.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                    if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                        attemptLogin();
                        return true;
                    }
                    return false;
                }
            });

            Button mEmailSignInButton = (Button) view.findViewById(R.id.entrar);

            mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    attemptLogin();
                }
            });

            mLoginFormView = view.findViewById(R.id.formulario_login);

            // Changing the connection settings first asks for the day password. On success, the
            // action bar hidden during setup is shown again and DadosConexaoFragmento is opened.
            view.findViewById(R.id.alterar_dados_conexao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.solicitaSenhaDia(getActivity(), new Callable() {
                        @Override
                        public void call(Object object) {
                            ((AppCompatActivity) getActivity()).getSupportActionBar().show();

                            Util.trocaFragmento(
                                    getActivity(),
                                    new DadosConexaoFragmento(),
                                    "Dados conexão",
                                    true
                            );
                        }
                    });
                }
            });

            ((TextView) view.findViewById(R.id.text_version)).setText("Versão " + BuildConfig.VERSION_NAME);
        } catch (Exception e) {
            // The same stack trace string is used for both the log entry and the clipboard text.
            String message = ExceptionUtils.getStackTrace(e);

            // Each reporting step has its own try block, so a logging failure does not stop the
            // clipboard copy or the dialog.
            try {
                LogUtil.logaErro("\n\n" + message + "\n\n", BuildConfig.VERSION_NAME);
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            try {
                ClipboardManager clipboard =
                        (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                // Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText("Stacktrace", message);

                // Set the clipboard's primary clip.
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getContext(), "Erro copiado para a área de transferência", Toast.LENGTH_LONG).show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // This dialog is shown after the logging and clipboard steps, whether or not they
            // succeeded.
            AlertDialog.Builder alertaErro = new AlertDialog.Builder(getContext());
            alertaErro.setMessage("Esta é uma versão de verificação de erros do aplicativo. O erro foi salvo e pode ser compartilhado com a SUPORTEX.");
            alertaErro.setPositiveButton("enviar erro", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {

                }
            });

            alertaErro.show();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With a stored user, the code field is prefilled and focus goes to the password field.
        // Otherwise focus goes to the empty code field.
        usuarioAnterior = SessaoLogidoc.getInstance().getUsuario(getContext());

        if (usuarioAnterior != null) {
            campoCodigo.setText(usuarioAnterior.getNumero().toString());

            final TextInputEditText senha = (TextInputEditText) view.findViewById(R.id.senha);
            // Posted to the view's message queue, so the focus request and the keyboard request
            // run after the current layout pass instead of during onViewCreated.
            senha.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    senha.requestFocus();
                    mgr.showSoftInput(senha, InputMethodManager.SHOW_IMPLICIT);

                }
            });
        } else {
            final TextInputEditText codigo = (TextInputEditText) view.findViewById(R.id.codigo);
            codigo.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    codigo.requestFocus();
                    mgr.showSoftInput(codigo, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    /**
     * Attempts to sign in with the account specified by the login form.
     * If there are form errors (missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {
        if (mAuthTask != null) {
            return;
        }

        // Reset errors.
        layoutCodigo.setError(null);
        layoutSenha.setError(null);

        // Store values at the time of the login attempt.
        String codigo = campoCodigo.getText().toString();
        String senha = campoSenha.getText().toString();

        // cancel records whether any check failed. focusView holds the field to focus, and the
        // check that runs last wins.
        boolean cancel = false;
        View focusView = null;

        // Check for a password, unless the code is 0.
        if (TextUtils.isEmpty(senha) && !codigo.equals("0")) {
            layoutSenha.setError(getString(R.string.error_invalid_password));
            focusView = campoSenha;
            cancel = true;
        }

        // Check for a code.
        if (TextUtils.isEmpty(codigo)) {
            layoutCodigo.setError(getString(R.string.error_field_required));
            focusView = campoCodigo;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            mAuthTask = new UserLoginTask(codigo, senha);
            // The task is stored before it starts, which is what makes the guard at the top of
            // attemptLogin work.
            mAuthTask.execute((Void) null);
        }
    }

    /**
     * doInBackground returns 1 when the local user matches the previous user or there is no
     * previous user, and 2 when the local user is a different user or any user came from the API.
     * It returns 3 for wrong credentials, 4 for request or JSON errors, and 6 for the
     * administrative code "0".
     */
    public class UserLoginTask extends AsyncTask<Void, Void, Integer> {

        private final String codigo;
        private final String senha;
        /**
         * Set in doInBackground and reused in onPostExecute, in the confirmation dialog and in the
         * callbacks, so none of these may run before doInBackground.
         */
        private DatabaseRoom db;

        UserLoginTask(String codigo, String senha) {
            this.codigo = codigo;
            this.senha = senha;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The button text is cleared while the spinner runs, and onPostExecute restores it.
            getView().findViewById(R.id.progress_bar_login).setVisibility(View.VISIBLE);
            ((Button) getView().findViewById(R.id.entrar)).setText("");
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // The session user is read again here so the comparison uses the current session and
            // not the value from onViewCreated.
            usuarioAnterior = SessaoLogidoc.getInstance().getUsuario(getContext());
            db = DatabaseRoom.getDatabase(getContext());

            // The administrative code skips every credential lookup. The day password is asked for
            // later, on the UI thread.
            if (codigo.equals("0")) {
                // código 0: acesso administrativo mediante a senha do dia.
                return 6;

            }

            // Looks up a local user that matches both the code and the password.
            Usuario usuarioBanco = db.usuarioDao().tentaLogin(codigo, senha);
            if (usuarioBanco != null) {
                usuario = usuarioBanco;

                // Se o usuário anterior é diferente do logado, solicita confirmação para limpar os dados anteriores.
                if (usuarioAnterior != null && usuarioAnterior.getId() != usuarioBanco.getId()) {
                    // Verifica se há orçamentos pendentes ou clientes pendentes
                    return 2;
                }
            } else {
                // verifica na API do Logidoc
                return tentaLoginAPI();
            }

            return 1;
        }

        @Override
        protected void onPostExecute(final Integer success) {
            // Cleared first, so the next attempt can start even if the code below throws.
            mAuthTask = null;

            // The fragment's view may already be gone when the task finishes, so only this UI
            // reset checks getView. The branches below do not check it.
            if (getView() != null) {
                getView().findViewById(R.id.progress_bar_login).setVisibility(View.GONE);
                ((Button) getView().findViewById(R.id.entrar)).setText("Entrar");
            }

            // success is an Integer, and equals with an int literal compares the boxed values.
            if (success.equals(1)) {
                efetuaLogin(db);
            } else if (success.equals(2)) {
                solicitaConfirmacaoDelecaoBaseDados(usuario);
            } else if (success.equals(3)) {
                // The error stays on the password layout until attemptLogin clears it on the next
                // attempt.
                layoutSenha.setError(getString(R.string.error_incorrect_password));
                campoSenha.requestFocus();
            } else if (success.equals(4)) {
                AlertDialog.Builder alerta = new AlertDialog.Builder(getContext());
                alerta.setTitle("Erro");
                alerta.setMessage("Verifique sua conexão e a disponibilidade do servidor.");
                alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alerta.show();
            } else if (success.equals(6)) {
                // For code 6, the administrator enters the menu with the previous session user
                // after the day password. efetuaLogin is not called, so there is no sync check and
                // the session user is not replaced.
                Util.solicitaSenhaDia(getActivity(), new Callable() {
                    @Override
                    public void call(Object object) {
                        usuario = usuarioAnterior;

                        SessaoLogidoc.getInstance().setConfiguracoesAdicionais(db.configuracoesAdicionaisDao().get());
                        MenuFragmento menuFragmento = new MenuFragmento();

                        ((AppCompatActivity) getActivity()).getSupportActionBar().show();

                        // Troca para o fragmento de menu
                        Util.trocaFragmento(
                                getActivity(),
                                menuFragmento,
                                "menu",
                                true
                        );
                    }
                });
            }
        }

        /**
         * Runs on the UI thread from onPostExecute and queries the DAOs there. With nothing
         * pending, it clears the data and logs in at once. Otherwise it offers three choices:
         * discard the data, cancel, or sync first.
         */
        private void solicitaConfirmacaoDelecaoBaseDados(Usuario usuarioNovo) {
            Integer orcamentosPendentes = db.orcamentoDao().getQuantidadeOrcamentosPendentes();
            Integer clientesPendentes;
            if (orcamentosPendentes > 0) {
                db.orcamentoDao().getOrcamentosSincroniaPendenteVendedor();
            }

            clientesPendentes = db.clienteDao().getQuantidadeClientesPendentes();

            // For example, 0 pending budgets and 0 pending clients clear the user data and log in
            // without a dialog.
            if (orcamentosPendentes <= 0 && clientesPendentes <= 0) {
                // não há registros para enviar, então permite a troca de usuário sem fazer o envio para o servidor,
                //    limpa todos os dados e confirma o novo usuário
                DatabaseUtil.limpaDadosUsuario(db, usuarioNovo);
                efetuaLogin(db);
            } else {
                Boolean enviaClientes = false;
                Boolean enviaOrcamentos = false;

                // The message names the user currently stored in the session, who owns the pending
                // data, not the user trying to log in.
                String mensagemUsuario = "Usuário: " + SessaoLogidoc.getUsuario(getContext()).getNumero() + " - " +
                        SessaoLogidoc.getUsuario(getContext()).getNome() + "\n\n";

                int mensagem;
                // Sets which kinds of data to send and picks the message. For example, 3 budgets
                // and 0 clients send only budgets and use orcamentos_pendentes, while pending
                // items of both kinds set both flags.
                if (orcamentosPendentes > 0 && clientesPendentes <= 0) {
                    enviaOrcamentos = true;
                    mensagem = R.string.orcamentos_pendentes;
                } else if (orcamentosPendentes <= 0 && clientesPendentes > 0) {
                    enviaClientes = true;
                    mensagem = R.string.clientes_pendentes;
                } else {
                    enviaClientes = true;
                    enviaOrcamentos = true;
                    mensagem = R.string.orcamentos_clientes_pendentes;
                }

                mensagemUsuario += getString(mensagem);

                AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                alert.setTitle(R.string.atencao);
                alert.setMessage(mensagemUsuario);
                // Yes discards the pending data: the local data is cleared for the new user, then
                // the login goes ahead.
                alert.setPositiveButton(R.string.botao_sim, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatabaseUtil.limpaDadosUsuario(db, usuarioNovo);
                        efetuaLogin(db);
                    }
                });
                alert.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // The flags are reassigned above, so final copies are needed for the anonymous
                // listener to capture them.
                final Boolean finalEnviaClientes = enviaClientes;
                final Boolean finalEnviaOrcamentos = enviaOrcamentos;
                // Sync sends the pending data first. Clearing and login happen only when
                // EnviaDadosPendentesTask succeeds.
                alert.setNeutralButton(R.string.botao_sincronizar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new EnviaDadosPendentesTask(finalEnviaClientes, finalEnviaOrcamentos, usuarioNovo).execute();
                    }
                });

                // This method already runs on the UI thread, where runOnUiThread runs the action
                // immediately.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alert.show();
                    }
                });
            }
        }

        @Override
        protected void onCancelled() {
            // onPostExecute does not run after a cancellation, so the guard field has to be reset
            // here as well to allow another attempt.
            mAuthTask = null;
        }

        /**
         * Retorna 2 caso o usuário seja encontrado na API, 3 se a senha estiver incorreta
         * e 4 se houver erro
         */
        private int tentaLoginAPI() {
            // This method runs on the background thread, so the focus change on the next statement
            // is sent to the UI thread.
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().findViewById(R.id.entrar).requestFocus();
                    }
                });

                RequestUtil.ignorarCertificados();
                ConfiguracaoConexao configuracaoConexao = Sessao.getInstance().getConfiguracaoConexao();
                // The request filters the users endpoint by NUMERO and SENHA. The response object
                // holds the matches under the endpoint's list name.
                final JSONObject jsonObject = new JSONObject(
                        RequestUtil.getJson(
                                getActivity(),
                                configuracaoConexao.getHostnameInterno(),
                                configuracaoConexao.getHostnameExterno(),
                                configuracaoConexao.getPorta(),
                                configuracaoConexao.getUsuario(),
                                configuracaoConexao.getSenha(),
                                Endpoint.USUARIOS.getUrlRecebimento(),
                                Endpoint.USUARIOS.getRequestMethod(),
                                new Pair("filter1", "NUMERO=" + codigo),
                                new Pair("filter2", "SENHA=" + senha)
                        )
                );

                // getJSONArray throws JSONException when the key is missing, and that ends in code
                // 4.
                final JSONArray jsonArray = jsonObject.getJSONArray(Endpoint.USUARIOS.getNomeListaJson());

                // Only the first parsed user is used. Code 2 is returned even when there is no
                // previous user, so every login through the API goes through the pending-data
                // check and the local data clearing.
                if (jsonArray.length() > 0) {
                    List beans = APIUtil.fromJson(Usuario.class, jsonArray);
                    if (beans == null || beans.isEmpty()) {
                        return 3;
                    }

                    usuario = (Usuario) beans.get(0);

                    return 2;
                } else {
                    return 3;
                }
            } catch (LoginInvalidoExcecao e) {
                e.printStackTrace();
            } catch (RequestFalhoExcecao e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return 4;
        }
    }

    /**
     * Saves usuario in the session and sets the display text, then either starts a full sync or
     * loads the additional settings and opens the menu.
     */
    private void efetuaLogin(DatabaseRoom db) {
        SessaoLogidoc.getInstance().setUsuario(getContext(), usuario);
        // For a user named X with number 15, the display text is "X (15)".
        Sessao.setInformacoesUsuario(SessaoLogidoc.getUsuario(getContext()).getNome() + " (" + SessaoLogidoc.getUsuario(getContext()).getNumero() + ")");
        // Taken from the session's additional settings. When it is null, no date is checked and
        // the menu opens.
        Integer diasSincronia = SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getMinimoDiasSincronia();
        RegistradorSincronia registrador = db.registradorSincroniaDao().get();
        // When there is no sync record row, an empty record is used, and that record is passed to
        // the full sync.
        if (registrador == null) {
            registrador = new RegistradorSincronia();
        }

        // A sync is needed when any of the three last-sync dates (clients, budgets or products) is
        // found stale by verificaNecessidadeSincronia for diasSincronia days.
        Boolean necessarioSincroniar = (
                registrador == null || (
                        diasSincronia != null && (
                                LogidocAPI.verificaNecessidadeSincronia(Conversor.getData(registrador.getUltimasincronizacaoCliente()), diasSincronia) ||
                                        LogidocAPI.verificaNecessidadeSincronia(Conversor.getData(registrador.getUltimaSincronizacaoOrcamento()), diasSincronia) ||
                                        LogidocAPI.verificaNecessidadeSincronia(Conversor.getData(registrador.getUltimaSincronizacaoProduto()), diasSincronia)
                        )
                )
        );

        // Se a data da última sincronização ultrapassou o limite de dias
        if (necessarioSincroniar) {
            // The keyboard is hidden before the full sync starts.
            Util.escondeTeclado(getActivity());

            LogidocAPI.iniciaSincroniaCompleta(
                    getContext(),
                    registrador,
                    LoginFragmento.this,
                    true);
        } else {
            // Without a sync, the additional settings are reloaded from the database into the
            // session before the menu opens, and the action bar is shown again.
            SessaoLogidoc.getInstance().setConfiguracoesAdicionais(db.configuracoesAdicionaisDao().get());
            MenuFragmento menuFragmento = new MenuFragmento();

            ((AppCompatActivity) getActivity()).getSupportActionBar().show();

            // Troca para o fragmento de menu
            Util.trocaFragmento(
                    getActivity(),
                    menuFragmento,
                    "menu",
                    true
            );
        }
    }

    /**
     * Sends the pending clients and/or budgets chosen in the confirmation dialog. If every send
     * succeeds, it clears the local data and logs in the new user. If one fails, it shows the
     * error and keeps the old data.
     */
    private class EnviaDadosPendentesTask extends AsyncTask<Void, Integer, Boolean> {
        private ProgressDialog progressDialog;
        private Boolean enviarClientes;
        private Boolean enviarOrcamentos;
        private Usuario usuario;
        private String messageErro;
        private LogidocAPI logidocAPI;

        public EnviaDadosPendentesTask(Boolean enviarClientes, Boolean enviarOrcamentos, Usuario usuario) {
            super();
            this.enviarClientes = enviarClientes;
            this.enviarOrcamentos = enviarOrcamentos;
            this.usuario = usuario;
            // Starts as an empty string, so the failure dialog always gets a non-null message.
            messageErro = "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // ignora a validação dos certificados para o envio ao webservice Logidoc em https
            RequestUtil.ignorarCertificados();

            // A dialog that cannot be cancelled blocks the screen during the sends. The null
            // number and percent formats hide the counters of the horizontal style.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle("Sincronizando");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setProgressNumberFormat(null);
            progressDialog.setProgressPercentFormat(null);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                DatabaseRoom db = DatabaseRoom.getDatabase(getContext());

                // Clients are sent before budgets when both are pending.
                if (enviarClientes) {
                    // doInBackground runs on a worker thread, so the dialog text is changed
                    // through runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage("Enviando clientes");
                        }
                    });
                    // The progress dialog is passed on to enviaInformacoesPendentes together with
                    // the pending clients.
                    LogidocAPI.enviaInformacoesPendentes(
                            getContext(),
                            progressDialog,
                            Endpoint.CLIENTES,
                            db.clienteDao().getClientesSincroniaPendente()
                    );
                }

                if (enviarOrcamentos) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage("Enviando orçamentos");
                        }
                    });
                    LogidocAPI.enviaInformacoesPendentes(
                            getContext(),
                            progressDialog,
                            Endpoint.ORCAMENTOS,
                            db.orcamentoDao().getOrcamentosSincroniaPendente()
                    );
                }

                // Reached only if every requested send finished without one of the caught
                // exceptions.
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                messageErro = e.getMessage();
            } catch (LoginInvalidoExcecao e) {
                e.printStackTrace();
                messageErro = e.getMessage();
            } catch (RequestFalhoExcecao e) {
                e.printStackTrace();
                messageErro = e.getMessage();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // The dialog is dismissed in both outcomes, before the local data is cleared or the
            // error is shown.
            progressDialog.dismiss();
            if (aBoolean) {
                DatabaseRoom db = DatabaseRoom.getDatabase(getContext());
                // The local data is cleared only after a successful send, so failed items stay
                // stored for a later attempt.
                DatabaseUtil.limpaDadosUsuario(db, usuario);
                efetuaLogin(db);
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                alert.setTitle(R.string.atencao);
                alert.setMessage(messageErro);
                alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert.show();
            }
        }
    }



    @Override
    public void onResume() {
        super.onResume();

        // Abre o teclado para o campo de código após um pequeno atraso
        TextInputEditText editText = (TextInputEditText) getView().findViewById(R.id.codigo);
        final TextInputEditText finalEditText = editText;

        // The 200 ms delay gives the field time to attach before the keyboard is requested. The
        // flag 0 requests the keyboard without SHOW_IMPLICIT.
        editText.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(finalEditText, 0);
            }
        }, 200);
    }

    /**
     * The base class requires this callback, and the login screen does nothing with it.
     */
    @Override
    public void onDataSent(Object... dado) {

    }
}
