/*
 * Holds the state of the play view and reacts to two inputs. The connection calls its
 * PacketListener methods to add, move, hurt or remove actors and to open menus and dialogs.
 * GameCanvas's tick calls update and then handleInput. update advances actors, effects and
 * projectiles, drops the finished ones and moves the camera. paint draws the map, the back
 * effects, the actors sorted by y, the projectiles and the front effects, then the fixed status
 * overlay. The actors vector is shared by all of these, and the actions reach back through the
 * public fields and the sender.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// The game screen: the map, the actors on it and the effects of the fights. It hears the
// game server (PacketListener) and answers the player's keys.
public final class GameScreen extends UiLayout implements PacketListener {

    /**
     * One Vector per class, each with that class's five look widgets; onStart empties and refills
     * it.
     */
    public static Vector classOptions = new Vector();
    public static String destinationName = "";
    // the top of the view, where blades that rain on the foes come from
    public static int viewTop;
    /**
     * -1 means no invite is waiting; onPartyMade sends the invite to this id once the party
     * exists, then resets it to -1.
     */
    public static short inviteTarget = -1;

    /**
     * Replaced by onFighter; reset and onFighter put it alone at the front of actors.
     */
    public Fighter player = new Fighter();
    public Actor selectedPlayer;
    public Actor current;
    public Panel panel = new Panel();
    private Vector projectiles = new Vector();
    /**
     * Four slots drawn by paintStatus: slots 0 and 1 show the current page's two skills, and slots
     * 2 and 3 show the items of slots 1 and 2.
     */
    private Cooldown[] skillBar = { new Cooldown(), new Cooldown(), new Cooldown(), new Cooldown() };
    // the skills of keys 1 and 3 on each page of the skill bar
    public int[][] barSkills = { { 1, 2 }, { 3, 4 }, { 5, 6 }, { 7, 8 } };
    /**
     * Ranges from 0 to 3 and wraps when key 0 is pressed; it picks the row of barSkills that keys
     * 1 and 3 use.
     */
    public int skillPage;
    /**
     * At most four ChatMessage lines, oldest first.
     */
    public Vector chat = new Vector();
    public GamePacketSender sender = GamePacketSender.getInstance();
    public ItemSelectPanel itemList = ItemSelectPanel.getInstance();
    public Vector actors = new Vector();
    /**
     * The map of the exit that arrive last offered.
     */
    public int exitMapId = -1;
    public int nextMapId = -1;
    /**
     * The exit under the player at the last arrive or map load, or null; arrive does not offer
     * this same exit again.
     */
    public Object lastExit;
    public int viewMode;
    /**
     * The tile range in view, set by updateView; endCol and endRow are exclusive and capped at the
     * map's size.
     */
    public int startCol;
    public int endCol;
    public int startRow;
    public int endRow;

    // The card top-up: the card's seri and code, sent with the kind of top-up (text).
    public static void openInput(GameScreen screen, int mode, String text, String title) {
        // Both fields are numeric. The code field sits 35 px below the seri field, and the seri
        // field starts with focus.
        InputField seri = new InputField(10, 40, 120, 15, InputField.NUMERIC);
        InputField code = new InputField(10, 75, 120, 15, InputField.NUMERIC);
        seri.focused = true;
        DialogPanel dialog = DialogPanel.getInstance();
        dialog.menu = new CardForm(screen, seri, code);
        dialog.focusBox = seri.box;
        dialog.closeButton = new Button("Đóng", new CloseAllAction(screen));
        // The button sends the mode, the text and both fields through SendCardInfoAction; the
        // close button runs CloseAllAction.
        dialog.open(50, 60, 140, 100, title, new Button("Nạp", new SendCardInfoAction(screen, mode, text, seri, code)));
        dialog.onEnter();
    }

    // Shows an effect (a buff's icon) over an actor for a number of ticks.
    public static void showBuffIcon(Actor target, int effect, int duration) {
        // The buff is placed at the target's position at the moment it is created.
        Buff buff = new Buff(target.posX, target.posY, effect);
        // Converts with TICK_MS / 1000 and never goes below 1: a duration of 50 gives 50 * 80 /
        // 1000 = 4, and 10 gives 0, which is raised to 1.
        buff.setDuration((short) Math.max(1, duration * GameCanvas.TICK_MS / 1000));
        target.buffs.addElement(buff);
    }

    // The answer to a prompt of the server: the choice, and the prompt's own two bytes.
    public final void applyAction(int choice, byte first, byte second) {
        onEnter();
        // The two prompt bytes are joined unsigned into one 16-bit value with the first byte high:
        // 0x01 and 0xFF give 0x01FF = 511. The value is sent with mode 4.
        sender.sendSetLevel(choice, (first & 255) << 8 | second & 255, 4);
    }

    // Buys a thing of the shop; the server keeps it with the storekeeper.
    public final void buyItem(int itemClass) {
        Vector items = new Vector();
        GemItem item = new GemItem();
        // Only the id is filled in, and itemClass is cut to a byte.
        item.id = (byte) itemClass;
        items.addElement(item);
        sender.sendBuyGems(items);
    }

    // Logs in again, to the server of that name: the one the player is on, if it is that.
    public final void relogin(String server) {
        Lobby lobby = Lobby.getInstance();
        // The loop stops as soon as the selected server's name matches, so the first matching
        // index wins. If the current server already matches, it is kept. An unknown name leaves
        // the selection unchanged.
        for (int i = 0; i < ServerList.serverNames.length && !ServerList.serverNames[lobby.server].equals(server); i++) {
            if (ServerList.serverNames[i].equals(server)) {
                lobby.server = i;
            }
        }
        // The list is refreshed and the lobby shown before lobby.run starts the new login.
        ServerList.getInstance().refresh();
        lobby.show();
        lobby.run();
    }

    // Forgets what the game shows and asks the server for all of it again.
    public final void reset() {
        // Clears any popup and empties actors, but puts the player back as its only element. Both
        // effect layers are emptied before the refresh request goes out.
        GameCanvas.popup = null;
        actors.removeAllElements();
        actors.addElement(player);
        EffectLayers.frontEffects.removeAllElements();
        EffectLayers.backEffects.removeAllElements();
        sender.sendRefresh();
    }

    /**
     * A linear search by id; Npc actors are never returned, even when the id matches. Returns null
     * when nothing matches.
     */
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
        // The screen manager is refreshed first; then the player's current position is sent with
        // the map id.
        ScreenManager.getInstance().refresh();
        sender.sendTravel(mapId, player.posX, player.posY);
    }

    // A line of the chat, shown at the foot of the screen; the last four stay.
    public final void addMessage(ChatMessage message) {
        chat.addElement(message);
        if (chat.size() > 4) {
            chat.removeElementAt(0);
        }
    }

    public final void onDeath(int x, int y) {
        // A kind 13 effect goes 8 px above the point on the back layer. Effect picks its colour by
        // kind modulo 10, so this one uses colour index 3.
        EffectLayers.backEffects.addElement(new Effect(x, y - 8, 13));
        playDeathEffect(x, y);
    }

    public final void onMapLoaded() {
        // Recording the exit under the arrival point keeps arrive from offering that exit straight
        // away.
        lastExit = TileMap.getExitAt(player.posX, player.posY);
        resetView();
    }

    public final void resetView() {
        viewMode = 0;
        updateView();
    }

    public final void addFloatingText(String text, int font, int x, int y, int color, int speed) {
        EffectLayers.frontEffects.addElement(new TextEffect(text, x, y, color, speed));
    }

    public final void addSkillEffect(int kind, Combatant attacker, Combatant target, int x, int y, int damage, byte result) {
        // Each call adds a new Missile, and update removes it once it reports done.
        Missile missile = new Missile();
        missile.launch(kind, x, y, damage, result, attacker, target);
        projectiles.addElement(missile);
    }

    public final void addAngledSkillEffect(int kind, Combatant attacker, Combatant target, int x, int y, int damage,
            byte result, int angle) {
        addSkillEffect(kind, attacker, target, x, y, damage, result);
        ((Projectile) projectiles.lastElement()).setAngle(angle);
    }

    public final void fireProjectile(int kind, Combatant attacker, Combatant target, int x, int y, int damage,
            byte result, int arrowKind) {
        ArrowProjectile arrow = new ArrowProjectile(arrowKind);
        arrow.launch(kind, x, y, damage, result, attacker, target);
        projectiles.addElement(arrow);
    }

    public final void addImpact(int x, int y) {
        // A kind 10 effect, 10 px above the point, drawn in colour index 0.
        EffectLayers.frontEffects.addElement(new Effect(x, y - 10, 10));
    }

    public final void playDeathEffect(int x, int y) {
        for (int i = 0; i < 4; i++) {
            // Draws a 2x2 grid of effects 12 px apart: i = 0 to 3 give the offsets (-6,-18),
            // (6,-18), (-6,-6) and (6,-6).
            EffectLayers.frontEffects.addElement(new Effect(x - 6 + (i % 2) * 12, y - 18 + (i / 2) * 12, 14));
        }
    }

    // The game screen becomes the current one again (HelpCloseAction).
    public final void onShow() {
        GameCanvas.currentScreen = this;
    }

    public GameScreen() {
        // The button's callback is null; the left soft key opens showMenu through handleInput
        // instead.
        actionButton = new Button("Menu", null);
    }

    // The class menu of a new account; each class's looks are built anew, as CloseAction empties them.
    public final void onStart() {
        String[] classes = { "Kiếm khách", "Chiến binh", "Pháp sư", "Đấu sỹ", "Cung thủ" };
        // looks holds 0 to 24, and each widget gets the index c * 5 + look into it, so class 2,
        // look 3 uses entry 13.
        short[] looks = new short[25];
        for (int i = 0; i < looks.length; i++) {
            looks[i] = (short) i;
        }
        // Emptied first, so running onStart again does not add a second set of classes.
        classOptions.removeAllElements();
        for (int c = 0; c < classes.length; c++) {
            Vector options = new Vector();
            for (int look = 0; look < 5; look++) {
                // Each widget holds an unnamed CreateCharacterAction, so choosing a look starts
                // the name prompt.
                options.addElement(new ItemIconWidget(this, classes[c], new CreateCharacterAction(this, c, look, false),
                        looks, c * 5 + look));
            }
            classOptions.addElement(options);
        }
        new ShowClassMenuAction(this).run();
    }

    // The left soft key's menu.
    private void showMenu() {
        Vector options = new Vector();
        options.addElement(new Button("Cửa Hàng", new ShowShopAction(this)));
        options.addElement(new Button("Bản thân", new MenuAction(this, 0)));
        options.addElement(new Button("Bang hội", new SocialAction(this, SocialAction.CLAN_MENU)));
        options.addElement(new Button("Nạp xu", new MenuAction(this, 4)));
        options.addElement(new Button("Hướng dẫn", new MenuAction(this, 1)));
        options.addElement(new Button("Thoát", new SendLogoutAction(this)));
        GameCanvas.menu.show(options, 3);
    }

    public final void update() {
        // Walks backwards, so removing element i does not shift the indexes still to be visited.
        for (int i = actors.size() - 1; i >= 0; i--) {
            Actor actor = (Actor) actors.elementAt(i);
            actor.update();
            if (actor.done) {
                actors.removeElementAt(i);
            }
        }
        if (player.arrived) {
            // A one-shot flag: it is cleared before arrive runs, so each stop is handled once.
            player.arrived = false;
            arrive();
        }
        // The effects and projectiles advance after the actors, and updateView comes last, so the
        // camera follows the position reached this tick.
        updateEffects(EffectLayers.backEffects);
        updateEffects(EffectLayers.frontEffects);
        for (int i = projectiles.size() - 1; i >= 0; i--) {
            Projectile projectile = (Projectile) projectiles.elementAt(i);
            projectile.update();
            if (projectile.done) {
                projectiles.removeElementAt(i);
            }
        }
        updateView();
    }

    private static void updateEffects(Vector effects) {
        for (int i = effects.size() - 1; i >= 0; i--) {
            Effect effect = (Effect) effects.elementAt(i);
            effect.update();
            if (effect.expired) {
                effects.removeElementAt(i);
            }
        }
    }

    // Where the player stops: an exit asks whether to leave, a thing on the ground is picked up.
    private void arrive() {
        MapExit exit = TileMap.getExitAt(player.posX, player.posY);
        // An exit is offered only when it differs from the last one stood on. Stepping off it sets
        // lastExit to null, so coming back onto the same exit offers it again.
        if (exit != null && exit != lastExit) {
            exitMapId = exit.mapId;
            GameCanvas.confirm("Rời khỏi " + TileMap.areaName + "?", new TakeExitAction(this), new CloseAllAction(this));
        }
        // Updated on every arrival, including to null when there is no exit.
        lastExit = exit;
        // Picks up the nearest Pickup within 12 units of Manhattan distance.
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
            // Manhattan distance. The limit shrinks to each match, so a later actor replaces the
            // one found only if it is no farther; ties go to the later actor.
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
        // The view height leaves out the soft key bar.
        GameCanvas.viewHeight = GameCanvas.screenHeight - SoftKeys.barHeight;
        // Centres the view on the player, kept within 0 to mapPixels - view. With a view 240 wide
        // and a map 640 wide, player x 100 gives -20, which becomes 0, and x 600 gives 480, which
        // is capped at 400. A map smaller than the view pins the camera to 0.
        GameCanvas.cameraX = clamp(player.posX - GameCanvas.viewWidth / 2, TileMap.pixelWidth - GameCanvas.viewWidth);
        GameCanvas.cameraY = clamp(player.posY - GameCanvas.viewHeight / 2, TileMap.pixelHeight - GameCanvas.viewHeight);
        // Shifting by 4 divides by the 16-pixel tile. The end adds one tile for a partly visible
        // column: cameraX 400 and width 240 give columns 25 up to min(mapWidth, 41).
        startCol = GameCanvas.cameraX >> 4;
        startRow = GameCanvas.cameraY >> 4;
        endCol = Math.min(TileMap.mapWidth, ((GameCanvas.cameraX + GameCanvas.viewWidth) >> 4) + 1);
        endRow = Math.min(TileMap.mapHeight, ((GameCanvas.cameraY + GameCanvas.viewHeight) >> 4) + 1);
        viewTop = GameCanvas.cameraY;
    }

    private static int clamp(int value, int max) {
        // When max is below 0, which happens when the map is smaller than the view, the result is
        // 0.
        return value > max ? Math.max(max, 0) : Math.max(value, 0);
    }

    // The keys of the directions 0 down, 1 up, 2 left, 3 right, and a step of each.
    private static final int[] DIRECTION_KEYS = { 8, 2, 4, 6 };
    /**
     * Each step moves one 16-pixel tile in the direction of the matching DIRECTION_KEYS entry.
     */
    private static final int[] STEP_X = { 0, 0, -16, 16 };
    private static final int[] STEP_Y = { 16, -16, 0, 0 };

    public final void handleInput() {
        // At most one action key is handled per tick, in this order. Fire talks to an Npc within
        // 32 if there is one, and only otherwise casts skill 0.
        if (GameCanvas.isKeyPressed(GameCanvas.KEY_LEFT_SOFT)) {
            showMenu();
        } else if (GameCanvas.isKeyPressed(GameCanvas.KEY_RIGHT_SOFT)) {
            nextTarget();
        } else if (GameCanvas.isKeyPressed(5) && nearest(Npc.class, 32) != null) {
            sender.sendTalk(((Npc) nearest(Npc.class, 32)).templateId, (byte) 0);
        } else if (GameCanvas.isKeyPressed(5)) {
            cast(0);
        } else if (GameCanvas.isKeyPressed(1) || GameCanvas.isKeyPressed(3)) {
            // Key 1 casts the current page's first skill and key 3 its second.
            cast(barSkills[skillPage][GameCanvas.isKeyPressed(1) ? 0 : 1]);
        } else if (GameCanvas.isKeyPressed(0)) {
            // The page wraps from 3 back to 0, and the new page is sent to the server.
            skillPage = (skillPage + 1) % 4;
            sender.sendSkillBar(skillPage);
        } else if (GameCanvas.isKeyPressed(7) || GameCanvas.isKeyPressed(9)) {
            // Key 7 uses potion slot 1 and key 9 uses slot 2.
            usePotion(GameCanvas.isKeyPressed(7) ? 1 : 2);
        } else if (GameCanvas.isKeyPressed(GameCanvas.KEY_STAR)) {
            showPlayerMenu();
        } else if (GameCanvas.isKeyPressed(GameCanvas.KEY_POUND)) {
            new SocialAction(this, SocialAction.CHAT).run();
        }
        // Movement runs after the action keys in the same tick. state is checked again before each
        // direction, so the loop stops as soon as it leaves 0.
        for (int d = 0; d < 4 && player.state == 0; d++) {
            // A key that is held, or that was pressed this tick, gives a step, so a tap shorter
            // than one tick still moves the player.
            if (GameCanvas.keys[DIRECTION_KEYS[d]] || GameCanvas.isKeyPressed(DIRECTION_KEYS[d])) {
                walk(d);
            }
        }
    }

    // The * menu, on the player chosen (the target, or the nearest one); the last four act on oneself.
    private void showPlayerMenu() {
        // Uses the target if it is a Fighter, otherwise the nearest other Fighter within 64; with
        // neither, only the four options on oneself remain.
        Actor chosen = player.target instanceof Fighter ? player.target : nearest(Fighter.class, 64);
        Vector options = new Vector();
        if (chosen != null) {
            // Both selectedPlayer and current are set to the chosen player before the options are
            // built.
            selectedPlayer = chosen;
            current = chosen;
            options.addElement(new Button("Mời vào nhóm", new InviteAction(this)));
            options.addElement(new Button("Nhắn tin", new MessagePlayerAction(this)));
            options.addElement(new Button("Xem thông tin", new RequestInfoAction(this)));
            // The attack-together option appears only when the chosen player has a target of its
            // own.
            if (((Fighter) chosen).target != null) {
                options.addElement(new Button("Đánh cùng", new AttackTogetherAction(this)));
            }
            options.addElement(new Button("Cổ vũ", new CheerOneAction(this, 1)));
            options.addElement(new Button("Cổ vũ x2", new CheerTwoAction(this, 2)));
            options.addElement(new Button("Cổ vũ x3", new CheerThreeAction(this, 3)));
            options.addElement(new Button("Cổ vũ x4", new CheerFourAction(this, 4)));
            options.addElement(new Button("Mời vào bang", new SocialAction(this, SocialAction.CLAN_INVITE)));
            options.addElement(new Button("Đuổi khỏi bang", new SocialAction(this, SocialAction.CLAN_KICK)));
        }
        options.addElement(new Button("Xuống ngựa", new DismountAction(this)));
        options.addElement(new Button("Ngồi nghỉ", new SitDownAction(this)));
        options.addElement(new Button("Chào mọi người", new GreetAllAction(this)));
        options.addElement(new Button("Vui mừng", new RejoiceAction(this)));
        GameCanvas.menu.show(options, 3);
    }

    // The next enemy near the player, in order of distance, after the one chosen now.
    private void nextTarget() {
        Vector near = new Vector();
        for (int i = 0; i < actors.size(); i++) {
            Actor actor = (Actor) actors.elementAt(i);
            // Candidates are the other combatants, except summons, that are alive and within 100
            // units of Manhattan distance.
            if (actor != player && actor instanceof Combatant && !(actor instanceof Summon) && isAlive((Combatant) actor) && distance(actor) <= 100) {
                int at = 0;
                // An insertion sort by distance; a new actor goes after those at an equal
                // distance, so ties keep their list order.
                while (at < near.size() && distance((Actor) near.elementAt(at)) <= distance(actor)) {
                    at++;
                }
                near.insertElementAt(actor, at);
            }
        }
        if (near.size() > 0) {
            // indexOf gives -1 when the current target is not in the list, so the nearest one is
            // chosen. Otherwise the next one is taken, wrapping from the farthest back to the
            // nearest: with 3 near and the target at index 2, (2 + 1) % 3 = 0.
            player.target = (Combatant) near.elementAt((near.indexOf(player.target) + 1) % near.size());
        }
    }

    private int distance(Actor actor) {
        return GameCanvas.abs(actor.posX - player.posX) + GameCanvas.abs(actor.posY - player.posY);
    }

    private static boolean isAlive(Combatant monster) {
        // A Creature is alive while its hp is above 0 and its state is below 4; any other
        // combatant is cast to Fighter and is alive unless its state is 3.
        return monster instanceof Creature ? monster.hp > 0 && ((Creature) monster).state < 4
                : ((Fighter) monster).state != 3;
    }

    // A skill of the player: an attack on the target, or a buff on itself.
    private void cast(int index) {
        Fighter p = player;
        long now = System.currentTimeMillis();
        // Nothing happens unless the state is 0 or 1, the skill levels have arrived, the index is
        // in range with a level above 0, and the skill's cooldown has passed.
        if ((p.state != 0 && p.state != 1) || Fighter.skillLevels == null || index >= Fighter.skillLevels.length
                || Fighter.skillLevels[index] <= 0 || now - Fighter.lastUsed[index] < p.cooldownMs[index]) {
            return;
        }
        // The code is encoded before the branch, so both paths send the same code.
        byte code = Fighter.encodeAction((byte) index);
        // With no skill data for this index, only the class's buff skill does anything. It starts
        // its cooldown and is sent with the player's own id as the target.
        if (Balance.getSkill(index, p.classId) == null) {
            if (index == Balance.BUFF_SKILLS[p.classId]) {
                Fighter.lastUsed[index] = now;
                p.cooldownMs[index] = Balance.getCooldown((byte) index, p.classId, Fighter.skillLevels[index]);
                sender.sendAttack(p.id, code);
            }
            return;
        }
        Combatant target = p.target;
        // Classes 2 and 4 reach 120 units of Manhattan distance; the others reach 48.
        if (target == null || !isAlive(target) || distance(target) > (p.classId == 2 || p.classId == 4 ? 120 : 48)) {
            return;
        }
        int dx = target.posX - p.posX;
        int dy = target.posY - p.posY;
        // Faces the target along the larger axis, using 0 down, 1 up, 2 left and 3 right: dx = -30
        // and dy = 10 give 2.
        p.direction = (short) (GameCanvas.abs(dx) > GameCanvas.abs(dy) ? (dx > 0 ? 3 : 2) : (dy > 0 ? 0 : 1));
        p.moveTo(p.posX, p.posY);
        // The attack is shown locally first; onPlayerAttack skips echoes of the player's own
        // attacks.
        p.applyAttack(target, p.calcAttack(target, code), code);
        if (p.equipped != null) {
            p.decayPassive();
        }
        // For skills that hit around the target, the targets are every live creature near it.
        if (Balance.hitsAround(index, p.classId)) {
            p.skill.setTargets(around(target));
        }
        sender.sendAttack(target.id, code);
    }

    // The monsters near a target, the target among them.
    private Vector around(Combatant target) {
        Vector near = new Vector();
        for (int i = 0; i < actors.size(); i++) {
            Actor actor = (Actor) actors.elementAt(i);
            // Takes only creatures within 48 units of Manhattan distance of the target, so the
            // target itself is included when it is a creature.
            if (actor instanceof Creature && isAlive((Combatant) actor) && GameCanvas.abs(actor.posX - target.posX)
                    + GameCanvas.abs(actor.posY - target.posY) <= 48) {
                near.addElement(actor);
            }
        }
        return near;
    }

    // Drinks a potion: slot 1 hit points (key 7), slot 2 mana (key 9).
    private void usePotion(int slot) {
        long now = System.currentTimeMillis();
        // Needs a count above 0 in the slot and the slot's cooldown passed. The time is stored
        // before sending, so presses during the cooldown send nothing.
        if (player.holdings[slot] > 0 && now - player.slotTimes[slot] >= Fighter.slotCooldowns[slot]) {
            player.slotTimes[slot] = now;
            sender.sendSetLevel(slot, 0, 1);
        }
    }

    // One step; a blocked tile (not an exit) or the map's edge only turns the player.
    private void walk(int direction) {
        int x = player.posX + STEP_X[direction];
        int y = player.posY + STEP_Y[direction];
        // && binds tighter than ||, so an exit only lifts the block of a blocked tile; a position
        // outside the map's pixels always just turns the player.
        if (x < 0 || y < 0 || x >= TileMap.pixelWidth || y >= TileMap.pixelHeight || TileMap.isBlocked(x, y, 0) && TileMap.getExitAt(x, y) == null) {
            player.direction = (short) direction;
            return;
        }
        // The move is made locally, then the new position is reported.
        player.moveTo((short) x, (short) y);
        sender.sendPosition(x, y);
    }

    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Until the matching translate below, drawing is in map coordinates.
        g.translate(-GameCanvas.cameraX, -GameCanvas.cameraY);
        TileMap.drawMap(g);
        for (int i = 0; TileMap.mapObjects != null && i < TileMap.mapObjects.length; i++) {
            TileMap.mapObjects[i].draw(g);
        }
        paintEffects(g, EffectLayers.backEffects);
        // An insertion sort by posY on every frame, so actors lower on the screen are drawn later,
        // over the ones above them; equal y keeps the order. This reorders actors itself, so after
        // a paint the player need not stay first.
        for (int i = 1; i < actors.size(); i++) {
            Actor actor = (Actor) actors.elementAt(i);
            int at = i;
            while (at > 0 && ((Actor) actors.elementAt(at - 1)).posY > actor.posY) {
                at--;
            }
            actors.removeElementAt(i);
            actors.insertElementAt(actor, at);
        }
        for (int i = 0; i < actors.size(); i++) {
            paintActor(g, (Actor) actors.elementAt(i));
        }
        for (int i = 0; i < projectiles.size(); i++) {
            ((Projectile) projectiles.elementAt(i)).draw(g);
        }
        paintEffects(g, EffectLayers.frontEffects);
        // Undoes the camera translation before the status overlay and UiLayout's paint, which draw
        // in screen coordinates.
        g.translate(GameCanvas.cameraX, GameCanvas.cameraY);
        paintStatus(g);
        super.paint(g);
    }

    private static void paintEffects(Graphics g, Vector effects) {
        for (int i = 0; i < effects.size(); i++) {
            ((Effect) effects.elementAt(i)).draw(g);
        }
    }

    // The player's hit points, its target's, the area's name, and the skills and potions of keys 1, 3, 7, 9.
    private void paintStatus(Graphics g) {
        Fonts.title.drawString(g, TileMap.areaName, GameCanvas.screenWidth - 4, 2, 1);
        // The minimap shares the top right with a creature target's name and bar, so it is hidden
        // while a creature is targeted.
        if (TileMap.mapImage != null && !(player.target instanceof Creature)) {
            int left = GameCanvas.screenWidth - 4 - TileMap.mapWidth;
            g.drawImage(TileMap.mapImage, left, 18, Graphics.TOP | Graphics.LEFT);
            g.setColor(0xffffff);
            // One tile is one pixel of the minimap, so the player's dot is at posX >> 4, posY >> 4
            // from the image's corner.
            g.fillRect(left + (player.posX >> 4), 18 + (player.posY >> 4), 1, 1);
        }
        paintBar(g, 4, 4, player.hp, player.maxHp, 0xd02020);
        Fonts.normal.drawString(g, player.hp + "/" + player.maxHp, 4, 9, 0);
        if (player.target instanceof Creature) {
            Creature target = (Creature) player.target;
            Fonts.normal.drawString(g, target.getName(), GameCanvas.screenWidth - 4, 18, 1);
            paintBar(g, GameCanvas.screenWidth - 64, 34, target.hp, target.maxHp, 0xd06020);
        }
        int lineHeight = Fonts.normal.getHeight();
        for (int i = 0; i < chat.size(); i++) {
            ChatMessage line = (ChatMessage) chat.elementAt(i);
            // Lines stack upward: the newest is one lineHeight above screenHeight - barHeight -
            // 28, and older ones sit higher.
            Fonts.normal.drawString(g, (line.from.length() > 0 ? line.from + ": " : "") + line.text, 3,
                    GameCanvas.screenHeight - SoftKeys.barHeight - 28 - (chat.size() - i) * lineHeight, 0);
        }
        int y = GameCanvas.screenHeight - SoftKeys.barHeight - 24;
        for (int i = 0; i < 4; i++) {
            if (i < 2) {
                skillBar[i].showSkill(barSkills[skillPage][i], true);
            } else {
                // i - 1 gives item slots 1 and 2 for bar slots 2 and 3.
                skillBar[i].showItem(i - 1);
            }
            // Four slots 24 px apart, the first 46 px left of the centre.
            skillBar[i].draw(g, GameCanvas.screenWidth / 2 - 46 + i * 24, y);
        }
    }

    private static void paintBar(Graphics g, int x, int y, int value, int max, int color) {
        g.setColor(0x202020);
        g.fillRect(x, y, 60, 4);
        g.setColor(color);
        // Fills 60 * value / max px with value clamped to 0..max, and draws nothing when max is 0
        // or less: hp 45 of 120 gives 2700 / 120 = 22 px.
        g.fillRect(x, y, max <= 0 ? 0 : 60 * Math.max(0, Math.min(value, max)) / max, 4);
    }

    private void paintActor(Graphics g, Actor actor) {
        if (actor instanceof Fighter) {
            ((Fighter) actor).drawSelf(g);
            ((Fighter) actor).paintLabel(g);
        } else if (actor instanceof Creature) {
            ((Creature) actor).drawSprite(g);
            ((Creature) actor).paintLabel(g);
        } else {
            actor.paint(g);
        }
    }

    public final void onStats(Stats stats) {
        // Only power and element are taken from stats, then the current screen is refreshed.
        player.attack = stats.power;
        player.element = stats.element;
        GameCanvas.refreshScreen();
    }

    public final void onStatsChanged(Stats stats) {
    }

    public final void onStatsSync(Stats stats) {
    }

    public final void onSpawn(SpawnInfo info) {
        // Entity type 1 is used for creatures here, and type 0 for fighters in onSpawnData.
        Creature monster = (Creature) Vec3.createEntity((byte) 1, info.templateId, info.spawnId, info.x, info.y);
        monster.id = info.spawnId;
        monster.spawnFrom(info);
        actors.addElement(monster);
    }

    public final void onSpawnData(SpawnData data) {
        // An actor that already has this id is reused and reloaded; a new fighter is created only
        // when none is found.
        Fighter fighter = (Fighter) findActor(data.id);
        if (fighter == null) {
            fighter = (Fighter) Vec3.createEntity((byte) 0, (short) 0, data.id, data.x, data.y);
            fighter.id = data.id;
            actors.addElement(fighter);
        }
        fighter.loadFrom(data);
        GameCanvas.refreshScreen();
    }

    public final void onAreaChange(short areaId) {
        // The area name is set before the map is reset and loaded; the loading flag and the popup
        // are then cleared before onEnter.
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

    public final void onMove(short id, short x, short y) {
        Actor actor = findActor(id);
        // The player itself is skipped; its own position comes from walk.
        if (actor instanceof Creature) {
            ((Creature) actor).moveTo(x, y);
        } else if (actor instanceof Fighter && actor != player) {
            ((Fighter) actor).moveTo(x, y);
        }
    }

    public final void onMessage(String m) {
        GameCanvas.alert(m);
    }

    public final void onClose() {
        ServerList.getInstance().refresh();
        Lobby.getInstance().show();
    }

    public final void onPositionRefused() {
        // The OK button runs ShowWaitingAction.
        GameCanvas.dialog.show("Vị trí không hợp lệ.", null, null, new Button("OK", new ShowWaitingAction(this)));
        GameCanvas.popup = GameCanvas.dialog;
    }

    public final void onDisconnect() {
        // The same steps as onClose, followed by an alert on top of the lobby.
        ServerList.getInstance().refresh();
        Lobby.getInstance().show();
        GameCanvas.alert("Mất kết nối với máy chủ");
    }

    public final void onSlots(Slot[] slots) {
    }

    public final void onEquipment(short id, Vector list) {
        Actor actor = findActor(id);
        if (actor instanceof Fighter) {
            ((Fighter) actor).setEquipment(list);
            GameCanvas.refreshScreen();
        }
    }

    public final void onSetStats(int[] numbers, Vector texts) {
        player.setHoldings(numbers, texts);
        GameCanvas.refreshScreen();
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
        Actor actor = findActor(id);
        if (actor instanceof Fighter) {
            Fighter fighter = (Fighter) actor;
            // A value above 0 puts the buff's id and value into slot effect; 0 or less empties the
            // slot with -1. The whole arrays then go to syncBuffs.
            if (value > 0) {
                fighter.slotIds[effect] = Fighter.buffIds[effect];
                fighter.slotValues[effect] = value;
            } else {
                fighter.slotIds[effect] = -1;
            }
            fighter.syncBuffs(fighter.slotIds, fighter.slotValues);
        }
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
        // The player is never removed. Every Fighter that targeted the removed actor has its
        // target cleared, so no one keeps aiming at it.
        if (actor != null && actor != player) {
            actors.removeElement(actor);
            for (int i = 0; i < actors.size(); i++) {
                Actor other = (Actor) actors.elementAt(i);
                if (other instanceof Fighter && ((Fighter) other).target == actor) {
                    ((Fighter) other).target = null;
                }
            }
        }
    }

    public final void onStatBonus(short id, short value, StatBonus bonus) {
    }

    public final void onMonsterAttack(short monsterId, short victimId, int victimHp) {
        Actor attacker = findActor(monsterId);
        Actor target = findActor(victimId);
        if (attacker instanceof Creature) {
            ((Creature) attacker).startAttack();
        }
        if (target instanceof Fighter) {
            Fighter fighter = (Fighter) target;
            // The number shown is the drop from realHp: 300 falling to 260 shows -40, 30 px above
            // the fighter.
            addFloatingText("-" + (fighter.realHp - victimHp), 0, fighter.posX, fighter.posY - 30, 0, -2);
            fighter.realHp = victimHp;
            // realHp takes the server's value at once, with hpSyncDelay set to 3.
            fighter.hpSyncDelay = 3;
            fighter.onHit();
        }
    }

    public final void onNamedValues(short id, NamedValue[] values) {
        Actor actor = findActor(id);
        for (int i = 0; actor instanceof Fighter && i < values.length; i++) {
            ((Fighter) actor).applyStat(values[i]);
        }
        GameCanvas.refreshScreen();
    }

    public final void onPoison(short id, byte flag, int blowDamage, int integerID) {
        Actor actor = findActor(id);
        if (actor instanceof Fighter) {
            Fighter fighter = (Fighter) actor;
            fighter.dotInterval = flag;
            fighter.dotDamage = blowDamage;
            // Every message restarts dotRemaining at 36 and the tick clock at the current time.
            fighter.dotRemaining = 36;
            fighter.dotLastTick = System.currentTimeMillis();
        }
    }

    public final void onFlag(short id, byte flag) {
    }

    public final void onCancel(short id) {
    }

    public final void onServerList(Message message) {
        try {
            // Read in order: the prompt text, then a count as an unsigned byte, then a name (UTF)
            // and a port (short) for each server.
            DataInputStream r = message.reader();
            String text = r.readUTF();
            String[] names = new String[r.readUnsignedByte()];
            short[] ports = new short[names.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = r.readUTF();
                ports[i] = r.readShort();
            }
            // Accepting hands both arrays to SaveServersAction; declining runs
            // DeclineServersAction.
            GameCanvas.confirm(text, new SaveServersAction(this, names, ports), new DeclineServersAction(this));
        } catch (IOException e) {
        }
    }

    public final void onCharacterRefused(Message message) {
        try {
            GameCanvas.dialog.show(message.reader().readUTF(), null, null,
                    new Button("Chọn lại", new EnableRetryAction(this)));
            GameCanvas.popup = GameCanvas.dialog;
        } catch (IOException e) {
        }
    }

    public final void onGuidePlaces(Message message) {
        showPlaces(message, true);
    }

    public final void onBoatOffer(Message message) {
        try {
            GameCanvas.confirm(message.reader().readUTF(), new TakeBoatAction(this), new ClosePopupAction(this));
        } catch (IOException e) {
        }
    }

    public final void onActorPlaced(Message message) {
        try {
            DataInputStream r = message.reader();
            byte type = r.readByte();
            short subType = r.readShort();
            short id = r.readShort();
            // Java evaluates arguments left to right, so x is read before y, after the type,
            // subtype and id.
            Actor actor = Vec3.createEntity(type, subType, id, r.readShort(), r.readShort());
            actor.id = id;
            actors.addElement(actor);
        } catch (IOException e) {
        }
    }

    public final void onCoachPlaces(Message message) {
        showPlaces(message, false);
    }

    // A list of places to travel to: [text][count]([name][map][x][y])..., the coachman's
    // (CoachTravelAction) or the guide's (GuideTravelAction).
    private void showPlaces(Message message, boolean guide) {
        try {
            DataInputStream r = message.reader();
            // The leading text is read only to move past it.
            r.readUTF();
            String[] names = new String[r.readUnsignedByte()];
            // Flattened triples: entries i * 3 to i * 3 + 2 hold the map, x and y of place i, and
            // each action gets the whole array with its index.
            short[] triples = new short[names.length * 3];
            Vector options = new Vector();
            for (int i = 0; i < names.length; i++) {
                names[i] = r.readUTF();
                triples[i * 3] = r.readShort();
                triples[i * 3 + 1] = r.readShort();
                triples[i * 3 + 2] = r.readShort();
                options.addElement(new Button(names[i], guide ? new GuideTravelAction(this, triples, i, names)
                        : new CoachTravelAction(this, triples, i, names)));
            }
            GameCanvas.menu.show(options, 3);
        } catch (IOException e) {
        }
    }

    public final void onPlayerAttack(Message message) {
        try {
            DataInputStream r = message.reader();
            Actor attacker = findActor(r.readShort());
            Actor target = findActor(r.readShort());
            byte code = r.readByte();
            // The result is read as a short followed by a byte.
            AttackResult result = new AttackResult(r.readShort(), r.readByte());
            // The player's own attacks are skipped, since cast has already applied them locally.
            if (attacker instanceof Fighter && target instanceof Combatant && attacker != player) {
                ((Fighter) attacker).applyAttack((Combatant) target, result, code);
            }
        } catch (IOException e) {
        }
    }

    public final void onSummonAttack(Message message) {
        try {
            DataInputStream r = message.reader();
            Actor summon = findActor(r.readShort());
            Actor target = findActor(r.readShort());
            if (summon instanceof Creature && target instanceof Combatant) {
                ((Creature) summon).attackWith((Combatant) target, r.readShort(), r.readByte(), r.readByte());
            }
        } catch (IOException e) {
        }
    }

    public final void onMonsterHp(short id, int hp, int blow) {
        Actor actor = findActor(id);
        if (actor instanceof Creature) {
            Creature monster = (Creature) actor;
            // hp 0 with blow 2 knocks the monster back by a quarter of its offset from the player:
            // 40 px to the right gives 10. Any other value is stored as pendingHp, with delayTimer
            // set to 4.
            if (hp == 0 && blow == 2) {
                monster.setKnockback((monster.posX - player.posX) >> 2, (monster.posY - player.posY) >> 2);
            } else {
                monster.pendingHp = hp;
                monster.delayTimer = 4;
            }
        }
    }

    public final void onPlayers(String text, String[] names, short[] ids) {
    }

    public final void onCount(int first, int second, short id) {
    }

    public final void onPartyMade(short id) {
        // The party is made by the player, so the player becomes its leader.
        player.partyId = id;
        player.leaderId = player.id;
        if (inviteTarget != -1) {
            sender.sendPartyInvite(inviteTarget);
            inviteTarget = -1;
        }
    }

    public final void onUse(short id) {
    }

    public final void onLevel(short id) {
    }

    public final void onNews(short id, Message message) {
        try {
            // The title is read first and the body second, then both are passed to the help
            // dialog.
            String title = message.reader().readUTF();
            HelpDialog.getInstance().open(message.reader().readUTF(), title);
        } catch (IOException e) {
        }
    }

    public final void onReset() {
        GameCanvas.dialog.show("Không thực hiện được. Trò chơi sẽ tải lại.", null, null,
                new Button("OK", new ReloadAction(this)));
        GameCanvas.popup = GameCanvas.dialog;
    }

    public final void onSelectItem(short id) {
    }

    public final void onSkip(short id) {
    }

    public final void onBag(Message message) {
        try {
            DataInputStream r = message.reader();
            // The bag is read in three sections (groups, pieces, collectables), each starting with
            // a count as an unsigned byte.
            ShopItem.inventory.removeAllElements();
            for (int n = r.readUnsignedByte(); n > 0; n--) {
                ItemGroup group = new ItemGroup();
                Item kind = Connection.readItem(r);
                group.id = kind.id;
                group.info = kind.info;
                for (int count = r.readUnsignedByte(); count > 0; count--) {
                    IdRef entry = new IdRef(r.readShort());
                    entry.level = r.readByte();
                    group.entries.addElement(entry);
                }
                ShopItem.inventory.addElement(group);
            }
            // Each piece adds to three lists in step (bagPieces, the sell offers and pieceLevels),
            // so the same index refers to the same piece in all three.
            player.bagPieces.removeAllElements();
            panel.equipment.removeAllElements();
            GameData.pieceLevels.removeAllElements();
            for (int n = r.readUnsignedByte(); n > 0; n--) {
                Item item = Connection.readItem(r);
                ShopItem piece = new ShopItem();
                piece.id = item.id;
                piece.info = item.info;
                player.bagPieces.addElement(piece);
                Sellable offer = new Sellable();
                offer.id = item.id;
                offer.name = item.info.name;
                offer.price = item.info.sellPrice;
                panel.equipment.addElement(offer);
                PieceLevel kept = new PieceLevel();
                kept.id = item.id;
                GameData.pieceLevels.addElement(kept);
            }
            panel.collectables.removeAllElements();
            for (int n = r.readUnsignedByte(); n > 0; n--) {
                panel.collectables.addElement(Connection.readItem(r));
            }
            // A reference assignment: bagCollectables becomes the same Vector as
            // panel.collectables, not a copy.
            GameData.bagCollectables = panel.collectables;
            GameCanvas.refreshScreen();
        } catch (IOException e) {
        }
    }

    public final void onStorekeeper(Message message) {
        try {
            DataInputStream r = message.reader();
            Vector options = new Vector();
            for (int n = r.readUnsignedByte(); n > 0; n--) {
                String name = r.readUTF();
                // The name is read first, then the byte, byte and short for the action, in
                // argument order.
                options.addElement(new Button("Lấy " + name, new WithdrawItemAction(this, r.readByte(), r.readByte(), r.readShort())));
            }
            for (int n = r.readUnsignedByte(); n > 0; n--) {
                int slot = r.readByte();
                String name = r.readUTF();
                // Each slot has two ints: the first above 0 offers storing and the second above 0
                // offers withdrawing. Both are always read, so the stream stays aligned.
                if (r.readInt() > 0) {
                    options.addElement(new Button("Cất " + name, new StoreSlotAction(this, slot)));
                }
                if (r.readInt() > 0) {
                    options.addElement(new Button("Lấy " + name, new WithdrawSlotAction(this, slot)));
                }
            }
            options.addElement(new Button("Đóng", new ClosePopupAction(this)));
            GameCanvas.menu.show(options, 3);
        } catch (IOException e) {
        }
    }

    public final void onPotionSeller(Message message) {
        try {
            panel.open(3, message.reader().readByte());
        } catch (IOException e) {
        }
    }

    public final void onLoggedInElsewhere() {
        GameCanvas.dialog.show("Tài khoản đã vào trò chơi ở nơi khác.", null, null,
                new Button("OK", new ResetAndLeaveAction(this)));
        GameCanvas.popup = GameCanvas.dialog;
    }

    public final void onTitle(String title) {
    }

    public final void onBlacksmith(Message message) {
        new Blacksmith(this).show();
    }

    public final void onChat(Message message) {
        try {
            DataInputStream r = message.reader();
            String from = r.readUTF();
            String text = r.readUTF();
            if (r.readBoolean()) {
                MessagePanel.getInstance().addEntry(from + ": " + text, from);
                // A private line also goes to the MessagePanel and is marked in the chat.
                addMessage(new ChatMessage(from, "(riêng) " + text));
            } else {
                addMessage(new ChatMessage(from, text));
            }
        } catch (IOException e) {
        }
    }

    public final void onQuestPrompt(Message message) {
        try {
            DataInputStream r = message.reader();
            String text = r.readUTF();
            // The prompt bytes, whose count is an unsigned byte, are passed whole to each of the
            // three actions.
            byte[] bytes = new byte[r.readUnsignedByte()];
            r.readFully(bytes);
            Menu choices = new Menu();
            Vector options = new Vector();
            options.addElement(new Button("Nhận nhiệm vụ", new AcceptQuestAction(this, bytes)));
            options.addElement(new Button("Trả nhiệm vụ", new HandInQuestAction(this, bytes)));
            options.addElement(new Button("Trang chủ", new HomePageAction(this, bytes)));
            choices.show(options, 3);
            // Clears the canvas popup before the DialogPanel opens with the new menu.
            GameCanvas.popup = null;
            DialogPanel dialog = DialogPanel.getInstance();
            dialog.menu = choices;
            dialog.closeButton = new Button("Đóng", new CloseAllAction(this));
            dialog.open(50, 60, 140, 100, text, null);
            dialog.onEnter();
        } catch (IOException e) {
        }
    }

    public final void onSkillLevels(byte[] data) {
        Fighter.skillLevels = data;
    }

    public final void onPartyInvite(Message message) {
        try {
            DataInputStream r = message.reader();
            short party = r.readShort();
            short leader = r.readShort();
            String name = r.readUTF();
            int level = r.readInt();
            // One reply Message 40 is created here and given to both the join and the refuse
            // actions.
            Message answer = new Message((byte) 40);
            GameCanvas.confirm(name + " mời bạn vào nhóm", new JoinPartyAction(this, answer, leader, name, level, message, party),
                    new RefusePartyInviteAction(this, answer, leader));
        } catch (IOException e) {
        }
    }

    public final void onPartyJoined(Message message) {
        try {
            DataInputStream r = message.reader();
            PartyMember member = new PartyMember(r.readShort(), r.readUTF(), r.readByte(), r.readByte());
            PartyList.add(member);
            addMessage(new ChatMessage("", member.name + " đã vào nhóm"));
        } catch (IOException e) {
        }
    }

    public final void onClanInvite(Message message) {
        try {
            GameCanvas.menu.showClanInvite(message.reader().readUTF(), message.reader().readShort());
        } catch (IOException e) {
        }
    }

    public final void onClanMembers(Message message) {
        try {
            DataInputStream r = message.reader();
            String[] names = new String[r.readUnsignedByte()];
            short[] ids = new short[names.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = r.readUTF();
                ids[i] = r.readShort();
            }
            // The names and ids are kept in two arrays with matching indexes.
            GameCanvas.menu.showSelection(names, ids);
        } catch (IOException e) {
        }
    }

    /**
     * Unlike most handlers, this one lets read failures reach the caller. The OK button hands the
     * server name and the result to ServerLoginAction.
     */
    public final void onTopUpResult(Message message, int value, String text) throws IOException {
        String server = message.reader().readUTF();
        String result = message.reader().readUTF();
        GameCanvas.dialog.show(text, null, null, new Button("OK", new ServerLoginAction(this, server, result)));
        GameCanvas.popup = GameCanvas.dialog;
    }

    public final void onLink(Message message) throws IOException {
        GameCanvas.menu.showLink(message.reader().readUTF(), message.reader().readUTF());
    }

    public final void onGift(Message message) {
        try {
            GameCanvas.menu.showReward(message.reader().readUTF(), message.reader().readInt());
        } catch (IOException e) {
        }
    }

    public final void onShorts(short[] values) {
    }

    public final void onStatus(Status status) {
    }

    public final void onFighter(Fighter fighter) {
        // The player is replaced, and actors is left holding only the new player.
        player = fighter;
        actors.removeAllElements();
        actors.addElement(player);
    }
}
