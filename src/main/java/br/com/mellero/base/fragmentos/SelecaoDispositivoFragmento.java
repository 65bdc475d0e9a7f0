/*
 * Lets the user pick a paired printer from a dialog and holds that printer's settings. The
 * subclass's button opens the dialog. If ImpressaoUtil.getBoundedPrinters returns devices, they
 * are listed through DispositivoPareadoAdapter; otherwise an empty-state message is shown. In both
 * cases a Parear button opens the system Bluetooth settings. onResume rebuilds a dialog that is
 * still open, so devices paired in the meantime are read again. Subclasses supply the button and
 * atualizaMac.
 */
package br.com.mellero.base.fragmentos;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.R;
import br.com.mellero.base.adapter.DispositivoPareadoAdapter;
import br.com.mellero.base.util.ImpressaoUtil;
import br.com.mellero.base.util.Sessao;

import java.util.List;

public abstract class SelecaoDispositivoFragmento extends FragmentoAbstratoRetorno {

    /**
     * Printer settings kept for subclasses and collaborators. This class only stores them, except
     * the MAC, whose setter also writes to Sessao.
     */
    private String nomeImpressora;

    private String macImpressora;

    private String ipImpressora;

    private Integer tipoImpressora;

    private Boolean possuiGuilhotina;

    private Integer espacamentoLinhasFinalCupom;

    /**
     * Dialog most recently built by abreDialogoDispositivos, kept so the button listeners and
     * onResume can reach it; null until the dialog is first opened.
     */
    public AlertDialog dialogoImpressora;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getBotaoSelecao is abstract, so the subclass's button must be available when
        // super.onViewCreated returns, or this call throws.
        getBotaoSelecao().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abreDialogoDispositivos();
            }
        });
    }

    public void abreDialogoDispositivos() {
        List<DispositivoPareado> dispositivoPareadoList = ImpressaoUtil.getBoundedPrinters();
        AlertDialog.Builder alertaDispositivos = new AlertDialog.Builder(getContext());

        // A null list and an empty list both take the empty-state branch.
        Boolean mostrarLista = dispositivoPareadoList != null && !dispositivoPareadoList.isEmpty();

        if (mostrarLista) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dispositivos_pareados_dialogo, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.lista_dispositivos);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new DispositivoPareadoAdapter(this, dispositivoPareadoList));

            alertaDispositivos.setView(view);
            alertaDispositivos.setTitle("Selecione o dispositivo clicando sobre nome");
            // O clique real é tratado por listenerParear após o show()
            alertaDispositivos.setNeutralButton("Parear", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            alertaDispositivos.setTitle("Dispositivo não encontrado");
            alertaDispositivos.setMessage("Nenhum dispositivo pareado foi encontrado.");
            // With no list, the pairing button sits in the positive slot; its real listener is
            // attached after show(), as in the list branch.
            alertaDispositivos.setPositiveButton("Parear", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

        // These builder listeners do nothing themselves; they only make the buttons exist, and
        // their behaviour is replaced after show().
        alertaDispositivos.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialogoImpressora = alertaDispositivos.create();
        dialogoImpressora.show();

        // Buttons can be fetched only after show(). Setting a View listener on them replaces
        // AlertDialog's automatic dismiss, so the dialog stays open while the user visits
        // Bluetooth settings.
        if (mostrarLista) {
            dialogoImpressora.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(listenerParear);
        } else {
            dialogoImpressora.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(listenerParear);
        }

        // Because the automatic dismiss was replaced, Cancel has to dismiss the dialog explicitly.
        dialogoImpressora.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoImpressora.dismiss();
            }
        });

    }

    /**
     * Opens the system Bluetooth settings screen through the platform settings action so the user can pair a
     * device there. NEW_TASK launches it in its own task.
     */
    private View.OnClickListener listenerParear = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent,0);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from settings with the dialog open, it is closed and rebuilt, so the list
        // re-reads the paired devices and dialogoImpressora points to the new dialog.
        if (dialogoImpressora != null && dialogoImpressora.isShowing()) {
            dialogoImpressora.dismiss();
            abreDialogoDispositivos();
        }
    }

    /**
     * Button that opens the device dialog, wired in onViewCreated.
     */
    public abstract ImageButton getBotaoSelecao();

    public String getNomeImpressora() {
        return nomeImpressora;
    }

    public void setNomeImpressora(String nomeImpressora) {
        this.nomeImpressora = nomeImpressora;
    }

    public String getMacImpressora() {
        return macImpressora;
    }

    public void setMacImpressora(String macImpressora) {
        this.macImpressora = macImpressora;
        // Besides the field, the MAC is stored through Sessao.setMacImpressoraTeste, so code
        // outside this fragment can read it.
        Sessao.setMacImpressoraTeste(macImpressora);
    }

    public String getIpImpressora() {
        return ipImpressora;
    }

    public void setIpImpressora(String ipImpressora) {
        this.ipImpressora = ipImpressora;
    }

    public Integer getTipoImpressora() {
        return tipoImpressora;
    }

    public void setTipoImpressora(Integer tipoImpressora) {
        this.tipoImpressora = tipoImpressora;
    }

    public Boolean getPossuiGuilhotina() {
        return possuiGuilhotina;
    }

    public void setPossuiGuilhotina(Boolean possuiGuilhotina) {
        this.possuiGuilhotina = possuiGuilhotina;
    }

    public Integer getEspacamentoLinhasFinalCupom() {
        return espacamentoLinhasFinalCupom;
    }

    public void setEspacamentoLinhasFinalCupom(Integer espacamentoLinhasFinalCupom) {
        this.espacamentoLinhasFinalCupom = espacamentoLinhasFinalCupom;
    }

    /**
     * Abstract hook with no caller in this class; subclasses define how the MAC is refreshed.
     */
    public abstract void atualizaMac();

}
