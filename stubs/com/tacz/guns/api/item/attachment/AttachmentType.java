// Stand-in for the TaCZ gun API (not the real TaCZ): the slots attachments fit in.
package com.tacz.guns.api.item.attachment;

public enum AttachmentType { MUZZLE }
