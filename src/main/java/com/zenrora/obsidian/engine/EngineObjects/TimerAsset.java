/*
 * Counts time passed to act and sets isDone once it exceeds the trigger; enable(true) resets and
 * restarts the count.
 */
package com.zenrora.obsidian.engine.EngineObjects;

public class TimerAsset extends StageAsset {
    private float counter;
    private float trigger;
    public boolean isDone;
    public boolean isDisabled;

    public TimerAsset(String name, float trigger){
        this.name = name;
        this.trigger = trigger;
        isDisabled = true;
    }

    @Override
    public void enable(boolean value) {
        if (value){
            isDone = false;
            isDisabled = false;
            counter = 0;
        } else
            isDisabled = true;
    }

    @Override
    public void act(float delta) {
        if (!isDone && !freeze){
            counter += delta;
            // The test is strictly greater: with trigger 2 and delta 0.5, four calls reach 2.0 and
            // only the fifth sets isDone.
            if (counter > trigger){
                isDone = true;
            }
        }
    }
}
