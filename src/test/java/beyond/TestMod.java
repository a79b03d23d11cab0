package beyond;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod through the stand-in loader once per JVM, as the host does. */
public final class TestMod {
    private TestMod() {
    }

    /**
     * Returns the loaded server that every test class shares.
     */
    public static MinecraftServer server() {
        return ModLoader.load();
    }

    /**
     * Every test joins a player under its own name, so players joined in one JVM never clash.
     */
    public static ServerPlayer join(String name) {
        return server().m_6846_().addPlayer(name);
    }
}
