/*
 * Turns enable into sound control: true plays and false stops the sound registered in the
 * SoundHandler under this asset's name.
 */
package com.zenrora.obsidian.engine.EngineObjects;

import com.zenrora.obsidian.engine.Utils.SoundHandler;

public class SoundAsset extends StageAsset {
    private SoundHandler soundHandler;
    public SoundAsset(String name, SoundHandler soundHandler) {
        this.name = name;
        this.soundHandler = soundHandler;
    }

    @Override
    public void enable(boolean value) {
        if (value)
            soundHandler.play(name);
        else
            soundHandler.stop(name);
    }
}
