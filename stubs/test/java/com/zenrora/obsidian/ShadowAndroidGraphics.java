/*
 * Stand-in for the phone's GPU: Robolectric has no EGL, so libGDX's check for OpenGL ES 2.0 is
 * answered yes. Nothing renders; the game is seen through the desktop start.
 */
package com.zenrora.obsidian;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
