// Stand-in for Forge's Capability (not the real thing): a capability's identity.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
