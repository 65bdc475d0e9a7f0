/*
 * Tests of the settings reached from the main menu. The advanced settings screen is read-only
 * until the Editar menu item is used. Confirmar stores the delivery stub switch in the value that
 * SessaoLogidoc returns and that a new screen reads back. The app update is started by calling
 * MenuFragmento's private atualizarFDV method through reflection, then driven through the version
 * dialog to the download failure.
 */
package br.com.mellero.logidoc.configuracoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.fragmentos.ConfiguracoesAvancadasFragmento;
import br.com.mellero.logidoc.fragmentos.ConfiguracoesFragmento;
import br.com.mellero.logidoc.fragmentos.MenuFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;

/**
 * Settings behind the password of the day, and the app update.
 */
public class ConfiguracoesTest extends AppComApi {

    @Before
    public void chegaAoMenuDoApp() {
        // Every test starts on the main menu.
        chegaAoMenu();
    }

    /** Advanced settings open read-only; Editar, the switch and Confirmar save the delivery stub setting the quote screen reads. */
    @Test
    public void configuracoesAvancadasSalvamImpressaoDoCanhoto() {
        ConfiguracoesFragmento configuracoes = abreTela(new ConfiguracoesFragmento());
        clica(configuracoes.getView().findViewById(R.id.item_menu_configuracoes_extra));
        SwitchCompat canhoto = activity.findViewById(R.id.switch_habilita_canhoto_entrega);
        // The switch starts off and disabled: view mode shows the stored value but does not allow
        // changes.
        assertFalse(canhoto.isChecked());
        assertFalse(canhoto.isEnabled());

        menu(R.id.editar);
        assertTrue(canhoto.isEnabled());
        canhoto.performClick();
        menu(R.id.confirmar);
        assertFalse(canhoto.isEnabled());
        // After the switch is turned on and confirmed, the session getter returns 1.
        assertEquals(Integer.valueOf(1), SessaoLogidoc.getHabilita_Imprime_Canhoto(activity));

        // A new fragment instance, not the one just edited, shows the value comes from storage and
        // not from the view's state.
        abreTela(new ConfiguracoesAvancadasFragmento());
        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_habilita_canhoto_entrega)).isChecked());
    }

    /**
     * The update behind the password: the version dialog, then the download of the fixed URL the
     * code names; with no network it ends in the failure dialog, which offers a retry.
     */
    @Test
    public void atualizacaoSemRedeMostraFalhaDoDownload() throws Exception {
        MenuFragmento menu = (MenuFragmento) tela();
        // Reflection calls the private method directly, skipping the password step. Renaming the
        // method or changing its parameter breaks this lookup at run time.
        Method atualizar = MenuFragmento.class.getDeclaredMethod("atualizarFDV", View.class);
        atualizar.setAccessible(true);
        atualizar.invoke(menu, menu.getView());
        Dialog versao = dialogo();
        // Confirming the version dialog starts the download, whose progress bar is checked next.
        versao.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        assertNotNull(dialogo().findViewById(R.id.pb));
        // The retry button only exists in the failure dialog, so waiting for it means waiting for
        // the download to fail.
        espera(() -> dialogo().findViewById(R.id.versionchecklib_failed_dialog_retry) != null);
        assertTrue(dialogo().isShowing());
    }
}
