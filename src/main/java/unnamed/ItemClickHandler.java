/*
 * Single-method callback that receives one push id string.
 */
package unnamed;

public interface ItemClickHandler {
    void invoke(String pushId);
}
