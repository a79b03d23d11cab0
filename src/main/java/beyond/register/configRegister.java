/*
 * Looks up the ModContainer for mod id "beyond" through ModList, falling back to null when absent.
 */
package beyond.register;

import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;

public class configRegister {
    public static void registerConfigs() {
        ModContainer modContainer = ModList.get().getModContainerById("beyond").orElse(null);
    }
}
