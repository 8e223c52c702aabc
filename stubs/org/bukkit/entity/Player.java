// Stand-in for Bukkit's Player, who reads on standard output.
package org.bukkit.entity;

public record Player(String name) {
    public String getName() { return name; }
    public void sendMessage(String message) { System.out.println(message); }
}
