/*
 * Runs the automatic data sync as an Android started service on a fixed timer. A single-thread
 * scheduled executor calls the runnable, which fills the session with settings, connection data
 * and the user when they are missing. It then asks LogidocAPI to update records, and checked
 * failures are only logged. The period comes from the stored additional settings or from an
 * intervalo extra on the start intent, and each start command replaces the schedule. Destroying
 * the service stops the executor and interrupts a sync in progress.
 */
package br.com.mellero.logidoc.servico;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;
import br.com.mellero.base.log.LogUtil;

import br.com.mellero.base.util.Sessao;
import br.com.mellero.logidoc.BuildConfig;
import br.com.mellero.logidoc.api.LogidocAPI;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class SincroniaAutomatica extends Service {
    /**
     * Period between syncs, in seconds; scheduleAtFixedRate throws IllegalArgumentException if it
     * is zero or negative.
     */
    private int intervalorSegundos;
    private ScheduledExecutorService worker;
    /**
     * Handle to the current schedule, replaced on each restart; reiniciaWorker needs it set, which
     * holds because Android runs onCreate before onStartCommand.
     */
    private ScheduledFuture<?> ciclo;

    @Override
    public void onCreate() {
        super.onCreate();
        intervalorSegundos = DatabaseRoom.getDatabase(getApplicationContext()).configuracoesAdicionaisDao().get().getTempoCicloSincronia();
        worker = Executors.newSingleThreadScheduledExecutor();
        // Delay 0 starts a sync at once; the onStartCommand that follows a start then cancels this
        // schedule and creates another, also with no delay.
        ciclo = worker.scheduleAtFixedRate(runnable, 0, intervalorSegundos, TimeUnit.SECONDS);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Integer intervaloPadrao = DatabaseRoom.getDatabase(getApplicationContext()).configuracoesAdicionaisDao().get().getTempoCicloSincronia();

        // A null intent arrives when the system recreates this sticky service after killing it, so
        // the stored period is used then.
        if (intent != null) {
            // Without the extra, getIntExtra falls back to the stored period.
            Integer novoIntervalo = intent.getIntExtra("intervalo", intervaloPadrao);
            if (novoIntervalo != intervalorSegundos) {
                intervalorSegundos = novoIntervalo;
            }
        } else {
            intervalorSegundos = intervaloPadrao;
        }

        // Every start command reschedules, so the task also runs again at once, or as soon as a run
        // in progress has returned.
        reiniciaWorker();
        return START_STICKY;
    }

    private void reiniciaWorker() {
        // cancel interrupts a run in progress; the worker's single thread starts the new schedule
        // only once that run has returned, so two syncs never run at once.
        ciclo.cancel(true);
        ciclo = worker.scheduleAtFixedRate(runnable, 0, intervalorSegundos, TimeUnit.SECONDS);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        worker.shutdownNow();
        super.onDestroy();
    }

    /**
     * Initialized when the instance is constructed, before onCreate, so it is not null when
     * onCreate schedules it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                iniciaSincroniaAutomatica();
            } catch (LoginInvalidoExcecao | JSONException | RequestFalhoExcecao e) {
                LogUtil.logaSincronia(" -- FALHA NA SINCRONIA AUTOMÁTICA: " + e.getMessage(), BuildConfig.VERSION_NAME);
            }
        }
    };

    /**
     * Fills each session value from the Room database only when it is missing, so a sync started
     * here has settings, connection and user even if nothing else set them first.
     */
    private void verificaSessao() {
        if (SessaoLogidoc.getConfiguracoesAdicionais() == null)
            SessaoLogidoc.setConfiguracoesAdicionais(DatabaseRoom.getDatabase(getApplicationContext()).configuracoesAdicionaisDao().get());

        if (Sessao.getConfiguracaoConexao() == null)
            Sessao.setConfiguracaoConexao(DatabaseRoom.getDatabase(getApplicationContext()).configuracaoConexaoDAO().get());

        if (SessaoLogidoc.getUsuario(getApplicationContext()) == null) {
            SessaoLogidoc.setUsuario(getApplicationContext(), DatabaseRoom.getDatabase(getApplicationContext()).usuarioDao().get());
        }
    }

    public void iniciaSincroniaAutomatica() throws LoginInvalidoExcecao, JSONException, RequestFalhoExcecao {
        Log.i("SINC", "SINCRONIA EM PROGRESSO");
        verificaSessao();
        LogUtil.logaSincronia(" -- INICIANDO SINCRONIA AUTOMÁTICA -- ", BuildConfig.VERSION_NAME);
        // Runs on the worker's single thread, so fixed-rate runs never overlap: a sync that
        // outlasts the period only delays the next one.
        LogidocAPI.atualizaRegistros(getBaseContext(), null, DatabaseRoom.getDatabase(getApplicationContext()).registradorSincroniaDao().get());
    }
}
