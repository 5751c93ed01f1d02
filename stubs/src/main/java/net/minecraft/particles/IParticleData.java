// Stand-in for Minecraft's IParticleData (not the real thing).
package net.minecraft.particles;

public interface IParticleData {
}
