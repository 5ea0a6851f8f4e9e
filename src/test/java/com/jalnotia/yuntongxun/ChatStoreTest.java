/*
 * Exercises the shared chat store as the message screens use it: messages are added, then unread
 * totals, per-conversation counts and message lists are checked while conversations are read and
 * deleted. clearConversations runs first because the singleton can still hold data from another
 * test.
 */
package com.jalnotia.yuntongxun;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The private-chat store the message screens read: unread counts, conversations, deleting. */
@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {

    private static IMChatMessageDetail received(String id, String session, int woId, String text) {
        IMChatMessageDetail m = IMChatMessageDetail.getGroupItemMessageReceived(id, 1, session, session);
        m.setMessageContent(text);
        m.setUserData("{\"oID\":" + woId + ",\"oName\":\"U" + woId + "\"}");
        return m;
    }

    @Test
    public void unreadCountsFollowReadingAndDeletingConversations() throws Exception {
        ChatManager store = ChatManager.getInstance();
        store.clearConversations();
        store.addMessage(received("a1", "v1", 1, "one"));
        store.addMessage(received("a2", "v1", 1, "two"));
        store.addMessage(received("b1", "v2", 2, "hey"));
        IMChatMessageDetail mine = IMChatMessageDetail.getGroupItemMessage(1, 1, "v2");
        mine.setMessageId("b2");
        mine.setMessageContent("hi back");
        store.saveMessage(mine);
        // Three received messages are unread; the one saved from this side adds none.
        assertEquals(3, store.getUnreadCount());

        ArrayList<Conversation> conversations = store.getConversations();
        assertEquals(2, conversations.size());
        // The test doesn't rely on list order, so v2 is picked by its id.
        Conversation v2 = conversations.get(0).getId().equals("v2") ? conversations.get(0) : conversations.get(1);
        assertEquals("1", v2.getUnreadCount());

        store.clearUnreadCount("v1");
        assertEquals(1, store.getUnreadCount());
        store.deleteConversation("v2");
        assertEquals(0, store.getUnreadCount());
        assertEquals(1, store.getConversations().size());
        // Clearing v1's unread count and deleting v2 leave v1's two messages stored.
        assertEquals(2, store.queryMessages("v1", 0).size());
        store.deleteMessage("a1");
        assertEquals(1, store.queryMessages("v1", 0).size());
    }
}
