// Bukkit API stand-in.
package org.bukkit.configuration.file;

public class YamlConstructor extends org.yaml.snakeyaml.constructor.SafeConstructor {
    public YamlConstructor() { super(new org.yaml.snakeyaml.LoaderOptions()); }
}
