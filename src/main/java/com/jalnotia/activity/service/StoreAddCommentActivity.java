/*
 * Screen for rating a store and writing a comment about it. onCreate reads storeId and binds the
 * rating bar and text box only when the id is positive. The title-bar listener calls the static
 * submitComment, which checks the input, converts the rating and sends a STOREADDCOMMENT request.
 * On status code 0, onMsgResponse returns RESULT_OK with an empty bundle.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamStoreAddComment;
import com.jalnotia.response.Data;
import com.jalnotia.utils.account.AccountPrefs;
import com.jalnotia.utils.business.ServiceMap;

public class StoreAddCommentActivity extends BaseActivity {

	int storeId;
	RatingBar	ratingBar;
	EditText	commentInput;

	/**
	 * Blank text shows the no-comment alert, and a zero rating shows the no-rating alert; in both
	 * cases nothing is sent.
	 */
	static void submitComment(StoreAddCommentActivity activity) {
		if (activity.commentInput.getText().toString() != null
				&& !"".equals(activity.commentInput.getText().toString().trim())) {
			if (activity.ratingBar.getRating() == 0.0F) {
				activity.showAlertDialog(activity.getString(R.string.service_comment_norate),
						activity.getString(R.string.sureBtn), null);
			} else {
				// The rating is scaled by ten. Example: 3.5 stars gives 35, and 35 % 10 = 5 is
				// nonzero, so 35 + 5 = 40 is sent; 4.0 stars gives 40, which stays 40.
				float rate = activity.ratingBar.getRating() * 10.0F;
				// a half star is rounded up to the next whole star
				float roundedRate = (int) rate % 10 != 0 ? rate + 5.0F : rate;
				String content = activity.commentInput.getText().toString().trim();
				AccountPrefs.getInstance();
				String token = AccountPrefs.getToken();
				AccountPrefs.getInstance();
				int tId = AccountPrefs.getTId();
				ParamStoreAddComment param = new ParamStoreAddComment();
				param.rate = (int) roundedRate;
				// The price is always sent as 0.
				param.price = 0;
				param.storeId = activity.storeId;
				param.content = content;
				param.token = token;
				param.tId = tId;
				activity.startStringRequest(ServiceMap.STOREADDCOMMENT, param, AppConfig.submitIndicator);
			}
		} else {
			activity.showAlertDialog(activity.getString(R.string.service_comment_nocomment),
					activity.getString(R.string.sureBtn), null);
		}
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_add_comment);
		setTitleBar(getString(R.string.msg_comment), R.drawable.photo_handle_top_btn, new StoreAddCommentClickListener(this));
		if (myBundle != null) {
			storeId = myBundle.getInt("storeId");
			// submitComment reads these views, so it needs them bound here, which happens only
			// when storeId > 0.
			if (storeId > 0) {
				ratingBar = (RatingBar) findViewById(R.id.ratingbar);
				commentInput = (EditText) findViewById(R.id.et_comment);
			}
		}
	}

	@Override
	protected void onMsgResponse(final ServiceMap method, final Data obj) {
		if (ServiceMap.STOREADDCOMMENT == method) {
			if (obj != null && obj.getBstatus().getCode() == 0) {
				// the list screen reloads when it gets a result with data back
				qBackForResult(RESULT_OK, new Bundle());
			}
		}
	}
}
