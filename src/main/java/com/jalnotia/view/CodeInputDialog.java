/*
 * Shows a modal dialog whose layout is picked by an integer mode. onCreate inflates custom_dialog
 * and routes the left, right and close views to this one onClick. It then shows or hides the three
 * title views, the close icon and the code EditText by mode, and fills in the texts last. The
 * constructor stores the title, left label and CodeDialogCallback and turns off cancelling, so
 * only the click handlers close the dialog. A left click reports through the callback, then either
 * dismisses or, in modes 3 to 5, stays open with codeInput still on screen.
 */
package com.jalnotia.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 验证码对话框
 * 
 */
public final class CodeInputDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String subtitle;
    private String contentText;
    private String leftText;
    private String rightText;
    private String hint;
    private String titleColor;
    /**
     * Chooses the layout variant in onCreate and whether the left button closes the dialog; a
     * value outside 1 to 5 keeps the layout's default visibilities and lets the left button
     * dismiss.
     */
    private int mode;

    private TextView titleView0;
    private TextView titleView1;
    private TextView titleView2;
    private TextView leftButton;
    private TextView rightButton;
    private ImageView closeIcon;
    /**
     * Assigned only in onCreate, which Dialog runs on the first show or create call, so it is null
     * before that.
     */
    public EditText codeInput;

    private CodeDialogCancelListener listener;
    private CodeDialogCallback callback;
    private CodeDialogListener extraListener;

    public interface CodeDialogCancelListener {}


    public interface CodeDialogCallback {
        void onLeftClick();
    }

    
    public interface CodeDialogListener {}


    public CodeInputDialog(Context context, String title, String leftText,
            CodeDialogCallback callback) {
        // dialog_router is the theme resource passed by every dialog class in this package.
        super(context, R.style.dialog_router);
        this.title = title;
        this.leftText = leftText;
        this.callback = callback;
        // With both turned off, neither the back key nor a tap outside closes the dialog; only the
        // views handled in onClick can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
        // A case either returns, keeping the dialog open, or breaks to the shared dismiss() at the
        // end.
        switch (v.getId()) {
            case R.id.iv_dismiss: {
                if (extraListener != null) {
                    // the listener defines no callback, so nothing is invoked
                    CodeDialogListener closeListener = extraListener;
                }
                // The close icon dismisses here and then returns, so it does not also reach the
                // shared dismiss below.
                dismiss();
            }
                return;
            case R.id.tv_left: {
                if (callback != null) {
                    callback.onLeftClick();
                }
                // For example, in mode 3 this falls through to the return and the dialog stays
                // open after onLeftClick; in mode 1 it breaks and the dialog is dismissed.
                if (mode != 3 && mode != 4 && mode != 5) {
                    break;
                }
            }
                return;
            case R.id.tv_right: {
                if (listener != null) {
                    // the listener defines no callback, so nothing is invoked
                    CodeDialogCancelListener cancelListener = listener;
                }
            }
                // The right button reaches the shared dismiss whether or not a listener is set.
                break;
            default:
                return;
        }
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);

        codeInput = (EditText) findViewById(R.id.et_code);
        titleView0 = (TextView) findViewById(R.id.tv_title0);
        titleView1 = (TextView) findViewById(R.id.tv_title1);
        titleView2 = (TextView) findViewById(R.id.tv_title2);
        leftButton = (TextView) findViewById(R.id.tv_left);
        rightButton = (TextView) findViewById(R.id.tv_right);
        closeIcon = (ImageView) findViewById(R.id.iv_dismiss);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        // Each case only changes visibility, hint or colour; any other mode leaves the views as
        // the layout declares them.
        switch (mode) {
            case 1: {
                titleView0.setVisibility(View.GONE);
                titleView1.setVisibility(View.VISIBLE);
                titleView2.setVisibility(View.VISIBLE);
            }
                break;
            case 2: {
                closeIcon.setVisibility(View.VISIBLE);
            }
                break;
            case 3: {
                codeInput.setVisibility(View.VISIBLE);
                codeInput.setHint(hint);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so a non-empty titleColor must be a form such as "#FF0000"; null or empty keeps
                // the layout's colour.
                if (!TextUtils.isEmpty(titleColor)) {
                    titleView0.setTextColor(Color.parseColor(titleColor));
                }
            }
                break;
            case 4: {
                codeInput.setVisibility(View.VISIBLE);
                codeInput.setHint(hint);
                if (!TextUtils.isEmpty(titleColor)) {
                    titleView0.setTextColor(Color.parseColor(titleColor));
                }

                // Mode 4 is mode 3 plus the title swap of mode 1, so titleView0 is tinted and then
                // hidden while the other two title views show.
                titleView0.setVisibility(View.GONE);
                titleView1.setVisibility(View.VISIBLE);
                titleView2.setVisibility(View.VISIBLE);
            }
                break;
            case 5: {
                codeInput.setVisibility(View.GONE);
                titleView0.setVisibility(View.GONE);
                titleView1.setVisibility(View.VISIBLE);
                titleView2.setVisibility(View.VISIBLE);
            }
                break;
        }

        // The texts are applied after the visibility switch in every mode, so views hidden above
        // still receive their text.
        titleView0.setText(title);
        titleView1.setText(subtitle);
        titleView2.setText(contentText);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }
}
