// Stand-in for Fabric API's net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry: a plain replacement, not the real class.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import standin.Payloads;

/**
 * Fabric also offers configurationC2S and configurationS2C; this stub has only play.
 */
public interface PayloadTypeRegistry<B extends class_2540> {
    static PayloadTypeRegistry<class_9129> playS2C() {
        return Payloads.S2C;
    }
    static PayloadTypeRegistry<class_9129> playC2S() {
        return Payloads.C2S;
    }
    <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);
}
