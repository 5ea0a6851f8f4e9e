/*
 * Holds tag labels as child views over an image and records each one as a TagItem in tagItems.
 * addTag chooses a left- or right-anchored label from the tap point and the estimated label width,
 * then adds it. It places the label through clampLeftTag or clampRightTag, which keep it inside
 * this layout by editing its margins. serializeTags later reads each label's current edges and
 * writes coordinates scaled by imageWidth as JSON, so imageWidth must be set first.
 */
package com.jalnotia.graphic.maskfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.activity.gate.ConfirmDialog;
import com.jalnotia.config.AppConfig;
import com.jalnotia.net.response.tag.TagItem;
import com.jalnotia.utils.DensityUtils;
import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

public class TagImageView extends RelativeLayout
{
	
	
	public ArrayList tagItems=new ArrayList();

	/**
	 * Used both as a new view's id and as its TagItem's tagidTemp; addTag sets the id before
	 * createTagItem increments the counter, so the two match.
	 */
	private int nextTagId=100;
	Context context;
	public int imageWidth;
	/**
	 * Constructor
	 */
	public TagImageView(Context context) {
		super(context);
		this.context =context;
	}
	public TagImageView(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context =context;
	}
	public TagImageView(Context context,AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		this.context =context;
	}

	
	/**
	 * When l is 0 the item is marked left-anchored (l=1), otherwise right-anchored (r=1);
	 * serializeTags chooses its formula from l.
	 */
	private TagItem createTagItem(View view,int l,String title,int mode)
	{
		TagItem ti =new TagItem();
		ti.tagidTemp=this.nextTagId;
		ti.type=mode;
		this.nextTagId++;
		if(l==0) ti.l=1;
		else
			ti.r=1;
		ti.title=title;
		ti.view=view;
		return ti;
	}
	
	//left tag
	final void clampLeftTag(View tagview,int inityarwddx,int inityarwddy) {
		// Moves a left-anchored tag by the offsets from its current left and top, keeping the
		// whole tag inside this layout. Example: with a parent 1080 wide, a tag 200 wide and a
		// target x of 950, 950+200 ≥ 1080, so x becomes 880. Right after addView and before
		// layout, the view's position and size read as 0, so the offsets act as absolute
		// coordinates.
		int tagwidth=tagview.getWidth();
		int tagheight=tagview.getHeight(); 
        // Parent dimensions.
        int parentWidth = this.getWidth();
        int parentHeight = this.getHeight();
        
        int newXCoord = tagview.getLeft() + inityarwddx;
        int newYCoord = tagview.getTop() + inityarwddy;
        
        if (newXCoord < 0) {
        	newXCoord = 0;
        } else if (newXCoord + tagwidth >= parentWidth) {
        	newXCoord = parentWidth - tagwidth;
        }
        if(newYCoord < 0) {
        	newYCoord = 0;
        }else if ((newYCoord + tagheight) >= parentHeight) { 
        	newYCoord = parentHeight - tagheight; 
        } 
        LayoutParams params = (LayoutParams) tagview.getLayoutParams();  
        params.leftMargin=newXCoord;  
        params.topMargin=newYCoord; 
        tagview.setLayoutParams(params); 				
	}	

	//ask before deleting a tag
	static void showDeleteDialog(TagImageView tagImageView,View tagview) {
		// The cancel listener gets the dialog and the confirm listener gets the tag view, so each
		// holds the object it acts on.
		ConfirmDialog dialog=new ConfirmDialog(tagImageView.context,
				tagImageView.context.getString(R.string.tag_del_notice),tagImageView.context.getString(R.string.cancleBtn),
				tagImageView.context.getString(R.string.sureBtn));
		dialog.show();
		dialog.setCancelAction(new DeleteCancelListener(tagImageView,dialog));
		dialog.setConfirmAction(new DeleteConfirmListener(tagImageView,tagview));
	}
	
	//right tag
	final void clampRightTag(View tagview,int inityarwddx,int inityarwddy) {
		// Works on the right edge: x is clamped between the tag's width and the parent width, then
		// stored as rightMargin = parentWidth - x. Example: with parent 1080 and a computed right
		// edge of 1200, x is clamped to 1080 and rightMargin becomes 0.
		int tagheight=tagview.getHeight(); 
        // Parent dimensions.
        int parentWidth = this.getWidth();
        int parentHeight = this.getHeight();
        int newXCoord =tagview.getRight() +inityarwddx; 
        int newYCoord = tagview.getTop() + inityarwddy;        
        if (newXCoord < tagview.getWidth()) {
        	newXCoord = tagview.getWidth();
        } else if (newXCoord >= parentWidth) {
        	newXCoord =parentWidth;
        }
        if(newYCoord < 0) {
        	newYCoord = 0;
        }else if ((newYCoord + tagheight) >= parentHeight) { 
        	newYCoord = parentHeight - tagheight; 
        } 
        LayoutParams params = (LayoutParams) tagview.getLayoutParams();  
        params.rightMargin=parentWidth-newXCoord;  
        params.topMargin=newYCoord;
        // Anchoring to the right is what makes rightMargin take effect.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        tagview.setLayoutParams(params); 				
	}
	
		
	public final int getTagCount()
	{
		return tagItems.size();
	}
	//position:left or right
	public final void addTag(String tagtitle,int left,int top,int imgtotalwidth,int type){
		/**
		 * tag view base on x and y ,right or left
		 */
		if(left>=(imgtotalwidth/2)&&left+(tagtitle.length()*DensityUtils .dpToPx(12f))+DensityUtils .dpToPx(35f)>imgtotalwidth)
		{
			// The right-anchored label is chosen when the tap is in the right half and the
			// estimated width (12dp per character plus 35dp) would run past imgtotalwidth. Example
			// at 3 px per dp, tapping at 700 on a 1080 image: 10 characters give 700+360+105 =
			// 1165 > 1080, so this branch runs; 5 characters give 985, so the label stays
			// left-anchored.
			final TagViewRight vtv=new TagViewRight(context,null);
			vtv.showIcon(type);
			vtv.setText(tagtitle);
			vtv.setId(nextTagId);
			vtv.setOnTouchListener(new RightTagTouchListener(this));
			tagItems.add(createTagItem(vtv,1,tagtitle,type));
			addView(vtv);
			// Positioned after addView so the view already has this RelativeLayout's LayoutParams
			// for the clamp methods to cast and edit.
			clampRightTag(vtv,left+(int)DensityUtils .dpToPx(10f),top-(int)DensityUtils.dpToPx(10f));
		}else
		{
			final TagViewLeft vtv=new TagViewLeft(context,null);
			vtv.showIcon(type);
			vtv.setText(tagtitle);
			vtv.setId(nextTagId);
			vtv.setOnTouchListener(new LeftTagTouchListener(this));
			tagItems.add(createTagItem(vtv,0,tagtitle,type));
			addView(vtv);
			clampLeftTag(vtv,left-(int)DensityUtils.dpToPx(10f),top-(int)DensityUtils.dpToPx(10f));
		}
	}
	
	/**
	 * Converts each tag's anchor to units of 1/10000 of imageWidth using integer division. Left
	 * tags use the view's left edge and right tags its right edge, and y is also divided by
	 * imageWidth. Example: with imageWidth 1080 and a left edge plus offset of 540, x is 5000.
	 * Returns null when there are no tags or JSON conversion throws; a zero imageWidth throws
	 * ArithmeticException.
	 */
	public final String serializeTags()
	{
		String tagsjson=null;
		if(tagItems.size()>0)
		{
			for(int i=0;i<tagItems.size();i++)
			{
				if(((TagItem) tagItems.get(i)).l>0)
				{	
					((TagItem) tagItems.get(i)).x=(((TagItem) tagItems.get(i)).view.getLeft()+AppConfig.tagLeftOffset)*10000/imageWidth;
					((TagItem) tagItems.get(i)).y=(((TagItem) tagItems.get(i)).view.getTop()+AppConfig.tagTopOffset)*10000/imageWidth;
				}
				else
				{
					((TagItem) tagItems.get(i)).x=(((TagItem) tagItems.get(i)).view.getRight()-AppConfig.tagRightOffset)*10000/imageWidth;
					((TagItem) tagItems.get(i)).y=(((TagItem) tagItems.get(i)).view.getTop()+AppConfig.tagTopOffset)*10000/imageWidth;
				}
			}
			try {
				tagsjson=NetJsonUtils .toJson(tagItems).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}		
		return tagsjson;
	}
	
}
