/*
 * Tests the main menu reached through chegaAoMenu. Each card must open its list and back must
 * return to the menu. The about dialog must show the user, the last quote sync and the version,
 * and its neutral button must open the version history. The settings and update options must stop
 * at the password of the day when it cannot be checked.
 */
package br.com.mellero.logidoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;

import br.com.mellero.logidoc.dialog.VersaoHistoricoDialogo;
import br.com.mellero.logidoc.fragmentos.ListaClienteFragmento;
import br.com.mellero.logidoc.fragmentos.ListaOrcamentoFragmento;
import br.com.mellero.logidoc.fragmentos.ListaProdutoFragmento;
import br.com.mellero.logidoc.fragmentos.MenuFragmento;

/** The main menu after login and the first sync. */
public class MenuTest extends AppComApi {

    @Test
    public void cartoesSobreHistoricoEOpcoesDaSenhaDoDia() {
        chegaAoMenu();

        // The two arrays are parallel: the card at index i must open the fragment class at the
        // same index.
        int[] cartoes = {R.id.card_produtos_layout, R.id.card_clientes_layout, R.id.card_orcamentos_layout};
        Class<?>[] listas = {ListaProdutoFragmento.class, ListaClienteFragmento.class, ListaOrcamentoFragmento.class};
        for (int i = 0; i < cartoes.length; i++) {
            activity.findViewById(cartoes[i]).performClick();
            Class<?> lista = listas[i];
            // The class is copied into a local because the lambda can only capture effectively
            // final variables, not the loop's array slot.
            espera(() -> lista.isInstance(tela()));
            activity.onBackPressed();
            espera(() -> tela() instanceof MenuFragmento);
        }

        menu(R.id.menu_sobre);
        // The sync line is taken from the sync register, so the expected text matches whatever
        // time the first sync stored.
        assertEquals("Usuário\nANA\n\nÚltima sincronia\n" + db.registradorSincroniaDao().get().getUltimaSincronizacaoOrcamento()
                + "\n\nVersão\n3.4.24", esperaDialogo(null));
        Dialog sobre = dialogo();
        ((AlertDialog) sobre).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The neutral button of the about dialog replaces it with the installed-version text,
        // version name and code in parentheses.
        assertEquals("Versão instalada: 3.4.24 (118)", esperaDialogo(sobre));
        assertTrue(dialogo() instanceof VersaoHistoricoDialogo);

        // Settings and update sit behind the password of the day, checked online at the code's URL: unreachable here.
        for (int opcao : new int[]{R.id.menu_configuracoes, R.id.menu_atualizacao}) {
            menu(opcao);
            assertEquals("Não foi possível verificar a senha", informaSenhaDoDia("123"));
            assertTrue(tela() instanceof MenuFragmento);
        }
    }
}
