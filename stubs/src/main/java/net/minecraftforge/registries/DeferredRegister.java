// Stand-in for Forge's DeferredRegister (not the real thing): entries made and registered when
// the host posts the registry event on the mod bus.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;

/**
 * Builds and registers each stored supplier's value, in insertion order, when a
 * RegistryEvent.Register for this same registry instance arrives; unlike Forge, which throws on a
 * duplicate name, register(name, supplier) never checks for one here.
 */
public class DeferredRegister<T extends ForgeRegistryEntry<?>> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B extends ForgeRegistryEntry<?>> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener((RegistryEvent.Register event) -> {
            if (event.registry == registry) {
                for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
                    T value = e.getValue().get();
                    value.setRegistryName(e.getKey().getId());
                    registry.register(value);
                    e.getKey().value = value;
                }
            }
        });
    }
}
