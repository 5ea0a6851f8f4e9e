/*
 * Reads a date from the DateChooser wheel and saves it as the user's birthday. A registration run
 * moves on to RecommentActivity and finishes. When the "ischange" extra is true it acts as a
 * profile edit instead: the step views are hidden, the title bar action goes to a
 * ChooseBirthdayClickListener, and success returns result 302 to the caller. The submit button is
 * disabled while the update request runs and re-enabled on both the error and the message path.
 */
package com.jalnotia.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.NewUserDataReturn;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.wheel.widget.DateChooser;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseBirthdayActivity extends BaseActivity {
	private DateChooser dateChooser;
	private ImageView stepIcon;
	private TextView registerLink;
	private TextView submitButton;
	private String birthday;
	private boolean isChange;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_code:
			Bundle bundle = new Bundle();
			bundle.putBoolean("register", true);
			qBackToActivity(UserCenterLoginActivity.class, bundle);
			break;
		case R.id.tv_code2:
			// Re-enabled in onErrorResponse and when onMsgResponse handles the update result.
			submitButton.setEnabled(false);
			submitBirthday();
			break;
		}
	}

	final void submitBirthday() {
		// Plain concatenation adds no zero padding. If the chooser returns 1990, 3 and 7, the
		// string is "1990-3-7".
		birthday = dateChooser.getYear() + "-" + dateChooser.getMonth() + "-"
				+ dateChooser.getDay();
		// Sent as {"birthday": "..."} under the "birthday" field for the session's user id. A
		// JSONException is only logged.
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("birthday", birthday);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		startStringRequest(ServiceMap.GETUPDATEUSERINFO, ParamFactory
				.createUser(UserSession.getInstance().getUserId(), "birthday",
						paramJson.toString()), AppConfig.indicatorPositions);

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.usercenter_choosebirthday);
		// A missing bundle or key leaves isChange false, which means the registration flow.
		if (this.myBundle != null)
			this.isChange = this.myBundle.getBoolean("ischange");
		this.stepIcon = (ImageView) this.findViewById(R.id.iv_step);
		this.dateChooser = (DateChooser) this.findViewById(R.id.chooser);
		this.registerLink = (TextView) this.findViewById(R.id.tv_code);
		this.submitButton = ((TextView) this.findViewById(R.id.tv_code2));
		this.registerLink.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		// In change mode the submit button is invisible, so the only save action on screen is the
		// title bar's, handled by the listener that receives this activity.
		if (this.isChange) {
			// These views are hidden but still take up layout space.
			this.registerLink.setVisibility(View.INVISIBLE);
			this.submitButton.setVisibility(View.INVISIBLE);
			this.stepIcon.setVisibility(View.INVISIBLE);
		}
		if (this.isChange)
			setTitleBar(getResources()
					.getString(R.string.choosebirthday_title1),
					getString(R.string.chooseiconname_title3),
					new ChooseBirthdayClickListener(this));

	}

	protected void onErrorResponse(ServiceMap action) {
		super.onErrorResponse(action);
		this.submitButton.setEnabled(true);
	}

	protected void onMsgResponse(ServiceMap action, Data data) {
		if (ServiceMap.GETUPDATEUSERINFO == action) {
			// Re-enabled before the result checks. Only code 0 with a non-null user updates the
			// session and navigates.
			this.submitButton.setEnabled(true);
			NewUserDataReturn info = (NewUserDataReturn) data;
			if (info != null) {
				if (info.getBstatus().getCode() == 0) {
					if (info.data.user != null) {
						UserSession.getInstance().setBirthday(info.data.user.birthday);
						if (this.isChange) {
							// The bundle is empty. The new birthday has already been written to
							// UserSession on the line above.
							qBackForResult(302, new Bundle());
						} else {
							qStartActivity(RecommentActivity.class, null);
							this.finish();
						}
					}
				}
			}

		}
	}

}
