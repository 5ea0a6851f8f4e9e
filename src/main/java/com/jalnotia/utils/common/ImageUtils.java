/*
 * Static helpers that decode, subsample, cache, rotate, scale-and-crop and save bitmaps, and
 * resolve picked-image URIs to file paths, plus many aliases that forward to them or to the
 * ImageLoader singleton. The main path is loadBitmap. It hashes the address with crc64 and tries a
 * scaled copy cached on external storage. On a miss it opens the source twice: once to read
 * bounds, and once to decode at the sample size from computeSampleSize. It then writes a JPEG
 * cache file when the result was subsampled or remote. crc64 builds its lookup table on first use
 * and keeps it in static fields.
 */
package com.jalnotia.utils.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;

import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 图片下载与处理的工具类
 * */
public final class ImageUtils {

  /**
   * Read once when the class loads. decodeThumbnail(Uri, float) and getFilePathFromUri use this
   * context rather than one passed in, so overloads that take a Context ignore it.
   */
  private static final Context appContext = JalnoTiaApp.getAppContext();

  public static final HttpParams httpParams;
  static {
    // Create and initialize default HTTP params
    HttpParams params = new BasicHttpParams();
    HttpConnectionParams.setStaleCheckingEnabled(params, false);
    // Connect and read timeouts are both 20 seconds, redirects are followed, and stale-connection
    // checks are off.
    HttpConnectionParams.setConnectionTimeout(params, 20000);
    HttpConnectionParams.setSoTimeout(params, 20000);
    HttpClientParams.setRedirecting(params, true);
    HttpProtocolParams.setUserAgent(params, "Cooliris-ImageDownload");
    httpParams = params;
  }

  public static final SchemeRegistry schemeRegistry = new SchemeRegistry();
  static {
    // Register the "http" protocol scheme.
    schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
  }

  /**
   * Picks a subsampling factor. lowerBound is the smallest factor that keeps the pixel count
   * within maxNumOfPixels. upperBound is the largest factor that keeps each side at least
   * minSideLength. Passing -1 turns a limit off, and an unset minSideLength caps the factor at
   * 128.
   */
  private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
    double w = options.outWidth;
    double h = options.outHeight;
    int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
    int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

    int initialSize;
    // When the two limits conflict, the pixel cap wins, so memory use stays bounded even if a side
    // falls below minSideLength.
    if (upperBound < lowerBound) { // return the larger one when there is no
      // overlapping zone.
      initialSize = lowerBound;
    } else if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
      initialSize = 1;
    } else if (minSideLength == -1) {
      initialSize = lowerBound;
    } else {
      // With both limits set, the coarsest factor that still respects minSideLength is used.
      initialSize = upperBound;
    }

    // round up to a power of two, or to a multiple of 8 above 8
    int roundedSize;
    // For example, loadBitmap with longSide 800 and shortSide 600 on a 4000x3000 image passes 300
    // and 480000. lowerBound is ceil(sqrt(25)) = 5 and upperBound is min(13, 10) = 10. initialSize
    // 10 rounds up to (10+7)/8*8 = 16. An initialSize of 5 would instead double 1, 2, 4, 8 and
    // give 8.
    if (initialSize <= 8) {
      roundedSize = 1;
      while (roundedSize < initialSize) {
        roundedSize <<= 1;
      }
    } else {
      roundedSize = (initialSize + 7) / 8 * 8;
    }
    return roundedSize;
  }

  /*  
   * 扫锁多媒体获取视频的缩略图  
   */
  public static Bitmap getVideoThumbnail(Context context, ContentResolver resolver, String path) {
    // The query uses the context's resolver, while the thumbnail below is fetched with the
    // resolver argument.
    ContentResolver cr = context.getContentResolver();

    String[] projections = { MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID };
    String where = MediaStore.Images.Media.DATA + " = ?";
    Cursor cursor = null;
    try {
      // 开始查询视频  
      cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projections, where, new String[] { String.valueOf(path) }, null);
    } catch (RuntimeException e) {
    	// If the media query throws, a default icon from BitmapCache is returned instead of null.
    	return BitmapCache.getInstance().getRawBitmap(R.drawable.default_icon,context);
    }
    Bitmap bitmap = null;
    // A null cursor or zero matching rows returns null.
    if (cursor != null && cursor.getCount() != 0) {
      // 获取到缩略图  
      int id = 0;
      if (cursor.moveToFirst()) {
        int idColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);

        // The loop overwrites id on every row, so with several rows matching the path, the last
        // row's id is used.
        do {

          id = cursor.getInt(idColumn);
        }
        while (cursor.moveToNext());

      }
      cursor.close();
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inDither = false;
      options.inPreferredConfig = Bitmap.Config.RGB_565;

      // MINI_KIND thumbnail decoded as RGB_565 without dithering.
      bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, id, MediaStore.Video.Thumbnails.MINI_KIND, options);
    } else if (cursor != null) {
      cursor.close();
    }
    return bitmap;
  }

  /* 
   * 加载本地或网络图片，并缓存缩放后的结果
   */
  public static final Bitmap loadBitmap(Context context, String fileUrl, int longSide, int shortSide) throws IOException, URISyntaxException,
      OutOfMemoryError {

    // write memory in bitmap
    BitmapFactory.Options options = new BitmapFactory.Options();
    // No density scaling is applied, and RGB_565 uses two bytes per pixel instead of four.
    options.inScaled = false;
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    options.inDither = true;

    // Addresses starting with "content" keep the hash 0. That disables both the cache lookup in
    // loadCachedBitmap and the cache write below, so content URIs are decoded every time.
    long crc64 = 0;
    if (fileUrl.startsWith("content") == false) {
      crc64 = crc64(fileUrl);
    }

    Bitmap bitmap = null;
    // try and load the previously scaled image
    bitmap = loadCachedBitmap(crc64, longSide);
    if (bitmap != null) {
      return bitmap;
    }

    BufferedInputStream in = null;
    boolean bLocal = false;

    if (fileUrl.startsWith("content") || fileUrl.startsWith("file://")) {
      bLocal = true;
    }

    if (fileUrl.startsWith("content") || fileUrl.startsWith("file")) {
      in = new BufferedInputStream(context.getContentResolver().openInputStream(Uri.parse(fileUrl)), 16384);
    } else {
      in = openUrlStream(fileUrl);
    }

    // openUrlStream yields null when it cannot connect, and loadBitmap then returns null.
    if (in == null) {
      return null;
    }

    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inJustDecodeBounds = true;
    // Bounds-only pass: it fills outWidth and outHeight without allocating pixels, and consumes
    // the stream, so the source is opened again below.
    BitmapFactory.decodeStream(in, null, opts);
    in.close();
    // The minimum side passed is half the requested short side, and the pixel cap is the requested
    // area. The 800x600 trace in computeSampleSize gives a factor of 16.
    options.inSampleSize = computeSampleSize(opts, Math.min(longSide, shortSide) / 2, longSide * shortSide);

    if (fileUrl.startsWith("content") || fileUrl.startsWith("file")) {
      in = new BufferedInputStream(context.getContentResolver().openInputStream(Uri.parse(fileUrl)), 16384);
    } else {
      in = openUrlStream(fileUrl);
    }

    if (in != null) {
      // Dithering is switched off here for the real decode, overriding the value set when options
      // was created.
      options.inDither = false;
      options.inJustDecodeBounds = false;
      // The DecodeTimeout thread is started with this same options object just before decoding, so
      // it runs alongside decodeStream.
      new DecodeTimeout("BitmapTimeoutThread", options).start();
      try {
        bitmap = BitmapFactory.decodeStream(in, null, options);
      } finally {
        in.close();
      }
    }

    // if it comes from local and r isn't scaled, don't cache it. That means
    // bitmap may be displayed directly.
    if ((options.inSampleSize > 1 || bLocal == false) && bitmap != null) {
      // Compress the thumbnail.
      String scaledUrl = buildCachePath(crc64, longSide);
      // crc64 != 0 keeps content URIs and empty addresses out of the cache.
      if (bitmap != null && scaledUrl != null && crc64 != 0) {
        File saved = new File(scaledUrl);
        try {
          // createNewFile throws if the cache directory does not exist. The catch below then
          // deletes the file and skips caching, and the decoded bitmap is still returned.
          saved.createNewFile();

          FileOutputStream fos = new FileOutputStream(saved);
          BufferedOutputStream bos = new BufferedOutputStream(fos, 16384);
          boolean written;
          try {
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
          } finally {
            bos.close();
            fos.close();
          }
          // A failed compress, or any exception, deletes the partial file so loadCachedBitmap
          // never decodes a truncated JPEG (quality 80).
          if (!written) {
            saved.delete();
          }
        } catch (Exception e) {
          saved.delete();
        }
      }
    }

    return bitmap;
  }

  /*
   * 旋转照片
   */
  public static Bitmap rotateBitmap(Bitmap bitmap, int photoDegree) {
    // A zero angle or a null bitmap returns the input untouched.
    if (photoDegree == 0 || bitmap == null) {
      return bitmap;
    }

    Matrix matrix = new Matrix();
    matrix.setRotate(photoDegree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);

    try {
      Bitmap rotatebitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

      // createBitmap can return its source unchanged. The input is recycled only when a new bitmap
      // was made, so callers must use the returned bitmap and drop their old reference.
      if (bitmap != rotatebitmap) {
        bitmap.recycle();
        bitmap = rotatebitmap;
      }
    } catch (OutOfMemoryError ex) {
      Log.d("ImageUtils#rotate", "这你懂的");
    }

    return bitmap;
  }

  /** 
   * Scale bitmap to specified size, crop and centering and recycling it. 
   *  
   * @param original 
   *            bitmap to be scaled. 
   * @param width 
   *            expected bitmap width. 
   * @param height 
   *            expected bitmap height. 
   * @return scaled bitmap. 
   */
  public static Bitmap scaleAndCrop(Bitmap original, int width, int height) {
    // Always recycles the original when a new bitmap results, so the caller must not use it
    // afterwards.
    return scaleAndCropRecycling(original, width, height, true);
  }

  /** 
   * Scale bitmap to specified size, crop and centering 
   *  
   * @param original 
   *            bitmap to be scaled. 
   * @param width 
   *            expected bitmap width. 
   * @param height 
   *            expected bitmap height. 
   * @return scaled bitmap. 
   */
  public static Bitmap scaleAndCropRecycling(Bitmap original, int width, int height, boolean shallRecycle) {
    if (original == null) {
      return null;
    }

    Bitmap croppedImage = null;
    // This code reposition the extra pixels left/right or top/bottom. 

    float scale = (original.getWidth() < original.getHeight()) ? ((float) width) / original.getWidth() : ((float) height) / original.getHeight();
    Matrix m = new Matrix();
    m.setScale(scale, scale);
    int deltaW = original.getWidth() - width;
    int deltaH = original.getHeight() - height;
    // When both sides are at least the target size, the image is scaled and then cropped around
    // the center. Otherwise the else branch crops along any overlong side and pads along the short
    // one.
    if (deltaW >= 0 && deltaH >= 0) {
      // if want to crop the bitmap to the specified size.

      // 先做缩小和放大
      float scales = 1.f;
      // An image proportionally wider than the target is fitted to the target height, so its width
      // overflows and is cropped. Otherwise it is fitted to the width. For example, 1000x800 into
      // 400x400 has aspect 1.25 > 1, so scales = 0.5, giving 500x400 and a crop starting at x =
      // 50.
      if (original.getWidth() / (float) original.getHeight() > width / (float) height) {
        scales = height / (float) original.getHeight();
        // Factors between 0.9 and 1 skip resampling entirely; the crop then takes the central
        // width x height of the unscaled original.
        if (scales < 0.9f || scales > 1.f) {
          m.setScale(scales, scales);
        } else {
          // 拉伸不需要
          m = null;
        }
      } else {
        scales = width / (float) original.getWidth();
        if (scales < 0.9f || scales > 1.f) {
          m.setScale(scales, scales);
        } else {
          // 拉伸不需要
          m = null;
        }
      }

      Bitmap sizeChanged = original;
      if (m != null) {
        sizeChanged = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), m, true);
      }

      deltaW = Math.max(0, sizeChanged.getWidth() - width);
      deltaH = Math.max(0, sizeChanged.getHeight() - height);
      croppedImage = Bitmap.createBitmap(sizeChanged, deltaW / 2, deltaH / 2, width, height);

      // recycling the intermediate scaled bitmap.
      if (sizeChanged != original && sizeChanged != croppedImage) {
        sizeChanged.recycle();
      }
    } else {
      // else padding the bitmap to the specified size.
      croppedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(croppedImage);

      int dx = Math.max(0, deltaW / 2);
      int dy = Math.max(0, deltaH / 2);
      Rect source = new Rect(dx, dy, Math.min(width, original.getWidth()) + dx, Math.min(height, original.getHeight()) + dy);

      int dx2 = (width - source.width()) / 2;
      int dy2 = (height - source.height()) / 2;
      Rect destination = new Rect(dx2, dy2, width - dx2, height - dy2);

      canvas.drawBitmap(original, source, destination, null);
    }

    // recycling the original bitmap if necessary.
    if (shallRecycle && (croppedImage != original)) {
      original.recycle();
    }

    return croppedImage;
  }

  /**
   * 用于解析本地图片的缩略图
   * @param imagePath 图片URI
   * @param zoom 缩放比例
   * @return Bitmap缩略图
   */
  public static Bitmap decodeThumbnail(Uri imagePath, float zoom) {
    Bitmap thumbnail = null;

    try {
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inJustDecodeBounds = true;
      InputStream boundsIn = appContext.getContentResolver().openInputStream(imagePath);
      try {
        BitmapFactory.decodeStream(boundsIn, null, opts);
      } finally {
        if (boundsIn != null) {
          boundsIn.close();
        }
      }
      // The sample factor is outHeight divided by zoom, truncated, so zoom acts roughly as a
      // target height. For example, height 3000 with zoom 500 gives 6, and any result below 1
      // becomes 1.
      int samplingRate = (int) (opts.outHeight / zoom);
      opts.inSampleSize = (samplingRate > 0) ? samplingRate : 1;

      opts.inJustDecodeBounds = false;
      InputStream decodeIn = appContext.getContentResolver().openInputStream(imagePath);
      try {
        thumbnail = BitmapFactory.decodeStream(decodeIn, null, opts);
      } finally {
        if (decodeIn != null) {
          decodeIn.close();
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (OutOfMemoryError e) {
      // Out of memory is logged, followed by a garbage collection and a reflective call to
      // Runtime.runFinalization(true). Failures of that call are only logged, and null is
      // returned.
      Log.e("getThumbnail", "Exception loading image", e);

      System.gc();
      try {
        Method runFin = Runtime.class.getDeclaredMethod("runFinalization", boolean.class);
        runFin.setAccessible(true);
        // Run now
        runFin.invoke(Runtime.getRuntime(), true);
      } catch (SecurityException e1) {
        Log.e("error", e1.getMessage(), e1);
      } catch (NoSuchMethodException e1) {
        Log.e("error", e1.getMessage(), e1);
      } catch (IllegalArgumentException e1) {
        Log.e("error", e1.getMessage(), e1);
      } catch (IllegalAccessException e1) {
        Log.e("error", e1.getMessage(), e1);
      } catch (InvocationTargetException e1) {
        Log.e("error", e1.getMessage(), e1);
      }
    }

    return thumbnail;
  }

  /**
   * The hash is appended directly to "hires-image-cache" with no separator. For example, hash 42
   * and size 800 name a file "hires-image-cache42_800.cache" inside the cache directory.
   */
  static private String buildCachePath(long aCrc, int aSize) {
    String path = Environment.getExternalStorageDirectory() + "/Android/data/com.jalnotia/cache/hires-image-cache";
    return path + aCrc + "_" + aSize + ".cache";
  }

  /**
   * 根据Uri获取文件路径
   * @param uri:宿主传递的Uri
   * @return 文件路径
   */
  public static String getFilePathFromUri(Uri uri) {
    String[] proj = { MediaStore.Images.Media.DATA };
    Cursor actualImageCursor = appContext.getContentResolver().query(uri, proj, null, null, null);

    String path = null;
    if (actualImageCursor != null && actualImageCursor.moveToFirst()) {
      int actualImageColumnIndex = actualImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
      path = actualImageCursor.getString(actualImageColumnIndex);
      actualImageCursor.close();
    } else {//文件管理器获取的Uri与上面的图库得到的Uri不同，所以需要下面的方法获取
      if (actualImageCursor != null) {
        actualImageCursor.close();
      }
      path = uri.getPath();
    }

    return path;
  }

  /**
   * 将bitmap对象保存到指定的文件，即另存为PNG保持无损质量
   * @param file 用于保存的文件
   * @param bit 读取的bitmap对象
   * @return 成功返回true，失败false
   */
  public static boolean saveBitmapToFile(File file, Bitmap bit) {
    boolean bRst = false;

    try {
      FileOutputStream fos = new FileOutputStream(file);

      // PNG is lossless, so quality 100 has no effect. I/O errors return false, but a null bitmap
      // throws NullPointerException because only file exceptions are caught.
      bRst = bit.compress(Bitmap.CompressFormat.PNG, 100, fos);

      fos.flush();
      fos.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return bRst;
  }

  public static byte[] bitmapToBytes(Bitmap b, boolean isRecycle) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    b.compress(Bitmap.CompressFormat.PNG, 100, baos);
    // Recycling happens after compress has already written the bytes, so the returned array is
    // complete.
    if (isRecycle) {
      b.recycle();
    }
    byte[] ba = baos.toByteArray();
    try {
      baos.close();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return ba;
  }

  /**
   * 获取图片尺寸 
   */
  public static int[] getImageSize(String path) {
    int[] size = new int[2];

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // Bounds-only decode: no pixel memory is used, and the result is [width, height].
    BitmapFactory.decodeFile(path, options);
    size[0] = options.outWidth;
    size[1] = options.outHeight;

    return size;
  }

  private static Bitmap loadCachedBitmap(long crc64, int longSide) {
    Bitmap bitmap = null;
    try {
      // write memory in bitmap
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inScaled = false;
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      options.inDither = true;
      // Hash 0 skips the lookup. A missing cache file makes decodeFile return null, and any
      // exception is swallowed, so the method returns a bitmap or null.
      if (crc64 != 0) {
        bitmap = BitmapFactory.decodeFile(buildCachePath(crc64, longSide), options);
      }
    } catch (Exception ex) {
    }
    return bitmap;
  }

  private final static BufferedInputStream openUrlStream(String urlString) {
    BufferedInputStream stream = null;
    try {
      // Opens with java.net.URL's own connection handling, not the httpParams above. Any failure
      // is printed and null is returned.
      URLConnection connection = new URI(urlString).toURL().openConnection();
      connection.connect();
      InputStream is = connection.getInputStream();
      if (is == null) {
        return null;
      }
      stream = new BufferedInputStream(is, 4096);

    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return stream;
  }

  private static long[] crcTable = new long[256];
  private static boolean crcTableReady = false;

  private static long crc64(String aText) {
    // An empty or null address hashes to 0, which callers treat as "do not cache".
    if (aText == null || aText.length() == 0) {
      return 0;
    }

    long thePoly = 0x95ac9329ac4bc9b5L;
    long thePrev;
    int theLen = aText.length();
    long theResult = 0xffffffffffffffffL;

    // The 256-entry table is built once on first call and reused by every later call.
    if (!crcTableReady) {
      for (int i = 0; i < 256; ++i) {
        long theTemp = i;
        for (int j = 8; j > 0; --j) {
          if ((theTemp & 1) != 0) {
            theTemp = (theTemp >> 1) ^ thePoly;
          } else {
            theTemp >>= 1;
          }
        }
        crcTable[i] = theTemp;
      }
      crcTableReady = true;
    }

    // Each step XORs the low byte of the running value with the character's low 8 bits to pick a
    // table entry, then shifts the running value right 8 and XORs that entry in. Only the low byte
    // of each char affects the result.
    for (int k = 0; k < theLen; ++k) {
      thePrev = theResult;
      theResult >>= 8;
      thePrev = thePrev ^ aText.charAt(k);
      thePrev &= 0xffL;
      theResult ^= crcTable[(int) thePrev];
    }
    return theResult;
  }

  /** 
   * An exception type thrown by the ImageUtils.
   */
  // ---- the same work under the names the screens call it ----------------------------------

  /** loadBitmap that answers null instead of throwing (a file that cannot be read). */
  private static Bitmap loadOrNull(Context context, String url, int longSide, int shortSide) {
    // Turns every Exception and OutOfMemoryError into null.
    try {
      return loadBitmap(context, url, longSide, shortSide);
    } catch (Exception e) {
      return null;
    } catch (OutOfMemoryError e) {
      return null;
    }
  }

  /**
   * This and the next four methods pass their arguments unchanged to loadBitmap, so its sampling
   * and caching rules apply to all of them.
   */
  public static Bitmap decodeBitmap(Context context, String url, int longSide, int shortSide) throws IOException, URISyntaxException {
    return loadBitmap(context, url, longSide, shortSide);
  }

  public static Bitmap decodeScaledBitmap(Context context, String url, int longSide, int shortSide) throws IOException, URISyntaxException {
    return loadBitmap(context, url, longSide, shortSide);
  }

  public static Bitmap decodeSampledBitmap(Context context, String url, int longSide, int shortSide) throws IOException, URISyntaxException {
    return loadBitmap(context, url, longSide, shortSide);
  }

  public static Bitmap loadScaledBitmap(Context context, String url, int longSide, int shortSide) throws IOException, URISyntaxException {
    return loadBitmap(context, url, longSide, shortSide);
  }

  public static Bitmap decodeThumbnail(Context context, String url, int longSide, int shortSide) throws IOException, URISyntaxException {
    return loadBitmap(context, url, longSide, shortSide);
  }

  public static Bitmap decodeBitmap(Uri uri, float zoom) {
    return decodeThumbnail(uri, zoom);
  }

  public static Bitmap decodeBitmapFromResolver(Context context, ContentResolver resolver, String videoPath) {
    return getVideoThumbnail(context, resolver, videoPath);
  }

  /** The file path of a picked picture (content:// or file://). */
  public static String getImagePath(Uri uri) {
    return getFilePathFromUri(uri);
  }

  /**
   * The Context argument is ignored; appContext does the lookup.
   */
  public static String getImagePath(Context context, Uri uri) {
    return getFilePathFromUri(uri);
  }

  public static String getPath(Uri uri) {
    return getFilePathFromUri(uri);
  }

  public static String getPathFromUri(Uri uri) {
    return getFilePathFromUri(uri);
  }

  public static String getPathFromUri(Context context, Uri uri) {
    return getFilePathFromUri(uri);
  }

  public static String getFilePath(Context context, Uri uri) {
    return getFilePathFromUri(uri);
  }

  /** A picked picture as a file:// address when it has a file, else as it is. */
  public static Uri normalizeUri(Uri uri) {
    if (uri == null || "file".equals(uri.getScheme())) {
      return uri;
    }
    String path = getFilePathFromUri(uri);
    return path != null && new File(path).exists() ? Uri.fromFile(new File(path)) : uri;
  }

  public static Uri toUri(Uri uri) {
    return normalizeUri(uri);
  }

  /** Shows the picture at the address in the view; the tag names the screen that asked. */
  public static void loadImage(Context context, ImageView view, String url, String tag) {
    // context and tag are ignored; the ImageLoader singleton displays with its default options.
    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
  }

  /**
   * width and height are ignored here, unlike the overload that also takes a listener.
   */
  public static void loadImage(Context context, ImageView view, String url, int width, int height, String tag) {
    loadImage(context, view, url, tag);
  }

  public static void displayImage(Context context, ImageView view, String url, String tag) {
    loadImage(context, view, url, tag);
  }

  public static void displayImage(Context context, ImageView view, String url, int width, int height, String tag) {
    loadImage(context, view, url, tag);
  }

  /** Shows the picture in the view; the listener hears when it is there or cannot be had. */
  public static void displayImage(Context context, ImageView view, String url,
      com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener, String tag) {
    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, listener);
  }

  /** Shows the picture in the view at no more than width x height (a very large picture at a reduced size). */
  public static void displayImage(Context context, final ImageView view, String url, final int width, final int height,
      final com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener, String tag) {
    // ImageLoader.loadImage has no view bound, so the view is set only inside this callback.
    com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url,
        new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
          @Override
          public void onLoadingComplete(String imageUri, android.view.View targetView, Bitmap loaded) {
            // s is the smaller ratio so the aspect ratio is kept, and only images larger than the
            // box are scaled. For example, 2000x1000 into 500x500 gives s = 0.25 and 500x250;
            // Math.max keeps each side at least 1.
            float s = Math.min(width / (float) loaded.getWidth(), height / (float) loaded.getHeight());
            Bitmap shown = loaded.getWidth() > width || loaded.getHeight() > height
                ? Bitmap.createScaledBitmap(loaded, Math.max(1, Math.round(loaded.getWidth() * s)),
                    Math.max(1, Math.round(loaded.getHeight() * s)), true) : loaded;
            view.setImageBitmap(shown);
            // The listener gets the view passed in and the bitmap actually shown. It is called
            // without a null check, so it must not be null.
            listener.onLoadingComplete(imageUri, view, shown);
          }

          @Override
          public void onLoadingFailed(String imageUri, android.view.View targetView,
              com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            // A failed load leaves the view as it was.
            listener.onLoadingFailed(imageUri, view, failReason);
          }
        });
  }

  public static void display(Context context, ImageView view, String url, String tag) {
    loadImage(context, view, url, tag);
  }

  public static void loadCoverImage(Context context, ImageView view, String url, String tag) {
    loadImage(context, view, url, tag);
  }

  public static void setBitmapWithHttp(Context context, ImageView view, String url, String tag) {
    loadImage(context, view, url, tag);
  }

  public static void displayUrl(Context context, ImageView view, String url) {
    loadImage(context, view, url, null);
  }

  /** The picture at the address, with the drawable shown while it loads or when it fails. */
  public static void load(Context context, ImageView view, String url, int defaultRes) {
    // The placeholder is set before the request is queued, so it shows immediately.
    view.setImageResource(defaultRes);
    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
  }

  public static void setBitmapWithResId(Context context, ImageView view, int resId, String tag) {
    view.setImageResource(resId);
  }

  public static void displayResource(Context context, ImageView view, int resId) {
    view.setImageResource(resId);
  }

  /** Loads the picture for a drawn list element, which draws it when it arrives. */
  public static void loadImage(Context context, com.nostra13.universalimageloader.core.listener.ImageLoadingListener target, String url, String tag) {
    // Callbacks go to target; no view is bound.
    com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, target);
  }

  public static void load(Context context, com.nostra13.universalimageloader.core.listener.ImageLoadingListener target, String url, String tag) {
    loadImage(context, target, url, tag);
  }

  public static class ImageUtilException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ImageUtilException(String message, Throwable cause) {
      super(message, cause);
    }
  }
}
