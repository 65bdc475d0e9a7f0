/*
 * Runs the back camera for barcode scanning. start opens the camera and picks a preview size: the
 * one saved in settings, or else the one nearest 1280x720 in area. It turns on continuous focus
 * when offered, sets the display rotation, gives the GraphicOverlay the displayed image size and
 * starts the preview. Each preview frame then goes to the single BarcodeProcessor set through
 * setFrameProcessor. start, stop and updateFlashMode lock on the instance; the processor swap and
 * the frame callback share processorLock instead.
 */
package br.com.mellero.base.barcode.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import br.com.mellero.base.barcode.barcodedetection.BarcodeProcessor;
import br.com.mellero.base.barcode.settings.SettingsFragment;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera, shows its preview on a surface and hands every preview frame (NV21) to
 * the frame processor.
 */
public class CameraSource {

    /**
     * Target for the fallback choice; only its area, 921600 pixels, is compared with each
     * supported size's area.
     */
    private static final int LARGURA_PADRAO = 1280;
    private static final int ALTURA_PADRAO = 720;

    private final Context context;
    private final GraphicOverlay graphicOverlay;
    /**
     * Guards frameProcessor only, apart from the instance monitor, so the frame callback and
     * setFrameProcessor never wait on start, stop or updateFlashMode.
     */
    private final Object processorLock = new Object();

    /**
     * Non-null only between a successful start and the next stop; start assigns it last, after
     * every setup step succeeded.
     */
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    /**
     * Display orientation from rotacao, always 0, 90, 180 or 270, passed with each frame to the
     * processor.
     */
    private int rotationDegrees;
    private BarcodeProcessor frameProcessor;

    public CameraSource(GraphicOverlay graphicOverlay) {
        this.graphicOverlay = graphicOverlay;
        this.context = graphicOverlay.getContext();
    }

    /** The processor set before is stopped: only one processor gets frames. */
    public void setFrameProcessor(BarcodeProcessor processor) {
        synchronized (processorLock) {
            if (frameProcessor != null) {
                // Stopped while the lock is held, so once this returns no frame can reach the old
                // processor.
                frameProcessor.stop();
            }
            frameProcessor = processor;
        }
    }

    /** Id of the first back-facing camera, or -1 when the device has none. */
    public static int getBackCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        return -1;
    }

    /**
     * A second call while the camera is open does nothing. On any failure the camera just opened
     * is released and the field stays null, so a later call can try again.
     */
    synchronized void start(SurfaceHolder surfaceHolder) throws IOException {
        if (camera != null) {
            return;
        }
        int cameraId = getBackCameraId();
        if (cameraId < 0) {
            throw new IOException("No back camera found");
        }
        Camera novaCamera = Camera.open(cameraId);
        if (novaCamera == null) {
            throw new IOException("Could not open camera " + cameraId);
        }
        try {
            Camera.Parameters parameters = novaCamera.getParameters();
            Camera.Size size = escolheTamanhoPreview(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            novaCamera.setParameters(parameters);
            // Reads back the size the camera actually uses, since the width and height passed with
            // each frame must match the frame data.
            Camera.Size usado = novaCamera.getParameters().getPreviewSize();
            previewWidth = usado.width;
            previewHeight = usado.height;

            rotationDegrees = rotacao(cameraId);
            novaCamera.setDisplayOrientation(rotationDegrees);
            // At 90 or 270 degrees the upright image is taller than wide, so the overlay gets the
            // sides swapped; e.g. a 1280x720 preview at 90 is 720x1280 on screen.
            if (rotationDegrees == 90 || rotationDegrees == 270) {
                graphicOverlay.setImageSourceInfo(previewHeight, previewWidth);
            } else {
                graphicOverlay.setImageSourceInfo(previewWidth, previewHeight);
            }

            novaCamera.setPreviewDisplay(surfaceHolder);
            novaCamera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    synchronized (processorLock) {
                        if (frameProcessor != null) {
                            frameProcessor.process(data, previewWidth, previewHeight, rotationDegrees);
                        }
                    }
                }
            });
            novaCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            novaCamera.release();
            throw e;
        }
        camera = novaCamera;
    }

    synchronized void stop() {
        if (camera != null) {
            // The callback is cleared first so no frame is handed on from a camera being stopped
            // and released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * After this, start can run again, but frames reach nothing until a new processor is set.
     */
    public void release() {
        stop();
        setFrameProcessor(null);
    }

    /** Flash mode as in Camera.Parameters ("off", "torch"); ignored if the camera lacks it. */
    public synchronized void updateFlashMode(String flashMode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }

    /** The size chosen in the settings screen if the camera has it, else the one nearest 1280x720. */
    private Camera.Size escolheTamanhoPreview(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Same preferences file and key that SettingsFragment writes.
        SharedPreferences preferences = context.getSharedPreferences("LOGIDOC", Context.MODE_PRIVATE);
        String escolhido = preferences.getString(SettingsFragment.PREF_TAMANHO_PREVIEW, null);
        Camera.Size melhor = null;
        long menorDiferenca = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // A saved size that the camera lists wins at once, even when it is not the nearest to
            // 1280x720.
            if ((size.width + "x" + size.height).equals(escolhido)) {
                return size;
            }
            // Areas are multiplied as long. E.g. against 921600, 1280x960 (1228800) differs by
            // 307200 and 960x720 (691200) by 230400, so 960x720 is kept. On a tie the earlier size
            // stays.
            long diferenca = Math.abs((long) size.width * size.height - (long) LARGURA_PADRAO * ALTURA_PADRAO);
            if (diferenca < menorDiferenca) {
                menorDiferenca = diferenca;
                melhor = size;
            }
        }
        return melhor;
    }

    /** Degrees the back camera image turns to stand upright on the display. */
    private int rotacao(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int displayRotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int graus;
        switch (displayRotation) {
            case Surface.ROTATION_90: graus = 90; break;
            case Surface.ROTATION_180: graus = 180; break;
            case Surface.ROTATION_270: graus = 270; break;
            default: graus = 0;
        }
        // Adding 360 before the modulo keeps the result in 0..359; e.g. sensor orientation 90 with
        // the display at 270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - graus + 360) % 360;
    }
}
