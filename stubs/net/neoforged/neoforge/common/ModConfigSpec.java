// Stand-in for NeoForge's ModConfigSpec: values with defaults and checks, filled from a loaded TOML config
// the way NeoForge corrects it (numbers clamped to their range, list elements that fail the check dropped,
// anything else missing or of the wrong kind back to its default).
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.Config;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    public void acceptConfig(Config config) {
        for (ConfigValue<?> value : values) {
            value.accept(config.get(value.path));
        }
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        // Comments only go into the config file that NeoForge writes, which the stand-in does not write.
        public Builder comment(String... comment) {
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(path, defaultValue, raw -> raw instanceof Integer number
                    ? Math.max(min, Math.min(max, number))
                    : defaultValue);
            values.add(value);
            return value;
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            @SuppressWarnings("unchecked")
            ConfigValue<List<? extends T>> value = new ConfigValue<>(path, defaultValue, raw -> raw instanceof List<?> list
                    ? list.stream().filter(elementValidator).map(element -> (T) element).toList()
                    : defaultValue);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private final Function<Object, T> correction;
        private T value;

        ConfigValue(String path, T defaultValue, Function<Object, T> correction) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.correction = correction;
        }

        private void accept(Object raw) {
            value = raw == null ? defaultValue : correction.apply(raw);
        }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }
    }

    public static final class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(String path, int defaultValue, Function<Object, Integer> correction) {
            super(path, defaultValue, correction);
        }

        @Override
        public int getAsInt() {
            return get();
        }
    }
}
