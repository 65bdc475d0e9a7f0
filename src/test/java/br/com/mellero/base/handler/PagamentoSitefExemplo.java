package br.com.mellero.base.handler;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import br.com.mellero.base.R;
import br.com.mellero.base.bean.CancelamentoSiTef;
import br.com.mellero.base.enumerador.TipoPinpad;
import br.com.mellero.base.enumerador.TipoVPN;
import br.com.mellero.base.util.Sessao;

/**
 * Example: a credit payment in 2 installments and its cancellation, through PagamentoSitefHandler and
 * the SiTef stand-in, answering the handler's dialogs as an operator would and printing each step.
 * Run: mvn -B -q test -Dtest=PagamentoSitefExemplo (SiTef address: -Dsitef.endereco=..., default localhost).
 */
@RunWith(RobolectricTestRunner.class)
public class PagamentoSitefExemplo {

    private int logs;

    @Test
    public void pagamentoECancelamento() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CaixaSitefActivity caixa = Robolectric.buildActivity(CaixaSitefActivity.class).setup().get();
        Sessao.configuraCliSitef(caixa, TipoPinpad.USB, "", "11222333000181", "11222333000181",
                System.getProperty("sitef.endereco", "localhost"), "00000001", "REST0001", TipoVPN.TLS);

        System.out.println("== Pagamento de R$ 250,00, documento 1001");
        caixa.inicia(0, "250,00", "1001", null);
        escolhe(1);
        digita("5555555555554444");
        digita("2");
        confirma(DialogInterface.BUTTON_POSITIVE);
        System.out.println("finalizaProcesso: " + String.join(" | ", caixa.processo).replace("\n", "\n    "));

        String nsu = caixa.processo[0].replaceFirst("(?s).*NSU Host: (\\d+).*", "$1");
        String hoje = new SimpleDateFormat("ddMMyyyy").format(new Date());
        System.out.println("== Cancelamento do NSU " + nsu + " de " + hoje);
        caixa.inicia(200, "", "1002", new CancelamentoSiTef("250,00", hoje, nsu));
        confirma(DialogInterface.BUTTON_POSITIVE);
        confirma(DialogInterface.BUTTON_POSITIVE);
        confirma(DialogInterface.BUTTON_POSITIVE);
        System.out.println("finalizaCancelamento:\n    " + caixa.cancelamento.replace("\n", "\n    "));
    }

    private void escolhe(int item) {
        ListView menu = mostra().getListView();
        System.out.println("   > " + menu.getAdapter().getItem(item));
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
    }

    /** Types on the dialog's keypad. */
    private void digita(String digitos) {
        AlertDialog dialogo = mostra();
        System.out.println("   > " + digitos);
        for (char c : digitos.toCharArray()) {
            dialogo.findViewById(dialogo.getContext().getResources()
                    .getIdentifier("btn_" + c, "id", dialogo.getContext().getPackageName())).performClick();
        }
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void confirma(int botao) {
        AlertDialog dialogo = mostra();
        System.out.println("   > " + dialogo.getButton(botao).getText());
        dialogo.getButton(botao).performClick();
        passo();
    }

    /** Runs the dialogue up to the next dialog and prints it. */
    private AlertDialog mostra() {
        passo();
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView mensagem = dialogo.findViewById(android.R.id.message);
        TextView campo = dialogo.findViewById(R.id.texto);
        System.out.println("   [" + (mensagem != null ? mensagem.getText() : "menu")
                + (campo != null ? ": " + campo.getText() : "") + "]");
        return dialogo;
    }

    /** Runs what is queued and prints the handler's log of the SiTef steps since the last call. */
    private void passo() {
        shadowOf(getMainLooper()).idle();
        java.util.List<ShadowLog.LogItem> itens = ShadowLog.getLogsForTag("SITEFLOGICBOX");
        for (; logs < itens.size(); logs++) {
            System.out.println("  " + itens.get(logs).msg.replace("\n", " / "));
        }
    }
}
