// Stand-in for Minecraft's KeyMapping
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import net.minecraftforge.client.settings.*;

public class KeyMapping {
    public final int key;
    public int clicks;

    /**
     * Keeps only key; Minecraft keeps all.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) { this.key = key; }

    public boolean m_90859_() { return clicks > 0 && clicks-- > 0; }
}
