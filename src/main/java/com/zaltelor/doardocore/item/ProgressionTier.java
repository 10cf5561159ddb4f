/*
 * Four progression tiers, declared from EARLY to ENDGAME, each holding the tooltip translation key
 * whose English text UHPAssetProvider writes under the same string.
 */
package com.zaltelor.doardocore.item;

public enum ProgressionTier {
    EARLY("tooltip.zaltelor_core.tier.early"),
    MID("tooltip.zaltelor_core.tier.mid"),
    ADVANCED("tooltip.zaltelor_core.tier.advanced"),
    ENDGAME("tooltip.zaltelor_core.tier.endgame");

    private final String translationKey;

    ProgressionTier(String translationKey) {
        this.translationKey = translationKey;
    }

    public String translationKey() {
        return this.translationKey;
    }
}
