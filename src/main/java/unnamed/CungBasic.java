/*
 * Plays a 9-step bow shot for a Fighter: each updateFighter call maps f.stateTick to a body frame
 * and drawFrame, fires one projectile at the target on step 3, then advances the tick; step 8 ends
 * the state, and no target ends it at once.
 */
package unnamed;

public final class CungBasic extends SkillBase
{
public CungBasic(){super("Cung Basic");}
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
            
                if(f.stateTick==8)
                {
                    f.state=0;
                    f.stateTick=0;
                    f.drawFrame=-1;
                }
                else if(f.stateTick==7||f.stateTick==6)
                {
                    f.frame=5;
                    f.drawFrame=7;
                }
                else if(f.stateTick==5||f.stateTick==4)
                {
                    f.frame=5;
                    f.drawFrame=6;
                }
                else if(f.stateTick==3||f.stateTick==2)
                {
                    f.frame=4;
                    f.drawFrame=5;
                }
                else
                {
                    f.frame=4;
                    f.drawFrame=4;
                }
                if(f.stateTick==3)
                {
                	// The projectile starts 15 units above the fighter with the full damage and
                	// result; its last argument is 0 here, where CungDoc passes 1 and CungType2
                	// passes 2.
                	GameCanvas.scene.fireProjectile(0, f, f.target, f.posX, f.posY-15,f.damage, f.resultType,0);
                }
            f.stateTick++;
            }
}
