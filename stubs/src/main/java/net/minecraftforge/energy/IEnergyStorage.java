// Stand-in for Forge's IEnergyStorage (not the real thing).
package net.minecraftforge.energy;

public interface IEnergyStorage {
    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();
}
