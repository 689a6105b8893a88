/*
 * Records the body user-data strings from the latest Box2D contact start and end, so game code can
 * poll whether two named bodies touched. beginContact and endContact overwrite their two slots on
 * each callback, and endContact also sets the begin pair to "ended". The check methods compare a
 * requested pair against the stored pair in either order. Only the latest contact is kept, so a
 * poll sees only whichever contact the world reported last.
 */
package com.zenrora.obsidian.engine.Box2D;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

public class CollisionDetection implements ContactListener
{
  /**
   * User data of body A and body B from the latest beginContact, or "init" until the first
   * contact.
   */
  private String [] contactBeginData;
  private String [] contactEndData;
  public CollisionDetection()
  {
       contactBeginData=new String[2];
       contactBeginData[0]="init";
       contactBeginData[1]="init";

       contactEndData=new String[2];
       contactEndData[0]="init";
       contactEndData[1]="init";

  }

  /**
   * Order does not matter: after a contact reported as wall/ball, checkBeginContact("ball","wall")
   * is also true. Each match is logged.
   */
  public boolean checkBeginContact(String first, String second)
  {
      if (contactBeginData[0].equals(first) && contactBeginData[1].equals(second)) {
          Gdx.app.log("BOX2D-CONTACT", first + "  and " + second);
          return true;
      }else if (contactBeginData[0].equals(second) && contactBeginData[1].equals(first)) {
          Gdx.app.log("BOX2D-CONTACT", first + "  and " + second);
          return true;
      }

      return false;
  }

  public boolean checkEndContact(String first, String second)
  {
      if (contactEndData[0].equals(first) && contactEndData[1].equals(second)) {
            Gdx.app.log("BOX2D-CONTACT", first+"  and "+second);

            return true;
      }else if (contactEndData[0].equals(second) && contactEndData[1].equals(first)) {
          Gdx.app.log("BOX2D-CONTACT", first + "  and " + second);
          return true;
      }

      return false;
  }

  @Override
  public void beginContact(Contact contact) {
      // The body user data must be a String, or this cast throws.
      contactBeginData[0]=(String)contact.getFixtureA().getBody().getUserData();
      contactBeginData[1]=(String)contact.getFixtureB().getBody().getUserData();

  }

  @Override
  public void endContact(Contact contact) {

      // Overwriting the begin pair makes checkBeginContact false after any contact ends, even one
      // between other bodies.
      contactBeginData[0]="ended";
      contactBeginData[1]="ended";

      contactEndData[0]=(String)contact.getFixtureA().getBody().getUserData();
      contactEndData[1]=(String)contact.getFixtureB().getBody().getUserData();
  }

  @Override
  public void preSolve(Contact contact, Manifold oldManifold) {

  }

  @Override
  public void postSolve(Contact contact, ContactImpulse impulse) {

  }
}
