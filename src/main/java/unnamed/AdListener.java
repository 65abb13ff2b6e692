/*
 * Gives every ad event an empty default, so subclasses such as AdCallback override only the events
 * they handle.
 */
package unnamed;

public class AdListener implements LoaderAdapter {
    public void onAdLoaded() {}

    public void onAdFailed(String message) {}

    public void onAdShowed() {}

    /**
     * The two show-failure overloads are separate methods, so overriding one leaves the other
     * empty.
     */
    public void onAdShowFailed() {}

    public void onAdShowFailed(AdError error) {}

    public void onAdClosed() {}

    public void onAdClicked() {}

    public void onVideoFinish() {}

    public void onSkippedVideo() {}

    public void onStimulateSuccess() {}

    public void onRewardFinish() {}
}
