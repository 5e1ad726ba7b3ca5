/* Part of the stand-in game server (see GameServer): the maps, and what lives on them. */
package stubs;

final class World implements Runnable {

    static final int START_X = 15 * 16 + 8;
    static final int START_Y = 15 * 16 + 8;

    private final GameServer server;
    private volatile boolean running;

    World(GameServer server) {
        this.server = server;
    }

    void start() {
        running = true;
        Thread thread = new Thread(this, "stand-in world");
        thread.setDaemon(true);
        thread.start();
    }

    void stop() {
        running = false;
    }

    public void run() {
        while (running) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
