// Stand-in for the game's start: reads lines of input (see the README)
package net.minecraft.server;

import java.io.*;
import java.nio.file.*;
import net.minecraft.client.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.item.*;

public final class Main {
    /**
     * Minecraft's server Main boots a dedicated server; this one drives a simulated server and
     * client from each input line and saves screen.png whenever a screen is left open.
     */
    public static void main(String[] args) throws Exception {
        Path world = Files.createDirectories(Path.of(args.length > 0 ? args[0] : "world"));
        MinecraftServer server = new MinecraftServer(world);
        PlayerList players = server.m_6846_();
        Minecraft client = Minecraft.m_91087_();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) {
            System.out.println("> " + line);
            String[] words = line.split(" ", 3);
            try {
                switch (words[0]) {
                    case "join" -> players.join(words[1], words.length > 2 && words[2].strip().equals("op"));
                    case "leave" -> players.leave(players.byName(words[1]));
                    case "tab" -> System.out.println("[" + words[1] + "] suggestions: " + server.tab(players.byName(words[1]), words[2]));
                    case "look" -> look(players.byName(words[1]));
                    case "press" -> client.press(words[1].charAt(0));
                    case "click" -> client.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                    case "scroll" -> client.scroll(Double.parseDouble(words[1]));
                    default -> {
                        String[] typed = line.strip().split(" ", 2);
                        if (typed[0].startsWith("/")) server.run(null, line.strip());
                        else server.run(players.byName(typed[0]), typed[1]);
                    }
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            if (client.screen != null) client.draw(world.resolve("screen.png"));
        }
        server.stop();
    }

    private static void look(ServerPlayer player) {
        String name = "[" + player.m_36316_().getName() + "] ";
        player.bossBars.forEach(bar -> System.out.println(name + "boss bar: " + bar.name.getString() + ", " + Math.round(bar.progress * 100) + "% full"));
        System.out.println(name + "xp level: " + player.experienceLevel);
        for (int slot = 0; slot < 41; slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (!stack.isEmpty()) System.out.println(name + "slot " + slot + ": " + stack.count + " " + stack.item.id);
        }
    }
}
