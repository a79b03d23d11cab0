/*
 * Runs the "beyond dev tag <player> <bool>" command through the server's Brigadier dispatcher,
 * which is looked up once for the class. Run from the server's console source, it sets or clears
 * both the "beyond_dev" entity tag and the flag in the player's persistent data, and reports the
 * change to the console. Other checks show that a plain player's own source, an unknown name and a
 * non-boolean value each throw CommandSyntaxException.
 */
package beyond.gameContent.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.TestMod;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DevTagCommandTest {
    private static MinecraftServer server;
    private static CommandDispatcher<CommandSourceStack> dispatcher;

    @BeforeAll
    static void findCommands() {
        server = TestMod.server();
        dispatcher = server.m_129892_().m_82094_();
    }

    @Test
    void anOperatorTurnsTheDevTagOnAndOff() throws CommandSyntaxException {
        ServerPlayer dev = TestMod.join("Tagged");
        CommandSourceStack console = server.m_129893_();

        // A successful run returns 1 and writes both the tag and a true flag in persistent data.
        assertEquals(1, dispatcher.execute("beyond dev tag Tagged true", console));
        assertTrue(dev.m_19880_().contains("beyond_dev"));
        assertTrue(dev.getPersistentData().m_128471_("beyond_dev"));
        assertEquals("Enabled beyond_dev tag for Tagged", last(server));

        dispatcher.execute("beyond dev tag Tagged false", console);
        assertFalse(dev.m_19880_().contains("beyond_dev"));
        // Disabling removes the tag, and the m_128441_ check on the persistent data is false as
        // well.
        assertFalse(dev.getPersistentData().m_128441_("beyond_dev"));
        assertEquals("Disabled beyond_dev tag for Tagged", last(server));
    }

    @Test
    void refusesNonOperatorsUnknownPlayersAndBadValues() {
        ServerPlayer player = TestMod.join("Plain");
        assertThrows(CommandSyntaxException.class,
                () -> dispatcher.execute("beyond dev tag Plain true", player.createCommandSourceStack()));
        assertFalse(player.m_19880_().contains("beyond_dev"));

        CommandSyntaxException unknown = assertThrows(CommandSyntaxException.class,
                () -> dispatcher.execute("beyond dev tag Nobody true", server.m_129893_()));
        // The unknown-player failure carries this exact message.
        assertEquals("No player was found", unknown.getMessage());
        // "maybe" does not parse as a boolean, so the dispatcher throws before anything runs.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("beyond dev tag Plain maybe", server.m_129893_()));
    }

    private static String last(MinecraftServer server) {
        // Throws if the console has no messages, so callers run a command first.
        return server.consoleMessages.get(server.consoleMessages.size() - 1).getString();
    }
}
