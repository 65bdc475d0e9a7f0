/*
 * Drives the NF-e key, return-note and flex-statement screens through the menu, using the
 * activity, the database, the running server and the UI helpers inherited from AppComApi. Before
 * each test, two cameras are registered with Robolectric and the app is brought to the menu. The
 * key tests cover three paths: a typed key that is confirmed and saved in SessaoLogidoc, a key
 * read by the camera, and keys refused for their length or their check digit. The return-note test
 * first asks the server to create a note so it has a key the server knows, then compares that key
 * with one the server does not know. The flex tests check the balance, the list rows, the
 * predicted balance when there are no quotes, and leaving the screen before the request returns.
 */
package br.com.mellero.logidoc.fdv;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;

import br.com.mellero.base.barcode.camera.WorkflowModel;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The menu jobs NF-e load key, return note and flex statement, through their screens. */
public class ChaveNfeNotaRetornoFlexTest extends AppComApi {

    /** A well-formed key (check digit 4) of no note of the stand-in. */
    private static final String CHAVE = "43240544555666000181550010000001231000001234";

    @Before
    public void chegaAoMenuComCameras() {
        // Robolectric's camera: a front one, then the back one the scan opens.
        Camera.CameraInfo frontal = new Camera.CameraInfo();
        frontal.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, frontal);
        // A default CameraInfo has facing 0, which is CAMERA_FACING_BACK, so id 1 is the back
        // camera that the scan test expects to be opened.
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        chegaAoMenu();
    }

    private TextView campo(int id) {
        return activity.findViewById(id);
    }

    private void digitaChave(String chave) {
        campo(R.id.txt_codigo_barras).setText(chave);
        // Sending IME_ACTION_DONE fires the field's editor-action handling as if the keyboard's
        // done key were pressed, and espera then runs the work it posts.
        campo(R.id.txt_codigo_barras).onEditorAction(EditorInfo.IME_ACTION_DONE);
        espera();
    }

    @Test
    public void chaveDigitadaEConfirmadaFicaGuardada() {
        menu(R.id.chave_nfe);
        digitaChave(CHAVE);
        clica(botao(AlertDialog.BUTTON_POSITIVE));
        assertEquals(CHAVE, campo(R.id.valor_chave).getText().toString());
        assertEquals(CHAVE, SessaoLogidoc.getChaveNfe(activity));
    }

    @Test
    public void chaveLidaPelaCameraPreencheOCampo() {
        menu(R.id.chave_nfe);
        // The window gives the preview its surface (Robolectric makes none): the camera opens.
        SurfaceView superficie = (SurfaceView) ((ViewGroup) activity.findViewById(R.id.camera_preview)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(superficie).getFakeSurfaceHolder();
        // Every callback the preview registered receives surfaceCreated, and that is the point at
        // which the screen opens the camera.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // ML Kit's detector can't run on the JVM: the scan's result is what it would post.
        Barcode lido = new Barcode((BarcodeSource) Proxy.newProxyInstance(BarcodeSource.class.getClassLoader(),
                new Class<?>[]{BarcodeSource.class},
                (proxy, metodo, args) -> metodo.getName().equals("getRawValue") ? CHAVE
                        : metodo.getReturnType() == int.class ? 0 : null));
        // The proxy answers getRawValue with CHAVE, methods returning int with 0 (a null could not
        // be unboxed), and everything else with null. The barcode is set on the activity-scoped
        // WorkflowModel, where the scanner would post it, and espera lets the screen's observer
        // fill the field.
        ViewModelProviders.of(activity).get(WorkflowModel.class).getDetectedBarcode().setValue(lido);
        espera();
        assertEquals(CHAVE, campo(R.id.txt_codigo_barras).getText().toString());
        clica(botao(AlertDialog.BUTTON_POSITIVE));
        assertEquals(CHAVE, SessaoLogidoc.getChaveNfe(activity));
    }

    @Test
    public void chaveCurtaOuComDigitoErradoERecusada() {
        menu(R.id.chave_nfe);
        // Dropping the first character leaves 43 digits, so the key is refused on length with the
        // first message.
        digitaChave(CHAVE.substring(1));
        assertEquals("Chave NFe inválida", ShadowToast.getTextOfLatestToast());
        // This keeps 44 digits but replaces the final 4 with 5, so only the check digit is wrong,
        // and that is reported with a different message.
        digitaChave(CHAVE.substring(0, 43) + "5");
        assertEquals("Chave da NFe inválida !", ShadowToast.getTextOfLatestToast());
        // Neither refused key reaches the confirmed-key field.
        assertEquals("", campo(R.id.valor_chave).getText().toString());
    }

    private void processaNotaRetorno(String chave) {
        digitaChave(chave);
        campo(R.id.btn_processar).performClick();
        clica(botao(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void notaDeRetornoAutorizadaSoParaNotaDoServidor() throws Exception {
        // A POST to /nfe with ID_ORCA 3 and COD_FILIAL 1 has the server issue a note, and its
        // CHAVE_NFE gives a key the server knows. The external host is null here, so only the
        // internal loopback host is set.
        String chave = new JSONObject(RequestUtil.getJson(activity, null, "http://127.0.0.1",
                String.valueOf(servidor.getPorta()), "logidoc", "logidoc", "/nfe", "POST",
                new Pair<>(null, "{\"ID_ORCA\":3,\"COD_FILIAL\":1}"))).getString("CHAVE_NFE");
        menu(R.id.nota_retorno_fdv);
        processaNotaRetorno(CHAVE);
        // CHAVE belongs to no note on the server, so the result shows error code 217 and the
        // button stays enabled for another try.
        assertTrue(campo(R.id.txt_resultado).getText().toString().startsWith("Erro na nota de retorno. Código: 217"));
        assertTrue(campo(R.id.btn_processar).isEnabled());
        processaNotaRetorno(chave);
        assertTrue(campo(R.id.txt_resultado).getText().toString().startsWith("Autorizado o uso da NF-e. Número da nota: "));
    }

    @Test
    public void extratoFlexListadoComSaldo() {
        menu(R.id.flex_conta_corrente);
        // texto turns non-breaking spaces into plain ones, so the expected text can be written
        // with an ordinary space after R$.
        assertEquals("Saldo Flex: R$ 323,60", texto(activity.getWindow().getDecorView(), R.id.txt_sumario_extrato_flex));
        RecyclerView lista = activity.findViewById(R.id.recycler_extrato_flex);
        // The six rows include the date headers, which is why rows 3 and 5 are entries and row 2
        // is a header.
        assertEquals(6, lista.getAdapter().getItemCount());
        // A date header above each entry of that day: history and signed value.
        assertTrue(texto(lista.getChildAt(2), R.id.txt_data_header).matches("\\d\\d/\\d\\d/\\d{4}"));
        assertEquals("FLEX GERADO NA NOTA 120", texto(lista.getChildAt(3), R.id.historico_extrato));
        // replaceAll collapses runs of spaces, so the spacing between the sign, R$ and the value
        // does not matter.
        assertEquals("-R$ 18,90", texto(lista.getChildAt(5), R.id.valor_extrato).replaceAll(" +", " "));
    }

    /** With no quote this month, the predicted balance is the balance itself. */
    @Test
    public void extratoFlexSemOrcamentoNoMesPreveOProprioSaldo() {
        // With every quote deleted, there is nothing in the month to add to the predicted balance,
        // so it equals the 323,60 balance.
        db.orcamentoDao().deleteAll();
        menu(R.id.flex_conta_corrente);
        assertEquals("Saldo Flex Previsto: R$ 323,60", texto(activity.getWindow().getDecorView(), R.id.txt_sumario_extrato_flex_previsto));
    }

    /** Leaving the statement before its request has returned keeps the app up. */
    @Test
    public void sairDoExtratoFlexAntesDaResposta() {
        List<Runnable> pendentes = new ArrayList<>();
        // AsyncTask work is collected in pendentes instead of running, so the statement's request
        // is still pending when volta leaves the screen.
        ShadowPausedAsyncTask.overrideExecutor(pendentes::add);
        menu(R.id.flex_conta_corrente);
        volta();
        // Running the held task only now delivers its result after the screen has gone. Checking
        // the size afterwards confirms that exactly one request was held back.
        pendentes.forEach(Runnable::run);
        espera();
        assertEquals(1, pendentes.size());
    }

    private static String texto(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }
}
