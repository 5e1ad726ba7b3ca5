package unnamed;

import game.GameMidlet;

final class SendSmsAction implements Callback {
   private GameScreen screen;
   private final String code;
   private final String number;

   SendSmsAction(GameScreen screen, String code, String number) {
      this.screen = screen;
      this.code = code;
      this.number = number;
   }

   public final void run() {
      // The SMS body is the code followed directly by the player's name, sent to the given number.
      GameMidlet.sendSms(this.code + this.screen.player.name, "sms://" + this.number, new SmsSentNotice(this), new SmsFailedNotice(this));
   }
}
