/*
 * Edits the sex, distance, race and family filters received in the launching bundle and shows the
 * current choice on each control. In onCreate the race choices are built from PetList.raceInfo,
 * and the family choices are rebuilt from PetList.familyInfo for the current raceId each time they
 * are needed. Both lists keep names and ids in parallel, with "全部" and -1 first. The dialog item
 * listeners and the title-bar confirm listener each receive this activity, and the filter fields
 * are package-visible. The update methods copy the fields onto the views and are called after
 * every change.
 */
package com.jalnotia.activity.share;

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

public class ShareAroundMoreFilterActivity extends BaseActivity {
    /**
     * Start at -1 ("any") and are replaced by the launching bundle in onCreate; "0,40000" and
     * "-1,-1" are the only distance values the city buttons set.
     */
    int     raceId           = -1;
    int     familyId         = -1;
    int     sex              = -1;
    String  distance         = "-1,-1";

    /**
     * Names and ids are parallel lists: the name at index i belongs to the id at index i, and a
     * dialog position maps back through the matching ids list.
     */
    ArrayList<String> raceNames;
    ArrayList<String> familyNames;
    ArrayList<Integer> raceIds;
    ArrayList<Integer> familyIds;
    
    TextView raceView, familyView;
    private TextView sexMmView, sexGgView, sexAllView,
            citySameView, cityAllView;

    private void updateRaceLabel() {
        // Only a positive raceId is looked up. A raceId with no match in raceIds leaves the label
        // unchanged; with raceId 0, for example from a missing bundle key, the label reads "全部".
        if (raceId > 0) {
            for (int i = 0; i < raceNames.size(); i++) {
                if (raceId == raceIds.get(i)) {
                    raceView.setText(raceNames.get(i));
                }
            }
        } else {
            raceView.setText("全部");
        }
    }

    private void updateFamilyLabel() {
        // This rebuilds the family lists for the current race, as the family click does, so the
        // labels and dialog positions match. If familyInfo is null, neither the lists nor the
        // label change. A positive familyId that is not in this race's families also leaves the
        // label as it was.
        if (raceId > 0) {
            familyNames.clear();
            familyIds.clear();
            if (PetList.getInstance().familyInfo != null) {
                familyNames.add("全部");
                familyIds.add(-1);

                for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
                    if (PetList.getInstance().familyInfo.get(i).raceId == raceId) {
                        familyNames.add(PetList.getInstance().familyInfo.get(i).name);
                        familyIds.add(PetList.getInstance().familyInfo.get(i).id);
                    }
                }

                if (familyId > 0) {
                    for (int i = 0; i < familyNames.size(); i++) {
                        if (familyId == familyIds.get(i)) {
                            familyView.setText(familyNames.get(i));
                            return;
                        }
                    }
                } else {
                    familyView.setText("全部");
                }
            }
        } else {
            // With no race chosen, the family filter is forced back to -1 so no family is sent
            // without its race.
            familyId = -1;
            familyView.setText("全部");
        }
    }

    private void updateCityStyle() {
        // Only the exact string "0,40000" highlights "same city"; every other distance highlights
        // "all".
        if (distance.equals("0,40000")) {
            citySameView.setBackgroundResource(R.drawable.share_around_filter_bg);
            cityAllView.setBackgroundResource(R.drawable.share_around_filter_bg1);

            citySameView.setTextColor(getResources().getColor(R.color.white));
            cityAllView.setTextColor(getResources().getColor(R.color.share_around_filter));
        } else {
            citySameView.setBackgroundResource(R.drawable.share_around_filter_bg1);
            cityAllView.setBackgroundResource(R.drawable.share_around_filter_bg);

            citySameView.setTextColor(getResources().getColor(R.color.share_around_filter));
            cityAllView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void updateSexStyle() {
        // -1 highlights "all", 0 highlights the mm button and 1 the gg button; any other value
        // leaves all three buttons as they were.
        switch (sex) {
            case -1:
                sexMmView.setBackgroundResource(R.drawable.share_around_filter_bg1);
                sexGgView.setBackgroundResource(R.drawable.share_around_filter_bg1);
                sexAllView.setBackgroundResource(R.drawable.share_around_filter_bg);

                sexMmView.setTextColor(getResources().getColor(R.color.share_around_filter));
                sexGgView.setTextColor(getResources().getColor(R.color.share_around_filter));
                sexAllView.setTextColor(getResources().getColor(R.color.white));

                break;
            case 0:
                sexMmView.setBackgroundResource(R.drawable.share_around_filter_bg);
                sexGgView.setBackgroundResource(R.drawable.share_around_filter_bg1);
                sexAllView.setBackgroundResource(R.drawable.share_around_filter_bg1);

                sexMmView.setTextColor(getResources().getColor(R.color.white));
                sexGgView.setTextColor(getResources().getColor(R.color.share_around_filter));
                sexAllView.setTextColor(getResources().getColor(R.color.share_around_filter));
                break;
            case 1:
                sexMmView.setBackgroundResource(R.drawable.share_around_filter_bg1);
                sexGgView.setBackgroundResource(R.drawable.share_around_filter_bg);
                sexAllView.setBackgroundResource(R.drawable.share_around_filter_bg1);

                sexMmView.setTextColor(getResources().getColor(R.color.share_around_filter));
                sexGgView.setTextColor(getResources().getColor(R.color.white));
                sexAllView.setTextColor(getResources().getColor(R.color.share_around_filter));
                break;
        }
    }

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_race:
				// raceNames is null only after onDestroy; an empty list still opens a dialog with
				// no items.
				if (raceNames != null) {
					ShareListDialog ld = new ShareListDialog(this, raceNames,
							getResources().getString(
									R.string.uc_register_race_choice));
					ld.setItemListener(new ShareAroundRaceListener(this));
					ld.show();
				}
				break;
			case R.id.tv_family:
				// The family dialog opens only when a race is chosen and familyInfo exists. Its
				// lists are rebuilt first so that position 0 is "全部"/-1, followed by this race's
				// families in familyInfo order.
				if (raceId > 0) {
					familyNames.clear();
					familyIds.clear();
					if (PetList.getInstance().familyInfo != null) {
						familyNames.add("全部");
						familyIds.add(-1);

						for (int i = 0; i < PetList.getInstance().familyInfo
								.size(); i++) {
							if (PetList.getInstance().familyInfo.get(i).raceId == raceId) {
								familyNames.add(PetList.getInstance().familyInfo
										.get(i).name);
								familyIds.add(PetList.getInstance().familyInfo
										.get(i).id);
							}
						}
						ShareListDialog ld = new ShareListDialog(this,
								familyNames, getResources().getString(
										R.string.uc_register_family_choice));
						ld.setItemListener(new ShareAroundSubRaceListener(this));
						ld.show();
					}
				}
				break;
			case R.id.tv_sex_all:
				// Each sex and city button restyles only when the value actually changes; repeated
				// taps do nothing.
				if (sex != -1) {
					sex = -1;
					updateSexStyle();
				}
				break;
			case R.id.tv_sex_mm:
				if (sex != 0) {
					sex = 0;
					updateSexStyle();
				}
				break;
			case R.id.tv_sex_gg:
				if (sex != 1) {
					sex = 1;
					updateSexStyle();
				}
				break;
			case R.id.tv_city_same:
				if (!distance.equals("0,40000")) {
					distance = "0,40000";
					updateCityStyle();
				}
				break;
			case R.id.tv_city_all:
				if (!distance.equals("-1,-1")) {
					distance = "-1,-1";
					updateCityStyle();
				}
				break;
		}
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_around_filter);
        setTitleBar(getString(R.string.share_around_filter_title), R.drawable.photo_handle_top1,
                new ShareAroundFilterConfirmListener(this));
        raceView = (TextView) findViewById(R.id.tv_race);
        familyView = (TextView) findViewById(R.id.tv_family);
        sexMmView = (TextView) findViewById(R.id.tv_sex_mm);
        sexGgView = (TextView) findViewById(R.id.tv_sex_gg);
        sexAllView = (TextView) findViewById(R.id.tv_sex_all);
        citySameView = (TextView) findViewById(R.id.tv_city_same);
        cityAllView = (TextView) findViewById(R.id.tv_city_all);

        // The bundle is read before the lists are built and before the update methods run, because
        // those methods read these fields; a missing distance key leaves distance null.
        if (myBundle != null) {
            sex = myBundle.getInt("sex");
            distance = myBundle.getString("distance");
            raceId = myBundle.getInt("raceId");
            familyId = myBundle.getInt("familyId");
        }
        raceNames = new ArrayList<String>();
        raceIds = new ArrayList<Integer>();
        familyIds = new ArrayList<Integer>();
        familyNames = new ArrayList<String>();

        raceView.setOnClickListener(this);
        familyView.setOnClickListener(this);

        // When raceInfo is null the race lists stay empty, so a positive raceId finds no label.
        if (PetList.getInstance().raceInfo != null) {
            raceIds.add(-1);
            raceNames.add("全部");
            for (int i = 0; i < PetList.getInstance().raceInfo.size(); i++) {
                raceIds.add(PetList.getInstance().raceInfo.get(i).id);
                raceNames.add(PetList.getInstance().raceInfo.get(i).name);
            }
        }
        
        sexMmView.setOnClickListener(this);
        sexGgView.setOnClickListener(this);
        sexAllView.setOnClickListener(this);
        cityAllView.setOnClickListener(this);
        citySameView.setOnClickListener(this);

        // updateFamilyLabel runs after updateRaceLabel and relies on raceId, which it may reset to
        // -1 together with familyId.
        updateSexStyle();
        updateCityStyle();
        updateRaceLabel();
        updateFamilyLabel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are released here; the race click checks raceNames for null before use.
        raceNames = null;
        familyNames = null;
        raceIds = null;
        familyIds = null;
    }

    @Override
    protected void onMsgResponse(ServiceMap actionType, Data responseObj) {

    }
}
