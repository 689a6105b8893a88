/*
 * Holds one named value whose Java type varies, boxed into a single Object field alongside a
 * declared VariableType.
 */
package com.zenrora.obsidian.engine.EngineObjects;

import com.badlogic.gdx.math.Vector2;
import com.zenrora.obsidian.engine.Enums.VariableType;

public class StageVariable {
   private VariableType type;
   private Object variable;
   private String name;


   public StageVariable(VariableType type, String name){
      setType(type);
      setName(name);

   }

   public void setType(VariableType type){this.type = type;}
   public VariableType getType(){return this.type;}

   public void setName(String name){
      this.name = name;
   }

   public String getName(){
      return name;
   }

   /**
    * Each overload replaces the stored value and leaves type unchanged; setValue(3) stores an
    * Integer and setValue(2f, 5f) a new Vector2.
    */
   public void setValue(boolean value) { this.variable = value;}
   public void setValue(byte value) { this.variable = value;}
   public void setValue(int value) { this.variable = value;}
   public void setValue(float value) { this.variable = value;}
   public void setValue(String value) { this.variable = value;}
   public void setValue(Vector2 value) { this.variable = value;}
   public void setValue(float x, float y) { this.variable = new Vector2(x, y);}
   
  /**
   * Returns null until a value is set; callers cast according to the kind stored.
   */
  public Object getVariable(){
      return this.variable;
  }
}
