/*
 * Builds its view in code: a ScrollView around a vertical LinearLayout. For every entry in the
 * LogUtil.getPath() directory, that layout gets a title with the file name and a selectable
 * TextView with the whole file decoded as UTF-8. The directory is read once in onCreateView, so
 * files written later appear only when the view is created again.
 */
package br.com.mellero.logidoc.fragmentos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.mellero.base.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The app's log files (errors, sync, printing...), each under its name, for reading on the tablet.
 */
public class LogsFragmento extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView rolagem = new ScrollView(getContext());
        LinearLayout lista = new LinearLayout(getContext());
        lista.setOrientation(LinearLayout.VERTICAL);
        // 8 dp in pixels: at density 2.0 this is Math.round(16.0f) = 16.
        int margem = Math.round(8 * getResources().getDisplayMetrics().density);
        lista.setPadding(margem, margem, margem, margem);
        rolagem.addView(lista);

        // listFiles returns null when the path is missing or is not a directory, which leaves the
        // list empty.
        File[] arquivos = new File(LogUtil.getPath()).listFiles();
        if (arquivos != null) {
            // File compares by path, so with a single directory this is alphabetical by name and
            // case-sensitive.
            Arrays.sort(arquivos);
            for (File arquivo : arquivos) {
                TextView titulo = new TextView(getContext());
                titulo.setText(arquivo.getName());
                titulo.setTextAppearance(android.R.style.TextAppearance_Medium);
                lista.addView(titulo);
                TextView conteudo = new TextView(getContext());
                conteudo.setTextIsSelectable(true);
                try {
                    // Each file is loaded into memory whole. A subdirectory in the listing fails
                    // here with an IOException, and that exception's message is shown in place of
                    // content.
                    conteudo.setText(new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    conteudo.setText(e.getMessage());
                }
                lista.addView(conteudo);
            }
        }
        return rolagem;
    }
}
