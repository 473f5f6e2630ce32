/*
 * Stand-in for the OUYA console's OpenGL ES driver (libGDX's AndroidGL20 is JNI into it). It draws
 * nothing: shaders compile, programs link, every glGen and glCreate call hands out a new name,
 * glGetIntegerv answers with a size, and every other call is taken and ignored.
 */
package console;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class StandInGL {

    private static int names;

    public static Object create() {
        return Proxy.newProxyInstance(StandInGL.class.getClassLoader(),
                new Class<?>[] {GL20.class, javax.microedition.khronos.opengles.GL10.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("glGen") || name.startsWith("glCreate")) return ++names;
                    if (name.equals("glGetIntegerv")) ((IntBuffer)args[1]).put(0, 4096);
                    else if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) ((IntBuffer)args[2]).put(0, 1);
                    Class<?> type = method.getReturnType();
                    if (type == int.class) return 0;
                    if (type == boolean.class) return false;
                    if (type == String.class) return "";
                    return null;
                });
    }
}
