package br.com.mellero.logidoc;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;

/**
 * The app's start on its host, Robolectric: PrincipalActivity started as AppComApi starts it (the
 * permissions it asks for granted, built through its lifecycle), and the screen it shows printed.
 * Run: mvn -B -q test -Dtest=IniciaAplicativo
 */
public class IniciaAplicativo extends AppComApi {

    @Test
    public void mostraATelaInicial() {
        Fragment tela = tela();
        System.out.println("Tela: " + (tela == null ? "nenhuma" : tela.getClass().getSimpleName()));
        imprimeTextos(activity.getWindow().getDecorView());
    }

    private static void imprimeTextos(View view) {
        for (TextView texto : textosVisiveis(view)) {
            CharSequence dica = texto.getHint();
            if (texto.length() > 0) {
                System.out.println("  " + texto.getText());
            } else if (dica != null && dica.length() > 0) {
                System.out.println("  [" + dica + "]");
            }
        }
    }
}
