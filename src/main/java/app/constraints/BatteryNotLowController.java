/*
 * Gates work that asks for a battery that is not low on the state that the shared battery-not-low
 * tracker from Trackers reports through the ConstraintController base.
 */
package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.trackers.Trackers;

/**
 * Handles work that requires a battery that is not low.
 */
public class BatteryNotLowController extends ConstraintController<Boolean> {
    public BatteryNotLowController(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    public boolean matchesConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override
    public boolean isConstrained(@NonNull Boolean isBatteryNotLow) {
        // A reported false (battery low) means the matched work is held back, and true lets it
        // run.
        return !isBatteryNotLow;
    }
}
