package adsevent;

/**
 * Posted on the event bus when the ads shown must be dropped (ads were switched off); the lists
 * clear the ads they placed.
 */
public class AdsRefreshEvent {
}
