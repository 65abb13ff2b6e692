/*
 * An ad loader that keeps the outcome of one bid. A success stores adm, the price in the inherited
 * ecpm field, and the win and loss notice URLs. A failure stores its code and message.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class CsjBiddingLoader extends AdLoader {
    public String adm;
    public String winNoticeUrls;
    public String lossNoticeUrls;
    public String failCode;
    public String failMessage;

    public void onBidSuccess(String adm, double ecpm, String winNoticeUrls, String lossNoticeUrls) {
        this.adm = adm;
        this.ecpm = ecpm;
        this.winNoticeUrls = winNoticeUrls;
        this.lossNoticeUrls = lossNoticeUrls;
    }

    public void onBidFail(String code, String message) {
        failCode = code;
        failMessage = message;
    }

    /**
     * ResponseHandler only holds the loader it reports to.
     */
    public static class ResponseHandler {
        public final CsjBiddingLoader loader;

        public ResponseHandler(CsjBiddingLoader loader) {
            this.loader = loader;
        }
    }
}
