// Stand-in for the ad SDK's PositionConfigBean (com.xiang.yun ad SDK, not served): one ad position's configuration.
package com.xiang.yun.major.adcore.ad.data;

public class PositionConfigBean {
    public String positionId;
    public String sourceName;
    public boolean enableCache;

    public String getPositionId() { return positionId; }

    public String getSourceName() { return sourceName; }

    public boolean isEnableCache() { return enableCache; }
}
