/*
 * Stand-in for the OUYA console that runs the real AndroidLauncher under Robolectric: a 1920x1080
 * television (robolectric.properties), the GL thread's frame loop, the music player's media info
 * and the pad. On the OUYA the pad is an "OUYA Game Controller" whose buttons and sticks arrive as
 * Android key and motion events. On any other console it does what libGDX's desktop controller
 * manager does for an Xbox pad: it calls the registered listeners with the Xbox button, axis and
 * POV indices.
 */
package console;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.ixronor.gulag.GameMain;
import com.ixronor.gulag.android.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

public class OuyaConsole {

    public static final int PAD = 7;
    /** OUYA key codes by button name. */
    public static final Map<String, Integer> BUTTONS = new HashMap<>();
    /** The pad's axes, in the order the OUYA controller reports them. */
    static final int[] AXES = {MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_LTRIGGER,
            MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ, MotionEvent.AXIS_RTRIGGER};

    static {
        String[] names = {"O", "A", "U", "Y", "MENU", "L1", "R1", "L2", "R2", "L3", "R3", "UP", "DOWN", "LEFT", "RIGHT"};
        int[] codes = {96, 97, 99, 100, 82, 104, 105, 102, 103, 106, 107, 19, 20, 21, 22};
        for (int i = 0; i < names.length; i++) BUTTONS.put(names[i], codes[i]);
    }

    public static boolean ouya;
    /** Keeps frames to about 60 a second of real time, as the console's display does. */
    public static boolean realTime;
    /** Runs after every frame. */
    public static Runnable eachFrame = () -> { };
    public static AndroidLauncher activity;
    public static GameMain game;
    static AndroidGraphics graphics;
    static GL10 gl;
    static final float[] axes = new float[AXES.length];

    /** Starts the game once per JVM; the game keeps its state in singletons. */
    public static void start(boolean onOuya) throws Exception {
        if (game != null) {
            // Robolectric sets its clock back between tests; the frame clock starts again from it.
            field(AndroidGraphics.class, "lastFrameTime").setLong(graphics, ShadowSystem.nanoTime());
            return;
        }
        ouya = onOuya;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        if (ouya) ShadowBuild.setDevice("ouya_1_1");
        InputDevice.Builder pad = new InputDevice.Builder().setId(PAD)
                .setName(ouya ? "OUYA Game Controller" : "Xbox 360 Controller")
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK);
        for (int i = 0; i < AXES.length; i++) {
            float min = AXES[i] == MotionEvent.AXIS_LTRIGGER || AXES[i] == MotionEvent.AXIS_RTRIGGER ? 0 : -1;
            pad.addMotionRange(AXES[i], InputDevice.SOURCE_JOYSTICK, min, 1, 0, 0, 0);
        }
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(InputManager.class)).addInputDevice(pad.build());

        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics)Gdx.graphics;
        Object standIn = StandInGL.create();
        gl = (GL10)standIn;
        Gdx.gl = Gdx.gl20 = (GL20)standIn;
        field(AndroidGraphics.class, "gl20").set(graphics, standIn);
        graphics.onSurfaceChanged(gl, 1920, 1080);
        game = (GameMain)Gdx.app.getApplicationListener();
    }

    /** Runs frames while the loading screen shows; the asset manager loads on its own thread. */
    public static void load() throws Exception {
        for (int i = 0; i < 12000 && game.getScreen() == game.loadingScreen; i++) {
            frames(1);
            Thread.sleep(5);
        }
    }

    /** Runs n frames of the GL thread, each 1/60 s later on the console's clock. */
    public static void frames(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            if (realTime) Thread.sleep(16);
            ShadowSystemClock.advanceBy(Duration.ofNanos(1000000000L / 60));
            graphics.onDrawFrame(gl);
            ShadowLooper.idleMainLooper();
            eachFrame.run();
        }
    }

    /** Presses and releases a button, with a frame between. */
    public static void press(String button) throws Exception {
        hold(button);
        frames(1);
        release(button);
        frames(1);
    }

    public static void hold(String button) {
        button(button, true);
    }

    public static void release(String button) {
        button(button, false);
    }

    private static void button(String button, boolean down) {
        if (ouya) {
            long now = SystemClock.uptimeMillis();
            activity.dispatchKeyEvent(new KeyEvent(now, now, down ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP,
                    BUTTONS.get(button), 0, 0, PAD, 0, 0, InputDevice.SOURCE_GAMEPAD));
        } else if (BUTTONS.containsKey(button) && BUTTONS.get(button) >= 19 && BUTTONS.get(button) <= 22) {
            PovDirection[] pov = {PovDirection.north, PovDirection.south, PovDirection.west, PovDirection.east};
            PovDirection direction = down ? pov[BUTTONS.get(button) - 19] : PovDirection.center;
            for (ControllerListener listener : listeners()) if (listener.povMoved(pad(), 0, direction)) break;
        } else {
            int index = Integer.parseInt(button);
            for (ControllerListener listener : listeners()) {
                if (down ? listener.buttonDown(pad(), index) : listener.buttonUp(pad(), index)) break;
            }
        }
    }

    /** Moves axis n, by the pad's own numbering, to value. */
    public static void axis(int n, float value) {
        if (!ouya) {
            for (ControllerListener listener : listeners()) if (listener.axisMoved(pad(), n, value)) break;
            return;
        }
        axes[n] = value;
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        for (int i = 0; i < AXES.length; i++) coords.setAxisValue(AXES[i], axes[i]);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[] {properties}, new MotionEvent.PointerCoords[] {coords},
                0, 0, 1, 1, PAD, 0, InputDevice.SOURCE_JOYSTICK, 0);
        graphics.getView().dispatchGenericMotionEvent(event);
        event.recycle();
    }

    private static Controller pad() {
        return Controllers.getControllers().size > 0 ? Controllers.getControllers().first() : null;
    }

    @SuppressWarnings("unchecked")
    private static Array<ControllerListener> listeners() {
        try {
            Object managers = field(Controllers.class, "managers").get(null);
            Object manager = ((com.badlogic.gdx.utils.ObjectMap<Object, Object>)managers).get(Gdx.app);
            return new Array<>((Array<ControllerListener>)field(manager.getClass(), "listeners").get(manager));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
