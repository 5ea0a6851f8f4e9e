/*
 * Runs a three-tab feed page and completes any publish that was left pending in UserSession when
 * the page resumes. onCreate builds the three child fragments once, and switchTab swaps the one
 * chosen by tabIndex into R.id.fl_root1 and enlarges its label. onResume checks the one-shot
 * openShareMain flag, forces tab 2, and then either hands a video to VideoUploadManager or uploads
 * a photo through upLoadPic. The service it uses is LINGYANGPUBLISH or PUBLISHFILE, chosen by
 * pendingLingYang. onMsgResponse and onErrorResponse react to those two services, hiding
 * seekbarLayout on failure or passing the result and the preview bitmap to ShareHelper.
 */
package com.jalnotia.activity.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.activity.search.SearchMainActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PublishFile;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class ShareFirstPageFragment extends BaseFragment {
	private TextView darenText;
	private TextView guanzhuText;
	private TextView zuixinText;
	private ImageView headImage;
	private View leftBar;
	/**
	 * Each child fragment is created once in onCreate and reused, so switchTab re-adds the same
	 * instance every time its tab is shown.
	 */
	private PetStarFragment petStarFragment;
	private PetAllFragment petAllFragment;
	private ImageView contentImage;
	StarsPetNewFragment starsPetNewFragment;
	private View searchBar;
	
	/**
	 * Preview decoded in onResume for a photo upload and handed to ShareHelper on success; it
	 * stays null if decoding fails.
	 */
	Bitmap bitmap;
	View seekbarLayout;

	/**
	 * Selected tab: 0 shows petStarFragment, 1 shows petAllFragment and 2 shows
	 * starsPetNewFragment; it starts at 0.
	 */
	int tabIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Creating each child only when null keeps one instance per tab for the life of this
		// fragment object.
		if(starsPetNewFragment==null){
			starsPetNewFragment = new StarsPetNewFragment();
		}

		if (petStarFragment == null) {
			petStarFragment = new PetStarFragment();
		}
		if (petAllFragment== null) {
			petAllFragment= new PetAllFragment();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		fragmentView = inflateView(R.layout.share_first_page);
		searchBar = fragmentView.findViewById(R.id.ll_right2);
		darenText = (TextView) fragmentView.findViewById(R.id.tv_daren);
		guanzhuText = (TextView) fragmentView.findViewById(R.id.tv_guanzhu);
		zuixinText = (TextView) fragmentView.findViewById(R.id.tv_zuixin);
		headImage = (ImageView) fragmentView.findViewById(R.id.iv_head4);
		leftBar = fragmentView.findViewById(R.id.rl_left1);
		contentImage = (ImageView) fragmentView.findViewById(R.id.iv_content1);
		seekbarLayout = fragmentView.findViewById(R.id.ll_seekbar);

		// Runs before the click listeners are set, so the container already holds the current
		// tab's fragment; a rebuilt view shows the kept tabIndex.
		switchTab();
		this.darenText.setOnClickListener(this);
		this.guanzhuText.setOnClickListener(this);
		this.zuixinText.setOnClickListener(this);
		this.leftBar.setOnClickListener(this);
		this.searchBar.setOnClickListener(this);
		return fragmentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_left1:
				((ShareMainActivity) getActivity()).toggle();
				break;

			case R.id.ll_right2:
				qStartActivity(SearchMainActivity.class,null);
				break;

			case R.id.tv_zuixin:
				// Clicking the tab that is already selected does nothing, so the same fragment is
				// not replaced again.
				if (tabIndex != 2) {
					tabIndex = 2;
					switchTab();
				}
				break;
			case R.id.tv_daren:
				if (tabIndex != 0) {
					tabIndex = 0;
					switchTab();
				}
				break;
			case R.id.tv_guanzhu:
				if (tabIndex != 1) {
					tabIndex = 1;
					switchTab();
				}
				break;
		}

	}

	/**
	 * Sets the selected label to text size 18 and the other two to 14, then replaces the
	 * container's content with the matching child. For example, tabIndex 1 enlarges guanzhuText
	 * and shows petAllFragment. Any other value changes no sizes and commits an empty transaction.
	 */
	private void switchTab() {
		switch (tabIndex) {
		case 0:// 红人
			zuixinText.setTextSize(14);
			darenText.setTextSize(18);
			guanzhuText.setTextSize(14);
			break;

		case 1:// 我关注的人
			zuixinText.setTextSize(14);
			darenText.setTextSize(14);
			guanzhuText.setTextSize(18);
			break;
		case 2:// 最新
			zuixinText.setTextSize(18);
			darenText.setTextSize(14);
			guanzhuText.setTextSize(14);
			break;
		default:
			break;
		}

		FragmentTransaction ft = this.getChildFragmentManager()
				.beginTransaction();

		switch (tabIndex) {
		case 2:
			ft.replace(R.id.fl_root1, starsPetNewFragment);
			break;
		case 0:
			ft.replace(R.id.fl_root1, petStarFragment);
			break;
		case 1:
			ft.replace(R.id.fl_root1,petAllFragment);
			break;
		default:
			break;
		}
		// commitAllowingStateLoss lets this run even after the state has been saved, such as
		// during onResume, at the cost that the change may not survive state restoration.
		ft.commitAllowingStateLoss();
	}

	/**
	 * The feed tabs keep their unread posts and videos in UserSession; the page's new-posts badge
	 * shows while any of them are unread.
	 */
	void updateUnreadCounts() {
		// The badge is VISIBLE when the sum of the two counts is above zero, for example 0 + 3,
		// and INVISIBLE otherwise, so it keeps its space in the layout. This needs fragmentView,
		// so it must run after onCreateView.
		View badge = fragmentView.findViewById(R.id.iv_newpoint);
		badge.setVisibility(UserSession.getInstance().getUnreadRecommendCount()
				+ UserSession.getInstance().getUnreadVideoCount() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	// Publishes the uploaded video together with its cover picture
	static void publishVideo(ShareFirstPageFragment fragment) {
		// fileParams stays null when VideoUploadManager has no cover path, so the request carries
		// no "file_pic" file.
		Map<String, String> fileParams = null;
		if (VideoUploadManager.getInstance().picPath != null) {
			fileParams = new HashMap<String, String>();
			fileParams.put("file_pic", VideoUploadManager.getInstance().picPath);
		}

		if (UserSession.getInstance().pendingLingYang) {
			// The flag is cleared before the request is sent, so it is used up once even if the
			// upload later fails.
			UserSession.getInstance().pendingLingYang = false;
			// This branch sends VideoUploadManager's videoPath and UserSession's type ids, with
			// the extension fixed to "jpg".
			ServiceMap serviceMap = ServiceMap.LINGYANGPUBLISH;
			fragment.upLoadPic(
					serviceMap,
					ParamFactory.createLingYangPublish(UserSession
							.getInstance().getUserId(),
							UserSession.getInstance().typeId,
							UserSession.getInstance().subTypeId,
							"",
							UserSession.getInstance().pendingContent,
							"jpg",
							UserSession.getInstance().getToken(), UserSession
									.getInstance().getLoginUserId(), "video",
							VideoUploadManager.getInstance().videoPath,
							UserSession.getInstance().extraW,
							UserSession.getInstance().extraX,
							UserSession.getInstance().extraY,
							UserSession.getInstance().extraZ,
							UserSession.getInstance().extraA,
							UserSession.getInstance().extraB,
							UserSession.getInstance().extraC,
							UserSession.getInstance().extraD,
							UserSession.getInstance().extraE,
							UserSession.getInstance().extraF,
							UserSession.getInstance().extraG,
							UserSession.getInstance().extraH,
							UserSession.getInstance().extraI,
							UserSession.getInstance().extraJ,
							UserSession.getInstance().extraK),
					fileParams, AppConfig.mainServer);
		} else {
			// This branch takes typeId, subTypeId and videoUrl from VideoUploadManager instead of
			// UserSession.
			ServiceMap serviceMap = ServiceMap.PUBLISHFILE;
			fragment.upLoadPic(
					serviceMap,
					ParamFactory.createPublishVideo(UserSession
							.getInstance().getUserId(),
							VideoUploadManager.getInstance().typeId,
							VideoUploadManager.getInstance().subTypeId,
							"", UserSession.getInstance().content,
							"jpg",
							UserSession.getInstance().tagId,
							"video",
							VideoUploadManager.getInstance().videoUrl,
							UserSession.getInstance().getToken(), UserSession
									.getInstance().getLoginUserId()),
					fileParams, AppConfig.mainServer);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The header avatar is reloaded on every resume from the session's current head image URL.
		ImageLoader.getInstance().displayImage(UserSession.getInstance().getHeadImageUrl(), headImage);

		if (UserSession.getInstance().openShareMain) {
			// openShareMain is cleared at once, so later resumes do not repeat the publish.
			UserSession.getInstance().openShareMain = false;
			// A new post always lands on tab 2 (starsPetNewFragment).
			tabIndex = 2;
			switchTab();

			// mediaKind is reset to "" in both branches. A video is handed to
			// VideoUploadManager, and everything else is uploaded here only when photoUri
			// is set.
			if ("video".equals(UserSession.getInstance().mediaKind)) {
				UserSession.getInstance().mediaKind = "";
				VideoUploadManager.getInstance().start3(getActivity(), 
						UserSession.getInstance().content, new ShareFirstPageRefreshListener(this));
					
			} else {
				UserSession.getInstance().mediaKind = "";
				// Without a photoUri nothing is uploaded, and the page only switches to tab 2.
				if (UserSession.getInstance().photoUri != null) {
					Map<String, String> fileParams = null;
					if (UserSession.getInstance().photoUri != null) {
						fileParams = new HashMap<String, String>();
						fileParams.put("file_pic",
								ImageUtils.getFilePathFromUri(UserSession
										.getInstance().photoUri));
					}

					if (UserSession.getInstance().pendingLingYang) {
						// Consumed here as in publishVideo, so one pending flag drives at most one
						// LINGYANGPUBLISH request.
						UserSession.getInstance().pendingLingYang = false;
						ServiceMap serviceMap = ServiceMap.LINGYANGPUBLISH;
						// A photo sent to LINGYANGPUBLISH uses the session's fileExtension and
						// passes null for both video fields.
						upLoadPic(
								serviceMap,
								ParamFactory.createLingYangPublish(UserSession
										.getInstance().getUserId(),
										UserSession.getInstance().typeId,
										UserSession.getInstance().subTypeId,
										"",
										UserSession.getInstance().pendingContent,
										UserSession.getInstance().fileExtension,
										UserSession.getInstance().getToken(), UserSession
												.getInstance().getLoginUserId(), null, null,
										UserSession.getInstance().extraW,
										UserSession.getInstance().extraX,
										UserSession.getInstance().extraY,
										UserSession.getInstance().extraZ,
										UserSession.getInstance().extraA,
										UserSession.getInstance().extraB,
										UserSession.getInstance().extraC,
										UserSession.getInstance().extraD,
										UserSession.getInstance().extraE,
										UserSession.getInstance().extraF,
										UserSession.getInstance().extraG,
										UserSession.getInstance().extraH,
										UserSession.getInstance().extraI,
										UserSession.getInstance().extraJ,
										UserSession.getInstance().extraK),
								fileParams, AppConfig.mainServer);
					} else {
						ServiceMap serviceMap = ServiceMap.PUBLISHFILE;
						upLoadPic(
								serviceMap,
								ParamFactory.createPublishFile(UserSession
										.getInstance().getUserId(),
										UserSession.getInstance().photoHeight,
										UserSession.getInstance().photoWidth,
										"", UserSession.getInstance().content,
										UserSession.getInstance().fileExtension,
										UserSession.getInstance().tagId,
										UserSession.getInstance().getToken(), UserSession
												.getInstance().getLoginUserId(), UserSession
												.getInstance().getAddress(), UserSession
												.getInstance().getCityCode(),
										UserSession.getInstance().tagName,
										UserSession.getInstance().stickerIds),
								fileParams, AppConfig.mainServer);
						// tagName and stickerIds are cleared only after a PUBLISHFILE request, so
						// the next publish does not reuse them; the LINGYANGPUBLISH branch leaves
						// them set.
						UserSession.getInstance().tagName = null;
						UserSession.getInstance().stickerIds = null;
					}

					// Shown while the request is pending; onMsgResponse hides it on a nonzero
					// status code, and onErrorResponse hides it on a failed request.
					seekbarLayout.setVisibility(View.VISIBLE);

					// The preview is kept in bitmap because onMsgResponse hands it to ShareHelper
					// on success. If decoding fails, the error is only logged and bitmap stays
					// null.
					bitmap = null;
					try {
						// Decodes the photo from the URI string with 1024 by 1024 as the size
						// bounds and shows it in contentImage.
						bitmap = ImageUtils.loadBitmap(getActivity(),
								UserSession.getInstance().photoUri
										.toString(), 1024, 1024);
						contentImage.setImageBitmap(bitmap);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected final void onMsgResponse(ServiceMap sm, Data data) {
		// Responses from any other service are ignored here.
		if (sm == ServiceMap.PUBLISHFILE
				|| sm == ServiceMap.LINGYANGPUBLISH) {
			PublishFile response = (PublishFile) data;
			// The flag passed to ShareHelper is true for PUBLISHFILE and false for
			// LINGYANGPUBLISH.
			boolean isVideo = (sm == ServiceMap.PUBLISHFILE ? true : false);
			// A status code of 0 means success; any other code shows the server's desc text as a
			// toast.
			if (response.bstatus.code == 0) {
				ShareHelper.getInstance().sharePublishFile(getActivity(), response, bitmap,
						new ShareFirstPageHideListener(this), isVideo);
			} else {
				seekbarLayout.setVisibility(View.GONE);
				showToast(response.bstatus.desc);
			}
		}
	}

	@Override
	public final void onErrorResponse(ServiceMap sm) {
		// The base handler runs first; hiding seekbarLayout only applies to the two publish
		// services.
		super.onErrorResponse(sm);
		if (sm == ServiceMap.LINGYANGPUBLISH
				|| sm == ServiceMap.PUBLISHFILE) {
			seekbarLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	  public void onDetach() {
	      super.onDetach();
	      
	      // After detaching, this clears the support Fragment's private mChildFragmentManager
	      // field by reflection. If the field is missing or cannot be written, the failure is
	      // rethrown as a RuntimeException.
	      Field childFragmentManager = null;
			try {
				childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
				childFragmentManager.setAccessible(true);
				childFragmentManager.set(this, null);
			} catch (NoSuchFieldException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
	      
	  }

}
