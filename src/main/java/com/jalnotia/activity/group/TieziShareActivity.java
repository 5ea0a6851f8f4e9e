/*
 * Lets the user write a share text for a post, insert faces or emoji from a swipeable panel, and
 * pick which bound third-party accounts (Sina Weibo, Douban, QQ) receive it. onCreate reads the
 * extras, builds the face pager and asks the server for the user's bound accounts. onNetworkResult
 * then enables the account buttons and preselects every bound account. Clicking an unbound account
 * fetches a bind URL and opens the bind page, and a successful return from that page reloads the
 * account list. Each button's string tag and the matching share-token field together hold the
 * selection, so the two must always change together.
 */
package com.jalnotia.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BackClickListener;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.activity.share.EmojiGridAdapter;
import com.jalnotia.activity.share.FaceGridAdapter;
import com.jalnotia.activity.share.FacePagerAdapter;
import com.jalnotia.config.AppConstants;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.Data;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.ThirdAccount;
import com.jalnotia.net.response.ThirdAccountList;
import com.jalnotia.net.response.ThirdPartyBind;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.Suite.Company;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;

/**
 * Account buttons keep their selection as the tag strings "0" or "1". onClick only checks for "0",
 * so any other tag, including null, sends a click to the deselect branch.
 */
public class TieziShareActivity extends BaseActivity {
    private InputMethodManager inputMethodManager;
    private View doubanButton;
    private View sinaWeiboButton;
    private View qqZoneButton;
    private View tecentWeiboButton;
    private ImageView headImage;
    EditText contentEditText;
    /**
     * These flags are set only when the account list contains that type. They decide whether a
     * click on an unselected button starts binding or just selects the account.
     */
    private boolean sinaBound = false;
    private boolean doubanBound = false;
    private boolean qqBound = false;
    private String imagePath;
    /**
     * Id of the post's author; rewardShareCoins compares it with the session user id to skip
     * rewards when users share their own posts.
     */
    int woId;
    int topicId;
    String userName;
    /**
     * An empty string means the account is not selected for this share; selecting an account
     * copies the stored account token in here.
     */
    String sinaShareToken = "";
    String doubanShareToken = "";
    String qqShareToken = "";
    String qqShareUid = "";
    private String shareInfo;
    private ViewPager facePager;
    private GridView faceGrid1, faceGrid2;
    private ImageView faceToggleButton;
    private FacePagerAdapter facePagerAdapter;
    /**
     * Raw list of the two grids, in pager page order.
     */
    private ArrayList faceViews;
    FaceGridAdapter faceAdapter1;
    EmojiGridAdapter faceAdapter2;
    private View faceLayout;
    private ThirdAccountList thirdAccountList;
    /**
     * Tokens of bound accounts, kept while deselected so that selecting the account again restores
     * the token without a new request.
     */
    private String sinaToken = "";
    private String doubanToken = "";
    private String qqToken = "";
    private String qqUid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(R.layout.share_his_mes);
        setTitleBar(getResources().getString(R.string.his_mes_share_title), R.drawable.photo_handle_top_btn, new BackClickListener(this));
        // extras comes from BaseActivity. Without it the screen closes at once, no views are bound
        // and no request is sent.
        if(extras != null) {
            topicId = extras.getInt("topicId");
            imagePath = extras.getString("path");
            woId = extras.getInt("woId");
            userName = extras.getString("name");
            shareInfo = extras.getString("info");
            doubanButton = findViewById(R.id.ib_douban);
            tecentWeiboButton = findViewById(R.id.ib_tecent_weibo);
            sinaWeiboButton = findViewById(R.id.ib_sina_weibo);
            qqZoneButton = findViewById(R.id.ib_qqzone);
            headImage = (ImageView) findViewById(R.id.iv_head);
            contentEditText = (EditText) findViewById(R.id.et_content);
            contentEditText = (EditText)findViewById(R.id.et_content);
            faceGrid1 = (GridView)findViewById(R.id.gv_pub_faces1);
            faceGrid2 = (GridView)findViewById(R.id.gv_pub_faces2);
            faceToggleButton = (ImageView)findViewById(R.id.iv_image1);
            facePager = (ViewPager)findViewById(R.id.vp_face);
            faceLayout = findViewById(R.id.ll_layout1);

            // Loads the header picture from the memory cache at 42 dp, with default_icon as the
            // fallback.
            if(imagePath != null)
                headImage.setImageBitmap(JalnoTiaApp.getImageLoader().loadImage(imagePath, CacheLocation.CACHE_MEMORY,
                        DensityUtil.dip2px(42.0F),
                        BitmapLoader.getInstance().getDefaultCallback(R.drawable.default_icon, this)));
            // A null, empty or whitespace-only info string falls back to the built-in hint that
            // wraps userName.
            if(shareInfo != null && !"".equals(shareInfo.trim())) {
                contentEditText.setHint(shareInfo);
            }else {
                // default share text around the user's name
                contentEditText.setHint("[话筒]我在#萌宠家#发现了[心]"
                		+ userName + "[心]的最新靓照，赶快让你的宠物也一起入住"
                		+ "萌宠家吧，你要是不来，我就用弹弓弹你家玻璃哦 [偷笑]");
            }

            // The order of the add calls fixes the pages: page 0 is the face grid and page 1 is
            // the emoji grid.
            faceViews = new ArrayList();
            faceAdapter1 = new FaceGridAdapter(this);
            faceAdapter2 = new EmojiGridAdapter(this);
            faceGrid1.setAdapter(faceAdapter1);
            faceGrid2.setAdapter(faceAdapter2);
            faceViews.add(faceGrid1);
            faceViews.add(faceGrid2);
            facePagerAdapter = new FacePagerAdapter(faceViews);

            // A tap on the text field goes through onClick, which sets the toggle tag before
            // calling toggleFacePanel, so it always hides the faces and shows the keyboard.
            faceLayout.setOnClickListener(this);
            contentEditText.setOnClickListener(this);
            faceGrid1.setOnItemClickListener(new FaceItemListener(this));
            faceGrid2.setOnItemClickListener(new SecondFaceItemListener(this));

            facePager.setAdapter(facePagerAdapter);


            // No loading dialog is shown here. The account buttons get no click listener until
            // this list comes back with code 0.
            UserSession session = UserSession.getInstance();
            NetRequest request = RequestFactory.thirdPartyShareList(session.getUserId());
            request.execute(netCallback);

        }else {
            finish();
        }
    }

    // Grants the share coin reward when sharing someone else's post, otherwise reports success.
    static void rewardShareCoins(TieziShareActivity activity) {
        // Worked example with shareCoin 5 and shareCoinAll 20: at current 10, since 10 < 15, a
        // 5-coin reward shows and current becomes 15. At 15, since 15 == 15, CoinShowActivity
        // opens with the full 20 and current becomes 20. From then on only the success toast
        // shows. Sharing your own post never earns coins.
        int sharedWoId = activity.woId;
        UserSession session = UserSession.getInstance();
        if (sharedWoId != session.getUserId()) {
            if (session.shareCoinCurrent < session.shareCoinAll - session.shareCoin) {
                activity.showCoinReward(session.shareCoin);
                session.shareCoinCurrent = session.shareCoinCurrent + session.shareCoin;
                session.earnedCoins += session.shareCoin;
                session.coin += session.shareCoin;
            } else if (session.shareCoinCurrent == session.shareCoinAll - session.shareCoin) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putInt("coin", session.shareCoinAll);
                bundle.putString("title",
                        activity.getResources().getString(R.string.coin_share_get_all_title));
                bundle.putString("content", activity.getResources().getString(R.string.coin_share_get_all));
                activity.openActivity(CoinShowActivity.class, bundle);
                session.shareCoinCurrent = session.shareCoinCurrent + session.shareCoin;
                session.earnedCoins += session.shareCoin;
                session.coin += session.shareCoin;
            } else {
                activity.showToast(activity.getString(R.string.share_message_suc));
            }
        } else {
            activity.showToast(activity.getString(R.string.share_message_suc));
        }
    }

    // Deletes the face tag or the single character right before the cursor.
    static void deleteBeforeCursor(TieziShareActivity activity) {
        // With the cursor at 0 nothing is deleted.
        int selectionStart = activity.contentEditText.getSelectionStart();
        if (selectionStart > 0) {
            String text = activity.contentEditText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                String beforeCursor = text.substring(0, selectionStart);
                // Only the last "[" before the cursor is checked. If the text from there to the
                // cursor equals an entry of AppConstants.faceNames, the whole tag goes in one
                // step.
                int lastIndexOf = beforeCursor.lastIndexOf("[");
                if (lastIndexOf != -1) {
                    CharSequence sequence = beforeCursor.subSequence(lastIndexOf, selectionStart);
                    for (int i = 0; i < AppConstants.faceNames.length; i++) {
                        if (sequence.equals(AppConstants.faceNames[i])) {
                            activity.contentEditText.getEditableText().delete(lastIndexOf, selectionStart);
                            return;
                        }
                    }
                }
                // beforeCursor.length() equals selectionStart, so this removes just the character
                // right before the cursor, which is also what happens when the bracket text
                // matches no face name.
                activity.contentEditText.getEditableText().delete(beforeCursor.length() - 1, selectionStart);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ll_layout1 :

                toggleFacePanel();
                break;
            case R.id.et_content :
                // A non-null tag makes toggleFacePanel take its keyboard branch.
                faceToggleButton.setTag(1);
                toggleFacePanel();
                break;
            case R.id.ib_douban: 
                // There are three outcomes: unselected and unbound requests a bind URL, unselected
                // and bound selects the account and copies its token, and anything else deselects
                // it and clears the share token.
                if("0".equals((String)doubanButton.getTag()) && !doubanBound) {
                    UserSession session = UserSession.getInstance();
                    // The first argument is the account type code (0 Sina, 1 Douban, 2 QQ), the
                    // same codes matched against thirdType in onNetworkResult.
                    NetRequest request = RequestFactory.thirdPartyBind(1, session.getUserId());
                    request.showLoading(this.getString(R.string.loading), new boolean[0]);
                    request.execute(this.netCallback);
                }else if("0".equals((String) doubanButton.getTag()) && doubanBound) {
                    doubanButton.setBackgroundResource(R.drawable.publish_douban_click);
                    doubanButton.setTag("1");
                    doubanShareToken = doubanToken;
                }else {
                    doubanButton.setBackgroundResource(R.drawable.publish_douban_unclick);
                    doubanButton.setTag("0");
                    doubanShareToken = "";
                }
                break;

            case R.id.ib_sina_weibo:
                if("0".equals((String)sinaWeiboButton.getTag()) && !sinaBound) {
                    UserSession session = UserSession.getInstance();
                    NetRequest request = RequestFactory.thirdPartyBind(0, session.getUserId());
                    request.showLoading(this.getString(R.string.loading), new boolean[0]);
                    request.execute(this.netCallback);
                }else if("0".equals((String)sinaWeiboButton.getTag()) && sinaBound) {
                    sinaWeiboButton.setBackgroundResource(R.drawable.publish_weibo_click);
                    sinaWeiboButton.setTag("1");
                    sinaShareToken = sinaToken;
                }else {
                    sinaWeiboButton.setBackgroundResource(R.drawable.publish_weibo_unclick);
                    sinaWeiboButton.setTag("0");
                    sinaShareToken = "";
                }
                break;
            case R.id.ib_qqzone:
            // Both QQ buttons share one bound flag, one token and one uid, and they always change
            // their background and tag together.
            case R.id.ib_tecent_weibo:
                if("0".equals((String)tecentWeiboButton.getTag()) && !qqBound) {
                    UserSession session = UserSession.getInstance();
                    NetRequest request = RequestFactory.thirdPartyBind(2, session.getUserId());
                    request.showLoading(this.getString(R.string.loading), new boolean[0]);
                    request.execute(this.netCallback);
                }else if("0".equals((String)qqZoneButton.getTag()) && qqBound) {
                    qqZoneButton.setBackgroundResource(R.drawable.publish_qqzone_click);
                    qqZoneButton.setTag("1");
                    tecentWeiboButton.setBackgroundResource(R.drawable.publish_qqweibo_click);
                    tecentWeiboButton.setTag("1");
                    qqShareToken = qqToken;
                    qqShareUid = qqUid;
                }else {
                    qqZoneButton.setBackgroundResource(R.drawable.publish_qqzone_unclick);
                    qqZoneButton.setTag("0");
                    tecentWeiboButton.setBackgroundResource(R.drawable.publish_qqweibo_unclick);
                    tecentWeiboButton.setTag("0");
                    qqShareToken = "";
                    qqShareUid = "";
                }
                break;
            default:
                break;
        }
    }

    private void toggleFacePanel() {
        // A null tag means the keyboard mode, with the face pager hidden; a non-null tag means the
        // face pager is showing.
        if(faceToggleButton.getTag() == null) {
            inputMethodManager.hideSoftInputFromWindow(faceToggleButton.getWindowToken(), 0);
            faceToggleButton.setBackgroundResource(R.drawable.jianpan_click);
            faceToggleButton.setTag(1);
            facePager.setVisibility(View.VISIBLE);
        }else {
            inputMethodManager.showSoftInput(contentEditText, 0);
            faceToggleButton.setBackgroundResource(R.drawable.face_click);
            faceToggleButton.setTag(null);
            facePager.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open face panel and resets the toggle to keyboard mode; only
            // when the panel is hidden does the key reach BaseActivity.
            if(facePager.getVisibility() == View.VISIBLE) {
                facePager.setVisibility(View.GONE);
                faceToggleButton.setBackgroundResource(R.drawable.face_click);
                faceToggleButton.setTag(null);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNetworkResult(NetworkParam param) {
        ResponseObject ro = param.result;
        // Three response types are handled: the bound-account list, a bind URL and the result of
        // the share itself.
        if (ro.type == ServiceMap.THIRDPARTYSHARELIST) {
            thirdAccountList = (ThirdAccountList) ro.data;
            if (thirdAccountList.bstatus != null && thirdAccountList.bstatus.code == 0) {
                sinaWeiboButton.setOnClickListener(this);
                qqZoneButton.setOnClickListener(this);
                tecentWeiboButton.setOnClickListener(this);
                doubanButton.setOnClickListener(this);
                // Every entry of a known type stores its token, marks the account bound and
                // preselects its button. A later entry of the same type overwrites an earlier one,
                // and unknown types are ignored.
                if (thirdAccountList.thirdAccounts != null && thirdAccountList.thirdAccounts.size() > 0) {
                    for (int i = 0; i < thirdAccountList.thirdAccounts.size(); i++) {
                        if (thirdAccountList.thirdAccounts.get(i).thirdType == 0) {
                            sinaToken = thirdAccountList.thirdAccounts.get(i).token;
                            sinaShareToken = sinaToken;
                            sinaBound = true;
                            sinaWeiboButton.setBackgroundResource(R.drawable.publish_weibo_click);
                            sinaWeiboButton.setTag("1");
                        } else if (thirdAccountList.thirdAccounts.get(i).thirdType == 1) {
                            doubanToken = thirdAccountList.thirdAccounts.get(i).token;
                            doubanShareToken = doubanToken;
                            doubanBound = true;
                            doubanButton.setBackgroundResource(R.drawable.publish_douban_click);
                            doubanButton.setTag("1");
                        } else if (thirdAccountList.thirdAccounts.get(i).thirdType == 2) {
                            qqToken = thirdAccountList.thirdAccounts.get(i).token;
                            qqUid = thirdAccountList.thirdAccounts.get(i).thirdUId;
                            qqShareToken = qqToken;
                            qqShareUid = qqUid;
                            qqBound = true;
                            qqZoneButton.setBackgroundResource(R.drawable.publish_qqzone_click);
                            qqZoneButton.setTag("1");
                            tecentWeiboButton.setBackgroundResource(R.drawable.publish_qqweibo_click);
                            tecentWeiboButton.setTag("1");
                        }
                    }
                }
            }
        }else if(ro.type == ServiceMap.THIRDPARTYBIND) {
            ThirdPartyBind thirdPartyBind = (ThirdPartyBind)ro.data;
            // Opens the server's bind page. On return with RESULT_OK, onActivityResult fetches the
            // list again so the new account shows as bound.
            openBindPage(thirdPartyBind.bindUrl, getString(R.string.login_msg_third_party_title), 0, Company.SINA);
        }else if(ro.type == ServiceMap.THIRDPARTYSHARE) {
            Data data = ro.data;
            // If bstatus is null, this branch neither shows a toast nor closes the screen.
            if (data.bstatus != null && data.bstatus.code == 0) {
                showToast(getString(R.string.share_message_suc));
                finish();
            }else if(data.bstatus != null) {
                showToast(data.bstatus.desc);
                finish();
            }
        }

        // Runs after every response type, including types this method does not handle.
        super.onNetworkResult(param);
    }

    @Override
    public final void refreshHeadImage(String bitmapUrl) {
        super.refreshHeadImage(bitmapUrl);
        // Reloads imagePath, not bitmapUrl, into the header; a null bitmapUrl leaves the header as
        // it is.
        if(bitmapUrl != null)
            headImage.setImageBitmap(JalnoTiaApp.getImageLoader().loadImage(imagePath, CacheLocation.CACHE_MEMORY,
                    DensityUtil.dip2px(42.0F),
                    BitmapLoader.getInstance().getDefaultCallback(R.drawable.default_icon, this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancelled bind, leaves the buttons and tokens
        // unchanged.
        if(resultCode == RESULT_OK) {
            UserSession session = UserSession.getInstance();
            NetRequest request = RequestFactory.thirdPartyShareList(session.getUserId());
            request.showLoading(getString(R.string.loading), new boolean[0]);
            request.execute(netCallback);
        }
    }
}
