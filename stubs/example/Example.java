// The start: a short run that does the game's part, host side, reaching the mod only through the loader,
// events, key presses, ticks and clicks. Not part of the mod's jar.
package example;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.client.resource.index.ClientGunIndex;
import com.tacz.guns.item.GunItem;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.core.config.Configurator;

/**
 * Runs the whole flow once from main. It sets INFO logging and a temporary game directory before
 * loading the mod, so the mod's config files land there. It then places stone three blocks above a
 * player holding a registered rifle and fires. Next it presses GLFW key 297 and ticks so queued
 * tasks run, and prints a frame of the open screen. Last it clicks Disabled then Done, fires
 * again, and prints the weapons JSON; click throws when no widget has that label.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Configurator.setRootLevel(org.apache.logging.log4j.Level.INFO);
        Path gameDir = Files.createTempDirectory("zenbevik-game");
        FMLPaths.setGameDir(gameDir);
        System.out.println("== 1. Game directory: " + gameDir);

        ModLoader.loadMods();
        Minecraft mc = Minecraft.m_91087_();
        System.out.println("== 2. Mod loaded; config file " + FMLPaths.CONFIGDIR.get().resolve("zenbevik-client.toml")
                + "; key settings " + mc.keyMappings);

        Level level = new Level(true);
        Block stone = BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", "stone"), new Block());
        level.setBlock(new BlockPos(0, 67, 0), stone);
        ResourceLocation gunId = new ResourceLocation("tacz", "ak47");
        TimelessAPI.registerGun(gunId, new ClientGunIndex("rifle", "rifle",
                new GunData(600, new ResourceLocation("tacz", "762x39"), List.of(FireMode.AUTO, FireMode.SEMI))));
        LocalPlayer player = new LocalPlayer(level, 0.5, 64, 0.5);
        player.mainHandItem = GunItem.create(gunId, 30);
        mc.f_91074_ = player;
        System.out.println("== 3. Joined a world under a stone roof, holding " + gunId);

        System.out.println("== 4. Fire");
        GunItem.shoot(player);

        mc.pressKey(297);
        mc.tick();
        System.out.println("== 5. Pressed F8 and ticked; one frame of the open " + mc.f_91080_.getClass().getSimpleName() + ":");
        GuiGraphics frame = new GuiGraphics();
        mc.f_91080_.m_88315_(frame, 0, 0, 0);
        frame.drawn.forEach(line -> System.out.println("   " + line));

        System.out.println("== 6. Click Disabled, then Done, and fire again: nothing more plays");
        click(mc, "Disabled");
        click(mc, "Done");
        GunItem.shoot(player);
        System.out.println("   Screen open: " + mc.f_91080_ + "; sounds playing: " + mc.m_91106_().playing.size());

        System.out.println("== 7. " + FMLPaths.CONFIGDIR.get().resolve("zenbevik-weapons.json") + ":");
        System.out.println(Files.readString(FMLPaths.CONFIGDIR.get().resolve("zenbevik-weapons.json")));
    }

    // Clicks the centre of the open screen's widget with that label
    private static void click(Minecraft mc, String label) {
        for (AbstractWidget w : mc.f_91080_.widgets()) {
            if (w.getMessage().text().equals(label)) {
                mc.f_91080_.m_6375_(w.centre()[0], w.centre()[1], 0);
                return;
            }
        }
        throw new IllegalStateException("No button " + label);
    }
}
