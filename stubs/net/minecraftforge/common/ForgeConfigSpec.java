// Stand-in for Forge's ForgeConfigSpec
package net.minecraftforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

/**
 * Reads plain key=value lines, skipping those that start with #, and gives each defined value its
 * parsed text or its default if the text is missing or rejected; Forge instead parses full TOML
 * through its config library.
 */
public record ForgeConfigSpec(List<ConfigValue<?>> values) {
    public void load(Path file) {
        Map<String, String> read = new HashMap<>();
        try {
            for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
                String[] pair = line.split("=", 2);
                if (pair.length == 2 && !line.strip().startsWith("#")) read.put(pair[0].strip(), pair[1].strip());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        values.forEach(value -> value.load(read.get(value.key)));
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * The comment text is dropped here, whereas Forge attaches it to the next defined value.
         */
        public Builder comment(String comment) { return this; }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(key, defaultValue, text -> text.matches("true|false") ? Boolean.valueOf(text) : null));
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(key, defaultValue, text -> text.matches("-?\\d{1,9}")
                    && Integer.parseInt(text) >= min && Integer.parseInt(text) <= max ? Integer.valueOf(text) : null));
        }
    }

    public static class ConfigValue<T> {
        private final String key;
        private final T defaultValue;
        private final Function<String, T> parser;
        private T value;

        ConfigValue(String key, T defaultValue, Function<String, T> parser) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.parser = parser;
        }

        void load(String text) { value = Optional.ofNullable(text).map(parser).orElse(defaultValue); }

        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String key, Boolean defaultValue, Function<String, Boolean> parser) { super(key, defaultValue, parser); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String key, Integer defaultValue, Function<String, Integer> parser) { super(key, defaultValue, parser); }
    }
}
