/*
 * Gates work that asks for storage that is not low on the state that the shared storage-not-low
 * tracker from Trackers reports through the ConstraintController base.
 */
package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.trackers.Trackers;

/**
 * Handles work that requires storage that is not low.
 */
public class StorageNotLowController extends ConstraintController<Boolean> {
    public StorageNotLowController(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getStorageNotLowTracker());
    }

    @Override
    public boolean matchesConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow();
    }

    @Override
    public boolean isConstrained(@NonNull Boolean isStorageNotLow) {
        // A reported false (storage low) means the matched work is held back, and true lets it
        // run.
        return !isStorageNotLow;
    }
}
