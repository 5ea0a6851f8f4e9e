/*
 * Runs a scan loop with one frame in flight. The camera's one-shot callback sends FRAME to the
 * frames handler, which posts a decode job to the DecodeThread, and the job answers this handler
 * with FOUND or NOT_FOUND. FOUND goes to the scanner screen, and NOT_FOUND asks the camera for the
 * next frame. The running flag, cleared by quitSynchronously, ends the loop.
 */
package com.jalnotia.utils.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jalnotia.activity.dogsign.QRCodeScanActivity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Drives the live scan: asks the camera for a preview frame, decodes it on a DecodeThread with the
 * wanted formats and hands a found code to the scanner screen; a frame without a code asks for
 * the next one.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int FRAME = 1;
    private static final int FOUND = 2;
    private static final int NOT_FOUND = 3;

    private final QRCodeScanActivity activity;
    private final CameraManager cameraManager;
    private final DecodeThread decoder;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler frames;
    private boolean running = true;

    public CaptureActivityHandler(QRCodeScanActivity activity, Vector<BarcodeFormat> formats, CameraManager cameraManager) {
        // On the main looper, so handleMessage and the screen's handleDecode run on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        this.decoder = new DecodeThread(activity);
        setDecodeFormats(formats);
        decoder.restart();
        // Only hands each frame on to the worker, so decoding stays off the UI thread.
        frames = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                if (msg.what == FRAME) {
                    final byte[] data = (byte[]) msg.obj;
                    final int width = msg.arg1;
                    final int height = msg.arg2;
                    decoder.post(new Runnable() {
                        @Override
                        public void run() {
                            decode(data, width, height);
                        }
                    });
                }
            }
        };
        cameraManager.requestPreviewFrame(frames, FRAME);
    }

    public void setDecodeFormats(Vector<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // With null or empty formats no POSSIBLE_FORMATS hint is set and the reader uses its own
        // default formats. The character set is set either way.
        if (formats != null && !formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, new Vector<BarcodeFormat>(formats));
        }
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
    }

    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
        try {
            // Throws a ReaderException when the crop holds no readable code, which becomes
            // NOT_FOUND.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            int[] pixels = source.renderThumbnail();
            Bitmap thumb = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(),
                    Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
            obtainMessage(FOUND, new Object[]{result, thumb,
                    (float) source.getThumbnailWidth() / source.getWidth()}).sendToTarget();
        } catch (ReaderException e) {
            sendEmptyMessage(NOT_FOUND);
        } finally {
            // Reset in both outcomes so no state carries over to the next frame.
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // After quitSynchronously an answer still in flight is ignored, so no frame is requested
        // and the screen gets no result.
        if (!running) {
            return;
        }
        if (msg.what == FOUND) {
            Object[] found = (Object[]) msg.obj;
            activity.handleDecode((Result) found[0], (Bitmap) found[1], (Float) found[2]);
        } else if (msg.what == NOT_FOUND) {
            cameraManager.requestPreviewFrame(frames, FRAME);
        }
    }

    /** Stops scanning: no more frames are asked for and pending results are dropped. */
    public void quitSynchronously() {
        running = false;
        // Queued jobs wait while paused. A job already running can still post an answer, which the
        // cleared flag drops.
        decoder.pause();
        frames.removeMessages(FRAME);
        removeMessages(FOUND);
        removeMessages(NOT_FOUND);
    }
}
