/*
 * Adds the reward's points to the player's first holding, the one that BuyShopItemAction compares
 * with prices.
 */
package unnamed;

final class AcceptRewardAction implements Callback {

    private final int points;

    AcceptRewardAction(Menu owner, int points) {
        this.points = points;
    }

    public final void run() {
        GameCanvas.scene.player.holdings[0] += this.points;
    }
}
