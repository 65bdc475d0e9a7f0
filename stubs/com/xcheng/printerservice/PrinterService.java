// Stand-in for the terminal's printer service app com.xcheng.printerservice (not available), for this build.
package com.xcheng.printerservice;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A 58 mm thermal printer, 48 characters a line, 3 mm a line. The paper is the file paper.txt in
 * the service's files directory: text is printed as is (wrapped), a bitmap as rows of '#' for its
 * dark pixels. Jobs run one after the other on the printer's own thread and report to their
 * callback: onLength per line, then onRealLength with the paper used, then onComplete.
 */
public class PrinterService extends Service {

    private static final String TAG = "PrinterService";
    private static final int COLUMNS = 48;
    private static final double LINE_MM = 3.0;

    private final ExecutorService mPrinter = Executors.newSingleThreadExecutor();

    private final IPrinterService.Stub mBinder = new IPrinterService.Stub() {
        @Override
        public void printerInit(final IPrinterCallback callback) {
            mPrinter.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        callback.onComplete();
                    } catch (RemoteException e) {
                        Log.w(TAG, "callback gone", e);
                    }
                }
            });
        }

        @Override
        public void printText(String text, IPrinterCallback callback) {
            List<String> lines = new ArrayList<>();
            if (text != null) {
                for (String line : text.split("\n", -1)) {
                    do {
                        lines.add(line.substring(0, Math.min(COLUMNS, line.length())));
                        line = line.substring(Math.min(COLUMNS, line.length()));
                    } while (!line.isEmpty());
                }
            }
            print(text == null ? null : lines, callback);
        }

        @Override
        public void printBitmap(Bitmap bitmap, IPrinterCallback callback) {
            List<String> rows = null;
            if (bitmap != null) {
                rows = new ArrayList<>();
                int columns = Math.min(COLUMNS, bitmap.getWidth());
                // A character is about twice as tall as it is wide.
                int height = Math.max(1, bitmap.getHeight() * columns / bitmap.getWidth() / 2);
                for (int row = 0; row < height; row++) {
                    StringBuilder dots = new StringBuilder();
                    for (int column = 0; column < columns; column++) {
                        int pixel = bitmap.getPixel(column * bitmap.getWidth() / columns, row * bitmap.getHeight() / height);
                        int light = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
                        dots.append(Color.alpha(pixel) > 127 && light < 128 ? '#' : ' ');
                    }
                    rows.add(dots.toString());
                }
            }
            print(rows, callback);
        }

        @Override
        public void printWrapPaper(int lines, IPrinterCallback callback) {
            List<String> blank = new ArrayList<>();
            for (int i = 0; i < lines; i++) {
                blank.add("");
            }
            print(blank, callback);
        }
    };

    private void print(final List<String> lines, final IPrinterCallback callback) {
        mPrinter.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (lines == null) {
                        callback.onException(-1, "nothing to print");
                        return;
                    }
                    try (Writer paper = new FileWriter(new File(getFilesDir(), "paper.txt"), true)) {
                        for (int i = 0; i < lines.size(); i++) {
                            paper.write(lines.get(i) + "\n");
                            callback.onLength(i + 1, lines.size());
                        }
                    } catch (IOException e) {
                        callback.onException(-2, "paper jam: " + e.getMessage());
                        return;
                    }
                    callback.onRealLength(lines.size() * LINE_MM, lines.size() * LINE_MM);
                    callback.onComplete();
                } catch (RemoteException e) {
                    Log.w(TAG, "callback gone", e);
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
