/*
 * Base for one kind of work constraint. It keeps the ids of tracked work specs that need the
 * constraint, listens to a ConstraintTracker only while that list is non-empty, and turns each
 * state the tracker reports into a met or not-met callback to one listener. Subclasses decide
 * which specs match and which states block.
 */
package app.constraints;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.ConstraintListener;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import java.util.ArrayList;
import java.util.List;

public abstract class ConstraintController<T> implements ConstraintListener<T> {
    public ConstraintListener listener;
    public final List<String> matchingWorkSpecIds;
    public ConstraintTracker<T> tracker;
    /**
     * Last state reported by the tracker; null until onConstraintChanged first runs.
     */
    public T state;

    public interface ConstraintListener {
        void onConstraintsMet(@NonNull List<String> workSpecIds);

        void onConstraintsNotMet(@NonNull List<String> workSpecIds);
    }

    /**
     * True means work needing this constraint must wait in the given state.
     */
    public abstract boolean isConstrained(@NonNull T state);

    public abstract boolean matchesConstraint(@NonNull WorkSpec workSpec);

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.matchingWorkSpecIds = new ArrayList();
        this.tracker = tracker;
    }

    @Override
    public void onConstraintChanged(@Nullable T state) {
        this.state = state;
        notifyListener(this.listener, state);
    }

    public boolean isWorkSpecIdConstrained(@NonNull String workSpecId) {
        // False while no state has arrived, even for a tracked id; a tracked id under a blocking
        // state returns true.
        return this.state != null && isConstrained(this.state) && this.matchingWorkSpecIds.contains(workSpecId);
    }

    /**
     * Rebuilds the id list from scratch, so a spec left out of workSpecs stops being tracked; the
     * listener then hears the verdict for the new list.
     */
    public void setTrackedWorkSpecs(@NonNull Iterable<WorkSpec> workSpecs) {
        this.matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (matchesConstraint(workSpec)) {
                this.matchingWorkSpecIds.add(workSpec.id);
            }
        }
        // Only listen to the tracker while some work spec depends on this constraint
        if (this.matchingWorkSpecIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            this.tracker.addListener(this);
        }
        notifyListener(this.listener, this.state);
    }

    /**
     * Stops tracking and listening without sending any callback.
     */
    public void reset() {
        if (!this.matchingWorkSpecIds.isEmpty()) {
            this.matchingWorkSpecIds.clear();
            this.tracker.removeListener(this);
        }
    }

    public void setListener(@Nullable ConstraintListener listener) {
        // Setting the same listener again does nothing and sends no callback.
        if (this.listener != listener) {
            this.listener = listener;
            notifyListener(listener, this.state);
        }
    }

    /**
     * The listener receives the live matchingWorkSpecIds list itself, not a copy, so later changes
     * to tracked specs show through it.
     */
    public final void notifyListener(@Nullable ConstraintListener listener, @Nullable T state) {
        if (this.matchingWorkSpecIds.isEmpty() || listener == null) {
            return;
        }
        // An unknown state counts as not met
        if (state == null || isConstrained(state)) {
            listener.onConstraintsNotMet(this.matchingWorkSpecIds);
        } else {
            listener.onConstraintsMet(this.matchingWorkSpecIds);
        }
    }
}
