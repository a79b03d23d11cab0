/*
 * Registers per-type data for the mod's custom entities in two separate passes, each driven by a
 * Forge event passed in by the caller. One method pairs each living entity type from
 * entityRegister with the attribute set made by that entity class's createAttributes(). The other
 * pairs each entity type with a renderer factory the client uses to draw it. The two methods share
 * no state, but every registry entry must already exist when either runs, and a living type needs
 * a line in both lists to be both spawnable and drawable.
 */
package beyond.utils.registrerUtils;

import beyond.gameContent.entity.CoEntity.BIO_022_Meat.MeatEntity;
import beyond.gameContent.entity.CoEntity.BIO_022_Meat.MeatRenderer;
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
import beyond.gameContent.entity.CoEntity.BIO_078_TearsUrgency.TearsUrgencyEntity;
import beyond.gameContent.entity.CoEntity.BIO_078_TearsUrgency.TearsUrgencyRenderer;
import beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman.BIO_165_FakeHuman_1.FakeHuman_1Entity;
import beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman.BIO_165_FakeHuman_1.FakeHuman_1Renderer;
import beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman.FakeHumanEntity;
import beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman.FakeHumanRenderer;
import beyond.register.entityRegister;

import net.minecraft.world.entity.EntityType;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

public class GeoRegisterUtils {
    /**
     * Deprecation warnings are silenced for the whole method, so any deprecated call added here
     * will also compile without a warning.
     */
    @SuppressWarnings("deprecation")
    public static void registerAttributesUnit(EntityAttributeCreationEvent event) {
        // Each line calls get() on the registry entry to obtain the EntityType, then calls the
        // matching class's static createAttributes(); m_22265_ is called on that result, and its
        // return value is what put stores as the type's attribute supplier.
        event.put(entityRegister.MEAT.get(), MeatEntity.createAttributes().m_22265_());
        event.put(entityRegister.GLUTTON.get(), GluttonEntity.createAttributes().m_22265_());
        event.put(entityRegister.UNDYING_SNAIL.get(),UndyingSnailEntity.createAttributes().m_22265_());
        event.put(entityRegister.INFECTED_COW.get(), InfectedCowEntity.createAttributes().m_22265_());
        event.put(entityRegister.INFECTED_PIG.get(), InfectedPigEntity.createAttributes().m_22265_());
        event.put(entityRegister.INFECTED_SHEEP.get(), InfectedSheepEntity.createAttributes().m_22265_());
        event.put(entityRegister.INFECTED_VILLAGER.get(), InfectedVillagerEntity.createAttributes().m_22265_());
        event.put(entityRegister.INFECTED_HUSK.get(), InfectedHuskEntity.createAttributes().m_22265_());
        event.put(entityRegister.INFECTED_ZOMBIE.get(), InfectedZombieEntity.createAttributes().m_22265_());
        event.put(entityRegister.SOURCE_BUG.get(), SourceBugEntity.createAttributes().m_22265_());
        event.put(entityRegister.DEATH_HUNTER.get(), DeathHunterEntity.createAttributes().m_22265_());
        event.put(entityRegister.TEARS_URGENCY.get(), TearsUrgencyEntity.createAttributes().m_22265_());
        event.put(entityRegister.FAKE_HUMAN.get(), FakeHumanEntity.createAttributes().m_22265_());
        // The grenade projectile registered with a renderer below has no entry here, since put
        // only accepts types of living entities; any new living type needs a line in both methods.
        event.put(entityRegister.FAKE_HUMAN_1.get(), FakeHuman_1Entity.createAttributes().m_22265_());
    }

    /**
     * Runs during client renderer registration; each registerEntityRenderer call stores a
     * constructor reference that the client later calls with a renderer context, so no renderer
     * object exists yet when this method returns.
     */
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Entries follow the same order as the attribute list above, which makes a type missing
        // from either list easy to spot when one is added.
        event.registerEntityRenderer(entityRegister.MEAT.get(), MeatRenderer::new);
        event.registerEntityRenderer(entityRegister.GLUTTON.get(), GluttonRenderer::new);
        event.registerEntityRenderer(entityRegister.UNDYING_SNAIL.get(), UndyingSnailRenderer::new);
        event.registerEntityRenderer(entityRegister.INFECTED_COW.get(), InfectedCowRenderer::new);
        event.registerEntityRenderer(entityRegister.INFECTED_PIG.get(), InfectedPigRenderer::new);
        event.registerEntityRenderer(entityRegister.INFECTED_SHEEP.get(), InfectedSheepRenderer::new);
        event.registerEntityRenderer(entityRegister.INFECTED_VILLAGER.get(), InfectedVillagerRenderer::new);
        event.registerEntityRenderer(entityRegister.INFECTED_HUSK.get(), InfectedHuskRenderer::new);
        event.registerEntityRenderer(entityRegister.INFECTED_ZOMBIE.get(), InfectedZombieRenderer::new);
        event.registerEntityRenderer(entityRegister.SOURCE_BUG.get(), SourceBugRenderer::new);
        event.registerEntityRenderer(entityRegister.DEATH_HUNTER.get(), DeathHunterRenderer::new);
        event.registerEntityRenderer(entityRegister.TEARS_URGENCY.get(), TearsUrgencyRenderer::new);
        event.registerEntityRenderer(entityRegister.FAKE_HUMAN.get(), FakeHumanRenderer::new);
        event.registerEntityRenderer(entityRegister.FAKE_HUMAN_1.get(), FakeHuman_1Renderer::new);
        // ThrownItemRenderer is the vanilla renderer that draws an entity as a flat item sprite
        // facing the camera, so the projectile's entity class must supply the item to show.
        event.registerEntityRenderer(entityRegister.HE_GRENADE_PROJECTILE.get(), ThrownItemRenderer::new);
    }
}
