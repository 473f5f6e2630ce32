/*
 * Stand-in for the OUYA console's GPU check. libGDX asks EGL whether OpenGL ES 2.0 is there; EGL
 * is native and missing on this machine, so the console answers yes, as the OUYA's Tegra 3 does.
 */
package console;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
