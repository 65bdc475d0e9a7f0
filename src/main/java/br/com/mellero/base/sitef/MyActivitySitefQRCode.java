/*
 * Activity that draws the payment QR code. onCreate builds a white screen with a centred 600-pixel
 * square image, encodes the QRCODE extra with ZXing and shows the bitmap. A static field points at
 * the live screen from onCreate until its own onDestroy, so other code can reach it and close it.
 */
package br.com.mellero.base.sitef;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import br.com.mellero.base.erro.Log;

/**
 * Shows the QR code SiTef hands over during a payment (extra "QRCODE") for the customer to read.
 * SiTef closes it through getInstance() when it is no longer needed.
 */
public class MyActivitySitefQRCode extends AppCompatActivity {

    private static final int TAMANHO = 600;

    private static MyActivitySitefQRCode instance;

    /**
     * The QR code screen being shown, or null.
     */
    public static MyActivitySitefQRCode getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything can fail, so the screen can be reached and closed even when the code
        // could not be drawn.
        instance = this;

        ImageView imagem = new ImageView(this);
        FrameLayout tela = new FrameLayout(this);
        tela.setBackgroundColor(Color.WHITE);
        // The image gets exactly TAMANHO pixels each way, the size the code is encoded at, so the
        // bitmap is shown unscaled.
        tela.addView(imagem, new FrameLayout.LayoutParams(TAMANHO, TAMANHO, Gravity.CENTER));
        setContentView(tela);

        String qrCode = getIntent().getStringExtra("QRCODE");
        try {
            // Encoding failures (WriterException or IllegalArgumentException) are logged and leave
            // the screen blank white instead of closing it.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(qrCode, BarcodeFormat.QR_CODE, TAMANHO, TAMANHO);
            Bitmap bitmap = new BarcodeEncoder().createBitmap(bitMatrix);
            imagem.setImageBitmap(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            Log.e("QR Code inválido", e);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points at this activity, so a newer screen created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
