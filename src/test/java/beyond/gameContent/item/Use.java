package beyond.gameContent.item;

import beyond.TestMod;
import beyond.gameContent.entity.Mobs;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.RegistryObject;

/** Players holding and using the registered items, as the game hands a use to the item. */
public final class Use {
    private Use() {
    }

    /** A new server player, away from the other tests' entities at (x, 64, 0). */
    public static ServerPlayer player(String name, double x) {
        Mobs.clear();
        ServerPlayer player = TestMod.join(name);
        player.m_6034_(x, 64, 0);
        return player;
    }

    /** The client's own player, with nothing in its hands. */
    public static Player local() {
        Mobs.clear();
        // Joins only while the client has no player, so later calls reuse the same one.
        if (Minecraft.m_91087_().f_91074_ == null) {
            TestMod.join("Local");
        }
        Player player = Minecraft.m_91087_().f_91074_;
        // Both hands are emptied, so nothing an earlier test held remains.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        return player;
    }

    /**
     * Replaces the main-hand stack; the returned stack is the one held, so tests can edit its tag.
     */
    public static ItemStack hold(Player player, RegistryObject<Item> item, int count) {
        ItemStack stack = new ItemStack(item.get(), count);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    public static InteractionResultHolder<ItemStack> use(Player player) {
        return player.m_21205_().m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
    }

    /** What the item hands the client, once, as the game asks it. */
    public static IClientItemExtensions extensions(Item item) {
        // The lambda can only write into an effectively final holder; null is returned if the item
        // never calls it.
        IClientItemExtensions[] extensions = new IClientItemExtensions[1];
        item.initializeClient(e -> extensions[0] = e);
        return extensions[0];
    }
}
