/*
 * Stores the signed-in user's private chat messages in table im_message through MessageDatabase,
 * and passes IM connection setup on to ImManager. Only one instance is referenced at a time.
 * release closes it, and onClose then clears the static reference, so the next getInstance creates
 * a new one while getConversation returns null. Runtime database errors from writes and most reads
 * are rethrown as java.sql.SQLException. getConversations derives one Conversation per session,
 * with its unread count, from a single full-table query.
 */
package com.jalnotia.yuntongxun;

import android.content.ContentValues;
import android.database.Cursor;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The private-chat store of the signed-in user (table im_message of MessageDatabase) and the
 * starting point of the Yuntongxun IM connection.
 */
public final class ChatManager extends MessageDatabase {

    /**
     * Rows per page in queryMessages.
     */
    private static final int PAGE_SIZE = 40;
    private static ChatManager instance;

    private ChatManager() {
    }

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /** The store that received messages go into; null while no store is open. */
    public static ChatManager getConversation() {
        return instance;
    }

    /** Starts the IM connection; a caller that is an ImManager.RegistListener gets the result. */
    public void init(Object listener) {
        // Any listener that is not a RegistListener is passed on as null, so its type alone
        // decides whether it hears the results.
        ImManager.getInstance().init(listener instanceof ImManager.RegistListener ? (ImManager.RegistListener) listener : null);
    }

    public void login(Object listener) {
        init(listener);
    }

    /** Closes the store; the next getInstance() opens the current user's. */
    public void release() {
        close();
    }

    @Override
    protected void onClose() {
        // Takes the same class lock as getInstance, and clears the reference only when it still
        // points at this object, so an older instance closing leaves a newer one in place.
        synchronized (ChatManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public void saveMessage(IMChatMessageDetail message) throws SQLException {
        ContentValues values = new ContentValues();
        values.put("MSGID", message.getMessageId());
        values.put("SESSIONID", message.getSessionId());
        values.put("MSG_TYPE", message.getMessageType());
        values.put("SENDER", message.getSender());
        values.put("ISREAD", message.getIsRead());
        values.put("IM_STATE", message.getImState());
        values.put("CREATEDATE", message.getDateCreated());
        values.put("CURDATE", message.getCurDate());
        values.put("USERDATA", message.getUserData());
        values.put("MSGCONTENT", message.getMessageContent());
        try {
            // CONFLICT_REPLACE replaces an existing row when the insert breaks a constraint the
            // table declares, rather than failing.
            getDatabase().insertWithOnConflict("im_message", null, values,
                    android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
        } catch (RuntimeException e) {
            // Runtime SQLite errors become a checked SQLException, which callers must handle.
            throw new SQLException(e);
        }
    }

    /** A received message goes into the store like a sent one. */
    public void addMessage(IMChatMessageDetail message) throws SQLException {
        saveMessage(message);
    }

    /** One page (40) of a session's messages, newest first, from offset. */
    public ArrayList<IMChatMessageDetail> queryMessages(String sessionId, int offset) throws SQLException {
        // The limit uses SQLite's offset,count form: offset 80 returns rows 81 to 120 of the
        // newest-first order. rowid breaks ties on equal CURDATE, which keeps page boundaries
        // stable.
        return query("SESSIONID = ?", new String[]{sessionId}, "CURDATE DESC, rowid DESC", offset + "," + PAGE_SIZE);
    }

    public void deleteMessage(String messageId) throws SQLException {
        execute("DELETE FROM im_message WHERE MSGID = ?", messageId);
    }

    public void deleteMessages(String sessionId) throws SQLException {
        execute("DELETE FROM im_message WHERE SESSIONID = ?", sessionId);
    }

    public void deleteConversation(String sessionId) throws SQLException {
        deleteMessages(sessionId);
    }

    public void clearConversations() throws SQLException {
        execute("DELETE FROM im_message");
    }

    public void clearUnreadCount(String sessionId) throws SQLException {
        // Marks every message in the session read, which is how its unread count drops to zero.
        execute("UPDATE im_message SET ISREAD = 1 WHERE SESSIONID = ?", sessionId);
    }

    public void markAllRead() throws SQLException {
        execute("UPDATE im_message SET ISREAD = 1");
    }

    public void updateSendStatus(String messageId, int status) throws SQLException {
        // Arguments bind in order: status goes to IM_STATE, then messageId to MSGID.
        execute("UPDATE im_message SET IM_STATE = ? WHERE MSGID = ?", status, messageId);
    }

    public int getUnreadCount() {
        // Unlike the other queries, this one lets database errors through unwrapped.
        Cursor c = getDatabase().rawQuery("SELECT COUNT(*) FROM im_message WHERE ISREAD = 0", null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** One conversation per session, the latest first. */
    public ArrayList<Conversation> getConversations() throws SQLException {
        ArrayList<Conversation> result = new ArrayList<Conversation>();
        // Loads every message newest first, so the first row met for each session is that
        // session's latest.
        ArrayList<IMChatMessageDetail> all = query(null, null, "CURDATE DESC, rowid DESC", null);
        ArrayList<String> seen = new ArrayList<String>();
        for (IMChatMessageDetail latest : all) {
            if (seen.contains(latest.getSessionId())) {
                continue;
            }
            seen.add(latest.getSessionId());
            int unread = 0;
            // Counts the session's unread messages (ISREAD 0) by scanning the whole list again.
            for (IMChatMessageDetail m : all) {
                if (latest.getSessionId().equals(m.getSessionId()) && m.getIsRead() == 0) {
                    unread++;
                }
            }
            // Conversations come out ordered by their latest message, newest first.
            result.add(new Conversation(latest, unread));
        }
        return result;
    }

    private void execute(String sql, Object... args) throws SQLException {
        try {
            // The Object arguments bind to the ? placeholders in order.
            getDatabase().execSQL(sql, args);
        } catch (RuntimeException e) {
            throw new SQLException(e);
        }
    }

    private ArrayList<IMChatMessageDetail> query(String where, String[] args, String order, String limit) throws SQLException {
        ArrayList<IMChatMessageDetail> list = new ArrayList<IMChatMessageDetail>();
        Cursor c;
        try {
            // A null where reads every row, and a null limit returns them all.
            c = getDatabase().query("im_message", null, where, args, null, null, order, limit);
        } catch (RuntimeException e) {
            throw new SQLException(e);
        }
        try {
            while (c.moveToNext()) {
                IMChatMessageDetail m = new IMChatMessageDetail();
                // Columns are found by name, so their order in the table does not matter.
                m.setMessageId(c.getString(c.getColumnIndex("MSGID")));
                m.setSessionId(c.getString(c.getColumnIndex("SESSIONID")));
                m.setMessageType(c.getInt(c.getColumnIndex("MSG_TYPE")));
                m.setSender(c.getString(c.getColumnIndex("SENDER")));
                m.setIsRead(c.getInt(c.getColumnIndex("ISREAD")));
                m.setImState(c.getInt(c.getColumnIndex("IM_STATE")));
                m.setDateCreated(c.getString(c.getColumnIndex("CREATEDATE")));
                m.setCurDate(c.getString(c.getColumnIndex("CURDATE")));
                m.setUserData(c.getString(c.getColumnIndex("USERDATA")));
                m.setMessageContent(c.getString(c.getColumnIndex("MSGCONTENT")));
                list.add(m);
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            c.close();
        }
        return list;
    }
}
