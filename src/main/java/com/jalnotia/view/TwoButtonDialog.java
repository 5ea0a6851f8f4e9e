/*
 * Shows a message with two buttons: tv_renzhe reports 0 and tv_sure reports 1 to an
 * ItemClickListener. Unlike the other choice dialogs in this package, it dismisses before calling
 * the listener. onCreate dims the outer layout, keeps the content box opaque and binds the
 * constructor texts.
 */
package com.jalnotia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

public final class TwoButtonDialog extends Dialog implements android.view.View.OnClickListener {
    private String message;
    private String leftText;
    private String rightText;
    private TextView titleView;
    private TextView leftView;
    private TextView rightView;
    /**
     * Can be assigned directly or through setListener; when null, both buttons only dismiss.
     */
    public ItemClickListener listener;

    public TwoButtonDialog(Context context, String message, String leftText, String rightText)
    {
        super(context, R.style.dialog_router);
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public final void setListener(ItemClickListener listener)
    {
        this.listener = listener;
    }

    public final void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.tv_sure:
            {
                // dismiss runs first, so the listener is called after the dialog has been asked to
                // close.
                this.dismiss();
                if(this.listener != null)
                {
                    this.listener.onItemClick(1);
                }

                return;
            }
            // The left button reports 0; its text comes from leftText.
            case R.id.tv_renzhe:
            {
                this.dismiss();
                if(this.listener != null)
                {
                    this.listener.onItemClick(0);
                }

                return;
            }
        }
    }

    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.normal_twobtn_dialog);
        // Alpha 100 dims the outer layout, and 0xFF keeps the content box fully opaque.
        this.findViewById(R.id.ll_dialog).getBackground().setAlpha(100);
        this.findViewById(R.id.ll_dialogCont).getBackground().setAlpha(0xFF);
        // The message is shown in tv_content, held in the field named titleView.
        this.titleView = (TextView) this.findViewById(R.id.tv_content);
        this.leftView = (TextView) this.findViewById(R.id.tv_renzhe);
        this.rightView = (TextView) this.findViewById(R.id.tv_sure);
        this.titleView.setText(this.message);
        this.leftView.setText(this.leftText);
        this.rightView.setText(this.rightText);
        this.leftView.setOnClickListener(this);
        this.rightView.setOnClickListener(this);
    }
}
