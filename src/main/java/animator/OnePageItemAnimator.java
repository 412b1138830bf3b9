package animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The item animator of the live lists (one page, match export): a new item drops in from above
 * its place while fading in; removals and moves are DefaultItemAnimator's.
 */
public class OnePageItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        view.animate().cancel();
        view.setTranslationY(-view.getMeasuredHeight());
        view.setAlpha(0f);
        dispatchAddStarting(holder);
        view.animate().translationY(0f).alpha(1f).setDuration(getAddDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        view.setTranslationY(0f);
                        view.setAlpha(1f);
                        dispatchAddFinished(holder);
                    }
                }).start();
        return false;
    }
}
