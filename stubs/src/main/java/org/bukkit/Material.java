// Stand-in for this Bukkit type: the block types in use here.
package org.bukkit;

public enum Material {
    /**
     * Three constants only; Bukkit has hundreds.
     */
    AIR, STONE, SPONGE
}
