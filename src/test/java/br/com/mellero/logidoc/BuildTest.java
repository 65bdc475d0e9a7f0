package br.com.mellero.logidoc;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import br.com.mellero.logidoc.visualizacao.SessaoLogidoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void sessaoGuardaOpcaoDoCanhotoNasPreferenciasDoApp() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Logidoc", context.getString(R.string.app_name));
        assertEquals(Integer.valueOf(0), SessaoLogidoc.getHabilita_Imprime_Canhoto(context));
        SessaoLogidoc.setHabilita_Imprime_Canhoto(context, 1);
        assertEquals(Integer.valueOf(1), SessaoLogidoc.getHabilita_Imprime_Canhoto(context));
    }
}
