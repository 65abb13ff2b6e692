// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge): how a Java method answers the page's call.
package wendu.dsbridge;

/**
 * Has only complete(T), unlike DSBridge, which also offers complete() and setProgressData(T).
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
