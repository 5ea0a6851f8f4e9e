/*
 * Renders the top block of a post detail screen: author header, reward badge, text, time, either
 * the forwarded original or the post's own stickers and pictures or video, the praise avatars and
 * a horizontal strip of recommended posts. The constructor inflates one layout and caches its
 * child views. bindDetail fills them from a TieziAddData, and addPraise changes that same data and
 * redraws only the praise row. Click handling goes to separate listener objects that receive this
 * view and, where needed, the topic. The forwardBound flag and the recommended strip's child count
 * make pictures and recommendations fill only on the first bind that reaches them.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.main.TieziCreater;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.ScreenUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.CircleImageView;
import com.jalnotia.view.FixGridLayout;

import java.util.ArrayList;

public class ShareDetailTop extends LinearLayout {

    Context context;
    public ShareDetailCommentTop commentTop;
    NormalHeadInfo headInfo;
    private TextView timeText;
	private FlatTagsView tagsView;
	public StaticLayoutView contentText;
	private TextView lingyangText;
	
	private LinearLayout praiseAvatarLayout;
	private TextView praiseCountText;
	private View praiseLayout1;
	private HorizontalScrollView recommentScroll;
	private LinearLayout recommentLayout;
	
	private StaticLayoutView forwardContentText;
	private TextView forwardSourceText;
	
	private View originalLayout, typeLayout, jingView, yuanView;
	
	public  LinearLayout contentsLayout;
	public  FlatMulPicsView picsView;
	
	private LinearLayout.LayoutParams avatarParams, recommentParams, contentParams;
	/**
	 * Set by the first bindDetail call on either the forward or the own-post path. Once it is
	 * true, later binds leave the pictures, tags, video, source line and their click listeners as
	 * they are, while the text, stickers and praises are rebound on each call.
	 */
	private boolean forwardBound;
	private FixGridLayout stickerLayout;
	public View line;
	public NormalVideoPlay videoPlay;
	/**
	 * Copied into videoPlay.position when a single video is bound, so callers set it before
	 * bindDetail.
	 */
	public int position;
	private TextView jingText;
	/**
	 * Passed to every image load here and to the child views created in bindDetail, so set it
	 * before binding for the children to receive it.
	 */
	String picLoadTag = AppConstants.DEFAULT_LOAD_TAG;
	private View divider1;
	
	public void setPicLoadTag(String picLoadTag) {
		this.picLoadTag = picLoadTag;
	}
	
	public ShareDetailTop(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		LinearLayout.LayoutParams params;
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Inflated with no parent and then added below with explicit MATCH_PARENT width and
		// WRAP_CONTENT height params.
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.share_detail_top_new, null);
		typeLayout = rootView.findViewById(R.id.ll_type);
		jingView = rootView.findViewById(R.id.v_jing);
		yuanView = rootView.findViewById(R.id.v_yuan);
		jingText = (TextView) rootView.findViewById(R.id.tv_jing);
		originalLayout = rootView.findViewById(R.id.ll_original);
		forwardContentText = (StaticLayoutView) rootView.findViewById(R.id.tv_content1);
		forwardSourceText = (TextView) rootView.findViewById(R.id.tv_lingyang1);
		picsView = (FlatMulPicsView) rootView.findViewById(R.id.fl_mulpics);
		tagsView = (FlatTagsView) rootView.findViewById(R.id.fl_tags);
		divider1 = rootView.findViewById(R.id.v_view1);
		line = rootView.findViewById(R.id.v_line);
		commentTop = (ShareDetailCommentTop) rootView.findViewById(R.id.rl_comment1);
		headInfo = (NormalHeadInfo) rootView.findViewById(R.id.fl_head);
		contentsLayout = (LinearLayout) rootView.findViewById(R.id.ll_contents);
		timeText = (TextView) rootView.findViewById(R.id.tv_time1);
		contentText = (StaticLayoutView) rootView.findViewById(R.id.tv_content);
		lingyangText = (TextView) rootView.findViewById(R.id.tv_lingyang);
		videoPlay = (NormalVideoPlay) rootView.findViewById(R.id.fl_video);
		stickerLayout = (FixGridLayout) rootView.findViewById(R.id.layout_tiezhi);
		praiseLayout1 = rootView.findViewById(R.id.ll_praise1);
		praiseCountText = (TextView) rootView.findViewById(R.id.tv_praise);
		praiseAvatarLayout = (LinearLayout) rootView.findViewById(R.id.ll_praise);
		recommentScroll = (HorizontalScrollView) rootView.findViewById(R.id.hs_recomment);
		recommentLayout = (LinearLayout) rootView.findViewById(R.id.ll_recomment);
		ScreenUtils.init();
		// Both text views get a fixed width of screen width minus 20dp before any text arrives,
		// because StaticLayoutView wraps lines at the width it holds when setText runs; without
		// this they fall back to 80% of the screen.
		contentText.setWidth(ScreenUtils.getWidth() - (int)DensityUtils.dp2px(20));
		ScreenUtils.init();
		forwardContentText.setWidth(ScreenUtils.getWidth() - (int)DensityUtils.dp2px(20));
		// These param objects are shared by every avatar, picture item and recommended card added
		// later, so changing a field on one changes the layout of all views using it.
		avatarParams = new LayoutParams((int)DensityUtils.dp2px(40), (int)DensityUtils.dp2px(40));
		avatarParams.rightMargin = (int) DensityUtils.dp2px(10);
		contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentParams.bottomMargin = (int) DensityUtils.dp2px(10);
		// Each recommended card is 280dp wide, and the cards sit side by side inside the
		// horizontal scroll.
		recommentParams = new LayoutParams((int)DensityUtils.dp2px(280), LayoutParams.WRAP_CONTENT);
		addView(rootView,params);
	}
	
	/**
	 * Applies a local praise by the signed-in user. It bumps prisenum, creates the praiseusers
	 * list if absent, inserts the user's icon and id at index 0 so the newest praiser shows first,
	 * and rebuilds the praise row. It changes the passed data object, so two calls add the user
	 * twice.
	 */
	public final void addPraise(TieziAddData data)
	{
		data.prisenum = data.prisenum + 1;
		TieziCreater praiseuser = new TieziCreater();
		UserSession.init();
		praiseuser.icon = UserSession.getIcon();
		UserSession.init();
		praiseuser.id = UserSession.getUserId();
		if(data.praiseusers == null)
			data.praiseusers = new ArrayList<TieziCreater>();
		data.praiseusers.add(0, praiseuser);
		bindPraises(data);
	}
	
	/**
	 * Shows the praise row only when at least one praiser is listed. The label shows prisenum
	 * rather than the list size, and only the first five praisers get avatars; for example, eight
	 * praisers give five avatars.
	 */
	private void bindPraises(TieziAddData data)
	{
		if(data.praiseusers != null && data.praiseusers.size() > 0)
		{
			praiseLayout1.setVisibility(View.VISIBLE);
			praiseCountText.setText("赞  "+data.prisenum);
			// Cleared first so that rebinding after addPraise does not stack new avatars on the
			// previous ones.
			praiseAvatarLayout.removeAllViews();
			int praiseNum = 5;
			if(data.praiseusers.size() > 5)
				praiseNum = 5;
			else 
				praiseNum = data.praiseusers.size();
			for(int i=0;i<praiseNum;i++)
			{
				CircleImageView pic = new CircleImageView(context, null);
				// The user id goes on the tag. Each PraiseAvatarClick receives only this view, so
				// the tag is the one per-avatar value attached to the clicked view.
				pic.setTag(data.praiseusers.get(i).id);
				ImageUtils.loadImage(context, pic, data.praiseusers.get(i).icon, picLoadTag);
				praiseAvatarLayout.addView(pic, avatarParams);
				pic.setOnClickListener(new PraiseAvatarClick(this));

			}
			praiseCountText.setOnClickListener(new PraiseCountClick(this, data));
		}
		else 
		{
			praiseLayout1.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fills every section from the topic. needHeight is the size basis for pictures and video,
	 * each drawn at needHeight minus 20dp. Call setPicLoadTag and set position before calling
	 * this.
	 */
	public final void bindDetail(final TieziAddData topic, int needHeight)
	{
		videoPlay.setPicLoadTag(picLoadTag);
		headInfo.setPicLoadTag(picLoadTag);
		// If topictype contains "l80", yuanView shows with the session's L80 coins. If it contains
		// "best", jingView shows with the best coins plus any L80 coins. For example, with L80
		// coins of 10 and best coins of 20, "l80" alone gives 10, "best" alone gives 20, and both
		// give 30 with the combined wording.
		if(TextUtils.isEmpty(topic.topictype)){
			typeLayout.setVisibility(View.GONE);
		}else {
			if(topic.topictype.contains("l80") || topic.topictype.contains("best")){
				typeLayout.setVisibility(View.VISIBLE);
				String text = "";
				int yuanCoins = 0;
				if(topic.topictype.contains("l80")){
					yuanView.setVisibility(View.VISIBLE);
					UserSession.init();
					yuanCoins += UserSession.getL80Coins();
					text = "被评为高质量内容，获 "+yuanCoins+"闻闻币奖励";
				}else {
					yuanView.setVisibility(View.GONE);
				}
				if(topic.topictype.contains("best")){
					jingView.setVisibility(View.VISIBLE);
					if(yuanCoins>0){
						UserSession.init();
						int jingCoins = UserSession.getBestCoins() + yuanCoins;
						text = "被评为精选高质量内容，获 " +jingCoins+"闻闻币奖励";
					}else {
						UserSession.init();
						int jingCoins = UserSession.getBestCoins() + yuanCoins;
						text = "被评为精选内容，获 " +jingCoins+"闻闻币奖励";
					}
				}else {
					jingView.setVisibility(View.GONE);
				}
				jingText.setText(text);
			}else {
				typeLayout.setVisibility(View.GONE);
			}
		}

		commentTop.bindCounts(topic);
		headInfo.bind(topic.creater, 0, 1);
		// With empty content nothing is set here, and StaticLayoutView.setText also ignores empty
		// text, so the layout from an earlier bind stays.
		if(!TextUtils.isEmpty(topic.content))
		{
			contentText.setText(AgeTextUtils.getInstance().linkify(topic.content));
			contentText.setUrlClickLitener(new ContentLinkClick(this));
		}

		
		timeText.setText(DateUtils.format(topic.ctime));
		headInfo.setWenListener(new WenListenerClick(this, topic));

		// The forward path needs both the forward datatype and a non-null forward; a forward
		// datatype with a null forward falls through to the own-post branch.
		if(topic.datatype1 == AppConstants.DATATYPE_FORWARD && topic.forward != null)
		{
			originalLayout.setVisibility(View.VISIBLE);
			// A deleted original shows a fixed notice and hides the source, pictures and tags. The
			// isdelete check below also keeps the one-time block from binding them.
			if(topic.forward.isdelete == 1)
			{
				forwardSourceText.setVisibility(View.GONE);
				picsView.setVisibility(View.GONE);
				tagsView.setVisibility(View.GONE);
				forwardContentText.setVisibility(View.VISIBLE);
				forwardContentText.setText("该内容已被发布者删除");
			}
			else if (topic.forward.content != null)
			{
				forwardContentText.setVisibility(View.VISIBLE);
				// sourcename is prepended to the content before linkify, so the source name and
				// any links in the content share one linkified text.
				forwardContentText.setText(AgeTextUtils.getInstance().linkify(topic.forward.sourcename+topic.forward.content));
				forwardContentText.setUrlClickLitener(new ForwardLinkClick(this));
			}
			else {
				forwardContentText.setVisibility(View.GONE);
			}
			if(!forwardBound)
			{
				forwardBound = true;
				if(topic.forward.isdelete != 1)
				{
					// For a forward whose datatype1 is 6, 7 or 8, its extinfo is shown as a
					// separate line; other types hide that line.
					if(topic.forward.datatype1 == 6 || topic.forward.datatype1 == 7 || topic.forward.datatype1 == 8)
					{
						forwardSourceText.setVisibility(View.VISIBLE);
						forwardSourceText.setText(topic.forward.extinfo);
					}
					else 
						forwardSourceText.setVisibility(View.GONE);
					if(topic.forward.pics != null && topic.forward.pics.size() > 0)
					{
						picsView.setVisibility(View.VISIBLE);
						picsView.bindSinglePics(topic.forward, needHeight, picLoadTag);
						picsView.setClickListener(new ForwardPicsClick(this, topic));
					}
					if(topic.forward.cates != null && topic.forward.cates.size() > 0)
					{
						tagsView.setVisibility(View.VISIBLE);
						tagsView.bindSimpleData(topic.forward);
						tagsView.setClickListener(new ForwardTagsClick(this, topic));
					}
					
					forwardContentText.setOnClickListener(new TopicContentClick(this, topic));
					originalLayout.setOnClickListener(new TopicOriginalClick(this, topic));
				}
			}
		}else {
			// Stickers are rebuilt on every bind. Each label reads "[name]" and carries its list
			// index as a tag; each StickerClick receives only this view and the topic, so the tag
			// is the per-label value.
			if(topic.cates != null && topic.cates.size() > 0)
			{
				stickerLayout.setVisibility(View.VISIBLE);
				stickerLayout.removeAllViews();
				for(int i=0;i<topic.cates.size();i++)
				{
					TextView stickerText = (TextView) View.inflate(context, R.layout.item_stickerlist,null);
					stickerText.setText("["+topic.cates.get(i).name+"]");
					stickerText.setTag(i);
					stickerLayout.addView(stickerText);
					stickerText.setOnClickListener(new StickerClick(this,topic));
				}
			}
			else
				stickerLayout.setVisibility(View.GONE);
			// Same rule as the forward branch: for datatype1 6, 7 or 8 the topic's own extinfo
			// line is shown.
			if(topic.datatype1 == 6 || topic.datatype1 == 7 || topic.datatype1 == 8)
			{
				lingyangText.setVisibility(View.VISIBLE);
				lingyangText.setText(topic.extinfo);
			}
			else 
				lingyangText.setVisibility(View.GONE);
			
			if(!forwardBound)
			{
				forwardBound = true;
				if(topic.pics != null && topic.pics.size() > 0)
				{
					// A single item whose itemtype is "video" plays inline instead of the picture
					// list, and its height keeps the source aspect ratio. With width w equal to
					// needHeight minus 20dp, height is the picture height times w divided by the
					// picture width. For example, w of 1000 with a 1920×1080 source gives 562
					// (562.5 truncated).
					if(topic.pics.size() == 1 && "video".equals(topic.pics.get(0).itemtype))
					{
						contentsLayout.setVisibility(View.GONE);
						videoPlay.position = position;
						videoPlay.setWidthHeight((int)(needHeight - DensityUtils.dp2px(20)), (int) (1.0f*(topic.pics.get(0).height*(needHeight - DensityUtils.dp2px(20)))/topic.pics.get(0).width));
						videoPlay.setVisibility(View.VISIBLE);
						videoPlay.bind(topic);
					}
					else 
					{
						videoPlay.setVisibility(View.GONE);
						contentsLayout.setVisibility(View.VISIBLE);
						contentsLayout.removeAllViews();
						for(int i=0;i<topic.pics.size();i++)
						{
							// Every picture item is built for the same content width and tagged
							// with its index. Each PicItemClick receives only this view and the
							// topic, so the tag is the per-item value.
							ShareDetailPicItem pic = new ShareDetailPicItem(context, null,(int)(needHeight - DensityUtils.dp2px(20)));
							pic.setPicLoadTag(picLoadTag);
							pic.picImage.setTag(i);
							pic.bindPicInfo(topic.pics.get(i));
							contentsLayout.addView(pic, contentParams);
							pic.picImage.setOnClickListener(new PicItemClick(this, topic));
						}
					}
				}
				else
					contentsLayout.setVisibility(View.GONE);
			}
		}
		// Praises are rebound on every call, independent of forwardBound.
		bindPraises(topic);

		if(topic.recmdtopics != null && topic.recmdtopics.size() > 0)
		{
			// Cards are added only while the strip is empty, so the first non-empty recommendation
			// list stays for later binds. An empty or null list hides the strip and the divider
			// but keeps any existing cards.
			if(recommentLayout.getChildCount() == 0)
			{
				recommentScroll.setVisibility(View.VISIBLE);
				divider1.setVisibility(View.VISIBLE);
				for(int i=0;i<topic.recmdtopics.size();i++)
				{
					ShareDetailRecommentView view = new ShareDetailRecommentView(context, null);
					view.setPicLoadTag(picLoadTag);
					view.bindTopic(topic.recmdtopics.get(i));
					recommentLayout.addView(view, recommentParams);
				}
			}
		}
		else 
		{
			divider1.setVisibility(View.GONE);
			recommentScroll.setVisibility(View.GONE);
		}
	}
}
