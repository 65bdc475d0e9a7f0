package br.com.mellero.logidoc;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.mellero.logidoc.activity.PrincipalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start on its host, Robolectric: grants the permissions PrincipalActivity asks for,
 * builds it through its lifecycle and prints the screen it shows.
 * Run: mvn -B -q test -Dtest=IniciaAplicativo
 */
@RunWith(RobolectricTestRunner.class)
public class IniciaAplicativo {

    @Test
    public void inicia() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        PrincipalActivity activity = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment tela = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        System.out.println("Tela: " + (tela == null ? "nenhuma" : tela.getClass().getSimpleName()));
        imprimeTextos(activity.getWindow().getDecorView());
    }

    private static void imprimeTextos(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView texto = (TextView) view;
            CharSequence dica = texto.getHint();
            if (texto.length() > 0) {
                System.out.println("  " + texto.getText());
            } else if (dica != null && dica.length() > 0) {
                System.out.println("  [" + dica + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                imprimeTextos(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
