package unnamed;

import java.io.IOException;
import java.util.Vector;

public interface PacketListener {

    void onStats(Stats stats);

    void onStatsChanged(Stats stats);

    void onStatsSync(Stats stats);

    void onSpawn(SpawnInfo info);

    void onSpawnData(SpawnData data);

    void onAreaChange(short areaId);

    void onEntityUpdate(byte id, byte action, short x, short y, short z, byte cmd);

    void onAction(Action action, short target);

    void onRange(short first, short second, short third);

    void onMessage(String m);

    void onClose();

    void onRefresh();

    void onDisconnect();

    void onSlots(Slot[] slots);

    void onListUpdate(short id, Vector list);

    void onSetStats(int[] numbers, Vector texts);

    void onSkill(SkillTemplate skill);

    void onItem(short id, Item item);

    void onDrop(short id, DropInfo drop);

    void onQuest(Quest quest);

    void onBuff(short id, byte effect, short value, int duration);

    void onBytes(byte[] payload);

    void onName(short id, String name);

    void onInventory(Vector inventory);

    void onItems(Vector items);

    void onRemove(short id);

    void onRemoveEntity(short id);

    void onStatBonus(short id, short value, StatBonus bonus);

    void onEvent(short id_x, short id_y, int integerA);

    void onNamedValues(short id, NamedValue[] values);

    void onParams(short id, byte flag, int isPic, int integerID);

    void onFlag(short id, byte flag);

    void onCancel(short id);

    void onPacketA(Message message);

    void onPacketB(Message message);

    void onPacketC(Message message);

    void onPacketD(Message message);

    void onPacketE(Message message);

    void onPacketF(Message message);

    void onPacketG(Message message);

    void onPacketH(Message message);

    void onTime(short id, int first, int second);

    void onPlayers(String text, String[] names, short[] ids);

    void onCount(int first, int second, short id);

    void onSelect(short id);

    void onUse(short id);

    void onLevel(short id);

    void onPacketI(short id, Message message);

    void onReset();

    void onStart();

    void onSelectItem(short id);

    void onSkip(short id);

    void onPacketJ(Message message);

    void onPacketK(Message message);

    void onPacketL(Message message);

    void onStop();

    void onTitle(String title);

    void onPacketM(Message message);

    void onPacketN(Message message);

    void onPacketO(Message message);

    void onRawBytes(byte[] data);

    void onPacketP(Message message);

    void onPacketQ(Message message);

    void onPacketR(Message message);

    void onPacketS(Message message);

    void onPacketT(Message message, int value, String s) throws IOException;

    void onPacketU(Message message) throws IOException;

    void onPacketV(Message message);

    void onShorts(short[] values);

    void onStatus(Status status);

    void onFighter(Fighter fighter);
}
