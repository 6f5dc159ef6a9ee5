// Stand-in for Minecraft 1.20.1 (not the real game): an item with its data.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    /** Host side: the stack's data, which the game keeps in its tag */
    public final Map<String, Object> tag = new HashMap<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_41619_() {
        return item == null;
    }

    /** Host side */
    public Item getItem() {
        return item;
    }
}
