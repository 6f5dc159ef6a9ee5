// Stand-in for the TaCZ gun API (not the real TaCZ): a gun's data.
package com.tacz.guns.resource.pojo.data.gun;

import com.tacz.guns.api.item.gun.FireMode;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Keeps just fire rate, ammo id and fire modes; TaCZ's gun data holds many more fields.
 */
public class GunData {
    private final int roundsPerMinute;
    private final ResourceLocation ammoId;
    private final List<FireMode> fireModeSet;

    public GunData(int roundsPerMinute, ResourceLocation ammoId, List<FireMode> fireModeSet) {
        this.roundsPerMinute = roundsPerMinute;
        this.ammoId = ammoId;
        this.fireModeSet = fireModeSet;
    }

    public int getRoundsPerMinute() {
        return roundsPerMinute;
    }

    public ResourceLocation getAmmoId() {
        return ammoId;
    }

    public List<FireMode> getFireModeSet() {
        return fireModeSet;
    }
}
