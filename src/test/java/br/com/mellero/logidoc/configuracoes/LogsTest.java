/*
 * Tests of the error log files. The first test empties the log folder and checks that the settings
 * report no logs. It then fills the error file to 1 MB with file .1 already present, writes an
 * entry through LogUtil.logaErro, and expects the full file to move to .2 and the entry to start a
 * fresh file, all shown in order on the log screen. The second test writes a log and sends it from
 * the menu first with a wrong FTP password, then with the right one, checking the server folder
 * after each. enviaLogs drives the confirmation dialog and waits for the result toast.
 */
package br.com.mellero.logidoc.configuracoes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;

import br.com.mellero.base.log.LogUtil;
import br.com.mellero.base.util.FTPUtil;
import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.fragmentos.ConfiguracoesFragmento;
import br.com.mellero.logidoc.fragmentos.LogsFragmento;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The log files: written and rotated by LogUtil, read on the settings' log screen, sent from the
 * menu to the FTP server.
 */
public class LogsTest extends AppComApi {

    /** Without logs the settings say so; a full file (1 MB) moves to the first free number before the next entry, and the log screen shows them. */
    @Test
    public void logGiraEApareceNaTelaDeLogs() throws Exception {
        chegaAoMenu();
        File logs = new File(LogUtil.getPath());
        // the first sync's log set aside: no log file yet
        for (File arquivo : logs.listFiles()) {
            assertTrue(arquivo.delete());
        }
        ConfiguracoesFragmento configuracoes = abreTela(new ConfiguracoesFragmento());
        clica(configuracoes.getView().findViewById(R.id.item_menu_logs));
        assertEquals("Nenhum arquivo de log foi encontrado", mensagem());

        File erro = new File(logs, LogUtil.NOME_ARQUIVO_LOG_ERRO);
        // Taking .1 makes .2 the first free number, so the full file must move there and leave .1
        // as it is.
        assertTrue(new File(logs, "log_erro.txt.1").createNewFile());
        // Exactly 1024 * 1024 bytes, the size the javadoc above calls full.
        Files.write(erro.toPath(), new byte[1024 * 1024]);
        LogUtil.logaErro("falha na sincronia", "3.4.24");
        File girado = new File(logs, "log_erro.txt.2");
        // The wait covers the write finishing after logaErro returns.
        espera(() -> girado.length() == 1024 * 1024 && erro.length() > 0);
        String entrada = new String(Files.readAllBytes(erro.toPath()), StandardCharsets.UTF_8);
        // The entry ends with the version, prefixed by v, then the message and a blank line.
        assertTrue(entrada, entrada.endsWith(" - v3.4.24 - falha na sincronia\n\n"));

        clica(configuracoes.getView().findViewById(R.id.item_menu_logs));
        assertTrue(tela() instanceof LogsFragmento);
        String textos = textos(tela().getView());
        // The screen lists each file name followed by its text. The empty .1 gives an empty line,
        // and only the start is compared because the contents of .2 follow.
        assertTrue(textos, textos.startsWith("log_erro.txt\n" + entrada + "\nlog_erro.txt.1\n\nlog_erro.txt.2\n"));
    }

    /** The menu sends the logs to the company's folder on the FTP server; a wrong FTP password sends nothing. */
    @Test
    public void menuEnviaLogsAoFtp() throws Exception {
        File ftp = iniciaFtp();
        chegaAoMenu();
        File logs = new File(LogUtil.getPath());
        logs.mkdirs();
        Files.write(new File(logs, LogUtil.NOME_ARQUIVO_LOG_ERRO).toPath(), "v1 - erro".getBytes(StandardCharsets.UTF_8));

        // FTPUtil.PASSWORD is static, so the wrong value applies to every upload until it is set
        // back below.
        FTPUtil.PASSWORD = "errada";
        enviaLogs("Falha ao enviar");
        // A failed login creates nothing on the server.
        assertFalse(new File(ftp, "logidoc").exists());

        FTPUtil.PASSWORD = SENHA_FTP;
        enviaLogs("Enviado com sucesso");
        // One send creates one folder under the company's logs path; envios[0] is that folder and
        // holds the error file.
        File[] envios = new File(ftp, "logidoc/forca_de_vendas/11222333000181/logs").listFiles();
        assertEquals(1, envios.length);
        assertArrayEquals("v1 - erro".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(envios[0], "log_erro.txt").toPath()));
    }

    private void enviaLogs(String resultado) {
        // Resetting first means an earlier toast cannot satisfy the wait below.
        ShadowToast.reset();
        menu(R.id.menu_logs);
        assertEquals("Deseja enviar os logs de erros?", mensagem());
        clica(botao(AlertDialog.BUTTON_POSITIVE));
        espera(() -> resultado.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialogo().isShowing());
    }
}
