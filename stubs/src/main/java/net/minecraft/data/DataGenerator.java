// Stand-in for Minecraft 1.20.1's DataGenerator: this project's plain replacement, written from the mod's callers.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Collects the providers of a data run and runs them. */
public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    /** Adds the provider when run is true; returns it either way. */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            providers.add(provider);
        }
        return provider;
    }

    /** The providers added so far (the host's launcher reports what they made). */
    public List<DataProvider> providers() {
        return providers;
    }

    public void run() {
        for (DataProvider provider : providers) {
            provider.run();
        }
    }
}
