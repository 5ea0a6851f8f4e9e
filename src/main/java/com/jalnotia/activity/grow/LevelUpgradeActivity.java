/*
 * Shows a full-screen level-up notice for the level passed in myBundle: the level label, the grade
 * name, the coins awarded, a description and a large image for that level. Coin amounts come from
 * UserSession's per-level getters. Tapping the dialog view finishes the activity. Without a
 * bundle, no view is bound or filled.
 */
package com.jalnotia.activity.grow;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.session.UserSession;

public class LevelUpgradeActivity extends BaseActivity
{

    /**
     * Read from the bundle key "level"; getInt yields 0 when the key is absent.
     */
    private int level;
    private View dialogView;
    private TextView levelText,coinAddedText,levelNameText,levelDesText;
    private ImageView wenwenImage;
    
    @Override
    public void onClick(View v)
    {
        // Only ll_dialog gets this listener, set in onCreate, so a click on it closes the notice.
        switch (v.getId()){
            case R.id.ll_dialog:
               	finish();
        	    break;
        	default:
        		break;
    	}
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_upgrade_notice);
        
        // All view lookup and filling happens inside this check, so a missing bundle leaves the
        // bare layout on screen.
        if (myBundle != null)
        {
        	level = myBundle.getInt("level");
        	
        	dialogView = findViewById(R.id.ll_dialog);
            levelText = (TextView)this.findViewById(R.id.tv_level);
            coinAddedText = (TextView)this.findViewById(R.id.tv_coin_added);
            levelNameText = (TextView)this.findViewById(R.id.tv_level1);
            levelDesText = (TextView)this.findViewById(R.id.tv_level_des);
            
            wenwenImage = (ImageView) this.findViewById(R.id.iv_wenwen);
            
            // Sizes the dialog view to the screen width and height from getScreenWidthPixels and
            // getScreenHeightPixels, so a tap anywhere on the notice reaches the click listener
            // set next.
            dialogView.setLayoutParams(new LinearLayout.LayoutParams(getScreenWidthPixels(), getScreenHeightPixels()));
            dialogView.setOnClickListener(this);
            
            // For example, level 3 shows "LV 3".
            levelText.setText("LV "+level);
            
            // Keeps the index within 0 to 12 for gradeNames, which needs at least 13 entries. A
            // level such as 13 leaves the grade name text unchanged.
            if (level >= 0 && level <= 12)
            {
                levelNameText.setText(String.format(getString(R.string.grow_level_notice1),AppConfig.gradeNames[level]));
            }
            
            // Only levels 1 to 12 have a case; level 0 or any value outside that range gets no
            // coin text, description or image. For example, level 5 shows "+" followed by
            // getLevel5Coin().
            switch (level)
            {
            	case 1:
            		coinAddedText.setText("+"+UserSession.getInstance().getLevel1Coin());
            		levelDesText.setText(String.format(getString(R.string.grow_level_notice2),UserSession.getInstance().getLevel1Coin()));
            		// The large image is loaded through BitmapCache.getRawBitmap, with this
            		// activity as the context.
            		wenwenImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lv1_huge_bg, this));
            		break;
            	case 2:
            		coinAddedText.setText("+"+UserSession.getInstance().getLevel2Coin());
            		levelDesText.setText(String.format(getString(R.string.grow_level_notice2),UserSession.getInstance().getLevel2Coin()));
            		wenwenImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lv2_huge_bg, this));
            		break;
            	case 3:
            		coinAddedText.setText("+"+UserSession.getInstance().getLevel3Coin());
            		levelDesText.setText(String.format(getString(R.string.grow_level_notice2),UserSession.getInstance().getLevel3Coin()));
            		wenwenImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lv3_huge_bg, this));
            		break;
            	case 4:
            		coinAddedText.setText("+"+UserSession.getInstance().getLevel4Coin());
            		levelDesText.setText(String.format(getString(R.string.grow_level_notice2),UserSession.getInstance().getLevel4Coin()));
            		wenwenImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lv4_huge_bg, this));
            		break;
            	case 5:
            		coinAddedText.setText("+"+UserSession.getInstance().getLevel5Coin());
            		// Level 5 alone uses the grow_level5_notice1 format; every other level uses
            		// grow_level_notice2.
            		levelDesText.setText(String.format(getString(R.string.grow_level5_notice1), UserSession.getInstance().getLevel5Coin()));	
            		wenwenImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lv5_huge_bg, this));
            		break;
            	case 6:
            		coinAddedText.setText("+"+UserSession.getInstance().getLevel6Coin());
            		levelDesText.setText(String.format(getString(R.string.grow_level_notice2), UserSession.getInstance().getLevel6Coin()));
            		wenwenImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lv6_huge_bg, this));
            		break;
            	case 7:
            		coinAddedText.setText("+"+UserSession.getInstance().getLevel7Coin());
            		levelDesText.setText(String.format(getString(R.string.grow_level_notice2),UserSession.getInstance().getLevel7Coin()));
            		wenwenImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lv7_huge_bg, this));
            		break;
            	case 8:
            		coinAddedText.setText("+"+UserSession.getInstance().getLevel8Coin());
            		levelDesText.setText(String.format(getString(R.string.grow_level_notice2),UserSession.getInstance().getLevel8Coin()));
            		wenwenImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lv8_huge_bg, this));
            		break;
            	case 9:
            		coinAddedText.setText("+"+UserSession.getInstance().getLevel9Coin());
            		levelDesText.setText(String.format(getString(R.string.grow_level_notice2),UserSession.getInstance().getLevel9Coin()));
            		wenwenImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lv9_huge_bg, this));
            		break;
            	case 10:
            		coinAddedText.setText("+"+UserSession.getInstance().getLevel10Coin());
            		levelDesText.setText(String.format(getString(R.string.grow_level_notice2),UserSession.getInstance().getLevel10Coin()));
            		wenwenImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lv10_huge_bg, this));
            		break;
            	case 11:
            		coinAddedText.setText("+"+UserSession.getInstance().getLevel11Coin());
            		levelDesText.setText(String.format(getString(R.string.grow_level_notice2),UserSession.getInstance().getLevel11Coin()));
            		wenwenImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lv11_huge_bg, this));
            		break;
            	case 12:
            		coinAddedText.setText("+"+UserSession.getInstance().getLevel12Coin());
            		levelDesText.setText(String.format(getString(R.string.grow_level_notice2),UserSession.getInstance().getLevel12Coin()));
            		wenwenImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lv12_huge_bg, this));
            		break;
            }
            
        }
        
    }
    
    
    
    /**
     * This notice handles no server responses.
     */
    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
        
    }
}
