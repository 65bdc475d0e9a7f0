package br.com.mellero.logidoc.configuracoes;

import static br.com.mellero.logidoc.configuracoes.Aplicativo.dialogo;
import static br.com.mellero.logidoc.configuracoes.Aplicativo.mensagem;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.util.Sessao;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.activity.PrincipalActivity;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Bluetooth printing: the printer chosen among the paired devices on the connection screen, and
 * the last document sent to it as an ESC/POS raster (Robolectric's Bluetooth is the device).
 */
@RunWith(RobolectricTestRunner.class)
public class ImpressaoTest {

    private static final String MAC = "00:11:22:33:44:55";
    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    @After
    public void encerra() {
        Aplicativo.encerra();
    }

    /** The chosen printer is stored; from the next start the document (top half black) goes to it, 576 dots a line. */
    @Test
    public void escolheImpressoraPareadaEImprimeDocumento() throws Exception {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice impressora = bluetooth.getRemoteDevice(MAC);
        Shadows.shadowOf(impressora).setName("MPT-II");
        Shadows.shadowOf(bluetooth).setBondedDevices(new HashSet<>(Collections.singletonList(impressora)));
        PrincipalActivity activity = Aplicativo.inicia();
        activity.findViewById(R.id.botao_selecao_impressora).performClick();
        ShadowLooper.idleMainLooper();
        View item = ((RecyclerView) dialogo().findViewById(R.id.lista_dispositivos)).getChildAt(0);
        assertEquals("MPT-II", ((TextView) item.findViewById(android.R.id.text1)).getText().toString());
        item.performClick();
        assertFalse(dialogo().isShowing());
        assertEquals(MAC, ((TextView) activity.findViewById(R.id.mac_impressora)).getText().toString());

        PrincipalActivity reiniciada = Aplicativo.inicia();
        documento(reiniciada);
        DataInputStream recebido = new DataInputStream(
                Shadows.shadowOf(impressora.createRfcommSocketToServiceRecord(SPP)).getOutputStreamSink());
        // The socket's pipe holds 1 KB: the printer reads while the app prints off the main thread (as RetomaImpressao).
        byte[] dados = new byte[10 + 72 * 200 + 3];
        FutureTask<Object> leitura = new FutureTask<>(() -> {
            recebido.readFully(dados);
            return null;
        });
        Thread leitor = new Thread(leitura);
        leitor.setDaemon(true);
        leitor.start();
        FutureTask<Boolean> impressao = new FutureTask<>(reiniciada::imprimeTeste);
        new Thread(impressao).start();
        assertTrue(impressao.get(10, TimeUnit.SECONDS));
        leitura.get(10, TimeUnit.SECONDS);
        assertArrayEquals(new byte[]{0x1B, 0x40, 0x1D, 0x76, 0x30, 0, 72, 0, (byte) 200, 0}, Arrays.copyOf(dados, 10));
        assertArrayEquals(new byte[]{0x1B, 0x64, 4}, Arrays.copyOfRange(dados, dados.length - 3, dados.length));
        assertEquals(0, recebido.available());
        assertEquals((byte) 0xFF, dados[10]);
        assertEquals(0, dados[dados.length - 4]);
    }

    /** Without paired devices the dialog says so; without a printer set the document is not sent. */
    @Test
    public void semImpressoraPareadaNadaEImpresso() throws Exception {
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>());
        PrincipalActivity activity = Aplicativo.inicia();
        activity.findViewById(R.id.botao_selecao_impressora).performClick();
        assertEquals("Nenhum dispositivo pareado foi encontrado.", mensagem(dialogo()));
        documento(activity);
        assertFalse(activity.imprimeTeste());
    }

    /** The black and white document the preview leaves (a PNG of 288 x 100, its top half black). */
    private static void documento(PrincipalActivity activity) throws IOException {
        BufferedImage imagem = new BufferedImage(288, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D grafico = imagem.createGraphics();
        grafico.setColor(java.awt.Color.WHITE);
        grafico.fillRect(0, 50, 288, 50);
        grafico.dispose();
        File pasta = new File(Sessao.getPathArquivo(activity));
        pasta.mkdirs();
        ImageIO.write(imagem, "png", new File(pasta, "logidocpb.png"));
    }
}
