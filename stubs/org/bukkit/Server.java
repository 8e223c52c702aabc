// Stand-in for Bukkit's Server, its own plugin manager and help map. main, the start, takes commands
// as name,alias,... and runs the plugin.yml plugin on input lines: player /command
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private Listener listener;

    public Server getPluginManager() { return this; }
    public Server getHelpMap() { return this; }
    /**
     * Keeps only the last listener and ignores the plugin, unlike Bukkit, whose plugin manager
     * registers every listener it is given.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }

    public List<HelpTopic> getHelpTopics() {
        return commands.keySet().stream().map(label -> new HelpTopic("/" + label)).toList();
    }
    public PluginCommand getPluginCommand(String label) { return commands.get(label.toLowerCase()); }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String arg : args) {
            String[] labels = arg.toLowerCase().split(",");
            PluginCommand command = new PluginCommand(labels[0]);
            for (String label : labels) server.commands.put(label, command);
        }
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.init(server, new File("plugins", description.get("name")));
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            int space = line.indexOf(' ');
            var event = new PlayerCommandPreprocessEvent(new Player(line.substring(0, space)), line.substring(space + 1));
            // Calls every public one-parameter method taking this event, with no check for
            // @EventHandler, which Bukkit requires.
            for (var method : server.listener.getClass().getMethods())
                if (method.getParameterCount() == 1 && method.getParameterTypes()[0] == event.getClass())
                    method.invoke(server.listener, event);
            System.out.println(event.isCancelled() ? "cancelled" : "passed");
        }
        plugin.onDisable();
    }
}
