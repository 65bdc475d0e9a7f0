package br.com.mellero.logidoc.configuracoes;

import static br.com.mellero.logidoc.configuracoes.Aplicativo.abre;
import static br.com.mellero.logidoc.configuracoes.Aplicativo.dialogo;
import static br.com.mellero.logidoc.configuracoes.Aplicativo.espera;
import static br.com.mellero.logidoc.configuracoes.Aplicativo.mensagem;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import br.com.mellero.base.log.LogUtil;
import br.com.mellero.base.util.FTPUtil;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.fragmentos.ConfiguracoesFragmento;
import br.com.mellero.logidoc.fragmentos.LogsFragmento;
import br.com.mellero.logidoc.fragmentos.MenuFragmento;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.ftpserver.FtpServer;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The log files: written and rotated by LogUtil, read on the settings' log screen, sent from the
 * menu to the FTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class LogsTest {

    @Rule
    public TemporaryFolder ftp = new TemporaryFolder();

    private FtpServer servidor;

    @After
    public void encerra() {
        if (servidor != null) {
            servidor.stop();
        }
        Aplicativo.encerra();
    }

    /** Without logs the settings say so; a full file (1 MB) moves to the first free number before the next entry, and the log screen shows them. */
    @Test
    public void logGiraEApareceNaTelaDeLogs() throws Exception {
        PrincipalActivity activity = Aplicativo.iniciaComDados();
        ConfiguracoesFragmento configuracoes = abre(activity, new ConfiguracoesFragmento());
        configuracoes.getView().findViewById(R.id.item_menu_logs).performClick();
        assertEquals("Nenhum arquivo de log foi encontrado", mensagem(dialogo()));

        File logs = new File(LogUtil.getPath());
        File erro = new File(logs, LogUtil.NOME_ARQUIVO_LOG_ERRO);
        assertTrue(logs.mkdirs() && new File(logs, "log_erro.txt.1").createNewFile());
        Files.write(erro.toPath(), new byte[1024 * 1024]);
        LogUtil.logaErro("falha na sincronia", "3.4.24");
        File girado = new File(logs, "log_erro.txt.2");
        espera(() -> girado.length() == 1024 * 1024 && erro.length() > 0);
        String entrada = new String(Files.readAllBytes(erro.toPath()), StandardCharsets.UTF_8);
        assertTrue(entrada, entrada.endsWith(" - v3.4.24 - falha na sincronia\n\n"));

        configuracoes.getView().findViewById(R.id.item_menu_logs).performClick();
        ShadowLooper.idleMainLooper();
        Fragment tela = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(tela instanceof LogsFragmento);
        String textos = Aplicativo.textos(tela.getView());
        assertTrue(textos, textos.startsWith("log_erro.txt\n" + entrada + "\nlog_erro.txt.1\n\nlog_erro.txt.2\n"));
    }

    /** The menu sends the logs to the company's folder on the FTP server; a wrong FTP password sends nothing. */
    @Test
    public void menuEnviaLogsAoFtp() throws Exception {
        servidor = Aplicativo.servidorFtp(ftp.getRoot());
        PrincipalActivity activity = Aplicativo.iniciaComDados();
        File logs = new File(LogUtil.getPath());
        assertTrue(logs.mkdirs());
        Files.write(new File(logs, LogUtil.NOME_ARQUIVO_LOG_ERRO).toPath(), "v1 - erro".getBytes(StandardCharsets.UTF_8));
        abre(activity, new MenuFragmento());

        FTPUtil.PASSWORD = "errada";
        enviaLogs(activity, "Falha ao enviar");
        assertFalse(new File(ftp.getRoot(), "logidoc").exists());

        FTPUtil.PASSWORD = Aplicativo.SENHA_FTP;
        enviaLogs(activity, "Enviado com sucesso");
        File[] envios = new File(ftp.getRoot(), "logidoc/forca_de_vendas/11222333000181/logs").listFiles();
        assertEquals(1, envios.length);
        assertArrayEquals("v1 - erro".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(envios[0], "log_erro.txt").toPath()));
    }

    private static void enviaLogs(PrincipalActivity activity, String resultado) throws InterruptedException {
        ShadowToast.reset();
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_logs);
        AlertDialog pergunta = (AlertDialog) dialogo();
        assertEquals("Deseja enviar os logs de erros?", mensagem(pergunta));
        pergunta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        espera(() -> resultado.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialogo().isShowing());
    }
}
