/*
 * Runs a two-step report dialog: the first panel offers a report button and a cancel button, and
 * pressing report swaps that panel for a list of four reasons. Picking a reason closes the dialog
 * and passes a fixed reason key to the optional ChoiceListener, while either cancel button only
 * closes it. onCreate fills the view fields, so it must have run, as Dialog does on first show,
 * before any onClick.
 */
package com.jalnotia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;

public final class JubaoDialog extends Dialog implements View.OnClickListener {
    private View adView;
    private View cancelView;
    private View cancelView2;
    private View choiceLayout;
    private View contentView;
    private ChoiceListener listener;
    private View harassView;
    private View jubaoView;
    private View politicsView;
    private View sexualView;

    public JubaoDialog(Context context) {
        super(context, R.style.dialog_router);
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.tv_cancel1:
                // Both cancel buttons, one in each panel, share this branch and report nothing.
                dismiss();
                break;
            case R.id.tv_jubao:
                // Hides the first panel and shows the reason list inside the same dialog, without
                // dismissing it.
                this.contentView.setVisibility(View.GONE);
                this.choiceLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_guanggao:
                // Each reason branch dismisses first and then reports the literal key written in
                // its branch; for example, tv_saorao gives "saorao". With no listener set, the
                // choice is dropped.
                dismiss();
                if (this.listener != null)
                    this.listener.onChoose("guanggao");
                break;
            case R.id.tv_saorao:
                dismiss();
                if (this.listener != null)
                    this.listener.onChoose("saorao");
                break;
            case R.id.tv_seqing:
                dismiss();
                if (this.listener != null)
                    this.listener.onChoose("seqing");
                break;
            case R.id.tv_zhengzhi:
                dismiss();
                if (this.listener != null)
                    this.listener.onChoose("zhengzhi");
                break;
            default:
                break;
        }
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jubao_choice_dialog);
        findViewById(R.id.ll_dialog).getBackground().setAlpha(100);
        this.contentView = findViewById(R.id.ll_dialogCont);
        this.jubaoView = findViewById(R.id.tv_jubao);
        this.cancelView = findViewById(R.id.tv_cancel);
        this.choiceLayout = findViewById(R.id.ll_layout1);
        this.adView = findViewById(R.id.tv_guanggao);
        this.harassView = findViewById(R.id.tv_saorao);
        this.sexualView = findViewById(R.id.tv_seqing);
        this.politicsView = findViewById(R.id.tv_zhengzhi);
        this.cancelView2 = findViewById(R.id.tv_cancel1);
        this.jubaoView.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
        this.adView.setOnClickListener(this);
        this.harassView.setOnClickListener(this);
        this.sexualView.setOnClickListener(this);
        this.politicsView.setOnClickListener(this);
        this.cancelView2.setOnClickListener(this);
    }

    public final void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the reason key string chosen in the second panel.
     */
    public static abstract interface ChoiceListener {
        public abstract void onChoose(String reason);
    }
}
