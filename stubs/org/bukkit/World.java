// Stand-in for the Paper API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {
    private final List<Sound> sounds = new ArrayList<>();

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Only records the sound; nothing is played.
        sounds.add(sound);
    }

    public List<Sound> getSounds() {
        return sounds;
    }
}
