/*
 * Loads the image at a Uri from the bundle, shows it scaled down, and lets the user rotate it,
 * crop or filter it in other screens, and place stickers over it. Crop and filter results replace
 * mBitmap and mUri in onActivityResult, and stickers load through LoadStickerTask into
 * il_imagedrag. The next button runs SaveStickerTask, whose background step saveStikerBitmap
 * merges the stickers into mBitmap and writes it back to mUri. That step also saves a watermarked
 * copy, and then sureClick forwards to the screen chosen by type. The hot sticker strip is filled
 * from the STICKERHOT request only when the response has at least four entries.
 */
package com.jalnotia.activity.photohandler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.activity.group.TieziPublishActivity;
import com.jalnotia.activity.lingyang.LingYangPublishActivity;
import com.jalnotia.activity.mall.MallPublishActivity;
import com.jalnotia.activity.mytimelist.MyTimePublishActivity;
import com.jalnotia.activity.onlineqa.OnlineQAPublishActivity;
import com.jalnotia.activity.onlineqa.QueryDetailActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.Data;
import com.jalnotia.response.tag.StickerHotList;
import com.jalnotia.response.tag.StickerId;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.photohandler.ImageDragLayout;
import com.jalnotia.view.photohandler.MyImageView;
import com.jalnotia.view.photohandler.StickerQuickChoiceView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class PhotoHandleColorOriginActivity extends BaseActivity {

	/**
	 * Source of the image and also the target that compressToUri overwrites; a crop or filter
	 * result replaces it.
	 */
	Uri mUri;
	/**
	 * Compared with the constants below in sureClick to pick the next screen.
	 */
	int type;
	private int tagType;
	private int tagId;
	private String tagStr;
	private int id;
	/**
	 * Sticker handed in through the bundle; addStickerFirstHandler places it once the image is
	 * shown.
	 */
	int stickerId;
	String icon, name;

	private ImageView mImageView;

	/**
	 * Working image: rotated in place, replaced by crop or filter results, overwritten with the
	 * merged result on save, and recycled in onDestroy.
	 */
	private Bitmap mBitmap;
	private Bitmap waterMark;

	private View iv_rotate;
	private View tv_next;
	private View tv_text1;
	private ImageDragLayout il_imagedrag;
	private ArrayList<StickerId> stickerLists;
	private SaveStickerTask saveStickerTask;

	/**
	 * Size of the last decoded bitmap, used as the row stride and extent when copying its pixels
	 * into argb.
	 */
	private int nImageWidth = 0;
	private int nImageHeight = 0;
	private int[] argb = null;

	private String strFilePath = null;

	private static final int scaleTypeWidth = 0;
	private static final int scaleTypeHeight = 1;

	private int scaleType;// 0按宽度，1按高度
	/**
	 * Bitmap pixels per on-screen pixel along each axis; the larger ratio picks the fit, and the
	 * offsets hold the centred margin on the other axis. Each save updates only one offset, so the
	 * other keeps its previous value (0 at first).
	 */
	private float scaleWidth;
	private float scaleHeight;
	private float topOffset;
	private float leftOffset;

	int screenWidth;
	/**
	 * Values of type; ISMYTIME only sets the "ismytime" extra, and SHAREMAIN takes its own branch
	 * in sureClick.
	 */
	public static final int TIEZI = 1;
	public static final int MYTIME = 3;
	public static final int ISMYTIME = 4;
	public static final int LINGYANG = 6;
	public static final int MALL = 7;
	public static final int TIEZIDETAIL = 8;
	public static final int QUERYEXPERTDETAIL = 9;

	public static final int SHAREMAIN = 10;
	public static final int ONLINEQA = 11;

	/**
	 * JSON array of the placed stickers; stays "" when the image is saved with no stickers.
	 */
	private String stickerIds = "";
	StickerQuickChoiceView hs_sticker;
	StickerHotList stickerHotList;
	
	/**
	 * True on API 19 or later; saveBitmap uses it to choose how to ask for a media scan.
	 */
	public static boolean hasKitkat(){
	    return (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT);
	}
	/**
	 * 延迟显示第一个贴纸
	 */
	private Handler addStickerFirstHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// The message content is ignored; each message adds the bundle's sticker at horizontal
			// position screenWidth / 2. The vertical position comes from mImageView's height when
			// the task finishes.
			new LoadStickerTask(stickerId, icon, name, screenWidth / 2).execute();
		}
	};

	/**
	 * Must run after initView, because it uses the views that initView looks up.
	 */
	private void initData() {

		iv_rotate.setOnClickListener(this);
		tv_next.setOnClickListener(this);
		tv_text1.setOnClickListener(this);
		findViewById(R.id.tv_text2).setOnClickListener(this);
	}

	/**
	 * Starts with an empty list; onMsgResponse replaces it with the server's response.
	 */
	private void initStickerData() {

		stickerHotList = new StickerHotList();
		startStringRequest(ServiceMap.STICKERHOT, null, AppConfig.defaultRequestFlag);
	}

	/**
	 * Clears the session's stickerImagePath, which saveBitmap sets again only after it writes a
	 * file.
	 */
	private void initView() {

		stickerLists = new ArrayList<StickerId>();
		UserSession.getInstance().stickerImagePath = "";
		screenWidth = getScreenWidthPixels();
		iv_rotate = findViewById(R.id.iv_rotate);
		mImageView = (ImageView) findViewById(R.id.effect_image_view);
		tv_next = findViewById(R.id.tv_next);
		tv_text1 = findViewById(R.id.tv_text1);
		il_imagedrag = (ImageDragLayout) findViewById(R.id.il_imagedrag);
		hs_sticker = (StickerQuickChoiceView) findViewById(R.id.hs_sticker);
		hs_sticker.selectionLocked = true;

		// 初始化水印
		waterMark = BitmapCache.getInstance().getResourceBitmap(R.drawable.wenwen_watermark,
				PhotoHandleColorOriginActivity.this);

		initStickerData();
	}

	/**
	 * 2图片合成
	 * 
	 * @param background
	 * @param foreground
	 * @return temp_bitmap
	 */
	private Bitmap mixtureBitmap(Bitmap background, Bitmap foreground, Matrix matrix) {

		// Draws the first sticker. The canvas is the bitmap's on-screen size, so the sticker
		// matrix in view coordinates lines up. Example: bitmap 1080x1440, view 720x1000,
		// screenWidth 720 gives scaleWidth 1.5, so the canvas is 720x960.
		if (background == null || foreground == null) {
			return null;
		}

		int bgWidth = 0;
		int bgHeight = 0;
		if (scaleType == scaleTypeWidth) {
			bgWidth = mImageView.getWidth();
			bgHeight = (int) (background.getHeight() / scaleWidth);
		} else {
			bgHeight = mImageView.getHeight();
			bgWidth = (int) (background.getWidth() / scaleHeight);
		}
		// RGB_565 has no alpha channel, so the merged result is opaque even when it is later saved
		// as PNG.
		Bitmap temp_bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.RGB_565);
		Canvas cv = new Canvas(temp_bitmap);
		cv.drawBitmap(background, null, new Rect(0, 0, bgWidth, bgHeight), null);
		cv.drawBitmap(foreground, matrix, null);
		cv.save(Canvas.ALL_SAVE_FLAG);
		cv.restore();
		return temp_bitmap;
	}

	/**
	 * Keeps the background's own size. It is used for the second and later stickers, whose
	 * background is already screen-sized, and for the watermark.
	 */
	private Bitmap mixtureBitmap1(Bitmap background, Bitmap foreground, Matrix matrix) {

		if (background == null || foreground == null) {
			return null;
		}

		int bgWidth = 0;
		int bgHeight = 0;
		bgWidth = background.getWidth();
		bgHeight = background.getHeight();
		Bitmap temp_bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.RGB_565);
		Canvas cv = new Canvas(temp_bitmap);
		cv.drawBitmap(background, null, new Rect(0, 0, background.getWidth(), background.getHeight()), null);
		cv.drawBitmap(foreground, matrix, null);
		cv.save(Canvas.ALL_SAVE_FLAG);
		cv.restore();
		return temp_bitmap;
	}

	/**
	 * Runs on SaveStickerTask's worker thread and reads the views' sizes there. Returns true only
	 * when writing mBitmap to mUri succeeds.
	 */
	private boolean saveStikerBitmap() {

		boolean flag = false;

		if (mBitmap != null) {

			// The stickers are merged onto the bitmap on display, not onto an earlier merged result.
			mBitmap = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
			// Rebuilt on every save, so stickerIds lists only the stickers present now.
			stickerLists.clear();

			// Continuing the example: scaleHeight = 1440 / 1000 = 1.44 is less than 1.5, so the
			// fit is by width. topOffset = (1000 - 960) / 2 = 20.
			scaleWidth = mBitmap.getWidth() * 1.0f / screenWidth;
			scaleHeight = mBitmap.getHeight() * 1.0f / mImageView.getHeight();
			if (scaleWidth > scaleHeight) {
				scaleType = scaleTypeWidth;
				topOffset = (mImageView.getHeight() - mBitmap.getHeight() / scaleWidth) / 2;
			} else {
				scaleType = scaleTypeHeight;
				leftOffset = (mImageView.getWidth() - mBitmap.getWidth() / scaleHeight) / 2;
			}

			// Children are merged in child order, so later children end up drawn on top; each
			// child is assumed to be a MyImageView.
			if (il_imagedrag.getChildCount() > 0) {
				for (int i = 0; i < il_imagedrag.getChildCount(); i++) {

					StickerId stickerItem = new StickerId();
					stickerItem.id = ((MyImageView) il_imagedrag.getChildAt(i)).stickerId;
					stickerItem.name = ((MyImageView) il_imagedrag.getChildAt(i)).stickerName;
					stickerLists.add(stickerItem);
					// Only the first merge rescales the image to screen size; later merges reuse
					// that size.
					if (i == 0) {

						mBitmap = mixtureBitmap(
								mBitmap,
								((BitmapDrawable) ((MyImageView) il_imagedrag.getChildAt(i)).getDrawable())
										.getBitmap(), ((MyImageView) il_imagedrag.getChildAt(i)).getStickerMatrix(leftOffset,
										topOffset));
					} else {

						mBitmap = mixtureBitmap1(
								mBitmap,
								((BitmapDrawable) ((MyImageView) il_imagedrag.getChildAt(i)).getDrawable())
										.getBitmap(), ((MyImageView) il_imagedrag.getChildAt(i)).getStickerMatrix(leftOffset,
										topOffset));
					}

				}

				try {
					// The returned flag reflects only the PNG written to mUri. An exception after
					// that write, for example while building the watermark copy, skips the return
					// and reaches the false result below.
					flag = compressToUri(Bitmap.CompressFormat.PNG);

					Matrix matrix = new Matrix();
					// Places the watermark 10dp from the bottom-right corner. Example: a 720x960
					// image, a 120x40 watermark and 10dp = 20px give a translation of (580, 900).
					matrix.postTranslate(mBitmap.getWidth() - waterMark.getWidth() - (int) MiscUtils.dpToPx(10),
							mBitmap.getHeight() - waterMark.getHeight() - (int) MiscUtils.dpToPx(10));
					saveBitmap(mixtureBitmap1(mBitmap, waterMark, matrix), System.currentTimeMillis() + ".png");

					stickerIds = JSON.toJSON(stickerLists).toString();
					return flag;

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					// With no stickers, the displayed image is written as JPEG with no watermark
					// copy, and stickerIds is left unchanged.
					return compressToUri(Bitmap.CompressFormat.JPEG);
				} catch (FileNotFoundException e) {
				}
			}

			// 出现异常时按失败处理
			flag = false;
		}

		return flag;
	}
	
	/**
	 * Asks the media scanner through a broadcast; saveBitmap uses this below API 19.
	 */
	public static void scanPhotos(String filePath, Context context) {  
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);  
        Uri uri = Uri.fromFile(new File(filePath));  
        intent.setData(uri);  
        context.sendBroadcast(intent);  
    }  
	

	/**
	 * Called on the main thread after a successful merge; sureClick then writes mBitmap to mUri
	 * again as JPEG.
	 */
	private void sureClick() {

		if (type == SHAREMAIN) {

			Bundle bundle = new Bundle();
			bundle.putParcelable("uri", mUri);
			bundle.putInt("id", id);
			bundle.putString("stickerIds", stickerIds);
			// Always false here, since type is SHAREMAIN in this branch.
			bundle.putBoolean("ismytime", type == ISMYTIME);

			bundle.putInt("tagId", tagId);
			bundle.putInt("tagType", tagType);
			bundle.putString("tagStr", tagStr);
			boolean flag = false;
			try {
				flag = compressToUri(Bitmap.CompressFormat.JPEG);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			if (flag) {

				qStartActivity(PhotoTagActivity.class, bundle);
			}
			this.finish();
		} else {

			UserSession.getInstance();
			// When the user is not logged in, a dialog is shown and the activity stays open.
			if (UserSession.isLogin()) {

				// Rewrites mUri as JPEG and, on success, hands the uri to qBackForResult before
				// forwarding.
				onClickOk();

				Bundle bundle = new Bundle();
				bundle.putParcelable("uri", mUri);
				bundle.putInt("id", id);
				bundle.putString("stickerIds", stickerIds);
				// stickerIds goes into the session as well as the bundle.
				UserSession.getInstance().stickerIds = stickerIds;

				switch (type) {
				case TIEZI:
					qBackToActivity(TieziPublishActivity.class, bundle);
					break;
				case MYTIME:
					qBackToActivity(MyTimePublishActivity.class, bundle);
					break;

				case LINGYANG:
					qStartActivity(LingYangPublishActivity.class, bundle);// 领养
					break;

				case MALL:
					qBackToActivity(MallPublishActivity.class, bundle);// 淘物
					break;

				case TIEZIDETAIL:
					qBackToActivity(TieziDetailActivity.class, bundle);// 帖子详情
					break;

				case QUERYEXPERTDETAIL:
					qBackToActivity(QueryDetailActivity.class, bundle);// 问他
					break;

				case ONLINEQA:
					qBackToActivity(OnlineQAPublishActivity.class, bundle);// 在线问答
					break;

				// Any other type, including ISMYTIME and an unset 0, goes to PhotoTagActivity with
				// the tag extras.
				default:

					bundle.putBoolean("ismytime", type == ISMYTIME);
					bundle.putInt("tagId", tagId);
					bundle.putInt("tagType", tagType);
					bundle.putString("tagStr", tagStr);

					qStartActivity(PhotoTagActivity.class, bundle);
					break;
				}

				this.finish();
			} else {

				String cancel = getString(R.string.cancleBtn);
				String confirm = getString(R.string.login_quick);
				showAlertDialog(getString(R.string.login_notice), cancel, confirm, new PhotoPublishListener(this));
			}
		}

	}

	/**
	 * 更新界面数据
	 */
	private void updateData() {

		// Called only after a successful STICKERHOT response with at least four entries.
		hs_sticker.showHotList(stickerHotList);
		hs_sticker.setChangeStateListener(new StickerSelectListener(PhotoHandleColorOriginActivity.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// This is the result of PhotoHandleCropActivity, which is started from the tv_text1 click,
		// or of the filter screen (tv_text2). The file written there replaces the current bitmap.
		case 1111:
		case 1112:
			// A decode failure breaks out with the old bitmap still shown, while mUri and
			// strFilePath already point to the new file. Unlike onCreate, this decode is not
			// size-limited.
			if (resultCode == RESULT_OK && data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					mUri = bundle.getParcelable("uri");
					strFilePath = mUri.getPath();
					try {
						BitmapFactory.Options op = new BitmapFactory.Options();
						Bitmap decoded = BitmapFactory.decodeFile(strFilePath, op);
						if (decoded == null) {
							break;
						}
						mBitmap = decoded;
						nImageWidth = op.outWidth;
						nImageHeight = op.outHeight;
						// One int per pixel, e.g. 2000x1500 gives 3,000,000 ints (about 12 MB); an
						// OutOfMemoryError is caught and the view keeps the old image.
						argb = new int[nImageWidth * nImageHeight];
						mBitmap.getPixels(argb, 0, nImageWidth, 0, 0, nImageWidth, nImageHeight);
						mImageView.setImageBitmap(mBitmap);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
				}
			}
			break;

		case 3432:

			// This request code does not check resultCode; any extras with the three lists are
			// used.
			if (data != null) {

				Bundle bundle = data.getExtras();
				if (bundle != null) {

					String icon = bundle.getString("icon"); // 多个一起用逗号分隔
					String id = bundle.getString("id"); // 多个一起用逗号分隔
					String name = bundle.getString("name"); // 多个一起用逗号分隔

					if (!TextUtils.isEmpty(icon) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {

						String[] iconList = icon.split(",");
						String[] idList = id.split(",");
						String[] nameList = name.split(",");

						// The three lists must have the same length, or nothing is added. Each id
						// must parse as an int, since a NumberFormatException is not caught here.
						if (idList.length == iconList.length && nameList.length == iconList.length) {
							for (int i = 0; i < iconList.length; i++) {

								int id1 = Integer.parseInt(idList[i]);
								String icon1 = iconList[i];
								String name1 = nameList[i];

								// Staggers the stickers 10dp apart from the centre. Example:
								// screenWidth 720 and 10dp = 20px give x = 360, 380, 400.
								int offsetX = (int) MiscUtils.dpToPx(10) * i + screenWidth / 2;
								new LoadStickerTask(id1, icon1, name1, offsetX).execute();
							}
						}

					}
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_rotate:
			onClickRotate(90);
			break;

		case R.id.tv_text1:

			Bundle bundle = new Bundle();
			bundle.putParcelable("uri", mUri);

			// Crop opens only while a live bitmap exists; it receives the current bitmap's size,
			// which may be downscaled or rotated.
			if (mBitmap != null && !mBitmap.isRecycled()) {

				bundle.putInt("width", mBitmap.getWidth());// 剪切之前先把width传过去
				bundle.putInt("height", mBitmap.getHeight());// 剪切之前先把height传过去

				qStartActivityForResult(PhotoHandleCropActivity.class, bundle, 1111);

			}

			break;

		case R.id.tv_text2:

			Bundle filterBundle = new Bundle();
			filterBundle.putParcelable("uri", mUri);
			qStartActivityForResult(com.jalnotia.graphic.maskfilter.PhotoHandleColorActivity.class, filterBundle, 1112);
			break;

		// This case has no break and falls into default, which does nothing.
		case R.id.tv_next:

			saveStickerTask = new SaveStickerTask();
			saveStickerTask.execute();

		default:
			break;
		}
	}

	/**
	 * The raw AsyncTask returns the boxed boolean from saveStikerBitmap, so result is never null.
	 */
	final class SaveStickerTask extends AsyncTask {

		@Override
		protected final Object doInBackground(Object... params) {

			return saveStikerBitmap();
		}

		@Override
		protected final void onPostExecute(Object result) {

			Boolean flag = (Boolean) result;
			super.onPostExecute(flag);
			if (flag) {

				sureClick();
			} else {

				showToast("贴纸合成失败");
			}

			// Runs after sureClick, which may already have called finish.
			PhotoHandleColorOriginActivity.this.closeProgress();
		}

		@Override
		protected final void onPreExecute() {

			super.onPreExecute();
			PhotoHandleColorOriginActivity.this.showProgressBar();
		}
	}

	/**
	 * Overwrites the content at mUri with mBitmap at quality 100, which PNG ignores. A failure to
	 * close the stream turns the result to false.
	 */
	private boolean compressToUri(Bitmap.CompressFormat format) throws FileNotFoundException {

		OutputStream os = this.getContentResolver().openOutputStream(mUri);
		boolean flag = false;
		try {
			flag = mBitmap.compress(format, 100, os);
		} finally {
			try {
				os.close();
			} catch (IOException e) {
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * A FileNotFoundException is swallowed, and onFilterDone is then skipped.
	 */
	protected void onClickOk() {

		try {

			if (compressToUri(Bitmap.CompressFormat.JPEG)) {

				onFilterDone();
			}
		} catch (FileNotFoundException e) {
		}
	}

	/**
	 * Each rotate tap turns the image 90 degrees, replacing mBitmap with the rotated bitmap.
	 */
	protected void onClickRotate(int degress) {

		mBitmap = ImageUtils.rotateBitmap(mBitmap, degress);
		mImageView.setImageBitmap(mBitmap);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_handle_color_origin);

		// The views are set up before the mUri check, so they exist even on the finishing paths.
		if (myBundle != null) {

			mUri = myBundle.getParcelable("uri");
			id = myBundle.getInt("id");
			stickerId = myBundle.getInt("stickerId");
			icon = myBundle.getString("icon");
			name = myBundle.getString("name");
			type = myBundle.getInt("type");
			tagType = myBundle.getInt("tagType");
			tagId = myBundle.getInt("tagId");
			tagStr = myBundle.getString("tagStr");
			initView();
			initData();

			if (mUri == null) {

				finish();
			} else {

				strFilePath = mUri.getPath();

				try {

					// 在贴纸合成显示的时候进行缩放显示，减少内存卡使用
					mBitmap = ImageUtils.loadBitmap(this, mUri.toString(), (int) MiscUtils.dpToPx(500),
							(int) MiscUtils.dpToPx(500));
					if (mBitmap != null) {
						// 将解析出来的bitmap加载到内存中
						nImageWidth = mBitmap.getWidth();
						nImageHeight = mBitmap.getHeight();
						argb = new int[nImageWidth * nImageHeight];
						mBitmap.getPixels(argb, 0, nImageWidth, 0, 0, nImageWidth, nImageHeight);
						mImageView.setImageBitmap(mBitmap);

						// A sticker handed in through the bundle is only added automatically when
						// stickerId is nonzero, icon is non-empty and the icon is in the image
						// loader's disk cache.
						if (stickerId != 0 && !TextUtils.isEmpty(icon)
								&& DiskCacheUtils.findInCache(icon, ImageLoader.getInstance().getDiskCache()) != null) {

							// Posts the first sticker 400 ms later instead of adding it now.
							addStickerFirstHandler.sendEmptyMessageDelayed(0, 400);
						}

					} else {

						finish();
					}

				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					finish();
				} catch (IOException e) {
					e.printStackTrace();
					finish();
				} catch (URISyntaxException e) {
					e.printStackTrace();
					finish();
				}
			}
		} else {

			finish();
		}
	}

	@Override
	protected void onDestroy() {

		// The bitmap is left alone while SaveStickerTask is still running, since its background
		// step reads mBitmap.
		if (mBitmap != null && !mBitmap.isRecycled()
				&& (saveStickerTask == null || saveStickerTask.getStatus() == AsyncTask.Status.FINISHED)) {
			mBitmap.recycle();
			mBitmap = null;
		}
		super.onDestroy();
	}

	/**
	 * Returns RESULT_OK with the current uri through qBackForResult.
	 */
	protected void onFilterDone() {

		Bundle mBundle = new Bundle();

		mBundle.putParcelable("uri", mUri);

		qBackForResult(RESULT_OK, mBundle);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back dismisses any progress dialog and still passes the key on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onMsgResponse(ServiceMap aty, Data data) {

		if (aty == ServiceMap.STICKERHOT) {

			stickerHotList = (StickerHotList) data;
			// Needs a non-null status with code 0 and at least four hot entries before the strip
			// is filled.
			if (stickerHotList != null && stickerHotList.bstatus != null && stickerHotList.bstatus.code == 0) {

				if (stickerHotList.data.list.size() >= 4) {

					updateData();
				}
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {

		// Any new intent delivered to this activity closes it.
		super.onNewIntent(intent);
		finish();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	/* 保存文件，设置路径 */
	public void saveBitmap(Bitmap bm,String picName) {
		// Saves into the AppConfig.smellMeDir folder under external storage root, creating it if
		// needed. Quality 90 is ignored for PNG.
		File tmpDir = new File(Environment.getExternalStorageDirectory(), AppConfig.smellMeDir);
		if (!tmpDir.exists()) {
			tmpDir.mkdirs();
		}
		File img = new File(tmpDir, picName);
		try {
			FileOutputStream fos = new FileOutputStream(img);
			bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			fos.close();

			// Asks the media scanner to index the file, using MediaScannerConnection on API 19+
			// and a broadcast otherwise.
			if (hasKitkat()) {

				MediaScannerConnection.scanFile(this, new String[] { img.getAbsolutePath() }, null, null);

			} else {

				scanPhotos(img.getAbsolutePath(), this);
			}

			// The session path is set only when the write and close succeed.
			UserSession.getInstance().stickerImagePath = img.getAbsolutePath();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads a sticker icon synchronously with Universal Image Loader on a worker thread. It then
	 * adds the sticker at offsetX, vertically centred in mImageView.
	 */
	final class LoadStickerTask extends AsyncTask {

		String iconUrl;
		/**
		 * Shadows the activity's stickerId; this one is the id of the sticker being loaded.
		 */
		int stickerId;
		String stickerName;

		int offsetX;

		public LoadStickerTask(int id, String url, String name, int offsetX) {

			this.stickerId = id;
			this.iconUrl = url;
			this.stickerName = name;
			this.offsetX = offsetX;
		}

		@Override
		protected final Object doInBackground(Object... params) {

			return ImageLoader.getInstance().loadImageSync(iconUrl);
		}

		@Override
		protected final void onPostExecute(Object result) {

			Bitmap bitmap = (Bitmap) result;

			il_imagedrag.addSticker(PhotoHandleColorOriginActivity.this, bitmap,
					offsetX, mImageView.getHeight() / 2, stickerId,
					stickerName);

		}

		@Override
		protected final void onPreExecute() {
		}
	}

}
