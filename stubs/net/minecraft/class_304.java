// Stand-in for the game's key binding: counts presses until they are used up.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> ALL = new ArrayList<>();
    private final String translationKey;
    final int code;
    private final class_11900 category;
    int presses;

    /**
     * The input type is ignored here; the game builds the bound key from the type and the code.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    @Override
    public String toString() { return translationKey + " " + code + " " + category.id(); }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
