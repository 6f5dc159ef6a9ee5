// Stand-in for the TaCZ gun API (not the real TaCZ): what the client knows of a gun.
package com.tacz.guns.client.resource.index;

import com.tacz.guns.resource.pojo.data.gun.GunData;

public class ClientGunIndex {
    private final String type;
    private final String itemType;
    private final GunData gunData;

    public ClientGunIndex(String type, String itemType, GunData gunData) {
        this.type = type;
        this.itemType = itemType;
        this.gunData = gunData;
    }

    /** The gun's type field, such as rifle or pistol */
    public String getType() {
        return type;
    }

    public String getItemType() {
        return itemType;
    }

    public GunData getGunData() {
        return gunData;
    }
}
