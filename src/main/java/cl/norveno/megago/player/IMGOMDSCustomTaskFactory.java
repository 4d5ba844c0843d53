package cl.norveno.megago.player;

import java.util.TimerTask;

/** Makes a fresh TimerTask each time a MGOMDSCustomTimer starts (a TimerTask runs only once). */
public interface IMGOMDSCustomTaskFactory {
    TimerTask getNewTask();
}
