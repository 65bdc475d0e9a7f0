package br.com.mellero.logidoc.configuracoes;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.base.database.AbstractDatabaseRoom;
import br.com.mellero.base.util.FTPUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.bean.Empresa;
import br.com.mellero.logidoc.bean.Usuario;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Fixture of the settings, log, backup and printing tests: the app started on its host with the
 * company and seller a sync brings and the session a login leaves, and an FTP server on loopback.
 */
final class Aplicativo {

    static final String CNPJ = "11.222.333/0001-81";
    static final String USUARIO_FTP = "logidoc";
    static final String SENHA_FTP = "ftp-teste";

    private Aplicativo() {
    }

    static PrincipalActivity inicia() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        PrincipalActivity activity = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static PrincipalActivity iniciaComDados() {
        PrincipalActivity activity = inicia();
        DatabaseRoom db = DatabaseRoom.getDatabase(activity);
        Empresa empresa = new Empresa();
        empresa.setCodigo(1);
        empresa.setNomeFantasia("MELLERO");
        empresa.setCnpj(CNPJ);
        db.empresaDAO().insertAll(Collections.singletonList(empresa));
        Usuario usuario = new Usuario();
        usuario.setId(1);
        usuario.setNumero(1);
        usuario.setNome("VENDEDOR");
        db.usuarioDao().insert(usuario);
        ConfiguracaoConexao conexao = new ConfiguracaoConexao();
        conexao.setId(1);
        conexao.setHostnameExterno("http://127.0.0.1");
        Sessao.setConfiguracaoConexao(conexao);
        SessaoLogidoc.setConfiguracoesAdicionais(new ConfiguracoesAdicionais());
        return activity;
    }

    /** Opens a screen as the app does once the password of the day was checked. */
    static <F extends Fragment> F abre(PrincipalActivity activity, F fragmento) {
        Util.trocaFragmento(activity, fragmento, "teste", true);
        ShadowLooper.idleMainLooper();
        return fragmento;
    }

    /** Runs the main looper until the condition holds (background tasks, network), 20 s at most. */
    static void espera(BooleanSupplier condicao) throws InterruptedException {
        AppComApi.espera(condicao, 20000, () -> "");
    }

    static Dialog dialogo() {
        return ShadowDialog.getLatestDialog();
    }

    static String mensagem(Dialog dialogo) {
        TextView texto = dialogo.findViewById(android.R.id.message);
        return texto == null ? null : texto.getText().toString();
    }

    /** The texts a screen shows, in order. */
    static String textos(View view) {
        StringBuilder textos = new StringBuilder();
        if (view instanceof TextView) {
            textos.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textos.append(textos(((ViewGroup) view).getChildAt(i)));
            }
        }
        return textos.toString();
    }

    /** An FTP server on 127.0.0.1:21 (FTPUtil connects to the default port) with one user, pointed at by FTPUtil. */
    static FtpServer servidorFtp(File raiz) throws Exception {
        FtpServerFactory fabrica = new FtpServerFactory();
        ListenerFactory escuta = new ListenerFactory();
        escuta.setServerAddress("127.0.0.1");
        escuta.setPort(21);
        fabrica.addListener("default", escuta.createListener());
        BaseUser usuario = new BaseUser();
        usuario.setName(USUARIO_FTP);
        usuario.setPassword(SENHA_FTP);
        usuario.setHomeDirectory(raiz.getPath());
        usuario.setAuthorities(Collections.singletonList(new WritePermission()));
        fabrica.getUserManager().save(usuario);
        FtpServer servidor = fabrica.createServer();
        servidor.start();
        FTPUtil.HOST = "127.0.0.1";
        FTPUtil.USER = USUARIO_FTP;
        FTPUtil.PASSWORD = SENHA_FTP;
        return servidor;
    }

    /** Forgets the static state a test left: the open database and the session. */
    static void encerra() {
        AbstractDatabaseRoom.reset();
        Sessao.setConfiguracaoConexao(null);
        SessaoLogidoc.setConfiguracoesAdicionais(null);
    }
}
