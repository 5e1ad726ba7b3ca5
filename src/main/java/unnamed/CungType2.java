/*
 * Plays a 16-step bow shot for a Fighter with a charge-up: steps 0 to 8 add gathering effects, the
 * projectile fires at step 10 and step 15 ends the state. Each updateFighter call reads
 * f.stateTick, sets frame and drawFrame, then advances the tick; no target ends the skill at once.
 */
package unnamed;

public final class CungType2 extends SkillBase
{
public CungType2(){super("Cung Type2");}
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
                	// Steps 0 and 5 add effect 16 at the facing's spread offset.
                	if(f.stateTick%5==0)
                	{
	                	EffectLayers.frontEffects.addElement(new Effect(f.posX
	                		+spreadX[f.direction],f.posY+spreadY[f.direction],16));
                	}
                	// Steps 0 and 7 add four effects around that point that close in as the tick
                	// grows: 30 units out at step 0, 23 at step 7.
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
                // The shot fires on step 10, during drawFrame 5, with the full damage and last
                // argument 2.
                if(f.stateTick==10)
                {
                	GameCanvas.scene.fireProjectile(0, f, f.target, f.posX, f.posY-15,f.damage, f.resultType,2);
                }
            f.stateTick++;
            }
}
