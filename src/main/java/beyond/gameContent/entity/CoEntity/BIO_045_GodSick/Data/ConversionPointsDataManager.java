/*
 * Keeps one world-wide conversion point counter and a phase number from 0 to 10 in a SavedData
 * object fetched through get, stored under DATA_NAME. Points normally arrive through
 * addToWorldProgress, which adds them and then calls updatePhase. updatePhase compares progress
 * against the PHASE_N_POINTS ladder and broadcasts the new phase's name to every player when the
 * phase changes. setPhase works the other way, snapping progress to the start of the chosen phase.
 * setProgress and subtractProgress change only the counter, so phase stays stale until the next
 * updatePhase.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.Data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class ConversionPointsDataManager extends SavedData {
    /**
     * Raw point total; subtractProgress clamps it at 0, and no other method clamps it.
     */
    private int progress = 0;    // 转化进度
    /**
     * Cached index into PHASE_NAMES, written by updatePhase, setPhase and load, so it can disagree
     * with progress after setProgress or subtractProgress.
     */
    private int phase = 0; // 阶段
    /**
     * Phase thresholds must stay strictly ascending; updatePhase and getPointsToNextPhase both rely
     * on phase N starting at PHASE_N_POINTS and ending just below the next one.
     */
    private static final int PHASE_1_POINTS = 8000; // 8000点转化度进入1阶段
    private static final int PHASE_2_POINTS = 30000;
    private static final int PHASE_3_POINTS = 50000;
    private static final int PHASE_4_POINTS = 100000;
    private static final int PHASE_5_POINTS = 5000000;
    private static final int PHASE_6_POINTS = 5500000;
    private static final int PHASE_7_POINTS = 6000000;
    private static final int PHASE_8_POINTS = 6500000;
    private static final int PHASE_9_POINTS = 7000000;
    private static final int PHASE_10_POINTS = 10000000;


    /**
     * Indexed directly by phase number, so it needs exactly 11 entries (0 to 10); index 0 is never
     * broadcast by updatePhase or setPhase.
     */
    private static final String[] PHASE_NAMES = {
            "这或许是个不错的选择",
            "代价呢",
            "他们苏醒了",
            "NULL",
            "NULL",
            "NULL",
            "NULL",
            "NULL",
            "NULL",
            "NULL",
            "NULL"
    };

    /**
     * Storage key given to the lookup in get, together with load and the no-argument constructor.
     */
    public static final String DATA_NAME = "ReignProgress";

    //获取世界进度
    public static int getProgress(Level world) {
        // Returns 0 without touching storage when m_5776_ is true, so get and its ServerLevel cast
        // are never reached on that branch.
        if (world.m_5776_()){
            // 客户端返回默认值
            return 0;
         }
        ConversionPointsDataManager data = ConversionPointsDataManager.get(world);
        return data.progress;
    }
    //设置世界进度
    public void setProgress(int progress) {
        // Any value is accepted, including negatives, and phase is left as it was.
        this.progress = progress;
        m_77762_();
    }
    // 增加世界进度
    public void addProgress(int addProgress) {
        // No upper clamp: adding past Integer.MAX_VALUE wraps negative, which updatePhase would then
        // treat as below phase 1.
        this.progress += addProgress ;
        m_77762_();
    }
    //以方法的形式实现世界进度的增加
    public static void addToWorldProgress(Level world, int addProgress) {
        // Returns before get is reached, because get casts world to ServerLevel.
        if (world.f_46443_) {
            // 客户端不执行数据修改
            return;
        }

        // 获取或创建世界数据并更新转化度
        ConversionPointsDataManager data = ConversionPointsDataManager.get(world);
        data.addProgress(addProgress);
        // Because updatePhase runs after every add, a threshold crossing is announced in the same
        // call. For example, 7995 plus 6 gives 8001, which falls in phase 1 and broadcasts
        // PHASE_NAMES[1].
        data.updatePhase(data,world);
    }




    //减少世界进度
    public void subtractProgress(int subtractProgress) {
        // Floors at 0, so 5 minus 10 gives 0; no updatePhase follows, so phase keeps its old
        // value.
        this.progress = Math.max(0, this.progress - subtractProgress);
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Both values go under the same keys that load reads back.
        tag.m_128405_("progress", this.progress);
        tag.m_128405_("phase", this.phase);

        return tag;
    }

    public static ConversionPointsDataManager load(CompoundTag tag) {
        ConversionPointsDataManager data = new ConversionPointsDataManager();
        data.progress = tag.m_128451_("progress");
        data.phase = tag.m_128451_("phase");
        return data;
    }

    public static ConversionPointsDataManager get(Level world) {
        if (world.m_5776_()) {

        }
        // world must be a ServerLevel for this cast; getProgress, addToWorldProgress and getPhase
        // each test m_5776_ or f_46443_ before calling get.
        ServerLevel serverLevel = (ServerLevel) world;
        // load builds the instance from a saved tag, and the no-argument constructor supplies an
        // empty one with progress and phase at 0.
        return serverLevel.m_8895_().m_164861_(

                ConversionPointsDataManager::load,
                ConversionPointsDataManager::new,
                DATA_NAME);
    }

    /**
     * Reads progress from data but writes this.phase, so callers pass the same instance, as
     * addToWorldProgress does. Only one branch runs per call, so a jump across several thresholds
     * announces just the final phase; for example, going from 0 to 35000 lands directly in phase
     * 2. The this.phase != N tests keep repeat calls within one band silent.
     */
    public void updatePhase(ConversionPointsDataManager data, Level world) {
        // 根据progress进行阶段的转化
        if (data.progress >= PHASE_10_POINTS && this.phase != 10) {
            this.phase = 10;
            SendMessage(world, PHASE_NAMES[10]); // 10阶段
        } else if (data.progress >= PHASE_9_POINTS && data.progress < PHASE_10_POINTS && this.phase != 9) {
            this.phase = 9;
            SendMessage(world, PHASE_NAMES[9]); // 9阶段
        } else if (data.progress >= PHASE_8_POINTS && data.progress < PHASE_9_POINTS && this.phase != 8){
            this.phase = 8;
            SendMessage(world, PHASE_NAMES[8]); // 8阶段
        }  else if (data.progress >= PHASE_7_POINTS && data.progress < PHASE_8_POINTS && this.phase != 7){
            this.phase = 7;
            SendMessage(world, PHASE_NAMES[7]); // 7阶段
        } else if (data.progress >= PHASE_6_POINTS && data.progress < PHASE_7_POINTS && this.phase != 6) {
            this.phase = 6;
            SendMessage(world, PHASE_NAMES[6]); // 6阶段
        } else if (data.progress >= PHASE_5_POINTS && data.progress < PHASE_6_POINTS && this.phase != 5) {
            this.phase = 5;
            SendMessage(world, PHASE_NAMES[5]); // 5阶段
        } else if (data.progress >= PHASE_4_POINTS && data.progress < PHASE_5_POINTS && this.phase != 4) {
            this.phase = 4;
            SendMessage(world, PHASE_NAMES[4]); // 4阶段
        } else if (data.progress >= PHASE_3_POINTS && data.progress < PHASE_4_POINTS && this.phase != 3) {
            this.phase = 3;
            SendMessage(world, PHASE_NAMES[3]); // 3阶段
        } else if (data.progress >= PHASE_2_POINTS && data.progress < PHASE_3_POINTS && this.phase != 2) {
            this.phase = 2;
            SendMessage(world, PHASE_NAMES[2]); // 2阶段
            // 进入第二阶段时，给所有在线玩家推送污染选择消息
            sendPollutionChoiceMessageToAllPlayers(world);
        } else if (data.progress >= PHASE_1_POINTS && data.progress < PHASE_2_POINTS && this.phase != 1) {
            this.phase = 1;
            SendMessage(world, PHASE_NAMES[1]); // 1阶段
        } else if (data.progress < PHASE_1_POINTS && this.phase != 0) {
            // Dropping below PHASE_1_POINTS resets the phase to 0 without any broadcast.
            this.phase = 0;
             // 0阶段
        }

        // 标记数据需要保存
        m_77762_();
    }


    // 给所有在线玩家推送污染选择消息的方法
    private void sendPollutionChoiceMessageToAllPlayers(Level world) {
        if (world.m_5776_()) {
            return; // 只在服务器端执行
        }

    }

    //信息发送
    //消息传递，使信息可被全世界接收
    public void SendMessage(Level world, String message) {
        if (!world.m_5776_()) {
            // Each player returned by m_6907_ gets the text as a literal component; nothing is
            // sent when m_5776_ is true.
            for (Player player  : world.m_6907_()) {
                player.m_213846_(Component.m_237113_(message));
            }
        }
    }

    //阶段方法
    //获取阶段
    public static int getPhase(Level world) {
        if (world.m_5776_()) {

        } else {
            ConversionPointsDataManager data = ConversionPointsDataManager.get(world);
            return data.phase;
        }
        // Reached only when m_5776_ is true.
        return 0; // 0阶段
    }

    //设置阶段
    public void setPhase(Level world, int phase) {
        if (world.m_5776_()) {

        } else {
            // Captured before the switch so that the phase 2 check below compares against the
            // previous value.
            int oldPhase = this.phase;
            // 直接设置为指定阶段的预设进度
            switch(phase) {
                // Each case moves progress to the start of its band; for example, setPhase(world,
                // 3) leaves progress at 50000 and phase at 3. Values outside 0 to 10 match no case
                // and change neither field.
                case 0:
                    this.phase = phase;
                    this.progress = 0;
                    break;
                case 1:
                    this.phase = phase;
                    this.progress = PHASE_1_POINTS;
                    break;
                case 2:
                    this.phase = phase;
                    this.progress = PHASE_2_POINTS;
                    break;
                case 3:
                    this.phase = phase;
                    this.progress = PHASE_3_POINTS;
                    break;
                case 4:
                    this.phase = phase;
                    this.progress = PHASE_4_POINTS;
                    break;
                case 5:
                    this.phase = phase;
                    this.progress = PHASE_5_POINTS;
                    break;
                case 6:
                    this.phase = phase;
                    this.progress = PHASE_6_POINTS;
                    break;
                case 7:
                    this.phase = phase;
                    this.progress = PHASE_7_POINTS;
                    break;
                case 8:
                    this.phase = phase;
                    this.progress = PHASE_8_POINTS;
                    break;
                case 9:
                    this.phase = phase;
                    this.progress = PHASE_9_POINTS;
                    break;
                case 10:
                    this.phase = phase;
                    this.progress = PHASE_10_POINTS;
                    break;
            }

            // 如果设置为阶段2且之前不是阶段2，则发送污染选择消息
            if (phase == 2 && oldPhase != 2) {
                sendPollutionChoiceMessageToAllPlayers(world);
            }

            // Phase 0 and out-of-range values send no message, but m_77762_ below still runs.
            if (phase >= 1 && phase <= 10) {
                SendMessage(world, PHASE_NAMES[phase]);
            }

            m_77762_(); // 标记数据需要保存

        }
    }

    //获取阶段名称
    public String getPhaseName() {
        // Bounds check for a phase outside the array, for example one read from a saved tag; such
        // a phase gets a fixed fallback string.
        if (this.phase >= 0 && this.phase < PHASE_NAMES.length) {
            return PHASE_NAMES[this.phase];
        }
        return "未知";
    }

    //获取进入下一阶段所需点数
    public int getPointsToNextPhase() {
        switch(this.phase) {
            // Can be negative or larger than the gap when progress and phase are out of sync, e.g.
            // after setProgress without an updatePhase.
            case 0: return PHASE_1_POINTS - this.progress;
            // For example, phase 1 with progress 12000 returns 30000 minus 12000, which is 18000.
            case 1: return PHASE_2_POINTS - this.progress;
            case 2: return PHASE_3_POINTS - this.progress;
            case 3: return PHASE_4_POINTS - this.progress;
            case 4: return PHASE_5_POINTS - this.progress;
            case 5: return PHASE_6_POINTS - this.progress;
            case 6: return PHASE_7_POINTS - this.progress;
            case 7: return PHASE_8_POINTS - this.progress;
            case 8: return PHASE_9_POINTS - this.progress;
            case 9: return PHASE_10_POINTS - this.progress;
            // Phase 10 has no next threshold, and unknown phases also report 0.
            case 10: return 0;
            default: return 0;
        }
    }
}
