package game;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.Callback;
import unnamed.GameCanvas;
import unnamed.GamePacketSender;

// The MIDlet that the phone's Java runtime starts.
public class GameMidlet extends MIDlet {

    public static GameMidlet midlet;
    public static GameCanvas canvas;

    public GameMidlet() {
        // The static handle lets openUrl and sendSms reach the MIDlet from any class.
        midlet = this;
    }

    protected void startApp() {
        // startApp runs again after every resume; the canvas and its thread are made only on the
        // first call, so no second loop starts.
        if (canvas == null) {
            canvas = new GameCanvas();
            new Thread(canvas).start();
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        GameCanvas.running = false;
        disconnect();
    }

    // Closes the session to the game server; the game goes back to the Lobby.
    public static void disconnect() {
        if (GamePacketSender.getInstance().connection != null) {
            GamePacketSender.getInstance().connection.close();
        }
    }

    // Opens a page in the phone's browser, then the game quits.
    public static void openUrl(String url) {
        try {
            midlet.platformRequest(url);
        } catch (Exception e) {
        }
        // Reached whether or not platformRequest threw, so the game quits either way.
        midlet.notifyDestroyed();
    }

    // Sends a text message through the phone; one of the two callbacks tells how it went.
    public static void sendSms(final String text, final String url, final Callback sent, final Callback failed) {
        // Sending can block, so it runs on a thread of its own; sent and failed run on that
        // thread.
        new Thread() {
            public void run() {
                MessageConnection connection = null;
                try {
                    connection = (MessageConnection) Connector.open(url);
                    TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
                    message.setPayloadText(text);
                    connection.send(message);
                    // A throwable from close or from sent itself also reaches the catch, and
                    // failed then runs too.
                    connection.close();
                    sent.run();
                } catch (Throwable e) {
                    try {
                        // connection is still null when Connector.open threw; the inner catch
                        // swallows that.
                        connection.close();
                    } catch (Throwable notOpen) {
                    }
                    failed.run();
                }
            }
        }.start();
    }
}
