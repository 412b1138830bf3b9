/*
 * Gates work that asks for charging on the charging state that the shared battery-charging tracker
 * from Trackers reports through the ConstraintController base.
 */
package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.trackers.Trackers;

/**
 * Handles work that requires the device to be charging.
 */
public class BatteryChargingController extends ConstraintController<Boolean> {
    public BatteryChargingController(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getBatteryChargingTracker());
    }

    @Override
    public boolean matchesConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging();
    }

    @Override
    public boolean isConstrained(@NonNull Boolean isBatteryCharging) {
        // A reported false (not charging) means the matched work is held back, and true lets it
        // run.
        return !isBatteryCharging;
    }
}
