/*
 * Drives the private chat screen end to end under Robolectric, with each test using the StubServer
 * instance that setUp starts. open() registers the signed-in user in the server's store, saves the
 * session, sets the IM account and key from that user's id, and waits for the IM manager's device.
 * It then opens ChatActivity for a friend and sends one message. Both tests rely on the state
 * open() leaves behind: the first checks the stored message and the server's chat record, and the
 * second deletes the conversation through the title menu.
 */
package com.jalnotia.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.usercenter.UserInfo;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.yuntongxun.ChatManager;
import com.jalnotia.yuntongxun.IMChatMessageDetail;
import com.jalnotia.yuntongxun.ImManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.Answers;
import server.StubServer;

/** A private chat through the Yuntongxun stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    /**
     * Set before each test by setUp; user() and the tests add records to and read records from
     * this server's store.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    /**
     * Polls for up to 30 seconds (30_000_000_000 ns), sleeping 25 ms and then idling the main
     * looper on each pass so that posted callbacks run. If the condition already holds it returns
     * at once without idling. On timeout it returns quietly, so the assertion that follows is what
     * reports the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && !done.getAsBoolean(); ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private JSONObject user(int id, String name) {
        // The same number goes into both "id" and "woid", so either key finds this user.
        JSONObject u = new JSONObject();
        u.put("id", id);
        u.put("woid", id);
        u.put("name", name);
        // The record only exists on the server once it is in the store's "users" list, which is
        // why the method adds it before returning it.
        server.store.list("users").add(u);
        return u;
    }

    /** Signs me in to the IM stand-in and opens the chat with a new friend as the app's intent does. */
    private ChatActivity open(int friend) throws Exception {
        // ids of the store's own run: a fixed one could be given to another test's record too
        JSONObject me = user(server.store.nextId(), "Me");
        UserInfo info = new UserInfo();
        info.id = me.getIntValue("id");
        info.name = "Me";
        // Answers.login gives the uuid the server ties to this user, which the saved session then
        // carries.
        info.uuid = Answers.login(server.store, me);
        UserSession.saveUser(info);
        // Both values follow the user id: an id of 7 gives "v7" and "ck7". The friend's chat id is
        // expected under the same "v" scheme.
        AppConfig.voipAccount = "v" + info.id;
        AppConfig.chatKey = "ck" + info.id;
        ImManager.getInstance().init(null);
        // The chat is opened only after getDevice becomes non-null, so the IM sign-in started by
        // init has produced a device first.
        waitFor(() -> ImManager.getInstance().getDevice() != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("itWoId", friend);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // groupId is filled in after setup rather than during it, so the test waits for it before
        // comparing it with "v" plus the friend id.
        waitFor(() -> chat.groupId != null);
        assertEquals("v" + friend, chat.groupId);

        ((EditText) chat.findViewById(R.id.et_content)).setText("woof");
        // Sending one message is what both tests build on; the wait below ends once the list's
        // adapter holds at least one row.
        chat.findViewById(R.id.tv_send).performClick();
        waitFor(() -> chat.chatListview.getRefreshableView().getAdapter() != null
                && chat.chatListview.getRefreshableView().getAdapter().getCount() > 0);
        return chat;
    }

    @Test
    public void aMessageSentInTheChatIsStoredAndListed() throws Exception {
        final int friend = user(server.store.nextId(), "Friend").getIntValue("id");
        open(friend);
        // The local IM store is read for the friend's "v" id; exactly one message, "woof", is
        // expected.
        ArrayList<IMChatMessageDetail> stored = ChatManager.getInstance().queryMessages("v" + friend, 0);
        assertEquals(1, stored.size());
        assertEquals("woof", stored.get(0).getMessageContent());
        // Sending must also have reached the server, which stores a chatRecords row keyed by the
        // friend's id as rwoId.
        assertTrue(server.store.find("chatRecords", "rwoId", friend) != null);
    }

    @Test
    public void theChatMenusDeleteConfirmedEmptiesTheChat() throws Exception {
        final int friend = user(server.store.nextId(), "Friend").getIntValue("id");
        ChatActivity chat = open(friend);
        View screen = chat.getWindow().getDecorView();
        assertNotNull(Taps.text(screen, "woof"));
        // The title's right icon opens a menu dialog, and the delete entry is tapped inside that
        // dialog's window.
        Taps.tap(chat.findViewById(R.id.iv_title_right_icon));
        Taps.tap(Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除私信"));
        // Tapping "删除私信" (delete private message) opens a second dialog, so the latest dialog is
        // now the confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这条私信？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        Taps.tap(Taps.text(confirm.getWindow().getDecorView(), "确定"));
        // Confirming shows the "删除成功" (deleted) toast, the sent text disappears from the screen,
        // and the local store for this friend becomes empty.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Taps.text(screen, "woof"));
        assertEquals(0, ChatManager.getInstance().queryMessages("v" + friend, 0).size());
    }
}
