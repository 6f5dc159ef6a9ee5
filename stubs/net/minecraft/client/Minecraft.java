// Stand-in for Minecraft 1.20.1 (not the real game): the one client, with host-side ticks and key presses.
package net.minecraft.client;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** Host side: the GUI size screens are laid out in, the default window at GUI scale 2 */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    /** The player, null until a world is joined */
    public LocalPlayer f_91074_;
    /** The open screen, or null */
    public Screen f_91080_;
    /** Host side: the key settings */
    public final List<KeyMapping> keyMappings = new CopyOnWriteArrayList<>();
    private final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    /** Opens the screen at the GUI size, or closes the open one with null. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(font, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Queues a task for the client thread, which runs it at the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Host side: one client tick. The queued tasks run, then ClientTickEvent START and END. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Host side: a key press by GLFW code, counted on each mapping bound to it and passed to the open screen. */
    public void pressKey(int key) {
        for (KeyMapping k : keyMappings) if (k.getKey() == key) k.click();
        if (f_91080_ != null) f_91080_.keyPressed(key);
    }
}
