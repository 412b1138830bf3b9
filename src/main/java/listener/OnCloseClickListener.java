package listener;

/**
 * Told when the user closes an ad view.
 */
public interface OnCloseClickListener {
    void onCloseClick();
}
