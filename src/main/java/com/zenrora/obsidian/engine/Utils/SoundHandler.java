/*
 * Loads named MP3 files as libGDX Music and controls them by name, using two parallel lists in
 * which the name at each index belongs to the Music at that index. addSound must run for a name
 * before play or stop use it, and dispose releases every loaded file.
 */
package com.zenrora.obsidian.engine.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import java.util.ArrayList;

public class SoundHandler {

    private ArrayList<String> soundNames = new ArrayList<>();
    private ArrayList<Music> sound = new ArrayList<>();

    public void addSound(String name, float volume, boolean isLooping){
        soundNames.add(name);
        // The name is also the file name, e.g. "jump" loads sounds/jump.mp3 from internal files.
        sound.add(Gdx.audio.newMusic(Gdx.files.internal(String.format("sounds/%s.mp3",name))));
        getSound(name).setVolume(volume);
        getSound(name).setLooping(isLooping);
    }

    /**
     * Linear search that returns the first match, so a repeated name reaches only its earliest
     * Music; an unknown name returns null, and play or stop then throw NullPointerException.
     */
    private Music getSound(String name) {
        for(int i = 0; i < soundNames.size() ; i++){
            if(name.equals(soundNames.get(i))){
                return sound.get(i);
            }
        }

        return null;
    }



    public void play(String name) {
        getSound(name).play();
    }

    public void stop(String name){
       getSound(name).stop();
    }

    private boolean isPlaying(String name){
        return getSound(name).isPlaying();
    }

    public boolean noSoundsPlaying(){
        for(int i = 0; i < soundNames.size(); i++){
            if(sound.get(i).isPlaying()){
                return false;
            }
        }
        return true;
    }

    public void stopAll(){
        for(int i = 0; i < sound.size() ; i++){
            sound.get(i).stop();
        }
    }

    public void dispose(){
        for(int i = 0; i < sound.size() ; i++){
            sound.get(i).dispose();
        }
    }
}
