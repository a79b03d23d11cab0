// Stand-in for Forge's FMLPaths: the game folder (run/ unless redirected) and its config folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""),
    CONFIGDIR("config");

    private static Path gameDir = Path.of("run");
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return gameDir.resolve(relative);
    }

    public static void redirect(Path gameDir) {
        FMLPaths.gameDir = gameDir;
    }
}
