package constraints;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Receives work spec ids from WorkConstraintsTracker. The met list may be empty when no given id
 * passes every tracker.
 */
public interface ConstraintsCallback {
	/**
	 * Called when constraints for some work specs are met.
	 *
	 * @param workSpecIds A {@link List} of ids of the work specs for which the constraints
	 *                    have been met.
	 */
	void onAllConstraintsMet(@NonNull List<String> workSpecIds);

	/**
	 * Called when constraints for some work specs are not met.
	 *
	 * @param workSpecIds A {@code List} of ids of the work specs for which the constraints
	 *                    have not been met.
	 */
	void onAllConstraintsNotMet(@NonNull List<String> workSpecIds);
}
