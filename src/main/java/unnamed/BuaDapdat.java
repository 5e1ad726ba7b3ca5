/*
 * Plays a 16-step single-target strike for a Fighter: each updateFighter call maps f.stateTick to
 * a body frame and drawFrame, applies the hit at step 8, then advances the tick. With no target
 * the state ends at once, and step 15 returns the fighter to state 0. updateCreature does nothing.
 */
package unnamed;

public final class BuaDapdat extends SkillBase
{
public BuaDapdat(){super("Bua Dapdat");}
            public final void updateCreature(Creature player){
            }
            public final void updateFighter(Fighter f) {
            // A missing target ends the skill immediately, before any frame is set or the tick
            // advances.
            if(f.target==null)
            {
            f.state=0;
            f.stateTick=0;
            f.drawFrame=-1;
            return;
            }
            f.frame=4;
            
                // Steps 0 to 6 hold drawFrame 4, 7 to 8 drawFrame 5, 9 to 10 drawFrame 6 and 11 to
                // 14 drawFrame 7 with body frame 5.
                if(f.stateTick==15)
                {
                    f.state=0;
                    f.stateTick=0;
                    f.drawFrame=-1;
                }
                else if(f.stateTick==12||f.stateTick==11||f.stateTick==13||f.stateTick==14)
                {
                    f.frame=5;
                    f.drawFrame=7;
                }
                else if(f.stateTick==10||f.stateTick==9)
                {
                    f.frame=5;
                    f.drawFrame=6;
                }
                else if(f.stateTick==8||f.stateTick==7)
                {
                    f.frame=4;
                    f.drawFrame=5;
                }
                else
                {
                    f.frame=4;
                    f.drawFrame=4;
                }
                // The impact lands on step 8, during the drawFrame 5 pose.
                if(f.stateTick==8)
                {
                    if(f.target!=null)
                    {
                        // A target of type 1 reacts: result 0 gives effect 11 and onHit, result 2
                        // gives effect 12 and onCriticalBlow.
                        if(f.target.type==1)
                        {
                            if(f.resultType==0)
                            {
                                EffectLayers.frontEffects.addElement(new Effect(f.target.posX,f.target.posY-10,11));
                                f.target.onHit();
                            }
                            else if(f.resultType==2)
                            {
                                EffectLayers.frontEffects.addElement(new Effect(f.target.posX,f.target.posY-10,12));
                                f.target.onCriticalBlow();
                            }
                            
                        }
                        // hitFlag is set to 2 for any target, whatever its type or result.
                        f.target.hitFlag=2;
                    }
                    // The back-layer effect 13 is skipped only for result 1.
                    if(f.resultType!=1)
   						EffectLayers.backEffects.addElement(new Effect(f.target.posX,f.target.posY-10,13));
                    // Damage text is "-" plus the full damage, e.g. "-42"; the result label below
                    // appears only when resultType is not 0.
                    if(f.damage!=0)
	               GameCanvas.scene.addFloatingText(new StringBuffer("-").append(f.damage).toString(), 0, 
	                f.target.posX, f.target.posY-15,-1,-2);
                    if(f.resultType!=0)
		                        GameCanvas.scene.addFloatingText(AttackResult.labels[f.resultType], 0, 
		                         f.target.posX, f.target.posY-15,2,-2);
                }
            f.stateTick++;
            }
}
