/*
 * Checks that booting the mod leaves its registry entries, game rule defaults and network channels
 * in place, and that client setup binds the primary key and the three entity renderers. Each test
 * boots its own Game through Mechs.boot and then only reads registries and static state.
 */
package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brarevan.mtmechs.client.KeyBindings;
import brarevan.mtmechs.client.renderer.MagitekArmorEntityRenderer;
import brarevan.mtmechs.client.renderer.ProtoArmorEntityRenderer;
import brarevan.mtmechs.client.renderer.TunnelArmorEntityRenderer;
import brarevan.mtmechs.compat.FTBChunksCompat;
import brarevan.mtmechs.item.WholeItem;

import host.Game;
import host.Render;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.GameRules;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest {
    @Test
    void modLoadsWithItsRegistriesRulesAndChannels() throws Exception {
        Game game = Mechs.boot();
        // Each id needs an entity type and a container type under mtmechs, plus an id_whole item
        // that is a WholeItem.
        for (String id : new String[] {"magitekarmor", "protoarmor", "tunnelarmor"}) {
            assertNotNull(ForgeRegistries.ENTITIES.getValue(new ResourceLocation("mtmechs", id)));
            assertNotNull(ForgeRegistries.CONTAINERS.getValue(new ResourceLocation("mtmechs", id)));
            assertInstanceOf(WholeItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("mtmechs", id + "_whole")));
        }
        assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("mtmechs", "magicite")));
        // countSounds counts every entry in the sound event registry, whatever its namespace, so
        // the expected 8 covers all of them.
        assertEquals(8, countSounds());
        GameRules rules = game.server.func_82736_K();
        // Ownership and the three beam rules default to true; INFINITEENERGY defaults to false.
        assertTrue(rules.func_223586_b(MagitekMechs.MECH_OWNERSHIP));
        assertTrue(rules.func_223586_b(MagitekMechs.BEAM_FIRE) && rules.func_223586_b(MagitekMechs.BEAM_ICE) && rules.func_223586_b(MagitekMechs.BEAM_DAMAGE));
        assertFalse(rules.func_223586_b(MagitekMechs.INFINITEENERGY));
        assertTrue(NetworkRegistry.CHANNELS.containsKey(new ResourceLocation("mtmechs", "primary")));
        assertTrue(NetworkRegistry.CHANNELS.containsKey(new ResourceLocation("mtmechs", "dismount")));
        // FTBChunksCompat.installed must stay false after Mechs.boot, unlike the TunnelArmorTest
        // setup that loads FTB Chunks.
        assertFalse(FTBChunksCompat.installed);
    }

    @Test
    void clientSetupBindsTheKeyAndTheRenderers() throws Exception {
        Game game = Mechs.boot();
        assertTrue(ClientRegistry.KEY_BINDINGS.contains(KeyBindings.PRIMARY));
        // The primary key defaults to V under the mod's own key category.
        assertEquals(GLFW.GLFW_KEY_V, KeyBindings.PRIMARY.keyCode);
        assertEquals("key.categories.mtmechs", KeyBindings.PRIMARY.keyCategory);
        assertInstanceOf(MagitekArmorEntityRenderer.class, Render.renderer(MagitekMechs.MAGITEKARMOR.get()));
        assertInstanceOf(ProtoArmorEntityRenderer.class, Render.renderer(MagitekMechs.PROTOARMOR.get()));
        assertInstanceOf(TunnelArmorEntityRenderer.class, Render.renderer(MagitekMechs.TUNNELARMOR.get()));
    }

    /**
     * Returns how many values the sound event registry yields, counted one by one.
     */
    private static int countSounds() {
        int count = 0;
        for (Object sound : ForgeRegistries.SOUND_EVENTS.getValues()) {
            count++;
        }
        return count;
    }
}
