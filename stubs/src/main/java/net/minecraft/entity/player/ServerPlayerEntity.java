// Stand-in for Minecraft's ServerPlayerEntity (not the real thing): a player on the server, with
// its connection; opening a menu here opens the client's menu and screen when this player has
// the local client.
package net.minecraft.entity.player;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
    public final ServerPlayNetHandler field_71135_a = new ServerPlayNetHandler(this);
    private int windowId;

    public ServerPlayerEntity(ServerWorld world) {
        super(world);
    }

    public ServerWorld func_71121_q() {
        return (ServerWorld) field_70170_p;
    }

    public boolean hasLocalClient() {
        return field_71135_a.func_147298_b().remote != null;
    }

    @Override
    public OptionalInt func_213829_a(INamedContainerProvider provider) {
        if (field_71070_bA != field_71069_bz) {
            func_71053_j();
        }
        windowId = windowId % 100 + 1;
        Container menu = provider.createMenu(windowId, field_71071_by, this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        field_71070_bA = menu;
        if (hasLocalClient()) {
            ScreenManager.func_216909_a(menu.func_216957_a(), Minecraft.func_71410_x(), windowId, provider.func_145748_c_());
            menu.syncTo(Minecraft.func_71410_x().field_71439_g.field_71070_bA);
        }
        return OptionalInt.of(windowId);
    }

    /** Closes the open menu on both sides. */
    public void func_71053_j() {
        field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
        if (hasLocalClient()) {
            Minecraft mc = Minecraft.func_71410_x();
            mc.field_71439_g.field_71070_bA = mc.field_71439_g.field_71069_bz;
            mc.func_147108_a(null);
        }
    }
}
