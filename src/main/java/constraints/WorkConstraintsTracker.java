package constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Logger;

import b4.p_2;

import java.util.ArrayList;
import java.util.List;

import app.constraints.e_2;
import app.constraints.f_2;
import app.constraints.g_2;
import app.constraints.h_2;

public class WorkConstraintsTracker implements y3.c_2.a_2 {
	public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
	public final y3.c_2<?>[] trackers;
	@Nullable
	public final ConstraintsCallback callback;
	public final Object lock;

	public WorkConstraintsTracker(@NonNull Context context,
	                              @NonNull e4.a_2 taskExecutor,
	                              @Nullable ConstraintsCallback callback) {
		// Only the application context is kept, so the trackers never hold the caller's context.
		context = context.getApplicationContext();
		this.callback = callback;
		// Array order decides which tracker is checked, and logged, first for a constrained id.
		trackers = new y3.c_2<?>[]{
				new y3.a_2(context, taskExecutor),
				new y3.b_2(context, taskExecutor),
				new h_2(context, taskExecutor),
				new y3.d_2(context, taskExecutor),
				new g_2(context, taskExecutor),
				new f_2(context, taskExecutor),
				new e_2(context, taskExecutor)
		};
		lock = new Object();
	}

	/**
	 * Forwards the ids whose constraints are all met to the callback.
	 */
	@Override
	public void a(@NonNull List<String> workSpecIds) {
		synchronized (lock) {
			// Keep only the ids whose constraints are all met.
			List<String> unconstrainedIds = new ArrayList<>();
			for (String id : workSpecIds) {
				// True only when no tracker reports the id. The lock is reentrant, so this nested
				// call under the same lock does not block.
				if (isConstrained(id)) {
					Logger.get().a(TAG, String.format("Constraints met for %s", id));
					unconstrainedIds.add(id);
				}
			}
			// The callback runs even when no id passed, and then receives an empty list.
			if (callback != null) {
				callback.onAllConstraintsMet(unconstrainedIds);
			}
		}
	}

	/**
	 * Forwards the ids whose constraints are not met to the callback.
	 */
	@Override
	public void b(@NonNull List<String> workSpecIds) {
		synchronized (lock) {
			// These ids are forwarded unfiltered.
			if (callback != null) {
				callback.onAllConstraintsNotMet(workSpecIds);
			}
		}
	}

	/**
	 * @param workSpecId The work spec id to check
	 * @return {@code true} if all constraint controllers are met for this
	 * work spec, {@code false} otherwise.
	 */
	public boolean isConstrained(@NonNull String workSpecId) {
		// Stops at the first tracker whose d(...) reports the id, and returns false.
		synchronized (lock) {
			for (y3.c_2<?> tracker : trackers) {
				if (tracker.d(workSpecId)) {
					Logger.get().a(TAG, String.format("Work %s constrained by %s", workSpecId,
							tracker.getClass().getSimpleName()));

					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Replaces the work specs tracked by this class.
	 *
	 * @param workSpecs The new work specs to replace the existing set.
	 */
	public void replaceWorkSpecs(@NonNull Iterable<p_2> workSpecs) {
		synchronized (lock) {
			// All three passes run under the lock. Every tracker gets g(null) before any of them
			// receives the new specs, and g(this) comes only after all of them have the new specs.
			for (y3.c_2<?> tracker : trackers) {
				tracker.g(null);
			}

			for (y3.c_2<?> tracker : trackers) {
				tracker.e(workSpecs);
			}

			for (y3.c_2<?> tracker : trackers) {
				tracker.g(this);
			}
		}
	}

	/**
	 * Resets all constraint controllers.
	 */
	public void reset() {
		synchronized (lock) {
			for (y3.c_2<?> tracker : trackers) {
				tracker.f();
			}
		}
	}
}
