// Stand-in for NeoForge's ModConfigSpec: a NightConfig spec keeps the keys, defaults and ranges,
// and the TOML file the values.
package net.neoforged.neoforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.InMemoryFormat;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

/**
 * Backs each value with a NightConfig spec and a TOML file: load reads the file, creating its
 * folder if it is missing, sets absent or wrong values to their defaults, and saves with comments
 * only when something was corrected. Values read and write the loaded file directly, so get before
 * load fails on a null config, unlike NeoForge, which throws its own error.
 */
public class ModConfigSpec {
    private final ConfigSpec spec = new ConfigSpec(Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport()));
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private CommentedFileConfig config;

    /** Reads the file if it is there; missing or wrong values take their defaults and the file is written. */
    public void load(Path file) {
        config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder()
                .onFileNotFound((missing, format) -> {
                    Files.createDirectories(missing.getParent());
                    return false; // nothing to read: the defaults are written below
                }).build();
        config.load();
        if (spec.correct(config) > 0) {
            comments.forEach(config::setComment);
            config.save();
        }
    }

    public void save() {
        config.save();
    }

    public static class ConfigValue<T> {
        private final ModConfigSpec owner;
        private final List<String> path;

        ConfigValue(ModConfigSpec owner, List<String> path) {
            this.owner = owner;
            this.path = path;
        }

        public T get() {
            return owner.config.get(path);
        }

        public void set(T value) {
            owner.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ModConfigSpec owner, List<String> path) {
            super(owner, path);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ModConfigSpec owner, List<String> path) {
            super(owner, path);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ModConfigSpec owner, List<String> path) {
            super(owner, path);
        }
    }

    public static class Builder {
        private final ModConfigSpec result = new ModConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            List<String> path = path(key);
            result.spec.define(path, defaultValue);
            return new BooleanValue(result, path);
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            List<String> path = path(key);
            result.spec.defineInRange(path, defaultValue, min, max);
            return new IntValue(result, path);
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            List<String> path = path(key);
            result.spec.defineInRange(path, defaultValue, min, max);
            return new DoubleValue(result, path);
        }

        public ModConfigSpec build() {
            return result;
        }

        /** The key under the current section; the pending comment goes with it. */
        private List<String> path(String key) {
            List<String> path = new ArrayList<>(section);
            path.add(key);
            result.comments.put(path, comment);
            comment = null;
            return path;
        }
    }
}
