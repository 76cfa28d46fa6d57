// Stand-in for Fabric API's world render events; the host start fires LAST every frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<Last> LAST = new Event<>();

    public interface Last {
        /** context is the world render context, which the mod doesn't use; the host passes null. */
        void onLast(Object context);
    }
}
