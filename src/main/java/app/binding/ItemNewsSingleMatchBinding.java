/*
 * Declares the typed view references for a single-match item layout. These are left and right
 * LinearLayouts, two UnifyImageView icons with name texts, league, point, minute and status views,
 * a barrier, and a ViewStubProxy for a lottery section that a ViewStub inflates only on request.
 * The static inflate methods create the concrete binding through ViewDataBinding.inflateInternal
 * with the item_news_single_match layout and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.view.UnifyImageView;

public abstract class ItemNewsSingleMatchBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final UnifyImageView fsAIcon;
    @NonNull
    public final TextView fsAName;
    @NonNull
    public final UnifyImageView fsBIcon;
    @NonNull
    public final TextView fsBName;
    @NonNull
    public final TextView leagueName;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final TextView livingButton;
    /**
     * Wraps a ViewStub rather than a view, so the lottery section has no view or binding of its
     * own until the stub is inflated. Check isInflated or getBinding before using it.
     */
    @NonNull
    public final ViewStubProxy lotteryStub;
    @NonNull
    public final ConstraintLayout middleLayout;
    @NonNull
    public final TextView minuteText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView playingTimeFade;
    @NonNull
    public final TextView pointText;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final View statusBg;
    @NonNull
    public final ImageView statusImage;

    /**
     * Stores each resolved view unchanged. lotteryStub must already be wrapped by the caller.
     */
    public ItemNewsSingleMatchBinding(Object bindingComponent, View view, int localFieldCount, Barrier barrier, UnifyImageView fsAIcon, TextView fsAName, UnifyImageView fsBIcon, TextView fsBName, TextView leagueName, LinearLayout leftLayout, TextView livingButton, ViewStubProxy lotteryStub, ConstraintLayout middleLayout, TextView minuteText, ConstraintLayout rootLayout, TextView playingTimeFade, TextView pointText, LinearLayout rightLayout, TextView statusText, View statusBg, ImageView statusImage) {
        super(bindingComponent, view, localFieldCount);
        this.barrier = barrier;
        this.fsAIcon = fsAIcon;
        this.fsAName = fsAName;
        this.fsBIcon = fsBIcon;
        this.fsBName = fsBName;
        this.leagueName = leagueName;
        this.leftLayout = leftLayout;
        this.livingButton = livingButton;
        this.lotteryStub = lotteryStub;
        this.middleLayout = middleLayout;
        this.minuteText = minuteText;
        this.rootLayout = rootLayout;
        this.playingTimeFade = playingTimeFade;
        this.pointText = pointText;
        this.rightLayout = rightLayout;
        this.statusText = statusText;
        this.statusBg = statusBg;
        this.statusImage = statusImage;
    }

    /**
     * Inflates with the default binding component. attachToRoot is whether the new root is attached
     * to viewGroup.
     */
    @NonNull
    public static ItemNewsSingleMatchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so any binding adapters supplied there apply
        // to this inflation.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemNewsSingleMatchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning the binding registered for
        // item_news_single_match. The bindingComponent is handed to that binding, and this
        // overload is marked deprecated in favour of the three-argument one.
        return (ItemNewsSingleMatchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_news_single_match, viewGroup, attachToRoot, bindingComponent);
    }
}
