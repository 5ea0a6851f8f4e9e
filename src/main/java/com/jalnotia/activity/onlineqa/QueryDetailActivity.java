/*
 * Shows one question's consultation thread as a chat list and lets the question's owner reply with
 * text or a picture. onCreate reads the ids and share payload, then initViews, bindListeners and
 * requestDetail run in that order. Each GETQUESTIONDETAILCHAT response rebuilds
 * detailChat.data.comments: the question, the owner's notice rows and the server comments, which
 * ChatAdapter then draws. A text reply is appended locally, while a picture or video reply
 * triggers a full reload. The pending picture lives in picUri and picBitmap from onNewIntent until
 * a send response or error releases it, and latestDetail keeps the last detail response for
 * sharing, expert links and the comment screen.
 */
package com.jalnotia.activity.onlineqa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sina.weibo.sdk.api.TextObject;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.group.GroupVideoPlayActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.photohandler.PhotosPageActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.QuestionChat;
import com.jalnotia.response.main.QuestionDetailChat;
import com.jalnotia.response.main.QuestionGoChat;
import com.jalnotia.utils.business.FavoriteManager;
import com.jalnotia.utils.business.PhotoPicker;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.UserNavigator;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.TextFormatUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.onlineqa.FootView_QueryDetail;
import com.jalnotia.view.share.MyFaceEdittextPost;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the thread state shared by the response handlers, the adapter and the click handlers.
 * latestDetail and isOwner must be set by a detail response before the adapter, the share button
 * or the reply handlers use them.
 */
@SuppressLint("NewApi")
public class QueryDetailActivity extends BaseActivity {

    /**
     * Top bar targets routed to onClick: the left one hides the keyboard or closes the screen, and
     * the right one shares the question.
     */
    private View layLeft, layRight;

    /**
     * The footer shows rating icons and becomes visible only for a solved question.
     */
    private PullToRefreshListView listView;
    private ChatAdapter adapter;
    private FootView_QueryDetail footView;

    View popRoot;
    private View contentLayout;
    int initialMode = 1, cropMode = 2;
    /**
     * Progress bar shown while a reply request is in flight and hidden again by every response or
     * error for a send service.
     */
    View laySeekbar;
    /**
     * Preview of the picked picture, cleared after a send finishes or fails.
     */
    ImageView contentImage;

    /**
     * Its data.comments list is the list the adapter draws after setChats, so rows appended here
     * show up after notifyDataSetChanged. It is replaced with a fresh instance when a new intent
     * switches to another question.
     */
    private QuestionDetailChat detailChat;
    /**
     * Either questId or commtId keys the detail request, and the one not in use is 0; when a
     * screen opened by commtId gets its first response, questId is filled from it.
     */
    int questId;
    private int commtId;
    /**
     * True only when a user is logged in and their id matches the question's creator; it gates the
     * input bar, the notice rows and the adapter's comment links.
     */
    private boolean isOwner;

    MyFaceEdittextPost faceEdit;

    private ImageView headImage;
    private TextView nameText, hospitalText, restCountText;
    private TextView notice1Text, notice2Text;
    /**
     * Share payload passed in by the caller. sinaText is cleared after the first share attempt, so
     * later showState calls send nothing.
     */
    Uri sinaImage;
    String sinaText;

    /**
     * Handles three kinds of intent: one carrying a processed picture under "uri", one pointing to
     * a different question, and one pointing to a different comment thread. Any other intent
     * changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        myBundle = intent.getExtras();
        if (myBundle != null) {
            if (myBundle.getParcelable("uri") != null) {
                picUri = (Uri) myBundle.getParcelable("uri");
                if (picUri != null) {
                    try {
                        // The picture is decoded at 50 dp square for both preview views. If
                        // decoding fails, picBitmap stays null and sendPicChat later shows the
                        // format toast instead of uploading.
                        picBitmap = ImageUtils.decodeBitmap(this, picUri.toString(),
                                (int) DensityUtils.dipToPx(50.0F), (int) DensityUtils.dipToPx(50.0F));
                        faceEdit.photoContentButton.setImageBitmap(picBitmap);
                        contentImage.setImageBitmap(picBitmap);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            } else if (questId > 0 && myBundle.getInt("questid") > 0
                    && questId != myBundle.getInt("questid")) {
                detailChat = new QuestionDetailChat();
                questId = myBundle.getInt("questid");
                commtId = 0;
                if (footView != null) {
                    // initViews builds and attaches a new footer, so the old one is detached first
                    // to keep a single footer on the list.
                    listView.getRefreshableView().removeFooterView(footView);
                }
                // Rebuilds the adapter and listeners against the fresh detailChat before
                // reloading.
                initViews();
                bindListeners();
                requestDetail();
            } else if (commtId > 0 && commtId != myBundle.getInt("commtid")) {
                detailChat = new QuestionDetailChat();
                commtId = myBundle.getInt("commtid");
                questId = 0;
                if (footView != null) {
                    listView.getRefreshableView().removeFooterView(footView);
                }
                initViews();
                bindListeners();
                requestDetail();
            }
        }
    }

    /**
     * A missing "questid" or "commtid" reads as 0. detailChat is created before the first request
     * so that the response handler can clear and refill its list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.query_detail_activity);
        detailChat = new QuestionDetailChat();
        if (myBundle != null) {
            questId = myBundle.getInt("questid");
            commtId = myBundle.getInt("commtid");
            sinaImage = (Uri) myBundle.getParcelable("sinaimage");
            sinaText = myBundle.getString("sinatext");
        }
        initViews();
        bindListeners();
        requestDetail();
    }

    /**
     * Keeps the camera target uri under "capturepath" so that request code 2001 in
     * onActivityResult can recover it from myBundle when PhotoPicker no longer holds it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("capturepath", PhotoPicker.getInstance().photoUri);
        super.onSaveInstanceState(outState);
    }

    /**
     * Binds every view and builds a new adapter. It is called again by onNewIntent, so each call
     * also attaches a new footer and registers the layout listener.
     */
    private void initViews() {
        adapter = new ChatAdapter();
        layLeft = findViewById(R.id.lay_left);
        layRight = findViewById(R.id.lay_right);
        laySeekbar = findViewById(R.id.lay_seekbar);
        contentImage = (ImageView) findViewById(R.id.iv_content1);
        popRoot = findViewById(R.id.lay_pop_root);

        contentLayout = findViewById(R.id.lay_content);
        headImage = (ImageView) findViewById(R.id.iv_head);
        nameText = (TextView) findViewById(R.id.tv_name);
        hospitalText = (TextView) findViewById(R.id.tv_hospital);
        restCountText = (TextView) findViewById(R.id.tv_restcount);
        notice1Text = (TextView) findViewById(R.id.tv_notice1);
        notice2Text = (TextView) findViewById(R.id.tv_notice2);

        faceEdit = (MyFaceEdittextPost) findViewById(R.id.fe_face);
        faceEdit.smellButton.setVisibility(View.GONE);
        faceEdit.keyboardToggle.setVisibility(View.GONE);
        // resetInput(0) clears text, preview, picUri and PhotoPicker's uri before the bar is
        // hidden.
        resetInput(0);
        // The input bar stays hidden until a detail response shows that the viewer may still
        // reply.
        faceEdit.setVisibility(View.GONE);

        footView = new FootView_QueryDetail(this, null);
        footView.myFootLayout.setVisibility(View.GONE);

        listView = (PullToRefreshListView) findViewById(R.id.listview);
        // With ALWAYS_SCROLL the list jumps to the bottom whenever rows are added, as with a
        // locally appended text reply.
        listView.getRefreshableView().setTranscriptMode(
                ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setScrollingWhileRefreshingEnabled(true);
        // Pull-to-refresh is disabled, so refresh state is only ended in code, for example
        // onRefreshComplete in onErrorResponse.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The footer is added before setAdapter, as older ListView versions require.
        listView.getRefreshableView().addFooterView(footView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Images load only when scrolling stops.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    // 停止滑动 加载数据
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().resume();
                } else {
                    // 滑动时停止获取图片
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().pause();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The listener compares this layout's height with the screen height to set popShowing;
        // onDestroy removes it.
        rootLayout = (RelativeLayout) findViewById(R.id.rl_layout1);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener);

    }

    /**
     * The photo button and both top bar targets go through this activity's onClick; focus and send
     * get their own listeners.
     */
    private void bindListeners() {
        faceEdit.photoButton.setOnClickListener(this);
        layLeft.setOnClickListener(this);
        layRight.setOnClickListener(this);

        faceEdit.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The selection runs 200 ms after focus is gained rather than during the focus
                    // change. getCount includes the footer, so count - 1 selects the footer row.
                    listView.getRefreshableView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.getRefreshableView()
                                    .setSelection(
                                            listView.getRefreshableView()
                                                    .getCount() - 1);

                        }
                    }, 200);
                }
            }
        });
        faceEdit.sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when the text is empty and no picture is pending.
                if (TextUtils.isEmpty(faceEdit.getText()) && picUri == null) {
                    return;
                }
                // The button stays disabled until a send response, a send error, or a failed
                // sendPicChat re-enables it, which blocks double sends.
                faceEdit.sendButton.setClickable(false);
                faceEdit.hideKeyboard();
                // A pending picture takes the picture path, and the typed text travels in the same
                // request.
                if (picUri != null) {
                    sendPicChat(QueryDetailActivity.this);
                } else {
                    sendTextChat(QueryDetailActivity.this);
                }
            }
        });
    }

    /**
     * Shares sinaText with an optional image decoded at 50 dp, and does nothing when the text is
     * empty. Decode errors are only printed, so no share is sent then. Nulling sinaText at the end
     * makes any later call a no-op.
     */
    static void shareToWeibo(QueryDetailActivity activity) {
        if (!TextUtils.isEmpty(activity.sinaText)) {
            if (activity.sinaImage != null) {
                try {
                    FavoriteManager manager = FavoriteManager.getInstance();
                    TextObject textObject = FavoriteManager.getInstance().buildTextObject(activity.sinaText);
                    manager.sendToWeibo(activity, textObject,
                            FavoriteManager.getInstance().buildImageObject(activity.sinaImage != null
                                    ? ImageUtils.decodeBitmap(activity, activity.sinaImage.toString(),
                                            (int) DensityUtils.dipToPx(50.0F), (int) DensityUtils.dipToPx(50.0F))
                                    : null));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            } else {
                FavoriteManager manager = FavoriteManager.getInstance();
                manager.sendToWeibo(activity, FavoriteManager.getInstance().buildTextObject(activity.sinaText), null);
            }
        }
        activity.sinaText = null;
    }

    /**
     * The result comes back through onMsgResponse under GETQUESTIONDETAILCHAT.
     */
    private void requestDetail() {
        startStringRequest(ServiceMap.GETQUESTIONDETAILCHAT,
                RequestFactory.buildDetailChatParams(questId, commtId),
                AppConstants.REQUEST_FLAG_LOAD);
    }

    /**
     * Posts a text-only reply with empty picture fields and zero dimensions; the typed text fills
     * both content arguments. The response is appended locally in onMsgResponse without reloading
     * the thread.
     */
    static void sendTextChat(QueryDetailActivity activity) {
        activity.laySeekbar.setVisibility(View.VISIBLE);
        activity.contentImage.setImageBitmap(null);
        activity.startStringRequest(ServiceMap.GETQUESTIONDETAILGOCHATNOPIC,
                RequestFactory.buildGoChatParams(activity.questId,
                        UserSession.getInstance().getSenderId(),
                        UserSession.getInstance().getSenderName(), "", "", 0, 0, "",
                        activity.faceEdit.getText().toString(),
                        activity.faceEdit.getText().toString()),
                AppConstants.REQUEST_FLAG_SUBMIT);
    }

    /**
     * Last detail response, set before its status is checked. It stays null until the first load,
     * so the share button does nothing before then.
     */
    QuestionDetailChat latestDetail;
    View rootLayout;
    /**
     * Example: if the root measures 1200 px on a 1920 px screen, popShowing becomes false, and a
     * root at least as tall as the screen sets it true. While popShowing is true, the top bar
     * targets only hide the keyboard.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (rootLayout != null) {
                int visibleHeight = rootLayout.getMeasuredHeight();
                if (visibleHeight < getScreenHeightPixels()) {
                    popShowing = false;
                } else {
                    popShowing = true;
                }
            }
        }
    };
    boolean popShowing = false;

    Animation showAnim, hideAnim;

    /**
     * Runs the delayed share; onDestroy removes its pending callbacks.
     */
    Handler handler = new Handler();

    /**
     * The share is posted after delay / 3, which is 666 ms with integer division.
     */
    int delay = 2000;

    /**
     * State 0: owner with no expert reply yet, notice1 shown. State 1: the same for other viewers,
     * notice2 shown. State 2: owner with an expert, header plus remaining count. State 3: other
     * viewers with an expert, header only. Every call that passes the early return schedules a
     * share attempt.
     */
    private void showState(int state, QuestionDetailChat detailChat) {
        if (isFinishing() || handler == null) {
            return;
        }
        switch (state) {
            case 0:
                contentLayout.setVisibility(View.GONE);
                notice1Text.setVisibility(View.VISIBLE);
                notice2Text.setVisibility(View.GONE);

                break;
            case 1:
                contentLayout.setVisibility(View.GONE);
                notice1Text.setVisibility(View.GONE);
                notice2Text.setVisibility(View.VISIBLE);
                break;
            case 2:
                contentLayout.setVisibility(View.VISIBLE);
                notice1Text.setVisibility(View.GONE);
                notice2Text.setVisibility(View.GONE);

                ImageUtils.loadImage(this, headImage,
                        detailChat.data.proicon, tag);
                nameText.setText(detailChat.data.proname);
                hospitalText.setText(detailChat.data.prostore);
                // Example: loop 0 gives 3, loop 3 gives 2, loop 5 gives 1 and loop 6 gives 0,
                // which hides the count; a solved question also hides it.
                int count = 3 - detailChat.data.loop / 2;
                if (count <= 0 || detailChat.data.issolved == 1) {
                    restCountText.setVisibility(View.GONE);
                } else {
                    restCountText.setVisibility(View.VISIBLE);
                    restCountText.setText(String.format(getResources()
                            .getString(R.string.expertdetail_commentnotice5),
                            count));
                }
                // The check reads proid from the passed detail and the bundle reads it from
                // latestDetail; onMsgResponse passes the same response object that it stores in
                // latestDetail.
                headImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (detailChat.data.proid != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(
                                    "expertId",
                                    latestDetail.data.proid);
                            qStartActivity(
                                    ExpertPersonalCenterActivity.class,
                                    bundle);
                        }
                    }
                });

                break;
            case 3:
                contentLayout.setVisibility(View.VISIBLE);
                notice1Text.setVisibility(View.GONE);
                notice2Text.setVisibility(View.GONE);

                ImageUtils.loadImage(this, headImage,
                        detailChat.data.proicon, tag);
                nameText.setText(detailChat.data.proname);
                hospitalText.setText(detailChat.data.prostore);
                restCountText.setVisibility(View.GONE);
                headImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (latestDetail.data.proid != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("expertId", latestDetail.data.proid);
                            qStartActivity(
                                    ExpertPersonalCenterActivity.class,
                                    bundle);
                        }
                    }
                });
                break;

            default:
                break;
        }

        // Scheduled for all four states, so the incoming share payload is sent once after the
        // first detail load.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shareToWeibo(QueryDetailActivity.this);
            }
        }, delay / 3);

    }

    /**
     * Ends any refresh and re-enables send. For the listed send services it also hides the
     * progress bar, clears both previews and drops the pending picture.
     */
    @Override
    protected void onErrorResponse(ServiceMap serviceMap) {
        super.onErrorResponse(serviceMap);
        listView.onRefreshComplete();
        faceEdit.sendButton.setClickable(true);
        if (serviceMap == ServiceMap.GETQUESTIONDETAILGOCHATHASPIC || serviceMap == ServiceMap.GETQUESTIONDETAILGOCOMMENTNOPIC || ServiceMap.GETQUESTIONDETAILGOCHATNOPIC == serviceMap) {
            laySeekbar.setVisibility(View.GONE);
            contentImage.setImageBitmap(null);
            faceEdit.photoContentButton.setImageBitmap(null);
            releaseBitmaps();
        }
    }

    /**
     * Three groups: a detail load rebuilds the whole list, a text reply appends one row, and a
     * picture or video reply reloads the detail.
     */
    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data obj) {
        if (serviceMap == ServiceMap.GETQUESTIONDETAILCHAT) {
            QuestionDetailChat questionCommentChat = (QuestionDetailChat) obj;

            latestDetail = (QuestionDetailChat) obj;
            // A screen opened by commtId learns its questId here; the share link and replies use
            // it.
            if (questId == 0) {
                questId = latestDetail.data.questid;
            }
            if (questionCommentChat != null
                    && questionCommentChat.bstatus.code == 0) {
                // The list is rebuilt from scratch in this order: question, owner notice, server
                // comments, then the trailing owner notice.
                detailChat.data.comments.clear();
                if (UserSession.getInstance().isLoggedIn()
                        && UserSession.getInstance().getUserId() == questionCommentChat.data.createrid) {
                    isOwner = true;
                    // The reply bar hides once the question is solved or (loop + 1) / 2 equals 4,
                    // which holds for loop 7 or 8; for example, loop 6 gives 3 and keeps it open.
                    if (questionCommentChat.data.issolved != 1
                            && (questionCommentChat.data.loop + 1) / 2 != 4) {
                        faceEdit.setVisibility(View.VISIBLE);
                    } else {
                        faceEdit.setVisibility(View.GONE);
                    }
                    // The expert header needs both an expert id and at least one round.
                    if (questionCommentChat.data.proid != 0
                            && questionCommentChat.data.loop != 0) {
                        showState(2, questionCommentChat);
                    } else {
                        showState(0, null);
                    }
                } else {
                    isOwner = false;
                    faceEdit.setVisibility(View.GONE);
                    if (questionCommentChat.data.proid != 0
                            && questionCommentChat.data.loop != 0) {
                        showState(3, questionCommentChat);
                    } else {
                        showState(1, null);
                    }
                }
                // Ratings 10, 30 and 50 pick the matching icon pair; any other value leaves the
                // footer's own icons.
                if (questionCommentChat.data.issolved == 1) {
                    footView.myFootLayout.setVisibility(View.VISIBLE);
                    switch (questionCommentChat.data.rate) {
                        case 10:
                            footView.icon1
                                    .setImageResource(R.drawable.expertquerydetail_btn_unhappy_on);
                            footView.icon2
                                    .setImageResource(R.drawable.expertcenter_btn_displeased);
                            break;
                        case 30:
                            footView.icon1
                                    .setImageResource(R.drawable.expertquerydetail_btn_happy_on);
                            footView.icon2
                                    .setImageResource(R.drawable.expertcenter_btn_pleased);
                            break;
                        case 50:
                            footView.icon1
                                    .setImageResource(R.drawable.expertquerydetail_btn_veryhappy_on);
                            footView.icon2
                                    .setImageResource(R.drawable.expertcenter_btn_verypleased);
                            break;

                        default:
                            break;
                    }

                }
                // The question itself becomes row 0 with isprov 0, so the adapter draws it with
                // the right-hand layout.
                QuestionChat chat = new QuestionChat();
                chat.content = questionCommentChat.data.content;
                chat.ctime = questionCommentChat.data.ctime;
                chat.createrid = questionCommentChat.data.createrid;
                chat.isprov = 0;
                chat.islast = 0;
                chat.questid = questionCommentChat.data.questid;
                chat.createricon = questionCommentChat.data.createricon;
                chat.pics.addAll(questionCommentChat.data.pics);
                detailChat.data.comments.add(0, chat);

                // The owner gets a notice at index 1 with isprov 1 and createrid 18. Its
                // similarcount drives the similar-questions link that the adapter shows only at
                // position 1, and its text depends on whether similarnum is 0.
                if (isOwner) {
                    QuestionChat notice1 = new QuestionChat();
                    notice1.ctime = questionCommentChat.data.ctime;
                    notice1.createrid = 18;
                    notice1.similarcount = questionCommentChat.data.similarnum;
                    if (questionCommentChat.data.similarnum == 0) {
                        notice1.content = getResources()
                                .getString(
                                        R.string.expertdetail_commentnotice9);
                    } else {
                        notice1.content = getResources().getString(
                                R.string.expertdetail_commentnotice3);
                    }
                    notice1.isprov = 1;
                    notice1.islast = 0;
                    notice1.questid = questionCommentChat.data.questid;
                    notice1.createricon = "http://cdn.example/icon/system_avatar.png!small";
                    detailChat.data.comments.add(1, notice1);
                }

                if (questionCommentChat.data.comments.size() > 0) {
                    detailChat.data.comments
                            .addAll(questionCommentChat.data.comments);
                }

                // Same condition that hides the reply bar. The notice text added here is the
                // string the adapter matches to show the go-to-comment link, and its time is taken
                // from the device clock.
                if (isOwner) {
                    if (questionCommentChat.data.issolved != 1
                            && (questionCommentChat.data.loop + 1) / 2 == 4) {
                        QuestionChat notice1 = new QuestionChat();
                        notice1.content = getResources().getString(
                                R.string.expertdetail_commentnotice1);
                        notice1.ctime = System.currentTimeMillis();
                        notice1.createrid = 18;
                        notice1.isprov = 1;
                        notice1.islast = 0;
                        notice1.questid = questionCommentChat.data.questid;
                        notice1.createricon = "http://cdn.example/icon/system_avatar.png!small";
                        detailChat.data.comments.add(notice1);
                    }
                }
                // setChats reads latestDetail and isOwner to find commentPos, so both are set
                // above before it runs. The selection then scrolls to the last row.
                adapter.setChats(detailChat.data.comments);
                adapter.notifyDataSetChanged();
                listView.getRefreshableView().setSelection(
                        detailChat.data.comments.size() - 1);
            }
        } else if (serviceMap == ServiceMap.GETQUESTIONDETAILGOCHATNOPIC) {
            // The new row takes the question creator's id and avatar from latestDetail. No reload
            // happens, so the row carries only content and time.
            faceEdit.sendButton.setClickable(true);
            QuestionGoChat questionGoChat = (QuestionGoChat) obj;
            laySeekbar.setVisibility(View.GONE);
            if (questionGoChat != null && questionGoChat.bstatus.code == 0) {
                QuestionChat chat = new QuestionChat();
                chat.content = questionGoChat.data.content;
                chat.ctime = questionGoChat.data.ctime;
                chat.createrid = latestDetail.data.createrid;
                chat.createricon = latestDetail.data.createricon;
                detailChat.data.comments.add(chat);
                adapter.notifyDataSetChanged();
            }
        } else if (serviceMap == ServiceMap.GETQUESTIONDETAILGOCHATHASPIC
                || serviceMap == ServiceMap.GETQUESTIONDETAILGOCHATVIDEO) {
            // The server keeps the media, so the previews are cleared, the picture is released and
            // the full thread is reloaded to get the stored row.
            faceEdit.sendButton.setClickable(true);
            QuestionGoChat questionGoChat = (QuestionGoChat) obj;
            laySeekbar.setVisibility(View.GONE);
            contentImage.setImageBitmap(null);
            faceEdit.photoContentButton.setImageBitmap(null);
            releaseBitmaps();
            if (questionGoChat != null && questionGoChat.bstatus.code == 0) {
                startStringRequest(ServiceMap.GETQUESTIONDETAILCHAT,
                        RequestFactory.buildDetailChatParams(questId, commtId),
                        AppConstants.REQUEST_FLAG_SUBMIT);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_left:
                // While popShowing is true, a back tap only hides the keyboard.
                if (popShowing) {
                    faceEdit.hideKeyboard();
                } else {
                    finish();
                }
                break;
            case R.id.lay_right:
                // Sharing waits for the first detail load. The share uses the question text, a
                // link built from SERVER_URL and questId, and the first picture or else a default
                // icon. Logged-out users are sent to login instead.
                if (latestDetail != null) {
                    if (popShowing) {
                        faceEdit.hideKeyboard();
                        return;
                    }
                    if (UserSession.getInstance().isLoggedIn()) {
                        String q_image;
                        String content = latestDetail.data.content;
                        String q_url = AppConstants.SERVER_URL
                                + "wap/topic.html?id="
                                + questId;
                        if (latestDetail.data.pics == null
                                || latestDetail.data.pics.size() <= 0) {
                            q_image = "http://cdn.example/website/app_icon_small.png";
                        } else {
                            q_image = latestDetail.data.pics.get(0).picPath;
                        }
                        FavoriteManager.getInstance().shareType = 0;
                        FavoriteManager.getInstance().shareId = questId;
                        FavoriteManager.getInstance().showShareDialog(questId, "T"
                                + questId, q_image, content, q_url,
                                latestDetail.data.creatername, this,
                                tag);
                    } else {
                        UserSession.getInstance().checkLogin();
                        toMyLogin(null, null, true);
                    }
                }
                break;
            // Opens PhotoPicker's dialog; the chosen image comes back through onActivityResult.
            case R.id.iv_photo:
                faceEdit.hideKeyboard();
                PhotoPicker.getInstance().showPhotoDialog(this, 2);
                break;

            default:
                break;
        }
    }

    /**
     * Pending attachment, set in onNewIntent and cleared by resetInput(0) or releaseBitmaps.
     */
    Uri picUri;
    Bitmap picBitmap;

    /**
     * Type 0 also drops the text, the preview and both picture uris. Any type restores the hint
     * when the text is empty and closes the face panel and the keyboard; only type 0 is passed
     * here.
     */
    public final void resetInput(int type) {
        if (type == 0) {
            faceEdit.setText("");
            faceEdit.setHint("有什么想要咨询专家的,不妨问问");
            faceEdit.photoContentButton.setImageBitmap(null);
            PhotoPicker.getInstance().photoUri = null;
            picUri = null;
        }
        if (TextUtils.isEmpty(faceEdit.getText())) {
            faceEdit.setText("");
            faceEdit.setHint("有什么想要咨询专家的,不妨问问");
        }
        faceEdit.hideFacePanel();
        faceEdit.hideKeyboard();
    }

    /**
     * The caller has already checked that picUri is set. The extension is stored on
     * UserSession.picExtension and sent with the picture's height and width, and the file goes
     * under the "file_pic" key. Any exception hides the progress bar and re-enables send.
     */
    static void sendPicChat(QueryDetailActivity activity) {
        try {
            // Extension taken from the last dot-separated part of the file name; for example
            // "photo.jpg" gives "jpg". A name without a dot, or a preview that failed to load,
            // shows a toast instead of uploading.
            String[] parts = new File(ImageUtils.getPath(activity.picUri)).getName().split("\\.");
            if (parts != null && parts.length >= 2 && activity.picBitmap != null) {
                UserSession.getInstance().picExtension = parts[parts.length - 1];
                Map<String, String> files;
                if (activity.picUri != null) {
                    files = new HashMap<>();
                    files.put("file_pic", ImageUtils.getPath(activity.picUri));
                } else {
                    files = null;
                }
                activity.laySeekbar.setVisibility(View.VISIBLE);
                activity.upLoadPic(ServiceMap.GETQUESTIONDETAILGOCHATHASPIC,
                        RequestFactory.buildGoChatParams(activity.questId,
                                UserSession.getInstance().getSenderId(),
                                UserSession.getInstance().getSenderName(),
                                UserSession.getInstance().picExtension, "",
                                activity.picBitmap.getHeight(), activity.picBitmap.getWidth(), "",
                                activity.faceEdit.getText().toString(),
                                activity.faceEdit.getText().toString()),
                        files, AppConstants.REQUEST_FLAG_SUBMIT);
            } else {
                activity.showToast("文件格式有误");
                activity.faceEdit.sendButton.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.laySeekbar.setVisibility(View.GONE);
            activity.faceEdit.sendButton.setClickable(true);
        }
    }

    /**
     * Pending share callbacks are cleared so none runs after the screen is gone; the layout
     * listener is detached before super.onDestroy and the picture is released last.
     */
    @Override
    protected void onDestroy() {
        if (showAnim != null) {
            showAnim.cancel();
        }
        if (hideAnim != null) {
            hideAnim.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(
                layoutListener);
        super.onDestroy();
        releaseBitmaps();
    }

    /**
     * A bitmap is recycled only once. The send paths clear both image views before calling this,
     * so no view keeps drawing a recycled bitmap.
     */
    private void releaseBitmaps() {
        if (picBitmap != null) {
            if (!picBitmap.isRecycled()) {
                picBitmap.recycle();
                picBitmap = null;
            }
        }
        if (picUri != null) {
            picUri = null;
        }
    }

    /**
     * Request code 2000 passes the returned uri through PhotoPicker.handlePickedUri. Code 2001 has
     * no data and uses PhotoPicker's uri, or the saved "capturepath" when that is null. Both open
     * PhotoHandleColorOriginActivity with type 9.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2000:
                if (resultCode != Activity.RESULT_OK)
                    return;
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        PhotoPicker.getInstance().handlePickedUri(uri);
                        if (PhotoPicker.getInstance().photoUri != null) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("uri", PhotoPicker.getInstance().photoUri);
                            bundle.putInt("type", 9);
                            qStartActivity(PhotoHandleColorOriginActivity.class,
                                    bundle);
                        }
                    }
                }
                break;
            case 2001:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = new Bundle();
                    if (PhotoPicker.getInstance().photoUri == null) {
                        PhotoPicker.getInstance().photoUri = (Uri) myBundle
                                .getParcelable("capturepath");
                    }
                    bundle.putParcelable("uri", PhotoPicker.getInstance().photoUri);
                    bundle.putInt("type", 9);
                    qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // 问答列表
    private final class ChatAdapter extends BaseAdapter {

        /**
         * After setChats this is the same list object as detailChat.data.comments.
         */
        private List<QuestionChat> chats = new ArrayList<QuestionChat>();
        /**
         * Index of the last isprov 1 row that should offer the comment link, or -1 when none. It
         * is recomputed only when the owner can still reply; otherwise it keeps its previous
         * value.
         */
        private int commentPos = -1;

        /**
         * Example: rows [question, notice, reply, expert reply] with isprov 0, 1, 0, 1 give
         * commentPos 3, and the scan stops at the first match from the end.
         */
        public final void setChats(List<QuestionChat> chats) {
            this.chats = chats;
            if (latestDetail.data.issolved != 1 && isOwner
                    && (latestDetail.data.loop + 1) / 2 != 4) {
                for (int i = chats.size() - 1; i >= 0; i--) {
                    if (chats.get(i).isprov == 1) {
                        commentPos = i;
                        break;
                    }
                }
            }
        }

        private LayoutInflater inflater;

        public ChatAdapter() {
            this.inflater = LayoutInflater.from(QueryDetailActivity.this);
        }

        @Override
        public final int getCount() {
            return chats.size();
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * isprov 1 rows use the left layout (type 1) and all others the right layout (type 0);
         * getViewTypeCount matches, so a recycled view always carries the holder of its own type.
         */
        @Override
        public final int getItemViewType(int position) {
            return chats.get(position).isprov == 1 ? 1 : 0;
        }

        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        @Override
        public final View getView(int position, View convertView,
                                  ViewGroup parent) {

            final LeftViewHolder holder1;
            final RightViewHolder holder2;

            int type = getItemViewType(position);
            if (convertView == null) {
                if (type == 1) {
                    convertView = inflater.inflate(
                            R.layout.item_querydetail_left, parent, false);
                    holder1 = new LeftViewHolder();
                    holder1.headImage = (ImageView) convertView
                            .findViewById(R.id.iv_head1);
                    holder1.timeText = (TextView) convertView
                            .findViewById(R.id.tv_time1);
                    holder1.contentText = (TextView) convertView
                            .findViewById(R.id.tv_content1);
                    holder1.similarText = (TextView) convertView
                            .findViewById(R.id.tv_similar1);
                    holder1.commentText = (TextView) convertView
                            .findViewById(R.id.tv_comment1);
                    holder1.gotoCommentText = (TextView) convertView
                            .findViewById(R.id.tv_gotocomment1);
                    holder1.iconLayout = convertView.findViewById(R.id.lay_icon1);
                    holder1.iconImage = (ImageView) convertView
                            .findViewById(R.id.iv_icon1);
                    holder1.playImage = (ImageView) convertView
                            .findViewById(R.id.iv_play1);
                    holder1.verifyLayout = convertView.findViewById(R.id.ll_verify1);
                    convertView.setTag(holder1);
                    holder2 = null;
                } else {
                    convertView = inflater.inflate(
                            R.layout.item_querydetail_right, parent, false);
                    holder2 = new RightViewHolder();
                    holder2.headImage = (ImageView) convertView
                            .findViewById(R.id.iv_head2);
                    holder2.iconLayout = convertView.findViewById(R.id.lay_icon2);
                    holder2.iconImage = (ImageView) convertView
                            .findViewById(R.id.iv_icon2);
                    holder2.playImage = (ImageView) convertView
                            .findViewById(R.id.iv_play2);
                    holder2.timeText = (TextView) convertView
                            .findViewById(R.id.tv_time2);
                    holder2.contentText = (TextView) convertView
                            .findViewById(R.id.tv_content2);
                    holder2.verifyLayout = convertView.findViewById(R.id.ll_verify2);
                    convertView.setTag(holder2);
                    holder1 = null;
                }
            } else {
                // The recycled view came from the same view type, so its tag is the matching
                // holder.
                if (type == 1) {
                    holder1 = (LeftViewHolder) convertView.getTag();
                    holder2 = null;
                } else {
                    holder2 = (RightViewHolder) convertView.getTag();
                    holder1 = null;
                }
            }

            if (type == 1) {
                // Only the owner's notice at position 1 shows the similar-questions count, and
                // only when that count is not 0.
                if (position == 1 && chats.get(1).similarcount != 0
                        && isOwner) {
                    holder1.similarText.setVisibility(View.VISIBLE);
                    holder1.similarText
                            .setText(String.format(
                                    getResources()
                                            .getString(
                                                    R.string.expertdetail_commentnotice4),
                                    chats.get(1).similarcount));
                    holder1.similarText.setOnClickListener(new ItemClickListener(position));
                } else {
                    holder1.similarText.setVisibility(View.GONE);
                }

                // Matches the exact trailing-notice text added in onMsgResponse, so only that row
                // gets the go-to-comment link.
                if (chats
                        .get(position)
                        .content
                        .equals(getResources().getString(
                                R.string.expertdetail_commentnotice1))
                        && isOwner) {
                    holder1.gotoCommentText.setVisibility(View.VISIBLE);
                    holder1.gotoCommentText.setOnClickListener(new ItemClickListener(position));
                } else {
                    holder1.gotoCommentText.setVisibility(View.GONE);
                }

                // The comment link goes on the row at commentPos, except at position 1, which
                // holds the similar-questions notice.
                if (commentPos != -1 && commentPos == position
                        && commentPos != 1) {
                    holder1.commentText.setVisibility(View.VISIBLE);
                    holder1.commentText.setOnClickListener(new ItemClickListener(position));
                } else {
                    holder1.commentText.setVisibility(View.GONE);
                }
                ImageUtils.loadImage(
                        QueryDetailActivity.this,
                        holder1.headImage,
                        chats.get(position).createricon,
                        tag);
                holder1.timeText.setText(DateUtils.formatTime(chats.get(position).ctime));
                holder1.contentText.setText(TextFormatUtils.formatContent(
                        chats.get(position).content, getResources()));
                holder1.headImage.setOnClickListener(new ItemClickListener(position));

                // Only the first attachment is shown. A video gets the play icon, and status 4
                // also shows the verify overlay.
                if (chats.get(position).pics.size() > 0) {
                    holder1.iconLayout.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(
                            QueryDetailActivity.this,
                            holder1.iconImage,
                            chats.get(position).pics.get(0).path,
                            tag);
                    if ("video"
                            .equals(chats.get(position).pics.get(0).itemtype)) {
                        holder1.playImage.setVisibility(View.VISIBLE);
                        if (chats.get(position).pics.get(0).status == 4) {
                            holder1.verifyLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder1.verifyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder1.verifyLayout.setVisibility(View.GONE);
                        holder1.playImage.setVisibility(View.GONE);
                    }
                } else {
                    holder1.iconLayout.setVisibility(View.GONE);
                }
                // Listeners are set even when the icon layout is hidden; the handler reads
                // pics.get(0).
                holder1.iconImage.setOnClickListener(new ItemClickListener(position));
                holder1.playImage.setOnClickListener(new ItemClickListener(position));
            } else {
                ImageUtils.loadImage(
                        QueryDetailActivity.this,
                        holder2.headImage,
                        chats.get(position).createricon,
                        tag);
                holder2.timeText.setText(DateUtils.formatTime(chats.get(position).ctime));
                holder2.contentText.setText(TextFormatUtils.formatContent(
                        chats.get(position).content, getResources()));
                if (chats.get(position).pics.size() > 0) {
                    holder2.iconLayout.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(
                            QueryDetailActivity.this,
                            holder2.iconImage,
                            chats.get(position).pics.get(0).path,
                            tag);
                    if ("video"
                            .equals(chats.get(position).pics.get(0).itemtype)) {
                        holder2.playImage.setVisibility(View.VISIBLE);
                        if (chats.get(position).pics.get(0).status == 4) {
                            holder2.verifyLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder2.verifyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder2.verifyLayout.setVisibility(View.GONE);
                        holder2.playImage.setVisibility(View.GONE);
                    }
                } else {
                    holder2.iconLayout.setVisibility(View.GONE);
                }
                holder2.headImage.setOnClickListener(new ItemClickListener(position));
                holder2.iconImage.setOnClickListener(new ItemClickListener(position));
                holder2.playImage.setOnClickListener(new ItemClickListener(position));
            }

            return convertView;
        }

        final class LeftViewHolder {
            ImageView headImage, iconImage, playImage;
            TextView timeText, contentText, similarText, commentText, gotoCommentText;
            View iconLayout, verifyLayout;
        }

        final class RightViewHolder {
            ImageView headImage, iconImage, playImage;
            View iconLayout, verifyLayout;
            TextView timeText, contentText;
        }

        /**
         * Captures the row index when the view is bound and dispatches on the id of the clicked
         * child.
         */
        private final class ItemClickListener implements OnClickListener {
            int position;

            public ItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public final void onClick(View v) {
                switch (v.getId()) {

                    case R.id.iv_head1:
                        // Rows with createrid 18 open that user's center; other left-side rows
                        // open the expert page for latestDetail's proid.
                        if (chats.get(position).createrid == 18) {
                            UserNavigator.toUserCenter(chats
                                            .get(position).createrid,
                                    QueryDetailActivity.this);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("expertId",
                                    latestDetail.data.proid);
                            qStartActivity(
                                    ExpertPersonalCenterActivity.class,
                                    bundle);
                        }
                        break;
                    case R.id.iv_head2:
                        UserNavigator.toUserCenter(chats.get(position).createrid,
                                QueryDetailActivity.this);
                        break;

                    case R.id.iv_icon1:
                    case R.id.iv_icon2:
                    case R.id.iv_play1:
                    case R.id.iv_play2:
                        // The first attachment decides between video and image. A video with
                        // status 4 only shows a toast and does not open the player.
                        if ("video".equals(chats.get(position).pics.get(0).itemtype)) {
                            if(chats.get(position).pics.get(0).status ==4){
                                showToast(getResources().getString(R.string.share_video_verifying));
                                break;
                            }
                            // Height keeps the video's aspect ratio at full screen width. Example:
                            // 1080 px wide and a 640x480 video give 1080 * 480 / 640 = 810; a zero
                            // width or height gives a 1080 px square.
                            int widthpix = getScreenWidthPixels();
                            int heightpix = widthpix;

                            if (chats.get(position).pics.get(0).width == 0
                                    || chats.get(position).pics.get(0).height == 0) {
                                heightpix = widthpix;
                            } else {
                                heightpix = widthpix
                                        * chats.get(position).pics.get(0).height
                                        / chats.get(position).pics.get(0).width;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("itemurl", chats.get(position).pics
                                    .get(0).itemurl);
                            bundle.putInt("height", heightpix);
                            qStartActivity(GroupVideoPlayActivity.class, bundle);
                        } else {
                            // Images open in the pager at index 0 with every attachment path of
                            // the row.
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 0);
                            List<String> array = new ArrayList<String>();
                            for (int i = 0; i < chats.get(position).pics.size(); i++) {
                                array.add(chats.get(position).pics.get(i).path);
                            }
                            bundle.putSerializable("pics",
                                    (Serializable) array);
                            qStartActivity(PhotosPageActivity.class, bundle);
                        }
                        break;

                    // Opens the similar-questions screen for the loaded question id.
                    case R.id.tv_similar1:
                        Bundle bundle = new Bundle();
                        bundle.putInt("questid",
                                latestDetail.data.questid);
                        Intent intent = new Intent(QueryDetailActivity.this,
                                SimilarQueryActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    // Both the trailing-notice link and the commentPos link open the same comment
                    // screen.
                    case R.id.tv_gotocomment1:
                    case R.id.tv_comment1:
                        // The keys QueryCommentActivity reads: the expert, the question and
                        // the expert's store.
                        Bundle commentBundle = new Bundle();
                        commentBundle.putString("name", latestDetail.data.proname);
                        commentBundle.putString("icon", latestDetail.data.proicon);
                        commentBundle.putInt("expertId", latestDetail.data.proid);
                        commentBundle.putInt("questid", latestDetail.data.questid);
                        commentBundle.putString("storeName", latestDetail.data.prostore);
                        commentBundle.putString("storeAddress", latestDetail.data.prostoreaddress);
                        commentBundle.putInt("storeId", latestDetail.data.storeid);
                        qStartActivity(QueryCommentActivity.class, commentBundle);
                        break;

                    default:
                        break;
                }
            }

        }
    }
}
