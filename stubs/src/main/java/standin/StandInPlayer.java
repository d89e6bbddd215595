// Stand-in for a Bukkit player, served by StandInServer: it holds the permissions it is given and
// prints each message it gets on one line.
package standin;

import java.io.PrintStream;
import java.util.Set;
import org.bukkit.command.CommandSender;

public class StandInPlayer implements CommandSender {

    private final PrintStream out;
    private final Set<String> permissions;

    public StandInPlayer(PrintStream out, Set<String> permissions) {
        this.out = out;
        this.permissions = permissions;
    }

    @Override
    public void sendMessage(String message) {
        out.println(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }
}
