// Stand-in for Minecraft 1.20.1's PackOutput: this project's plain replacement, written from the mod's callers.
package net.minecraft.data;

import java.nio.file.Path;

/** Where a data run's pack goes. */
public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }
}
