// Stand-in for Fabric API's net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents: a plain replacement, not the real class.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<WorldRenderEvents.DebugRender> BEFORE_DEBUG_RENDER = new Event<>();
    public interface DebugRender {
        void beforeDebugRender(WorldRenderContext context);
    }
}
