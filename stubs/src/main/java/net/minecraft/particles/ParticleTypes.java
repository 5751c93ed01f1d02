// Stand-in for Minecraft's ParticleTypes (not the real thing).
package net.minecraft.particles;

public class ParticleTypes {
    public static final BasicParticleType field_197601_L = new BasicParticleType();
}
