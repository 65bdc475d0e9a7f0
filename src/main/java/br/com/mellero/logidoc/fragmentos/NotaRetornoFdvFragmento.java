/*
 * Lets the user capture a 44-character NFe access key, validate it, and then submit it through
 * NotaRetornoFdvTask after a confirmation dialog. The key can come from the toolbar text field
 * (Enter key-up or the IME Done action) or from camera barcode detection. Both paths go through
 * processaChave, which filters out quick repeats, validates the key, shows it and enables the
 * process button. The camera is driven by an activity-scoped WorkflowModel: its state observer
 * starts and stops the preview, and its detected-barcode observer feeds raw values into the same
 * path. onResume installs the frame processor and requests detection, onPause stops the preview,
 * and onDestroy releases the camera and clears the model's barcode.
 */
package br.com.mellero.logidoc.fragmentos;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import br.com.mellero.base.barcode.barcodedetection.BarcodeProcessor;
import br.com.mellero.base.barcode.camera.CameraSource;
import br.com.mellero.base.barcode.camera.CameraSourcePreview;
import br.com.mellero.base.barcode.camera.GraphicOverlay;
import br.com.mellero.base.barcode.camera.WorkflowModel;
import br.com.mellero.base.barcode.settings.SettingsFragment;
import br.com.mellero.base.fragmentos.FragmentoAbstratoRetorno;
import br.com.mellero.base.util.BeepManager;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.asyntask.NotaRetornoFdvTask;

import com.google.android.gms.common.internal.Objects;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.io.IOException;
import java.util.Date;

public class NotaRetornoFdvFragmento extends FragmentoAbstratoRetorno {

    // Câmera
    private CameraSource cameraSource;
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    private WorkflowModel workflowModel;
    /**
     * Last workflow state the observer acted on, used to ignore repeated emissions of the same
     * state. It is reset to NOT_STARTED in onResume, in onPause and after DETECTED or SEARCHED, so
     * the next DETECTING is handled again.
     */
    private WorkflowModel.WorkflowState currentWorkflowState;
    private View flashButton;
    private View settingsButton;

    // Chip de instrução da câmera
    private Chip promptChip;
    private AnimatorSet promptChipAnimator;

    // Barcode
    private Toolbar toolbar;
    private View containerCodigoBarras;
    private EditText editTextCodigoBarras;
    private BeepManager mBeepManager;
    /**
     * Time in epoch milliseconds of the last key that passed validation. Zero means no key has
     * been accepted yet, so the duplicate check is skipped.
     */
    private long tempoUltimaLeitura;
    /**
     * Last accepted key, compared against new input to drop repeats within two seconds.
     */
    private String ultimoCodigoBarras;

    // Conteúdo principal
    private TextView txtValorChave;
    /**
     * Shows the current key, and confirmaProcessamento reads the key to submit back from it.
     */
    private TextView txtResultado;
    private MaterialButton btnProcessar;

    @Override
    public void onDataSent(Object... dado) {
        // sem comunicação com outros fragmentos
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One beep manager per fragment instance, closed in onDestroy.
        mBeepManager = new BeepManager(getContext());
        mBeepManager.setPlayBeep(true);
        mBeepManager.setVibrate(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titulo_nota_retorno_fdv);

        View view = inflater.inflate(R.layout.nota_retorno_fdv_fragmento, container, false);
        txtValorChave = view.findViewById(R.id.valor_chave);
        txtResultado  = view.findViewById(R.id.txt_resultado);
        btnProcessar  = view.findViewById(R.id.btn_processar);

        // Toolbar / campo de leitura de código de barras
        toolbar = view.findViewById(R.id.toolbar_coletor);
        containerCodigoBarras = toolbar.findViewById(R.id.layout_codigo_barras);
        editTextCodigoBarras = containerCodigoBarras.findViewById(R.id.txt_codigo_barras);
        editTextCodigoBarras.setHint("Chave da nota fiscal de carga");
        // Input longer than the 44-character key length is cut off here, and shorter input is
        // rejected later by processaChave.
        editTextCodigoBarras.setFilters(new InputFilter[]{new InputFilter.LengthFilter(44)});
        // This screen reads only a key, so the quantity field of the shared toolbar layout is
        // hidden.
        toolbar.findViewById(R.id.txt_quantidade).setVisibility(View.GONE);
        containerCodigoBarras.setVisibility(View.VISIBLE);

        // Câmera
        preview = view.findViewById(R.id.camera_preview);
        graphicOverlay = view.findViewById(R.id.camera_preview_graphic_overlay);
        cameraSource = new CameraSource(graphicOverlay);
        promptChip = view.findViewById(R.id.bottom_prompt_chip);

        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), R.animator.bottom_prompt_chip_enter);
        if (animator != null) {
            // The set is bound to the prompt chip only when the animator resource loads.
            promptChipAnimator = (AnimatorSet) animator;
            promptChipAnimator.setTarget(promptChip);
        }

        // Botão flash
        flashButton = view.getRootView().findViewById(R.id.flash_button);
        flashButton.setOnClickListener((v) -> {
            if (cameraSource == null) return;
            // The button's selected flag tracks the torch, so each click switches between TORCH
            // and OFF.
            if (v.isSelected()) {
                v.setSelected(false);
                cameraSource.updateFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } else {
                v.setSelected(true);
                cameraSource.updateFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
        });

        // Botão configurações
        settingsButton = view.getRootView().findViewById(R.id.settings_button);
        settingsButton.setOnClickListener((v) -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The settings screen replaces the fragment container and goes on the back stack,
                // so Back returns to this screen.
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new SettingsFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        // Botão processar
        btnProcessar.setOnClickListener(v -> confirmaProcessamento());

        // The observers registered here are tied to getViewLifecycleOwner, so they are removed
        // when this view is destroyed.
        setUpWorkflowModel();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configuraCampoCodigoBarras();
        // With select-all on focus, the next scan or typed key overwrites the previous text
        // instead of appending to it.
        editTextCodigoBarras.setSelectAllOnFocus(true);
        editTextCodigoBarras.setFocusable(true);
        editTextCodigoBarras.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        containerCodigoBarras.setVisibility(View.VISIBLE);
        if (settingsButton != null) settingsButton.setEnabled(true);
        // Marks the camera as frozen so that startCameraPreview's isCameraLive check lets the
        // preview start again after a resume.
        if (workflowModel != null) workflowModel.markCameraFrozen();
        currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED;
        if (cameraSource != null) {
            // A new BarcodeProcessor is set on each resume, tied to the shared workflow model that
            // receives detections.
            cameraSource.setFrameProcessor(
                new BarcodeProcessor(graphicOverlay, 2, workflowModel));
        }
        // Detection is requested only while the preview is visible, and the state observer then
        // starts the camera.
        if (preview.getVisibility() == View.VISIBLE) {
            workflowModel.setWorkflowState(WorkflowModel.WorkflowState.DETECTING);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED;
        // Stops the preview and marks the camera frozen, and the state reset above lets the next
        // DETECTING restart it.
        stopCameraPreview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        toolbar.findViewById(R.id.layout_codigo_barras).setVisibility(View.GONE);
        if (editTextCodigoBarras != null) editTextCodigoBarras.setText("");
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        if (workflowModel != null) {
            // The model is activity-scoped, so its detected barcode is cleared to keep a stale
            // value from reaching later observers.
            workflowModel.getDetectedBarcode().setValue(null);
            workflowModel = null;
        }
        if (mBeepManager != null) mBeepManager.close();
    }

    // ========== Campo de código de barras ==========

    private void configuraCampoCodigoBarras() {
        editTextCodigoBarras.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key-up only, so a single Enter press is not handled twice. Returning
                // false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    processaChave(((EditText) v).getText().toString());
                }
                return false;
            }
        });
        editTextCodigoBarras.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    processaChave(v.getText().toString());
                }
                // Returns true for every editor action, so the field consumes each one, including
                // those other than Done.
                return true;
            }
        });
    }

    /**
     * Example: key K accepted at t, then K again at t+1500 ms is dropped, while K at t+2500 ms is
     * processed again. Only accepted keys update the timestamp, so rejected input never starts the
     * window. This also drops the second delivery when the camera fills the field and a scanner
     * Enter follows.
     */
    private void processaChave(String chave) {
        // Ignora leitura duplicada dentro de 2s
        if (tempoUltimaLeitura != 0) {
            long agora = new Date().getTime();
            if (agora - tempoUltimaLeitura <= 2000 && chave != null && chave.equals(ultimoCodigoBarras)) {
                return;
            }
        }

        if (chave == null || chave.isEmpty()) return;

        // The cheap length check runs before the access-key validation in Util.
        if (chave.length() != 44) {
            Toast.makeText(getContext(), "Chave NFe inválida — deve ter 44 dígitos", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!Util.validaChaveAcessoNFe(chave)) {
            Toast.makeText(getContext(), "Chave da NFe inválida!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The key and time are recorded only after validation passes.
        tempoUltimaLeitura = new Date().getTime();
        ultimoCodigoBarras = chave;

        txtValorChave.setText(chave);
        txtResultado.setVisibility(View.GONE);
        // The button is re-enabled for each new valid key, including after a successful submission
        // that left it disabled.
        btnProcessar.setEnabled(true);

        if (mBeepManager != null) mBeepManager.playBeepSoundAndVibrate();
    }

    // ========== Processamento ==========

    private void confirmaProcessamento() {
        String chave = txtValorChave.getText().toString();
        // An empty field or the dash placeholder means no key has been read yet, so no dialog is
        // shown.
        if (chave.isEmpty() || chave.equals("—")) return;

        new AlertDialog.Builder(getContext())
            .setTitle("Confirmar Nota de Retorno")
            .setMessage("Deseja processar a nota de retorno para a chave:\n\n" + chave)
            .setPositiveButton("Processar", (dialog, which) -> executaProcessamento(chave))
            .setNegativeButton("Cancelar", (dialog, which) -> dialog.dismiss())
            .show();
    }

    private void executaProcessamento(String chave) {
        // The button stays disabled while the task runs, which blocks a second submission of the
        // same key.
        btnProcessar.setEnabled(false);
        txtResultado.setVisibility(View.GONE);

        new NotaRetornoFdvTask(getContext(), chave, new NotaRetornoFdvTask.Callback() {
            @Override
            public void onSucesso(String mensagem) {
                // The callback can arrive after the fragment is detached, and then getContext is
                // null, so the UI is not touched.
                if (getContext() == null) return;
                txtResultado.setText(mensagem);
                txtResultado.setVisibility(View.VISIBLE);
                new AlertDialog.Builder(getContext())
                    .setTitle("Sucesso")
                    .setMessage(mensagem)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
            }

            @Override
            public void onErro(String mensagem) {
                if (getContext() == null) return;
                // After an error the button is enabled again so the same key can be retried. After
                // success it stays disabled until processaChave accepts a key.
                btnProcessar.setEnabled(true);
                txtResultado.setText(mensagem);
                txtResultado.setVisibility(View.VISIBLE);
                new AlertDialog.Builder(getContext())
                    .setTitle("Erro")
                    .setMessage(mensagem)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
            }
        }).execute();
    }

    // ========== Câmera / WorkflowModel ==========

    private void setUpWorkflowModel() {
        // The model is scoped to the activity, so it is shared with other fragments of that
        // activity and with the BarcodeProcessor set in onResume.
        workflowModel = ViewModelProviders.of(getActivity()).get(WorkflowModel.class);
        currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED;

        workflowModel.getWorkflowState().observe(getViewLifecycleOwner(), workflowState -> {
            // Null states and states equal to the last handled one are ignored, so the camera is
            // not restarted for duplicate emissions.
            if (workflowState == null || Objects.equal(currentWorkflowState, workflowState)) return;
            currentWorkflowState = workflowState;

            if (workflowState == WorkflowModel.WorkflowState.DETECTING
                    || workflowState == WorkflowModel.WorkflowState.CONFIRMING) {
                promptChip.setVisibility(View.VISIBLE);
                promptChip.setText(R.string.prompt_point_at_a_barcode);
                startCameraPreview();
            } else if (workflowState == WorkflowModel.WorkflowState.DETECTED
                    || workflowState == WorkflowModel.WorkflowState.SEARCHED) {
                promptChip.setVisibility(View.GONE);
                // Resetting here means a later DETECTING differs from the stored state and
                // restarts the preview for the next scan.
                currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED;
                stopCameraPreview();
            } else {
                promptChip.setVisibility(View.GONE);
            }
        });

        MutableLiveData<Barcode> detectado = workflowModel.getDetectedBarcode();
        if (detectado != null) {
            // A detected code fills the field and then goes through the same validation as typed
            // input. A barcode left from an earlier view is cleared so it is not delivered again.
            detectado.setValue(null);
            detectado.observe(getViewLifecycleOwner(), barcode -> {
                if (barcode == null) return;
                // The raw value is shown in the field and then validated like typed input, so
                // invalid or repeated codes get the same toast or are dropped.
                editTextCodigoBarras.setText(barcode.getRawValue());
                processaChave(barcode.getRawValue());
            });
        }
    }

    private void startCameraPreview() {
        if (workflowModel == null || cameraSource == null) return;
        // The isCameraLive guard keeps the preview from being started twice. The camera is marked
        // live before start is attempted.
        if (!workflowModel.isCameraLive()) {
            try {
                workflowModel.markCameraLive();
                if (preview != null) preview.start(cameraSource);
            } catch (IOException e) {
                Log.e("NotaRetornoFdv", "Falha ao iniciar câmera", e);
                // After a start failure cameraSource is null, so later start attempts return early
                // and the flash button does nothing.
                cameraSource = null;
            }
        }
    }

    private void stopCameraPreview() {
        // Stops only a live camera. The flash selection is cleared because stopping the preview
        // turns the torch off.
        if (workflowModel == null || !workflowModel.isCameraLive()) return;
        workflowModel.markCameraFrozen();
        if (flashButton != null) flashButton.setSelected(false);
        if (preview != null) preview.stop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only delegates to the superclass and adds no menu items of its own.
        super.onCreateOptionsMenu(menu, inflater);
    }
}
