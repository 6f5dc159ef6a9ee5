package com.zenbevik;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keybinds: key used to open the weapon config screen.
 * Players can rebind it in the vanilla key binding settings.
 */
@Mod.EventBusSubscriber(modid = ZenbeVikMod.MODID, value = Dist.CLIENT)
public class KeyBindings {

    /** Default: F8 (GLFW key code 297) */
    public static final KeyMapping OPEN_WEAPON_CONFIG = new KeyMapping(
            "key.zenbevik.open_weapon_config",
            InputConstants.Type.KEYSYM,
            297,
            "key.categories.zenbevik");

    /**
     * Polls the key at the end of each client tick and opens the screen
     * while in-game with no other screen open.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires for both START and END. Handling only END checks the key once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (OPEN_WEAPON_CONFIG.m_90857_()) {
            Minecraft mc = Minecraft.m_91087_();
            // A player must exist and no screen may be open, so the key doesn't open the config
            // over the title screen or another screen.
            if (mc.f_91074_ != null && mc.f_91080_ == null) {
                mc.m_91152_(new ZenbeVikScreen());
            }
        }
    }

    /** Registers the key mapping on the MOD event bus */
    @Mod.EventBusSubscriber(modid = ZenbeVikMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {
        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
            // Without this registration the mapping never appears in the key binding settings and
            // never registers presses.
            event.register(OPEN_WEAPON_CONFIG);
        }
    }
}
