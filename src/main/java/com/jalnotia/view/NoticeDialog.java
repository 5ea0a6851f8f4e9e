/*
 * Shows a one-button notice with an optional title and a message. The constructors only store the
 * texts, and onCreate binds them to normal_notice_dialog. A tap on the outer layout goes to
 * NoticeDialogClickListener, which reports 2 to the ItemClickListener and dismisses. Key presses
 * report 1 before Dialog's own key handling.
 */
package com.jalnotia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

public final class NoticeDialog extends Dialog {
    private String title;
    private String message;
    private String buttonText;
    private boolean contentAlt;

    /**
     * Package-visible so NoticeDialogClickListener can read it.
     */
    ItemClickListener listener;


    public NoticeDialog(Context context, String message, String buttonText) {
        super(context, R.style.dialog_router);
        this.message = message;
        this.buttonText = buttonText;
    }


    public NoticeDialog(Context context, String title, String message,
            String buttonText) {
        super(context, R.style.dialog_router);
        this.message = message;
        this.buttonText = buttonText;
        this.title = title;
    }


    /**
     * 设置监听事件
     * 
     * @param itemClickListener
     */
    public void setListener(ItemClickListener itemClickListener) {
        listener = itemClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_notice_dialog);

        View dialogLayout = findViewById(R.id.ll_dialog);
        TextView contentTextView = (TextView) findViewById(R.id.tv_content);
        TextView contentTextView1 = (TextView) findViewById(R.id.tv_content1);
        TextView tv_sure = (TextView) findViewById(R.id.tv_sure);
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);

        tv_sure.setText(buttonText);
        // When contentAlt is set, the message goes to the second content view and the title
        // becomes invisible but keeps its space; otherwise the first content view shows it.
        if (contentAlt) {
            titleTextView.setVisibility(View.INVISIBLE);
            contentTextView.setVisibility(View.GONE);
            contentTextView1.setVisibility(View.VISIBLE);
            contentTextView1.setText(message);
        } else {
            // A null or empty title keeps the layout's own title text.
            if (!TextUtils.isEmpty(title)) {
                titleTextView.setText(title);
            }
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(message);
        }

        dialogLayout.getBackground().setAlpha(100);
        findViewById(R.id.ll_dialogCont).getBackground().setAlpha(255);

        dialogLayout.setOnClickListener(new NoticeDialogClickListener(this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for any key Dialog receives, not only back, and reports 1 each time before the
        // default handling.
        if (listener != null)
            listener.onItemClick(1);
        return super.onKeyDown(keyCode, event);
    }
}
