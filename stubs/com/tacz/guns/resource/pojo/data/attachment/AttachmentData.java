// Stand-in for the TaCZ gun API (not the real TaCZ): an attachment's data.
package com.tacz.guns.resource.pojo.data.attachment;

import java.util.Map;

public class AttachmentData {
    private final Map<String, Object> modifier;

    public AttachmentData(Map<String, Object> modifier) {
        this.modifier = modifier;
    }

    /** Its modifiers by name, such as silence */
    public Map<String, Object> getModifier() {
        return modifier;
    }
}
