/*
 * Checks what players see and hear from a mech: the walk animation chain, step sounds for the
 * pilot and for a distant listener, the axle tilt from the pilot's pitch, and the core render
 * layer. Each test boots a fresh Game, builds a mech, drives it with steer plus walk, and then
 * reads the client side: the twin's animation controller or bones, the sound manager's played
 * list, or a rendered frame. Most tests repeat for each value of BOTH, whose flag picks the
 * magitekarmor or protoarmor animation prefix.
 */
package brarevan.mtmechs;

import static brarevan.mtmechs.Mechs.BOTH;
import static brarevan.mtmechs.Mechs.f;
import static brarevan.mtmechs.Mechs.mech;
import static brarevan.mtmechs.MagitekMechs.*;
import static org.junit.jupiter.api.Assertions.*;

import brarevan.mtmechs.entity.MagitekArmorEntity;
import brarevan.mtmechs.entity.ProtoArmorEntity;
import brarevan.mtmechs.entity.TunnelArmorEntity;
import host.Frame;
import host.Game;
import host.Render;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.LocatableSound;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.text.StringTextComponent;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.controller.AnimationController;

class PresentationJobsTest {
    /**
     * Advances one tick and renders one frame per step, so client animations and sounds update
     * between ticks; zero or negative ticks does nothing.
     */
    static void walk(Game g, int ticks) {
        for (int i = 0; i < ticks; i++) {
            g.tick(1);
            g.render(0, 0);
        }
    }

    /**
     * Returns func_147653_e of the first played SimpleSound whose field_184367_a is the very
     * object passed (compared with ==, not equals), or -1 when none matches, which fails the later
     * assertions.
     */
    static float volume(Game g, Object sound) {
        for (ISound s : g.mc.func_147118_V().played) {
            if (s instanceof SimpleSound && ((SimpleSound) s).field_184367_a == sound) {
                return ((SimpleSound) s).func_147653_e();
            }
        }
        return -1;
    }

    @Test
    void walkingPlaysLeftstepThenLeftcycleAndTheIdleChainThenLoopsDefault() throws Exception {
        for (boolean ma : BOTH) {
            Game g = Mechs.boot();
            String p = ma ? "animation.magitekarmor." : "animation.protoarmor.";
            AnimationController<?> c = Render.controller(g.twin(mech(g, ma, Items.field_151072_bj, -1, 30000, 2)), "controller");
            g.steer(g.player, 1, 0);
            walk(g, 3);
            assertEquals(p + "leftstep", c.getCurrentAnimation().animationName);
            walk(g, 60);
            assertEquals(p + "leftcycle", c.getCurrentAnimation().animationName);
            assertTrue(c.getCurrentAnimation().loop);
            // Stopping mid-cycle restarts leftstep and queues leftcycle and then default behind
            // it, instead of cutting straight to default.
            g.steer(g.player, 0, 0);
            walk(g, 5);
            assertEquals(p + "leftstep", c.getCurrentAnimation().animationName);
            assertEquals("[" + p + "leftcycle, " + p + "default]", c.getAnimationQueue().toString());
            walk(g, 60);
            assertEquals(p + "default", c.getCurrentAnimation().animationName);
            assertTrue(c.getCurrentAnimation().loop);
            assertEquals(AnimationState.Running, c.getAnimationState());
            // Starting again from the looping default plays leftstep with an empty queue, so no
            // idle chain is left behind.
            g.steer(g.player, 1, 0);
            walk(g, 3);
            assertEquals(p + "leftstep", c.getCurrentAnimation().animationName);
            assertTrue(c.getAnimationQueue().isEmpty());
        }
    }

    @Test
    void localPilotHearsStepSoundsAndOthersHearStepInstancesByDistance() throws Exception {
        for (boolean ma : BOTH) {
            Game g = Mechs.boot();
            mech(g, ma, Items.field_151072_bj, -1, 30000, 2);
            g.steer(g.player, 1, 0);
            walk(g, 50);
            // On the pilot's own client MECHSTEP plays at 1 and MECHSTEPTWO at 3.
            assertEquals(1, volume(g, MECHSTEP.get()));
            assertEquals(3, volume(g, MECHSTEPTWO.get()));

            g = Mechs.boot();
            // With the ownership rule off, player o can mount the mech the local player has left;
            // moving the local player to x 0.5 keeps the listener apart from the pilot.
            g.rule(MECH_OWNERSHIP, false);
            ServerPlayerEntity o = g.addPlayer(4.5, 64, 0.5);
            LivingEntity m = mech(g, ma, Items.field_151072_bj, -1, 30000, 6);
            g.dismount(g.player);
            g.player.func_70107_b(0.5, 64, 0.5);
            g.interact(o, m, false);
            g.steer(o, 1, 0);
            Entity t = g.twin(m), r = g.twin(o);
            for (String sound : new String[] {"firststepsound", "stepsound"}) {
                // Walks one tick at a time, up to 60 ticks, until f(t, sound) returns a sound, so
                // each step sound is checked as soon as it appears.
                for (int i = 0; i < 60 && f(t, sound) == null; i++) {
                    walk(g, 1);
                }
                LocatableSound s = f(t, sound);
                // d is the horizontal distance between the local client player and o's twin; for d
                // = 4 the expected value below is 100 / 5 = 20.
                double d = Math.hypot(g.mc.field_71439_g.func_226277_ct_() - r.func_226277_ct_(), g.mc.field_71439_g.func_226281_cx_() - r.func_226281_cx_());
                assertTrue(g.mc.func_147118_V().played.contains(s) && d > 1);
                assertEquals(100 / (1 + d), s.func_147653_e(), 1e-3);
                assertEquals(t.func_226281_cx_(), s.func_147651_i(), 1e-3);
                assertSame(sound.equals("stepsound") ? MECHSTEPTWO.get() : MECHSTEP.get(), s.field_184367_a);
            }
        }
    }

    @Test
    void axleTiltsByThePilotsPitchClampedToTenDegrees() throws Exception {
        for (boolean ma : BOTH) {
            Game g = Mechs.boot();
            LivingEntity m = mech(g, ma, Items.field_151072_bj, -1, 30000, 2);
            g.player.field_70125_A = 25;
            walk(g, 1);
            // -0.1745 is minus ten degrees in radians (10 × π / 180 ≈ 0.1745), so a pitch of 25
            // gives the same tilt as the ten-degree limit.
            assertEquals(-0.1745, Render.bone(g.twin(m), "axle").getRotationZ(), 1e-3);
        }
    }

    @Test
    void coreLayerIsFullBrightOnlyWhileOnAndNoNameTagIsDrawn() throws Exception {
        // k picks the mech: 0 magitek, 1 proto, 2 tunnel armor, each placed from its whole item.
        for (int k = 0; k < 3; k++) {
            Game g = Mechs.boot();
            Entity m = k == 0 ? Mechs.place(g, MA_WHOLE_ITEM.get(), MagitekArmorEntity.class, 0, 2)
                    : k == 1 ? Mechs.place(g, PA_WHOLE_ITEM.get(), ProtoArmorEntity.class, 0, 2) : Mechs.place(g, TA_WHOLE_ITEM.get(), TunnelArmorEntity.class, 0, 2);
            m.func_200203_b(new StringTextComponent("Bob"));
            g.tick(1);
            assertNull(core(g));
            // Only the tunnel armor gets Items.field_151044_h in the first fill stack; the others
            // get an empty stack there.
            Mechs.fill(g, m, k == 2 ? new ItemStack(Items.field_151044_h) : ItemStack.field_190927_a, new ItemStack(Items.field_151133_ar), new ItemStack(MAGICITE_ITEM.get()));
            g.tick(1);
            Frame.Model d = core(g);
            assertSame(g.twin(m), d.entity);
            assertEquals("eyes", d.renderType);
            assertEquals(0xF00000, d.light);
            // The custom name set above is still readable on the twin, yet the frame holds no
            // text.
            assertTrue(g.render(0, 0).texts.isEmpty());
            assertEquals("Bob", g.twin(m).func_145748_c_().getString());
        }
    }

    /**
     * Renders a new frame on every call and returns the first model whose texture path ends in
     * _core.png, or null.
     */
    static Frame.Model core(Game g) {
        for (Frame.Model d : g.render(0, 0).models) {
            if (d.texture.getPath().endsWith("_core.png")) {
                return d;
            }
        }
        return null;
    }
}
