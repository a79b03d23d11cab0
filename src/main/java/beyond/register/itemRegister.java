/*
 * Declares every item of the mod in one deferred item register under namespace "beyond", each
 * built lazily by a supplier when the register fires. Most entries wrap a custom item class around
 * Item.Properties, configured either with m_41487_ and a count or with m_41503_ and a larger
 * figure; the weapon entries also pass Tiers.IRON, an int and a float to their own constructors.
 * Spawn eggs are ForgeSpawnEggItem instances that hold an entityRegister RegistryObject, so the
 * entity type is read from that supplier rather than fixed at item construction.
 */
package beyond.register;

import beyond.gameContent.item.CoItem.BIO_022.BIO_022_File;
import beyond.gameContent.item.CoItem.BIO_045.BIO_045_File;
import beyond.gameContent.item.CoItem.BIO_165.BIO_165_File;
import beyond.gameContent.item.CoItem.BIO_165.BIO_165_OssifiedFleshSample;
import beyond.gameContent.item.CoItem.OBI_1848.ScalesImbalance;
import beyond.gameContent.item.CoItem.OBJ_008.ImperialJadeSeal;
import beyond.gameContent.item.CoItem.OBJ_066.OBJ_066_LvBuAndDongZhuo;
import beyond.gameContent.item.ModItem.ModMessage;
import beyond.gameContent.item.OIItem.FileFolder;
import beyond.gameContent.item.Tech.CombatBlade.CombatBlade;
import beyond.gameContent.item.Tech.CombatKnifeTcb_08237.CombatKnifeTcb_08237;
import beyond.gameContent.item.Tech.EnergyBlade.EnergyBlade;
import beyond.gameContent.item.Tech.HBeamSword.HBeamSword;
import beyond.gameContent.item.Tech.HeGrenade.HeGrenade;
import beyond.gameContent.item.Tech.SBeamShield.SBeamShield;
import beyond.gameContent.item.Tech.SBeamSword.SBeamSword;
import beyond.gameContent.item.Tech.WBeamShield.WBeamShield;
import beyond.gameContent.item.Tech.WBeamSword.WBeamSword;
import beyond.gameContent.item.baseItem.ExplosionTestItem;
import beyond.gameContent.item.baseItem.File;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class itemRegister {
    /**
     * ITEMS has to be attached to the mod event bus before any supplier below runs; until then
     * each field's get() fails.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "beyond");

    /**
     * The three base entries differ only in the m_41487_ count: 1 for the message and folder, 64
     * for the file.
     */
    public static final RegistryObject<Item> MOD_MESSAGE = ITEMS.register("mod_message",
            () -> new ModMessage(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> FILE_FOLDER = ITEMS.register("file_folder",
            () -> new FileFolder(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> FILE = ITEMS.register("file",
            () -> new File(new Item.Properties().m_41487_(64)));

    /**
     * Every weapon and shield entry uses m_41503_ instead of m_41487_, with values from 1200 for
     * ENERGY_BLADE up to 5500 for H_BEAM_SWORD.
     */
    public static final RegistryObject<Item> COMBAT_KNIFE_TCB_08237 = ITEMS.register("combat_knife_tcb_08237",
            () -> new CombatKnifeTcb_08237(Tiers.IRON, 5, -2.4F, new Item.Properties().m_41503_(2500)));
    /**
     * Weapon arguments keep Tiers.IRON throughout; the int runs 5, 8, 15, 35, 20 and 10 across the
     * weapon entries, and the float is -2.4F for all but ENERGY_BLADE's -2.5F.
     */
    public static final RegistryObject<Item> COMBAT_BLADE = ITEMS.register("combat_blade",
            () -> new CombatBlade(Tiers.IRON, 8, -2.4F, new Item.Properties().m_41503_(2000)));
    public static final RegistryObject<Item> W_BEAM_SWORD = ITEMS.register("w_beam_sword",
            () -> new WBeamSword(Tiers.IRON, 15, -2.4F, new Item.Properties().m_41503_(4000)));
    public static final RegistryObject<Item> H_BEAM_SWORD = ITEMS.register("h_beam_sword",
            () -> new HBeamSword(Tiers.IRON, 35, -2.4F, new Item.Properties().m_41503_(5500)));
    public static final RegistryObject<Item> S_BEAM_SWORD = ITEMS.register("s_beam_sword",
            () -> new SBeamSword(Tiers.IRON, 20, -2.4F, new Item.Properties().m_41503_(5000)));
    /**
     * The two shields take only the Properties, with no tier, int or float.
     */
    public static final RegistryObject<Item> W_BEAM_SHIELD = ITEMS.register("w_beam_shield",
            () -> new WBeamShield( new Item.Properties().m_41503_(3000)));
    public static final RegistryObject<Item> S_BEAM_SHIELD = ITEMS.register("s_beam_shield",
            () -> new SBeamShield( new Item.Properties().m_41503_(5000)));
    public static final RegistryObject<Item> ENERGY_BLADE = ITEMS.register("energy_blade",
            () -> new EnergyBlade(Tiers.IRON, 10, -2.5F, new Item.Properties().m_41503_(1200)));

    /**
     * Single-count items such as this seal, OBJ_066 and OBJ_1848 use m_41487_(1), while the file
     * and sample items use 64.
     */
    public static final RegistryObject<Item> OBJ_008 = ITEMS.register("obj_008",
            () -> new ImperialJadeSeal(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> BIO_022_FILE = ITEMS.register("bio_022_file",
            () -> new BIO_022_File(new Item.Properties().m_41487_(64)));
    /**
     * Every spawn egg passes -1 for both colour arguments and m_41487_(64); the egg holds the
     * RegistryObject itself, so the entityRegister field must exist but its entity type need not
     * be built yet.
     */
    public static final RegistryObject<Item> BIO_022_SPAWN_EGG = ITEMS.register("bio_022_spawn_egg",
            () -> new ForgeSpawnEggItem(entityRegister.MEAT, -1, -1, new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> BIO_023_SPAWN_EGG = ITEMS.register("bio_023_spawn_egg",
            () -> new ForgeSpawnEggItem(entityRegister.GLUTTON, -1, -1,new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> BIO_044_SPAWN_EGG = ITEMS.register("bio_044_spawn_egg",
            () -> new ForgeSpawnEggItem(entityRegister.UNDYING_SNAIL, -1, -1,new Item.Properties().m_41487_(64)));

    /**
     * Although named bio_045_spawn_egg, this egg spawns SOURCE_BUG, the bio_045_1 type.
     */
    public static final RegistryObject<Item> BIO_045_SPAWN_EGG = ITEMS.register("bio_045_spawn_egg",
            () -> new ForgeSpawnEggItem(entityRegister.SOURCE_BUG, -1, -1,new Item.Properties().m_41487_(64)));
    /**
     * Each infected variant gets its own egg whose id is the entity id plus _spawn_egg.
     */
    public static final RegistryObject<Item> BIO_045_2_ZOMBIE_SPAWN_EGG = ITEMS.register("bio_045_2_zombie_spawn_egg",
            () -> new ForgeSpawnEggItem(entityRegister.INFECTED_ZOMBIE, -1, -1,new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> BIO_045_2_HUSK_SPAWN_EGG = ITEMS.register("bio_045_2_husk_spawn_egg",
            () -> new ForgeSpawnEggItem(entityRegister.INFECTED_HUSK, -1, -1,new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> BIO_045_2_VILLAGER_SPAWN_EGG = ITEMS.register("bio_045_2_villager_spawn_egg",
            () -> new ForgeSpawnEggItem(entityRegister.INFECTED_VILLAGER, -1, -1,new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> BIO_045_2_COW_SPAWN_EGG = ITEMS.register("bio_045_2_cow_spawn_egg",
            () -> new ForgeSpawnEggItem(entityRegister.INFECTED_COW, -1, -1,new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> BIO_045_2_SHEEP_SPAWN_EGG = ITEMS.register("bio_045_2_sheep_spawn_egg",
            () -> new ForgeSpawnEggItem(entityRegister.INFECTED_SHEEP, -1, -1,new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> BIO_045_2_PIG_SPAWN_EGG = ITEMS.register("bio_045_2_pig_spawn_egg",
            () -> new ForgeSpawnEggItem(entityRegister.INFECTED_PIG, -1, -1,new Item.Properties().m_41487_(64)));

    /**
     * Placed after the 045 eggs, this file registers like the other file items with m_41487_(64).
     */
    public static final RegistryObject<Item> BIO_045_FILE = ITEMS.register("bio_045_file",
            () -> new BIO_045_File(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> BIO_062_SPAWN_EGG = ITEMS.register("bio_062_spawn_egg",
            () -> new ForgeSpawnEggItem(entityRegister.DEATH_HUNTER, -1, -1,new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> BIO_078_SPAWN_EGG = ITEMS.register("bio_078_spawn_egg",
            () -> new ForgeSpawnEggItem(entityRegister.TEARS_URGENCY, -1, -1,new Item.Properties().m_41487_(64)));

    /**
     * Points at FAKE_HUMAN; FAKE_HUMAN_1 and the grenade projectile have no egg in this class.
     */
    public static final RegistryObject<Item> BIO_165_SPAWN_EGG = ITEMS.register("bio_165_spawn_egg",
            () -> new ForgeSpawnEggItem(entityRegister.FAKE_HUMAN, -1, -1,new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> BIO_165_OSSIFIED_FLESH_SAMPLE = ITEMS.register("bio_165_ossified_flesh_sample",
            () -> new BIO_165_OssifiedFleshSample(new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> BIO_165_FILE = ITEMS.register("bio_165_file",
            () -> new BIO_165_File(new Item.Properties().m_41487_(64)));


    public static final RegistryObject<Item> OBJ_066_LVBU_AND_DONGZHUO = ITEMS.register("obj_066_lvbu_and_dongzhuo",
            () -> new OBJ_066_LvBuAndDongZhuo(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> OBJ_1848_SCALES_IMBALANCE = ITEMS.register("obj_1848_scales_imbalance",
            () -> new ScalesImbalance(new Item.Properties().m_41487_(1)));

    /**
     * 16 is the only m_41487_ count in this class other than 1 and 64.
     */
    public static final RegistryObject<Item> HE_GRENADE = ITEMS.register("he_grenade",
            () -> new HeGrenade(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> EXPLOSION_TEST_ITEM = ITEMS.register("explosion_test_item",
            () -> new ExplosionTestItem(new Item.Properties().m_41487_(1)));

}
