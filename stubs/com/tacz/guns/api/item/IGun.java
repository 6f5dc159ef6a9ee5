// Stand-in for the TaCZ gun API (not the real TaCZ): reads a gun from its stack.
package com.tacz.guns.api.item;

import com.tacz.guns.api.item.attachment.AttachmentType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IGun {
    /** The stack's item when it is a gun, else null */
    static IGun getIGunOrNull(ItemStack stack) {
        return stack != null && stack.getItem() instanceof IGun gun ? gun : null;
    }

    ResourceLocation getGunId(ItemStack stack);

    ResourceLocation getAttachmentId(ItemStack stack, AttachmentType type);

    ResourceLocation getBuiltInAttachmentId(ItemStack stack, AttachmentType type);

    int getCurrentAmmoCount(ItemStack stack);
}
