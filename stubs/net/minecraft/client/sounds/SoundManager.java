// Stand-in for Minecraft's SoundManager
package net.minecraft.client.sounds;

import net.minecraft.client.*;
import net.minecraft.client.resources.sounds.*;

public class SoundManager {
    /**
     * Logs text; plays nothing.
     */
    public void m_120367_(SimpleSoundInstance sound) { Minecraft.m_91087_().f_91074_.show("sound: " + sound.sound().name()); }
}
