package br.com.mellero.logidoc.fdv;

import android.Manifest;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayDeque;

import br.com.mellero.apiservidor.ServidorApi;
import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.bean.Usuario;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import static org.junit.Assert.assertTrue;

/**
 * The app as a seller finds it: the API stand-in on a free loopback port, its connection and the
 * additional settings (NF-e key, return note and flex on) in Room, seller 1 logged in before; the
 * test starts PrincipalActivity and signs in on the login screen to reach the menu.
 */
class TelaFdv {

    final ServidorApi servidor;
    PrincipalActivity activity;
    /** The AsyncTasks' background work, run by espera() on the test thread. */
    private final ArrayDeque<Runnable> fundo = new ArrayDeque<>();

    TelaFdv() throws Exception {
        servidor = ServidorApi.iniciar(0);
    }

    void abre() {
        ShadowPausedAsyncTask.overrideExecutor(fundo::add);
        DatabaseRoom db = DatabaseRoom.getDatabase(RuntimeEnvironment.getApplication());
        ConfiguracaoConexao conexao = new ConfiguracaoConexao();
        conexao.setHostnameExterno("http://127.0.0.1");
        conexao.setPorta(String.valueOf(servidor.getPorta()));
        conexao.setUsuario("logidoc");
        conexao.setSenha("logidoc");
        db.configuracaoConexaoDAO().insert(conexao);
        ConfiguracoesAdicionais configuracoes = new ConfiguracoesAdicionais();
        configuracoes.setUsaChaveNfeFDV(1);
        configuracoes.setUsaNotaRetornoFDV(1);
        configuracoes.setUsaFlexFDV(1);
        db.configuracoesAdicionaisDao().insert(configuracoes);
        Usuario usuario = new Usuario();
        usuario.setId(1);
        usuario.setNumero(1);
        usuario.setTipo("V");
        usuario.setSenha("1234");
        usuario.setNome("ANA");
        db.usuarioDao().insert(usuario);
        SessaoLogidoc.setUsuario(RuntimeEnvironment.getApplication(), usuario);

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((TextView) activity.findViewById(R.id.senha)).setText("1234");
        activity.findViewById(R.id.entrar).performClick();
        espera();
    }

    /** Runs the main looper and the background tasks until both are idle. */
    void espera() {
        do {
            while (!fundo.isEmpty()) {
                fundo.poll().run();
            }
            ShadowLooper.idleMainLooper();
        } while (!fundo.isEmpty());
    }

    /** Taps an item of the menu screen's options menu, which must be shown. */
    void menu(int id) {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        MenuItem item = menu.findItem(id);
        assertTrue(item.isVisible());
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        espera();
    }

    /** Taps the positive button of the dialog on screen. */
    void confirma() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialogo).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        espera();
    }

    void fecha() {
        servidor.parar();
        DatabaseRoom.reset();
    }
}
