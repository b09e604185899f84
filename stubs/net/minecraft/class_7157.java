package net.minecraft;

/**
 * Stand-in for Minecraft's registry access handed to command registration; the mod does not use it.
 */
public class class_7157 {
}
