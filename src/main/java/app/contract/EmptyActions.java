package app.contract;

/**
 * Presenter of a screen that has no requests of its own.
 */
public interface EmptyActions {
}
