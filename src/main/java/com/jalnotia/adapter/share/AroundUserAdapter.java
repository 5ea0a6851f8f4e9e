/*
 * Binds SearchAroundUser records to share_around_item rows. createView inflates a row and caches
 * its child views in a ViewHolder tag. bindView fills the name, the V icon, pet info, the second
 * text line, the sex icon, the avatar and the follow-style button. That second line shows a
 * distance by default, or the user's wenid once enableWenIdMode has been called. Taps on
 * sixinButton report action code 2 and taps on friendButton report action code 1, each with the
 * row position, to the listener set by setListener.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.SearchAroundUser;
import com.jalnotia.utils.business.CommonUtils;

import java.util.List;

public final class AroundUserAdapter extends ViewHolderAdapter {

    public AroundUserAdapter(Context context, List list) {
		super(context, list);

	}
    
	/**
	 * Caches a row's child views so bindView can skip findViewById on recycled rows.
	 */
	static final class ViewHolder {
	    // 私信
		View  sixinButton;
		// 关注
		TextView friendButton;
		
		TextView nameText;
		
		TextView infoText;
		
		TextView distanceText;
		
		// 头像
		ImageView avatar;
		// 性别logo
		ImageView sexIcon;
		
		View  jiaVIcon;
	}

	@Override
	protected final View createView(ViewGroup parent) {
		
		View rowView = this.inflateView(R.layout.share_around_item, parent);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.sixinButton = rowView.findViewById(R.id.tv_sixin);
		viewHolder.friendButton = (TextView) rowView.findViewById(R.id.tv_friend);
		viewHolder.nameText = (TextView) rowView.findViewById(R.id.tv_name);
		viewHolder.infoText = (TextView) rowView.findViewById(R.id.tv_text1);
		viewHolder.distanceText = (TextView) rowView.findViewById(R.id.tv_distance);
		viewHolder.avatar = (ImageView) rowView.findViewById(R.id.iv_head);
		viewHolder.sexIcon =  (ImageView) rowView.findViewById(R.id.iv_sex);
		viewHolder.jiaVIcon =  rowView.findViewById(R.id.iv_jia_v);
		
		
		// bindView reads the holder back from this tag.
		rowView.setTag(viewHolder);
		return rowView;
	}
	
	//点击事件监听
	CommentActionListener listener;

	/**
	 * When true, bindView sets the distance text to GONE. bindView itself never makes that text
	 * visible again.
	 */
	private boolean hideDistance;
	
	private boolean wenIdMode;
	
	/**
	 * There is no matching call to turn this off. From then on, every row shows wenid in place of
	 * distance.
	 */
	public final void enableWenIdMode(){
		wenIdMode = true;
	}
	
	@Override
	protected final void bindView(View view, Context context, Object item, int position) {
		 
		
		SearchAroundUser user = (SearchAroundUser) item;
		
		ViewHolder viewHolder = (ViewHolder) view.getTag();
				
		viewHolder.nameText.setText(user.name);
		
		// A wtype above 1 shows jiaVIcon, and anything else hides it. Setting it both ways resets
		// a recycled row.
		if(user.wtype > 1){
			viewHolder.jiaVIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.jiaVIcon.setVisibility(View.GONE);
		}
		
		// The position is captured per bind, so the listener reports the row as it is now.
		viewHolder.sixinButton.setOnClickListener(new AroundSixinClickListener(this, position));
		
		
		
		CommonUtils.setPetInfoText(user.familyname, user.agemonth, null, viewHolder.infoText);
		
		if(hideDistance){
			viewHolder.distanceText.setVisibility(View.GONE);
		}
		
		if(wenIdMode){
			// The string resource is used as a format pattern, with wenid as its argument.
			viewHolder.distanceText.setText(String.format(this.context.getString(R.string.timelist_wenwenid_title1), user.wenid));
		}else{
			viewHolder.distanceText.setText("距您"+user.distance+"m");
			// Values under 1000 are shown in metres. Values of 1000 and above are divided by 1000
			// and labelled km, so 350 shows as metres and 1500 as km.
			if(user.distance < 1000)
				viewHolder.distanceText.setText("距您"+user.distance+"m"); 
			else
				viewHolder.distanceText.setText("距您"+user.distance/1000+"km"); 
		}
		
		// Sex code 1 gets the male logo and any other value the female logo, set as the background
		// rather than the image.
		if(user.sex ==1)
			viewHolder.sexIcon.setBackgroundResource(R.drawable.male_logo);
		else
			viewHolder.sexIcon.setBackgroundResource(R.drawable.famale_logo);
			
		ImageLoader.getInstance().displayImage(user.icon, viewHolder.avatar);
		// An isfriend of 1 shows the cancel text on the transparent background; any other value
		// shows the green follow style.
		if(user.isfriend == 1){
			viewHolder.friendButton.setBackgroundResource(R.drawable.group_join_transbg);
			viewHolder.friendButton.setTextColor(this.context.getResources().getColor(R.color.share_around_filter));
			viewHolder.friendButton.setText(this.context.getResources().getString(R.string.share_sixin_cancelwen));
		}else{
			viewHolder.friendButton.setBackgroundResource(R.drawable.group_join_greenbg);
			viewHolder.friendButton.setTextColor(this.context.getResources().getColor(R.color.white));
			viewHolder.friendButton.setText(this.context.getResources().getString(R.string.share_sixin_wen));
		}
		viewHolder.friendButton.setOnClickListener(new AroundWenClickListener(this, position));
		
	}
	
	/**
	 * Until this is set, both row click listeners ignore taps.
	 */
	public final  void setListener(CommentActionListener listener) {
		this.listener = listener;
	}
	
}
