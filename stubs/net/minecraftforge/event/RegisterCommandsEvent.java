// Stand-in for Forge's RegisterCommandsEvent
package net.minecraftforge.event;

import com.mojang.brigadier.*;
import net.minecraft.commands.*;

public record RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> getDispatcher) {
    /**
     * A new empty context each call, unlike Forge's, which returns the one it was built with.
     */
    public CommandBuildContext getBuildContext() { return new CommandBuildContext(); }
}
