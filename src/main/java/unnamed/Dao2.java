/*
 * Drives a blade skill in two ways: updateCreature sends skill effect 4 from a Creature toward its
 * target at once, using its strikeDamage and result 0, while updateFighter plays a 17-step
 * animation that sends the same effect with the Fighter's damage and result on step 9. Each
 * updateFighter call maps f.stateTick to frame and drawFrame, adds arc effects on early steps,
 * then advances the tick.
 */
package unnamed;

public final class Dao2 extends SkillBase
{
    public Dao2(){super("Dao2");}
            public final void updateCreature(Creature creature){
            	GameCanvas.scene.addSkillEffect(4, creature, creature.target, 
            			creature.posX+altDirX[creature.direction],
            			creature.posY+altDirY[creature.direction],
            				creature.strikeDamage,(byte)0);
            }
            public final void updateFighter(Fighter f) {
            if(f.target==null)
            {
            f.state=0;
            f.stateTick=0;
            f.drawFrame=-1;
            return;
            }
            f.frame=4;
            
                // Step 16 ends the state; 14 to 15 show drawFrame 7, 12 to 13 drawFrame 6, 10 to
                // 11 drawFrame 5.
                if(f.stateTick==16)
                {
                    f.state=0;
                    f.stateTick=0;
                    f.drawFrame=-1;
                }
                else if(f.stateTick>=14&&f.stateTick<16)
                {
                    f.frame=5;
                    f.drawFrame=7;
                }
                else if(f.stateTick==13||f.stateTick==12)
                {
                    f.frame=5;
                    f.drawFrame=6;
                }
                else if(f.stateTick==11||f.stateTick==10)
                {
                    f.frame=4;
                    f.drawFrame=5;
                }
                else
                {
                    // Steps 0 to 3 draw the arc effect in front and 4 to 7 behind, each at the
                    // arcX/arcY entry for the current tick, so those tables need at least eight
                    // entries; steps 8 and 9 add none.
                    if(f.stateTick<4) //effect
                    {
                    	EffectLayers.frontEffects.addElement(
                    		new Effect(f.posX+arcX[f.stateTick],
                    	       f.posY-10+arcY[f.stateTick],15));
                    }
                    else if(f.stateTick<8)
                    {
                    	EffectLayers.backEffects.addElement(
                    		new Effect(f.posX+arcX[f.stateTick],
                    	       f.posY-10+arcY[f.stateTick],15));
                    }
                    f.frame=4;
                    f.drawFrame=4;
                }
                if(f.stateTick==9)
                {
                    // The effect starts at the facing's offset from the fighter, the same offset
                    // updateCreature uses.
                    GameCanvas.scene.addSkillEffect(4, f, f.target,
                    	f.posX+altDirX[f.direction],f.posY+altDirY[f.direction],
                    	f.damage,f.resultType);
                }
            f.stateTick++;
            }
}
