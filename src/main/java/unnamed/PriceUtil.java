/*
 * Builds price info for an ad position from its config. computePriceInfo returns null unless tier
 * and load timeout are not negative, the scene has a position config and the price is not
 * negative.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

public final class PriceUtil {
    public static boolean isValid(int tier, String sceneId, int loadTimeout) {
        return tier >= 0 && loadTimeout >= 0 && ConfigManager.getPositionConfig(sceneId) != null;
    }

    public static PriceInfo computePriceInfo(int tier, String sceneId, int loadTimeout, double price, String sourceType) {
        // Tier and timeout only gate the result and are not kept.
        if (!isValid(tier, sceneId, loadTimeout) || price < 0) return null;
        return new PriceInfo(sceneId, price, sourceType);
    }

    public static class PriceInfo {
        public final double price;
        public final String sourceType;
        public final PositionConfigBean positionConfig;
        public double maxPrice;
        public String maxSourceType;
        public String fallbackSourceType;

        PriceInfo(String sceneId, double price, String sourceType) {
            this.price = price;
            this.sourceType = sourceType;
            positionConfig = ConfigManager.getPositionConfig(sceneId);
        }

        /**
         * create skips those checks; price holds the average, maxSourceType copies sourceType and
         * fallbackSourceType stays null.
         */
        public static PriceInfo create(String sceneId, double maxPrice, double averagePrice, String sourceType) {
            PriceInfo info = new PriceInfo(sceneId, averagePrice, sourceType);
            info.maxPrice = maxPrice;
            info.maxSourceType = sourceType;
            return info;
        }
    }
}
