/*
 * Wraps a scene2d Stage around a Box2D world whose contacts go to a CollisionDetection listener,
 * and loads a named stage's assets and logic on request. Each frame, act updates actors, then the
 * loaded assets, then the stage logic, then the camera, and finally steps the physics world. Every
 * input event goes to the shared InputHandler first and then to the Stage's own actor dispatch.
 * Subclasses are expected to call load before assets or logic take part in act or dispose.
 */
package com.zenrora.obsidian.engine.Screen;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zenrora.obsidian.engine.Box2D.CollisionDetection;
import com.zenrora.obsidian.engine.InputHandlers.InputHandler;
import com.zenrora.obsidian.engine.Utils.AdHandler;
import com.zenrora.obsidian.engine.Utils.DatabaseHandler;
import com.zenrora.obsidian.engine.Utils.FileHandling.StageLogicReader;
import com.zenrora.obsidian.engine.Utils.NewScreen;

public class ScreenStage extends Stage implements InputProcessor {
    /**
     * Stays false until load runs, and while it is false stageAssets and stageLogicReader are
     * still null, so act and dispose check it before touching them.
     */
    protected boolean isLoaded;

    protected StageAssets stageAssets;
    protected StageLogicReader stageLogicReader;
    protected InputHandler inputHandler;
    protected NewScreen newScreen;
    protected AdHandler adHandler;
    protected DatabaseHandler databaseHandler;

    protected World world;
    protected CollisionDetection collisionDetection;

    public ScreenStage(InputHandler inputHandler, NewScreen ns, AdHandler adHandler, DatabaseHandler databaseHandler, Vector2 gravity) {
        // The viewport keeps the InputHandler's fixed width and height and its camera, and it
        // stretches that area to fill the window whatever the aspect ratio.
        super(new StretchViewport(inputHandler.getW(), inputHandler.getH(), inputHandler.getCamera()));
        this.inputHandler = inputHandler;
        newScreen = ns;
        this.adHandler = adHandler;
        this.databaseHandler = databaseHandler;
        // The second World argument lets resting bodies sleep, and setting the listener here means
        // contacts are reported from the first step onward.
        world = new World(gravity, true);
        collisionDetection = new CollisionDetection();
        world.setContactListener(collisionDetection);
    }

    public ScreenStage(InputHandler inputHandler, NewScreen ns, AdHandler adHandler, DatabaseHandler databaseHandler) {
        super(new StretchViewport(inputHandler.getW(), inputHandler.getH(), inputHandler.getCamera()));
        this.inputHandler = inputHandler;
        newScreen = ns;
        this.adHandler = adHandler;
        this.databaseHandler = databaseHandler;
        // Same setup as the other constructor, but with zero gravity, so bodies move only under
        // velocities and impulses.
        world = new World(new Vector2(0, 0), true);
        collisionDetection = new CollisionDetection();
        world.setContactListener(collisionDetection);
    }

    /**
     * Paths come from the stage name, so "menu" reads "menu/images/assets.atlas",
     * "menu/menu.StageAssets" and "menu/menu.StageLogic". The atlas is built before the asset file
     * is parsed because created assets take their regions from it. Later calls do nothing once
     * isLoaded is set.
     */
    protected void load(String name) {
        if(!isLoaded) {
            stageAssets = new StageAssets(String.format("%s/images/assets.atlas", name));
            stageAssets.load(String.format("%s/%s.StageAssets",name, name), this, world);
            stageLogicReader = new StageLogicReader(String.format("%s/%s.StageLogic", name, name));
            isLoaded = true;
        }
    }

    @Override
    public void act(float delta) {
        // Actors update first, then assets and the logic reader, which gets both the assets and
        // the input state.
        super.act(delta);
        if(isLoaded) {
            stageAssets.act(delta);
            stageLogicReader.act(stageAssets, inputHandler);
        }
        inputHandler.getCamera().act(delta);
        // Physics advances a fixed 1/45 s per frame whatever delta is, with 8 velocity and 3
        // position iterations.
        world.step(1/45f, 8, 3);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The InputHandler's result is ignored, so whether the event counts as handled depends
        // only on the Stage's actors; the other input overrides below follow the same pattern.
        inputHandler.touchDown(screenX, screenY, pointer, button);
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        inputHandler.touchDragged(screenX, screenY, pointer);
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        inputHandler.touchUp(screenX, screenY, pointer, button);
        return super.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        inputHandler.mouseMoved(screenX, screenY);
        return super.mouseMoved(screenX, screenY);
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Only the vertical amount is passed on, and the int cast truncates it, so a scroll of 0.5
        // arrives as 0.
        inputHandler.scrolled((int) amountY);
        return super.scrolled(amountX, amountY);
    }

    @Override
    public boolean keyDown(int keycode) {
        inputHandler.keyDown(keycode);
        return super.keyDown(keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        inputHandler.keyUp(keycode);
        return super.keyUp(keycode);
    }

    @Override
    public boolean keyTyped(char character) {
        inputHandler.keyTyped(character);
        return super.keyTyped(character);
    }

    public void showAd() {
        adHandler.showAd();
    }

    @Override
    public void dispose() {
        // Stage resources are freed first, stage assets only when load has created them, and the
        // physics world last.
        super.dispose();
        if (isLoaded) stageAssets.dispose();
        world.dispose();
    }
}
