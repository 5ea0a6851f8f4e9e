/*
 * Runs as a blank screen that hands its launching intent to wxApi and takes the result through the
 * callbacks a() and a(resp), then always finishes. A result code of 0 takes one of two paths. When
 * ShareHelper holds pending share state, it reports the share with a SHARETIMES request, records
 * the share key and credits coins in UserSession. Otherwise, when a login is pending, it stores a
 * token request address built from the response. Every other code shows a toast, and the
 * ShareHelper share state is cleared on every path before the activity closes.
 */
package com.jalnotia.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mm.sdk.f.a;
import com.tencent.mm.sdk.f.b;
import com.tencent.mm.sdk.modelmsg.c;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.session.UserSession;

public class WXEntryActivity extends BaseActivity implements b {

    /**
     * Set in onCreate and reused by onNewIntent, so onCreate must have run before a new intent is
     * dispatched.
     */
    private a wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_null);
        wxApi = com.tencent.mm.sdk.f.c.a(this, "YOUR_WECHAT_APP_ID");
        wxApi.a("YOUR_WECHAT_APP_ID");
        // Passes this activity as the receiver, so the outcome comes back through a() or a(resp)
        // below.
        wxApi.a(getIntent(), this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void a() {
        // This callback carries no response data, so the activity simply closes.
        finish();
    }

    @Override
    public final void a(com.tencent.mm.sdk.d.b resp) {
        // Code 0 runs the share or login handling, -2 and -4 show the cancel and deny strings, and
        // any other value shows the unknown-error string.
        switch (resp.a) {
            case 0:
                // The share path needs a positive picId, topicId or shareFlagB; a positive
                // shareFlagA alone falls through to the login branch.
                if (ShareHelper.getInstance().picId > 0 || ShareHelper.getInstance
                        ().topicId > 0 || ShareHelper.getInstance().shareFlagB > 0) {
                    // Sent before the fields below are reset, because the parameters are read from
                    // ShareHelper at this point.
                    startStringRequest(ServiceMap.SHARETIMES,
                            ParamFactory.createShareTimes(UserSession.getInstance().getUserId(),
                                    ShareHelper.getInstance().picId,
                                    ShareHelper.getInstance().shareSource,
                                    ShareHelper.getInstance().topicId,
                                    ShareHelper.getInstance().shareFlagA,
                                    ShareHelper.getInstance().shareFlagB),
                            AppConfig.indicatorOffsets);
                    // Source 4 keys go to sharedUrls and source 6 keys to sharedTopicKeys; keys
                    // from any other source are not recorded.
                    if (!TextUtils.isEmpty(ShareHelper.getInstance().shareKey)) {
                        // 注意：分享不同要分开处理
                        if (ShareHelper.getInstance().shareSource == 4) {
                            ShareHelper.getInstance().sharedUrls.add(ShareHelper.getInstance().shareKey);
                        } else if (ShareHelper.getInstance().shareSource == 6) {
                            ShareHelper.getInstance().sharedTopicKeys.add(ShareHelper.getInstance()
                                    .shareKey);
                        }
                    }
                    ShareHelper.getInstance().shareKey = "";
                    ShareHelper.getInstance().picId = 0;
                    ShareHelper.getInstance().topicId = 0;

                    // The reward branches are checked in order: shareFlagA first, then shareFlagB,
                    // then the per-step share reward.
                    if (ShareHelper.getInstance().shareFlagA > 0) {
                        ShareHelper.getInstance().shareFlagA = 0;
                        if (ShareHelper.getInstance().shareSource == 6) {
                            // Credits only while under the cap, e.g. current 20, all 30, shareCoin
                            // 10: credited once, current becomes 30, and the next share earns
                            // nothing.
                            if (UserSession.getInstance().shareCoinCurrent < UserSession.getInstance()
                                    .shareCoinAll) {
                                Bundle b = new Bundle();
                                b.putInt("type", 6);
                                qStartActivity(CoinShowActivity.class, b);
                                UserSession.getInstance().shareCoinCurrent += UserSession.getInstance()
                                        .shareCoin;
                                UserSession.getInstance().coin += UserSession.getInstance()
                                        .shareCoin;
                                UserSession.getInstance().growBalance += UserSession.getInstance
                                        ().shareCoin;
                                showToast(getResources().getString(R.string.errcode_success));
                            }
                        }
                    } else if (ShareHelper.getInstance().shareFlagB > 0) {
                        ShareHelper.getInstance().shareFlagB = 0;
                        // Adds the same bonus to both coin and growBalance without any cap check.
                        UserSession.getInstance().coin += UserSession.getInstance().getCoinBonus();
                        UserSession.getInstance().growBalance += UserSession.getInstance().getCoinBonus();
                        showToast(getResources().getString(R.string.errcode_success));
                    } else {
                        // With coinMaxTotal 50 and coinStep 10, a coinGotSum of 0 to 30 earns a
                        // step toast, exactly 40 takes the final branch and reaches 50, and
                        // anything else earns nothing.
                        if (UserSession.getInstance().coinGotSum < (UserSession.getInstance()
                                .coinMaxTotal - UserSession.getInstance().coinStep)) {
                            // 分享得gamecoins
                            CoinRewards.getInstance().showCoinToast(UserSession.getInstance()
                                    .coinStep, this);
                            UserSession.getInstance().coinGotSum += UserSession.getInstance()
                                    .coinStep;
                            UserSession.getInstance().coin += UserSession.getInstance()
                                    .coinStep;
                            UserSession.getInstance().growBalance += UserSession.getInstance()
                                    .coinStep;

                        } else if (UserSession.getInstance().coinGotSum == (UserSession.getInstance()
                                .coinMaxTotal - UserSession.getInstance().coinStep)) {
                            // 最后一笔得gamecoins
                            Bundle b = new Bundle();
                            b.putInt("type", 4);
                            b.putInt("coin", UserSession.getInstance().coinMaxTotal);
                            b.putString("title", getResources().getString(R.string.coin_share_get_all_title));
                            b.putString("content", getResources().getString(R.string.coin_share_get_all));
                            qStartActivity(CoinShowActivity.class, b);
                            UserSession.getInstance().coinGotSum += UserSession.getInstance().coinStep;
                            UserSession.getInstance().coin += UserSession.getInstance()
                                    .coinStep;
                            UserSession.getInstance().growBalance += UserSession.getInstance()
                                    .coinStep;
                            showToast(getResources().getString(R.string.errcode_success));
                        }
                    }
                } else {
                    // loginType is cleared first, so a second success callback does not rebuild
                    // the address.
                    if (UserSession.getInstance().loginType > 0) { // if
                        // pending
                        // weixin
                        // login
                        UserSession.getInstance().loginType = 0;
                        try {
                            // If resp is not a c.b, the cast throws, the exception is caught and
                            // accessTokenUrl keeps its previous value.
                            com.tencent.mm.sdk.modelmsg.c.b weiXin = (c.b) resp;
                            String mvalue = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                                    + weiXin.e + "&grant_type=authorization_code";
                            UserSession.getInstance().accessTokenUrl = mvalue;
                        } catch (ClassCastException e) {
                        }
                    }
                }
                break;
            case -2:
                showToast(getResources().getString(R.string.errcode_cancel));
                break;
            case -4:
                showToast(getResources().getString(R.string.errcode_deny));
                break;
            default:
                showToast(getResources().getString(R.string.errcode_unknown));
                break;
        }
        // These resets run after every result code, so share state from one callback cannot carry
        // into the next.
        ShareHelper.getInstance().shareKey = "";
        ShareHelper.getInstance().shareFlagA = 0;
        ShareHelper.getInstance().shareFlagB = 0;
        ShareHelper.getInstance().picId = 0;
        ShareHelper.getInstance().topicId = 0;
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent in step with the intent being dispatched.
        setIntent(intent);
        wxApi.a(intent, this);
    }

    @Override
    protected void onMsgResponse(ServiceMap mServiceMap, Data data) {
    }

}
