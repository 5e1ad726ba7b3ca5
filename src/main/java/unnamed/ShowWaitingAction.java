package unnamed;

final class ShowWaitingAction implements Callback {
   ShowWaitingAction(GameConfig screen) {
   }

   public final void run() {
      Dialogs.showWait("Xin chờ..", true);
      GamePacketSender.getInstance().sendRefresh();
   }
}
