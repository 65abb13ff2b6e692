/*
 * Callback for a load that ends with a result object or an error message.
 */
package unnamed;

public interface LoadCallback {
    void onSuccess(Object result);

    void onFailure(String msg);
}
