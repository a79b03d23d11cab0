/*
 * Registers an operator-only command under the literal path beyond, dev, tag that takes a player
 * and a boolean. It marks or unmarks that player under the name beyond_dev in two places at once:
 * through m_20049_ and m_20137_ on the player, and as a boolean key in the Forge persistent data
 * compound. Each run reports the change to the command source with the player's name string and
 * returns 1.
 */
package beyond.gameContent.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * 开发者标签命令
 * /beyond dev tag <player> <true|false>
 * 权限等级：2（OP）
 */
public class DevTagCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires check sits on the dev node, so it gates tag and every argument below it,
        // and a source failing the level 2 check cannot run any part of that subtree.
        dispatcher.register(
                Commands.m_82127_("beyond")
                        .then(Commands.m_82127_("dev")
                                .requires(source -> source.m_6761_(2))  // 需要OP权限
                                .then(Commands.m_82127_("tag")
                                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                .then(Commands.m_82129_("enable", BoolArgumentType.bool())
                                                        .executes(context -> {
                                                            ServerPlayer player = EntityArgument.m_91474_(context, "player");
                                                            boolean enable = BoolArgumentType.getBool(context, "enable");

                                                            // Both branches touch the same two stores under the
                                                            // same name, so the player marker and the saved key
                                                            // are set or cleared together.
                                                            if (enable) {
                                                                // 启用dev标签
                                                                player.m_20049_("beyond_dev");

                                                                // 设置永久nbt标签
                                                                CompoundTag data = player.getPersistentData();
                                                                // The Forge persistent data compound is saved with
                                                                // the entity's NBT; enabling twice just writes the
                                                                // same true value over the same key.
                                                                data.m_128379_("beyond_dev", true);

                                                                // The message is passed as a supplier, so the text
                                                                // with the player's name is built only when the
                                                                // source evaluates it.
                                                                context.getSource().m_288197_(() ->
                                                                        Component.m_237113_("Enabled beyond_dev tag for " + player.m_7755_().getString()),
                                                                        true
                                                                );
                                                            } else {
                                                                // 禁用dev标签
                                                                player.m_20137_("beyond_dev");

                                                                // 移除永久nbt标签
                                                                CompoundTag data = player.getPersistentData();
                                                                // Removing a key that is absent changes nothing, so
                                                                // disabling a player who never had the tag still
                                                                // runs through and reports.
                                                                data.m_128473_("beyond_dev");

                                                                context.getSource().m_288197_(() ->
                                                                        Component.m_237113_("Disabled beyond_dev tag for " + player.m_7755_().getString()),
                                                                        true
                                                                );
                                                            }

                                                            // Brigadier takes the returned int as the result
                                                            // count, and both branches report one success.
                                                            return 1;
                                                        })
                                                )
                                        )
                                )
                        )
        );
    }
}
