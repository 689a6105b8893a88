/*
 * Holds the state shared by stage assets: a name, a pixel position and size, a freeze flag and an
 * optional Box2D body. Body coordinates are in metres, converted through PPM, and once
 * createBox2dBody has run, act copies the body position back into the pixel position.
 */
package com.zenrora.obsidian.engine.EngineObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.zenrora.obsidian.engine.Box2D.CreateBox2dBody;
import com.zenrora.obsidian.engine.Enums.Box2dBodyType;

public abstract class StageAsset {
    private final float PPM = 100f;
    protected String name = "unnamed object";
    protected Vector2 position = new Vector2();
    public boolean active = true;
    public boolean touched;
    protected Vector2 size = new Vector2();
    protected boolean freeze;
    private Body body;
    private Vector2 bodyOffset = new Vector2();
    protected boolean BOX2D;

    protected StageAsset() {
    }

    public String getName() {
        return name;
    }

    public abstract void enable(boolean value);


    public void freeze(boolean value){

        freeze = value;
    }

    public Vector2 getPosition(){
        return this.position;
    }

    /**
     * Stores the caller's vector itself, so later writes by act or setBodyPosition change that
     * same object.
     */
    public void setPosition(Vector2 position){
        this.position = position;
    }

    public void setSize(Vector2 size){
        this.size = size;
    }

    public Vector2 getSize(){
        return this.size;
    }

    public void createBox2dBody(String name, Box2dBodyType bodyType, World world){
        // The body size is the larger side in metres: a 64 by 32 asset gives 0.64, so call setSize
        // and setPosition first.
        float size = this.size.x > this.size.y? this.size.x/PPM : this.size.y/PPM;
        body = CreateBox2dBody.create(name, bodyType, size, world, body);
        // The body starts where the asset stands.
        body.setTransform(position.x / PPM, position.y / PPM, 0);
        body.setUserData(name);
        BOX2D = true;
        Gdx.app.log("BOX2D - BodyCreator",
                String.format(" a %s body has been created.\n___________________________________________________________________________________________________________________________________________________\n", name));
    }

    /**
     * v is in metres and angle in radians; the pixel position is set without bodyOffset, which act
     * adds again on its next run. Like every body method, this throws a NullPointerException
     * before createBox2dBody.
     */
    public void setBodyPosition(Vector2 v,float angle){
        body.setTransform(v, angle);
        position.set(v.x * PPM, v.y * PPM);
    }

    public Vector2 getBodyPosition() {
        return body.getPosition();
    }

    public void setBodyVelocity(Vector2 v){
        body.setLinearVelocity(v);
    }

    public Vector2 getBodyVelocity() {
        return body.getLinearVelocity();
    }

    public void applyImpulse(Vector2 impulse){
        body.applyLinearImpulse(impulse, body.getWorldCenter(), true);
    }

    public void setBodyOffset(Vector2 offset){
        bodyOffset = offset;
    }

    public void act(float delta){
        if (BOX2D){
            // A body at (1.2, 0.5) with offset (-32, 0) gives pixel position (88, 50).
            position.x = body.getPosition().x * PPM + bodyOffset.x;
            position.y = body.getPosition().y * PPM + bodyOffset.y;


        }
    }
}
