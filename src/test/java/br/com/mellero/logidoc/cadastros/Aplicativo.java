package br.com.mellero.logidoc.cadastros;

import android.Manifest;
import android.app.Application;
import android.view.Window;
import android.widget.TextView;

import androidx.core.util.Pair;

import br.com.mellero.apiservidor.ServidorApi;
import br.com.mellero.base.api.Endpoint;
import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.api.LogidocAPI;
import br.com.mellero.logidoc.bean.RegistradorSincronia;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.endpoint.ClienteExtratoVendedorEndpoint;
import br.com.mellero.logidoc.endpoint.Clientes;
import br.com.mellero.logidoc.endpoint.Configuracoes;
import br.com.mellero.logidoc.endpoint.Empresa;
import br.com.mellero.logidoc.endpoint.Produtos;
import br.com.mellero.logidoc.endpoint.Usuarios;
import br.com.mellero.logidoc.fragmentos.MenuFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app as seller 1 (ANA) finds it after saving the connection, logging in and syncing: the API
 * stand-in on a free loopback port, the connection in Room, the lists downloaded through the app's
 * paged sync, PrincipalActivity started and the main menu opened as the sync's end opens it.
 * AsyncTasks run in place; their results arrive through the main looper.
 */
final class Aplicativo {

    final ServidorApi api;
    final DatabaseRoom db;
    final PrincipalActivity activity;

    Aplicativo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        api = ServidorApi.iniciar(0);
        db = DatabaseRoom.getDatabase(app);
        ConfiguracaoConexao conexao = new ConfiguracaoConexao();
        conexao.setHostnameExterno("http://127.0.0.1");
        conexao.setHostnameInterno("http://127.0.0.1");
        conexao.setPorta(String.valueOf(api.getPorta()));
        conexao.setUsuario("logidoc");
        conexao.setSenha("logidoc");
        db.configuracaoConexaoDAO().insert(conexao);
        Sessao.setConfiguracaoConexao(db.configuracaoConexaoDAO().get());
        sincroniza(app);
        activity = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Util.trocaFragmento(activity, new MenuFragmento(), "login", true);
        ShadowLooper.idleMainLooper();
    }

    /**
     * As the connection screen (configuration), the login (users, then the user) and the full sync
     * do, one list at a time through RequestUtil's paged download into LogidocAPI's persistence
     * (the quotes left out).
     */
    private void sincroniza(Application app) throws Exception {
        baixa(app, new Configuracoes());
        baixa(app, new Usuarios());
        SessaoLogidoc.setConfiguracoesAdicionais(db.configuracoesAdicionaisDao().get());
        SessaoLogidoc.setUsuario(app, db.usuarioDao().tentaLogin("1", "1234"));
        baixa(app, new Empresa());
        baixa(app, new Produtos(), new Pair<>("orderby", "ID_PRO"));
        baixa(app, new Clientes(), new Pair<>("orderby", "COD_CLI"));
        baixa(app, new ClienteExtratoVendedorEndpoint(), new Pair<>("id_vend", SessaoLogidoc.getUsuario(app).getId()));
        RegistradorSincronia registrador = new RegistradorSincronia();
        registrador.setId(1);
        db.registradorSincroniaDao().insert(registrador);
    }

    private static void baixa(Application app, Endpoint endpoint, Pair... pares) throws Exception {
        RequestUtil.iniciaSincroniaPaginada(app, null, new LogidocAPI(), endpoint, false, pares);
    }

    /** Taps a view and lets what it starts run. */
    void clica(int id) {
        activity.findViewById(id).performClick();
        espera();
    }

    /** Picks an item of the options menu as the action bar does. */
    void menu(int id) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, Shadows.shadowOf(activity).getOptionsMenu().findItem(id));
        espera();
    }

    void digita(int id, String texto) {
        ((TextView) activity.findViewById(id)).setText(texto);
    }

    String texto(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void espera() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets the time pass (a debounced search) and what it starts run. */
    void espera(long milissegundos) {
        ShadowLooper.idleMainLooper(milissegundos, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
    }

    void fecha() {
        api.parar();
        ShadowPausedAsyncTask.reset();
        DatabaseRoom.reset();
        Sessao.setConfiguracaoConexao(null);
        SessaoLogidoc.setConfiguracoesAdicionais(null);
    }
}
