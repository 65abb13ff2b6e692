// Stand-in for DSBridge's DWebView (wendu.dsbridge): a WebView that keeps the Java objects its pages call and
// hands the answer back to the page's callback. No JavaScript engine of its own: call() is where a page's
// dsBridge.call("namespace.method", arg, callback) arrives.
package wendu.dsbridge;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptObjects = new HashMap<>();

    public DWebView(Context context) {
        super(context);
    }

    public void addJavascriptObject(Object object, String namespace) {
        javaScriptObjects.put(namespace == null ? "" : namespace, object);
    }

    public void call(String method, Object arg, String callback) {
        int dot = method.lastIndexOf('.');
        Object object = javaScriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
        CompletionHandler<Object> handler = value ->
                evaluateJavascript(callback + "(" + JSONObject.quote(String.valueOf(value)) + ")", null);
        try {
            // Only the two-argument asynchronous form is looked up, with no @JavascriptInterface
            // check. DSBridge also accepts one-argument synchronous methods, skips unannotated
            // ones, and reports a miss instead of throwing.
            object.getClass().getMethod(method.substring(dot + 1), Object.class, CompletionHandler.class).invoke(object, arg, handler);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(method, e);
        }
    }
}
