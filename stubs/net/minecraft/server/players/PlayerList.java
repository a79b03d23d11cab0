// Stand-in for Minecraft's PlayerList: the players on the server, joining and respawning.
package net.minecraft.server.players;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public ServerPlayer m_11259_(UUID uuid) {
        return players.stream().filter(p -> p.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.m_7755_().getString().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** Makes a player of that name join the overworld. */
    public ServerPlayer addPlayer(String name) {
        // Fires no PlayerLoggedInEvent, unlike Forge's server.
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), name);
        players.add(player);
        server.m_129783_().m_7967_(player);
        Minecraft.m_91087_().onPlayerJoined(player);
        return player;
    }

    /**
     * Replaces the player with a new one of the same name and UUID and fires PlayerEvent.Clone;
     * a death respawn is a clone that was no return from the End.
     */
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        old.m_142687_(Entity.RemovalReason.DISCARDED);
        // Respawns in the overworld, not at a spawn point, and fires no PlayerRespawnEvent.
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), old.m_7755_().getString());
        player.setUUID(old.m_20148_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
        players.set(players.indexOf(old), player);
        server.m_129783_().m_7967_(player);
        return player;
    }
}
