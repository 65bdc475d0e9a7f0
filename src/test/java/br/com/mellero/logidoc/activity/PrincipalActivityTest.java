package br.com.mellero.logidoc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import androidx.fragment.app.Fragment;

import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.base.bean.LogLogidoc;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.fragmentos.DadosConexaoFragmento;
import br.com.mellero.logidoc.fragmentos.LoginFragmento;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrincipalActivityTest {

    private Thread.UncaughtExceptionHandler anterior;

    @Before
    public void concedePermissoes() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        anterior = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void fecha() {
        Thread.setDefaultUncaughtExceptionHandler(anterior);
        DatabaseRoom.reset();
    }

    private static Fragment inicia() {
        PrincipalActivity activity = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void semConexaoSalvaMostraDadosDeConexao() {
        assertTrue(inicia() instanceof DadosConexaoFragmento);
    }

    @Test
    public void comConexaoEConfiguracoesSalvasMostraLogin() {
        DatabaseRoom db = DatabaseRoom.getDatabase(RuntimeEnvironment.getApplication());
        ConfiguracaoConexao conexao = new ConfiguracaoConexao();
        conexao.setId(1);
        conexao.setHostnameExterno("http://127.0.0.1");
        db.configuracaoConexaoDAO().insert(conexao);
        db.configuracoesAdicionaisDao().insert(new ConfiguracoesAdicionais());

        assertTrue(inicia() instanceof LoginFragmento);
    }

    @Test
    public void erroNaoTratadoFicaNaTabelaDeLog() {
        // The platform always has a default handler; the saver hands the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, erro) -> { });
        inicia();

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("falha de teste"));

        List<LogLogidoc> logs = DatabaseRoom.getDatabase(RuntimeEnvironment.getApplication()).logLogidocDAO().getAll();
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).getStackTrace().contains("IllegalStateException: falha de teste"));
        assertEquals("1.0", logs.get(0).getVersaoApp());
    }
}
