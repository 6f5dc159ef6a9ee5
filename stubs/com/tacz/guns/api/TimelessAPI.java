// Stand-in for the TaCZ gun API (not the real TaCZ): the client's indexes of guns and attachments.
package com.tacz.guns.api;

import com.tacz.guns.client.resource.index.ClientAttachmentIndex;
import com.tacz.guns.client.resource.index.ClientGunIndex;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class TimelessAPI {
    private static final Map<ResourceLocation, ClientGunIndex> GUNS = new HashMap<>();
    private static final Map<ResourceLocation, ClientAttachmentIndex> ATTACHMENTS = new HashMap<>();

    public static Optional<ClientGunIndex> getClientGunIndex(ResourceLocation id) {
        return Optional.ofNullable(GUNS.get(id));
    }

    public static Optional<ClientAttachmentIndex> getClientAttachmentIndex(ResourceLocation id) {
        return Optional.ofNullable(ATTACHMENTS.get(id));
    }

    /** Host side: what the gun packs define */
    public static void registerGun(ResourceLocation id, ClientGunIndex index) {
        GUNS.put(id, index);
    }

    /** Host side */
    public static void registerAttachment(ResourceLocation id, ClientAttachmentIndex index) {
        ATTACHMENTS.put(id, index);
    }
}
