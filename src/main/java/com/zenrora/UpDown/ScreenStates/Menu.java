/*
 * Runs the settings screen where the player picks speeds, which enemy kinds appear and the spawn
 * time before a game. The constructor seeds the sliders with starting values. act is called
 * repeatedly: when enable is false it first shows the menu widgets, then it refreshes the number
 * labels from the sliders. When play is clicked it switches to the playing state and copies the
 * slider and enemy checkbox values into the shared Parameters object, which Playing reads when it
 * sets itself up.
 */
package com.zenrora.UpDown.ScreenStates;

import com.zenrora.UpDown.Main;
import com.zenrora.UpDown.Parameters;
import com.zenrora.obsidian.engine.Screen.StageAssets;

public class Menu {
    /**
     * False until enable shows the widgets, and set back to false when play is clicked, so the
     * next visit to the menu shows them again.
     */
    private boolean enable;


    /**
     * Sets the starting slider values once per Menu instance; enable never sets them, so later
     * visits keep whatever the player last chose.
     */
    public Menu(StageAssets assets) {
        assets.setSliderValue("playerspeedslider", 9f);
        assets.setSliderValue("playerslowslider", 1f);
        assets.setSliderValue("normalspeedslider", 3f);
        assets.setSliderValue("slowspeedslider", 1f);
        assets.setSliderValue("bouncespeedslider", 3f);
        assets.setSliderValue("changespeedslider", 3f);
        assets.setSliderValue("changebouncespeedslider", 3f);
        assets.setSliderValue("ascendingspeedslider", 3f);
        assets.setSliderValue("trackingspeedslider", 3f);
        assets.setSliderValue("explodespeedslider", 3f);
        assets.setSliderValue("spawntimeslider", 2f);
    }

    public void enable(StageAssets assets){
        // Hides everything first so that only the widgets turned on below remain: each slider with
        // its checkbox, the ten speed labels, the spawn-time slider and label, and the play
        // button.
        assets.disableAll();
        assets.enable("playerspeedslider",true);
        assets.enable("playercheckbox",true);
        assets.enable("playerslowslider",true);
        assets.enable("playerslowcheckbox",true);
        assets.enable("normalspeedslider",true);
        assets.enable("normalcheckbox",true);
        assets.enable("slowspeedslider",true);
        assets.enable("slowcheckbox",true);
        assets.enable("bouncespeedslider",true);
        assets.enable("bouncecheckbox",true);
        assets.enable("changespeedslider",true);
        assets.enable("changecheckbox",true);
        assets.enable("changebouncespeedslider",true);
        assets.enable("changebouncecheckbox",true);
        assets.enable("ascendingspeedslider",true);
        assets.enable("ascendingcheckbox",true);
        assets.enable("trackingspeedslider",true);
        assets.enable("trackingcheckbox",true);
        assets.enable("explodespeedslider",true);
        assets.enable("explodecheckbox",true);
        assets.enable("speedlabel1",true);
        assets.enable("speedlabel2",true);
        assets.enable("speedlabel3",true);
        assets.enable("speedlabel4",true);
        assets.enable("speedlabel5",true);
        assets.enable("speedlabel6",true);
        assets.enable("speedlabel7",true);
        assets.enable("speedlabel8",true);
        assets.enable("speedlabel9",true);
        assets.enable("speedlabel10",true);
        assets.enable("spawntimeslider",true);
        assets.enable("spawntimelabel",true);
        assets.enable("play",true);
        enable = true;
    }

    /**
     * Rewrites each label from its slider; speeds are cast to int, which truncates, so a slider at
     * 3.7 shows "  3" and the default 9 shows "  9".
     */
    public void updateSpeedLabels(StageAssets assets){
        assets.setLabelText("speedlabel1", String.format("  %d",(int)assets.getSliderValue("playerspeedslider")));
        assets.setLabelText("speedlabel2", String.format("  %d",(int)assets.getSliderValue("playerslowslider")));
        assets.setLabelText("speedlabel3", String.format("  %d",(int)assets.getSliderValue("normalspeedslider")));
        assets.setLabelText("speedlabel4", String.format("  %d",(int)assets.getSliderValue("slowspeedslider")));
        assets.setLabelText("speedlabel5", String.format("  %d",(int)assets.getSliderValue("bouncespeedslider")));
        assets.setLabelText("speedlabel6", String.format("  %d",(int)assets.getSliderValue("changespeedslider")));
        assets.setLabelText("speedlabel7", String.format("  %d",(int)assets.getSliderValue("changebouncespeedslider")));
        assets.setLabelText("speedlabel8", String.format("  %d",(int)assets.getSliderValue("ascendingspeedslider")));
        assets.setLabelText("speedlabel9", String.format("  %d",(int)assets.getSliderValue("trackingspeedslider")));
        assets.setLabelText("speedlabel10", String.format("  %d",(int)assets.getSliderValue("explodespeedslider")));
        // Spawn time keeps one decimal instead, so the default 2 shows "  Spawn time: 2.0" and
        // 1.84 shows "  Spawn time: 1.8".
        assets.setLabelText("spawntimelabel", String.format("  Spawn time: %.1f",assets.getSliderValue("spawntimeslider")));
    }

    /**
     * Calling enable from here means the first act after construction, or after play was clicked,
     * builds the widget set before the labels are read.
     */
    public void act(StageAssets assets, Main main, Parameters parameters) {
        if (!enable) enable(assets);
        updateSpeedLabels(assets);
        if (assets.clicked("play")){
            main.setScreenState(ScreenState.playing);
            // Clearing enable here makes a later return to the menu rebuild the widget set.
            enable = false;
            // Slider values are copied as floats with no rounding, so the game can use fractional
            // speeds even though the labels show whole numbers.
            parameters.PLAYER_SPEED = assets.getSliderValue("playerspeedslider");
            parameters.PLAYER_SLOW_SPEED = assets.getSliderValue("playerslowslider");
            parameters.NORMALENEMY_SPEED = assets.getSliderValue("normalspeedslider");
            parameters.SLOWENEMY_SPEED = assets.getSliderValue("slowspeedslider");
            parameters.BOUNCEENEMY_SPEED = assets.getSliderValue("bouncespeedslider");
            parameters.CHANGEENEMY_SPEED = assets.getSliderValue("changespeedslider");
            parameters.CHANGEBOUNCEENEMY_SPEED = assets.getSliderValue("changebouncespeedslider");
            parameters.ASCENDINGENEMY_SPEED = assets.getSliderValue("ascendingspeedslider");
            parameters.TRACKINGENEMY_SPEED = assets.getSliderValue("trackingspeedslider");
            parameters.EXPLODINGENEMY_SPEED = assets.getSliderValue("explodespeedslider");
            // Each enemy kind's checkbox state becomes its enable flag.
            parameters.NORMALENEMY_ENABLE = assets.isChecked("normalcheckbox");
            parameters.SLOWENEMY_ENABLE = assets.isChecked("slowcheckbox");
            parameters.BOUNCEENEMY_ENABLE = assets.isChecked("bouncecheckbox");
            parameters.CHANGEENEMY_ENABLE = assets.isChecked("changecheckbox");
            parameters.CHANGEBOUNCEENEMY_ENABLE = assets.isChecked("changebouncecheckbox");
            parameters.ASCENDINGENEMY_ENABLE = assets.isChecked("ascendingcheckbox");
            parameters.TRACKINGENEMY_ENABLE = assets.isChecked("trackingcheckbox");
            parameters.EXPLODINGENEMY_ENABLE = assets.isChecked("explodecheckbox");
            parameters.SPAWN_TIME = assets.getSliderValue("spawntimeslider");
        }
    }
}
