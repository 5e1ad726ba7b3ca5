/*
 * Form with two labelled input fields that passes each update and key to both fields and lets the
 * user swap focus between them. Each swap also sets the shared DialogPanel's focusBox to the box
 * of the field that just gained focus.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class CardForm extends Menu {
   private final InputField seriField;
   private final InputField cardField;

   CardForm(GameScreen screen, InputField seriField, InputField cardField) {
      this.seriField = seriField;
      this.cardField = cardField;
   }

   public final void update() {
      // keys 2 and 8 switch focus between the two fields
      if (GameCanvas.isKeyPressed(2) || GameCanvas.isKeyPressed(8)) {
         // Unless the serial field holds focus, the else branch gives it focus. That includes the
         // case where neither field is focused.
         if (this.seriField.focused) {
            this.seriField.focused = false;
            this.cardField.focused = true;
            DialogPanel.getInstance().focusBox = this.cardField.box;
         } else {
            this.seriField.focused = true;
            this.cardField.focused = false;
            DialogPanel.getInstance().focusBox = this.seriField.box;
         }
      }

      this.seriField.update();
      this.cardField.update();
   }

   public final void handleKey(int key) {
      this.seriField.handleKey(key);
      this.cardField.handleKey(key);
   }

   public final void paint(Graphics graphics) {
      Fonts.normal.drawString(graphics, "Seri", 10, 26, 0);
      Fonts.normal.drawString(graphics, "Mã thẻ", 10, 61, 0);
      this.seriField.paint(graphics);
      graphics.setClip(0, 0, 140, 100);
      this.cardField.paint(graphics);
   }
}
