/*
 * Models a monster that copies combat stats from a shared template, draws itself from that
 * template's sprite strip, and runs a small state machine each update. state 0 idles, 2 walks
 * toward a target set by moveTo, 3 attacks after startAttack or attackWith, 4 plays a death after
 * delayed damage brings hp to 0, and 5 slides after setKnockback. update also asks the server once
 * for a missing template, lapses the shield, ages buffs, applies pending hp and decays the hit
 * shake.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Creature extends Combatant
{
    public short frame;

    public short tick;

    public short velX;

    public short velY;

    public short state;

    private short targetX;

    private short targetY;

    private short speed;

    /**
     * Indexed by template rowIndex, then direction, then frame; the value is the sprite's row in
     * the image strip. Frames 0 and 1 walk, 2 attacks and 3 is the hit pose; some rows reuse the
     * same sprites for several directions.
     */
    public static final byte[][][] frameTable = new byte[][][] {
        {
            {
                0,
                1,
                2,
                3
            },
            {
                4,
                5,
                6,
                7
            },
            {
                8,
                9,
                10,
                11
            },
            {
                12,
                13,
                14,
                15
            }
        },
        {
            {
                0,
                1,
                2,
                3
            },
            {
                4,
                5,
                6,
                7
            },
            {
                0,
                1,
                2,
                3
            },
            {
                4,
                5,
                6,
                7
            }
        },
        {
            {
                0,
                1,
                2,
                3
            },
            {
                0,
                1,
                2,
                3
            },
            {
                0,
                1,
                2,
                3
            },
            {
                0,
                1,
                2,
                3
            }
        },
        {
            {
                0,
                1,
                2,
                3
            },
            {
                4,
                5,
                6,
                7
            },
            {
                0,
                1,
                2,
                3
            },
            {
                4,
                5,
                6,
                7
            }
        }
    };

    public Combatant target;

    public short templateId;

    public int strikeDamage;

    /**
     * Maps variant to a 16-pixel column of Assets.variantIcons; variant 1 uses column 4, at x 64.
     */
    private byte[] iconIndex = new byte[] {
        1, 4, 0, 2, 3
    };

    public SkillBase attackSkill;

    /**
     * Set 10 seconds after loadTemplate; update asks for a missing template only once this time
     * has passed.
     */
    private long expireTime;

    private boolean templateRequested;

    public int spawnCount;

    public int maxHp;

    public byte variant;

    public int pendingHp;

    public int delayTimer;

    public short range;

    public short speedStat;

    public byte rangeOffset;

    public byte spawnDirection;

    public int shake;

    public int drawOffsetX;

    public int drawOffsetY;

    public boolean shielded;

    public long shieldUntil;

    public Creature()
    {
        templateRequested = false;
        strikeDamage = 0;
        spawnCount = 0;
    }

    public final void reset()
    {
    }

    public final void loadTemplate(short templateId)
    {
        this.templateId = templateId;

        // A template not yet cached is loaded here, and the request flag is cleared so update may
        // ask the server again later.
        if(Assets.monsterTemplates[templateId] == null)
        {
            Assets.loadMonsterTemplate(templateId);

            templateRequested = false;
        }

        maxHp = Assets.monsterTemplates[templateId].maxHp;
        range = Assets.monsterTemplates[templateId].range;
        speedStat = Assets.monsterTemplates[templateId].speedStat;
        attack = Assets.monsterTemplates[templateId].attack;
        defense = Assets.monsterTemplates[templateId].defense;
        expireTime = System.currentTimeMillis() + 10000;
    }

    public void drawSprite(Graphics g)
    {
        // A zero maxHp, as before loadTemplate copies one, skips drawing.
        if(maxHp == 0)
        {
            return;
        }

        if(shake != 0)
        {
            frame = 3;
        }

        if(Assets.monsterTemplates[templateId] != null)
        {
            byte spriteId = frameTable[Assets.monsterTemplates[templateId].rowIndex][direction][frame];

            g.drawImage(Assets.shadowImage, posX, posY, 3);

            // The sprite row times frameHeight gives the source y in the strip; the draw position
            // subtracts the template's offsets and adds drawOffset, plus the current shake on y.
            g.drawRegion(Assets.monsterTemplates[templateId].image, 0, (spriteId * Assets.monsterTemplates[templateId].frameHeight), Assets.monsterTemplates[templateId].frameWidth,
                Assets.monsterTemplates[templateId].frameHeight, 0, (posX - Assets.monsterTemplates[templateId].offsetX) + drawOffsetX, ((posY - Assets.monsterTemplates[templateId].offsetY) + shake) + drawOffsetY, 0);
        }

        for(int i = 0; i < buffs.size(); i++)
        {
            ((Buff) buffs.elementAt(i)).paint(g);
        }
    }

    public void drawIconAt(Graphics g, int x, int y)
    {
        if(maxHp == 0)
        {
            return;
        }

        if(shake != 0)
        {
            frame = 3;
        }

        try
        {
            // Always uses direction 0; a missing template or an out-of-range index is swallowed by
            // the catch below and ends the drawing.
            byte spriteId = frameTable[Assets.monsterTemplates[templateId].rowIndex][0][frame];

            g.drawRegion(Assets.monsterTemplates[templateId].image, 0, (spriteId * Assets.monsterTemplates[templateId].frameHeight), Assets.monsterTemplates[templateId].frameWidth,
                Assets.monsterTemplates[templateId].frameHeight, 0, x - Assets.monsterTemplates[templateId].offsetX, (y + 20 - Assets.monsterTemplates[templateId].offsetY) - 7, 0);

            g.drawRegion(Assets.variantIcons, iconIndex[variant] << 4, 0, 16, 16, 0, x -15, y + 18, 20);
        }
        catch(Exception e)
        {
        }
    }

    public final void updateBuffs()
    {
        for(int i = 0; i < buffs.size(); i++)
        {
            Buff b = (Buff) buffs.elementAt(i);
            b.update();

            if(b.finished)
            {
                // i-- makes the loop revisit this index, where the next buff has shifted after the
                // removal.
                buffs.removeElementAt(i--);
            }
            else
            {
                b.setPosition(posX, b.isRaised() ? posY - 12 : posY);
            }
        }
    }

    public void setKnockback(int pushX, int pushY)
    {
        state = 5;
        tick = 0;
        velX =(short) pushX;
        velY =(short) pushY;
    }

    public void update()
    {
        if(Assets.monsterTemplates != null)
        {
            if(Assets.monsterTemplates[templateId] == null)
            {
                if(!templateRequested)
                {
                    // At most one request goes out per loadTemplate call, since only loadTemplate
                    // clears the flag.
                    if(System.currentTimeMillis() > expireTime)
                    {
                        templateRequested = true;

                        // ask the server for the missing template
                        GamePacketSender sender = GamePacketSender.getInstance();
                        // Message type 100 carries the template id as a short.
                        Message request = new Message((byte) 100);

                        try
                        {
                            request.getOutput().writeShort(templateId);
                            sender.connection.send(request);
                            request.close();
                        }
                        catch(Exception e)
                        {
                        }

                        System.out.println("LAY THONG TIN MONSTER TEMPLATE");
                    }
                }
            }
        }

        // The shield lapses on the first update after shieldUntil.
        if(shielded)
        {
            if(System.currentTimeMillis() > shieldUntil)
            {
                shielded = false;
            }

        }

        updateBuffs();

        super.update();

        // Damage is held in pendingHp until delayTimer counts down. At zero, hp drops to pendingHp
        // (floored at 0) but is only ever lowered: hp 50 with pendingHp 30 becomes 30, while with
        // 60 it stays 50. An hp of 0 starts the death state.
        if(delayTimer > 0)
        {
            delayTimer--;

            if(delayTimer == 0)
            {
                if(pendingHp < 0)
                {
                    pendingHp = 0;
                }

                if(hp > pendingHp || pendingHp == 0)
                {
                    hp = pendingHp;
                }

                if(hp == 0)
                {
                    state = 4;
                }
            }
        }

        updateStatus();

        switch(state)
        {
        case 0:
            frame = 0;
            break;
        // Attack: frame 2 for ticks 1 to 6, calling the attack skill on each of those ticks, then
        // switches to walking toward the last target.
        case 3:
            frame = 2;
            tick++;

            if(tick > 6)
            {
                tick = 0;
                state = 2;
            }
            else if(attackSkill != null)
            {
                attackSkill.updateCreature(this);
            }
            break;
        // Death: hit pose, death effect at tick 5, then back to idle after tick 8.
        case 4:
            frame = 3;
            tick++;

            if(tick == 5)
            {
                GameCanvas.scene.playDeathEffect(posX, posY);
            }

            if(tick > 7)
            {
                tick = 0;
                state = 0;
            }
            break;
        // Knockback: the push halves each tick, so velX 8 moves 8, 4, 2, 1, then 0 pixels, and
        // done is set after tick 8. A negative push stays at -1 because >> keeps the sign.
        case 5:
            frame = 3;
            tick++;
            posX += velX;
            posY += velY;
            velX >>= 1;
            velY >>= 1;

            if(tick == 5)
            {
                GameCanvas.scene.playDeathEffect(posX, posY);
            }

            if(tick > 7)
            {
                done = true;
            }
            break;
        // Walking: tick cycles 0 to 6, showing frame 0 for ticks 0 to 2 and frame 1 for ticks 3 to
        // 6.
        case 2:
            tick++;

            if(tick > 6)
            {
                tick = 0;
            }

            if(tick > 2)
            {
                frame = 1;
            }
            else
            {
                frame = 0;
            }

            int dx = Math.abs(posX - targetX);
            int dy = Math.abs(posY - targetY);
            boolean finished = false;
            boolean yfinished = false;

            // Each axis snaps to its target once within one step; x allows a gap equal to speed,
            // while y needs a smaller one.
            if(dx <= speed)
            {
                posX = targetX;
                finished = true;
            }

            if(dy < speed)
            {
                posY = targetY;
                yfinished = true;
            }

            // Only when both axes have snapped does the creature idle. Otherwise it closes x
            // first, then y, one step of speed per update; direction 3 means growing x, 2
            // shrinking x, 1 shrinking y and 0 growing y.
            if(finished && yfinished)
            {
                velY = 0;
                velX = 0;
                tick = 0;
                state = 0;
            }
            else if(posX < targetX)
            {
                direction = 3;
                posX += speed;
            }
            else if(posX > targetX)
            {
                direction = 2;
                posX -= speed;
            }
            else if(posY > targetY)
            {
                direction = 1;
                posY -= speed;
            }
            else if(posY < targetY)
            {
                direction = 0;
                posY += speed;
            }
            break;
        }
    }

    public final void moveTo(short tx, short ty)
    {
        targetX = tx;
        // Java's % keeps the sign of the dividend, so the jitter is -7 to 7 and targetY lands in
        // ty-11 to ty+3. The idle check below compares against the unjittered ty.
        targetY =(short)(ty - 4 + GameCanvas.random.nextInt() % 8);

        if(posX == tx && posY == ty)
        {
            state = 0;
        }
        else
        {
            state = 2;
        }
    }

    public final void startAttack()
    {
        state = 3;
        velY = 0;
        velX = 0;
        tick = 0;
    }

    public final void spawnFrom(SpawnInfo src)
    {
        posX = src.x;
        // Same y jitter as moveTo. The template for src.templateId must already be loaded, because
        // speed and rangeOffset are read from it.
        posY =(short)(src.y - 4 + GameCanvas.random.nextInt() % 8);
        pendingHp = src.hp;
        hp = pendingHp;
        variant = src.variant;
        state = 0;
        tick = 0;
        velX = 0;
        velY = 0;
        templateId = src.templateId;
        speed = Assets.monsterTemplates[templateId].speed;
        rangeOffset = Assets.monsterTemplates[templateId].rangeOffset;
        spawnDirection =(byte) src.direction;
    }

    public void attackWith(Combatant target, int strikeDamage, byte skillId, byte classId)
    {
        state = 3;
        velY = 0;
        velX = 0;
        tick = 0;
        this.strikeDamage = strikeDamage;
        this.target = target;
        // Case 3 of update calls this skill on every tick while the attack lasts.
        attackSkill = Balance.getSkill(skillId, classId);
    }

    public final String getName()
    {
        return Assets.monsterTemplates[templateId] == null ? "" : Assets.monsterTemplates[templateId].name;
    }

    public void onHit()
    {
        super.onHit();
        // Starts the decay in updateStatus.
        shake = 3;
    }

    // The shake of a blow dies down, one side then the other.
    public final void updateStatus()
    {
        // Starting from 3, the shake runs 3, -2, 1, 0, one step per update, alternating the
        // sprite's vertical offset.
        shake = shake > 0 ? 1 - shake : shake < 0 ? -1 - shake : 0;
    }
}
