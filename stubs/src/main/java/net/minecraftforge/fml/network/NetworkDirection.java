// Stand-in for Forge's NetworkDirection (not the real thing).
package net.minecraftforge.fml.network;

public enum NetworkDirection { PLAY_TO_SERVER, PLAY_TO_CLIENT }
