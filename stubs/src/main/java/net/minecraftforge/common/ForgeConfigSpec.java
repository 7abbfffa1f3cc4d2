// Stand-in for Forge 1.20.1's ForgeConfigSpec: this project's plain replacement, written from the mod's callers.
// The file itself is read and written by night-config.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Reads the file, writing each entry that is absent or not valid as its default (with its comment), so that
     * get() returns what the file says.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        config.load();
        boolean changed = false;
        for (ConfigValue<?> value : values) {
            value.config = config;
            Object stored = config.get(value.path);
            if (stored == null || !value.validator.test(value.convert(stored))) {
                config.set(value.path, value.defaultValue);
                changed = true;
            }
            if (value.comment != null && !value.comment.equals(config.getComment(value.path))) {
                config.setComment(value.path, value.comment);
                changed = true;
            }
        }
        if (changed) {
            config.save();
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * The name is added as one section here, where Forge splits a dotted path into several
         * sections; a comment set before push is not put on the section but goes to the next
         * defined value.
         */
        public Builder push(String path) {
            section.add(path);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(path, defaultValue, value -> value != null && defaultValue.getClass().isInstance(value));
        }

        public ConfigValue<Double> defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, defaultValue, value -> value instanceof Double d && d >= min && d <= max);
        }

        public ConfigValue<Integer> defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, defaultValue, value -> value instanceof Integer i && i >= min && i <= max);
        }

        private <T> ConfigValue<T> add(String path, T defaultValue, Predicate<Object> validator) {
            List<String> fullPath = new ArrayList<>(section);
            fullPath.add(path);
            ConfigValue<T> value = new ConfigValue<>(fullPath, defaultValue, validator, comment);
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private final String comment;
        private CommentedFileConfig config;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.comment = comment;
        }

        /** What the file says; the default before the config is loaded. */
        public T get() {
            // Forge throws IllegalStateException when a value is read before its config is loaded;
            // this stub returns the default instead.
            return config == null ? defaultValue : convert(config.get(path));
        }

        /**
         * This stub writes the file on every set, while Forge's set only changes the loaded config
         * and leaves writing to a separate save call.
         */
        public void set(T value) {
            config.set(path, value);
            config.save();
        }

        /** TOML numbers and arrays come back as the type that the entry was defined with. */
        @SuppressWarnings("unchecked")
        private T convert(Object stored) {
            if (stored instanceof Number number && defaultValue instanceof Double) {
                return (T) Double.valueOf(number.doubleValue());
            }
            if (stored instanceof Number number && defaultValue instanceof Integer && number.longValue() == number.intValue()) {
                return (T) Integer.valueOf(number.intValue());
            }
            if (stored instanceof List<?> list && defaultValue instanceof ArrayList) {
                return (T) new ArrayList<>(list);
            }
            return (T) stored;
        }
    }
}
