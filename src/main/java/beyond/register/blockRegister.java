package beyond.register;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The mod registers no blocks yet; the register stays empty but is still created under the
 * "beyond" namespace.
 */
public class blockRegister {
    /**
     * A block added here registers under beyond, like the other registers.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "beyond");
}
