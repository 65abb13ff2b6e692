/*
 * Listener with one method per ad event: load, show, click, close, video, reward and skip.
 */
package unnamed;

public interface LoaderAdapter {
    void onAdLoaded();

    void onAdFailed(String message);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onVideoFinish();

    void onRewardFinish();

    void onSkippedVideo();

    void onStimulateSuccess();
}
