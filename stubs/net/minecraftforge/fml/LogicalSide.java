// Stand-in for Forge 47 (not the real Forge): the logical sides of the game.
package net.minecraftforge.fml;

public enum LogicalSide { CLIENT, SERVER }
