// Stand-in for Minecraft's SoundEvents
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11871_ = new SoundEvent("entity.experience_orb.pickup");
    public static final SoundEvent f_12496_ = new SoundEvent("ui.toast.challenge_complete");
    public static final SoundEvent f_12490_ = new SoundEvent("ui.button.click");
}
