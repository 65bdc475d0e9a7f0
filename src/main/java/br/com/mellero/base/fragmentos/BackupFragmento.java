/*
 * Screen that lists one user's backups and starts new ones. onCreate reads the arguments
 * identificacao, usuario and nomeBase; they decide which folder is listed and what the adapter and
 * the backup task receive. atualizaAdapter scans the user's backup folder. It counts each
 * subfolder other than "sinc" as a manual backup and each entry inside "sinc" as an automatic one,
 * then hands both lists to BackupAdapter. The floating button runs CriaBackupTask when the
 * external-storage write permission is granted and requests it otherwise. The task creates the
 * backup off the main thread and then refreshes the list.
 */
package br.com.mellero.base.fragmentos;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.R;
import br.com.mellero.base.activity.ImpressoraActivity;
import br.com.mellero.base.adapter.Backup;
import br.com.mellero.base.adapter.BackupAdapter;
import br.com.mellero.base.util.Sessao;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackupFragmento extends Fragment {

    private TextView textoListaVazia;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private Integer numeroUsuario;
    private String identificacaoEmpresa;
    private String nomeBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The creator of the fragment must supply the arguments. If usuario is absent, getInt
        // returns 0, so the folder listed becomes backup/0.
        identificacaoEmpresa = getArguments().getString("identificacao");
        numeroUsuario = getArguments().getInt("usuario");
        nomeBase =getArguments().getString("nomeBase");
    }

    /**
     * Rebuilds the list from disk. It writes to views bound in onCreateView, so it runs only after
     * they exist: once from onViewCreated and again after each backup task finishes.
     */
    public void atualizaAdapter() {

        Backup.init(this.getContext());
        // Example: with base path P and user 7, the folder scanned is P/backup/7.
        File diretorio = new File(Sessao.getPathArquivo(this.getContext()) + "/backup/" + numeroUsuario);
        File[] arquivo = diretorio.listFiles();

        List<File> arquivos = new ArrayList<File>();
        List<File> arquivosAutomaticos = new ArrayList<>();

        // listFiles returns null when the folder is missing or unreadable. In that case only the
        // empty message is shown, and the adapter keeps whatever it held before.
        if (arquivo == null) {
            textoListaVazia.setVisibility(View.VISIBLE);
            return;
        }
        for (File f : arquivo) {
            // Plain files directly under the user folder are skipped; only directories count as
            // manual backups.
            if (f.isDirectory() && !f.getName().equals("sinc")) {
                arquivos.add(f);
            } else if (f.isDirectory() && f.getName().equals("sinc")) {
                // Every entry inside sinc, file or folder alike, is listed as an automatic backup.
                for (File arquivosSinc : f.listFiles()) {
                    arquivosAutomaticos.add(arquivosSinc);
                }
            }
        }

        Boolean listaVazia = arquivos.isEmpty() && arquivosAutomaticos.isEmpty();

        textoListaVazia.setVisibility(listaVazia ? View.VISIBLE : View.GONE);
        BackupAdapter adapter = new BackupAdapter(this, arquivos, arquivosAutomaticos, this.identificacaoEmpresa, this.nomeBase);

        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titulo_backup);
        View view = inflater.inflate(R.layout.backup_restauracao_fragmento, container, false);
        textoListaVazia = view.findViewById(R.id.txt_lista_vazia);
        progressBar = view.findViewById(R.id.progress_bar);
        recyclerView = view.findViewById(R.id.list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FloatingActionButton botaoCriarBackup = view.findViewById(R.id.fab);

        botaoCriarBackup.setOnClickListener(v -> {
            // The backup writes to external storage, so it starts only when that permission is
            // held. Otherwise the outcome arrives in onRequestPermissionsResult under request code
            // 0.
            if (ContextCompat.checkSelfPermission(getContext(),
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new CriaBackupTask().execute();
            } else {
                requestPermissions(
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        atualizaAdapter();
    }

    /**
     * Starts the backup the same way the button does when permission is already granted; the
     * permission callback reaches it here.
     */
    private void duplicaBase() {
        new CriaBackupTask().execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Starts the backup for request 0 only when the permission was granted.
            case 0: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    duplicaBase();
                }
            }
            break;

        }
    }

    /**
     * The hosting activity must be an ImpressoraActivity, or the cast in this method throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ImpressoraActivity) getActivity()).useUpButton(true);
    }

    /**
     * Creates the backup off the main thread. The optional Boolean argument marks the backup as
     * automatic; execute() with no arguments makes it a manual one.
     */
    private class CriaBackupTask extends AsyncTask<Boolean, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The empty message is hidden while the progress bar shows, and atualizaAdapter sets
            // its visibility again once the task finishes.
            textoListaVazia.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Boolean resultado) {
            super.onPostExecute(resultado);
            // The screen may be gone by now (left or rotated); then there is no list to rebuild.
            if (getView() == null) {
                return;
            }
            // The refresh reads the newly written folder from disk, and only then is the progress
            // bar hidden.
            atualizaAdapter();
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected Boolean doInBackground(Boolean... args) {

            // Example: execute() passes an empty array, so automatico is false; execute(true)
            // would make it true.
            Boolean automatico = args != null && args.length > 0 && args[0];
            Backup.init(getContext());
            // The Boolean result reaches onPostExecute, which reloads the list whatever its value.
            return Backup.criaBackupBanco(getContext(), automatico, nomeBase, numeroUsuario);
        }
    }
}
