// Stand-in for the TaCZ gun API (not the real TaCZ): the gun item, reading everything from its stack's data.
package com.tacz.guns.item;

import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.LogicalSide;

public class GunItem extends Item implements IGun {
    /** Host side: the one gun item */
    public static final GunItem INSTANCE = new GunItem();

    /** Host side: a stack of the gun with that id and that many rounds loaded */
    public static ItemStack create(ResourceLocation gunId, int ammo) {
        ItemStack stack = new ItemStack(INSTANCE);
        stack.tag.put("gunId", gunId);
        stack.tag.put("ammo", ammo);
        return stack;
    }

    /** Host side: fits an attachment, or sets the gun's built-in one. */
    public static void attach(ItemStack stack, AttachmentType type, ResourceLocation id, boolean builtIn) {
        stack.tag.put((builtIn ? "builtIn." : "attachment.") + type, id);
    }

    /** Host side: the shooter fires what it holds, and the client posts GunFireEvent on the game bus. */
    public static void shoot(LivingEntity shooter) {
        MinecraftForge.EVENT_BUS.post(new GunFireEvent(shooter, shooter.m_21205_(), LogicalSide.CLIENT));
    }

    @Override
    public ResourceLocation getGunId(ItemStack stack) {
        return (ResourceLocation) stack.tag.get("gunId");
    }

    @Override
    public ResourceLocation getAttachmentId(ItemStack stack, AttachmentType type) {
        return (ResourceLocation) stack.tag.get("attachment." + type);
    }

    @Override
    public ResourceLocation getBuiltInAttachmentId(ItemStack stack, AttachmentType type) {
        return (ResourceLocation) stack.tag.get("builtIn." + type);
    }

    @Override
    public int getCurrentAmmoCount(ItemStack stack) {
        return (Integer) stack.tag.getOrDefault("ammo", 0);
    }
}
