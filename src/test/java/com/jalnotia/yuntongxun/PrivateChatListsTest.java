/*
 * Renders rows from the conversation-list adapter and the chat adapter into a bare FrameLayout and
 * checks badges, texts, visibility and click callbacks. configureImages sets up the shared
 * ImageLoader before each test; received builds an incoming message whose JSON user data carries
 * the sender's id, name and an empty icon. One test covers unread badges, the other an incoming
 * message and a failed outgoing one.
 */
package com.jalnotia.yuntongxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.message.ChatMessageAdapter;
import com.jalnotia.adapter.message.PrivateMessageAdapter;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The rows of the private-message list and of one chat, as the message screens show them. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatListsTest {

    @Before
    public void configureImages() {
        // the set-up of JalnoTiaApp.onCreate
        DisplayImageOptions defaults = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_icon).showImageForEmptyUri(R.drawable.default_icon)
                .showImageOnFail(R.drawable.default_icon).cacheInMemory(true).considerExifParams(true).cacheOnDisk(true).build();
        // The memory cache gets an eighth of the heap limit, so 256 MB of maxMemory gives 32 MB.
        // If the singleton is already initialised in this process, Universal Image Loader keeps
        // the first configuration and only logs a warning.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(RuntimeEnvironment.getApplication()).threadPriority(Thread.MIN_PRIORITY + 1).denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8))).diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(defaults).build());
    }

    private static IMChatMessageDetail received(String session, int woId, String text) {
        // The message id is "m" plus the text, so rows with different texts get different ids.
        IMChatMessageDetail m = IMChatMessageDetail.getGroupItemMessageReceived("m" + text, 1, session, "v" + woId);
        m.setMessageContent(text);
        // oIcon is empty, the case the showImageForEmptyUri option above covers.
        m.setUserData("{\"oID\":" + woId + ",\"oName\":\"Dou" + woId + "\",\"oIcon\":\"\"}");
        return m;
    }

    @Test
    public void conversationRowsShowTheUnreadCountCappedAt99() {
        Application app = RuntimeEnvironment.getApplication();
        // The second Conversation argument is the unread count: 0, 42 and 120 test none, a plain
        // number and a value over the cap.
        ArrayList<Conversation> rows = new ArrayList<Conversation>(Arrays.asList(
                new Conversation(received("v1", 1, "hi"), 0),
                new Conversation(received("v2", 2, "hello"), 42),
                new Conversation(received("v3", 3, "yo"), 120)));
        PrivateMessageAdapter adapter = new PrivateMessageAdapter(app, rows);
        FrameLayout parent = new FrameLayout(app);

        // A null convertView makes the adapter build a fresh row for each call.
        View first = adapter.getView(0, null, parent);
        // Zero unread hides the badge instead of showing 0.
        assertEquals(View.GONE, first.findViewById(R.id.tv_unread).getVisibility());
        assertEquals("Dou1", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        View second = adapter.getView(1, null, parent);
        assertEquals("42", ((TextView) second.findViewById(R.id.tv_unread)).getText().toString());
        assertEquals("hello", ((TextView) second.findViewById(R.id.tv_text1)).getText().toString());
        View third = adapter.getView(2, null, parent);
        assertEquals(View.VISIBLE, third.findViewById(R.id.tv_unread).getVisibility());
        // 120 is over 99, so the badge reads 99+.
        assertEquals("99+", ((TextView) third.findViewById(R.id.tv_unread)).getText().toString());
    }

    @Test
    public void aFailedMessageOffersResendAndAReceivedOneNamesItsSender() {
        Application app = RuntimeEnvironment.getApplication();
        ChatMessageAdapter adapter = new ChatMessageAdapter(app);
        IMChatMessageDetail failed = IMChatMessageDetail.getGroupItemMessage(1, 2, "v7");
        failed.setMessageContent("are you there");
        ArrayList<IMChatMessageDetail> list = new ArrayList<IMChatMessageDetail>();
        list.add(received("v7", 7, "woof"));
        list.add(failed);
        // Position 0 is the received message and 1 the failed one, the position the resend
        // listener is expected to report.
        adapter.setMessages(list);
        final int[] resent = {-1};
        final int[] avatar = {-1};
        // -1 in each array marks a listener that hasn't run.
        adapter.setResendClickListener(position -> resent[0] = position);
        adapter.setAvatarClickListener(woId -> avatar[0] = woId);
        FrameLayout parent = new FrameLayout(app);

        View in = adapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, in.findViewById(R.id.ll_receive).getVisibility());
        assertEquals(View.GONE, in.findViewById(R.id.ll_send).getVisibility());
        assertEquals(View.VISIBLE, in.findViewById(R.id.tv_time).getVisibility());
        in.findViewById(R.id.iv_head1).performClick();
        // The avatar click passes the sender's woId, 7, taken from oID in the user data.
        assertEquals(7, avatar[0]);

        View out = adapter.getView(1, null, parent);
        assertEquals(View.VISIBLE, out.findViewById(R.id.ll_send).getVisibility());
        assertEquals(View.VISIBLE, out.findViewById(R.id.iv_flag).getVisibility());
        // The failed-send flag is shown and clickable, and clicking it reports the row's position,
        // 1.
        assertTrue(out.findViewById(R.id.iv_flag).isClickable());
        out.findViewById(R.id.iv_flag).performClick();
        assertEquals(1, resent[0]);
    }
}
