/*
 * Checks the file folder item. Each use takes one file from the off hand into a container that is
 * saved with the stack, and a bar reflects how full it is. A sneaking use gives back the last file
 * stored, and non-file items, or files once 20 are stored, are refused.
 */
package beyond.gameContent.item.OIItem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.gameContent.item.Use;
import beyond.register.itemRegister;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class FileFolderTest {
    @Test
    void storesOneCopyOfTheOffHandFileAndSneakingTakesTheLastOneBack() {
        ServerPlayer clerk = Use.player("Clerk", 13000);
        ItemStack folder = Use.hold(clerk, itemRegister.FILE_FOLDER, 1);
        FileFolder item = (FileFolder) folder.m_41720_();
        // An empty folder reports m_142522_ false; once two files are stored it reports true.
        assertFalse(item.m_142522_(folder));
        clerk.m_21008_(InteractionHand.OFF_HAND, new ItemStack(itemRegister.BIO_022_FILE.get(), 3));
        // One use takes one of the three files, leaving 2 in hand. A second use on a single
        // BIO_045 file empties the off hand.
        assertEquals(InteractionResult.SUCCESS, Use.use(clerk).getResult());
        assertEquals(2, clerk.m_21206_().getCount());
        clerk.m_21008_(InteractionHand.OFF_HAND, new ItemStack(itemRegister.BIO_045_FILE.get()));
        Use.use(clerk);
        assertTrue(clerk.m_21206_().m_41619_());

        // Saving to a tag and loading a fresh stack keeps both files, so the contents travel with
        // the stack's tag.
        ItemStack reloaded = ItemStack.m_41712_(folder.m_41739_(new CompoundTag()));
        assertEquals(2, FileFolder.getContainer(reloaded).getSize());
        assertTrue(item.m_142522_(folder));
        // With 2 of 20 stored, m_142158_ is round(13 * 2 / 20) = round(1.3) = 1.
        assertEquals(Math.round(13.0F * 2 / 20), item.m_142158_(folder));

        clerk.setShiftKeyDown(true);
        // The sneaking use returns the BIO_045 file, the last one stored, leaving 1. With sneaking
        // still on and the off hand now holding that file, the next use passes.
        Use.use(clerk);
        assertSame(itemRegister.BIO_045_FILE.get(), clerk.m_21206_().m_41720_());
        assertEquals(1, FileFolder.getContainer(folder).getSize());
        assertEquals(InteractionResult.PASS, Use.use(clerk).getResult());
    }

    @Test
    void aNonFileOrAFullFolderRefusesTheOffHandItem() {
        ServerPlayer clerk = Use.player("Clerk2", 13000);
        ItemStack folder = Use.hold(clerk, itemRegister.FILE_FOLDER, 1);
        clerk.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42417_));
        // f_42417_ is not a file, so the use passes and the count stays 1.
        assertEquals(InteractionResult.PASS, Use.use(clerk).getResult());
        assertEquals(1, clerk.m_21206_().getCount());

        clerk.m_21008_(InteractionHand.OFF_HAND, new ItemStack(itemRegister.FILE.get(), 21));
        // Twenty-one uses on 21 files store 20 and leave the 21st in hand, and a full folder gives
        // colour 0xFF0000 from m_142159_.
        for (int i = 0; i < 21; i++) {
            Use.use(clerk);
        }
        assertEquals(1, clerk.m_21206_().getCount());
        assertEquals(20, FileFolder.getContainer(folder).getSize());
        assertEquals(0xFF0000, ((FileFolder) folder.m_41720_()).m_142159_(folder));
    }
}
