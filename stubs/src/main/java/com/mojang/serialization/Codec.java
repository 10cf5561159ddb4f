// Stand-in for Mojang's DataFixerUpper Codec: reads a value from JSON, just enough for condition codecs.
package com.mojang.serialization;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {
    Codec<String> STRING = JsonElement::getAsString;

    A decode(JsonElement json);

    /** A map codec that reads this codec's value from the field name of a JSON object. */
    default MapCodec<A> fieldOf(String name) {
        return object -> {
            if (!object.has(name)) {
                throw new IllegalArgumentException("No key " + name + " in " + object);
            }
            return decode(object.get(name));
        };
    }
}
