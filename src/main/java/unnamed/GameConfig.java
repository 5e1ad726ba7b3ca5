package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// The game screen: the map, the actors on it and the effects of the fights. It hears the
// game server (PacketListener) and answers the player's keys.
public final class GameConfig extends UiLayout implements PacketListener {

    public static Vector classOptions = new Vector();
    public static String serverName = "";
    public static int groundY;
    public static short inviteTarget = -1;

    public Fighter player = new Fighter();
    public Actor hero;
    public Actor current;
    public GamePacketSender sender = GamePacketSender.getInstance();
    public ItemSelectPanel itemList = ItemSelectPanel.getInstance();
    public Vector actors = new Vector();
    public int mapId = -1;
    public int nextMapId = -1;
    public Object pending;
    public int viewMode;
    public int startCol;
    public int endCol;
    public int startRow;
    public int endRow;

    public static void openInput(GameConfig screen, int mode, String text, String title) {
    }

    public static void castSkill(Actor target, int effect, int duration) {
    }

    public final void applyAction(int choice, byte first, byte second) {
    }

    public final void buyItem(int itemClass) {
    }

    public final void relogin(String server) {
    }

    public final void reset() {
    }

    public final void goToMap(int mapId) {
    }

    public final void addMessage(ChatMessage message) {
    }

    public final void onDeath(int x, int y) {
    }

    public final void onMapLoaded() {
    }

    public final void resetView() {
    }

    public final void addFloatingText(String text, int font, int x, int y, int color, int speed) {
    }

    public final void addSkillEffect(int kind, Monster attacker, Monster target, int x, int y, int damage, byte result) {
    }

    public final void addAngledSkillEffect(int kind, Monster attacker, Monster target, int x, int y, int damage,
            byte result, int angle) {
    }

    public final void fireProjectile(int kind, Monster attacker, Monster target, int x, int y, int damage,
            byte result, int arrowKind) {
    }

    public final void addImpact(int x, int y) {
    }

    public final void playDeathEffect(int x, int y) {
    }

    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        super.paint(g);
    }

    public final void onStats(Stats stats) {
    }

    public final void onStatsChanged(Stats stats) {
    }

    public final void onStatsSync(Stats stats) {
    }

    public final void onSpawn(SpawnInfo info) {
    }

    public final void onSpawnData(SpawnData data) {
    }

    public final void onAreaChange(short areaId) {
    }

    public final void onEntityUpdate(byte id, byte action, short x, short y, short z, byte cmd) {
    }

    public final void onAction(Action action, short target) {
    }

    public final void onRange(short first, short second, short third) {
    }

    public final void onMessage(String m) {
        GameCanvas.alert(m);
    }

    public final void onClose() {
    }

    public final void onRefresh() {
    }

    public final void onDisconnect() {
        ServerList.getInstance().refresh();
        Lobby.getInstance().show();
        GameCanvas.alert("Mất kết nối với máy chủ");
    }

    public final void onSlots(Slot[] slots) {
    }

    public final void onListUpdate(short id, Vector list) {
    }

    public final void onSetStats(int[] numbers, Vector texts) {
    }

    public final void onSkill(SkillTemplate skill) {
    }

    public final void onItem(short id, Item item) {
    }

    public final void onDrop(short id, DropInfo drop) {
    }

    public final void onQuest(Quest quest) {
    }

    public final void onBuff(short id, byte effect, short value, int duration) {
    }

    public final void onBytes(byte[] payload) {
    }

    public final void onName(short id, String name) {
    }

    public final void onInventory(Vector inventory) {
    }

    public final void onItems(Vector items) {
    }

    public final void onRemove(short id) {
    }

    public final void onRemoveEntity(short id) {
    }

    public final void onStatBonus(short id, short value, StatBonus bonus) {
    }

    public final void onEvent(short id_x, short id_y, int integerA) {
    }

    public final void onNamedValues(short id, NamedValue[] values) {
    }

    public final void onParams(short id, byte flag, int isPic, int integerID) {
    }

    public final void onFlag(short id, byte flag) {
    }

    public final void onCancel(short id) {
    }

    public final void onPacketA(Message message) {
    }

    public final void onPacketB(Message message) {
    }

    public final void onPacketC(Message message) {
    }

    public final void onPacketD(Message message) {
    }

    public final void onPacketE(Message message) {
    }

    public final void onPacketF(Message message) {
    }

    public final void onPacketG(Message message) {
    }

    public final void onPacketH(Message message) {
    }

    public final void onTime(short id, int first, int second) {
    }

    public final void onPlayers(String text, String[] names, short[] ids) {
    }

    public final void onCount(int first, int second, short id) {
    }

    public final void onSelect(short id) {
    }

    public final void onUse(short id) {
    }

    public final void onLevel(short id) {
    }

    public final void onPacketI(short id, Message message) {
    }

    public final void onReset() {
    }

    public final void onStart() {
    }

    public final void onSelectItem(short id) {
    }

    public final void onSkip(short id) {
    }

    public final void onPacketJ(Message message) {
    }

    public final void onPacketK(Message message) {
    }

    public final void onPacketL(Message message) {
    }

    public final void onStop() {
    }

    public final void onTitle(String title) {
    }

    public final void onPacketM(Message message) {
    }

    public final void onPacketN(Message message) {
    }

    public final void onPacketO(Message message) {
    }

    public final void onRawBytes(byte[] data) {
    }

    public final void onPacketP(Message message) {
    }

    public final void onPacketQ(Message message) {
    }

    public final void onPacketR(Message message) {
    }

    public final void onPacketS(Message message) {
    }

    public final void onPacketT(Message message, int value, String s) throws IOException {
    }

    public final void onPacketU(Message message) throws IOException {
    }

    public final void onPacketV(Message message) {
    }

    public final void onShorts(short[] values) {
    }

    public final void onStatus(Status status) {
    }

    public final void onFighter(Fighter fighter) {
    }
}
