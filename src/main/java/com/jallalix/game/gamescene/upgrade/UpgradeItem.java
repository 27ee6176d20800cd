package com.jallalix.game.gamescene.upgrade;

/**
 * One level of one upgrade type. value holds what the level gives: energy for type 1, sale
 * percent for 2, depth in metres for 3, speed percent for 4, fish capacity for 5 and auto drill
 * depth in metres for 6; types 7 and 8 (the characters) have none.
 */
public class UpgradeItem {
    private final int type;
    private final int level;
    /**
     * Stored as a float, though every table price is a whole number.
     */
    private final float price;
    private final String title;
    private final String content;
    private final float value;

    public UpgradeItem(int type, int level, float price, String title, String content, float value) {
        this.type = type;
        this.level = level;
        this.price = price;
        this.title = title;
        this.content = content;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public float getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * All six value getters return the same field. Only the one matching the type means anything:
     * getMaxDepth on a type 5 item returns its fish count.
     */
    public float getEnergy() {
        return value;
    }

    public float getSalePercent() {
        return value;
    }

    public float getMaxDepth() {
        return value;
    }

    public float getSpeedPercent() {
        return value;
    }

    /**
     * Truncates toward zero. Table values are whole, so 25.0 gives 25.
     */
    public int getMaxFish() {
        return (int) value;
    }

    public float getAutoDrillDepth() {
        return value;
    }
}
