/*
 * Checks the source chain's price settings, reports the result to the chain's handler, and has the
 * controller distribute the extra prices. After notifying the handler, it hands finishReport to
 * ThreadUtils.
 */
package unnamed;

import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.Map;

public final class AdReportTask implements Runnable {
    public final ReportSource source;
    public final Map extras;

    public AdReportTask(ReportSource source, Map extras) {
        this.source = source;
        this.extras = extras;
    }

    @Override
    public final void run() {
        AdLoaderChain chain = source.chain;
        // Validity is derived from the chain's tier, scene id and load timeout, and is reported
        // keyed by slotKey when a handler exists.
        boolean valid = PriceUtil.isValid(chain.tier, chain.sceneId, chain.loadTimeout);
        XYAdHandler adHandler = chain.adHandler;
        if (adHandler != null) {
            adHandler.onPriceChecked(chain.slotKey, valid);
        }
        AdController controller = source.chain;
        controller.distributePrices(extras, controller.chain);
        XYAdHandler.wrap(source.chain.adHandler).onPricesDistributed();

        ThreadUtils.execute(() -> source.finishReport());
    }
}
