// Stand-in for FML's ModContainer: a mod's id and the configs it registers, by the file name the game loads them from.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class ModContainer {
    private final String modId;
    private final Map<String, ModConfigSpec> configs = new LinkedHashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml", spec);
    }

    public Map<String, ModConfigSpec> getConfigs() {
        return Map.copyOf(configs);
    }
}
