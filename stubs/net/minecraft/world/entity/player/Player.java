// Stand-in for Minecraft's Player
package net.minecraft.world.entity.player;

import com.mojang.authlib.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;

public class Player extends Entity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    public int experienceLevel;
    public final List<String> shown = new ArrayList<>();

    public Player(String name) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        profile = new GameProfile(m_20148_(), name);
    }

    public void show(String text) {
        shown.add(text);
        System.out.println("[" + profile.getName() + "] " + text);
    }

    public Inventory m_150109_() { return inventory; }
    public GameProfile m_36316_() { return profile; }
    public void m_5661_(Component message, boolean actionBar) { show((actionBar ? "action bar: " : "") + message.getString()); }
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { show("sound: " + sound.name()); }
    /**
     * Only the level changes; Minecraft also resets progress and total experience when the level
     * drops below zero.
     */
    public void m_6749_(int levels) { experienceLevel = Math.max(0, experienceLevel + levels); }
}
