/*
 * Abstract base that gives subclasses one SQLite connection through getDatabase. Helper and
 * connection are static, so all instances share the first database opened. The file name comes
 * from the current user id, and the schema version from the app versionCode. close releases both
 * and calls the subclass onClose; a later getDatabase reopens, reading the user id again.
 */
package com.jalnotia.yuntongxun;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.utils.session.UserSession;

public abstract class MessageDatabase {

    public static final String TAG = MessageDatabase.class.getName();
    private String dbName = null;

    /**
     * Static and shared: once opened, the same file stays in use for every instance until close,
     * even if the user id changes.
     */
    private static MessageDatabaseHelper helper;

    private static SQLiteDatabase database;

    /**
     * Each construction opens the database, but only the first one, or the first after close,
     * creates a helper.
     */
    public MessageDatabase() {
        this.openDatabase(JalnoTiaApp.getAppContext(), getVersionCode());
    }

    /**
     * 打开数据库
     */
    private void openDatabase(Context context, int versionCode) {

        // Must be set before the helper is created, because its constructor reads dbName. A user
        // id of 42 gives "user42_jalnotia.db".
        this.dbName = "user" + UserSession.getInstance().getUserId() + "_jalnotia.db";

        if (helper == null) {
            helper = new MessageDatabaseHelper(context, versionCode);
        }
        if (database == null) {
            database = helper.getWritableDatabase();
        }
    }

    /**
     * Falls back to 1 if the package lookup fails; any versionCode rise makes SQLiteOpenHelper
     * call onUpgrade.
     */
    private static int getVersionCode() {
        int versionCode = 1;
        try {
            PackageInfo packageInfo;
            packageInfo = JalnoTiaApp.getAppContext().getPackageManager().getPackageInfo(
                    JalnoTiaApp.getAppContext().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 关闭数据库
     */
    public final void close() {

        // The helper is closed before the connection; any exception, including from onClose, is
        // discarded.
        try {
            if (helper != null) {
                helper.close();

                helper = null;
            }
            if (database != null) {
                database.close();

                database = null;
            }
            this.onClose();

        } catch (Exception e) {

        }
        return;
    }

    protected final SQLiteDatabase getDatabase() {

        // After close, this reopens using the user id current at that moment.
        if (helper == null) {
            this.openDatabase(JalnoTiaApp.getAppContext(), this.getVersionCode());
        }
        if (database == null) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    protected abstract void onClose();

    final class MessageDatabaseHelper extends SQLiteOpenHelper {

        /**
         * Lists the single table that onCreate makes.
         */
        final String tableNames[] = {
                "im_message"
        };

        public MessageDatabaseHelper(Context context, int versionCode) {
            this(context, MessageDatabase.this.dbName, versionCode);
        }

        private MessageDatabaseHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            try {
                // MSGID is the primary key, so storing a second row with an existing id fails the
                // insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS im_message ( MSGID TEXT PRIMARY KEY , SESSIONID TEXT NOT NULL, MSG_TYPE  INTEGER NOT NULL, SENDER TEXT ,ISREAD  INTEGER NOT NULL DEFAULT 0, IM_STATE  INTEGER NOT NULL, CREATEDATE TEXT , CURDATE TEXT , USERDATA TEXT , MSGCONTENT TEXT , FILEURL TEXT , FILEPATH TEXT , FILEEXT TEXT , DURATION INTEGER)");
            } catch (Exception e) {

            }

        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    }
}
