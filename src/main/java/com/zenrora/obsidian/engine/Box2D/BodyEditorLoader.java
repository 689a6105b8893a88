package com.zenrora.obsidian.engine.Box2D;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads body shapes from a JSON file: under each image key, "polygons" as flat x,y lists and
 * "circles" as x,y,radius, with the origin at the image's bottom-left and 1 being the image's
 * larger side.
 */
public class BodyEditorLoader
{
    private JsonValue bodies;

    public BodyEditorLoader(FileHandle file)
    {
        bodies = new JsonReader().parse(file);
    }

    /**
     * Adds one fixture per shape of the named entry, scaled by scale and carrying fd's density,
     * friction and restitution.
     */
    public void attachFixture(Body body, String name, FixtureDef fd, float scale)
    {
        JsonValue entry = bodies.get(name);
        if (entry == null) throw new IllegalArgumentException("No shapes for " + name);

        for (JsonValue polygon = entry.getChild("polygons"); polygon != null; polygon = polygon.next)
        {
            float[] vertices = polygon.asFloatArray();
            for (int i = 0; i < vertices.length; i++) vertices[i] *= scale;
            PolygonShape shape = new PolygonShape();
            shape.set(vertices);
            fd.shape = shape;
            body.createFixture(fd);
            shape.dispose();
        }
        for (JsonValue circle = entry.getChild("circles"); circle != null; circle = circle.next)
        {
            CircleShape shape = new CircleShape();
            shape.setPosition(new Vector2(circle.getFloat(0) * scale, circle.getFloat(1) * scale));
            shape.setRadius(circle.getFloat(2) * scale);
            fd.shape = shape;
            body.createFixture(fd);
            shape.dispose();
        }
    }
}
