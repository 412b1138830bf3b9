/*
 * Declares the single callback that TimerListenerTask invokes each time it runs.
 */
package app.timer;

public interface TimerListener {
    void onTimer() ;
}
