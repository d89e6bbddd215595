/*
 * Drives the plugin end to end: each test feeds typed lines to StandInServer.run through the run
 * helper and checks the colour-coded text that comes back. The helper sends System.out and every
 * sender's messages into one buffer, so the plugin's own prints and its chat replies appear in the
 * order they happened. The server enables the plugin before the first line and disables it after
 * the last one, which is why replies sit between an activation and a deactivation line. The
 * converted helper pulls the numeric result out of a conversion reply so it can be compared with a
 * tolerance.
 */
package me.Normerix.TaschenRechener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

/** Each test runs the plugin through the stand-in server as a player typing /trd in chat, or as the console typing trd. */
class TrdTest {

    /**
     * The permission set for the chat player. Passing Set.of() instead gives a player with no
     * rights, while console lines pass anyway because the console's hasPermission always returns
     * true.
     */
    private static final Set<String> ALLOWED = Set.of("trd.rechnen");

    /** The console and the player's chat, in the order they were printed. */
    private static String run(Set<String> permissions, String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush is on and the same stream goes to both System.setOut and the server, so direct
        // prints and sendMessage output interleave in true order.
        PrintStream out = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        PrintStream console = System.out;
        System.setOut(out);
        try {
            // Lines are joined with newlines so that readLine gives back one command per element
            // of lines.
            StandInServer.run(new BufferedReader(new StringReader(String.join("\n", lines))), out, permissions);
        } finally {
            // Restored in finally so that a failing run does not leave later tests printing into a
            // dead buffer.
            System.setOut(console);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /** The number after "sind §e" in a conversion's reply. */
    private static double converted(String output) {
        // Adding 7 skips the length of "sind §e" and starts at the first digit.
        String rest = output.substring(output.indexOf("sind §e") + 7);
        // The number ends at the next § colour code, so "sind §e13.554§3 US-Dollar" yields 13.554.
        return Double.parseDouble(rest.substring(0, rest.indexOf('§')));
    }

    @Test
    void enablesRepliesAndDisables() throws Exception {
        // Splitting on newlines gives the enable message, the reply and the disable message, in
        // that order.
        String[] lines = run(ALLOWED, "/trd 1 + 2").split("\n");
        assertEquals("Der Taschen Rechner wurde aktiviert", lines[0]);
        assertTrue(lines[1].endsWith("§6= §e3.0"));
        assertEquals("Der Taschen Rechner wurde deaktiviert", lines[2]);
    }

    @Test
    void usageHintForNoOrTooManyWords() throws Exception {
        for (String line : new String[] {"/trd", "/trd 1 + 2 3 4"}) {
            String output = run(ALLOWED, line);
            assertTrue(output.contains("§6/trd hilfe\n§6/trd info\n"), output);
            assertFalse(output.contains("Deine Rechnung"), output);
        }
    }

    @Test
    void helpShowsPageCountAndEachPage() throws Exception {
        assertTrue(run(ALLOWED, "/trd hilfe").contains("§6/trd hilfe §8§l(§21§8§l-§23§8§l)"));
        String pages = run(ALLOWED, "/trd hilfe 1", "/trd hilfe 2", "/trd hilfe 3");
        assertTrue(pages.contains("(zahl) * (zahl) | §3Mal"));
        assertTrue(pages.contains("Seite §8§l(§21§8§l/§23"));
        assertTrue(pages.contains("(zahl) KM=MI | §3Kilometer -> Miles"));
        assertTrue(pages.contains("Seite §8§l(§22§8§l/§23"));
        assertTrue(pages.contains("(zahl) CF=CG | §3°F -> °C"));
        assertTrue(pages.contains("Seite §8§l(§23§8§l/§23"));
    }

    @Test
    void infoShowsVersion() throws Exception {
        assertTrue(run(ALLOWED, "/trd info").contains("Version:§e 1.0 Alpha"));
    }

    @Test
    void calculates() throws Exception {
        String output = run(ALLOWED, "/trd 6 * 7", "/trd 7 / 2", "/trd 5 - 8", "/trd 10 % 50", "/trd 2.5 ~", "/trd 9 #", "/trd 2 ^ 10");
        assertTrue(output.contains("§e6.0§3  * §e 7.0 §6= §e42.0\n"), output);
        assertTrue(output.contains("§e7.0§3  / §e 2.0 §6= §e3.5\n"), output);
        assertTrue(output.contains("§e5.0§3  - §e 8.0 §6= §e-3.0\n"), output);
        assertTrue(output.contains("§e10.0§3 % §3von §e50.0 §6= §e5.0\n"), output);
        assertTrue(output.contains("§e2.5§3 ~  §6= §e3.0\n"), output);
        assertTrue(output.contains("§e9.0§3 #  §6= §e3.0\n"), output);
        assertTrue(output.contains("§e2.0§3 ^ §e10.0 §6= §e1024.0\n"), output);
        // A line without a leading slash is typed by the console, so an empty permission set still
        // gets an answer.
        output = run(Set.of(), "trd 1 + 2");
        assertTrue(output.contains("§e1.0§3  + §e 2.0 §6= §e3.0\n"), "typed in the console: " + output);
    }

    @Test
    void convertsCurrency() throws Exception {
        String output = run(ALLOWED, "/trd 10 E=USD");
        assertTrue(output.contains("§e10.0§3 Euro sind"), output);
        assertTrue(output.endsWith("§3 US-Dollar\nDer Taschen Rechner wurde deaktiviert\n"), output);
        // Ten euros giving 13.554 means a factor of 1.3554 per euro.
        assertEquals(13.554, converted(output), 1e-9);
        assertEquals(61.7894217, converted(run(ALLOWED, "/trd 100 USD=BP")), 1e-6);
    }

    @Test
    void convertsUnits() throws Exception {
        assertEquals(62.1371192, converted(run(ALLOWED, "/trd 100 KM=MI")), 1e-6);
        assertEquals(212.0, converted(run(ALLOWED, "/trd 100 CG=CF")), 1e-9);
        assertEquals(100.0, converted(run(ALLOWED, "/trd 212 CF=CG")), 1e-9);
        assertEquals(0.5, converted(run(ALLOWED, "/trd 500 G=L")), 1e-9);
    }

    @Test
    void refusesPlayerWithoutPermission() throws Exception {
        String output = run(Set.of(), "/trd 6 * 7");
        assertTrue(output.contains("§cDu hast keine Rechte dafür."), output);
        assertFalse(output.contains("Deine Rechnung"), output);
    }

    @Test
    void unknownOperatorGetsNoReplyAndMissingOrBadNumberGetsUsageHint() throws Exception {
        // Only the enable and disable lines are printed, so the unknown operator produces no
        // output at all.
        assertEquals(2, run(ALLOWED, "/trd 6 ? 7").split("\n").length);
        for (String line : new String[] {"/trd 5", "/trd 5 *", "/trd abc * 2"}) {
            // The trailing valid command shows that the plugin still answers correctly after a
            // malformed line.
            String output = run(ALLOWED, line, "/trd 1 + 1");
            assertTrue(output.contains("§6/trd hilfe\n§6/trd info\n"), output);
            // The server catches any exception from onCommand and prints it as an internal error,
            // so its absence means nothing was thrown.
            assertFalse(output.contains("internal error"), output);
            assertTrue(output.endsWith("§6= §e2.0\nDer Taschen Rechner wurde deaktiviert\n"), output);
        }
    }
}
