// Stand-in for Forge's NetworkEvent and its Context
package net.minecraftforge.network;

import net.minecraft.server.level.*;

public class NetworkEvent {
    /**
     * Unlike Forge, this Context has no enqueueWork or setPacketHandled.
     */
    public record Context(ServerPlayer getSender) {
    }
}
