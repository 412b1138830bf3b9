/*
 * Adapts a TimerListener to java.util.TimerTask by calling onTimer whenever the task runs.
 */
package app.timer;

import java.util.TimerTask;

public class TimerListenerTask extends TimerTask {

    public TimerListener listener ;

    public TimerListenerTask(TimerListener listener) {
        this.listener = listener ;
    }

    @Override
    public void run() {
        // The field is public, so it is read once into a local before the null check and the call.
        TimerListener current = listener ;
        if(current != null){
            current.onTimer();
        }
    }
}
