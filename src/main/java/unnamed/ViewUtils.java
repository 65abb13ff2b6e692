/*
 * Puts an asset image into an ImageView, then starts an endless pulse on the view. Every failure
 * in the asset step is swallowed. A missing or unreadable asset, or a view that is not an
 * ImageView, therefore leaves the picture as it was, and the animation still starts.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import java.io.InputStream;

public final class ViewUtils {
    public static void loadAnimation(View view, String assetName) {
        // try-with-resources closes the asset stream even when decoding throws.
        try (InputStream in = view.getContext().getAssets().open(assetName)) {
            if (view instanceof ImageView) ((ImageView) view).setImageDrawable(Drawable.createFromStream(in, assetName));
        } catch (Exception ignored) {
        }
        // The view scales from 100% to 85% around its own centre, with both pivots at 0.5 of its
        // size, over 600 ms.
        ScaleAnimation pulse = new ScaleAnimation(1f, 0.85f, 1f, 0.85f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        // REVERSE with INFINITE repeats grows the view back each time. One shrink-and-grow cycle
        // takes 1.2 s and repeats until the animation is cleared.
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        view.startAnimation(pulse);
    }
}
