package br.com.mellero.logidoc.configuracoes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.util.CriptografiaUtil;
import br.com.mellero.base.util.FTPUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.fragmentos.ConfiguracoesFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Database backups from the settings: made and restored on the tablet, sent to the FTP server,
 * listed there and restored from it.
 */
public class BackupTest extends AppComApi {

    /** A manual backup is listed; restoring it brings back the data changed since. */
    @Test
    public void backupLocalRestauraABase() throws Exception {
        chegaAoMenu();
        View backup = criaBackup();
        DatabaseRoom.getDatabase(activity).usuarioDao().deleteAll();

        clica(backup);
        clica(botao(AlertDialog.BUTTON_POSITIVE));
        assertEquals(3, DatabaseRoom.getDatabase(activity).usuarioDao().getAll().size());
    }

    /**
     * A backup sent to the FTP server is listed there as this device's and restored from it. The
     * restore runs up to the database files in place: its last step restarts the app with
     * System.exit, so the test stops before it (the main looper is not run again).
     */
    @Test
    public void backupEnviadoAoFtpEListadoERestaurado() throws Exception {
        File ftp = iniciaFtp();
        chegaAoMenu();
        clica(criaBackup());
        clica(botao(AlertDialog.BUTTON_NEUTRAL));
        espera(() -> "Enviado com sucesso".equals(ShadowToast.getTextOfLatestToast()));
        File[] enviados = new File(ftp, "logidoc/forca_de_vendas/11222333000181/banco_de_dados/backup_manual").listFiles();
        assertEquals(1, enviados.length);
        String codigo = CriptografiaUtil.getCodigoDispositivo(activity);

        new FTPUtil.BuscaBackupMaisRecente(activity, CNPJ, DatabaseRoom.NOME, entrada -> { }, null, null).execute();
        espera(() -> dialogo().findViewById(R.id.list) != null);
        RecyclerView remotos = dialogo().findViewById(R.id.list);
        espera();
        View item = remotos.getChildAt(0);
        assertEquals("Backup manual", ((TextView) item.findViewById(R.id.descricao)).getText().toString());
        assertEquals(codigo, ((TextView) item.findViewById(R.id.dispositivo)).getText().toString());

        File base = activity.getDatabasePath(DatabaseRoom.NOME);
        Files.write(base.toPath(), new byte[0]);
        item.performClick();
        assertArrayEquals(Files.readAllBytes(new File(enviados[0], DatabaseRoom.NOME).toPath()), Files.readAllBytes(base.toPath()));
    }

    /** With the detailed log on, each sync backs the database up first; past 30 such backups the oldest goes. */
    @Test
    public void backupAutomaticoDaSincroniaGuardaOsTrintaMaisRecentes() throws Exception {
        chegaAoMenu();
        SessaoLogidoc.getConfiguracoesAdicionais().setLogHabilitado(1);
        File automaticos = new File(Sessao.getPathArquivo(activity) + "/backup/1/sinc");
        for (long antigo = 1700000000000L; antigo < 1700000000030L; antigo++) {
            assertTrue(new File(automaticos, String.valueOf(antigo)).mkdirs());
        }

        menu(R.id.menu_sincronizar);

        String[] restantes = automaticos.list();
        Arrays.sort(restantes);
        assertEquals(30, restantes.length);
        assertEquals("1700000000001", restantes[0]);
        assertTrue(new File(automaticos, restantes[29] + "/" + DatabaseRoom.NOME).exists());
    }

    /** The backup button asks for the storage permission; refused, no backup is made. */
    @Test
    public void permissaoDeEscritaRecusadaNaoFazBackup() {
        assertFalse(respondePedidoDoBackup(PackageManager.PERMISSION_DENIED).exists());
    }

    /** Granted when the backup button asks for it, the backup is made. */
    @Test
    public void permissaoDeEscritaConcedidaFazBackup() {
        assertEquals(1, respondePedidoDoBackup(PackageManager.PERMISSION_GRANTED).list().length);
    }

    /** Without the storage permission, taps the backup button and answers its request; returns the backups' folder. */
    private File respondePedidoDoBackup(int resposta) {
        chegaAoMenu();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        abreTelaDeBackup();
        clica(R.id.fab);
        ShadowActivity.PermissionsRequest pedido = Shadows.shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, new int[]{resposta});
        espera();
        return new File(Sessao.getPathArquivo(activity) + "/backup/1");
    }

    /** Leaving the backup screen before its backup has ended keeps the app up, and the backup is made. */
    @Test
    public void sairDaTelaDuranteOBackup() {
        chegaAoMenu();
        abreTelaDeBackup();
        activity.findViewById(R.id.fab).performClick();
        volta();
        assertEquals(1, new File(Sessao.getPathArquivo(activity) + "/backup/1").list().length);
    }

    /** Opens the backup screen from the settings. */
    private void abreTelaDeBackup() {
        clica(abreTela(new ConfiguracoesFragmento()).getView().findViewById(R.id.item_menu_backup));
    }

    /** Opens the backup screen from the settings and makes a manual backup; returns its row. */
    private View criaBackup() {
        abreTelaDeBackup();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_lista_vazia).getVisibility());
        activity.findViewById(R.id.fab).performClick();
        RecyclerView lista = activity.findViewById(R.id.list);
        espera(() -> lista.getAdapter() != null && lista.getChildCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_lista_vazia).getVisibility());
        assertEquals("Backup manual", ((TextView) lista.getChildAt(0).findViewById(R.id.descricao)).getText().toString());
        return lista.getChildAt(0);
    }
}
