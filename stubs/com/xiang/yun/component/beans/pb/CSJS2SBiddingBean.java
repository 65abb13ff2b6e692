// Stand-in for the ad SDK's CSJS2SBiddingBean protobuf messages (com.xiang.yun ad SDK, not served): a server-to-server
// bidding response as plain values (protobuf strings default to "").
package com.xiang.yun.component.beans.pb;

import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.ProtocolStringList;

import java.util.List;

public final class CSJS2SBiddingBean {
    public static final class Resp {
        private final String statusCode, adm, price, desc;
        private final ProtocolStringList winNoticeUrls, lossNoticeUrls;

        public Resp(String statusCode, String adm, String price, List<String> winNoticeUrls, List<String> lossNoticeUrls, String desc) {
            // Strings are stored as given, so a null comes back as null, whereas generated
            // protobuf string getters never return null.
            this.statusCode = statusCode;
            this.adm = adm;
            this.price = price;
            this.winNoticeUrls = new LazyStringArrayList(winNoticeUrls);
            this.lossNoticeUrls = new LazyStringArrayList(lossNoticeUrls);
            this.desc = desc;
        }

        public String getStatusCode() { return statusCode; }

        public String getAdm() { return adm; }

        public String getPrice() { return price; }

        public ProtocolStringList getWinNoticeUrlList() { return winNoticeUrls; }

        public ProtocolStringList getLossNoticeUrlList() { return lossNoticeUrls; }

        public String getDesc() { return desc; }
    }
}
