/*
 * Declares one callback per kind of incoming server data, so a dispatcher can hand each decoded
 * result to a single implementing object. Some callbacks receive ready-built objects, arrays or
 * primitive fields. Those taking a Message receive it unparsed, and the implementation must read
 * the remaining fields itself in the order they were written. Only onTopUpResult and onLink
 * declare IOException, so code that calls them must catch or propagate it.
 */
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

    /**
     * The fields arrive as separate primitives rather than wrapped in an object.
     */
    void onEntityUpdate(byte id, byte action, short x, short y, short z, byte cmd);

    void onAction(Action action, short target);

    void onMove(short first, short second, short third);

    void onMessage(String m);

    void onClose();

    void onPositionRefused();

    void onDisconnect();

    void onSlots(Slot[] slots);

    void onEquipment(short id, Vector list);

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

    void onMonsterAttack(short monsterId, short victimId, int victimHp);

    void onNamedValues(short id, NamedValue[] values);

    void onPoison(short id, byte flag, int blowDamage, int integerID);

    void onFlag(short id, byte flag);

    void onCancel(short id);

    /**
     * From here on, callbacks that take a Message get the raw message; reading its fields in the
     * wrong order misreads every later field.
     */
    void onServerList(Message message);

    void onCharacterRefused(Message message);

    void onGuidePlaces(Message message);

    void onBoatOffer(Message message);

    void onActorPlaced(Message message);

    void onCoachPlaces(Message message);

    void onPlayerAttack(Message message);

    void onSummonAttack(Message message);

    void onMonsterHp(short id, int first, int second);

    void onPlayers(String text, String[] names, short[] ids);

    void onCount(int first, int second, short id);

    void onPartyMade(short id);

    void onUse(short id);

    void onLevel(short id);

    void onNews(short id, Message message);

    void onReset();

    void onStart();

    void onSelectItem(short id);

    void onSkip(short id);

    void onBag(Message message);

    void onStorekeeper(Message message);

    void onPotionSeller(Message message);

    void onLoggedInElsewhere();

    void onTitle(String title);

    void onBlacksmith(Message message);

    void onChat(Message message);

    void onQuestPrompt(Message message);

    void onSkillLevels(byte[] data);

    void onPartyInvite(Message message);

    void onPartyJoined(Message message);

    void onClanInvite(Message message);

    void onClanMembers(Message message);

    /**
     * Declares IOException, as onLink does, unlike every other callback in this interface.
     */
    void onTopUpResult(Message message, int value, String s) throws IOException;

    void onLink(Message message) throws IOException;

    void onGift(Message message);

    void onShorts(short[] values);

    void onStatus(Status status);

    void onFighter(Fighter fighter);
}
