/*
 * Turns a server-side bidding response into either a bid success or a bid failure on the owning
 * loader. The ad markup is stored on the loader first in every case. Success needs a status equal
 * to a decoded constant, non-empty markup and a parseable price. Otherwise a BidFailRunnable is
 * queued on TaskRunner with the status and description.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.ProtocolStringList;
import com.xiang.yun.component.beans.pb.CSJS2SBiddingBean;

import java.util.Objects;

public final class BiddingResponseRunnable implements Runnable {

    public final CsjBiddingLoader.ResponseHandler owner;
    public final CSJS2SBiddingBean.Resp resp;

    public BiddingResponseRunnable(CsjBiddingLoader.ResponseHandler owner, CSJS2SBiddingBean.Resp data) {
        this.owner = owner;
        resp = data;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        String statusCode = resp.getStatusCode();
        if (TextUtils.isEmpty(statusCode)) {
            // A missing status code becomes 512, so the failure path always has a code to report.
            statusCode = String.valueOf(512);
        }
        owner.loader.adm = resp.getAdm();

        statusCheck:
        {
            if (StringDecoder.decode("").equals(statusCode) && !TextUtils.isEmpty(owner.loader.adm)) {
                try {
                    double mCpmEcpm = Double.parseDouble(resp.getPrice());

                    ProtocolStringList winNotices = resp.getWinNoticeUrlList();
                    ProtocolStringList lossNotices = resp.getLossNoticeUrlList();
                    owner.loader.onBidSuccess(owner.loader.adm
                            , mCpmEcpm
                            , JSON.toJSONString(winNotices)
                            , JSON.toJSONString(lossNotices));
                } catch (Exception e) {
                    // An unparseable price, for example "abc", lands here and reports 512 instead
                    // of the server's status.
                    statusCode = String.valueOf(512);
                    break statusCheck;
                }
                // Returning here skips the failure report below.
                return;
            }
        }

        String statusMessage = resp.getDesc();
        TaskRunner.execute(new BidFailRunnable(owner.loader, statusCode
                , TextUtils.isEmpty(statusMessage) ? StringDecoder.decode("") : statusMessage));
    }
}
