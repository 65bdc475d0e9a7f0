/*
 * Builds the main menu screen, where three cards open the product, client and quote lists. Its
 * options menu offers about info, password-gated settings, partial and full sync, an update
 * download, error-log upload and three optional screens. onCreateView sets card visibility from
 * the stored sync register and may redirect to connection setup first. onCreateOptionsMenu reveals
 * optional items from session configuration flags, and onOptionsItemSelected dispatches each item.
 * The settings and update items share one password flow that fetches a string with Volley and
 * proceeds only on an exact match, and the update goes through atualizarFDV and
 * AllenVersionChecker, with the create* methods supplying BaseDialog screens.
 */
package br.com.mellero.logidoc.fragmentos;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import br.com.mellero.base.enumerador.TipoEnvioFTP;
import br.com.mellero.base.fragmentos.FragmentoAbstratoRetorno;
import br.com.mellero.base.layout.ItemMenu;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.FTPUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.api.LogidocAPI;
import br.com.mellero.logidoc.asyntask.SincroniaParcialTask;
import br.com.mellero.logidoc.bean.RegistradorSincronia;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.dialog.VersaoHistoricoDialogo;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.Date;

/**
 * Extends FragmentoAbstratoRetorno, whose onDataSent hook is overridden below with an empty body.
 */
public class MenuFragmento extends FragmentoAbstratoRetorno {

    /**
     * Public no-argument constructor, which Android needs so it can recreate the fragment.
     */
    public MenuFragmento() {
    }

    /**
     * Download address of the update package handed to the version checker in atualizarFDV; the
     * builder runs in download-only mode, so no version comparison is made before downloading.
     */
    private String URL = "https://updates.example/android/fdv.apk";

    /**
     * Returns a fresh fragment with no arguments bundle attached.
     */
    public static MenuFragmento newInstance(String param1, String param2) {
        MenuFragmento dashBoard = new MenuFragmento();
        return dashBoard;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu is called for this fragment; without it the dashboard
        // actions would not appear in the toolbar.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titulo_menu);
        View view = inflater.inflate(R.layout.menu_principal_fragmento, container, false);

        // Room database singleton; its sync register below decides whether the cards are shown or
        // the user is sent to connection setup.
        DatabaseRoom databaseRoom = DatabaseRoom.getDatabase(getContext());

        // All three cards follow the same pattern: a click replaces the current fragment through
        // Util.trocaFragmento, passing a tag string and true.
        ItemMenu cardProduto = view.findViewById(R.id.card_produtos_layout);
        cardProduto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.trocaFragmento(getActivity(), new ListaProdutoFragmento(), "produtos", true);
            }
        });

        ItemMenu cardCliente = view.findViewById(R.id.card_clientes_layout);
        cardCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.trocaFragmento(getActivity(), new ListaClienteFragmento(), "clientes", true);
            }
        });

        ItemMenu cardOrcamento = view.findViewById(R.id.card_orcamentos_layout);
        cardOrcamento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.trocaFragmento(getActivity(), new ListaOrcamentoFragmento(), "orcamentos", true);
            }
        });

        // A non-null sync register makes the three cards visible; with none, they keep the
        // visibility given in menu_principal_fragmento.
        if(databaseRoom.registradorSincroniaDao().get() != null){
            LinearLayout cardMenuClientes = view.findViewById(R.id.card_clientes_layout);
            cardMenuClientes.setVisibility(View.VISIBLE);

            LinearLayout cardMenuProduto = view.findViewById(R.id.card_produtos_layout);
            cardMenuProduto.setVisibility(View.VISIBLE);

            LinearLayout cardMenuOrcamento = view.findViewById(R.id.card_orcamentos_layout);
            cardMenuOrcamento.setVisibility(View.VISIBLE);
        }
        else {
            Sessao.getInstance();
            // With no sync register and no connection configuration either, the user is sent
            // straight to DadosConexaoFragmento as the first screen.
            if(Sessao.getConfiguracaoConexao() == null){
                Util.trocaFragmento(getActivity() , new DadosConexaoFragmento(), "configuracoes", true);
            }
        }

        return view;
    }

    /**
     * Inflates dash_board and always shows full sync, then reveals four optional items. Each
     * optional item is shown only when its flag in the additional configuration is non-null and
     * equal to 1. For example, getUsaFlexFDV() returning 1 shows flex_conta_corrente, while null
     * or 0 leaves it as the menu resource declares.
     */
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.dash_board, menu);

        MenuItem sincronizar = menu.findItem(R.id.menu_sincronizar);
        sincronizar.setVisible(true);

        // The null check comes first because calling equals on a null flag would throw.
        if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaSincrParcialFDV() != null
            && SessaoLogidoc.getConfiguracoesAdicionais().getUsaSincrParcialFDV().equals(1)){
            MenuItem sincParcial = menu.findItem(R.id.menu_sincronizar_parcial);
            sincParcial.setVisible(true);
        }

        if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaChaveNfeFDV() != null
            && SessaoLogidoc.getConfiguracoesAdicionais().getUsaChaveNfeFDV().equals(1)){
            MenuItem chaveNfe = menu.findItem(R.id.chave_nfe);
            chaveNfe.setVisible(true);
        }

        if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaNotaRetornoFDV() != null
            && SessaoLogidoc.getConfiguracoesAdicionais().getUsaNotaRetornoFDV().equals(1)){
            MenuItem notaRetornoFdv = menu.findItem(R.id.nota_retorno_fdv);
            notaRetornoFdv.setVisible(true);
        }

        if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV() != null
           && SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV().equals(1)){
            MenuItem flexContaCorrente = menu.findItem(R.id.flex_conta_corrente);
            flexContaCorrente.setVisible(true);
        }
    }

    /**
     * Dispatches on the item id, and each branch builds its own dialog, task or navigation.
     * Branches that return true mark the item as consumed, and the final false lets the host
     * handle ids not matched here.
     */
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_sobre) {
            // Stays "0" if the package lookup fails, so the dialog still shows a version line.
            String version = "0";
            try {
                PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The last-sync text comes from the stored register; with no register, or a null field
            // in it, a fixed message is shown instead.
            RegistradorSincronia registro = DatabaseRoom.getDatabase(getContext()).registradorSincroniaDao().get();
            String ultimaSincronia = registro != null ? registro.getUltimaSincronizacaoOrcamento() : null;
            String dataUltimaSincronia = "Nenhuma sincronia encontrada";
            if (ultimaSincronia != null) {
                dataUltimaSincronia = ultimaSincronia;
            }

            AlertDialog.Builder dialogoInformacoes = new AlertDialog.Builder(getContext());
            dialogoInformacoes.setTitle("Sobre");
            // Assumes getUsuario returns a user, since getNome is called on it without a null
            // check.
            dialogoInformacoes.setMessage("Usuário\n" + SessaoLogidoc.getUsuario(getContext()).getNome() +
                    "\n\nÚltima sincronia\n" + dataUltimaSincronia +
                    "\n\nVersão\n" + version);
            dialogoInformacoes.setPositiveButton(R.string.botao_fechar, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // The neutral button opens VersaoHistoricoDialogo over the activity; the about dialog
            // itself is closed by the default AlertDialog button handling.
            dialogoInformacoes.setNeutralButton(R.string.botao_versao_hist, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VersaoHistoricoDialogo versaoDialogo = new VersaoHistoricoDialogo(getActivity());
                    versaoDialogo.show();
                }
            });

            dialogoInformacoes.show();
            return true;
        }
        else if (item.getItemId() == R.id.menu_configuracoes) {

            // Settings are gated: a Volley queue is created on each selection, and the endpoint's
            // response body is the expected password.
            RequestQueue queue = Volley.newRequestQueue(getContext());
            String url = "https://updates.example/senhadodia.php";

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            alertDialog.setTitle("Informe a senha");

            LayoutInflater inflater = getActivity().getLayoutInflater();
            // Inflated with a null parent, so the dialog supplies the layout params; this view
            // holds the text field and progress bar that the click handler uses.
            View dialogLayout = inflater.inflate(R.layout.unico_campo_dialogo, null, false);
            alertDialog.setView(dialogLayout);

            alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //Substituído após show() para o diálogo não fechar automaticamente
                }
            });

            alertDialog.setNegativeButton(R.string.botao_fechar, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // The dialog must be shown before getButton can return the positive button, which is
            // why that button's real listener is attached here and not on the builder.
            final AlertDialog alert = alertDialog.create();
            alert.show();

            Button botao = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            // Replacing the button's View listener keeps the dialog open while the request runs;
            // the dialog closes only from the response or error callback.
            botao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // While waiting, the spinner replaces the field. The field stays GONE and the
                    // dialog is dismissed in every outcome, so this dialog is never reused.
                    final ProgressBar progressoCarga = dialogLayout.findViewById(R.id.progress_bar);
                    progressoCarga.setVisibility(View.VISIBLE);

                    final TextInputEditText txtSenhaDoDia = dialogLayout.findViewById(R.id.texto);
                    txtSenhaDoDia.setVisibility(View.GONE);

                    StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    // Exact, case-sensitive comparison against the whole response
                                    // body; for example, typed "abc" against a body of "abc "
                                    // fails and shows Senha incorreta.
                                    if (txtSenhaDoDia.getText().toString().equals(response)) {
                                        alert.dismiss();
                                        Util.trocaFragmento(getActivity(), new ConfiguracoesFragmento(), "configuracoes", true);
                                    } else {
                                        alert.dismiss();
                                        informaErro("Senha incorreta");
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any network or HTTP failure lands here, and the user sees only a
                            // generic message.
                            alert.dismiss();
                            informaErro("Não foi possível verificar a senha");
                        }
                    });
                    // The request runs asynchronously, and Volley delivers both callbacks on the
                    // main thread, so dismissing dialogs there is allowed.
                    queue.add(stringRequest);
                }
            });

            TextInputEditText input = dialogLayout.findViewById(R.id.texto);
            input.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
            // Pressing the keyboard Done action fires the same positive-button listener, so typing
            // and tapping share one verification path; other actions return false and keep their
            // default handling.
            input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        alert.getButton(AlertDialog.BUTTON_POSITIVE).callOnClick();
                        handled = true;
                    }
                    return handled;
                }
            });
            return true;
        }
        else if (item.getItemId() == R.id.menu_sincronizar_parcial) {
            // Partial sync runs entirely inside SincroniaParcialTask, and this branch opens no
            // dialog of its own.
            new SincroniaParcialTask(getContext()).execute();
        }
        else if (item.getItemId() == R.id.menu_sincronizar) {

            DatabaseRoom databaseRoom = DatabaseRoom.getDatabase(getContext());
            // Every stored register is deleted first. The following get decides whether a new
            // RegistradorSincronia is created, so iniciaSincroniaCompleta always receives a
            // non-null register, with this fragment and false as its other arguments.
            databaseRoom.registradorSincroniaDao().deleteAll();

            RegistradorSincronia registradorSincronia = databaseRoom.registradorSincroniaDao().get();
            if(registradorSincronia == null) registradorSincronia = new RegistradorSincronia();
            LogidocAPI.iniciaSincroniaCompleta(getContext(), registradorSincronia, this, false);
        }
        else if (item.getItemId() == R.id.menu_atualizacao) {

            // Same password flow as the settings item, except that a correct password leads to
            // atualizarFDV instead of the settings screen.
            RequestQueue queue = Volley.newRequestQueue(getContext());
            String url = "https://updates.example/senhadodia.php";

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            alertDialog.setTitle("Informe a senha");

            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.unico_campo_dialogo, null, false);
            alertDialog.setView(dialogLayout);

            alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //Substituído após show() para o diálogo não fechar automaticamente
                }
            });

            alertDialog.setNegativeButton(R.string.botao_fechar, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            final AlertDialog alert = alertDialog.create();
            alert.show();

            Button botao = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            botao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final ProgressBar progressoCarga = dialogLayout.findViewById(R.id.progress_bar);
                    progressoCarga.setVisibility(View.VISIBLE);

                    final TextInputEditText txtSenhaDoDia = dialogLayout.findViewById(R.id.texto);
                    txtSenhaDoDia.setVisibility(View.GONE);

                    StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    if (txtSenhaDoDia.getText().toString().equals(response)) {
                                        // On a match, the password dialog closes before the
                                        // download flow opens its own dialogs.
                                        alert.dismiss();
                                        atualizarFDV(view);
                                    } else {
                                        alert.dismiss();
                                        informaErro("Senha incorreta");
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            alert.dismiss();
                            informaErro("Não foi possível verificar a senha");
                        }
                    });
                    queue.add(stringRequest);
                }
            });

            TextInputEditText input = dialogLayout.findViewById(R.id.texto);
            input.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
            input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        alert.getButton(AlertDialog.BUTTON_POSITIVE).callOnClick();
                        handled = true;
                    }
                    return handled;
                }
            });
            return true;
        }
        else if (item.getItemId() == R.id.menu_logs) {
            // Logs sit in a logs folder under the session file path. Sending is offered only when
            // that folder exists and lists at least one file; otherwise a toast reports that
            // nothing was found.
            final File arquivos = new File(Sessao.getPathArquivo(getContext()) + "/logs/");

            if (arquivos.exists() && arquivos.listFiles().length > 0) {
                AlertDialog.Builder alerta = new AlertDialog.Builder(getContext());
                alerta.setTitle(R.string.titulo_atencao);

                final AlertDialog alertDialog = alerta.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);

                alerta.setMessage("Deseja enviar os logs de erros?");

                alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // A non-cancelable, indeterminate progress dialog is shown while sending,
                        // and that dialog object is handed to the upload task.
                        ProgressDialog progressoCarga = new ProgressDialog(getContext());
                        progressoCarga.setCancelable(false);
                        progressoCarga.setIndeterminate(true);
                        progressoCarga.setMessage("Aguarde o envio dos logs...");
                        progressoCarga.show();

                        // The upload is labelled with the current time in milliseconds and the
                        // company CNPJ reduced to digits, so "12.345/67" becomes "1234567". The
                        // file list is read again when OK is pressed. This assumes
                        // empresaDAO().get() returns a company.
                        new FTPUtil.EnviarArquivoTask(getContext(), TipoEnvioFTP.LOG_ERRO, progressoCarga, String.valueOf(new Date().getTime())
                                , Conversor.getSomenteNumeros(DatabaseRoom.getDatabase(getContext()).empresaDAO().get().getCnpj())).execute(arquivos.listFiles());
                    }
                });

                // Cancel does nothing beyond the builder's default dismissal.
                alerta.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                alerta.show();
            } else {
                Toast.makeText(getContext(), "Nenhum registro encontrado", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        else if (item.getItemId() == R.id.chave_nfe) {
            // These three items are visible only when their configuration flags allow it, and each
            // opens its screen with a readable tag string.
            Util.trocaFragmento(getActivity(), new ChaveNfeFragmento(), "Chave NFe de Carga", true);
            return true;
        }
        else if (item.getItemId() == R.id.flex_conta_corrente) {
            Util.trocaFragmento(getActivity(), new ListaExtratoContaCorrenteFlex(), "Extrato Flex", true);
            return true;
        }
        else if (item.getItemId() == R.id.nota_retorno_fdv) {
            Util.trocaFragmento(getActivity(), new NotaRetornoFdvFragmento(), "Nota de Retorno", true);
            return true;
        }

        return false;
    }

    /**
     * Shared error dialog for both password flows; it builds a one-button alert with the given
     * message.
     */
    private void informaErro(String erro) {
        AlertDialog.Builder alertaErro = new AlertDialog.Builder(getContext());
        alertaErro.setTitle("Erro");
        alertaErro.setMessage(erro);
        alertaErro.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertaErro.show();
    }

    /**
     * Empty, so any data delivered through this callback has no effect on the menu.
     */
    @Override
    public void onDataSent(Object... dado) {

    }

    /**
     * Configures a download-only mission. UIData carries the package address and the prompt texts,
     * three listeners replace the library's default dialogs, and the notification texts label the
     * progress notification. executeMission then starts the flow with this fragment's context.
     */
    private void atualizarFDV(View v) {

        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create()
                        .setDownloadUrl(URL)
                        .setTitle("Update da versão do FDV")
                        .setContent("Deseja efetuar o download ?"));
        builder.setCustomVersionDialogListener(createCustomDialogOne());
        builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
        builder.setCustomDownloadFailedListener(createCustomDownloadFailedDialog());
        builder.setApkName("FDV.apk");
        // A custom download folder is set only when the session path contains the fixed package
        // string; otherwise the library's default folder is kept, and the file is named FDV.apk in
        // either case.
        if (Sessao.getPathArquivo(getContext()).contains("br.com.mellero")) {
            builder.setDownloadAPKPath(Sessao.getPathArquivo(getContext()));
        }

        builder.setNotificationBuilder(
                NotificationBuilder.create()
                        .setContentText("Processo")
                        .setTicker("Download")
                        .setContentTitle("Efetuando download"));
        builder.executeMission(getContext());
    }

    /**
     * Failure screen used when the download fails: a BaseDialog built from
     * custom_download_failed_dialog.
     */
    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        CustomDownloadFailedListener listener = (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_failed_dialog);
            return baseDialog;
        };
        return listener;
    }

    /**
     * Prompt shown before downloading, built from custom_dialog_one_layout with the BaseDialog
     * style.
     */
    private CustomVersionDialogListener createCustomDialogOne() {
        CustomVersionDialogListener listener = (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_one_layout);
            return baseDialog;
        };
        return listener;

    }

    /**
     * The downloading dialog is created by getCustomDownloadingDialog and then refreshed by
     * updateUI with each progress value the library reports.
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {

        CustomDownloadingDialogListener listener = new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
                return baseDialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                // Relies on custom_download_layout containing tv_progress and pb; if an id were
                // missing, these lookups would return null and the calls below would throw. A
                // progress of 42 sets the bar to 42 and fills the versionchecklib_progress format
                // with 42.
                TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                ProgressBar progressBar = dialog.findViewById(R.id.pb);
                progressBar.setProgress(progress);
                tvProgress.setText(getString(R.string.versionchecklib_progress, progress));
            }
        };
        return listener;
    }

    /**
     * Inner, non-static dialog, so it holds a reference to the fragment. Its content comes from
     * the given layout id, and touching outside it never closes it.
     */
    public class BaseDialog extends Dialog {
        private int res;

        public BaseDialog(Context context, int theme, int res) {
            super(context, theme);
            // The content view is set in the constructor, so findViewById works on the dialog
            // right after creation, as updateUI requires.
            setContentView(res);
            this.res = res;
            setCanceledOnTouchOutside(false);
        }
    }
}
