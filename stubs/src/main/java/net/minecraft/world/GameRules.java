// Stand-in for Minecraft's GameRules (not the real thing): boolean rules registered by key, each
// world holding its own values.
package net.minecraft.world;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameRules {
    private static final Map<RuleKey<?>, RuleType<?>> TYPES = new LinkedHashMap<>();
    private final Map<RuleKey<?>, BooleanValue> values = new HashMap<>();

    public GameRules() {
        for (Map.Entry<RuleKey<?>, RuleType<?>> e : TYPES.entrySet()) {
            values.put(e.getKey(), new BooleanValue(((RuleType<?>) e.getValue()).defaultValue));
        }
    }

    /**
     * The name and category are ignored here and a repeated name just gets a second key, whereas
     * Minecraft stores both in the key and throws on a duplicate name.
     */
    public static <T extends BooleanValue> RuleKey<T> func_234903_a_(String name, Category category, RuleType<T> type) {
        RuleKey<T> key = new RuleKey<>();
        TYPES.put(key, type);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T extends BooleanValue> T func_223585_a(RuleKey<T> key) {
        return (T) values.get(key);
    }

    public boolean func_223586_b(RuleKey<BooleanValue> key) {
        return func_223585_a(key).func_223572_a();
    }

    public enum Category { MISC }

    public static final class RuleKey<T> {
    }

    public static class RuleType<T> {
        final boolean defaultValue;

        RuleType(boolean defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public static RuleType<BooleanValue> func_223568_b(boolean defaultValue) {
            return new RuleType<>(defaultValue);
        }

        public boolean func_223572_a() {
            return value;
        }

        /** Host: a command's change of the rule. */
        public void set(boolean value) {
            this.value = value;
        }
    }
}
