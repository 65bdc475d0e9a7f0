package br.com.mellero.logidoc.documentos;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.apiservidor.ServidorApi;
import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.api.LogidocAPI;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.bean.RegistradorSincronia;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.endpoint.Configuracoes;
import br.com.mellero.logidoc.endpoint.Usuarios;
import br.com.mellero.logidoc.fragmentos.OrcamentoFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;
import br.com.mellero.logidoc.visualizacao.AbstractVisualizacao;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.text.PDFTextStripper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The app on the API stand-in as the login leaves it: the connection saved in Room, user 1 in the
 * session, the full sync run (LogidocAPI.atualizaRegistros), PrincipalActivity started; and the
 * Bluetooth printer the session names, read on its socket.
 */
final class Ambiente {

    private static final String MAC = "00:11:22:33:44:55";

    final ServidorApi servidor;
    final PrincipalActivity activity;
    final DatabaseRoom db;

    Ambiente() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT);
        servidor = ServidorApi.iniciar(0);
        db = DatabaseRoom.getDatabase(app);
        ConfiguracaoConexao conexao = new ConfiguracaoConexao();
        conexao.setId(1);
        conexao.setHostnameExterno("http://127.0.0.1");
        conexao.setPorta(String.valueOf(servidor.getPorta()));
        conexao.setUsuario("logidoc");
        conexao.setSenha("logidoc");
        db.configuracaoConexaoDAO().insert(conexao);
        Sessao.setConfiguracaoConexao(conexao);
        SessaoLogidoc.setMacImpressora(app, MAC);
        RequestUtil.iniciaSincroniaPaginada(app, null, new LogidocAPI(), new Usuarios(), false);
        SessaoLogidoc.setUsuario(app, db.usuarioDao().buscaPorCodigo("1"));
        RequestUtil.iniciaSincroniaPaginada(app, null, new LogidocAPI(), new Configuracoes(), false);
        SessaoLogidoc.setConfiguracoesAdicionais(db.configuracoesAdicionaisDao().get());
        LogidocAPI.atualizaRegistros(app, null, new RegistradorSincronia());
        activity = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** The quote editor (OrcamentoFragmento) on the synced quote with this ID_ORCA, as the list opens it. */
    Orcamento abreOrcamento(int idExterno) {
        Orcamento orcamento = db.orcamentoDao().getSincronizado(idExterno);
        OrcamentoFragmento fragmento = new OrcamentoFragmento();
        Bundle argumentos = new Bundle();
        argumentos.putInt("id", orcamento.getId());
        fragmento.setArguments(argumentos);
        Util.trocaFragmento(activity, fragmento, "orcamento", true);
        ShadowLooper.idleMainLooper();
        return orcamento;
    }

    void menu(int item) {
        Shadows.shadowOf(activity).clickMenuItem(item);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper (the AsyncTasks' results, the viewer's) until the condition holds. */
    static void espera(BooleanSupplier condicao) throws InterruptedException {
        AppComApi.espera(condicao, 120000, () -> "");
    }

    File arquivo(String nome) {
        return new File(AbstractVisualizacao.getPDFPath(activity), nome);
    }

    /** The text of the last document (logidoc.pdf), blanks collapsed. */
    String textoPdf() throws IOException {
        return new PDFTextStripper().getText(Loader.loadPDF(arquivo("logidoc.pdf"))).replaceAll("[\\s\\u00A0]+", " ");
    }

    /**
     * Reads the next print job on the printer's socket (ESC @, GS v 0 with its size, the raster,
     * the feed) while the app writes it; get() gives it.
     */
    FutureTask<byte[]> impressora() throws IOException {
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        DataInputStream entrada = new DataInputStream(Shadows.shadowOf(socket).getOutputStreamSink());
        FutureTask<byte[]> trabalho = new FutureTask<>(() -> {
            byte[] cabecalho = new byte[10];
            entrada.readFully(cabecalho);
            int bytesLinha = (cabecalho[6] & 0xFF) | (cabecalho[7] & 0xFF) << 8;
            int altura = (cabecalho[8] & 0xFF) | (cabecalho[9] & 0xFF) << 8;
            byte[] job = new byte[10 + bytesLinha * altura + 3];
            System.arraycopy(cabecalho, 0, job, 0, 10);
            entrada.readFully(job, 10, job.length - 10);
            return job;
        });
        new Thread(trabalho).start();
        return trabalho;
    }

    /**
     * Waits for the print job and checks it is the document's black and white image (logidocpb.png)
     * as ESC/POS raster: 576 dots a line, one bit a dot, the black ones set.
     */
    void confereImpressao(FutureTask<byte[]> impressora) throws Exception {
        long limite = System.currentTimeMillis() + 120000;
        while (!impressora.isDone() && System.currentTimeMillis() < limite) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        byte[] job = impressora.get(1, TimeUnit.SECONDS);
        Bitmap imagem = BitmapFactory.decodeFile(arquivo("logidocpb.png").getPath());
        assertEquals(576, imagem.getWidth());
        assertEquals(imagem.getHeight(), (job[8] & 0xFF) | (job[9] & 0xFF) << 8);
        for (int y = 0; y < imagem.getHeight(); y++) {
            for (int x = 0; x < 576; x++) {
                assertEquals(imagem.getPixel(x, y) == 0xFF000000 ? 1 : 0, job[10 + y * 72 + x / 8] >> (7 - x % 8) & 1);
            }
        }
    }

    void fecha() {
        servidor.parar();
        DatabaseRoom.reset();
    }
}
