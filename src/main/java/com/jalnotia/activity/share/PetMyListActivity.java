package com.jalnotia.activity.share;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.msg.ShareMyMesActivity;
import com.jalnotia.activity.setting.SettingMainActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.MenuView;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.RefreshListener;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.request.RequestFactory;
import com.jalnotia.net.response.DateMyNews;
import com.jalnotia.net.response.DelComment;
import com.jalnotia.net.response.GetMsgCount;
import com.jalnotia.net.response.Register;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.ImageUtils;
import com.jalnotia.utils.UserInfo;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PetMyListActivity extends BaseActivity implements RefreshListener {

	private int screenWidth;

	private View contentLayout;

	private BounceLayout bounceLayout;
	private float coverRatio = 2.56f;

	private PetMyTop headerView;

	ListView listView;
	int pageIndex = 0;
	private final int pageSize = 6;
	DateMyNews myNews;
	MyNewsAdapter newsAdapter;
	int listOffset = 0;
	boolean isFirstPage = true;
	ProgressbarItemView footerView = null;

	boolean isRequesting = false;

	public ArrayList moreNews = new ArrayList();
	boolean isLoadingMore;

	String unreadCountText = "";
	boolean hasUnreadMsg;

	MenuView menuView;

	private Bitmap headBitmap;

	@Override
	public final void onNetworkResult(NetworkParam param) {

		final ResponseObject result = param.result;

		if (result.type == ServiceMap.MYNEW) {
			isRequesting = false;

			final DateMyNews myNews = (DateMyNews) result.data;

			headerView.nicknameText.setText(UserInfo.getInstance().getNickname());
			headerView.headImage.setImageBitmap(JalnoTiaApp.getImageCache()
					.getBitmap(UserInfo.getInstance().getHeadPic(),
							CacheLocation.CACHE_MEMORY, DensityUtil.dpToPx(44f),
							R.drawable.head_default));
			headerView.descText.setText(UserInfo.getInstance().getDesc());

			// The follower stats are taken before the status is checked, so they update even when
			// the list part fails. This needs the myNews object that onCreate creates.
			this.myNews.frdstat = myNews.frdstat;

			if (!isFirstPage) {

				bounceLayout.hideHeader();
			}

			if (myNews.bstatus != null && myNews.bstatus.code == 0) {
				if (myNews.list != null && myNews.list.size() > 0) {

					// The flag reads inverted: it is false after a pull refresh or a delete. Then
					// the list is replaced and the offset reset to one page. Otherwise the page is
					// appended and the offset grows. For example, the first load goes from 0 to 6.
					if (!isFirstPage) {

						listOffset = pageSize;
						this.myNews.list.clear();
					} else {
						listOffset += pageSize;
					}
					this.myNews.list.addAll(myNews.list);
					this.myNews.totalNum = myNews.totalNum;

					if (this.myNews.frdstat.allFsiNum > 0) {
						headerView.followCountText.setText(getString(R.string.share_my_follow)
								+ "(" + this.myNews.frdstat.allFsiNum + ")");
					}

					if (this.myNews.frdstat.allFrdNum > 0) {
						headerView.friendCountText
								.setText(getString(R.string.share_my_friend)
										+ "(" + this.myNews.frdstat.allFrdNum
										+ ")");
					}

					if (this.myNews.frdstat.newFsiNum > 0) {
						headerView.newFollowerText.setVisibility(View.VISIBLE);
						headerView.newFollowerText.setText(this.myNews.frdstat.newFsiNum
								+ "");
					} else {
						headerView.newFollowerText.setVisibility(View.GONE);
					}

					// the loading footer is found by its tag 30000
					if (this.myNews.totalNum > listOffset) {

						// The footer is added only when absent, so repeated pages never stack it.
						// With totalNum 10 and listOffset 6, it stays; once listOffset reaches 12,
						// it is removed.
						if (listView.findViewWithTag(30000) == null) {
							listView.addFooterView(footerView);
						}

					} else {
						if (listView.findViewWithTag(30000) != null) {
							listView.removeFooterView(listView
									.findViewWithTag(30000));
						}
					}

					// Only the first page (offset up to 6) binds the adapter. Later pages reuse
					// it, so the scroll position is kept.
					if (listOffset <= pageSize) {
						listView.setAdapter(newsAdapter);
					}

					this.listView.setOnScrollListener(new NewsScrollListener(this));

					headerView.emptyView.setVisibility(View.GONE);

					contentLayout.setVisibility(View.VISIBLE);
					newsAdapter.setData(this.myNews.list);
					newsAdapter.notifyDataSetChanged();

					// Each successful page triggers a fresh follower stats request.
					RequestFactory.getMyFrdStat(UserInfo.getInstance().getUserId())
							.execute(netListener);

				} else if (myNews.list != null && myNews.list.size() == 0) {

					if (listView.findViewWithTag(30000) != null) {
						listView.removeFooterView(listView
								.findViewWithTag(30000));
					}

					if (listOffset <= pageSize) {
						listView.setAdapter(newsAdapter);
					}

					headerView.emptyView.setVisibility(View.VISIBLE);

					newsAdapter.setData(myNews.list);
					newsAdapter.notifyDataSetChanged();

				}

			} else if (myNews.bstatus != null && myNews.bstatus.code == 113) {

				if (listOffset <= pageSize) {
					listView.setAdapter(newsAdapter);
				}

				showConfirmDialog(getString(R.string.login_fail_content),
						getString(R.string.cancleBtn),
						getString(R.string.login_fail_sure),
						new LoginFailOkListener(this),
						new LoginFailCancelListener(this));

			} else {
				if (listOffset <= pageSize) {
					listView.setAdapter(newsAdapter);
				}

				headerView.emptyView.setVisibility(View.VISIBLE);
				newsAdapter.setData(new ArrayList());
			}

		} else if (result.type == ServiceMap.MYNEWMORE) {
			final DateMyNews myNews = (DateMyNews) result.data;
			if (myNews.bstatus != null && myNews.bstatus.code == 0) {
				// moreNews holds the prefetched next page. It is emptied on any successful reply,
				// so an empty reply leaves nothing to append.
				moreNews.clear();
				if (myNews.list != null && myNews.list.size() > 0) {

					moreNews.addAll(myNews.list);
				}

			}
		} else if (result.type == ServiceMap.DELPIC) {
			DelComment response = (DelComment) result.data;

			if (response != null && response.bstatus != null
					&& response.bstatus.code == 0) {

				// After a delete, the list reloads from offset 0. Clearing isFirstPage makes that
				// result replace the list, not append to it.
				RequestFactory.getMyPicList(
						UserInfo.getInstance().getUserId(), 0,
						UserInfo.getInstance().getToken(),
						UserInfo.getInstance().getDeviceId())
						.execute(netListener);
				listOffset = 0;
				isFirstPage = false;

			}
		} else if (result.type == ServiceMap.FILLCOVERPIC) {
			Register response = (Register) result.data;

			if (response.bstatus != null && response.bstatus.code == 0) {

				UserInfo.getInstance().setCoverPic(response.user.woCoverPic);

			}

		} else if (result.type == ServiceMap.GETMSGCOUNT1) {
			GetMsgCount response = (GetMsgCount) result.data;
			if (response != null) {
				if (response.bstatus.code == 0) {
					
					if (response.unReadMsgCount > 0) {
						hasUnreadMsg = true;
						unreadCountText = response.unReadMsgCount + "";
						menuView.setText(response.unReadMsgCount + "", true);
						
						headerView.unreadLayout.setVisibility(View.VISIBLE);
						// The header badge is capped at "99+", so 150 shows "99+". The menu still
						// gets the full count.
						if (response.unReadMsgCount > 99) 
							headerView.unreadText.setText("99+");
						else
							headerView.unreadText.setText(response.unReadMsgCount + "");
					} else {
						hasUnreadMsg = false;
						unreadCountText = "";
						menuView.setText("", false);
						
						headerView.unreadLayout.setVisibility(View.GONE);
					}

					newsAdapter.notifyDataSetChanged();
				}
			}
		}

		super.onNetworkResult(param);
	}

	@Override
	public final void onImageUpdated(String url) {

		super.onImageUpdated(url);

		if (url != null) {
			// Rows are not redrawn while more items are loading; the header images below still
			// update.
			if (!isLoadingMore)
				newsAdapter.notifyDataSetChanged();

			if (url.equals(UserInfo.getInstance().getHeadPic())) {

				headerView.headImage.setImageBitmap(JalnoTiaApp.getImageCache()
						.getBitmap(UserInfo.getInstance().getHeadPic(),
								CacheLocation.CACHE_MEMORY,
								DensityUtil.dpToPx(44f), R.drawable.head_default));

			} else if (url.equals(UserInfo.getInstance().getCoverPic())) {

				headerView.coverImage.setImageBitmap(JalnoTiaApp.getImageCache()
						.getBitmap(UserInfo.getInstance().getCoverPic(),
								CacheLocation.CACHE_MEMORY, screenWidth, 0));
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.pet_my_list);

		String rightBtnStr = getResources().getString(R.string.share_my_title);

		setTitleBar(rightBtnStr, R.drawable.refresh, new TitleRightClickListener(this));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth = dm.widthPixels;

		listView = (ListView) findViewById(R.id.listview);

		headerView = new PetMyTop(this, null);

		listView.addHeaderView(headerView);

		footerView = new ProgressbarItemView(this);

		// This tag must match the 30000 lookups in onNetworkResult, or footers pile up or are
		// never removed.
		footerView.setTag(30000);

		bounceLayout = (BounceLayout) findViewById(R.id.aw_bounce);

		bounceLayout.initLayout();

		bounceLayout.setonRefreshListener(this);

		menuView = (MenuView) findViewById(R.id.v_menuview);

		contentLayout = findViewById(R.id.rl_layout1);

		newsAdapter = new MyNewsAdapter(this);

		newsAdapter.setItemClickListener(new AdapterItemClickListener(this));

		menuView.setMenuClickListener(new MenuClickListener(this));

		newsAdapter.setActionListener(new AdapterActionListener(this));

		listView.setCacheColorHint(0x00000000);

		// The first page starts at offset 0 and is the only request that shows the loading
		// indicator.
		NetRequest request = RequestFactory.getMyPicList(UserInfo.getInstance()
				.getUserId(), 0, UserInfo.getInstance().getToken(),
				UserInfo.getInstance().getDeviceId());
		request.showLoading(getString(R.string.loading));
		request.execute(netListener);

		RequestFactory.getMyFrdStat(UserInfo.getInstance().getUserId()).execute(
				netListener);

		// This prefetches the second page at offset pageSize, so the next page is ready before the
		// user scrolls.
		RequestFactory.getMyPicMore(UserInfo.getInstance().getUserId(),
				pageSize, UserInfo.getInstance().getToken(),
				UserInfo.getInstance().getDeviceId()).execute(
				netListener);

		headerView.descText.setText(UserInfo.getInstance().getDesc());

		headerView.headImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(
				UserInfo.getInstance().getHeadPic(),
				CacheLocation.CACHE_MEMORY, DensityUtil.dpToPx(44f),
				R.drawable.head_default));

		if (!"".equals(UserInfo.getInstance().getCoverPic())) {

			headerView.coverImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(
					UserInfo.getInstance().getCoverPic(),
					CacheLocation.CACHE_MEMORY, screenWidth, 0));
		}

		headerView.coverImage.setImageTouchListener(new HeadImageTouchListener(this));

		// The cover height keeps a 2.56:1 ratio; a 1080 px wide screen gives 421 px.
		headerView.coverLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				(int) ((float) screenWidth / coverRatio)));

		myNews = new DateMyNews();

		headerView.nicknameText.setText(UserInfo.getInstance().getNickname());

		headerView.settingButton.setOnClickListener(this);

		headerView.photosButton.setOnClickListener(this);

		headerView.friendButton.setOnClickListener(this);

		headerView.favButton.setOnClickListener(this);

		headerView.messageButton.setOnClickListener(this);

		headerView.headImage.setOnClickListener(this);

		headerView.coverLayout.setOnClickListener(this);
		
		headerView.infoLayout.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myNews = null;
		footerView = null;
		moreNews.clear();
		headerView = null;
		newsAdapter = null;
		listView = null;
		// The views were already dropped above; this frees the bounce layout's own resources.
		bounceLayout.clearCallbacks();
	}

	@Override
	protected void onResume() {

		if (UserInfo.getInstance().isLogin()) {
			RequestFactory.getMsgCount(UserInfo.getInstance().getUserId())
					.execute(netListener);

			// This hides the new-follower badge once per change of AppConstants.newsRefreshed,
			// then sets the flag so later resumes skip it.
			if (!AppConstants.newsRefreshed) {
				headerView.newFollowerText.setVisibility(View.GONE);
				newsAdapter.notifyDataSetChanged();

				AppConstants.newsRefreshed = true;
			}
		}

		super.onResume();
	}

	@Override
	public final void onRefresh() {

		RequestFactory.getMyPicList(UserInfo.getInstance().getUserId(),
				0, UserInfo.getInstance().getToken(),
				UserInfo.getInstance().getDeviceId())
				.execute(netListener);

		// This makes the coming first-page result replace the list and reset the offset.
		isFirstPage = false;

		// The old prefetch is dropped before the new one is requested, so a stale page cannot be
		// appended.
		moreNews.clear();
		RequestFactory.getMyPicMore(UserInfo.getInstance().getUserId(),
				pageSize, UserInfo.getInstance().getToken(),
											UserInfo.getInstance().getDeviceId())
				.execute(netListener);
	}

	Uri photoUri;

	// starts the camera; the result comes back with request code 19922
	static void openCamera(PetMyListActivity activity) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File target = new File(Environment.getExternalStorageDirectory(),
				AppConstants.photoDir);
		if (!target.exists()) {
			target.mkdirs();
		}
		// The Uri is kept on the activity because case 19922 in onActivityResult reads it from
		// there.
		activity.photoUri = Uri.fromFile(new File(target,
				System.currentTimeMillis() + "_origin.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
		// This caps the capture at 2097152 bytes, which is 2 × 1024 × 1024.
		intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 2097152L);
		activity.startActivityForResult(intent, 19922);
	}

	static void setRequesting(PetMyListActivity activity) {
		activity.isRequesting = true;
	}

	// returns 0 on success, -1 on failure
	private static int copyFile(String oldPath, String newPath) {
		int result;
		InputStream inStream = null;
		OutputStream fs = null;
		try {
			result = 0;
			inStream = new FileInputStream(oldPath);
			fs = new FileOutputStream(newPath);
			byte[] buffer = new byte[1024];
			int byteread;
			// It copies in 1024-byte chunks until read returns no more bytes.
			while ((byteread = inStream.read(buffer)) > 0) {
				fs.write(buffer, 0, byteread);
			}
			inStream.close();
			fs.close();
		} catch (Exception e) {
			result = -1;
		} finally {
			try { if (inStream != null) inStream.close(); } catch (Exception e) {}
			try { if (fs != null) fs.close(); } catch (Exception e) {}
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		// picked from the gallery
		case 5444:
			if (resultCode == RESULT_OK && data != null) {
				Uri imgSrc = data.getData();
				if (null != imgSrc) {
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(imgSrc, proj, null, null, null);

					if (cursor != null) {
						int colum_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

						if (cursor.moveToFirst()) {
							String picPath = cursor.getString(colum_index);
							if (picPath == null) {
								break;
							}
							File file = new File(picPath);

							File target = new File(
									Environment.getExternalStorageDirectory(),

									AppConstants.photoDir);

							if (!target.exists()) {
								target.mkdirs();
							}

							// The timestamp prefix keeps repeated copies of the same gallery file
							// from overwriting each other.
							File dstFile = new File(target,
									System.currentTimeMillis() + file.getName());

							if (copyFile(picPath, dstFile.getPath()) != 0) {
								break;
							}

							photoUri = Uri.fromFile(dstFile);

							Bundle extras = new Bundle();

							extras.putParcelable("uri", photoUri);
							extras.putBoolean("isCover", true);
							// Both the gallery and the camera paths go to cropping with request
							// code 1111. The "isCover" flag is set there too.
							ActivityLauncher.launch(PetMyListActivity.this,
									CropImageActivity.class, extras,
									1111);

						}
					}

				}

			}
			break;

		// taken with the camera
		case 19922:
			switch (resultCode) {
			case RESULT_OK: {

				Bundle extras = new Bundle();

				extras.putParcelable("uri", photoUri);
				extras.putBoolean("isCover", true);
				ActivityLauncher.launch(PetMyListActivity.this,
						CropImageActivity.class, extras, 1111);

			}
				break;

			default:
				break;
			}

			break;

		// cropped cover image
		case 1111: {
			if (data != null) {
				Bundle extras = data.getExtras();

				if (extras != null) {
					Uri imageURI = extras.getParcelable("uri");
					coverUri = imageURI;

					if (imageURI != null) {
						// The previous cover bitmap is recycled before a new one is decoded, so
						// two full-width bitmaps are not held at once.
						if (null != headBitmap) {
							if (!headBitmap.isRecycled()) {
								headBitmap.recycle();
							}
						}

						headBitmap = ImageUtils.decodeBitmap(imageURI, screenWidth);

						headerView.coverImage.setImageBitmap(headBitmap);

						NetRequest request = RequestFactory.uploadCover(UserInfo.getInstance()
								.getUserId());
						// The cropped file's path is uploaded. Its FILLCOVERPIC reply updates the
						// stored cover URL.
						request.setFilePath(coverUri.getPath());
						request.execute(netListener);

					}
				}
			}

		}
			break;

		default:
			break;
		}
	}

	private Uri coverUri;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// The avatar and rl_layout3 both open settings.
		case R.id.iv_head:

			openActivity(SettingMainActivity.class, null);
			break;

		case R.id.rl_layout3:

			openActivity(SettingMainActivity.class, null);

			break;

		case R.id.ib_setting:
			openActivity(MyFollowActivity.class, null);
			break;

		case R.id.ib_fri:
			openActivity(MyFriendActivity.class, null);
			break;

		case R.id.ib_photos:

			openActivity(ShareMyPhotosActivity.class, null);

			break;

		case R.id.ib_fav:

			openActivity(ShareMyFavActivity.class, null);

			break;
		case R.id.ib_mes:

			openActivity(ShareMyMesActivity.class, null);

			break;

		default:
			break;
		}
	}

}
