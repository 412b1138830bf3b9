package app.stats.view;

/**
 * Loads a team's data page: its schedule and its standings (the members of TeamSchedulePresenter,
 * which the team data fragment holds it as).
 */
public interface TeamDataPresenter extends TeamSchedulePresenter {
}
