/*
 * Runs the classes built into target/classes in a small game and checks what they do. Before each
 * test a 33 by 33 stone floor is laid at y 63, a player joins on it holding one f_42686_ stack,
 * and a mob at x 3.5 is set to target that player. Tests advance time with tick and pressR, post
 * events on MinecraftForge.EVENT_BUS, and read back positions, effects, persistent tags, item
 * cooldowns, the level log, the packet log and HUD frames. Every test that expects a rewind lets
 * at least ten ticks run first.
 */
package net.veldara.rewindmod;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.network.NetworkRegistry;

// Each job runs through the mod as the stand-in's loader loads it, driven from the host's side
class RewindModTest {
    /**
     * JUnit builds a new test instance per method, so each test has its own Minecraft, and its
     * constructor makes it the one m_91087_ returns.
     */
    Minecraft mc = new Minecraft();
    ServerPlayer player;
    Mob mob;

    @BeforeEach
    void startGame() throws Exception {
        ModLoader.load(Path.of("target/classes"));
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) mc.level.blocks.put(new BlockPos(x, 63, z), BlockState.STONE);
        }
        player = mc.join(0.5, 64, 0.5);
        // This is the one f_42686_ stack; the tests that remove it, or use a player without it,
        // expect rewinds and blinks to fail.
        player.m_150109_().items.add(Items.f_42686_.m_7968_());
        mob = mob(3.5, 0.5);
        mob.m_6710_(player);
    }

    // --- Job 1: loading ---

    @Test
    void loadingRegistersTheKeyThePacketsTheSubscribersAndTheTexts() {
        KeyMapping key = ModLoader.keyMappings.get(0);
        assertEquals("key.rewindmod.shadow category.rewindmod", key.name + " " + key.category);
        // Ids must be 0 for the blink packet and 1 for the cooldown packet; packets() shows them,
        // as in "0 ShadowBlinkPacket to the server".
        assertEquals(Map.of(0, ShadowBlinkPacket.class, 1, ShadowCooldownPacket.class), NetworkRegistry.channels.get("rewindmod:main").messages);
        assertTrue(ModLoader.subscribers.containsAll(List.of(RewindHandler.class, ClientKeyEvents.class, ClientOverlayHandler.class, ItemTooltipHandler.class)));
        for (String text : List.of("key.rewindmod.shadow", "category.rewindmod", "rewindmod.tooltip.artifact")) {
            // Component falls back to the key itself when LANG lacks it, so a text that differs
            // from its key shows the translation was loaded.
            assertNotEquals(text, Component.m_237115_(text).m_7532_());
        }
    }

    // --- Jobs 2, 3, 4, 10: history, death rewind, fall rescue, game mode change ---

    @Test
    void historyKeepsTheLastTenPointsOnTheGroundAndOfEntitiesNearby() {
        Mob far = mob(0.5, 20.5);
        // Twelve passes of ten ticks: pass i puts the player at x i + 0.5 and the mob at x i +
        // 3.5.
        for (int i = 0; i < 12; i++) {
            player.m_6021_(i + 0.5, 64, 0.5);
            mob.m_6021_(i + 3.5, 64, 0.5);
            tick(10);
        }
        player.onGround = false;
        tick(10);
        ListTag history = mob.getPersistentData().m_128437_("RewindHistory", 10);
        // The mob's oldest kept point is x 6.5, from pass 3, so the three earlier passes were
        // dropped.
        assertEquals(6.5, history.m_128728_(0).m_128459_("x"));
        assertFalse(far.getPersistentData().m_128441_("RewindHistory"));
        assertTrue(survives(player, "mob"));
        // The player goes back to x 2.5, from pass 2, one pass earlier than the mob's oldest
        // point; this fits the airborne ticks adding a point to the mob's history only.
        assertEquals("2.5 64.0 0.5", at(player));
    }

    @Test
    void deathRewindSendsThePlayerAndTheMobsBack() {
        player.m_146922_(45);
        tick(10);
        player.m_6021_(5.5, 64, 5.5);
        player.m_146922_(90);
        mob.m_6021_(6.5, 64, 0.5);
        assertTrue(survives(player, "mob"));
        assertEquals(10, player.m_21223_());
        assertEquals("0.5 64.0 0.5 45.0", at(player) + " " + player.m_146908_());
        assertEquals("3.5 64.0 0.5", at(mob));
        assertNull(mob.target);
        assertEquals(60, player.effects.get(MobEffects.f_19606_).duration);
        tick(50);
        // count counts log lines, one per m_8767_ call, so 40 is the number of f_123746_ sends
        // since the test began, not a number of particles.
        assertEquals(40, count(ParticleTypes.f_123746_));
    }

    @Test
    void lethalFallIsRescued() {
        tick(10);
        player.m_6021_(0.5, 90, 0.5);
        player.f_19789_ = 26;
        // False means the fall damage was refused; the rescue then costs the same f_42686_
        // cooldown that a death rewind sets.
        assertFalse(player.m_6469_(new DamageSource(DamageTypes.f_268671_, null), 23));
        assertEquals("0.5 64.0 0.5", at(player));
        assertEquals(0, player.f_19789_);
        assertTrue(player.m_36335_().m_41519_(Items.f_42686_));
    }

    @Test
    void enteringSurvivalClearsTheCooldowns() {
        tick(10);
        assertTrue(survives(player, "mob"));
        pressR(41);
        // Creative keeps the running cooldown; the switch back to survival clears it and
        // ShadowFormReadyTick, through the event that setGameMode posts before it changes
        // gameType.
        player.setGameMode(GameType.CREATIVE);
        assertTrue(player.m_36335_().m_41519_(Items.f_42686_));
        player.setGameMode(GameType.SURVIVAL);
        assertFalse(player.m_36335_().m_41519_(Items.f_42686_));
        assertFalse(player.getPersistentData().m_128441_("ShadowFormReadyTick"));
        tick(10);
        assertTrue(survives(player, "mob"));
    }

    @Test
    void safePositionIsADryFloorUnderTwoAirBlocksWithinEightBlocksDown() {
        // With water at y 66 between the start at y 70 and the floor, the expected landing is
        // stone at 63 under air at 64 and 65, six blocks down.
        mc.level.blocks.put(new BlockPos(0, 66, 0), BlockState.WATER);
        player.gameType = GameType.CREATIVE;
        player.m_6021_(0.5, 70, 0.5);
        tick(10);
        assertTrue(survives(player, "mob"));
        assertEquals("0.5 64.0 0.5", at(player));
        player.m_6021_(0.5, 80, 0.5);
        tick(10);
        assertTrue(survives(player, "mob"));
        // From y 80 the floor is 16 blocks down, more than eight, so the player is expected to
        // survive but stay at 80.
        assertEquals("0.5 80.0 0.5", at(player));
    }

    @Test
    void insideTheCooldownDeathsAndFallsGoOnUnlessInCreative() {
        ServerPlayer creative = mc.join(0.5, 64, 2.5);
        creative.m_150109_().items.add(Items.f_42686_.m_7968_());
        creative.gameType = GameType.CREATIVE;
        tick(10);
        assertTrue(survives(player, "mob"));
        assertTrue(survives(creative, "mob"));
        tick(10);
        assertTrue(survives(creative, "mob"));
        creative.gameType = GameType.SURVIVAL;
        tick(10);
        assertFalse(survives(creative, "mob"));
        assertFalse(survives(player, DamageTypes.f_268671_));
    }

    @Test
    void deathWithoutStarOrHistoryGoesOnAndClearsTheShadowCooldown() {
        // Seeds a running shadow cooldown on the client and in persistent data before any tick, so
        // this death has no history to rewind to.
        ClientOverlayHandler.updateShadowCooldown(player.m_20148_(), 1000);
        player.getPersistentData().m_128356_("ShadowFormReadyTick", 1000);
        assertFalse(survives(player, "mob"));
        assertFalse(player.getPersistentData().m_128441_("ShadowFormReadyTick"));
        assertEquals(List.of("1 ShadowCooldownPacket to the client"), packets());
        assertEquals(List.of(), mc.frame());
        ServerPlayer withoutStar = mc.join(0.5, 64, 0.5);
        tick(10);
        assertFalse(survives(withoutStar, "mob"));
    }

    // --- Jobs 5 to 9: shadow blink, shadow form, shadow strike, cooldown HUD, tooltip ---

    @Test
    void holdingRSendsOnePacketRunsTheRingThenGivesTheShadowForm() {
        ClientKeyEvents.SHADOW_KEY.press();
        // The key is held for 41 ticks, yet only one blink packet is sent; 800 f_123799_ log lines
        // follow, and no f_19609_ effect is given until the key is let go.
        tick(41);
        assertEquals(List.of("0 ShadowBlinkPacket to the server"), packets());
        assertEquals(800, count(ParticleTypes.f_123799_));
        assertFalse(player.m_21023_(MobEffects.f_19609_));
        ClientKeyEvents.SHADOW_KEY.release();
        tick(1);
        assertEquals("[blindness 1 (100 ticks), speed 3 (100 ticks), invisibility 1 (100 ticks)]", player.effects.values().toString());
        // 2400 ticks is the 120 s shadow cooldown at 20 ticks a second, counted from the tick that
        // saw the release.
        assertEquals(mc.level.time + 2400, player.getPersistentData().m_128454_("ShadowFormReadyTick"));
        assertEquals("1 ShadowCooldownPacket to the client", packets().get(1));
    }

    @Test
    void shadowFormBlindsTheMobsNearbyAndRaisesParticles() {
        Mob far = mob(20.5, 0.5);
        pressR(41);
        mc.level.log.clear();
        tick(2);
        assertTrue(mob.m_21023_(MobEffects.f_19610_) && mob.m_21023_(MobEffects.f_19619_));
        assertNull(mob.target);
        assertTrue(far.effects.isEmpty());
        assertEquals(1, count(ParticleTypes.f_123783_));
    }

    @Test
    void strikeEndsTheFormAndWoundsTheTarget() {
        pressR(41);
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, mob));
        assertTrue(player.effects.isEmpty());
        assertEquals(80, mob.effects.get(MobEffects.f_19615_).duration);
        assertEquals(6, mob.m_21223_());
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, mob));
        assertEquals(6, mob.m_21223_());
    }

    @Test
    void hudShowsBothCooldownsInSeconds() {
        pressR(41);
        assertTrue(survives(player, "mob"));
        assertEquals(List.of("Rewind: 60s at (10, 10) #FF5555", "Shadow: 120s at (10, 22) #AA00AA"), mc.frame());
        tick(400);
        // 400 ticks is 20 s at 20 ticks a second, so the rewind readout falls from 60 s to 40 s.
        assertEquals(List.of("Rewind: 40s at (10, 10) #FF5555", "Shadow: 101s at (10, 22) #AA00AA"), mc.frame());
    }

    @Test
    void hudIsHiddenWithTheGuiHiddenOrAScreenOpenAndClearedInCreativeOrOnLogout() {
        pressR(41);
        assertEquals(1, mc.frame().size());
        mc.f_91066_.f_92062_ = true;
        assertEquals(List.of(), mc.frame());
        mc.f_91066_.f_92062_ = false;
        mc.f_91080_ = new Object();
        assertEquals(List.of(), mc.frame());
        mc.f_91080_ = null;
        // gameType is assigned without setGameMode, so no game-mode event fires, and the one
        // creative tick must clear the HUD by itself.
        player.gameType = GameType.CREATIVE;
        tick(1);
        player.gameType = GameType.SURVIVAL;
        assertEquals(List.of(), mc.frame());
        ClientOverlayHandler.updateShadowCooldown(player.m_20148_(), 1000);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertEquals(List.of(), mc.frame());
    }

    @Test
    void tooltipDescribesTheNetherStarOnly() {
        assertEquals(List.of("", "Artifact of Rewind", "Death or a deadly fall sends you back a few seconds (60s cooldown)",
                "Press R to become a shadow (120s cooldown)"), tooltip(Items.f_42686_));
        assertEquals(List.of(), tooltip(new Item()));
    }

    @Test
    void blinkFailsInsideTheCooldownOrWithoutTheStarAndCreativeIgnoresTheCooldown() {
        pressR(41);
        // The log keeps both presses, so a single f_11797_ line in all means only the refused
        // press logged it.
        pressR(1);
        assertEquals(1, count(SoundEvents.f_11797_.name()));
        player.gameType = GameType.CREATIVE;
        mc.level.log.clear();
        // Creative ignores the running cooldown, so the whole 800-line ring plays again.
        pressR(41);
        assertEquals(800, count(ParticleTypes.f_123799_));
        player.m_150109_().items.clear();
        mc.level.log.clear();
        pressR(1);
        assertEquals(1, count(SoundEvents.f_11797_.name()));
        assertEquals(0, count(ParticleTypes.f_123799_));
    }

    @Test
    void ringStopsWhenThePlayerDies() {
        pressR(5);
        assertFalse(survives(player, "mob"));
        mc.level.log.clear();
        // Forty more ticks would cover the rest of the ring; after the death the test expects
        // nothing more to be logged and no f_19609_ effect.
        tick(40);
        assertEquals(0, count(ParticleTypes.f_123799_));
        assertFalse(player.m_21023_(MobEffects.f_19609_));
    }

    Mob mob(double x, double z) {
        Mob mob = new Mob(mc.level);
        mob.m_6021_(x, 64, z);
        return mob;
    }

    void tick(int ticks) {
        // Each mc.tick raises level.time by one, ticks each entity (posting a PlayerTickEvent for
        // each ServerPlayer), then posts one ClientTickEvent.
        for (int i = 0; i < ticks; i++) mc.tick();
    }

    // R held for some ticks, then let go
    void pressR(int ticks) {
        ClientKeyEvents.SHADOW_KEY.press();
        tick(ticks);
        ClientKeyEvents.SHADOW_KEY.release();
        // The extra tick lets a client tick see the release, after which the shadow-form effects
        // are expected.
        tick(1);
    }

    boolean survives(ServerPlayer target, String damageType) {
        // The damage has no attacker; the boolean from m_6469_ is dropped, and the result of
        // m_6084_ afterwards is the answer.
        target.m_6469_(new DamageSource(damageType, null), 100);
        return target.m_6084_();
    }

    long count(Object what) {
        // Substring match over the level log lines; ServerLevel writes one line per m_8767_ call
        // with the count inside it, so particle totals are not summed.
        return mc.level.log.stream().filter(line -> line.contains(what.toString())).count();
    }

    List<String> packets() {
        return NetworkRegistry.channels.get("rewindmod:main").log;
    }

    List<String> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(item.m_7968_(), player, lines));
        return lines.stream().map(Component::m_7532_).toList();
    }

    String at(Entity e) {
        return e.m_20185_() + " " + e.m_20186_() + " " + e.m_20189_();
    }
}
