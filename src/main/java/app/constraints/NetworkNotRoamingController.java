/*
 * Constraint controller for work that requires a NOT_ROAMING network, fed by the network-state
 * tracker; work waits when there is no connection or the connection is roaming.
 */
package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.NetworkType;
import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.constraints.trackers.Trackers;

public class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean matchesConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState state) {
        // Both conditions must hold for work to run: a connected but roaming network still blocks
        // it.
        if (!state.isConnected() || !state.isNotRoaming()) {
            return true;
        }
        return false;
    }
}
