// Stand-in for the TaCZ gun API (not the real TaCZ): what the client knows of an attachment.
package com.tacz.guns.client.resource.index;

import com.tacz.guns.resource.pojo.data.attachment.AttachmentData;

public class ClientAttachmentIndex {
    private final AttachmentData data;

    public ClientAttachmentIndex(AttachmentData data) {
        this.data = data;
    }

    public AttachmentData getData() {
        return data;
    }
}
