package br.com.mellero.logidoc.servico;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.bean.Cliente;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public class SincroniaAutomaticaTest extends AppComApi {

    @Test
    public void inicioComSincroniaAutomaticaLigadaEnviaOsPendentesSozinho() {
        chegaAoMenu();
        ConfiguracoesAdicionais configuracoes = db.configuracoesAdicionaisDao().get();
        configuracoes.setSincroniaAutomaticaHabilitada(1);
        configuracoes.setTempoCicloSincronia(3600);
        db.configuracoesAdicionaisDao().update(configuracoes);
        Cliente cliente = new Cliente();
        cliente.setCadastroGeralContribuinte("529.982.247-25");
        cliente.setNome("JOSE DA SILVA");
        cliente.setCodigo(0);
        cliente.setExterno(0);
        cliente.setCodigoVendedor(1);
        db.clienteDao().insert(cliente);

        Robolectric.buildActivity(PrincipalActivity.class).setup();
        Intent iniciado = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SincroniaAutomatica.class.getName(), iniciado.getComponent().getClassName());
        assertEquals(3600, iniciado.getIntExtra("intervalo", 0));

        // The service's first cycle runs at once on its own thread.
        Robolectric.buildService(SincroniaAutomatica.class, iniciado).create();
        espera(() -> db.clienteDao().getQuantidadeClientesPendentes() == 0);
        assertEquals(Integer.valueOf(1), db.clienteDao().buscaPorCgc("529.982.247-25").getExterno());
    }
}
