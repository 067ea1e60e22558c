// Stand-in for the Minecraft server's NBT compound, with string tags only.
package net.minecraft.server.v1_12_R1;

import java.util.*;

public class NBTTagCompound {
    final Map<String, String> map;

    public NBTTagCompound() { this(new TreeMap<>()); }
    NBTTagCompound(Map<String, String> map) { this.map = map; }
    public void setString(String key, String value) { map.put(key, value); }
    public String getString(String key) { return map.getOrDefault(key, ""); }
}
