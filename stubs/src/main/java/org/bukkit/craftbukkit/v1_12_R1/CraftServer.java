// Stand-in for the CraftBukkit 1.12 server.
package org.bukkit.craftbukkit.v1_12_R1;

public class CraftServer extends org.bukkit.craftbukkit.v1_16_R3.CraftServer {}
