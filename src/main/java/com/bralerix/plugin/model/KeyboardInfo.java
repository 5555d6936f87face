/*
 * Gson model of one keyboard entry, ordered by priority.
 */
package com.bralerix.plugin.model;

import com.google.gson.annotations.SerializedName;

public class KeyboardInfo implements Comparable {

    @SerializedName("name")
    public String name;

    public int priority;

    /**
     * Subtracts this priority from the other's, so higher priority sorts first: 2 against 5 gives
     * 3, placing this after the other.
     */
    public int comparePriority(KeyboardInfo info) {
        return info.priority - this.priority;
    }

    @Override
    public int compareTo(Object another) {
        return comparePriority((KeyboardInfo) another);
    }

    @Override
    public String toString() {
        return "KeyboardInfo{" +
                "priority=" + priority +
                ", name='" + name + '\'' +
                '}';
    }
}
