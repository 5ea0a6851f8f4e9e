/*
 * Shows a loading dialog with a frame animation, a message line and a cancel image. onCreate sets
 * R.anim.loading as the loading image's background and keeps the resulting AnimationDrawable in
 * the package-visible animation field. show and dismiss post StartAnimationRunnable and
 * StopAnimationRunnable to a Handler, so the animation is started and stopped on a later pass of
 * the message queue. The cancel image forwards to the registered OnCancelListener without closing
 * the dialog itself.
 */
package com.jalnotia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 加载提示对话框
 * 
 */
public final class LoadingDialog extends Dialog implements View.OnClickListener {
    private Handler handler;
    private ImageView loadingView;
    private ImageView cancelView;
    private TextView messageTextView;
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * Null until onCreate runs; the posted runnables check it before use.
     */
    AnimationDrawable animation;

    private Runnable startAnimationTask;

    private Runnable stopAnimationTask;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_router);
        // new Handler() binds to the constructing thread's Looper, so the dialog must be created
        // on a thread that has one.
        handler = new Handler();
        startAnimationTask = new StartAnimationRunnable(this);
        stopAnimationTask = new StopAnimationRunnable(this);
    }

    
    /**
     * 开始加载动画
     * 
     * @param animationDrawable
     */
    protected static void startAnimation(AnimationDrawable animationDrawable) {
        // Ignores null and only starts an animation that is not already running.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    
    /**
     * 停止加载动画
     * 
     * @param animationDrawable
     */
    protected static void stopAnimation(AnimationDrawable animationDrawable) {
        // Ignores null and only stops an animation that is running.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    
    @Override
    public void dismiss() {
        // The stop task runs from the handler's queue, after this call has returned.
        handler.post(stopAnimationTask);
        super.dismiss();
    }

    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    
    @Override
    public void onClick(View v) {
        // Calls the registered listener but does not dismiss; closing is left to that listener.
        if (v.getId() == R.id.iv_cancle) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        }
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        // Alpha 190 of 255 leaves the backdrop about 75% opaque.
        findViewById(R.id.rl_dialog_loading).getBackground().setAlpha(190);

        messageTextView = (TextView) findViewById(R.id.tv_message);
        cancelView = (ImageView) findViewById(R.id.iv_cancle);
        cancelView.setOnClickListener(this);

        loadingView = (ImageView) findViewById(R.id.iv_loading);
        loadingView.setBackgroundResource(R.anim.loading);
        // The cast holds only while R.anim.loading is an animation-list; any other drawable type
        // throws ClassCastException here.
        animation = (AnimationDrawable) loadingView.getBackground();
    }

    
    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // The listener is also kept here so the cancel image can call it directly, while Dialog
        // keeps using it for its own cancel events.
        super.setOnCancelListener(listener);
        cancelListener = listener;
    }

    
    @Override
    public void show() {
        super.show();
        // Posting after super.show defers the start to a later message instead of starting inside
        // show.
        handler.post(startAnimationTask);
    }

    /** 说明文字（对话框显示后设置） */
    public void setMessage(String message) {
        // A message set before onCreate is dropped, not stored for later.
        if (messageTextView != null) {
            messageTextView.setText(message);
        }
    }

    /**
     * Same as setMessage, including dropping text set before onCreate.
     */
    public void setLoadingText(String message) {
        setMessage(message);
    }

}
