// Stand-in for Bukkit's HelpTopic.
package org.bukkit.help;

public record HelpTopic(String name) {
    public String getName() { return name; }
}
