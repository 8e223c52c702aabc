// Stand-in for Bukkit's JavaPlugin: the host calls init; the config lives in the data folder.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;
    private ConfigurationSection config;

    public abstract void onEnable();
    public abstract void onDisable();

    public void init(Server server, File dataFolder) throws IOException {
        this.server = server;
        this.dataFolder = dataFolder;
        reloadConfig();
    }
    public Server getServer() { return server; }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
    public ConfigurationSection getConfig() { return config; }

    public void reloadConfig() throws IOException {
        File file = new File(dataFolder, "config.yml");
        config = new ConfigurationSection(file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null);
    }
    public void saveDefaultConfig() throws IOException {
        dataFolder.mkdirs();
        // Throws if config.yml already exists, unlike Bukkit, whose saveDefaultConfig leaves an
        // existing file alone.
        Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
    }
}
