/*
 * Stores app records in a SQLite table, app_info, which is created on first use, and tracks the
 * Handlers that receive the whitelisted ones. setInWhiteList writes a row, then sends the fresh
 * whitelist to every handler. addHandler sends the current whitelist to a new handler right away.
 * Each delivery reads the table again, on the calling thread.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Message;

import com.lorvaria.base.bean.appinfo.AppInfoBean;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

// Keeps the app-info table (the whitelist) and hands its whitelisted apps to the registered handlers.
public class AppStateMonitor {
    /**
     * Created by the first getInstance call; contexts passed to later calls are ignored.
     */
    public static AppStateMonitor instance;
    public final CopyOnWriteArrayList<Handler> handlers = new CopyOnWriteArrayList<>();
    public final SQLiteOpenHelper db;

    public AppStateMonitor(Context context) {
        // Keeps the application context rather than the caller's, so the helper does not hold on
        // to an activity.
        db = new SQLiteOpenHelper(context.getApplicationContext(), "app_info.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE app_info (id INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT, in_white_list INTEGER,"
                        + " in_white_list_updatetime INTEGER, is_system_app INTEGER, need_listen_notification INTEGER,"
                        + " pkg_name TEXT UNIQUE, version_code INTEGER, version_name TEXT, first_install_time INTEGER, last_update_time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized AppStateMonitor getInstance(Context context) {
        if (instance == null) instance = new AppStateMonitor(context);
        return instance;
    }

    public void addHandler(Handler handler) {
        // A handler that is already registered is not added again, but it still gets the current
        // list.
        handlers.addIfAbsent(handler);
        handler.sendMessage(handler.obtainMessage(20101, getWhiteList()));
    }

    public ArrayList<AppInfoBean> getWhiteList() {
        ArrayList<AppInfoBean> list = new ArrayList<>();
        // Only rows whose in_white_list is 1 are returned.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM app_info WHERE in_white_list = ?", new String[]{"1"})) {
            while (c.moveToNext()) list.add(CommonUtils.readAppInfoFromCursor(c));
        }
        return list;
    }

    public void setInWhiteList(String packageName, String appName, boolean inWhiteList) {
        ContentValues v = new ContentValues();
        v.put("pkg_name", packageName);
        v.put("app_name", appName);
        v.put("in_white_list", inWhiteList ? 1 : 0);
        v.put("in_white_list_updatetime", System.currentTimeMillis());
        // pkg_name is UNIQUE, so an existing row for the package is deleted and a new one
        // inserted. Columns not set here, such as version_code, become null, and the row gets a
        // new id.
        db.getWritableDatabase().insertWithOnConflict("app_info", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        send(20101);
    }

    // 20101 the whitelist changed, 20303 boost keeping the whitelist, 20201 boost without it.
    public void send(int what) {
        ArrayList<AppInfoBean> list = getWhiteList();
        // Every handler gets the same list object, so a change made by one handler is seen by all.
        for (Handler h : handlers) h.sendMessage(Message.obtain(h, what, list));
    }
}
