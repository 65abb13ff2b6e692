/*
 * Mutable request settings: a new config has style 0, placement DEFAULT and no container.
 */
package unnamed;

import android.view.ViewGroup;

/** What an ad request asks for: its style, the container the ad goes into and its placement. */
public class AdRequestConfig {
    private int style = AdConstants.DEFAULT_STYLE;
    private ViewGroup container;
    private AdPlacement placement = AdPlacement.DEFAULT;

    public int getStyle() { return style; }

    public void setStyle(int style) { this.style = style; }

    public void setContainer(ViewGroup container) { this.container = container; }

    /**
     * Another name for setContainer; both write the same field.
     */
    public void setAdContainer(ViewGroup container) { setContainer(container); }

    public void setPlacement(AdPlacement placement) { this.placement = placement; }
}
