/*
 * Shows remote backups as cards in a RecyclerView inside a dialog. Tapping a card closes the
 * dialog and runs RestauraBackup on that backup's server folder. The task logs in over FTP,
 * downloads every file in that folder into a local "restauracao" directory, and passes the
 * directory's files to AbstractDatabaseUtil.restauraBase. On success it schedules the same
 * activity to relaunch with the chave and validade extras and then ends the process; on failure it
 * calls the callback with null. The static context is set by the adapter constructor and read by
 * the task, so an adapter must exist before a task runs.
 */
package br.com.mellero.base.adapter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.R;
import br.com.mellero.base.bean.BackupRemoto;
import br.com.mellero.base.util.AbstractDatabaseUtil;
import br.com.mellero.base.util.Callable;
import br.com.mellero.base.util.CriptografiaUtil;
import br.com.mellero.base.util.FTPUtil;
import br.com.mellero.base.util.Sessao;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class BackupRemotoAdapter extends RecyclerView.Adapter<BackupRemotoAdapter.RecyclerViewHolder> {

    private Activity activity;
    private List<BackupRemoto> backupsRemotos;
    private Callable callable;
    /**
     * This field is static, so the nested static task can read it. Each new adapter overwrites it
     * with its activity's application context.
     */
    private static Context context;
    private AlertDialog dialog;
    private String nomeBanco;
    private String chave;
    private String validade;

    public BackupRemotoAdapter(Activity activity, AlertDialog dialog, List<BackupRemoto> backupsRemotos, String nomeBanco, Callable callable, String chave, String validade) {
        this.activity = activity;
        this.backupsRemotos = backupsRemotos;
        this.nomeBanco = nomeBanco;
        this.callable = callable;
        this.chave = chave;
        this.validade = validade;
        this.dialog = dialog;
        context = activity.getApplicationContext();
    }

    @Override
    public BackupRemotoAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackupRemotoAdapter.RecyclerViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.backup_remoto_item_lista, parent, false));
    }

    @Override
    public void onBindViewHolder(BackupRemotoAdapter.RecyclerViewHolder holder, int position) {
        final BackupRemoto backupRemoto = this.backupsRemotos.get(position);
        holder.descricao.setText(backupRemoto.getDescricao());
        // The epoch is read as milliseconds and shown in the device's local time zone.
        holder.data.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(backupRemoto.getEpoch())));
        holder.dispositivo.setText(backupRemoto.getCodigoDispositivo());

        // A backup made by this device shows its device code in green, and a backup from any other
        // device shows it in red. A null device code on the backup also counts as a mismatch.
        if (CriptografiaUtil.getCodigoDispositivo(activity).equals(backupRemoto.getCodigoDispositivo())) {
            holder.dispositivo.setTextColor(activity.getResources().getColor(R.color.verde));
        } else {
            holder.dispositivo.setTextColor(activity.getResources().getColor(R.color.vermelho));
        }

        holder.cardView.setTag(backupRemoto.getCaminhoServidor());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list dialog is closed first, so the task's progress dialog is the only one
                // on screen while restoring.
                dialog.dismiss();
                new RestauraBackup(activity, backupRemoto.getCaminhoServidor(), nomeBanco, callable, chave, validade).execute();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.backupsRemotos.size();
    }

    /**
     * Holds the row views found once per inflated item, so binding only sets text and colour.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView descricao;
        private TextView data;
        private TextView dispositivo;
        private CardView cardView;

        RecyclerViewHolder(View view) {
            super(view);
            this.descricao = view.findViewById(R.id.descricao);
            this.data = view.findViewById(R.id.data);
            this.dispositivo = view.findViewById(R.id.dispositivo);
            this.cardView = view.findViewById(R.id.cardview_backup);
        }
    }

    public static class RestauraBackup extends AsyncTask<File, Integer, Boolean> {
        private Activity activity;
        private ProgressDialog progressDialog;
        private String nomeBanco;
        private Callable callable;
        private String caminho;
        private FTPClient client;
        private String chave;
        private String validade;

        public RestauraBackup(Activity activity, String caminho, String nomeBanco, Callable callable, String chave, String validade) {
            this.activity = activity;
            this.nomeBanco = nomeBanco;
            this.callable = callable;
            this.chave = chave;
            this.validade = validade;
            this.caminho = caminho;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is non-cancelable and indeterminate, because downloading gives no
            // progress figures and the user must not leave mid-restore.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Restaurando banco de dados...");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(File... files) {
            try {
                this.client = new FTPClient();
                this.client.connect(FTPUtil.HOST);

                if (this.client.login(FTPUtil.USER, FTPUtil.PASSWORD)) {
                    // The last-backup timestamp is stored right after login, before any download,
                    // so it is updated even when the restore later fails.
                    Sessao.setUltimoBackup(this.activity, String.valueOf(new Date().getTime()));

                    this.client.enterLocalPassiveMode();
                    this.client.setFileType(FTPClient.BINARY_FILE_TYPE);
                    this.client.changeWorkingDirectory(caminho);

                    // Downloaded files overwrite same-named files in this folder. Files left from
                    // earlier restores are not removed, so they are also passed to restauraBase.
                    String caminhoRestauracao = Sessao.getPathArquivo(context) + "/restauracao/";
                    File diretorioLocal = new File(caminhoRestauracao);
                    if (!diretorioLocal.exists()) {
                        diretorioLocal.mkdirs();
                    }

                    for (FTPFile arquivo: this.client.listFiles()) {
                        String caminhoArquivoLocal = diretorioLocal+"/"+arquivo.getName();
                        File arquivoLocal = new File(caminhoArquivoLocal);
                        OutputStream outputStream = null;
                        try {
                            outputStream = new BufferedOutputStream(new FileOutputStream(arquivoLocal));
                            // One failed retrieve ends the whole restore with false. The finally
                            // block still closes the local stream, and files already downloaded
                            // stay on disk.
                            if (!this.client.retrieveFile(arquivo.getName(), outputStream)) {
                                return false;
                            }

                        } finally {
                            if (outputStream != null)
                                outputStream.close();
                        }
                    }

                    Activity activity = this.activity;
                    String nomeBanco = this.nomeBanco;

                    String caminhoRestauracaoBanco = Sessao.getInstance().getPathArquivo(context) + "/restauracao/";
                    // The whole local folder listing is handed over, not just the files downloaded
                    // in this run.
                    AbstractDatabaseUtil.restauraBase(activity, nomeBanco, new File(caminhoRestauracaoBanco).listFiles());

                    this.client.logout();
                    this.client.disconnect();
                    return true;
                } else {
                    return false;
                }

            } catch (Exception e) {
                Log.v("download result","failed");
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            progressDialog.dismiss();

            if (aBoolean) {
                // The relaunch intent targets the same activity class and carries chave and
                // validade so the new instance starts with them.
                Intent mStartActivity = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mStartActivity.putExtra("chave", chave);
                mStartActivity.putExtra("validade", validade);

                int mPendingIntentId = 123456;
                // Because the request code is fixed and FLAG_UPDATE_CURRENT is set, a repeated
                // restore updates the extras of the same pending intent instead of creating a
                // second one.
                PendingIntent mPendingIntent = PendingIntent.getActivity(activity, mPendingIntentId, mStartActivity,PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                // The alarm fires 100 ms later, which gives it time to be registered before
                // System.exit ends the process.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);

                // Ending the process means the relaunched activity starts in a new process and
                // reopens the restored database from disk.
                System.exit(0);

            } else {
                // Failure is reported by calling the callback with null.
                callable.call(null);
            }
        }
    }

}
