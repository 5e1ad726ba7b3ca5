/*
 * Plays a 16-step bow shot for a Fighter: a front effect appears at the facing's offset on step 1,
 * the projectile fires on step 5, and step 15 ends the state. Each updateFighter call picks the
 * frame from f.stateTick and then advances it; a missing target ends the skill at once.
 */
package unnamed;

public final class CungDoc extends SkillBase
{
public CungDoc(){super("Cung Doc");}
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
                else if(f.stateTick==12||f.stateTick==11)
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
                	// Steps 0 to 6 and also 13 to 14 land in this branch, so the pose returns to
                	// drawFrame 4 after the release frames.
                	if(f.stateTick==1)
                	{
	                	EffectLayers.frontEffects.addElement(new Effect(f.posX
	                		+altDirX[f.direction],f.posY+altDirY[f.direction],16));
                	}
                    f.frame=4;
                    f.drawFrame=4;
                }
                
                if(f.stateTick==5)
                {
                	// The full damage and result go to the target, launched 15 units above the
                	// fighter with last argument 1.
                	GameCanvas.scene.fireProjectile(0, f, f.target, f.posX, f.posY-15,f.damage, f.resultType,1);
                }
            f.stateTick++;
            }
}
