/*
 * Presents the settings menu as a column of ItemMenu cards, each wired in onCreateView to one
 * action. The actions are starting a full synchronisation, or opening the connection data,
 * advanced settings, backup or log screens. Screens are opened through trocaFragmento, which
 * replaces the activity's fragment_container and records the change on the back stack. The backup
 * card reads its arguments from the Room database at click time. The log card checks the log
 * directory before navigating.
 */
package br.com.mellero.logidoc.fragmentos;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.mellero.base.fragmentos.BackupFragmento;
import br.com.mellero.base.fragmentos.FragmentoAbstratoRetorno;
import br.com.mellero.base.layout.ItemMenu;
import br.com.mellero.base.log.LogUtil;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.api.LogidocAPI;
import br.com.mellero.logidoc.bean.RegistradorSincronia;
import br.com.mellero.logidoc.database.DatabaseRoom;

import java.io.File;

public class ConfiguracoesFragmento extends FragmentoAbstratoRetorno {

    public static ConfiguracoesFragmento newInstance(String param1, String param2) {
        ConfiguracoesFragmento fragment = new ConfiguracoesFragmento();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titulo_configuracoes);

        View view = inflater.inflate(R.layout.menu_configuracoes_fragmento, container, false);

        // Fetched once per view and captured by the synchronisation listener below, so every click
        // uses the same database handle.
        DatabaseRoom db = DatabaseRoom.getDatabase(getContext());

        ItemMenu cardSincronizar = view.findViewById(R.id.item_menu_sincronizar);

        cardSincronizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The synchronisation register table is emptied first, so the full synchronisation
                // started next with a new RegistradorSincronia runs with that table empty.
                db.registradorSincroniaDao().deleteAll();

                LogidocAPI.iniciaSincroniaCompleta(getContext(), new RegistradorSincronia(), ConfiguracoesFragmento.this, false);
            }
        });

        ItemMenu cardConexao = view.findViewById(R.id.item_menu_dados_conexao);

        cardConexao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trocaFragmento(new DadosConexaoFragmento(), "dados_conexao");
            }
        });

        ItemMenu cardImprimeCanhoto = view.findViewById(R.id.item_menu_configuracoes_extra);

        cardImprimeCanhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag passed here is only the fragment tag; the back stack entry itself is
                // added with a null name.
                trocaFragmento(new ConfiguracoesAvancadasFragmento(), "Configurações avançadas");
            }
        });

        ItemMenu cardBackup = view.findViewById(R.id.item_menu_backup);

        cardBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackupFragmento backupFragmento = new BackupFragmento();

                Bundle arguments = new Bundle();

                // Arguments are read from the database when the card is clicked: the company CNPJ
                // under identificacao, the fixed database file name under nomeBase, and the user's
                // number under usuario.
                arguments.putString("identificacao", DatabaseRoom.getDatabase(getContext()).empresaDAO().get().getCnpj());

                arguments.putString("nomeBase", "LOGIDOC.s3db");

                arguments.putInt("usuario", DatabaseRoom.getDatabase(getContext()).usuarioDao().get().getNumero());

                backupFragmento.setArguments(arguments);

                trocaFragmento(backupFragmento, "backup");
            }
        });

        ItemMenu cardLogs = view.findViewById(R.id.item_menu_logs);

        cardLogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(LogUtil.getPath());

                // File.list() returns null when the path is not a directory or cannot be read.
                // Both null and an empty array lead to the alert instead of the log screen.
                String[] arquivos = file.list();

                if(arquivos != null && arquivos.length > 0){
                    trocaFragmento(new LogsFragmento(), "logs");
                }else{
                    AlertDialog.Builder alerta = new AlertDialog.Builder(getContext());

                    alerta.setMessage("Nenhum arquivo de log foi encontrado");

                    // The handler is empty because a button set through the builder already closes
                    // the dialog when pressed.
                    alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alerta.show();
                }
            }
        });

        return view;
    }

    private void trocaFragmento(Fragment fragmento, String titulo){
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        // replace removes whatever fragment_container holds. addToBackStack lets the back button
        // bring this menu back.
        ft.replace(R.id.fragment_container, fragmento, titulo);

        ft.addToBackStack(null);

        ft.commit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDataSent(Object... dado) {

    }
}
