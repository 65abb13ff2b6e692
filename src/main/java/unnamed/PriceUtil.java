package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

public final class PriceUtil {
    public static boolean isValid(int tier, String sceneId, int loadTimeout) {
        return tier >= 0 && loadTimeout >= 0 && ConfigManager.getPositionConfig(sceneId) != null;
    }

    public static PriceInfo computePriceInfo(int tier, String sceneId, int loadTimeout, double price, String sourceType) {
        if (!isValid(tier, sceneId, loadTimeout) || price < 0) return null;
        PriceInfo info = new PriceInfo(sceneId, price, sourceType, ConfigManager.getPositionConfig(sceneId));
        info.tier = tier;
        return info;
    }

    public static class PriceInfo {
        public final String sceneId;
        public final double price;
        public final String sourceType;
        public final PositionConfigBean positionConfig;
        public int tier;
        public double maxPrice;
        public double averagePrice;
        public String maxSourceType;
        public String fallbackSourceType;

        public PriceInfo(String sceneId, double price, String sourceType, PositionConfigBean positionConfig) {
            this.sceneId = sceneId;
            this.price = price;
            this.sourceType = sourceType;
            this.positionConfig = positionConfig;
        }

        public static PriceInfo create(String sceneId, double maxPrice, double averagePrice, String sourceType) {
            PriceInfo info = new PriceInfo(sceneId, averagePrice, sourceType, ConfigManager.getPositionConfig(sceneId));
            info.maxPrice = maxPrice;
            info.averagePrice = averagePrice;
            info.maxSourceType = sourceType;
            return info;
        }
    }
}
