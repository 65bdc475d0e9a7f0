/*
 * Copies an app database file and its -wal and -shm companions into a new folder named after the
 * current time, under the session's backup directory. The folder can be per user number, and in
 * automatic mode it goes under a "sinc" subfolder. In that subfolder, once 30 or more snapshots
 * exist, the snapshot with the smallest numeric name is deleted before the new one is written. The
 * method returns false at the first copy that throws, and true otherwise.
 */
package br.com.mellero.base.adapter;

import android.content.Context;

import br.com.mellero.base.erro.Log;
import br.com.mellero.base.util.Sessao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Backup {
    private static Context context;

    public static void init(Context context) {
        Backup.context = context.getApplicationContext();
    }

    public static Boolean criaBackupBanco(Context contexto, Boolean automatico, String nomeBase, Integer numeroUsuario) {
        String dirpath = Sessao.getInstance().getPathArquivo(contexto) + "/backup/";
        // With a user number the path becomes, for example, ".../backup/7", which keeps each
        // user's snapshots apart.
        if (numeroUsuario != null) {
            if (!dirpath.endsWith("/")) {
                dirpath += File.separator;
            }
            dirpath += numeroUsuario;
        }
        if (automatico) {
            dirpath += File.separator + "sinc";
            File bckdir = new File(dirpath);
            if (bckdir.exists()) {
                File[] files = bckdir.listFiles();
                if (files != null) {
                    File f = null;
                    // The prune runs only at 30 or more entries and removes one folder per call,
                    // so each automatic backup keeps the count from growing.
                    if (files.length > 29) {
                        for (File file : files) {
                            // Folder names are parsed as longs to find the smallest one. Every
                            // entry must therefore have a numeric name such as the ones written
                            // below, or Long.valueOf throws out of the method.
                            if (f == null || Long.valueOf(f.getName()) > Long.valueOf(file.getName())) {
                                f = file;
                            }
                        }
                        for (File file : f.listFiles()) {
                            file.delete();
                        }
                        f.delete();
                    }
                }
            }
        }

        // Naming the snapshot with epoch millis is what lets the pruning above treat the smallest
        // name as the oldest snapshot.
        File sdir = new File(dirpath + File.separator + System.currentTimeMillis() + "/");
        if (!sdir.exists()) {
            sdir.mkdirs();
        }

        File dbfile = contexto.getDatabasePath(nomeBase);

        // In SQLite WAL mode, recent changes live in the -wal file and the shared index in -shm.
        // Copying all three keeps the snapshot whole, and any that don't exist are skipped by the
        // check below.
        File[] arquivos = new File[]{
                dbfile,
                new File(dbfile.getPath() + "-wal"),
                new File(dbfile.getPath() + "-shm")
        };
        for (File arquivo : arquivos) {
            if (arquivo.exists()) {
                String caminho = sdir.getPath() + File.separator + arquivo.getName();
                File savefile = new File(caminho);
                try {
                    savefile.createNewFile();
                    int buffersize = 8 * 1024;
                    byte[] buffer = new byte[buffersize];
                    OutputStream savedb = new FileOutputStream(caminho);
                    InputStream indb = new FileInputStream(arquivo);
                    int bytes_read;
                    while ((bytes_read = indb.read(buffer, 0, buffersize)) > 0) {
                        savedb.write(buffer, 0, bytes_read);
                    }
                    savedb.flush();
                    indb.close();
                    savedb.close();
                    // The size comparison is only logged and never changes the result.
                    Log.i("banco corrompido", arquivo.length() == savefile.length() ? "mesmo tamanho" : "tamanhos diferentes");
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure, the files already copied stay in the snapshot folder.
                    return false;
                }
            }
        }

        return true;
    }
}
