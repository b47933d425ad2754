// Stand-in for Minecraft's integrated server
package net.minecraft.server;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.commands.arguments.item.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.*;
import static com.mojang.brigadier.arguments.IntegerArgumentType.*;
import static com.mojang.brigadier.arguments.StringArgumentType.*;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList(this);
    private final ServerLevel overworld;
    private final Commands commands = new Commands();

    public MinecraftServer(Path world) {
        overworld = new ServerLevel(this, new DimensionDataStorage(world.resolve("data")));
        ModLoader.load();
        ModLoader.loadConfigs(world);
        // The target is one player name here, not an entity selector as in Minecraft.
        commands.dispatcher.register(Commands.m_82127_("give").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", word()).then(Commands.m_82129_("item", ItemArgument.m_235279_(null))
                        .executes(context -> give(context, 1))
                        .then(Commands.m_82129_("count", integer(1, 6400)).executes(context -> give(context, getInteger(context, "count")))))));
        // Takes a plain name here; Minecraft's /op takes game profiles.
        commands.dispatcher.register(Commands.m_82127_("op").requires(source -> source.m_6761_(3))
                .then(Commands.m_82129_("player", word()).executes(context -> playerList.byName(getString(context, "player")).permission = 4)));
        ModLoader.post(Bus.FORGE, new RegisterCommandsEvent(commands.dispatcher));
    }

    private int give(CommandContext<CommandSourceStack> context, int count) throws CommandSyntaxException {
        ServerPlayer player = playerList.byName(getString(context, "player"));
        Item item = ItemArgument.m_120963_(context, "item").m_120979_();
        int given = count - player.m_150109_().add(new ItemStack(item, count));
        // Sends literal English; Minecraft's /give sends a translatable message.
        context.getSource().m_288197_(() -> Component.m_237113_("Gave " + given + " " + item.id + " to " + player.m_36316_().getName()), true);
        return given;
    }

    public PlayerList m_6846_() { return playerList; }
    public ServerLevel m_129783_() { return overworld; }
    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, null, 4, false); }
    public Commands m_129892_() { return commands; }
    public void log(Component message) { System.out.println("[Server] " + message.getString()); }
    private CommandSourceStack source(ServerPlayer player) { return new CommandSourceStack(this, player, player.permission, false); }
    public void run(ServerPlayer player, String command) { commands.m_230957_(player == null ? m_129893_() : source(player), command); }

    public List<String> tab(ServerPlayer player, String partial) throws CommandSyntaxException {
        return commands.dispatcher.suggest(partial.replaceFirst("^/", ""), source(player));
    }

    public void stop() throws IOException {
        List.copyOf(playerList.m_11314_()).forEach(playerList::leave);
        overworld.m_8895_().save();
        ModLoader.post(Bus.FORGE, new ServerStoppedEvent());
    }
}
