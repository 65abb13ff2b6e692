package unnamed;

/** An ad error passed to AdListener.onAdShowFailed(AdError). */
public class AdError {
}
