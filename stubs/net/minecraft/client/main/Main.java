// Stand-in for the game's launcher: loads the mod, prints what it registered, lets one player join and runs each line of standard input as a console command.
package net.minecraft.client.main;

import com.mojang.brigadier.tree.CommandNode;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

public class Main {
    /** Argument: the player's name, Dev unless given. */
    public static void main(String[] args) throws IOException, IllegalAccessException {
        run(args.length > 0 ? args[0] : "Dev", new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** The console's feedback and errors are printed by the server's console. */
    public static void run(String playerName, BufferedReader input) throws IOException, IllegalAccessException {
        PrintStream out = System.out;
        MinecraftServer server = ModLoader.load();
        String modId = ModLoader.modId();
        out.println("Loaded mod " + modId);
        for (IForgeRegistry<?> registry : ModLoader.registries()) {
            String ids = registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId))
                    .map(ResourceLocation::toString).collect(Collectors.joining(" "));
            out.println(registry.getRegistryName() + ": " + (ids.isEmpty() ? "(none)" : ids));
        }
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            String attributes = !DefaultAttributes.hasSupplier(type) ? "(no attributes)" : DefaultAttributes.getSupplier(type)
                    .createInstances().stream().map(a -> a.getAttribute() + "=" + a.getValue()).collect(Collectors.joining(" "));
            EntityRendererProvider<?> renderer = ModLoader.renderers().renderers.get(type);
            out.println(EntityType.m_20613_(type) + ": " + attributes + "; renderer "
                    + (renderer == null ? "(none)" : renderer.m_174009_(new EntityRendererProvider.Context()).getClass().getSimpleName()));
        }
        printCommands(server.m_129892_().m_82094_().getRoot(), "", out);

        server.m_6846_().addPlayer(playerName);
        out.println(playerName + " joined the game");
        CommandSourceStack console = server.m_129893_();
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                out.println("> " + line);
                server.m_129892_().performPrefixedCommand(console, line);
            }
        }
    }

    private static void printCommands(CommandNode<CommandSourceStack> node, String path, PrintStream out) {
        if (node.getCommand() != null) {
            out.println("command: " + path.trim());
        }
        for (CommandNode<CommandSourceStack> child : node.getChildren()) {
            printCommands(child, path + " " + (child.getType() == null ? child.getName() : "<" + child.getName() + ">"), out);
        }
    }
}
