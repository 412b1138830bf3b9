package listener;

/**
 * Told where the heart-rate chart wants a goal's team logo drawn.
 */
public interface GoalLogoListener {
    void drawLogo(String logo, float x, float y);
}
