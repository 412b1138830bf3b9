package com.admob.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ViewUtils {

  /**
   * Returns the content view of the Activity behind the Context, or null if the Context is not
   * an Activity.
   */
  @Nullable
  public static View getActivityContentView(@Nullable Context context) {
    // A null context, or any context that is not an Activity, returns null.
    if (!(context instanceof Activity)) {
      return null;
    }
    return ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
  }

  /**
   * Uses the content view under the view's root, or the root itself when no android.R.id.content
   * child exists. A null view returns null.
   */
  @Nullable
  public static View getRootContentView(@Nullable View view) {
    if (view == null) {
      return null;
    }
    ViewCompat.isAttachedToWindow(view);
    View root = view.getRootView();
    if (root == null) return null;
    View content = root.findViewById(android.R.id.content);
    return content != null ? content : root;
  }

  /**
   * Returns the content view for the given Context, falling back to the one of the given View.
   *
   * @param context The view's Context.
   * @param anchorView An optional view. Only used if the context does not contain an Activity.
   */
  @Nullable
  public static View getContentView(@Nullable Context context, @Nullable View anchorView) {
    // Both lookups always run, and the Activity's content view wins whenever it exists.
    View activityView = getActivityContentView(context);
    View rootContent = getRootContentView(anchorView);
    return activityView != null ? activityView : rootContent;
  }
}
