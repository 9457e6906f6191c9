// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

// The one level of a single-player game: particles and sounds are kept as lines in its log
public class Level {
    public long time;
    public final List<LivingEntity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<String> log = new ArrayList<>();

    // The integrated server's level, never the client's
    public boolean m_5776_() { return false; }
    public long m_46467_() { return time; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }

    /**
     * Logs the particle, unlike Minecraft, where adding a particle on a server level does nothing.
     */
    public void m_7106_(String particle, double x, double y, double z, double dx, double dy, double dz) {
        log.add(String.format("client particle %s at %.1f %.1f %.1f", particle, x, y, z));
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        log.add(String.format("sound %s at %.1f %.1f %.1f", sound.name(), x, y, z));
    }

    public <T extends LivingEntity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> box.intersects(e.m_20191_()) && filter.test(e)).toList();
    }

    public DamageSource.Sources m_269111_() { return new DamageSource.Sources(); }
}
