package br.com.mellero.logidoc.configuracoes;

import static br.com.mellero.logidoc.configuracoes.Aplicativo.abre;
import static br.com.mellero.logidoc.configuracoes.Aplicativo.dialogo;
import static br.com.mellero.logidoc.configuracoes.Aplicativo.espera;
import static br.com.mellero.logidoc.configuracoes.Aplicativo.mensagem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.fragmentos.ConfiguracoesAvancadasFragmento;
import br.com.mellero.logidoc.fragmentos.ConfiguracoesFragmento;
import br.com.mellero.logidoc.fragmentos.MenuFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings behind the password of the day, and the app update.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfiguracoesTest {

    @After
    public void encerra() {
        Aplicativo.encerra();
    }

    /** The password of the day is checked online; without a network the menu shows the check's error and stays. */
    @Test
    public void senhaDoDiaSemRedeMostraErro() throws Exception {
        PrincipalActivity activity = Aplicativo.iniciaComDados();
        abre(activity, new MenuFragmento());
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_configuracoes);
        AlertDialog senha = (AlertDialog) dialogo();
        ((TextView) senha.findViewById(R.id.texto)).setText("1234");
        senha.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        espera(() -> dialogo() != senha);
        assertEquals("Não foi possível verificar a senha", mensagem(dialogo()));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MenuFragmento);
    }

    /** Advanced settings open read-only; Editar, the switch and Confirmar save the delivery stub setting the quote screen reads. */
    @Test
    public void configuracoesAvancadasSalvamImpressaoDoCanhoto() {
        PrincipalActivity activity = Aplicativo.iniciaComDados();
        ConfiguracoesFragmento configuracoes = abre(activity, new ConfiguracoesFragmento());
        configuracoes.getView().findViewById(R.id.item_menu_configuracoes_extra).performClick();
        ShadowLooper.idleMainLooper();
        SwitchCompat canhoto = activity.findViewById(R.id.switch_habilita_canhoto_entrega);
        assertFalse(canhoto.isChecked());
        assertFalse(canhoto.isEnabled());

        Shadows.shadowOf(activity).clickMenuItem(R.id.editar);
        assertTrue(canhoto.isEnabled());
        canhoto.performClick();
        Shadows.shadowOf(activity).clickMenuItem(R.id.confirmar);
        assertFalse(canhoto.isEnabled());
        assertEquals(Integer.valueOf(1), SessaoLogidoc.getHabilita_Imprime_Canhoto(activity));

        abre(activity, new ConfiguracoesAvancadasFragmento());
        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_habilita_canhoto_entrega)).isChecked());
    }

    /**
     * The update behind the password: the version dialog, then the download of the fixed URL the
     * code names; with no network it ends in the failure dialog, which offers a retry.
     */
    @Test
    public void atualizacaoSemRedeMostraFalhaDoDownload() throws Exception {
        PrincipalActivity activity = Aplicativo.iniciaComDados();
        MenuFragmento menu = abre(activity, new MenuFragmento());
        Method atualizar = MenuFragmento.class.getDeclaredMethod("atualizarFDV", View.class);
        atualizar.setAccessible(true);
        atualizar.invoke(menu, menu.getView());
        Dialog versao = dialogo();
        versao.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        assertNotNull(dialogo().findViewById(R.id.pb));
        espera(() -> dialogo().findViewById(R.id.versionchecklib_failed_dialog_retry) != null);
        assertTrue(dialogo().isShowing());
    }
}
