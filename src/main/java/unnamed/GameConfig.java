package unnamed;

import java.io.DataInputStream;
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
    public Panel panel = new Panel();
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

    // Logs in again, to the server of that name.
    public final void relogin(String server) {
        Lobby lobby = Lobby.getInstance();
        for (int i = 0; i < ServerList.serverNames.length; i++) {
            if (ServerList.serverNames[i].equals(server)) {
                lobby.server = i;
            }
        }
        ServerList.getInstance().refresh();
        lobby.show();
        lobby.run();
    }

    // Forgets what the game shows and asks the server for all of it again.
    public final void reset() {
        GameCanvas.popup = null;
        actors.removeAllElements();
        actors.addElement(player);
        Effects2.frontEffects.removeAllElements();
        Effects2.backEffects.removeAllElements();
        sender.sendRefresh();
    }

    public final Actor findActor(short id) {
        for (int i = 0; i < actors.size(); i++) {
            Actor actor = (Actor) actors.elementAt(i);
            if (actor.id == id && !(actor instanceof Npc)) {
                return actor;
            }
        }
        return null;
    }

    // Asks the server to go through the exit where the player stands, to that map.
    public final void goToMap(int mapId) {
        ScreenManager.getInstance().refresh();
        sender.sendTrade(mapId, player.posX, player.posY);
    }

    public final void addMessage(ChatMessage message) {
    }

    public final void onDeath(int x, int y) {
    }

    public final void onMapLoaded() {
        pending = TileMap.getObjectAt(player.posX, player.posY);
        resetView();
    }

    public final void resetView() {
        viewMode = 0;
        updateView();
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

    public GameConfig() {
        actionButton = new Button("Menu", null);
        String[] classes = { "Kiếm khách", "Chiến binh", "Pháp sư", "Đấu sỹ", "Cung thủ" };
        short[] looks = new short[25];
        for (int i = 0; i < looks.length; i++) {
            looks[i] = (short) i;
        }
        classOptions.removeAllElements();
        for (int c = 0; c < classes.length; c++) {
            Vector options = new Vector();
            for (int look = 0; look < 5; look++) {
                options.addElement(new ItemIconWidget(this, classes[c], new CreateCharacterAction(this, c, look, false),
                        looks, c * 5 + look));
            }
            classOptions.addElement(options);
        }
    }

    // The left soft key's menu.
    private void showMenu() {
        Vector options = new Vector();
        options.addElement(new Button("Rời khu vực", new LeaveAreaAction(panel)));
        options.addElement(new Button("Thoát", new SendLogoutAction(this)));
        GameCanvas.menu.show(options, 3);
    }

    public final void update() {
        for (int i = actors.size() - 1; i >= 0; i--) {
            Actor actor = (Actor) actors.elementAt(i);
            actor.update();
            if (actor.done) {
                actors.removeElementAt(i);
            }
        }
        if (player.arrived) {
            player.arrived = false;
            arrive();
        }
        updateView();
    }

    // Where the player stops: an exit asks whether to leave, a thing on the ground is picked up.
    private void arrive() {
        Encounter exit = TileMap.getObjectAt(player.posX, player.posY);
        if (exit != null && exit != pending) {
            mapId = exit.mapId;
            GameCanvas.confirm("Rời khỏi " + TileMap.areaName + "?", new ExitGameAction(this), new CloseAllAction(this));
        }
        pending = exit;
        Actor near = nearest(Pickup.class, 12);
        if (near != null) {
            sender.sendPickup(near.id);
        }
    }

    // The nearest actor of a kind within a distance of the player, or null.
    private Actor nearest(Class kind, int distance) {
        Actor found = null;
        for (int i = 0; i < actors.size(); i++) {
            Actor actor = (Actor) actors.elementAt(i);
            int d = GameCanvas.abs(actor.posX - player.posX) + GameCanvas.abs(actor.posY - player.posY);
            if (actor != player && kind.isInstance(actor) && d <= distance) {
                found = actor;
                distance = d;
            }
        }
        return found;
    }

    // The camera follows the player; the map is drawn over the columns and rows it sees.
    private void updateView() {
        GameCanvas.viewWidth = GameCanvas.screenWidth;
        GameCanvas.viewHeight = GameCanvas.screenHeight - SoftKeys.barHeight;
        GameCanvas.cameraX = clamp(player.posX - GameCanvas.viewWidth / 2, TileMap.pixelWidth - GameCanvas.viewWidth);
        GameCanvas.cameraY = clamp(player.posY - GameCanvas.viewHeight / 2, TileMap.pixelHeight - GameCanvas.viewHeight);
        startCol = GameCanvas.cameraX >> 4;
        startRow = GameCanvas.cameraY >> 4;
        endCol = Math.min(TileMap.mapWidth, ((GameCanvas.cameraX + GameCanvas.viewWidth) >> 4) + 1);
        endRow = Math.min(TileMap.mapHeight, ((GameCanvas.cameraY + GameCanvas.viewHeight) >> 4) + 1);
    }

    private static int clamp(int value, int max) {
        return value > max ? Math.max(max, 0) : Math.max(value, 0);
    }

    // The keys of the directions 0 down, 1 up, 2 left, 3 right, and a step of each.
    private static final int[] DIRECTION_KEYS = { 8, 2, 4, 6 };
    private static final int[] STEP_X = { 0, 0, -16, 16 };
    private static final int[] STEP_Y = { 16, -16, 0, 0 };

    public final void handleInput() {
        if (GameCanvas.isKeyPressed(GameCanvas.KEY_LEFT_SOFT)) {
            showMenu();
        } else if (GameCanvas.isKeyPressed(5) && nearest(Npc.class, 32) != null) {
            sender.sendEmote(((Npc) nearest(Npc.class, 32)).templateId, (byte) 0);
        }
        for (int d = 0; d < 4 && player.state == 0; d++) {
            if (GameCanvas.keys[DIRECTION_KEYS[d]] || GameCanvas.isKeyPressed(DIRECTION_KEYS[d])) {
                walk(d);
            }
        }
    }

    // One step; a blocked tile or the map's edge only turns the player.
    private void walk(int direction) {
        int x = player.posX + STEP_X[direction];
        int y = player.posY + STEP_Y[direction];
        if (x < 0 || y < 0 || x >= TileMap.pixelWidth || y >= TileMap.pixelHeight || TileMap.isBlocked(x, y, 0)) {
            player.direction = (short) direction;
            return;
        }
        player.moveTo((short) x, (short) y);
        sender.sendPosition(x, y);
    }

    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.translate(-GameCanvas.cameraX, -GameCanvas.cameraY);
        TileMap.drawMap(g);
        for (int i = 0; TileMap.mapObjects != null && i < TileMap.mapObjects.length; i++) {
            TileMap.mapObjects[i].draw(g);
        }
        for (int i = 0; i < actors.size(); i++) {
            paintActor(g, (Actor) actors.elementAt(i));
        }
        g.translate(GameCanvas.cameraX, GameCanvas.cameraY);
        Fonts.title.drawString(g, TileMap.areaName, GameCanvas.screenWidth - 4, 2, 1);
        super.paint(g);
    }

    private void paintActor(Graphics g, Actor actor) {
        if (actor instanceof Fighter) {
            ((Fighter) actor).drawSelf(g);
            ((Fighter) actor).paintLabel(g);
        } else if (actor instanceof Monster2) {
            ((Monster2) actor).drawSprite(g);
            ((Monster2) actor).paintLabel(g);
        } else {
            actor.paint(g);
        }
    }

    public final void onStats(Stats stats) {
    }

    public final void onStatsChanged(Stats stats) {
    }

    public final void onStatsSync(Stats stats) {
    }

    public final void onSpawn(SpawnInfo info) {
        Monster2 monster = (Monster2) Vec3.createEntity((byte) 1, info.templateId, info.spawnId, info.x, info.y);
        monster.id = info.spawnId;
        monster.spawnFrom(info);
        actors.addElement(monster);
    }

    public final void onSpawnData(SpawnData data) {
        Fighter fighter = (Fighter) findActor(data.id);
        if (fighter == null) {
            fighter = (Fighter) Vec3.createEntity((byte) 0, (short) 0, data.id, data.x, data.y);
            fighter.id = data.id;
            actors.addElement(fighter);
        }
        fighter.loadFrom(data);
    }

    public final void onAreaChange(short areaId) {
        mapId = areaId;
        TileMap.setAreaName(areaId);
        TileMap.resetMap();
        TileMap.loadMap(areaId);
        GameCanvas.isLoading = false;
        GameCanvas.popup = null;
        onEnter();
    }

    public final void onEntityUpdate(byte id, byte action, short x, short y, short z, byte cmd) {
    }

    public final void onAction(Action action, short target) {
    }

    public final void onRange(short first, short second, short third) {
        Actor actor = findActor(first);
        if (actor instanceof Monster2) {
            ((Monster2) actor).setTarget(second, third);
        } else if (actor instanceof Fighter && actor != player) {
            ((Fighter) actor).moveTo(second, third);
        }
    }

    public final void onMessage(String m) {
        GameCanvas.alert(m);
    }

    public final void onClose() {
        ServerList.getInstance().refresh();
        Lobby.getInstance().show();
    }

    public final void onRefresh() {
        GameCanvas.dialog.show("Vị trí không hợp lệ.", null, null, new Button("OK", new ShowWaitingAction(this)));
        GameCanvas.popup = GameCanvas.dialog;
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
        player.setStats(numbers, texts);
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
        Actor actor = findActor(id);
        if (actor != null && actor != player) {
            actors.removeElement(actor);
        }
    }

    public final void onStatBonus(short id, short value, StatBonus bonus) {
    }

    public final void onEvent(short id_x, short id_y, int integerA) {
    }

    public final void onNamedValues(short id, NamedValue[] values) {
        Actor actor = findActor(id);
        for (int i = 0; actor instanceof Fighter && i < values.length; i++) {
            ((Fighter) actor).applyStat(values[i]);
        }
    }

    public final void onParams(short id, byte flag, int isPic, int integerID) {
    }

    public final void onFlag(short id, byte flag) {
    }

    public final void onCancel(short id) {
    }

    public final void onPacketA(Message message) {
        try {
            DataInputStream r = message.reader();
            String text = r.readUTF();
            String[] names = new String[r.readUnsignedByte()];
            short[] ports = new short[names.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = r.readUTF();
                ports[i] = r.readShort();
            }
            GameCanvas.confirm(text, new SaveServersAction(this, names, ports), new ResetAndLeave2Action(this));
        } catch (IOException e) {
        }
    }

    public final void onPacketB(Message message) {
        try {
            GameCanvas.dialog.show(message.reader().readUTF(), null, null,
                    new Button("Chọn lại", new EnableRetryAction(this)));
            GameCanvas.popup = GameCanvas.dialog;
        } catch (IOException e) {
        }
    }

    public final void onPacketC(Message message) {
        showPlaces(message, true);
    }

    public final void onPacketD(Message message) {
        try {
            GameCanvas.confirm(message.reader().readUTF(), new CheckPotionAction(this), new ClearDialogAction2(this));
        } catch (IOException e) {
        }
    }

    public final void onPacketE(Message message) {
        try {
            DataInputStream r = message.reader();
            byte type = r.readByte();
            short subType = r.readShort();
            short id = r.readShort();
            Actor actor = Vec3.createEntity(type, subType, id, r.readShort(), r.readShort());
            actor.id = id;
            actors.addElement(actor);
        } catch (IOException e) {
        }
    }

    public final void onPacketF(Message message) {
        showPlaces(message, false);
    }

    // A list of places to travel to: [text][count]([name][map][x][y])..., the coachman's
    // (SetSpawnAction) or the guide's (SpawnPosAction).
    private void showPlaces(Message message, boolean guide) {
        try {
            DataInputStream r = message.reader();
            r.readUTF();
            String[] names = new String[r.readUnsignedByte()];
            short[] triples = new short[names.length * 3];
            Vector options = new Vector();
            for (int i = 0; i < names.length; i++) {
                names[i] = r.readUTF();
                triples[i * 3] = r.readShort();
                triples[i * 3 + 1] = r.readShort();
                triples[i * 3 + 2] = r.readShort();
                options.addElement(new Button(names[i], guide ? (Callback) new SpawnPosAction(this, triples, i, names)
                        : new SetSpawnAction(this, triples, i, names)));
            }
            GameCanvas.menu.show(options, 3);
        } catch (IOException e) {
        }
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
        GameCanvas.dialog.show("Không thực hiện được. Trò chơi sẽ tải lại.", null, null,
                new Button("OK", new ReloadAction(this)));
        GameCanvas.popup = GameCanvas.dialog;
    }

    public final void onStart() {
        new ShowClassMenuAction(this).run();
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
        GameCanvas.dialog.show("Tài khoản đã vào trò chơi ở nơi khác.", null, null,
                new Button("OK", new ResetAndLeaveAction(this)));
        GameCanvas.popup = GameCanvas.dialog;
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
        String server = message.reader().readUTF();
        String result = message.reader().readUTF();
        GameCanvas.dialog.show(s, null, null, new Button("OK", new ServerLoginAction(this, server, result)));
        GameCanvas.popup = GameCanvas.dialog;
    }

    public final void onPacketU(Message message) throws IOException {
        GameCanvas.menu.showLink(message.reader().readUTF(), message.reader().readUTF());
    }

    public final void onPacketV(Message message) {
    }

    public final void onShorts(short[] values) {
    }

    public final void onStatus(Status status) {
    }

    public final void onFighter(Fighter fighter) {
        player = fighter;
        actors.removeAllElements();
        actors.addElement(player);
    }
}
