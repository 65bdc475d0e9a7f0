/*
 * Shows a single switch for the Habilita_Imprime_Canhoto setting, stored through SessaoLogidoc as
 * the integer 1 or 0. The switch starts disabled. The editar menu item enables the layout's
 * controls and swaps itself for confirmar. Confirmar stores the switch state and disables the
 * controls again. The editando flag is the state shared by view creation, menu creation and item
 * handling, so the visible menu item and the enabled state of the controls follow it.
 */
package br.com.mellero.logidoc.fragmentos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.mellero.base.fragmentos.FragmentoAbstratoRetorno;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.util.SessaoLogidoc;

public class ConfiguracoesAvancadasFragmento extends FragmentoAbstratoRetorno {

    private SwitchCompat habilitarImpremeCanhoto;

    private MenuItem menuEditar;

    private MenuItem menuConfirmar;

    /**
     * Starts false, so a freshly created view keeps its controls disabled until editar is chosen.
     */
    private Boolean editando = false;

    private void trocaFragmento(Fragment fragmento, String titulo){
        FragmentTransaction ft =getActivity().getSupportFragmentManager().beginTransaction();

        ft.replace(R.id.fragment_container, fragmento, titulo);

        ft.addToBackStack(null);

        ft.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.configuracoes_fragmento, null);

        habilitarImpremeCanhoto = (SwitchCompat) view.findViewById(R.id.switch_habilita_canhoto_entrega);

        // A null stored value leaves the switch in its layout default. Only the stored value 1
        // checks it; 0 or any other number unchecks it.
        if(SessaoLogidoc.getHabilita_Imprime_Canhoto(getContext()) != null){
            habilitarImpremeCanhoto.setChecked(SessaoLogidoc.getHabilita_Imprime_Canhoto(getContext()).equals(1));
        }

        disableEnableControls(editando, (ViewGroup) view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.cliente, menu);

        // Both items are kept in fields because onOptionsItemSelected toggles their visibility
        // directly, without rebuilding the menu.
        menuEditar = menu.findItem(R.id.editar);

        menuConfirmar = menu.findItem(R.id.confirmar);

        menuEditar.setVisible(!editando);

        menuConfirmar.setVisible(editando);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.editar){
            editando = true;

            menuEditar.setVisible(false);

            menuConfirmar.setVisible(true);
        }else if(item.getItemId() == R.id.confirmar){
            editando = false;

            menuEditar.setVisible(true);

            menuConfirmar.setVisible(false);

            // Written as an integer: checked becomes 1 and unchecked 0, matching the equals(1)
            // read in onCreateView.
            SessaoLogidoc.setHabilita_Imprime_Canhoto(getContext(), habilitarImpremeCanhoto.isChecked()?1:0);
        }

        // Runs for every selected item. After editar the controls become enabled, and after
        // confirmar they are disabled again. getView() is the root inflated in onCreateView.
        disableEnableControls(editando, (ViewGroup) getView());

        return true;
    }

    @Override
    protected void disableEnableControls(boolean enable, ViewGroup vg, int... ignorar) {
        super.disableEnableControls(enable, vg, ignorar);
    }

    @Override
    public void onDataSent(Object... dado) {

    }

}
