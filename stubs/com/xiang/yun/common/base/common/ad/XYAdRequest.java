// Stand-in for the ad SDK's XYAdRequest (com.xiang.yun ad SDK, not served): the ad position a request is for.
package com.xiang.yun.common.base.common.ad;

public class XYAdRequest {
    public final String positionId;

    public XYAdRequest(String positionId) {
        this.positionId = positionId;
    }
}
