// Stand-in for Minecraft's LanguageMap (not the real thing): every assets/*/lang/en_us.json the
// host loaded; a key without a translation reads as itself.
package net.minecraft.util.text;

import java.util.HashMap;
import java.util.Map;

public class LanguageMap {
    private static final LanguageMap INSTANCE = new LanguageMap();
    public final Map<String, String> entries = new HashMap<>();

    public static LanguageMap func_74808_a() {
        return INSTANCE;
    }

    public String func_230503_a_(String key) {
        return entries.getOrDefault(key, key);
    }
}
