/*
 * Moves app data to and from an FTP server on background threads using Apache Commons Net.
 * EnviarArquivoTask uploads files or directory contents under a path built from the package name,
 * cnpj, send type and description. It then reports the outcome with a toast and closes whatever
 * dialog or menu action view it was given. BuscaBackupMaisRecente logs in, walks the remote backup
 * tree depth-first to turn each leaf folder name back into a BackupRemoto, and shows them newest
 * first in a dialog. Both tasks share the static HOST, USER and PASSWORD, and the folder names the
 * upload writes are the format the listing parses.
 */
package br.com.mellero.base.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.R;
import br.com.mellero.base.adapter.BackupRemotoAdapter;
import br.com.mellero.base.bean.BackupRemoto;
import br.com.mellero.base.enumerador.TipoEnvioFTP;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class FTPUtil {


    /**
     * Read at connect and login time by both tasks; the fields are static and not final, so
     * whatever value is assigned before execute() is the one used.
     */
    public static String HOST = "ftp.servidor.example";
    public static String USER = "<FTP_USER>";
    public static String PASSWORD = "<FTP_PASSWORD>";

    /**
     * Orders entries by server timestamp, oldest first, which makes Collections.max return the
     * newest; each entry must carry a timestamp or compare throws.
     */
    public static class ModificadoPorUltimoComparator implements Comparator<FTPFile> {

        @Override
        public int compare(FTPFile arg0, FTPFile arg1) {
            return arg0.getTimestamp().compareTo(arg1.getTimestamp());
        }

    }

    /**
     * Returns the most recently modified entry of a remote listing, leaving out the first
     * directory named logs; an empty array, or one holding only that directory, makes
     * Collections.max throw NoSuchElementException.
     */
    public static FTPFile getModificadoPorUltimo(FTPFile files[]) {

        FTPFile pastaLogs = null;

        for (FTPFile arquivo : files) {
            if (arquivo.isDirectory() && arquivo.getName().equals("logs")) {
                pastaLogs = arquivo;
                break;
            }
        }

        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove on
        // it would throw UnsupportedOperationException.
        List<FTPFile> lista = new ArrayList<>(Arrays.asList(files));
        if (pastaLogs != null) {
            lista.remove(pastaLogs);
        }

        return Collections.max(lista, new FTPUtil.ModificadoPorUltimoComparator());
    }

    /**
     * Uploads each File passed to execute() and yields true only if every non-empty file was
     * stored; fields are set once by the constructors and then read on the background and UI
     * threads.
     */
    public static class EnviarArquivoTask extends AsyncTask<File, Integer, Boolean> {

        private Context contexto;
        private AlertDialog alerta;
        private ProgressDialog progressDialog;
        private MenuItem menuItem;
        /**
         * In a BACKUP send a null descricao selects the backup_automatico folder, otherwise
         * backup_manual, and it is also put before uploaded directory names; for other send types
         * it is the last path segment.
         */
        private String descricao;
        private String cnpjEmpresa;
        private String tipoEnvio;

        /**
         * Every variant chains to the three-argument constructor, which defaults tipoEnvio to
         * BACKUP; the assignments after the chained call then replace it with the caller's type.
         */
        public EnviarArquivoTask(Context contexto, String tipoEnvio, AlertDialog alerta, String descricao,
                                 String cnpjEmpresa) {
            this(contexto, descricao, cnpjEmpresa);
            this.tipoEnvio = tipoEnvio;
            this.alerta = alerta;
            this.descricao = descricao;
        }

        public EnviarArquivoTask(Context contexto, String tipoEnvio, ProgressDialog progressDialog, String descricao,
                                 String cnpjEmpresa) {
            this(contexto, descricao, cnpjEmpresa);
            this.tipoEnvio = tipoEnvio;
            this.alerta = alerta;
            this.descricao = descricao;
            this.progressDialog = progressDialog;
        }

        public EnviarArquivoTask(Context contexto, MenuItem menuItem, String tipoEnvio, ProgressDialog progressDialog, String descricao,
                                 String cnpjEmpresa) {
            this(contexto, descricao, cnpjEmpresa);
            this.tipoEnvio = tipoEnvio;
            this.alerta = alerta;
            this.descricao = descricao;
            this.progressDialog = progressDialog;
            this.menuItem = menuItem;
        }

        /**
         * Menu-item variant: always a BACKUP send, and onPostExecute clears the item's action view
         * when finished.
         */
        public EnviarArquivoTask(Context contexto, MenuItem menuItem, String descricao,
                                 String cnpjEmpresa) {
            this(contexto, descricao, cnpjEmpresa);
            this.menuItem = menuItem;
            this.tipoEnvio = TipoEnvioFTP.BACKUP;
            this.descricao = descricao;
        }

        public EnviarArquivoTask(Context contexto, String descricao,
                                 String cnpjEmpresa) {
            this.cnpjEmpresa = cnpjEmpresa;
            this.descricao = descricao;
            this.contexto = contexto;
            this.tipoEnvio = TipoEnvioFTP.BACKUP;
        }

        /**
         * Logs in, creates the target folder chain, then stores each file; any IOException on a
         * file, or a rejected storeFile, ends the whole run with false, and files already stored
         * stay on the server.
         */
        @Override
        protected Boolean doInBackground(File... arquivos) {

            try {

                FTPClient client = new FTPClient();
                client.connect(HOST);

                if (client.login(USER, PASSWORD)) {

                    // Passive mode has the server open the data port, and binary type keeps file
                    // bytes unaltered instead of converting line endings.
                    client.enterLocalPassiveMode();
                    client.setFileType(FTP.BINARY_FILE_TYPE);

                    String caminhoParcial = "";
                    String packageName = contexto.getApplicationContext().getPackageName();
                    String pasta = "coletor";
                    String caminho = "logidoc/";

                    // Folder chosen from the package name: one containing logidoc goes to
                    // forca_de_vendas, one containing coletor keeps coletor, anything else goes to
                    // ponto_de_vendas. The listing task uses the same rule, so both look under the
                    // same tree.
                    if (packageName.contains("logidoc")) {
                        pasta = "forca_de_vendas";
                    } else if (!packageName.contains("coletor")) {
                        pasta = "ponto_de_vendas";
                    }
                    caminho += pasta;

                    caminho += "/" + cnpjEmpresa;
                    caminho += "/" + tipoEnvio;

                    // Example: a manual backup for cnpj 123 in a logidoc package gives
                    // logidoc/forca_de_vendas/123/<tipoEnvio>/backup_manual/; the trailing slash
                    // is harmless because split drops trailing empty strings.
                    if (tipoEnvio.equals(TipoEnvioFTP.BACKUP)) {
                        if (descricao == null) {
                            caminho += "/" + "backup_automatico";
                        } else {
                            caminho += "/" + "backup_manual" + "/";
                        }
                    } else {
                        caminho += "/" + descricao;
                    }

                    // FTP makeDirectory creates one level at a time, so every prefix is created in
                    // turn; failures for levels that already exist are only printed, not treated
                    // as errors.
                    String caminhoCompartimentado[] = caminho.split("/");
                    caminhoParcial = caminhoCompartimentado[0];
                    client.makeDirectory(caminhoParcial);

                    for (int i = 1; i < caminhoCompartimentado.length; i++) {
                        caminhoParcial += "/" + caminhoCompartimentado[i];
                        System.out.println(client.makeDirectory(caminhoParcial) ? "criou diretório" : "não criou diretório");
                    }

                    // Each top-level File starts again from this base, so one directory's extra
                    // segment does not carry over into the next file's path.
                    String caminhoBase = caminhoParcial;
                    for (File arquivoPrincipal : arquivos) {
                        caminhoParcial = caminhoBase;

                        if (arquivoPrincipal.exists()) {

                            String nomeArquivoPrincipal = arquivoPrincipal.getName();
                            File arquivosBackup[];

                            // A directory becomes one remote folder named %code%name, with
                            // #descricao# put before the name for manual backups, and its children
                            // are uploaded into it; a plain file goes straight into the base
                            // folder. Example: code ABC, descricao semana and directory 1700000000
                            // give %ABC%#semana#1700000000, the form percorreCaminhos parses back.
                            if (arquivoPrincipal.isDirectory()) {

                                if (tipoEnvio.equals(TipoEnvioFTP.BACKUP) && descricao != null) {
                                    nomeArquivoPrincipal = "#" + descricao + "#" + nomeArquivoPrincipal;
                                }

                                caminhoParcial += "/%" + CriptografiaUtil.getCodigoDispositivo(contexto) + "%" + nomeArquivoPrincipal;
                                // Only the direct children are listed; no deeper walk is made.
                                arquivosBackup = arquivoPrincipal.listFiles();

                                client.makeDirectory(caminhoParcial);
                            } else {
                                arquivosBackup = new File[]{arquivoPrincipal};
                            }

                            System.out.println("Caminho: " + caminhoParcial);

                            for (File arquivo : arquivosBackup) {

                                FileInputStream fis = null;
                                try {
                                    fis = new FileInputStream(arquivo);
                                    // Get the available bytes in the input stream

                                    int availableBytes = fis.available();
                                    Log.v("InputStream", "Bytes available in the input stream: " + availableBytes);

                                    // Check if the input stream is empty
                                    if (availableBytes == 0) {
                                        // An empty file is only logged and skipped; it does not
                                        // make the run fail.
                                        Log.e("InputStream", "Input stream is empty for file: " + arquivo.getName());
                                    } else {
                                        String caminhoParcialAux;
                                        if (packageName.contains("logidoc") && packageName.equals("forca_de_vendas")) {
                                            caminhoParcialAux = caminhoParcial + "/" + arquivo.getName();
                                            Log.v("download result", "caminhoParcial: " + caminhoParcialAux);
                                        } else {
                                            // Stores at / followed by the folder and the file
                                            // name, an absolute path on the server.
                                            caminhoParcialAux = "/" + (arquivo.isDirectory() ? caminhoParcial + "/" + arquivo.getName() : caminhoParcial + "/" + arquivo.getName());
                                        }
                                        // A false storeFile prints the FTP reply code and aborts
                                        // with false; the finally block still closes the stream.
                                        if (!client.storeFile(caminhoParcialAux, fis)) {
                                            System.out.println(client.getReplyCode());
                                            return false;
                                        }
                                    }

                                } catch (IOException e) {
                                    Log.e("File Upload", "Error processing file: " + arquivo.getName(), e);
                                    return false;
                                } finally {
                                    if (fis != null) {
                                        try {
                                            fis.close();
                                        } catch (IOException e) {
                                            Log.e("InputStream", "Error closing input stream for file: " + arquivo.getName(), e);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Reached only when every file was handled; the session is closed before
                    // success is reported.
                    client.logout();
                    client.disconnect();
                    return true;
                }


            } catch (Exception e) {
                // Any other exception, including a failed connect, is printed and falls through to
                // false.
                Log.v("download result", "failed");
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Runs on the UI thread with the background result: shows a toast and releases whichever
         * of the dialog, menu action view or progress dialog the constructor received, so any of
         * them may be null.
         */
        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {
                Toast.makeText(contexto, "Enviado com sucesso", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(contexto, "Falha ao enviar", Toast.LENGTH_LONG).show();
            }

            if (alerta != null)
                alerta.dismiss();

            if (menuItem != null)
                menuItem.setActionView(null);

            if (progressDialog != null)
                progressDialog.dismiss();

        }
    }

    /**
     * Lists remote backups for a cnpj and lets the user pick one in a dialog; callable.call(null)
     * is invoked when nothing is found or the user cancels, and otherwise the callable, chave and
     * validade go to BackupRemotoAdapter.
     */
    public static class BuscaBackupMaisRecente extends AsyncTask<File, Integer, Boolean> {

        private List<String> diretorios = new ArrayList<>();
        private List<BackupRemoto> backupsRemotos = new ArrayList<>();
        private Activity activity;
        private ProgressDialog progressDialog;
        /**
         * Shared by doInBackground and the recursive percorreCaminhos, which needs it logged in
         * and already in the backup root.
         */
        private FTPClient client;
        private String nomeBanco;
		private String cnpj;
        private Callable callable;
        private String chave;
        private String validade;

        public BuscaBackupMaisRecente(Activity activity, String cnpj, String nomeBanco, Callable callable, String chave, String validade) {
            this.activity = activity;
            this.cnpj = cnpj;
            this.nomeBanco = nomeBanco;
            this.callable = callable;
            this.chave = chave;
            this.validade = validade;
        }

        /**
         * Shows a non-cancelable spinner on the UI thread before the search starts; onPostExecute
         * dismisses it on every outcome.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Buscando backups...");
            progressDialog.show();

        }

        /**
         * Connects, stores the current epoch milliseconds with Sessao.setUltimoBackup even if no
         * backup is then found, enters the backup root and fills backupsRemotos; returns false on
         * failed login, missing root or any exception.
         */
        @Override
        protected Boolean doInBackground(File... params) {

            try {

                client = new FTPClient();
                client.connect(HOST);
                if (client.login(USER, PASSWORD)) {

                    Sessao.setUltimoBackup(activity, String.valueOf(new Date().getTime()));

                    client.enterLocalPassiveMode();
                    client.setFileType(FTP.BINARY_FILE_TYPE);

                    // The cnpj field is replaced by the result of Conversor.getSomenteNumeros, so
                    // the paths below use that form.
                    this.cnpj = Conversor.getSomenteNumeros(cnpj);

                    String pasta = "coletor";
                    String packageName = activity.getApplicationContext().getPackageName();
                    String caminho = "/logidoc/";

                    if (packageName.contains("logidoc")) {
                        pasta = "forca_de_vendas";
                    } else if (!packageName.contains("coletor")) {
                        pasta = "ponto_de_vendas";
                    }
                    caminho += pasta + "/" + this.cnpj + "/" + "banco_de_dados" + "/";

                    // Tries /logidoc/<pasta>/<cnpj>/banco_de_dados/ first and falls back to
                    // /backup_tablet/<cnpj>/; if neither exists the task ends with false, which
                    // onPostExecute turns into callable.call(null).
                    if (!client.changeWorkingDirectory(caminho)) {

                        caminho = "/backup_tablet/" + this.cnpj + "/";
                        if (!client.changeWorkingDirectory(caminho)) {
                            return false;
                        }
                    }

                    percorreCaminhos();

                    client.logout();
                    client.disconnect();

                    return true;
                }

                return false;
            } catch (Exception e) {
                Log.v("download result", "failed");
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            // On failure only the callable is notified with null and no dialog is shown.
            if (!result) {
                this.callable.call(null);
                return;
            }

            AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);

            builderSingle.setCancelable(false);
            final View dialogView = activity.getLayoutInflater().inflate(R.layout.backups_remotos_dialogo, null);

            builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builderSingle.setView(dialogView);
            final AlertDialog dialog = builderSingle.show();

            // The builder's cancel listener is replaced after show() so that cancelling also calls
            // callable.call(null); getButton returns the button only once the dialog is shown.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callable.call(null);
                }
            });

            RecyclerView lista = (RecyclerView) dialogView.findViewById(R.id.list);

            lista.setLayoutManager(new LinearLayoutManager(activity));

            // Sorted by epoch in descending order so the newest backup is listed first, e.g.
            // 1700000500 before 1700000000.
            Collections.sort(backupsRemotos, new Comparator<BackupRemoto>() {

                public int compare(BackupRemoto o1, BackupRemoto o2) {

                    return Long.valueOf(o2.getEpoch()).compareTo(o1.getEpoch());
                }
            });

            lista.setAdapter(new BackupRemotoAdapter(activity, dialog, backupsRemotos, nomeBanco, callable, chave, validade));
        }


        /**
         * Depth-first walk from the current working directory: a directory with subdirectories
         * only recurses, while a leaf directory with at least one file, unless named logs, becomes
         * one BackupRemoto. Each child is entered by an absolute path built from the saved current
         * path, so the directory a deeper call leaves behind does not affect the next sibling.
         */
        private void percorreCaminhos() throws IOException {


            String caminhoAtual = client.printWorkingDirectory();

            // To iterate over directories on FTP server
            FTPFile[] directories = client.listDirectories();

            if (directories.length > 0) {

                for (int i = 0; i < directories.length; i++) {
                    client.changeWorkingDirectory(caminhoAtual + "/" + directories[i].getName());
                    percorreCaminhos();
                }

            } else {

                // A leaf with no files yields no entry.
                if (client.listFiles().length > 0) {

                    String caminho = client.printWorkingDirectory();

                    if (caminho.substring(caminho.lastIndexOf("/") + 1).equals("logs")) {
                        return;
                    }

                    BackupRemoto backupRemoto = new BackupRemoto();
                    String nomePasta = caminho.substring(caminho.lastIndexOf("/") + 1);
                    String descricao;

                    // Folder names follow the upload's form %code%#descricao#epoch. Example:
                    // %ABC%#semana#1700000000 gives descricao semana; removing # and semana leaves
                    // %ABC%1700000000, then code ABC, and removing % and ABC leaves 1700000000.
                    // Without # the description comes from the backup_automatico or backup_manual
                    // segment of the path.
                    if (nomePasta.contains("#")) {
                        descricao = nomePasta.substring(nomePasta.indexOf("#") + 1, nomePasta.lastIndexOf("#"));
                    } else {


                        if (caminho.contains("backup_automatico")) {
                            descricao = "Backup automático";
                        } else if (caminho.contains("backup_manual")) {
                            descricao = "Backup manual";
                        } else {
                            descricao = "Backup";
                        }
                    }

                    nomePasta = nomePasta.replaceAll("#", "").replace(descricao, "");

                    String codigoDispositivo;

                    if (nomePasta.contains("%")) {
                        codigoDispositivo = nomePasta.substring(nomePasta.indexOf("%") + 1, nomePasta.lastIndexOf("%"));
                    } else {
                        codigoDispositivo = "Indefinido";
                    }

                    nomePasta = nomePasta.replaceAll("%", "").replace(codigoDispositivo, "");

                    // Long.valueOf throws NumberFormatException when what is left is not a plain
                    // number, which ends the whole walk in doInBackground's catch and makes the
                    // task return false.
                    backupRemoto.setEpoch(Long.valueOf(nomePasta));
                    backupRemoto.setDescricao(descricao);
                    backupRemoto.setCodigoDispositivo(codigoDispositivo);
                    backupRemoto.setCaminhoServidor(caminho);

                    backupsRemotos.add(backupRemoto);

                    diretorios.add(caminho);

                    System.out.println("Caminho: " + caminho);

                }

            }
        }
    }
}
