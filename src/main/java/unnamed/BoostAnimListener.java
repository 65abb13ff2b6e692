package unnamed;

import android.os.Build;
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
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        this.view.resultView.setVisibility(View.VISIBLE);
        if(android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        for(int i = 0;i < 10;i++){
        }
    }
}
