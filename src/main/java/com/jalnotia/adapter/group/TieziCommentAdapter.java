/*
 * Renders the comments of a post, one per row, on top of ViewHolderAdapter: createView inflates a
 * row and caches its views in a CommentViewHolder tag, and bindView fills that holder from a
 * TieziCommentItem. A deleted comment collapses to a notice saying who removed it. Any other
 * comment shows the author, reply quote, optional picture or video, text, time and floor. Small
 * listener classes turn taps into numbered actions and read the package-private listener field at
 * tap time.
 */
package com.jalnotia.adapter.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.EmojiUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;

import java.util.List;

public final class TieziCommentAdapter extends ViewHolderAdapter {
	/**
	 * Pixel width given to the comment picture; bindView derives the picture's height from it.
	 */
	private int itemWidth;
	/**
	 * Read by the Comment*ClickListener classes, which send 1 for video, 2 for avatar or name, 3
	 * for reply and 4 for delete, and send nothing while this is null.
	 */
	CommentActionListener listener;
	public TieziCommentAdapter(Context context, List<TieziCommentItem> cements, int width) {
		super(context, cements);
		itemWidth = width;
	}

	public void setListener(CommentActionListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected View createView(ViewGroup vg) {
		View convertView = inflateView(R.layout.tiezi_detail_item, vg);
		CommentViewHolder viewHolder = new CommentViewHolder();
		viewHolder.rootLayout = convertView.findViewById(R.id.rl_root);
		viewHolder.deleteLayout = convertView.findViewById(R.id.rl_del);
		viewHolder.avatar = (ImageView)convertView.findViewById(R.id.iv_head);
		viewHolder.contentImage = (ImageView) convertView.findViewById(R.id.iv_content);
		viewHolder.recommendIcon = (ImageView) convertView.findViewById(R.id.iv_isrec);
		viewHolder.sexIcon= (ImageView)convertView.findViewById(R.id.iv_sex);
		viewHolder.vipIcon = convertView.findViewById(R.id.iv_jia_v);
		viewHolder.levelText = (TextView) convertView.findViewById(R.id.tv_level);
		viewHolder.verifyLayout = convertView.findViewById(R.id.ll_verify);
		viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
		viewHolder.nameText = (TextView) convertView
				.findViewById(R.id.tv_name);
		viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_des);
		viewHolder.floorText = (TextView) convertView.findViewById(R.id.tv_floor);
		viewHolder.floorTip = (TextView) convertView.findViewById(R.id.tv_floor1);
		viewHolder.deleteNotice =(TextView) convertView.findViewById(R.id.tv_del_notice);
		viewHolder.contentText = (TextView) convertView
				.findViewById(R.id.tv_content);
		viewHolder.replyLink = (TextView) convertView.findViewById(R.id.tv_huifu1);
		viewHolder.replyText = (TextView) convertView.findViewById(R.id.tv_huifu);
		viewHolder.imageLayout = convertView.findViewById(R.id.rl_layout1);
		viewHolder.videoIcon = convertView.findViewById(R.id.v_video1);
		viewHolder.deleteButton = convertView.findViewById(R.id.tv_del);
		// bindView reads this tag back and casts it, so every row it binds must come from this
		// method.
		convertView.setTag(viewHolder);
		return convertView;
	}

	/**
	 * Resource strings below come from the inherited context field; the content parameter is not
	 * read.
	 */
	@Override
	protected void bindView(View convertView, final Context content, final Object data, final int pos) {
		TieziCommentItem itemData = (TieziCommentItem) data;
		CommentViewHolder viewHolder = (CommentViewHolder) convertView.getTag();
		// A deleted comment hides the whole normal layout and shows only the delete notice and,
		// when known, its floor.
		if(itemData.isdelete == 1){
			viewHolder.rootLayout.setVisibility(View.GONE);
			viewHolder.deleteLayout.setVisibility(View.VISIBLE);
			// Equal delwoid and cwoid pick the by-owner notice, and any other pair picks the
			// by-manager one.
			if(itemData.delwoid == itemData.cwoid){
				viewHolder.deleteNotice.setText(context.getResources().getString(R.string.delcomment_by_owner));
			}else{
				viewHolder.deleteNotice.setText(context.getResources().getString(R.string.delcomment_by_manager));
			}
			// Only positive floors get a label, formatted with the tiezi_lou string; floor 0 hides
			// it.
			if(itemData.floor > 0){
				viewHolder.floorTip.setVisibility(View.VISIBLE);
				viewHolder.floorTip.setText(String.format(context.getResources().getString(R.string.tiezi_lou), itemData.floor));
			}else{
				viewHolder.floorTip.setVisibility(View.GONE);
			}
		}else {
			viewHolder.rootLayout.setVisibility(View.VISIBLE);
			viewHolder.deleteLayout.setVisibility(View.GONE);
			// Only 1 and 0 change the recommend icon; any other isrec value leaves whatever
			// visibility the recycled row already had.
			if (itemData.isrec == 1) {
				viewHolder.recommendIcon.setVisibility(View.VISIBLE);
			} else if (itemData.isrec == 0) {
				viewHolder.recommendIcon.setVisibility(View.GONE);
			}
			viewHolder.sexIcon.setScaleType(ImageView.ScaleType.FIT_XY);
			// Author details, reply quote, picture and text are set only when cuser is present;
			// without it, these views keep the values from the row's previous binding.
			if(itemData.cuser != null) {
				viewHolder.levelText.setText(itemData.cuser.leveltitle);
				if (itemData.cuser.wtype > 1) {
					viewHolder.vipIcon.setVisibility(View.VISIBLE);
				} else {
					viewHolder.vipIcon.setVisibility(View.GONE);
				}
								
				// sex 0 picks famale_logo and any other value picks male_logo, both fetched
				// through BitmapCache.
				if (itemData.cuser.sex == 0) {
					viewHolder.sexIcon.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.famale_logo, context));
				} else {
					viewHolder.sexIcon.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.male_logo, context));
				}
							
				ImageLoader.getInstance().displayImage(itemData.cuser.icon, viewHolder.avatar);
							
				viewHolder.nameText.setText(itemData.cuser.name);
				CommonUtils.setPetInfoText(itemData.cuser.familyname,
						itemData.cuser.agemonth,
						itemData.cuser.cityname,
						viewHolder.descText);
				
				// The quote of the replied-to comment needs a replied user with a name, quoted
				// content and a positive pcmid, and its formatted text has its emoji codes
				// expanded.
				if (itemData.user != null && itemData.pcmcontent != null && itemData.pcmid > 0
						&& itemData.user.name != null) {
					viewHolder.replyText.setVisibility(View.VISIBLE);
					viewHolder.replyText.setText(EmojiUtils
							.expandEmojis(	String.format(context.getString(R.string.tiezi_huifu_content), itemData.user.name, itemData.pcmcontent),
											context.getResources()));
				}else{
					viewHolder.replyText.setVisibility(View.GONE);
				}
				
				// Only the first entry of pics is shown; when hasPic is true and pics is non-null,
				// the list must hold at least one entry or get(0) throws.
				if(itemData.hasPic && itemData.pics != null && itemData.pics.get(0).picPath != null){
					viewHolder.imageLayout.setVisibility(View.VISIBLE);
					if(itemData.pics.get(0).status == 4) {
						viewHolder.verifyLayout.setVisibility(View.VISIBLE);
					}else{
						viewHolder.verifyLayout.setVisibility(View.GONE);
					}
					// scale the picture to the item width, keeping its aspect ratio when known
					RelativeLayout.LayoutParams param;
					// Height keeps the picture's ratio using integer math that multiplies before
					// dividing: itemWidth 600 and an 800 by 400 picture give 600 * 400 / 800 =
					// 300.
					if(itemData.pics.get(0).height != 0 && itemData.pics.get(0).width != 0){
						param = new RelativeLayout.LayoutParams(itemWidth, itemWidth * itemData.pics.get(0).height / itemData.pics.get(0).width);
					}else{
						// With no height or width known, a square of itemWidth is used.
						param = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
					}
					// The params are rebuilt on each bind because the size changes per comment,
					// and they place the frame below the reply quote with 10 dp left and top
					// margins.
					param.addRule(RelativeLayout.BELOW, R.id.tv_huifu);
					param.leftMargin = (int) MiscUtils.dpToPx(10.0F);
					param.topMargin = (int) MiscUtils.dpToPx(10.0F);
					viewHolder.imageLayout.setLayoutParams(param);
					
					String type = itemData.pics.get(0).itemtype;
					// Only video items get the play icon and a click that sends action 1; other
					// items clear the listener so a recycled row does not keep an earlier video's
					// click.
					if("video".equals(type)){
						viewHolder.videoIcon.setVisibility(View.VISIBLE);
						viewHolder.imageLayout.setOnClickListener(new CommentVideoClickListener(this, pos));
					}else{
						viewHolder.videoIcon.setVisibility(View.GONE);
						viewHolder.imageLayout.setOnClickListener(null);
					}
					
					ImageLoader.getInstance().displayImage(
							itemData.pics.get(0).picPath,
							viewHolder.contentImage,
							AppConfig.avatarDisplayOptions);
				}else{
					viewHolder.imageLayout.setVisibility(View.GONE);
				}
				viewHolder.contentText.setText(EmojiUtils.expandEmojis(
						itemData.content, context.getResources()));
			}

			// only the comment's author sees the delete button
			if (itemData.cuser != null) {
				UserSession.load();
				// The session's user id is compared with cuser.id after UserSession.load;
				// non-authors get INVISIBLE, which keeps the button's space in the row.
				if(UserSession.getUserId() == itemData.cuser.id){
					viewHolder.deleteButton.setVisibility(View.VISIBLE);
				}else{
					viewHolder.deleteButton.setVisibility(View.INVISIBLE);
				}
			} else {
				viewHolder.deleteButton.setVisibility(View.INVISIBLE);
			}
			// Listeners are created anew on every bind so a recycled row reports its current
			// position, not the one it was first bound at.
			viewHolder.avatar.setOnClickListener(new CommentAvatarClickListener(this, pos));
			viewHolder.nameText.setOnClickListener(new CommentNameClickListener(this, pos));
			viewHolder.replyLink.setOnClickListener(new CommentReplyClickListener(this, pos));
			viewHolder.deleteButton.setOnClickListener(new CommentDeleteClickListener(this, pos));
			// floorText belongs to the normal layout, while floorTip above belongs to the delete
			// notice; each is set only in its own branch.
			viewHolder.timeText.setText(DateUtils.formatDateTime(itemData.ctime));
			if(itemData.floor > 0){
				viewHolder.floorText.setVisibility(View.VISIBLE);
				viewHolder.floorText.setText(String.format(context.getResources().getString(R.string.tiezi_lou), itemData.floor));
			}else{
				viewHolder.floorText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Views cached by createView and stored as the row's tag, so bindView needs no findViewById
	 * lookups.
	 */
	static final class CommentViewHolder {
		View rootLayout;
		View deleteLayout;
		ImageView contentImage;
		ImageView recommendIcon;
		ImageView sexIcon;
		View vipIcon;
		TextView levelText;
		View verifyLayout;
		TextView timeText;
		TextView nameText;
		ImageView avatar;
		TextView floorText;
		TextView floorTip;
		TextView descText;
		TextView deleteNotice;
		TextView contentText;
		TextView replyLink;
		TextView replyText;
		View imageLayout;
		View videoIcon;
		View deleteButton;
	}

}
