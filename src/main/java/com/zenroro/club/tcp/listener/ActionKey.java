/*
 * Wraps an action name for use as a lookup key; equality and hash code depend on the name alone.
 */
package com.zenroro.club.tcp.listener;

public class ActionKey {
    private String name;

    public ActionKey(String name) {
        setName(name);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        boolean flag = false;
        if (obj != null && (obj instanceof ActionKey)) {
            String name = ((ActionKey) obj).getName();
            // Two keys whose names are null are never equal.
            if (name != null && name.equals(getName())) {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public int hashCode() {
        return this.name != null ? this.name.hashCode() : 0;
    }
}
