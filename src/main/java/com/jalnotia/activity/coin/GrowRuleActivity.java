/*
 * Shows the rules for one growth level: the level badge, the level's growth range, the user's
 * progress through that range on a seek bar, and a formatted description. onCreate reads the
 * growth value and level index from the inherited bundle. It fills the threshold and bonus tables
 * from UserSession and the rule text table from string resources, then derives every shown value
 * from those tables. setLevelBadge draws the badge as a highlighted or plain drawable depending on
 * whether the user has reached the level. GrowRuleHelpListener serves the title bar's help button,
 * and GrowRuleTouchListener swallows touches on the seek bar.
 */
package com.jalnotia.activity.coin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 成长规则
 */
public class GrowRuleActivity extends BaseActivity {
    /**
     * Level index shown on this screen; it must be 0 to 12, because onCreate reads
     * levelThresholds[position + 1].
     */
    private int position;
    private int currentGrow; //当前成长值
    private TextView levelText;
    private TextView startText;
    private TextView endText;
    private TextView descText;
    private ImageView levelImage;
    private ImageView noticeImage;
    private SeekBar seekBar;
    /**
     * levelThresholds[n] is the lowest growth value of level n, and index 0 is always 0; index 13
     * holds the upper bound, which is read only when the level is 12.
     */
    private int[] levelThresholds = new int[14];
    /**
     * String resource ids of each level's rule text, indexed by level.
     */
    private int[] ruleTextIds = new int[13];
    /**
     * The bonus for level n sits at index n - 1, so level 0 has none.
     */
    private int[] levelBonuses = new int[13];
    
    /**
     * Picks the level's big badge drawable, the bg variant when highlighted and the huibg variant
     * otherwise; a level outside 0 to 12 matches no case and leaves the image as it was.
     */
    private static void setLevelBadge(int level, ImageView imageView, boolean isHighlighted) {
        switch (level) {
            case 0:
                if(isHighlighted) imageView.setImageResource(R.drawable.lv0_bigger_bg);
                else imageView.setImageResource(R.drawable.lv0_bigger_huibg);
                break;
            case 1:
                if(isHighlighted) imageView.setImageResource(R.drawable.lv1_bigger_bg);
                else imageView.setImageResource(R.drawable.lv1_bigger_huibg);
                break;
            case 2:
                if(isHighlighted) imageView.setImageResource(R.drawable.lv2_bigger_bg);
                else imageView.setImageResource(R.drawable.lv2_bigger_huibg);
                break;
            case 3:
                if(isHighlighted) imageView.setImageResource(R.drawable.lv3_bigger_bg);
                else imageView.setImageResource(R.drawable.lv3_bigger_huibg);
                break;
            case 4:
                if(isHighlighted) imageView.setImageResource(R.drawable.lv4_bigger_bg);
                else imageView.setImageResource(R.drawable.lv4_bigger_huibg);
                break;
            case 5:
                if(isHighlighted) imageView.setImageResource(R.drawable.lv5_bigger_bg);
                else imageView.setImageResource(R.drawable.lv5_bigger_huibg);
                break;
            case 6:
                if(isHighlighted) imageView.setImageResource(R.drawable.lv6_bigger_bg);
                else imageView.setImageResource(R.drawable.lv6_bigger_huibg);
                break;
            case 7:
                if(isHighlighted) imageView.setImageResource(R.drawable.lv7_bigger_bg);
                else imageView.setImageResource(R.drawable.lv7_bigger_huibg);
                break;
            case 8:
                if(isHighlighted) imageView.setImageResource(R.drawable.lv8_bigger_bg);
                else imageView.setImageResource(R.drawable.lv8_bigger_huibg);
                break;
            case 9:
                if(isHighlighted) imageView.setImageResource(R.drawable.lv9_bigger_bg);
                else imageView.setImageResource(R.drawable.lv9_bigger_huibg);
                break;
            case 10:
                if(isHighlighted) imageView.setImageResource(R.drawable.lv10_bigger_bg);
                else imageView.setImageResource(R.drawable.lv10_bigger_huibg);
                break;
            case 11:
                if(isHighlighted) imageView.setImageResource(R.drawable.lv11_bigger_bg);
                else imageView.setImageResource(R.drawable.lv11_bigger_huibg);
                break;
            case 12:
                if(isHighlighted) imageView.setImageResource(R.drawable.lv12_bigger_bg);
                else imageView.setImageResource(R.drawable.lv12_bigger_huibg);
                break;

        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.grow_rule);
        // myBundle comes from the superclass; without it there is no growth value or level to
        // show, so the screen closes at once.
        if (null == myBundle) {
            finish();
            return;
        }
        
        currentGrow = myBundle.getInt("currentGrow");
        position = myBundle.getInt("pos");
        
        setTitleBar(getString(R.string.grow_jibie2), R.drawable.shop_help, new GrowRuleHelpListener(this));
        levelText = (TextView)findViewById(R.id.tv_level);
        startText = (TextView)findViewById(R.id.tv_start);
        endText = (TextView)findViewById(R.id.tv_end);
        descText = (TextView)findViewById(R.id.tv_des);
        
        levelImage = (ImageView)findViewById(R.id.iv_level);
        noticeImage = (ImageView)findViewById(R.id.iv_notice);
        seekBar = (SeekBar)findViewById(R.id.sb_seekbar_out);
        // The listener consumes every touch, so the bar only displays progress and cannot be
        // dragged.
        seekBar.setOnTouchListener(new GrowRuleTouchListener(this));
        
        
        levelThresholds[0] = 0;
        levelThresholds[1] = UserSession.getInstance().getLevelThreshold1();
        levelThresholds[2] =UserSession.getInstance().getLevelThreshold2();
        levelThresholds[3] =UserSession.getInstance().getLevelThreshold3();
        levelThresholds[4] =UserSession.getInstance().getLevelThreshold4();
        levelThresholds[5] =UserSession.getInstance().getLevelThreshold5();
        levelThresholds[6] =UserSession.getInstance().getLevelThreshold6();
        levelThresholds[7] =UserSession.getInstance().getLevelThreshold7();
        levelThresholds[8] =UserSession.getInstance().getLevelThreshold8();
        levelThresholds[9] =UserSession.getInstance().getLevelThreshold9();
        levelThresholds[10] =UserSession.getInstance().getLevelThreshold10();
        levelThresholds[11] =UserSession.getInstance().getLevelThreshold11();
        levelThresholds[12] =UserSession.getInstance().getLevelThreshold12();
        levelThresholds[13] =UserSession.getInstance().getLevelThreshold13();
        
        ruleTextIds[0] = R.string.grow_rule0;
        ruleTextIds[1] = R.string.grow_rule1;
        ruleTextIds[2] = R.string.grow_rule2;
        ruleTextIds[3] = R.string.grow_rule3;
        ruleTextIds[4] = R.string.grow_rule4;
        ruleTextIds[5] = R.string.grow_rule5;
        ruleTextIds[6] = R.string.grow_rule6;
        ruleTextIds[7] = R.string.grow_rule7;
        ruleTextIds[8] = R.string.grow_rule8;
        ruleTextIds[9] = R.string.grow_rule9;
        ruleTextIds[10] = R.string.grow_rule10;
        ruleTextIds[11] = R.string.grow_rule11;
        ruleTextIds[12] = R.string.grow_rule12;
        
        levelBonuses[0] = UserSession.getInstance().getLevelBonus1();
        levelBonuses[1] = UserSession.getInstance().getLevelBonus2();
        levelBonuses[2] = UserSession.getInstance().getLevelBonus3();
        levelBonuses[3] = UserSession.getInstance().getLevelBonus4();
        levelBonuses[4] = UserSession.getInstance().getLevelBonus5();
        levelBonuses[5] = UserSession.getInstance().getLevelBonus6();
        levelBonuses[6] = UserSession.getInstance().getLevelBonus7();
        levelBonuses[7] = UserSession.getInstance().getLevelBonus8();
        levelBonuses[8] = UserSession.getInstance().getLevelBonus9();
        levelBonuses[9] = UserSession.getInstance().getLevelBonus10();
        levelBonuses[10] = UserSession.getInstance().getLevelBonus11();
        levelBonuses[11] = UserSession.getInstance().getLevelBonus12();
        
        // The bar spans only the current level: with thresholds of 100 for level 1 and 300 for
        // level 2, position 1 gives a max of 200.
        seekBar.setMax(levelThresholds[position + 1] - levelThresholds[position]);
        // A growth of 0 counts as not reached even at level 0, whose threshold is 0, so a user
        // with no growth sees the notice and the plain badge there.
        if (currentGrow != 0 && currentGrow >= levelThresholds[position]) {
            noticeImage.setVisibility(View.GONE);
            GrowRuleActivity.setLevelBadge(position, levelImage, true);
            // Progress is growth minus the level's start, e.g. 150 - 100 = 50 of 200; growth past
            // the next threshold exceeds max, and the bar shows as full.
            seekBar.setProgress(currentGrow - levelThresholds[position]);
        } else {
            noticeImage.setVisibility(View.VISIBLE);
            GrowRuleActivity.setLevelBadge(position, levelImage, false);
            seekBar.setProgress(0);
        }
        levelText.setText("LV" + position);
        startText.setText(levelThresholds[position] + "");
        
        // Level 12 shows its upper threshold inclusively; other levels end one below the next
        // level's start, e.g. 299 when level 2 starts at 300.
        if (position == 12) endText.setText(levelThresholds[position + 1] + "");
        else endText.setText((levelThresholds[position + 1] - 1) + "");
        
        // Level 0's rule text takes only the range argument. Other levels also take their bonus as
        // a second string argument, and level 12's range ends at the inclusive threshold, matching
        // the end label.
        if (position == 0){
            descText.setText(String.format(getString(ruleTextIds[position]), levelThresholds[position] + "~" + (levelThresholds[position + 1] - 1)));
        } else if (position == 12) {
            descText.setText(String.format(getString(ruleTextIds[position]), levelThresholds[position] + "~" + (levelThresholds[position + 1]), levelBonuses[position - 1] + ""));
        } else {
            descText.setText(String.format(getString(ruleTextIds[position]), levelThresholds[position] + "~" + (levelThresholds[position + 1] - 1), levelBonuses[position - 1] + ""));
        }
        
    }
    
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMapID, Data dataObj) {
    }
    
}
