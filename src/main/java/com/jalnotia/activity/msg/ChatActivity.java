/*
 * Runs a one-to-one chat screen. onCreate reads itWoId from the bundle, builds the input box and a
 * two-page face panel, and requests the chat account. The account response in onMsgResponse stores
 * groupId and the two shield flags, registers MessageReceiver and creates the adapter. A send in
 * onClick posts a save-record request, sends through ImManager's device, stores the message with
 * ChatManager and broadcasts INTENT_IM_RECIVE. MessageReceiver answers that broadcast by running
 * LoadMessagesTask, which reads a page from ChatManager into the list; groupId stays null until
 * the account response arrives.
 */
package com.jalnotia.activity.msg;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.message.ChatMessageAdapter;
import com.jalnotia.adapter.share.EmojiAdapter;
import com.jalnotia.adapter.share.MyPageAdapter;
import com.jalnotia.adapter.share.StickerAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.sixin.ParamDoShield;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.sixin.GetChatAccount;
import com.jalnotia.response.sixin.UserData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.SdkVersion;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.dialog.ChatSetDialog;
import com.jalnotia.yuntongxun.ChatManager;
import com.jalnotia.yuntongxun.IMChatMessageDetail;
import com.jalnotia.yuntongxun.ImManager;

import java.sql.SQLException;
import java.util.ArrayList;

public class ChatActivity extends BaseActivity {

    /** The group id. */
    String groupId;

    /** The chat listview. */
    PullToRefreshListView chatListview;

    /** The btn_send. */
    private View btn_send;

    /** The context. */
    EditText context;

    /**
     * Fetched in onCreate and used to show or hide the soft keyboard for the input box.
     */
    InputMethodManager inputMethodManager;

    /** 表情 **/
    private GridView faceGrid1;

    /** The face grid2. */
    private GridView faceGrid2;

    /** 另一个表情 **/
    EmojiAdapter faceAdapter1;

    /** The face adapter2. */
    StickerAdapter faceAdapter2;

    /** The switch img. */
    ImageView switchImg;

    /** The face pager. */
    ViewPager facePager;

    /** The page views. */
    private ArrayList<View> pageViews;

    /** The page adapter. */
    private MyPageAdapter pageAdapter;

    /** The it wo id. */
    int itWoId;

    /** The circleiconurl. */
    private String circleiconurl;

    /** The circlename. */
    private String circlename;

    /** The a receiveris pingbi. */
    int aReceiveris;

    /** The send is pingbi. */
    private int aSendis;

    /** The page offset. */
    private int pageOffset;

    /** The loading more data. */
    boolean loadingMoreData;

    /** The messages. */
    private ArrayList<IMChatMessageDetail> messages;

    /** The message receiver. */
    private MessageReceiver messageReceiver = null;

    /** 每页大小 **/
    private final int PAGE_SIZE = 40;

    /** The sDefaultFlag. */
    static int sDefaultFlag = SdkVersion.getSdkInt();

    /**
     * Puts the face button back to its face icon and hides the pager; switchInputMode calls it
     * whenever the keyboard takes over.
     */
    private void hideFacePanel() {
        switchImg.setImageResource(R.drawable.face_click);
        facePager.setVisibility(View.GONE);
    }

    /**
     * Deletes the locally stored messages of the conversation.
     */
    static void deleteLocalMessages(ChatActivity activity) {
        // The adapter is cleared and the toast shown only after ChatManager deletes the messages
        // for groupId; an SQLException skips both and is only printed.
        try {
            ChatManager.getInstance().deleteMessages(activity.groupId);
            activity.chatListview.setAdapter(null);
            activity.showToast(activity.getString(R.string.local_del_suc));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the text to the clipboard.
     */
    static void copyText(ChatActivity activity, String text) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("simple text", text));
    }

    /**
     * Clear unread.
     */
    private void clearUnread() {
        // Resets the unread count for groupId; LoadMessagesTask calls it on its background thread
        // and onMsgResponse calls it after setup, and SQL errors are only printed.
        try {
            ChatManager.getInstance().clearUnreadCount(groupId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switch input mode.
     *
     * @param mode 0==键盘 1==表情
     */
    private void switchInputMode(int mode) {
        // Mode 0 always shows the keyboard and hides the panel; mode 1 toggles, going back to the
        // keyboard when the panel is open and otherwise hiding the keyboard and opening the panel;
        // any other value does nothing.
        switch (mode) {
            case 0:
                inputMethodManager.showSoftInput(context, 0);
                hideFacePanel();
                break;
            case 1:
                if (facePager.getVisibility() == View.VISIBLE) {
                    inputMethodManager.showSoftInput(context, 0);
                    hideFacePanel();
                } else {
                    // The keyboard is hidden before the pager is shown so the panel takes its
                    // place on screen.
                    inputMethodManager.hideSoftInputFromWindow(switchImg.getWindowToken(), 0);
                    switchImg.setImageResource(R.drawable.jianpan_click);
                    facePager.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Send receive broadcast.
     */
    final void sendReceiveBroadcast() {
        // Uses the action MessageReceiver listens for, and carries groupId so only this
        // conversation reloads; no isClearIndex extra is set, so the receiver leaves pageOffset
        // alone.
        Intent intent = new Intent("com.jalnotia.INTENT_IM_RECIVE");
        intent.putExtra("groupId", groupId);
        this.sendBroadcast(intent);
    }

    /**
     * Deletes the character before the cursor; a whole face tag such as "[..]" is removed at once.
     */
    static void deleteLastInput(ChatActivity activity) {
        // With the cursor at 0 nothing is deleted. Otherwise the text from the last "[" before the
        // cursor up to the cursor is compared with every entry of AppConfig.faceNames; for "ab[x]"
        // with the cursor at 5, "[x]" (positions 2 to 5) is removed in one step if faceNames holds
        // it, leaving "ab".
        int selectionStart = activity.context.getSelectionStart();
        if (selectionStart > 0) {
            String text = activity.context.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                String beforeCursor = text.substring(0, selectionStart);
                int lastIndexOf = beforeCursor.lastIndexOf("[");
                if (lastIndexOf != -1) {
                    CharSequence tag = beforeCursor.subSequence(lastIndexOf, selectionStart);
                    for (int i = 0; i < AppConfig.faceNames.length; i++) {
                        if (tag.equals(AppConfig.faceNames[i])) {
                            activity.context.getEditableText().delete(lastIndexOf, selectionStart);
                            return;
                        }
                    }
                }
                // beforeCursor.length() equals selectionStart, so this removes the single
                // character just before the cursor; in the example above, position 4 to 5.
                activity.context.getEditableText().delete(beforeCursor.length() - 1, selectionStart);
            }
        }
    }

    /**
     * Shows the shield / unshield menu.
     */
    static void showShieldMenu(ChatActivity activity) {
        // The menu offers unshielding when aReceiveris is 1 and shielding otherwise. The choice
        // goes to ChatMenuItemListener.
        String title = activity.aReceiveris == 1 ? activity.getString(R.string.share_sixin_unpingbi)
                : activity.getString(R.string.share_sixin_pingbi);
        // The callback is attached after show(), and ChatMenuItemListener receives the chosen
        // item.
        ChatSetDialog dialog = new ChatSetDialog(activity, title);
        dialog.show();
        dialog.setCallback(new ChatMenuItemListener(activity));
    }

    /**
     * Cancels the shield directly, or asks for confirmation before shielding.
     */
    static void toggleShield(ChatActivity activity) {
        // When the peer is shielded (1), the cancel request goes out at once, and onMsgResponse
        // sets aReceiveris to 0 on success. Otherwise a confirmation dialog is shown first, and
        // ShieldConfirmListener handles the answer.
        if (activity.aReceiveris == 1) {
            String token = UserSession.getInstance().getToken();
            int tId = UserSession.getInstance().getTId();
            ParamDoShield shield = new ParamDoShield();
            shield.tId = tId;
            shield.token = token;
            shield.rwoId = activity.itWoId;
            activity.startStringRequest(ServiceMap.CHATCANCELSHIELD, shield, AppConfig.indicatorOffsets);
        } else {
            activity.showAlertDialog(activity.getString(R.string.share_sixin_pingbi_notice),
                    activity.getString(R.string.cancleBtn), activity.getString(R.string.sureBtn),
                    new ShieldConfirmListener(activity));
        }
    }

    /**
     * Resends the stored text of the item at position with fresh sender JSON. On success the
     * record is replaced under the new id with state 0 and the current time. On failure the item's
     * state is set to 2 in memory only, and a toast is shown.
     */
    public final void resendMessage(int position) {
        IMChatMessageDetail item;
        UserData currentUserData;
        String userData;
        UserData device;
        String messid;
        // Returns when the adapter does not exist yet, which is the case before the account
        // response, or when the position has no item.
        if ((this.chatAdapter == null || this.chatAdapter.getItem(position) == null)) {
            return;
        }
        item = (IMChatMessageDetail) this.chatAdapter.getItem(position);
        try {
            currentUserData = new UserData();
            currentUserData.oIcon = this.circleiconurl;
            currentUserData.oName = this.circlename;
            currentUserData.oID = this.itWoId;
            // userData describes the peer and is stored with the message; loginuserdate describes
            // the logged-in user and is sent with it.
            userData = JSON.toJSON(currentUserData).toString();
            device = new UserData();
            device.oIcon = UserSession.getInstance().getIcon();
            device.oName = UserSession.getInstance().getName();
            device.oID = UserSession.getInstance().getWoId();
            String loginuserdate = JSON.toJSON(device).toString();
            if (ImManager.getInstance().getDevice() != null) {
                messid = ImManager.getInstance().getDevice().sendInstanceMessage(
                        groupId, item.getMessageContent(), null, loginuserdate);
            } else {
                messid = null;
            }
            // messid is empty both when there is no device and when the send returned nothing, so
            // both cases count as failure.
            if (TextUtils.isEmpty(messid)) {
                super.showToast(super.getString(R.string.share_sixin_send_fail));
                item.setImState(2);
            } else {
                // The old record is deleted under its old id before setMessageId overwrites it;
                // after the overwrite that id would no longer be known.
                ChatManager.getInstance().deleteMessage(item.getMessageId());
                item.setMessageId(messid);
                item.setUserData(userData);
                item.setImState(0);
                item.setDateCreated(DateUtils.getCurrentDateTime());
                ChatManager.getInstance().saveMessage(item);
                chatAdapter.notifyDataSetChanged();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // The shield checks are ordered: a peer shield (aReceiveris 1) blocks sending, a
                // sender shield (aSendis 1) stores the message locally only, and any other value
                // sends normally.
                String content = context.getText().toString();
                if (groupId != null) {

                    if (aReceiveris == 1) {

                        showAlertDialog("", super.getString(R.string.share_sixin_aready_pingbi), null);

                        return;
                    }
                    if (aSendis != 1) {
                        // Text of 301 or more characters only gets a toast and is kept in the box.
                        if (content.length() > 300) {
                            super.showToast(super.getString(R.string.share_sixin_length_notice));
                            return;
                        }

                        if (!TextUtils.isEmpty(content)) {
                            // The save-record request (flag 0) is posted before the IM send, so it
                            // goes out even if the send then fails.
                            startStringRequest(ServiceMap.SAVERECORD, ParamFactory
                                    .createSaveRecord(itWoId, UserSession.getInstance().getToken(), UserSession.getInstance()
                                            .getTId(), content, 0), AppConfig.indicatorOffsets);
                            pageOffset = 0;
                            IMChatMessageDetail sendmessage = IMChatMessageDetail.getGroupItemMessage(
                                    1,
                                    0,
                                    groupId);
                            sendmessage.setMessageContent(content);
                            // With no device the message is neither sent nor saved, and the input
                            // text is kept.
                            if (ImManager.getInstance().getDevice() != null) {
                                try {
                                    UserData currentUserData = new UserData();
                                    currentUserData.oIcon = this.circleiconurl;
                                    currentUserData.oName = this.circlename;
                                    currentUserData.oID = this.itWoId;
                                    String userData = JSON.toJSON(currentUserData).toString();
                                    UserData loginuser = new UserData();
                                    loginuser.oIcon = UserSession.getInstance().getIcon();
                                    loginuser.oName = UserSession.getInstance().getName();
                                    loginuser.oID = UserSession.getInstance().getWoId();
                                    String loginuserdate = JSON.toJSON(loginuser).toString();
                                    sendmessage.setUserData(userData);
                                    String ress = ImManager.getInstance().getDevice()
                                            .sendInstanceMessage(groupId,
                                                    content.toString(), null, loginuserdate);
                                    // On failure the message is neither saved nor shown, and the
                                    // early return keeps the text and the keyboard as they are.
                                    if (TextUtils.isEmpty(ress)) {
                                        sendmessage
                                                .setImState(2);
                                        super.showToast(super.getString(R.string.share_sixin_send_fail));
                                        return;
                                    } else {
                                        // The message is stored under the id the IM send returned;
                                        // the broadcast makes MessageReceiver reload the list from
                                        // ChatManager.
                                        sendmessage.setMessageId(ress);
                                        ChatManager.getInstance().saveMessage(sendmessage);
                                        sendReceiveBroadcast();
                                    }
                                } catch (SQLException es) {
                                    es.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                super.showToast(super.getString(R.string.share_sixin_send_fail));
                                return;
                            }
                        }
                    } else {
                        // Under a sender shield the message is saved only in local storage and
                        // never sent. Its id is the current millisecond time, so two saves in the
                        // same millisecond get the same id.
                        if (!TextUtils.isEmpty(content)) {
                            pageOffset = 0;
                            IMChatMessageDetail sendmessage = IMChatMessageDetail
                                    .getGroupItemMessage(
                                            1,
                                            1,
                                            groupId);
                            sendmessage.setMessageContent(content);
                            try {
                                UserData currentUserData = new UserData();
                                currentUserData.oIcon = this.circleiconurl;
                                currentUserData.oName = this.circlename;
                                currentUserData.oID = this.itWoId;
                                String userData = JSON.toJSON(currentUserData).toString();
                                sendmessage.setMessageId(String.valueOf(System.currentTimeMillis()));
                                sendmessage.setUserData(userData);
                                ChatManager.getInstance().saveMessage(sendmessage);

                                sendReceiveBroadcast();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Cleared even when the content was empty; this path returns before the
                        // keyboard-hiding steps below, so the keyboard stays open.
                        context.setText("");
                        return;
                    }
                    // Reached after a successful send, after an exception caught during the send,
                    // or with empty content. It clears the box and closes both the keyboard and
                    // the face panel.
                    context.setText("");
                    inputMethodManager.hideSoftInputFromWindow(switchImg.getWindowToken(), 0);
                    facePager.setVisibility(View.GONE);
                } else {
                    startStringRequest(ServiceMap.SAVERECORD, ParamFactory
                                    .createSaveRecord(itWoId, UserSession.getInstance().getToken(), UserSession.getInstance()
                                            .getTId(), content, 1),
                            AppConfig.indicatorOffsets);
                    inputMethodManager.hideSoftInputFromWindow(switchImg.getWindowToken(), 0);
                    showAlertDialog("", super.getString(R.string.share_sixin_old_version), null);
                    return;
                }

                break;
            // Tapping the input box switches to keyboard mode and moves the list selection.
            case R.id.et_content:// 监听键盘
                switchInputMode(0);
                chatListview.getRefreshableView().setSelection(chatListview
                        .getRefreshableView().getBottom());
                break;
            case R.id.iv_image1: // 切换表情界面
                switchInputMode(1);
                break;
            default:
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.unusedFlagN = true;
        setContentView(R.layout.chat_main_list);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The title starts empty with a no-op button; onMsgResponse replaces it with the peer's
        // name and the menu button.
        super.setTitleBar("", R.drawable.share_shenglue_bg,
                new ChatNoOpClickListener(this));
        // Without a bundle no views are bound and no request is made.
        if (myBundle != null) {
            itWoId = myBundle.getInt("itWoId");
            // getInt returns 0 for a missing key, so an absent or non-positive id closes the
            // screen at once.
            if (itWoId <= 0) {
                finish();
                return;
            }
            chatListview = (PullToRefreshListView) findViewById(R.id.listview);
            btn_send = findViewById(R.id.tv_send);
            context = (EditText) findViewById(R.id.et_content);
            faceGrid1 = (GridView) findViewById(R.id.gv_pub_faces1);
            faceGrid2 = (GridView) findViewById(R.id.gv_pub_faces2);
            switchImg = (ImageView) findViewById(R.id.iv_image1);
            facePager = (ViewPager) findViewById(R.id.vp_face);
            chatListview.setOnRefreshListener(new ChatRefreshListener(this));
            String token = UserSession.getInstance().getToken();
            int tId = UserSession.getInstance().getTId();
            ParamDoShield shield = new ParamDoShield();
            shield.tId = tId;
            shield.token = token;
            shield.rwoId = itWoId;
            // The remaining setup (receiver, adapter, click listeners) waits for the
            // CHATGETACCOUNT response in onMsgResponse.
            startStringRequest(ServiceMap.CHATGETACCOUNT, shield, AppConfig.indicatorOffsets);
            messages = new ArrayList<IMChatMessageDetail>();
            pageViews = new ArrayList<View>();
            faceAdapter1 = new EmojiAdapter(this);
            faceAdapter2 = new StickerAdapter(this);
            faceGrid1.setAdapter(faceAdapter1);
            faceGrid2.setAdapter(faceAdapter2);
            // The layout holds the two grids; the pager shows them as its pages, so they leave
            // the layout first.
            ((android.view.ViewGroup) faceGrid1.getParent()).removeView(faceGrid1);
            ((android.view.ViewGroup) faceGrid2.getParent()).removeView(faceGrid2);
            // Page order follows insertion: the EmojiAdapter grid is page 0 and the StickerAdapter
            // grid is page 1.
            pageViews.add(faceGrid1);
            pageViews.add(faceGrid2);
            pageAdapter = new MyPageAdapter(pageViews);
            context.setOnFocusChangeListener(new InputFocusListener(this));
            faceGrid1.setOnItemClickListener(new FirstFacePageClickListener(this));
            faceGrid2.setOnItemClickListener(new SecondFacePageClickListener(this));
            facePager.setAdapter(pageAdapter);
        }
    }


    /** The chat adapter. */
    private ChatMessageAdapter chatAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverses the true set in onCreate.
        AppConfig.unusedFlagN = false;
        // The receiver exists only after a successful account response, so it is unregistered only
        // if it was created.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
    }

    /**
     * The Class LoadMessagesTask.
     */
    final class LoadMessagesTask extends
            AsyncTask<String, Void, ArrayList<IMChatMessageDetail>> {

        /**
         * Load messages.
         *
         * @param params the params
         * @return the array list
         */
        private ArrayList<IMChatMessageDetail> loadMessages(String... params) {
            // Without a group id the task returns null, and onPostExecute then only ends a pending
            // refresh.
            if (params == null || params.length <= 0) {
                return null;
            }
            try {
                clearUnread();

                // When loadingMoreData is set, the query starts at pageOffset to fetch the next
                // page; otherwise it starts at 0.
                if (loadingMoreData) {
                    return ChatManager.getInstance().queryMessages(params[0],
                            pageOffset);
                } else {
                    return ChatManager.getInstance().queryMessages(params[0], 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected final ArrayList<IMChatMessageDetail> doInBackground(
                String... params) {
            return loadMessages(params);
        }

        @Override
        protected final void onPostExecute(ArrayList<IMChatMessageDetail> result) {
            super.onPostExecute(result);
            // The page is reversed before display. An empty or null result changes nothing except
            // ending a pending load-more.
            if (result != null && !result.isEmpty()) {
                ArrayList<IMChatMessageDetail> tempList = new ArrayList<IMChatMessageDetail>();
                for (int i = result.size() - 1; i >= 0; i--) {
                    tempList.add(result.get(i));
                }
                // A load-more prepends its page above the existing messages. A normal load clears
                // the list, resets the offset and reattaches the adapter. Either way the offset
                // then grows by PAGE_SIZE: a first load leaves it at 40, and one load-more queries
                // at 40 and leaves it at 80.
                if (loadingMoreData) {
                    loadingMoreData = false;
                    chatListview.onRefreshComplete();
                }
                else 
                {
                    pageOffset = 0;
                    messages.clear();
                    chatListview.setAdapter(chatAdapter);
                }
                messages.addAll(0, tempList);// 只放当中的一页的数据
                pageOffset += PAGE_SIZE;
                chatAdapter.setMessages(messages);
                chatAdapter.notifyDataSetChanged();
            }
            else if (loadingMoreData)//如果为空
            {

                loadingMoreData = false;
                chatListview.onRefreshComplete();
            }
            // Each run ends with the list scrolled to its last item.
            chatListview.getRefreshableView().setSelection(chatAdapter
                    .getCount() - 1);
        }
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data resultEntity) {
        if (ServiceMap.CHATGETACCOUNT == serviceMap) {
            GetChatAccount account = (GetChatAccount) resultEntity;
            // A missing response or a non-zero code returns before any setup, so the receiver,
            // adapter and click listeners are never attached.
            if (account==null || account.bstatus==null ||  account.bstatus.code!=0)
            {
                return;
            }

            IntentFilter iFilter = new IntentFilter(
                    "com.jalnotia.INTENT_IM_RECIVE");
            // The receiver object is reused if one already exists.
            if (messageReceiver == null) {
                messageReceiver = new MessageReceiver();
            }
            registerReceiver(messageReceiver, iFilter);

            // groupId becomes the key for ChatManager queries, IM sends and the broadcast filter
            // check.
            groupId = account.data.voipaccount;
            circleiconurl = account.data.icon;

            circlename = account.data.name;
            aReceiveris = account.data.receiverIsshielded;

            aSendis = account.data.senderIsshielded;
            
            // SendStatusHandler gets the IM callbacks from ImManager.
            ImManager.getInstance().setHandler(imHandler);

            chatAdapter = new ChatMessageAdapter(this);

            // The adapter is created and attached here, before any LoadMessagesTask can run,
            // because the first load is triggered by the broadcast below.
            chatListview.setAdapter(chatAdapter);
            chatAdapter.setContentLongClickListener(new CopyContentListener(this));
            chatListview.setOnScrollListener(new ChatScrollListener(this));
            chatAdapter.setAvatarClickListener(new ChatAvatarClickListener(this));
            chatAdapter.setResendClickListener(new ChatResendClickListener(this));

            // The broadcast reaches the receiver registered just above, which starts the first
            // LoadMessagesTask.
            clearUnread();
            sendReceiveBroadcast();
            // Click listeners are attached only now, so taps before a successful account response
            // do nothing.
            btn_send.setOnClickListener(this);
            context.setOnClickListener(this);
            switchImg.setOnClickListener(this);

            super.setTitleBar(account.data.name, R.drawable.share_shenglue_bg,
                    new ChatMenuButtonListener(this));
        } else if (serviceMap == ServiceMap.CHATCANCELSHIELD) {
            // Success clears the peer shield, so the next send is no longer blocked.
            if (resultEntity != null && resultEntity.bstatus != null
                    && resultEntity.bstatus.code == 0) {
                showToast(getString(R.string.share_jiechu_success));
                aReceiveris = 0;
            } else {
                showToast(getString(R.string.share_jiechu_fail));
            }
        } else if (serviceMap == ServiceMap.CHATDOSHIELD) {
            // Success sets the peer shield, so onClick blocks sending from then on.
            if (resultEntity != null && resultEntity.bstatus != null
                    && resultEntity.bstatus.code == 0) {
                showToast(getString(R.string.share_pingbi_success));
                aReceiveris = 1;
            } else {
                showToast(getString(R.string.share_pingbi_fail));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard and the face panel are both closed whenever the screen is paused.
        inputMethodManager.hideSoftInputFromWindow(switchImg.getWindowToken(), 0);
        // 关闭表情界面
        facePager.setVisibility(View.GONE);
    }

    /**
     * On Receive Message.
     */
    final class MessageReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null
                    && "com.jalnotia.INTENT_IM_RECIVE".equals(intent
                    .getAction())) {
                if (intent.hasExtra("groupId")) {
                    String receiveGroupId = intent.getStringExtra("groupId");
                    if (TextUtils.isEmpty(receiveGroupId)) {
                        return;
                    }
                    if (receiveGroupId.equals(groupId)) {
                        if (intent.hasExtra("isClearIndex")) {
                            if (intent.getBooleanExtra("isClearIndex", false)) {
                                pageOffset = 0;
                            }
                        }
                        (new LoadMessagesTask()).execute(groupId);
                    }

                }
            }
        }
    }

    /** IM信息处理类 */
    private Handler imHandler = new SendStatusHandler(this);;

    /**
     * 异步刷新界面
     */
    Handler handler = new ChatDeleteHandler(this);

}
