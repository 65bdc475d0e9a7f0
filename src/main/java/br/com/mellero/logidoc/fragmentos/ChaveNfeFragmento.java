/*
 * Lets the user capture a 44-character NFe access key, either by scanning it with the camera or by
 * typing it into the toolbar's shared barcode field, and stores it in the session after
 * confirmation. An activity-scoped WorkflowModel carries the scanner state between components. The
 * state observer starts or stops the camera preview for each state. The detected-barcode observer
 * sends each scan through the same leCodigoBarras path that typed input uses. Lifecycle callbacks
 * reset currentWorkflowState so that each resume starts detection again. onDestroy puts the shared
 * toolbar field back to its usual barcode setup.
 */
package br.com.mellero.logidoc.fragmentos;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import br.com.mellero.base.barcode.barcodedetection.BarcodeProcessor;
import br.com.mellero.base.barcode.camera.CameraSource;
import br.com.mellero.base.barcode.camera.CameraSourcePreview;
import br.com.mellero.base.barcode.camera.GraphicOverlay;
import br.com.mellero.base.barcode.camera.WorkflowModel;
import br.com.mellero.base.barcode.settings.SettingsFragment;
import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.base.fragmentos.FragmentoAbstratoRetorno;
import br.com.mellero.base.util.BeepManager;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.google.android.gms.common.internal.Objects;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.io.IOException;
import java.util.Date;

public class ChaveNfeFragmento extends FragmentoAbstratoRetorno {

    /**
     * Both parameters are ignored, and the instance is created without arguments.
     */
    public static ChaveNfeFragmento newInstance(String param1, String param2) {
        return new ChaveNfeFragmento();
    }

    /**
     * Created in onCreateView and released in onDestroy. It is set to null when the preview fails
     * to start, which turns later preview starts and flash toggles into no-ops.
     */
    private CameraSource cameraSource;
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;

    private WorkflowModel workflowModel;
    /**
     * The last state the observer acted on. onResume and onPause reset it to NOT_STARTED so that
     * the next DETECTING from the shared model counts as a change.
     */
    private WorkflowModel.WorkflowState currentWorkflowState;

    private Chip promptChip;
    private AnimatorSet promptChipAnimator;

    private Toolbar toolbar;
    private MenuItem menuLeitorCamera;
    private RelativeLayout containerCodigoBarras;
    private EditText editTextCodigoBarras;
    private EditText editTextQuantidade;
    private TextView labelLista;
    private TextView chaveNfe;
    private EditText editQ;
    private ImageView botaoBuscaProdutos;
    private View flashButton;
    private View settingsButton;
    private Boolean wasPromptChipGone;
    private Integer codFilial;
    private TextView editValorChave;
    private MaterialButton btn_excluir_chave;

    /**
     * The last key of exactly 44 characters that was processed, together with its time in
     * milliseconds. leCodigoBarras uses both to drop repeats that arrive within 2 seconds.
     */
    private String ultimoCodigoBarras;
    private long tempoUltimoProduto;
    private FloatingActionButton floatingActionButton;
    private BeepManager mBeepManager;

    private AlertDialog alertaPadrao;


    /**
     * Re-arms scanning each time the fragment becomes visible again, because onPause stopped the
     * preview.
     */
    @Override
    public void onResume() {
        super.onResume();
        containerCodigoBarras.setVisibility(View.VISIBLE);
        if (settingsButton != null) {
            settingsButton.setEnabled(true);
        }

        if (workflowModel != null) {
            // Clears the live flag so that the guard in startCameraPreview lets the next DETECTING
            // start the camera.
            workflowModel.markCameraFrozen();
        }
        settingsButton.setEnabled(true);
        // Without this reset, a DETECTING that matches the last handled state would be ignored by
        // the observer.
        currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED;
        if (cameraSource != null) {
            // A new BarcodeProcessor is attached on every resume and posts its results to the
            // shared workflowModel.
            cameraSource.setFrameProcessor(new BarcodeProcessor(graphicOverlay, 2, workflowModel));
        }
        // Requests detection only while the preview view is shown; the state observer then starts
        // the camera.
        if (preview.getVisibility() == View.VISIBLE) {
        workflowModel.setWorkflowState(WorkflowModel.WorkflowState.DETECTING);
        }
    }

    /**
     * Puts the toolbar field, which other screens share, back to a hidden 15-character barcode
     * input, then releases the camera and the beep player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        toolbar.findViewById(R.id.layout_codigo_barras).setVisibility(View.GONE);
        editTextCodigoBarras.setHint("Código de barras");
        editTextCodigoBarras.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        if (editTextCodigoBarras != null) {
            editTextCodigoBarras.setText("");
        }

        if (cameraSource != null) {
            cameraSource.release();
        }
        cameraSource = null;
        // The model outlives this fragment because it is scoped to the activity, so the last
        // scanned key is cleared here to keep it from reaching a later observer.
        workflowModel.getDetectedBarcode().setValue(null);
        workflowModel = null;

        if (mBeepManager != null){
            mBeepManager.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reset so that the DETECTING set in onResume is seen as a new state.
        currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED;
        stopCameraPreview();
    }

    /**
     * Must run after promptChip and cameraSource are assigned, because LiveData can call the
     * observers straight away and both observers use those fields.
     */
    private final void setUpWorkflowModel() {
        workflowModel = ViewModelProviders.of(getActivity()).get(WorkflowModel.class);
        currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED;

        workflowModel.getWorkflowState().observe(getViewLifecycleOwner(), new Observer<WorkflowModel.WorkflowState>() {
            @Override
            public final void onChanged(WorkflowModel.WorkflowState workflowState) {
                // Ignores null and any repeat of the state already handled, so one state change
                // triggers at most one preview start or stop.
                if (workflowState != null && !Objects.equal(ChaveNfeFragmento.this.currentWorkflowState, workflowState)) {
                    ChaveNfeFragmento.this.currentWorkflowState = workflowState;
                    ChaveNfeFragmento.this.wasPromptChipGone = ChaveNfeFragmento.this.promptChip.getVisibility() == View.GONE;

                    // DETECTING and CONFIRMING both show the prompt and start the preview;
                    // startCameraPreview does nothing if the camera is already live.
                    if (workflowState == WorkflowModel.WorkflowState.DETECTING) {
                        ChaveNfeFragmento.this.promptChip.setVisibility(View.VISIBLE);
                        ChaveNfeFragmento.this.promptChip.setText(R.string.prompt_point_at_a_barcode);
                        ChaveNfeFragmento.this.startCameraPreview();
                    } else if (workflowState == WorkflowModel.WorkflowState.CONFIRMING) {
                        ChaveNfeFragmento.this.promptChip.setVisibility(View.VISIBLE);
                        ChaveNfeFragmento.this.promptChip.setText(R.string.prompt_point_at_a_barcode);
                        ChaveNfeFragmento.this.startCameraPreview();
                    } else if (workflowState != WorkflowModel.WorkflowState.DETECTED && workflowState != WorkflowModel.WorkflowState.SEARCHED) {
                        ChaveNfeFragmento.this.promptChip.setVisibility(View.GONE);
                    } else {
                        ChaveNfeFragmento.this.promptChip.setVisibility(View.GONE);
                        ChaveNfeFragmento.this.currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED;
                        ChaveNfeFragmento.this.stopCameraPreview();
                    }
                }
            }
        });
        if (this.workflowModel != null) {
            MutableLiveData detectedBarcode = this.workflowModel.getDetectedBarcode();
            if (detectedBarcode != null) {
                // Clears a barcode left from an earlier view so it is not delivered to this one.
                detectedBarcode.setValue(null);
                detectedBarcode.observe(getViewLifecycleOwner(), new Observer<Barcode>() {
                    @Override
                    public final void onChanged(Barcode barcode) {
                        if (barcode != null) {

                            // The scanned value is shown in the field and then validated like
                            // typed input. The beep plays for every scan, whether or not the key
                            // turns out to be valid.
                            editTextCodigoBarras.setText(barcode.getRawValue());
                            leCodigoBarras(barcode.getRawValue());
                            if (mBeepManager != null){
                                mBeepManager.playBeepSoundAndVibrate();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Starts the preview only when the camera is not already marked live, so repeated DETECTING or
     * CONFIRMING states open the camera once.
     */
    private final void startCameraPreview() {
        if (workflowModel != null && cameraSource != null && !workflowModel.isCameraLive()) {
            try {
                workflowModel.markCameraLive();
                if (preview != null) {
                    preview.start(cameraSource);
                }
            } catch (IOException e) {
                Log.e("LiveBarcodeActivity", "Failed to start camera preview!", e);
                // Nulling the source makes later start attempts and flash taps skip the camera.
                cameraSource = null;
            }
        }
    }

    /**
     * Acts only while the camera is marked live, so calling it twice in a row (from onPause and
     * from the observer) stops the preview once.
     */
    private final void stopCameraPreview() {
        if (workflowModel != null && workflowModel.isCameraLive()) {
            workflowModel.markCameraFrozen();
            if (flashButton != null) {
                // Deselecting the button means the next tap asks for torch mode again.
                flashButton.setSelected(false);
            }

            if (preview != null) {
                preview.stop();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sound and vibration are turned on; the detected-barcode observer plays them for each
        // scan, and onDestroy closes the player.
        mBeepManager = new BeepManager(getContext());
        mBeepManager.setPlayBeep(true);
        mBeepManager.setVibrate(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titulo_chave_nfe);
        View view = inflater.inflate(R.layout.chave_nfe_fragmento, container, false);

        editValorChave = (TextView) view.findViewById(R.id.valor_chave);
        btn_excluir_chave = (MaterialButton) view.findViewById(R.id.btn_excluir_chave);
        // After confirmation, clears both the displayed key and the session key by setting each to
        // an empty string.
        btn_excluir_chave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Excluir chave da NFe");
                builder.setMessage("Deseja excluir a chave da NFe?");
                builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editValorChave.setText("");
                        SessaoLogidoc.setChaveNfe(getActivity(), "");
                    }
                });
                builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        labelLista = (TextView) view.findViewById(R.id.label_lista);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar_coletor);
        // The barcode field lives in the toolbar and is reused here. Its hint and its 44-character
        // limit fit an NFe key, and onDestroy sets them back.
        containerCodigoBarras = (RelativeLayout) toolbar.findViewById(R.id.layout_codigo_barras);
        editTextCodigoBarras = (EditText) containerCodigoBarras.findViewById(R.id.txt_codigo_barras);
        editTextCodigoBarras.setHint("Chave da nota fiscal");
        editTextCodigoBarras.setFilters(new InputFilter[]{new InputFilter.LengthFilter(44)});

        editTextQuantidade = (EditText) toolbar.findViewById(R.id.txt_quantidade);
        // No quantity is needed for an access key, so the shared quantity field is hidden.
        editTextQuantidade.setVisibility(View.GONE);
        containerCodigoBarras.setVisibility(View.VISIBLE);
        preview = (CameraSourcePreview) view.findViewById(R.id.camera_preview);
        graphicOverlay = (GraphicOverlay) view.findViewById(R.id.camera_preview_graphic_overlay);
        // An empty listener still makes the overlay clickable, so taps on it stop there.
        graphicOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        cameraSource = new CameraSource(graphicOverlay);
        promptChip = (Chip) view.findViewById(R.id.bottom_prompt_chip);
        Animator animator1 = AnimatorInflater.loadAnimator(view.getContext(), R.animator.bottom_prompt_chip_enter);
        if (animator1 != null) {
            promptChipAnimator = (AnimatorSet) animator1;
            promptChipAnimator.setTarget(promptChip);
        }
        flashButton = view.getRootView().findViewById(R.id.flash_button);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's selected state follows the flash mode. Example: an unselected
                // button sets "torch" and becomes selected, and a second tap sets "off".
                if (cameraSource == null) {
                    return;
                }
                if (view.isSelected()) {
                    view.setSelected(false);
                    cameraSource.updateFlashMode("off");
                } else {
                    view.setSelected(true);
                    cameraSource.updateFlashMode("torch");
                }
            }
        });
        settingsButton = view.getRootView().findViewById(R.id.settings_button);
        // Opens the scanner settings in the activity's container and adds the change to the back
        // stack, so Back returns here and onResume re-arms the camera.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, new SettingsFragment())
                            .addToBackStack(null)
                            .commit();

                }
            }
        });
        // Runs last, once every view and the camera source that the observers use are assigned.
        setUpWorkflowModel();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Enter and Done on the field both run leCodigoBarras on the typed text.
        configuraCampoCodigoBarras();

        editTextCodigoBarras.setSelectAllOnFocus(true);
        editTextCodigoBarras.setFocusable(true);
        editTextCodigoBarras.requestFocus();

        // Shows the key already stored in the session.
        editValorChave.setText(SessaoLogidoc.getChaveNfe(getContext()));

    }

    private void configuraCampoCodigoBarras() {
        editTextCodigoBarras.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Action 1 is KeyEvent.ACTION_UP, so a single Enter press reads the text once and
                // not on both key down and key up. Returning false leaves the key for the field to
                // handle as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == 1) {
                    leCodigoBarras(((EditText) v).getText().toString());
                }
                return false;
            }
        });
        editTextCodigoBarras.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done reads the text, but returning true consumes every editor action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    leCodigoBarras(((EditText) v).getText().toString());
                }
                return true;
            }
        });
    }

    /**
     * Skips a key when it repeats the last processed key within 2 seconds. Example: a key read at
     * t ms and again at t+1500 is ignored, while the same key at t+2500, or any different key, is
     * processed. Because tempoUltimoProduto is set only together with ultimoCodigoBarras, equals
     * is reached only after the first key has been recorded.
     */
    private void leCodigoBarras(String codigoBarras) {
        // Ignora a mesma leitura repetida em menos de 2 segundos
        if (tempoUltimoProduto == 0 || (new Date().getTime() - tempoUltimoProduto > 2000) || !ultimoCodigoBarras.equals(codigoBarras)) {

            if (codigoBarras == null || codigoBarras.isEmpty()) {
                return;
            }


            // Only input of exactly 44 characters goes on to validation. Example: a 15-character
            // product barcode only shows the "Chave NFe inválida" toast.
            if (codigoBarras.length() == 44){

                editTextCodigoBarras.setText(codigoBarras);

                // The time is recorded before validation, so an invalid key repeated within 2
                // seconds is also skipped silently.
                tempoUltimoProduto = new Date().getTime();
                ultimoCodigoBarras = codigoBarras;
                if (!Util.validaChaveAcessoNFe(editTextCodigoBarras.getText().toString())){
                    Toast.makeText(getContext(), "Chave da NFe inválida !", Toast.LENGTH_SHORT).show();
                    return;
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Sobrepor Chave NFe");
                    builder.setMessage("Deseja sobrepor a chave NFe atual?");
                    builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The displayed key changes on confirmation, but it is saved to the
                            // session only when a ConfiguracoesAdicionais record exists in the
                            // database.
                            editValorChave.setText(codigoBarras);
                            ConfiguracoesAdicionais configuracoesAdicionais = DatabaseRoom.getDatabase(getContext()).configuracoesAdicionaisDao().get();
                            if (configuracoesAdicionais != null) {
                                SessaoLogidoc.setChaveNfe(getContext(), codigoBarras);
                            }
                        }
                    });
                    builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelar
                        }
                    });
                    builder.show();
                }
            } else {
                Toast.makeText(getActivity(), "Chave NFe inválida", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Swaps the activity's fragment container to the given fragment under the given tag and adds
     * the change to the back stack.
     */
    private void trocaFragmento(Fragment fragmento, String titulo) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager()
                .beginTransaction();
        ft.replace(R.id.fragment_container, fragmento, titulo);
        ft.addToBackStack(null);
        ft.commit();
    }
    @Override
    public void onDataSent(Object... dado) {

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }


}
