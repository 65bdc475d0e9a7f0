/*
 * Holds one static helper that copies database files byte for byte, without looking at their
 * content.
 */
package br.com.mellero.base.util;

import android.app.Activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Database file helpers shared by the apps.
 */
public abstract class AbstractDatabaseUtil {

    /**
     * Puts a backup in place of the database: the current files are deleted, then each backup file
     * (the database and its -wal and -shm companions) is copied under its own name to the
     * databases folder. The app is restarted afterwards, so the new files are opened.
     */
    public static void restauraBase(Activity activity, String nomeBanco, File[] arquivos) throws IOException {
        // deleteDatabase also removes the journal, -wal and -shm companions, so no old file mixes
        // with the backup.
        activity.deleteDatabase(nomeBanco);
        File destino = activity.getDatabasePath(nomeBanco).getParentFile();
        // Created when missing, since the folder may not exist yet.
        destino.mkdirs();
        byte[] buffer = new byte[8 * 1024];
        for (File arquivo : arquivos) {
            // Files whose names do not start with the database name are skipped; kept names mean a
            // file named nomeBanco plus "-wal" lands under that same name.
            if (!arquivo.getName().startsWith(nomeBanco)) {
                continue;
            }
            // try-with-resources closes both streams after each file, even when a copy fails; the
            // IOException propagates and later files are not copied.
            try (InputStream entrada = new FileInputStream(arquivo);
                 OutputStream saida = new FileOutputStream(new File(destino, arquivo.getName()))) {
                int lidos;
                // Copies in 8 KB chunks until read returns -1 at end of file.
                while ((lidos = entrada.read(buffer)) > 0) {
                    saida.write(buffer, 0, lidos);
                }
            }
        }
    }
}
