package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A button widget that draws a specific item icon from a sprite sheet instead
 * of a text label.
 */
final class ItemIconWidget extends Button {

  /** Array of item indices mapping to icon frames */
  private final short[] itemFrames;

  /** Index into the itemFrames array for this button */
  private final int frameIndex;

  /**
   * Creates a new icon button.
   *
   * @param screen    the parent game configuration screen
   * @param tooltip   label text of the button
   * @param callback  action to execute when pressed
   * @param itemFrames frame indices for all items
   * @param frameIndex this button's frame index
   */
  ItemIconWidget(GameScreen screen, String tooltip, Callback callback,
                 short[] itemFrames, int frameIndex) {
    super(tooltip, callback);
    this.itemFrames = itemFrames;
    this.frameIndex = frameIndex;
  }

  /**
   * Draws the item icon from the icon sprite sheet.
   * Each icon cell is 12x12 pixels with {@code Assets.iconsPerRow} icons
   * per row in the sheet.
   *
   * @param g    the graphics context
   * @param x    x-coordinate to draw at
   * @param y    y-coordinate to draw at
   */
  public final void drawAt(Graphics g, int x, int y) {
    // Frame n is at column n % iconsPerRow and row n / iconsPerRow. With 16 per row, frame 35 is
    // at (36, 24). Anchor 3 centres the icon on (x, y).
    g.drawRegion(Assets.icons,
                 itemFrames[frameIndex] % Assets.iconsPerRow * 12,
                 itemFrames[frameIndex] / Assets.iconsPerRow * 12, 12, 12, 0, x, y, 3);
  }
}
