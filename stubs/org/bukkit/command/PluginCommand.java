// Stand-in for Bukkit's PluginCommand.
package org.bukkit.command;

public record PluginCommand(String name) {
    public String getName() { return name; }
}
