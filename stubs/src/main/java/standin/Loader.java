// Part of the stand-in game (not Fabric Loader code): what FabricLoader.getInstance() answers: the loaded
// mods (minecraft, fabricloader, cobblemon, cobblezones and, unless --cobblenav none, cobblenav) and
// the config folder GAMEDIR/config. Read from the start's options.
package standin;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public final class Loader implements FabricLoader {
    public static final Loader INSTANCE = new Loader();

    private final Map<String, String> mods = new LinkedHashMap<>();

    /**
     * The mod list is fixed here, unlike Fabric Loader, which finds the installed mods at start.
     */
    private Loader() {
        mods.put("minecraft", "1.21.1");
        mods.put("fabricloader", "0.16.9");
        mods.put("cobblemon", "1.6.0");
        mods.put("cobblezones", "1.0.0");
        String cobblenav = System.getProperty("standin.cobblenav", "2.2.1");
        if (!cobblenav.equals("none")) {
            mods.put("cobblenav", cobblenav);
        }
    }

    public static Path gameDir() {
        return Path.of(System.getProperty("standin.gamedir", "run"));
    }

    @Override
    public Path getConfigDir() {
        return gameDir().resolve("config");
    }

    @Override
    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        String version = mods.get(id);
        return version == null ? Optional.empty() : Optional.of(() -> () -> () -> version);
    }
}
