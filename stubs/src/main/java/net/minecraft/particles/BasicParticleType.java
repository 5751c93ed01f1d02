// Stand-in for Minecraft's BasicParticleType (not the real thing): a particle.
package net.minecraft.particles;

public class BasicParticleType implements IParticleData {
}
