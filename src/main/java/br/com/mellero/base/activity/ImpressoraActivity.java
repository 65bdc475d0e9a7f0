/*
 * Gives every activity one printing path. init fixes the printer's address, kind and paper width,
 * and the imprime methods turn a saved image or a receipt text into a bitmap. rasterEscPos packs
 * the bitmap into ESC/POS bytes at the paper's dot width, and envia sends those bytes over TCP or
 * Bluetooth RFCOMM. sessao must be set before init, and printing blocks on socket I/O, so it must
 * run off the main thread.
 */
package br.com.mellero.base.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.appcompat.app.AppCompatActivity;

import br.com.mellero.base.bean.AbstractSessao;
import br.com.mellero.base.enumerador.TipoImpressora;
import br.com.mellero.base.log.LogUtil;
import br.com.mellero.base.util.Sessao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.UUID;

/**
 * Base of the app's activities: holds the session and prints on the thermal printer chosen in the
 * settings (Bluetooth by MAC, or network by IP and port), as ESC/POS raster images.
 */
public abstract class ImpressoraActivity extends AppCompatActivity {

    /** Serial port profile, the service of Bluetooth receipt printers. */
    private static final UUID UUID_SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Used when the session holds no port for a network printer.
     */
    private static final int PORTA_PADRAO = 9100;
    private static final String ARQUIVO_IMPRESSAO = "logidocpb.png";

    protected AbstractSessao sessao;

    private String macImpressora;
    private String ipImpressora;
    private Integer tipoImpressora;
    private Integer larguraImpressao;

    /**
     * Sets the printer to use. A null value takes the one stored in the session's settings, so
     * init(null, null, null, null) reloads them after they change; values given here are a
     * printer under test (the selection screen).
     */
    public void init(String macImpressora, String ipImpressora, Integer tipoImpressora, Integer larguraImpressao) {
        // A null argument reads the session, so sessao must already be set or this throws
        // NullPointerException.
        this.macImpressora = macImpressora != null ? macImpressora : sessao.getMacImpressora(this);
        this.ipImpressora = ipImpressora != null ? ipImpressora : sessao.getIpImpressora(this);
        this.tipoImpressora = tipoImpressora != null ? tipoImpressora : sessao.getTipoImpressora(this);
        this.larguraImpressao = larguraImpressao != null ? larguraImpressao : sessao.getTamanhoImpressao(this);
    }

    /**
     * Turns Bluetooth on when the printer is a Bluetooth one, so the first print doesn't wait for it.
     */
    public void inicializaImpressora() {
        // equals is called on the constant, so a null type simply does not match.
        if (TipoImpressora.BLUETOOTH.equals(tipoImpressora)) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && !adapter.isEnabled()) {
                try {
                    // Without the Bluetooth permission this throws SecurityException, which is
                    // only logged.
                    adapter.enable();
                } catch (SecurityException e) {
                    LogUtil.logaErro("Bluetooth: " + e.getMessage(), "base");
                }
            }
        }
    }

    /**
     * Prints the last document made by the preview (the black and white image that
     * AbstractVisualizacao saves beside the PDF).
     */
    public boolean imprimeTeste() {
        File arquivo = new File(Sessao.getPathArquivo(getApplicationContext()), ARQUIVO_IMPRESSAO);
        // decodeFile returns null both for a missing file and for one it cannot decode; either way
        // nothing is sent.
        Bitmap imagem = BitmapFactory.decodeFile(arquivo.getAbsolutePath());
        if (imagem == null) {
            LogUtil.logaErro("Arquivo de impressão não encontrado: " + arquivo, "base");
            return false;
        }
        return envia(rasterEscPos(imagem));
    }

    /**
     * Prints a text receipt (the SiTef receipts), drawn line by line in a fixed-width font.
     */
    public boolean imprimeBitmap(String texto) {
        // String.split drops trailing empty strings, so blank lines at the end of the text take no
        // height.
        String[] linhas = texto.split("\n");
        int largura = getLarguraPontos();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextSize(22);
        int alturaLinha = 26;
        // The bitmap is 26 px per line plus 10 px, e.g. 30 lines make 790 px; anything drawn past
        // the paper's right edge is cut off.
        Bitmap bitmap = Bitmap.createBitmap(largura, alturaLinha * linhas.length + 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < linhas.length; i++) {
            canvas.drawText(linhas[i], 0, alturaLinha * (i + 1), paint);
        }
        return envia(rasterEscPos(bitmap));
    }

    public void useUpButton(boolean usar) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(usar);
        }
    }

    /** Called when the device service the activity uses is bound. */
    public abstract void onServiceConnected();

    /** Whether the activity resets its database (after a restore). */
    public abstract boolean resetaBase();

    private int getLarguraPontos() {
        int largura = larguraImpressao != null ? larguraImpressao : 576;
        // Rounds down to whole bytes, since the raster packs eight dots per byte: 580 becomes 576,
        // and 576 stays.
        return largura - largura % 8;
    }

    /**
     * The image scaled to the paper's width as an ESC/POS "GS v 0" raster: one bit a dot, dark
     * dots set, eight dots a byte, then a feed of four lines.
     */
    private byte[] rasterEscPos(Bitmap imagem) {
        int largura = getLarguraPontos();
        // Keeps the aspect ratio, e.g. a 1152x800 image at 576 dots becomes 576x400; Math.max
        // keeps at least one row for very wide images.
        int altura = Math.max(1, imagem.getHeight() * largura / imagem.getWidth());
        Bitmap escala = Bitmap.createScaledBitmap(imagem, largura, altura, false);
        int bytesLinha = largura / 8;
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        saida.write(new byte[]{0x1B, 0x40}, 0, 2);
        // GS v 0 in mode 0, then the width in bytes and the height in dots, each low byte first:
        // 72 bytes and 400 rows give 48 00 90 01.
        saida.write(new byte[]{0x1D, 0x76, 0x30, 0x00, (byte) (bytesLinha & 0xFF), (byte) (bytesLinha >> 8),
                (byte) (altura & 0xFF), (byte) (altura >> 8)}, 0, 8);
        for (int y = 0; y < altura; y++) {
            for (int b = 0; b < bytesLinha; b++) {
                int valor = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int pixel = escala.getPixel(b * 8 + bit, y);
                    int luz = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
                    // A dot prints when it is mostly opaque and the average of its red, green and
                    // blue is under 128; transparent pixels stay white.
                    if (Color.alpha(pixel) > 127 && luz < 128) {
                        // The leftmost of the eight dots takes the highest bit: dot 0 sets 0x80
                        // and dot 7 sets 0x01.
                        valor |= 0x80 >> bit;
                    }
                }
                saida.write(valor);
            }
        }
        saida.write(new byte[]{0x1B, 0x64, 0x04}, 0, 3);
        return saida.toByteArray();
    }

    private boolean envia(byte[] dados) {
        try {
            if (TipoImpressora.IP.equals(tipoImpressora)) {
                String porta = sessao.getPortaImpressora(this);
                try (Socket socket = new Socket()) {
                    // A non-numeric or out-of-range port, or a null address, throws
                    // IllegalArgumentException (NumberFormatException is one), caught below as a
                    // failed print; the session's wait limit bounds only the connect, in
                    // milliseconds.
                    socket.connect(new InetSocketAddress(ipImpressora, porta != null ? Integer.parseInt(porta) : PORTA_PADRAO), (int) Sessao.TEMPO_MAXIMO_ESPERA);
                    OutputStream saida = socket.getOutputStream();
                    saida.write(dados);
                    saida.flush();
                }
                return true;
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // checkBluetoothAddress accepts only the upper-case "XX:XX:XX:XX:XX:XX" form, so a
            // lower-case MAC is refused here.
            if (adapter == null || macImpressora == null || !BluetoothAdapter.checkBluetoothAddress(macImpressora)) {
                LogUtil.logaErro("Impressora bluetooth não configurada: " + macImpressora, "base");
                return false;
            }
            BluetoothDevice dispositivo = adapter.getRemoteDevice(macImpressora);
            // A new RFCOMM socket for each print; the finally closes it even when connect or write
            // fails.
            BluetoothSocket socket = dispositivo.createRfcommSocketToServiceRecord(UUID_SPP);
            try {
                socket.connect();
                OutputStream saida = socket.getOutputStream();
                saida.write(dados);
                saida.flush();
            } finally {
                socket.close();
            }
            return true;
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            LogUtil.logaErro("Falha na impressão: " + e.getMessage(), "base");
            return false;
        }
    }
}
