package listener;

/**
 * Told by an ad layout when its ad item has stayed attached for over a minute.
 */
public interface AdsItemAttachListener {
    void onItemAttachOverOneMinute();
}
