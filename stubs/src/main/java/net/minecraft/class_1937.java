// Stand-in for Minecraft 1.21.1's net.minecraft.world.World (intermediary class_1937): a plain replacement, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));

    public final class_5819 field_9229;
    private final class_5321<class_1937> key;
    protected final Map<class_2338, class_2680> blocks = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    protected long timeOfDay = 1000L;
    protected boolean raining;
    protected boolean thundering;
    protected class_2960 biome = class_2960.method_60655("minecraft", "plains");

    protected class_1937(class_5321<class_1937> key, long seed) {
        this.key = key;
        this.field_9229 = class_5819.create(seed);
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public boolean method_8419() {
        return raining;
    }

    public boolean method_8546() {
        return thundering;
    }

    // A flat world: dirt at y 60-62, grass at 63, air above, unless set.
    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        int y = pos.method_10264();
        String id = y == 63 ? "minecraft:grass_block" : y >= 60 && y < 63 ? "minecraft:dirt" : "minecraft:air";
        return class_7923.block(id).method_9564();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26204().fluidState();
    }

    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        // One biome covers every position, and its precipitation is picked from words in the biome
        // path such as snow or desert rather than from biome data.
        String precipitation = biome.method_12832().contains("snow") || biome.method_12832().contains("frozen") || biome.method_12832().contains("ice")
                ? "field_9383" : biome.method_12832().contains("desert") || biome.method_12832().contains("badlands") || biome.method_12832().contains("savanna") ? "field_9384" : "field_9382";
        return class_6880.of(class_5321.method_29179(class_7924.BIOME, biome), new class_1959(class_1959.class_1963.valueOf(precipitation)));
    }

    @Override
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        // The heightmap type is ignored: the first block from 319 down with a non-empty collision
        // shape decides.
        for (int y = 319; y >= -64; y--) {
            if (!method_8320(new class_2338(x, y, z)).method_26220(this, null).method_1110()) {
                return y + 1;
            }
        }
        return -64;
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        // Never refuses, so a duplicate is added again, where Minecraft returns false for an
        // entity already in the world.
        entities.add(entity);
        System.out.println("[entity] + " + entity.describe());
        return true;
    }

    public void removeEntity(class_1297 entity) {
        if (entities.remove(entity)) {
            System.out.println("[entity] - " + entity.describe());
        }
    }

    public List<class_1297> entities() {
        return new ArrayList<>(entities);
    }

    @Override
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("[sound] " + sound.id() + " " + pos);
    }

    @Override
    public class_1266 method_8404(class_2338 pos) {
        return new class_1266();
    }

    public void setBlock(class_2338 pos, class_2248 block) {
        blocks.put(pos, block.method_9564());
    }

    public void setTimeOfDay(long time) {
        timeOfDay = time;
    }

    public void setWeather(boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    public void setBiome(class_2960 biome) {
        this.biome = biome;
    }
}
