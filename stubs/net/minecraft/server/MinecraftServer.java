// Stand-in for Minecraft's integrated server: one overworld, its players and the command tree; its console prints.
package net.minecraft.server;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class MinecraftServer implements CommandSource, Executor {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** What the console was told, in order. */
    public final List<Component> consoleMessages = new ArrayList<>();

    /** Builds the command tree, firing RegisterCommandsEvent on the game bus as the game does on start. */
    public MinecraftServer() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public Commands m_129892_() {
        return commands;
    }

    /** The console's source, at the highest permission level. */
    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, 4, this);
    }

    @Override
    public void m_213846_(Component message) {
        consoleMessages.add(message);
        System.out.println(message.getString());
    }

    /** Queues the task for the next tick; any thread may queue one. */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One server tick: the queued tasks, the game bus's START event, the overworld, then END. */
    public void tick() {
        for (int queued = tasks.size(); queued > 0; queued--) {
            tasks.poll().run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
