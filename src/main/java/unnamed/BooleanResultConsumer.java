/*
 * Maps a boolean result to the owner's host status: 2 for true, 3 for false.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public class BooleanResultConsumer implements Consumer {

    public final PageOwner owner;

    public BooleanResultConsumer(PageOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void accept(Object value) throws Exception {

        // The value must be a non-null Boolean; anything else fails the cast or the unboxing.
        if ((Boolean) value) {
            this.owner.host.setStatus(2);
        } else {
            this.owner.host.setStatus(3);
        }
    }
}
