/*
 * Shows which third-party accounts the signed-in user has linked and lets them bind or unbind
 * weibo, qq and douban. onCreate wires the three buttons and requests the account list.
 * onMsgResponse redraws the rows from that list, opens a web page for a bind reply, and reloads
 * the list after a successful unbind. A bind finishes in a web view whose OK result reloads the
 * list again in onActivityResult. The bound flags set from the list decide in onClick whether a
 * tap binds or unbinds.
 */
package com.jalnotia.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamRelieveBind;
import com.jalnotia.params.ParamThirdPartyBind;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.ThirdAccountList;
import com.jalnotia.response.main.ThirdPartyBind;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.Suite;
import com.jalnotia.utils.session.UserSession;

public class SettingAccountBindActivity extends BaseActivity {
    private View qqLayout;
    private View weixinLayout;
    private View doubanLayout;
    private TextView loginTypeText;
    private TextView weiboBindText;
    private TextView qqBindText;
    private TextView doubanBindText;
    /**
     * Set only from a successful list response; onClick reads them to choose unbind or bind, so
     * before the first response arrives every tap binds.
     */
    private boolean weiboBound = false;
    private boolean qqBound = false;
    private boolean doubanBound = false;
    private ThirdAccountList thirdAccountList;
    // 1 = weibo, 2 = qq, 3 = weixin, 4 = douban, 5 = own account
    private int loginType;
    /**
     * True when the opening bundle says the user came from the login flow; it makes the back key
     * return to the login screen.
     */
    private boolean isFromLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_account_bind);
        setTitleBar(getResources().getString(R.string.uc_setting__account_title));
        // With no bundle, isFromLogin keeps its false default.
        if (myBundle != null) {
            isFromLogin = myBundle.getBoolean("isFromLogin");
        }
        loginTypeText = (TextView) findViewById(R.id.tv_type);
        weiboBindText = (TextView) findViewById(R.id.tv_weibo_bind);
        qqBindText = (TextView) findViewById(R.id.tv_qq_bind);
        doubanBindText = (TextView) findViewById(R.id.tv_douban_bind);
        qqLayout = findViewById(R.id.rl_qq);
        weixinLayout = findViewById(R.id.rl_weixin);
        doubanLayout = findViewById(R.id.rl_douban);
        weiboBindText.setOnClickListener(this);
        qqBindText.setOnClickListener(this);
        doubanBindText.setOnClickListener(this);
        // The buttons keep their layout state until this list response reaches onMsgResponse.
        loadThirdAccounts();
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
        // Replies are routed by their ServiceMap key, and the data is cast to the type expected
        // for that key.
        if (serviceMap == ServiceMap.THIRDPARTYSHARELIST) {
            thirdAccountList = (ThirdAccountList) data;
            // Only success code 0 redraws; any other status, or a missing one, leaves the screen
            // as it was. The resets below make weibo a bind button and hide the qq and douban
            // buttons, so a service missing from the new list shows as unbound or hidden.
            if (thirdAccountList.bstatus != null && thirdAccountList.bstatus.code == 0) {
                weiboBound = false;
                doubanBound = false;
                qqBound = false;
                weiboBindText.setBackgroundResource(R.drawable.setting_accout_bind);
                weiboBindText.setText(getResources().getString(R.string.uc_setting__account_bind));
                doubanBindText.setVisibility(View.GONE);
                qqBindText.setVisibility(View.GONE);
                if (thirdAccountList.thirdAccounts != null && thirdAccountList.thirdAccounts.size() > 0) {
                    // third party types: 0 = weibo, 1 = douban, 2 = qq, 4 = weixin
                    for (int x = 0; x < thirdAccountList.thirdAccounts.size(); x++) {
                        // An entry whose bingType is LOGIN marks the service used to sign in; if
                        // several entries say LOGIN, the last one sets loginType.
                        if (thirdAccountList.thirdAccounts.get(x).thirdType == 0) {
                            weiboBound = true;
                            weiboBindText.setBackgroundResource(R.drawable.setting_accout_unbind);
                            weiboBindText.setText(getResources().getString(R.string.uc_setting__account_unbind));
                            if ("LOGIN".equals(thirdAccountList.thirdAccounts.get(x).bingType)) {
                                loginType = 1;
                            }
                        } else if (thirdAccountList.thirdAccounts.get(x).thirdType == 1) {
                            doubanBound = true;
                            doubanLayout.setVisibility(View.VISIBLE);
                            doubanBindText.setVisibility(View.VISIBLE);
                            doubanBindText.setBackgroundResource(R.drawable.setting_accout_unbind);
                            doubanBindText.setText(getResources().getString(R.string.uc_setting__account_unbind));
                            if ("LOGIN".equals(thirdAccountList.thirdAccounts.get(x).bingType)) {
                                loginType = 4;
                            }
                        } else if (thirdAccountList.thirdAccounts.get(x).thirdType == 2) {
                            qqBound = true;
                            qqLayout.setVisibility(View.VISIBLE);
                            qqBindText.setVisibility(View.VISIBLE);
                            qqBindText.setBackgroundResource(R.drawable.setting_accout_unbind);
                            qqBindText.setText(getResources().getString(R.string.uc_setting__account_unbind));
                            if ("LOGIN".equals(thirdAccountList.thirdAccounts.get(x).bingType)) {
                                loginType = 2;
                            }
                        } else if (thirdAccountList.thirdAccounts.get(x).thirdType == 4) {
                            // Weixin has no bind button; its row appears only when it is the login
                            // method.
                            if ("LOGIN".equals(thirdAccountList.thirdAccounts.get(x).bingType)) {
                                weixinLayout.setVisibility(View.VISIBLE);
                                loginType = 3;
                            }
                        }
                    }

                    // No entry said LOGIN, so the user signed in with their own account. For
                    // example, a list holding only a douban entry that is not LOGIN leaves
                    // loginType 0, which becomes 5.
                    if (loginType == 0) {
                        loginType = 5;
                    }

                    // The sign-in service cannot be unbound here, so its button is hidden. For
                    // example, a qq entry marked LOGIN gives loginType 2, shows the qq login text
                    // and hides qqBindText.
                    switch (loginType) {
                        case 1:
                            loginTypeText.setText(getString(R.string.uc_setting_login_weibo));
                            weiboBindText.setVisibility(View.GONE);
                            break;
                        case 2:
                            loginTypeText.setText(getString(R.string.uc_setting_login_qq));
                            qqBindText.setVisibility(View.GONE);
                            break;
                        case 3:
                            loginTypeText.setText(getString(R.string.uc_setting_login_weixin));
                            break;
                        case 4:
                            loginTypeText.setText(getString(R.string.uc_setting_login_douban));
                            doubanBindText.setVisibility(View.GONE);
                            break;
                        case 5:
                            loginTypeText.setText(getString(R.string.uc_setting_login_jalnotia));
                            break;

                        default:
                            break;
                    }
                } else {
                    // An empty or missing list means nothing is linked, so the own-account label
                    // shows and only the weibo bind button remains.
                    loginTypeText.setText(getString(R.string.uc_setting_login_jalnotia));
                }
            }
        } else if (serviceMap == ServiceMap.THIRDPARTYBIND) {
            // The bind reply carries a URL. Opening it with request code 0 hands control to a web
            // page, and its OK result reloads the list in onActivityResult.
            ThirdPartyBind r = (ThirdPartyBind) data;
            qOpenWebViewForResult(r.bindUrl, getString(R.string.login_msg_third_party_title), 0, Suite.Company.SINA);
        } else if (serviceMap == ServiceMap.RELIEVEBIND) {
            // A non-zero status shows the server's message. Success, or no status at all, reloads
            // the list so the buttons flip back to bind.
            if (data.bstatus != null && data.bstatus.code != 0) {
                showToast(data.bstatus.desc);
            } else {
                loadThirdAccounts();
            }
        }

    }

    private void loadThirdAccounts() {
        startStringRequest(ServiceMap.THIRDPARTYSHARELIST,
                ParamFactory.createUserIdSimple(UserSession.getInstance().getUserId()), AppConfig.indicatorOffsets);
    }

    /**
     * Sends the user id and service type; the THIRDPARTYBIND branch handles the reply.
     */
    private void bindThirdParty(int type) {
        int uid = UserSession.getInstance().getUserId();
        ParamThirdPartyBind p = new ParamThirdPartyBind();
        p.thirdType = type;
        p.woId = uid;
        startStringRequest(ServiceMap.THIRDPARTYBIND, p, AppConfig.indicatorSpacing);

    }

    private void unbindThirdParty(int type) {
        // The third-party id comes from the session, not from the tapped row's list entry.
        int tid = UserSession.getInstance().getThirdPartyId();
        int uid = UserSession.getInstance().getUserId();
        ParamRelieveBind p = new ParamRelieveBind();
        p.tId = tid;
        p.woId = uid;
        p.thirdType = type;
        startStringRequest(ServiceMap.RELIEVEBIND, p, AppConfig.indicatorSpacing);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result reloads the list, whatever the request code. Any other result leaves the
        // screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            loadThirdAccounts();
        }
    }

    @Override
    public void onClick(View v) {
        // The type codes passed below follow the list's mapping: weibo 0, qq 2, douban 1.
        switch (v.getId()) {
            case R.id.tv_weibo_bind:
                if (weiboBound) {
                    unbindThirdParty(0);
                } else {
                    bindThirdParty(0);
                }
                break;
            case R.id.tv_qq_bind:
                if (qqBound) {
                    unbindThirdParty(2);
                } else {
                    bindThirdParty(2);
                }
                break;
            case R.id.tv_douban_bind:
                if (doubanBound) {
                    unbindThirdParty(1);
                } else {
                    bindThirdParty(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Coming from the login flow, back opens the login screen, and super still runs
        // afterwards, so the default back handling also takes place.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFromLogin) {
            qBackToActivity(UserCenterLoginActivity.class, null);
        }
        return super.onKeyDown(keyCode, event);
    }
}
