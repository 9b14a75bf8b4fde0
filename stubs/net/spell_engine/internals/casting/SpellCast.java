// Stand-in for Spell Engine's SpellCast: the answer to a cast attempt.
package net.spell_engine.internals.casting;

public class SpellCast {
    public record Attempt(boolean isSuccess) {
        public static Attempt success() {
            return new Attempt(true);
        }

        public static Attempt none() {
            return new Attempt(false);
        }
    }
}
