// Bukkit API stand-in.
package org.bukkit.potion;

public enum PotionType {
    WATER, NIGHT_VISION, INVISIBILITY, JUMP, FIRE_RESISTANCE, SPEED, SLOWNESS, INSTANT_HEAL, POISON, REGEN, STRENGTH, LUCK
}
