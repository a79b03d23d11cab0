/*
 * Declares every entity type of the mod in one deferred register under namespace "beyond", each as
 * a RegistryObject built lazily by a supplier. Each supplier passes a constructor reference and a
 * MobCategory to m_20704_, two floats to m_20699_, and the same id string given to register to
 * m_20712_. The suppliers run only when the register fires, so get() on these fields fails before
 * then; itemRegister's spawn eggs hold the RegistryObjects themselves rather than resolved types.
 */
package beyond.register;

import beyond.gameContent.entity.CoEntity.BIO_022_Meat.MeatEntity;
import beyond.gameContent.entity.CoEntity.BIO_023_Glutton.GluttonEntity;
import beyond.gameContent.entity.CoEntity.BIO_044_UndyingSnail.UndyingSnailEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_1_SourceBug.SourceBugEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Cow.InfectedCowEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Husk.InfectedHuskEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Pig.InfectedPigEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Sheep.InfectedSheepEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Villager.InfectedVillagerEntity;
import beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Zombie.InfectedZombieEntity;
import beyond.gameContent.entity.CoEntity.BIO_062_DeathHunter.DeathHunterEntity;
import beyond.gameContent.entity.CoEntity.BIO_078_TearsUrgency.TearsUrgencyEntity;
import beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman.BIO_165_FakeHuman_1.FakeHuman_1Entity;
import beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman.FakeHumanEntity;
import beyond.gameContent.projectile.HeGrenadeProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class entityRegister {
    /**
     * Registry ids must be lowercase paths; every entry passes the same string to register and to
     * m_20712_, and renaming one without the other leaves them out of step.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "beyond");

    /**
     * All creature entries use MobCategory.MONSTER, including the infected cow, pig, sheep and
     * villager; only the grenade projectile uses MISC.
     */
    public static final RegistryObject<EntityType<MeatEntity>> MEAT = ENTITIES.register("bio_022_meat",
            () -> EntityType.Builder.m_20704_(MeatEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.5F, 0.5F)
                    .m_20712_("bio_022_meat"));

    /**
     * Its m_20699_ pair, 1.2F and 3.0F, holds the largest second value of any entry here.
     */
    public static final RegistryObject<EntityType<GluttonEntity>> GLUTTON = ENTITIES.register("bio_023_glutton",
            () -> EntityType.Builder.m_20704_(GluttonEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.2F, 3.0F)
                    .m_20712_("bio_023_glutton"));


    public static final RegistryObject<EntityType<UndyingSnailEntity>> UNDYING_SNAIL = ENTITIES.register("bio_044_undying_snail",
            () -> EntityType.Builder.m_20704_(UndyingSnailEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 0.8F)
                    .m_20712_("bio_044_undying_snail"));


    /**
     * The 045 group has this source bug plus six infected variants; the zombie, husk and villager
     * share 0.8F and 1.8F.
     */
    public static final RegistryObject<EntityType<SourceBugEntity>> SOURCE_BUG = ENTITIES.register("bio_045_1_source_bug",
            () -> EntityType.Builder.m_20704_(SourceBugEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.5F, 1.0F)
                    .m_20712_("bio_045_1_source_bug"));

    /**
     * Ids in this group share the bio_045_2_ prefix, and each matching spawn egg id in
     * itemRegister is the entity id plus _spawn_egg.
     */
    public static final RegistryObject<EntityType<InfectedZombieEntity>> INFECTED_ZOMBIE = ENTITIES.register("bio_045_2_zombie",
            () -> EntityType.Builder.m_20704_(InfectedZombieEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.8F)
                    .m_20712_("bio_045_2_zombie"));

    public static final RegistryObject<EntityType<InfectedHuskEntity>> INFECTED_HUSK = ENTITIES.register("bio_045_2_husk",
            () -> EntityType.Builder.m_20704_(InfectedHuskEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.8F)
                    .m_20712_("bio_045_2_husk"));

    public static final RegistryObject<EntityType<InfectedVillagerEntity>> INFECTED_VILLAGER = ENTITIES.register("bio_045_2_villager",
            () -> EntityType.Builder.m_20704_(InfectedVillagerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.8F)
                    .m_20712_("bio_045_2_villager"));

    /**
     * Sheep and pig share 0.8F and 1.2F, while the cow keeps 0.8F but takes 2.4F as its second
     * value.
     */
    public static final RegistryObject<EntityType<InfectedSheepEntity>> INFECTED_SHEEP = ENTITIES.register("bio_045_2_sheep",
            () -> EntityType.Builder.m_20704_(InfectedSheepEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.2F)
                    .m_20712_("bio_045_2_sheep"));
    public static final RegistryObject<EntityType<InfectedPigEntity>> INFECTED_PIG = ENTITIES.register("bio_045_2_pig",
            () -> EntityType.Builder.m_20704_(InfectedPigEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.2F)
                    .m_20712_("bio_045_2_pig"));

    public static final RegistryObject<EntityType<InfectedCowEntity>> INFECTED_COW = ENTITIES.register("bio_045_2_cow",
            () -> EntityType.Builder.m_20704_(InfectedCowEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.4F)
                    .m_20712_("bio_045_2_cow"));


    /**
     * 1.5F is the largest first value passed to m_20699_ in this class.
     */
    public static final RegistryObject<EntityType<DeathHunterEntity>> DEATH_HUNTER = ENTITIES.register("bio_062_death_hunter",
            () -> EntityType.Builder.m_20704_(DeathHunterEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.5F, 1.4F)
                    .m_20712_("bio_062_death_hunter"));

    public static final RegistryObject<EntityType<TearsUrgencyEntity>> TEARS_URGENCY = ENTITIES.register("bio_078_tears_urgency",
            () -> EntityType.Builder.m_20704_(TearsUrgencyEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.7F)
                    .m_20712_("bio_078_tears_urgency"));

    public static final RegistryObject<EntityType<FakeHumanEntity>> FAKE_HUMAN  = ENTITIES.register("bio_165_fake_human",
            () -> EntityType.Builder.m_20704_(FakeHumanEntity::new, MobCategory.MONSTER )
                    .m_20699_(0.8F, 1.8F )
                    .m_20712_("bio_165_fake_human"));
    /**
     * Shares the 0.8F first value with FAKE_HUMAN but takes 0.5f as its second, against
     * FAKE_HUMAN's 1.8F.
     */
    public static final RegistryObject<EntityType<FakeHuman_1Entity>> FAKE_HUMAN_1 = ENTITIES.register("bio_165_fake_human_1",
            () -> EntityType.Builder.m_20704_(FakeHuman_1Entity::new, MobCategory.MONSTER )
                    .m_20699_(0.8F, 0.5f )
                    .m_20712_("bio_165_fake_human_1"));

    /**
     * The explicit type argument fixes m_20704_'s type parameter to HeGrenadeProjectile so the
     * built type matches the field's declared RegistryObject type; this is the one MISC entry and,
     * with FAKE_HUMAN_1, has no spawn egg in itemRegister.
     */
    public static final RegistryObject<EntityType<HeGrenadeProjectile>> HE_GRENADE_PROJECTILE = ENTITIES.register("he_grenade_projectile",
            () -> EntityType.Builder.<HeGrenadeProjectile>m_20704_(HeGrenadeProjectile::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20712_("he_grenade_projectile"));

}
