// Stand-in for Minecraft's EntityRendererManager (not the real thing): handed to entity renderers when made.
package net.minecraft.client.renderer.entity;

public class EntityRendererManager {
}
