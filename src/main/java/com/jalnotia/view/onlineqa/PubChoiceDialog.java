/*
 * Two-choice dialog for posting in online Q&A. The constructor stores the yes and no labels, and
 * onCreate inflates the layout, shows the labels and wires four listeners. The yes and no
 * listeners report true or false to the optional callback and then dismiss. Tapping the backdrop
 * or the cancel button only dismisses.
 */
package com.jalnotia.view.onlineqa;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 在线问答 发帖选择dialog
 *
 */
public final class PubChoiceDialog extends Dialog {
    private String yesLabel;
    private String noLabel;

    private TextView yesText;
    private TextView noText;
    
    /**
     * Package-private so the yes and no listeners can read it. It may be null, in which case those
     * listeners only dismiss.
     */
    Callback      callback;

    public interface Callback {
        public void onResult(boolean yes);
    }

    public PubChoiceDialog(Context context, String yesLabel, String noLabel) {
        super(context, R.style.dialog_router);
        this.yesLabel = yesLabel;
        this.noLabel = noLabel;
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override 
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onlineqa_pub_choice_dialog);
        
        View layoutDlg = findViewById(R.id.ll_dialog);
        View layoutDlgCont = findViewById(R.id.ll_dialogCont);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        yesText = (TextView) findViewById(R.id.tv_yes);
        noText = (TextView) findViewById(R.id.tv_no);
        
        
        // The labels are applied here and not in the constructor, because the text views exist
        // only after setContentView.
        yesText.setText(yesLabel);
        noText.setText(noLabel);
        
        
        
        // Alpha 100 of 255 leaves the backdrop about 39% opaque, while the content panel is set
        // fully opaque at 255.
        layoutDlg.getBackground().setAlpha(100);
        layoutDlgCont.getBackground().setAlpha(255);
        
        yesText.setOnClickListener(new YesClickListener(this));
        
        noText.setOnClickListener(new NoClickListener(this));
        
        layoutDlg.setOnClickListener(new BackgroundClickListener(this));
        
        btnCancel.setOnClickListener(new CancelClickListener(this));
    }
    
}
