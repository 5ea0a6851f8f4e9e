/*
 * Shows the user's coin screen from values held by the UserSession singleton, picking a logged-in
 * or a logged-out layout once in onCreate. onCreate binds the views, fills the header and twelve
 * MyCoinItem rows from session fields, and registers the activity itself as click listener for
 * those rows and a few header views. Those taps go to onClick, which maps each row id to a
 * CoinRuleActivity launch carrying a Bundle with title, tieshi text and three coin counts, or
 * opens the shop or login screen. A one-time notice is gated by an integer stored in preferences,
 * and onAvatarChanged redraws the header avatar when the session avatar changes.
 */
package com.jalnotia.activity.coin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.shop.ShopListMainActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.view.grow.MyCoinItem;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.PreferenceManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.cache.CacheLocation;

public class MyCoinActivity extends BaseActivity
{

    /**
     * Shown only when the session user type is above 1, otherwise removed from layout.
     */
    private View jiaVView;
    
    /**
     * Clickable only in the logged-out branch; a tap opens the shop list.
     */
    private View coinShopView;
    /**
     * Clickable only in the logged-out branch; a tap opens UserCenterLoginActivity.
     */
    private View coinRegGetView;
    
    /**
     * Clickable only when logged in and leads to the same shop list as coinShopView.
     */
    private View mycoinShopView;
    
    /**
     * Exactly one of loginLayout and unloginLayout is left VISIBLE after onCreate, the other GONE.
     */
    private View loginLayout;
    private View unloginLayout;
    
    private ImageView avatarView;

    private TextView nameView;

    /**
     * Filled from the public coin field through the coin_can_use format, while coinGetView shows
     * getEarnedCoin.
     */
    private TextView addedCoinView;

    private TextView coinGetView;

    /**
     * Filled only when logged out, with the session total coin.
     */
    private TextView allCoinView;
    
    /**
     * Made visible only on the first visit and hidden again when tapped.
     */
    private View noticeLayout;
    private TextView noticeText;
    
    /**
     * Each row gets setData when logged in, with a current count, or setUnLoginData without one
     * when logged out.
     */
    private MyCoinItem loginItem;
    private MyCoinItem timeItem;/*网络时间*/
    
    private MyCoinItem caidanItem;
    private MyCoinItem publishItem;
    private MyCoinItem commentItem;
    private MyCoinItem praiseItem;
    private MyCoinItem shareItem;/*分享*/
    private MyCoinItem addfriItem;/*加好友*/
    
    private MyCoinItem topicReleaseItem;/*发话题*/
    private MyCoinItem topicCommentItem;/*发话题评论*/
    private MyCoinItem bljnrItem;//有料共享内容，爆料内容
    /**
     * The only row whose last setData and setUnLoginData argument is true.
     */
    private MyCoinItem goodItem;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coin_acitivy);
        // The help icon has its own HelpClickListener, so its taps do not pass through onClick.
        setTitleBar(getResources().getString(R.string.coin_my_title), R.drawable.shop_help, new HelpClickListener(this));
        
        // The lookups below must come after setContentView, or findViewById returns null and later
        // calls fail.
        jiaVView = findViewById(R.id.iv_jia_v);
        
        
        coinShopView = findViewById(R.id.tv_coin_shop);
        coinRegGetView = findViewById(R.id.tv_coin_reg_get);
        // Casts assume the layout's view types; a mismatch throws ClassCastException at startup.
        avatarView = (ImageView) findViewById(R.id.iv_head);
        nameView = (TextView) findViewById(R.id.tv_name);
        addedCoinView = (TextView) findViewById(R.id.tv_coin_added);
        coinGetView = (TextView) findViewById(R.id.tv_coin_get);
        mycoinShopView = findViewById(R.id.tv_mycoin_shop);
        
        allCoinView = (TextView) findViewById(R.id.tv_coin_all);
        
        noticeLayout = findViewById(R.id.rl_notice);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        
        unloginLayout = findViewById(R.id.rl_unlogin);
        loginLayout = findViewById(R.id.rl_login);
        
        goodItem = (MyCoinItem) findViewById(R.id.ci_good);
        loginItem = (MyCoinItem) findViewById(R.id.ci_login);
        timeItem = (MyCoinItem) findViewById(R.id.ci_time);
        caidanItem = (MyCoinItem) findViewById(R.id.ci_caidan);
        publishItem = (MyCoinItem) findViewById(R.id.ci_publish);
        commentItem = (MyCoinItem) findViewById(R.id.ci_comment);
        praiseItem = (MyCoinItem) findViewById(R.id.ci_praise);
        shareItem = (MyCoinItem) findViewById(R.id.ci_share);
        
        addfriItem = (MyCoinItem) findViewById(R.id.ci_addfri);
        bljnrItem = (MyCoinItem) findViewById(R.id.ci_bljnr);
        
        
        topicReleaseItem = (MyCoinItem) findViewById(R.id.ci_topic_release);
        topicCommentItem = (MyCoinItem) findViewById(R.id.ci_topic_comment);
       
       
        // A user type of 2 or more shows jiaVView; 0 or 1 sets it GONE so it takes no space.
        if (UserSession.getInstance().getUserType() > 1)
        {
            jiaVView.setVisibility(View.VISIBLE);
        }
        else
        {
            jiaVView.setVisibility(View.GONE);
        }
        // show the coin notice only on the first visit
        int mycoinnew = PreferenceManager.getInstance().getInt("mycoinnew1", 0);
        // A fresh install has no key and reads the default 0, so the notice branch runs.
        if (mycoinnew <= 0)
        {
            // Stores the re-read value plus one, so 0 becomes 1 and later visits skip the notice;
            // a stored -2 would become -1 and the notice would show again until the value passes
            // 0.
            mycoinnew = PreferenceManager.getInstance().getInt("mycoinnew1", 0) + 1;
            PreferenceManager.getInstance().putInt("mycoinnew1", mycoinnew);
            // The listener is attached only here, so the rl_notice case in onClick is reached only
            // when the notice is shown.
            noticeLayout.setOnClickListener(this);
            noticeLayout.setVisibility(View.VISIBLE);
            // The notice runs before the login check, so it appears in both states and always
            // shows the total coin.
            noticeText.setText(String.format(getResources().getString(R.string.coin_first_notice),UserSession.getInstance().getTotalCoin()));
        }
            
        if(UserSession.getInstance().isLogin())
        {
            // Loads the avatar from the app image cache in memory at 50dp converted to pixels,
            // passing R.drawable.default_icon along to getBitmap.
            avatarView.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(UserSession.getInstance().getAvatarUrl(), CacheLocation.CACHE_MEMORY, DensityUtil.dip2px(50.0F), R.drawable.default_icon));
            nameView.setText(UserSession.getInstance().getNickName());
            addedCoinView.setText(String.format(getResources().getString(R.string.coin_can_use),UserSession.getInstance().coin));
            // Appending "" makes a String; setText with a bare int would be read as a string
            // resource id and fail.
            coinGetView.setText(UserSession.getInstance().getEarnedCoin() + "");
            mycoinShopView.setOnClickListener(this);
            
            unloginLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            
            // The login row passes loginCoin as reward, total and current count alike, so it
            // always reads as complete; the time row repeats onlineCoin but has its own current
            // value.
            loginItem.setData(getResources().getString(R.string.coin_win_login_notice1), UserSession.getInstance().loginCoin, UserSession.getInstance().loginCoin, UserSession.getInstance().loginCoin, false);
            timeItem.setData(getResources().getString(R.string.coin_win_time_notice1), UserSession.getInstance().onlineCoin, UserSession.getInstance().onlineCoin, UserSession.getInstance().onlineCoinCurrent, false);
            publishItem.setData(getResources().getString(R.string.coin_win_publish_notice1), UserSession.getInstance().publishCoin, UserSession.getInstance().publishCoinAll, UserSession.getInstance().publishCoinCurrent, false);
            commentItem.setData(getResources().getString(R.string.coin_win_comment_notice1), UserSession.getInstance().commentCoin, UserSession.getInstance().commentCoinAll, UserSession.getInstance().commentCoinCurrent, false);
            praiseItem.setData(getResources().getString(R.string.coin_win_praise_notice1), UserSession.getInstance().praiseCoin, UserSession.getInstance().praiseCoinAll, UserSession.getInstance().praiseCoinCurrent, false);
            shareItem.setData(getResources().getString(R.string.coin_win_share_notice1), UserSession.getInstance().shareCoin, UserSession.getInstance().shareCoinAll, UserSession.getInstance().shareCoinCurrent, false);
            caidanItem.setData(getResources().getString(R.string.coin_win_caidan_notice1), UserSession.getInstance().caidanCoin, UserSession.getInstance().caidanCoinAll, UserSession.getInstance().caidanCoinCurrent, false);
            // goodItem is the only logged-in row given true as the last flag.
            goodItem.setData(getResources().getString(R.string.coin_win_goodrelease_notice1), UserSession.getInstance().goodReleaseCoin, UserSession.getInstance().goodReleaseCoinAll, UserSession.getInstance().goodReleaseCoinCurrent, true);
            addfriItem.setData(getResources().getString(R.string.coin_win_addfri_notice1), UserSession.getInstance().addFriendCoin, UserSession.getInstance().addFriendCoinAll, UserSession.getInstance().addFriendCoinCurrent, false);
            bljnrItem.setData(getResources().getString(R.string.coin_win_bljnrrelease_notice1), UserSession.getInstance().bljnrCoin, UserSession.getInstance().bljnrCoinAll, UserSession.getInstance().bljnrCoinCurrent, false);
            
            topicReleaseItem.setData(getResources().getString(R.string.coin_win_topicrelease_notice1), UserSession.getInstance().topicReleaseCoin, UserSession.getInstance().topicReleaseCoinAll, UserSession.getInstance().topicReleaseCoinCurrent, false);
            topicCommentItem.setData(getResources().getString(R.string.coin_win_topiccomment_notice1), UserSession.getInstance().topicCommentCoin, UserSession.getInstance().topicCommentCoinAll, UserSession.getInstance().topicCommentCoinCurrent, false);
            
        }
        else
        {
            // Shop and register entries are wired only for logged-out users.
            coinShopView.setOnClickListener(this);
            coinRegGetView.setOnClickListener(this);
            // The "" prefix turns the number into text for the same reason as the earned-coin
            // label.
            allCoinView.setText(""+UserSession.getInstance().getTotalCoin());
            
            unloginLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            
            // setUnLoginData takes no current count, so logged-out rows show only reward and
            // total.
            loginItem.setUnLoginData(getResources().getString(R.string.coin_win_login_notice1), UserSession.getInstance().loginCoin, UserSession.getInstance().loginCoin, false);
            timeItem.setUnLoginData(getResources().getString(R.string.coin_win_time_notice1), UserSession.getInstance().onlineCoin, UserSession.getInstance().onlineCoin, false);
            publishItem.setUnLoginData(getResources().getString(R.string.coin_win_publish_notice1), UserSession.getInstance().publishCoin, UserSession.getInstance().publishCoinAll, false);
            commentItem.setUnLoginData(getResources().getString(R.string.coin_win_comment_notice1), UserSession.getInstance().commentCoin, UserSession.getInstance().commentCoinAll, false);
            praiseItem.setUnLoginData(getResources().getString(R.string.coin_win_praise_notice1), UserSession.getInstance().praiseCoin, UserSession.getInstance().praiseCoinAll, false);
            shareItem.setUnLoginData(getResources().getString(R.string.coin_win_share_notice1), UserSession.getInstance().shareCoin, UserSession.getInstance().shareCoinAll, false);
            caidanItem.setUnLoginData(getResources().getString(R.string.coin_win_caidan_notice1), UserSession.getInstance().caidanCoin, UserSession.getInstance().caidanCoinAll, false);
            addfriItem.setUnLoginData(getResources().getString(R.string.coin_win_addfri_notice1), UserSession.getInstance().addFriendCoin, UserSession.getInstance().addFriendCoinAll, false);
            goodItem.setUnLoginData(getResources().getString(R.string.coin_win_goodrelease_notice1), UserSession.getInstance().goodReleaseCoin, UserSession.getInstance().goodReleaseCoinAll, true);
            bljnrItem.setUnLoginData(getResources().getString(R.string.coin_win_bljnrrelease_notice1), UserSession.getInstance().bljnrCoin, UserSession.getInstance().bljnrCoinAll, false);
            
            topicReleaseItem.setUnLoginData(getResources().getString(R.string.coin_win_topicrelease_notice1), UserSession.getInstance().topicReleaseCoin, UserSession.getInstance().topicReleaseCoinAll, false);
            topicCommentItem.setUnLoginData(getResources().getString(R.string.coin_win_topiccomment_notice1), UserSession.getInstance().topicCommentCoin, UserSession.getInstance().topicCommentCoinAll, false);
        }
        
        // Row listeners are set in both states, so logged-out users can still open every rule
        // screen.
        caidanItem.setOnClickListener(this);
        loginItem.setOnClickListener(this);
        timeItem.setOnClickListener(this);
        publishItem.setOnClickListener(this);
        commentItem.setOnClickListener(this);
        praiseItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        addfriItem.setOnClickListener(this);
        bljnrItem.setOnClickListener(this);
        goodItem.setOnClickListener(this);
        
        topicReleaseItem.setOnClickListener(this);
        topicCommentItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Created on every click, even for cases that never fill it.
        Bundle bundle = new Bundle();
        switch (v.getId())
        {
        // Both shop ids fall through to one launch with no extras.
        case R.id.tv_mycoin_shop:
        case R.id.tv_coin_shop:
            openActivity(ShopListMainActivity.class, null);
            break;
            
        case R.id.tv_coin_reg_get:
            // Hands false and this activity's own class to start2, with no extras.
            UserCenterLoginActivity.start2(this, false, MyCoinActivity.class, null);
            break;
        // Every rule case fills the same five keys title, tieshi, coin, coinall and coincurrent
        // before launching CoinRuleActivity.
        case R.id.ci_login:
        	bundle.putString("title",getResources().getString(R.string.coin_login_title));
        	bundle.putString("tieshi",getResources().getString(R.string.coin_login_tieshi));
        	// As in the row, all three counts for login are loginCoin.
        	bundle.putInt("coin",UserSession.getInstance().loginCoin);
        	bundle.putInt("coinall",UserSession.getInstance().loginCoin);
        	bundle.putInt("coincurrent",UserSession.getInstance().loginCoin);
        	openActivity(CoinRuleActivity.class,bundle);
            break;	
        case R.id.ci_time:
        	bundle.putString("title",getResources().getString(R.string.coin_5min_title));
        	bundle.putString("tieshi",getResources().getString(R.string.coin_5min_tieshi));
        	// The online row repeats onlineCoin for coin and coinall, and only coincurrent
        	// differs.
        	bundle.putInt("coin",UserSession.getInstance().onlineCoin);
        	bundle.putInt("coinall",UserSession.getInstance().onlineCoin);
        	bundle.putInt("coincurrent",UserSession.getInstance().onlineCoinCurrent);
        	openActivity(CoinRuleActivity.class,bundle);
            break;	
        case R.id.ci_caidan:
        	// The caidan title reuses the row label string instead of a separate title string.
        	bundle.putString("title",getResources().getString(R.string.coin_win_caidan_notice1));
        	bundle.putString("tieshi",getResources().getString(R.string.coin_caidan_tieshi));
        	bundle.putInt("coin",UserSession.getInstance().caidanCoin);
        	bundle.putInt("coinall",UserSession.getInstance().caidanCoinAll);
        	bundle.putInt("coincurrent",UserSession.getInstance().caidanCoinCurrent);
        	openActivity(CoinRuleActivity.class,bundle);
            break;		
        case R.id.ci_good:
        	bundle.putString("title",getResources().getString(R.string.coin_goodrelease_title));
        	bundle.putString("tieshi",getResources().getString(R.string.coin_goodrelease_tieshi));
        	bundle.putInt("coin",UserSession.getInstance().goodReleaseCoin);
        	bundle.putInt("coinall",UserSession.getInstance().goodReleaseCoinAll);
        	bundle.putInt("coincurrent",UserSession.getInstance().goodReleaseCoinCurrent);
        	openActivity(CoinRuleActivity.class,bundle);
            break;	
        case R.id.ci_publish:
        	// The publish row's texts come from the coin_share_photo strings.
        	bundle.putString("title",getResources().getString(R.string.coin_share_photo_title));
        	bundle.putString("tieshi",getResources().getString(R.string.coin_share_photo_tieshi));
        	bundle.putInt("coin",UserSession.getInstance().publishCoin);
        	bundle.putInt("coinall",UserSession.getInstance().publishCoinAll);
        	bundle.putInt("coincurrent",UserSession.getInstance().publishCoinCurrent);
        	openActivity(CoinRuleActivity.class,bundle);
            break;	
            
        case R.id.ci_topic_release:
        	bundle.putString("title",getResources().getString(R.string.coin_topicrelease_title));
        	bundle.putString("tieshi",getResources().getString(R.string.coin_topicrelease_tieshi));
        	bundle.putInt("coin",UserSession.getInstance().topicReleaseCoin);
        	bundle.putInt("coinall",UserSession.getInstance().topicReleaseCoinAll);
        	bundle.putInt("coincurrent",UserSession.getInstance().topicReleaseCoinCurrent);
        	openActivity(CoinRuleActivity.class,bundle);
            break;	
            
        case R.id.ci_comment:
        	bundle.putString("title",getResources().getString(R.string.coin_comment_title));
        	bundle.putString("tieshi",getResources().getString(R.string.coin_comment_tieshi));
        	bundle.putInt("coin",UserSession.getInstance().commentCoin);
        	bundle.putInt("coinall",UserSession.getInstance().commentCoinAll);
        	bundle.putInt("coincurrent",UserSession.getInstance().commentCoinCurrent);
        	openActivity(CoinRuleActivity.class,bundle);
            break;	
        
        case R.id.ci_topic_comment:
	    	bundle.putString("title",getResources().getString(R.string.coin_topiccomment_title));
	    	bundle.putString("tieshi",getResources().getString(R.string.coin_topiccomment_tieshi));
	    	bundle.putInt("coin",UserSession.getInstance().topicCommentCoin);
	    	bundle.putInt("coinall",UserSession.getInstance().topicCommentCoinAll);
	    	bundle.putInt("coincurrent",UserSession.getInstance().topicCommentCoinCurrent);
	    	openActivity(CoinRuleActivity.class,bundle);
	        break;
        case R.id.ci_praise:
        	bundle.putString("title",getResources().getString(R.string.coin_praise_title));
        	bundle.putString("tieshi",getResources().getString(R.string.coin_praise_tieshi));
        	bundle.putInt("coin",UserSession.getInstance().praiseCoin);
        	bundle.putInt("coinall",UserSession.getInstance().praiseCoinAll);
        	bundle.putInt("coincurrent",UserSession.getInstance().praiseCoinCurrent);
        	openActivity(CoinRuleActivity.class,bundle);
            break;	
        
        case R.id.ci_share:
        	bundle.putString("title",getResources().getString(R.string.coin_share_title));
        	bundle.putString("tieshi",getResources().getString(R.string.coin_share_tieshi));
        	bundle.putInt("coin",UserSession.getInstance().shareCoin);
        	bundle.putInt("coinall",UserSession.getInstance().shareCoinAll);
        	bundle.putInt("coincurrent",UserSession.getInstance().shareCoinCurrent);
        	openActivity(CoinRuleActivity.class,bundle);
            break;	
        case R.id.ci_addfri:
        	bundle.putString("title",getResources().getString(R.string.coin_addfri_title));
        	bundle.putString("tieshi",getResources().getString(R.string.coin_addfri_tieshi));
        	bundle.putInt("coin",UserSession.getInstance().addFriendCoin);
        	bundle.putInt("coinall",UserSession.getInstance().addFriendCoinAll);
        	bundle.putInt("coincurrent",UserSession.getInstance().addFriendCoinCurrent);
        	openActivity(CoinRuleActivity.class,bundle);
            break;	
            
        case R.id.ci_bljnr:
        	bundle.putString("title",getResources().getString(R.string.coin_share_bljnrrelease_title));
        	bundle.putString("tieshi",getResources().getString(R.string.coin_share_bljnrrelease_tieshi));
        	bundle.putInt("coin",UserSession.getInstance().bljnrCoin);
        	bundle.putInt("coinall",UserSession.getInstance().bljnrCoinAll);
        	bundle.putInt("coincurrent",UserSession.getInstance().bljnrCoinCurrent);
        	openActivity(CoinRuleActivity.class,bundle);
            break;		
            
            
        // Hiding is enough, because onCreate already raised the preference value and the notice
        // won't show again.
        case R.id.rl_notice:
            noticeLayout.setVisibility(View.GONE);
            break;		
        // Any other id, such as a view registered elsewhere, is ignored.
        default:
            break;
        }
    }

    @Override
    public final void onAvatarChanged(String avatarUrl)
    {
        // Redraws only when the changed URL is the session's current avatar; a null URL is
        // ignored.
        if (avatarUrl != null && avatarUrl.equals(UserSession.getInstance().getAvatarUrl()))
        {
            // Guards against a call that arrives before onCreate has bound the avatar view.
            if (avatarView != null)
            {
                avatarView.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(UserSession.getInstance().getAvatarUrl(), CacheLocation.CACHE_MEMORY, DensityUtil.dip2px(50.0F), R.drawable.default_icon));
            }
        }
        // The base handler runs in every case, after the local redraw.
        super.onAvatarChanged(avatarUrl);
    }
    
}
