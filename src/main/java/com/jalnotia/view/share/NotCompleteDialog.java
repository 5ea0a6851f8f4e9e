/*
 * Shows a dialog in the dialog_router style whose tv_now view passes clicks to a caller-set
 * ViewClickListener and whose ll_root layout dismisses it; setListener may be called before or
 * after the dialog is shown.
 */
package com.jalnotia.view.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;

public final class NotCompleteDialog  extends Dialog {
	/**
	 * Package-private so NotCompleteConfirmListener can read it; null until setListener is called.
	 */
	ViewClickListener listener;
	 private View nowText;
	 private View rootLayout;

    public NotCompleteDialog(Context context) {
        super(context, R.style.dialog_router);
	 }

    public final void setListener(ViewClickListener listener) {
        this.listener = listener;
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, so the lookups and click wiring must follow it.
        setContentView(R.layout.not_complete_dialog);
        rootLayout = findViewById(R.id.ll_root);
        nowText = findViewById(R.id.tv_now);
        nowText.setOnClickListener(new NotCompleteConfirmListener(this));
        rootLayout.setOnClickListener(new NotCompleteDismissListener(this));
    }

}
