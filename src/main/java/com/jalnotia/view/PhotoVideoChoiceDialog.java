/*
 * Shows a picker with camera, photo, video and local video entries. Each entry reports its index
 * to an ItemClickListener and dismisses. A tap on the dimmed outer layout dismisses through
 * PhotoVideoDismissListener without reporting. The type given to the constructor hides one of two
 * top sections in onCreate, together with the divider between them.
 */
package com.jalnotia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

public final class PhotoVideoChoiceDialog extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * 1 hides ll_top1, 2 hides ll_top2, and any other value shows both sections and the divider.
     */
    private int type;
    private View topLayout1;
    private View topLayout2;
    private View divider;
    private View cameraItem;
    private View photoItem;
    private View localVideoItem;
    private View videoItem;
    private ItemClickListener listener;

    public PhotoVideoChoiceDialog(Context context, int type)
    {
        super(context, R.style.dialog_router);
        this.type = type;
    }

    public void setListener(ItemClickListener l)
    {
        this.listener = l;
    }

    public void onClick(View v)
    {
        // Indices are camera 0, photo 1, video 2 and local video 3; the listener runs before
        // dismiss, and without one the dialog still closes.
        switch(v.getId())
        {
            case R.id.ll_camera:
                if(this.listener != null)
                {
                    this.listener.onItemClick(0);
                }

                this.dismiss();
                break;
            case R.id.ll_video:
                if(this.listener != null)
                {
                    this.listener.onItemClick(2);
                }

                this.dismiss();
                break;
            case R.id.ll_video_local: {
                if (this.listener != null) {
                    this.listener.onItemClick(3);
                }
                this.dismiss();
                break;
            }
            case R.id.ll_photo: {
                if (this.listener != null) {
                    this.listener.onItemClick(1);
                }
                this.dismiss();
                break;
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.photo_video_choice_dialog);
        this.topLayout1 = this.findViewById(R.id.ll_top1);
        this.topLayout2 = this.findViewById(R.id.ll_top2);
        this.divider = this.findViewById(R.id.v_view);
        this.cameraItem = this.findViewById(R.id.ll_camera);
        this.photoItem = this.findViewById(R.id.ll_photo);
        this.localVideoItem = this.findViewById(R.id.ll_video_local);
        this.videoItem = this.findViewById(R.id.ll_video);
        this.cameraItem.setOnClickListener(this);
        this.photoItem.setOnClickListener(this);
        this.localVideoItem.setOnClickListener(this);
        this.videoItem.setOnClickListener(this);
        View dialogLayout = this.findViewById(R.id.ll_dialog);
        View contentLayout = this.findViewById(R.id.ll_dialogCont);
        // Alpha 100 dims the backdrop, and 0xFF (255) keeps the content box fully opaque.
        dialogLayout.getBackground().setAlpha(100);
        contentLayout.getBackground().setAlpha(0xFF);
        // A tap outside the entries closes the dialog without reporting any index.
        dialogLayout.setOnClickListener(new PhotoVideoDismissListener(this));
        // Example: type 1 leaves only ll_top2 and hides the divider, since it separates the two
        // sections.
        if(this.type == 1)
        {
            this.topLayout1.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
        }
        else if(this.type == 2)
        {
            this.topLayout2.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
        }
    }
}
