package com.zenbevik;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.client.resource.index.ClientGunIndex;
import com.tacz.guns.item.GunItem;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.config.Property;

/**
 * Does the game's part for the tests. Each test class runs in its own JVM (see the pom), so each is
 * one game session: a fresh game directory, the mod loaded through the loader, a client world with
 * the player under a stone roof.
 */
final class Game {
    static final Minecraft MC = Minecraft.m_91087_();
    static final Level LEVEL = new Level(true);
    static final Block STONE = block("stone");
    static final Block LEAVES = block("oak_leaves");
    /** The messages logged at INFO or above */
    static final List<String> LOG = new CopyOnWriteArrayList<>();
    static Path config;
    private static int guns;

    /** Writes the given config files (null: none) into a fresh game directory, then loads the mod. */
    static void start(String clientToml, String weaponsJson) throws Exception {
        FMLPaths.setGameDir(Files.createTempDirectory("zenbevik-test"));
        config = Files.createDirectories(FMLPaths.CONFIGDIR.get());
        if (clientToml != null) Files.writeString(config.resolve("zenbevik-client.toml"), clientToml);
        if (weaponsJson != null) Files.writeString(config.resolve("zenbevik-weapons.json"), weaponsJson);
        LoggerContext logs = (LoggerContext) LogManager.getContext(false);
        LoggerConfig root = logs.getConfiguration().getRootLogger();
        root.getAppenders().keySet().forEach(root::removeAppender);
        AbstractAppender capture = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                LOG.add(event.getMessage().getFormattedMessage());
            }
        };
        capture.start();
        root.addAppender(capture, org.apache.logging.log4j.Level.INFO, null);
        root.setLevel(org.apache.logging.log4j.Level.INFO);
        logs.updateLoggers();
        ModLoader.loadMods();
        LEVEL.setBlock(new BlockPos(0, 67, 0), STONE);
        MC.f_91074_ = new LocalPlayer(LEVEL, 0.5, 64, 0.5);
    }

    private static Block block(String name) {
        return BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", name), new Block());
    }

    /** Empties the sound manager and the log. */
    static void reset() {
        MC.m_91106_().playing.clear();
        LOG.clear();
    }

    /** Edits one value of the client config file, and the game reloads it. */
    static void set(String key, Object value) {
        try (CommentedFileConfig cfg = CommentedFileConfig.of(config.resolve("zenbevik-client.toml"))) {
            cfg.load();
            cfg.set("general." + key, value);
            cfg.save();
        }
        ModLoadingContext.get().reloadConfigs();
    }

    /** A stack of a newly registered gun */
    static ItemStack gun(String id, String type, String itemType, String ammo, int rpm, FireMode... modes) {
        ResourceLocation gunId = new ResourceLocation("test", id == null ? "gun" + ++guns : id);
        TimelessAPI.registerGun(gunId, new ClientGunIndex(type, itemType,
                new GunData(rpm, new ResourceLocation("tacz", ammo), List.of(modes))));
        return GunItem.create(gunId, 30);
    }

    static ItemStack rifle(String id) {
        return gun(id, "rifle", "rifle", "556x45", 600, FireMode.AUTO);
    }

    static void hold(ItemStack stack) {
        MC.f_91074_.mainHandItem = stack;
    }

    static void fire() {
        GunItem.shoot(MC.f_91074_);
    }

    /** The ids of the sounds playing, oldest first */
    static List<String> played() {
        return MC.m_91106_().playing.stream().map(s -> s.getLocation().toString()).toList();
    }

    static SoundInstance last() {
        List<SoundInstance> playing = MC.m_91106_().playing;
        return playing.isEmpty() ? null : playing.get(playing.size() - 1);
    }

    /** Presses F8 and ticks. */
    static void open() {
        MC.pressKey(297);
        MC.tick();
    }

    /** Clicks the centre of the n-th widget with that label on the open screen. */
    static void click(String label, int n) {
        List<AbstractWidget> found = MC.f_91080_.widgets().stream()
                .filter(w -> w.getMessage().text().equals(label)).toList();
        int[] c = found.get(n).centre();
        MC.f_91080_.m_6375_(c[0], c[1], 0);
    }

    static void click(String label) {
        click(label, 0);
    }

    /** Clicks the delay box and types into it; '\b' is Backspace. */
    static void type(String text) {
        click("delayMs");
        for (char c : text.toCharArray()) {
            if (c == '\b') MC.pressKey(259);
            else MC.f_91080_.charTyped(c);
        }
    }

    /** What one frame of the open screen draws */
    static List<String> frame() {
        GuiGraphics g = new GuiGraphics();
        MC.f_91080_.m_88315_(g, 0, 0, 0);
        return g.drawn;
    }

    static boolean shows(String text) {
        return frame().stream().anyMatch(line -> line.contains("\"" + text + "\""));
    }

    /** The text of the list's n-th visible row */
    static String row(int n) {
        return frame().stream().filter(line -> line.contains(" at 33," + (120 + 22 * n) + " ")).findFirst().orElse("");
    }
}
