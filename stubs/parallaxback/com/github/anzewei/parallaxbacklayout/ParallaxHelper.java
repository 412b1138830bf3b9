// Stand-in for ParallaxBackLayout (com.github.anzewei.parallaxbacklayout), which the registry does not
// serve: the helper the app registers for its activities. It keeps which activities have swipe-back
// turned off; the swipe-back gesture itself is not provided here.
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ParallaxHelper implements Application.ActivityLifecycleCallbacks {
    private static final ParallaxHelper sInstance = new ParallaxHelper();
    private final Set<Activity> mDisabled = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static ParallaxHelper getInstance() {
        return sInstance;
    }

    public static void disableParallaxBack(Activity activity) {
        if (activity != null) {
            sInstance.mDisabled.add(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mDisabled.remove(activity);
    }
}
