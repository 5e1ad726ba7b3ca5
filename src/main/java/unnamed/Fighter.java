/*
 * Models one player character on the map, both the local player and other players. Each frame,
 * update() advances a state machine: 0 idle, 1 walking toward targetX/targetY, 2 attacking (driven
 * by the current SkillBase), 3 dead, 4 waiting to come back. Alongside it, update() also handles
 * damage over time, delayed HP syncing and buff expiry. drawSelf() layers armour, weapon, mount,
 * body, aura, the held item's effect and buffs from fields that setEquipment() and loadFrom() fill
 * in. calcAttack() computes an AttackResult that applyAttack() then turns into an attack. Static
 * fields hold data shared by every Fighter: bag contents, party roster, skill levels and skill use
 * times. setEquipment() must run before any method that walks the equipped vector.
 */
package unnamed;

import game.GameMidlet;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Player class. Extends Combatant.
public class Fighter extends Combatant {

    /**
     * Number of bag slots; sizes both the holdings and slotTimes arrays.
     */
    public static short slotCount = 25;
    public static Image statusIcons = null;
    public static Image effectImage;
    public short iconId = -1;
    public static boolean globalFlag = false;
    public static boolean sharedFlag = false;
    public SkillBase skill;
    private byte skillIndex;
    public boolean arrived = false;
    public byte frame;
    public String name;
    public Combatant target;
    public byte speedStep;
    private byte spawnFlag;
    public byte variant;
    /**
     * Time each skill index was last used, in milliseconds. It is static, so it is shared by all
     * fighters, unlike the per-instance cooldownMs.
     */
    public static long[] lastUsed = new long[9];
    public long waitStartMs;
    public long lastTick;
    public long[] cooldownMs = new long[9];
    /**
     * State machine code read by update(): 0 idle, 1 walking, 2 attacking, 3 dead, 4 waiting.
     */
    public short state;
    public short stateTick;
    public short targetX;
    public short targetY;
    public short drawFrame = -1;
    public short nameWidth;
    public short potentialPoints;
    public short spPoints;
    public short reserve;
    public short spare;
    public short extra;
    public short bonus;
    public short limit;
    public short weaponSlot = -1;
    public short armorSlot = -1;
    public short auraSlot = -1;
    public short spriteId = -1;
    public int damage;
    public byte classId;
    public short rank;
    /**
     * Per-skill levels of the local player, indexed by skill index; encodeAction() and
     * rollPierce() read it.
     */
    public static byte[] skillLevels;
    public Vector equipped;
    public int score = 0;
    public int skillSlot = -1;
    public int skillType = -1;
    /**
     * Count held in each bag slot; index 0 holds the money and is skipped by countFilledSlots().
     */
    public int[] holdings = new int[Fighter.slotCount];
    public long[] slotTimes = new long[Fighter.slotCount];
    public static long[] slotCooldowns = { 0L, 300L, 400L, 500L, 300L, 400L, 500L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 500L, 500L, 500L, 500L, 500L, 500L };
    /**
     * Highest level per class, indexed by classId.
     */
    public static byte[] levelCaps = { 6, 6, 8, 6, 6 };
    /**
     * Text entries of the bag; setHoldings() replaces this shared vector.
     */
    public static Vector bagTexts = new Vector();
    /**
     * Party members other than the local player; calcAttack() checks it for the full-party bonus.
     */
    public static Vector roster = new Vector();
    public static Vector pending = new Vector();
    public int maxHp;
    public int maxMp;
    public byte resultType;
    public int stunTicks;
    /**
     * The seven status-effect slots; slotIds[i] holds the buff id for slot i or -1, in step with
     * buffIds, slotLevels and slotValues.
     */
    public byte[] slotIds = { -1, -1, -1, -1, -1, -1, -1 };
    public byte[] slotLevels = new byte[7];
    public short[] slotValues = new short[7];
    public boolean hasSkillBook = false;
    public boolean hasItemBook = false;
    /**
     * Rows are read as {id, cap, count, ...}; useSkillPoint() counts in column 2 and
     * useItemPoint() matches column 2 and counts in column 3, both capped by column 1.
     */
    public int[][] skillTable;
    public byte[] questItems;
    public byte[] questCounts;
    public byte questStep = 0;
    public String[][] labels;
    public String[] labelNames;
    public byte menuMode = 3;
    public boolean outlaw;
    public boolean questFlag = false;
    public Vector bagItems = new Vector();
    public Vector bagPieces = new Vector();
    public Item selectedItem;
    public long startMs;
    public long dayStartMs;
    /**
     * Minutes left on a timer; -1 turns the countdown in update() off.
     */
    public int remainingMinutes = -1;
    public static int sessionCount = 0;
    public static String[] xpBonusLabels = { "50%xp", "100%xp" };
    public static byte defaultSpeed = 3;
    public long lastActiveMs;
    /**
     * Idle cycle of 12 ticks: frame 0 for eight ticks, then frame 1 for four.
     */
    private static byte[] idleFrames = { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1 };
    /**
     * Walking cycle of 10 ticks alternating frames 2 and 3 with frame 0 in between.
     */
    private static byte[] walkFrames = { 2, 2, 2, 0, 0, 3, 3, 3, 0, 0 };
    protected static final byte[] stepTable = { 1, 1, 2, 1, 2 };
    public boolean waiting = false;
    public int baseMinutes = 0;
    long lastCheckMs = 0L;
    /**
     * Mount animation tables, indexed [direction][animStep]; mountFrameX gives the x of each cell
     * in the mount sheet and these give its width.
     */
    private static byte[][] mountFrameWidths = { { 18, 18, 18 }, { 17, 17, 17 }, { 31, 34, 33 }, { 31, 34, 33 } };
    private byte mountFrameHeight = 28;
    private static short[][] mountFrameX = { { 60, 79, 96 }, { 212, 229, 246 }, { 182, 148, 115 }, { 264, 295, 329 } };
    private int animStep = 0;
    private static byte[] offsetX = { 0, 0, -4, 4 };
    private static byte[] offsetY = new byte[4];
    /**
     * Extra vertical offset of the rider per direction while mounted, added to
     * bobTable[direction][animStep].
     */
    private static byte[] bobOffsets = { -12, -7, -10, -10 };
    private static byte[][] bobTable = { { 0, -2, 0 }, { 0, -2, 0 }, { 0, -2, 2 }, { 0, -2, 2 } };
    /**
     * Horizontal shift of rider, body and held item per direction and mount step.
     */
    private static byte[][] handOffsets = { { 0, 0, 0 }, { 0, 0, 0 }, { 0, -2, 0 }, { 0, 2, 0 } };
    private static byte[] mountBaseOffset = { 0, 0, -2, 2 };
    public boolean mounted = false;
    private int waitBar = 0;
    private int iconPhase;
    private static byte[] iconPhases = { 0, 1, 2, 3, 2, 1 };
    /**
     * Skill animation id per [classId][skillIndex]; paintSprite() uses it only while attacking.
     */
    private static byte[][] animTable = { { 0, 1, 2, 0, 0, 2, 2 }, { 0, 1, 2, 0, 0, 2, 2 },
            { 0, 1, 2, 0, 0, 0, 2, 2, 2 }, { 0, 1, 2, 0, 0, 2, 2 }, { 0, 1, 2, 0, 0, 2, 2 } };
    public static Image[][] spriteSheet = new Image[5][5];
    /**
     * Item effect source x per class; the column is direction + activeId * 4, so each active item
     * id takes four direction entries across the 20 columns.
     */
    private static byte[][] srcX = {
            { 21, 0, 53, 42, 21, 0, 53, 42, 21, 0, 53, 42, 21, 0, 53, 42, 21, 0, 53, 42 },
            { 12, 31, 50, 0, 12, 31, 50, 0, 12, 31, 50, 0, 12, 31, 50, 0, 12, 33, 54, 0 },
            { 14, 0, 0, 14, 14, 0, 0, 14, 14, 0, 0, 14, 14, 0, 0, 14, 15, 0, 0, 15 },
            { 15, 39, 63, 0, 15, 39, 63, 0, 15, 39, 63, 0, 15, 39, 63, 0, 15, 39, 63, 0 },
            { 14, 35, 0, 0, 15, 36, 0, 0, 15, 36, 0, 0, 15, 36, 0, 0, 16, 38, 0, 0 } };
    private static byte[][] srcW = { { 21, 21, 6, 11, 21, 21, 6, 11, 21, 21, 6, 11, 21, 21, 6, 11, 21, 21, 6, 11 },
            { 19, 19, 9, 11, 19, 19, 9, 11, 19, 19, 9, 9, 19, 19, 9, 11, 20, 20, 12, 12 },
            { 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 15, 15, 15, 15 },
            { 24, 24, 8, 14, 24, 24, 8, 14, 24, 24, 8, 14, 24, 24, 8, 14, 24, 24, 8, 14 },
            { 21, 21, 14, 14, 21, 21, 15, 15, 21, 21, 15, 15, 21, 21, 15, 15, 22, 22, 16, 16 } };
    private static byte[][] dx = { new byte[20],
            { 0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -5, 0, 0, 0, -7, 0 },
            new byte[20],
            new byte[20],
            { 0, 0, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0 } };
    private static byte[][] dy = { new byte[20],
            { 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0, 0, 0, -3, 0 },
            new byte[20],
            new byte[20],
            new byte[20] };
    /**
     * Height of the item effect cell per class.
     */
    private static byte[] srcH = { 21, 41, 14, 28, 22 };
    private static byte[] dyBonus = { 0, -1, 0, 0, 0 };
    /**
     * Position of the small effect icon relative to the fighter, per [classId][direction].
     */
    private static byte[][] iconX = { { 7, -15, 7, -12 }, { 6, -14, -4, -1 }, { -12, 3, 8, -12 }, { 9, -15, 7, -10 },
            { -14, -13, 7, -11 } };
    private static byte[][] iconY = { { -12, -8, -10, -1 }, { -12, -8, -15, -11 }, { -6, -6, -6, -6 },
            { -12, -5, -19, 0 }, { -18, 3, 0, -4 } };
    public String statusText = "";
    /**
     * Buff id that belongs to each of the seven status slots; syncBuffs() pairs index i of the
     * server arrays with buffIds[i].
     */
    public static final byte[] buffIds = { 19, 20, 22, 23, 24, 25, 27 };
    public int realHp;
    public short level;
    public short appearance;
    public byte reputation;
    public byte titleId;
    public int bobOffset;
    public boolean idle;
    public boolean highlighted;
    public long highlightUntil;
    /**
     * Ticks to wait before the displayed hp is set from realHp.
     */
    public int hpSyncDelay;
    public int dotDamage;
    public int dotInterval;
    /**
     * Seconds of damage over time left; each tick subtracts dotInterval, and 36 is the value it
     * resets to.
     */
    public int dotRemaining = 36;
    public long dotLastTick;
    public int battleTime;
    public short partyId = -1;
    public short leaderId = -1;
    public boolean locked;

    /**
     * Drops the quest and book data; menuMode -1 matches neither mode that useSkillPoint() (0) or
     * useItemPoint() (2) accepts.
     */
    public final void resetQuestState() {
        questStep = 0;
        hasSkillBook = false;
        hasItemBook = false;
        labelNames = null;
        labels = null;
        menuMode = -1;
        skillTable = null;
        questItems = null;
        questCounts = null;
    }

    /**
     * Sums bag texts, pieces, filled holdings slots and collectables, and reports full above 42;
     * for example 10 + 5 + 20 + 8 = 43 is full, while 42 is not.
     */
    public final boolean isBagFull() {
        return bagTexts.size() + GameData.pieceLevels.size() + countFilledSlots() + GameData.bagCollectables.size() > 42;
    }

    /**
     * Same sum as isBagFull(), returned as a count.
     */
    public final int bagCount() {
        return bagTexts.size() + GameData.pieceLevels.size() + countFilledSlots() + GameData.bagCollectables.size();
    }

    public final byte getLevelCap() {
        return levelCaps[classId];
    }

    /**
     * Builds "hours : minutes" left in the 24-hour window that began at dayStartMs; minutes are
     * not zero-padded. After 1.5 hours used, 22.5 hours remain and the result is "22 : 30".
     */
    public final String getTimeLeft() {
        long usedMs = System.currentTimeMillis() - dayStartMs;
        long remainingMs = 86400000L - usedMs;
        String timeLeft = "";
        if (remainingMs > 0L) {
            long hours = remainingMs / 3600000L;
            long minutes = remainingMs % 3600000L / 1000L / 60L;
            timeLeft = String.valueOf(hours) + " : " + String.valueOf(minutes);
            // A remainder under one minute gives an empty string, the same as an expired window.
            if (hours == 0L && minutes == 0L) timeLeft = "";
        }
        return timeLeft;
    }

    /**
     * Counts monsters above level 7; countLowLevel() counts below 5, so levels 5 to 7 fall in
     * neither count.
     */
    public static int countHighLevel() {
        int count = 0;
        for (int i = 0; i < GameData.monsters.size(); i++) {
            IdRef idRef = (IdRef) GameData.monsters.elementAt(i);
            if (idRef.level > 7) {
                count++;
            }
        }
        return count;
    }

    public static int countLowLevel() {
        int count = 0;
        for (int i = 0; i < GameData.monsters.size(); i++) {
            IdRef idRef = (IdRef) GameData.monsters.elementAt(i);
            if (idRef.level < 5) {
                count++;
            }
        }
        return count;
    }

    public static boolean hasHighLevelPiece() {
        for (int i = 0; i < GameData.pieceLevels.size(); i++) {
            PieceLevel piece = (PieceLevel) GameData.pieceLevels.elementAt(i);
            if (piece.level > 7) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasStrongMonster() {
        for (int i = 0; i < GameData.monsters.size(); i++) {
            IdRef idRef = (IdRef) GameData.monsters.elementAt(i);
            if (idRef.level > 7) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by item id, not by reference, so an equal copy is found too; target must not be
     * null.
     */
    public static int indexOfItem(Vector items, Item target) {
        for (int i = 0; i < items.size(); i++) {
            if (((Item) items.elementAt(i)).id == target.id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same lookup as indexOfItem(), for IdRef lists.
     */
    public static int indexOfRef(Vector list, IdRef target) {
        for (int i = 0; i < list.size(); i++) {
            if (((IdRef) list.elementAt(i)).id == target.id) {
                return i;
            }
        }
        return -1;
    }

    public final void setStateDead() {
        state = 3;
    }

    // Player constructor
    public Fighter() {
        // Type 0 marks a player; calcAttack() and applyAttack() treat type 0 targets as other
        // players.
        type = 0;
        speedStep = defaultSpeed;
        spawnFlag = 0;
        height = 32;
        hp = 1;
        realHp = 1;
        // A fresh fighter faces a random one of the four directions.
        direction = (short) Combatant.random.nextInt(4);
        // Starting the clock now delays the first equipment check in update() by 10 seconds.
        lastCheckMs = System.currentTimeMillis();
    }

    public final String getName() {
        return name == null ? "" : name;
    }

    /**
     * Shifts the graphics origin so the fighter's map position lands at (offsetX + 2, 10), then
     * draws only the body and aura layers.
     */
    public final void drawPortrait(Graphics g, int offsetX, int offsetY) {
        g.translate(-posX + offsetX + 2, -posY + 10);
        if (spriteId != -1) {
            Assets.bodySprite(spriteId).draw(g, posX, posY, direction, frame);
        }
        if (auraSlot != -1) {
            Assets.auraSprite(auraSlot).draw(g, posX, posY, direction, frame);
        }
    }

    /**
     * A new destination starts walking. Arriving at the current position refreshes the activity
     * time and goes idle, unless the fighter is attacking or dead; in those states the state is
     * left alone.
     */
    public final void moveTo(short destX, short destY) {
        // Store target and set state to 1
        targetX = destX;
        targetY = destY;
        if (posX != destX || posY != destY) {
            state = 1;
        } else {
            lastActiveMs = System.currentTimeMillis();
            if (state == 2) // If already in attack state
            {
                return;
            }
            if (state != 3) // If not in dead state
            {
                state = 0; // Set to idle
                return;
            }
        }
    }

    /**
     * Expires finished buffs and keeps the rest following the fighter; buffs that report
     * isRaised() sit 12 pixels higher.
     */
    public final void updateBuffs() {
        // Update buff effects on player
        for (int i = 0; i < buffs.size(); i++) {
            Buff buff = (Buff) buffs.elementAt(i);
            buff.update();
            if (buff.finished) {
                // the slot that the buff stands for, if any (effects shown with showBuffIcon have none)
                for (int slot = 0; slot < slotIds.length; slot++) {
                    if (slotIds[slot] == buff.id) {
                        slotIds[slot] = -1;
                        slotLevels[slot] = -1;
                    }
                }
                // Stepping i back after the removal keeps the next buff, now shifted into this
                // index, from being skipped.
                buffs.removeElementAt(i--);
                continue;
            } else {
                buff.setPosition(posX, buff.isRaised() ? posY - 12 : posY);
            }
        }
    }

    /**
     * Removes only the first buff with that id.
     */
    public final void removeBuff(int buffId) {
        for (int i = 0; i < buffs.size(); i++) {
            Buff buff = (Buff) buffs.elementAt(i);
            if (buff.id == buffId) {
                buffs.removeElementAt(i);
                return;
            }
        }
    }

    public final boolean hasBuff(int buffId) {
        for (int i = 0; i < buffs.size(); i++) {
            Buff buff = (Buff) buffs.elementAt(i);
            if (buff.id == buffId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns {minutes, seconds} for a countdown display; seconds run 59 down to 0 within each
     * minute, so 1.5 seconds after startMs the result is 58.
     */
    public final int[] getTurnTimer() {
        long elapsedMs = System.currentTimeMillis() - startMs;
        int remainingSeconds = 59 - (int) elapsedMs / 1000 % 60;
        return new int[] { remainingMinutes, remainingSeconds };
    }

    /**
     * Puts the fighter in the dead state with no hp and clears any damage over time.
     */
    public final void resetBattle() {
        hp = 0;
        dotLastTick = 0L;
        dotInterval = 0;
        dotRemaining = 36;
        state = 3;
        dotDamage = 0;
    }

    /**
     * Applies one damage-over-time hit every dotInterval seconds; a dotInterval of 0 turns it off.
     * With dotInterval 3, dotRemaining falls 36, 33, and so on to 0 after 12 hits, then the effect
     * stops.
     */
    public final void tickDamageOverTime() {
        if (System.currentTimeMillis() - dotLastTick >= dotInterval * 1000
                && dotInterval > 0) {
            hp -= dotDamage;
            dotRemaining -= dotInterval;
            dotLastTick = System.currentTimeMillis();
            if (dotRemaining <= 0) {
                dotInterval = 0;
                dotRemaining = 36;
            }
            // Damage over time cannot kill: a living fighter that drops to 0 or below is left at 1
            // hp and the effect is cleared.
            if (hp <= 0 && state != 3) {
                hp = 1;
                dotDamage = 0;
                dotInterval = 0;
                dotRemaining = 36;
            }
        }
    }

    @Override
    public final void update() {
        // Ends the highlight once its deadline passes.
        if (highlighted && System.currentTimeMillis() > highlightUntil) {
            highlighted = false;
        }

        // Check equipment periodically
        if (System.currentTimeMillis() - lastCheckMs > 10000L) {
            // equipState 1 means armour, weapon and body are all known. Any other case asks the
            // server for this fighter's equipment, or sends message 88 for the local player, at
            // most once every 10 seconds.
            int equipState = 0;
            if (armorSlot != -1 && weaponSlot != -1) {
                if (spriteId == -1) {
                    equipState = 2;
                } else {
                    equipState = 1;
                }
            }

            if (equipState != 1) {
                if (id != GameCanvas.scene.player.id) { // Not our player
                    GamePacketSender.getInstance().sendEquipmentRequest(id);
                } else {
                    GamePacketSender sender = GamePacketSender.getInstance();
                    Message msg = new Message((byte) 88);
                    try {
                        sender.connection.send(msg);
                    } catch (Exception ex) {}
                    msg.close();
                }
                // The timer resets only after a request, so a fully equipped fighter is re-checked
                // on every frame past the 10 seconds.
                lastCheckMs = System.currentTimeMillis();
            }
        }

        tickDamageOverTime();
        // Recomputes the minute countdown from startMs while it is enabled.
        if (remainingMinutes >= 0) {
            int elapsedMin = (int) (System.currentTimeMillis() - startMs) / 60000;
            remainingMinutes = baseMinutes - elapsedMin;
        }

        // If stunned
        if (stunTicks > 0) {
            // Count down stunned ticks, return
            stunTicks--;
            // A stunned fighter skips the base update, the state machine and buff updates for this
            // tick.
            return;
        }

        super.update();

        // Once the delay runs out, the displayed hp catches up with realHp, floored at 0.
        if (hpSyncDelay > 0) {
            hpSyncDelay--;
            if (hpSyncDelay == 0) {
                if (realHp < 0) { // If hp negative, reset to 0
                    realHp = 0;
                }
                hp = realHp;
            }
        }

        // Death is detected from realHp, not the displayed hp. The attack check keeps a fighter
        // with zero attack from entering the dead state here.
        if (state != 3 && state != 4 && realHp <= 0 && attack != 0) {
            state = 3; // If no hp, set dead state
            stateTick = 0;
            GameCanvas.scene.onDeath(posX, posY);
        }

        // Switch depending on state
        switch (state) {
            case 0: // Idle state
                // Only players are checked for idling. Other players are flagged idle after 5
                // minutes without activity, and the local player is disconnected after 10 minutes
                // once it has been active.
                if (type == 0) {
                    long currentTimeMs = System.currentTimeMillis();
                    if (currentTimeMs - lastActiveMs > 300000L // 5 minutes idle
                            && GameCanvas.scene.player != null
                            && id != GameCanvas.scene.player.id) {	// Not our player
                        idle = true;	// Player is idle
                    }
                    if (currentTimeMs - lastActiveMs > 600000L // 10 minutes idle
                            && lastActiveMs > 0L // If active at some point
                            && GameCanvas.scene.player != null
                            && id == GameCanvas.scene.player.id) // Our player
                    {
                        GameMidlet.disconnect();
                    }
                }
                // Animate next frame
                stateTick++;
                if (stateTick >= idleFrames.length) {
                    stateTick = 0;
                }
                frame = idleFrames[stateTick];
                drawFrame = frame;
                animStep = 0;
                break;
            case 1: // Walking state
                // Animate next frame
                stateTick++;
                if (stateTick >= walkFrames.length) {
                    stateTick = 0;
                }
                // Mounted fighters keep their frame and instead step the mount animation once
                // every third tick.
                if (!mounted) {
                    frame = walkFrames[stateTick];
                } else if (stateTick % 3 == 0) {
                    animStep = (animStep + 1) % 3;
                }

                boolean reachedDest = false;
                boolean reachedDestY = false;
                int dx = GameCanvas.abs(posX - targetX); // Distance to target x
                int dy = GameCanvas.abs(posY - targetY); // Distance to target y
                // Adjust walk speed based on distance (in pixels)
                int step = speedStep; // Default speed
                if (dx > 100 || dy > 100) {
                    step = speedStep + 4;
                } else if (dx > 70 || dy > 70) {
                    step = speedStep + 3;
                } else if (dx > 50 || dy > 50) {
                    step = speedStep + 2;
                } else if (dx > 30 || dy > 30) {
                    step = speedStep + 1;
                }

                // If distance to target is smaller than step, set to target
                if (dx <= step) { // If very close to destination
                    posX = targetX;
                    reachedDest = true;
                }
                if (dy < step) { // If very close to destination
                    posY = targetY;
                    reachedDestY = true;
                }
                if (reachedDest && reachedDestY) { // If arrived/reached destination
                    stateTick = 0;
                    state = 0; // Set to idle
                    arrived = true;
                    lastActiveMs = System.currentTimeMillis();
                    break;
                }
                // Movement runs along X first and only moves along Y once X matches, and each
                // branch sets the facing direction.
                if (posX < targetX) { // Target is to the right
                    posX += step; // Move right
                    direction = 3;
                } else if (posX > targetX) { // Target is to the left
                    posX -= step; // Move left
                    direction = 2;
                } else if (posY > targetY) { // Target is above
                    posY -= step; // Move up
                    direction = 1;
                } else if (posY < targetY) { // Target is below
                    posY += step; // Move down
                    direction = 0;
                }
                drawFrame = frame;
                break;

            case 2: // Attack
                // The skill drives the attack animation and decides when the attack ends.
                skill.updateFighter(this);
                break;
            case 3: // Dead
                // A fighter whose hp has been restored leaves the dead state.
                if (hp > 0 && realHp > 0) {
                    state = 0;
                }
                stateTick++;
                // If it's OUR player
                if (stateTick == 40 && id == GameCanvas.scene.player.id) {
                    GameCanvas.dialog.cancelable = false;
                    remainingMinutes = -1;
                    GameCanvas.dialog.show(
                            "Bạn đã bị thương và mất một số điểm kinh nghiệm.",
                            null,
                            new Button("Về làng", new ReturnToVillageAction(this)),	// Return to village
                            new Button("Chờ", new WaitAction(this))	// Wait
                    );
                    GameCanvas.popup = GameCanvas.dialog;
                }
                break;
            case 4: // Waiting
                // After 10 seconds of waiting, this shows a wait message, clears buffs and asks
                // the server for fresh data, once.
                if (waiting) {
                    long waitedMs = System.currentTimeMillis() - waitStartMs;
                    if (waitedMs > 10000L) {
                        GameCanvas.showWait("Xin chờ..", true);	// Please wait..
                        clearBuffs();
                        GamePacketSender.getInstance().sendRefresh(); // Request data
                        waiting = false;
                    }
                    // Fills the 32-pixel bar over 10 seconds: after 5 seconds, 5 * 32 / 10 = 16
                    // pixels.
                    waitBar = (int) (waitedMs / 1000L); // Convert to seconds
                    waitBar = (waitBar << 5) / 10; // Multiply by 32, then divide by 10
                    if (waitBar > 32) // if bar is greater than 32
                    {
                        waitBar = 32;
                    }
                }
                break;
            default:
                break;
        }
        // Update player buffs
        updateBuffs();
        // The base update runs again after the state machine and buff changes.
        super.update();
    }

    /**
     * Empties both the buff list and all seven status slots.
     */
    public final void clearBuffs() {
        buffs.removeAllElements();
        for (int i = 0; i < slotIds.length; i++) {
            slotIds[i] = -1;
            slotLevels[i] = 0;
            slotValues[i] = 0;
        }
    }

    /**
     * Draws the fighter in layers: held item effect (behind or in front), armour, weapon and
     * mount, body, aura, wait bar, then buffs.
     */
    public final void drawSelf(Graphics g) {
        // Check if dead (state 3)
        if (state == 3) {
            g.drawImage(Assets.graveImage, posX - 10, posY - 27, 0);	// Draw grave
            // The ghost disappears on two of every 20 frames, which makes it flicker.
            if (GameCanvas.frameCount % 20 != 17 && GameCanvas.frameCount % 20 != 13) {
                g.drawImage(Assets.ghostImage, posX - 4, posY - 19, 0);
            }
            return;
        }

        // Determine if the held item should be drawn behind the body
        boolean drawFlagBehind = false;

        // Facing down, left or right with a frame below 4, the held item goes behind the body;
        // facing up it is drawn on top.
        if (direction == 0 || direction == 2 || direction == 3) {
            if (frame < 4) {
                drawFlagBehind = true;
            }
        }

        // If mounted, reset Y offset
        if (mounted) {
            bobOffset = 0;
        }

        // Draw behind if needed
        if (drawFlagBehind) {
            paintSprite(g);
        }

        // Draw armor
        if (armorSlot != -1 && !mounted) {
            Assets.armorSprite(armorSlot).draw(g, posX, posY + bobOffset, direction, frame);
        }

        // Draw weapon
        if (weaponSlot != -1) {
            // On a mount, the weapon is drawn before the mount when facing down or up (0, 1) and
            // after it when facing left or right (2, 3), together with the rider image for those
            // two directions.
            if (mounted) {
                // Weapon behind mount
                if (direction < 2) {
                    Assets.weaponSprite(weaponSlot).draw(g, posX, posY + bobOffset + (bobOffsets[direction] + bobTable[direction][animStep]), direction, frame);
                }
                // Draw mount
                if (mounted) {
                    g.drawImage(Assets.mountBase, posX + mountBaseOffset[direction], posY - 3, 3);
                    g.drawRegion(Assets.mountSheet, mountFrameX[direction][animStep], 0, mountFrameWidths[direction][animStep], mountFrameHeight, 0, posX + offsetX[direction], posY + offsetY[direction], 33);
                }
                if (direction > 1 && mounted) {
                    g.drawImage(Assets.riderImages[direction - 2], posX - (direction == 2 ? -2 : 1) + handOffsets[direction][animStep], posY - 10 + bobTable[direction][animStep], 3);
                }
                // Weapon in front of mount
                if (direction > 1) {
                    Assets.weaponSprite(weaponSlot).draw(g, posX + handOffsets[direction][animStep], posY + bobOffset + (bobOffsets[direction] + bobTable[direction][animStep]), direction, frame);
                }
            } else {
                Assets.weaponSprite(weaponSlot).draw(g, posX, posY + bobOffset, direction, frame);
            }
        }

        // Draw body layer
        if (spriteId != -1) {
            // Body and aura follow the same mounted shift as the weapon so the layers stay
            // aligned.
            Assets.bodySprite(spriteId).draw(g, posX + (mounted ? handOffsets[direction][animStep] : 0), posY + bobOffset + (mounted ? bobOffsets[direction] + bobTable[direction][animStep] : 0), direction, frame);
        }

        // Draw aura layer
        if (auraSlot != -1) {
            Assets.auraSprite(auraSlot).draw(g, posX + (mounted ? handOffsets[direction][animStep] : 0), posY + bobOffset + (mounted ? bobOffsets[direction] + bobTable[direction][animStep] : 0), direction, frame);
        }

        // Draw in front if not behind
        if (!drawFlagBehind) {
            paintSprite(g);
        }

        // Draw the wait bar if waiting
        if (waiting) {
            // Wait bar: a black 32x4 background, a fill of waitBar pixels and an outline.
            g.setColor(0);
            g.fillRect(posX - 16, posY - 46, 32, 4);
            g.setColor(1165236);
            g.fillRect(posX - 16, posY - 46, waitBar, 4);
            g.setColor(3363085);
            g.drawRect(posX - 16, posY - 46, 32, 4);
        }

        // Draw buffs
        for (int i = 0; i < buffs.size(); i++) {
            Buff buff = (Buff) buffs.elementAt(i);
            buff.paint(g);
        }
    }

    @Override
    public final void paintLabel(Graphics g) {
        // View mode 2 hides names. Mounted fighters have their labels raised by 10 pixels.
        if (name != null && GameCanvas.scene.viewMode != 2) {
            int yOffset = -(mounted ? 10 : 0);
            int iconOffset = 0;
            if (iconId != -1 && Assets.iconSheet != null) {
                // With an icon, the icon sits at the left edge of the name and the name moves 8
                // pixels right.
                iconOffset = 8;
                Assets.drawIcon(g, iconId, posX - nameWidth / 2, posY - height - 6 + yOffset);
            }
            Text.font.drawString(g, name, posX + iconOffset, posY - 40 + yOffset, 2);
            if (titleId > 0) {
                // The title picks a 10-pixel row of the status icon strip offset by 14. Without a
                // title, reputation or outlaw status uses the row at y 50.
                g.drawRegion(statusIcons, 0, (titleId - 14) * 10, 11, 10, 0, posX, posY - 41 + yOffset, 33);
            } else if (reputation > 0 || outlaw) {
                g.drawRegion(statusIcons, 0, 50, 11, 10, 0, posX, posY - 41 + yOffset, 33);
            }
        }
        super.paintLabel(g);
    }

    /**
     * Draws the active held item: its skill animation while attacking, otherwise its resting
     * effect image, followed by a small animated icon.
     */
    private void paintSprite(Graphics g) {
        // Active item types 3 to 7 map to weapon types 0 to 4; anything else, including no active
        // item (-1), draws nothing.
        int weaponType = skillType - 3;
        if (weaponType < 0 || weaponType >= 5) return;

        byte animId = animTable[classId][skillIndex];
        if (state != 2) {
            animId = 0;
        }

        if (drawFrame < 0 || weaponType < 0) {
            return;
        }
        SpriteFrames f = Assets.skillFrames[weaponType][animId];
        // Skill frames load on demand; until they arrive, nothing is drawn for this fighter.
        if (f == null) {
            Assets.loadSkillFrames(weaponType, animId);
            return;
        }

        int id = getActiveItemId();
        // At rest only frames 0 and 1 are used, so drawFrame is clamped back to 0.
        if (state != 2) {
            if (drawFrame > 1) {
                drawFrame = 0;
            }
            // paint item FX anim
            if (Assets.weaponFxImage(classId, id) != null) {
                // Table columns are direction + id * 4: facing right (3) with item id 2 reads
                // column 11.
                g.drawRegion(
                        // source image,
                        Assets.weaponFxImage(classId, id),
                        // x to start drawing at on src image,
                        srcX[classId][direction + (id << 2)],
                        // y to start drawing at on src image,
                        0,
                        // width to draw,
                        srcW[classId][direction + (id << 2)],
                        // height to draw,
                        srcH[classId],
                        // transformation (flip sprite, etc),
                        0,
                        // x to start drawing at on destination image,
                        posX + dx[classId][direction + (id << 2)] + f.frameOffsetX[direction][drawFrame]
                        + (mounted ? handOffsets[direction][animStep] : 0),
                        // y to start drawing at on destination image,
                        posY + dy[classId][direction + (id << 2)] + f.frameOffsetY[direction][drawFrame]
                        + (direction == 2 && drawFrame == 1 ? dyBonus[classId] : 0) + bobOffset
                        + (mounted ? bobOffsets[direction] : 0),
                        // anchor
                        0
                );
            }
        } else if (drawFrame < f.frameLeft[direction].length && f.sheet != null) {
            // paint skill anim
            g.drawRegion(
                    // source image,
                    f.sheet,
                    // x to start drawing at on src image,
                    f.frameLeft[direction][drawFrame],
                    // y to start drawing at on src image,
                    f.frameTop[direction][drawFrame],
                    // width to draw,
                    f.frameCellWidth[direction][drawFrame],
                    // height to draw,
                    f.frameCellHeight[direction][drawFrame],
                    // transformation (flip sprite, etc),
                    0,
                    // x to start drawing at on canvas,
                    posX + f.frameOffsetX[direction][drawFrame]
                    + (mounted ? handOffsets[direction][animStep] : 0),
                    // y to start drawing at on canvas,
                    posY + f.frameOffsetY[direction][drawFrame] + bobOffset + (mounted ? bobOffsets[direction] : 0),
                    // anchor
                    0
            );
        }

        // Draw item effects
        if (state == 0 || state == 1 || state == 4) {
            int activeId = getActiveItemId();
            if (GameCanvas.frameCount % 2 == 0) {
                iconPhase = (iconPhase + 1) % iconPhases.length;
            }
            // Draw icon
            if (activeId > 1) {
                int iconRow = activeId - 1;
                if (iconRow > 3) {
                    iconRow = 3;
                }

                int offsetY = 0;
                if (!mounted) {
                    offsetY = 9;
                }

                g.drawRegion(
                        // source image,
                        effectImage,
                        // x to start drawing at on src image,
                        0,
                        // y to start drawing at on src image,
                        iconRow * 28 + iconPhases[iconPhase] * 7,
                        // width to draw,
                        7,
                        // height to draw,
                        7,
                        // transformation,
                        0,
                        // x to start drawing at on destination,
                        posX + iconX[classId][direction],
                        // y to start drawing at on destination,
                        5 + posY + offsetY + f.frameOffsetY[direction][drawFrame] + iconY[classId][direction],
                        // anchor
                        0
                );
            }
        }
    }

    /**
     * Draws the four equipment layers at a fixed point without direction, using the sprites'
     * frame-only draw calls.
     */
    public void paintAt(Graphics g, short x, short y) {
        // Draw armor
        if (armorSlot != -1) {
            Assets.armorSprite(armorSlot).draw(g, x, y, frame);
        }

        // Draw weapon
        if (weaponSlot != -1) {
            Assets.weaponSprite(weaponSlot).draw(g, x, y, frame);
        }

        // Draw body layer
        if (spriteId != -1) {
            Assets.bodySprite(spriteId).draw(g, x, y, frame);
        }

        // Draw aura layer
        if (auraSlot != -1) {
            Assets.auraSprite(auraSlot).draw(g, x, y, frame);
        }
    }

    /**
     * Treats a new position as a destination, so the fighter walks there rather than jumping.
     */
    public final void setPosition(short x, short y) {
        moveTo(x, y);
    }

    /**
     * Packs a skill index and its level into one byte: index 4 at level 3 gives 43. applyAttack()
     * unpacks it with / 10 and % 10, so levels must stay within 0 to 9.
     */
    public static byte encodeAction(byte code) {
        return (byte) (code * 10 + skillLevels[code]);
    }

    @Override
    public final int absorbDamage(int baseDamage) {
        int absorb = 0;
        if (classId == 2 && slotIds[3] != -1) {
            absorb = baseDamage * Balance.levelValues[classId][7][slotLevels[3]] / 100;
            if (absorb > maxMp) {
                absorb = maxMp;
            }
        }
        return absorb;
    }

    /**
     * Starts an attack from a result computed by calcAttack(). It records the skill, its cooldown
     * and its use time, then enters state 2 so update() hands control to the skill.
     */
    public final void applyAttack(Combatant target, AttackResult result, byte code) {
        // Store which skill is used
        skillIndex = (byte) (code / 10);
        skill = Balance.getSkill(skillIndex, classId);
        cooldownMs[skillIndex] = Balance.getCooldown(skillIndex, classId, skillLevels[code / 10]);
        skill.setLevel(code % 10);

        this.target = target;
        lastUsed[skillIndex] = System.currentTimeMillis();
        state = 2; // Attack mode

        // The damage covers every hit of the skill; the sign is dropped after the multiplication.
        result.damage *= skill.getHitCount();
        if (result.damage < 0) {
            result.damage = (short) -result.damage; // Change to positive
        }

        damage = result.damage;
        // Against another player, the target's absorption is taken off the damage shown.
        if (target != null && target.type == 0) {
            damage -= target.absorbDamage(damage);
        }

        resultType = result.kind;
        stateTick = 0;
    }

    /**
     * Only class 0 with skill 4 learned can roll, with a chance taken from the balance table for
     * that level. It returns 0 on success and -1 otherwise.
     */
    private int rollPierce() {
        Random rng = new Random(System.currentTimeMillis());
        switch (classId) {
            case 0:
                if (skillLevels[4] > 0 && rng.nextInt(100) < Balance.levelValues[0][4][skillLevels[4]]) {
                    return 0;
                }
                break;
            default:
                break;
        }
        return -1;
    }

    /**
     * Computes damage from attack power against the target's defense, adjusted for element, party
     * and target type, then decides hit or miss. For example, power 100 against defense 60 on a
     * neutral monster gives 40 * 110 / 100 = 44 plus a small random amount; a 150% action then
     * makes about 69.
     */
    public final AttackResult calcAttack(Combatant target, byte action) {
        byte actionType = (byte) (action / 10);
        int actionValue = Balance.getDamagePercent(actionType, action % 10, classId);

        AttackResult results = new AttackResult();

        // Get target defense
        int targetDefense = target.defense;
        // Other players (type 0) count only two thirds of their defense.
        if (target.type == 0) {
            targetDefense -= targetDefense / 3;
        }
        // The element (element + 2) % 5 is weak to this fighter: its defense drops 5% and power
        // rises 25%. The element (element + 3) % 5 resists: power drops 5% against type 1 targets
        // and 25% otherwise, and player targets also gain 5% defense.
        if ((element + 2) % 5 == target.element) {
            targetDefense -= targetDefense * 5 / 100;
        } else if ((element + 3) % 5 == target.element && target.type == 0) {
            targetDefense += targetDefense * 5 / 100;
        }

        int power = getPower();
        if ((element + 2) % 5 == target.element) {
            power += power * 25 / 100;
        } else if ((element + 3) % 5 == target.element) {
            power -= power * (target.type == 1 ? 5 : 25) / 100;
        }

        // Difference between power and defense
        int hit = power - targetDefense;
        hit = hit * 110 / 100 + Combatant.randomInt(5);

        int total;
        // For class 0 a successful roll sets the hit to full power, ignoring defense.
        if (rollPierce() >= 0) {
            if (classId == 0) {
                hit = power; // Damage unaffected by defense
            }
        }
        if (target.type == 1) {
            boolean isFullParty = false;
            // Against type 1 targets, a roster of at least four whose classes, together with the
            // local player's, are all different adds 20% damage.
            if (roster.size() >= 4) {
                boolean checker = true;
                int[] classCounts = new int[5];
                classCounts[GameCanvas.scene.player.classId]++;
                for (int i = 0; i < roster.size(); i++) {
                    PartyMember mem = (PartyMember) roster.elementAt(i);
                    if (mem != null) {
                        classCounts[mem.classId]++;

                        if (classCounts[mem.classId] > 1) { // Class appears twice
                            checker = false;
                            break;
                        }
                    }
                }

                if (checker) { // Every class differs
                    isFullParty = true;
                }
            }

            if (isFullParty) {
                System.out.println("FULL PARTY");
                hit += hit * 20 / 100;	// 20% more damage
            }
        }

        // Damage against other players is halved, and the floor of 5 applies before the action
        // percentage. That percentage can still bring the total below 5, but never below 1.
        if (target.type == 0) {
            hit /= 2;
        }
        if (hit < 5) {
            hit = 5;
        }

        total = hit;
        total = total * actionValue / 100;

        if (total <= 0) {
            total = 1;
        }

        this.prepareAttack();
        boolean missed = this.isMiss(target);
        // Only action type 0 can miss; skill actions always hit.
        if (actionType != 0) {
            missed = false;
        }

        if (missed) {
            results.kind = 1;
            results.damage = 0;
        } else { // Hit
            results.kind = 0;
            results.damage = (short) total;
        }
        // The result id comes from a second, separate roll, not the one that may have raised the
        // hit above.
        results.id = rollPierce();
        return results;
    }

    /**
     * Applies one named stat from the server. "hp" sets both the shown and real hp, and "mp" sets
     * maxMp.
     */
    public final void applyStat(NamedValue stat) {
        if (stat.label.equals("hp")) {
            // Set health points
            hp = stat.value;
            realHp = stat.value;
        }
        if (stat.label.equals("mp")) {
            // Set magical points
            maxMp = stat.value;
        }
        if (stat.label.equals("bp")) {
            // Set potential points
            potentialPoints = (short) stat.value;
        }
        if (stat.label.equals("sp")) {
            // Set special points
            spPoints = (short) stat.value;
        }
    }

    /**
     * Reconciles buffs with the server's seven slots. An empty slot removes the buff tied to that
     * slot, and a filled slot adds its buff, with the given seconds, only if missing. An existing
     * buff keeps its duration.
     */
    public final void syncBuffs(byte[] iconIds, short[] buffSeconds) {
        for (int i = 0; i < iconIds.length; i++) {
            if (iconIds[i] <= 0) { // Slot is empty
                if (hasBuff(buffIds[i])) {
                    removeBuff(buffIds[i]);
                    continue;
                }
            } else if (!hasBuff(iconIds[i])) {
                Buff buff = new Buff(posX, posY, iconIds[i]);
                buff.setDuration(buffSeconds[i]);
                buffs.addElement(buff);
            }
        }
    }

    /**
     * Fills the fighter from spawn data. Position and target are set to the same point so the
     * fighter does not walk.
     */
    public final void loadFrom(SpawnData data) {
        spriteId = data.spriteId;
        targetX = data.x;
        posX = targetX;
        targetY = data.y;
        posY = targetY;
        name = data.name;
        nameWidth = (short) Text.font.getWidth(name);
        hp = data.hp;
        realHp = hp;
        appearance = data.appearance;
        classId = data.classId;
        variant = stepTable[classId];
        maxMp = data.maxMp;
        maxHp = data.maxHp;
        // The status slot arrays become the spawn data's own arrays rather than copies of them.
        slotIds = data.buffIds;
        slotValues = data.buffDurations;
        syncBuffs(slotIds, slotValues);
        reputation = data.reputation;
        // Outlaw status is only turned on here, never off.
        if (reputation > 0) {
            outlaw = true;
        }
        titleId = data.titleId;
        defense = data.defense;
        level = data.level;
        element = data.element;
        // A fighter spawned with no hp starts dead.
        if (hp <= 0) {
            state = 3; // dead
        }
        mounted = data.mounted;
        speedStep = data.speed;
        iconId = data.iconId;
    }

    /**
     * Spends a point on a skill only with the skill book open (menuMode 0). It raises the count in
     * column 2 up to the cap in column 1, shows progress such as "2/5", and returns false when at
     * the cap or not found.
     */
    public final boolean useSkillPoint(int skillId) {
        if (skillTable != null) {
            if (hasSkillBook && menuMode == 0) {
                for (int i = 0; i < skillTable.length; i++) {
                    if (skillId == skillTable[i][0]) {
                        if (skillTable[i][2] < skillTable[i][1]) {
                            skillTable[i][2]++;
                            statusText = String.valueOf(skillTable[i][2]) + '/' + skillTable[i][1];
                        } else {
                            return false;
                        }
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Item-book version of useSkillPoint() for menuMode 2. It matches the id in column 2, counts
     * in column 3 and uses the same cap in column 1.
     */
    public final boolean useItemPoint(int itemId) {
        if (skillTable != null) {
            if (hasItemBook && menuMode == 2) {
                for (int i = 0; i < skillTable.length; i++) {
                    if (itemId == skillTable[i][2]) {
                        if (skillTable[i][3] < skillTable[i][1]) {
                            skillTable[i][3]++;
                            statusText = String.valueOf(skillTable[i][3]) + '/' + skillTable[i][1];
                        } else {
                            return false;
                        }
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Keeps the list and copies the image ids of the weapon (type 0), armour (1) and aura (2)
     * items into their slots. Types 3 to 7 set the active item; for repeated types the last item
     * wins. Slots with no matching item keep their old value.
     */
    public final void setEquipment(Vector equipped) {
        this.equipped = equipped;
        // Go through each item
        for (int i = 0; i < equipped.size(); i++) {
            Item item = (Item) equipped.elementAt(i);
            if (item.info.type == 0) { // Weapon
                weaponSlot = item.info.imageId;
            }
            if (item.info.type == 1) { // Armor
                armorSlot = item.info.imageId;
            }
            if (item.info.type == 2) { // Aura
                auraSlot = item.info.imageId;
            }
            if (item.info.type == 3 || item.info.type == 4
                    || item.info.type == 5 || item.info.type == 6 || item.info.type == 7) { // Active item
                skillType = item.info.type;
                skillSlot = item.info.imageId;
            }
        }
        // If has no health (and is not waiting to come back)
        if (hp <= 0 && state != 4) {
            state = 3; // Set to dead
        }
    }

    /**
     * Returns the image id of the first active item, or -1; equipped must already be set.
     */
    private int getActiveItemId() {
        // Loop through equipped items, return image ID of active item (type 3-7)
        for (int i = 0; i < equipped.size(); i++) {
            Item item = (Item) equipped.elementAt(i);
            if (item.info.type == 3 || item.info.type == 4
                    || item.info.type == 5 || item.info.type == 6 || item.info.type == 7) {
                return item.info.imageId;
            }
        }
        return -1;
    }

    /**
     * Empties the old shared bag text vector before replacing it, so any other holder of that
     * vector sees it cleared.
     */
    public final void setHoldings(int[] holdings, Vector bagTexts) {
        this.holdings = holdings;
        Fighter.bagTexts.removeAllElements();
        Fighter.bagTexts = bagTexts;
    }

    // Return number of the bag's slots that hold something
    private int countFilledSlots() {
        int count = 0;

        // Go through each slot, from index 1 (0 is the money) to end of array
        for (int i = 1; i < holdings.length; i++) {
            if (holdings[i] > 0) {
                count++;
            }
        }
        return count;
    }

    public final int getPower() {
        return attack;
    }

    /**
     * Durability of the first active item, or 0 when none is equipped.
     */
    public final int getActiveValue() {
        // Loop through equipped items, return durability of active item (type 3-7)
        for (int i = 0; i < equipped.size(); i++) {
            Item item = (Item) equipped.elementAt(i);
            if (item.info.type == 3 || item.info.type == 4
                    || item.info.type == 5 || item.info.type == 6 || item.info.type == 7) {
                return item.durability;
            }
        }
        return 0;
    }

    /**
     * Sums each item's value / 10 with integer division, so a value of 25 counts 2. Type 0 returns
     * the passive items, 1 the active items, and any other value both.
     */
    public final int sumStats(int type) {
        int sumA = 0;
        int sumB = 0;

        // Loop through equipped items, sum stats
        for (int i = 0; i < equipped.size(); i++) {
            Item item = (Item) equipped.elementAt(i);
            if (item.info.type != 3 && item.info.type != 4
                    && item.info.type != 5 && item.info.type != 6 && item.info.type != 7) {
                sumA += item.info.value / 10;
            } else {
                sumB += item.info.value / 10;
            }
        }
        int result = 0;
        if (type == 0) {
            result = sumA;
        } else if (type == 1) {
            result = sumB;
        } else {
            result = sumA + sumB;
        }
        return result;
    }

    /**
     * Each call wears active items by one step. Durability drops each time wear reaches a multiple
     * of 10, so wear 11 to 10 costs one point and the next nine steps cost none.
     */
    public final void decayActive() {
        // Loop through equipped items, decay active items that have wear left
        for (int i = 0; i < equipped.size(); i++) {
            Item item = (Item) equipped.elementAt(i);
            if (item.info.type == 3 || item.info.type == 4
                    || item.info.type == 5 || item.info.type == 6 || item.info.type == 7) {
                if (item.wear > 0) {
                    item.wear--;
                    if (item.wear % 10 == 0) {
                        item.durability--;
                    }
                }
            }
        }
    }

    /**
     * Same wear rule as decayActive() for weapon, armour and aura.
     */
    public final void decayPassive() {
        // Loop through equipped items, decay items of type 0-2 that have wear left
        for (int i = 0; i < equipped.size(); i++) {
            Item item = (Item) equipped.elementAt(i);
            if (item.info.type == 0 || item.info.type == 1 || item.info.type == 2) {
                if (item.wear > 0) {
                    item.wear--;
                    if (item.wear % 10 == 0) {
                        item.durability--;
                    }
                }
            }
        }
    }

    // What the blacksmith asks to mend the worn equipment of one kind (0 weapon, 1 armour, 2 aura):
    // the share of its sell price that its lost durability (out of 100) stands for.
    public final int priceOf(int kind) {
        int price = 0;
        // Returns 0 when no equipment has been set.
        for (int i = 0; equipped != null && i < equipped.size(); i++) {
            Item item = (Item) equipped.elementAt(i);
            if (item.info.type == kind) {
                price += repairPrice(item.info.sellPrice, item.durability);
            }
        }
        return price;
    }

    // Mending a piece costs the share of its sell price that it has lost.
    public static int repairPrice(int sellPrice, int durability) {
        // A sell price of 500 at durability 80 costs 500 * 20 / 100 = 100; full durability costs
        // nothing.
        return sellPrice * (100 - durability) / 100;
    }
}
