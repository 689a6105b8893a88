/*
 * Builds Box2D bodies whose fixture shapes come from the box2d.json body-editor file. Each create
 * call makes a body of the requested type in the given world. BodyEditorLoader then attaches the
 * fixtures stored under the asset name plus ".png", scaled by the given factor. The first overload
 * returns the body with default fixture settings. The second sets density, friction and
 * restitution on the fixture template but returns nothing, so its body is reachable only through
 * the world.
 */
package com.zenrora.obsidian.engine.Box2D;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.zenrora.obsidian.engine.Enums.Box2dBodyType;

public class CreateBox2dBody
{
    public static Body create(String name, Box2dBodyType bodyType, float scale, World world,Body body)
    {
        Body b= world.createBody(createBodyDef(bodyType));
        FixtureDef fixtureDef= new FixtureDef();

        // The loader rereads box2d.json on every call.
        BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("box2d.json"));
        // For example, name "crate" looks up the entry "crate.png".
        String fixtureName = String.format("%s%s", name, ".png");
        loader.attachFixture(b, fixtureName, fixtureDef, scale);

        return b;
    }

    public static void create(String name, Box2dBodyType bodyType, float scale, float density, float friction, float restitution, World world, Body body)
    {
        Body body1= world.createBody(createBodyDef(bodyType));
        FixtureDef fixtureDef= new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.friction = friction;
        fixtureDef.restitution = restitution;

        BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("box2d.json"));
        String fixtureName = String.format("%s%s", name, ".png");
        loader.attachFixture(body1, fixtureName, fixtureDef, scale);
    }

    /**
     * Maps the engine's body-type enum one-to-one onto Box2D's BodyDef type; the position and
     * every other setting keep their defaults.
     */
    private static BodyDef createBodyDef(Box2dBodyType bodyType)
    {
        BodyDef bodyDef = new BodyDef();

        switch (bodyType)
        {
            case StaticBody:
                bodyDef.type= BodyDef.BodyType.StaticBody;
                break;
            case KinematicBody:
                bodyDef.type= BodyDef.BodyType.KinematicBody;
                break;
            case DynamicBody:
                bodyDef.type= BodyDef.BodyType.DynamicBody;
                break;
        }
        return bodyDef;
    }
}
