/*
 * Lets the user pick filter values (sex, race, family, jueyu, yimiao, tixing) and holds them in
 * int fields that returnFilterResult packs into a result bundle. onCreate first reads those fields
 * from myBundle and builds the race lists from the PetList singleton. It then calls each update
 * method once, so the buttons and texts match those values. In onClick, each button sets one field
 * and redraws only its own row, while the race and family texts open a ShareListDialog over
 * parallel name and id lists, which hold "全部" and -1 at index 0.
 */
package com.jalnotia.activity.lingyang;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PetList;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.share.ShareListDialog;

import java.util.ArrayList;

public class LingYangFilterActivity extends BaseActivity {

	private View sexAllView;
	private View sexMmView;
	private View sexGgView;

	private View jueyuAllView;
	private View jueyuNoView;
	private View jueyuYesView;
	private View yimiaoAllView;
	private View yimiaoNoView;
	private View yimiaoYesView;
	private View tixingAllView;
	private View tixingXiaoView;
	private View tixingZhongView;
	private View tixingDaView;
	TextView raceView;
	TextView familyView;
	/**
	 * raceNames/raceIds and familyNames/familyIds are parallel lists, so the same index gives a
	 * name and its id.
	 */
	ArrayList<String> raceNames;
	ArrayList<String> familyNames;
	ArrayList<Integer> raceIds;
	ArrayList<Integer> familyIds;
	/**
	 * yimiao and jueyu use 0 for all, 1 for no and 2 for yes, as onClick sets them.
	 */
	int yimiao;
	int jueyu;
	int tixing;
	/**
	 * raceId, familyId and sex use -1 for all; a raceId or familyId of 0 or below is also shown as
	 * "全部" by the update methods.
	 */
	int raceId = -1;// 品种编号
	String raceName = "";// 品种名称
	int familyId = -1;// 科属编号
	int sex = -1;// 性别
	private View tixingTitleView;
	private View tixingLayout;

	/**
	 * Looks up raceId in raceIds and shows the name at the same index; the loop does not stop at a
	 * match, so with a repeated id the last one wins, and an id not in the list leaves the text
	 * and raceName unchanged. Example: raceIds [-1, 3, 7] with raceId 7 shows raceNames index 2.
	 */
	private void updateRaceText() {
		if (raceId > 0) {
			for (int i = 0; i < raceNames.size(); i++) {
				if (raceId == raceIds.get(i)) {
					raceView.setText(raceNames.get(i));
					raceName = raceNames.get(i);
				}
			}
		} else {
			raceView.setText("全部");
		}

	}

	// Hands the chosen filter values back to the calling activity
	static void returnFilterResult(LingYangFilterActivity activity) {
		Bundle bundle = new Bundle();
		bundle.putInt("jueyu", activity.jueyu);
		bundle.putInt("yimiao", activity.yimiao);
		bundle.putInt("tixing", activity.tixing);
		bundle.putInt("sex", activity.sex);
		bundle.putInt("raceId", activity.raceId);
		bundle.putInt("familyId", activity.familyId);
		// raceName is the name last matched by updateRaceText, or its starting "" if none was.
		bundle.putString("currentRaceName", activity.raceName);
		activity.qBackForResult(RESULT_OK, bundle);
	}

	/**
	 * Rebuilds familyNames and familyIds from PetList familyInfo, keeping only entries whose
	 * raceId equals the current raceId. If familyInfo is null, the lists are left empty and the
	 * text is not touched.
	 */
	private void updateFamilyText() {
		if (raceId > 0) {
			familyNames.clear();
			familyIds.clear();
			if (PetList.getInstance().familyInfo != null) {
				familyNames.add("全部");
				familyIds.add(-1);
				for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
					if (PetList.getInstance().familyInfo.get(i).raceId == raceId) {
						familyNames
								.add(PetList.getInstance().familyInfo.get(i).name);
						familyIds
								.add(PetList.getInstance().familyInfo.get(i).id);
					}
				}
				if (familyId > 0) {
					for (int i = 0; i < familyNames.size(); i++) {
						// A familyId not among the filtered families, for example one from another
						// race, leaves the text unchanged.
						if (familyId == familyIds.get(i)) {
							familyView.setText(familyNames.get(i));
							break;
						}
					}
				} else {
					familyView.setText("全部");
				}
			}
		} else {
			// With no race chosen, familyId is reset so a family id is not returned together with
			// race all.
			familyId = -1;
			familyView.setText("全部");
		}

	}

	private void updateSexButtons() {
		// Codes are -1 all, 0 mm and 1 gg; any other value leaves the three views as they were,
		// and the same holds for the other button switches.
		switch (sex) {
		case -1:
			sexGgView.setSelected(false);
			sexMmView.setSelected(false);
			sexAllView.setSelected(true);
			break;
		case 0:
			sexGgView.setSelected(false);
			sexMmView.setSelected(true);
			sexAllView.setSelected(false);
			break;
		case 1:
			sexGgView.setSelected(true);
			sexMmView.setSelected(false);
			sexAllView.setSelected(false);
			break;
		default:
			break;
		}
	}

	private void updateJueyuButtons() {
		switch (jueyu) {
		case 0:
			jueyuAllView.setSelected(true);
			jueyuNoView.setSelected(false);
			jueyuYesView.setSelected(false);
			break;
		case 1:
			jueyuAllView.setSelected(false);
			jueyuNoView.setSelected(true);
			jueyuYesView.setSelected(false);
			break;
		case 2:
			jueyuAllView.setSelected(false);
			jueyuNoView.setSelected(false);
			jueyuYesView.setSelected(true);
			break;

		default:
			break;
		}
	}

	private void updateYimiaoButtons() {
		switch (yimiao) {
		case 0:
			yimiaoAllView.setSelected(true);
			yimiaoNoView.setSelected(false);
			yimiaoYesView.setSelected(false);
			break;
		case 1:
			yimiaoAllView.setSelected(false);
			yimiaoNoView.setSelected(true);
			yimiaoYesView.setSelected(false);
			break;
		case 2:
			yimiaoAllView.setSelected(false);
			yimiaoNoView.setSelected(false);
			yimiaoYesView.setSelected(true);
			break;
		default:
			break;
		}
	}

	/**
	 * The tixing row is shown only for raceId 1. tixing keeps its value while the row is hidden
	 * and is still returned. The codes are those of the publish screen: 1 is xiao, 2 is zhong, 3 is
	 * da and 0 is all.
	 */
	final void updateTixingButtons() {
		if (raceId == 1) {
			tixingLayout.setVisibility(View.VISIBLE);
			tixingTitleView.setVisibility(View.VISIBLE);
			switch (tixing) {
			case 0:
				tixingAllView.setSelected(true);
				tixingXiaoView.setSelected(false);
				tixingZhongView.setSelected(false);
				tixingDaView.setSelected(false);
				break;
			case 3:
				tixingAllView.setSelected(false);
				tixingXiaoView.setSelected(false);
				tixingZhongView.setSelected(false);
				tixingDaView.setSelected(true);
				break;
			case 2:
				tixingAllView.setSelected(false);
				tixingXiaoView.setSelected(false);
				tixingZhongView.setSelected(true);
				tixingDaView.setSelected(false);
				break;
			case 1:
				tixingAllView.setSelected(false);
				tixingXiaoView.setSelected(true);
				tixingZhongView.setSelected(false);
				tixingDaView.setSelected(false);
				break;
			default:
				break;
			}
		} else {
			tixingLayout.setVisibility(View.GONE);
			tixingTitleView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_family:
			// Picking a family needs a race. The lists are rebuilt here the same way as in
			// updateFamilyText, so the dialog shows only families of the current raceId, and each
			// dialog position indexes familyIds.
			if (raceId > 0) {
				familyNames.clear();
				familyIds.clear();
				if (PetList.getInstance().familyInfo != null) {
					familyNames.add("全部");
					familyIds.add(-1);
					for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
						if (PetList.getInstance().familyInfo.get(i).raceId == raceId) {
							familyNames
									.add(PetList.getInstance().familyInfo.get(i).name);
							familyIds
									.add(PetList.getInstance().familyInfo.get(i).id);
						}
					}
					final ShareListDialog phoneDialog = new ShareListDialog(this,
							familyNames, getResources().getString(
									R.string.uc_register_family_choice));
					phoneDialog.setItemListener(new FilterSubSelectListener(this));
					phoneDialog.show();
				}
			}
			break;
		case R.id.tv_race:
			// raceNames is created in onCreate, so it is non-null after that; it is empty when
			// raceInfo was null.
			if (raceNames != null) {
				final ShareListDialog phoneDialog = new ShareListDialog(this,
						raceNames, getResources().getString(
								R.string.uc_register_race_choice));
				phoneDialog.setItemListener(new FilterRaceSelectListener(this));
				phoneDialog.show();
			}
			break;

		// Each button below sets only its field and redraws its row; values leave the screen only
		// when returnFilterResult runs.
		case R.id.tv_sex_all:
			sex = -1;
			updateSexButtons();
			break;
		case R.id.tv_sex_mm:
			sex = 0;
			updateSexButtons();
			break;
		case R.id.tv_sex_gg:
			sex = 1;
			updateSexButtons();
			break;
		case R.id.tv_jueyu_all:
			jueyu = 0;
			updateJueyuButtons();
			break;
		case R.id.tv_jueyu_no:
			jueyu = 1;
			updateJueyuButtons();
			break;
		case R.id.tv_jueyu_yes:
			jueyu = 2;
			updateJueyuButtons();
			break;
		case R.id.tv_yimiao_all:
			yimiao = 0;
			updateYimiaoButtons();
			break;
		case R.id.tv_yimiao_no:
			yimiao = 1;
			updateYimiaoButtons();
			break;
		case R.id.tv_yimiao_yes:
			yimiao = 2;
			updateYimiaoButtons();
			break;
		case R.id.tv_tixing_all:
			tixing = 0;
			updateTixingButtons();
			break;
		// The codes of the publish screen: xiao sends 1 and da sends 3, matching
		// updateTixingButtons.
		case R.id.tv_tixing_xiao:
			tixing = 1;
			updateTixingButtons();
			break;
		case R.id.tv_tixing_zhong:
			tixing = 2;
			updateTixingButtons();
			break;
		case R.id.tv_tixing_da:
			tixing = 3;
			updateTixingButtons();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lingyang_filter);
		this.setTitleBar(getString(R.string.lingyang_sort_filter),
				R.drawable.photo_handle_top1, new FilterClickListener(this));
		this.raceView = (TextView) this.findViewById(R.id.tv_race);
		this.familyView = (TextView) this.findViewById(R.id.tv_family);
		this.sexAllView = this.findViewById(R.id.tv_sex_all);
		this.sexMmView = this.findViewById(R.id.tv_sex_mm);
		this.sexGgView = this.findViewById(R.id.tv_sex_gg);

		jueyuAllView = this.findViewById(R.id.tv_jueyu_all);
		jueyuNoView = this.findViewById(R.id.tv_jueyu_no);
		jueyuYesView = this.findViewById(R.id.tv_jueyu_yes);
		yimiaoAllView = this.findViewById(R.id.tv_yimiao_all);
		yimiaoNoView = this.findViewById(R.id.tv_yimiao_no);
		yimiaoYesView = this.findViewById(R.id.tv_yimiao_yes);
		tixingAllView = this.findViewById(R.id.tv_tixing_all);
		tixingXiaoView = this.findViewById(R.id.tv_tixing_xiao);
		tixingZhongView = this.findViewById(R.id.tv_tixing_zhong);
		tixingDaView = this.findViewById(R.id.tv_tixing_da);
		tixingTitleView = this.findViewById(R.id.tv_tixing_title);
		tixingLayout = this.findViewById(R.id.ll_tixing);

		// Bundle.getInt returns 0 for a missing key, so a bundle without "sex" selects mm (0)
		// rather than all; raceId and familyId of 0 still act as all, since their checks are > 0.
		if (this.myBundle != null) {
			jueyu = this.myBundle.getInt("jueyu");
			yimiao = this.myBundle.getInt("yimiao");
			tixing = this.myBundle.getInt("tixing");
			sex = this.myBundle.getInt("sex");
			raceId = this.myBundle.getInt("raceId");
			familyId = this.myBundle.getInt("familyId");
		}
		// Lists are created after the fields are read and before the update calls, since
		// updateRaceText and updateFamilyText index into them.
		raceNames = new ArrayList<String>();
		raceIds = new ArrayList<Integer>();
		familyIds = new ArrayList<Integer>();
		familyNames = new ArrayList<String>();
		if (PetList.getInstance().raceInfo != null) {
			// Index 0 is the "全部" entry with id -1, so raceInfo index i sits at list index i + 1.
			raceIds.add(-1);
			raceNames.add("全部");
			for (int i = 0; i < PetList.getInstance().raceInfo.size(); i++) {
				raceIds.add(PetList.getInstance().raceInfo.get(i).id);
				raceNames.add(PetList.getInstance().raceInfo.get(i).name);
			}
		}
		// The views must be found above before these calls, which call setSelected and setText on
		// them.
		updateSexButtons();
		updateRaceText();
		updateFamilyText();
		updateJueyuButtons();
		updateYimiaoButtons();
		updateTixingButtons();

		// Listeners are set last, after the views already show the seeded values.
		this.raceView.setOnClickListener(this);
		this.familyView.setOnClickListener(this);
		this.sexAllView.setOnClickListener(this);
		this.sexMmView.setOnClickListener(this);
		this.sexGgView.setOnClickListener(this);
		this.jueyuAllView.setOnClickListener(this);
		this.jueyuNoView.setOnClickListener(this);
		this.jueyuYesView.setOnClickListener(this);
		this.yimiaoAllView.setOnClickListener(this);
		this.yimiaoNoView.setOnClickListener(this);
		this.yimiaoYesView.setOnClickListener(this);
		this.tixingAllView.setOnClickListener(this);
		this.tixingXiaoView.setOnClickListener(this);
		this.tixingZhongView.setOnClickListener(this);
		this.tixingDaView.setOnClickListener(this);

	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {

	}

}
