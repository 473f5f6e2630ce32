/*
 * The stand-in OUYA console's television and pad in a terminal: reads one pad command a line from
 * standard input, runs frames at about 60 a second, and prints a line of what the screen shows.
 */
package console;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;
import com.ixronor.gulag.GameScreen;
import com.ixronor.gulag.game.EventManager;
import com.ixronor.gulag.game.GameWorld;
import com.ixronor.gulag.game.LevelManager;
import com.ixronor.gulag.util.Globals;
import com.ixronor.gulag.util.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Drives the game from text commands read one per line on standard input, and prints one status
 * line after each. For a mission, the line gives the mission, player and boss state and every HUD
 * message seen since the last answer; for a menu, it gives the page and selection, read from the
 * menu screen's private fields. Unlike a console, whose display keeps drawing, the game only
 * advances while a command runs. wait n runs n frames, and each pad command runs ten frames after
 * its input, or twelve for a press, so nothing moves while the session waits for the next line.
 * collectMessages gathers messages on every frame, so one that leaves the HUD within those frames
 * is still reported.
 */
@RunWith(RobolectricTestRunner.class)
public class Session {

    private final Array<Message> seen = new Array<>();
    private final Array<Message> fresh = new Array<>();

    @Test
    public void play() throws Exception {
        OuyaConsole.start(!"xbox".equals(System.getProperty("console")));
        OuyaConsole.realTime = true;
        OuyaConsole.eachFrame = this::collectMessages;
        OuyaConsole.load();
        System.out.println(describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            if (line.trim().equalsIgnoreCase("quit")) break;
            String problem = run(line.trim().split("\\s+"));
            if (OuyaConsole.activity.isFinishing()) {
                System.out.println("the game has closed");
                break;
            }
            System.out.println(problem != null ? problem : describe());
        }
    }

    /** Keeps the HUD messages that appeared since the last frame, since most last a second or two. */
    private void collectMessages() {
        if (!(OuyaConsole.game.getScreen() instanceof GameScreen)) return;
        Array<Message> shown = ((GameScreen)OuyaConsole.game.getScreen()).gameWorld.hudMessages;
        for (Message message : shown) if (!seen.contains(message, true)) fresh.add(message);
        seen.clear();
        seen.addAll(shown);
    }

    /** Runs one command; returns a one-line answer when the command can't be run. */
    private String run(String[] words) throws Exception {
        String command = words[0].toUpperCase(Locale.ROOT);
        String button = words.length > 1 ? words[1].toUpperCase(Locale.ROOT) : "";
        try {
            switch (command) {
                case "WAIT":
                    OuyaConsole.frames(Integer.parseInt(words[1]));
                    return null;
                case "HOLD":
                case "RELEASE":
                    if (!isButton(button)) break;
                    if (command.equals("HOLD")) OuyaConsole.hold(button);
                    else OuyaConsole.release(button);
                    OuyaConsole.frames(10);
                    return null;
                case "LS":
                case "RS":
                    int[] stick = OuyaConsole.ouya ? (command.equals("LS") ? new int[] {0, 1} : new int[] {3, 4})
                            : (command.equals("LS") ? new int[] {1, 0} : new int[] {3, 2});
                    OuyaConsole.axis(stick[0], Float.parseFloat(words[1]));
                    OuyaConsole.axis(stick[1], Float.parseFloat(words[2]));
                    OuyaConsole.frames(10);
                    return null;
                case "LT":
                case "RT":
                    float value = Float.parseFloat(words[1]);
                    if (OuyaConsole.ouya) OuyaConsole.axis(command.equals("LT") ? 2 : 5, value);
                    else OuyaConsole.axis(4, command.equals("LT") ? value : -value);
                    OuyaConsole.frames(10);
                    return null;
                case "AXIS":
                    OuyaConsole.axis(Integer.parseInt(words[1]), Float.parseFloat(words[2]));
                    OuyaConsole.frames(10);
                    return null;
                default:
                    if (!isButton(command)) break;
                    OuyaConsole.press(command);
                    OuyaConsole.frames(10);
                    return null;
            }
        } catch (RuntimeException e) {
            return "cannot run '" + String.join(" ", words) + "': " + e;
        }
        return "unknown command '" + String.join(" ", words) + "'; buttons: "
                + (OuyaConsole.ouya ? "O U Y A MENU L1 R1 L2 R2 L3 R3" : "0 to 9") + " UP DOWN LEFT RIGHT;"
                + " hold B, release B, LS x y, RS x y, LT v, RT v, axis n v, wait n, quit";
    }

    private boolean isButton(String name) {
        if (OuyaConsole.ouya) return OuyaConsole.BUTTONS.containsKey(name);
        return name.matches("[0-9]|UP|DOWN|LEFT|RIGHT");
    }

    private String describe() throws Exception {
        Screen screen = OuyaConsole.game.getScreen();
        if (screen instanceof GameScreen) {
            GameWorld world = ((GameScreen)screen).gameWorld;
            StringBuilder line = new StringBuilder(String.format(Locale.ROOT,
                    "game: mission %s, player at %.0f,%.0f, hp %d/%d%s%s%s%s%s%s%s",
                    world.currentMission.mapName, world.player.position.x, world.player.position.y,
                    world.player.health.hp, world.player.health.maxHp, world.player.weaponLock ? ", firing" : "",
                    world.currentMission.mapName.contains("target") ? ", time " + world.gameTimer : "",
                    EventManager.instance.bossSighted && world.boss != null
                            ? ", boss hp " + world.boss.health.hp + "/" + world.boss.health.maxHp : "",
                    world.introTimer > 0 ? ", intro" : "", world.pause && !world.debreif ? ", paused" : "",
                    world.endMission ? (world.missionSuccess ? ", Mission Complete" : ", Mission Failed") : "",
                    world.debreif ? ", debrief" : ""));
            for (Message message : fresh) line.append(" | ").append(message.message);
            fresh.clear();
            return line.toString();
        }
        if (screen != OuyaConsole.game.menuScreen) return "screen: " + screen.getClass().getSimpleName();
        Object state = OuyaConsole.field(screen.getClass(), "menuState").get(screen);
        String page = "menu: " + state;
        switch (state.toString()) {
            case "MAIN":
                return page + ", selected " + selected(screen, "mainMenu")
                        + (Globals.gv_levelData.getBoolean("bossBeaten", false) ? ", thank-you line shown" : "");
            case "OPTIONS":
                return page + ", selected " + selected(screen, "options") + String.format(Locale.ROOT,
                        ", music %.1f, sound %.1f", Globals.gv_bgmVolume, Globals.gv_sndVolume);
            case "SCREENSIZE":
                return page + ", view " + (int)Globals.gv_viewWidth + "x" + (int)Globals.gv_viewHeight;
            case "CONTROLS":
                return page + ", " + Globals.gv_controllerScheme;
            case "LEVELSELECT":
                Object levels = OuyaConsole.field(screen.getClass(), "levelSelect").get(screen);
                int selection = OuyaConsole.field(levels.getClass(), "selection").getInt(levels);
                return page + ", selected " + LevelManager.instance.campaign.getKeyAt(selection)
                        + (LevelManager.instance.campaign.getValueAt(selection).unlocked ? "" : " (locked)")
                        + ", " + Globals.gv_difficulty;
            default:
                return page;
        }
    }

    private String selected(Object screen, String menu) throws Exception {
        Object page = OuyaConsole.field(screen.getClass(), menu).get(screen);
        String[] entries = (String[])OuyaConsole.field(page.getClass(), "selections").get(page);
        return entries[OuyaConsole.field(page.getClass(), "selection").getInt(page)];
    }
}
