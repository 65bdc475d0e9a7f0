package br.com.mellero.logidoc.orcamento;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.mellero.apiservidor.ServidorApi;
import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.api.LogidocAPI;
import br.com.mellero.logidoc.bean.RegistradorSincronia;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.endpoint.Configuracoes;
import br.com.mellero.logidoc.endpoint.Usuarios;
import br.com.mellero.logidoc.fragmentos.MenuFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app as seller 1 finds it after the connection screen, the login and the full sync against the
 * API stand-in (on a free loopback port), on the main menu; and the taps the quote tests make.
 */
final class Vendas {

    final ServidorApi api;
    final DatabaseRoom db;
    final PrincipalActivity activity;

    Vendas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        api = ServidorApi.iniciar(0);
        db = DatabaseRoom.getDatabase(app);
        ConfiguracaoConexao conexao = new ConfiguracaoConexao();
        conexao.setHostnameInterno("http://127.0.0.1");
        conexao.setHostnameExterno("http://127.0.0.1");
        conexao.setPorta(String.valueOf(api.getPorta()));
        conexao.setUsuario("logidoc");
        conexao.setSenha("logidoc");
        db.configuracaoConexaoDAO().insert(conexao);
        Sessao.setConfiguracaoConexao(db.configuracaoConexaoDAO().get());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // as the connection screen (configuration) and the login (users, then the user) do
        RequestUtil.iniciaSincroniaPaginada(app, null, new LogidocAPI(), new Configuracoes(), false);
        RequestUtil.iniciaSincroniaPaginada(app, null, new LogidocAPI(), new Usuarios(), false);
        SessaoLogidoc.setConfiguracoesAdicionais(db.configuracoesAdicionaisDao().get());
        SessaoLogidoc.setUsuario(app, db.usuarioDao().tentaLogin("1", "1234"));
        sincroniza();
        activity = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        espera();
        Util.trocaFragmento(activity, new MenuFragmento(), "login", true);
        espera();
    }

    /** The full sync: pending uploads, then products, clients, quotes, payment forms, settings. */
    void sincroniza() throws Exception {
        LogidocAPI.atualizaRegistros(RuntimeEnvironment.getApplication(), null, new RegistradorSincronia());
        SessaoLogidoc.setConfiguracoesAdicionais(db.configuracoesAdicionaisDao().get());
    }

    /** The quote list, from the main menu. */
    void abreLista() {
        clica(R.id.card_orcamentos_layout);
    }

    /** A new quote from the list's add button, with its client picked in the selection it opens. */
    void novoOrcamento(String cliente) {
        clica(R.id.fab);
        clica(cliente);
    }

    void aba(int posicao) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(posicao);
        espera();
    }

    void adicionaProduto(String produto, String quantidade) {
        adicionaProduto(produto, quantidade, null);
    }

    /** Products tab: the add button, the product picked in the list, quantity (and discount) in its dialog, OK. */
    void adicionaProduto(String produto, String quantidade, String desconto) {
        aba(1);
        clica(R.id.btn_adicionar_produto);
        clica(produto);
        Dialog dialogo = dialogo();
        ((EditText) dialogo.findViewById(R.id.quantidade)).setText(quantidade);
        if (desconto != null) {
            EditText campo = dialogo.findViewById(R.id.desconto_produto);
            campo.requestFocus();
            campo.setText(desconto);
        }
        clica(botao(Dialog.BUTTON_POSITIVE));
        activity.onBackPressed();
        espera();
    }

    /** Payment tab: opens the payment form drop-down and picks the form with the given name. */
    void escolheForma(String forma) {
        aba(2);
        AutoCompleteTextView formas = activity.findViewById(R.id.filled_exposed_dropdown);
        clica(formas);
        for (int i = 0; i < formas.getAdapter().getCount(); i++) {
            if (formas.getAdapter().getItem(i).toString().equals(forma)) {
                formas.setListSelection(i);
                formas.performCompletion();
                espera();
                return;
            }
        }
        throw new AssertionError("sem forma " + forma);
    }

    void menu(int item) {
        Shadows.shadowOf(activity).clickMenuItem(item);
        espera();
    }

    void volta() {
        activity.onBackPressed();
        espera();
    }

    void clica(View v) {
        v.performClick();
        espera();
    }

    void clica(int id) {
        clica(activity.findViewById(id));
    }

    /** Clicks the first visible view showing texto, or its nearest ancestor that takes clicks. */
    void clica(String texto) {
        View v = comTexto(activity.getWindow().getDecorView(), texto);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("sem " + texto);
        }
        clica(v);
    }

    /** Runs what the main looper holds, up to the next frame (layout and drawing). */
    void espera() {
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    Fragment tela() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    Dialog dialogo() {
        return ShadowDialog.getLatestDialog();
    }

    /** A button of the latest dialog, platform or AppCompat. */
    Button botao(int qual) {
        Dialog d = dialogo();
        return d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(qual)
                : ((android.app.AlertDialog) d).getButton(qual);
    }

    /** Whether the screen (or, with a dialog open, the dialog) shows texto. */
    boolean mostra(String texto) {
        Dialog d = dialogo();
        View raiz = d != null && d.isShowing() ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
        return comTexto(raiz, texto) != null;
    }

    String texto(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The quotes as the API stand-in holds them. */
    String orcamentosServidor() throws Exception {
        return new String(Files.readAllBytes(api.getTrabalho().resolve("orcamentos.json")), StandardCharsets.UTF_8);
    }

    static View comTexto(View view, String texto) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && texto.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = comTexto(((ViewGroup) view).getChildAt(i), texto);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static <T extends View> T primeiro(View view, Class<T> tipo) {
        if (tipo.isInstance(view)) {
            return tipo.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T v = primeiro(((ViewGroup) view).getChildAt(i), tipo);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    void fecha() {
        api.parar();
        ShadowPausedAsyncTask.reset();
        DatabaseRoom.reset();
        Sessao.setConfiguracaoConexao(null);
        SessaoLogidoc.setConfiguracoesAdicionais(null);
    }
}
