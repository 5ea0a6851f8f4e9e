/*
 * Shares one picker instance that lets screens shoot or pick photos and videos, copy a picked
 * picture into the app's temp folder, downscale and re-encode it, and open a video upload screen
 * behind a login check. Dialog methods show a PhotoVideoChoiceDialog and attach one of the picker
 * callbacks, which start camera or gallery intents on the activity. A returned Uri goes to
 * copyImageToAlbum, directly or through an alias, or to compressPhoto. captureUri and its three
 * mirrors are the shared state: createCameraIntent and copyImageToAlbum write them and
 * compressPhoto reads captureUri.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.PhotoVideoChoiceDialog;
import com.jalnotia.view.TwoButtonDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * Image and video picking helpers.
 */
public final class ImagePickerHelper {

    /**
     * Created on the first getInstance call and reused after, so every caller shares the Uri
     * fields below.
     */
    private static ImagePickerHelper instance = null;

    public static ImagePickerHelper getInstance() {
        if (instance == null) {
            instance = new ImagePickerHelper();
        }
        return instance;
    }

    /**
     * The camera output file after createCameraIntent, the copy after a successful
     * copyImageToAlbum, or null after a failed one.
     */
    public Uri captureUri;

    /**
     * The same picture under the names the PhotoPicker callers read (PhotoPicker hands out this
     * instance); each step that sets captureUri sets them too.
     */
    public Uri photoUri;
    public Uri pickedUri;
    public Uri inputEdit;

    /**
     * Writes all four fields together so they always hold the same Uri.
     */
    private void setPicked(Uri uri) {
        captureUri = uri;
        photoUri = uri;
        pickedUri = uri;
        inputEdit = uri;
    }

    /** Copies a picked picture into the app's folder; the copy is the picked picture. */
    public final void setPhotoUri(Uri uri) {
        // These five aliases only forward to copyImageToAlbum; callers read the outcome from the
        // Uri fields afterwards.
        copyImageToAlbum(uri);
    }

    public final void handlePickedUri(Uri uri) {
        copyImageToAlbum(uri);
    }

    public final void handleGalleryUri(Uri uri) {
        copyImageToAlbum(uri);
    }

    public final void pick(Uri uri) {
        copyImageToAlbum(uri);
    }

    public final void setPickedUri(Uri uri) {
        copyImageToAlbum(uri);
    }

    /** The publish panel's photo (2) and video (1) choices: the picker dialog of that type. */
    public final void showImageOrVideoPickerDialog(Activity activity, int type) {
        // All these dialog aliases forward to showMediaPickerDialog, so their choices are handled
        // by MediaPickerCallback.
        showMediaPickerDialog(activity, type);
    }

    /** The photo and video choice dialog; results come back under 2001 (camera) and 2000. */
    public final void pick(Activity activity, int type) {
        showMediaPickerDialog(activity, type);
    }

    public final void pickPhoto(Activity activity, int... type) {
        showMediaPickerDialog(activity, type);
    }

    public final void showPickDialog(Activity activity, int type) {
        showMediaPickerDialog(activity, type);
    }

    public final void showPicker(Activity activity, int type) {
        showMediaPickerDialog(activity, type);
    }

    public final void showPhotoDialog(Activity activity, int type) {
        showMediaPickerDialog(activity, type);
    }

    public final String compressImage(Uri uri, Activity activity) {
        return compressPhoto(uri, activity);
    }

    public final void openWithUri(Activity activity, Uri uri, Class<? extends Activity> targetClass) {
        openVideoUpload(activity, uri, targetClass);
    }

    public final void showAvatarPickerDialog(Activity activity) {
        activity.getResources().getString(R.string.uc_add_pic);
        // The avatar dialog always uses type 2, and ImagePickerCallback answers it with request
        // codes of its own, 2002 and 6444.
        PhotoVideoChoiceDialog dialog = new PhotoVideoChoiceDialog(activity, 2);
        dialog.show();
        dialog.setListener(new ImagePickerCallback(this, activity));
    }

    public final void showMediaPickerDialog(Activity activity, int... options) {
        // Only the first option is used as the dialog type; no options or a null array gives 0.
        int dialogType = 0;
        if (options != null && options.length > 0) {
            dialogType = options[0];
        }
        activity.getResources().getString(R.string.uc_add_pic);
        PhotoVideoChoiceDialog dialog = new PhotoVideoChoiceDialog(activity, dialogType);
        dialog.show();
        dialog.setListener(new MediaPickerCallback(this, activity));
    }

    public final void showVideoPickerDialog(Activity activity, int... options) {
        int dialogType = 0;
        if (options != null && options.length > 0) {
            dialogType = options[0];
        }
        activity.getResources().getString(R.string.uc_add_pic);
        PhotoVideoChoiceDialog dialog = new PhotoVideoChoiceDialog(activity, dialogType);
        dialog.show();
        // Same dialog as showMediaPickerDialog, but VideoPickerCallback opens AlbumActivity for
        // the gallery choice.
        dialog.setListener(new VideoPickerCallback(this, activity));
    }

    protected final Intent createCameraIntent() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The capture goes into a folder under the public Pictures directory, created if missing,
        // in a file named by the current millisecond count plus "_origin.jpg".
        File tempDir = new File(
                Environment.getExternalStoragePublicDirectory("Pictures"),
                AppConfig.photoTempDir);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        File imageFile = new File(tempDir, String.valueOf(System.currentTimeMillis()) + "_origin.jpg");
        // The Uri is stored before the camera starts so the result handler can find the file the
        // camera writes through the output extra.
        setPicked(Uri.fromFile(imageFile));
        intent.putExtra("output", captureUri);
        intent.putExtra("android.intent.extra.sizeLimit", 2097152L);
        return intent;
    }

    public final void copyImageToAlbum(Uri uri) {
        // A null uri returns at once and leaves all four fields as they were.
        if (uri != null) {
            String srcPath = ImageUtils.getFilePathFromUri(uri);
            // A Uri with no resolvable file path clears all four fields.
            if (srcPath == null) {
                setPicked(null);
                return;
            }
            File srcFile = new File(srcPath);

            // The copy goes under the external storage root rather than the Pictures folder the
            // camera uses, named by the millisecond count followed by the source file name.
            File destDir = new File(Environment.getExternalStorageDirectory(), AppConfig.photoTempDir);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            File destFile = new File(destDir, String.valueOf(System.currentTimeMillis()) + srcFile.getName());
            int result = copyFile(srcPath, destFile.getPath());

            // On success the fields point at the copy, so later steps such as compressPhoto
            // rewrite the copy and leave the source untouched.
            if (result == 0) {
                setPicked(Uri.fromFile(destFile));
            } else {
                setPicked(null);
            }
        }
    }

    /**
     * Returns 0 on success and -1 when opening, reading or writing throws; the finally block
     * closes whichever streams were opened, even after a failure partway.
     */
    private static int copyFile(String src, String dest) {
        int result = 0;
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(src);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            while (true) {
                int len = is.read(buffer);
                // read returns -1 at the end of the stream, which ends the loop.
                if (len <= 0) {
                    break;
                }
                os.write(buffer, 0, len);
            }
            is.close();
            os.close();
        } catch (Exception e) {
            result = -1;
        } finally {
            try { if (is != null) is.close(); } catch (Exception e) { }
            try { if (os != null) os.close(); } catch (Exception e) { }
        }
        return result;
    }

    public final String compressPhoto(Uri uri, Activity activity) {
        String filePath = null;
        // The copy runs first, so the re-encoding below works on the copy; a null uri skips the
        // copy and the previous captureUri is used.
        copyImageToAlbum(uri);

        if (captureUri != null) {
            Bitmap bitmap;
            try {
                // Decodes within 800 dp per side, converted to pixels; a null bitmap, an
                // out-of-memory error or a read failure returns null.
                bitmap = ImageUtils.loadBitmap(activity, captureUri.toString(),
                        (int) MiscUtils.dpToPx(800.0f),
                        (int) MiscUtils.dpToPx(800.0f));

                if (bitmap == null) {
                    return null;
                }
            } catch (OutOfMemoryError e) {
                return null;
            } catch (IOException e) {
                return null;
            } catch (URISyntaxException e) {
                return null;
            }

            boolean success = false;
            try {
                // The JPEG at quality 100 overwrites the same file through the content resolver,
                // so the returned path names the downscaled image.
                OutputStream os = activity.getContentResolver().openOutputStream(captureUri);
                success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            }

            // Only a successful write yields the file path; a failed write returns null.
            if (success) {
                bitmap.recycle();
                filePath = ImageUtils.getFilePathFromUri(captureUri);
            }
        }
        return filePath;
    }

    public final void openVideoUpload(Activity activity, Uri uri, Class<? extends Activity> targetClass) {
        UserSession.getInstance();
        // A signed-in user goes straight to targetClass with the video under "uri" and type
        // "video"; otherwise a login prompt appears whose VideoLoginCallback passes the same
        // extras to the login screen.
        boolean loggedIn = UserSession.isLoggedIn();
        if (loggedIn) {
            Bundle b = new Bundle();
            b.putParcelable("uri", uri);
            b.putString("type", "video");
            ActivityLauncher.startActivity(activity, targetClass, b);
        } else {
            TwoButtonDialog dialog = new TwoButtonDialog(activity,
                    activity.getString(R.string.login_notice),
                    activity.getString(R.string.cancleBtn),
                    activity.getString(R.string.login_quick));
            dialog.setListener(new VideoLoginCallback(this, uri, activity, targetClass));
            dialog.show();
        }
    }
}
