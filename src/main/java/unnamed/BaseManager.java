/*
 * Keeps a set of Handlers without duplicates and sends events to all of them, either as empty
 * messages carrying a code or as copies of a given Message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

public class BaseManager {
    private final CopyOnWriteArrayList<Handler> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Handler listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Handler listener) {
        listeners.remove(listener);
    }

    protected void notifyEvent(int what) {
        for (Handler h : listeners) h.sendEmptyMessage(what);
    }

    protected void notifyMessage(Message msg) {
        // Each handler gets its own copy because one Message can sit in only one queue; the
        // caller's message itself is not sent.
        for (Handler h : listeners) h.sendMessage(Message.obtain(msg));
    }
}
