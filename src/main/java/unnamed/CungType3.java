/*
 * Plays a multi-shot bow skill for a Fighter on a 16-step charged timeline: step 10 fires a
 * projectile carrying damage/hits and, while fewer than hits shots are done, sends the tick back
 * so steps 8 to 10 replay. getHitCount maps the level from setLevel to the shot total and stores
 * it in hits, which updateFighter reads, so it must be called after setLevel. hitCount counts
 * shots across calls and is cleared at step 15.
 */
package unnamed;

public final class CungType3 extends SkillBase
{
public CungType3(){super("Cung Type3");}
            private int level;
            public final void setLevel(int level){this.level=level;}
            private byte hits=1;
            /**
             * Levels 1 to 3 give 3 shots, 4 to 5 give 4, and 6 to 9 give 5 to 8; other levels keep
             * the previous value, which starts at 1.
             */
            public final int getHitCount(){
            	switch(level)
            	{
            		case 1:
            		case 2:
            		case 3:hits=3;break;
            		case 4: case 5:hits=4;break;
            		case 6:hits=5;break;
            		case 7:hits=6;break;
            		case 8:hits=7;break;
            		case 9:hits=8;break;
            	}
            	return hits;
            }
            private int hitCount=0;
            public final void updateCreature(Creature player){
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
                if(f.stateTick==15)
                {
                    f.state=0;
                    f.stateTick=0;
                    hitCount=0;
                    f.drawFrame=-1;
                }
                else if(f.stateTick==14||f.stateTick==13)
                {
                    f.frame=5;
                    f.drawFrame=7;
                }
                else if(f.stateTick==12||f.stateTick==11)
                {
                    f.frame=5;
                    f.drawFrame=6;
                }
                else if(f.stateTick==10||f.stateTick==9)
                {
                    f.frame=4;
                    f.drawFrame=5;
                }
                else
                {
                	// Effects appear only below tick 9, and the replayed step 8 matches neither
                	// modulus, so repeat shots add no charge-up effects.
                	if(f.stateTick%5==0)
                	{
	                	EffectLayers.frontEffects.addElement(new Effect(f.posX
	                		+spreadX[f.direction],f.posY+spreadY[f.direction],16));
                	}
                	if(f.stateTick%7==0)
                	{
	                	EffectLayers.backEffects.addElement(new Effect(f.posX
	                		+spreadX[f.direction]+30-f.stateTick,f.posY+spreadY[f.direction],17));
	                	EffectLayers.backEffects.addElement(new Effect(f.posX
	                		+spreadX[f.direction]-30+f.stateTick,f.posY+spreadY[f.direction],17));
	                	EffectLayers.backEffects.addElement(new Effect(f.posX
	                		+spreadX[f.direction],f.posY+spreadY[f.direction]+30-f.stateTick,17));
	                	EffectLayers.backEffects.addElement(new Effect(f.posX
	                		+spreadX[f.direction],f.posY+spreadY[f.direction]-30+f.stateTick,17));
                	}
                    f.frame=4;
                    f.drawFrame=4;
                }
                if(f.stateTick==10)
                {
                	// Each shot carries an integer share, e.g. damage 90 over 4 shots sends 22
                	// each.
                	GameCanvas.scene.fireProjectile(0, f, f.target, f.posX,
                                    f.posY-15,f.damage/hits, f.resultType,2);
                	hitCount++; 
                	// Tick 7 plus the final increment gives 8, so each extra shot costs three
                	// calls.
                	if(hitCount<hits)//lap lai
                	f.stateTick=7;
                }
            f.stateTick++;
}
}
