// Stand-in for the TaCZ gun API (not the real TaCZ): a gun's fire modes.
package com.tacz.guns.api.item.gun;

public enum FireMode { AUTO, SEMI, BURST }
