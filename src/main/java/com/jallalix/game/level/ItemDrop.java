/*
 * Lists the possible drops, each pairing a kind code, a chance weight and an amount; the seven
 * chances sum to 1.0, and pickItemByRoll relies on declaration order.
 */
package com.jallalix.game.level;

public enum ItemDrop {
    COIN_ZERO(34, 0.2f, 0),
    COIN_100(34, 0.15f, 100),
    COIN_200(34, 0.1f, 200),
    HOOK_ZERO(35, 0.2f, 0),
    HOOK_1(35, 0.1f, 1),
    HOOK_2(35, 0.05f, 2),
    MAGIC_CAKE(33, 0.2f, 1);

    public float chance;
    public int amount;
    public int kind;

    private ItemDrop(int aKind, float aChance, int anAmount) {
        this.chance = aChance;
        this.amount = anAmount;
        this.kind = aKind;
    }
}
