/*
 * Shows the shop question list in one of two modes, chosen by the "dtype" bundle value. onCreate
 * binds the views, requests up to 100 questions for that mode and sets the titles. onMsgResponse
 * then adds one item view per returned question. The three contact buttons share onClick: one
 * opens a web page and the other two only show a notice dialog.
 */
package com.jalnotia.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.shop.ParamShopQuestion;
import com.jalnotia.response.Data;
import com.jalnotia.response.shop.ShopQuestion;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.shop.ShopQuestionItemView;

public class GongLueActivity extends BaseActivity {
	private View weiboButton, weixinButton, qqButton;
	private LinearLayout questionContainer;
	private ShopQuestion questionData;
	/**
	 * Expected to be 1 or 2; any other value still sends the request but leaves the title texts
	 * and title bar unset.
	 */
	private int dtype;
	private TextView titleText, subtitleText;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_weibo:
			qOpenWebView("http://weibo.example/u/1000000001");
			break;
		case R.id.tv_weixin:
			showAlertDialog(
					getString(R.string.shop_gonglue_weixin_notice),
					getString(R.string.online_qa_publish_sure),
					null);
			break;
		case R.id.tv_qq:
			showAlertDialog(
					getString(R.string.shop_gonglue_qq_notice),
					getString(R.string.online_qa_publish_sure),
					null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gonglue_main);

		// Views are looked up only inside this branch, so onClick and onMsgResponse rely on a
		// bundle having been passed, as GongLueOpenListener does.
		if (myBundle != null) {
			dtype = myBundle.getInt("dtype");
			weiboButton = findViewById(R.id.tv_weibo);
			weixinButton = findViewById(R.id.tv_weixin);
			qqButton = findViewById(R.id.tv_qq);
			questionContainer = (LinearLayout) findViewById(R.id.ll_question);
			titleText = (TextView) findViewById(R.id.tv_title2);
			subtitleText = (TextView) findViewById(R.id.tv_title3);

			weiboButton.setOnClickListener(this);
			weixinButton.setOnClickListener(this);
			qqButton.setOnClickListener(this);

			ParamShopQuestion param = new ParamShopQuestion();
			// Starts at offset 0 and asks for at most 100 questions.
			param.start = 0;
			param.num = 100;
			param.dtype = dtype;
			startStringRequest(ServiceMap.SHOPQUESTION, param, AppConfig.indicatorSpacing);
			switch (dtype) {
			case 1:
				titleText.setText(getString(R.string.shop_guanzhu));
				subtitleText.setText(getString(R.string.shop_normal_question));
				setTitleBar(getString(R.string.shop_qa_title));
				break;
			case 2:
				titleText.setText(getString(R.string.shop_qa_contact_title));
				subtitleText.setText(getString(R.string.shop_normal_question));
				setTitleBar(getString(R.string.shop_gonglue_title));
				break;
			}
		}

	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {
		if (ServiceMap.SHOPQUESTION == service) {
			questionData = (ShopQuestion) data;
			if (questionData != null && questionData.getBstatus().getCode() == 0) {
				for (int i = 0; i < questionData.data.list.size(); i++) {
					boolean showDivider;
					// Only the last question gets showDivider true; with 3 questions, indexes 0
					// and 1 get false and index 2 gets true.
					if (i == questionData.data.list.size() - 1) {
						showDivider = true;
					} else {
						showDivider = false;
					}

					ShopQuestionItemView itemView = new ShopQuestionItemView(
							this, questionData.data.list.get(i), showDivider);
					// Item views are appended to the container, which is not cleared first.
					questionContainer.addView(itemView);
				}
			}
		}
	}
}
