package constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import app.constraints.BatteryChargingController;
import app.constraints.BatteryNotLowController;
import app.constraints.ConstraintController;
import app.constraints.NetworkConnectedController;
import app.constraints.NetworkMeteredController;
import app.constraints.NetworkNotRoamingController;
import app.constraints.NetworkUnmeteredController;
import app.constraints.StorageNotLowController;

public class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
	public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
	public final ConstraintController<?>[] trackers;
	@Nullable
	public final ConstraintsCallback callback;
	public final Object lock;

	public WorkConstraintsTracker(@NonNull Context context,
	                              @NonNull TaskExecutor taskExecutor,
	                              @Nullable ConstraintsCallback callback) {
		// Only the application context is kept, so the trackers never hold the caller's context.
		context = context.getApplicationContext();
		this.callback = callback;
		// Array order decides which tracker is checked, and logged, first for a constrained id.
		trackers = new ConstraintController<?>[]{
				new BatteryChargingController(context, taskExecutor),
				new BatteryNotLowController(context, taskExecutor),
				new StorageNotLowController(context, taskExecutor),
				new NetworkConnectedController(context, taskExecutor),
				new NetworkUnmeteredController(context, taskExecutor),
				new NetworkNotRoamingController(context, taskExecutor),
				new NetworkMeteredController(context, taskExecutor)
		};
		lock = new Object();
	}

	/**
	 * Forwards the ids whose constraints are all met to the callback.
	 */
	@Override
	public void onConstraintsMet(@NonNull List<String> workSpecIds) {
		synchronized (lock) {
			// Keep only the ids whose constraints are all met.
			List<String> unconstrainedIds = new ArrayList<>();
			for (String id : workSpecIds) {
				// True only when no tracker reports the id. The lock is reentrant, so this nested
				// call under the same lock does not block.
				if (isConstrained(id)) {
					Logger.get().debug(TAG, String.format("Constraints met for %s", id));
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
	public void onConstraintsNotMet(@NonNull List<String> workSpecIds) {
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
		// Stops at the first tracker whose isWorkSpecIdConstrained reports the id, and returns false.
		synchronized (lock) {
			for (ConstraintController<?> tracker : trackers) {
				if (tracker.isWorkSpecIdConstrained(workSpecId)) {
					Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId,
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
	public void replaceWorkSpecs(@NonNull Iterable<WorkSpec> workSpecs) {
		synchronized (lock) {
			// All three passes run under the lock. Every tracker gets setListener(null) before any of
			// them receives the new specs, and setListener(this) comes only after all of them have the new specs.
			for (ConstraintController<?> tracker : trackers) {
				tracker.setListener(null);
			}

			for (ConstraintController<?> tracker : trackers) {
				tracker.setTrackedWorkSpecs(workSpecs);
			}

			for (ConstraintController<?> tracker : trackers) {
				tracker.setListener(this);
			}
		}
	}

	/**
	 * Resets all constraint controllers.
	 */
	public void reset() {
		synchronized (lock) {
			for (ConstraintController<?> tracker : trackers) {
				tracker.reset();
			}
		}
	}
}
