/*
 * Chooser dialog where onCreate binds ten views from my_time_choice_dialog and routes all their
 * clicks to onClick. onClick first dismisses the dialog, then passes the tapped option's code to
 * the listener set by setListener. A tap on the ll_dialog root only dismisses.
 */
package com.jalnotia.view.mytimelist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;

public final class MyTimeChoiceDialog extends Dialog implements View.OnClickListener {
	/**
	 * Must be set through setListener before the user can tap an option, since onClick calls it
	 * for every option.
	 */
	public ChoiceListener listener;
	private View anniversaryView;
	private View vaccineView;
	private View diseaseView;
	private View medicineView;
	private View eatView;
	private View useView;
	private View dismissView;
	private View photoView;
	private View videoView;
	private View postView;

	public MyTimeChoiceDialog(Context context) {
		super(context, R.style.dialog_router);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_time_choice_dialog);
		this.eatView = findViewById(R.id.ll_eat);
		this.useView = findViewById(R.id.ll_use);
		this.anniversaryView = findViewById(R.id.ll_jinianri);
		this.vaccineView = findViewById(R.id.ll_yimiao);
		this.medicineView = findViewById(R.id.ll_yongyao);
		this.diseaseView = findViewById(R.id.ll_jibing);
		this.dismissView = findViewById(R.id.ll_dialog);
		this.photoView = findViewById(R.id.ll_photo);
		this.videoView = findViewById(R.id.ll_video);
		this.postView = findViewById(R.id.ll_tiezi);
		this.photoView.setOnClickListener(this);
		this.videoView.setOnClickListener(this);
		this.postView.setOnClickListener(this);
		this.eatView.setOnClickListener(this);
		this.useView.setOnClickListener(this);
		this.anniversaryView.setOnClickListener(this);
		this.vaccineView.setOnClickListener(this);
		this.medicineView.setOnClickListener(this);
		this.diseaseView.setOnClickListener(this);
		this.dismissView.setOnClickListener(this);
	}

	public final void setListener(ChoiceListener nl) {
		this.listener = nl;
	}

	@Override
	public final void onClick(View v) {
		// Dismissing before the switch closes the dialog for every view, whatever the listener
		// then does.
		this.dismiss();
		switch (v.getId()) {
			// Codes per view are ll_photo 1, ll_video 2, ll_tiezi 3, ll_jinianri 6, ll_yimiao 7,
			// ll_yongyao 8, ll_jibing 9, ll_eat 10 and ll_use 11, so a change here must match
			// whatever the listener does with them.
			case R.id.ll_video:
				listener.onChoice(2);
				break;
			case R.id.ll_photo:
				listener.onChoice(1);
				break;
			case R.id.ll_dialog:
				this.dismiss();
				break;
			case R.id.ll_tiezi:
				listener.onChoice(3);
				break;
			case R.id.ll_eat:
				listener.onChoice(10);
				break;
				case R.id.ll_use:
					listener.onChoice(11);
					break;

				case R.id.ll_jibing:
					listener.onChoice(9);
					break;
				case R.id.ll_yimiao:
					listener.onChoice(7);
					break;
				case R.id.ll_yongyao:
					listener.onChoice(8);
					break;
				case R.id.ll_jinianri:
					listener.onChoice(6);
					break;
		}
	}

	/**
	 * Receives the option code from onClick after the dialog has been dismissed.
	 */
	public interface ChoiceListener {
		void onChoice(int cho);
	}
}
