/*
 * Draws outlined boxes over the camera preview. CameraSource sets the displayed image size,
 * setBoxes takes the boxes in image coordinates, and onDraw scales each box by view size over
 * image size. Both setters may run off the UI thread. They change state under the boxes lock and
 * call postInvalidate, and onDraw reads under the same lock.
 */
package br.com.mellero.base.barcode.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * View laid over the camera preview. It draws a frame around each barcode found in the last
 * camera image, scaling the image coordinates to the size of the view.
 */
public class GraphicOverlay extends View {

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Rect> boxes = new ArrayList<>();
    private int imageWidth;
    private int imageHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.WHITE);
        // Four density-independent pixels, so the line looks alike on any screen density.
        boxPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Size of the camera image as the user sees it (already rotated). */
    void setImageSourceInfo(int width, int height) {
        synchronized (boxes) {
            imageWidth = width;
            imageHeight = height;
        }
        postInvalidate();
    }

    /** Replaces the frames drawn; an empty list clears the overlay. */
    public void setBoxes(List<Rect> novos) {
        synchronized (boxes) {
            boxes.clear();
            // The items are copied into this list, so later changes to the caller's list do not
            // show until setBoxes is called again.
            boxes.addAll(novos);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (boxes) {
            // Nothing is drawn until the image size is known, which also keeps the scale below
            // from dividing by zero.
            if (imageWidth == 0 || imageHeight == 0) {
                return;
            }
            // E.g. a 720x1280 image on a 1080x1920 view gives 1.5 on both axes, so a box left of
            // 100 is drawn at 150.
            float scaleX = (float) getWidth() / imageWidth;
            float scaleY = (float) getHeight() / imageHeight;
            for (Rect box : boxes) {
                canvas.drawRect(new RectF(box.left * scaleX, box.top * scaleY,
                        box.right * scaleX, box.bottom * scaleY), boxPaint);
            }
        }
    }
}
