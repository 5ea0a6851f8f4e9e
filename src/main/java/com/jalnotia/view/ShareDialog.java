/*
 * Shows a panel of share entries (rl_weixin_fris, rl_weixin_fri, tv_weibo, tv_qq) and a cancel
 * entry. An entry tap reports an index to an ItemClickListener and then dismisses, and a tap on
 * the dimmed outer layout dismisses through ShareDialogDismissListener. hideWeibo and setListener
 * are plain setters; only the listener is read when a tap arrives.
 */
package com.jalnotia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziAddData;

/**
 * 分享对话框
 * 
 */
public final class ShareDialog extends Dialog implements View.OnClickListener {
    private View friendsItem;
    private View friendItem;
    private View weiboItem;
    private View qqItem;
    private View cancelItem;
    /**
     * Read only in onCreate, so hideWeibo must be called before the dialog is first shown to take
     * effect.
     */
    private boolean weiboHidden;

    private ItemClickListener listener;
    /** The post shared through this dialog. */
    private TieziAddData data;


    public ShareDialog(Context context) {
        super(context, R.style.dialog_router);
    }


    /**
     * 隐藏微博分享
     */
    public void hideWeibo() {
        weiboHidden = true;
    }


    public void setData(TieziAddData data) {
        this.data = data;
    }


    public void setListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }


    @Override
    public void onClick(View v) {
        // Indices are rl_weixin_fris 1, rl_weixin_fri 2, tv_weibo 3 and tv_qq 4; an entry tapped
        // without a listener returns without dismissing, while cancel always dismisses.
        switch (v.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_weibo: {
                if (listener != null) {
                    listener.onItemClick(3);
                } else {
                    return;
                }
            }
                break;
            case R.id.tv_qq: {
                if (listener != null) {
                    listener.onItemClick(4);
                } else {
                    return;
                }
            }
                break;
            case R.id.rl_weixin_fris: {
                if (listener != null) {
                    listener.onItemClick(1);
                } else {
                    return;
                }
            }
                break;
            case R.id.rl_weixin_fri: {
                if (listener != null) {
                    listener.onItemClick(2);
                } else {
                    return;
                }
            }
                break;
            default:
                return;
        }

        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);

        friendsItem = findViewById(R.id.rl_weixin_fris);
        friendItem = findViewById(R.id.rl_weixin_fri);
        weiboItem = findViewById(R.id.tv_weibo);
        qqItem = findViewById(R.id.tv_qq);
        cancelItem = findViewById(R.id.tv_cancel);

        View dialogLayout = findViewById(R.id.ll_dialog);
        // Alpha 100 of 255 lets the screen behind show through the outer layout.
        dialogLayout.getBackground().setAlpha(100);
        dialogLayout.setOnClickListener(new ShareDialogDismissListener(this));
        // onCreate runs once per dialog, so this check is not repeated on later shows.
        if (weiboHidden) {
            weiboItem.setVisibility(View.GONE);
        }

        friendsItem.setOnClickListener(this);
        friendItem.setOnClickListener(this);
        weiboItem.setOnClickListener(this);
        qqItem.setOnClickListener(this);
        cancelItem.setOnClickListener(this);
    }
}
