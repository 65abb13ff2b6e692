/*
 * Defers a failed bid report: when run, it passes the stored status code and message to the
 * loader's onBidFail, which keeps them as the loader's fail code and message.
 */
package unnamed;

public final class BidFailRunnable implements Runnable {
    private final CsjBiddingLoader loader;
    private final String statusCode;
    private final String message;

    public BidFailRunnable(CsjBiddingLoader loader, String statusCode, String message) {
        this.loader = loader;
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public void run() {
        loader.onBidFail(statusCode, message);
    }
}
