// Stand-in for NeoForge's ICondition: a data condition, decoded by the codec registered under its type.
package net.neoforged.neoforge.common.conditions;

import com.mojang.serialization.MapCodec;

public interface ICondition {
    boolean test(IContext context);

    MapCodec<? extends ICondition> codec();

    /** What a condition may look at while data loads; the stand-in's conditions need nothing from it. */
    interface IContext {
        IContext EMPTY = new IContext() {
        };
    }
}
