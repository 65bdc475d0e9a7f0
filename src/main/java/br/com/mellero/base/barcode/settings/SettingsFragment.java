/*
 * Lists the back camera's preview sizes as a single-choice list, checks the one saved before, and
 * saves the tapped one under PREF_TAMANHO_PREVIEW in the LOGIDOC preferences. To read the sizes it
 * opens the camera briefly and releases it. CameraSource later matches the saved text against the
 * sizes the camera lists.
 */
package br.com.mellero.base.barcode.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import br.com.mellero.base.R;
import br.com.mellero.base.barcode.camera.CameraSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the camera barcode reader: the preview size of the back camera. The choice is kept
 * in the app's preferences and CameraSource uses it the next time it opens the camera.
 */
public class SettingsFragment extends Fragment {

    /**
     * Its value is text such as "1280x720", built the same way CameraSource builds it to compare.
     */
    public static final String PREF_TAMANHO_PREVIEW = "barcode_tamanho_preview";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.titulo_configuracoes_leitor);
            }
        }
        final List<String> tamanhos = tamanhosPreview();
        final SharedPreferences preferences = getContext().getSharedPreferences("LOGIDOC", Context.MODE_PRIVATE);

        ListView lista = new ListView(getContext());
        lista.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lista.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, tamanhos));
        // With no saved size, or one the camera no longer lists, indexOf gives -1 and no item is
        // checked.
        int atual = tamanhos.indexOf(preferences.getString(PREF_TAMANHO_PREVIEW, ""));
        if (atual >= 0) {
            lista.setItemChecked(atual, true);
        }
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // apply saves without blocking; the choice counts from the next time
                // CameraSource.start opens the camera.
                preferences.edit().putString(PREF_TAMANHO_PREVIEW, tamanhos.get(position)).apply();
            }
        });
        return lista;
    }

    /** Preview sizes of the back camera as "WIDTHxHEIGHT"; empty if there is none or it is busy. */
    private List<String> tamanhosPreview() {
        List<String> tamanhos = new ArrayList<>();
        int cameraId = CameraSource.getBackCameraId();
        if (cameraId < 0) {
            return tamanhos;
        }
        Camera camera = null;
        // Camera.open throws RuntimeException when the camera is in use or cannot be reached; the
        // list is then returned without sizes.
        try {
            camera = Camera.open(cameraId);
            for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
                tamanhos.add(size.width + "x" + size.height);
            }
        } catch (RuntimeException e) {
            Log.e("SettingsFragment", "Could not read the camera preview sizes", e);
        } finally {
            // Released in every case, so the camera is free again for CameraSource.
            if (camera != null) {
                camera.release();
            }
        }
        return tamanhos;
    }
}
