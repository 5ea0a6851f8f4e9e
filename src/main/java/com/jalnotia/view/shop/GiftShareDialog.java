/*
 * Dialog for sharing a redeemed gift, built from gift_share_dialog. onCreate shows the user's
 * current coin count and registers this object as the click listener for the close area and the
 * show button. Either click dismisses the dialog, and the show button then calls the optional
 * OnGiftShowListener.
 */
package com.jalnotia.view.shop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.utils.session.UserSession;

/**
 * Desc ：礼品分享
 */
public final class GiftShareDialog extends Dialog implements View.OnClickListener {

    private View closeArea;
    private View giftShowButton;
    private Context context;
    private OnGiftShowListener callback;
    private TextView coinNoticeView;

    /**
     * The Context is kept so that onCreate can read the formatted notice string later.
     */
    public GiftShareDialog(Context context) {
        super(context, R.style.dialog_router);
        this.context = context;
    }

    /**
     * May be set before or after show; it is read only at click time, and a null value simply
     * skips the callback.
     */
    public final void setCallback(OnGiftShowListener listener) {
        this.callback = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dialog:

                this.dismiss();
                break;

            case R.id.tv_gift_show: {

                // Dismissal happens before the callback, so the listener runs with the dialog
                // already closing.
                this.dismiss();

                if (callback != null) {
                    callback.onConfirm();
                }
            }

            break;

            default:


                break;

        }

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_share_dialog);
        closeArea = findViewById(R.id.ll_dialog);
        giftShowButton = findViewById(R.id.tv_gift_show);
        coinNoticeView = (TextView) findViewById(R.id.tv_coin_notice);
        // The coin count is read from UserSession once, when the dialog is created, so the shown
        // number does not change while the dialog stays open.
        coinNoticeView.setText(String.format(context.getString(R.string.shop_duihuan_suc_content), UserSession.getInstance().getCoinCount()));

        giftShowButton.setOnClickListener(this);
        closeArea.setOnClickListener(this);
    }


    /**
     * Notified only when the gift-show button is tapped, not when the dialog is closed through the
     * close area.
     */
    public interface OnGiftShowListener {
        void onConfirm();
    }

}
