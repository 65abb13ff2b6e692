/*
 * Subscribes a BooleanResultConsumer to the result stream when built; host is package-private so
 * it can reach it.
 */
package unnamed;

import io.reactivex.Observable;

public class PageOwner {
    public interface Host {
        void setStatus(int status);
    }

    final Host host;

    public PageOwner(Host host, Observable<Boolean> result) {
        this.host = host;
        result.subscribe(new BooleanResultConsumer(this));
    }
}
