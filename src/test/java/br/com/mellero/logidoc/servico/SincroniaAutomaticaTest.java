/*
 * Tests the SincroniaAutomatica service. The first test turns automatic sync on with a 3600 cycle,
 * stores a client not yet sent, and restarts the app. It checks that the service is started with
 * that interval and that its first cycle sends the client. The second test builds the service
 * directly and swaps its runnable field, by reflection, for one that blocks until released. It
 * then issues a start command while that run is blocked and counts how many runs ever overlap.
 */
package br.com.mellero.logidoc.servico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.logidoc.bean.Cliente;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

public class SincroniaAutomaticaTest extends AppComApi {

    @Test
    public void inicioComSincroniaAutomaticaLigadaEnviaOsPendentesSozinho() throws InterruptedException {
        chegaAoMenu();
        ConfiguracoesAdicionais configuracoes = db.configuracoesAdicionaisDao().get();
        configuracoes.setSincroniaAutomaticaHabilitada(1);
        configuracoes.setTempoCicloSincronia(3600);
        db.configuracoesAdicionaisDao().update(configuracoes);
        // Externo 0 marks the client as not yet sent, which makes it count as pending until the
        // sync succeeds.
        Cliente cliente = new Cliente();
        cliente.setCadastroGeralContribuinte("529.982.247-25");
        cliente.setNome("JOSE DA SILVA");
        cliente.setCodigo(0);
        cliente.setExterno(0);
        cliente.setCodigoVendedor(1);
        db.clienteDao().insert(cliente);

        inicia();
        // Robolectric only records started services, so the test reads the recorded intent and
        // builds the service from it.
        Intent iniciado = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SincroniaAutomatica.class.getName(), iniciado.getComponent().getClassName());
        assertEquals(3600, iniciado.getIntExtra("intervalo", 0));

        // The service's first cycle runs at once on its own thread; the test lets it end before
        // the next test's database.
        SincroniaAutomatica servico = Robolectric.buildService(SincroniaAutomatica.class, iniciado).create().get();
        // Shutting down the worker stops future cycles but lets the running one finish.
        // awaitTermination returns false if that takes longer than 60 seconds, which fails the
        // assert.
        ScheduledExecutorService ciclo = (ScheduledExecutorService) ReflectionHelpers.getField(servico, "worker");
        espera(() -> db.clienteDao().getQuantidadeClientesPendentes() == 0);
        ciclo.shutdown();
        assertTrue(ciclo.awaitTermination(60, TimeUnit.SECONDS));
        // After the send, the stored client is marked with externo 1.
        assertEquals(Integer.valueOf(1), db.clienteDao().buscaPorCgc("529.982.247-25").getExterno());
    }

    /** A start command while a sync is running: the next sync waits for it, two never run at once. */
    @Test
    public void inicioDuranteUmaSincroniaNaoComecaOutraAoMesmoTempo() throws InterruptedException {
        chegaAoMenu();
        ConfiguracoesAdicionais configuracoes = db.configuracoesAdicionaisDao().get();
        configuracoes.setTempoCicloSincronia(3600);
        db.configuracoesAdicionaisDao().update(configuracoes);
        // The sync stands in for one that ignores interrupts, as a pending request does.
        AtomicInteger inicios = new AtomicInteger(), rodando = new AtomicInteger(), maximo = new AtomicInteger();
        CountDownLatch fim = new CountDownLatch(1);
        ServiceController<SincroniaAutomatica> servico = Robolectric.buildService(SincroniaAutomatica.class,
                new Intent().putExtra("intervalo", 3600));
        // The runnable is replaced before create, so the first cycle that create schedules runs
        // this counting version.
        ReflectionHelpers.setField(servico.get(), "runnable", (Runnable) () -> {
            inicios.incrementAndGet();
            // rodando counts the runs in progress, and maximo keeps the largest value it has ever
            // reached.
            maximo.accumulateAndGet(rodando.incrementAndGet(), Math::max);
            // The loop re-awaits after any interrupt, so the run only ends when fim is counted
            // down.
            while (fim.getCount() > 0) {
                try {
                    fim.await();
                } catch (InterruptedException ignorada) {
                }
            }
            rodando.decrementAndGet();
        });

        servico.create();
        espera(() -> inicios.get() == 1);
        servico.startCommand(0, 1);
        // Gives a wrongly started second run up to about 500 ms (50 × 10 ms) to appear while the
        // first is still blocked.
        for (int i = 0; i < 50 && inicios.get() == 1; i++) {
            Thread.sleep(10);
        }
        // Once fim reaches zero, the first run ends and any later run passes through at once,
        // which is why the second start can then be awaited.
        fim.countDown();
        espera(() -> inicios.get() == 2);
        servico.destroy();
        // A maximum of 1 shows that the two runs never overlapped.
        assertEquals(1, maximo.get());
    }
}
