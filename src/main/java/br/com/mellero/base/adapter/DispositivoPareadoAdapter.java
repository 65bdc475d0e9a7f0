/*
 * Shows each paired device's name and MAC in the platform's two-line row. A tap writes both into
 * the SelecaoDispositivoFragmento, lets it refresh its MAC display through atualizaMac, and then
 * closes its printer dialog.
 */
package br.com.mellero.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.mellero.base.fragmentos.DispositivoPareado;
import br.com.mellero.base.fragmentos.SelecaoDispositivoFragmento;

import java.util.List;

/**
 * Paired devices of the printer dialog: a tap makes the device the screen's printer and closes
 * the dialog.
 */
public class DispositivoPareadoAdapter extends RecyclerView.Adapter<DispositivoPareadoAdapter.ViewHolder> {

    private final SelecaoDispositivoFragmento fragmento;
    /**
     * Kept by reference, not copied, so a change to the list shows only after this adapter is
     * notified.
     */
    private final List<DispositivoPareado> dispositivos;

    public DispositivoPareadoAdapter(SelecaoDispositivoFragmento fragmento, List<DispositivoPareado> dispositivos) {
        this.fragmento = fragmento;
        this.dispositivos = dispositivos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DispositivoPareado dispositivo = dispositivos.get(position);
        holder.nome.setText(dispositivo.getNome());
        holder.mac.setText(dispositivo.getMac());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are stored before atualizaMac is called, so it sees the tapped
                // device's name and MAC together.
                fragmento.setNomeImpressora(dispositivo.getNome());
                fragmento.setMacImpressora(dispositivo.getMac());
                fragmento.atualizaMac();
                // With no dialog set, the tap still stores the device and only skips the dismiss.
                if (fragmento.dialogoImpressora != null) {
                    fragmento.dialogoImpressora.dismiss();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dispositivos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nome;
        final TextView mac;

        ViewHolder(View view) {
            super(view);
            // text1 and text2 are the two lines of simple_list_item_2: the name above, the MAC
            // below.
            nome = view.findViewById(android.R.id.text1);
            mac = view.findViewById(android.R.id.text2);
        }
    }
}
