/*
 * Keeps recently planned shot types newest first, trimming the oldest entries past the capacity
 * given on each add.
 */
package com.talnevel.camera;

import com.talnevel.shot.ShotType;

import java.util.ArrayList;
import java.util.List;

/** Recently used shot types, newest first; used to avoid repetition. */
public final class ShotHistory {

    private final List<ShotType> recent = new ArrayList<>();

    /**
     * A capacity of 0 or less leaves the list empty after the add.
     */
    public void add(ShotType type, int capacity) {
        recent.add(0, type);
        while (recent.size() > capacity) {
            recent.remove(recent.size() - 1);
        }
    }

    public void clear() {
        recent.clear();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ShotType> asList() {
        return recent;
    }
}
