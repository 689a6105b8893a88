/*
 * Keeps a list of named, typed stage variables that are looked up by linear scan of their names.
 * Values come in as Object and are cast to the declared VariableType before they are stored, and
 * the typed getters cast them back on the way out. Names are not checked for uniqueness, so a
 * setter updates every variable with that name, while get returns only the first.
 */
package com.zenrora.obsidian.engine.Screen;

import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.engine.EngineObjects.StageVariable;
import com.zenrora.obsidian.engine.Enums.VariableType;

import java.util.ArrayList;
import java.util.List;

public class StageVariables {
    private List<StageVariable> variables;
    public StageVariables() {
        variables = new ArrayList<StageVariable>();
    }

    public void add(VariableType type, String name, Object value) {
        // The variable is added before set runs, so set finds it by name and stores the initial
        // value through the type switch.
        variables.add(new StageVariable(type, name));
        set(name, value);
    }

    public void set(String name, Object value) {
        for(StageVariable v : variables) {
            if(v.getName().equals(name)) {

                // The boxed value must match the declared type; for example, an Integer passed to
                // a FLOAT variable throws ClassCastException when it is cast to float.
                switch (v.getType()) {
                    case BOOL:
                        v.setValue((boolean)value);
                        break;
                    case BYTE:
                        v.setValue((byte)value);
                        break;
                    case INT:
                        v.setValue((int)value);
                        break;
                    case FLOAT:
                        v.setValue((float)value);
                        break;
                    case STRING:
                        v.setValue((String)value);
                        break;
                    case VECTOR2:
                        v.setValue((Vector2)value);
                        break;
                }

            }
        }
    }

    public void set(String name, float x, float y) {
        for (StageVariable v : variables) {
            if(v.getName().equals(name)) {
                v.setValue(x, y);
            }
        }
    }

    /**
     * Returns null when no variable has the name.
     */
    public Object get(String name) {
        for(StageVariable v : variables) {
            if(v.getName().equals(name)) {
                return v.getVariable();
            }
        }
        return null;
    }

    public boolean getBool(String name) {
        // An unknown name makes get return null, and unboxing it here and in the other primitive
        // getters throws NullPointerException; getString and getVector just return null.
        return (boolean)get(name);
    }

    public byte getByte(String name) {
        return (byte)get(name);
    }

    public int getInt(String name) {
        return (int)get(name);
    }

    public float getFloat(String name) {
        return (float)get(name);
    }

    public String getString(String name) {
        return (String)get(name);
    }

    public Vector2 getVector(String name) {
        return (Vector2)get(name);
    }
}
