/*
 * Serializable tag holding a name and a position. The fixed serialVersionUID must stay the same
 * for data serialized earlier to read back.
 */
package com.zenroro.club.bean;

import java.io.Serializable;

public class FollowDataTag implements Serializable {
    private static final long serialVersionUID = 5448877890720968357L;
    private String tagName;
    private int tagPos;

    public int getTagPos() {
        return tagPos;
    }
    public void setTagPos(int tagPos) {
        this.tagPos = tagPos;
    }
    public String getTagName() {
        return tagName;
    }
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
