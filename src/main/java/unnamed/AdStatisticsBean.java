/*
 * Holds one ad's reporting figures: its eCPM, source id and type, position id and type, priority
 * and weight. Each of these has a getter and a setter. Strings stay null and numbers zero until
 * they are set.
 */
package unnamed;

public class AdStatisticsBean {
    private long requestTime, loadTime, showTime;
    /**
     * Held as a double, so fractional eCPM values are kept.
     */
    private double adEcpm;
    private String adSourceId, adSourceType, adPositionId;
    private int adPositionType, priority, weight;

    public long getRequestTime() { return requestTime; }
    public long getLoadTime() { return loadTime; }
    public long getShowTime() { return showTime; }
    public double getAdEcpm() { return adEcpm; }
    public void setAdEcpm(double v) { adEcpm = v; }
    public String getAdSourceId() { return adSourceId; }
    public void setAdSourceId(String v) { adSourceId = v; }
    public String getAdSourceType() { return adSourceType; }
    public void setAdSourceType(String v) { adSourceType = v; }
    public String getAdPositionId() { return adPositionId; }
    public void setAdPositionId(String v) { adPositionId = v; }
    public int getAdPositionType() { return adPositionType; }
    public void setAdPositionType(int v) { adPositionType = v; }
    public int getPriority() { return priority; }
    public void setPriority(int v) { priority = v; }
    public int getWeight() { return weight; }
    public void setWeight(int v) { weight = v; }
}
