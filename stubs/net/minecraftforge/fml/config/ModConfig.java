// Stand-in for Forge 47 (not the real Forge): the kinds of mod config file.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { CLIENT, COMMON, SERVER }
}
