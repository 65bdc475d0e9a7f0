/*
 * Edits the connection settings (internal and external host names and connection names, port,
 * user, password) and the printer MAC address, bound to a ConfiguracaoConexao through data
 * binding. The object comes from Sessao or, on first use, is built from string resource defaults
 * and opened in editing mode. Its getEditando() flag decides whether the menu offers editar or
 * confirmar, and invalidateOptionsMenu rebuilds the menu whenever that flag or the tap counter
 * changes. Confirming validates every field, may clear local data when a host name changed, then
 * saves to Room and the session and reinitialises PrincipalActivity. Printer selection lists
 * bonded printers in a dialog, and atualizaMac stores the chosen address.
 */
package br.com.mellero.logidoc.fragmentos;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.adapter.Backup;
import br.com.mellero.base.adapter.DispositivoPareadoAdapter;
import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.fragmentos.DispositivoPareado;
import br.com.mellero.base.fragmentos.SelecaoDispositivoFragmento;
import br.com.mellero.base.util.ImpressaoUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.activity.PrincipalActivity;
import br.com.mellero.logidoc.api.LogidocAPI;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.database.DatabaseUtil;
import br.com.mellero.logidoc.databinding.DadosConexaoFragmentoBinding;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import java.io.File;
import java.util.List;

public class DadosConexaoFragmento extends SelecaoDispositivoFragmento {

    /**
     * Set in onCreateView. The menu, validation and save methods all read the edited configuration
     * through it, so none of them can run before the view exists.
     */
    public DadosConexaoFragmentoBinding binding;

    /**
     * Taps remaining on the internal connection title before the redefinir menu item is shown. It
     * counts down to 0 and then stays there.
     */
    private int liberarRedefinicao = 10;

    /**
     * Opens the system Bluetooth settings screen through the platform settings action so the user can pair a
     * printer. It runs in a new task.
     */
    private View.OnClickListener listenerParear = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivityForResult(intent, 0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titulo_menu);

        binding = DataBindingUtil.inflate(inflater, R.layout.dados_conexao_fragmento, container, false);

        binding.btnGerarBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File arquivo = new File(Sessao.getPathArquivo(getContext()) + "/backups/");

                AlertDialog.Builder alerta = new AlertDialog.Builder(getContext());

                alerta.setTitle(R.string.titulo_atencao);

                alerta.setMessage("Deseja gerar backup ?");

                alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        Backup.criaBackupBanco(getContext(), true, "LOGIDOC.s3db", 1);
                    }
                });

                alerta.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                // Not cancelable, so back or an outside tap does not close it; the user has to
                // pick OK or cancel.
                alerta.setCancelable(false);

                alerta.show();
            }
        });

        Sessao.getInstance();

        ConfiguracaoConexao configuracaoConexao = Sessao.getConfiguracaoConexao();

        // When the session holds no configuration, a default with id 1 is built from string
        // resources and put straight into editing mode. The menu is invalidated so confirmar
        // appears. Because the session is still empty when this object is first saved,
        // salvaConfiguracoes inserts it rather than updating.
        if(configuracaoConexao == null){
            configuracaoConexao = new ConfiguracaoConexao();

            configuracaoConexao.setId(1);

            configuracaoConexao.setNomeConexaoInterna(getActivity().getString(R.string.nome_interna_padrao));

            configuracaoConexao.setHostnameInterno(getActivity().getString(R.string.hostname_interna_padrao));

            configuracaoConexao.setNomeConexaoExterna(getActivity().getString(R.string.nome_externa_padrao));

            configuracaoConexao.setHostnameExterno(getActivity().getString(R.string.hostname_externa_padrao));

            configuracaoConexao.setPorta(getActivity().getString(R.string.porta_padrao));

            configuracaoConexao.setUsuario(getActivity().getString(R.string.username_padrao));

            configuracaoConexao.setSenha(getActivity().getString(R.string.senha_padrao));

            configuracaoConexao.setMacImpressora(getActivity().getString(R.string.mac_impressora_padrao));

            configuracaoConexao.getEditando().set(true);

            getActivity().invalidateOptionsMenu();
        }

        binding.setConfiguracaoConexao(configuracaoConexao);

        binding.botaoSelecaoImpressora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abreDialogoDispositivos();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void abreDialogoDispositivos(){
        List<DispositivoPareado> dispositivoPareadoList = ImpressaoUtil.getBoundedPrinters();

        AlertDialog.Builder alertaDispositivos = new AlertDialog.Builder(getContext());

        // A null list and an empty list are treated alike: the dialog shows a message instead of
        // the list.
        Boolean mostrarLista = dispositivoPareadoList != null && !dispositivoPareadoList.isEmpty();

        if(mostrarLista){
            View view = getActivity().getLayoutInflater().inflate(R.layout.dispositivos_pareados_dialogo, null);

            RecyclerView recyclerView = view.findViewById(R.id.lista_dispositivos);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            recyclerView.setAdapter(new DispositivoPareadoAdapter(DadosConexaoFragmento.this, dispositivoPareadoList));

            alertaDispositivos.setView(view);

            alertaDispositivos.setTitle("Selecione a impressora");

            // This empty builder listener is replaced after show() below, so pressing Parear runs
            // listenerParear instead.
            alertaDispositivos.setNeutralButton("Parear", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }else{
            alertaDispositivos.setTitle("Impressora não encontrada");

            alertaDispositivos.setMessage("Nenhum dispositivo pareado foi encontrado.");

            alertaDispositivos.setPositiveButton("Parear", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

        alertaDispositivos.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // dialogoImpressora is an inherited field; keeping the dialog there lets the negative
        // button's listener close it.
        dialogoImpressora = alertaDispositivos.create();

        dialogoImpressora.show();

        // Dialog buttons exist only after show(), so their listeners are swapped here. A
        // View.OnClickListener set on the button replaces the dialog's automatic dismissal, which
        // is why Parear leaves the dialog open and cancel has to call dismiss itself.
        if(mostrarLista){
            dialogoImpressora.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(listenerParear);
        }else{
            dialogoImpressora.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listenerParear);
        }

        dialogoImpressora.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoImpressora.dismiss();
            }
        });
    }

    @Override
    public void atualizaMac(){
        Sessao.getInstance();

        // Copies the value from getMacImpressora() into Sessao, then displays the value read back
        // from Sessao, so the field shows what was stored.
        Sessao.setMacImpressora(getActivity(), getMacImpressora());

        binding.macImpressora.setText(Sessao.getMacImpressora(getContext()));
    }

    @Override
    public ImageButton getBotaoSelecao() {
        return binding.botaoSelecaoImpressora;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int mResId = getResources().getIdentifier("action_bar_container", "id", "android");

        view.findViewById(R.id.titulo_dados_conexao_interna).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(liberarRedefinicao);
                // Each tap lowers the counter towards 0, and a tap at 0 rebuilds the menu so
                // onCreateOptionsMenu shows redefinir. Example: ten taps take it from 10 to 0, and
                // the eleventh reveals the item. Any other menu rebuild after reaching 0 also
                // reveals it.
                if(liberarRedefinicao != 0){
                    liberarRedefinicao--;
                }else if(liberarRedefinicao == 0){
                    getActivity().invalidateOptionsMenu();
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.dados_conexao, menu);

        menu.findItem(R.id.redefinir).setVisible(liberarRedefinicao == 0);

        // Only the editing flag selects which of confirmar and editar is visible. Each change to
        // the flag is therefore followed by invalidateOptionsMenu.
        if(binding.getConfiguracaoConexao().getEditando().get()){
            menu.findItem(R.id.confirmar).setVisible(true);

            menu.findItem(R.id.editar).setVisible(false);
        }else{
            menu.findItem(R.id.confirmar).setVisible(false);

            menu.findItem(R.id.editar).setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.home){
            System.out.println("teste");
        } else if(item.getItemId() == R.id.confirmar){
            if(validaDadosConexao()){
                // Trocar o hostname exige apagar os dados locais antes de salvar
                DatabaseRoom db = DatabaseRoom.getDatabase(getActivity());

                ConfiguracaoConexao configuracaoConexao = db.configuracaoConexaoDAO().get();

                // The stored row, not the session copy, is compared with the edited host names. If
                // either host name differs, OK clears the data and saves, while cancel leaves the
                // screen in editing mode with nothing saved. With no stored row, or both names
                // equal, saving happens at once.
                if(configuracaoConexao != null &&
                        (!configuracaoConexao.getHostnameInterno()
                                    .equals(binding.getConfiguracaoConexao().getHostnameInterno()) ||
                         !configuracaoConexao.getHostnameExterno()
                                    .equals(binding.getConfiguracaoConexao().getHostnameExterno()))){
                    AlertDialog.Builder alerta = new AlertDialog.Builder(getActivity());

                    alerta.setTitle("Atenção");

                    alerta.setMessage("O banco de dados será apagado. Deseja continuar?");

                    alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // limpaDados runs before salvaConfiguracoes, so the new configuration
                            // is written to the database after it has been cleared.
                            DatabaseUtil.limpaDados(db);

                            salvaConfiguracoes();
                        }
                    });

                    alerta.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alerta.show();
                }else{
                    salvaConfiguracoes();
                }
            }

            // Returns true even when validation fails. The item is consumed, and the screen stays
            // in editing mode with the field errors shown.
            return true;
        } else if(item.getItemId() == R.id.editar){
            // Sets the same flag the bound layout reads, then rebuilds the menu so confirmar
            // replaces editar.
            binding.getConfiguracaoConexao().getEditando().set(true);

            getActivity().invalidateOptionsMenu();

            return true;
        }

        // Items not handled above, including home after its print, go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Whether to update or insert depends on the session copy, not on the database. A
     * configuration that came from the session is updated, while the default one built in
     * onCreateView is inserted. The session and SessaoLogidoc then receive the new values before
     * PrincipalActivity.init runs.
     */
    private void salvaConfiguracoes(){
        DatabaseRoom db = DatabaseRoom.getDatabase(getContext());

        Sessao.getInstance();

        ConfiguracaoConexao configuracaoConexao = Sessao.getConfiguracaoConexao();

        if(configuracaoConexao != null){
            db.configuracaoConexaoDAO().update(binding.getConfiguracaoConexao());
        }else{
            db.configuracaoConexaoDAO().insert(binding.getConfiguracaoConexao());
        }

        Sessao.getInstance();

        Sessao.setConfiguracaoConexao(binding.getConfiguracaoConexao());

        SessaoLogidoc.getInstance();

        // The printer MAC is also stored separately in SessaoLogidoc, in addition to the copy
        // inside the configuration put into Sessao.
        SessaoLogidoc.setMacImpressora(getActivity(), binding.getConfiguracaoConexao().getMacImpressora());

        ((PrincipalActivity) getActivity()).init(null, null, null, null);

        // Clearing the flag and invalidating the menu switch the screen from confirmar back to
        // editar.
        binding.getConfiguracaoConexao().getEditando().set(false);

        getActivity().invalidateOptionsMenu();

        // Connection data is tested through LogidocAPI only when registradorSincroniaDao().get()
        // returns null.
        if(db.registradorSincroniaDao().get() == null){
            LogidocAPI.testaDadosConexao(getContext());
        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so each invalid field gets its
     * own error through Util.adicionaErroFormulario. The result is false if any check failed.
     * Example: an empty usuario and an empty porta mark both fields and return false, while all
     * fields filled with no surrounding spaces return true.
     */
    private Boolean validaDadosConexao(){
        Boolean valido = true;

        if(binding.getConfiguracaoConexao().getHostnameExterno() == null || binding.getConfiguracaoConexao().getHostnameExterno().isEmpty()) {
            valido = false;

            Util.adicionaErroFormulario(binding.hostnameExterno, "Inválido");
        }

        // String.trim() returns the same instance when there is no leading or trailing whitespace.
        // This reference comparison is therefore true only when the host name has surrounding
        // spaces; for example, " servidor" trims to a new string and the field is flagged.
        if(binding.getConfiguracaoConexao().getHostnameExterno() != binding.getConfiguracaoConexao().getHostnameExterno().trim()){
            valido = false;

            Util.adicionaErroFormulario(binding.hostnameExterno, "Espaço em branco no hostname externo");
        }

        if(binding.getConfiguracaoConexao().getNomeConexaoExterna() == null || binding.getConfiguracaoConexao().getNomeConexaoExterna().isEmpty()) {
            valido = false;

            Util.adicionaErroFormulario(binding.nomeConexaoExterna, "Inválido");
        }

        if(binding.getConfiguracaoConexao().getHostnameInterno() == null || binding.getConfiguracaoConexao().getHostnameInterno().isEmpty()) {
            valido = false;

            Util.adicionaErroFormulario(binding.hostnameInterno, "Inválido");
        }

        // Same rule as the external host name check: only surrounding whitespace makes trim()
        // return a different object.
        if(binding.getConfiguracaoConexao().getHostnameInterno() != binding.getConfiguracaoConexao().getHostnameInterno().trim()){
            valido = false;

            Util.adicionaErroFormulario(binding.hostnameInterno, "Espaço em branco no hostname interno");
        }

        if(binding.getConfiguracaoConexao().getNomeConexaoInterna() == null || binding.getConfiguracaoConexao().getNomeConexaoInterna().isEmpty()) {
            valido = false;

            Util.adicionaErroFormulario(binding.nomeConexaoInterna, "Inválido");
        }

        if(binding.getConfiguracaoConexao().getUsuario() == null || binding.getConfiguracaoConexao().getUsuario().isEmpty()) {
            valido = false;

            Util.adicionaErroFormulario(binding.usuario, "Inválido");
        }

        if(binding.getConfiguracaoConexao().getSenha() == null || binding.getConfiguracaoConexao().getSenha().isEmpty()) {
            valido = false;

            Util.adicionaErroFormulario(binding.senha, "Inválido");
        }

        if(binding.getConfiguracaoConexao().getPorta() == null || binding.getConfiguracaoConexao().getPorta().isEmpty()) {
            valido = false;

            Util.adicionaErroFormulario(binding.porta, "Inválido");
        }

        return valido;
    }

    private void trocaFragmento(Fragment fragmento, String titulo){
        FragmentTransaction ft =getActivity().getSupportFragmentManager().beginTransaction();

        // replace removes the current fragment from fragment_container, and addToBackStack lets
        // back return to this screen.
        ft.replace(R.id.fragment_container, fragmento, titulo);

        ft.addToBackStack(null);

        ft.commit();
    }

    @Override
    public void onDataSent(Object... dado) {

    }
}
