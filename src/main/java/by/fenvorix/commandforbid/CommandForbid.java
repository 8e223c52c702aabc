/*
 * Filters the commands players type before the server runs them, after registering itself as the
 * listener and writing the default config on first start. Each command label is first checked
 * against the server's help topics, and unknown labels are cancelled with the "not-found" text.
 * Known commands are tested against every key under "forbid". A match cancels the command unless
 * the player's lowercased name is whitelisted.
 */
package by.fenvorix.commandforbid;

import java.io.File;
import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandForbid extends JavaPlugin implements Listener {

    @Override
    public void onEnable()
    {
        getServer().getPluginManager().registerEvents(this, this);
        File configFile = new File(getDataFolder(), "config.yml");
        try {
            if(!configFile.exists())
            {
                getConfig().options().copyDefaults(true);
                saveDefaultConfig();
                reloadConfig();
            }
        }
        catch(Exception error) { error.printStackTrace(); }
        getLogger().info("CommandForbid++ Enabled!");
    }
    @Override
    public void onDisable()
    {
        getLogger().info("CommandForbid++ Disabled!");
    }



    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e)
    {
        // end of the command label, without the arguments
        int pos = e.getMessage().length();
        // With no space, pos stays at the full length, so "/tp" and "/tp a b" both give the label
        // "/tp", slash included.
        if(e.getMessage().contains(" "))
            pos = e.getMessage().indexOf(" ");

        boolean unknown = true;
        for (HelpTopic topic : getServer().getHelpMap().getHelpTopics()) {
            String check = topic.getName();
            if(check.equals(e.getMessage().substring(0, pos))) {
                unknown = false;
                break;
            }
        }
        if(unknown)
        {
            e.setCancelled(true);
            e.getPlayer().sendMessage(getConfig().getString("not-found"));
            return;
        }
        String command = e.getMessage().substring(1);
        String lower = command.toLowerCase();
        PluginCommand typed = getServer().getPluginCommand(e.getMessage().substring(1, pos));
        // The typed label is swapped for the command's real name, so if "/gm" maps to a command
        // named gamemode, "/gm 1" resolves to "gamemode 1".
        String resolved = typed == null ? lower : (typed.getName() + e.getMessage().substring(pos)).toLowerCase();
        ConfigurationSection cs = getConfig().getConfigurationSection("forbid");
        // Every matching key is handled, so two matches can send two messages.
        for(String key : cs.getKeys(false))
        {
            if(matchesKey(lower, resolved, typed, key))
            {
                List<String> list = cs.getStringList(key + ".whitelist");
                // Only the lowercased name is looked up, so whitelist entries must be lowercase.
                if(list.contains(e.getPlayer().getName().toLowerCase()))
                    continue;
                e.setCancelled(true);
                if(cs.contains(key + ".message"))
                    e.getPlayer().sendMessage(cs.getString(key + ".message"));
                else
                    e.getPlayer().sendMessage(getConfig().getString("message"));
            }
        }
    }

    private boolean matchesKey(String lower, String resolved, PluginCommand typed, String key)
    {
        String k = key.toLowerCase();
        // This is a plain prefix test, so a key "tp" also matches "tpa".
        if(lower.startsWith(k))
            return true;
        if(typed == null)
            return false;
        int space = k.indexOf(' ');
        String keyLabel = space < 0 ? k : k.substring(0, space);
        // For "gm creative" resolved to "gamemode creative", key "gamemode creative" fails the
        // prefix test but passes here and below, since both labels map to one command.
        if(getServer().getPluginCommand(keyLabel) != typed)
            return false;
        return resolved.startsWith(typed.getName().toLowerCase() + k.substring(keyLabel.length()));
    }
}
