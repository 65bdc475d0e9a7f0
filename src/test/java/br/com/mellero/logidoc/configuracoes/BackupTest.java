package br.com.mellero.logidoc.configuracoes;

import static br.com.mellero.logidoc.configuracoes.Aplicativo.abre;
import static br.com.mellero.logidoc.configuracoes.Aplicativo.dialogo;
import static br.com.mellero.logidoc.configuracoes.Aplicativo.espera;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.util.CriptografiaUtil;
import br.com.mellero.base.util.FTPUtil;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.fragmentos.ConfiguracoesFragmento;

import java.io.File;
import java.nio.file.Files;

import org.apache.ftpserver.FtpServer;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Database backups from the settings: made and restored on the tablet, sent to the FTP server,
 * listed there and restored from it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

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

    /** A manual backup is listed; restoring it brings back the data changed since. */
    @Test
    public void backupLocalRestauraABase() throws Exception {
        PrincipalActivity activity = Aplicativo.iniciaComDados();
        View backup = criaBackup(activity);
        DatabaseRoom.getDatabase(activity).usuarioDao().deleteAll();

        backup.performClick();
        ((AlertDialog) dialogo()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("VENDEDOR", DatabaseRoom.getDatabase(activity).usuarioDao().get().getNome());
    }

    /**
     * A backup sent to the FTP server is listed there as this device's and restored from it. The
     * restore runs up to the database files in place: its last step restarts the app with
     * System.exit, so the test stops before it (the main looper is not run again).
     */
    @Test
    public void backupEnviadoAoFtpEListadoERestaurado() throws Exception {
        servidor = Aplicativo.servidorFtp(ftp.getRoot());
        PrincipalActivity activity = Aplicativo.iniciaComDados();
        criaBackup(activity).performClick();
        ((AlertDialog) dialogo()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        espera(() -> "Enviado com sucesso".equals(ShadowToast.getTextOfLatestToast()));
        File[] enviados = new File(ftp.getRoot(), "logidoc/forca_de_vendas/11222333000181/banco_de_dados/backup_manual").listFiles();
        assertEquals(1, enviados.length);
        String codigo = CriptografiaUtil.getCodigoDispositivo(activity);

        new FTPUtil.BuscaBackupMaisRecente(activity, Aplicativo.CNPJ, DatabaseRoom.NOME, entrada -> { }, null, null).execute();
        espera(() -> dialogo().findViewById(R.id.list) != null);
        RecyclerView remotos = dialogo().findViewById(R.id.list);
        ShadowLooper.idleMainLooper();
        View item = remotos.getChildAt(0);
        assertEquals("Backup manual", ((TextView) item.findViewById(R.id.descricao)).getText().toString());
        assertEquals(codigo, ((TextView) item.findViewById(R.id.dispositivo)).getText().toString());

        File base = activity.getDatabasePath(DatabaseRoom.NOME);
        Files.write(base.toPath(), new byte[0]);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        item.performClick();
        assertArrayEquals(Files.readAllBytes(new File(enviados[0], DatabaseRoom.NOME).toPath()), Files.readAllBytes(base.toPath()));
    }

    /** Opens the backup screen from the settings and makes a manual backup; returns its row. */
    private static View criaBackup(PrincipalActivity activity) throws InterruptedException {
        abre(activity, new ConfiguracoesFragmento()).getView().findViewById(R.id.item_menu_backup).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_lista_vazia).getVisibility());
        activity.findViewById(R.id.fab).performClick();
        RecyclerView lista = activity.findViewById(R.id.list);
        espera(() -> lista.getAdapter() != null && lista.getChildCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_lista_vazia).getVisibility());
        assertEquals("Backup manual", ((TextView) lista.getChildAt(0).findViewById(R.id.descricao)).getText().toString());
        return lista.getChildAt(0);
    }
}
