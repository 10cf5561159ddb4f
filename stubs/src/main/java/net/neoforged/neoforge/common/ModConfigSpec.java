// Stand-in for NeoForge's ModConfigSpec: the values of a TOML config, their defaults, comments and ranges.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private volatile CommentedConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    /**
     * Puts the default, with its comment, in place of each value that is missing, of the wrong type or
     * out of its range, then answers the values from config. Returns whether anything was corrected.
     */
    public boolean correctAndLoad(CommentedConfig config) {
        boolean corrected = false;
        for (ConfigValue<?> value : values) {
            Object present = config.get(value.path);
            Object correct = value.correct(present);
            if (!correct.equals(present)) {
                config.set(value.path, correct);
                corrected = true;
            }
            config.setComment(value.path, value.comment);
        }
        this.config = config;
        return corrected;
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = " " + comment;
            return this;
        }

        /** The stand-in has no config screen, so the translation key is not kept. */
        public Builder translation(String translationKey) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue, comment));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, comment + "\n Range: " + min + " ~ " + max, min, max));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }
    }

    public abstract static class ConfigValue<T> {
        final String path;
        final T defaultValue;
        final String comment;
        ModConfigSpec spec;

        ConfigValue(String path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        abstract T correct(Object value);

        /** The loaded value; there is none before the host has loaded the config file. */
        public T get() {
            CommentedConfig loaded = spec.config;
            if (loaded == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return correct(loaded.get(path));
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment);
        }

        @Override
        Boolean correct(Object value) {
            return value instanceof Boolean flag ? flag : defaultValue;
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(String path, double defaultValue, String comment, double min, double max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        /** A number out of range is brought to the nearest bound. */
        @Override
        Double correct(Object value) {
            return value instanceof Number number ? Math.max(min, Math.min(max, number.doubleValue())) : defaultValue;
        }
    }
}
