/*
 * Shows a message dialog with a title, content, two text actions, a close view and a push toggle,
 * and reports actions to a CommentActionListener as (action, value) pairs. The two text actions
 * report 1 and 2 with value 0 and then dismiss. The close view only dismisses. The toggle flips
 * pushEnabled, redraws its icon through updatePushIcon and reports 3 with 1 for on or 0 for off,
 * leaving the dialog open. onCreate binds the constructor texts and shrinks the content box when
 * there is neither content nor a second action.
 */
package com.jalnotia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.common.MiscUtils;

/**
 * 消息对话框
 * 
 */
public final class MsgNormalDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView contentView;
    private TextView text1View;
    private TextView text2View;
    private TextView pushToggle;
    private View closeView;
    private RelativeLayout contentLayout;
    private View dialogView;
    private String title;
    private String content;
    private String text1;
    private String text2;
    private String toggleText;
    /**
     * Starts from the constructor value and flips on each toggle tap; updatePushIcon picks the
     * icon from it.
     */
    private boolean pushEnabled;
    private CommentActionListener listener;
    
    
    public MsgNormalDialog(Context context, String title, String content,
            String text1, String text2, String toggleText, boolean pushEnabled) {
        super(context, R.style.dialog_router);
        this.title = title;
        this.content = content;
        this.text1 = text1;
        this.text2 = text2;
        this.toggleText = toggleText;
        this.pushEnabled = pushEnabled;
    }
    
    
    /**
     * 更新推送图标
     */
    private void updatePushIcon() {
        if(pushEnabled) {
            // The icon goes in the right-hand compound slot; the three zeros leave the other sides
            // without a drawable.
            pushToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tuisong, 0);
        } else {
            pushToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tuisong_close, 0);
        }
    }
    
    
    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }
    
    
    @Override
    public void onClick(View v) {
        // With no listener the two text actions return early, so they neither report nor dismiss;
        // the close view and the toggle work without one.
        switch (v.getId()) {
            case R.id.tv_text1: {
                if (listener != null) {
                    listener.onAction(1, 0);
                    break;
                }
                return;
            }
            case R.id.tv_text2: {
                if (listener != null) {
                    listener.onAction(2, 0);
                    break;
                }
                return;
            }
            case R.id.iv_close: {
                break;
            }
            case R.id.tv_tuisong: {
                // Example: starting from true, a tap sets false, shows tuisong_close and reports
                // (3, 0).
                pushEnabled = !pushEnabled;
                updatePushIcon();
                if (this.listener != null) {
                    this.listener.onAction(3, pushEnabled ? 1 : 0);
                }
                return;
            }
            default:
                return;
        }
        dismiss();
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_normal_dialog);
        
        dialogView = findViewById(R.id.ll_dialog);
        contentLayout = (RelativeLayout) findViewById(R.id.ll_dialogCont);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        closeView = findViewById(R.id.iv_close);
        text1View = (TextView) findViewById(R.id.tv_text1);
        text2View = (TextView) findViewById(R.id.tv_text2);
        pushToggle = (TextView) findViewById(R.id.tv_tuisong);
        
        // The outer layout is dimmed to alpha 100 of 255 while the inner content box is set fully
        // opaque.
        dialogView.getBackground().setAlpha(100);
        contentLayout.getBackground().setAlpha(255);
        titleView.setText(title);
        contentView.setText(content);
        
        text1View.setText(text1);
        text2View.setText(text2);
        pushToggle.setText(toggleText);
        
        pushToggle.setOnClickListener(this);
        text1View.setOnClickListener(this);
        text2View.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // TextUtils.isEmpty treats null as empty; when both are empty, both views are hidden and
        // the content box is fixed at 180dp high across the parent's width.
        if(TextUtils.isEmpty(content) && TextUtils.isEmpty(text2)) {
            contentView.setVisibility(View.GONE);
            text2View.setVisibility(View.GONE);
            LinearLayout.LayoutParams layerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    (int) MiscUtils.dpToPx(180f));
            contentLayout.setLayoutParams(layerParams);
        }
        
        // Sets the first icon from the constructor value; it needs pushToggle, so it must come
        // after the lookups above.
        updatePushIcon();
    }
}
