package beyond.gameContent.item.API;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * 档案盒容器接口
 * 定义档案盒的基本操作：存储、取出、查找
 */
public interface FileFolderContainer extends Iterable<ItemStack> {

    /**
     * 最大容量：20个档案
     */
    int MAX_CAPACITY = 20;

    /**
     * 检查档案盒是否为空
     *
     * @return 如果档案盒为空返回true
     */
    boolean isEmpty();

    /**
     * 获取档案盒中档案的数量
     *
     * @return 档案数量
     */
    int getSize();

    /**
     * 获取档案盒的最大容量
     *
     * @return 最大容量
     */
    int getMaxSize();

    /**
     * 获取指定索引处的档案
     *
     * @param index 索引
     * @return 该位置的档案ItemStack
     */
    ItemStack getItem(int index);

    /**
     * 取出指定索引处的档案
     *
     * @param index 索引
     * @param count 取出数量
     * @return 取出的档案
     */
    ItemStack removeItem(int index, int count);

    /**
     * 设置指定索引处的档案
     *
     * @param index 索引
     * @param stack 档案ItemStack
     */
    void setItem(int index, ItemStack stack);

    /**
     * 检查档案盒是否可以添加指定的档案
     *
     * @param stack 要添加的档案
     * @return 如果可以添加返回true
     */
    boolean canAddItem(ItemStack stack);

    /**
     * 向档案盒添加档案
     *
     * @param stack 要添加的档案
     * @return 如果成功添加返回true
     */
    boolean addItem(ItemStack stack);

    /**
     * 从档案盒中取出一个档案
     *
     * @return 取出的档案
     */
    ItemStack removeItem();

    /**
     * 序列化档案盒数据
     *
     * @return 序列化后的NBT数据
     */
    CompoundTag serializeNBT();

    /**
     * 反序列化档案盒数据
     *
     * @param nbt 要反序列化的NBT数据
     */
    void deserializeNBT(CompoundTag nbt);

    /**
     * 清空档案盒中的所有档案
     */
    void clear();
}
