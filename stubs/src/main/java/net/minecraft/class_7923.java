// Stand-in for Minecraft 1.21.1's net.minecraft.registry.Registries (intermediary class_7923): a plain replacement, not the real class.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

// Ids come from the stand-in's data file standin/registries.txt: "block ID [solid|open|fluid FLUID]",
// "item ID [MAXCOUNT [CLASS]]", "fluid ID". Blocks are items too, as in the game.
public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_2378.Simple<>();
    public static final class_7922<class_2248> field_41175 = new class_2378.Simple<>();
    public static final class_7922<class_3611> field_41173 = new class_2378.Simple<>();

    static {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                class_7923.class.getResourceAsStream("/standin/registries.txt"), StandardCharsets.UTF_8))) {
            for (String line : reader.lines().toList()) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length < 2 || parts[0].startsWith("#")) {
                    continue;
                }
                class_2960 id = class_2960.method_12829(parts[1]);
                switch (parts[0]) {
                    case "fluid" -> class_2378.method_10230(field_41173, id, new class_3611());
                    case "block" -> {
                        class_3611 fluid = parts.length > 3 ? field_41173.method_10223(class_2960.method_12829(parts[3])) : null;
                        class_2378.method_10230(field_41175, id, new class_2248(parts.length < 3 || parts[2].equals("solid"), fluid));
                        // Every block, fluid blocks too, gets a plain item here; the game
                        // registers BlockItems, and water has none.
                        class_2378.method_10230(field_41178, id, new class_1792(new class_1792.class_1793()));
                    }
                    default -> {
                        class_1792.class_1793 settings = new class_1792.class_1793().method_7889(parts.length > 2 ? Integer.parseInt(parts[2]) : 64);
                        class_2378.method_10230(field_41178, id, parts.length > 3 ? item(parts[3], settings) : new class_1792(settings));
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    // A mod's own item class (the data file's fourth column), made with the settings.
    private static class_1792 item(String className, class_1792.class_1793 settings) {
        try {
            return (class_1792) Class.forName(className).getConstructor(class_1792.class_1793.class).newInstance(settings);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }

    /**
     * A helper the game's Registries does not have.
     */
    public static class_2248 block(String id) {
        return field_41175.method_10223(class_2960.method_12829(id));
    }
}
