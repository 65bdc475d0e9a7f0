/*
 * Tests of the main activity's start, built on the AppComApi base. One test makes a start that
 * first has to ask for three permissions, answers them all at once, and checks that this leads to
 * exactly one login screen and one started sync service. The other sends an exception to the
 * default uncaught-exception handler in place after start and checks that one log row is written.
 * The field keeps the handler from before each test so the @After method can put it back.
 */
package br.com.mellero.logidoc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.base.bean.LogLogidoc;
import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.logidoc.fragmentos.LoginFragmento;
import br.com.mellero.logidoc.servico.SincroniaAutomatica;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

public class PrincipalActivityTest extends AppComApi {

    /**
     * Captured when the test instance is built, before any test body replaces the handler. JUnit
     * makes a new instance for each test, so each test restores the handler it started with.
     */
    private final Thread.UncaughtExceptionHandler anterior = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restauraTratador() {
        Thread.setDefaultUncaughtExceptionHandler(anterior);
    }

    /**
     * With a saved connection and automatic sync on, a start that must ask for the three permissions
     * goes on once they are granted together: one login screen and one sync service.
     */
    @Test
    public void permissoesConcedidasJuntasIniciamOAppUmaVez() {
        confirmaConexao("http://127.0.0.1", String.valueOf(servidor.getPorta()));
        // Reaching the login screen shows the connection was accepted and that the configuration
        // row exists to be read and updated below.
        espera(() -> tela() instanceof LoginFragmento);
        ConfiguracoesAdicionais configuracoes = db.configuracoesAdicionaisDao().get();
        configuracoes.setSincroniaAutomaticaHabilitada(1);
        db.configuracoesAdicionaisDao().update(configuracoes);
        String[] permissoes = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA};
        ShadowApplication aplicacao = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Denying at first makes the next start ask for the permissions and stop before showing
        // any screen, which the null screen check confirms.
        aplicacao.denyPermissions(permissoes);

        inicia();
        assertNull(tela());
        aplicacao.grantPermissions(permissoes);
        int[] concedidas = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Request code 0 with all three permissions granted in one callback. The two checks on
        // started services then show the app started once, not once per permission.
        activity.onRequestPermissionsResult(0, permissoes, concedidas);
        espera();

        assertTrue(tela() instanceof LoginFragmento);
        assertEquals(SincroniaAutomatica.class.getName(), aplicacao.getNextStartedService().getComponent().getClassName());
        // A second started service here would mean the app was started twice.
        assertNull(aplicacao.getNextStartedService());
    }

    @Test
    public void erroNaoTratadoFicaNaTabelaDeLog() {
        // The platform always has a default handler; the saver hands the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, erro) -> { });
        inicia();

        // The handler fetched here is the one in place after start, not the no-op set above. The
        // assertions show it stores a LogLogidoc row with the stack trace and the app version.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("falha de teste"));

        List<LogLogidoc> logs = db.logLogidocDAO().getAll();
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).getStackTrace().contains("IllegalStateException: falha de teste"));
        assertEquals("1.0", logs.get(0).getVersaoApp());
    }
}
