/*
 * Dialog offering four question choices for one-tap Q&A. onCreate inflates the layout, registers
 * the dialog itself as the click handler for four option layouts, and fills four image views with
 * scaled, rounded drawables. Tapping an option dismisses the dialog and then, if a listener is
 * set, passes it a fixed code for that option. Tapping the backdrop only dismisses.
 */
package com.jalnotia.view.onlineqa;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

/**
 * 一键问答4种选择dialog
 *
 */
public final class QaChoiceDialog extends Dialog implements View.OnClickListener
{
    private View              layout1;
    private View              layout2;
    private View              layout3;
    private View              layout4;
    private ImageView         image1;
    private ImageView         image2;
    private ImageView         image3;
    private ImageView         image4;
    /**
     * Optional and may be set at any time. It is read only when an option is tapped, and a null
     * value means taps just dismiss.
     */
    private ItemClickListener listener;
    /**
     * Kept for the BitmapCache.getScaledBitmap calls in onCreate.
     */
    private Context           context;
    
    public QaChoiceDialog(Context context)
    {
        super(context, R.style.dialog_router);
        this.context=context;
    }
    
    public final void setListener(ItemClickListener listener)
    {
        this.listener=listener;
    }
    
    @Override
    public final void onClick(View v)
    {
        // Each option layout maps to one code: layout1 to 10006, layout2 to 10007, layout3 to
        // 10008, layout4 to 10009. Only these four layouts use this handler, and other ids are
        // ignored.
        switch (v.getId())
        {
            case R.id.ll_layout1:
                // dismiss runs before the listener is called, so the dialog is already closing
                // when the listener reacts to the choice.
                dismiss();
                if(listener != null)
                    listener.onItemClick(10006);
                break;
            case R.id.ll_layout2:
                dismiss();
                if(listener != null)
                    listener.onItemClick(10007);
                break;
            case R.id.ll_layout3:
                dismiss();
                if(listener != null)
                    listener.onItemClick(10008);
                break;
            case R.id.ll_layout4:
                dismiss();
                if(listener != null)
                    listener.onItemClick(10009);
                break;
        }
    }
    
    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_qa_choice_dialog);
        layout1=findViewById(R.id.ll_layout1);
        layout2=findViewById(R.id.ll_layout2);
        layout3=findViewById(R.id.ll_layout3);
        layout4=findViewById(R.id.ll_layout4);
        image1=(ImageView)findViewById(R.id.iv_image1);
        image2=(ImageView)findViewById(R.id.iv_image2);
        image3=(ImageView)findViewById(R.id.iv_image3);
        image4=(ImageView)findViewById(R.id.iv_image4);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        View view=findViewById(R.id.ll_dialog);
        View cancelView=findViewById(R.id.ll_dialogCont);
        // The backdrop alpha is 100 of 255 and the content panel is fully opaque, the same
        // treatment PubChoiceDialog uses.
        view.getBackground().setAlpha(100);
        cancelView.getBackground().setAlpha(255);
        // Each avatar is scaled to the size given by MiscUtils.dpToPx(50.0F) and then rounded by
        // BitmapCache.toRoundedBitmap. The same two steps repeat for all four images, pairing each
        // drawable with its matching image view.
        Bitmap bitmap=BitmapCache.getInstance().getScaledBitmap(R.drawable.tiwen_touxiang_xiaoyisheng, (int)MiscUtils.dpToPx(50.0F), context);
        bitmap=BitmapCache.toRoundedBitmap(bitmap);
        image1.setImageBitmap(bitmap);
        bitmap=BitmapCache.getInstance().getScaledBitmap(R.drawable.tiwen_touxiang_xunlianshi, (int)MiscUtils.dpToPx(50.0F), context);
        bitmap=BitmapCache.toRoundedBitmap(bitmap);
        image2.setImageBitmap(bitmap);
        bitmap=BitmapCache.getInstance().getScaledBitmap(R.drawable.tiwen_touxiang_zaoxingshi, (int)MiscUtils.dpToPx(50.0F), context);
        bitmap=BitmapCache.toRoundedBitmap(bitmap);
        image3.setImageBitmap(bitmap);
        bitmap=BitmapCache.getInstance().getScaledBitmap(R.drawable.tiwen_touxiang_yinyanghshi, (int)MiscUtils.dpToPx(50.0F), context);
        bitmap=BitmapCache.toRoundedBitmap(bitmap);
        image4.setImageBitmap(bitmap);
        view.setOnClickListener(new DismissClickListener(this));
    }
    
}
