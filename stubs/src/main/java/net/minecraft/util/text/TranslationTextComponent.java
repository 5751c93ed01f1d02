// Stand-in for Minecraft's TranslationTextComponent (not the real thing): a key shown in en_us.
package net.minecraft.util.text;

public class TranslationTextComponent implements ITextComponent {
    private final String key;

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    public String func_150268_i() {
        return key;
    }

    public String getString() {
        return LanguageMap.func_74808_a().func_230503_a_(key);
    }
}
