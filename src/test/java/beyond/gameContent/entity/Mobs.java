package beyond.gameContent.entity;

import beyond.TestMod;
import beyond.gameContent.entity.CoEntity.BIO_023_Glutton.GluttonEntity;
import beyond.gameContent.entity.CoEntity.BIO_023_Glutton.GluttonRenderer;
import beyond.gameContent.entity.CoEntity.BIO_044_UndyingSnail.UndyingSnailEntity;
import beyond.gameContent.entity.CoEntity.BIO_044_UndyingSnail.UndyingSnailRenderer;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_1_SourceBug.SourceBugEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_1_SourceBug.SourceBugRenderer;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Cow.InfectedCowEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Cow.InfectedCowRenderer;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Husk.InfectedHuskEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Husk.InfectedHuskRenderer;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Pig.InfectedPigEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Pig.InfectedPigRenderer;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Sheep.InfectedSheepEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Sheep.InfectedSheepRenderer;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Villager.InfectedVillagerEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Villager.InfectedVillagerRenderer;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Zombie.InfectedZombieEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Zombie.InfectedZombieRenderer;
import beyond.gameContent.entity.CoEntity.BIO_062_DeathHunter.DeathHunterEntity;
import beyond.gameContent.entity.CoEntity.BIO_062_DeathHunter.DeathHunterRenderer;
import beyond.register.particleRegister;
import beyond.register.soundEventRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The loaded mod with its sounds, particles and entity types registered on its bus, attributes and
 * renderers given as BeyondMod gives them through GeoRegisterUtils.
 */
public final class Mobs {
    public static final MinecraftServer SERVER = TestMod.server();
    public static final ServerLevel LEVEL = SERVER.m_129783_();
    public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();

    static {
        IEventBus bus = ModList.get().getModContainerById("beyond").orElseThrow().getEventBus();
        soundEventRegistry.SOUND_EVENTS.register(bus);
        particleRegister.PARTICLE_TYPES.register(bus);
        bus.post(new RegisterEvent(ForgeRegistries.SOUND_EVENTS));
        bus.post(new RegisterEvent(ForgeRegistries.PARTICLE_TYPES));
        bus.post(new RegisterParticleProvidersEvent(Minecraft.m_91087_().particleEngine));
        registerTypes();
    }

    public static final EntityType<GluttonEntity> GLUTTON = type("bio_023_glutton");
    public static final EntityType<UndyingSnailEntity> UNDYING_SNAIL = type("bio_044_undying_snail");
    public static final EntityType<SourceBugEntity> SOURCE_BUG = type("bio_045_1_source_bug");
    public static final EntityType<InfectedZombieEntity> INFECTED_ZOMBIE = type("bio_045_2_zombie");
    public static final EntityType<InfectedPigEntity> INFECTED_PIG = type("bio_045_2_pig");
    public static final EntityType<DeathHunterEntity> DEATH_HUNTER = type("bio_062_death_hunter");

    /** The game's own mobs, as plain stand-ins by id. */
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Zombie::new, 20);
    public static final EntityType<Zombie> CHICKEN = vanilla("chicken", Zombie::new, 4);
    public static final EntityType<Creeper> CREEPER = vanilla("creeper", Creeper::new, 20);

    private Mobs() {
    }

    /**
     * Until entityRegister compiles, the types are built as it builds them, with the attributes and
     * renderers GeoRegisterUtils gives. Then this body becomes: entityRegister.ENTITIES.register(bus);
     * bus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
     * GeoRegisterUtils.registerAttributesUnit(new EntityAttributeCreationEvent());
     * GeoRegisterUtils.registerRenderers(RENDERERS);
     */
    private static void registerTypes() {
        build("bio_023_glutton", GluttonEntity::new, 1.2F, 3.0F, GluttonEntity.createAttributes(), GluttonRenderer::new);
        build("bio_044_undying_snail", UndyingSnailEntity::new, 0.9F, 0.8F, UndyingSnailEntity.createAttributes(), UndyingSnailRenderer::new);
        build("bio_045_1_source_bug", SourceBugEntity::new, 0.5F, 1.0F, SourceBugEntity.createAttributes(), SourceBugRenderer::new);
        build("bio_045_2_zombie", InfectedZombieEntity::new, 0.8F, 1.8F, InfectedZombieEntity.createAttributes(), InfectedZombieRenderer::new);
        build("bio_045_2_husk", InfectedHuskEntity::new, 0.8F, 1.8F, InfectedHuskEntity.createAttributes(), InfectedHuskRenderer::new);
        build("bio_045_2_villager", InfectedVillagerEntity::new, 0.8F, 1.8F, InfectedVillagerEntity.createAttributes(), InfectedVillagerRenderer::new);
        build("bio_045_2_sheep", InfectedSheepEntity::new, 0.8F, 1.2F, InfectedSheepEntity.createAttributes(), InfectedSheepRenderer::new);
        build("bio_045_2_pig", InfectedPigEntity::new, 0.8F, 1.2F, InfectedPigEntity.createAttributes(), InfectedPigRenderer::new);
        build("bio_045_2_cow", InfectedCowEntity::new, 0.8F, 2.4F, InfectedCowEntity.createAttributes(), InfectedCowRenderer::new);
        build("bio_062_death_hunter", DeathHunterEntity::new, 1.5F, 1.4F, DeathHunterEntity.createAttributes(), DeathHunterRenderer::new);
    }

    private static <T extends LivingEntity> void build(String id, EntityType.EntityFactory<T> factory, float width, float height,
                                                      AttributeSupplier.Builder attributes, EntityRendererProvider<T> renderer) {
        EntityType<T> type = EntityType.Builder.m_20704_(factory, MobCategory.MONSTER).m_20699_(width, height).m_20712_(id);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("beyond", id), type);
        new EntityAttributeCreationEvent().put(type, attributes.m_22265_());
        RENDERERS.registerEntityRenderer(type, renderer);
    }

    /** The mod's registered entity type of that id. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityType<T> type(String id) {
        return (EntityType<T>) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("beyond", id));
    }

    public static <T extends LivingEntity> EntityType<T> vanilla(String id, EntityType.EntityFactory<T> factory, double maxHealth) {
        EntityType<T> type = EntityType.Builder.m_20704_(factory, MobCategory.MONSTER).m_20712_(id);
        new EntityAttributeCreationEvent().put(type, Zombie.m_34328_().m_22268_(Attributes.f_22276_, maxHealth).m_22265_());
        return type;
    }

    public static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        return spawn(type, LEVEL, x, y, z);
    }

    public static <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    /** Removes every entity but the players and forgets the recorded sounds and particles. */
    public static void clear() {
        LEVEL.getAllEntities().stream().filter(e -> !(e instanceof Player)).forEach(Entity::m_146870_);
        SERVER.tick();
        LEVEL.sounds.clear();
        LEVEL.particles.clear();
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            SERVER.tick();
        }
    }

    public static <T extends Entity> long count(Class<T> type) {
        return LEVEL.getAllEntities().stream().filter(type::isInstance).filter(e -> !e.m_213877_()).count();
    }
}
