/*
 * Gathers a pet profile before an expert query: race and family and age always, and gender,
 * deworming, vaccination and sterilization only when the launching bundle's fromWhat is 6. Every
 * choice lives in the UserSession singleton, so it survives this screen. onCreate seeds the screen
 * from UserSession and from PetList defaults, and each update*Views method paints an int choice
 * onto its option views and writes it back to the session. Clicks either change a choice, open a
 * picker whose answer returns through onActivityResult (request code 1 for age, 2 for race and
 * family), or, on the title bar's right action, check the required fields and finish with
 * RESULT_OK.
 */
package com.jalnotia.activity.onlineqa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.lingyang.LingYangMianZeActivity;
import com.jalnotia.activity.shop.ChooseAgeActivity;
import com.jalnotia.activity.usercenter.ChooseRaceActivity;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PetList;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import java.util.ArrayList;

public class ExpertQueryNeedFillActivity extends BaseActivity {

    private TextView titleText, titleRightText, ageText, disclaimerText;
    private TextView familyText;
    private View dewormOption0, dewormOption1, dewormOption2;
    private View vaccineOption0, vaccineOption1, vaccineOption2;
    private View sterilizeOption0, sterilizeOption1, sterilizeOption2;
    private View femaleText, maleText, layGender, lineGender;
    private View layDeworm, lineDeworm;
    /**
     * Current choices as small ints (0, 1 or 2; gender 0 or 1), copied from UserSession in
     * onCreate and pushed back by the matching update*Views method on every change.
     */
    private int dewormType, sterilizeType, vaccineType, genderType;
    private View laySterilize, lineSterilize;
    private View layVaccine, lineVaccine;
    /**
     * Read from the launching bundle; it stays 0 when there is no bundle, which hides the four
     * optional sections just like any other value except 6.
     */
    private int fromWhat;
    private View titleLeftLayout, titleRightLayout;
    private View layFamily, layAge;
    /**
     * Parallel lists filled in onCreate: entry i of raceIds and entry i of raceNames come from the
     * same PetList raceInfo element.
     */
    private ArrayList<Integer> raceIds;
    private ArrayList<String> raceNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.expert_query_need_fill_activity);

        // myBundle is supplied by BaseActivity; without it fromWhat keeps its default of 0.
        if (myBundle != null) {
            fromWhat = myBundle.getInt("fromWhat");
        }
        lineDeworm = findViewById(R.id.line_quchong);
        layDeworm = findViewById(R.id.lay_quchong);
        lineVaccine = findViewById(R.id.line_yimiao);
        layVaccine = findViewById(R.id.lay_yimiao);
        lineGender = findViewById(R.id.line_sex);
        layGender = findViewById(R.id.lay_sex);
        lineSterilize = findViewById(R.id.line_jueyu);
        laySterilize = findViewById(R.id.lay_jueyu);
        layFamily = findViewById(R.id.lay_family);
        layAge = findViewById(R.id.lay_age);
        sterilizeOption0 = findViewById(R.id.tv_jueyu);
        sterilizeOption1 = findViewById(R.id.tv_jueyu1);
        sterilizeOption2 = findViewById(R.id.tv_jueyu2);
        vaccineOption0 = findViewById(R.id.tv_yimiao);
        vaccineOption1 = findViewById(R.id.tv_yimiao1);
        vaccineOption2 = findViewById(R.id.tv_yimiao2);
        dewormOption0 = findViewById(R.id.tv_quchong);
        dewormOption1 = findViewById(R.id.tv_quchong1);
        dewormOption2 = findViewById(R.id.tv_quchong2);
        disclaimerText = (TextView) findViewById(R.id.tv_shengming);
        maleText = findViewById(R.id.tv_male);
        femaleText = findViewById(R.id.tv_female);
        familyText = (TextView) findViewById(R.id.tv_family);
        ageText = (TextView) findViewById(R.id.tv_age);

        titleText = (TextView) findViewById(R.id.include_titlebar_tv_title);
        titleRightText = (TextView) findViewById(R.id.include_titlebar_tv_right);
        titleLeftLayout = findViewById(R.id.include_titlebar_lay_left);
        titleRightLayout = findViewById(R.id.include_titlebar_lay_right);

        titleLeftLayout.setOnClickListener(this);
        titleRightLayout.setOnClickListener(this);

        titleRightText.setText(getString(R.string.aroundservice_title13));
        titleText.setText(getString(R.string.service_notice18));

        // Only the race/family and age rows stay visible for callers other than 6, but the four
        // hidden choices still load from and save back to UserSession below.
        if (fromWhat != 6) {
            layGender.setVisibility(View.GONE);
            lineGender.setVisibility(View.GONE);
            layDeworm.setVisibility(View.GONE);
            lineDeworm.setVisibility(View.GONE);
            layVaccine.setVisibility(View.GONE);
            lineVaccine.setVisibility(View.GONE);
            laySterilize.setVisibility(View.GONE);
            lineSterilize.setVisibility(View.GONE);
        }

        raceNames = new ArrayList<String>();
        raceIds = new ArrayList<Integer>();
        // Earlier answers held in the session pre-select the options, so reopening this screen
        // shows what was last chosen.
        sterilizeType = UserSession.getInstance().petSterilize;
        genderType = UserSession.getInstance().petGender;
        vaccineType = UserSession.getInstance().petVaccine;
        dewormType = UserSession.getInstance().petDeworm;

        // An empty age shows the "required" placeholder; a stored age is shown and marked selected
        // so the row can be styled as filled.
        if (TextUtils.isEmpty(UserSession.getInstance().petAge)) {
            ageText.setText(getString(R.string.lingyang_bitian));
        } else {
            ageText.setText(UserSession.getInstance().petAge);
            ageText.setSelected(true);
        }

        if (PetList.getInstance().raceInfo != null) {
            for (int i = 0; i < PetList.getInstance().raceInfo.size(); i++) {
                raceIds.add(PetList.getInstance().raceInfo.get(i).id);
                raceNames.add(PetList.getInstance().raceInfo.get(i).name);
            }
        }
        // Looks up the name of the user's default race, stopping at the first id match; it stays
        // empty when nothing matches or raceInfo is null.
        String race = "";
        if (PetList.getInstance().raceInfo != null) {
            for (int i = 0; i < PetList.getInstance().raceInfo.size(); i++) {
                if (UserSession.getInstance().getDefaultRaceId() == PetList.getInstance().raceInfo.get(i).id) {
                    race = PetList.getInstance().raceInfo.get(i).name;
                    break;
                }
            }
        }

        // Same lookup for the default family; both names must be found for the default label to be
        // used below.
        String family = "";
        if (PetList.getInstance().familyInfo != null) {
            for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
                if (UserSession.getInstance().getDefaultFamilyId() == PetList.getInstance().familyInfo.get(i).id) {
                    family = PetList.getInstance().familyInfo.get(i).name;
                    break;
                }
            }
        }

        // Order of preference: a race/family pair already in the session, then the user's defaults
        // (e.g. race "A" and family "B" give the label "A B"), then the placeholder.
        if (UserSession.getInstance().petRaceId != -1 && UserSession.getInstance().petFamilyId != -1
                && !TextUtils.isEmpty(UserSession.getInstance().petRaceFamily)) {
            familyText.setText(UserSession.getInstance().petRaceFamily);
            familyText.setSelected(true);
        } else if (!TextUtils.isEmpty(race) && !TextUtils.isEmpty(family)) {
            familyText.setText(race + " " + family);
            // Saving the defaults into the session here is what lets the right-hand title action
            // accept them without the user opening the picker.
            UserSession.getInstance().petRaceFamily = race + " " + family;
            UserSession.getInstance().petFamilyId = UserSession.getInstance().getDefaultFamilyId();
            UserSession.getInstance().petRaceId = UserSession.getInstance().getDefaultRaceId();
            familyText.setSelected(true);
        } else {
            familyText.setText(getString(R.string.lingyang_bitian));
        }
        sterilizeOption0.setOnClickListener(this);
        sterilizeOption1.setOnClickListener(this);
        sterilizeOption2.setOnClickListener(this);
        vaccineOption0.setOnClickListener(this);
        vaccineOption1.setOnClickListener(this);
        vaccineOption2.setOnClickListener(this);
        dewormOption0.setOnClickListener(this);
        dewormOption1.setOnClickListener(this);
        dewormOption2.setOnClickListener(this);
        layFamily.setOnClickListener(this);
        layAge.setOnClickListener(this);
        femaleText.setOnClickListener(this);
        maleText.setOnClickListener(this);
        disclaimerText.setOnClickListener(this);
        // Each update call both paints the options and writes its value back, so leaving the
        // screen keeps the session in step even if nothing is tapped.
        updateGenderViews();
        updateDewormViews();
        updateSterilizeViews();
        updateVaccineViews();
    }

    /**
     * The view order does not follow the value order: 0 selects option0, 1 selects option2, and 2
     * selects option1. onClick uses the same mapping. Any other value changes no view but is still
     * stored.
     */
    private void updateVaccineViews() {
        switch (vaccineType) {
            case 0:
                vaccineOption0.setSelected(true);
                vaccineOption1.setSelected(false);
                vaccineOption2.setSelected(false);
                break;
            case 1:
                vaccineOption0.setSelected(false);
                vaccineOption1.setSelected(false);
                vaccineOption2.setSelected(true);
                break;
            case 2:
                vaccineOption0.setSelected(false);
                vaccineOption1.setSelected(true);
                vaccineOption2.setSelected(false);
                break;
        }
        UserSession.getInstance().petVaccine = vaccineType;
    }

    /**
     * 0 selects the female view and 1 the male view; any other value leaves both views as they are
     * and is still written to the session.
     */
    private void updateGenderViews() {
        switch (genderType) {
            case 0:// 0 female 1 male
                femaleText.setSelected(true);
                maleText.setSelected(false);
                break;
            case 1:
                femaleText.setSelected(false);
                maleText.setSelected(true);
                break;

        }
        UserSession.getInstance().petGender = genderType;
    }

    @Override
    public void onClick(View v) {
        // Empty bundle used by the race/family picker; the age branch may swap it for a fresh one.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_shengming:
                qStartActivity(LingYangMianZeActivity.class, null);
                break;
            // Each option view writes its own value, and a redraw happens only when the value
            // really changes. For example, tapping tv_quchong1 sets 2, and updateDewormViews turns
            // 2 back into option1 being selected.
            case R.id.tv_quchong:
                if (dewormType != 0) {
                    dewormType = 0;
                    updateDewormViews();
                }
                break;
            case R.id.tv_quchong1:
                if (dewormType != 2) {
                    dewormType = 2;
                    updateDewormViews();
                }
                break;
            case R.id.tv_quchong2:
                if (dewormType != 1) {
                    dewormType = 1;
                    updateDewormViews();
                }
                break;
            case R.id.tv_yimiao:
                if (vaccineType != 0) {
                    vaccineType = 0;
                    updateVaccineViews();
                }
                break;
            case R.id.tv_yimiao1:
                if (vaccineType != 2) {
                    vaccineType = 2;
                    updateVaccineViews();
                }
                break;
            case R.id.tv_yimiao2:
                if (vaccineType != 1) {
                    vaccineType = 1;
                    updateVaccineViews();
                }
                break;
            case R.id.tv_jueyu:
                if (sterilizeType != 0) {
                    sterilizeType = 0;
                    updateSterilizeViews();
                }
                break;
            case R.id.tv_jueyu1:
                if (sterilizeType != 2) {
                    sterilizeType = 2;
                    updateSterilizeViews();
                }
                break;
            case R.id.tv_jueyu2:
                if (sterilizeType != 1) {
                    sterilizeType = 1;
                    updateSterilizeViews();
                }
                break;
            case R.id.tv_male:
                if (genderType != 1) {
                    genderType = 1;
                    updateGenderViews();
                }
                break;
            case R.id.tv_female:
                if (genderType != 0) {
                    genderType = 0;
                    updateGenderViews();
                }
                break;
            case R.id.lay_family:
                // Request code 2 sends the race/family answer to the case 2 branch of
                // onActivityResult.
                bundle.putBoolean("ischoice", true);
                qStartActivityForResult(ChooseRaceActivity.class, bundle, 2);
                break;
            case R.id.lay_age:
                // Passes the current age under the "nickname" key when one exists; otherwise the
                // picker gets the empty bundle. The answer returns under request code 1.
                if (!TextUtils.isEmpty(UserSession.getInstance().petAge)) {
                    bundle = new Bundle();
                    bundle.putString("nickname", UserSession.getInstance().petAge);
                }
                qStartActivityForResult(ChooseAgeActivity.class, bundle, 1);
                break;
            case R.id.include_titlebar_lay_left:
                finish();
                break;
            case R.id.include_titlebar_lay_right:

                // Accepts only ids of 0 or more together with a non-empty age. Ids of -1 from
                // onActivityResult's defaults or from the session fail this check.
                if (UserSession.getInstance().petRaceId >= 0 && UserSession.getInstance().petFamilyId >= 0
                        && !TextUtils.isEmpty(UserSession.getInstance().petAge)) {
                    qBackForResult(RESULT_OK, null);
                } else {
                    // A race problem is reported before a family problem. A missing age overwrites
                    // either one, so the dialog shows a single message: with race id -1 and no
                    // age, it shows the no-age text.
                    String msg = "";
                    if (UserSession.getInstance().petRaceId < 0) {
                        msg = getResources().getString(R.string.lingyang_publish_norace);
                        // The offending label is disabled, presumably so its style marks it;
                        // nothing shown here enables it again.
                        familyText.setEnabled(false);
                    } else if (UserSession.getInstance().petFamilyId < 0) {
                        msg = getResources().getString(R.string.lingyang_publish_nofamily);
                        familyText.setEnabled(false);
                    }
                    if (TextUtils.isEmpty(UserSession.getInstance().petAge)) {
                        msg = getResources().getString(R.string.lingyang_publish_noage);
                        ageText.setEnabled(false);
                    }
                    // If the first check failed only because of something this branch does not
                    // test, msg stays empty and the dialog has no text.
                    showAlertDialog(msg, getString(R.string.gate_jiong_ok), null);
                }
                break;
        }
    }

    /**
     * This screen sends no service requests, so there are no responses to handle.
     */
    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {

    }

    /**
     * Uses the same 0 / 1 / 2 to option0 / option2 / option1 mapping as the vaccine method, then
     * stores the value in the session.
     */
    private void updateDewormViews() {
        switch (dewormType) {
            case 0:
                dewormOption0.setSelected(true);
                dewormOption1.setSelected(false);
                dewormOption2.setSelected(false);
                break;
            case 1:
                dewormOption0.setSelected(false);
                dewormOption1.setSelected(false);
                dewormOption2.setSelected(true);
                break;
            case 2:
                dewormOption0.setSelected(false);
                dewormOption1.setSelected(true);
                dewormOption2.setSelected(false);
                break;

        }
        UserSession.getInstance().petDeworm = dewormType;
    }

    /**
     * Same mapping again for sterilization: 1 lights option2 and 2 lights option1, matching the
     * tv_jueyu1 and tv_jueyu2 click cases.
     */
    private void updateSterilizeViews() {
        switch (sterilizeType) {
            case 0:
                sterilizeOption0.setSelected(true);
                sterilizeOption1.setSelected(false);
                sterilizeOption2.setSelected(false);
                break;
            case 1:
                sterilizeOption0.setSelected(false);
                sterilizeOption1.setSelected(false);
                sterilizeOption2.setSelected(true);
                break;
            case 2:
                sterilizeOption0.setSelected(false);
                sterilizeOption1.setSelected(true);
                sterilizeOption2.setSelected(false);
                break;
        }
        UserSession.getInstance().petSterilize = sterilizeType;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back_done = false;
        // Back does not close the screen directly. It opens a cancel-confirmation dialog, and
        // LeaveConfirmListener receives the button choice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showAlertDialog(getString(R.string.lingyang_pub_cancel_notice),
                    getString(R.string.lingyang_pub_cancel_btnleft), getString(R.string.sure), new LeaveConfirmListener(
                            this));

        } else {
            // Every key other than back keeps its default handling.
            back_done = super.onKeyDown(keyCode, event);
        }
        return back_done;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Canceled or failed picker results are ignored, so the session keeps its previous age and
        // race/family.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (intent != null) {
                        // The age picker returns its choice under "value". A missing or empty
                        // value clears the stored age, and the label reverts to the placeholder.
                        UserSession.getInstance().petAge = intent.getStringExtra("value");
                        if (TextUtils.isEmpty(UserSession.getInstance().petAge)) {
                            ageText.setText(getString(R.string.lingyang_bitian));
                        } else {
                            ageText.setText(UserSession.getInstance().petAge);
                            ageText.setSelected(true);
                        }
                    }
                    break;
                case 2:
                    if (intent != null) {
                        // Missing ids default to -1, which the right-hand title check rejects. The
                        // label joins the race and family strings with one space.
                        UserSession.getInstance().petFamilyId = intent.getIntExtra("familyId", -1);
                        UserSession.getInstance().petRaceFamily = intent.getStringExtra("race") + " " + intent.getStringExtra("family");
                        UserSession.getInstance().petRaceId = intent.getIntExtra("raceId", -1);
                        // The joined label always contains the space, so this placeholder branch
                        // is not reached for a result that arrives through this path.
                        if (TextUtils.isEmpty(UserSession.getInstance().petRaceFamily)) {
                            familyText.setText(getString(R.string.lingyang_bitian));
                        } else {
                            familyText.setText(UserSession.getInstance().petRaceFamily);
                            familyText.setSelected(true);
                        }
                    }
                    break;
            }
        }
    }
}
