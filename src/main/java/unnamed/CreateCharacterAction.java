/*
 * Works in two passes. The unnamed instance opens the shared input popup with a named copy of
 * itself as the callback. When that copy runs, it reads the popup's text and sends the class, the
 * look and the trimmed name to the server, then shows a wait dialog. The popup's input field is
 * the only place the name is held between the two passes.
 */
package unnamed;

import java.io.IOException;

// A look chosen for a new character: asks for the character's name, then asks the server to
// create it.
final class CreateCharacterAction implements Callback {

    private GameScreen screen;
    private final int classId;
    private final int look;
    private final boolean named;

    CreateCharacterAction(GameScreen screen, int classId, int look, boolean named) {
        this.screen = screen;
        this.classId = classId;
        this.look = look;
        this.named = named;
    }

    public final void run() {
        if (!this.named) {
            GameCanvas.inputPopup.showInput("Tên nhân vật", new CreateCharacterAction(this.screen, this.classId, this.look, true),
                    InputField.ANY, 12, true);
            GameCanvas.popup = GameCanvas.inputPopup;
        } else if (!GameCanvas.inputPopup.inputField.getText().trim().equals("")) {
            // Message -6 carries the class byte, then the look byte, then the trimmed name as UTF.
            Message message = new Message((byte) -6);
            try {
                message.getOutput().writeByte(this.classId);
                message.getOutput().writeByte(this.look);
                message.getOutput().writeUTF(GameCanvas.inputPopup.inputField.getText().trim());
            } catch (IOException e) {
            }
            this.screen.sender.connection.send(message);
            message.close();
            GameCanvas.showWait("Xin chờ..", false);
        }
    }
}
