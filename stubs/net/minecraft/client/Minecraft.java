// Stand-in for Minecraft's client: the one instance, with its level, local player, resources and language.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class Minecraft implements Executor {
    private static final Minecraft INSTANCE = new Minecraft();
    private final ResourceManager resourceManager = new ResourceManager();
    private final LanguageManager languageManager = new LanguageManager();
    private MinecraftServer singleplayerServer;
    public final ParticleEngine particleEngine = new ParticleEngine();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    public final Font font = new Font();
    /** The open screen, or null; screens open at this GUI size. */
    public Screen screen;
    /**
     * The GUI size is fixed here, while the game derives it from the window and GUI scale.
     */
    public final int guiWidth = 480;
    public final int guiHeight = 270;
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final GameRenderer f_91063_ = new GameRenderer();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public LanguageManager m_91102_() {
        return languageManager;
    }

    public MinecraftServer m_91092_() {
        return singleplayerServer;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, guiWidth, guiHeight);
        }
    }

    public boolean m_18695_() {
        return Thread.currentThread() == thread;
    }

    /** Runs the task now on the client thread; from another thread it waits for the next tick. */
    @Override
    public void execute(Runnable task) {
        if (m_18695_()) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    /** Opens the client on the integrated server, with an empty client level. */
    public void startSingleplayer(MinecraftServer server) {
        singleplayerServer = server;
        f_91073_ = new ClientLevel();
    }

    /** The first player to join single player is the local one; the client gets its twin. */
    public void onPlayerJoined(ServerPlayer player) {
        if (f_91074_ == null && f_91073_ != null) {
            f_91074_ = new LocalPlayer(f_91073_, player.m_7755_().getString());
            f_91074_.setUUID(player.m_20148_());
            f_91073_.m_7967_(f_91074_);
        }
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (screen != null) {
            screen.m_86600_();
        }
        if (f_91073_ != null) {
            f_91073_.tick();
        }
        particleEngine.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
