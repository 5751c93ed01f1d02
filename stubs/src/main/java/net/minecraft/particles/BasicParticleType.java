// Stand-in for Minecraft's BasicParticleType (not the real thing): a named particle.
package net.minecraft.particles;

public class BasicParticleType implements IParticleData {
    public final String name;

    public BasicParticleType(String name) {
        this.name = name;
    }
}
