/*
 * Inflates the same picture-item layout as the picture item view and exposes its root, icon,
 * delete, edit and five tag views as public fields for callers to fill. Construction is the only
 * logic here. It prepares a left-anchored and a right-anchored 12 dp params object for each tag
 * slot, then adds the inflated content at full width.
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
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.view.photohandler.TagViewSmall;

public class RecommentTopicView extends RelativeLayout {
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
     * Each slot has its own pair, so margins set on one tag's params never move another tag.
     */
    private RelativeLayout.LayoutParams tag1LeftParams, tag2LeftParams, tag3LeftParams, tag4LeftParams, tag5LeftParams;
    private RelativeLayout.LayoutParams tag1RightParams, tag2RightParams, tag3RightParams, tag4RightParams, tag5RightParams;

    public RecommentTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A null root means the layout's root layout attributes are dropped; the params built
        // above take their place in addView.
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

        // Heights go through DensityUtils.dpToPx and are truncated by the int cast, so they follow
        // screen density.
        tag1LeftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag2LeftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag3LeftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag4LeftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag5LeftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));

        tag1RightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag2RightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag3RightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag4RightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));
        tag5RightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int)DensityUtils.dpToPx(12));

        // ALIGN_PARENT_RIGHT is inherited from RelativeLayout, so the unqualified name is the same
        // rule the picture item view uses.
        tag1RightParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        tag2RightParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        tag3RightParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        tag4RightParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        tag5RightParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // The content is added with width matching this view and height wrapping the inflated
        // layout.
        addView(contentView, params);
    }
}
