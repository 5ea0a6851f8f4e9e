/*
 * Inflates the picture-item layout, exposes its child views as public fields, and places up to
 * five small tag labels over the displayed image. The constructor builds one left-anchored and one
 * right-anchored LayoutParams per tag slot. setTags later writes margins into those same objects
 * and assigns them to the matching tag view, so repeated calls reposition tags without allocating.
 * Tag coordinates are in ten-thousandths of the image's shorter side, measured inside a square
 * centred on the image.
 */
package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.tag.TagItem;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.view.photohandler.TagViewSmall;

import java.util.ArrayList;

public class PicItem extends RelativeLayout {
    public RelativeLayout rootLayout;
    public ImageView icon;
    public TextView deleteView;
    public EditText editText;
    public TextView editView;
    public TagViewSmall tagView1;
    public TagViewSmall tagView2;
    public TagViewSmall tagView3;
    public TagViewSmall tagView4;
    public TagViewSmall tagView5;

    /**
     * One params object per slot, because a LayoutParams carries a single view's margins; sharing
     * one instance across tag views would leave every tag at the last margins written to it.
     */
    private RelativeLayout.LayoutParams tag1LeftParams, tag2LeftParams, tag3LeftParams, tag4LeftParams, tag5LeftParams;
    private RelativeLayout.LayoutParams tag1RightParams, tag2RightParams, tag3RightParams, tag4RightParams, tag5RightParams;

    /**
     * Builds the view tree once; setTags relies on the tag view fields and the ten params objects
     * prepared here.
     */
    public PicItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Inflated with a null root, so the layout's own root layout attributes are not applied;
        // the width-matching, height-wrapping params built above are used instead when the content
        // is added at the end.
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.item_picitem,null);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.root);
        icon = (ImageView) contentView.findViewById(R.id.iv_icon);
        deleteView = (TextView) contentView.findViewById(R.id.tv_del);
        editText = (EditText) contentView.findViewById(R.id.edittext);
        editView = (TextView) contentView.findViewById(R.id.tv_edit);

        tagView1 = (TagViewSmall) contentView.findViewById(R.id.tvl_tag1);
        tagView2 = (TagViewSmall) contentView.findViewById(R.id.tvl_tag2);
        tagView3 = (TagViewSmall) contentView.findViewById(R.id.tvl_tag3);
        tagView4 = (TagViewSmall) contentView.findViewById(R.id.tvl_tag4);
        tagView5 = (TagViewSmall) contentView.findViewById(R.id.tvl_tag5);

        // Every tag is a fixed 12 dp tall and as wide as its content. The left set keeps
        // RelativeLayout's default top-left alignment, so its left and top margins place the tag
        // directly.
        tag1LeftParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag2LeftParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag3LeftParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag4LeftParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag5LeftParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));

        tag1RightParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag2RightParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag3RightParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag4RightParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag5RightParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));

        // The right set anchors to the parent's right edge, so for these a right margin, not a
        // left one, sets the horizontal position.
        tag1RightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        tag2RightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        tag3RightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        tag4RightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        tag5RightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        addView(contentView, params);
    }


    /**
     * Null hides all five tags. A non-null list fills the slots in list order and hides the slots
     * it has no entries for, and entries past the fifth are ignored. imgW and imgH should be the displayed image
     * size in pixels.
     */
    public final void setTags(ArrayList<TagItem> data, int imgW, int imgH) {
        // Null and non-null lists both begin by hiding all five slots. In the non-null case this
        // clears tags left visible by an earlier call with a longer list.
        if(data==null) {
            tagView1.setVisibility(View.GONE);
            tagView2.setVisibility(View.GONE);
            tagView3.setVisibility(View.GONE);
            tagView4.setVisibility(View.GONE);
            tagView5.setVisibility(View.GONE);
        }else {
            tagView1.setVisibility(View.GONE);
            tagView2.setVisibility(View.GONE);
            tagView3.setVisibility(View.GONE);
            tagView4.setVisibility(View.GONE);
            tagView5.setVisibility(View.GONE);
            // For a landscape image the shorter side is the height, so x is scaled by imgH and
            // shifted by half the extra width. With imgW 1000, imgH 600, x 5000 and y 2500: tx1 =
            // 200 + 300 = 500 and ty1 = 150. Multiplying before dividing by 10000 keeps integer
            // precision.
            if (data.size() > 0) {
                int tx1,ty1;
                if(imgW>imgH) {
                    tx1 = (imgW-imgH)/2+imgH*data.get(0).x/10000;
                    ty1 = imgH*(data.get(0).y)/10000;
                }else {
                    tx1 = imgW*(data.get(0).x)/10000;
                    ty1 = (imgH-imgW)/2+imgW*(data.get(0).y)/10000;
                }
                // The same l value passed to setData also decides the anchor side below.
                tagView1.setData(data.get(0).title, data.get(0).l);
                tagView1.setVisibility(View.VISIBLE);
                // l is checked before r. If neither is positive, the tag is still shown but keeps
                // whatever layout params it already had, from the inflated layout or an earlier
                // call.
                if (data.get(0).l > 0) {
                    // The margins are the computed point shifted left and up by the fixed tag
                    // offsets.
                    tag1LeftParams.setMargins(tx1-AppConstants.TAG_OFFSET_X, ty1-AppConstants.TAG_OFFSET_Y, 0, 0);
                    tagView1.setLayoutParams(tag1LeftParams);
                }else if(data.get(0).r>0) {
                    // imgW - tx1 is the point's distance from the image's right edge; in the
                    // example above, 1000 - 500 leaves 500 before the offset is subtracted.
                    int mrgR = imgW-tx1-AppConstants.TAG_OFFSET_X;
                    tag1RightParams.setMargins(0, ty1-AppConstants.TAG_OFFSET_Y, mrgR, 0);
                    tagView1.setLayoutParams(tag1RightParams);
                }
            }
            // Slots two to five repeat the slot-one steps with their own list index and params. A
            // list of three fills slots one to three and leaves four and five hidden.
            if (data.size() >= 2) {
                int tx2,ty2;
                if(imgW>imgH) {
                    tx2 = (imgW-imgH)/2+imgH*data.get(1).x/10000;
                    ty2 = imgH*(data.get(1).y)/10000;
                }else {
                    tx2 = imgW*(data.get(1).x)/10000;
                    ty2 = (imgH-imgW)/2+imgW*(data.get(1).y)/10000;
                }
                tagView2.setData(data.get(1).title, data.get(1).l);
                tagView2.setVisibility(View.VISIBLE);
                if (data.get(1).l > 0) {
                    tag2LeftParams.setMargins(tx2-AppConstants.TAG_OFFSET_X, ty2-AppConstants.TAG_OFFSET_Y, 0, 0);
                    tagView2.setLayoutParams(tag2LeftParams);
                }else if(data.get(1).r>0) {
                    int mrgR = imgW-tx2-AppConstants.TAG_OFFSET_X;
                    tag2RightParams.setMargins(0, ty2-AppConstants.TAG_OFFSET_Y, mrgR, 0);
                    tagView2.setLayoutParams(tag2RightParams);
                }
            }
            if (data.size() >= 3) {
                int tx3,ty3;
                if(imgW>imgH) {
                    tx3 = (imgW-imgH)/2+imgH*data.get(2).x/10000;
                    ty3 = imgH*(data.get(2).y)/10000;
                }else {
                    tx3 = imgW*(data.get(2).x)/10000;
                    ty3 = (imgH-imgW)/2+imgW*(data.get(2).y)/10000;
                }
                tagView3.setData(data.get(2).title, data.get(2).l);
                tagView3.setVisibility(View.VISIBLE);
                if (data.get(2).l > 0) {
                    tag3LeftParams.setMargins(tx3-AppConstants.TAG_OFFSET_X, ty3-AppConstants.TAG_OFFSET_Y, 0, 0);
                    tagView3.setLayoutParams(tag3LeftParams);
                }else if(data.get(2).r>0) {
                    int mrgR = imgW-tx3-AppConstants.TAG_OFFSET_X;
                    tag3RightParams.setMargins(0, ty3-AppConstants.TAG_OFFSET_Y, mrgR, 0);
                    tagView3.setLayoutParams(tag3RightParams);
                }
            }
            if (data.size() >= 4) {
                int tx4,ty4;
                if(imgW>imgH) {
                    tx4 = (imgW-imgH)/2+imgH*data.get(3).x/10000;
                    ty4 = imgH*(data.get(3).y)/10000;
                }else {
                    tx4 = imgW*(data.get(3).x)/10000;
                    ty4 = (imgH-imgW)/2+imgW*(data.get(3).y)/10000;
                }
                tagView4.setData(data.get(3).title, data.get(3).l);
                tagView4.setVisibility(View.VISIBLE);
                if (data.get(3).l > 0) {
                    tag4LeftParams.setMargins(tx4-AppConstants.TAG_OFFSET_X, ty4-AppConstants.TAG_OFFSET_Y, 0, 0);
                    tagView4.setLayoutParams(tag4LeftParams);
                }else if(data.get(3).r>0) {
                    int mrgR = imgW-tx4-AppConstants.TAG_OFFSET_X;
                    tag4RightParams.setMargins(0, ty4-AppConstants.TAG_OFFSET_Y, mrgR, 0);
                    tagView4.setLayoutParams(tag4RightParams);
                }
            }
            if (data.size() >= 5) {
                int tx5,ty5;
                if(imgW>imgH) {
                    tx5 = (imgW-imgH)/2+imgH*data.get(4).x/10000;
                    ty5 = imgH*(data.get(4).y)/10000;
                }else {
                    tx5 = imgW*(data.get(4).x)/10000;
                    ty5 = (imgH-imgW)/2+imgW*(data.get(4).y)/10000;
                }
                tagView5.setData(data.get(4).title, data.get(4).l);
                tagView5.setVisibility(View.VISIBLE);
                if (data.get(4).l > 0) {
                    tag5LeftParams.setMargins(tx5-AppConstants.TAG_OFFSET_X, ty5-AppConstants.TAG_OFFSET_Y, 0, 0);
                    tagView5.setLayoutParams(tag5LeftParams);
                }else if(data.get(4).r>0) {
                    int mrgR = imgW-tx5-AppConstants.TAG_OFFSET_X;
                    tag5RightParams.setMargins(0, ty5-AppConstants.TAG_OFFSET_Y, mrgR, 0);
                    tagView5.setLayoutParams(tag5RightParams);
                }
            }
        }
    }
}
