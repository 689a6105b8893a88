/*
 * Image button asset whose look comes from atlas drawables named after the asset, with an optional
 * "_c" variant for the pressed and checked states. A click listener sets the inherited touched
 * flag while the pointer is down. On release it flips the public toggle flag and clears the
 * button's checked state. The button is added to the stage on construction, and its preferred size
 * becomes the asset's size.
 */
package com.zenrora.obsidian.engine.EngineObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ButtonAsset extends StageAsset
{
    /**
     * Flipped on every touch release, giving on/off state without relying on the button's checked
     * look.
     */
    public boolean toggle;
    private ImageButton button;
    public ButtonAsset(final String name,TextureAtlas a,Stage stage)
    {
       this.name=name;
       ImageButton.ImageButtonStyle ibs = new ImageButton.ImageButtonStyle();

       ibs.up= new Skin(a).getDrawable(name);

       // check for clicked button (to create animation)

       if (a.findRegion(name+"_c")==null ){
           ibs.down=new Skin(a).getDrawable(name);
           ibs.checked=new Skin(a).getDrawable(name);

       }else{
           ibs.down=new Skin(a).getDrawable(name+"_c");
           ibs.checked=new Skin(a).getDrawable(name+"_c");
       }

       // The pressed image shifts 1 unit right and 1 unit down.
       ibs.pressedOffsetX=1;
       ibs.pressedOffsetY=-1;

       button= new ImageButton(ibs);

       button.addListener(new ClickListener()
       {
           // Inside the listener, the int parameter named button hides the ImageButton field.
           public boolean touchDown(InputEvent event, float x, float y,int pointer, int button)
           {
               touched=true;
               Gdx.app.log("Button clicked: ", name);
               return super.touchDown(event, x, y, pointer, button);
           }
           public void touchUp(InputEvent event, float x, float y,int pointer, int button)
           {
               super.touchUp(event, x, y, pointer, button);
               toggle=!toggle;
               // Clearing checked keeps the "_c" drawable from staying shown after release.
               setChecked(false);
               touched=false;
           }
       });

       stage.addActor(button);
       size= new Vector2(button.getPrefWidth(),button.getPrefHeight());
    }

    public ImageButton getImageButton() {
        return button;
    }

    public void setChecked(boolean checked)
    {
        button.setChecked(checked);
    }

    @Override
    public void setPosition(Vector2 position)
    {
        super.setPosition(position);
        button.setPosition(position.x,position.y);
    }

    @Override
    public void enable(boolean value)
    {
        button.setVisible(value);
    }

}
