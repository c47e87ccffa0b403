// Part of the stand-in game (not Fabric Loader code): its start. It plays Fabric Loader's part: boots
// Mixin, reads the mod's fabric.mod.json, and loads the game and the mods through a class loader that
// hands every class to the Mixin transformer, then runs standin.Game in that loader.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launch {
    private Launch() {
    }

    public static void main(String[] args) throws Throwable {
        // Options become properties: the stand-in Fabric Loader reads them before any class is transformed.
        for (int index = 0; index + 1 < args.length; index += 2) {
            System.setProperty("standin." + args[index].substring(2), args[index + 1]);
        }
        JsonObject modJson;
        try (InputStream in = Launch.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            modJson = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonElement config : modJson.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        // Fabric Loader does the same: without the DEFAULT phase no mixin applies.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        TransformingClassLoader loader = new TransformingClassLoader(Launch.class.getClassLoader());
        MixinService.loader = loader;
        Thread.currentThread().setContextClassLoader(loader);
        Class<?> game = loader.loadClass("standin.Game");
        game.getMethod("boot", String.class).invoke(null, modJson.toString());
        // Force-loads every mixin target; throws when a mixin does not apply.
        MixinEnvironment.getCurrentEnvironment().audit();
        System.out.println("[mixin] audit passed");
        try {
            game.getMethod("run").invoke(null);
        } catch (java.lang.reflect.InvocationTargetException exception) {
            throw exception.getCause();
        }
    }
}
