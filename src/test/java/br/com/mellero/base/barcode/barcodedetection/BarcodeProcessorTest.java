package br.com.mellero.base.barcode.barcodedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;

import br.com.mellero.base.barcode.camera.GraphicOverlay;
import br.com.mellero.base.barcode.camera.WorkflowModel;
import br.com.mellero.base.barcode.camera.WorkflowModel.WorkflowState;

// ML Kit's native detector (libbarhopper_v2, an Android .so) does not load on the JVM: the test
// hands the processor what the scanner returns for a frame.
@RunWith(RobolectricTestRunner.class)
public class BarcodeProcessorTest {

    private static Barcode lido(String valor) {
        return new Barcode((BarcodeSource) Proxy.newProxyInstance(BarcodeSource.class.getClassLoader(),
                new Class<?>[]{BarcodeSource.class},
                (proxy, metodo, args) -> metodo.getName().equals("getRawValue") ? valor
                        : metodo.getReturnType() == int.class ? 0 : null));
    }

    @Test
    public void valorLidoEmDoisQuadrosSeguidosChegaAoModeloComoDetectado() {
        WorkflowModel model = new WorkflowModel();
        model.markCameraLive();
        BarcodeProcessor processor = new BarcodeProcessor(new GraphicOverlay(RuntimeEnvironment.getApplication(), null), 2, model);

        processor.onBarcodes(Collections.singletonList(lido("111")));
        processor.onBarcodes(Collections.singletonList(lido("222")));
        assertEquals(WorkflowState.CONFIRMING, model.getWorkflowState().getValue());
        assertNull(model.getDetectedBarcode().getValue());

        processor.onBarcodes(Collections.singletonList(lido("222")));
        assertEquals(WorkflowState.DETECTED, model.getWorkflowState().getValue());
        assertEquals("222", model.getDetectedBarcode().getValue().getRawValue());

        // A frame read after the screen froze the camera is dropped.
        model.markCameraFrozen();
        processor.onBarcodes(Collections.singletonList(lido("333")));
        processor.onBarcodes(Collections.singletonList(lido("333")));
        assertEquals("222", model.getDetectedBarcode().getValue().getRawValue());
    }
}
