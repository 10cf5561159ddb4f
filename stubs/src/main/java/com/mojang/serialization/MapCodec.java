// Stand-in for Mojang's DataFixerUpper MapCodec: reads a value from the fields of a JSON object.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonObject;

@FunctionalInterface
public interface MapCodec<A> {
    A decode(JsonObject object);

    /** The stand-in only decodes, so the way back is not used. */
    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return object -> to.apply(decode(object));
    }
}
