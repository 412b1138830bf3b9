/*
 * Keeps a list of live activities in creation order and a running resume count from activity
 * lifecycle callbacks. As activities resume, pause and all go away, it pushes a counter value to
 * BaseApplication. The list, the count and the singleton are static, so every instance shares
 * them.
 */
package com.quaderel.news.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quaderel.news.BaseApplication;

import java.util.LinkedList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
   public final String tag = "ActivityLifecycleHelper";
   public static final Object lock = new Object();
   public static ActivityTracker instance = null;
   /**
    * Goes up on each resume and down on each pause, with no bounds, so a pause without a matching
    * resume makes it negative.
    */
   public static int resumedCount = 0;

   public static List<Activity> activities;

   public ActivityTracker() {
      // Replaces the shared static list, so every construction, including the first one in
      // getInstance, drops any activities recorded before it.
      activities = new LinkedList();
   }

   public static ActivityTracker getInstance() {
      synchronized (lock) {
         if ((ActivityTracker.instance == null)) {
            ActivityTracker.instance = new ActivityTracker();
         }
         return ActivityTracker.instance;
      }
   }

   public Activity getPreviousActivity() {
       // Makes sure the constructor has run, so the list exists before its size is read.
       getInstance();
      int size = activities.size();

      if (size < 2) {
         return null;
      }

      // The list is in creation order, so with [A, B, C] this returns index 1, B: the
      // second-newest created activity, not necessarily the last one shown.
      return activities.get(size - 2);
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      if (activities == null) {
         activities = new LinkedList();
      }
      activities.add(activity);
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      activities.remove(activity);
       Logger.debug(tag, "onActivityDestroyed:activities:" +activities.size());
      // Once the last tracked activity is destroyed, the counter is reset to 0.
      if(activities.isEmpty()){
         BaseApplication.setCounter(0);
      }
   }

   @Override
   public void onActivityPaused(Activity activity) {
       resumedCount--;
       Logger.debug(tag, "onActivityPaused:" + resumedCount);
      // The counter becomes 2 only when fewer than two activities are tracked; with more, a pause
      // leaves it unchanged.
      if(activities.size()<2) {
         BaseApplication.setCounter(2);
      }
   }

   @Override
   public void onActivityResumed(Activity activity) {
       resumedCount++;
       Logger.debug(tag, "onActivityResumed:" +resumedCount);
       // Sets 1 only while at least one created activity is still tracked.
       if(!activities.isEmpty()) {
         BaseApplication.setCounter(1);
      }
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public void onActivityStarted(Activity activity) {
   }

   @Override
   public void onActivityStopped(Activity activity) {
   }
}
