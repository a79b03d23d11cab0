// Stand-in for Forge's mod loader: the host's part of loading this mod in one JVM holding both sides, as single player.
package net.minecraftforge.fml;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class ModLoader {
    private static MinecraftServer server;
    private static String modId;
    private static final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();

    private ModLoader() {
    }

    /**
     * Loads the mod whose META-INF/mods.toml is on the classpath, once per JVM, and returns the
     * started server: the mod's classes are scanned from the root that holds mods.toml, its @Mod
     * class is constructed inside the loading context, its annotated subscribers are put on their
     * buses (both sides, as single player), and the loading events are fired: each registry's, the
     * set-up events, particle providers, attributes and renderers; the server's start then fires
     * RegisterCommandsEvent.
     */
    public static synchronized MinecraftServer load() {
        if (server != null) {
            return server;
        }
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) {
                throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            }
            modId = readModId(toml);
            List<Class<?>> classes = scanClasses(toml);
            IEventBus modBus = new EventBus();
            ModList.get().add(new ModContainer(modId));
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            try {
                for (Class<?> type : classes) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) {
                        type.getConstructor().newInstance();
                    }
                }
                for (Class<?> type : classes) {
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId)) {
                        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                    }
                }
                for (IForgeRegistry<?> registry : registries()) {
                    modBus.post(new RegisterEvent(registry));
                }
                for (Event event : List.of(new RegisterCapabilitiesEvent(), new FMLCommonSetupEvent(), new FMLClientSetupEvent(),
                        new RegisterParticleProvidersEvent(Minecraft.m_91087_().particleEngine), new EntityAttributeCreationEvent(), renderers)) {
                    modBus.post(event);
                }
            } finally {
                FMLJavaModLoadingContext.set(null);
            }
            Language.getInstance().load(modId);
            server = new MinecraftServer();
            Minecraft.m_91087_().startSingleplayer(server);
            return server;
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    /** Every registry the game has: Forge's and the vanilla ones Forge has no field for. */
    public static List<IForgeRegistry<?>> registries() throws IllegalAccessException {
        List<IForgeRegistry<?>> registries = new ArrayList<>();
        for (Class<?> holder : List.of(ForgeRegistries.class, BuiltInRegistries.class)) {
            for (Field field : holder.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof IForgeRegistry<?> registry) {
                    registries.add(registry);
                }
            }
        }
        return registries;
    }

    /** The id of the loaded mod. */
    public static String modId() {
        return modId;
    }

    /** The entity renderers the mod registered, by entity type. */
    public static EntityRenderersEvent.RegisterRenderers renderers() {
        return renderers;
    }

    private static String readModId(URL toml) throws IOException {
        try (InputStream in = toml.openStream()) {
            // Takes the first modId = "..." anywhere in the file, without parsing TOML; Forge
            // reads each [[mods]] entry.
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) {
                throw new IllegalStateException("mods.toml names no modId");
            }
            return m.group(1);
        }
    }

    /** Every class in the directory or jar that holds mods.toml, loaded without initialising it. */
    private static List<Class<?>> scanClasses(URL toml) throws IOException, ClassNotFoundException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().forEach(e -> names.add(e.getName()));
            }
        } else {
            Path root;
            try {
                root = Paths.get(toml.toURI()).getParent().getParent();
            } catch (java.net.URISyntaxException e) {
                throw new IOException(e);
            }
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (String name : names) {
            if (name.endsWith(".class") && !name.contains("-")) {
                // Loaded by name without initialising; Forge's scan reads annotations from
                // bytecode and loads no class.
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
            }
        }
        return classes;
    }
}
