/*
 * Shows a photo list as a grid of square cells. The constructor derives the cell size from the
 * screen width, createView inflates each cell and pins its height, and bindView fills a recycled
 * cell from a PhotoItem. A picture loads from its local file path when one is set, otherwise
 * through PhotoSelection, and the check icon follows the item's selected flag. A tap on the
 * picture reports action code 2 and a tap on the whole cell reports action code 1, each with the
 * position, to the listener set by setListener.
 */
package com.jalnotia.adapter.photohandler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.photo.PhotoItem;
import com.jalnotia.utils.photo.PhotoSelection;
import com.jalnotia.utils.common.MiscUtils;

import java.util.List;

public final class AlbumAdapter extends ViewHolderAdapter {

    public AlbumAdapter(Context context, List<PhotoItem> list, int screenWidth) {
        super(context, list);
        
        // Four columns share the screen width minus 6dp. For example, if 6dp comes to 18px on a
        // 1080px-wide screen, each cell is (1080 - 18) / 4 = 265px.
        itemWidth = (screenWidth - (int)MiscUtils.dpToPx(6)) / 4;
    }
    
    static final class ViewHolder {
        
        ImageView thumbnail;
        ImageView  choiceIcon;
        View root = null;

    }

    @Override
    protected final View createView(ViewGroup parent) {
        View rowView = this.inflateView(R.layout.album_item, parent);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.thumbnail = (ImageView) rowView.findViewById(R.id.iv_content);
        viewHolder.choiceIcon = (ImageView) rowView.findViewById(R.id.iv_choice);
        viewHolder.root = rowView.findViewById(R.id.fl_root1);
        
        
        // The height is pinned to itemWidth.
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,itemWidth);
        rowView.setLayoutParams(param);
        
        // The holder rides on the view's tag so bindView can reach the child views of a recycled
        // cell without searching the layout again.
        rowView.setTag(viewHolder);
        return rowView;
    }
    
    //点击事件监听
    CommentActionListener listener;

    /**
     * Cell size in pixels, set once in the constructor and used by createView as each row's fixed
     * height.
     */
    private int itemWidth;
    
	@Override
	protected final void bindView(View view, Context context, Object item, int position) {
		PhotoItem photoItem = (PhotoItem)item;
		
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		if(photoItem.path != null){
			ImageLoader.getInstance().displayImage("file://"+photoItem.path, viewHolder.thumbnail);
		}else{
			PhotoSelection.getInstance().setThumbnail(viewHolder.thumbnail,photoItem.getThumbnailUrl());	
		}
		
		
		
		// Both branches set the icon, so a recycled cell never keeps the check state of the item
		// it showed before.
		if(photoItem.selected) {
			
			ImageLoader.getInstance().displayImage("drawable://2130838198", viewHolder.choiceIcon);
		}
		else{
			ImageLoader.getInstance().displayImage("drawable://2130838214", viewHolder.choiceIcon);
			
		}
		
		// Fresh listeners are made on every bind, so a recycled cell reports its current position
		// and not the one it was first bound to.
		viewHolder.thumbnail.setOnClickListener(new ImageClickListener(this, position));
		viewHolder.root.setOnClickListener(new ChoiceClickListener(this, position));
		
		
	}
	
	/**
	 * Until this is set, both click listeners ignore taps.
	 */
	public final  void setListener(CommentActionListener listener) {
		this.listener = listener;
	}

	

}
