/*
 * Shared fixture for the entity and item tests. It holds the running test server and the level
 * from m_129783_, and looks up the mod's entity types by id. It also builds monster types for the
 * game's own mobs with adjusted default attributes, and offers spawn, tick, clear and count
 * helpers. All tests share the one LEVEL, so they spread entities over distinct x coordinates and
 * call clear when leftovers or recorded sounds and particles would skew their counts.
 */
package beyond.gameContent.entity;

import beyond.TestMod;
import beyond.gameContent.entity.CoEntity.BIO_023_Glutton.GluttonEntity;
import beyond.gameContent.entity.CoEntity.BIO_044_UndyingSnail.UndyingSnailEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_1_SourceBug.SourceBugEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Pig.InfectedPigEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Zombie.InfectedZombieEntity;
import beyond.gameContent.entity.CoEntity.BIO_062_DeathHunter.DeathHunterEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The loaded mod with its sounds, particles, entity types and items registered on its bus, attributes
 * and renderers given as BeyondMod gives them through GeoRegisterUtils.
 */
public final class Mobs {
    /**
     * Static fields initialise top to bottom, so SERVER exists before LEVEL reads it, and the
     * registry lookups below run only after TestMod.server() has returned.
     */
    public static final MinecraftServer SERVER = TestMod.server();
    public static final ServerLevel LEVEL = SERVER.m_129783_();
    /**
     * Each lookup runs once, when Mobs is first loaded, and every test then reuses that same type
     * object.
     */
    public static final EntityType<GluttonEntity> GLUTTON = type("bio_023_glutton");
    public static final EntityType<UndyingSnailEntity> UNDYING_SNAIL = type("bio_044_undying_snail");
    public static final EntityType<SourceBugEntity> SOURCE_BUG = type("bio_045_1_source_bug");
    public static final EntityType<InfectedZombieEntity> INFECTED_ZOMBIE = type("bio_045_2_zombie");
    public static final EntityType<InfectedPigEntity> INFECTED_PIG = type("bio_045_2_pig");
    public static final EntityType<DeathHunterEntity> DEATH_HUNTER = type("bio_062_death_hunter");

    /** The game's own mobs, as plain stand-ins by id. */
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Zombie::new, 20);
    /**
     * Built with Zombie::new and a max health of 4, so it is a zombie under the id chicken with a
     * lower health value.
     */
    public static final EntityType<Zombie> CHICKEN = vanilla("chicken", Zombie::new, 4);
    public static final EntityType<Creeper> CREEPER = vanilla("creeper", Creeper::new, 20);

    private Mobs() {
    }

    /** The mod's registered entity type of that id. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityType<T> type(String id) {
        // The unchecked cast trusts the caller's T, so a mismatch surfaces as a ClassCastException
        // where the result is used, not here.
        return (EntityType<T>) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("beyond", id));
    }

    public static <T extends LivingEntity> EntityType<T> vanilla(String id, EntityType.EntityFactory<T> factory, double maxHealth) {
        // The type is built straight from the factory with category MONSTER and the given id; no
        // registry is involved.
        EntityType<T> type = EntityType.Builder.m_20704_(factory, MobCategory.MONSTER).m_20712_(id);
        // Every such type gets Zombie's attribute set with only Attributes.f_22276_ replaced by
        // maxHealth, for example 4 for CHICKEN and 20 for ZOMBIE and CREEPER.
        DefaultAttributes.put(type, Zombie.m_34328_().m_22268_(Attributes.f_22276_, maxHealth).m_22265_());
        return type;
    }

    public static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        // Defaults to the shared server LEVEL; the overload below takes any level, including the
        // client's.
        return spawn(type, LEVEL, x, y, z);
    }

    public static <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double y, double z) {
        // Creates the entity for that level, passes the coordinates to m_6034_, then adds it with
        // m_7967_. The returned object is the one added to the level.
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    /** Removes every entity but the players and forgets the recorded sounds and particles. */
    public static void clear() {
        // Players are skipped, so joined players persist across tests. The server tick runs after
        // the removals and before the recorded lists are emptied, so anything recorded during that
        // tick is cleared too.
        LEVEL.getAllEntities().stream().filter(e -> !(e instanceof Player)).forEach(Entity::m_146870_);
        SERVER.tick();
        LEVEL.sounds.clear();
        LEVEL.particles.clear();
        LEVEL.particlePositions.clear();
    }

    public static void tick(int ticks) {
        // Zero or negative counts run no ticks.
        for (int i = 0; i < ticks; i++) {
            SERVER.tick();
        }
    }

    public static <T extends Entity> long count(Class<T> type) {
        // Counts instances of the class whose m_213877_ is false, leaving out entities still
        // listed but flagged by it.
        return LEVEL.getAllEntities().stream().filter(type::isInstance).filter(e -> !e.m_213877_()).count();
    }
}
