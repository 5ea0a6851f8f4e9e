/*
 * Displays a fixed table of thirteen level ranges. Each range is computed from level thresholds
 * held by the UserSession singleton. Each row runs from one level's minimum to one less than the
 * next level's minimum, and level 0 always starts at 0. The screen has no interaction of its own
 * apart from the help button in the title bar.
 */
package com.jalnotia.activity.grow;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.utils.session.UserSession;

/**
 * 称号介绍
 */
public class GrowTitleLevelActivity extends BaseActivity {
	/**
	 * One text view per level 0 to 12, each showing that level's "min~max" range.
	 */
	private TextView level0View;
	private TextView level1View;
	private TextView level2View;
	private TextView level3View;
	private TextView level4View;
	private TextView level5View;
	private TextView level6View;
	private TextView level7View;
	private TextView level8View;
	private TextView level9View;
	private TextView level10View;
	private TextView level11View;
	private TextView level12View;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grow_title_level_des);
		// The help icon in the title bar is wired to its own listener, not to this activity's
		// onClick.
		setTitleBar(getResources().getString(R.string.grow_title_level), R.drawable.shop_help,
				new GrowTitleLevelHelpListener(this));

		// These lookups must follow setContentView, or findViewById would return null.
		level0View = (TextView) findViewById(R.id.tv_level0);
		level1View = (TextView) findViewById(R.id.tv_level1);
		level2View = (TextView) findViewById(R.id.tv_level2);
		level3View = (TextView) findViewById(R.id.tv_level3);
		level4View = (TextView) findViewById(R.id.tv_level4);
		level5View = (TextView) findViewById(R.id.tv_level5);
		level6View = (TextView) findViewById(R.id.tv_level6);
		level7View = (TextView) findViewById(R.id.tv_level7);
		level8View = (TextView) findViewById(R.id.tv_level8);
		level9View = (TextView) findViewById(R.id.tv_level9);
		level10View = (TextView) findViewById(R.id.tv_level10);
		level11View = (TextView) findViewById(R.id.tv_level11);
		level12View = (TextView) findViewById(R.id.tv_level12);

		// each level spans from its own minimum up to one below the next level's minimum
		level0View.setText("0~" + (UserSession.getInstance().getLevel1Min() - 1));
		// Worked example: if getLevel1Min() is 100 and getLevel2Min() is 250, this row reads
		// "100~249". The ranges touch without overlap only if each minimum is larger than the one
		// before.
		level1View.setText(String.valueOf(UserSession.getInstance().getLevel1Min()) + "~" + (UserSession.getInstance().getLevel2Min() - 1));
		level2View.setText(String.valueOf(UserSession.getInstance().getLevel2Min()) + "~" + (UserSession.getInstance().getLevel3Min() - 1));
		level3View.setText(String.valueOf(UserSession.getInstance().getLevel3Min()) + "~" + (UserSession.getInstance().getLevel4Min() - 1));
		level4View.setText(String.valueOf(UserSession.getInstance().getLevel4Min()) + "~" + (UserSession.getInstance().getLevel5Min() - 1));
		level5View.setText(String.valueOf(UserSession.getInstance().getLevel5Min()) + "~" + (UserSession.getInstance().getLevel6Min() - 1));
		level6View.setText(String.valueOf(UserSession.getInstance().getLevel6Min()) + "~" + (UserSession.getInstance().getLevel7Min() - 1));
		level7View.setText(String.valueOf(UserSession.getInstance().getLevel7Min()) + "~" + (UserSession.getInstance().getLevel8Min() - 1));
		level8View.setText(String.valueOf(UserSession.getInstance().getLevel8Min()) + "~" + (UserSession.getInstance().getLevel9Min() - 1));
		level9View.setText(String.valueOf(UserSession.getInstance().getLevel9Min()) + "~" + (UserSession.getInstance().getLevel10Min() - 1));
		level10View.setText(String.valueOf(UserSession.getInstance().getLevel10Min()) + "~" + (UserSession.getInstance().getLevel11Min() - 1));
		level11View.setText(String.valueOf(UserSession.getInstance().getLevel11Min()) + "~" + (UserSession.getInstance().getLevel12Min() - 1));
		// The top row still has an upper bound, taken from getLevel13Min() minus one.
		level12View.setText(String.valueOf(UserSession.getInstance().getLevel12Min()) + "~" + (UserSession.getInstance().getLevel13Min() - 1));

	}

	/**
	 * Deliberately empty; no view in this screen registers the activity as its click listener.
	 */
	@Override
	public void onClick(View v) {
	}

}
