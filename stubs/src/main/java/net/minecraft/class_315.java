// Stand-in for Minecraft 1.21.1's net.minecraft.client.option.GameOptions (intermediary class_315): a plain replacement, not the real class.
// Only the key bindings are options here: "key_<translationKey>:key.keyboard.<name>" lines in GAMEDIR/options.txt.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_315 {
    private final Path file;
    private final Map<String, String> saved = new HashMap<>();

    public class_315(Path file) {
        this.file = file;
        try {
            if (Files.exists(file)) {
                for (String line : Files.readAllLines(file)) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        saved.put(line.substring(0, colon), line.substring(colon + 1));
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    // A key binding registered after the options were read gets its saved key (Fabric's KeyBindingHelper does this).
    public void loadKey(class_304 binding) {
        String key = saved.get("key_" + binding.method_1431());
        if (key != null) {
            binding.method_1422(class_3675.method_15981(key));
            class_304.method_1426();
        }
    }

    /**
     * Rewrites the file with key lines only, dropping any other saved lines; Minecraft's write
     * saves every option.
     */
    public void method_1640() {
        List<String> lines = new ArrayList<>();
        for (class_304 binding : class_304.all()) {
            saved.put("key_" + binding.method_1431(), binding.method_1428());
            lines.add("key_" + binding.method_1431() + ":" + binding.method_1428());
        }
        try {
            Files.write(file, lines);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
