/*
 * A map decoration fixed to a 16-pixel cell, drawn with the offset, size and image stored for its
 * image id; when loadMode is 1 the constructor loads that image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MapObject {
    private int cellX;
    public int cellY;
    public int imageId;

    public MapObject(final int cellX, final int cellY, final int imageId) {
        this.cellX = cellX;
        this.cellY = cellY;
        this.imageId = imageId;
        if (GameCanvas.loadMode == 1) {
            Images.loadMapObjectImage(this.imageId);
        }
    }

    public final void draw(final Graphics graphics) {
        if (Images.mapObjectInfos[this.imageId] == null) {
            return;
        }
        // Cell position times 16 plus the image offset: cell 3 with offset -4 gives 44.
        final int drawX = (this.cellX << 4) + Images.mapObjectInfos[this.imageId].offsetX;
        final int drawY = (this.cellY << 4) + Images.mapObjectInfos[this.imageId].offsetY;
        // Skips the draw when the image lies wholly outside the camera view.
        if (drawX < GameCanvas.cameraX - Images.mapObjectInfos[this.imageId].width) {
            return;
        }
        if (drawY < GameCanvas.cameraY - Images.mapObjectInfos[this.imageId].height) {
            return;
        }
        if (drawX > GameCanvas.cameraX + GameCanvas.viewWidth) {
            return;
        }
        if (drawY > GameCanvas.cameraY + GameCanvas.viewHeight) {
            return;
        }
        if (Images.mapObjectInfos[this.imageId].image != null) {
            graphics.drawImage(Images.mapObjectInfos[this.imageId].image, drawX, drawY, 0);
        }
    }
}
