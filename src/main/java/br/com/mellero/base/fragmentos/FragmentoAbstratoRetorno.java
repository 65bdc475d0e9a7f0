/*
 * Base fragment for screens that exchange results. The opener may set a FragmentoRetorno to call
 * back. A saved bean travels to the target fragment as an Intent extra through onActivityResult.
 * Form errors are marked through Util and remembered in order, so focus can jump to the first one.
 */
package br.com.mellero.base.fragmentos;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import br.com.mellero.base.bean.AbstractBean;
import br.com.mellero.base.callback.FragmentoRetorno;
import br.com.mellero.base.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: receives results through onDataSent, hands a saved bean back to the
 * list that opened it, and marks form errors.
 */
public abstract class FragmentoAbstratoRetorno extends Fragment implements FragmentoRetorno {

    private FragmentoRetorno fragmentoRetorno;
    /**
     * Fields marked by adicionaErro, in marking order; only focaViewPrimeiroErro clears it.
     */
    private final List<View> viewsComErro = new ArrayList<>();

    @Override
    public abstract void onDataSent(Object... dado);

    public FragmentoRetorno getFragmentoRetorno() {
        return fragmentoRetorno;
    }

    public void setFragmentoRetorno(FragmentoRetorno fragmentoRetorno) {
        this.fragmentoRetorno = fragmentoRetorno;
    }

    /**
     * Sends the saved bean to the list that opened this screen (its target fragment), which puts
     * it in place of its row or at the top.
     */
    public void atualizaListagem(AbstractBean bean) {
        Fragment alvo = getTargetFragment();
        // No target fragment means the screen was not opened for a result, and nothing is sent.
        if (alvo != null) {
            Intent dados = new Intent();
            // Stored under the key "bean"; the target must read it back with that same key.
            dados.putExtra("bean", bean);
            // Calls the target's onActivityResult directly, with RESULT_OK and the request code
            // given when the target was set, so the list updates before this method returns.
            alvo.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, dados);
        }
    }

    public void adicionaErro(EditText campo, String erro) {
        Util.adicionaErroFormulario(campo, erro);
        // Remembered after marking, so focaViewPrimeiroErro can focus it; a field marked twice is
        // listed twice.
        viewsComErro.add(campo);
    }

    /** Moves the focus to the first field marked since the last call. */
    public void focaViewPrimeiroErro() {
        if (!viewsComErro.isEmpty()) {
            viewsComErro.get(0).requestFocus();
            // Cleared so the next validation round starts empty; when nothing was marked, focus
            // stays where it is.
            viewsComErro.clear();
        }
    }

    /**
     * Enables or disables every control under the group, except the views with the given ids.
     */
    protected void disableEnableControls(boolean enable, ViewGroup vg, int... ignorar) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View filho = vg.getChildAt(i);
            boolean ignorado = false;
            for (int id : ignorar) {
                // Matched by id. An ignored view keeps its state, and so does its whole subtree,
                // because the recursion below is skipped too.
                if (filho.getId() == id) {
                    ignorado = true;
                    break;
                }
            }
            if (ignorado) {
                continue;
            }
            filho.setEnabled(enable);
            if (filho instanceof ViewGroup) {
                // Recurses with the same ids into nested groups after setting the group itself.
                disableEnableControls(enable, (ViewGroup) filho, ignorar);
            }
        }
    }
}
