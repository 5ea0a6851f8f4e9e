/*
 * Shows a pull-to-refresh list of the newest questions under a header of hot experts, and
 * publishes a question that the user drafted on another screen. initData sends two kinds of
 * request: hot experts and newest questions. onMsgResponse routes every reply by its ServiceMap
 * key and fills the header or the list. When onResume finds the UserSession pendingPublish flag
 * set, it sends the draft as a picture upload or as a text-only request. Before a picture upload,
 * ScaleImageTask runs and then calls onImageScaled. A successful publish opens
 * QueryDetailActivity, and state is handed over through the UserSession and CameraImageManager
 * singletons.
 */
package com.jalnotia.activity.onlineqa;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.home.QuestionAdapter;
import com.jalnotia.callback.ImageScaleCallback;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.publish.ScaleImageTask;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.Expert;
import com.jalnotia.response.main.GetExpertList;
import com.jalnotia.response.main.GetNewestQuestionData;
import com.jalnotia.response.main.GetNewestQuestionList;
import com.jalnotia.response.main.GetPublishQuestionData;
import com.jalnotia.response.main.Question;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.camera.CameraImageManager;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.onlineqa.HeadView_ExpertMain;
import com.jalnotia.view.onlineqa.PopularExpertView;
import com.jalnotia.view.onlineqa.QaChoiceDialog;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线问答-专家咨询-咨询首页
 */
public class ExpertQueryMainActivity extends BasePageActivity<Question> implements ImageScaleCallback {
	/**
	 * List header. Its contentLayout and hotTopLayout start hidden and are only made visible by a
	 * successful GETHOTEXPERT reply.
	 */
	private HeadView_ExpertMain headView;
	private GetExpertList expertList;

	private TextView titleText, titleRightText;
	private View titleLeftLayout, titleRightLayout;

	/**
	 * Preview of the uploaded picture, shown while the upload runs. picBitmap is recycled after a
	 * successful publish, and picUri is kept so the share arguments can carry the image.
	 */
	private ImageView contentImage;
	private Bitmap picBitmap;
	private Uri picUri;
	private View progressLayout;

	/**
	 * Chooses the notice template: 6 uses the doctor template plus buildPublishNotice, and any
	 * other value uses the normal template. It is set only in onNewIntent, so it stays 0 until a
	 * new intent arrives.
	 */
	private int sourceType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initViews, because initViews looks up views by id.
		setContentViewNoTitle(R.layout.expertquery_main);
		initViews();

		// createAdapter reads pageData.getList(), so the data holder has to exist before
		// the list is set up.
		pageData = new GetNewestQuestionData();
		scheduleLoad();
	}

	@Override
	protected final void initViews() {
		super.initViews();
		contentImage = (ImageView) findViewById(R.id.iv_content1);
		progressLayout = findViewById(R.id.ll_seekbar);

		this.titleText = (TextView) findViewById(R.id.include_titlebar_tv_title);
		this.titleRightText = (TextView) findViewById(R.id.include_titlebar_tv_right);
		this.titleLeftLayout = findViewById(R.id.include_titlebar_lay_left);
		this.titleRightLayout = findViewById(R.id.include_titlebar_lay_right);

		titleText.setText(getString(R.string.online_qa_title));
		titleRightText.setText(getString(R.string.aroundservice_title11));

		headView = new HeadView_ExpertMain(ExpertQueryMainActivity.this, null, getScreenWidthPixels());

		headView.contentLayout.setVisibility(View.GONE);
		headView.hotTopLayout.setVisibility(View.GONE);
		// Adds the header to the inner list view, so header rows come before the question rows in
		// that list's positions.
		listView.getRefreshableView().addHeaderView(headView);

		// The activity itself handles these clicks, and onClick dispatches on the view id.
		headView.moreLayout.setOnClickListener(this);
		titleLeftLayout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_titlebar_lay_left:
			finish();
			break;

		case R.id.lay_more:
			this.qStartActivity(AllExpertActivity.class, null);
			break;

		case R.id.include_titlebar_lay_right: {
			// The dialog's choices are handled by ExpertMainQAListener, which is attached right
			// after the dialog is shown.
			QaChoiceDialog dialog = new QaChoiceDialog(ExpertQueryMainActivity.this);
			dialog.show();
			dialog.setListener(new ExpertMainQAListener(this));
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected final void loadPage(int position) {
		// Reads the item through the list view's own adapter, which includes the header, not
		// through listAdapter. A position whose item is null, such as the header (added without
		// data), is ignored.
		final Question question = (Question) listView.getRefreshableView().getAdapter().getItem(position);
		if (question != null) {
			final Bundle args = new Bundle();
			args.putInt("questid", question.questid);
			qStartActivity(QueryDetailActivity.class, args);
		}
	}

	@Override
	protected final void initData() {
		// Hot experts are fetched only for the first page, always at offset 0 with size 20. With
		// pageSize 10, the first call sends both requests, and after 10 questions only the
		// newest-question request is sent, at offset 10.
		if (loadedCount == 0) {
			this.startStringRequest(ServiceMap.GETHOTEXPERT, RequestFactory.buildPageParams(0, 20), AppConstants.ENCODING);
		}
		this.startStringRequest(ServiceMap.GETNEWESTQUESTION, RequestFactory.buildPageParams(loadedCount, pageSize), AppConstants.ENCODING);
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new QuestionAdapter(this, pageData.getList());
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onMsgResponse(ServiceMap smap, Data data) {
		// A status code of 0 means success for every request kind handled here.
		if (ServiceMap.GETNEWESTQUESTION == smap) {
			GetNewestQuestionList list = (GetNewestQuestionList) data;
			if (list != null && list.getBstatus().getCode() == 0) {
				onPageLoaded(list.getData());
			}
		} else if (ServiceMap.GETHOTEXPERT == smap) {
			expertList = (GetExpertList) data;
			if (expertList != null && expertList.getBstatus().getCode() == 0) {
				// contentLayout is shown on any successful reply, but hotTopLayout only when the
				// reply has at least one expert.
				headView.contentLayout.setVisibility(View.VISIBLE);

				// Clearing first means a repeated first-page load replaces the expert cards
				// instead of adding a second set.
				headView.expertsLayout.removeAllViews();
				if (expertList != null) {
					if (expertList.data.list != null && expertList.data.list.size() > 0) {
						headView.hotTopLayout.setVisibility(View.VISIBLE);
						List<Expert> experts = expertList.data.list;
						for (int index = 0; index < experts.size(); index++) {
							PopularExpertView view = new PopularExpertView(ExpertQueryMainActivity.this);
							view.bindExpert(experts.get(index));
							headView.expertsLayout.addView(view);
						}
					}
				}
			}

		} else if (smap == ServiceMap.GETPUBLISHQUESTIONHASPIC || smap == ServiceMap.GETPUBLISHQUESTIONNOPIC) {
			// The progress bar is hidden whether the publish succeeded or failed.
			progressLayout.setVisibility(View.GONE);
			GetPublishQuestionData publishQuestionData = (GetPublishQuestionData) data;
			if (publishQuestionData != null && publishQuestionData.bstatus.code == 0) {
				if (picBitmap != null && !picBitmap.isRecycled()) {
					// The view is detached from the bitmap before recycling it, so it never draws
					// a recycled bitmap.
					contentImage.setImageBitmap(null);
					picBitmap.recycle();
				}
				Bundle args = new Bundle();
				// When shareSource is 3, share text is built from the user id, the web host and
				// the new question's topic link, and the local picture is attached if there is
				// one.
				if (UserSession.getInstance().shareSource == 3) {
					String text = String.format(this.getString(R.string.from_sinashare_title1), UserSession.getInstance().userId + AppConstants.WEB_HOST + "wap/topic.html?id="
							+ publishQuestionData.data.questid);
					args.putString("sinatext", text);
					if (picUri != null) {
						args.putParcelable("sinaimage", picUri);
					}
				}
				// Reset on every successful publish, so a later publish does not share again
				// unless shareSource is set once more.
				UserSession.getInstance().shareSource = 0;
				args.putInt("questid", publishQuestionData.data.questid);
				qStartActivity(QueryDetailActivity.class, args);
			} else {
				if (data != null) {
					// On failure the server's description is shown as a toast.
					this.showToast(data.bstatus.desc);
				}
			}
		}
	}

	@Override
	protected void onErrorResponse(ServiceMap smap) {
		super.onErrorResponse(smap);
		// Publish failures also hide the progress bar, so it does not stay on screen.
		if (smap == ServiceMap.GETPUBLISHQUESTIONHASPIC || smap == ServiceMap.GETPUBLISHQUESTIONNOPIC) {
			progressLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onImageScaled() {
		submitPublish();
	}

	public final void submitPublish() {
		String publishNotice;
		if (sourceType == 6) {
			String pattern = this.getString(R.string.onlineqa_publish_content_doctor);
			// A gender of 1 gives "男"; any other value, including 0, gives "女".
			publishNotice = String.format(pattern, UserSession.getInstance().nickName, UserSession.getInstance().age, UserSession.getInstance().gender == 1 ? "男" : "女",
					buildPublishNotice());
		} else if (sourceType == 7) {
			String pattern = this.getString(R.string.onlineqa_publish_content_normal);
			publishNotice = String
					.format(pattern, UserSession.getInstance().nickName, UserSession.getInstance().age, UserSession.getInstance().gender == 1 ? "男" : "女");
		} else if (sourceType == 8) {
			String pattern = this.getString(R.string.onlineqa_publish_content_normal);
			publishNotice = String
					.format(pattern, UserSession.getInstance().nickName, UserSession.getInstance().age, UserSession.getInstance().gender == 1 ? "男" : "女");
		} else {
			String pattern = this.getString(R.string.onlineqa_publish_content_normal);
			publishNotice = String
					.format(pattern, UserSession.getInstance().nickName, UserSession.getInstance().age, UserSession.getInstance().gender == 1 ? "男" : "女");
		}

		// Only the first image path is uploaded, and nothing is sent when the list is empty.
		if (CameraImageManager.getInstance().imagePaths.size() > 0) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("file_pic", CameraImageManager.getInstance().imagePaths.get(0).getImagePath());
			this.upLoadPic(ServiceMap.GETPUBLISHQUESTIONHASPIC,
					RequestFactory.buildPublishParams(UserSession.getInstance().provinceId, UserSession.getInstance().cityId, String.valueOf(UserSession.getInstance().contentText) + " ",
							publishNotice, UserSession.getInstance().address, UserSession.getInstance().cityCode, UserSession.getAccessToken(), UserSession.getDeviceId(),
							UserSession.getInstance().extraFlag), params, AppConstants.ENCODING);
			// The draft is cleared once the request has been started, so the same text is not sent
			// again.
			UserSession.getInstance().contentText = null;
			UserSession.getInstance().clearDraft();
			progressLayout.setVisibility(View.VISIBLE);

			try {
				if (CameraImageManager.getInstance().imagePaths.size() > 0) {
					picUri = Uri.parse("file://" + CameraImageManager.getInstance().imagePaths.get(0).getImagePath());
					// Loads a preview within bounds of 1024 by 1024 from the same file that was
					// uploaded.
					picBitmap = ImageUtils.loadScaledBitmap(this, "file://" + CameraImageManager.getInstance().imagePaths.get(0).getImagePath(), 1024, 1024);
					if (picBitmap != null) {
						contentImage.setImageBitmap(picBitmap);
					}

					// The paths are cleared on success and in each catch below, so a later resume
					// does not upload the same picture again.
					CameraImageManager.getInstance().imagePaths.clear();
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				CameraImageManager.getInstance().imagePaths.clear();
			} catch (IOException e) {
				e.printStackTrace();
				CameraImageManager.getInstance().imagePaths.clear();
			} catch (URISyntaxException e) {
				e.printStackTrace();
				CameraImageManager.getInstance().imagePaths.clear();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (UserSession.getInstance().pendingPublish) {
			// The flag is cleared at once, so a draft is published only once even if the activity
			// resumes several times.
			UserSession.getInstance().pendingPublish = false;
			UserSession.getInstance().pendingText = "";
			if (CameraImageManager.getInstance().imagePaths.size() > 0) {
				// With a picture, the request is deferred until scaling finishes and onImageScaled
				// calls submitPublish.
				ScaleImageTask imageTask = new ScaleImageTask();
				imageTask.execute(ExpertQueryMainActivity.this);
			} else {
				String publishNotice;
				if (sourceType == 6) {
					String pattern = this.getString(R.string.onlineqa_publish_content_doctor);
					publishNotice = String.format(pattern, UserSession.getInstance().nickName, UserSession.getInstance().age, UserSession.getInstance().gender == 1 ? "男" : "女",
							buildPublishNotice());
				} else if (sourceType == 7) {
					String pattern = this.getString(R.string.onlineqa_publish_content_normal);
					publishNotice = String.format(pattern, UserSession.getInstance().nickName, UserSession.getInstance().age, UserSession.getInstance().gender == 1 ? "男"
							: "女");
				} else if (sourceType == 8) {
					String pattern = this.getString(R.string.onlineqa_publish_content_normal);
					publishNotice = String.format(pattern, UserSession.getInstance().nickName, UserSession.getInstance().age, UserSession.getInstance().gender == 1 ? "男"
							: "女");
				} else {
					String pattern = this.getString(R.string.onlineqa_publish_content_normal);
					publishNotice = String
							.format(pattern, UserSession.getInstance().nickName, UserSession.getInstance().age, UserSession.getInstance().gender == 1 ? "男" : "女");
				}

				// The text-only request sends province and city as 0 and address and extra flag as
				// null, unlike the picture upload, which takes these from UserSession.
				this.startStringRequest(ServiceMap.GETPUBLISHQUESTIONNOPIC,
						RequestFactory.buildPublishParams(0, 0, String.valueOf(UserSession.getInstance().contentText) + " ", publishNotice, null, UserSession.getInstance().cityCode,
								UserSession.getAccessToken(), UserSession.getDeviceId(), null), AppConstants.ENCODING);
				UserSession.getInstance().contentText = null;
				UserSession.getInstance().clearDraft();
				progressLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Each of the three flags maps 2 to a "yes" string and 1 to a "no" string, and any other value
	 * keeps the default notice string. The three parts are joined with "、". For example,
	 * repeatFlag 2, vaccineFlag 0 and refuseFlag 1 give the onlineqa_quchong_yes text, the
	 * publish_expertquery_notice2 text and the onlineqa_jueyu_no text.
	 */
	private String buildPublishNotice() {
		String quchongStr = this.getString(R.string.publish_expertquery_notice1);
		String yimiaoStr = this.getString(R.string.publish_expertquery_notice2);
		String jueyuStr = this.getString(R.string.publish_expertquery_notice3);

		if (UserSession.getInstance().repeatFlag == 2) {
			quchongStr = this.getString(R.string.onlineqa_quchong_yes);
		} else if (UserSession.getInstance().repeatFlag == 1) {
			quchongStr = this.getString(R.string.onlineqa_quchong_no);
		}
		if (UserSession.getInstance().vaccineFlag == 2) {
			yimiaoStr = this.getString(R.string.onlineqa_yimiao_yes);
		} else if (UserSession.getInstance().vaccineFlag == 1) {
			yimiaoStr = this.getString(R.string.onlineqa_yimiao_no);
		}
		if (UserSession.getInstance().refuseFlag == 2) {
			jueyuStr = this.getString(R.string.onlineqa_jueyu_yes);
		} else if (UserSession.getInstance().refuseFlag == 1) {
			jueyuStr = this.getString(R.string.onlineqa_jueyu_no);
		}

		StringBuilder sb = new StringBuilder(quchongStr);
		sb.append("、");
		sb.append(yimiaoStr);
		sb.append("、");
		sb.append(jueyuStr);

		return sb.toString();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 获取intent携带的数据
		Bundle extras = intent.getExtras();
		// Bundle.getInt returns 0 for a missing key, so extras without "fromWhat" reset sourceType
		// to 0, and the normal template is used.
		if (extras != null) {
			sourceType = extras.getInt("fromWhat");
		}
	}

}
