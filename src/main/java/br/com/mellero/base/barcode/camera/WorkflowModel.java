/*
 * Holds the scan state and the last barcode as LiveData that the screens observe. It also holds a
 * plain cameraLive flag that the screens set and read themselves.
 */
package br.com.mellero.base.barcode.camera;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.mlkit.vision.barcode.common.Barcode;

/**
 * State of the camera barcode scan, shared by the screens of one activity. The screens observe the
 * state to start and stop the preview and observe the detected barcode to read its value.
 */
public class WorkflowModel extends ViewModel {

    public enum WorkflowState {
        NOT_STARTED,
        DETECTING,
        CONFIRMING,
        DETECTED,
        SEARCHED
    }

    /**
     * Holds no value until the first setWorkflowState; setValue must be called on the main thread.
     */
    private final MutableLiveData<WorkflowState> workflowState = new MutableLiveData<>();
    private final MutableLiveData<Barcode> detectedBarcode = new MutableLiveData<>();

    /**
     * Plain field, not LiveData, so observers are not told when it changes.
     */
    private boolean cameraLive;

    public LiveData<WorkflowState> getWorkflowState() {
        return workflowState;
    }

    /**
     * Returned as MutableLiveData, so callers set the detected barcode into it directly.
     */
    public MutableLiveData<Barcode> getDetectedBarcode() {
        return detectedBarcode;
    }

    public void setWorkflowState(WorkflowState state) {
        workflowState.setValue(state);
    }

    public void markCameraLive() {
        cameraLive = true;
    }

    public void markCameraFrozen() {
        cameraLive = false;
    }

    public boolean isCameraLive() {
        return cameraLive;
    }
}
