// Stand-in for a Bukkit server, for this project only: it loads the plugin that plugin.yml names,
// hands it typed commands line by line, and disables it at the end of the input. A line that starts
// with "/" is typed by the player in chat, any other line by an operator in the server console.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    public static void main(String[] args) throws Exception {
        run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)),
                new PrintStream(System.out, true, StandardCharsets.UTF_8), Set.of(args));
    }

    /** Runs the plugin for one player holding the given permissions and the console, until the input ends. */
    @SuppressWarnings("unchecked")
    public static void run(BufferedReader in, PrintStream out, Set<String> permissions) throws Exception {
        Map<String, Object> description;
        try (InputStream yml = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(yml);
        }
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
        JavaPlugin plugin = Class.forName((String) description.get("main"))
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        StandInPlayer player = new StandInPlayer(out, permissions);
        CommandSender console = new CommandSender() {
            @Override
            public void sendMessage(String message) {
                out.println(message);
            }

            @Override
            public boolean hasPermission(String name) {
                return true;
            }
        };
        for (String line; (line = in.readLine()) != null; ) {
            CommandSender sender = line.startsWith("/") ? player : console;
            String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ");
            String label = words[0];
            if (!commands.containsKey(label)) {
                sender.sendMessage("Unknown command. Type \"/help\" for help.");
                continue;
            }
            try {
                if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length))) {
                    sender.sendMessage((String) commands.get(label).get("usage"));
                }
            } catch (Exception e) {
                sender.sendMessage("§cAn internal error occurred while attempting to perform this command: " + e);
            }
        }
        plugin.onDisable();
    }
}
