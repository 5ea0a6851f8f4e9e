/*
 * Shows the level-complete screen: onCreate reads "score" from the extras and formats it into the
 * gate_success_coin text. Tapping tv_text1 or pressing Back opens GateBiPinActivity.
 */
package com.jalnotia.activity.gate;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.utils.ActivityLauncher;

/**
 * 闯关成功界面
 */

public class GateSuccessActivity extends BaseActivity {
    private TextView scoreText;
    private View backView;

    /**
     * Reward passed as "score"; GateQuestionActivity sends gatescore, and it stays 0 when there
     * are no extras.
     */
    private int score;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_text1:
                ActivityLauncher.start(this, GateBiPinActivity.class, null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_success);
        setTitleText(getString(R.string.gate_success_title));
        if (extras != null) {
            score = extras.getInt("score");
        }
        backView = findViewById(R.id.tv_text1);
        scoreText = (TextView) findViewById(R.id.tv_text2);

        scoreText.setText(String.format(getString(R.string.gate_success_coin), score));

        backView.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Opens GateBiPinActivity, then still passes the key on to super.
            ActivityLauncher.start(this, GateBiPinActivity.class, null);
        }
        return super.onKeyDown(keyCode, event);
    }
}
