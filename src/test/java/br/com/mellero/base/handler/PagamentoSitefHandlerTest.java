package br.com.mellero.base.handler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import br.com.jaldazo.sitef.android.CliSiTef;
import br.com.mellero.base.R;
import br.com.mellero.base.bean.CancelamentoSiTef;
import br.com.mellero.base.enumerador.TipoImpressora;
import br.com.mellero.logidoc.AppComApi;

@RunWith(RobolectricTestRunner.class)
public class PagamentoSitefHandlerTest {

    private static final String VISA = "4111111111111111";
    private static final String MASTERCARD = "5555555555554444";

    private Application app;
    private CaixaSitefActivity caixa;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new CliSiTef(app).configure("sitef.local", "00000001", "REST0001", "[ParmsClient=1=11222333000181;2=00000000000000]");
        caixa = Robolectric.buildActivity(CaixaSitefActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void pagamentoAprovadoEntregaComprovanteEDadosDaTransacao() {
        caixa.inicia(0, "120,00", "4711", null);
        paga("2", VISA, "3");

        String[] p = caixa.processo;
        assertTrue(p[0], p[0].contains("CREDITO PARCELADO 3X") && p[0].contains("VALOR R$ 120,00"));
        assertTrue(p[0].contains("AUT: " + p[2]));
        assertEquals("VISA", p[3]);
        assertEquals("120,00", caixa.tef[0]);
    }

    @Test
    public void cancelamentoDeUmPagamentoConfirmadoEntregaOComprovante() {
        caixa.inicia(0, "35,90", "4713", null);
        paga("1", VISA, null);
        String nsu = nsu(caixa.processo[0]);
        String hoje = new SimpleDateFormat("ddMMyyyy").format(new Date());

        caixa.inicia(200, "", "4714", new CancelamentoSiTef("35,90", hoje, nsu));
        for (int campo = 0; campo < 3; campo++) {
            idle();
            dialogo().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();

        assertTrue(caixa.cancelamento, caixa.cancelamento.startsWith("CANCELAMENTO\nVIA ESTABELECIMENTO"));
        assertTrue(caixa.cancelamento.contains("NSU ORIGINAL " + nsu) && caixa.cancelamento.contains("VALOR R$ 35,90"));
    }

    @Test
    public void comprovanteDoEstabelecimentoSaiNaImpressoraBluetooth() throws Exception {
        caixa.tipoImpressora = TipoImpressora.BLUETOOTH;
        caixa.macImpressora = "00:11:22:33:44:55";
        caixa.imprimirViaCliente = true;
        FutureTask<byte[]> impresso = AppComApi.impressora(caixa.macImpressora);

        caixa.inicia(0, "80,00", "4715", null);
        paga("1", VISA, null);
        AlertDialog viaCliente = dialogo();
        assertEquals(app.getString(R.string.mensagem_impressao_via_cliente),
                ((TextView) viaCliente.findViewById(android.R.id.message)).getText().toString());
        viaCliente.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        byte[] dados = impresso.get(10, TimeUnit.SECONDS);
        int linhas = caixa.processo[0].split("\n").length;
        int altura = (dados[8] & 0xFF) | (dados[9] & 0xFF) << 8;
        assertArrayEquals(new byte[]{0x1B, 0x40, 0x1D, 0x76, 0x30, 0x00, 72, 0}, java.util.Arrays.copyOf(dados, 8));
        assertEquals(26 * linhas + 10, altura);
        assertEquals(10 + 72 * altura + 3, dados.length);
    }

    @Test
    public void codigosDeErroDoSitefViramMensagens() {
        caixa.inicia(0, "10,00", "4716", null);
        idle();
        dialogo().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(app.getString(R.string.msgCanceladoOperador), mensagemEOk());
        assertEquals(-2, caixa.getCodigoRequisicao());

        caixa.inicia(999, "10,00", "4717", null);
        idle();
        assertEquals(app.getString(R.string.msgFuncaoInvalida), mensagemEOk());

        new CliSiTef(app).configure("sitef.local", "00000001", "REST0001", "[TipoPinPad=ANDROID_BT;PinPad.MAC=;]");
        caixa.inicia(0, "10,00", "4718", null);
        idle();
        assertEquals(app.getString(R.string.msgErroPinPad), mensagemEOk());
        assertEquals(-43, caixa.getCodigoRequisicao());

        new CliSiTef(app);
        caixa.inicia(0, "10,00", "4719", null);
        idle();
        assertEquals(app.getString(R.string.msgModuloNaoConfigurado), mensagemEOk());
    }

    /** Answers the payment's menu, card, installments (when asked) and confirmation. */
    private void paga(String forma, String cartao, String parcelas) {
        idle();
        ListView menu = dialogo().getListView();
        int item = Integer.parseInt(forma) - 1;
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
        digita(cartao);
        if (parcelas != null) {
            digita(parcelas);
        }
        idle();
        dialogo().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void digita(String texto) {
        idle();
        AlertDialog dialogo = dialogo();
        ((EditText) dialogo.findViewById(R.id.texto)).setText(texto);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The error dialog's message, after pressing its OK. */
    private String mensagemEOk() {
        AlertDialog alerta = dialogo();
        String mensagem = ((TextView) alerta.findViewById(android.R.id.message)).getText().toString();
        alerta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return mensagem;
    }

    private static String nsu(String comprovante) {
        return comprovante.replaceFirst("(?s).*NSU Host: (\\d+).*", "$1");
    }

    private static AlertDialog dialogo() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
