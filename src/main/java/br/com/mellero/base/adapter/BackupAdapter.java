/*
 * Lists the backup folders of the backup screen, manual ones before automatic ones, and shows on
 * each row its kind, its time and this device's code. A tap opens a dialog with two actions.
 * Restaurar restores the folder into the database named nomeBase and recreates the activity.
 * Enviar hands the folder to FTPUtil.EnviarArquivoTask with the row's kind and the CNPJ's digits.
 */
package br.com.mellero.base.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.R;
import br.com.mellero.base.database.AbstractDatabaseRoom;
import br.com.mellero.base.fragmentos.BackupFragmento;
import br.com.mellero.base.util.AbstractDatabaseUtil;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.CriptografiaUtil;
import br.com.mellero.base.util.FTPUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The local backups of the backup screen, manual ones first. A backup is a folder named by the
 * time it was made; a tap offers to restore it or to send it to the FTP server (to the company's
 * folder, named by the CNPJ's digits as the remote backup search reads it).
 */
public class BackupAdapter extends RecyclerView.Adapter<BackupAdapter.ViewHolder> {

    private final BackupFragmento fragmento;
    /**
     * Both lists are copied in, so later changes to the caller's lists do not reach the adapter.
     */
    private final List<File> backups = new ArrayList<>();
    /**
     * Boundary between the two groups: with 2 manual and 3 automatic backups, positions 0 and 1
     * are manual and 2 to 4 are automatic.
     */
    private final int quantidadeManuais;
    private final String identificacaoEmpresa;
    private final String nomeBase;

    public BackupAdapter(BackupFragmento fragmento, List<File> manuais, List<File> automaticos, String identificacaoEmpresa, String nomeBase) {
        this.fragmento = fragmento;
        this.backups.addAll(manuais);
        this.backups.addAll(automaticos);
        this.quantidadeManuais = manuais.size();
        this.identificacaoEmpresa = identificacaoEmpresa;
        this.nomeBase = nomeBase;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.backup_remoto_item_lista, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final File backup = backups.get(position);
        // The activity is read at bind time; the dialog, the restore and the upload all use it.
        final Activity activity = fragmento.getActivity();
        holder.descricao.setText(position < quantidadeManuais ? "Backup manual" : "Backup automático");
        holder.data.setText(getData(backup));
        // The same device code appears on every row.
        holder.dispositivo.setText(CriptografiaUtil.getCodigoDispositivo(activity));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog title joins the row's kind and date as the row shows them when it is
                // tapped.
                new AlertDialog.Builder(activity)
                        .setTitle(holder.descricao.getText() + " " + holder.data.getText())
                        .setPositiveButton("Restaurar", (dialog, which) -> restaura(activity, backup))
                        .setNeutralButton("Enviar", (dialog, which) ->
                                new FTPUtil.EnviarArquivoTask(activity, holder.descricao.getText().toString(),
                                        Conversor.getSomenteNumeros(identificacaoEmpresa)).execute(backup))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
    }

    /**
     * The open database is closed first, so the app reopens the restored files instead of going on
     * with the replaced ones (and closing it later doesn't touch them).
     */
    private void restaura(Activity activity, File backup) {
        try {
            AbstractDatabaseRoom.reset();
            // Every file in the backup folder goes to restauraBase; recreate then rebuilds the
            // activity over the restored database.
            AbstractDatabaseUtil.restauraBase(activity, nomeBase, backup.listFiles());
            activity.recreate();
        } catch (IOException e) {
            // On IOException only a toast is shown, and the activity is not recreated.
            Toast.makeText(activity, "Não foi possível restaurar o backup", Toast.LENGTH_LONG).show();
        }
    }

    private static String getData(File backup) {
        try {
            // The folder name is parsed as epoch milliseconds and shown as day/month/year
            // hour:minute in the device's time zone; a name that is not a number reaches the catch
            // and is shown unchanged.
            return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(Long.parseLong(backup.getName())));
        } catch (NumberFormatException e) {
            return backup.getName();
        }
    }

    @Override
    public int getItemCount() {
        return backups.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView descricao;
        final TextView data;
        final TextView dispositivo;
        final CardView cardView;

        ViewHolder(View view) {
            super(view);
            descricao = view.findViewById(R.id.descricao);
            data = view.findViewById(R.id.data);
            dispositivo = view.findViewById(R.id.dispositivo);
            cardView = view.findViewById(R.id.cardview_backup);
        }
    }
}
