/*
 * Tests of Bluetooth printing. escolheImpressora picks a paired device on the connection screen,
 * and documento writes the image that printing reads from the app's file folder. The first test
 * restarts the activity, starts a reader on the simulated printer through impressora, and runs
 * imprimeTeste on another thread so both ends of the transfer can proceed. The second test checks
 * that with no bonded devices the chooser shows a message and printing returns false.
 */
package br.com.mellero.logidoc.configuracoes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import br.com.mellero.base.util.Sessao;
import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.activity.PrincipalActivity;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * Bluetooth printing: the printer chosen among the paired devices on the connection screen, and
 * the last document sent to it as an ESC/POS raster (Robolectric's Bluetooth is the device).
 */
public class ImpressaoTest extends AppComApi {

    /**
     * The same address is used for the stored choice and for the simulated printer; they must
     * match for the data to reach the reader.
     */
    private static final String MAC = "00:11:22:33:44:55";

    /** The chosen printer is stored; from the next start the document (top half black) goes to it, 576 dots a line. */
    @Test
    public void escolheImpressoraPareadaEImprimeDocumento() throws Exception {
        View item = escolheImpressora(MAC, "MPT-II");
        assertEquals("MPT-II", ((TextView) item.findViewById(android.R.id.text1)).getText().toString());
        // Choosing a device closes the dialog and shows its address on the connection screen.
        assertFalse(dialogo().isShowing());
        assertEquals(MAC, texto(R.id.mac_impressora));

        // Restarting makes the new activity load the stored printer.
        PrincipalActivity reiniciada = inicia();
        documento();
        FutureTask<byte[]> leitura = impressora(MAC);
        // The app prints off the main thread (as RetomaImpressao) while the printer reads.
        FutureTask<Boolean> impressao = new FutureTask<>(reiniciada::imprimeTeste);
        new Thread(impressao).start();
        // Both waits are limited to ten seconds, so a connection that never completes fails the
        // test instead of hanging it.
        assertTrue(impressao.get(10, TimeUnit.SECONDS));
        byte[] dados = leitura.get(10, TimeUnit.SECONDS);
        // The first ten bytes and the last three are compared as fixed sequences.
        assertArrayEquals(new byte[]{0x1B, 0x40, 0x1D, 0x76, 0x30, 0, 72, 0, (byte) 200, 0}, Arrays.copyOf(dados, 10));
        assertArrayEquals(new byte[]{0x1B, 0x64, 4}, Arrays.copyOfRange(dados, dados.length - 3, dados.length));
        // The first data byte has every bit set and the last data byte has none, matching the
        // black top and white bottom of the drawn image.
        assertEquals((byte) 0xFF, dados[10]);
        assertEquals(0, dados[dados.length - 4]);
    }

    /** Without paired devices the dialog says so; without a printer set the document is not sent. */
    @Test
    public void semImpressoraPareadaNadaEImpresso() throws Exception {
        // An empty set replaces the bonded devices, so the chooser has nothing to list.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>());
        clica(R.id.botao_selecao_impressora);
        assertEquals("Nenhum dispositivo pareado foi encontrado.", mensagem());
        documento();
        // Returning false shows that nothing was sent.
        assertFalse(activity.imprimeTeste());
    }

    /** The black and white document the preview leaves (a PNG of 288 x 100, its top half black). */
    private void documento() throws IOException {
        // A new TYPE_INT_RGB image starts black, so filling only rows 50 to 99 white leaves the
        // top half black.
        BufferedImage imagem = new BufferedImage(288, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D grafico = imagem.createGraphics();
        grafico.setColor(java.awt.Color.WHITE);
        grafico.fillRect(0, 50, 288, 50);
        grafico.dispose();
        File pasta = new File(Sessao.getPathArquivo(activity));
        // The folder may not exist in a fresh test, so it is created before the write.
        pasta.mkdirs();
        ImageIO.write(imagem, "png", new File(pasta, "logidocpb.png"));
    }
}
