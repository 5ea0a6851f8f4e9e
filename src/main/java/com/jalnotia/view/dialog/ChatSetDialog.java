/*
 * Shows a translucent dialog with three actions plus cancel and reports the chosen action to an
 * optional ItemClickListener as an index. onCreate inflates the layout and routes every button to
 * onClick. setCallback may be called at any time before a tap; with a null callback, taps only
 * close the dialog.
 */
package com.jalnotia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

public final class ChatSetDialog extends Dialog implements View.OnClickListener {
    private ItemClickListener callback;
    private View cancelView;
    private View delView;
    private View hisListView;
    private TextView pingbiView;
    private String title;

    public ChatSetDialog(Context context, String title) {
        super(context, R.style.dialog_router);
        this.title = title;
    }

    public final void onClick(View view) {
        // Dismissal comes first, so every tap closes the dialog before any callback runs,
        // including cancel and ids with no case.
        dismiss();
        switch (view.getId()) {
            // Indices follow this switch: tv_pingbi gives 0, tv_del 1 and tv_his_list 2, while
            // tv_cancel falls to default and reports nothing.
            case R.id.tv_pingbi:
                if (this.callback != null)
                    this.callback.onItemClick(0);
                break;
            case R.id.tv_del:
                if (this.callback != null)
                    this.callback.onItemClick(1);
                break;
            case R.id.tv_his_list:
                if (this.callback != null)
                    this.callback.onItemClick(2);
                break;
            default:
                break;
        }
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_set_dialog);
        // Alpha 100 out of 255 leaves the dialog background about 39 percent opaque.
        findViewById(R.id.ll_dialog).getBackground().setAlpha(100);
        this.pingbiView = ((TextView) findViewById(R.id.tv_pingbi));
        // The constructor's title is shown as the label of the first action, not as a heading.
        this.pingbiView.setText(this.title);
        this.delView = findViewById(R.id.tv_del);
        this.hisListView = findViewById(R.id.tv_his_list);
        this.cancelView = findViewById(R.id.tv_cancel);
        this.pingbiView.setOnClickListener(this);
        this.delView.setOnClickListener(this);
        this.hisListView.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
    }

    public final void setCallback(ItemClickListener callback) {
        this.callback = callback;
    }
}
