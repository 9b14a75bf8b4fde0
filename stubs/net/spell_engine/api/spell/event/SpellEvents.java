// Stand-in for Spell Engine's SpellEvents: cast-attempt and cost listeners, which invoke() runs.
package net.spell_engine.api.spell.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.spell_engine.internals.casting.SpellCast;

/**
 * Keeps listeners in registration order; for an attempt the first non-null answer wins, while
 * every cost listener runs.
 */
public class SpellEvents {
    public static final CastingAttempt CASTING_ATTEMPT = new CastingAttempt();
    public static final CostConsume COST_CONSUME = new CostConsume();

    public record Args(Player caster, ItemStack itemStack) {
    }

    public static class CastingAttempt {
        public final AttemptEvent POST = new AttemptEvent();
    }

    public interface AttemptListener {
        SpellCast.Attempt onAttempt(Args args);
    }

    public static class AttemptEvent {
        private final List<AttemptListener> listeners = new ArrayList<>();

        public void register(AttemptListener listener) {
            listeners.add(listener);
        }

        /** The first answer that is not null decides; null from all means the default handling. */
        public SpellCast.Attempt invoke(Args args) {
            for (AttemptListener listener : listeners) {
                SpellCast.Attempt attempt = listener.onAttempt(args);
                if (attempt != null) return attempt;
            }
            return null;
        }
    }

    public interface CostListener {
        void onConsume(Args args);
    }

    public static class CostConsume {
        private final List<CostListener> listeners = new ArrayList<>();

        public void register(CostListener listener) {
            listeners.add(listener);
        }

        public void invoke(Args args) {
            listeners.forEach(listener -> listener.onConsume(args));
        }
    }
}
