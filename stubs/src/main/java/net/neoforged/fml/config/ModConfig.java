// Stand-in for FML's ModConfig: a registered config, its spec and its file name.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec, String fileName) {
    public ModConfigSpec getSpec() {
        return spec;
    }

    public enum Type {
        /** Loaded per world, from <game folder>/serverconfig. */
        SERVER
    }
}
