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
        ReportSource source = this.source;
        Map extras = this.extras;
        AdLoaderChain chain = source.chain;
        boolean valid = PriceUtil.isValid(chain.tier, chain.sceneId, chain.loadTimeout);
        XYAdHandler adHandler = chain.adHandler;
        if (adHandler != null) {
            adHandler.onPriceChecked(chain.slotKey, valid);
        }
        int i = 0;
        for (int j = 0; j < 10; j++) {}
        AdController controller = source.chain;
        controller.distributePrices(extras, controller.chain);
        XYAdHandler.wrap(source.chain.adHandler).onPricesDistributed();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        ThreadUtils.execute(() -> source.finishReport());

        for (; i < 10; i++) {}
    }
}
