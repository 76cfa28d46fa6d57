// Stand-in for Fabric API's connection events; the host start fires JOIN on its join command.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>();

    public interface Join {
        /** sender is the packet sender, which the mod doesn't use; the host passes null. */
        void onPlayReady(class_634 handler, Object sender, class_310 client);
    }
}
