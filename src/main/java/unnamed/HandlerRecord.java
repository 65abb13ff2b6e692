/*
 * A mutable record of a show count, a statistics bean and price info, with getters for the first
 * two.
 */
package unnamed;

public class HandlerRecord {
    public int showCount;
    public AdStatisticsBean statisticsBean;
    public PriceUtil.PriceInfo priceInfo;

    public int getShowCount() {
        return showCount;
    }

    public AdStatisticsBean getStatisticsBean() {
        return statisticsBean;
    }
}
