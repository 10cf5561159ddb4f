// Stand-in for Minecraft's SharedConstants: the running game's version, here 1.21.1.
package net.minecraft;

import net.minecraft.server.packs.PackType;

public final class SharedConstants {
    /**
     * The version is fixed here, while the game reads it from its bundled version data.
     */
    private static final Version CURRENT = new Version(34, 48);

    private SharedConstants() {
    }

    public static Version getCurrentVersion() {
        return CURRENT;
    }

    public record Version(int resourcePackVersion, int dataPackVersion) {
        public int getPackVersion(PackType type) {
            return type == PackType.SERVER_DATA ? dataPackVersion : resourcePackVersion;
        }
    }
}
