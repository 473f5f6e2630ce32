/*
 * The start of the stand-in OUYA console: runs Session, which plays the game under Robolectric,
 * and hands it the console kind, "ouya" (the default) or "xbox".
 */
package console;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class Main {

    public static void main(String[] args) {
        // Robolectric loads Session's classes afresh, so the kind travels as a system property.
        System.setProperty("console", args.length > 0 ? args[0] : "ouya");
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
