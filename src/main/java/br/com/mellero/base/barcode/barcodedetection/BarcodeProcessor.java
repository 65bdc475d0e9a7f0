/*
 * Turns a stream of NV21 camera frames into one confirmed barcode. process sends at most one frame
 * at a time to ML Kit, and onBarcodes receives the result, draws every box on the overlay and
 * counts how many frames in a row gave the same value. Once that count reaches confirmacoes, the
 * barcode is published on the WorkflowModel. stop closes the scanner and turns later frames and
 * late results into no-ops.
 */
package br.com.mellero.base.barcode.barcodedetection;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import br.com.mellero.base.barcode.camera.GraphicOverlay;
import br.com.mellero.base.barcode.camera.WorkflowModel;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs ML Kit's barcode scanner over the camera frames. A value counts as detected once it was
 * read in confirmacoes frames in a row: before that the workflow is CONFIRMING, then it moves to
 * DETECTED and the barcode goes to WorkflowModel.getDetectedBarcode().
 */
public class BarcodeProcessor {

    private static final String TAG = "BarcodeProcessor";

    private final GraphicOverlay graphicOverlay;
    private final int confirmacoes;
    private final WorkflowModel workflowModel;

    private BarcodeScanner scanner;
    /**
     * True from sending a frame until its task completes, so frames arriving meanwhile are
     * dropped, not queued.
     */
    private boolean ocupado;
    private boolean parado;
    /**
     * The value being confirmed and how many consecutive frames read it; both go back to null and
     * 0 after a frame with no value and after a detection.
     */
    private String candidato;
    private int leituras;

    public BarcodeProcessor(GraphicOverlay graphicOverlay, int confirmacoes, WorkflowModel workflowModel) {
        this.graphicOverlay = graphicOverlay;
        this.confirmacoes = confirmacoes;
        this.workflowModel = workflowModel;
    }

    /** One NV21 frame; dropped while the frame before is still being scanned. */
    public void process(byte[] data, int width, int height, int rotationDegrees) {
        if (parado || ocupado || !workflowModel.isCameraLive()) {
            return;
        }
        // Created with the first frame: a processor replaced before any frame arrives never opens one.
        if (scanner == null) {
            scanner = BarcodeScanning.getClient();
        }
        ocupado = true;
        // The complete listener runs after success and after failure, so ocupado is always cleared
        // and the next frame can be scanned.
        scanner.process(InputImage.fromByteArray(data, width, height, rotationDegrees, InputImage.IMAGE_FORMAT_NV21))
                .addOnSuccessListener(barcodes -> {
                    List<Barcode> lidos = new ArrayList<>();
                    for (com.google.mlkit.vision.barcode.Barcode barcode : barcodes) {
                        lidos.add(new Barcode(new Fonte(barcode)));
                    }
                    onBarcodes(lidos);
                })
                .addOnFailureListener(e -> Log.e(TAG, "Barcode detection failed", e))
                .addOnCompleteListener(task -> ocupado = false);
    }

    /** Result of one frame (the scanner calls it on the main thread). */
    void onBarcodes(List<Barcode> barcodes) {
        // A result that arrives after stop, or while the camera is not live, is dropped without
        // touching the overlay or the state.
        if (parado || !workflowModel.isCameraLive()) {
            return;
        }
        List<Rect> boxes = new ArrayList<>();
        Barcode lido = null;
        for (Barcode barcode : barcodes) {
            if (barcode.getBoundingBox() != null) {
                boxes.add(barcode.getBoundingBox());
            }
            // Only the first barcode with a non-empty value is confirmed; the others in the frame
            // still get their boxes drawn.
            if (lido == null && barcode.getRawValue() != null && !barcode.getRawValue().isEmpty()) {
                lido = barcode;
            }
        }
        graphicOverlay.setBoxes(boxes);

        // A frame with no readable value breaks the streak, so confirmation starts over from one.
        if (lido == null) {
            candidato = null;
            leituras = 0;
            mudaEstado(WorkflowModel.WorkflowState.DETECTING);
            return;
        }
        // E.g. with confirmacoes 3, frames reading A, A, B, B, B count 1, 2, then 1, 2, 3, and B
        // is detected on the fifth frame; with confirmacoes 1 or less the first read is detected
        // at once.
        if (lido.getRawValue().equals(candidato)) {
            leituras++;
        } else {
            candidato = lido.getRawValue();
            leituras = 1;
        }
        if (leituras >= confirmacoes) {
            // Reset so a code held in view must again be read confirmacoes times before it is
            // published again.
            candidato = null;
            leituras = 0;
            // The state turns DETECTED before the barcode is set, so observers of the state see
            // the change first.
            mudaEstado(WorkflowModel.WorkflowState.DETECTED);
            workflowModel.getDetectedBarcode().setValue(lido);
        } else {
            mudaEstado(WorkflowModel.WorkflowState.CONFIRMING);
        }
    }

    private void mudaEstado(WorkflowModel.WorkflowState estado) {
        // A state equal to the current one is not set again, so observers are not notified on
        // every frame.
        if (workflowModel.getWorkflowState().getValue() != estado) {
            workflowModel.setWorkflowState(estado);
        }
    }

    public void stop() {
        // Set before closing, so a task still in flight finds parado and ignores its result.
        parado = true;
        if (scanner != null) {
            scanner.close();
            scanner = null;
        }
    }

    /**
     * The scanner of barcode-scanning 16.1.1 gives its own Barcode class; the screens take the one
     * of barcode-scanning-common, built from this source. The structured values (contact, Wi-Fi,
     * ...) are not carried over: the screens read only the raw value.
     */
    private static final class Fonte implements BarcodeSource {

        private final com.google.mlkit.vision.barcode.Barcode barcode;

        Fonte(com.google.mlkit.vision.barcode.Barcode barcode) {
            this.barcode = barcode;
        }

        @Override public int getFormat() { return barcode.getFormat(); }
        @Override public int getValueType() { return barcode.getValueType(); }
        @Override public Rect getBoundingBox() { return barcode.getBoundingBox(); }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return barcode.getDisplayValue(); }
        @Override public String getRawValue() { return barcode.getRawValue(); }
        @Override public byte[] getRawBytes() { return barcode.getRawBytes(); }
        @Override public Point[] getCornerPoints() { return barcode.getCornerPoints(); }
    }
}
