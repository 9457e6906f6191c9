/*
 * Server-side rewind and shadow-form logic, driven by Forge events and three static maps keyed by
 * player UUID: playerHistories, deathCooldowns and shadowAnimationTimers. Every 10 ticks
 * onPlayerTick records a snapshot of the player, and of each nearby living entity in its
 * persistent "RewindHistory" tag; it also draws particle trails and runs the shadow countdown.
 * onPlayerHurt and onPlayerDeath spend those snapshots: if the player holds Items.f_42686_ and is
 * off cooldown, the lethal hit or the death is canceled and the player is moved back to the oldest
 * snapshot (on death, nearby entities are moved back too). activateShadowDimension starts a
 * 40-tick countdown whose end applies the effects that onPlayerTick and onShadowAttack look for,
 * and sets a cooldown that is sent to the client with ShadowCooldownPacket.
 */
package net.veldara.rewindmod;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;

@Mod.EventBusSubscriber(modid = "rewindmod")
public class RewindHandler {
    /**
     * Up to 10 PlayerState snapshots per player, oldest first. onPlayerTick fills this list, and
     * each rewind empties it, so the next rewind needs fresh samples.
     */
    private static final HashMap<UUID, LinkedList<PlayerState>> playerHistories = new HashMap<>();
    /**
     * World tick of each player's last rewind. It is compared against DEATH_REWIND_COOLDOWN and
     * removed by onChangeGameMode.
     */
    private static final HashMap<UUID, Long> deathCooldowns = new HashMap<>();

    /**
     * 600 * 2 = 1200 ticks. The same value sets the minimum tick gap between rewinds and the
     * cooldown length put on Items.f_42686_, so the two stay in step.
     */
    static final int DEATH_REWIND_COOLDOWN = 600 * 2; // Cooldown per il rewind (60 sec)
    /**
     * Number of ticks the ring animation runs before applyShadowEffects fires.
     */
    private static final int SHADOW_ANIMATION_DURATION = 40;   // Durata animazione ombra (2 secondi)

    /**
     * Remaining animation ticks per player. While a key is present, activateShadowDimension
     * ignores new activations for that player.
     */
    private static final HashMap<UUID, Integer> shadowAnimationTimers = new HashMap<>();

    /**
     * Runs once per player per tick and proceeds only in the END phase when m_5776_ is false,
     * which the ServerLevel and ServerPlayer casts below depend on. The sections run in order, but
     * the shadow-timer section can return early, which skips shadow form and history recording for
     * that tick.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;

        // Eseguiamo la logica solo se il tick è l'ultima fase e siamo sul server
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (player.m_9236_().m_5776_()) {
            return;
        }

        // Persistent data holds the "SoulTrailTicks" counter, which onPlayerDeath sets to 40.
        CompoundTag data = player.getPersistentData();

        // --- LOGICA DELLA SCIA DI ANIME ---
        if (data.m_128441_("SoulTrailTicks")) {
            int ticksLeft = data.m_128451_("SoulTrailTicks");
            // The counter drops by one per tick and stops at 0, and the key is left in place.
            // After a death rewind this draws 40 ticks of particles behind the player.
            if (ticksLeft > 0) {
                ServerLevel serverLevel = (ServerLevel) player.m_9236_();
                serverLevel.m_8767_(ParticleTypes.f_123746_,
                        player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(),
                        2, 0.2D, 0.3D, 0.2D, 0.02D);
                data.m_128405_("SoulTrailTicks", ticksLeft - 1);
            }
        }



        // -----------------------------------------------------------
        // --- LOGICA DELL'ONDATA DA SHADOW BLINK ---
        // -----------------------------------------------------------
        UUID uuid = player.m_20148_();
        // activateShadowDimension sets this timer, and it counts down here from
        // SHADOW_ANIMATION_DURATION.
        if (shadowAnimationTimers.containsKey(uuid)) {
            // If either check on the player fails, the pending animation is dropped without
            // applying any effects, and the return skips the remaining sections for this tick.
            if (!player.m_6084_() || player.m_213877_()) {
                shadowAnimationTimers.remove(uuid);
                return;
            }

            int ticksLeft = shadowAnimationTimers.get(uuid);
            // Starting at 40, the ticks holding 40 down to 1 draw the ring, so the effects are
            // applied on the 41st tick after activation.
            if (ticksLeft > 0) {
                ServerLevel level = (ServerLevel) player.m_9236_();
                // Twenty particles are spaced evenly on a circle of radius 3 around the player.
                // For example, i = 5 gives angle π/2, so the x offset is 3·cos = 0 and the z
                // offset is 3·sin = 3.
                double radius = 3.0;
                int particleCount = 20;
                for (int i = 0; i < particleCount; i++) {
                    double angle = 2 * Math.PI * i / particleCount;
                    double x = player.m_20185_() + radius * Math.cos(angle);
                    double z = player.m_20189_() + radius * Math.sin(angle);
                    double y = player.m_20186_() + 1.2;
                    level.m_8767_(ParticleTypes.f_123799_, x, y, z, 1, 0.0, 0.1, 0.0, 0.0);
                }
                shadowAnimationTimers.put(uuid, ticksLeft - 1);
            } else {
                // The entry is removed before applyShadowEffects runs, so a new activation can
                // start straight afterwards.
                shadowAnimationTimers.remove(uuid);
                applyShadowEffects((ServerPlayer) player);
            }
        }

        // -----------------------------------------------------------
        // --- LOGICA FORMA OMBRA ---
        // -----------------------------------------------------------
        if (player.m_21023_(MobEffects.f_19609_) && player.m_21023_(MobEffects.f_19596_)) {
            // Runs every tick while both effects from applyShadowEffects are present. Each other
            // living entity in the player's bounding box grown by 12 gets 40-tick f_19610_ and
            // f_19619_, and these are applied again on each such tick.
            ServerLevel level = (ServerLevel) player.m_9236_();
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(12.0), e -> e != player);

            for (LivingEntity target : targets) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0, false, false));

                // Mobs also get m_6710_ and m_6703_ called with null, and m_26519_ called with
                // zeros on their navigation, on every tick the form is active.
                if (target instanceof Mob mob) {
                    mob.m_6710_(null);
                    mob.m_6703_(null);
                    mob.m_21573_().m_26519_(0.0, 0.0, 0.0, 0.0);
                }
            }
        }

        // -----------------------------------------------------------
        // --- HISTORY & SAVE ---
        // -----------------------------------------------------------
        if (player.f_19797_ % 10 == 0) {
            // The player's own snapshot is taken only when m_20096_ is true, so skipped samples
            // stretch the span covered by the history.
            if (player.m_20096_()) {
                LinkedList<PlayerState> history = playerHistories.computeIfAbsent(uuid, k -> new LinkedList<>());

                history.addLast(new PlayerState(
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        player.m_146908_(), player.m_146909_()
                ));
                // Dropping the oldest snapshot keeps getFirst in the rewind handlers at most 10
                // samples back.
                if (history.size() > 10) history.removeFirst();
            }

            // Entity points are written regardless of m_20096_, and only for entities within 12 of
            // a player on that player's sampling tick. An entity near two players gets a point
            // from each of them.
            List<LivingEntity> nearbyEntities = player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82400_(12.0), e -> e != player);
            for (LivingEntity entity : nearbyEntities) {
                CompoundTag dataEntity = entity.getPersistentData();
                ListTag historyTag = dataEntity.m_128437_("RewindHistory", 10);
                CompoundTag point = new CompoundTag();
                point.m_128347_("x", entity.m_20185_());
                point.m_128347_("y", entity.m_20186_());
                point.m_128347_("z", entity.m_20189_());
                point.m_128350_("yaw", entity.m_146908_());
                point.m_128350_("pitch", entity.m_146909_());
                // Appends to the list in the entity's persistent data and trims it past 10,
                // mirroring the player history, then stores the list back under the same key.
                historyTag.add(point);
                if (historyTag.size() > 10) historyTag.remove(0);
                dataEntity.m_128365_("RewindHistory", historyTag);
            }
        }
    }

    /**
     * Acts only on hurt events of damage type f_268671_, the type onPlayerDeath excludes from its
     * rewind. If the hit is lethal, the player holds Items.f_42686_, is off cooldown and has
     * history, the damage is canceled and the player is moved back. Any failed condition returns
     * without canceling, so the damage applies normally.
     */
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;

        if (event.getSource().m_276093_(DamageTypes.f_268671_)) {
            // Verifiche Inventario e Cooldown
            if (!player.m_150109_().m_36063_(Items.f_42686_.m_7968_())) {
                // Se non cancelliamo l'evento, il danno procede normalmente.
                return;
            }

            UUID uuid = player.m_20148_();
            long currentTick = player.m_9236_().m_46467_();

            // The cooldown is ignored when m_7500_ is true. For example, with the last rewind at
            // tick 5000, tick 6100 gives a gap of 1100 < 1200, so the method returns; at tick 6200
            // the gap equals 1200 and the rewind is allowed.
            if (!player.m_7500_() && deathCooldowns.containsKey(uuid)
                    && currentTick - deathCooldowns.get(uuid) < DEATH_REWIND_COOLDOWN) {
                return;
            }

            // Lethality compares the event amount with m_21223_. For example, 8.0 damage against
            // 8.0 triggers the rewind, and 7.9 does not.
            if (event.getAmount() >= player.m_21223_()) {
                LinkedList<PlayerState> playerHistory = playerHistories.get(uuid);
                if (playerHistory != null && !playerHistory.isEmpty()) {
                    event.setCanceled(true);

                    PlayerState playerSafePoint = playerHistory.getFirst();
                    ServerLevel level = (ServerLevel) player.m_9236_();
                    // The oldest snapshot is rounded to a block and passed through
                    // findSafePosition, which may lower it by up to 7 blocks.
                    BlockPos verifiedPos = findSafePosition(level, BlockPos.m_274561_(playerSafePoint.x, playerSafePoint.y, playerSafePoint.z));

                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 0.6F);
                    level.m_8767_(ParticleTypes.f_123789_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 45, 0.4D, 0.6D, 0.4D, 0.1D);

                    // Adding 0.5 centers the player on the block in x and z.
                    player.m_6021_(verifiedPos.m_123341_() + 0.5D, verifiedPos.m_123342_(), verifiedPos.m_123343_() + 0.5D);
                    player.m_146922_(playerSafePoint.yaw);
                    player.m_146926_(playerSafePoint.pitch);
                    player.f_19789_ = 0.0F; // Resetta la caduta così non prende danno al ciclo successivo

                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11757_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    level.m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 40, 0.3D, 0.5D, 0.3D, 0.2D);

                    // The cooldown is recorded both in the map checked above and on the item.
                    // Clearing the history means a second rewind needs new samples first.
                    deathCooldowns.put(uuid, currentTick);
                    player.m_36335_().m_41524_(Items.f_42686_, DEATH_REWIND_COOLDOWN);
                    playerHistory.clear();
                }
            }
        }
    }

    /**
     * Removes any pending shadow animation first. For damage type f_268671_, a missing item, an
     * active cooldown or an empty history, it clears the shadow cooldown and lets the death go
     * ahead; otherwise it cancels the death and runs a rewind that also covers nearby entities.
     */
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        shadowAnimationTimers.remove(player.m_20148_());

        // Questo tipo di danno non attiva il rewind: resetta solo il cooldown dello Shadow Realm
        if (event.getSource().m_276093_(DamageTypes.f_268671_)) {
            resetShadowCooldown(player);
            return;
        }

        if (!player.m_150109_().m_36063_(Items.f_42686_.m_7968_())) {
            resetShadowCooldown(player);
            return;
        }

        UUID uuid = player.m_20148_();
        long currentTick = player.m_9236_().m_46467_();

        if (!player.m_7500_() && deathCooldowns.containsKey(uuid)
                && currentTick - deathCooldowns.get(uuid) < DEATH_REWIND_COOLDOWN) {
            resetShadowCooldown(player);
            return;
        }

        LinkedList<PlayerState> playerHistory = playerHistories.get(uuid);
        if (playerHistory != null && !playerHistory.isEmpty()) {
            event.setCanceled(true);
            // Health is set to half of m_21233_ (for example 10.0 when that is 20.0), and two
            // 60-tick effects are added.
            player.m_21153_(player.m_21233_() / 2.0F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 2));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 1));

            ServerLevel level = player.m_284548_();
            // Nearby entities are gathered before the player moves, so the ones rewound are those
            // within 12 of where the player died.
            List<LivingEntity> entitiesToRewind = level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(12.0), e -> e != player);
            PlayerState playerSafePoint = playerHistory.getFirst();
            BlockPos verifiedPlayerPos = findSafePosition(level, BlockPos.m_274561_(playerSafePoint.x, playerSafePoint.y, playerSafePoint.z));

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.2F, 0.4F);
            level.m_8767_(ParticleTypes.f_123789_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 60, 0.4D, 0.6D, 0.4D, 0.1D);
            level.m_8767_(ParticleTypes.f_123755_, player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), 30, 0.3D, 0.5D, 0.3D, 0.02D);

            // Starts the 40-tick soul trail that onPlayerTick draws.
            player.getPersistentData().m_128405_("SoulTrailTicks", 40);
            player.m_6021_(verifiedPlayerPos.m_123341_() + 0.5D, verifiedPlayerPos.m_123342_(), verifiedPlayerPos.m_123343_() + 0.5D);
            player.m_146922_(playerSafePoint.yaw);
            player.m_146926_(playerSafePoint.pitch);
            player.f_19789_ = 0.0F;

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11757_, SoundSource.PLAYERS, 1.0F, 1.0F);
            level.m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 40, 0.3D, 0.5D, 0.3D, 0.2D);

            player.m_36335_().m_41524_(Items.f_42686_, DEATH_REWIND_COOLDOWN);
            deathCooldowns.put(uuid, currentTick);

            // Each entity with a non-empty RewindHistory returns to its oldest point (index 0)
            // through findSafePosition. Entities without history stay where they are.
            for (LivingEntity entity : entitiesToRewind) {
                CompoundTag data = entity.getPersistentData();
                if (data.m_128441_("RewindHistory")) {
                    ListTag historyTag = data.m_128437_("RewindHistory", 10);
                    if (!historyTag.isEmpty()) {
                        CompoundTag oldestPoint = historyTag.m_128728_(0);
                        double targetX = oldestPoint.m_128459_("x");
                        double targetY = oldestPoint.m_128459_("y");
                        double targetZ = oldestPoint.m_128459_("z");
                        float targetYaw = oldestPoint.m_128457_("yaw");
                        float targetPitch = oldestPoint.m_128457_("pitch");

                        BlockPos verifiedEntityPos = findSafePosition(level, BlockPos.m_274561_(targetX, targetY, targetZ));
                        level.m_8767_(ParticleTypes.f_123762_, entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), 15, 0.2D, 0.4D, 0.2D, 0.01D);
                        entity.m_6021_(verifiedEntityPos.m_123341_() + 0.5, verifiedEntityPos.m_123342_(), verifiedEntityPos.m_123343_() + 0.5);
                        entity.m_146922_(targetYaw);
                        entity.m_146926_(targetPitch);

                        if (entity instanceof Mob mob) {
                            mob.m_6710_(null);
                            mob.m_6703_(null);
                            mob.m_21573_().m_26519_(0.0, 0.0, 0.0, 0.0D);
                        }
                        // Removing the tag makes this entity's history start again from empty.
                        data.m_128473_("RewindHistory");
                    }
                }
            }
            playerHistory.clear();
        } else {
            resetShadowCooldown(player);
        }
    }

    // Metodo di supporto per pulire il cooldown dai dati del player e dall'HUD del client
    private static void resetShadowCooldown(ServerPlayer player) {
        // Clears the stored ready tick so activateShadowDimension no longer blocks, then sends -1
        // as the end tick to this player's connection over RewindMod.packetHandler.
        player.getPersistentData().m_128473_("ShadowFormReadyTick");
        RewindMod.packetHandler.sendTo(new ShadowCooldownPacket(player.m_20148_(), -1L), player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    /**
     * Checks the given position and then up to 7 blocks below it. A position qualifies when the
     * feet and head blocks both pass m_60795_, and the block below fails m_60795_ and has a fluid
     * state passing m_76178_. For example, starting at y = 70 it checks 70 down to 63; if none
     * qualifies, originalPos is returned unchanged.
     */
    private static BlockPos findSafePosition(ServerLevel level, BlockPos originalPos) {
        BlockPos.MutableBlockPos checkPos = originalPos.m_122032_();
        for (int i = 0; i < 8; i++) {
            BlockState downState = level.m_8055_(checkPos.m_7495_());
            BlockState feetState = level.m_8055_(checkPos);
            BlockState headState = level.m_8055_(checkPos.m_7494_());
            boolean pavimentoValido = !downState.m_60795_() && downState.m_60819_().m_76178_();
            boolean ariaPulita = feetState.m_60795_() && headState.m_60795_();
            if (pavimentoValido && ariaPulita) return checkPos.m_7949_();
            // Moves one block down for the next check.
            checkPos.m_122184_(0, -1, 0);
        }
        return originalPos;
    }

    /**
     * Acts when the new mode passes m_46408_ or m_7500_ is true for the player. It clears the
     * shadow ready tick, the rewind cooldown entry and the item cooldown, so both abilities can be
     * used at once.
     */
    @SubscribeEvent
    public static void onChangeGameMode(PlayerEvent.PlayerChangeGameModeEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Controlliamo se il giocatore entra in Sopravvivenza/Avventura oppure se è attualmente in Creativa
            if (event.getNewGameMode().m_46408_() || player.m_7500_()) {
                UUID uuid = player.m_20148_();

                // Rimuoviamo il cooldown delle ombre
                player.getPersistentData().m_128473_("ShadowFormReadyTick");

                // Rimuoviamo il cooldown del rewind e dell'oggetto
                deathCooldowns.remove(uuid);
                player.m_36335_().m_41527_(Items.f_42686_);
            }
        }
    }

    /**
     * Does not apply effects itself; it starts the countdown that onPlayerTick ends with
     * applyShadowEffects. It plays a failure sound and stops when Items.f_42686_ is absent, or,
     * unless m_7500_ is true, when the stored ready tick is still ahead.
     */
    public static void activateShadowDimension(ServerPlayer player) {
        if (!player.m_150109_().m_36063_(Items.f_42686_.m_7968_())) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11797_, SoundSource.PLAYERS, 0.5F, 0.5F);
            return;
        }

        long currentTick = player.m_9236_().m_46467_();
        if (!player.m_7500_() && player.getPersistentData().m_128441_("ShadowFormReadyTick")) {
            long readyTick = player.getPersistentData().m_128454_("ShadowFormReadyTick");
            // Activation is allowed once the current tick reaches readyTick. For example, a ready
            // tick of 10000 blocks tick 9999 and allows tick 10000.
            if (currentTick < readyTick) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11797_, SoundSource.PLAYERS, 0.5F, 0.5F);
                return;
            }
        }

        UUID uuid = player.m_20148_();
        // A countdown already running is not restarted.
        if (shadowAnimationTimers.containsKey(uuid)) return;

        shadowAnimationTimers.put(uuid, SHADOW_ANIMATION_DURATION);
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11850_, SoundSource.PLAYERS, 0.8F, 1.3F);
    }

    /**
     * Applies the three 100-tick effects that onPlayerTick and onShadowAttack test, then sets the
     * next ready tick and sends it to the client. The cooldown counts from when the effects start,
     * after the 40-tick animation, not from activation.
     */
    private static void applyShadowEffects(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 2, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 100, 0, false, false));

        level.m_8767_(ParticleTypes.f_123765_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 60, 0.5D, 0.5D, 0.5D, 0.05D);

        // 600 * 4 = 2400 ticks after now; for example, at world tick 1000 the ready tick is 3400.
        long endTick = player.m_9236_().m_46467_() + 600L * 4L;
        player.getPersistentData().m_128356_("ShadowFormReadyTick", endTick);

        // The same end tick is sent to the client, so its value matches the server check in
        // activateShadowDimension.
        RewindMod.packetHandler.sendTo(new ShadowCooldownPacket(player.m_20148_(), endTick), player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    /**
     * On the server, an attack on a living target while both shadow effects are active consumes
     * the form. The two effects and f_19610_ are removed, and the target gets an 80-tick effect,
     * particles, a sound and 14.0 damage from a source built for the player. The event is not
     * canceled, so the normal attack also proceeds.
     */
    @SubscribeEvent
    public static void onShadowAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;

        if (event.getTarget() instanceof LivingEntity target) {
            if (player.m_21023_(MobEffects.f_19609_) && player.m_21023_(MobEffects.f_19596_)) {
                // Because the effects are removed first, only the first hit after the form starts
                // gets the bonus.
                player.m_21195_(MobEffects.f_19609_);
                player.m_21195_(MobEffects.f_19596_);
                player.m_21195_(MobEffects.f_19610_);

                target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 80, 1));

                ServerLevel level = (ServerLevel) player.m_9236_();
                level.m_8767_(ParticleTypes.f_123765_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 35, 0.3D, 0.5D, 0.3D, 0.1D);
                level.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 20, 0.5D, 0.5D, 0.5D, 0.2D);

                level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_12090_, SoundSource.PLAYERS, 0.5F, 1.8F);
                target.m_6469_(level.m_269111_().m_269075_(player), 14.0F);
            }
        }
    }

}
