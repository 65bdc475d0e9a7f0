package br.com.mellero.base.fragmentos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import br.com.mellero.base.R;

/**
 * Progress dialog with a message, a progress bar and a cancel button.
 * The progress message and the cancel button state can be changed while it is shown.
 */
public class ProgressDialogFragment extends DialogFragment {

    /**
     * Gates cancel clicks; true until changed.
     */
    private boolean isCancelableAction = true;
    private ProgressDialogListener listener;
    private ProgressBar progressBar;
    private TextView progressMessage;
    private Button cancelButton;

    /**
     * Interface for handling dialog actions.
     */
    public interface ProgressDialogListener {
        void onCancelRequested(ProgressDialogFragment dialog);

        void onDismissRequested(ProgressDialogFragment dialog);
    }

    /**
     * Constructor for the ProgressDialogFragment.
     *
     * @param listener The listener for handling user actions.
     */
    public ProgressDialogFragment(ProgressDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Required empty constructor for re-instantiation by the framework.
     */
    public ProgressDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_progress_material, null);

        progressBar = view.findViewById(R.id.progress_bar);
        progressMessage = view.findViewById(R.id.progress_message);
        cancelButton = view.findViewById(R.id.cancel_button);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(view);
        builder.setCancelable(false);
        setCancelable(false);

        AlertDialog dialog = builder.create();
        // Touches outside the dialog do not close it. It closes through dismissDialog or the host.
        dialog.setCanceledOnTouchOutside(false);

        // Configure the cancel button listener
        cancelButton.setOnClickListener(v -> {
            // The button never dismisses the dialog itself. The listener decides what a cancel
            // request does.
            if (isCancelableAction && listener != null) {
                listener.onCancelRequested(this);
            }
        });

        return dialog;
    }

    /**
     * Updates the progress message text.
     *
     * @param message The new message.
     */
    public void setProgressMessage(String message) {
        // Before onCreateDialog the views are null, so the call has no effect and the text is not
        // kept for later.
        if (progressMessage != null) {
            progressMessage.setText(message);
        }
    }

    /**
     * Sets whether the cancel button requests a cancellation, and enables or disables it accordingly.
     *
     * @param cancelable Whether the action can be cancelled.
     */
    public void setCancelableAction(boolean cancelable) {
        // The flag is stored even before the button exists, but onCreateDialog does not copy it to
        // the button. An early false ignores clicks while the button still looks enabled.
        this.isCancelableAction = cancelable;
        if (cancelButton != null) {
            cancelButton.setEnabled(cancelable);
        }
    }

    /**
     * Notifies the listener and dismisses the dialog.
     */
    public void dismissDialog() {
        // Informa o listener
        if (listener != null) {
            // The listener is told before the dialog closes.
            listener.onDismissRequested(this);
        }
        // Fecha a janela da UI
        dismiss();
    }


    /**
     * Enables or disables the cancel button.
     *
     * @param enabled Whether the button should be enabled
     */
    public void setCancelButtonEnabled(boolean enabled) {
        // Changes only the button's look and text; clicks are still gated by isCancelableAction.
        if (cancelButton != null) {
            cancelButton.setEnabled(enabled);

            // Update button text to indicate status
            if (enabled) {
                cancelButton.setText("Cancelar");
            } else {
                cancelButton.setText("Cancelando...");
            }
        }

        // If disabling the button, also update the message
        if (!enabled && progressMessage != null) {
            progressMessage.setText("Cancelando, aguarde...");
        }
    }

    /**
     * Controls the indeterminate state of the progress bar.
     *
     * @param indeterminate True for indeterminate progress, false for determinate
     */
    public void setIndeterminate(boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
    }

    /**
     * Gets the cancel button instance.
     *
     * @return The cancel button
     */
    public Button getCancelButton() {
        return cancelButton;
    }

    /**
     * Updates the dialog title.
     *
     * @param title The new title
     */
    public void setDialogTitle(String title) {
        // Ignored until the dialog exists.
        if (getDialog() != null) {
            getDialog().setTitle(title);
        }
    }
}
