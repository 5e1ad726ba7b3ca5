/*
 * Plays a multi-hit version of a 21-step single-target strike: f.stateTick drives frames and
 * effects, and at step 13 the hit lands and, while fewer than hits strikes are done, the tick is
 * sent back so steps 11 to 13 replay. The strike total comes from getHitCount, which maps the
 * level given to setLevel and stores it in hits; updateFighter reads that stored value, so
 * getHitCount must run after setLevel for a new level to take effect. hitCount carries the
 * per-cast count across calls.
 */
package unnamed;

import java.util.Random;

public final class BuaDapdatVangLan extends SkillBase
{
public BuaDapdatVangLan(){super("Bua Dapdatvang lan");}
            private int level;
            public final void setLevel(int level){this.level=level;}
            private byte hits=1;
            /**
             * Levels 1 to 3 give 3 hits, 4 to 5 give 4, then one more per level up to 8 at level
             * 9; any other level leaves hits at its last value, 1 if never set.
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
            /**
             * Counts strikes in the current cast; it is cleared only at step 20, so a cast ended
             * by the null-target exit keeps its count for the next one.
             */
            private int hitCount;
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
            
                // Finishing at step 20 clears hitCount so the next cast starts from its first
                // strike.
                if(f.stateTick==20)
                {
                    f.state=0;
                    f.stateTick=0;
                    hitCount=0;
                    f.drawFrame=-1;
                }
                else if(f.stateTick==17||f.stateTick==16||f.stateTick==18||f.stateTick==19)
                {
                    f.frame=5;
                    f.drawFrame=7;
                }
                else if(f.stateTick==15||f.stateTick==14)
                {
                    f.frame=5;
                    f.drawFrame=6;
                }
                else if(f.stateTick==13||f.stateTick==12)
                {
                    f.frame=4;
                    f.drawFrame=5;
                }
                else
                {
                    f.frame=4;
                    f.drawFrame=4;
                    if(f.stateTick<6)
                    {
                    	EffectLayers.backEffects.addElement(new Effect(f.posX-(20-f.stateTick),f.posY-4,4));
                    	EffectLayers.backEffects.addElement(new Effect(f.posX+(20-f.stateTick),f.posY-4,4));
                    	EffectLayers.backEffects.addElement(new Effect(f.posX,f.posY-4-(20-f.stateTick),4));
                    	EffectLayers.backEffects.addElement(new Effect(f.posX,f.posY-4+(20-f.stateTick),4));
                    }
                    if(f.stateTick%3==0)
                    {
	                    EffectLayers.frontEffects.addElement(
	                    	new Effect(f.posX+swingX[f.direction],f.posY+swingY[f.direction],11));
                    }
                }
                if(f.stateTick==13)
                {
                    Random ranGen=new Random(System.currentTimeMillis());
                    // The remainder keeps the sign, so each strike gets a fresh offset in -19..19,
                    // applied on one axis.
                    int x=ranGen.nextInt()%20,y=x;
                    // random offset on one axis only, depending on facing
                    if(f.direction!=0&&f.direction!=1)
                    	x=0;
                    else y=0; 
                    if(f.target!=null)
                    {
                        if(f.target.type==1)
                        {
                            if(f.resultType==0)
                            {
                                EffectLayers.frontEffects.addElement(new Effect(f.target.posX+x,
                                	f.target.posY-10+y,11));
                                f.target.onHit();
                            }
                            else if(f.resultType==2)
                            {
                                EffectLayers.frontEffects.addElement(new Effect(f.target.posX+x,
                                	f.target.posY-10+y,12));
                                f.target.onCriticalBlow();
                            }
                            
                        }
                        // Setting the tick to 10 makes the final increment leave 11, so steps 11,
                        // 12 and 13 replay and each extra strike costs three calls; with hits 3
                        // the hit lands on three passes through step 13 before the sequence moves
                        // on to 14.
                        hitCount++;
                        if(hitCount<hits)	//lap lai
                        	f.stateTick=10;
                    f.target.hitFlag=2;
                    }
                    EffectLayers.backEffects.addElement(new Effect(
                    	f.target.posX-10+x,f.target.posY-25+y,14));
                    EffectLayers.backEffects.addElement(new Effect(
                    	f.target.posX+10+x,f.target.posY-25+y,14));
                    EffectLayers.backEffects.addElement(new Effect(
                    	f.target.posX+x,f.target.posY-25-10+y,14));
                    // Each strike shows an integer share of the damage: damage 100 with 3 hits
                    // shows "-33" three times.
                    if(f.damage!=0)
        	               GameCanvas.scene.addFloatingText(new StringBuffer("-").append(f.damage/hits).toString(), 0, 
        	                f.target.posX, f.target.posY-15,-1,-2);

                            
                    if(f.resultType!=0)
		                        GameCanvas.scene.addFloatingText(AttackResult.labels[f.resultType], 0, 
		                         f.target.posX, f.target.posY-15,2,-2);
                }
            f.stateTick++;
            }
}
