/*
 * The start of the stand-in OUYA console: runs Session, which plays the game under Robolectric,
 * and hands it the console kind, "ouya" (the default) or "xbox".
 */
package console;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class Main {

    public static String console = "ouya";

    public static void main(String[] args) {
        if (args.length > 0) console = args[0];
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
