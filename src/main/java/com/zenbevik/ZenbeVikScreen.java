/*
 * Draws an in-game editor for per-weapon reverb overrides stored in WeaponConfig. The upper part
 * edits one target gun, which is the gun picked from the list if there is one and otherwise the
 * held gun. There the player can set it enabled or disabled, give it a delay, or drop the
 * override. The lower part lists stored overrides, with Edit and Remove buttons for the rows that
 * fit. m_7856_ works out the target and builds the widgets, refreshStatus relabels the toggle pair
 * and rebuilds the row buttons after each change, and the wheel or a drag on the right-hand bar
 * moves the shared scroll offset that both the row buttons and the render loop read.
 */
package com.zenbevik;

import com.tacz.guns.api.item.IGun;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Weapon config screen: edit reverb config for the gun in hand, or a
 * weapon selected in the list (including weapons that aren't in hand).
 * A scrollbar on the right side of the list also supports drag-to-scroll.
 */
public class ZenbeVikScreen extends Screen {

    private EditBox delayBox;
    private Button enableBtn;
    private Button disableBtn;
    private Button resetBtn;
    private Button backBtn;
    private final List<Button> rowBtns = new ArrayList<>();

    /** Weapon gun id picked from the list (null = follow the held gun) */
    private String editGun;
    /** Current "config target", bound to enable/disable/reset */
    private String currentGun;
    private boolean currentEnabled = true;
    /**
     * -1 means no per-weapon delay, so the global delay applies; 0 or more is an override in ms.
     */
    private int currentDelay = -1;

    /**
     * Index into the key list of the first row shown, kept between 0 and the entry count minus the
     * visible rows.
     */
    private int scroll = 0;
    /**
     * Row pitch in pixels: visible row n sits at LIST_TOP + n * ROW_H.
     */
    private static final int ROW_H = 22;
    /**
     * Y of the first list row, just below the edit controls, which end at y 106.
     */
    private static final int LIST_TOP = 116;

    /**
     * Set by a left click on the scrollbar and cleared on left release; drag events scroll the
     * list only while it is set.
     */
    private boolean dragScroll = false;

    /** Scrollbar X on the right edge */
    private int scrollbarX() { return this.f_96543_ - 12; }

    /** Bottom Y of the list area, so the scrollbar matches the visible rows */
    private int listAreaBottom() { return LIST_TOP + visibleRows() * ROW_H; }

    public ZenbeVikScreen() {
        super(Component.m_237113_("Gun Reverb - Weapon Config"));
    }

    @Override
    protected void m_7856_() {
        this.m_169413_();
        rowBtns.clear();

        // Read once per rebuild, so the target stays fixed if the player switches items while the
        // screen is open.
        String held = currentGunId();
        // A weapon picked from the list takes priority over the held gun.
        currentGun = editGun != null ? editGun : held;

        // Default to defaults, then load from config
        currentEnabled = true;
        // Reset before the lookup so a gun with no stored entry shows the defaults instead of the
        // previous target's values.
        currentDelay = -1;
        if (currentGun != null) {
            WeaponConfig.Entry entry = WeaponConfig.get(currentGun);
            if (entry != null) {
                currentEnabled = entry.enabled;
                currentDelay = entry.delayMs;
            }
        }

        int cx = this.f_96543_ / 2;
        // Controls span about 360 pixels centred on the screen, but never start closer than 8
        // pixels to the left edge.
        int x = Math.max(8, cx - 180);

        // With no target, only the list and the Done button are built.
        if (currentGun != null) {
            enableBtn = new Button.Builder(Component.m_237113_("Enabled"), b -> {
                currentEnabled = true;
                // Toggling also saves whatever the delay box holds, so a delay typed but not yet
                // applied is kept.
                currentDelay = parseDelay();
                WeaponConfig.put(currentGun, new WeaponConfig.Entry(true, parseDelay()));
                refreshStatus();
            }).m_252987_(x, 62, 82, 20).m_253136_();
            disableBtn = new Button.Builder(Component.m_237113_("Disabled"), b -> {
                currentEnabled = false;
                currentDelay = parseDelay();
                WeaponConfig.put(currentGun, new WeaponConfig.Entry(false, parseDelay()));
                refreshStatus();
            }).m_252987_(x + 88, 62, 82, 20).m_253136_();

            delayBox = new EditBox(this.f_96547_, x + 176, 62, 72, 20, Component.m_237113_("delayMs"));
            delayBox.m_94176_(6);
            // Accepts only an optional leading minus followed by digits, including the empty
            // string, so parseDelay sees blank, "-" or an integer.
            delayBox.m_94153_(s -> s.matches("-?\\d*"));
            // A delay of -1 is shown as a blank box rather than as text.
            delayBox.m_94144_(currentDelay >= 0 ? String.valueOf(currentDelay) : "");

            Button applyBtn = new Button.Builder(Component.m_237113_("Apply"), b -> {
                currentDelay = parseDelay();
                // Apply keeps the current enabled state and writes only the parsed delay.
                WeaponConfig.put(currentGun, new WeaponConfig.Entry(currentEnabled, parseDelay()));
                refreshStatus();
            }).m_252987_(x + 254, 62, 70, 20).m_253136_();

            resetBtn = new Button.Builder(Component.m_237113_("Reset to Global"), b -> {
                // With the entry gone the gun falls back to global settings, which the local state
                // mirrors as enabled with delay -1.
                WeaponConfig.remove(currentGun);
                currentEnabled = true;
                currentDelay = -1;
                if (delayBox != null) delayBox.m_94144_("");
                refreshStatus();
            }).m_252987_(x, 86, 90, 20).m_253136_();

            m_142416_(enableBtn);
            m_142416_(disableBtn);
            m_142416_(delayBox);
            m_142416_(applyBtn);
            m_142416_(resetBtn);

            // Shown only when the target came from the list and differs from the held gun;
            // clicking it clears editGun and rebuilds, so the held gun becomes the target again.
            if (editGun != null && !editGun.equals(held)) {
                backBtn = new Button.Builder(Component.m_237113_("Edit Held Weapon"), b -> {
                    editGun = null;
                    m_7856_();
                }).m_252987_(x + 96, 86, 110, 20).m_253136_();
                m_142416_(backBtn);
            }
        }

        // Built in every case, 28 pixels above the bottom edge.
        m_142416_(new Button.Builder(Component.m_237113_("Done"),
                b -> this.m_7379_()).m_252987_(Math.max(8, cx - 40), this.f_96544_ - 28, 80, 20).m_253136_());

        refreshButtons();
    }

    /**
     * Returns the held item's TaCZ gun id as text, or null at the first missing piece: no player,
     * no usable stack, an item that is not a gun, or a null id.
     */
    private String currentGunId() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return null;
        ItemStack stack = mc.f_91074_.m_21205_();
        if (stack == null || stack.m_41619_()) return null;
        IGun iGun = IGun.getIGunOrNull(stack);
        if (iGun == null) return null;
        var id = iGun.getGunId(stack);
        return id == null ? null : id.toString();
    }

    /**
     * Turns the box text into a delay from -1 to 2000. Blank text, a lone minus or text that fails
     * to parse gives -1, and other values are clamped, so "-5" gives -1 and "3500" gives 2000.
     */
    private int parseDelay() {
        if (delayBox == null) return -1;
        String v = delayBox.m_94155_().trim();
        if (v.isEmpty() || "-".equals(v)) return -1;
        try {
            int n = Integer.parseInt(v);
            return Math.max(-1, Math.min(2000, n));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Counts the rows that fit between LIST_TOP and a 40-pixel bottom margin for Done, at least 1;
     * a screen 240 pixels tall gives (240 - 116 - 40) / 22 = 3.
     */
    private int visibleRows() {
        return Math.max(1, (this.f_96544_ - LIST_TOP - 40) / ROW_H);
    }

    /** Rebuilds the Edit/Remove buttons for the visible rows of the list. */
    private void refreshButtons() {
        // Old row buttons are taken off first, so a rebuild after scrolling or a removal leaves no
        // stale pair behind.
        for (Button b : rowBtns) this.m_169411_(b);
        rowBtns.clear();
        Map<String, WeaponConfig.Entry> all = WeaponConfig.all();
        List<String> keys = new ArrayList<>(all.keySet());
        int rows = visibleRows();
        int maxScroll = Math.max(0, keys.size() - rows);
        // Clamps scroll after the list shrinks: with 3 visible rows, going from 5 entries to 3
        // drops maxScroll from 2 to 0, so a scroll of 2 becomes 0.
        if (scroll > maxScroll) scroll = maxScroll;

        int cx = this.f_96543_ / 2;
        int left = Math.max(8, cx - 180);
        // Edit and Remove columns, each 58 pixels wide with a 6-pixel gap between them.
        int bx = left + 270;
        int rx = left + 334;
        // Builds buttons only for the visible window, indexing keys exactly as the render loop
        // does, so each pair lines up with its text row provided WeaponConfig.all gives the same
        // key order on both calls.
        for (int i = scroll; i < Math.min(keys.size(), scroll + rows); i++) {
            final String key = keys.get(i);
            int y = LIST_TOP + (i - scroll) * ROW_H;
            Button editBtn = new Button.Builder(Component.m_237113_("Edit"), b -> {
                editGun = key;
                m_7856_();
            }).m_252987_(bx, y, 58, 18).m_253136_();

            Button removeBtn = new Button.Builder(Component.m_237113_("Remove"), b -> {
                WeaponConfig.remove(key);
                // Removing the entry being edited resets the shown state to the global defaults.
                if (key.equals(currentGun)) {
                    currentEnabled = true;
                    currentDelay = -1;
                }
                // With editGun cleared, the next rebuild falls back to the held gun.
                if (key.equals(editGun)) editGun = null;
                refreshStatus();
            }).m_252987_(rx, y, 58, 18).m_253136_();

            rowBtns.add(editBtn);
            rowBtns.add(removeBtn);
            m_142416_(editBtn);
            m_142416_(removeBtn);
        }
    }

    private void refreshStatus() {
        // Exactly one label of the pair is marked "[Current]", according to currentEnabled.
        if (enableBtn != null) enableBtn.m_93666_(Component.m_237113_(currentEnabled ? "Enable [Current]" : "Enabled"));
        if (disableBtn != null) disableBtn.m_93666_(Component.m_237113_(currentEnabled ? "Disabled" : "Disable [Current]"));
        refreshButtons();
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        int rows = visibleRows();
        int maxOff = Math.max(0, WeaponConfig.all().size() - rows);
        // Moves at least one row per event, and larger deltas move delta / 10 rows: a delta of 1
        // moves one row and a delta of 25 moves two. A positive delta scrolls toward the top.
        int step = (int) Math.signum(delta) * Math.max(1, (int) (Math.abs(delta) / 10));
        // Clamped to 0..maxOff, and the event is always reported as handled.
        scroll = Math.max(0, Math.min(maxOff, scroll - step));
        refreshButtons();
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int rows = visibleRows();
            int total = WeaponConfig.all().size();
            int maxScroll = Math.max(0, total - rows);
            int sx = scrollbarX();
            // Hit test on the 4-pixel bar strip, made only when the list overflows; a hit starts
            // dragging and jumps the list to the click position.
            if (maxScroll > 0 && mouseX >= sx && mouseX <= sx + 4
                    && mouseY >= LIST_TOP && mouseY <= listAreaBottom()) {
                dragScroll = true;
                updateScrollFromY(mouseY);
                return true;
            }
        }
        // Any other click goes to the normal widget handling.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (dragScroll) {
            updateScrollFromY(mouseY);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Releasing the mouse ends scrollbar dragging
        if (button == 0) dragScroll = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    /** Maps the y position to scroll offset, using the same list area as the scrollbar */
    private void updateScrollFromY(double mouseY) {
        int rows = visibleRows();
        int total = WeaponConfig.all().size();
        int maxScroll = Math.max(0, total - rows);
        if (maxScroll <= 0) return;
        // Maps the pointer's place in the list area to 0..1 and then to an offset. With 3 rows (66
        // pixels) and 7 entries, maxScroll is 4, and mouseY 149 gives (149 - 116) / 66 = 0.5, so
        // scroll becomes 2.
        double ratio = (mouseY - LIST_TOP) / Math.max(1, rows * ROW_H);
        // A pointer above or below the area pins the list to the first or last offset.
        ratio = Math.max(0.0, Math.min(1.0, ratio));
        scroll = (int) Math.round(ratio * maxScroll);
        refreshButtons();
    }

    private void renderScrollbar(GuiGraphics g) {
        int total = WeaponConfig.all().size();
        int rows = visibleRows();
        int maxScroll = Math.max(0, total - rows);
        int sx = scrollbarX();
        int top = LIST_TOP;
        int h = rows * ROW_H;
        int bottom = top + h;
        // The track is always drawn; the thumb only when the list overflows.
        g.m_280509_(sx, top, sx + 4, bottom, 0x40FFFFFF);
        if (maxScroll > 0) {
            // Thumb height is proportional to the visible share of entries, at least 16 pixels: 66
            // * 3 / 7 = 28 for 3 of 7 rows.
            int thumbH = Math.max(16, h * rows / total);
            // The thumb slides over the free track length: with h 66, thumb 28 and scroll 2 of 4,
            // thumbY = 116 + 38 * 2 / 4 = 135. The long cast keeps the product from overflowing an
            // int.
            int thumbY = top + (int) ((long) (h - thumbH) * scroll / maxScroll);
            // The thumb is drawn brighter while dragging.
            g.m_280509_(sx, thumbY, sx + 4, thumbY + thumbH, dragScroll ? 0xE0FFFFFF : 0x90FFFFFF);
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280039_(g);
        int cx = this.f_96543_ / 2;
        int left = Math.max(8, cx - 180);
        String held = currentGunId();
        g.m_280653_(this.f_96547_, Component.m_237113_("Gun Reverb - Weapon Config"), cx, 12, 0xFFFFFF);

        if (currentGun != null) {
            // The held gun is read again every frame, so the "(held)" tag follows item switches
            // even though the target only changes on a rebuild.
            boolean isHeld = held != null && held.equals(currentGun);
            g.m_280488_(this.f_96547_, "Edit: " + currentGun + (isHeld ? " (held)" : ""), left, 28, 0xFFFF55);
            g.m_280488_(this.f_96547_, "Delay ms (blank=global)", left + 176, 42, 0xAAAAAA);
            String stat = (currentEnabled ? "State: Enabled" : "State: Disabled")
                    + (currentDelay >= 0 ? " / " + currentDelay + "ms" : " / Global");
            g.m_280488_(this.f_96547_, stat, left + 156, 90, currentEnabled ? 0x55FF55 : 0xFF5555);
        } else {
            g.m_280488_(this.f_96547_, "No TaCZ gun in hand and no weapon selected in the list", left, 46, 0xFF5555);
        }
        g.m_280488_(this.f_96547_, "Per-weapon configs (scroll, edit/remove):", left, 104, 0x55FF55);

        Map<String, WeaponConfig.Entry> all = WeaponConfig.all();
        List<String> keys = new ArrayList<>(all.keySet());
        // Uses the same window as refreshButtons, so the text rows match their buttons.
        for (int i = scroll; i < Math.min(keys.size(), scroll + visibleRows()); i++) {
            String id = keys.get(i);
            WeaponConfig.Entry e = all.get(id);
            int y = LIST_TOP + (i - scroll) * ROW_H;
            String line = id + " [" + (e.enabled ? "Enabled" : "Disabled")
                    + (e.delayMs >= 0 ? " / " + e.delayMs + "ms" : " / Global") + "]";
            g.m_280488_(this.f_96547_, line, left, y + 4, e.enabled ? 0xFFFFFF : 0xFF5555);
        }
        // With no overrides, the empty message takes the first row slot.
        if (keys.isEmpty()) g.m_280488_(this.f_96547_, "(Empty - all weapons use global config)", left, LIST_TOP + 4, 0x888888);
        renderScrollbar(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
