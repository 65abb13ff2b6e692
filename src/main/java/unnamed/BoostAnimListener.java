/*
 * Animation listener that shows the result view of a BoostResultTextAnimView as its animation
 * starts; the end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.lorvaria.cleaner.module.home.boost.view.BoostResultTextAnimView;

public class BoostAnimListener implements Animation.AnimationListener {

    public final BoostResultTextAnimView view;

    public BoostAnimListener(BoostResultTextAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // Setting visibility at start makes the result visible while it animates, not only
        // afterwards.
        this.view.resultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
