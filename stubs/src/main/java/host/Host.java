// Stand-in host (not Forge): loads the mod as Forge does. It finds the classes beside
// META-INF/mods.toml, constructs the one annotated @Mod, registers the @Mod.EventBusSubscriber
// classes for the client on the bus they name, then posts the registry events, common setup,
// entity attribute creation and client setup on the mod bus. Once per JVM.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Items;
import net.minecraft.util.text.LanguageMap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class Host {
    private static Object mod;

    /** Loads the mod; whether FTB Chunks is loaded is this host's setting. Returns the mod. */
    public static synchronized Object load(boolean ftbChunksLoaded) throws Exception {
        if (mod != null) {
            return mod;
        }
        ModList.get().loaded.addAll(Arrays.asList("minecraft", "forge", "geckolib3"));
        if (ftbChunksLoaded) {
            ModList.get().loaded.add("ftbchunks");
        }
        Class.forName(Blocks.class.getName());
        Class.forName(Items.class.getName());
        Class.forName(EntityType.class.getName());
        ClassLoader loader = Host.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        Path root = Paths.get(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            Mod annotation = type.getAnnotation(Mod.class);
            if (annotation != null) {
                ModList.get().loaded.add(annotation.value());
                mod = type.getConstructor().newInstance();
                loadLanguage(loader, annotation.value());
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        modBus.post(new RegistryEvent.Register(ForgeRegistries.BLOCKS));
        modBus.post(new RegistryEvent.Register(ForgeRegistries.ITEMS));
        modBus.post(new RegistryEvent.Register(ForgeRegistries.CONTAINERS));
        modBus.post(new RegistryEvent.Register(ForgeRegistries.ENTITIES));
        modBus.post(new RegistryEvent.Register(ForgeRegistries.SOUND_EVENTS));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLClientSetupEvent());
        return mod;
    }

    private static void loadLanguage(ClassLoader loader, String modid) throws Exception {
        // Unlike Minecraft, which reads language files through the client's resource packs, this
        // reads the mod's en_us.json straight from the class path into the shared language map,
        // and a missing file is skipped.
        try (InputStream in = loader.getResourceAsStream("assets/" + modid + "/lang/en_us.json")) {
            if (in != null) {
                JsonObject lang = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, com.google.gson.JsonElement> e : lang.entrySet()) {
                    LanguageMap.func_74808_a().entries.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
    }
}
